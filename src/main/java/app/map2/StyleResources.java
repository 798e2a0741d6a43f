/*
 * Publishes a fixed table of integer identifiers as public static fields, one per named style,
 * theme, button, checkbox, dialog or window animation variant, with no methods or logic. Callers
 * read a field by name. Values ascend in declaration order with gaps, and no two fields share a
 * value.
 */
package app.map2;

/**
 * Abstract, with nothing but static fields, so it is read through the class name rather than
 * through an instance.
 */
public abstract class StyleResources
{
  public static int AlertButton = 2132082688;
  public static int AlertButton_Blank = 2132082689;
  public static int AlertButton_Outline = 2132082690;
  public static int AppTheme = 2132082707;
  public static int AppTheme_Custom = 2132082708;
  public static int AppTheme_Settings = 2132082709;
  public static int AppTheme_Splash = 2132082710;
  public static int BaseTheme = 2132082989;
  public static int BottomSheetDialog = 2132082990;
  public static int BottomSheetDialogTheme = 2132082991;
  public static int BottomSheetDialogTheme_Dimmed = 2132082992;
  public static int ButtonStyle = 2132082993;
  public static int ButtonStyle_Circle = 2132082994;
  public static int ButtonStyle_Circle_Large = 2132082995;
  public static int ButtonStyle_Circle_Small = 2132082996;
  public static int MelvolorDialog = 2132083000;
  public static int Checkbox = 2132083001;
  public static int Checkbox_WallpaperSettings = 2132083002;
  public static int DialogButton = 2132083003;
  public static int DialogColourPicker = 2132083004;
  public static int DialogWalkthrough = 2132083005;
  public static int PageIndicatorDot = 2132083077;
  public static int WindowAnimation = 2132083964;
  public static int WindowAnimation_BottomSheet = 2132083965;
  public static int WindowAnimation_Dialog = 2132083966;
}
