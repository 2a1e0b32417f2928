/*
 * Settings screen for screen recording: it binds spinners for video and audio encoder options,
 * attaches their selection listeners and row click handlers, and fills the codec spinners from the
 * encoder lists that AdCache reports for the "video/avc" and "audio/mp4a-latm" types. Saved
 * spinner positions are restored when each codec list arrives and written back to the default
 * SharedPreferences in onDestroy, alongside the with-audio switch. Both the restore and the save
 * are done by inherited helpers. Each onResume also shows a native ad in a shimmer placeholder. A
 * static AdCache.cachedAd is reused when present, so a new request is made only when the cache is
 * empty.
 */
package com.tools.controlcenterios.screennew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaCodecInfo;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.internal.Preconditions;
import com.suke.widget.SwitchButton;
import com.tools.controlcenterios.R;

import java.util.Arrays;
import java.util.Locale;

import ads.AppConfig;
import app.recording.BackPressHandler;
import app.recording.OpenVideoBitrateSpinnerClickHandler;
import app.recording.FinishActivityHandler;
import app.recording.OpenOrientationSpinnerClickHandler;
import app.recording.OpenResolutionSpinnerClickHandler;
import app.recording.OpenCountdownSpinnerClickHandler;
import app.recording.ToggleAudioSwitchClickHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import ads2.AdListenerWrapper;
import ads2.AdLoaderBuilderFactory;
import ads2.AdRequestPreparer;
import ads2.AdapterCreator;
import ads2.AdsClient;
import ads2.AdsEntryPoint;
import ads2.LoadedNativeAd;
import ads2.NativeAdListenerWrapper;
import ads2.NativeAdLoader;
import ads2.NativeAdLoaderBuilder;
import ads2.NativeAdLoaderSetup;

import logging.Logger;

//This is Setting Part
@SuppressLint({"ResourceType"})
public class IOSRecording_Setting extends CodecSpinnerActivity {

    // Assigned 0 in the static block below.
    public static final int DEFAULT_INDEX;


    static
    {
        DEFAULT_INDEX = 0;
    }

    // A single editor is created in onCreate and kept for the activity's life, so onDestroy can
    // write every choice through it in one batch.
    public SharedPreferences.Editor prefsEditor;

    // Stays null until the audio codec callback in onCreate stores the list it receives.
    public MediaCodecInfo[] audioCodecInfos;

    // All spinner fields are bound from the layout in onCreate, so they stay null before it runs;
    // getSelectedResolution and getSelectedVideoCodec check for that.
    public NamedSpinner videoCodecSpinner;
    public NamedSpinner resolutionSpinner;
    public NamedSpinner frameRateSpinner;
    public NamedSpinner iframeIntervalSpinner;
    public NamedSpinner videoBitrateSpinner;
    public NamedSpinner audioCodecSpinner;
    public NamedSpinner audioChannelSpinner;
    public NamedSpinner orientationSpinner;
    public NamedSpinner countdownSpinner;



    public ArrayAdapter<String> stringAdapter;


    public LinearLayout orientationLayout;
    public LinearLayout orientationLayoutSecond;
    public LinearLayout qualityLayout;
    public LinearLayout countdownLayout;

    public LinearLayout bottomLayout;

    // Its checked state is stored under the switch's resource entry name, written in onDestroy and
    // read back at the end of onCreate.
    public SwitchButton withAudioSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo2_ru);


        prefsEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

        MediaProjectionManager manager = (MediaProjectionManager) getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        LinearLayout audioFormatChooser = (LinearLayout) findViewById(R.id.audio_format_chooser);
        videoCodecSpinner = (NamedSpinner) findViewById(R.id.video_codec);
        resolutionSpinner = (NamedSpinner) findViewById(R.id.resolution);
        this.frameRateSpinner = (NamedSpinner)findViewById(R.id.framerate);
        this.iframeIntervalSpinner = (NamedSpinner)findViewById(R.id.iframe_interval);
        this.videoBitrateSpinner = (NamedSpinner)findViewById(R.id.video_bitrate);

        this.orientationSpinner = (NamedSpinner)this.findViewById(R.id.orientation);
        this.countdownSpinner = (NamedSpinner)this.findViewById(R.id.countdown);

        this.audioCodecSpinner = (NamedSpinner)findViewById(R.id.audio_codec);
        // These four fields are not declared in this class; they are inherited, and onDestroy
        // saves them along with the spinners declared here.
        this.avcProfileSpinner = (NamedSpinner)findViewById(R.id.avc_profile);
        this.audioBitrateSpinner = (NamedSpinner)findViewById(R.id.audio_bitrate);
        this.sampleRateSpinner = (NamedSpinner)findViewById(R.id.sample_rate);
        this.aacProfileSpinner = (NamedSpinner)findViewById(R.id.aac_profile);
        this.audioChannelSpinner = (NamedSpinner)findViewById(R.id.audio_channel_count);

        this.orientationLayout = (LinearLayout) findViewById(R.id.orientation_lay);
        this.qualityLayout = (LinearLayout) findViewById(R.id.quality_lay);
        this.countdownLayout = (LinearLayout)findViewById(R.id.countdown_lay);
        this.bottomLayout = (LinearLayout)findViewById(R.id.linear_bottom_view);
        this.orientationLayoutSecond = (LinearLayout) findViewById(R.id.orientation_lay);
        LinearLayout container = (LinearLayout) findViewById(R.id.container);

        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(new BackPressHandler(this));


        findViewById(R.id.okkbtn).setOnClickListener(new FinishActivityHandler(this));



        this.withAudioSwitch = (SwitchButton)findViewById(R.id.with_audio);

        // Tapping anywhere on the bottom row is routed to a handler that toggles the audio switch,
        // so the switch need not be hit directly.
        this.bottomLayout.setOnClickListener(new ToggleAudioSwitchClickHandler(this));

        // In landscape the orientation spinner is preselected at position 1. This runs before any
        // item-selected listener below is attached.
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            this.orientationSpinner.setSelectedPosition(1);
        }



        // Every listener and click handler is given this activity, so it can reach the public
        // spinner and layout fields.
        videoCodecSpinner.setOnItemSelectedListener(new ProfileLevelSpinnerListener(this));

        audioCodecSpinner.setOnItemSelectedListener(new AudioSettingsSpinnerListener(this));
        resolutionSpinner.setOnItemSelectedListener(new ResolutionSpinnerListener(this));
        this.orientationLayout.setOnClickListener(new OpenResolutionSpinnerClickHandler(this));


        this.frameRateSpinner.setOnItemSelectedListener(new FrameRateSelectedListener(this));

        this.qualityLayout.setOnClickListener(new OpenVideoBitrateSpinnerClickHandler(this));
        this.videoBitrateSpinner.setOnItemSelectedListener(new BitrateSelectedListener(this));
        this.orientationSpinner.setOnItemSelectedListener(new OrientationSelectedListener(this));
        this.orientationLayoutSecond.setOnClickListener(new OpenOrientationSpinnerClickHandler(this));
        this.countdownSpinner.setOnItemSelectedListener(new CountdownSelectedListener(this));
        this.countdownLayout.setOnClickListener(new OpenCountdownSpinnerClickHandler(this));

        // The callback logs each H.264 encoder's capabilities, keeps the array in videoCodecInfos,
        // fills the codec spinner, and then restores saved positions for the video-related
        // spinners, including orientation and countdown.
        AdCache.requestCodecs("video/avc", new AdCache.CodecListCallback()
        {
            @Override
            public void onCodecsLoaded(MediaCodecInfo[] codecLst)
            {
                logCodecCapabilities(codecLst, "video/avc");
                videoCodecInfos = codecLst;
                videoCodecSpinner.setAdapter(createCodecAdapter(codecLst));
                restoreSpinnerPositions(videoCodecSpinner, resolutionSpinner, frameRateSpinner, iframeIntervalSpinner, videoBitrateSpinner, orientationSpinner, countdownSpinner);
            }
        });
        // Same flow for AAC encoders: the list is logged and kept in audioCodecInfos, then the
        // audio codec and channel spinners are filled and restored.
        AdCache.requestCodecs("audio/mp4a-latm", new AdCache.CodecListCallback()
        {
            @Override
            public void onCodecsLoaded(MediaCodecInfo[] codecLst)
            {
                logCodecCapabilities(codecLst, "audio/mp4a-latm");
                audioCodecInfos = codecLst;
                audioCodecSpinner.setAdapter(createCodecAdapter(codecLst));
                restoreSpinnerPositions(audioCodecSpinner, audioChannelSpinner);
            }
        });
        // With no saved value the switch defaults to on. The key must match the one written in
        // onDestroy, or the state would not round-trip.
        withAudioSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(getResources().getResourceEntryName(withAudioSwitch.getId()), true));

    }

    // Splits the selected item on "x", so "1280x720" gives {1280, 720}. It throws
    // IllegalStateException before onCreate binds the spinner and IllegalArgumentException unless
    // there are exactly two parts. A part that is not a number makes parseInt throw
    // NumberFormatException.
    public final int[] getSelectedResolution()
    {
        if (resolutionSpinner == null)
        {
            throw new IllegalStateException();
        }
        String[] strItem = ((String) resolutionSpinner.getSelectedItem()).split("x");
        if (strItem.length != 2)
        {
            throw new IllegalArgumentException();
        }
        return new int[]{Integer.parseInt(strItem[0]), Integer.parseInt(strItem[1])};
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Passes the shared editor together with every spinner whose choice should persist,
        // including the inherited ones, so the next onCreate can restore them.
        saveSpinnerChoices(prefsEditor, resolutionSpinner, frameRateSpinner, iframeIntervalSpinner, videoBitrateSpinner, audioBitrateSpinner, sampleRateSpinner, audioChannelSpinner, videoCodecSpinner, audioCodecSpinner, avcProfileSpinner, aacProfileSpinner, orientationSpinner, countdownSpinner);
        // Same key as the read in onCreate: the switch's resource entry name.
        prefsEditor.putBoolean(getResources().getResourceEntryName(withAudioSwitch.getId()), withAudioSwitch.isChecked());
        prefsEditor.apply();
        prefsEditor.commit();

    }

    // Returns null before onCreate has bound the spinner; after that it returns the selected item
    // as a String.
    public final String getSelectedVideoCodec()
    {
        NamedSpinner namedSpinner = this.videoCodecSpinner;
        if (namedSpinner == null)
        {
            return null;
        }
        return (String) namedSpinner.getSelectedItem();
    }

    // For each encoder it builds one text report: the name and supported types, then video details
    // only when getVideoCapabilities is non-null, then audio details only when
    // getAudioCapabilities is non-null. Profile-levels are listed only for "video/avc", while
    // color formats are listed for any video codec. Each report is handed to
    // AdCache.logLongMessage separately.
    public static void logCodecCapabilities(MediaCodecInfo[] codecInfoArr, String mime)
    {
        for (MediaCodecInfo codecInfoForType : codecInfoArr)
        {
            // 512 is only the starting capacity; the builder grows as the report gets longer.
            StringBuilder strBuilder = new StringBuilder(512);
            MediaCodecInfo.CodecCapabilities capabilities = codecInfoForType.getCapabilitiesForType(mime);
            strBuilder.append("Encoder '").append(codecInfoForType.getName()).append('\'');
            strBuilder.append("\n  supported : ").append(Arrays.toString(codecInfoForType.getSupportedTypes()));
            MediaCodecInfo.VideoCapabilities videoCaps = capabilities.getVideoCapabilities();
            if (videoCaps != null)
            {
                strBuilder.append("\n  Video capabilities:").append("\n  Widths: ").append(videoCaps.getSupportedWidths()).append("\n  Heights: ").append(videoCaps.getSupportedHeights()).append("\n  Frame Rates: ").append(videoCaps.getSupportedFrameRates()).append("\n  Bitrate: ").append(videoCaps.getBitrateRange());
                if ("video/avc".equals(mime))
                {
                    strBuilder.append("\n  Profile-levels: ");
                    for (MediaCodecInfo.CodecProfileLevel codecProfileLevel : capabilities.profileLevels)
                    {
                        strBuilder.append("\n  ").append(AdCache.describeLevel(codecProfileLevel));
                    }
                }
                strBuilder.append("\n  Color-formats: ");
                for (int color : capabilities.colorFormats)
                {
                    strBuilder.append("\n  ").append(AdCache.describeColorFormat(color));
                }
            }
            MediaCodecInfo.AudioCapabilities audioCaps = capabilities.getAudioCapabilities();
            if (audioCaps != null)
            {
                strBuilder.append("\n Audio capabilities:").append("\n Sample Rates: ").append(Arrays.toString(audioCaps.getSupportedSampleRates())).append("\n Bit Rates: ").append(audioCaps.getBitrateRange()).append("\n Max channels: ").append(audioCaps.getMaxInputChannelCount());
            }

            AdCache.logLongMessage("aaaaa", strBuilder.toString());

        }
    }

    // Shows the shimmer placeholder and hides the ad area, then either displays the cached ad at
    // once or builds a loader and requests a new ad. When a request succeeds, the listener stops
    // the shimmer, caches the ad and fills the ad view.
    public final void loadNativeAd(Activity context)
    {
        ShimmerFrameLayout shimmerFrameLayout;
        LinearLayout adViewLayout; // Dono ko yahan declare kiya
        shimmerFrameLayout = this.findViewById(R.id.shimmer_view_container);
        adViewLayout = this.findViewById(R.id.linear_ads_shows);

        shimmerFrameLayout.setVisibility(View.VISIBLE);
        adViewLayout.setVisibility(View.GONE);
        shimmerFrameLayout.startShimmer();

        // The cache is static, so an ad loaded once is shown again on later resumes without a new
        // request.
        if (AdCache.cachedAd == null) {
            String adUnitIdNative = AppConfig.nativeId;
            // Fails fast with the given message when context is null, before any loader is built.
            Preconditions.checkNotNull(context, "context cannot be null");
            AdsClient adsService = AdsEntryPoint.instance.client;
            AdapterCreator adapterCreator = new AdapterCreator();
            NativeAdLoaderBuilder adLoaderBuilder = new AdLoaderBuilderFactory(adsService, context, adUnitIdNative, adapterCreator).create(context, false);

            NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    Log.e("aaaaaa", "Loading: ");
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    adViewLayout.setVisibility(View.VISIBLE);

                    // The ad is cached before populateAdView, so later calls take the else branch
                    // below.
                    AdCache.cachedAd = nativeAd;
                    NativeAdView adView = findViewById(R.id.ad_view);
                    populateAdView(AdCache.cachedAd, adView);
                }
            };

            try {
                adLoaderBuilder.addNativeAdListener(new NativeAdListenerWrapper(nativeAdLoadedListener));
            } catch (RemoteException e) {
                Logger.warn("Failed to add google native ad listener", e);
            }

            AdListener adListener = new AdListener() {
                @Override
                public void onAdClicked() {
                    // Clearing the cache and calling loadNativeAd again makes the click fetch a
                    // fresh ad; the recursive call takes the request branch because the cache is
                    // now null.
                    AdCache.cachedAd = null;
                    shimmerFrameLayout.startShimmer();
                    shimmerFrameLayout.setVisibility(View.VISIBLE);
                    adViewLayout.setVisibility(View.GONE);
                    loadNativeAd(context);
                    Log.e("aaaaaa", "onAdClicked: ");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // On failure the cache stays empty and the placeholder remains visible, so the
                    // next onResume tries again.
                    AdCache.cachedAd = null;
                    shimmerFrameLayout.setVisibility(View.VISIBLE);
                    adViewLayout.setVisibility(View.GONE);
                    Log.e("aaaaaa", "onAdFailedToLoad: " + loadAdError);
                }

                @Override
                public void onAdLoaded() {
                }
            };

            try {
                adLoaderBuilder.setAdListener(new AdListenerWrapper(adListener));
            } catch (RemoteException e) {
                Logger.warn("Failed to set AdListener.", e);
            }

            AdLoader adLoader;
            try {
                // If building the loader throws, a loader from an empty NativeAdLoaderSetup is
                // used instead, so the load call below always has a loader to call.
                adLoader = new AdLoader(context, adLoaderBuilder.buildLoader(), AdRequestPreparer.instance);
            } catch (RemoteException e) {
                Logger.error("Failed to build AdLoader.", e);
                NativeAdLoaderSetup fallbackBuilder = new NativeAdLoaderSetup();
                adLoader = new AdLoader(context, new NativeAdLoader(fallbackBuilder), AdRequestPreparer.instance);
            }

            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequest adRequest = new AdRequest(builder);
            try {
                // The request is first prepared with the loader's context by its request preparer,
                // and the prepared request is what gets loaded.
                adLoader.loader.loadAd(adLoader.requestPreparer.prepare(adLoader.context, adRequest));
            } catch (RemoteException e) {
                Logger.error("Failed to load ad.", e);
            }

        } else {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            adViewLayout.setVisibility(View.VISIBLE);

            Log.e("aaaaaa", "Already Show...");
            NativeAdView adView = findViewById(R.id.ad_view);
            populateAdView(AdCache.cachedAd, adView);
        }
    }





    // Registers each asset view (media, headline, body, call to action, icon) with the
    // NativeAdView and fills it from the ad. setNativeAd comes last, after every asset view is
    // registered. The cast to LoadedNativeAd throws ClassCastException for any other NativeAd
    // type.
    public void populateAdView(NativeAd nativeAd, NativeAdView adView)
    {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // Media content is set only when a media view was found under R.id.ad_media.
        if (adView.getMediaView() != null)
        {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        LoadedNativeAd loadedAd = (LoadedNativeAd) nativeAd;

        // With no icon image the icon view is hidden; otherwise it shows the icon drawable and is
        // made visible again, which matters when the same view earlier showed an ad with no icon.
        if (loadedAd.iconImage == null)
        {
            adView.getIconView().setVisibility(View.GONE);
        }
        else
        {
            ((ImageView) adView.getIconView()).setImageDrawable(loadedAd.iconImage.icon);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    // Every resume calls loadNativeAd, which redisplays the cached ad or starts a new request.
    @Override
    public void onResume() {
        super.onResume();
        loadNativeAd(this);
    }

    public final void showToast(String message, Object... args)
    {
        // Called off the main thread, the call is posted to the UI thread, where the toast is made.
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            // Toasts are made and shown on the main thread
            runOnUiThread(() -> showToast(message, args));
            return;
        }
        // The message is formatted with Locale.US only when args are given, so showToast("Saved
        // %d", 3) shows "Saved 3", while a message with no args is shown as written, even if it
        // contains '%'.
        Toast toast = Toast.makeText(this, args.length != 0 ? String.format(Locale.US, message, args) : message, Toast.LENGTH_LONG);
        toast.show();
    }

 }
