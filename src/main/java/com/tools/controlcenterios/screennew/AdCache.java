package com.tools.controlcenterios.screennew;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import app.downloads.DownloadItem;
import settings.AppSettingsHolder;

/**
 * What the screens share for the whole process: the loaded native ads, the other apps' list, the
 * preferences file and settings holder, and the codec helpers of the recording settings (encoder
 * lists, the names of profile levels and colour formats).
 */
public final class AdCache {
    /** The preferences file of the control service, its restarter and the recording start. */
    public static final String prefsName = "MyPref";
    public static AppSettingsHolder settingsHolder;

    public static NativeAd nativeAd;
    public static NativeAd GoogleNativeBig;
    public static NativeAd GoogleNativeSmall;
    public static NativeAd cachedAd;

    /**
     * The other apps of the more-apps screen, fetched once per process. Its pager's pages read the
     * first of them under the names entries and appList.
     */
    public static ArrayList<DownloadItem> allAppList;
    public static ArrayList<DownloadItem> entries;
    public static ArrayList<DownloadItem> appList;

    /** Receives the encoders of one mime type, on the main thread. */
    public interface CodecListCallback {
        void onCodecsLoaded(MediaCodecInfo[] codecs);
    }

    /** Looks the encoders of the mime type up and hands them to the callback on the main thread. */
    public static void requestCodecs(String mime, CodecListCallback callback) {
        MediaCodecInfo[] codecs = findCodecs(mime);
        new Handler(Looper.getMainLooper()).post(() -> callback.onCodecsLoaded(codecs));
    }

    /** The device's encoders that take the mime type, in the order the codec list gives them. */
    public static MediaCodecInfo[] findCodecs(String mime) {
        ArrayList<MediaCodecInfo> encoders = new ArrayList<>();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mime)) {
                    encoders.add(info);
                    break;
                }
            }
        }
        return encoders.toArray(new MediaCodecInfo[0]);
    }

    /** An AVC profile level as "AVCProfileHigh-AVCLevel31"; toProfileLevel reads it back. */
    public static String describeLevel(MediaCodecInfo.CodecProfileLevel profileLevel) {
        return nameOf("AVCProfile", profileLevel.profile) + "-" + nameOf("AVCLevel", profileLevel.level);
    }

    /**
     * The profile level that describeLevel or an AAC profile name of loadAacProfiles stands for
     * (an AAC profile has level 0); null for "Default", null or an unknown name.
     */
    public static MediaCodecInfo.CodecProfileLevel toProfileLevel(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split("-");
        Integer profile = valueOf(parts[0].startsWith("AAC") ? "AACObject" : "AVCProfile", parts[0]);
        Integer level = parts.length == 2 ? valueOf("AVCLevel", parts[1]) : Integer.valueOf(0);
        if (profile == null || level == null || parts.length > 2) {
            return null;
        }
        MediaCodecInfo.CodecProfileLevel profileLevel = new MediaCodecInfo.CodecProfileLevel();
        profileLevel.profile = profile;
        profileLevel.level = level;
        return profileLevel;
    }

    /** A colour format's constant name, such as "COLOR_FormatSurface", or its value in hex. */
    public static String describeColorFormat(int colorFormat) {
        String name = constants(MediaCodecInfo.CodecCapabilities.class, "COLOR_").get(colorFormat);
        return name != null ? name : "0x" + Integer.toHexString(colorFormat);
    }

    /** The AAC profile names, ordered by their values (AACObjectMain, AACObjectLC, ...). */
    public static String[] loadAacProfiles() {
        return constants(MediaCodecInfo.CodecProfileLevel.class, "AACObject").values().toArray(new String[0]);
    }

    /** Logs a message longer than one log line can take in parts. */
    public static void logLongMessage(String tag, String message) {
        for (int start = 0; start < message.length(); start += 4000) {
            Log.i(tag, message.substring(start, Math.min(message.length(), start + 4000)));
        }
    }

    private static String nameOf(String prefix, int value) {
        String name = constants(MediaCodecInfo.CodecProfileLevel.class, prefix).get(value);
        return name != null ? name : prefix + "0x" + Integer.toHexString(value);
    }

    private static Integer valueOf(String prefix, String name) {
        for (Map.Entry<Integer, String> entry : constants(MediaCodecInfo.CodecProfileLevel.class, prefix).entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** The class's int constants whose names start with the prefix, by value (first name kept). */
    private static TreeMap<Integer, String> constants(Class<?> type, String prefix) {
        TreeMap<Integer, String> byValue = new TreeMap<>();
        for (Field field : type.getFields()) {
            if (field.getName().startsWith(prefix) && field.getType() == int.class && Modifier.isStatic(field.getModifiers())) {
                try {
                    byValue.putIfAbsent(field.getInt(null), field.getName());
                } catch (IllegalAccessException e) {
                    Log.w("AdCache", e);
                }
            }
        }
        return byValue;
    }
}
