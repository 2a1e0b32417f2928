package app.recording;

import android.media.MediaFormat;

/**
 * The format of one encoder of the recording, for the codec of the given name.
 */
public abstract class MediaFormatSource {
	public final String codecName;

	/**
	 * Receives the encoder's output format, which the muxer needs for the encoder's track.
	 */
	public interface FormatListener {
		void onOutputFormatChanged(MediaFormatSource source, MediaFormat format);
	}

	protected MediaFormatSource(String codecName) {
		this.codecName = codecName;
	}

	public abstract MediaFormat createFormat();
}
