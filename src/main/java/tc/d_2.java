/*
 * Shared dispatcher created once in the static block, with a b_2 built from four values in j. Its
 * toString is Dispatchers.Default and it cannot be closed. Its limitedParallelism returns the
 * parent class's result below j.c, and at or above it returns this object, or a named o_2 wrapper
 * when a name is given.
 */
package tc;

import nc.y_2;

import rc.o_2;

public final class d_2 extends g {
    public static final d_2 b;

    static {
        int corePoolSize = j.c;
        int maxPoolSize = j.d;
        long idleWorkerKeepAliveNs = j.e;
        String schedulerName = j.a;
        d_2 dispatcher = new d_2();
        // The executor is assigned before b is published, so dispatch through b finds a set.
        dispatcher.a = new b_2(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
        b = dispatcher;
    }

    @Override // nc.a1_2
    public final void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override // nc.y_2
    public final y_2 limitedParallelism(int i, String str) {
        rc.g.a(i);
        if (i < j.c) {
            return super.limitedParallelism(i, str);
        }
        if (str != null) {
            return new o_2(this, str);
        }
        return this;
    }

    @Override // nc.y_2
    public final String toString() {
        return "Dispatchers.Default";
    }
}
