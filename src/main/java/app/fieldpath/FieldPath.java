/*
 * Holds one string field, field_path (field number 2), in a message class with a shared default
 * instance and a parser that is created on first request. The dispatch method m picks a result by
 * the position of the requested operation: a new empty instance, a builder around the default
 * instance, field info, the default instance itself, the parser, or a constant byte. The static
 * block builds the default instance when the class loads, so accessors can return it from the
 * start.
 */
package app.fieldpath;

import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;

public final class FieldPath extends
    com.google.protobuf.b0_2 {
  public FieldPath() {
    // A new instance starts with a non-null value, and setFieldPath rejects null, so getFieldPath
    // never returns null.
    fieldPath_ = "";
  }
  public static final int FIELD_PATH_FIELD_NUMBER = 2;
  private java.lang.String fieldPath_;
  /**
   * <code>string field_path = 2;</code>
   * @return The fieldPath.
   */
  public final java.lang.String getFieldPath() {
    return fieldPath_;
  }
  /**
   * <code>string field_path = 2;</code>
   * @param message The message to change.
   * @param value The fieldPath to set.
   */
  public static void setFieldPath(
      app.fieldpath.FieldPath message,
      java.lang.String value) {
    // Dereferences value so that a null value throws NullPointerException before the field is
    // overwritten.
    value.getClass();

    message.fieldPath_ = value;
  }
  public static app.fieldpath.FieldPath getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  public static FieldPathBuilder newBuilder() {
    return (FieldPathBuilder) DEFAULT_INSTANCE.l();
  }

  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object m(
      GeneratedMessageLite$MethodToInvoke method) {
    // Dispatch on the position of the requested operation in MethodToInvoke.
    switch (method.ordinal()) {
      case 3: {
        return new app.fieldpath.FieldPath();
      }
      case 4: {
        return new FieldPathBuilder(DEFAULT_INSTANCE);
      }
      case 2: {
          // Lists the backing field by name for the object built in this case.
          java.lang.Object[] objects = new java.lang.Object[] {
            "fieldPath_",
          };
          java.lang.String info =
              "";
          return new com.google.protobuf.i1_2(DEFAULT_INSTANCE, info, objects);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        com.google.protobuf.e1_2 parser = PARSER;
        // First read skips the lock once the parser exists; the second read inside the lock stops
        // two threads from each building one.
        if (parser == null) {
          synchronized (app.fieldpath.FieldPath.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new com.google.protobuf.a0_2(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
    }
    // Reached for any ordinal outside 0 to 6.
    throw new UnsupportedOperationException();
  }


  private static final app.fieldpath.FieldPath DEFAULT_INSTANCE;
  static {
    FieldPath defaultInstance = new FieldPath();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.b0_2.w(
        FieldPath.class, defaultInstance);
  }

  /**
   * Volatile so that threads reading it without the lock see the parser that case 6 stored.
   */
  private static volatile com.google.protobuf.e1_2 PARSER;

}
