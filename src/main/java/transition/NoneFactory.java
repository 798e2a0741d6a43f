/*
 * Factory whose transitions deliver results with no animation. All instances are equal and share a
 * class-based hash code.
 */
package transition;

import request.ImageResult;

public final class NoneFactory implements TransitionFactory {
    @Override
    public Transition create(DrawableTarget drawableTarget, ImageResult imageResult) {
        return new NoneTransition(drawableTarget, imageResult);
    }

    public boolean equals(Object object) {
        return object instanceof NoneFactory;
    }

    public int hashCode() {
        return NoneFactory.class.hashCode();
    }
}
