/*
 * Buffered stream over a connection's input that closes its buffer and then disconnects the
 * HttpURLConnection in the connection field. The constructor leaves that field null, so it must be
 * assigned after construction.
 */
package app.activityrequest;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ConnectionInputStream extends BufferedInputStream {
    public HttpURLConnection connection;

    public ConnectionInputStream(InputStream inputStream, int size) {
        super(inputStream, size);
    }

    @Override
    public void close() throws IOException {
        super.close();
        com.facebook.internal.Utility.disconnectQuietly(this.connection);
    }
}
