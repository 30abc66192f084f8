/*
 * Drives the app's push receiver with real broadcasts and inspects the notifications that
 * Robolectric's shadow NotificationManager records. Each test sends an Intent built by push, which
 * carries the given action and the category com.torbevo.max. It then waits until a notification
 * appears and checks its title and text. Finally, through opened, it checks which activity the
 * notification's content PendingIntent would start. The first test sends a custom message whose
 * JSON extra carries type, id, nickname and avatar; the second sends a proxied notification whose
 * JSON sits under the "message" extra.
 */
package com.torbevo.max.receiver;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.torbevo.max.TestServer;
import com.torbevo.max.ui.activity.MainActivity;
import com.torbevo.max.ui.activity.NewFollowActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeReceiverTest {

    /** A push message with an avatar becomes a notification titled with the nickname; a tap opens the screen of its type. */
    @Test
    public void pushMessageShowsNotificationThatOpensItsScreen() throws Exception {
        // Touches the shared TestServer before the broadcast; the returned value is not used.
        TestServer.SERVER.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(push(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA,
                "{\"type\":\"new_follow\",\"id\":10002,\"nickname\":\"小鹿\",\"avatar\":\"seed/e53935_200x200.png\"}"));
        // The notification is posted after the broadcast returns, so the test idles until the
        // shadow manager records one; the checks below read the first recorded entry.
        TestServer.idleUntil(() -> !notifications().isEmpty());

        Notification shown = notifications().get(0);
        assertEquals("小鹿", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("有人关注了你", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Only the presence of a large icon is checked, not its pixels.
        assertNotNull(shown.extras.get(Notification.EXTRA_LARGE_ICON));
        // The class name of the intent that opened returns must match the activity for the
        // "new_follow" type sent above.
        assertEquals(NewFollowActivity.class.getName(), opened(shown).getComponent().getClassName());
    }

    /** A notification pushed through JPush's proxy shows its n_content under the app name and opens the main screen. */
    @Test
    public void proxiedNotificationShowsItsTextAndOpensMain() throws Exception {
        TestServer.SERVER.baseUrl();
        RuntimeEnvironment.getApplication().sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED_PROXY)
                .putExtra("message", "{\"m_content\":{\"n_content\":\"春季穿搭大赛开始了\"}}"));
        TestServer.idleUntil(() -> !notifications().isEmpty());

        Notification shown = notifications().get(0);
        // The proxied payload has no nickname, so the expected title is the fixed "MAX".
        assertEquals("MAX", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("春季穿搭大赛开始了", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), opened(shown).getComponent().getClassName());
    }

    /**
     * Every test intent gets this category, so both the message and the proxied-notification paths
     * use the same intent shape apart from the action.
     */
    private static Intent push(String action) {
        return new Intent(action).addCategory("com.torbevo.max");
    }

    /**
     * Re-reads the shadow's list on every call, so the lambdas passed to idleUntil see
     * notifications posted since the last check.
     */
    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * Takes the last intent in the PendingIntent's saved array, which is the activity that ends up
     * on top when there are several; an empty array would throw here.
     */
    private static Intent opened(Notification notification) {
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        return stack[stack.length - 1];
    }
}
