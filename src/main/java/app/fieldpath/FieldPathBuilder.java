/*
 * Builder for FieldPath that passes the given message to its superclass.
 */
package app.fieldpath;

public final class FieldPathBuilder
    extends
    com.google.protobuf.z_2 {
  public FieldPathBuilder(com.google.protobuf.b0_2 message) {
    super(message);
  }
}
