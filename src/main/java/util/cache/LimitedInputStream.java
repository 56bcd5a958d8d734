/*
 * Wraps a stream so that, once mark is called, no more bytes than the mark's readlimit can be read
 * or skipped, which keeps a later reset within the marked range. Every read path asks allowedCount
 * for a capped size, then passes the bytes actually taken to consume. reset removes the cap.
 */
package util.cache;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
    // Integer.MIN_VALUE means no mark has been set, so reads are unlimited.
    private int remainingLimit;

    public LimitedInputStream(@NonNull InputStream in) {
        super(in);
        this.remainingLimit = Integer.MIN_VALUE;
    }

    /**
     * Subtracts only a real byte count. A -1 end-of-stream result leaves the limit unchanged, and
     * nothing is tracked while no mark is set.
     */
    private void consume(long length) {
        if (this.remainingLimit != Integer.MIN_VALUE) {
            if (length != -1L) {
                this.remainingLimit = (int) ((long) this.remainingLimit - length);
            }
        }
    }

    public int available() throws IOException {
        return this.remainingLimit == Integer.MIN_VALUE ? super.available() : Math.min(this.remainingLimit, super.available());
    }

    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        this.remainingLimit = readlimit;
    }

    public int read() throws IOException {
        if (this.allowedCount(1L) == -1L) {
            return -1;
        } else {
            int i = super.read();
            this.consume(1L);
            return i;
        }
    }

    public synchronized void reset() throws IOException {
        super.reset();
        this.remainingLimit = Integer.MIN_VALUE;
    }

    public long skip(long byteCount) throws IOException {
        long toSkip = this.allowedCount(byteCount);
        if (toSkip == -1L) {
            return 0L;
        } else {
            long skipped = super.skip(toSkip);
            this.consume(skipped);
            return skipped;
        }
    }

    public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int toRead = (int) this.allowedCount((long) byteCount);
        if (toRead == -1) {
            return -1;
        } else {
            int read = super.read(buffer, byteOffset, toRead);
            this.consume(read);
            return read;
        }
    }

    /**
     * Returns -1 once the limit is used up, so reads report end of stream and skip returns 0.
     * Otherwise it caps the request: after mark(10) and 4 bytes read, a read of 8 yields at most
     * 6.
     */
    private long allowedCount(long count) {
        if (this.remainingLimit == 0) {
            return -1L;
        } else {
            return this.remainingLimit != Integer.MIN_VALUE && count > (long) this.remainingLimit ? (long) this.remainingLimit : count;
        }
    }
}
