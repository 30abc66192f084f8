/*
 * Pans and zooms an image under a fixed, full-width crop band and reports that band in bitmap
 * pixels. onLayout sizes the band from the view and the crop shape. onDraw paints the overlay
 * colour above and below the band and a border around it. getCenter keeps the image covering the
 * band or centred in it, and getSampledCropRect maps the band back through the current zoom. Pinch
 * zoom ignores the first scale event of a gesture and clamps to the library's minimum and maximum
 * scale.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.ScaleGestureDetector;

import com.torbevo.max.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ImageCropView extends ImageViewTouch {
    private static final String TAG = "ImageCropView";
    private static final int SHAPE_SQUARE = 0;
    private static final int SHAPE_CIRCLE = 1;
    private static final float DEFAULT_STROKE_WIDTH = 1.5F;
    private int cropShape = SHAPE_CIRCLE;
    private int overlayColor = Color.WHITE;
    private int borderColor = Color.RED;
    private int cropMargin;
    /**
     * The default border is 1.5 dp converted to pixels; a layout attribute overrides it.
     */
    private int borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_STROKE_WIDTH, getResources().getDisplayMetrics());
    private RectF cropRect;

    private Paint paint;

    public ImageCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageCropView);

        // Attributes are read by index from the ImageCropView styleable in this order: shape,
        // overlay colour, border width, border colour; each keeps its default when absent.
        cropShape = typedArray.getInt(0, cropShape);
        overlayColor = typedArray.getColor(1, overlayColor);
        borderWidth = typedArray.getDimensionPixelSize(2, borderWidth);
        borderColor = typedArray.getColor(3, borderColor);

        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        cropRect = new RectF();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int viewWidth = right - left;
        int viewHeight = bottom - top;

        // Square gives a band as tall as the view is wide, and any other shape gives one 4/3 of
        // the width. For a 1080 x 1920 view, square gives a margin of (1920 - 1080) / 2 = 420 and
        // a band from 420 to 1500. Otherwise the margin is (1920 - 1440) / 2 = 240 and the band
        // runs from 240 to 1680. A view shorter than the band gives a negative margin.
        cropMargin = cropShape == SHAPE_SQUARE ? (viewHeight - viewWidth) / 2
                : (viewHeight - viewWidth * 4 / 3) / 2;

        cropRect.set(0, cropMargin, viewWidth, viewHeight - cropMargin);
    }

    /**
     * Returning true lets drags pan the image at any zoom, including the fitted one, so it can be
     * moved inside the band.
     */
    @Override
    public boolean canScroll() {
        return true;
    }

    @Override
    protected RectF getCenter(Matrix matrix,
                                      boolean center_horizontal, boolean center_vertical) {

        if (getDrawable() == null) {
            return new RectF(0, 0, 0, 0);
        }

        float deltaX = 0, deltaY = 0;

        // Only left and top of the returned rect carry the shift; right and bottom stay 0.
        mCenterRect.set(0, 0, 0, 0);
        RectF display_rect = getBitmapRect(matrix);

        float height = display_rect.height();
        float width = display_rect.width();

        if (center_vertical) {
            // The image is measured against the band, not the view. An image shorter than the band
            // is centred in it: with a band from 240 to 1680 (1440 tall), an image 1000 tall with
            // its top at 300 gives (1440 - 1000) / 2 - (300 - 240) = 160, which moves the top to
            // 460. A taller image is only pushed until it covers the band, so a top at 300 gives
            // -60.
            if (height < cropRect.height()) {
                deltaY = (cropRect.height() - height) / 2 - (display_rect.top - cropRect.top);
            } else if (display_rect.top > cropRect.top) {
                deltaY = cropRect.top - display_rect.top;
            } else if (display_rect.bottom < cropRect.bottom) {
                deltaY = cropRect.bottom - display_rect.bottom;
            }
        }

        if (center_horizontal) {
            if (width < cropRect.width()) {
                deltaX = (cropRect.width() - width) / 2 - (display_rect.left - cropRect.left);
            } else if (display_rect.left > cropRect.left) {
                deltaX = cropRect.left - display_rect.left;
            } else if (display_rect.right < cropRect.right) {
                deltaX = cropRect.right - display_rect.right;
            }
        }

        mCenterRect.set(deltaX, deltaY, 0, 0);

        return mCenterRect;
    }

    /**
     * 返回按照比例缩放后的裁剪矩形区域
     *
     * @param sampleSize 按照原图比例缩放的比例！我们返回实际的裁剪区域
     * @return 最终的裁剪区域
     */
    public Rect getSampledCropRect(int sampleSize) {
        // Subtracting the image's on-screen origin gives the band's offset in view pixels.
        // Dividing by scale turns that into bitmap pixels, and multiplying by sampleSize turns it
        // into pixels of the full-size original. With scale 0.5, image left -100 and top 140, band
        // 0,240,1080,1680 and sampleSize 2, the result is left 400, top 400, right 4720 and bottom
        // 6160. The int casts truncate.
        RectF imageRect = getBitmapRect();

        // 这两个Scale应该是相等的
        float scale = getScale() * getBaseScale();

        Log.d(TAG, "Scale:" + scale);
        Log.d(TAG, "SampleSize:" + sampleSize);
        Log.d(TAG, "ImageRect:" + getBitmapRect().toString());
        Log.d(TAG, "CropRect:" + cropRect.toString());
        Log.d(TAG, "ViewPortRect:" + mViewPort.toString());

        Rect rect = new Rect((int) ((cropRect.left - imageRect.left) / scale * sampleSize),
                (int) ((cropRect.top - imageRect.top) / scale * sampleSize),
                (int) ((cropRect.right - imageRect.left) / scale * sampleSize),
                (int) ((cropRect.bottom - imageRect.top) / scale * sampleSize));

        Log.d(TAG, "ImageCropRect:" + rect.toString());

        return rect;
    }

    public RectF getCropRect() {
        return cropRect;
    }

    /**
     * Lets go of the image, so its bitmap can be recycled without the view drawing it again.
     */
    public void releaseImage() {
        clear();
    }

    /**
     * Same as releaseImage.
     */
    public void reset() {
        releaseImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The shared paint is reset on each pass: the filled overlay is drawn first, then the
        // stroked border with its own colour and width.
        paint.setColor(overlayColor);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawRect(0, 0, getWidth(),
                cropMargin, paint);

        canvas.drawRect(0, getHeight() - cropMargin, getWidth(), getHeight(),
                paint);

        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawRect(0, cropMargin, getWidth(),
                getHeight() - cropMargin, paint);
    }

    @Override
    protected ScaleGestureDetector.OnScaleGestureListener getScaleListener() {
        return new ScaleListener();
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        protected boolean scaleStarted = false;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // span serves only to ignore events in which the fingers neither spread nor closed.
            float span = detector.getCurrentSpan() - detector.getPreviousSpan();
            float targetScale = getScale() * detector.getScaleFactor();

            // The first event of a gesture only sets scaleStarted. Later events zoom around the
            // focus point to the target, clamped between getMinScale and getMaxScale, and mark the
            // scale as set by the user.
            if (ImageCropView.this.mScaleEnabled) {
                if (scaleStarted && span != 0) {
                    mUserScaled = true;
                    targetScale = Math.min(getMaxScale(), Math.max(targetScale, getMinScale()));
                    zoomTo(targetScale, detector.getFocusX(), detector.getFocusY());
                    mDoubleTapDirection = 1;
                    invalidate();
                } else if (!scaleStarted) {
                    scaleStarted = true;
                }
            }

            return true;
        }
    }

}
