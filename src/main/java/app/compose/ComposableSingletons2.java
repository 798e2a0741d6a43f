/*
 * Holds three composable lambdas that are created once at class initialization, each with tracking
 * turned off.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons2 {
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(865278720, false, FeatureRegistry.content865278720);
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(1281381943, false, FeatureRegistry.content1281381943);
    /**
     * Unlike the other two, this one wraps CloseButtonContent.INSTANCE rather than a
     * FeatureRegistry content.
     */
    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(1693896613, false, CloseButtonContent.INSTANCE);

}
