/*
 * Delivers the result's own drawable straight to the target, with no animation: a success drawable
 * goes to onSuccess and an error drawable to onError. Any other result type throws
 * NoWhenBranchMatchedException.
 */
package transition;

import kotlin.NoWhenBranchMatchedException;

import request.ErrorResult;
import request.ImageResult;
import request.SuccessResult;

public final class NoneTransition
implements Transition {
    public final DrawableTarget target;
    public final ImageResult request;

    public NoneTransition(DrawableTarget drawableTarget, ImageResult imageResult) {
        this.target = drawableTarget;
        this.request = imageResult;
    }

    @Override
    public void run() {
        ImageResult imageResult = this.request;
        DrawableTarget drawableTarget = this.target;
        if (imageResult instanceof SuccessResult) {
            drawableTarget.onSuccess(((SuccessResult)imageResult).drawable);
        } else if (imageResult instanceof ErrorResult) {
            drawableTarget.onError(((ErrorResult)imageResult).drawable);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
