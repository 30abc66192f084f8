/*
 * Handles a banner tap by recording an analytics event, then routing on the banner's content type
 * to an article, web page, activity page or tag screen. Each branch reads its own key from the
 * banner's content map and does nothing when that key is missing.
 */
package com.torbevo.max.callback;

import android.content.Context;

import com.torbevo.max.model.BannerEntity;
import com.torbevo.max.ui.activity.ArticleDetailActivity;
import com.torbevo.max.ui.activity.InternalWebPageActivity;
import com.torbevo.max.ui.activity.TagDetailActivity;
import com.torbevo.max.utils.AnalyticsHelper;

public class BannerClickHandler implements BannerListener {

    private Context context;

    public BannerClickHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onBannerClick(BannerEntity banner) {
        AnalyticsHelper.recordEvent(context, "event_id_banner_click");
        // A null content type makes this string switch throw NullPointerException.
        switch (banner.getContentType()) {
            case "article":
                // Numeric ids arrive in the content map as Double and are narrowed with longValue,
                // so 12.0 opens article 12; any other value type throws ClassCastException.
                Double articleId = (Double) banner.getContent().get("articleId");
                if (articleId != null) {
                    ArticleDetailActivity.startArticle(context, articleId.longValue());
                }
                break;
            case "web_url":
                String url = (String) banner.getContent().get("url");
                if (url != null) {
                    InternalWebPageActivity.launchWithUrl(context, null, url);
                }
                break;
            case "activity":
                Double actId = (Double) banner.getContent().get("actId");
                if (actId != null) {
                    InternalWebPageActivity.launchWithActivityId(context, actId.longValue());
                }
                break;
            case "tag":
                String tagName = (String) banner.getContent().get("tagName");
                if (tagName != null) {
                    TagDetailActivity.openTagDetail(context, tagName);
                }
                break;
            default:
                // Unknown content types do nothing, though the analytics event has already been
                // recorded.
                break;
        }
    }

}
