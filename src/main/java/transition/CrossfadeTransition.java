/*
 * Crossfades from whatever the target shows when run is called to the result's drawable. It then
 * hands the fading drawable to the target's success or error callback, depending on the result
 * type.
 */
package transition;

import android.graphics.drawable.Drawable;

import coil.size.Scale;

import drawable.CrossfadeDrawable;

import kotlin.NoWhenBranchMatchedException;

import request.ErrorResult;
import request.ImageResult;
import request.SuccessResult;

public final class CrossfadeTransition
implements Transition {
    public final DrawableTarget target;
    public final ImageResult request;
    public final int durationMillis;

    public CrossfadeTransition(DrawableTarget drawableTarget, ImageResult imageResult, int durationMillis) {
        this.target = drawableTarget;
        this.request = imageResult;
        this.durationMillis = durationMillis;
        // This check also covers transitions built directly rather than through CrossfadeFactory.
        if (durationMillis <= 0) {
            throw new IllegalArgumentException("durationMillis must be > 0.");
        }
    }

    @Override
    public void run() {
        DrawableTarget drawableTarget = this.target;
        Drawable startDrawable = drawableTarget.getDrawable();
        ImageResult imageResult = this.request;
        Drawable endDrawable = imageResult.getDrawable();
        Scale scale = imageResult.getRequest().scale;
        boolean isSuccess = imageResult instanceof SuccessResult;
        // Only a successful result whose placeholder came from the cache turns this off.
        boolean notFromCachedPlaceholder = !isSuccess || !((SuccessResult)imageResult).placeholderCached;
        CrossfadeDrawable crossfadeDrawable = new CrossfadeDrawable(startDrawable, endDrawable, scale, this.durationMillis, notFromCachedPlaceholder);
        if (isSuccess) {
            drawableTarget.onSuccess(crossfadeDrawable);
        } else if (imageResult instanceof ErrorResult) {
            drawableTarget.onError(crossfadeDrawable);
        } else {
            // Any ImageResult that is neither success nor error has no branch here and throws.
            throw new NoWhenBranchMatchedException();
        }
    }
}
