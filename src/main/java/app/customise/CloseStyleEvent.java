/*
 * Stateless StyleNavEvent, offered as one shared INSTANCE that callers can compare by identity.
 */
package app.customise;

public final class CloseStyleEvent extends StyleNavEvent {
    public static final CloseStyleEvent INSTANCE = new CloseStyleEvent();
}
