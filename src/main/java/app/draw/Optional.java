/*
 * Holds one value or none: the no-argument constructor makes an empty instance, the one-argument
 * constructor rejects null, and getValue throws NoSuchElementException when empty, so check
 * isPresent first.
 */
package app.draw;

import java.util.NoSuchElementException;

public final class Optional {
    public final Object value;

    public Optional() {
        this.value = null;
    }

    public Optional(Object value) {
        if (value == null) {
            throw new NullPointerException("value for optional is empty.");
        }
        this.value = value;
    }

    public final Object getValue() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public final boolean isPresent() {
        return value != null;
    }
}
