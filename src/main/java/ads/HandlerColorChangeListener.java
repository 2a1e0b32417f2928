package ads;

import com.flask.colorpicker.OnColorChangedListener;
import com.tools.controlcenterios.IOSHandlerSettingActivity;
import com.tools.controlcenterios.R;

/**
 * Stores each colour the picker's wheel or sliders pick as the handle colour and shows it on the
 * settings screen.
 */
public final class HandlerColorChangeListener implements OnColorChangedListener {
    public final IOSHandlerSettingActivity activity;

    public HandlerColorChangeListener(IOSHandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int color) {
        activity.preferences.setHandlerColor(color);
        activity.findViewById(R.id.viewHandlerColor).setBackgroundColor(color);
    }
}
