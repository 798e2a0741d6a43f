/*
 * Builder that only hands the given message to its superclass constructor.
 */
package app.fieldpath;

public final class MessageBuilderPTwo
    extends
    com.google.protobuf.z_2 {
  public MessageBuilderPTwo(com.google.protobuf.b0_2 message) {
    super(message);
  }
}
