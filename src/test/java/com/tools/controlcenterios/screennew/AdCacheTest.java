/*
 * Checks AdCache's conversion between codec profile-level pairs and text. describeLevel writes a
 * profile name and a level name joined by a hyphen, and toProfileLevel reads that back; a lone
 * profile name gives level 0, and "Default", null or an unknown level name give null.
 */
package com.tools.controlcenterios.screennew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.media.MediaCodecInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {
    private static MediaCodecInfo.CodecProfileLevel profileLevel(int profile, int level) {
        MediaCodecInfo.CodecProfileLevel profileLevel = new MediaCodecInfo.CodecProfileLevel();
        profileLevel.profile = profile;
        profileLevel.level = level;
        return profileLevel;
    }

    @Test
    public void anAvcProfileLevelReadsBackFromItsText() {
        MediaCodecInfo.CodecProfileLevel high31 = profileLevel(MediaCodecInfo.CodecProfileLevel.AVCProfileHigh, MediaCodecInfo.CodecProfileLevel.AVCLevel31);

        String text = AdCache.describeLevel(high31);

        assertEquals("AVCProfileHigh-AVCLevel31", text);
        // The equality check compares the profile and level of the parsed pair with the original.
        assertEquals(high31, AdCache.toProfileLevel(text));
    }

    @Test
    public void anAacProfileNameReadsBackAsItsProfile() {
        MediaCodecInfo.CodecProfileLevel lc = AdCache.toProfileLevel("AACObjectLC");

        assertEquals(MediaCodecInfo.CodecProfileLevel.AACObjectLC, lc.profile);
        assertEquals(0, lc.level);
    }

    @Test
    public void defaultAndUnknownTextsGiveNoProfileLevel() {
        assertNull(AdCache.toProfileLevel("Default"));
        assertNull(AdCache.toProfileLevel(null));
        // A known profile with an unknown level gives null rather than the profile alone.
        assertNull(AdCache.toProfileLevel("AVCProfileHigh-Level9"));
    }
}
