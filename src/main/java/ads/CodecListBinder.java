/*
 * Receives the encoders found for "audio/mp4a-latm" and stores them on MainActivity. It then fills
 * the codec spinner, selects its first entry and finds the encoder with that name.
 * showAudioSettings builds the bitrate, sample-rate and AAC-profile lists from that encoder's
 * audio capabilities, reusing each spinner's ArrayAdapter when one is already set. Saved spinner
 * positions are restored only after these default selections are made.
 */
package ads;

import android.media.MediaCodecInfo;
import android.util.Range;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.tools.controlcenterios.MainActivity;
import com.tools.controlcenterios.R;
import com.tools.controlcenterios.screennew.AdCache;
import com.tools.controlcenterios.screennew.CodecSpinnerActivity;
import com.tools.controlcenterios.screennew.IOSRecording_Setting;

import java.util.ArrayList;
import java.util.Objects;

	public class CodecListBinder implements AdCache.CodecListCallback {
	    public final MainActivity activity;
	    public CodecListBinder(MainActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public final void onCodecsLoaded(MediaCodecInfo[] encoderListForType) {
	    	MainActivity mainActivity = activity;
	        // Throws straight away if the binder was constructed with a null activity.
	        Objects.requireNonNull(mainActivity);
	        IOSRecording_Setting.logCodecCapabilities(encoderListForType, "audio/mp4a-latm");
	        // Stored before the spinner is filled, so the name lookup below searches this same
	        // array.
	        mainActivity.encoders = encoderListForType;
	        mainActivity.audioCodecSpinner.setAdapter(mainActivity.createCodecAdapter(encoderListForType));
	        mainActivity.audioCodecSpinner.setSelectedPosition(0);
	        MediaCodecInfo mediaCodecInfo = null;
	        // Spinner items are codec names, so the selected item is compared against getName().
	        final String str = (String) mainActivity.audioCodecSpinner.getSelectedItem();
	        if (str != null) {
	            int i = 0;
	            // If the callback delivered null, the encoders are fetched again through
	            // AdCache.findCodecs before the search.
	            if (mainActivity.encoders == null) {
	                mainActivity.encoders = AdCache.findCodecs("audio/mp4a-latm");
	            }
	            // Linear search by name. If nothing matches, mediaCodecInfo stays null and
	            // showAudioSettings clears all three spinners.
	            while (true) {
	                MediaCodecInfo[] mediaCodecInfoArr = mainActivity.encoders;
	                if (i >= mediaCodecInfoArr.length) {
	                    break;
	                } else if (mediaCodecInfoArr[i].getName().equals(str)) {
	                    mediaCodecInfo = mediaCodecInfoArr[i];
	                    break;
	                } else {
	                    i++;
	                }
	            }
	        }
	        MediaCodecInfo mediaCodecInfo2 = mediaCodecInfo;
	        showAudioSettings(mainActivity, mediaCodecInfo2);
	        mainActivity.restoreSpinnerPositions(mainActivity.audioCodecSpinner, mainActivity.audioChannelSpinner);
	    }

	    /**
	     * Fills the bitrate, sample rate and AAC profile spinners from the codec's audio
	     * capabilities, here and on the recording settings screen.
	     */
	    public static void showAudioSettings(CodecSpinnerActivity mainActivity, MediaCodecInfo mediaCodecInfo2) {
	        // With no codec, all three adapters are removed, so the spinners show nothing.
	        if (mediaCodecInfo2 == null) {
	            mainActivity.aacProfileSpinner.setAdapter(null);
	            mainActivity.sampleRateSpinner.setAdapter(null);
	            mainActivity.audioBitrateSpinner.setAdapter(null);
	        } else {
	            MediaCodecInfo.CodecCapabilities capabilitiesForType = mediaCodecInfo2.getCapabilitiesForType("audio/mp4a-latm");
	            MediaCodecInfo.AudioCapabilities audioCapabilities = capabilitiesForType.getAudioCapabilities();
	            Range<Integer> bitrateRange = audioCapabilities.getBitrateRange();
	            // The step is the lower bitrate bound in kbps, but never less than 80. For a range
	            // of 8000 to 320000 bps, the step is 80 and the upper value is 320, so the loop
	            // adds 80, 160 and 240, and 320 is appended after it.
	            final int max = Math.max(bitrateRange.getLower().intValue() / 1000, 80);
	            final int intValue = bitrateRange.getUpper().intValue() / 1000;
	            ArrayList arrayList = new ArrayList();
	            for (int i2 = max; i2 < intValue; i2 += max) {
	                arrayList.add(Integer.valueOf(i2));
	            }
	            // The upper bound is always appended, so the list is never empty. If the upper
	            // bound is at or below the step, the list holds only that value.
	            arrayList.add(Integer.valueOf(intValue));
	            SpinnerAdapter adapter = mainActivity.audioBitrateSpinner.getAdapter();
	            if (adapter == null || !(adapter instanceof ArrayAdapter)) {
	                ArrayAdapter arrayAdapter = new ArrayAdapter(mainActivity, R.layout.simple_spinner_item_ru, new ArrayList());
	                arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
	                arrayAdapter.addAll(arrayList);
	                mainActivity.audioBitrateSpinner.setAdapter(arrayAdapter);
	            } else {
	                ArrayAdapter arrayAdapter2 = (ArrayAdapter) adapter;
	                arrayAdapter2.setNotifyOnChange(false);
	                arrayAdapter2.clear();
	                arrayAdapter2.addAll(arrayList);
	                arrayAdapter2.notifyDataSetChanged();
	            }

	            // Picks the middle entry; for [80, 160, 240, 320], size 4 / 2 selects index 2,
	            // which is 240.
	            mainActivity.audioBitrateSpinner.setSelectedPosition(arrayList.size() / 2);
	            int[] supportedSampleRates = audioCapabilities.getSupportedSampleRates();
	            ArrayList arrayList2 = new ArrayList(supportedSampleRates.length);
	            int i3 = -1;
	            for (int i4 : supportedSampleRates) {
	                // Rates of 64000 and above are left out. i3 becomes the index of the last kept
	                // rate before such a rate. For [8000, 48000, 96000], 96000 sets i3 to 1, which
	                // is 48000. If no rate reaches 64000, or the first rate already does, i3 stays
	                // -1.
	                if (i4 >= 64000) {
	                    i3 = arrayList2.size() - 1;
	                } else {
	                    arrayList2.add(Integer.valueOf(i4));
	                }
	            }
	            SpinnerAdapter adapter2 = mainActivity.sampleRateSpinner.getAdapter();
	            if (adapter2 == null || !(adapter2 instanceof ArrayAdapter)) {
	                ArrayAdapter arrayAdapter3 = new ArrayAdapter(mainActivity, R.layout.simple_spinner_item_ru, new ArrayList());
	                arrayAdapter3.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
	                arrayAdapter3.addAll(arrayList2);
	                mainActivity.sampleRateSpinner.setAdapter(arrayAdapter3);
	            } else {
	                ArrayAdapter arrayAdapter4 = (ArrayAdapter) adapter2;
	                arrayAdapter4.setNotifyOnChange(false);
	                arrayAdapter4.clear();
	                arrayAdapter4.addAll(arrayList2);
	                arrayAdapter4.notifyDataSetChanged();
	            }
	            mainActivity.sampleRateSpinner.setSelectedPosition(i3);
	            String[] loadAacProfiles = AdCache.loadAacProfiles();
	            SpinnerAdapter adapter3 = mainActivity.aacProfileSpinner.getAdapter();
	            // instanceof is false for null, so a missing adapter also goes to the create
	            // branch without a separate null check.
	            if (!(adapter3 instanceof ArrayAdapter)) {
	                ArrayAdapter arrayAdapter5 = new ArrayAdapter(mainActivity, android.R.layout.simple_spinner_item, new ArrayList());
	                arrayAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	                arrayAdapter5.addAll(loadAacProfiles);
	                mainActivity.aacProfileSpinner.setAdapter(arrayAdapter5);
	            } else {
	                ArrayAdapter arrayAdapter6 = (ArrayAdapter) adapter3;
	                arrayAdapter6.setNotifyOnChange(false);
	                arrayAdapter6.clear();
	                arrayAdapter6.addAll(loadAacProfiles);
	                arrayAdapter6.notifyDataSetChanged();
	            }
	            // Runs after the default selections above, as the last step.
	            mainActivity.restoreSpinnerPositions(mainActivity.audioBitrateSpinner, mainActivity.sampleRateSpinner, mainActivity.aacProfileSpinner);
	        }
	    }
	}
