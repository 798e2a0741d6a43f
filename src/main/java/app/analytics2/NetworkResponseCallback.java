/*
 * Receives a request's status code, any thrown error, and raw body.
 */
package app.analytics2;

public interface NetworkResponseCallback {
    void onResponse(int statusCode, Throwable error, byte[] body);
}
