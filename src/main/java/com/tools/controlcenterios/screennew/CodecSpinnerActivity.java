/*
 * Keeps the encoder spinners' choices in the default shared preferences, each under its spinner's
 * resource entry name. saveSpinnerChoices writes the selected position under that name and the
 * selected value under the name plus "_int" or "_string"; restoreSpinnerPositions reads back only
 * the position. createCodecAdapter turns encoders into a spinner of their names, and findCodecInfo
 * maps a chosen name back to its encoder, filling videoCodecInfos with the AVC encoders when
 * nothing has set it.
 */
package com.tools.controlcenterios.screennew;

import android.content.SharedPreferences;
import android.media.MediaCodecInfo;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen with the recording encoder spinners: IOSRecording_Setting and MainActivity. The codec
 * adapters, the saved positions and their saving, and what ads/VideoCodecListener and
 * ads/CodecListBinder fill for a chosen codec (AVC profile levels; audio bitrates, sample rates and
 * AAC profiles) serve both.
 */
public abstract class CodecSpinnerActivity extends AppCompatActivity {
    public MediaCodecInfo[] videoCodecInfos;
    public NamedSpinner avcProfileSpinner;
    public NamedSpinner audioBitrateSpinner;
    public NamedSpinner sampleRateSpinner;
    public NamedSpinner aacProfileSpinner;

    /**
     * A spinner with no saved position (the -1 default) or no adapter yet is left as it is, so
     * this must run after the adapters are set; a spinner saved at position 2 is set back to
     * position 2.
     */
    public void restoreSpinnerPositions(NamedSpinner... spinner)
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        for (NamedSpinner spinnerItem : spinner)
        {
            // The key comes from the view id's resource name, so every spinner passed in needs an
            // id defined in resources, or getResourceEntryName throws.
            int pos = pref.getInt(getResources().getResourceEntryName(spinnerItem.getId()), -1);
            if (pos >= 0 && spinnerItem.getAdapter() != null)
            {
                spinnerItem.setSelectedPosition(pos);
            }
        }
    }

    /** Stores the spinners' choices where restoreSpinnerPositions and ControlService read them. */
    public void saveSpinnerChoices(SharedPreferences.Editor editor, NamedSpinner... spinners)
    {
        for (NamedSpinner spinnerItem : spinners)
        {
            int id = spinnerItem.getId();
            String key = getResources().getResourceEntryName(id);
            int position = spinnerItem.getSelectedItemPosition();
            // With nothing selected (position -1) nothing is written for this spinner, so its
            // earlier saved choice stays.
            if (position >= 0)
            {
                editor.putInt(key, position);
            }
            String intKey = getResources().getResourceEntryName(id) + "_int";
            String stringKey = getResources().getResourceEntryName(id) + "_string";
            Object item = spinnerItem.getSelectedItem();
            // An Integer item such as 44100 at position 3 is stored as name=3 and name_int=44100;
            // items of other types are saved by position only.
            if (item instanceof Integer)
            {
                int intitem = ((Integer) spinnerItem.getSelectedItem()).intValue();
                if (position >= 0)
                {
                    editor.putInt(intKey, intitem);
                }
            }
            else if (item instanceof String)
            {
                String strItem = (String) spinnerItem.getSelectedItem();
                if (position >= 0)
                {
                    editor.putString(stringKey, strItem);
                }
            }
        }
    }

    /**
     * Position i of the adapter holds the name of videoCodecInfos[i], so a selected position maps
     * straight back to its encoder.
     */
    public SpinnerAdapter createCodecAdapter(MediaCodecInfo[] videoCodecInfos)
    {
        String[] videoCodecNames = new String[videoCodecInfos.length];
        for (int i = 0; i < videoCodecInfos.length; i++)
        {
            videoCodecNames[i] = videoCodecInfos[i].getName();
        }
        ArrayAdapter stringArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, videoCodecNames);
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return stringArrayAdapter;
    }

    public final MediaCodecInfo findCodecInfo(String codecName)
    {
        if (codecName == null)
        {
            return null;
        }
        // The first call without a list looks up the "video/avc" encoders once and keeps them for
        // later lookups.
        if (this.videoCodecInfos == null)
        {
            this.videoCodecInfos = AdCache.findCodecs("video/avc");
        }
        MediaCodecInfo selectedCodecInfo = null;
        // The first encoder with an exactly equal name wins; no match returns null.
        for (int i = 0; i < this.videoCodecInfos.length; i++)
        {
            if (this.videoCodecInfos[i].getName().equals(codecName))
            {
                selectedCodecInfo = this.videoCodecInfos[i];
                break;
            }
        }
        if (selectedCodecInfo == null)
        {
            return null;
        }
        return selectedCodecInfo;
    }
}
