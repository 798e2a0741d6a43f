/*
 * Holds three shared composable lambdas, each built once from a stateless singleton and wrapped
 * with a fixed key. The false argument creates them untracked, so callers reuse these exact
 * instances.
 */
package valvalio;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ValvaLioComposables {

    public static final ComposableLambda titleContent = ComposableLambdaKt.composableLambdaInstance(436417383, false, TitleContentLambda.INSTANCE);
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-386271227, false, BackIconLambda.INSTANCE);
    public static final ComposableLambda chevronIcon = ComposableLambdaKt.composableLambdaInstance(1451998924, false, ChevronIconLambda.INSTANCE);
}
