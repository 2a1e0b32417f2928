/*
 * One click listener class serves six screens. Each constructor pairs its screen with a fixed type
 * code from 0 to 5, and onClick switches on that code and casts target back to the class that
 * constructor took, so the branch and the cast always agree. Codes 0, 3 and 4 close screens. Code
 * 1 checks the feedback form and posts it with Volley. Code 2 builds and shows a colour picker
 * dialog for the handler colour. Code 5, the default branch, opens a link from AdCache when the
 * device is online.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.ColorWheelRendererBuilder;
import com.flask.colorpicker.builder.PositiveButtonClickListener;
import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;
import com.tools.controlcenterios.ExitActivity;
import com.tools.controlcenterios.FeedBackActivity;
import com.tools.controlcenterios.IOSHandlerSettingActivity;
import com.tools.controlcenterios.R;
import com.tools.controlcenterios.controlsettings.IOSCustomizedControlActivity;
import com.tools.controlcenterios.controlsettings.IOSMusicAppChoosenActivity;
import com.tools.controlcenterios.screennew.AdCache;

import app.downloads.MoreAppsFragment;
import app.dispatch.ReportCallback;

	public final class ActivityClickListener implements View.OnClickListener {
	    /**
	     * Branch selector set once by the constructor: 0 exit, 1 feedback, 2 handler colour, 3
	     * customised control, 4 music app choice, 5 more apps.
	     */
	    public final int type;
	    /**
	     * Held as Object; only the switch branch matching type casts it, so the cast cannot fail
	     * for any constructor shown.
	     */
	    public final Object target;

	    public ActivityClickListener(ExitActivity target) {
	        this.type = 0;
	        this.target = target;
	    }

	    public ActivityClickListener(FeedBackActivity target) {
	        this.type = 1;
	        this.target = target;
	    }

	    public ActivityClickListener(IOSHandlerSettingActivity target) {
	        this.type = 2;
	        this.target = target;
	    }

	    public ActivityClickListener(IOSCustomizedControlActivity target) {
	        this.type = 3;
	        this.target = target;
	    }

	    public ActivityClickListener(IOSMusicAppChoosenActivity target) {
	        this.type = 4;
	        this.target = target;
	    }

	    public ActivityClickListener(MoreAppsFragment target) {
	        this.type = 5;
	        this.target = target;
	    }

	    @Override
	    public final void onClick(View v) {
	        switch (type) {
	            case 0: {
	                Activity activity = (ExitActivity) target;
	                // finishAffinity closes this activity and every activity below it in the same
	                // task that shares its affinity, not just the exit screen.
	                activity.finishAffinity();
	                return;
	            }
	            case 1: {
	                FeedBackActivity activity = (FeedBackActivity) target;
	                Context applicationContext;
	                String message;
	                // The checks run in a fixed order. The first one that fails picks its message
	                // and falls through to the single Toast below, so only one message shows. For
	                // example, "abc" passes this non-empty test but fails the email pattern,
	                // giving "Enter Valid Email Address".
	                if (!activity.getMessageEditText().getText().toString().equals("")) {
	                    // The same messageEditText is read again here and validated as an email
	                    // address.
	                    String email = activity.getMessageEditText().getText().toString();
	                    if (email.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
	                        // A rating of 0.0F means no star was chosen. The three bars are
	                        // checked in the order user interface, experience, overall rate.
	                        if (activity.getUiRatingBar().getRating() != 0.0F) {
	                            if (activity.getExperienceRatingBar().getRating() != 0.0F) {
	                                if (activity.getRateRatingBar().getRating() != 0.0F) {
	                                    // ReportCallback receives the server response, and the
	                                    // shared ErrorLogListener only logs failures.
	                                    ReportCallback listener = new ReportCallback(activity);
	                                    ErrorLogListener errorListener = ErrorLogListener.instance;
	                                    FeedbackRequest request = new FeedbackRequest(activity, listener, errorListener);
	                                    // A new Volley request queue is created on each valid
	                                    // submit. FeedbackRequest reads the form fields only when
	                                    // Volley calls getParams.
	                                    com.android.volley.toolbox.Volley.newRequestQueue(activity).add(request);
	                                    return;
	                                }
	                                applicationContext = activity.getApplicationContext();
	                                message = "Please Give Rate Star";
	                            } else {
	                                applicationContext = activity.getApplicationContext();
	                                message = "Please Experience Rate Star";
	                            }
	                        } else {
	                            applicationContext = activity.getApplicationContext();
	                            message = "Please User Interface Rate Star";
	                        }
	                    } else {
	                        applicationContext = activity.getApplicationContext();
	                        message = "Enter Valid Email Address";
	                    }
	                } else {
	                    applicationContext = activity.getApplicationContext();
	                    message = "Please Enter Your Email";
	                }
	                // Every failed check reaches here with both applicationContext and message
	                // assigned; a valid form has already returned after queuing the request.
	                Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show();
	                return;
	            }
	            case 2: {
	                IOSHandlerSettingActivity activity = (IOSHandlerSettingActivity) target;
	                // The builder's fields are filled directly: title, initial colour, renderer,
	                // listeners and buttons. The picker view is then seeded and the two sliders
	                // are attached before the dialog is shown.
	                ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(activity);
	                String title = activity.getResources().getText(R.string.choose_color).toString();
	                builder.dialogBuilder.setTitle(title);
	                int currentColor = activity.preferences.getHandlerColor();
	                // Slot 0 of initialColor holds the saved handler colour; getStartOffset later
	                // chooses which slot to start from.
	                builder.initialColor[0] = currentColor;
	                ColorWheelRenderer renderer = ColorWheelRendererBuilder.getRenderer(1);
	                builder.colorPickerView.setRenderer(renderer);
	                builder.colorPickerView.setDensity(12);
	                HandlerColorChangeListener colorChangeListener = new HandlerColorChangeListener(activity);
	                // HandlerColorChangeListener is called with the activity on each colour change
	                // made in the picker view.
	                builder.colorPickerView.colorChangedListeners.add(colorChangeListener);
	                String okText = activity.getResources().getString(R.string.ok);
	                ArrayChoiceCallback selectedListener = new ArrayChoiceCallback();
	                // The OK button wraps the builder and an ArrayChoiceCallback, so the chosen
	                // colour is passed on only when OK is pressed.
	                builder.dialogBuilder.setPositiveButton(okText, new PositiveButtonClickListener(builder, selectedListener));
	                String cancelText = activity.getResources().getString(R.string.cancel);
	                NoOpDialogClickListener cancelListener = new NoOpDialogClickListener();
	                // Cancel gets a listener that does nothing, so the dialog simply closes and
	                // the saved colour stays as it was.
	                builder.dialogBuilder.setNegativeButton(cancelText, cancelListener);
	                Context context = builder.dialogBuilder.getContext();
	                ColorPickerView pickerView = builder.colorPickerView;
	                Integer[] initialColors = builder.initialColor;
	                int startOffset = builder.getStartOffset(initialColors);
	                pickerView.initialColors = initialColors;
	                pickerView.colorSelection = startOffset;
	                Integer startColor = initialColors[startOffset];
	                // A null slot falls back to -1, the int value of opaque white.
	                pickerView.setInitialColor(startColor == null ? -1 : startColor, true);
	                builder.colorPickerView.setShowBorder(true);
	                // Each slider spans the full width.
	                LinearLayout.LayoutParams lightnessParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
	                        ColorPickerDialogBuilder.getDimensionAsPx(context, R.dimen.default_slider_height));
	                // The lightness slider goes into pickerContainer and is linked to the picker
	                // view, then takes the same start colour as the picker.
	                builder.lightnessSlider = new LightnessSlider(context);
	                builder.lightnessSlider.setLayoutParams(lightnessParams);
	                builder.pickerContainer.addView(builder.lightnessSlider);
	                builder.colorPickerView.setLightnessSlider(builder.lightnessSlider);
	                builder.lightnessSlider.setColor(builder.getStartColor(builder.initialColor));
	                builder.lightnessSlider.setShowBorder(true);
	                LinearLayout.LayoutParams alphaParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
	                        ColorPickerDialogBuilder.getDimensionAsPx(context, R.dimen.default_slider_height));
	                // The alpha slider is added after the lightness slider, so it appears below it
	                // in the container.
	                builder.alphaSlider = new AlphaSlider(context);
	                builder.alphaSlider.setLayoutParams(alphaParams);
	                builder.pickerContainer.addView(builder.alphaSlider);
	                builder.colorPickerView.setAlphaSlider(builder.alphaSlider);
	                builder.alphaSlider.setColor(builder.getStartColor(builder.initialColor));
	                builder.alphaSlider.setShowBorder(true);
	                // The dialog is created only after both sliders are in the container, so they
	                // are part of the shown layout.
	                builder.dialogBuilder.create().show();
	                return;
	            }
	            case 3: {
	                Activity activity = (IOSCustomizedControlActivity) target;
	                activity.finish();
	                return;
	            }
	            case 4: {
	                Activity activity = (IOSMusicAppChoosenActivity) target;
	                activity.finish();
	                return;
	            }
	            default: {
	                // Only the type 5 constructor reaches this branch, because the other codes
	                // return above.
	                Fragment fragment = (MoreAppsFragment) target;
	                FragmentActivity activity = fragment.getActivity();
	                // Without a network, a toast is shown and no intent is started.
	                if (AppConfig.isNetworkAvailable(activity)) {
	                    try {
	                        // Takes the URL of the fourth AdCache.appList entry. Any exception
	                        // from the lookup, the parse or the launch is caught, and the click
	                        // then does nothing.
	                        Uri uri = Uri.parse(AdCache.appList.get(3).url);
	                        Intent intent = new Intent("android.intent.action.VIEW", uri);
	                        // The view intent is started in a new task, not on the fragment's
	                        // current back stack.
	                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                        fragment.startActivity(intent);
	                    } catch (Exception e) {
	                    }
	                } else {
	                    Toast.makeText(fragment.getActivity(), "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
	                }
	                return;
	            }
	        }
	    }
	}
