/*
 * Holds five unrelated callbacks in one class, picked by the constructor used. Two handle Volley
 * string replies whose JSON sets the ad ids and ad interval in static AppConfig fields. From the
 * main screen, the reply then starts native and interstitial ad loads. From the splash screen, it
 * loads an ad and moves on to the next screen. The other three serve event delivery: loading a
 * delivery context's events with their metadata from SQLite, loading them through the uploader's
 * store, and handing one finished value to two handlers in turn.
 */
package app.dispatch;

import ads.AppConfig;
import ads.InterstitialAds;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.tools.controlcenterios.MainActivity;
import com.tools.controlcenterios.PermissionActivity;
import com.tools.controlcenterios.SpleshActivity;

import cursors.EventRowReader;
import deferred.LazyValue;
import deferred.ValueProvider;
import event.DeliveryContext;
import event.Event;
import com.android.volley.Response;
import store.SimpleStoredEvent;
import store.SqlEventStore;
import store.StoredEvent;
import sync.SyncGuard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every interface method except onResponse casts target and argument without looking at kind, so
 * an instance must only be given to the interface its constructor was meant for; any other use
 * fails the cast with ClassCastException.
 */
public final class CompositeCallback implements SyncGuard.Section, SqlEventStore.Function, LazyValue.Handler, Response.Listener<String> {

    /**
     * Set only by the constructors; onResponse uses it to choose the main-screen handling (3) or
     * the splash handling (any other value, built as 4).
     */
    public final int kind;
    /**
     * Object the callback acts on: an activity, the main activity, the uploader, the SQL store or
     * the first handler, depending on the constructor.
     */
    public final Object target;
    /**
     * Second object: the splash, the activity used for toasts, the delivery context or the second
     * handler.
     */
    public final Object argument;

    /**
     * With "ads_status" present, "ads_second" must be an integer and "data" an object. A missing
     * one throws JSONException, which ends handling with a log line but keeps AppConfig values
     * already set; for example, a missing "data" leaves ad_interval_seconds updated.
     */
    @Override
    public void onResponse(String response) {
        switch (kind) {
            // Main-screen handling: the toast is shown on argument, while package lookups,
            // activity starts and ad loads go through target.
            case 3: {
                MainActivity mainActivity = (MainActivity) target;
                Activity activity = (Activity) argument;
                String content = (String) response;
                try {
                    JSONObject root = new JSONObject(content);
                    if (root.has("ads_status")) {
                        String adsStatus = root.getString("ads_status");
                        // getInt also accepts a numeric string such as "30"; a non-numeric value
                        // throws and skips everything below.
                        AppConfig.ad_interval_seconds = root.getInt("ads_second");
                        JSONObject data = root.getJSONObject("data");

                        // A non-empty redirect wins over ads_status. The user is sent to that
                        // package and every ad id, mediumRectangleId included, is emptied, while
                        // ads_loaded keeps its value.
                        if (data.has("redirect") && !data.getString("redirect").equals("")) {
                            Toast.makeText(activity, "Please use our updated Application.", Toast.LENGTH_SHORT).show();

                            String redirect = data.getString("redirect");
                            // Open the new app if it is installed, otherwise its store page
                            boolean installed = false;
                            // getApplicationInfo throws NameNotFoundException when the package is
                            // absent, which leaves installed false.
                            try {
                                PackageManager packageManager = mainActivity.getPackageManager();
                                packageManager.getApplicationInfo(redirect, 0);
                                installed = true;
                            } catch (PackageManager.NameNotFoundException e) {
                            }

                            mainActivity.startActivity(installed
                                    ? mainActivity.getPackageManager().getLaunchIntentForPackage(data.getString("redirect")) :
                                    new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + data.getString("redirect"))));
                            AppConfig.interstitialSplashId = "";
                            AppConfig.appOpenId = "";
                            AppConfig.appOpenSplashId = "";
                            AppConfig.nativeId = "";
                            AppConfig.nativeBannerId = "";
                            AppConfig.interstitialId = "";
                            AppConfig.interstitialBackId = "";
                            AppConfig.bannerId = "";
                            AppConfig.mediumRectangleId = "";
                        } else if (adsStatus.equals("on")) {
                            if (data.has("google_banner")) {
                                String bannerId = data.getString("google_banner");
                                if (!bannerId.equals("")) AppConfig.bannerId = bannerId;
                            }
                            if (data.has("google_interstitial")) {
                                String interId = data.getString("google_interstitial");
                                if (!interId.equals("")) AppConfig.interstitialId = interId;
                            }
                            if (data.has("google_app_open_splash")) {
                                String openId = data.getString("google_app_open_splash");
                                if (!openId.equals("")) AppConfig.appOpenSplashId = openId;
                            }
                            if (data.has("google_native")) {
                                String nativeId = data.getString("google_native");
                                if (!nativeId.equals("")) AppConfig.nativeId = nativeId;
                            }
                            // The value is read but not kept, and the log line holds fixed text
                            // rather than the value.
                            if (data.has("more_apps")) {
                                data.getString("more_apps");
                                Log.e("aaaaa", "onResponse: $more_apps");
                            }
                            if (data.has("ads_click")) {
                                String adsClick = data.getString("ads_click");
                                Log.e("aaaaa", "onResponse: $ads_click");
                                // The value is only parsed, not stored; one that is not a number
                                // is passed over, so the ids after it are read and the ads load
                                try {
                                    Integer.parseInt(adsClick);
                                    Integer.parseInt(adsClick);
                                } catch (NumberFormatException e) {
                                }
                            }
                            if (data.has("google_interstitial_splash")) {
                                String interSplashId = data.getString("google_interstitial_splash");
                                if (!interSplashId.equals("")) AppConfig.interstitialSplashId = interSplashId;
                            }
                            if (data.has("google_native_banner")) {
                                String nativeBannerId = data.getString("google_native_banner");
                                if (!nativeBannerId.equals("")) AppConfig.nativeBannerId = nativeBannerId;
                            }
                            if (data.has("google_app_open")) {
                                String openId = data.getString("google_app_open");
                                if (!openId.equals("")) AppConfig.appOpenId = openId;
                            }
                            if (data.has("google_interstitial_back")) {
                                String backId = data.getString("google_interstitial_back");
                                if (!backId.equals("")) AppConfig.interstitialBackId = backId;
                            }

                            Log.e("ads", "google_native : " + AppConfig.nativeId);
                            Log.e("ads", "google_banner : " + AppConfig.bannerId);
                            Log.e("ads", "google_interstitial_splash : " + AppConfig.interstitialSplashId);
                            Log.e("ads", "google_interstitial : " + AppConfig.interstitialId);
                            Log.e("ads", "google_interstitial_back : " + AppConfig.interstitialBackId);
                            Log.e("ads", "google_native_banner : " + AppConfig.nativeBannerId);
                            Log.e("ads", "google_app_open : " + AppConfig.appOpenId);

                            // loadNativeAd runs only while ads_loaded is false, and ads_loaded
                            // becomes true right after. A later "on" reply therefore skips it, as
                            // does a reply arriving after the splash handling has set the flag.
                            // The interstitial is requested whenever InterstitialAds holds none.
                            if (!AppConfig.ads_loaded) {
                                mainActivity.loadNativeAd(mainActivity);
                            }
                            if (InterstitialAds.interstitial == null) {
                                InterstitialAds.load(mainActivity);
                            }
                            AppConfig.ads_loaded = true;
                        } else {
                            if (!AppConfig.ads_loaded) {
                                mainActivity.loadNativeAd(mainActivity);
                            }
                            if (InterstitialAds.interstitial == null) {
                                InterstitialAds.load(mainActivity);
                            }

                            AppConfig.nativeId = "";
                            AppConfig.bannerId = "";
                            AppConfig.appOpenSplashId = "";
                            AppConfig.interstitialId = "";
                            AppConfig.interstitialSplashId = "";
                            AppConfig.interstitialBackId = "";
                            AppConfig.nativeBannerId = "";
                            AppConfig.appOpenId = "";
                        }
                    } else {
                        // Without "ads_status", every ID is emptied, including mediumRectangleId,
                        // and interstitialShowing is reset. No ad load is started.
                        AppConfig.nativeId = "";
                        AppConfig.bannerId = "";
                        AppConfig.appOpenSplashId = "";
                        AppConfig.interstitialId = "";
                        AppConfig.interstitialSplashId = "";
                        AppConfig.interstitialBackId = "";
                        AppConfig.nativeBannerId = "";
                        AppConfig.appOpenId = "";
                        AppConfig.mediumRectangleId = "";
                        AppConfig.interstitialShowing = false;
                    }
                } catch (JSONException e) {
                    Log.e("aaaaa", "onResponse:aa " + e.getMessage());
                }
                return;
            }

            // Splash handling, built as kind 4: target shows the toast, and argument, the splash,
            // does the package lookups, ad loading and navigation.
            default: {
                Activity activity = (Activity) target;
                SpleshActivity splash = (SpleshActivity) argument;

                try {
                    JSONObject root = new JSONObject((String) response);
                    if (root.has("ads_status")) {
                        String adsStatus = root.getString("ads_status");
                        AppConfig.ad_interval_seconds = root.getInt("ads_second");
                        JSONObject data = root.getJSONObject("data");
                        // Set for every reply that carries ads_status and a data object, whatever
                        // the redirect or status; the main-screen handling sets it only for status
                        // "on".
                        AppConfig.ads_loaded = true;
                        Log.e("online_____", "onResponse: " + adsStatus);

                        // As on the main screen, a redirect wins over the status. This path calls
                        // neither loadAdThenNavigate nor startActivity for the next screen of this
                        // app.
                        if (data.has("redirect") && !Objects.equals(data.getString("redirect"), "")) {
                            Toast.makeText(activity, "Please use our updated Application.", Toast.LENGTH_SHORT).show();

                            String redirect = data.getString("redirect");
                            // Open the new app if it is installed, otherwise its store page
                            boolean installed = false;
                            try {
                                PackageManager packageManager = splash.getPackageManager();
                                packageManager.getApplicationInfo(redirect, 0);
                                installed = true;
                            } catch (PackageManager.NameNotFoundException e) {
                            }

                            splash.startActivity(installed
                                    ? splash.getPackageManager().getLaunchIntentForPackage(data.getString("redirect")) :
                                    new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + data.getString("redirect"))));
                            AppConfig.nativeId = "";
                            AppConfig.bannerId = "";
                            AppConfig.interstitialSplashId = "";
                            AppConfig.interstitialId = "";
                            AppConfig.nativeBannerId = "";
                            AppConfig.appOpenId = "";
                            AppConfig.interstitialBackId = "";
                            AppConfig.appOpenSplashId = "";
                            AppConfig.mediumRectangleId = "";
                        } else if (Objects.equals(adsStatus, "on")) {
                            if (data.has("google_banner")) {
                                String bannerId = data.getString("google_banner");
                                if (!Objects.equals(bannerId, "")){
                                    AppConfig.bannerId = bannerId;
                                }
                            }
                            if (data.has("google_mediam_rectengle")) {
                                String mediumRect = data.getString("google_mediam_rectengle");
                                if (!Objects.equals(mediumRect, "")) {
                                    AppConfig.mediumRectangleId = mediumRect;
                                }
                            }
                            if (data.has("google_interstitial")) {
                                String interId = data.getString("google_interstitial");
                                if (!Objects.equals(interId, "")) {
                                    AppConfig.interstitialId = interId;
                                }
                            }
                            if (data.has("google_native")) {
                                String nativeId = data.getString("google_native");
                                if (!Objects.equals(nativeId, "")) {
                                    AppConfig.nativeId = nativeId;
                                }
                            }
                            if (data.has("google_app_open_splash")) {
                                String openId = data.getString("google_app_open_splash");
                                if (!Objects.equals(openId, "")) {
                                    AppConfig.appOpenSplashId = openId;
                                }
                            }
                            if (data.has("google_interstitial_back")) {
                                String backId = data.getString("google_interstitial_back");
                                if (!Objects.equals(backId, "")) {
                                    AppConfig.interstitialBackId = backId;
                                }
                            }
                            // Unlike the other keys, this id is assigned even when empty, so
                            // {"google_interstitial_splash": ""} clears a value set earlier.
                            if (data.has("google_interstitial_splash")) {
                                String interSplashId = data.getString("google_interstitial_splash");
                                Log.e("aaaaa", "onResponse: " + interSplashId);
                                AppConfig.interstitialSplashId = interSplashId;
                            }
                            if (data.has("more_apps")) {
                                String moreApps = data.getString("more_apps");
                                Log.e("aaaaa", "onResponse: " + moreApps);
                            }
                            if (data.has("ads_click")) {
                                String adsClick = data.getString("ads_click");
                                Log.e("aaaaa", "onResponse: " + adsClick);
                                // The value is only parsed, not stored; one that is not a number
                                // is passed over, so the ids after it are read and the splash goes on
                                try {
                                    Integer.parseInt(adsClick);
                                    Integer.parseInt(adsClick);
                                } catch (NumberFormatException e) {
                                }
                            }
                            if (data.has("google_native_banner")) {
                                String nativeBannerId = data.getString("google_native_banner");
                                if (!Objects.equals(nativeBannerId, "")) {
                                    AppConfig.nativeBannerId = nativeBannerId;
                                }
                            }
                            if (data.has("google_app_open")) {
                                String openId = data.getString("google_app_open");
                                if (!Objects.equals(openId, "")) {
                                    AppConfig.appOpenId = openId;
                                }
                            }
                            if (data.has("google_interstitial_back")) {
                                String backId = data.getString("google_interstitial_back");
                                if (!Objects.equals(backId, "")) {
                                    AppConfig.interstitialBackId = backId;
                                }
                            }

                            // Only the interstitial is requested on this path; no native ad load
                            // is started.
                            if (InterstitialAds.interstitial == null) {
                                InterstitialAds.load(splash);
                            }

                            Log.e("aaaaa", "google_native: " + AppConfig.nativeId);
                            Log.e("aaaaa", "google_banner: " + AppConfig.bannerId);
                            Log.e("aaaaa", "google_app_open_splash: " + AppConfig.appOpenSplashId);
                            Log.e("aaaaa", "google_interstitial: " + AppConfig.interstitialId);
                            Log.e("aaaaa", "google_interstitial_splash: " + AppConfig.interstitialSplashId);
                            Log.e("aaaaa", "google_interstitial_back: " + AppConfig.interstitialBackId);
                            Log.e("aaaaa", "google_native_banner: " + AppConfig.nativeBannerId);
                            Log.e("aaaaa", "google_app_open: " + AppConfig.appOpenId);

                            // Called after every id has been assigned, so any id it reads from
                            // AppConfig comes from this reply.
                            splash.loadAdThenNavigate();
                            splash.loadingAnimationView.setVisibility(View.VISIBLE);
                            splash.loadingProgressView.setVisibility(View.GONE);
                        } else {
                            splash.loadingProgressView.setVisibility(View.VISIBLE);
                            splash.loadingAnimationView.setVisibility(View.GONE);
                            splash.loadingProgressView.setVisibility(View.VISIBLE);
                            AppConfig.nativeId = "";
                            AppConfig.bannerId = "";
                            AppConfig.appOpenSplashId = "";
                            AppConfig.interstitialId = "";
                            AppConfig.interstitialSplashId = "";
                            AppConfig.interstitialBackId = "";
                            AppConfig.nativeBannerId = "";
                            AppConfig.appOpenId = "";
                            splash.loadAdThenNavigate();
                        }
                    } else {
                        AppConfig.nativeId = "";
                        AppConfig.bannerId = "";
                        AppConfig.interstitialSplashId = "";
                        AppConfig.interstitialId = "";
                        AppConfig.nativeBannerId = "";
                        AppConfig.appOpenId = "";
                        AppConfig.interstitialBackId = "";
                        AppConfig.appOpenSplashId = "";
                        AppConfig.mediumRectangleId = "";
                        AppConfig.interstitialShowing = false;
                        // The next activity is started only while the splash is at least STARTED.
                        // A response that arrives after the splash has gone to the background
                        // opens it when the splash resumes.
                        if (splash.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            Log.e("aaaaaaa", "inactivity: 6");
                            splash.startActivity((splash.hasPermission(Manifest.permission.CAMERA) && splash.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && splash.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && splash.hasPermission(Manifest.permission.READ_PHONE_STATE) && splash.hasPermission(Manifest.permission.READ_CONTACTS) && splash.hasPermission(Manifest.permission.WRITE_CONTACTS) && splash.hasPermission(Manifest.permission.CALL_PHONE)) ? new Intent(splash, MainActivity.class) : new Intent(splash, PermissionActivity.class));
                        } else {
                            splash.navigateOnResume = true;
                        }
                    }
                } catch (JSONException e) {
                    Log.e("aaaaa", "JSONException: " + e.getMessage());
                }
                return;
            }
        }
    }

    /**
     * Runs with the SQLite database passed in by the store. It finds the context's row id, then
     * reads at most the configured batch size of that context's events. Their metadata is loaded
     * with one query and merged into the matching events. When no context id is found, the event
     * query is skipped and an empty list is returned after the metadata query.
     */
    @Override
    public Object apply(Object connection) {
        DeliveryContext transportContext = (DeliveryContext) argument;
        SqlEventStore store = (SqlEventStore) target;
        ArrayList<StoredEvent> events = new ArrayList<>();
        Long contextId = store.findContextId((SQLiteDatabase) connection, transportContext);

        if (contextId != null) {
            // The limit is passed as a string, so a batch size of 200 returns at most 200 rows.
            // The events list is handed to EventRowReader and is read below as the loaded events.
            SqlEventStore.withCursor(((SQLiteDatabase) connection).query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(store.config.getLoadBatchSize())), new EventRowReader(store, events, transportContext));
        }

        HashMap<Long, Set<SqlEventStore.Metadata>> metadataMap = new HashMap<>();
        // The id list is built by hand: ids 5 and 9 give "event_id IN (5,9)", with no comma after
        // the last id. With no events the clause is "event_id IN ()", which SQLite accepts and
        // which matches no row.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            sb.append(events.get(i).getId());
            if (i < events.size() - 1) sb.append(',');
        }
        sb.append(')');
        // metadataMap is handed to MetadataRowReader, and the loop below reads it keyed by event
        // id.
        SqlEventStore.withCursor(((SQLiteDatabase) connection).query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new MetadataRowReader(metadataMap));

        // Only events that have metadata are rebuilt, and they are replaced in place through the
        // iterator so order and ids stay as loaded. Each builder starts from the stored event and
        // adds every name/value pair found for it.
        ListIterator<StoredEvent> it = events.listIterator();
        while (it.hasNext()) {
            StoredEvent current = it.next();
            if (metadataMap.containsKey(current.getId())) {
                Event.Builder builder = current.getEvent().toBuilder();
                for (SqlEventStore.Metadata item : metadataMap.get(current.getId())) {
                    builder.addMetadata(item.name, item.value);
                }
                it.set(new SimpleStoredEvent(current.getId(), current.getContext(), builder.build()));
            }
        }
        return events;
    }

    @Override
    public void onComplete(ValueProvider task) {
        LazyValue.Handler resultTask = (LazyValue.Handler) target;
        LazyValue.Handler completionSource = (LazyValue.Handler) argument;
        resultTask.onComplete(task);
        completionSource.onComplete(task);
    }

    @Override
    public Object execute() {
        DeliveryContext transportContext = (DeliveryContext) argument;
        EventUploader uploader = (EventUploader) target;
        return uploader.eventStore.loadEvents(transportContext);
    }

    /**
     * Each constructor fixes kind: 4 and 3 serve onResponse, 0 serves execute, 1 serves apply
     * and 2 serves onComplete.
     */
    public CompositeCallback(Activity target, SpleshActivity argument) {
        this.kind = 4;
        this.target = target;
        this.argument = argument;
    }

    public CompositeCallback(MainActivity target, Activity argument) {
        this.kind = 3;
        this.target = target;
        this.argument = argument;
    }

    public CompositeCallback(EventUploader target, DeliveryContext argument) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
    }

    public CompositeCallback(SqlEventStore target, DeliveryContext argument) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
    }

    public CompositeCallback(LazyValue.Handler target, LazyValue.Handler argument) {
        this.kind = 2;
        this.target = target;
        this.argument = argument;
    }
}
