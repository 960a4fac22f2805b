/*
 * Immutable holder that ties together a field descriptor, a field number and an extension object.
 */
package unnamed;

public final class ExtensionEntry {

  public final FieldDescriptor descriptor;
  public final int number;
  public final Extension<?> extension;

  public ExtensionEntry(FieldDescriptor descriptor, int number, Extension<?> extension) {
    this.descriptor = descriptor;
    this.number = number;
    this.extension = extension;
  }
}
