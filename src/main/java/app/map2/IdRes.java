/*
 * Holds named int values as public static non-final fields of an abstract class. Because they are
 * not constant expressions, they cannot be switch case labels. Every value differs from the
 * others, so each name stands for exactly one number.
 */
package app.map2;

public abstract class IdRes {
    /**
     * btnClose and btnCloseInfoDialog are separate values, so a lookup by one never matches the
     * other.
     */
    public static int btnClose = 2131427486;
    public static int btnCloseInfoDialog = 2131427487;
    /**
     * btnDefault, btnDefaultRandom and btnDefaultTracking are three consecutive, distinct values.
     */
    public static int btnDefault = 2131427488;
    public static int btnDefaultRandom = 2131427489;
    public static int btnDefaultTracking = 2131427490;
    public static int btnDeleteMapStyle = 2131427491;
    public static int btnDialogActionLeft = 2131427492;
    public static int btnDialogActionRight = 2131427493;
    public static int btnEditStyle = 2131427494;
    public static int btnLoadMore = 2131427495;
    public static int btnRandom = 2131427496;
    public static int btnSave = 2131427497;
    public static int btnSet = 2131427498;
    public static int btnSettings = 2131427499;
    public static int btnShare = 2131427500;
    /**
     * cbSetAsHomeScreen and cbSetAsLockScreen are separate fields, and each must be read by its
     * own name.
     */
    public static int cbSetAsHomeScreen = 2131427508;
    public static int cbSetAsLockScreen = 2131427509;
    public static int chipCommunity = 2131427615;
    public static int chipCurated = 2131427616;
    public static int chipCustom = 2131427617;
    /**
     * chipGroupStyles is its own value, distinct from the three chip fields above it.
     */
    public static int chipGroupStyles = 2131427618;
    public static int composeView = 2131427645;
    public static int container = 2131427656;
    public static int cvMap = 2131427669;
    public static int fabDefaultEdit = 2131427729;
    public static int guidelineBottom = 2131427774;
    public static int guidelineTop = 2131427775;
    public static int icLogo = 2131427787;
    public static int ivDefault = 2131427808;
    public static int ivLocked = 2131427810;
    public static int ivMap = 2131427811;
    public static int ivPageIcon = 2131427812;
    public static int layoutViewPagerIndicator = 2131427821;
    /**
     * loading and loadingView differ in value, and LayoutRes.view_loading is a third, separate
     * field in another class.
     */
    public static int loading = 2131427841;
    public static int loadingView = 2131427842;
    /**
     * map and mapDefault are separate values, as are ivMap and cvMap.
     */
    public static int map = 2131427849;
    public static int mapDefault = 2131427850;
    public static int rootPrivacyPolicy = 2131428110;
    public static int rootSetWallpaper = 2131428111;
    public static int rootSettings = 2131428112;
    public static int rvStyles = 2131428118;
    public static int switchEnableLabels = 2131428196;
    public static int tvDialogText = 2131428261;
    public static int tvDialogTitle = 2131428262;
    public static int tvDialogWarning = 2131428263;
    public static int tvLiveWallpaper = 2131428264;
    public static int tvLiveWallpaperDetails = 2131428265;
    public static int tvNoCustomMaps = 2131428266;
    public static int tvPageText = 2131428267;
    public static int tvPageTitle = 2131428268;
    public static int tvPiracyMessage = 2131428269;
    public static int tvPiracyTitle = 2131428270;
    public static int tvPrivacyTitle = 2131428271;
    public static int tvSettingsTitle = 2131428272;
    public static int tvStyleInfo = 2131428273;
    public static int tvTitle = 2131428275;
    public static int tvTitleSetWallpaper = 2131428276;
    public static int tvWarning = 2131428277;
    public static int viewLogo = 2131428292;
    public static int viewPagerInfo = 2131428293;
    public static int webViewPrivacy = 2131428311;
}
