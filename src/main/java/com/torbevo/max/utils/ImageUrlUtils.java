package com.torbevo.max.utils;

import android.text.TextUtils;

import com.torbevo.max.model.ImageEntity;

/**
 * Turns an image value from the API (a full URL or an upload key) into a URL with Qiniu
 * imageView2 size parameters. A server that ignores the query serves the original image.
 */
public class ImageUrlUtils {

    /**
     * Host that upload keys are served from; runs point it at the replacement server.
     */
    public static String imageHost = System.getProperty("max.image.host", "http://img.fashion-app.example");

    public static final int THUMBNAIL = 1;

    /**
     * Sizes: 1 a third of the screen width, 2 the full width, 3 half the width, 4 the full width
     * cropped to 3:4, 5 a 150px square.
     */
    public static String getImageUrl(String image, int type) {
        String url = getImageUrl(image);
        if (url == null || url.startsWith("file:")) {
            return url;
        }
        int width = ScreenUtils.getScreenWidth();
        String param;
        switch (type) {
            case 1:
                param = "imageView2/2/w/" + width / 3;
                break;
            case 3:
                param = "imageView2/2/w/" + width / 2;
                break;
            case 4:
                param = "imageView2/1/w/" + width + "/h/" + width * 4 / 3;
                break;
            case 5:
                param = "imageView2/1/w/150/h/150";
                break;
            default:
                param = "imageView2/2/w/" + width;
                break;
        }
        return url + (url.contains("?") ? "&" : "?") + param;
    }

    /**
     * The value unchanged when it is already a URL, a file URL for a local path (a feed still
     * waiting for upload), the key under imageHost otherwise, and null for an empty value.
     */
    public static String getImageUrl(String image) {
        if (TextUtils.isEmpty(image)) {
            return null;
        }
        if (image.startsWith("http://") || image.startsWith("https://") || image.startsWith("file:")) {
            return image;
        }
        if (image.startsWith("/")) {
            return "file://" + image;
        }
        return imageHost.endsWith("/") ? imageHost + image : imageHost + "/" + image;
    }

    /**
     * 1 for a portrait image (shown 3:4), 0 for a square or landscape one (shown square).
     */
    public static int getImageType(ImageEntity image) {
        return image != null && image.getImageHeight() > image.getImageWidth() ? 1 : 0;
    }

    public static String avatar(String image, int type) {
        return getImageUrl(image, type);
    }

    public static String avatarUrl(String image, int type) {
        return getImageUrl(image, type);
    }

    public static String getAvatarUrl(String image, int type) {
        return getImageUrl(image, type);
    }

    public static String buildImageUrl(String image, int type) {
        return getImageUrl(image, type);
    }

    public static String buildThumbnailUrl(String image, int type) {
        return getImageUrl(image, type);
    }

    public static String getActivityImageUrl(String image, int type) {
        return getImageUrl(image, type);
    }

    public static String getBannerImageUrl(String image, int type) {
        return getImageUrl(image, type);
    }

    public static String getFeedImageUrl(String image, int type) {
        return getImageUrl(image, type);
    }

    public static String getResizedUrl(String image, int type) {
        return getImageUrl(image, type);
    }

    public static String getSizedImageUrl(String image, int type) {
        return getImageUrl(image, type);
    }

    public static String getSizedUrl(String image, int type) {
        return getImageUrl(image, type);
    }

    public static String getThumbnailUrl(String image, int type) {
        return getImageUrl(image, type);
    }

    public static String imageUrl(String image, int type) {
        return getImageUrl(image, type);
    }

    public static String resizeUrl(String image, int type) {
        return getImageUrl(image, type);
    }

    public static String thumbnail(String image, int type) {
        return getImageUrl(image, type);
    }
}
