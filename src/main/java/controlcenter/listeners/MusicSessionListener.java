/*
 * Reacts to changes in the set of active media sessions. For each controller in the new list it
 * stores it as the service's media controller and registers the service's media callback on it. It
 * then sends a same-app local broadcast carrying the track title and artist from the controller's
 * metadata. After the loop the service holds the last controller in the list.
 */
package controlcenter.listeners;

import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;

import ads.ErrorLogger;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tools.controlcenterios.controlservice.DummyNotificationService;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// アクティブセッションごとに再生中の音楽情報（タイトル・アーティスト名）をブロードキャストする
public final class MusicSessionListener implements MediaSessionManager.OnActiveSessionsChangedListener {

    public final DummyNotificationService service;

    public MusicSessionListener(DummyNotificationService service) {
        this.service = service;
    }

    @Override
    public final void onActiveSessionsChanged(List list) {
        DummyNotificationService notificationService = service;
        int i = DummyNotificationService.defaultCode;
        Intrinsics.checkNotNullParameter(notificationService, "this$0");

        // A null list throws NullPointerException here, outside the try, so it is not logged.
        Intrinsics.checkNotNull(list);

        Iterator it = list.iterator();
        while (it.hasNext()) {
            MediaController next = (MediaController) it.next();
            notificationService.mediaController = next;// 音楽セッション現在値取得
            Intrinsics.checkNotNull(next);
            // The callback is registered before the metadata read, so it stays registered even if
            // that read fails below.
            next.registerCallback(notificationService.mediaCallback);

            try {
                // ローカルBroadcastManagerから同一アプリ内にBroadcastを送信
                Intent bIntent = new Intent();
                bIntent.setAction("com.notification.ios13.from.music.action.change.title");
                MediaController mController = next;// 再生中　の　MediaControllerコントローラオブジェクト取得

                MediaMetadata mMetaData = mController.getMetadata();//音楽タイトル　アーティスト名
                // A controller with no metadata throws here; the catch logs it and sends no
                // broadcast for that session, and the loop moves on.
                Intrinsics.checkNotNull(mMetaData);
                // getString gives null when the key is absent, so the extra can be null.
                String title = mMetaData.getString(MediaMetadata.METADATA_KEY_TITLE);
                bIntent.putExtra("music_title", title);

                MediaMetadata mMetaData2 = mController.getMetadata();
                Intrinsics.checkNotNull(mMetaData2);
                String artistName = mMetaData2.getString(MediaMetadata.METADATA_KEY_ARTIST);
                bIntent.putExtra("music_artist", artistName);

                LocalBroadcastManager.getInstance(notificationService).sendBroadcast(bIntent);

            } catch (Exception e) {
                ErrorLogger.logError(e, new StringBuilder("sfsefedgf"), "aaaa");
            }
        }
    }
}
