/*
 * Picks between two actions at call time: invoke runs firstAction when useFirst is true and
 * secondAction otherwise. Exactly one runs per call, then it returns Unit.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final boolean useFirst;
    public final Function0 firstAction;
    public final Function0 secondAction;

    /**
     * The flag is the last argument, after both actions.
     */
    public ConditionalAction(Function0 function0, Function0 function02, boolean z) {
        this.useFirst = z;
        this.firstAction = function0;
        this.secondAction = function02;
    }

    @Override
    public final Object invoke() {
        if (this.useFirst) {
            this.firstAction.invoke();
        } else {
            this.secondAction.invoke();
        }
        return Unit.INSTANCE;
    }
}
