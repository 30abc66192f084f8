/*
 * Exercises the share menus of the feed detail and article detail screens. Each test opens the
 * screen, taps its menu icon and picks a platform by its text in the latest dialog. It then reads
 * the intent started for result, an ACTION_SEND aimed at that platform's package whose text
 * carries the content's title and, for the feed, its page link. The feed test also sends RESULT_OK
 * back to check the toast that reports success.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareFeedTest {

    /** The detail's share button offers the platforms; WeChat gets the feed's link, and its answer is told. */
    @Test
    public void sharesAFeedToWeChat() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000005");
        // Feed 2, opened in COMMON mode, supplies the title and link that the shared text is later
        // expected to hold.
        FeedDetailActivity detail = FeedScreens.openDetail(2, FeedDetailActivity.OpenType.COMMON);

        detail.findViewById(R.id.iv_menu).performClick();
        String menu = FeedScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The menu texts are compared as one newline-joined string, so the order and the count of
        // the five entries both matter.
        assertEquals("微信好友\n微信朋友圈\nQQ好友\nQQ空间\n新浪微博\n", menu);
        FeedScreens.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友");

        // The share is started for result, so it is read with getNextStartedActivityForResult and
        // not getNextStartedActivity.
        ShadowActivity.IntentForResult sent = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, sent.intent.getAction());
        assertEquals("com.tencent.mm", sent.intent.getPackage());
        String text = sent.intent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("155小个子也能穿长裙") && text.contains("http://www.shop.example/feed/2.html"));
        // Handing RESULT_OK back to the detail screen is what makes it show the success toast
        // checked next.
        shadowOf(detail).receiveResult(sent.intent, Activity.RESULT_OK, null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** An article's Weibo entry shares the article to Weibo. */
    @Test
    public void sharesAnArticleToWeibo() throws Exception {
        TestServer.SERVER.baseUrl();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra(ArticleDetailActivity.ARTICLE_ID_EXTRA, 1L);
        final ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        // The article arrives later than setup, so the test waits for the article field to be set
        // before it opens the share menu.
        TestServer.idleUntil(() -> article.article != null);

        article.findViewById(R.id.iv_menu).performClick();
        FeedScreens.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新浪微博");
        Intent sent = shadowOf(article).getNextStartedActivityForResult().intent;
        assertEquals("com.sina.weibo", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("春季必备的五件单品"));
    }
}
