/*
 * Marker type for an audio encoder, with a nested listener for its errors.
 */
package app.recording;

public interface AudioEncoder {

	interface ErrorListener {
		void onError(AudioEncoder encoder, Exception e);
	}

}
