package app.recording;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Records the screen of a media projection, and the microphone when an audio config is given,
 * into one mp4 file. It runs on the looper of handlerThread: message 0 starts it, stop() ends it.
 */
public class ScreenRecorder {
	public static final int MSG_START = 0;
	private static final int MSG_STOP = 1;

	/**
	 * Tells of the recording's start, of its progress (microseconds since the first written
	 * sample) and of its end, with the error that ended it or null.
	 */
	public interface Callback {
		void onStart();

		void onRecording(long presentationTimeUs);

		void onStop(Throwable error);
	}

	public Callback callback;
	public HandlerThread handlerThread;
	public RecorderHandler handler;

	private final VideoEncodeConfig videoConfig;
	private final AudioEncodeConfig audioConfig;
	private final int dpi;
	private final MediaProjection projection;
	private final String path;

	private MediaMuxer muxer;
	private MediaCodec videoEncoder;
	private VirtualDisplay virtualDisplay;
	private MicrophoneEncoder audioEncoder;
	private int videoTrack = -1;
	private int audioTrack = -1;
	private boolean muxerStarted;
	private boolean stopped;
	private long firstSampleUs = -1;

	private final MediaProjection.Callback projectionCallback = new MediaProjection.Callback() {
		@Override
		public void onStop() {
			stop();
		}
	};

	public ScreenRecorder(VideoEncodeConfig videoConfig, AudioEncodeConfig audioConfig, int dpi, MediaProjection projection, String path) {
		this.videoConfig = videoConfig;
		this.audioConfig = audioConfig;
		this.dpi = dpi;
		this.projection = projection;
		this.path = path;
	}

	/** Ends the recording on the recorder's thread; a recorder that never started has nothing to end. */
	public final void stop() {
		if (handler != null) {
			handler.sendEmptyMessage(MSG_STOP);
		}
	}

	public class RecorderHandler extends Handler {
		public RecorderHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message message) {
			if (message.what == MSG_START) {
				try {
					record();
					callback.onStart();
				} catch (Exception e) {
					release(e);
				}
			} else if (message.what == MSG_STOP) {
				release(null);
			}
		}
	}

	private void record() throws IOException {
		muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
		videoEncoder = MediaCodec.createByCodecName(videoConfig.codecName);
		videoEncoder.setCallback(new MediaCodec.Callback() {
			@Override
			public void onInputBufferAvailable(MediaCodec codec, int index) {
				// The frames come through the input surface.
			}

			@Override
			public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
				if (!stopped) {
					writeSample(true, codec.getOutputBuffer(index), info);
					codec.releaseOutputBuffer(index, false);
				}
			}

			@Override
			public void onError(MediaCodec codec, MediaCodec.CodecException e) {
				release(e);
			}

			@Override
			public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
				addTrack(videoConfig, format);
			}
		}, handler);
		videoEncoder.configure(videoConfig.createFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
		Surface surface = videoEncoder.createInputSurface();
		videoEncoder.start();
		if (audioConfig != null) {
			audioEncoder = new MicrophoneEncoder(new AudioMediaFormat(audioConfig), this, handler.getLooper());
			audioEncoder.callbacks.errorListener = (encoder, e) -> release(e);
			audioEncoder.callbacks.formatListener = this::addTrack;
			audioEncoder.start();
		}
		projection.registerCallback(projectionCallback, handler);
		virtualDisplay = projection.createVirtualDisplay("ScreenRecorder-display", videoConfig.width, videoConfig.height, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, surface, null, null);
	}

	/** Gives the encoder its track; the muxer starts once every encoder has one. */
	private void addTrack(MediaFormatSource source, MediaFormat format) {
		if (stopped) {
			return;
		}
		synchronized (this) {
			if (source == videoConfig) {
				videoTrack = muxer.addTrack(format);
			} else {
				audioTrack = muxer.addTrack(format);
			}
			if (videoTrack >= 0 && (audioEncoder == null || audioTrack >= 0)) {
				muxer.start();
				muxerStarted = true;
			}
		}
	}

	/**
	 * Writes one encoded buffer to the file. Buffers before the muxer has started, and the codec
	 * configuration that the track's format already holds, are left out.
	 */
	void writeSample(boolean video, ByteBuffer buffer, MediaCodec.BufferInfo info) {
		long elapsedUs;
		synchronized (this) {
			if (!muxerStarted || stopped || info.size == 0 || (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
				return;
			}
			muxer.writeSampleData(video ? videoTrack : audioTrack, buffer, info);
			if (firstSampleUs < 0) {
				firstSampleUs = info.presentationTimeUs;
			}
			elapsedUs = Math.max(0, info.presentationTimeUs - firstSampleUs);
		}
		callback.onRecording(elapsedUs);
	}

	/** Stops and frees every part once, ends the projection, and reports the end. */
	private void release(Throwable error) {
		synchronized (this) {
			if (stopped) {
				return;
			}
			stopped = true;
		}
		if (error != null) {
			Log.e("ScreenRecorder", "Recording failed", error);
		}
		if (virtualDisplay != null) {
			virtualDisplay.release();
		}
		if (videoEncoder != null) {
			try {
				videoEncoder.stop();
			} catch (IllegalStateException ignored) {
				// The encoder failed before it ran; releasing it is all that is left.
			}
			videoEncoder.release();
		}
		if (audioEncoder != null) {
			audioEncoder.stop();
		}
		projection.unregisterCallback(projectionCallback);
		projection.stop();
		synchronized (this) {
			if (muxer != null) {
				try {
					if (muxerStarted) {
						muxer.stop();
					}
				} catch (IllegalStateException e) {
					// A muxer that got no sample cannot finish the file.
					if (error == null) {
						error = e;
					}
				}
				muxer.release();
			}
		}
		handlerThread.quitSafely();
		callback.onStop(error);
	}
}
