/*
 * Holds nine composable lambdas built once when the class loads, so every composition reuses the
 * same wrapper objects instead of allocating new ones. Each wraps a shared lambda instance under
 * its own fixed integer key. Passing false as the tracked flag means the wrapper does not record
 * reads for recomposition.
 */
package app.customise;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda cancelButton = ComposableLambdaKt.composableLambdaInstance(205423219, false, CancelButtonLambda.instance);
    public static final ComposableLambda exitDialogButton = ComposableLambdaKt.composableLambdaInstance(-1648815588, false, ExitDialogButtonLambda.instance);
    public static final ComposableLambda saveAndExitButtonLabel = ComposableLambdaKt.composableLambdaInstance(-1055326917, false, SaveAndExitButtonLabel.INSTANCE);
    /**
     * exitTitle and communityTitle wrap two distinct static instances of the same TitleTextLambda
     * class, so they keep separate keys and content.
     */
    public static final ComposableLambda exitTitle = ComposableLambdaKt.composableLambdaInstance(338973810, false, TitleTextLambda.exitTitle);
    public static final ComposableLambda exitText = ComposableLambdaKt.composableLambdaInstance(508117585, false, ExitTextLambda.instance);
    public static final ComposableLambda cancelDialogButton = ComposableLambdaKt.composableLambdaInstance(-1243720938, false, CancelDialogButtonLambda.instance);
    public static final ComposableLambda signInButton = ComposableLambdaKt.composableLambdaInstance(638067981, false, SignInButtonLambda.instance);
    public static final ComposableLambda communityTitle = ComposableLambdaKt.composableLambdaInstance(-1224284041, false, TitleTextLambda.communityTitle);
    public static final ComposableLambda communityUploadDescription = ComposableLambdaKt.composableLambdaInstance(-1031352840, false, CommunityUploadDescription.INSTANCE);
}
