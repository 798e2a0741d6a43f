/*
 * Base dispatcher that forwards work to the b_2 in field a: dispatch passes 6 and dispatchYield
 * passes 2 to b_2.F. Method m returns that same object as the Executor. Subclasses must set a
 * before any dispatch.
 */
package tc;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

import nc.a1_2;

public abstract class g extends a1_2 {
    public b_2 a;

    @Override // nc.y_2
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        b_2.F(this.a, runnable, 6);
    }

    @Override // nc.y_2
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        b_2.F(this.a, runnable, 2);
    }

    @Override // nc.a1_2
    public final Executor m() {
        return this.a;
    }
}
