/*
 * Holds the arguments for one of two composable calls and replays them when invoked with a
 * Composer: kind 0 draws NavDrawerKt.NavDrawer, and any other kind calls textInput on a
 * CustomiseStyleActivity. Each constructor fixes the kind and fills the shared fields with that
 * call's argument types. Invoke casts them back, so the fields hold the right types only when the
 * kind matches the constructor that set it.
 */
package app.compose;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import com.calvevia.melvolor.feature.custom.CustomiseStyleActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchableComposable implements Function2 {
    public final int kind;
    public final Object data;
    /**
     * Typed Comparable because it holds a Uri for kind 0 and a String for kind 1, and both types
     * implement Comparable.
     */
    public final Comparable uriOrStyle;
    public final Object onListOrText;
    public final boolean enabled;
    public final Object onNewOrStyle;
    public final Function1 onChange;
    public final int changedFlags;

    /**
     * Sets kind 0. The list goes to data, the Uri to uriOrStyle, the first callback to
     * onListOrText and the second callback to onNewOrStyle.
     */
    public SwitchableComposable(List list, boolean z, Uri uri, Function0 function0, Function1 function1, Function0 function02, int i) {
        this.kind = 0;
        this.data = list;
        this.enabled = z;
        this.uriOrStyle = uri;
        this.onListOrText = function0;
        this.onChange = function1;
        this.onNewOrStyle = function02;
        this.changedFlags = i;
    }

    /**
     * Sets kind 1. The activity goes to data, the two strings go to uriOrStyle and onListOrText,
     * and the TextStyle goes to onNewOrStyle, the slots that textInput reads.
     */
    public SwitchableComposable(CustomiseStyleActivity customiseStyleActivity, String str, String str2, boolean z, TextStyle textStyle, Function1 function1, int i) {
        this.kind = 1;
        this.data = customiseStyleActivity;
        this.uriOrStyle = str;
        this.onListOrText = str2;
        this.enabled = z;
        this.onNewOrStyle = textStyle;
        this.onChange = function1;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object p2) {
        Composer $composer;
        List tabs;
        Function0 onNew;
        Function0 onList;
        Function1 onNavClick;
        int $dirty;
        String placeHolder;
        String text;
        TextStyle defaultTextStyle;
        CustomiseStyleActivity activity;
        switch (this.kind) {
            case 0:
                $composer = (Composer) obj;
                ((Integer) p2).intValue();
                tabs = (List) this.data;
                // Sets the flags' lowest bit before updateChangedFlags, so 8 becomes 9. The
                // Integer argument is only unboxed and otherwise unused.
                $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                onNavClick = this.onChange;
                onList = (Function0) this.onListOrText;
                onNew = (Function0) this.onNewOrStyle;
                NavDrawerKt.NavDrawer(tabs, this.enabled, (Uri) this.uriOrStyle, onList, onNavClick, onNew, $composer, $dirty);
                return Unit.INSTANCE;
            default:
                $composer = (Composer) obj;
                ((Integer) p2).intValue();
                activity = (CustomiseStyleActivity) this.data;
                placeHolder = (String) this.uriOrStyle;
                text = (String) this.onListOrText;
                defaultTextStyle = (TextStyle) this.onNewOrStyle;
                $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                activity.textInput(placeHolder, text, this.enabled, defaultTextStyle, this.onChange, $composer, $dirty);
                return Unit.INSTANCE;
        }
    }
}
