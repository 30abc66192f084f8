// Stand-in for the Umeng share SDK's UMImage (com.umeng.socialize.media): the image of a share.
package com.umeng.socialize.media;

import android.content.Context;
import android.net.Uri;

public class UMImage {
    final Uri uri;

    public UMImage(Context context, String url) {
        uri = Uri.parse(url);
    }

    public UMImage(Context context, int resId) {
        uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }

    /** Where the image is; read by ShareAction when it hands the share to the platform. */
    public Uri toUri() {
        return uri;
    }
}
