/*
 * A deferred call: it stores a long and a one-argument callback, and on invoke boxes the long into
 * a Long and passes it to the callback.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LongCallbackAction implements Function0 {
    public final Function1 callback;
    public final long value;

    public LongCallbackAction(Function1 callback, long value) {
        this.callback = callback;
        this.value = value;
    }

    public final Object invoke() {
        Long boxed = value;
        callback.invoke(boxed);
        return Unit.INSTANCE;
    }
}
