package app.downloads;

import android.content.Context;

import java.util.List;

/**
 * The more-apps screen's grid of the apps after the pager's first four: the same cells as the
 * exit screen's grid.
 */
public final class DownloadListAdapter extends DownloadPreviewAdapter {
    public DownloadListAdapter(Context context, List<DownloadItem> items) {
        super(context, items);
    }
}
