/*
 * Lists four field labels, each given a repeated flag at construction.
 */
package unnamed;

public enum FieldLabel {
  SCALAR(false),
  VECTOR(true),
  PACKED_VECTOR(true),
  MAP(false);

  FieldLabel(boolean isRepeated) {
  }
}
