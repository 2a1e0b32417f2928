package app.controlcenter.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.tools.controlcenterios.R;

import position.PositionState;

/**
 * The control centre's edge handle: a small window at the side that PositionState names (0 right,
 * 1 left, 2 bottom). Its touches go to ControlTouchListener, which opens the panel.
 */
public final class ControlOverlay {
    /**
     * The one who opens the panel from the handle's touches: ControlService.
     */
    public interface OverlayListener {
    }

    /**
     * The handle's view; null until the first attachView.
     */
    public static View containerView;
    public final Context context;
    public final WindowManager windowManager;
    public final PositionState positionState;
    public final OverlayListener listener;

    public ControlOverlay(Context context, WindowManager windowManager, PositionState positionState, OverlayListener listener) {
        this.context = context;
        this.windowManager = windowManager;
        this.positionState = positionState;
        this.listener = listener;
    }

    public void attachView() {
        containerView = LayoutInflater.from(context).inflate(R.layout.control_handle_view, null);
        containerView.setOnTouchListener(new ControlTouchListener(this));
        windowManager.addView(containerView, layoutHandle());
    }

    /**
     * Moves the handle to the side now stored and gives it the colour now stored.
     */
    public void refreshLayout() {
        if (containerView != null && containerView.getWindowToken() != null) {
            windowManager.updateViewLayout(containerView, layoutHandle());
        }
    }

    public static void hideContainerView() {
        if (containerView != null) {
            containerView.setVisibility(View.GONE);
        }
    }

    public static void showContainerView() {
        if (containerView != null) {
            containerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tints the handle with the stored colour and returns its window's layout at the stored side.
     */
    private WindowManager.LayoutParams layoutHandle() {
        containerView.getBackground().setColorFilter(PreferenceStore.instance.getHandlerColor(), PorterDuff.Mode.SRC_IN);
        Resources resources = context.getResources();
        int length = resources.getDimensionPixelSize(R.dimen.handle_length);
        int thickness = resources.getDimensionPixelSize(R.dimen.handle_thickness);
        // The same window type and flags as the panel: an overlay that takes no focus.
        int type = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        int position = positionState.getPosition();
        WindowManager.LayoutParams layoutParams;
        if (position == 2) {
            layoutParams = new WindowManager.LayoutParams(length, thickness, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else {
            layoutParams = new WindowManager.LayoutParams(thickness, length, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            layoutParams.gravity = (position == 1 ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL;
        }
        return layoutParams;
    }
}
