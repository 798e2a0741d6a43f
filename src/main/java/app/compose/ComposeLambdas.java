/*
 * Holds two shared, untracked composable lambdas. They are built once, when this class loads, from
 * the scaffold and overlay content blocks in FeatureRegistry.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {
    public static final ComposableLambda ScaffoldContentLambda = ComposableLambdaKt.composableLambdaInstance(-1249879243, false, FeatureRegistry.scaffoldContent);
    public static final ComposableLambda OverlayContentLambda = ComposableLambdaKt.composableLambdaInstance(2019185965, false, FeatureRegistry.overlayContent);
}
