/*
 * Exposes a duration, a scale, an enabled flag and a suspending fetch.
 */
package timing;

import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface DreamTiming {
    Duration getDuration();
    Double getScale();
    Boolean isEnabled();
    Object fetch(Continuation cont);
}
