/*
 * Turns JPush payloads into system notifications and registers the device's push id with the
 * backend. handlePush parses the payload into a PushEntity, and dispatchPush gets an avatar either
 * from a bundled drawable or through AvatarLoadTask. showPushNotification then maps the entity's
 * type to a target screen and posts the notification. Both notification methods share the
 * singleton's notificationId counter, so each notification gets its own id and PendingIntent
 * request code. register and refreshRelations send one API call each and take no action on the
 * reply.
 */
package com.torbevo.max.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.torbevo.max.MaxApplication;
import com.torbevo.max.R;
import com.torbevo.max.event.BitmapFromUrlEvent;
import com.torbevo.max.model.PushEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.ClientApi;
import com.torbevo.max.ui.activity.ArticleDetailActivity;
import com.torbevo.max.ui.activity.ColumnDetailActivity;
import com.torbevo.max.ui.activity.InternalWebPageActivity;
import com.torbevo.max.ui.activity.MainActivity;
import com.torbevo.max.ui.activity.NewCommentsActivity;
import com.torbevo.max.ui.activity.NewFavActivity;
import com.torbevo.max.ui.activity.NewFollowActivity;
import com.torbevo.max.ui.activity.SysMessageListActivity;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.utils.JsonUtils;
import com.torbevo.max.utils.LogUtils;
import com.torbevo.max.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class PushNotifier {
    private static PushNotifier instance = new PushNotifier();
    /**
     * Starts at 1000 and advances with each notify. The same value serves as the PendingIntent
     * request code, so FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier
     * notification's intent.
     */
    private int notificationId = 1000;

    private PushNotifier() {

    }

    public static PushNotifier getInstance() {
        return instance;
    }

    public void handlePush(String extrasExtra, String msgExtra, Context context) {
        // When the extras parse as a PushEntity, the message is blanked to empty. When they don't,
        // the raw extras string itself becomes the message, and the entity comes from msgExtra,
        // which may also be null.
        String content = extrasExtra;
        // Fall back to the message payload when the extras cannot be parsed
        PushEntity pushEntity = JsonUtils.fromJson(extrasExtra, PushEntity.class);
        if (pushEntity == null) {
            pushEntity = JsonUtils.fromJson(msgExtra, PushEntity.class);
        } else {
            content = "";
        }
        // If both parses give null, dispatchPush does nothing.
        dispatchPush(context, pushEntity, content);
    }

    /**
     * Posts a plain notification titled with the app name that opens MainActivity; no PushEntity
     * is involved.
     */
    public void showSimpleNotification(String msg, Context context) {
        Bitmap avatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_notification);
        Intent intent = new Intent(context, MainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        PendingIntent intent0 = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setLargeIcon(avatar)
                .setContentText(msg)
                .setContentTitle(context.getString(R.string.app_name))
                .setTicker(msg)
                .setDefaults(Color.WHITE).setAutoCancel(true)
                .setContentIntent(intent0);
        // From API 21 the system draws small icons from their alpha channel only, so a separate
        // drawable is used there.
        if (Build.VERSION.SDK_INT < 21) {
            mBuilder.setSmallIcon(R.drawable.icon_notification);
        } else {
            mBuilder.setSmallIcon(R.drawable.icon_transparent);
        }
        NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nManager.notify(this.notificationId++, mBuilder.build());
    }

    /**
     * Uses the application context rather than a caller's, so no Context parameter is needed. A
     * blank nickname falls back to the app name as title.
     */
    public void showPushNotification(PushEntity pushEntity, Bitmap avatar, String msg) {
        Context context = MaxApplication.getInstance();
        String title = pushEntity.getNickname();
        if (StringUtils.isBlank(title)) {
            title = context.getString(R.string.app_name);
        }
        Intent intent;

        // A null type posts nothing at all, not even a default notification.
        if(pushEntity.getType() == null) return;

        // Types map first to a code from 0 to 8 and then to a screen; an unknown type keeps -1 and
        // falls to the default branch. For example, "new_follow" gives 2, which opens
        // NewFollowActivity with the follow text.
        int entityType = -1;
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        switch (pushEntity.getType()) {
            case "new_zan":
                entityType = 1;
                break;
            case "new_fav":
                entityType = 0;
                break;
            case "new_follow":
                entityType = 2;
                break;
            case "new_feed_reply":
                entityType = 3;
                break;
            case "new_article":
                entityType = 4;
                break;
            case "new_web_url":
                entityType = 5;
                break;
            case "new_activity":
                entityType = 6;
                break;
            case "new_sys_message":
                entityType = 7;
                break;
            case "new_column":
                entityType = 8;
                break;
        }
        switch (entityType) {
            case 1:
                // Codes 0 to 3 replace the incoming message with a fixed string resource, and code
                // 7 replaces it with the push title; codes 4, 5, 6 and 8 keep the message passed
                // in.
                msg = context.getString(R.string.push_zan);
                // addParentStack adds the parent chain the manifest declares for the target
                // activity, so Back from the opened screen goes through those parents.
                stackBuilder.addParentStack(NewFavActivity.class);
                intent = new Intent(context, NewFavActivity.class);
                Bundle bundle = new Bundle();
                // Likes and favorites both open NewFavActivity; this extra is what sets the like
                // case apart.
                bundle.putString("zan_or_fav", "newzan");
                intent.putExtras(bundle);
                break;
            case 0:
                msg = context.getString(R.string.push_fav);
                stackBuilder.addParentStack(NewFavActivity.class);
                intent = new Intent(context, NewFavActivity.class);
                break;
            case 2:
                msg = context.getString(R.string.push_follow);
                stackBuilder.addParentStack(NewFollowActivity.class);
                intent = new Intent(context, NewFollowActivity.class);
                break;
            case 3:
                msg = context.getString(R.string.push_reply);
                stackBuilder.addParentStack(NewCommentsActivity.class);
                intent = new Intent(context, NewCommentsActivity.class);
                break;
            case 4:
                stackBuilder.addParentStack(ArticleDetailActivity.class);
                intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("article_id", pushEntity.getId());
                break;
            case 7:
                msg = pushEntity.getTitle();
                stackBuilder.addParentStack(SysMessageListActivity.class);
                intent = new Intent(context, SysMessageListActivity.class);
                break;
            case 5:
                stackBuilder.addParentStack(InternalWebPageActivity.class);
                intent = new Intent(context, InternalWebPageActivity.class);
                intent.putExtra("paramType", "url");
                intent.putExtra("param_url", pushEntity.getUrl());
                break;
            case 6:
                stackBuilder.addParentStack(InternalWebPageActivity.class);
                intent = new Intent(context, InternalWebPageActivity.class);
                intent.putExtra("paramType", "actId");
                intent.putExtra("activity_id", pushEntity.getId());
                break;
            case 8:
                stackBuilder.addParentStack(ColumnDetailActivity.class);
                intent = new Intent(context, ColumnDetailActivity.class);
                intent.putExtra("ccId", pushEntity.getId());
                break;
            // Unknown types open MainActivity with no content text, but a notification is still
            // posted.
            default:
                msg = null;
                intent = new Intent(context, MainActivity.class);
                break;
        }
        // Any exception while building or posting the notification is logged and swallowed.
        try {
            stackBuilder.addNextIntent(intent);
            PendingIntent intent0 = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setContentText(msg)
                    .setContentTitle(title)
                    .setLargeIcon(avatar)
                    .setTicker(msg)
                    .setDefaults(Color.WHITE)
                    .setContentIntent(intent0)
                    .setAutoCancel(true);
            if (Build.VERSION.SDK_INT < 21) {
                mBuilder.setSmallIcon(R.drawable.icon_notification);
            } else {
                mBuilder.setSmallIcon(R.drawable.icon_transparent);
            }
            NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nManager.notify(this.notificationId++, mBuilder.build());
        } catch (Exception e) {
            LogUtils.logError("handle notice message error" + e.getMessage());
        }
    }

    /**
     * A null entity does nothing. With no avatar string, the bundled default head image is used
     * and the notification and BitmapFromUrlEvent are posted at once. Otherwise both wait for
     * AvatarLoadTask, which posts neither if the download or decode fails.
     */
    public void dispatchPush(Context context, final PushEntity pushEntity, final String msg) {
        if (pushEntity != null) {
            if (TextUtils.isEmpty(pushEntity.getAvatar())) {
                Bitmap avatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.message_head_v);
                showPushNotification(pushEntity, avatar, msg);
                EventBus.getDefault().post(new BitmapFromUrlEvent(avatar, pushEntity));
            } else {
                String url = ImageUrlUtils.getImageUrl(pushEntity.getAvatar(), 1);
                new AvatarLoadTask(this, pushEntity, msg).execute(url);
            }
        }
    }

    /**
     * Sends JPush's registration id for this app to the backend through registerClient;
     * PushRegisterCallback takes no action on the reply.
     */
    public void register() {
        String rId = JPushInterface.getRegistrationID(MaxApplication.getInstance());
        uploadPushId(rId);
    }

    /**
     * Sends a removeClient request through loadRelations; the reply goes to
     * PushUnregisterCallback, which takes no action on it.
     */
    public void refreshRelations() {
        loadRelations();
    }

    private void uploadPushId(String id) {
        ClientApi clientApi = ApiClient.getInstance().createService(ClientApi.class);
        clientApi.registerClient(id).enqueue(new PushRegisterCallback(this));
    }

    private void loadRelations() {
        ClientApi clientApi = ApiClient.getInstance().createService(ClientApi.class);
        clientApi.removeClient().enqueue(new PushUnregisterCallback(this));
    }
}
