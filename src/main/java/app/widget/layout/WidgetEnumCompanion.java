package app.widget.layout;

// Shared companion type of the widget style enums.
public final class WidgetEnumCompanion {
}
