/*
 * Turns touch events on the view this listener is attached to into a drag that reveals the control
 * panel, keeping all state on the ControlService registered as the overlay's listener. A press may
 * vibrate, and the first move of a gesture inflates and shows the panel. Later moves make one edge
 * of the panel follow the finger while the wallpaper's alpha tracks the same coordinate. Release
 * or cancel either hides the panel after a very short press, or passes its on-screen position to a
 * bounce animation and fades the wallpaper in. The value from positionState decides whether x or y
 * drives the drag and which bounce method settles it.
 */
package app.controlcenter.overlay;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.tools.controlcenterios.controlservice.ControlService;

import controlcenter.listeners.DelayedEnableRunnable;

/*
    This listener controls the events on container element
*/
// touch listener for control center
public final class ControlTouchListener implements android.view.View.OnTouchListener {
    /**
     * Overlay whose listener field is read on every event; while that field is null nothing is
     * handled and events are not consumed.
     */
    public final ControlOverlay controlCenter;

    /**
     * Returns true, consuming the event, whenever the overlay has a listener, even when
     * handleTouchEnabled causes all handling to be skipped; returns false only when no listener is
     * set.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean isListenerFirePossible = false;
        if (this.controlCenter.listener != null) {
            isListenerFirePossible = true;
            ControlOverlay.OverlayListener viewListener = this.controlCenter.listener;
            // The listener must be a ControlService, since every timer, flag and view used below
            // lives there.
            ControlService controlService = (ControlService) viewListener;
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Only presses are timed, so lastEventTime holds the time of the latest
                // ACTION_DOWN, which the release and cancel branches measure against.
                long currentTimeMillis = System.currentTimeMillis();
                // Two presses within 1000 ms turn handleTouchEnabled off, so this and later events
                // are ignored until DelayedEnableRunnable runs 1000 ms later.
                if (currentTimeMillis - controlService.lastEventTime <= 1000L) {
                    controlService.handleTouchEnabled = false;
                    // The flag is cleared before the check below, so the second quick press is
                    // itself skipped, vibration included. Handler() binds to the calling thread's
                    // looper, here the thread that delivers touch events.
                    new Handler().postDelayed(new DelayedEnableRunnable(controlService), 1000L);
                }
                // Updated even for a press that just disabled handling, so a third press within
                // 1000 ms of the second disables handling again.
                controlService.lastEventTime = currentTimeMillis;
            }
            // While false, every action is ignored, so the panel is neither shown nor settled
            // until DelayedEnableRunnable sets the flag back.
            if (controlService.handleTouchEnabled) {
                // positions 0 and 1 drag the panel horizontally, any other position vertically
                int windowPosition = controlService.positionState.getPosition();
                if (windowPosition == 0) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Vibrator vibrator = (Vibrator) controlService.getSystemService("vibrator");
                            SharedPreferences sp = controlService.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE);
                            // The vibration preference defaults to true, so a press vibrates
                            // unless it was stored as false, and only on devices that report a
                            // vibrator.
                            if (sp.getBoolean("com.notification.ios13.center.controlcenter.vibration.enable", true) && vibrator.hasVibrator()) {
                                // VibrationEffect exists from API 26 (O); there a 100 ms one-shot
                                // at amplitude 25 is used, while older releases get the plain 500
                                // ms vibrate call.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    vibrator.vibrate(VibrationEffect.createOneShot(100L, 25));
                                } else {
                                    vibrator.vibrate(500L);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // awaitingFirstMove is true only before the first move of a gesture, so
                            // the panel is inflated and shown once per drag; release and cancel set
                            // it back.
                            if (controlService.awaitingFirstMove) {
                                // The panel is inflated and shown before it has a position; the
                                // layoutReady check below keeps moves from placing it until its
                                // view is ready.
                                controlService.setupControlView((LayoutInflater) controlService.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                                controlService.showControlView();
                                controlService.awaitingFirstMove = false;
                            }
                            // With screenWidth 1080, rawX 810 gives (1 - 0.75) * 2 = 0.5 and rawX
                            // 540 gives 1.0, so the wallpaper grows more opaque as the finger
                            // moves left, reaching 1.0 at mid-screen.
                            controlService.wallpaperView.setAlpha((1.0f - motionEvent.getRawX() / ControlService.screenWidth) * 2.0f);
                            // Until layoutReady is set and rootView exists, moves only change the
                            // wallpaper alpha.
                            if (controlService.layoutReady) {
                                View rootView = controlService.rootView;
                                if (rootView != null) {
                                    // The panel's left edge follows the finger.
                                    rootView.setX(motionEvent.getRawX());
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // Re-armed before settling, so the next gesture inflates and shows the
                            // panel again even if the settling below throws.
                            controlService.awaitingFirstMove = true;
                            // Measured from the last press: a release under 50 ms after it counts
                            // as a tap and hides the panel, if shown, with no bounce or fade.
                            if (System.currentTimeMillis() - controlService.lastEventTime < 50L) {
                                if (controlService.controlShown) {
                                    controlService.hideControlView();
                                }
                            } else {
                                try {
                                    int[] sources = new int[2];
                                    // getLocationOnScreen writes x at index 0 and y at index 1; a
                                    // null rootView, as when no move inflated the panel, throws
                                    // and takes the catch path.
                                    controlService.rootView.getLocationOnScreen(sources);
                                    int x = sources[0];
                                    int y = sources[1];
                                    // Only x is passed, to bounceXOpposite here, whereas position
                                    // 1 settles through bounceX.
                                    controlService.bounceXOpposite(x);
                                    controlService.fadeInWallpaper();
                                } catch (Exception e) {
                                    // Any failure while settling falls back to showing the
                                    // container view and logging the message.
                                    ControlOverlay.showContainerView();
                                    Log.e("aaaa", "saftrjtyhj" + e.getMessage());
                                }
                            }
                            break;
                        // Cancel is treated like release so an interrupted drag still settles and
                        // re-arms awaitingFirstMove.
                        case MotionEvent.ACTION_CANCEL:
                            controlService.awaitingFirstMove = true;
                            if (System.currentTimeMillis() - controlService.lastEventTime < 50L) {
                                if (controlService.controlShown) {
                                    controlService.hideControlView();
                                }
                            } else {
                                try {
                                    int[] sources = new int[2];
                                    controlService.rootView.getLocationOnScreen(sources);
                                    int x = sources[0];
                                    int y = sources[1];
                                    controlService.bounceXOpposite(x);
                                    controlService.fadeInWallpaper();
                                } catch (Exception e) {
                                    ControlOverlay.showContainerView();
                                    Log.e("aaaa", "sdgerg" + e.getMessage());
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } else if (windowPosition == 1) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            Vibrator vibrator = (Vibrator) controlService.getSystemService("vibrator");
                            SharedPreferences sharedPreferences = controlService.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE);
                            if (sharedPreferences.getBoolean("com.notification.ios13.center.controlcenter.vibration.enable", true) && vibrator.hasVibrator()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    vibrator.vibrate(VibrationEffect.createOneShot(100L, 25));
                                } else {
                                    vibrator.vibrate(500L);
                                }
                            }
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                                if (controlService.awaitingFirstMove) {
                                    controlService.setupControlView((LayoutInflater) controlService.getSystemService("layout_inflater"));
                                    controlService.showControlView();
                                    controlService.awaitingFirstMove = false;
                                }
                                // Mirror of the position 0 formula: with screenWidth 1080, rawX
                                // 270 gives 0.5 and rawX 540 gives 1.0, so opacity rises as the
                                // finger moves right.
                                controlService.wallpaperView.setAlpha(2.0f * motionEvent.getRawX() / ((float) ControlService.screenWidth));
                                if (controlService.layoutReady && controlService.rootView != null) {
                                    // Subtracting the width makes the panel's right edge follow
                                    // the finger: a 300 px wide panel at rawX 700 is placed at x
                                    // 400.
                                    controlService.rootView.setX(motionEvent.getRawX() - ((float) controlService.rootView.getWidth()));
                                }
                                break;
                        }
                        case MotionEvent.ACTION_UP: {
                                // Same tap test as position 0: under 50 ms since the press only
                                // hides a shown panel.
                                controlService.awaitingFirstMove = true;
                                if (System.currentTimeMillis() - controlService.lastEventTime < 50L) {
                                    if (controlService.controlShown) {
                                        controlService.hideControlView();
                                    }
                                } else {
                                    try {
                                        int[] sources = new int[2];
                                        controlService.rootView.getLocationOnScreen(sources);
                                        int x = sources[0];
                                        int y = sources[1];
                                        // bounceX receives the panel's left-edge screen x after
                                        // the drag.
                                        controlService.bounceX(x);
                                        controlService.fadeInWallpaper();
                                    } catch (Exception e) {
                                        Log.e("aaaa", "bvbcbfg" + e.getMessage());
                                        ControlOverlay.showContainerView();
                                    }
                                }
                                break;
                        }
                        case MotionEvent.ACTION_CANCEL: {
                                // Cancel settles exactly like release so an interrupted drag still
                                // ends in a bounce or a hide.
                                controlService.awaitingFirstMove = true;
                                if (System.currentTimeMillis() - controlService.lastEventTime < 50L) {
                                    if (controlService.controlShown) {
                                        controlService.hideControlView();
                                    }
                                } else {
                                    try {
                                        int[] sources = new int[2];
                                        controlService.rootView.getLocationOnScreen(sources);
                                        int x = sources[0];
                                        int y = sources[1];
                                        controlService.bounceX(x);
                                        controlService.fadeInWallpaper();
                                    } catch (Exception e) {
                                        Log.e("aaaa", "v cffdfdf" + e.getMessage());
                                        ControlOverlay.showContainerView();
                                    }
                                }
                                break;
                        }
                    }
                } else {
                    // Any position other than 0 or 1 drags vertically.
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Vibrator vibrator = (Vibrator) controlService.getSystemService("vibrator");
                            SharedPreferences sharedPreferences = controlService.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE);
                            if (sharedPreferences.getBoolean("com.notification.ios13.center.controlcenter.vibration.enable", true) && vibrator.hasVibrator()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    vibrator.vibrate(VibrationEffect.createOneShot(100L, 25));
                                } else {
                                    vibrator.vibrate(500L);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (controlService.awaitingFirstMove) {
                                controlService.setupControlView((LayoutInflater) controlService.getSystemService("layout_inflater"));
                                controlService.showControlView();
                                controlService.awaitingFirstMove = false;
                            }
                            // With screenHeight 2000, rawY 1500 gives 2 * (1 - 0.75) = 0.5 and
                            // rawY 1000 gives 1.0, so the wallpaper is most opaque nearer the top.
                            controlService.wallpaperView.setAlpha(2.0f * (1.0f - (motionEvent.getRawY() / ControlService.screenHeight)));
                            if (controlService.layoutReady && controlService.rootView != null) {
                                // The panel's top edge follows the finger.
                                controlService.rootView.setY(motionEvent.getRawY());
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            controlService.awaitingFirstMove = true;
                            if (System.currentTimeMillis() - controlService.lastEventTime < 50L) {
                                if (controlService.controlShown) {
                                    controlService.hideControlView();
                                }
                            } else {
                                try {
                                    int[] sources = new int[2];
                                    controlService.rootView.getLocationOnScreen(sources);
                                    int x = sources[0];
                                    int y = sources[1];
                                    // Only the y coordinate drives the vertical bounce.
                                    controlService.bounceY(y);
                                    controlService.fadeInWallpaper();
                                } catch (Exception e) {
                                    Log.e("aaaa", "cvvsdfv " + e.getMessage());
                                    ControlOverlay.showContainerView();
                                }
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            controlService.awaitingFirstMove = true;
                            if (System.currentTimeMillis() - controlService.lastEventTime < 50L) {
                                if (controlService.controlShown) {
                                    controlService.hideControlView();
                                }
                            } else {
                                try {
                                    int[] sources = new int[2];
                                    controlService.rootView.getLocationOnScreen(sources);
                                    int x = sources[0];
                                    // As in release, only y from the location array is passed to
                                    // bounceY.
                                    controlService.bounceY(sources[1]);
                                    controlService.fadeInWallpaper();
                                } catch (Exception e) {
                                    Log.e("aaaa", "dsdddd " + e.getMessage());
                                    ControlOverlay.showContainerView();
                                }
                            }
                            break;
                    }
                }
            }
        }
        // true consumes the event so the rest of the gesture keeps arriving; false on ACTION_DOWN
        // makes Android stop sending that gesture's later actions to this listener.
        return isListenerFirePossible;
    }

    /**
     * The listener is read from the overlay at each event, so it may be set or replaced after this
     * listener is created.
     */
    public ControlTouchListener(ControlOverlay controlCenter) {
        this.controlCenter = controlCenter;
    }
}
