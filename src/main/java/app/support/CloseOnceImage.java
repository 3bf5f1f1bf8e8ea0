/*
 * Wraps an image so that repeated close calls reach the wrapped image only once, under a lock.
 */
package app.support;

public final class CloseOnceImage extends ForwardingImage {

    public boolean closed = false;

    public CloseOnceImage(Image image) {
        super(image);
    }

    @Override
    public final synchronized void close() {
        if (!closed) {
            closed = true;
            super.close();
        }
    }
}
