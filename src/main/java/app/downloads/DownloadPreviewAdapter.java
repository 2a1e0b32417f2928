/*
 * Fills a RecyclerView with one download_item_ru cell per DownloadItem of the given list, showing
 * each item's name and icon through DownloadItem.show. A tap on a cell sends an ACTION_VIEW intent
 * for the item's url.
 */
package app.downloads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tools.controlcenterios.R;

import java.util.List;

/**
 * The exit screen's grid of other apps; a tap opens the app's store page.
 */
public class DownloadPreviewAdapter extends RecyclerView.Adapter<DownloadPreviewAdapter.Holder> {
    public final Context context;
    public final List<DownloadItem> items;

    public DownloadPreviewAdapter(Context context, List<DownloadItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.download_item_ru, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The listener is set again on every bind, so a recycled cell opens the url of the item it
        // now shows, not the one it showed before.
        DownloadItem item = items.get(position);
        item.show(holder.itemView);
        holder.itemView.setOnClickListener(view -> {
            // When no app can handle the url, the exception is caught and the tap does nothing.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
            } catch (ActivityNotFoundException e) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
