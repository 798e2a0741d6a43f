/*
 * Immutable wrapper holding a single int code set at construction.
 */
package app.activityrequest;

public final class CodeHolder {
    public final int code;

    public CodeHolder(int code) {
        this.code = code;
    }
}
