/*
 * Builds an Android MediaFormat from an AudioEncodeConfig. The superclass gets the codec name, and
 * createFormat makes an audio format from MIME type, sample rate and channel count, then adds the
 * AAC profile and bit rate.
 */
package app.recording;

import android.media.MediaFormat;

import kotlin.jvm.internal.Intrinsics;

public final class AudioMediaFormat extends MediaFormatSource {
	public final AudioEncodeConfig config;

	public AudioMediaFormat(AudioEncodeConfig config) {
		super(config.codecName);
		this.config = config;
	}

	@Override
	public MediaFormat createFormat() {
		AudioEncodeConfig config = this.config;
		MediaFormat format = MediaFormat.createAudioFormat(
			config.mimeType, config.sampleRate, config.channelCount
		);
		Intrinsics.checkNotNullExpressionValue(format, "createAudioFormat(mimeTy…sampleRate, channelCount)");

		format.setInteger(MediaFormat.KEY_AAC_PROFILE, config.profile);
		format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
		return format;
	}

}
