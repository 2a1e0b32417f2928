/*
 * Holds one video encoder's settings and builds from them the MediaFormat that ScreenRecorder
 * configures its encoder with. The codec name, kept in the superclass, picks the encoder; mime
 * type, size, bitrate, frame rate and key-frame interval go into the format.
 */
package app.recording;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

/**
 * Video encoder settings, fixed at construction. A null profile level leaves the codec's default.
 */
public final class VideoEncodeConfig extends MediaFormatSource {
	public final int width;
	public final int height;
	public final int bitrate;
	public final int framerate;
	public final int iframeInterval;
	public final String mimeType;
	public final MediaCodecInfo.CodecProfileLevel profileLevel;

	public VideoEncodeConfig(int width, int height, int bitrate, int framerate, int iframeInterval, String codecName, String mimeType, MediaCodecInfo.CodecProfileLevel profileLevel) {
		super(codecName);
		this.width = width;
		this.height = height;
		this.bitrate = bitrate;
		this.framerate = framerate;
		this.iframeInterval = iframeInterval;
		this.mimeType = mimeType;
		this.profileLevel = profileLevel;
	}

	/**
	 * The encoder takes its frames from a surface, which the virtual display draws into.
	 */
	@Override
	public MediaFormat createFormat() {
		MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);
		// Without the surface colour format the encoder would expect frames in input buffers;
		// ScreenRecorder's empty onInputBufferAvailable depends on surface input.
		format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
		format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
		format.setInteger(MediaFormat.KEY_FRAME_RATE, framerate);
		format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iframeInterval);
		// Profile and level are set as a pair or not at all.
		if (profileLevel != null) {
			format.setInteger(MediaFormat.KEY_PROFILE, profileLevel.profile);
			format.setInteger(MediaFormat.KEY_LEVEL, profileLevel.level);
		}
		return format;
	}
}
