/*
 * Builder that only hands the given message to its superclass constructor.
 */
package app.fieldpath;

public final class MessageBuilderP
    extends
    com.google.protobuf.z_2 {
  public MessageBuilderP(com.google.protobuf.b0_2 message) {
    super(message);
  }
}
