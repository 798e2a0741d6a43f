/*
 * Task that wraps a Runnable and runs it directly, keeping the long and the flag from h. Its
 * toString gives the wrapped class's simple name, f0_2.f of it, the long, and Blocking or
 * Non-blocking depending on b.
 */
package tc;

import nc.f0_2;

public final class i extends h {
    public final Runnable c;

    public i(Runnable runnable, long time, boolean blocking) {
        super(time, blocking);
        this.c = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.c.run();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Task[");
        Runnable runnable = this.c;
        StringBuilder sbAppend = sb.append(runnable.getClass().getSimpleName()).append('@').append(f0_2.f(runnable)).append(", ").append(this.a).append(", ");
        return androidx.compose.animation.a_2.n(']', this.b ? "Blocking" : "Non-blocking", sbAppend);
    }
}
