package com.torbevo.max.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes regions given in rotated coordinates by mapping them back to the source image, then
 * rotating the result. The instance owns the stream, and close() releases it.
 */
public class RotatableRegionDecoder {
    private InputStream stream;

    private volatile BitmapRegionDecoder decoder;

    private int width;

    private int height;

    private boolean valid = false;

    private int rotation = 0;

    private Matrix rotateMatrix;

    private Rect region = new Rect();

    /**
     * Private so that callers go through create(), which returns null instead of an invalid
     * instance.
     */
    private RotatableRegionDecoder(InputStream stream) throws IOException {
        this.stream = stream;
        decoder = BitmapRegionDecoder.newInstance(stream, false);
        if (decoder != null) {
            width = decoder.getWidth();
            height = decoder.getHeight();
            valid = true;
        }
    }

    /**
     * Creates the rotate-able region decoder.If the created instance is not
     * valid, this method will return null
     *
     * @param stream The input stream that holds the data.
     * @return the decoder instance or null for failing to decode
     * the input stream.
     * @throws IOException If the stream cannot be used for creates the region
     *                     decoder.
     */
    public static RotatableRegionDecoder create(InputStream stream)
            throws IOException {
        return create(stream, 0);
    }

    /**
     * Creates the rotate-able region decoder.If the stream is null or the
     * created instance is not valid, this method will return null
     *
     * @param stream   The input stream that holds the data.
     * @param rotation The rotation need to applied to the input bitmap.
     * @return the decoder instance or null for failing to decode
     * the input stream.
     * @throws IOException If the stream cannot be used for creates the region
     *                     decoder.
     */
    public static RotatableRegionDecoder create(InputStream stream,
                                                int rotation) throws IOException {
        RotatableRegionDecoder decoder = null;
        if (stream != null) {
            RotatableRegionDecoder regionDecoder = new RotatableRegionDecoder(
                    stream); // throws IOException
            if (regionDecoder.valid) {
                regionDecoder.rotation = rotation;
                // Rotation 0 leaves rotateMatrix null, so decodeRegion skips the rotate step. Only
                // 90, 180 and 270 remap the region.
                if (regionDecoder.rotation != 0) {
                    regionDecoder.rotateMatrix = new Matrix();
                    regionDecoder.rotateMatrix.postRotate(rotation);
                }
                decoder = regionDecoder;
            }
        }
        return decoder;
    }

    /**
     * Decodes a rectangle region in the image specified by rect.
     *
     * @param rect    The rectangle that specified the region to be decode.
     * @param options null-ok; Options that control downsampling and whether the
     *                image should be completely decoded, or just is size returned.
     * @return The decoded bitmap, or null if the image data could not be
     * decoded, or, if options is non-null, and options.inJustDecodeBounds is
     * true.
     */
    public synchronized Bitmap decodeRegion(Rect rect,
                                            BitmapFactory.Options options) {
        // A sample size of 0 or less is treated as 1.
        int inSampleSize = options == null ? 1 : Math.max(1, options.inSampleSize);
        int checkInBitmapW = -1, checkInBitmapH = -1;
        if (options != null && options.inBitmap != null) {
            // Full-resolution region size the reused bitmap corresponds to. An inBitmap of 100x50
            // at sample 2 matches a 200x100 region.
            checkInBitmapW = options.inBitmap.getWidth() * inSampleSize;
            checkInBitmapH = options.inBitmap.getHeight() * inSampleSize;
        }
        // Maps rect from rotated space to source space. Example at 90: source 400x300, rect
        // (0,0,100,50) gives region (0,200,50,300). That is 50x100, which becomes 100x50 after
        // rotating.
        switch (rotation) {
            case 90:
                region.set(rect.top, height - rect.right, rect.bottom, height
                        - rect.left);
                break;
            case 180:
                region.set(width - rect.right, height - rect.bottom, width
                        - rect.left, height - rect.top);
                break;
            case 270:
                region.set(width - rect.bottom, rect.left, width - rect.top,
                        rect.right);
                break;
            default:
                region.set(rect);
                break;
        }
        Bitmap bitmap = decoder.decodeRegion(region, options);
        if (bitmap == null)
            return null;
        // If in bitmap is used to decode, we have to make sure the inBitmap's
        // width matches.
        if (options != null && options.inBitmap != null) {
            // A larger reused bitmap is only partly filled, so it is cropped to the decoded area.
            // A 150x100 region at sample 2 gives a 75x50 crop.
            if (region.width() != checkInBitmapW
                    || region.height() != checkInBitmapH) {
                Bitmap temp = Bitmap.createBitmap(bitmap, 0, 0, region.width()
                        / inSampleSize, region.height() / inSampleSize);
                // inBitmap belongs to the caller and is never recycled here. createBitmap may also
                // return the same object.
                if (bitmap != options.inBitmap && bitmap != temp) {
                    bitmap.recycle();
                }
                bitmap = temp;
            }
        }

        // Rotation runs after the crop, so the matrix sees only the decoded pixels.
        if (rotateMatrix != null) {
            Bitmap temp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), rotateMatrix, true);
            if ((options == null || bitmap != options.inBitmap)
                    && bitmap != temp) {
                bitmap.recycle();
            }
            bitmap = temp;
        }

        return bitmap;
    }

    /**
     * Get the width that will be rotated
     */
    public synchronized int getRotatedWidth() {
        // A quarter turn swaps the source dimensions.
        return rotation == 90 || rotation == 270 ? height : width;
    }

    /**
     * Get the height that will be rotated
     */
    public synchronized int getRotatedHeight() {
        return rotation == 90 || rotation == 270 ? width : height;
    }

    /**
     * Free up any resources associated with to the decoder.
     */
    public synchronized void close() {
        // decoder is null after this, so decodeRegion must not be called on a closed instance.
        decoder.recycle();
        decoder = null;
        try {
            stream.close();
        } catch (IOException e) {
            // Do nothing;
        }
    }

}
