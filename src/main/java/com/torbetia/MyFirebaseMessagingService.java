/*
 * Turns each incoming message into a system notification, but only for a logged-in user. The title
 * and body come from the data payload first and fall back to the notification payload. The other
 * data fields travel as intent extras. A counter stored in AppPreferences gives each notification
 * its own id. Nothing is shown when AppPreferences.isLogin reports no login.
 */
package com.torbetia;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import java.util.Map;

/**
 * Receives the school's push messages: shows each message as a notification that opens the app's
 * launcher (LoginActivity) with the message's type, ids, sender and body. The FCM token reaches the
 * school from the parent's home, which keeps the one it sent (AppPreferences.getFcm).
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The same id is used both to create the channel and to build each notification; on Android 8
     * and later they must match for the notification to appear.
     */
    static final String CHANNEL_ID = "torbetia_notifications";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        String body = data.get("body");
        // Data values take priority over the notification payload. For example, a "title" in data
        // wins over the notification's own title.
        if (remoteMessage.getNotification() != null) {
            title = title != null ? title : remoteMessage.getNotification().getTitle();
            body = body != null ? body : remoteMessage.getNotification().getBody();
        }
        if (!AppPreferences.isLogin(this)) {
            return;
        }

        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The type falls back to "Notification" when data has none; the other extras may be null.
        intent.putExtra(AppUtils.EXTRA_TYPE, data.get("type") != null ? data.get("type") : "Notification");
        intent.putExtra(AppUtils.EXTRA_ID, data.get("id"));
        intent.putExtra(AppUtils.EXTRA_NOTIFY_ID, data.get("notify_id"));
        intent.putExtra(AppUtils.EXTRA_SENDER, data.get("sender"));
        intent.putExtra(AppUtils.EXTRA_BODY, body);
        intent.putExtra(AppUtils.EXTRA_VIDEO_ID, data.get("video_id"));

        // The stored counter plus one (for example, 41 gives 42) is both the PendingIntent request
        // code and the notification id. Because each id is distinct, earlier notifications are not
        // replaced and their intents keep their own extras despite FLAG_UPDATE_CURRENT.
        int notifyId = AppPreferences.getNotifyId(this) + 1;
        AppPreferences.setNotifyId(this, notifyId);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; creating a channel again with the same id
        // does not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // BigTextStyle lets a long body expand beyond one line, and auto-cancel removes the
        // notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.client_logo)
                .setContentTitle(title != null ? title : getString(R.string.app_name))
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(notifyId, builder.build());
    }
}
