/*
 * Keeps the signed-in user in a static in-memory cache backed by one private SharedPreferences
 * file, and keeps the API client's auth token in step with it. getCurrentUser fills the cache
 * lazily from the file. The save and update methods write both the cache and the file, and each
 * AndNotify method pairs a write with an EventBus event carrying the changed values. The file
 * yields a user only while it holds an access-token entry; logout clears the whole file, the cache
 * and the token. All file access goes through the Context stored by getInstance, so that must be
 * called first.
 */
package com.torbevo.max.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbevo.max.event.KeywordEvent;
import com.torbevo.max.event.PagingInfo;
import com.torbevo.max.event.StatsInfo;
import com.torbevo.max.event.TextEvent;
import com.torbevo.max.event.ToggleEvent;
import com.torbevo.max.event.UserState;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.utils.AnalyticsHelper;
import com.torbevo.max.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 在app中存储用户信息的相关属性
 */
public class UserSessionManager {

    private static final String TAG = "UserService";

    /**
     * Process-wide state: the instance, the Context kept from the first getInstance call, and the
     * cached user. The cached user is null until it is loaded or saved, and null again after
     * logout.
     */
    private static UserSessionManager instance;
    private static Context context;
    private static UserEntity currentUser;

    /**
     * Later calls return the existing instance and ignore the Context they pass.
     */
    public static UserSessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserSessionManager();
            UserSessionManager.context = context;
        }
        return instance;
    }

    /**
     * While the cache is null, every call tries the file again. A signed-out user therefore costs
     * one file lookup per call and yields null.
     */
    public UserEntity getCurrentUser() {
        if (currentUser == null) {
            loadUserFromPrefs();
        }
        return currentUser;
    }


    /**
     * True once a user has been saved in this process or once the file holds an access token.
     */
    public boolean isLoggedIn() {
        return getCurrentUser() != null;
    }

    /**
     * Builds a user only when the access-token key exists. Missing entries fall back to 0 for
     * numbers, null for text and 1 for allowDisplayBodyData. Loading also hands the stored token
     * to ApiClient, so after a cold start requests carry it without a new sign-in.
     */
    private void loadUserFromPrefs() {
        // Every method uses this same file name, and the keys read here must match the ones
        // saveUser and updateUser write.
        SharedPreferences sp = context.getSharedPreferences("sp_file_name_local_user_info", Context.MODE_PRIVATE);

        if (sp.contains("sp_key_user_access_token")) {
            currentUser = new UserEntity();
            Long userId = sp.getLong("sp_key_user_id", 0L);
            String nickname = sp.getString("sp_key_user_nickname", null);
            String mobile = sp.getString("sp_key_user_mobile", null);
            String avatar = sp.getString("sp_key_user_avatar", null);
            String signature = sp.getString("sp_key_user_signature", null);
            String createTime = sp.getString("sp_key_user_create_time", null);
            String lastLoginTime = sp.getString("sp_key_user_last_login_time", null);
            String lastLocationChangeTime = sp.getString("sp_key_user_last_location_change_time", null);
            String accessToken = sp.getString("sp_key_user_access_token", null);
            String longitude = sp.getString("sp_key_user_location_longitude", null);
            String latitude = sp.getString("sp_key_user_location_latitude", null);
            String province = sp.getString("sp_key_user_location_province", null);
            String city = sp.getString("sp_key_user_location_city", null);
            String district = sp.getString("sp_key_user_location_district", null);
            String title = sp.getString("sp_key_user_expert_title", null);
            int followCount = sp.getInt("sp_key_user_follow_count", 0);
            int followedCount = sp.getInt("sp_key_user_followed_count", 0);
            int favCount = sp.getInt("sp_key_user_fav_count", 0);
            int gender = sp.getInt("sp_key_user_gender", 0);
            int weight = sp.getInt("sp_key_user_body_weight", 0);
            int height = sp.getInt("sp_key_user_body_height", 0);
            int fillBodyData = sp.getInt("sp_key_user_fill_body_data", 0);
            int allowDisplayBodyData = sp.getInt("sp_key_user_allow_display_body_data", 1);
            int userType = sp.getInt("sp_key_user_type", 0);

            currentUser.setUserId(userId);
            currentUser.setNickname(nickname);
            currentUser.setMobile(mobile);
            currentUser.setAvatar(avatar);
            currentUser.setSignature(signature);
            currentUser.setCreateTime(TimeUtils.parseStringToDate(createTime));
            currentUser.setLastLoginTime(TimeUtils.parseStringToDate(lastLoginTime));
            currentUser.setLastLocationChangeTime(TimeUtils.parseStringToDate(lastLocationChangeTime));
            // Coordinates are stored as decimal strings and parsed back, e.g. "121.47" becomes
            // 121.47. Location and title fields are set only when stored; otherwise the new
            // UserEntity keeps its own values.
            if (longitude != null) {
                currentUser.setLongitude(Double.parseDouble(longitude));
            }
            if (latitude != null) {
                currentUser.setLatitude(Double.parseDouble(latitude));
            }
            if (province != null) {
                currentUser.setProvince(province);
            }
            if (city != null) {
                currentUser.setCity(city);
            }
            if (district != null) {
                currentUser.setDistrict(district);
            }
            if (title != null) {
                currentUser.setExpertTitle(title);
            }
            currentUser.setFollowCount(followCount);
            currentUser.setFollowedCount(followedCount);
            currentUser.setFavCount(favCount);
            currentUser.setGender(gender);
            currentUser.setWeight(weight);
            currentUser.setHeight(height);
            currentUser.setFillBodyData(fillBodyData);
            currentUser.setAllowDisplayBodyData(allowDisplayBodyData);
            currentUser.setUserType(userType);
            ApiClient.getInstance().setAuthToken(accessToken);
        }
    }

    /**
     * Replaces the cached user with the given object and writes its fields to the file. Null text,
     * date and coordinate fields are skipped, so the file keeps its old values for them while the
     * cache holds null. Numeric fields are always written. Dates are written with
     * TimeUtils.formatDateAsParam and read back with TimeUtils.parseStringToDate.
     */
    public void saveUser(UserEntity user) {
        currentUser = user;
        SharedPreferences sp = context.getSharedPreferences("sp_file_name_local_user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("sp_key_user_id", user.getUserId());
        if (user.getNickname() != null) {
            editor.putString("sp_key_user_nickname", user.getNickname());
        }
        if (user.getMobile() != null) {
            editor.putString("sp_key_user_mobile", user.getMobile());
        }
        if (user.getAvatar() != null) {
            editor.putString("sp_key_user_avatar", user.getAvatar());
        }
        if (user.getSignature() != null) {
            editor.putString("sp_key_user_signature", user.getSignature());
        }
        if (user.getCreateTime() != null) {
            editor.putString("sp_key_user_create_time", TimeUtils.formatDateAsParam(user.getCreateTime()));
        }
        if (user.getLastLoginTime() != null) {
            editor.putString("sp_key_user_last_login_time", TimeUtils.formatDateAsParam(user.getLastLoginTime()));
        }
        if (user.getLastLocationChangeTime() != null) {
            editor.putString("sp_key_user_last_location_change_time", TimeUtils.formatDateAsParam(user.getLastLocationChangeTime()));
        }
        if (user.getAccessToken() != null) {
            editor.putString("sp_key_user_access_token", user.getAccessToken());
        }
        if (user.getLongitude() != null) {
            editor.putString("sp_key_user_location_longitude", String.valueOf(user.getLongitude()));
        }
        if (user.getLatitude() != null) {
            editor.putString("sp_key_user_location_latitude", String.valueOf(user.getLatitude()));
        }
        if (user.getProvince() != null) {
            editor.putString("sp_key_user_location_province", user.getProvince());
        }
        if (user.getProvince() != null) {
            editor.putString("sp_key_user_location_province", user.getProvince());
        }
        if (user.getCity() != null) {
            editor.putString("sp_key_user_location_city", user.getCity());
        }
        if (user.getDistrict() != null) {
            editor.putString("sp_key_user_location_district", user.getDistrict());
        }
        if (user.getExpertTitle() != null) {
            editor.putString("sp_key_user_expert_title", user.getExpertTitle());
        }
        editor.putInt("sp_key_user_follow_count", user.getFollowCount());
        editor.putInt("sp_key_user_followed_count", user.getFollowedCount());
        editor.putInt("sp_key_user_fav_count", user.getFavCount());
        editor.putInt("sp_key_user_gender", user.getGender());
        editor.putInt("sp_key_user_body_weight", user.getWeight());
        editor.putInt("sp_key_user_body_height", user.getHeight());
        editor.putInt("sp_key_user_fill_body_data", user.getFillBodyData());
        editor.putInt("sp_key_user_allow_display_body_data", user.getAllowDisplayBodyData());
        editor.putInt("sp_key_user_type", user.getUserType());
        ApiClient.getInstance().setAuthToken(user.getAccessToken());
        // The token reaches ApiClient before apply. apply updates the in-memory preferences at
        // once and writes to disk in the background, so the direct getters below see the new
        // values immediately.
        editor.apply();
    }

    /**
     * Copies the new values onto the existing cached object instead of replacing it, so code
     * holding that object sees them; with no cached user only the file changes. Longitude,
     * latitude and the access token are not copied onto the cache, and the coordinates are not
     * written to the file. The token is written to the file only when non-null, but it is always
     * passed to ApiClient. Null text fields overwrite the cache but leave the file's old values.
     */
    public void updateUser(UserEntity user) {
        if (currentUser != null) {
            currentUser.setUserId(user.getUserId());
            currentUser.setNickname(user.getNickname());
            currentUser.setMobile(user.getMobile());
            currentUser.setAvatar(user.getAvatar());
            currentUser.setSignature(user.getSignature());
            currentUser.setCreateTime(user.getCreateTime());
            currentUser.setLastLoginTime(user.getLastLoginTime());
            currentUser.setLastLocationChangeTime(user.getLastLocationChangeTime());
            currentUser.setProvince(user.getProvince());
            currentUser.setCity(user.getCity());
            currentUser.setDistrict(user.getDistrict());
            currentUser.setFollowCount(user.getFollowCount());
            currentUser.setFollowedCount(user.getFollowedCount());
            currentUser.setFavCount(user.getFavCount());
            currentUser.setGender(user.getGender());
            currentUser.setWeight(user.getWeight());
            currentUser.setHeight(user.getHeight());
            currentUser.setFillBodyData(user.getFillBodyData());
            currentUser.setAllowDisplayBodyData(user.getAllowDisplayBodyData());
            currentUser.setUserType(user.getUserType());
            currentUser.setExpertTitle(user.getExpertTitle());
        }
        SharedPreferences sp = context.getSharedPreferences("sp_file_name_local_user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("sp_key_user_id", user.getUserId());
        if (user.getNickname() != null) {
            editor.putString("sp_key_user_nickname", user.getNickname());
        }
        if (user.getMobile() != null) {
            editor.putString("sp_key_user_mobile", user.getMobile());
        }
        if (user.getAvatar() != null) {
            editor.putString("sp_key_user_avatar", user.getAvatar());
        }
        if (user.getSignature() != null) {
            editor.putString("sp_key_user_signature", user.getSignature());
        }
        if (user.getCreateTime() != null) {
            editor.putString("sp_key_user_create_time", TimeUtils.formatDateAsParam(user.getCreateTime()));
        }
        if (user.getLastLoginTime() != null) {
            editor.putString("sp_key_user_last_login_time", TimeUtils.formatDateAsParam(user.getLastLoginTime()));
        }
        if (user.getLastLocationChangeTime() != null) {
            editor.putString("sp_key_user_last_location_change_time", TimeUtils.formatDateAsParam(user.getLastLocationChangeTime()));
        }
        if (user.getAccessToken() != null) {
            editor.putString("sp_key_user_access_token", user.getAccessToken());
        }
        if (user.getProvince() != null) {
            editor.putString("sp_key_user_location_province", user.getProvince());
        }
        if (user.getCity() != null) {
            editor.putString("sp_key_user_location_city", user.getCity());
        }
        if (user.getDistrict() != null) {
            editor.putString("sp_key_user_location_district", user.getDistrict());
        }
        if (user.getExpertTitle() != null) {
            editor.putString("sp_key_user_expert_title", user.getExpertTitle());
        }
        editor.putInt("sp_key_user_follow_count", user.getFollowCount());
        editor.putInt("sp_key_user_followed_count", user.getFollowedCount());
        editor.putInt("sp_key_user_fav_count", user.getFavCount());
        editor.putInt("sp_key_user_gender", user.getGender());
        editor.putInt("sp_key_user_body_weight", user.getWeight());
        editor.putInt("sp_key_user_body_height", user.getHeight());
        editor.putInt("sp_key_user_fill_body_data", user.getFillBodyData());
        editor.putInt("sp_key_user_allow_display_body_data", user.getAllowDisplayBodyData());
        editor.putInt("sp_key_user_type", user.getUserType());
        ApiClient.getInstance().setAuthToken(user.getAccessToken());
        editor.apply();
    }

    /**
     * Updates both cache and file. A null nickname removes the stored key, since SharedPreferences
     * treats putString with null as a remove.
     */
    public void setNickname(String nickname) {
        if (currentUser != null) {
            currentUser.setNickname(nickname);
        }
        SharedPreferences sp = context.getSharedPreferences("sp_file_name_local_user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("sp_key_user_nickname", nickname);
        editor.apply();
    }

    /**
     * Same as setNickname, for the avatar; a null avatar removes its key from the file.
     */
    public void setAvatar(String avatar) {
        if (currentUser != null) {
            currentUser.setAvatar(avatar);
        }
        SharedPreferences sp = context.getSharedPreferences("sp_file_name_local_user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("sp_key_user_avatar", avatar);
        editor.apply();
    }

    /**
     * Writes the four body-data values plus province, city and district. A null location value
     * removes its key from the file.
     */
    private void updateBodyInfoLocal(UserEntity user) {
        if (currentUser != null) {
            currentUser.setWeight(user.getWeight());
            currentUser.setHeight(user.getHeight());
            currentUser.setFillBodyData(user.getFillBodyData());
            currentUser.setAllowDisplayBodyData(user.getAllowDisplayBodyData());
            currentUser.setProvince(user.getProvince());
            currentUser.setCity(user.getCity());
            currentUser.setDistrict(user.getDistrict());
        }
        SharedPreferences sp = context.getSharedPreferences("sp_file_name_local_user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("sp_key_user_body_weight", user.getWeight());
        editor.putInt("sp_key_user_body_height", user.getHeight());
        editor.putInt("sp_key_user_fill_body_data", user.getFillBodyData());
        editor.putInt("sp_key_user_allow_display_body_data", user.getAllowDisplayBodyData());
        editor.putString("sp_key_user_location_province", user.getProvince());
        editor.putString("sp_key_user_location_city", user.getCity());
        editor.putString("sp_key_user_location_district", user.getDistrict());
        editor.apply();
    }

    /**
     * Same as updateBodyInfoLocal but limited to the four body-data values, leaving the stored
     * location as it was.
     */
    private void updateBodyDataLocal(UserEntity user) {
        if (currentUser != null) {
            currentUser.setWeight(user.getWeight());
            currentUser.setHeight(user.getHeight());
            currentUser.setFillBodyData(user.getFillBodyData());
            currentUser.setAllowDisplayBodyData(user.getAllowDisplayBodyData());
        }
        SharedPreferences sp = context.getSharedPreferences("sp_file_name_local_user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("sp_key_user_body_weight", user.getWeight());
        editor.putInt("sp_key_user_body_height", user.getHeight());
        editor.putInt("sp_key_user_fill_body_data", user.getFillBodyData());
        editor.putInt("sp_key_user_allow_display_body_data", user.getAllowDisplayBodyData());
        editor.apply();
    }

    /**
     * Posts a UserState holding the cached user and the following flag. Nothing is posted when no
     * user is signed in.
     */
    public void postUserChanged(boolean following) {
        UserEntity user = getCurrentUser();
        if (user != null) {
            UserState state = new UserState();
            state.setFollowing(following);
            state.setUser(user);
            EventBus.getDefault().post(state);
        }
    }


    /**
     * Subscribers receive the avatar path as the TextEvent's text; no event is posted when the
     * path is null.
     */
    private void postAvatarEvent(){
        // 发送修改头像的event
        String path = getCurrentUser().getAvatar();
        if (path !=null){
            TextEvent event = new TextEvent();
            event.setText(path);
            EventBus.getDefault().post(event);
        }
    }


    /**
     * Subscribers receive the nickname as the KeywordEvent's keyword; no event is posted when it
     * is null.
     */
    private void postNicknameEvent(){
        // 发送修改昵称的event
        String path = getCurrentUser().getNickname();
        if (path !=null){
            KeywordEvent event = new KeywordEvent();
            event.setKeyword(path);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * StatsInfo is reused as a carrier. Subscribers must read likeCount as weight, commentCount as
     * height, shareCount as fillBodyData, viewCount as allowDisplayBodyData, title as province,
     * subtitle as city and url as district.
     */
    private void postBodyInfoEvent(){
        // 发送修改身体数据和地区的event
        UserEntity user = getCurrentUser();
        if (user !=null){
            StatsInfo statsInfo = new StatsInfo();
            statsInfo.setLikeCount(user.getWeight());
            statsInfo.setCommentCount(user.getHeight());
            statsInfo.setShareCount(user.getFillBodyData());
            statsInfo.setViewCount(user.getAllowDisplayBodyData());
            statsInfo.setTitle(user.getProvince());
            statsInfo.setSubtitle(user.getCity());
            statsInfo.setUrl(user.getDistrict());
            EventBus.getDefault().post(statsInfo);
        }
    }

    /**
     * PagingInfo is reused as a carrier: page holds weight, pageSize holds height, total holds
     * fillBodyData and totalPages holds allowDisplayBodyData.
     */
    private void postBodyDataEvent(){
        // 发送修改身体数据的event
        UserEntity user = getCurrentUser();
        if (user !=null){
            PagingInfo pagingInfo = new PagingInfo();
            pagingInfo.setPage(user.getWeight());
            pagingInfo.setPageSize(user.getHeight());
            pagingInfo.setTotal(user.getFillBodyData());
            pagingInfo.setTotalPages(user.getAllowDisplayBodyData());
            EventBus.getDefault().post(pagingInfo);
        }
    }

    /**
     * Saving comes first so that postUserChanged reads the new user from the cache. Analytics
     * sign-in and push registration follow.
     */
    public void saveUserAndNotify(UserEntity user, boolean following) {
        saveUser(user);
        postUserChanged(following);
        AnalyticsHelper.signInUser(context);
        PushNotifier.getInstance().register();
    }



    /**
     * Each AndNotify method writes first and posts afterwards, and the post methods read the
     * cache, so the event carries the value just set.
     */
    public void setNicknameAndNotify(String nickname) {
        setNickname(nickname);
        postNicknameEvent();
    }

    public void setAvatarAndNotify(String avatar) {
        setAvatar(avatar);
        postAvatarEvent();
    }

    public void updateBodyInfoAndNotify(UserEntity user) {
        updateBodyInfoLocal(user);
        postBodyInfoEvent();
    }

    public void updateBodyDataAndNotify(UserEntity user) {
        updateBodyDataLocal(user);
        postBodyDataEvent();
    }

    /**
     * Signs out of analytics and calls refreshRelations before touching the file. It then removes
     * every stored key, drops the cached user and the API token, clears pending feeds and posts a
     * ToggleEvent with checked false.
     */
    public void logout() {
        AnalyticsHelper.signOutUser();
        PushNotifier.getInstance().refreshRelations();
        SharedPreferences sp = context.getSharedPreferences("sp_file_name_local_user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();

        this.currentUser = null;
        ApiClient.getInstance().setAuthToken((String) null);

        FeedDraftManager.getInstance().clearPendingFeeds(context);
        ToggleEvent event = new ToggleEvent();
        event.setChecked(false);
        EventBus.getDefault().post(event);
    }


    /**
     * Returns false when nobody is signed in. Otherwise it compares by value through Long.equals,
     * e.g. 42L against a user id of 42 gives true.
     */
    public boolean isCurrentUser(Long id){
        UserEntity user = getCurrentUser();
        return user!=null && id.equals(user.getUserId());
    }

    /**
     * These getters read the file directly and bypass the cache. Their defaults when nothing is
     * stored are a null token, id 0, an empty-string nickname and 1 for allowDisplayBodyData.
     */
    public String getAccessToken() {
        SharedPreferences sp = context.getSharedPreferences("sp_file_name_local_user_info", Context.MODE_PRIVATE);
        String accessToken = sp.getString("sp_key_user_access_token", null);
        return accessToken;
    }

    public long getUserId(){
        SharedPreferences sp = context.getSharedPreferences("sp_file_name_local_user_info", Context.MODE_PRIVATE);
        long id =sp.getLong("sp_key_user_id",0L);
        return id;
    }

    public String  getCurrentNickname(){
        SharedPreferences  sp = context.getSharedPreferences("sp_file_name_local_user_info", Context.MODE_PRIVATE);
        String nickname = sp.getString("sp_key_user_nickname","");
        return nickname;
    }

    /**
     * The default of 1 matches the one loadUserFromPrefs uses for the same key.
     */
    public int  getAllowDisplayBodyData(){
        SharedPreferences  sp = context.getSharedPreferences("sp_file_name_local_user_info", Context.MODE_PRIVATE);
        int allowDisplayBodyData = sp.getInt("sp_key_user_allow_display_body_data",1);
        return allowDisplayBodyData;
    }


}
