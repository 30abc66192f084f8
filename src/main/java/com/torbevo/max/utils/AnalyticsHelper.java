/*
 * Wraps the Umeng analytics SDK (MobclickAgent) and its update agent so the rest of the app
 * records events, share reports, profile sign-in and channel lookups through static calls. The
 * string constants are the event ids and parameter keys passed to those calls, and PageSourceKeys
 * holds the values expected under KEY_FROM_PAGE. The user id for sign-in and share reports comes
 * from UserSessionManager at the moment of each call, so those calls only report the right account
 * once the session holds it.
 */
package com.torbevo.max.utils;

import android.content.Context;

import com.torbevo.max.service.UserSessionManager;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.social.UMPlatformData;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless: every method forwards straight to the SDK, so calls can come from any screen in any
 * order, apart from signInUser needing a logged-in session.
 */
public class AnalyticsHelper {

    // 统计事件名称定义 start

    public static final String HOME_RECOMMEND_DURATION = "event_id_home_recommend_duration";

    /**
     * The string value, not the constant name, is the event id the SDK receives, so changing a
     * value starts a new event under a different id.
     */
    public static final String HOME_FOLLOW_DURATION = "event_id_home_follow_duration";

    public static final String HOME_TOPIC_DURATION = "event_id_home_topic_duration";

    public static final String ZDM_ALL_PV = "event_id_zdm_all_pv";

    public static final String ZDM_SELECT_PV = "event_id_zdm_select_pv";

    public static final String ZDM_OUTFIT_PV = "event_id_zdm_outfit_pv";

    public static final String ZDM_SLIMMING_PV = "event_id_zdm_slimming_pv";

    public static final String ZDM_BEAUTY_PV = "event_id_zdm_beauty_pv";

    public static final String ZDM_LIFE_PV = "event_id_zdm_life_pv";

    /**
     * Duration events share the page names of the pv events above; nothing here records them, so
     * callers pick the recording method, for example recordEventValue with the time as the value.
     */
    public static final String ZDM_ALL_DURATION = "event_id_zdm_all_duration";

    public static final String ZDM_SELECT_DURATION = "event_id_zdm_select_duration";

    public static final String ZDM_OUTFIT_DURATION = "event_id_zdm_outfit_duration";

    public static final String ZDM_SLIMMING_DURATION = "event_id_zdm_slimming_duration";

    public static final String ZDM_BEAUTY_DURATION = "event_id_zdm_beauty_duration";

    public static final String ZDM_LIFE_DURATION = "event_id_zdm_life_duration";

    public static final String PUB_CAMERA_CLICK = "event_id_pub_camera_click"; // 发布 相机

    public static final String PUB_COMPLETE_CLICK = "event_id_pub_complete_click"; // 发布 完成

    public static final String THIRD_PARTY_LOGIN_MALE_REFUSE = "event_id_third_party_login_male_refuse"; // 第三方登录，用户拒绝授权告诉性别

    /**
     * Parameter key written by recordRecommendPosition; its value is the position as a decimal
     * string.
     */
    public static final String KEY_POSITION = "position";

    /**
     * Parameter key written by recordFeedClick; its value is the caller's fromSourceKey, normally
     * one of PageSourceKeys.
     */
    public static final String KEY_FROM_PAGE = "from_page";

    public static final String REGISTER_BODY_INFO_COMPLETE = "event_id_register_body_info_complete"; // 注册-身材信息-完成

    public static final String REGISTER_BODY_INFO_SKIP = "event_id_register_body_info_skip"; // 注册-身材信息-跳过

    public static final String HOT_SEARCH_CLICK = "event_id_hot_search_click"; // 搜索页热门搜索关键字点击

    public static final String BANNER_CLICK = "event_id_banner_click"; // 轮播图点击

    public static final String RECOMMEND_FEED_COUNT_VIEW = "event_id_view_recommend_feed_count"; // 新品发现浏览数

    public static final String RECOMMEND_POSITION_CLICK = "event_id_recommend_position_click"; // 新品发现商品点击

    public static final String FEED_CLICK_ALI_API = "event_id_feed_click_by_using_ali_api";

    public static final String FEED_CLICK_ATM_API = "event_id_feed_click_by_using_atm_api";

    public static final String FEED_FROM_ALI_CLICK = "event_id_feed_from_ali_click"; // 阿里妈妈feed点击

    public static final String FEED_COMMON_CLICK = "event_id_feed_common_click"; // 普通feed点击

    public static final String FEED_DETAIL_TAG_CLICK = "event_id_feed_detail_tag_click";

    public static final String FEED_DETAIL_PRODUCT_CLICK = "event_id_feed_detail_product_click";

    public static final String FEED_DETAIL_ALI_PRODUCT_CLICK = "event_id_feed_detail_from_ali_product_click";

    public static final String FEED_DETAIL_COMMON_PRODUCT_CLICK = "event_id_feed_detail_common_product_click";

    public static final String ARTICLE_DETAIL_PRODUCT_CLICK = "event_id_article_detail_product_click";

    public static final String HOME_PV = "event_id_home_pv";

    public static final String ZDM_PV = "event_id_zdm_pv";

    public static final String MSG_PV = "event_id_msg_pv";

    public static final String MINE_PV = "event_id_mine_pv";

    public static final String HOME_DURATION = "event_id_home_duration";

    public static final String ZDM_DURATION = "event_id_zdm_duration";

    public static final String MSG_DURATION = "event_id_msg_duration";

    public static final String MINE_DURATION = "event_id_mine_duration";

    public static final String HOME_RECOMMEND_PV = "event_id_home_recommend_pv";

    public static final String HOME_FOLLOW_PV = "event_id_home_follow_pv";

    public static final String HOME_TOPIC_PV = "event_id_home_topic_pv";


    // 统计事件名称定义 end

    /**
     * 检测app是否有更新
     */
    public static void checkAppUpdate(Context context) {
        // Update checks are allowed on any network, not only Wi-Fi.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateCheckConfig(false);
        // Starts the check for the given context with the two settings above already applied.
        UmengUpdateAgent.update(context);
    }

    public static void setCatchExceptions(boolean catchExcept) {
        // Controls whether the SDK captures uncaught exceptions; the flag is passed through
        // unchanged.
        MobclickAgent.setCatchUncaughtExceptions(catchExcept);
    }

    public static void setDebugMode(boolean isDebug) {
        MobclickAgent.setDebugMode(isDebug);
    }

    public static void signInUser(Context context) {
        // The long user id becomes the profile id as a decimal string, for example 42 gives "42".
        MobclickAgent.onProfileSignIn(String.valueOf(UserSessionManager.getInstance(context).getUserId()));
    }

    public static void signOutUser() {
        // Ends the profile started by signInUser; it needs no user id.
        MobclickAgent.onProfileSignOff();
    }

    /**
     * 信息分享数据分析统计
     */
    public static void reportShare(Context context, SHARE_MEDIA shareMedia) {
        // Read once and shared by every branch, so all platforms report the same account.
        long uid = UserSessionManager.getInstance(context).getUserId();
        // Only five platforms are mapped; any other SHARE_MEDIA reports nothing, and a null
        // shareMedia throws NullPointerException because a switch on an enum dereferences it.
        switch (shareMedia) {
            case WEIXIN:
                // Plain WEIXIN shares are reported as sends to Weixin friends, apart from
                // WEIXIN_CIRCLE below.
                MobclickAgent.onSocialEvent(context, new UMPlatformData(UMPlatformData.UMedia.WEIXIN_FRIENDS, String.valueOf(uid)));
                break;
            case WEIXIN_CIRCLE:
                MobclickAgent.onSocialEvent(context, new UMPlatformData(UMPlatformData.UMedia.WEIXIN_CIRCLE, String.valueOf(uid)));
                break;
            case QQ:
                MobclickAgent.onSocialEvent(context, new UMPlatformData(UMPlatformData.UMedia.TENCENT_QQ, String.valueOf(uid)));
                break;
            case QZONE:
                MobclickAgent.onSocialEvent(context, new UMPlatformData(UMPlatformData.UMedia.TENCENT_QZONE, String.valueOf(uid)));
                break;
            case SINA:
                MobclickAgent.onSocialEvent(context, new UMPlatformData(UMPlatformData.UMedia.SINA_WEIBO, String.valueOf(uid)));
                break;
        }
    }

    public static void recordEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void recordEventWithParams(Context context, String eventId, Map<String, String> params) {
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void recordEventValue(Context context, String eventId, int value) {
        // Records a numeric value with no extra attributes, hence the null map.
        MobclickAgent.onEventValue(context, eventId, null, value);
    }

    public static void recordRecommendPosition(Context context, int position) {
        // A fresh map per call, so events never share parameters; position 3 is sent as
        // {"position": "3"}.
        Map<String, String> map = new HashMap<>();
        map.put(KEY_POSITION, String.valueOf(position));
        recordEventWithParams(context, RECOMMEND_POSITION_CLICK, map);
    }

    public static void recordFeedClick(Context context, boolean isFromAli, String fromSourceKey) {
        Map<String, String> map = new HashMap<>();
        String eventId;
        // Only the event id depends on the source; the from-page parameter is attached in both
        // cases.
        if (isFromAli) {
            eventId = FEED_FROM_ALI_CLICK;
        } else {
            eventId = FEED_COMMON_CLICK;
        }
        // The key is stored as given, and a null fromSourceKey is kept as a null value because
        // HashMap allows it.
        map.put(KEY_FROM_PAGE, fromSourceKey);
        recordEventWithParams(context, eventId, map);
    }

    public static String getChannel(Context context) {
        // Channel name as the analytics config reports it for this context.
        return AnalyticsConfig.getChannel(context);
    }

    /**
     * Values for the from-page parameter that callers pass to recordFeedClick as fromSourceKey.
     */
    public interface PageSourceKeys {
        String SOURCE_HOME_RECOMMEND = "home_recommend"; // 首页推荐

        String SOURCE_FOLLOW = "follow"; // 首页关注

        String SOURCE_HOT_RECOMMEND = "hot_recommend"; // 热门推荐

        String SOURCE_PUSH = "push"; // 推送

        String SOURCE_NEW_COMMENT = "new_comment"; // 评论

        String SOURCE_NEW_ZAN = "new_zan"; // 赞

        String SOURCE_NEW_FAV = "new_fav"; // 收藏

        String SOURCE_SEARCH = "search"; // 搜索

        String SOURCE_TAG_DETAIL = "tag_detail"; // 标签详情

        String SOURCE_MY_FAV = "my_fav"; // 我的收藏

        String SOURCE_USER_PAGE = "user_page"; // 他人页面

        String SOURCE_MINE = "mine"; // 个人中心

    }
}
