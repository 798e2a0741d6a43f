/*
 * Chooses a transition for an image result. Results that are not SuccessResult, and images served
 * from the memory cache, appear at once. Other successful results crossfade over the configured
 * duration.
 */
package transition;

import coil.decode.DataSource;

import request.ImageResult;
import request.SuccessResult;

public final class CrossfadeFactory implements TransitionFactory {
    public final int durationMillis;

    public CrossfadeFactory(int durationMillis) {
        this.durationMillis = durationMillis;
        if (durationMillis <= 0) {
            throw new IllegalArgumentException("durationMillis must be > 0.");
        }
    }

    @Override
    public Transition create(DrawableTarget drawableTarget, ImageResult imageResult) {
        if (!(imageResult instanceof SuccessResult)) {
            return new NoneTransition(drawableTarget, imageResult);
        }
        if (((SuccessResult)imageResult).dataSource == DataSource.MEMORY_CACHE) {
            return new NoneTransition(drawableTarget, imageResult);
        }
        return new CrossfadeTransition(drawableTarget, imageResult, this.durationMillis);
    }

    public boolean equals(Object object) {
        boolean bl = true;
        if (this != object) {
            if (!(object instanceof CrossfadeFactory)) {
                return false;
            }
            if (this.durationMillis != ((CrossfadeFactory)object).durationMillis) {
                return false;
            }
        }
        return bl;
    }

    /**
     * Equal factories share a duration and therefore a hash. For example, 100 gives 100 * 31 +
     * 1237 = 4337, because Boolean.hashCode(false) is 1237.
     */
    public int hashCode() {
        return this.durationMillis * 31 + Boolean.hashCode(false);
    }
}
