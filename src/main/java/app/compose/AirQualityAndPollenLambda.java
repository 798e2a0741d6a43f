/*
 * Replays the environmental layers sheet when Compose restarts its scope. The object holds every
 * argument of one EnvironmentalLayersSheet.render call and passes them back in the same order with
 * a composer. The two stored masks are handed to render as separate ints, and only the first one
 * gets the force bit.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calvevia.melvolor.feature.map.environmental.AirQualityMapType;
import com.calvevia.melvolor.feature.map.environmental.PollenMapType;
import com.calvevia.melvolor.model.UserTier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AirQualityAndPollenLambda implements Function2 {
    public final boolean airEnabled;
    public final boolean pollenEnabled;
    public final AirQualityMapType airMapType;
    public final PollenMapType pollenMapType;
    public final float alpha;
    public final UserTier userTier;
    public final Function2 topContent;
    public final Function2 bottomContent;
    public final Function1 onSelect;
    public final Function0 onTap;
    public final Function0 onClose;
    public final int changedFlags;
    public final int changedFlags1;

    public AirQualityAndPollenLambda(boolean airEnabled, boolean pollenEnabled, AirQualityMapType airMapType, PollenMapType pollenMapType, float alpha, UserTier userTier, Function2 topContent, Function2 bottomContent, Function1 onSelect, Function0 onTap, Function0 onClose, int changedFlags, int changedFlags1) {
        this.airEnabled = airEnabled;
        this.pollenEnabled = pollenEnabled;
        this.airMapType = airMapType;
        this.pollenMapType = pollenMapType;
        this.alpha = alpha;
        this.userTier = userTier;
        this.topContent = topContent;
        this.bottomContent = bottomContent;
        this.onSelect = onSelect;
        this.onTap = onTap;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // OR-ing in 1 sets the lowest bit, which Compose reads as a forced recomposition, so the
        // replayed render call redraws rather than skipping on stale masks.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second mask goes through updateChangedFlags without the force bit, because the bit
        // is only meaningful in the first mask.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        EnvironmentalLayersSheet.INSTANCE.render(this.airEnabled, this.pollenEnabled, this.airMapType, this.pollenMapType, this.alpha, this.userTier, this.topContent, this.bottomContent, this.onSelect, this.onTap, this.onClose, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
