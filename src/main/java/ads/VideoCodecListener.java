/*
 * Receives the list of AVC encoders from AdCache and fills MainActivity's recording controls with
 * it. The encoders go into the codec spinner and the first is selected. The profile spinner gets
 * that encoder's levels. The resolution and bitrate spinners move to entries the encoder supports,
 * and saved positions are then restored. showProfileLevels is static and accepts any
 * CodecSpinnerActivity.
 */
package ads;

import android.media.MediaCodecInfo;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.tools.controlcenterios.MainActivity;
import com.tools.controlcenterios.R;
import com.tools.controlcenterios.screennew.AdCache;
import com.tools.controlcenterios.screennew.CodecSpinnerActivity;
import com.tools.controlcenterios.screennew.IOSRecording_Setting;
import com.tools.controlcenterios.screennew.NamedSpinner;

import java.util.ArrayList;
import java.util.Objects;

public class VideoCodecListener implements AdCache.CodecListCallback {
    public final MainActivity activity;

    public VideoCodecListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // com.tools.controlcenterios.screennew.AdCache.CodecListCallback
    public final void onCodecsLoaded(MediaCodecInfo[] mediaCodecs) {
        MainActivity activity = this.activity;
        Objects.requireNonNull(activity);

        IOSRecording_Setting.logCodecCapabilities(mediaCodecs, "video/avc");
        activity.avcEncoders = mediaCodecs;
        activity.videoCodecSpinner.setAdapter(activity.createCodecAdapter(mediaCodecs));
        activity.videoCodecSpinner.setSelectedPosition(0);
        // The selected name is mapped back to a MediaCodecInfo. A null result makes
        // showProfileLevels remove the profile spinner's adapter.
        MediaCodecInfo codecByName = activity.findCodecByName((String) activity.videoCodecSpinner.getSelectedItem());
        showProfileLevels(activity, codecByName);

        String[] stringArray = activity.getResources().getStringArray(R.array.video_resolutions);

        // Select the resolutions that the chosen encoder supports
        for (int i2 = 0; i2 < stringArray.length; i2++) {

            String s = stringArray[i2];

            NamedSpinner codecSpinner = activity.videoCodecSpinner;
            // The encoder is looked up again for each entry. When no encoder matches, the entry is
            // skipped.
            MediaCodecInfo byName = activity.findCodecByName(codecSpinner == null ? null : (String) codecSpinner.getSelectedItem());

            if (byName != null) {

                MediaCodecInfo.VideoCapabilities videoCapabilities = byName.getCapabilitiesForType("video/avc").getVideoCapabilities();

                String[] split = s.split("x");

                // Each entry must split on "x" into exactly two parts. Anything else throws
                // IllegalArgumentException, which leaves this callback.
                if (split.length != 2) {
                    throw new IllegalArgumentException();

                }

                // Swap width and height when the second orientation entry is selected
                NamedSpinner namedSpinner = activity.orientationSpinner;
                // For example, with "1280x720" and orientation position 0, n is 0: width =
                // split[1] = 720 and height = split[0] = 1280. At position 1 the width is 1280 and
                // the height is 720.
                int n = namedSpinner != null && namedSpinner.getSelectedItemPosition() == 1 ? 1 : 0;
                int width = Integer.parseInt(split[n ^ 1]);
                int height = Integer.parseInt(split[n]);

                if (videoCapabilities.isSizeSupported(width, height)) {
                    // Every supported entry moves the selection, so the last supported entry in
                    // array order stays selected. If none is supported, the spinner keeps its
                    // earlier position.
                    activity.resolutionSpinner.setSelectedPosition(i2);
                }


            }

        }


        String[] stringArray3 = activity.getResources().getStringArray(R.array.video_bitrates);

        // Select the bitrates (in kbps per entry name) that the chosen encoder supports
        for (int i4 = 0; i4 < stringArray3.length; i4++) {

            String value3 = stringArray3[i4];
            NamedSpinner namedSpinner4 = activity.videoCodecSpinner;
            MediaCodecInfo byName4 = activity.findCodecByName(namedSpinner4 == null ? null : (String) namedSpinner4.getSelectedItem());

            if (byName4 != null) {

                MediaCodecInfo.VideoCapabilities videoCapabilities2 = byName4.getCapabilitiesForType("video/avc").getVideoCapabilities();

                int n2 = 0;

                // Names map to kbps: Lowest 800, Low 1200, Normal 5000, Best 16000 and Better
                // 25000. Any other name leaves 0. Multiplying by 1000 gives bits per second, so
                // Normal becomes 5,000,000.
                if (value3.equalsIgnoreCase("Lowest")) {
                    n2 = 800;


                } else if (value3.equalsIgnoreCase("Low")) {
                    n2 = 1200;


                } else if (value3.equalsIgnoreCase("Normal")) {
                    n2 = 5000;


                } else if (value3.equalsIgnoreCase("Best")) {
                    n2 = 16000;


                } else if (value3.equalsIgnoreCase("Better")) n2 = 25000;

                if (videoCapabilities2.getBitrateRange().contains(Integer.valueOf(n2 * 1000))) {
                    // As with resolution, the last supported entry in the array stays selected.
                    activity.videoBitrateSpinner.setSelectedPosition(i4);
                }

            }


        }

        // Saved positions are restored after the loops above, so a saved resolution or bitrate
        // stays and the supported one is kept only where nothing was saved.
        activity.restoreSpinnerPositions(activity.videoCodecSpinner, activity.resolutionSpinner, activity.framerateSpinner, activity.iframeIntervalSpinner, activity.videoBitrateSpinner, activity.countdownSpinner);
    }

    /**
     * Lists the codec's AVC profile levels after "Default" in the profile spinner, here and on the
     * recording settings screen.
     */
    public static void showProfileLevels(CodecSpinnerActivity activity, MediaCodecInfo codecByName) {
        ArrayAdapter adapter;
        if (codecByName == null) {
            // With no encoder the adapter is removed, and the spinner's enabled state is left as
            // it was.
            activity.avcProfileSpinner.setAdapter(null);
        } else {
            MediaCodecInfo.CodecCapabilities capabilitiesForType = codecByName.getCapabilitiesForType("video/avc");
            MediaCodecInfo.CodecProfileLevel[] codecProfileLevelArr = capabilitiesForType.profileLevels;
            if (codecProfileLevelArr == null || codecProfileLevelArr.length == 0) {
                // A codec with no profile levels disables the spinner, and its old entries stay in
                // place.
                activity.avcProfileSpinner.setEnabled(false);
            } else {
                activity.avcProfileSpinner.setEnabled(true);
                // Slot 0 holds "Default", so level i goes into slot i + 1. Three levels give an
                // array of four.
                int length = codecProfileLevelArr.length + 1;
                String[] strArr = new String[length];
                strArr[0] = "Default";
                int i = 0;
                while (i < codecProfileLevelArr.length) {
                    MediaCodecInfo.CodecProfileLevel codecProfileLevel = codecProfileLevelArr[i];
                    i++;
                    strArr[i] = AdCache.describeLevel(codecProfileLevel);
                }

                SpinnerAdapter adapter2 = activity.avcProfileSpinner.getAdapter();
                // An existing ArrayAdapter is refilled in place, with notifications paused during
                // clear and addAll, so the spinner sees one change. Otherwise a new adapter using
                // the platform's simple spinner layouts is created and set.
                if (adapter2 instanceof ArrayAdapter) {
                    adapter = (ArrayAdapter) adapter2;
                    adapter.setNotifyOnChange(false);
                    adapter.clear();
                    adapter.addAll(strArr);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, new ArrayList());
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    adapter.addAll(strArr);
                    activity.avcProfileSpinner.setAdapter(adapter);
                }
            }
        }
    }
}
