/*
 * Wraps an input stream and passes every read, skip and close straight to it, while available()
 * reports a large fixed figure until a read sees end of stream, after which it reports zero.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public final InputStream source;
    // Reported by available() until the wrapped stream hits its end.
    public int remaining;

    public LimitedInputStream(InputStream inputStream) {
        this.source = inputStream;
        // 1073741824 is 2^30; reads never lower it and skip never changes it, so it only moves
        // once, to zero.
        this.remaining = 1073741824;
    }

    @Override
    public final int available() {
        return this.remaining;
    }

    @Override
    public final void close() throws IOException {
        this.source.close();
    }

    @Override
    public final int read() throws IOException {
        int n = this.source.read();
        if (n == -1) {
            this.remaining = 0;
        }
        return n;
    }

    @Override
    public final long skip(long l) throws IOException {
        return this.source.skip(l);
    }

    @Override
    public final int read(byte[] byArray) throws IOException {
        int n = this.source.read(byArray);
        if (n == -1) {
            this.remaining = 0;
        }

        return n;
    }

    @Override
    public final int read(byte[] byArray, int n, int n2) throws IOException {
        // n3 is zero, so hitting end of stream here also drops remaining to zero, matching the
        // other two read methods.
        int n3 = 0;
        int n4 = this.source.read(byArray, n, n2);

        if (n4 == -1) {
            this.remaining = n3;
        }
        return n4;
    }
}
