/*
 * Keeps the state of a feed being composed and stores unsent feeds on the device. An in-memory
 * list of edited images and three counters live in a lazily created singleton, while one draft and
 * a queue of pending feeds are written as JSON to two SharedPreferences files. addPendingFeed
 * turns the edited images into a pending feed, appends it to the stored queue, clears the
 * in-memory state and posts a pending TimelineHolder. removePendingFeed later drops a queued feed
 * by its creation time. saveDraft also clears the in-memory state, so the list and counters are
 * empty after it returns.
 */
package com.torbevo.max.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.ArrayMap;

import com.torbevo.max.model.DraftEntity;
import com.torbevo.max.model.FeedImageTagEntity;
import com.torbevo.max.model.FeedProductEntity;
import com.torbevo.max.model.ImageEditResultInfo;
import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.model.ImageTagInfo;
import com.torbevo.max.model.MultiContentEntity;
import com.torbevo.max.model.PendingFeedEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.event.TimelineHolder;
import com.torbevo.max.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedDraftManager {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object from any
     * thread.
     */
    private static volatile FeedDraftManager instance = null;
    /**
     * Edited images of the feed being composed; the two set/replace methods fill it with copies,
     * and saveDraft, addPendingFeed and clearImageEditResults empty it.
     */
    private List<ImageEditResultInfo> imageEditResults = new ArrayList<>();
    /**
     * The three counters change only through their setters, the combined setters and
     * replaceImageEditResults, and are zeroed along with the list.
     */
    private int imageCount = 0;
    private int uploadCount = 0;
    private int editCount = 0;

    private FeedDraftManager() {

    }

    public static FeedDraftManager getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from creating two instances.
        if (instance == null) {
            synchronized (FeedDraftManager.class) {
                if (instance == null) {
                    instance = new FeedDraftManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter the manager's state.
     */
    public List<ImageEditResultInfo> getImageEditResults() {
        return imageEditResults;
    }

    /**
     * A null input changes nothing. Otherwise the list is cleared and refilled with a new object
     * per entry holding the same field values; unlike replaceImageEditResults, the counters are
     * left as they were.
     */
    public void setImageEditResults(List<ImageEditResultInfo> input) {
        if (input != null) {
            imageEditResults.clear();
            for (ImageEditResultInfo bean : input) {
                ImageEditResultInfo tmp = new ImageEditResultInfo();
                tmp.setImageFinalPath(bean.getImageFinalPath());
                tmp.setWidth(bean.getWidth());
                tmp.setHeight(bean.getHeight());
                tmp.setTags(bean.getTags());
                tmp.setImageSrcPath(bean.getImageSrcPath());
                tmp.setImageCroppedPath(bean.getImageCroppedPath());
                tmp.setSampleSize(bean.getSampleSize());
                tmp.setExifRotation(bean.getExifRotation());
                imageEditResults.add(tmp);
            }
        }
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public int getUploadCount() {
        return uploadCount;
    }

    public void setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
    }

    public int getEditCount() {
        return editCount;
    }

    public void setEditCount(int editCount) {
        this.editCount = editCount;
    }

    public void setImageAndUploadCount(int count) {
        this.imageCount = count;
        this.uploadCount = count;
    }

    public void setAllCounts(int count) {
        this.imageCount = count;
        this.uploadCount = count;
        this.editCount = count;
    }

    /**
     * Null input returns without change. The list is cleared, zeroing the counters, only when it
     * holds entries; then each input entry is copied in. Counters are set only for a non-empty
     * input: three entries give all three counters a value of 3. An empty input leaves them at 0
     * after a clear, or unchanged if the list was already empty.
     */
    public void replaceImageEditResults(List<ImageEditResultInfo> input) {
        if (input == null) {
            return;
        }
        if (getImageEditResultCount() > 0) {
            clearImageEditResults();
        }
        int count = input.size();
        if (count > 0) {
            for (ImageEditResultInfo bean : input) {
                ImageEditResultInfo tmp = new ImageEditResultInfo();
                tmp.setImageFinalPath(bean.getImageFinalPath());
                tmp.setWidth(bean.getWidth());
                tmp.setHeight(bean.getHeight());
                tmp.setTags(bean.getTags());
                tmp.setImageSrcPath(bean.getImageSrcPath());
                tmp.setImageCroppedPath(bean.getImageCroppedPath());
                tmp.setSampleSize(bean.getSampleSize());
                tmp.setExifRotation(bean.getExifRotation());
                imageEditResults.add(tmp);
            }
            imageCount = count;
            uploadCount = count;
            editCount = count;
        }
    }

    public int getImageEditResultCount() {
        return imageEditResults != null ? imageEditResults.size() : 0;
    }

    public void clearImageEditResults() {
        imageEditResults.clear();
        imageCount = 0;
        uploadCount = 0;
        editCount = 0;
    }

    /**
     * There is one draft slot: each save replaces the previous JSON under the same key, and
     * apply() writes to disk in the background. The in-memory images and counters are cleared
     * afterwards, so anything still needed from them must be passed in as images first.
     */
    public void saveDraft(Context context, String content, List<ImageEditResultInfo> images, List<String> tags) {
        DraftEntity pubEntity = new DraftEntity(content, images, tags);
        String feedJson = JsonUtils.toJson(pubEntity);
        SharedPreferences userInfoShared = context.getSharedPreferences("sp_file_name_feed_draft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userInfoShared.edit();
        editor.putString("sp_key_feed_draft_content", feedJson);
        editor.apply();
        clearImageEditResults();
    }

    /**
     * Parses the JSON stored by saveDraft as a DraftEntity; hasDraft treats a null result as no
     * draft.
     */
    public DraftEntity loadDraft(Context context) {
        SharedPreferences userInfoShared = context.getSharedPreferences("sp_file_name_feed_draft", Context.MODE_PRIVATE);
        String draftJson = userInfoShared.getString("sp_key_feed_draft_content", null);
        return JsonUtils.fromJson(draftJson, DraftEntity.class);
    }

    /**
     * Clears every key in the draft preferences file, not only the draft content key.
     */
    public void clearDraft(Context context) {
        SharedPreferences userInfoShared = context.getSharedPreferences("sp_file_name_feed_draft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userInfoShared.edit();
        editor.clear().apply();
    }

    public boolean hasDraft(Context context) {
        return loadDraft(context) != null;
    }

    /**
     * images must not be null, because its size is read directly. The stored queue is loaded, the
     * new PendingFeedEntity is appended and the whole queue is written back, so the feed stays
     * stored until removePendingFeed drops it.
     */
    public void addPendingFeed(Context context, String feedText, List<ImageEditResultInfo> images, List<String> tags) {
        List<PendingFeedEntity> feeds = loadPendingFeeds(context);
        if (feeds == null) {
            feeds = new ArrayList<PendingFeedEntity>();
        }
        PendingFeedEntity feedEntity = new PendingFeedEntity();
        List<String> contentTypes = new ArrayList<>();
        // Every pending feed is marked with both content types, whether or not images or text are
        // present.
        contentTypes.add("image");
        contentTypes.add("text");
        feedEntity.setContentTypes(contentTypes);
        MultiContentEntity contentEntity = new MultiContentEntity();
        List<ImageEntity> imageEntities = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            ImageEditResultInfo bean = images.get(i);
            ImageEntity imageEntity = new ImageEntity();
            imageEntity.setImageUrl(bean.getImageFinalPath());
            imageEntity.setImageWidth(bean.getWidth());
            imageEntity.setImageHeight(bean.getHeight());
            // Images with a null or empty tag list get no image tags set.
            if (bean.getTags() != null && bean.getTags().size() > 0) {
                List<ImageTagInfo> tagInfos = bean.getTags();
                List<FeedImageTagEntity> imageTagEntities = new ArrayList<>();
                for (int j = 0; j < tagInfos.size(); j++) {
                    FeedImageTagEntity tagEntity = new FeedImageTagEntity();
                    // The tag's y position in the image becomes top and its x position becomes
                    // left.
                    tagEntity.setTop(tagInfos.get(j).getPointYInImage());
                    tagEntity.setLeft(tagInfos.get(j).getPointXInImage());
                    tagEntity.setTagType(tagInfos.get(j).getTagType());
                    ArrayMap<String, Object> tagInfoEntity = new ArrayMap<>();
                    String brand = tagInfos.get(j).getBrand();
                    String category = tagInfos.get(j).getCategory();
                    String price = tagInfos.get(j).getPrice();
                    String priceUnit = tagInfos.get(j).getPriceUnit();
                    String color = tagInfos.get(j).getColor();
                    // Zero stands for no linked product: it stays 0 when getProductData() is null
                    // and is then left out of the map.
                    long productId = 0;
                    FeedProductEntity productEntity = tagInfos.get(j).getProductData();
                    if(productEntity != null) {
                        productId = productEntity.getFeedProductId();
                    }
                    // Only non-null fields are put in the map. A tag with brand and color set and
                    // product id 42 yields the keys brand, color and feedProductId, with no price
                    // or category keys.
                    if (brand != null) {
                        tagInfoEntity.put("brand", brand);
                    }
                    if (category != null) {
                        tagInfoEntity.put("category", category);
                    }
                    if (price != null) {
                        tagInfoEntity.put("price", price);
                    }
                    if (priceUnit != null) {
                        tagInfoEntity.put("price_unit", priceUnit);
                    }
                    if (color != null) {
                        tagInfoEntity.put("color", color);
                    }
                    if (productId != 0) {
                        tagInfoEntity.put("feedProductId", productId);
                    }
                    tagEntity.setTagInfo(tagInfoEntity);
                    tagEntity.setDirection(tagInfos.get(j).getDirection());
                    imageTagEntities.add(tagEntity);
                }
                imageEntity.setImageTags(imageTagEntities);
            }
            imageEntities.add(imageEntity);
        }
        contentEntity.setImages(imageEntities);
        contentEntity.setText(feedText);
        feedEntity.setContent(contentEntity);
        feedEntity.setTags(tags);
        // The creation time doubles as the feed's identity: removePendingFeed matches on it, so
        // two feeds created with an equal Date can't be told apart.
        feedEntity.setCreateTime(new Date());
        feeds.add(feedEntity);
        savePendingFeeds(context, feeds);
        // reset ImageEditResults;
        clearImageEditResults();
        // add to timeline as pending
        TimelineEntity timelineEntity = new TimelineEntity();
        // The timeline item is attached to the current session user and flagged pending;
        // subscribers to TimelineHolder receive it through the default EventBus.
        UserSessionManager sm = UserSessionManager.getInstance(context);
        timelineEntity.setUser(sm.getCurrentUser());
        timelineEntity.setContentTypes(feedEntity.getContentTypes());
        timelineEntity.setContent(feedEntity.getContent());
        timelineEntity.setTags(feedEntity.getTags());
        timelineEntity.setCreateTime(feedEntity.getCreateTime());
        timelineEntity.setPending(true);
        TimelineHolder holder = new TimelineHolder(timelineEntity);
        EventBus.getDefault().post(holder);
    }

    /**
     * Overwrites the whole stored queue with the given list, so callers must pass the full list,
     * not only new entries.
     */
    public void savePendingFeeds(Context context, List<PendingFeedEntity> pendingFeeds) {
        String feedsJson = JsonUtils.listToJson(pendingFeeds);
        SharedPreferences userInfoShared = context.getSharedPreferences("sp_file_name_pending_feeds", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userInfoShared.edit();
        editor.putString("sp_key_pending_feeds_data", feedsJson);
        editor.apply();
    }

    public void clearPendingFeeds(Context context) {
        SharedPreferences userInfoShared = context.getSharedPreferences("sp_file_name_pending_feeds", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userInfoShared.edit();
        editor.clear().apply();
    }

    public List<PendingFeedEntity> loadPendingFeeds(Context context) {
        SharedPreferences userInfoShared = context.getSharedPreferences("sp_file_name_pending_feeds", Context.MODE_PRIVATE);
        String feedsJson = userInfoShared.getString("sp_key_pending_feeds_data", null);
        return JsonUtils.fromJsonList(feedsJson, PendingFeedEntity.class);
    }

    /**
     * Builds one pending timeline entry per stored feed, in stored order. The user on each entry
     * is the current session user at load time, not at creation time. Returns an empty list when
     * parsing gives null.
     */
    public List<TimelineEntity> loadPendingTimelines(Context context) {
        SharedPreferences userInfoShared = context.getSharedPreferences("sp_file_name_pending_feeds", Context.MODE_PRIVATE);
        String feedsJson = userInfoShared.getString("sp_key_pending_feeds_data", null);
        List<TimelineEntity> timelines = new ArrayList<TimelineEntity>();
        List<PendingFeedEntity> feeds = JsonUtils.fromJsonList(feedsJson, PendingFeedEntity.class);
        if (feeds != null) {
            for (PendingFeedEntity feed : feeds) {
                TimelineEntity timelineEntity = new TimelineEntity();
                UserSessionManager sm = UserSessionManager.getInstance(context);
                timelineEntity.setUser(sm.getCurrentUser());
                timelineEntity.setContentTypes(feed.getContentTypes());
                timelineEntity.setContent(feed.getContent());
                timelineEntity.setTags(feed.getTags());
                timelineEntity.setCreateTime(feed.getCreateTime());
                timelineEntity.setPending(true);
                timelines.add(timelineEntity);
            }
        }
        return timelines;
    }

    /**
     * Removes the first stored feed whose creation time equals that of pending, saves the queue
     * and returns it; with no match the loaded queue is saved back unchanged. The break after
     * remove is required, because continuing a for-each loop after removing from the list can
     * throw ConcurrentModificationException.
     */
    public List<PendingFeedEntity> removePendingFeed(Context context, PendingFeedEntity pending) {
        List<PendingFeedEntity> feeds = loadPendingFeeds(context);
        if (feeds != null) {
            for (PendingFeedEntity feed : feeds) {
                if (feed.getCreateTime().equals(pending.getCreateTime())) {
                    feeds.remove(feed);
                    break;
                }
            }
        }
        savePendingFeeds(context, feeds);
        return feeds;
    }
}
