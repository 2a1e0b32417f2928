package app.recording;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The microphone encoder of a recording: on its own thread it reads the microphone into the audio
 * codec and hands each encoded buffer to the recorder. Its format change and errors reach the
 * recorder's thread through its CallbackSet.
 */
public final class MicrophoneEncoder implements AudioEncoder {
	public final AudioMediaFormat format;
	public final CallbackSet callbacks;
	private final ScreenRecorder recorder;
	private HandlerThread thread;
	private AudioRecord microphone;
	private MediaCodec codec;
	private volatile boolean stopped;

	/**
	 * Posts an encoder's callbacks to the looper it was made with, as CallbackRunnables.
	 */
	public static final class CallbackSet extends Handler {
		public AudioEncoder.ErrorListener errorListener;
		public MediaFormatSource.FormatListener formatListener;

		public CallbackSet(Looper looper) {
			super(looper);
		}

		public void onError(AudioEncoder encoder, Exception exception) {
			post(new CallbackRunnable(this, encoder, exception));
		}

		public void onOutputFormatChanged(MediaFormatSource source, MediaFormat format) {
			post(new CallbackRunnable(this, source, format));
		}
	}

	public MicrophoneEncoder(AudioMediaFormat format, ScreenRecorder recorder, Looper callbackLooper) {
		this.format = format;
		this.recorder = recorder;
		this.callbacks = new CallbackSet(callbackLooper);
	}

	public void start() throws IOException {
		AudioEncodeConfig config = format.config;
		int channels = config.channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
		int bufferSize = AudioRecord.getMinBufferSize(config.sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT) * 2;
		microphone = new AudioRecord(MediaRecorder.AudioSource.MIC, config.sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		if (microphone.getState() != AudioRecord.STATE_INITIALIZED) {
			microphone.release();
			throw new IOException("The microphone cannot record at " + config.sampleRate + " Hz");
		}
		thread = new HandlerThread("AudioEncoder");
		thread.start();
		codec = MediaCodec.createByCodecName(format.codecName);
		codec.setCallback(new MediaCodec.Callback() {
			@Override
			public void onInputBufferAvailable(MediaCodec mediaCodec, int index) {
				if (stopped) {
					return;
				}
				ByteBuffer buffer = mediaCodec.getInputBuffer(index);
				int read = microphone.read(buffer, buffer.remaining());
				if (read < 0) {
					callbacks.onError(MicrophoneEncoder.this, new IOException("Microphone read failed: " + read));
					return;
				}
				mediaCodec.queueInputBuffer(index, 0, read, System.nanoTime() / 1000, 0);
			}

			@Override
			public void onOutputBufferAvailable(MediaCodec mediaCodec, int index, MediaCodec.BufferInfo info) {
				if (stopped) {
					return;
				}
				recorder.writeSample(false, mediaCodec.getOutputBuffer(index), info);
				mediaCodec.releaseOutputBuffer(index, false);
			}

			@Override
			public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
				callbacks.onError(MicrophoneEncoder.this, e);
			}

			@Override
			public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
				callbacks.onOutputFormatChanged(format, mediaFormat);
			}
		}, new Handler(thread.getLooper()));
		codec.configure(format.createFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
		microphone.startRecording();
		codec.start();
	}

	/** Stops the microphone and the codec on the encoder's thread, then ends that thread. */
	public void stop() {
		stopped = true;
		if (thread == null) {
			return;
		}
		new Handler(thread.getLooper()).post(() -> {
			if (codec != null) {
				try {
					codec.stop();
				} catch (IllegalStateException ignored) {
					// The codec failed before it ran; releasing it is all that is left.
				}
				codec.release();
			}
			microphone.stop();
			microphone.release();
		});
		thread.quitSafely();
	}
}
