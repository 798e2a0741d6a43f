/*
 * Stateless StyleNavEvent, offered as one shared INSTANCE that callers can compare by identity.
 */
package app.customise;

public final class OpenStyleEvent extends StyleNavEvent {
    public static final OpenStyleEvent INSTANCE = new OpenStyleEvent();
}
