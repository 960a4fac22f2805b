/*
 * Options type whose nested Builder sets a count and builds it.
 */
package unnamed;

public interface ExtensionOptions extends ExtensionBase {
  interface Builder {
    Builder setCount(int count);

    ExtensionOptions build();
  }
}
