/*
 * Turns articles, columns, tags, feeds and links into a title, text, image and target link and
 * hands them to Umeng's ShareAction in the private share method, where each share* method ends.
 * The show* methods build a platform menu and give it a listener object, built around this helper,
 * for the chosen entry. Target links come from fixed page templates filled with an entity id, or
 * from a URL-encoded tag name.
 */
package com.torbevo.max.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevo.max.MaxApplication;
import com.torbevo.max.model.ArticleEntity;
import com.torbevo.max.model.ColumnEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.utils.AnalyticsHelper;
import com.torbevo.max.utils.ImageUrlUtils;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.ToastUtils;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Shares articles, columns, tags, feeds and web links through Umeng to WeChat, WeChat Moments,
 * QQ, Qzone and Weibo. The show* methods open the platform menu; the share* methods share at once.
 */
public class ShareHelper {

    /**
     * %1$d takes the article id, so an id of 42 ends the path in 42.html.
     */
    private static final String ARTICLE_URL = "http://www.shop.example/article/builtin/%1$d.html";
    /**
     * Filled with the column's cc id by columnUrl.
     */
    private static final String COLUMN_URL = "http://www.shop.example/article/column/%1$d.html";
    /**
     * Filled with the feed id by showTimelineShare.
     */
    private static final String FEED_URL = "http://www.shop.example/feed/%1$d.html";
    /**
     * Ends in the query key; showTagShare appends the URL-encoded tag name, so a space in the name
     * becomes +.
     */
    private static final String TAG_URL = "http://www.shop.example/tag/index.html?tag_name=";

    /**
     * Created eagerly; with the private constructor, this is the only instance.
     */
    private static final ShareHelper INSTANCE = new ShareHelper();

    /**
     * The five entries of the share menu, in the order of its items.
     */
    public interface ShareMenuListener {
        /**
         * Called for index 0 of the labels in showShareMenu; the later methods follow indexes 1 to
         * 4 in the same order.
         */
        void shareWeixin();

        void shareWeixinCircle();

        void shareQq();

        void shareQzone();

        void shareSina();
    }

    private ShareHelper() {
    }

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the app keys of the platforms.
     */
    public void init(Context context) {
        // Registers an id and secret for WeChat, an id and key for QQ and Qzone, and a key and
        // secret for Weibo.
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");
    }

    /**
     * A dialog listing the platforms; a tap closes it and calls the listener's matching method.
     */
    public void showShareMenu(Activity activity, final ShareMenuListener listener) {
        final Dialog dialog = new Dialog(activity);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        // Label order must match the index checks in the click listener below.
        String[] names = {"微信好友", "微信朋友圈", "QQ好友", "QQ空间", "新浪微博"};
        // 15 dp converted to pixels; each item gets this vertically and twice it horizontally.
        int padding = ScreenUtils.dpToPx(15);
        for (int i = 0; i < names.length; i++) {
            TextView item = new TextView(activity);
            item.setText(names[i]);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            // A final copy of the loop index, needed so the anonymous listener can capture it.
            final int which = i;
            // The first item gets a DialogClickListener built from this helper, the listener and
            // the dialog; every other item uses the anonymous listener below.
            item.setOnClickListener(i == 0 ? new DialogClickListener(this, listener, dialog)
                    : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 1 is Moments, 2 QQ, 3 Qzone; index 4 falls through to the else branch
                    // and Weibo.
                    if (which == 1) {
                        listener.shareWeixinCircle();
                    } else if (which == 2) {
                        listener.shareQq();
                    } else if (which == 3) {
                        listener.shareQzone();
                    } else {
                        listener.shareSina();
                    }
                    // Closes the menu after the share call has been made.
                    dialog.dismiss();
                }
            });
            menu.addView(item);
        }
        // The vertical list is the dialog's whole content, with no title or buttons added here.
        dialog.setContentView(menu);
        dialog.show();
    }

    public void showArticleShare(Activity activity, ArticleEntity article) {
        showShareMenu(activity, new ArticleShareListener(this, activity, article));
    }

    public void shareArticleText(Activity activity, ArticleEntity article) {
        shareArticleToMedia(activity, SHARE_MEDIA.WEIXIN, article);
    }

    /**
     * To Moments, where only the title shows.
     */
    public void shareArticle(Activity activity, ArticleEntity article) {
        // Passes the title as the text as well, leaving the description out.
        share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, article.getTitle(), article.getTitle(),
                article.getHeaderImage(), articleUrl(article));
    }

    public void shareArticleToMedia(Activity activity, SHARE_MEDIA media, ArticleEntity article) {
        // Uses the description as the text and the header image as the picture.
        share(activity, media, article.getTitle(), article.getDescription(), article.getHeaderImage(),
                articleUrl(article));
    }

    public void showColumnShare(Activity activity, ColumnEntity column) {
        showShareMenu(activity, new ColumnShareListener(this, activity, column));
    }

    /**
     * Sends to WeChat friends with the subtitle as the text.
     */
    public void shareColumnText(Activity activity, ColumnEntity column) {
        shareColumnToMedia(activity, SHARE_MEDIA.WEIXIN, column);
    }

    public void shareColumn(Activity activity, ColumnEntity column) {
        // The title goes in twice here, as with articles shared to Moments.
        share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, column.getTitle(), column.getTitle(), column.getImage(),
                columnUrl(column));
    }

    public void shareColumnToMedia(Activity activity, SHARE_MEDIA media, ColumnEntity column) {
        // The subtitle becomes the text shown under the title.
        share(activity, media, column.getTitle(), column.getSubtitle(), column.getImage(), columnUrl(column));
    }

    /**
     * The tag's page, titled "#tag#", with the first feed's text and image; an empty tag shares
     * only its title.
     */
    public void showTagShare(Activity activity, String tagName, boolean isEmpty, String imageUrl, String content) {
        // A tag named cat gets the title #cat#.
        String title = "#" + tagName + "#";
        // The || binds tighter than ?:, so the title is used when the tag is empty or the content
        // is empty or null.
        String text = isEmpty || TextUtils.isEmpty(content) ? title : content;
        String targetUrl;
        try {
            // UTF-8 is always supported, but the checked exception must still be caught; the
            // fallback appends the name unencoded.
            targetUrl = TAG_URL + URLEncoder.encode(tagName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            targetUrl = TAG_URL + tagName;
        }
        showShareMenu(activity, new ShareParamsListener(this, activity, title, text, imageUrl, targetUrl));
    }

    /**
     * A feed's page, with its text and first image.
     */
    public void showTimelineShare(Activity activity, TimelineEntity timeline) {
        // A feed with no content shares null text.
        String text = timeline.getContent() != null ? timeline.getContent().getText() : null;
        // Only the first image is used, and only when the image list exists and is non-empty.
        String imageUrl = timeline.getContent() != null && timeline.getContent().getImages() != null
                && !timeline.getContent().getImages().isEmpty()
                ? timeline.getContent().getImages().get(0).getImageUrl() : null;
        // The poster's nickname titles the share; without a user, the text doubles as the title.
        String title = timeline.getUser() != null ? timeline.getUser().getNickname() : text;
        // Locale.US keeps the feed id in plain ASCII digits.
        showShareMenu(activity, new ShareParamsListener(this, activity, title, text, imageUrl,
                String.format(Locale.US, FEED_URL, timeline.getFeedId())));
    }

    public void shareTag(Activity activity, String title, String content, String imageUrl, String targetUrl) {
        // Shares to WeChat friends with the content as the text.
        share(activity, SHARE_MEDIA.WEIXIN, title, content, imageUrl, targetUrl);
    }

    public void shareTagBrief(Activity activity, String title, String content, String imageUrl, String targetUrl) {
        // Sends the title as the text too, so the content argument does not reach the share.
        share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, title, imageUrl, targetUrl);
    }

    public void shareTagToMedia(Activity activity, SHARE_MEDIA media, String title, String content, String imageUrl,
                                String targetUrl) {
        // Passes every value through unchanged to the given platform.
        share(activity, media, title, content, imageUrl, targetUrl);
    }

    /**
     * To Weibo as text only, title then content, with no link.
     */
    public void shareTagWithText(Activity activity, String title, String content, String imageUrl) {
        // Title and content are joined with a space, and the null target sends no link.
        share(activity, SHARE_MEDIA.SINA, null, join(title, content), imageUrl, null);
    }

    /**
     * Shares a web page from the JavaScript bridge, with the menu on the UI thread.
     */
    public void showTagShareOnUiThread(Activity activity, String title, String content, String linkUrl,
                                       String imageUrl) {
        // ShareRunnable takes the image before the link, the reverse of this method's parameter
        // order.
        activity.runOnUiThread(new ShareRunnable(this, activity, title, content, imageUrl, linkUrl));
    }

    public void shareLink(Activity activity, String title, String content, String imageUrl, String targetUrl) {
        // Shares to WeChat friends with the content as the text.
        share(activity, SHARE_MEDIA.WEIXIN, title, content, imageUrl, targetUrl);
    }

    public void shareLinkBrief(Activity activity, String title, String content, String imageUrl, String targetUrl) {
        // Like shareTagBrief, the title stands in for the text on Moments.
        share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, title, imageUrl, targetUrl);
    }

    public void shareTagToMediaDirect(Activity activity, SHARE_MEDIA media, String title, String content,
                                      String imageUrl, String targetUrl) {
        share(activity, media, title, content, imageUrl, targetUrl);
    }

    /**
     * To Weibo as one text with the link at its end.
     */
    public void shareTagSina(Activity activity, String content, String imageUrl, String targetUrl) {
        // The link is appended to the text, so content Nice and a link give Nice followed by a
        // space and the link.
        share(activity, SHARE_MEDIA.SINA, null, join(content, targetUrl), imageUrl, null);
    }

    private void share(Activity activity, SHARE_MEDIA media, String title, String text, String imageUrl,
                       String targetUrl) {
        // The callback's three outcomes each show a toast; only a successful result is also
        // reported to analytics.
        ShareAction action = new ShareAction(activity).setPlatform(media).withTitle(title).withText(text)
                .withTargetUrl(targetUrl).setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // Records the platform that was shared to before showing the toast.
                        AnalyticsHelper.reportShare(MaxApplication.getInstance(), platform);
                        ToastUtils.showToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtils.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.showToast("分享已取消");
                    }
                });
        // The image URL goes through ImageUrlUtils with the argument 5; a null result attaches no
        // image, and the share goes out without one.
        String image = ImageUrlUtils.getImageUrl(imageUrl, 5);
        if (image != null) {
            action.withMedia(new UMImage(activity, image));
        }
        // Starts the share; the result arrives later through the listener above.
        action.share();
    }

    /**
     * ("a", "b") gives "a b", ("", "b") gives "b", ("a", null) gives "a", and two empty values
     * return the second as it is.
     */
    private static String join(String first, String second) {
        if (TextUtils.isEmpty(first)) {
            return second;
        }
        return TextUtils.isEmpty(second) ? first : first + " " + second;
    }

    private static String articleUrl(ArticleEntity article) {
        // Locale.US keeps the id in ASCII digits.
        return String.format(Locale.US, ARTICLE_URL, article.getArticleId());
    }

    private static String columnUrl(ColumnEntity column) {
        return String.format(Locale.US, COLUMN_URL, column.getCcId());
    }
}
