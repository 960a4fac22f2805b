// Stands in for the library's marker base of option sets (ExtensionOptions).
package unnamed;

public interface ExtensionBase {
}
