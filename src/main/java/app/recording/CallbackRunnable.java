/*
 * Runnable that delivers one listener callback from MicrophoneEncoder's CallbackSet, either an
 * encoder error or a changed output format, depending on which constructor built it. Target and
 * payload are stored untyped and cast back in run according to kind, so kind must always match
 * what the constructor stored.
 */
package app.recording;

import android.media.MediaFormat;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackRunnable implements Runnable {
	// 0 delivers an encoder error, 1 delivers a changed output format
	public final int kind;

	public final MicrophoneEncoder.CallbackSet owner;
	public final Object target;
	public final Object payload;

	@Override
	public final void run() {

		switch (kind) {
			case 0:
				MicrophoneEncoder.CallbackSet callbacks = this.owner;
				AudioEncoder encoder = (AudioEncoder) this.target;
				Exception exception = (Exception) this.payload;
				Intrinsics.checkNotNullParameter(callbacks, "this$0");
				Intrinsics.checkNotNullParameter(exception, "$exc");
				AudioEncoder.ErrorListener errorListener = callbacks.errorListener;
				// With no error listener set, the exception is dropped without any report.
				if (errorListener != null) {
					errorListener.onError(encoder, exception);
					return;
				}
				break;

			default:
				callbacks = this.owner;
				MediaFormatSource source = (MediaFormatSource) this.target;
				MediaFormat format = (MediaFormat) this.payload;
				Intrinsics.checkNotNullParameter(callbacks, "this$0");
				MediaFormatSource.FormatListener formatListener = callbacks.formatListener;
				// In the same way, a missing format listener means the format change is ignored.
				if (formatListener != null) {
					formatListener.onOutputFormatChanged(source, format);
				}
		}

	}

	public CallbackRunnable(MicrophoneEncoder.CallbackSet owner, MediaFormatSource source, MediaFormat format) {
		kind = 1;
		this.owner = owner;
		this.target = source;
		this.payload = format;
	}

	public CallbackRunnable(MicrophoneEncoder.CallbackSet owner, AudioEncoder encoder, Exception exception) {
		kind = 0;
		this.owner = owner;
		this.target = encoder;
		this.payload = exception;
	}

}
