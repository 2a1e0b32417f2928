/*
 * Immutable holder of the audio encoder settings (codec name, MIME type, bit rate, sample rate,
 * channel count and profile), all fixed in the constructor, with a toString that prints every
 * field for logging.
 */
package app.recording;

public final class AudioEncodeConfig {
	public final String codecName;
	public final String mimeType;

	public final int bitRate;
	public final int sampleRate;
	public final int channelCount;
	/**
	 * AudioMediaFormat writes this into the format under the AAC profile key.
	 */
	public final int profile;


	public AudioEncodeConfig(String codecName, String mimeType, int bitRate, int sampleRate, int channelCount, int profile) {
		this.codecName = codecName;
		this.mimeType = mimeType;
		this.bitRate = bitRate;
		this.sampleRate = sampleRate;
		this.channelCount = channelCount;
		this.profile = profile;
	}

	@Override
	public String toString() {
		return "AudioEncodeConfig{" +
			"codecName='" + codecName + '\'' +
			", mimeType='" + mimeType + '\'' +
			", bitRate=" + bitRate +
			", sampleRate=" + sampleRate +
			", channelCount=" + channelCount +
			", profile=" + profile +
			'}';
	}
}
