package app.recording;

import android.app.ActivityOptions;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;
import android.os.RemoteException;

import java.nio.ByteBuffer;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * The parts of a phone that the recording tests give the app through Robolectric: its encoders,
 * its microphone, and the capture consent that the system screen would answer with.
 */
public final class TestDevice {
    public static final String AVC_ENCODER = "test.avc.encoder";
    public static final String AAC_ENCODER = "test.aac.encoder";

    /** An AVC encoder of sizes up to 1280x1280 (profile High, level 3.1: 720x1280 at 30 frames a second) and an AAC encoder. */
    public static void addEncoders() {
        MediaFormat video = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 1280);
        MediaCodecInfo.CodecProfileLevel high = new MediaCodecInfo.CodecProfileLevel();
        high.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        high.level = MediaCodecInfo.CodecProfileLevel.AVCLevel31;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(AVC_ENCODER).setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(video).setIsEncoder(true)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{high})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface}).build())
                .build());
        MediaFormat audio = new MediaFormat();
        audio.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(AAC_ENCODER).setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(audio).setIsEncoder(true).build())
                .build());
    }

    /** A microphone that hands out silence at about the pace a real one records. */
    public static void addMicrophone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
    }

    private static IMediaProjectionCallback projectionCallback;

    /** The result of a given capture consent: it carries the projection that the system grants. */
    public static Intent consent() {
        return new Intent().putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new Projection().asBinder());
    }

    /** The user stops the capture from the system, which tells the app's projection. */
    public static void revokeCapture() throws RemoteException {
        projectionCallback.onStop();
    }

    /** The system's side of a granted projection. */
    private static final class Projection extends IMediaProjection.Stub {
        @Override public void start(IMediaProjectionCallback callback) { projectionCallback = callback; }
        @Override public void stop() {}
        @Override public boolean canProjectAudio() { return true; }
        @Override public boolean canProjectVideo() { return true; }
        @Override public boolean canProjectSecureVideo() { return false; }
        @Override public int applyVirtualDisplayFlags(int flags) { return flags; }
        @Override public void registerCallback(IMediaProjectionCallback callback) {}
        @Override public void unregisterCallback(IMediaProjectionCallback callback) {}
        @Override public ActivityOptions.LaunchCookie getLaunchCookie() { return null; }
        @Override public int getTaskId() { return -1; }
        @Override public void setLaunchCookie(ActivityOptions.LaunchCookie cookie) {}
        @Override public void setTaskId(int taskId) {}
        @Override public boolean isValid() { return true; }
        @Override public void notifyVirtualDisplayCreated(int displayId) {}
    }
}
