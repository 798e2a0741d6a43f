/*
 * Singleton dispatcher whose toString is Dispatchers.IO and which holds no executor of its own.
 * Both dispatch methods pass each task to the b_2 of tc.d_2.b through E, differing only in the
 * last argument. Its limitedParallelism threshold is j.d rather than j.c.
 */
package tc;

import kotlin.coroutines.CoroutineContext;

import nc.y_2;

import rc.o_2;

public final class k extends y_2 {
    public static final k a = new k();

    @Override // nc.y_2
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        // Reading d_2.b here runs tc.d_2's static block on first use, so both dispatchers share
        // one b_2.
        d_2.b.a.E(runnable, true, false);
    }

    @Override // nc.y_2
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        d_2.b.a.E(runnable, true, true);
    }

    @Override // nc.y_2
    public final y_2 limitedParallelism(int i, String str) {
        rc.g.a(i);
        if (i < j.d) {
            return super.limitedParallelism(i, str);
        }
        if (str != null) {
            return new o_2(this, str);
        }
        return this;
    }

    @Override // nc.y_2
    public final String toString() {
        return "Dispatchers.IO";
    }
}
