/*
 * IntentService that publishes saved pending feeds. onHandleIntent loads them from
 * FeedDraftManager and takes the first one. Its image paths are collected in order and passed to
 * ImageUploader with a PendingFeedUploadListener. publishWithUrls then replaces each image's path
 * with the uploaded URL at the same index, serializes the feed to JSON and sends it through
 * FeedApi.publishFeed with a PubFeedCallback. currentFeed and imageUrls are shared across these
 * steps, so publishWithUrls and deleteLocalImages depend on uploadImages having run for the same
 * feed.
 */
package com.torbevo.max.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.model.PendingFeedEntity;
import com.torbevo.max.model.PubFeedEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.utils.CacheCleaner;
import com.torbevo.max.utils.ImageUploader;
import com.torbevo.max.utils.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PubPendingFeedService extends IntentService {

    List<PendingFeedEntity> pendingFeeds;
    PendingFeedEntity currentFeed;
    private List<String> imageUrls;

    // Gives other classes of this package access to the private publishWithUrls(String[])
    static void publishWithUrls(PubPendingFeedService service, String[] urls) {
        service.publishWithUrls(urls);
    }

    public PubPendingFeedService() {
        super("PubPendingFeedService");
    }

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public PubPendingFeedService(String name) {
        super(name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Each intent reloads the list, replacing any list left from an earlier intent.
        pendingFeeds = FeedDraftManager.getInstance().loadPendingFeeds(this);
        publishNextPending();
    }

    final void publishNextPending() {
        // Does nothing when there are no pending feeds. Otherwise it always takes index 0 and
        // removes nothing from the list, so a repeated call picks the same feed unless the list
        // changes.
        if (pendingFeeds != null && pendingFeeds.size() > 0) {
            currentFeed = pendingFeeds.get(0);
            uploadImages();
        }
    }

    private void uploadImages() {
        // A new list is built per upload, so deleteLocalImages sees only this feed's paths. The
        // order follows getImages, so uploaded URL i lines up with image i.
        imageUrls = new ArrayList<>();
        for (int i = 0; i < currentFeed.getContent().getImages().size(); i++) {
            ImageEntity entity = currentFeed.getContent().getImages().get(i);
            imageUrls.add(entity.getImageUrl());
        }
        ImageUploader uploader = new ImageUploader();
        PendingFeedUploadListener uploadListener = new PendingFeedUploadListener(this);
        uploader.uploadFiles(imageUrls, uploadListener);
    }

    void publishWithUrls(String[] urls) {
        PubFeedEntity pubFeedEntity = new PubFeedEntity();
        pubFeedEntity.setContentTypes(currentFeed.getContentTypes());
        pubFeedEntity.setContent(currentFeed.getContent());
        pubFeedEntity.setTags(currentFeed.getTags());
        // urls needs at least one entry per image; for example, three images read urls[0] to
        // urls[2]. A shorter array throws ArrayIndexOutOfBoundsException.
        List<ImageEntity> list = pubFeedEntity.getContent().getImages();
        for (int i = 0; i < list.size(); i++) {
            ImageEntity entity = list.get(i);
            entity.setImageUrl(urls[i]);
        }
        sendPublishRequest(JsonUtils.toJson(pubFeedEntity));
    }

    private void sendPublishRequest(String json) {
        FeedApi feedApi = ApiClient.getInstance().createService(FeedApi.class);
        feedApi.publishFeed(json).enqueue(new PubFeedCallback(this));
    }

    /**
     * The paths were captured before publishWithUrls overwrote the entities, so the local files
     * are deleted, not the uploaded URLs. Null entries are skipped, and nothing happens before any
     * upload has started.
     */
    final void deleteLocalImages() {
        if (imageUrls == null) {
            return;
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            String path = imageUrls.get(i);
            if (path == null) {
                continue;
            }
            CacheCleaner.deleteRecursively(new File(path));
        }
    }
}
