/*
 * Declares listener hooks for buffering per player id and for seeking, where trySeek takes a
 * ByteInput and a position and returns a boolean.
 */
package ads2;

public interface ProgressListener {
    void onBuffer(int playerId, long position);
    void onSeek(long position);
    boolean trySeek(ByteInput buffer, long position);
}
