/*
 * Base for text decoders, built on fixed pools of 10 input buffers and 2 output buffers. A caller
 * takes an input buffer with dequeueInputBuffer, fills it, and hands it back with queueInputBuffer
 * before taking another. Queued buffers wait in a priority queue until their time is no later than
 * positionUs. dequeueOutputBuffer then feeds them to the subclass and wraps any decoded cues in an
 * output buffer. Output buffers come back to the pool through their release, and flush returns all
 * input buffers.
 */
package media.decoder;

import androidx.annotation.Nullable;

import callback.OwnerCallback;

import codec.CodecException;
import codec.CodecOutputBuffer;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import text.TextDecoder;
import text.TextDecoderException;
import text.TextInputBuffer;
import text.TextOutputBuffer;

import util.Checks;
import util.Platform;

public abstract class SimpleDecoder implements TextDecoder {
    /**
     * Ordered by InputBuffer.compareTo, so poll gives the buffer to handle next.
     */
    public final PriorityQueue<InputBuffer> queuedInputBuffers;

    @Nullable
    public InputBuffer currentInputBuffer = null;
    public final ArrayDeque<InputBuffer> availableInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<TextOutputBuffer> availableOutputBuffers = new ArrayDeque<>();
    /**
     * Increasing stamp given to each queued buffer. It breaks ties between buffers with equal
     * times, so they keep their queue order.
     */
    public long queueCounter = 0;
    /**
     * Buffers whose time is later than this stay queued in dequeueOutputBuffer.
     */
    public long positionUs = 0;

    public SimpleDecoder() {
        for (int i = 0; i < 10; i++) {
            this.availableInputBuffers.add(new InputBuffer());
        }
        for (int i = 0; i < 2; i++) {
            // Each output buffer is given a callback targeting this decoder, which
            // OutputBuffer.release uses to return itself to this pool.
            this.availableOutputBuffers.add(new OutputBuffer(new OwnerCallback(this)));
        }
        this.queuedInputBuffers = new PriorityQueue<>();
    }

    @Override
    @Nullable
    public final Object dequeueInputBuffer() throws CodecException {
        // The check on currentInputBuffer expresses the rule that a second buffer must not be
        // taken before the first is queued.
        Checks.checkState(this.currentInputBuffer == null);
        // With all 10 buffers queued or held, null tells the caller to retry later.
        if (this.availableInputBuffers.isEmpty()) {
            return null;
        }
        InputBuffer inputBuffer = this.availableInputBuffers.pollFirst();
        this.currentInputBuffer = inputBuffer;
        return inputBuffer;
    }

    @Override
    public final void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public void flush() {
        // Resetting the counter is safe because every queued buffer is drained below, leaving no
        // stamps to compare against.
        this.queueCounter = 0L;
        this.positionUs = 0L;
        while (!this.queuedInputBuffers.isEmpty()) {
            InputBuffer queuedBuffer = this.queuedInputBuffers.poll();
            int platformVersion = Platform.version;
            queuedBuffer.clear();
            this.availableInputBuffers.add(queuedBuffer);
        }
        // The buffer held by the caller is reclaimed too, so dequeueInputBuffer can be called
        // again after a flush. Output buffers already handed out are not touched; they return only
        // through their release.
        InputBuffer inputBuffer = this.currentInputBuffer;
        if (inputBuffer != null) {
            inputBuffer.clear();
            this.availableInputBuffers.add(inputBuffer);
            this.currentInputBuffer = null;
        }
    }

    @Override
    public void release() {
    }

    @Override
    public final void queueInputBuffer(TextInputBuffer buffer) throws CodecException {
        // Only the buffer handed out by dequeueInputBuffer may be queued.
        Checks.checkArgument(buffer == this.currentInputBuffer);
        InputBuffer inputBuffer = (InputBuffer) buffer;
        // A buffer carrying the Integer.MIN_VALUE flag is cleared and returned to the pool without
        // being decoded.
        if (inputBuffer.hasFlag(Integer.MIN_VALUE)) {
            inputBuffer.clear();
            this.availableInputBuffers.add(inputBuffer);
        } else {
            // Post-increment stamp: the first buffer queued after a reset gets 0, the next gets 1,
            // and so on.
            long count = this.queueCounter;
            this.queueCounter = 1 + count;
            inputBuffer.queueIndex = count;
            this.queuedInputBuffers.add(inputBuffer);
        }
        this.currentInputBuffer = null;
    }

    @Override
    @Nullable
    public TextOutputBuffer dequeueOutputBuffer() throws TextDecoderException {
        // With both output buffers held by the caller, nothing is consumed and the queued input
        // waits.
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        }
        while (!this.queuedInputBuffers.isEmpty()) {
            InputBuffer nextBuffer = this.queuedInputBuffers.peek();
            int platformVersion = Platform.version;
            // Time gate: with positionUs at 1000 and the head buffer at 1500, null is returned and
            // the buffer stays queued.
            if (nextBuffer.timeUs > this.positionUs) {
                return null;
            }
            InputBuffer inputBuffer = this.queuedInputBuffers.poll();
            // Since compareTo sorts flag-4 buffers last, this branch is reached only after every
            // unflagged buffer has been taken. The flag is copied to an output buffer with no
            // content.
            if (inputBuffer.hasFlag(4)) {
                TextOutputBuffer outputBuffer = this.availableOutputBuffers.pollFirst();
                outputBuffer.addFlag(4);
                inputBuffer.clear();
                this.availableInputBuffers.add(inputBuffer);
                return outputBuffer;
            }
            decodeInputBuffer(inputBuffer);
            // A decoded buffer that yields no output is recycled, and the loop goes on to the next
            // queued buffer.
            if (hasNextOutput()) {
                CueList cues = decode();
                TextOutputBuffer outputBuffer = this.availableOutputBuffers.pollFirst();
                // The cues are stamped with the input buffer's time.
                outputBuffer.setContent(inputBuffer.timeUs, cues, Long.MAX_VALUE);
                inputBuffer.clear();
                this.availableInputBuffers.add(inputBuffer);
                return outputBuffer;
            }
            inputBuffer.clear();
            this.availableInputBuffers.add(inputBuffer);
        }
        return null;
    }

    /**
     * Subclass hooks. decodeInputBuffer gets each buffer in queue order; hasNextOutput is asked
     * right after; decode is called only when that returns true.
     */
    public abstract void decodeInputBuffer(InputBuffer inputBuffer);

    public abstract CueList decode();

    public abstract boolean hasNextOutput();

    public static final class InputBuffer extends TextInputBuffer implements Comparable {
        public long queueIndex;

        // Buffers with flag 4 sort last; the rest by time, then by queue order.
        @Override
        public final int compareTo(Object obj) {
            // Example: two unflagged buffers at time 100 with queueIndex 3 and 1 give a delta of
            // 2, so the first returns 1 and sorts after the second.
            InputBuffer other = (InputBuffer) obj;
            int result = 1;
            // A flag-4 buffer compared with an unflagged one returns 1, which puts it later
            // whatever its time.
            int flagOrder = hasFlag(4) == other.hasFlag(4) ? 0 : hasFlag(4) ? 1 : -1;
            if (flagOrder != 0) {
                return flagOrder;
            }
            long delta = this.timeUs - other.timeUs;
            if (delta == 0) {
                delta = this.queueIndex - other.queueIndex;
                if (delta == 0) {
                    return 0;
                }
            }
            if (delta <= 0) {
                result = -1;
            }
            return result;
        }
    }

    public static final class OutputBuffer extends TextOutputBuffer {
        public CodecOutputBuffer.Owner<OutputBuffer> owner;

        public OutputBuffer(OwnerCallback owner) {
            this.owner = owner;
        }

        @Override
        public final void release() {
            // The owner callback's target is the decoder that created this buffer. Adding the
            // reset buffer back to its pool frees a slot, so dequeueOutputBuffer can produce
            // output again.
            SimpleDecoder simpleDecoder = (SimpleDecoder) ((OwnerCallback) this.owner).target;
            simpleDecoder.getClass();
            reset();
            simpleDecoder.availableOutputBuffers.add(this);
        }
    }
}
