/*
 * A Runnable posted to a handler to act on the screenshot activity later;
 * ScreenshotAnimationListener posts it with action 1 to take the preview down once its scale-down
 * has played.
 */
package controlcenter.listeners;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.tools.controlcenterios.controlservice.IOSTakeScreenShotActivity;

import kotlin.jvm.internal.Intrinsics;

// action 0: アクティビティを終了 / それ以外: プレビュー画像を隠す
public final class ScreenshotUiRunnable implements Runnable {

    public final IOSTakeScreenShotActivity activity;
    public final int action;

    public ScreenshotUiRunnable(IOSTakeScreenShotActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Any action other than 0 takes the default branch, so 1 and 2 behave the same.
        switch (action) {
            case 0:
                IOSTakeScreenShotActivity finishingActivity = activity;
                Intrinsics.checkNotNullParameter(finishingActivity, "this$0");
                try {
                    finishingActivity.finish();
                    return;
                } catch (Exception e) {
                    Log.e("aaaa", Intrinsics.stringPlus("ffff", e.getMessage()));
                    return;
                }
            default:
                IOSTakeScreenShotActivity previewActivity = activity;
                Intrinsics.checkNotNullParameter(previewActivity, "this$0");
                // アニメーション終了から800ms後に実行される
                ImageView imageView = previewActivity.previewImage;
                // A null preview view throws NullPointerException here; unlike the finish branch,
                // nothing catches it.
                Intrinsics.checkNotNull(imageView);
                imageView.setVisibility(View.GONE);
                return;
        }
    }
}
