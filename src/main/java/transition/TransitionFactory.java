/*
 * Builds a transition per result; NONE is a shared factory for no animation.
 */
package transition;

import request.ImageResult;

public interface TransitionFactory {
    TransitionFactory NONE = new NoneFactory();

    Transition create(DrawableTarget drawableTarget, ImageResult imageResult);
}
