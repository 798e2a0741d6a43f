/*
 * Holds integer identifiers for named XML definitions (rules, metadata, preferences, animators,
 * wallpaper info) as public static fields with no logic; values ascend in declaration order and
 * are unique.
 */
package app.map2;

public abstract class XmlResources
{
  public static int backup_rules = 2132213761;
  public static int data_extraction_rules = 2132213763;
  public static int dream_metadata = 2132213764;
  public static int file_paths = 2132213765;
  public static int keep = 2132213767;
  public static int live_wallpaper = 2132213768;
  public static int preferences = 2132213769;
  public static int remote_config_defaults = 2132213770;
  /**
   * The five animator entries take consecutive values, from 2132213771 through 2132213775.
   */
  public static int state_list_animator_active = 2132213771;
  public static int state_list_animator_bounce = 2132213772;
  public static int state_list_animator_depress = 2132213773;
  public static int state_list_animator_enable = 2132213774;
  public static int state_list_animator_selected = 2132213775;
  public static int widget_live_wallpaper_info = 2132213776;
}
