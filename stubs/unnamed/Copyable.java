// Stands in for the library's copyable-object contract that AbstractCopyable implements.
package unnamed;

public interface Copyable extends Cloneable {
    Copyable copy();
}
