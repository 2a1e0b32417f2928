/*
 * Across successive byte chunks, waits for a target byte and records whether its top two bits are
 * clear; consumed carries the bytes already passed between calls.
 */
package ads2;

public final class Utf8ChunkDecoder {
    public final ChunkSource source;
    public boolean complete = false;
    public boolean active = false;
    public int consumed = 0;
    public int expected = 0;
    public long start = 0;
    public long position;
    public boolean hasPending = false;

    public Utf8ChunkDecoder(ChunkSource source) {
        this.source = source;
    }

    public final void decode(byte[] data, int offset, int limit) {
        if (this.active) {
            // Example: at offset 0 with limit 1 and consumed 0, index is 1, so consumed becomes 1;
            // at offset 0 in the next chunk, index is 0.
            int index = (offset + 1) - this.consumed;
            if (index < limit) {
                // Complete when the top two bits of the byte are both clear.
                this.complete = ((data[index] & 192) >> 6) == 0;
                // Cleared after the byte is checked, so later calls do nothing until active is set
                // again.
                this.active = false;
            } else {
                // The target lies past this chunk, so the chunk length is added to move the target
                // closer for the next call.
                this.consumed = (limit - offset) + this.consumed;
            }
        }
    }
}
