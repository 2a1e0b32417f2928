// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): an input of bytes to seek in.
package ads2;

public interface ByteInput {
}
