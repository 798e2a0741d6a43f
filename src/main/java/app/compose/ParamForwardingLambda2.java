/*
 * Replays a LocationDot call when Compose restarts its scope. It passes the stored long value and
 * content callback, plus the stored changed mask with its force bit set.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParamForwardingLambda2 implements Function2 {
    public final long value;
    public final Function1 content;
    public final int changedFlags;

    /**
     * The constructor takes changedFlags before content, which differs from the field order, so a
     * positional call has to follow this signature.
     */
    public ParamForwardingLambda2(long value, int changedFlags, Function1 content) {
        this.value = value;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ColorArrayViewKt.LocationDot(value, content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
