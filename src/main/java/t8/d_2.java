/*
 * Counts failed status codes and decides whether a new attempt may start. Method b records each
 * result and sets the earliest next time; method a checks that time. Both are synchronized on the
 * instance, so the count in c and the deadline in b always change together.
 */
package t8;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import r8.j;

public final class d_2 {
    /**
     * 24 hours in milliseconds, 86,400,000: the wait after a code that is neither success-like nor
     * retryable.
     */
    public static final long d = TimeUnit.HOURS.toMillis(24L);
    /**
     * 30 minutes in milliseconds, 1,800,000: the cap on the retry wait.
     */
    public static final long e = TimeUnit.MINUTES.toMillis(30L);
    public long b;
    public int c;
    public final j a;

    public d_2() {
        if (o8.d_2.b == null) {
            // read only so that j is initialised before the clock is created
            Pattern pattern = j.c;
            o8.d_2.b = new o8.d_2(21);
        }
        o8.d_2 clock = o8.d_2.b;
        if (j.d == null) {
            j.d = new j(clock);
        }
        a = j.d;
    }

    // True when there were no failures or the backoff time has passed.
    public final synchronized boolean a() {
        // With no recorded failures the stored deadline is ignored, so a later b(200) allows calls
        // at once.
        if (c == 0) return true;

        long now = System.currentTimeMillis();
        return now > b;
    }

    public final synchronized void b(int code) {
        if ((code >= 200 && code < 300)
                || code == 401
                || code == 404) {
            c = 0;
            return;
        }

        c++;

        long delay;
        if (code == 429 || (code >= 500 && code < 600)) {
            // The wait is 2^c milliseconds plus 0 to 999 ms of jitter. For example, c = 3 gives 8
            // to 1007 ms, and the cap applies only from c = 21, where 2^21 = 2,097,152.
            double exp = Math.pow(2, c);
            long jitter = (long) (Math.random() * 1000);
            delay = (long) Math.min(exp + jitter, e);
        } else {
            // Any other failing code, for example 400 or 403, blocks for a full day.
            delay = d;
        }

        long now = System.currentTimeMillis();
        b = now + delay;
    }
}
