/*
 * Static helpers for decoding, scaling, rotating, padding, combining, blurring and downloading
 * bitmaps. Decoding methods use two passes: a bounds-only pass fills outWidth and outHeight,
 * calculateInSampleSize turns those into a sample size, then a second pass decodes pixels. URIs
 * are read through a fresh stream for each pass because decoding consumes the stream. loadBitmap
 * pairs with BitmapLoadTask and BitmapDeliveryTask to load on a thread pool and deliver on the
 * caller's thread.
 */
package com.torbevo.max.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {

    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) throws OutOfMemoryError {
        // With degree 0 and a bitmap already within limits, the same instance is returned, not a
        // copy.
        return scaleAndRotate(bitmap, maxWidth, maxHeight, 0);
    }

    public static Bitmap scaleAndRotate(Bitmap bitmap, int maxWidth, int maxHeight, int degree) throws OutOfMemoryError {
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        // Set only when the bitmap exceeds a limit, so smaller bitmaps are never enlarged.
        boolean flag = false;
        if (degree == 90 || degree == 270) {
            // limits are swapped for a quarter turn
            int temp = maxHeight;
            // The swap makes limits apply to the rotated result: 3000x2000 turned 90 with limits
            // 1000x2000 is fitted to 2000x1000, giving 1500x1000, which becomes 1000x1500 after
            // rotating.
            maxHeight = maxWidth;
            maxWidth = temp;
        }
        if (bw > maxWidth || bh > maxHeight) {
            flag = true;
            // An image whose width overflows its limit by the larger ratio is fitted to maxWidth.
            // Otherwise the height is fitted to maxHeight. For example, 2000x1000 with limits of
            // 1000x1000 gives 1000x500.
            if ((float) bw / maxWidth > (float) bh / maxHeight) {
                // The int cast truncates, so the other side may come out one pixel short.
                bh = (int) (bh * ((float) maxWidth / bw));
                bw = maxWidth;
            } else {
                bw = (int) (bw * ((float) maxHeight / bh));
                bh = maxHeight;
            }
        }
        // With no scaling and no rotation the input is returned as is, so callers must not recycle
        // it expecting a separate copy.
        if (flag || degree != 0) {
            if (degree == 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, bw, bh, true);
            } else {
                Matrix m = new Matrix();
                // Scale and rotation go into one matrix so the output is produced in a single
                // copy.
                m.postScale(bw / (float) bitmap.getWidth(), bh / (float) bitmap.getHeight());
                m.postRotate(degree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
        }
        return bitmap;
    }

    /**
     * Only size and type fields are filled and no pixels are decoded; the result can go straight
     * to calculateInSampleSize.
     */
    public static Options decodeBounds(String filePath) {
        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options;
    }

    public static Bitmap decodeSampledResource(Resources res, int id, int reqWidth, int reqHeight) {
        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, id, options);
        // The sample size needs the bounds from the pass above, and inJustDecodeBounds must be
        // cleared afterwards or the second pass would again return no pixels.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(res, id, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap decodeSampledUri(Context context, Uri imageUri, int reqWidth, int reqHeight) throws FileNotFoundException {
        Options options = new Options();
        options.inJustDecodeBounds = true;
        // A missing URI throws FileNotFoundException to the caller here or at the second open.
        InputStream is = context.getContentResolver().openInputStream(imageUri);
        try {
            BitmapFactory.decodeStream(is, null, options);
        } finally {
            IoUtils.closeQuietly(is);
        }
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        is = null;
        try {
            is = context.getContentResolver().openInputStream(imageUri);
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(is);
        }
        return bitmap;
    }

    /**
     * A bitmap that was sampled down and turned upright, with the sample size and the EXIF
     * rotation (0, 90, 180 or 270) that were applied.
     */
    public static class DecodeResult {
        private final Bitmap bitmap;
        private final int sampleSize;
        private final int exifRotation;

        DecodeResult(Bitmap bitmap, int sampleSize, int exifRotation) {
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
            this.exifRotation = exifRotation;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public int getSampleSize() {
            return sampleSize;
        }

        public int getExifRotation() {
            return exifRotation;
        }
    }

    /**
     * Decodes the image at imageUri sampled to about reqWidth x reqHeight of the upright image and
     * rotated by its EXIF orientation. Returns null when the image cannot be read.
     */
    public static DecodeResult decodeSampledBitmap(Context context, Uri imageUri, int reqWidth, int reqHeight) {
        // EXIF is read first on its own stream, and any failure there means no rotation.
        int rotation = readExifRotation(context, imageUri);
        Options options = new Options();
        options.inJustDecodeBounds = true;
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(imageUri);
            BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.closeQuietly(is);
        }
        boolean quarterTurn = rotation == 90 || rotation == 270;
        // Sampling happens before rotation, so a quarter turn swaps the request: a raw 4000x3000
        // image with rotation 90 and a request of 1000x2000 is sampled against 2000x1000, giving
        // max(round(2), round(3)) = 3.
        options.inSampleSize = calculateInSampleSize(options, quarterTurn ? reqHeight : reqWidth,
                quarterTurn ? reqWidth : reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try {
            is = context.getContentResolver().openInputStream(imageUri);
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (IOException | OutOfMemoryError e) {
            return null;
        } finally {
            IoUtils.closeQuietly(is);
        }
        if (bitmap == null) {
            return null;
        }
        if (rotation != 0) {
            Matrix m = new Matrix();
            m.postRotate(rotation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            // createBitmap can return the same instance, so the source is recycled only when a new
            // bitmap was made.
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        // The sample size is the factor between the original pixels and the unrotated decode, kept
        // for callers that need that scale.
        return new DecodeResult(bitmap, options.inSampleSize, rotation);
    }

    private static int readExifRotation(Context context, Uri imageUri) {
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(imageUri);
            // A missing orientation tag counts as normal, which gives 0.
            int orientation = new ExifInterface(is).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored and transposed orientations also fall here, so they get no correction.
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        } finally {
            IoUtils.closeQuietly(is);
        }
    }

    public static Bitmap decodeSampledFile(String filePath, int reqWidth, int reqHeight) {
        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static int calculateInSampleSize(Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Ratios round to the nearest whole number: 3000x2000 against 1000x1000 gives max(3, 2) =
        // 3, not always a power of two, and 1400 against 1000 rounds to 1, so the decode can stay
        // larger than requested.
        if (height > reqHeight || width > reqWidth) {
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // A zero request size makes this ratio infinite, which Math.round turns into
            // Integer.MAX_VALUE.
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            inSampleSize = Math.max(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    public static Bitmap downloadBitmap(String url) {
        InputStream is = null;
        HttpURLConnection conn = null;
        Bitmap bitmap = null;
        // Null or empty URLs return null without touching the network.
        if (TextUtils.isEmpty(url)) {
            return bitmap;
        }
        try {
            URL bUrl = new URL(url);
            conn = (HttpURLConnection) bUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            // Data that cannot be decoded gives null here, and HTTP error responses make
            // getInputStream throw, which also ends in null.
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            return null;
        } finally {
            // This cleanup runs on the IOException path as well, before its null is returned.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    public static Bitmap addBackgroundColor(int color, Bitmap resource) {
        Paint paint = new Paint();
        paint.setColor(color);
        // Same size and config as the source; the color fills first so it shows through
        // transparent pixels.
        Bitmap backBitmap = Bitmap.createBitmap(resource.getWidth(), resource.getHeight(), resource.getConfig());
        Canvas canvas = new Canvas(backBitmap);
        canvas.drawRect(0, 0, resource.getWidth(), resource.getHeight(), paint);
        // The same paint draws the image, so a translucent color also makes the drawn image
        // translucent.
        canvas.drawBitmap(resource, 0, 0, paint);
        return backBitmap;
    }

    public static Bitmap padToSquare(int color, Bitmap resource) {
        Paint paint = new Paint();
        paint.setColor(color);
        int srcWidth = resource.getWidth();
        int srcHeight = resource.getHeight();
        // The square takes the longer side and the image is centred: 300x200 becomes 300x300 with
        // the image drawn at (0, 50).
        int dstWidth = Math.max(srcWidth, srcHeight);
        Bitmap backBitmap = Bitmap.createBitmap(dstWidth, dstWidth, resource.getConfig());
        Canvas canvas = new Canvas(backBitmap);
        canvas.drawRect(0, 0, dstWidth, dstWidth, paint);
        canvas.drawBitmap(resource,
                srcWidth < dstWidth ? (dstWidth - srcWidth) / 2 : 0,
                srcHeight < dstWidth ? (dstWidth - srcHeight) / 2 : 0,
                paint);
        return backBitmap;
    }

    public static Bitmap padTo4By3(int color, Bitmap resource) {
        Paint paint = new Paint();
        paint.setColor(color);
        int srcWidth = resource.getWidth();
        int srcHeight = resource.getHeight();
        int dstWidth = srcWidth;
        int dstHeight = srcHeight;
        // The ratio is height over width, and the target is 4 high by 3 wide: 600x1000 gives
        // 750x1000 with the image at x 75, and 1200x600 gives 1200x1600 with the image at y 500.
        float scale = (float) srcHeight / srcWidth;
        if (scale > 4f / 3) { // taller than 3:4, add horizontal padding
            dstHeight = srcHeight;
            // The int cast truncates, so the padded width can fall one pixel short of an exact
            // 3:4.
            dstWidth = (int) (srcHeight / (4f / 3));
        } else if (scale < 4f / 3) { // wider than 3:4, add vertical padding
            dstWidth = srcWidth;
            dstHeight = (int) (srcWidth * (4f / 3));
        } else { // already 3:4
            dstHeight = srcHeight;
            dstWidth = srcWidth;
        }
        Bitmap backBitmap = Bitmap.createBitmap(dstWidth, dstHeight, resource.getConfig());
        Canvas canvas = new Canvas(backBitmap);
        canvas.drawRect(0, 0, dstWidth, dstHeight, paint);
        canvas.drawBitmap(resource,
                srcWidth < dstWidth ? (dstWidth - srcWidth) / 2 : 0,
                srcHeight < dstHeight ? (dstHeight - srcHeight) / 2 : 0,
                paint);
        return backBitmap;
    }


    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public static void loadBitmap(final Context context, final String url, BitmapCallback callback) {
        // The Handler binds to the calling thread, so loadBitmap must be called on a thread with a
        // Looper, and the callback runs there.
        Handler handler = new Handler();
        // Only the download runs on the shared pool; delivery goes back through the Handler.
        ThreadPoolManager.getInstance().execute(new BitmapLoadTask(context, url, handler, callback));
    }

    /**
     * 合并后两个bitmap，第二个bitmap在第一个里的底部，间隔为：10dp
     *
     * @param bitmap1 源bitmap1
     * @param bitmap2 源bitmap2
     * @return 合并后的bitmap
     */
    public static Bitmap combineBitmaps(Bitmap bitmap1, Bitmap bitmap2) {
        // Only bitmap1 is checked; a null bitmap2 throws at getWidth.
        if (bitmap1 == null) return null;
        int width1 = bitmap1.getWidth();
        int height1 = bitmap1.getHeight();
        int width2 = bitmap2.getWidth();
        int height2 = bitmap2.getHeight();

        Bitmap resultBitmap = null;
        try{
            // The result takes bitmap1's size; bitmap2 is centred horizontally with its bottom
            // 10dp above the bottom edge, and anything outside bitmap1's bounds is clipped.
            resultBitmap = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawBitmap(bitmap1, 0, 0, null);
            if(!bitmap1.isRecycled())
                bitmap1.recycle();
            canvas.drawBitmap(bitmap2, (width1 - width2) / 2, height1 - height2 - ScreenUtils.dp2px(10), null);
            if(!bitmap2.isRecycled())
                bitmap2.recycle();
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        }
        catch (OutOfMemoryError e)
        {
            // If allocation fails, the inputs are left unrecycled and null is returned.
            resultBitmap = null;
        }
        return resultBitmap;

    }

    /**
     *  用RenderScript对bitmap做模糊处理
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }

        // The input is left untouched and not recycled; the blur is written into this new
        // ARGB_8888 bitmap of the same size.
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);

        //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outputBitmap);

        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //Perform the Renderscript with the given radius
        blurScript.setInput(allIn);
        // ScriptIntrinsicBlur accepts a radius above 0 and up to 25, and rejects values outside
        // that range with an exception.
        blurScript.setRadius(radius);
        blurScript.forEach(allOut);

        //Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outputBitmap);

        //After finishing everything, we destroy the Renderscript.
        rs.destroy();
        return outputBitmap;
    }


}
