// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a source of data chunks.
package ads2;

public interface ChunkSource {
}
