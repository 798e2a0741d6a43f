/*
 * No-argument action that sends one of two CustomiseStyleReducer kinds to the view model's
 * updateState. Kind 0 sends reducer 5, and every other kind sends reducer 6.
 */
package app.customise;

import com.calvevia.melvolor.feature.custom.CustomiseStyleViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StyleViewModelAction implements Function0 {
    public final int kind;
    public final CustomiseStyleViewModel viewModel;

    /**
     * Any kind other than 0 behaves the same as kind 1.
     */
    public StyleViewModelAction(CustomiseStyleViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.updateState(new CustomiseStyleReducer(5));
                return Unit.INSTANCE;
            default:
                this.viewModel.updateState(new CustomiseStyleReducer(6));
                return Unit.INSTANCE;
        }
    }
}
