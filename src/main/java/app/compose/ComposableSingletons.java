/*
 * Holds two composable lambdas that are created once, when the class initializes. Each wraps a
 * FeatureRegistry content under a fixed integer key, with tracking turned off.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1603169332 = ComposableLambdaKt.composableLambdaInstance(-1603169332, false, FeatureRegistry.content1603169332);
    public static final ComposableLambda lambdaWithId2086023182 = ComposableLambdaKt.composableLambdaInstance(2086023182, false, FeatureRegistry.content2086023182);

}
