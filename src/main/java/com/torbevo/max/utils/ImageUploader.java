/*
 * Uploads images in two stages: it asks the app API for one key and token per file, and once
 * enough options arrive it starts every file's upload at once through a fresh UploadManager.
 * Per-file keys and progress gather in arrays that the upload callbacks share. The first failure
 * is reported once and later results are dropped, while success fires only after every file has
 * completed. With an empty path list no upload starts, so no success or failure is ever reported.
 */
package com.torbevo.max.utils;

import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.torbevo.max.model.ImageUploadOption;
import com.torbevo.max.model.response.ImageUploadResponse;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.service.api.ImageUploadApi;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Uploads local JPEG files to Qiniu: one upload token per file from the API, then one form upload
 * each. The listener hears on the main thread; on success it gets the keys in file order.
 */
public class ImageUploader {

    /**
     * Qiniu upload host; runs point it at the replacement server.
     */
    public static String uploadHost = System.getProperty("max.upload.host", "http://upload.qiniu.com");

    public interface FileUploadListener {
        void onSuccess(String[] keys);

        void onFailure(String errorMessage);

        /**
         * The share of all bytes sent, from 0 to 1.
         */
        void onProgress(double progress);
    }

    /**
     * An UploadManager that sends to the upload host setting.
     */
    public static UploadManager newUploadManager() {
        // One address serves as both the zone's main and backup upload host, so uploads go only to
        // the configured host.
        ServiceAddress address = new ServiceAddress(uploadHost);
        return new UploadManager(new Configuration.Builder().zone(new Zone(address, address)).build());
    }

    public void upload(String path, FileUploadListener listener) {
        uploadFiles(Collections.singletonList(path), listener);
    }

    public void uploadFiles(final List<String> paths, final FileUploadListener listener) {
        // Asks for as many upload options as there are paths.
        ApiClient.getInstance().createService(ImageUploadApi.class).getUploadToken(paths.size(), "jpg")
                .enqueue(new Callback<ImageUploadResponse>() {
                    @Override
                    public void onResponse(Response<ImageUploadResponse> response, Retrofit retrofit) {
                        List<ImageUploadOption> options = response.isSuccess() && response.body() != null
                                ? response.body().getImageUploadOptions() : null;
                        // Extra options are tolerated, but fewer than the paths counts as failure,
                        // because put takes each file's option by its position in the list.
                        if (options != null && options.size() >= paths.size()) {
                            put(paths, options, listener);
                        } else if (!response.isSuccess()) {
                            listener.onFailure(ApiErrorHandler.parseError(response, retrofit).getError());
                        } else {
                            // A successful reply that lacks enough options still reaches
                            // onFailure, through the error handler's no-exception path.
                            listener.onFailure(ApiErrorHandler.fromThrowable(null).getError());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        listener.onFailure(ApiErrorHandler.fromThrowable(t).getError());
                    }
                });
    }

    /**
     * After the first failure the other files' results are ignored.
     */
    private void put(List<String> paths, List<ImageUploadOption> options, final FileUploadListener listener) {
        UploadManager uploadManager = newUploadManager();
        final int count = paths.size();
        // Each key is stored at its file's index, so onSuccess gets keys in path order whatever
        // order the uploads finish in.
        final String[] keys = new String[count];
        final double[] progress = new double[count];
        // Single-element arrays act as mutable counters and flags that the anonymous handlers can
        // change.
        final int[] done = {0};
        final boolean[] failed = {false};
        for (int i = 0; i < count; i++) {
            final int index = i;
            uploadManager.put(paths.get(i), options.get(i).getKey(), options.get(i).getToken(),
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // After a failure has been reported, later completions are ignored, so
                            // the listener hears at most one failure and then no success.
                            if (failed[0]) {
                                return;
                            }
                            if (info.isOK()) {
                                keys[index] = key;
                                // Pre-increment: with three files, the third successful completion
                                // makes done 3 and fires onSuccess.
                                if (++done[0] == count) {
                                    listener.onSuccess(keys);
                                }
                            } else {
                                failed[0] = true;
                                listener.onFailure(info.error != null ? info.error : "图片上传失败");
                            }
                        }
                    },
                    new UploadOptions(null, null, false, new UpProgressHandler() {
                        @Override
                        public void progress(String key, double percent) {
                            // Progress is the mean of the per-file percents, e.g. two files at 1.0
                            // and 0.4 report (1.0 + 0.4) / 2 = 0.7.
                            progress[index] = percent;
                            double sum = 0;
                            for (double p : progress) {
                                sum += p;
                            }
                            listener.onProgress(sum / count);
                        }
                    }, null));
        }
    }
}
