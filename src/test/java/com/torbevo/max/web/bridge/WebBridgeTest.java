/*
 * Robolectric test that opens InternalWebPageActivity the way the app launches it, then calls the
 * JavaScript interface registered on its web view directly, as page script would. The test first
 * checks the bridge while logged out, then logs in without reopening the page. After login it
 * checks the user JSON, a follow that reaches the server, a clipboard copy followed by loading
 * javascript:copyCallback(), and opening a tag page.
 */
package com.torbevo.max.web.bridge;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.RelationApi;
import com.torbevo.max.ui.activity.InternalWebPageActivity;
import com.torbevo.max.ui.activity.LoginActivity;
import com.torbevo.max.ui.activity.TagDetailActivity;
import com.torbevo.max.ui.widget.MaxWebView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    /** A web page's script reaches the app through the bridge: logged out it is sent to login; logged in it reads the user, follows a user, copies text (then its copyCallback runs) and opens a tag. */
    @Test
    public void pageScriptUsesTheBridge() throws Exception {
        TestServer.SERVER.baseUrl();
        InternalWebPageActivity page = openPage();
        MaxWebView web = (MaxWebView) page.findViewById(R.id.webview);
        // The bridge is taken from Robolectric's record of the interfaces added to the web view,
        // under the name MaxWebView registers it with.
        WebBridge bridge = (WebBridge) shadowOf(web).getJavascriptInterface(MaxWebView.JS_INTERFACE_NAME);
        // The whole string is compared, so any extra field or spacing fails the check.
        assertEquals("{\"isLogin\":false}", bridge.maxFetchUserLoginState());
        bridge.maxCallLogin();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The same bridge object is expected to report the new session, so it must read login
        // state on each call rather than once at creation.
        UserEntity me = TestServer.logIn("13800000005");
        assertEquals("{\"isLogin\":true}", bridge.maxFetchUserLoginState());
        assertTrue(bridge.maxFetchUserInfo().contains("\"userId\":" + me.getUserId()));

        bridge.maxCallFavUserByID(10001);
        RelationApi relations = ApiClient.getInstance().createService(RelationApi.class);
        // The follow is not awaited by the bridge call, so the test polls the server's followee
        // list until 10001 appears.
        TestServer.idleUntil(() -> followees(relations, me).contains(10001L));

        bridge.maxCallPasterBoard("MAX-2016");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("MAX-2016", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ShadowWebView shadow = shadowOf(web);
        // The callback load may come after the copy returns, so the last loaded URL is polled
        // rather than checked once.
        TestServer.idleUntil(() -> "javascript:copyCallback()".equals(shadow.getLastLoadedUrl()));

        bridge.maxCallTagsAggregations("风衣");
        assertEquals(TagDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Launches through the app's own helper from a throwaway host, then builds the page from the
     * intent that helper started, so the page gets the same extras the app would pass.
     */
    private static InternalWebPageActivity openPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InternalWebPageActivity.launchWithUrl(host, "活动", TestServer.SERVER.baseUrl() + "page/activity/1.html");
        return Robolectric.buildActivity(InternalWebPageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Reads only the first 50 followees from offset 0, so a followee beyond them would not be
     * found.
     */
    private static List<Long> followees(RelationApi relations, UserEntity me) throws Exception {
        List<Long> ids = new java.util.ArrayList<>();
        for (UserEntity u : relations.listFollowees(me.getUserId(), 0, 50).execute().body().getFollowees()) {
            ids.add(u.getUserId());
        }
        return ids;
    }
}
