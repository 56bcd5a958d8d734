/*
 * Receives Firebase Cloud Messaging callbacks, turns messages that carry a notification payload
 * into system notifications, and stores refreshed registration tokens. onMessageReceived logs the
 * message and hands notification messages to handleNotification. That method first asks
 * buildPendingIntent for the tap target chosen from the data map, then either loads the payload
 * image with Glide for a big-picture notification or shows a plain one. Both display paths end in
 * sendNotification, which makes sure the channel exists and posts under a fresh id. The static
 * counters notificationId and requestCode are shared by every instance and restart from 0 when the
 * process restarts.
 */
package com.cymelix.kika.base;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cymelix.kika.KiKaApplication;
import com.cymelix.kika.R;
import com.cymelix.kika.ui.activity.HBookDetailActivity;
import com.cymelix.kika.ui.activity.HBookListActivity;
import com.cymelix.kika.ui.activity.HMessageCenterActivity;
import com.cymelix.kika.ui.activity.HMyAccountActivity;
import com.cymelix.kika.ui.activity.HPurchaseActivity;
import com.cymelix.kika.ui.activity.HWebViewActivity;
import com.cymelix.kika.ui.activity.LoginActivity;
import com.cymelix.kika.ui.activity.MainActivity;
import com.cymelix.kika.ui.activity.SplashActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.Map;

import app.support.PrefsManager;
import app.support.LogUtils;

import codec.StringDecoder;

import constants.IntentKeys;

import app.image.UserManager2;

public class AppFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = StringDecoder.decode("", "");
    /**
     * Incremented on each post so every notification gets its own id and new ones stack instead of
     * replacing earlier ones; e.g. three messages post ids 0, 1 and 2.
     */
    private static int notificationId = 0;
    /**
     * Incremented for each PendingIntent so intents that differ only in extras are not matched to
     * an earlier pending intent and reused.
     */
    private static int requestCode = 0;

    /**
     * Builds the expanded big-picture notification from a loaded bitmap, reusing it as the large
     * icon; it reads title and body from the notification payload, so it is only reached when that
     * payload is non-null.
     */
    private void showBigPictureNotification(@NonNull Bitmap bitmap, RemoteMessage message, PendingIntent pendingIntent) {
        // The app name string serves as both the channel id and the visible channel name in
        // sendNotification.
        String channelId = this.getString(com.cymelix.kika.R.string.app_name);
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(message.getNotification().getTitle());
        bigPictureStyle.setSummaryText(message.getNotification().getBody());
        bigPictureStyle.bigPicture(bitmap);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_svg_main_notification)
                        .setLargeIcon(bitmap)
                        .setColor(ContextCompat.getColor(this, R.color.color_primary))
                        .setContentTitle(message.getNotification().getTitle())
                        .setContentText(message.getNotification().getBody())
                        .setAutoCancel(true)
                        .setStyle(bigPictureStyle)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pendingIntent);
        sendNotification(channelId, notificationBuilder);
    }

    /**
     * Plain variant used when the message has no image URL or the image fails to load; it has the
     * same title, body, sound and tap intent, without the picture.
     */
    private void showNotification(RemoteMessage message, PendingIntent pendingIntent) {
        String channelId = this.getString(com.cymelix.kika.R.string.app_name);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_svg_main_notification)
                        .setColor(ContextCompat.getColor(this, R.color.color_primary))
                        .setContentTitle(message.getNotification().getTitle())
                        .setContentText(message.getNotification().getBody())
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pendingIntent);
        sendNotification(channelId, notificationBuilder);
    }

    /**
     * Chooses which screen a tap opens from the message data map. When the application holds no
     * main activity, the tap goes through SplashActivity with every data entry copied as a string
     * extra. Otherwise the action type value selects a screen, and only the extras that screen
     * needs are copied.
     */
    private PendingIntent buildPendingIntent(Map<String, String> data) {
        Intent intent = new Intent();

        if (KiKaApplication.getInstance().getMainActivity() == null) {
            intent.setClass(this, SplashActivity.class);
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            intent.putExtras(bundle);

        } else {
            // Null when the key is absent; TextUtils.equals accepts null, so such a message falls
            // through to the MainActivity branch.
            String actionType = data.get(StringDecoder.decode("", ""));

            if (
                    TextUtils.equals(StringDecoder.decode("", ""), actionType)) {
                intent.setClass(this, HBookDetailActivity.class);
                intent.putExtra(IntentKeys.BOOK_ID, data.get(StringDecoder.decode("", "")));

            }
            else if (TextUtils.equals(StringDecoder.decode("", ""), actionType)) {
                intent.setClass(this, HWebViewActivity.class);
                intent.putExtra(StringDecoder.decode("", ""), data.get(StringDecoder.decode("", "")));
                intent.putExtra(StringDecoder.decode("", ""), data.get(StringDecoder.decode("", "")));

            }
            else if (TextUtils.equals(StringDecoder.decode("", ""), actionType)) {

                // Login-gated targets: a signed-out user is sent to LoginActivity instead, and no
                // data extras are attached in either case.
                if (UserManager2.getInstance().isLoggedIn())
                    intent.setClass(this, HPurchaseActivity.class);
                else
                    intent.setClass(this, LoginActivity.class);

            }
            else if (TextUtils.equals(StringDecoder.decode("", ""), actionType)) {

                if (UserManager2.getInstance().isLoggedIn())
                    intent.setClass(this, HMyAccountActivity.class);
                else
                    intent.setClass(this, LoginActivity.class);
            }
            else if (TextUtils.equals(StringDecoder.decode("", ""), actionType)) {
                intent.setClass(this, HBookListActivity.class);
                intent.putExtra(StringDecoder.decode("", ""), data.get(StringDecoder.decode("", "")));
                intent.putExtra(StringDecoder.decode("", ""), data.get(StringDecoder.decode("", "")));

            }
            else if (TextUtils.equals(StringDecoder.decode("", ""), actionType)) {

                if (UserManager2.getInstance().isLoggedIn())
                    intent.setClass(this, HMessageCenterActivity.class);
                else
                    intent.setClass(this, LoginActivity.class);
            } else {
                // Unknown or missing action types open MainActivity with the whole data map as
                // extras, the same copy the splash path makes.
                intent.setClass(this, MainActivity.class);
                Bundle bundle = new Bundle();
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
                intent.putExtras(bundle);
            }
        }

        // Clears activities above an existing instance of the target, so the tap brings that
        // instance forward rather than stacking another copy above them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        int flags = 0;
        // From Android 12 (API 31) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is added there; FLAG_ONE_SHOT lets each intent fire once.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_ONE_SHOT;
        } else {
            flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
        }

        return PendingIntent.getActivity(this, requestCode++, intent, flags);
    }

    /**
     * Display path for one message. Glide loads the image asynchronously, so the notification is
     * posted later from the target callback: the big-picture form on success, the plain form on
     * failure. The message and pendingIntent are captured by the anonymous target.
     */
    private void handleNotification(RemoteMessage message) {
        PendingIntent pendingIntent = buildPendingIntent(message.getData());
        if (pendingIntent == null)
            return;

        if (message.getNotification().getImageUrl() != null) {
            Glide.with(this.getBaseContext())
                    .asBitmap()
                    .load(message.getNotification().getImageUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            showBigPictureNotification(resource, message, pendingIntent);
                        }

                        // Left empty so nothing is shown while the image loads.
                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            showNotification(message, pendingIntent);
                        }
                    });
        } else {
            showNotification(message, pendingIntent);
        }
    }

    /**
     * Creates the channel on Android 8.0 (API 26) and later, where a notification needs one, then
     * posts. Creating a channel with an existing id does not add a second channel, so repeating it
     * for every message is allowed.
     */
    private void sendNotification(String channelId, NotificationCompat.Builder notificationBuilder) {
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(StringDecoder.decode("", ""));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notificationId++, notificationBuilder.build());
    }

    /**
     * Data-only messages are only logged; a notification is built only when the notification
     * payload is present, and its data map then drives the tap target.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", "") + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", "") + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", "") + remoteMessage.getNotification().getBody());
            handleNotification(remoteMessage);
        }
    }

    /**
     * Saves each new token in preferences and posts an empty event on a LiveEventBus channel so
     * observers can react to the change.
     */
    @Override
    public void onNewToken(String token) {
        // The token itself is not written to the log.
        LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));
        PrefsManager.getInstance().putString(StringDecoder.decode("", ""), token);
        LiveEventBus.get(StringDecoder.decode("", "")).post("");
    }

}
