/*
 * Gives a click callback that sends onChange the opposite of the captured value: true reports
 * false, and false reports true.
 */
package valvalio;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {
    public final Function1 onChange;
    public final boolean value;

    public ToggleAction(Function1 onChange, boolean value) {
        this.onChange = onChange;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.onChange.invoke(Boolean.valueOf(!this.value));
        return Unit.INSTANCE;
    }
}
