package controlcenter.listeners;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import ads.ErrorLogger;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlservice.ControlService;

/**
 * Touch handler for the Wi-Fi tile. Below API 29 a tap toggles Wi-Fi and a hold of more than one
 * second opens Wi-Fi settings. From API 29 on, a tap opens settings when it is released.
 */
public class WifiTileTouchListener implements View.OnTouchListener {
    public final ControlService service;

    public WifiTileTouchListener(ControlService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // From Android 10 on, Wi-Fi can't be toggled directly, so the settings screen is opened instead
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            Intent panelIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
            // context. Only the release starts it, so a tap opens one settings screen.
            panelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                service.startActivity(panelIntent);
            }
        } else {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // Marks when the press started. The ACTION_MOVE branch compares against this time
                // to detect a hold.
                service.wifiPressTime = System.currentTimeMillis();
                // The tile, icon and top container grow over 150 ms as press feedback. ACTION_UP
                // scales them back to 1, unless a hold has already closed the panel.
                service.wifiContainer.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                service.wifiIcon.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                service.topLeftContainer.animate().scaleX(1.08f).scaleY(1.08f).setDuration(150).start();
            } else if (action == MotionEvent.ACTION_UP && service.wifiPressTime != Long.MAX_VALUE) {
                service.wifiContainer.animate().scaleX(1f).scaleY(1f).start();
                service.wifiIcon.animate().scaleX(1f).scaleY(1f).start();
                service.topLeftContainer.animate().scaleX(1f).scaleY(1f).start();
                // In airplane mode only a message is shown, and Wi-Fi is left unchanged.
                if (!ControlService.isAirplaneModeOn(service)) {
                    // The tile colour and text follow the state before the toggle. If Wi-Fi is
                    // enabled now, the tile shows the "off" look, because it is about to be
                    // switched off.
                    if (service.isWifiEnabled()) {
                        if (service.wifiContainer != null) {
                            service.wifiContainer.getBackground().setColorFilter(service.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                            service.statusText.setText(R.string.wifi_off);
                        }
                    } else if (service.wifiContainer != null) {
                        service.wifiContainer.getBackground().setColorFilter(service.getResources().getColor(R.color.icon_flash_on),
                                PorterDuff.Mode.OVERLAY);
                        service.statusText.setText(R.string.wifi_on);
                    }
                    // The label fades to alpha 0 over one second. End and cancel both restore
                    // alpha 1 and hide the label, so the next tap starts from an opaque label.
                    service.statusText.setVisibility(View.VISIBLE);
                    service.statusText.animate().alpha(0f).setDuration(1000).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            service.statusText.setAlpha(1f);
                            service.statusText.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            service.statusText.setAlpha(1f);
                            service.statusText.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).start();
                    // If the toggle fails, the error is logged and the tile colour and label
                    // already set stay as they are.
                    try {
                        WifiManager wifiManager = (WifiManager) service.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        if (wifiManager.isWifiEnabled()) {
                            wifiManager.setWifiEnabled(false);
                        } else {
                            wifiManager.setWifiEnabled(true);
                        }
                    } catch (Exception ex) {
                        ErrorLogger.logError(ex, new StringBuilder("dvdsssvv "), "aaaa");
                    }
                } else {
                    service.statusText.setText(R.string.can_not_wifi_since_air_plane);
                    service.statusText.setVisibility(View.VISIBLE);
                    service.statusText.animate().alpha(0f).setDuration(1000).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            service.statusText.setAlpha(1f);
                            service.statusText.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            service.statusText.setAlpha(1f);
                            service.statusText.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).start();
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                // A long press opens the Wi-Fi settings
                long tapTime = System.currentTimeMillis();
                long timeDx = tapTime - service.wifiPressTime;
                // The hold threshold is over 1000 ms since ACTION_DOWN. For example, a down at t=0
                // and a move at t=1200 opens settings. Long.MAX_VALUE then marks the hold as done,
                // so later moves and the release neither open settings again nor toggle Wi-Fi.
                if (timeDx > 1000) {
                    service.wifiPressTime = Long.MAX_VALUE;
                    service.hideControlView();
                    try {
                        Intent panelIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        panelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        service.startActivity(panelIntent);
                    } catch (Exception ex) {
                        ErrorLogger.logError(ex, new StringBuilder("erssaertyyu"), "aaaa");
                    }
                }
            }
        }
        // Consuming every event keeps the move and up events coming to this view after down.
        return true;
    }
}
