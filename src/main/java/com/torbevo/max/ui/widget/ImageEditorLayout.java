/*
 * Edits one photo. onDraw stretches the bitmap over the whole layout, dispatchDraw paints stickers
 * over it, and tag views are child views drawn on top. onTouchEvent feeds taps to a gesture
 * listener and drags to a ViewDragHelper, and computeScroll carries on a slide begun by
 * captureView. Tags arrive through addTag, which places them after layout, or createTagAt, which
 * reuses one selected tag; getTags and getTagInfo read them back from the children. Stickers sit
 * in a list with an optional selected one and are saved and put back through getStickerInfo and
 * restoreSticker.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torbevo.max.model.ImageStickerInfo;
import com.torbevo.max.model.ImageTagInfo;
import com.torbevo.max.ui.activity.ImageEditorActivity;
import com.torbevo.max.ui.widget.imagetag.ImageTagView;

import java.util.ArrayList;
import java.util.List;

public class ImageEditorLayout extends RelativeLayout {
    private static final String TAG = "ImageEditorLayout";

    /**
     * Reused by onDraw on every pass.
     */
    private Rect srcRect;
    private Rect dstRect;

    private Bitmap image;
    private Context context;
    private ViewDragHelper dragHelper;
    private ImageTagView selectedTag;
    private RectF bounds;

    View currentView;

    private GestureDetectorCompat gestureDetector;

    public interface OnTagSelectorClickListener {
        public void onTagSelected(String text, Point point);
    }

    public interface OnTagClickListener {
        public void onTagClick(ImageTagView v);
    }

    public interface OnTagLongClickListener {
        public void onTagLongClick(ImageTagView v);
    }

    /**
     * Told which tag type was picked for a point of the image.
     */
    public interface OnClickTagSelectorListener {
        void onClick(String type, int x, int y);
    }

    /**
     * Told that a text tag's delete control was tapped.
     */
    public interface OnClickDelTagListener {
        void onClick(com.torbevo.max.ui.widget.ImageTagView tagView);
    }

    private OnTagSelectorClickListener tagSelectorListener;
    OnTagLongClickListener tagLongClickListener;
    OnTagClickListener tagClickListener;
    OnClickTagSelectorListener clickTagSelectorListener;
    OnClickDelTagListener clickDelTagListener;

    /**
     * Stickers in the order they were added; later ones are drawn over earlier ones.
     */
    private final List<ImageStickerInfo> stickers = new ArrayList<>();
    /**
     * The sticker drawn with a frame, or null.
     */
    private ImageStickerInfo selectedSticker;
    private Paint stickerFramePaint;

    public ImageEditorLayout(Context context) {
        this(context, null);
    }

    public ImageEditorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageEditorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // ViewGroups skip onDraw unless told otherwise, and without this call the bitmap would
        // never be drawn. setClipChildren(false) lets children draw outside their own bounds.
        setWillNotDraw(false);
        setClipChildren(false);
        init();
    }

    private void init() {
        srcRect = new Rect();
        dstRect = new Rect();
        // Both helpers are handed this layout.
        gestureDetector = new GestureDetectorCompat(this.context, new
                ImageEditorGestureListener(this));
        dragHelper = ViewDragHelper.create(this, 1.f, new
                TagDragCallback(this));
    }

    /**
     * A touch adds a tag only when isEditable allows it.
     */
    final void handleTouchDown(float x, float y) {
        if (isEditable()) {
            addTagAt(x, y);
        }
    }

    public void removeSelectedTag() {
        removeView(selectedTag);
    }

    /**
     * A selector listener must be set beforehand; it is called with null text and the new tag's
     * point.
     */
    public void addTagAt(float x, float y) {
        createTagAt((int) x, (int) y);
        tagSelectorListener.onTagSelected(null, selectedTag.getPoint());
    }

    /**
     * Every child, tags included, is removed before the bitmap is swapped; stickers are kept.
     */
    public void setImageBitmap(Bitmap bitmap) {
        removeAllViews();
        image = bitmap;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image != null) {
            // The whole bitmap is scaled into the measured size, so the image is stretched to the
            // 3:4 box rather than cropped.
            srcRect.set(0, 0, image.getWidth(), image.getHeight());
            dstRect.set(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
            canvas.drawBitmap(image, srcRect, dstRect, null);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception is left to the drag helper, so it can take a drag away from the children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Both helpers see every event, and returning true keeps the rest of the gesture coming
        // here.
        gestureDetector.onTouchEvent(e);
        dragHelper.processTouchEvent(e);
        return true;
    }

    @Override
    public void computeScroll() {
        // Keeps redrawing while a slide started by captureView is still settling.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public void captureView(View view, int x, int y) {
        dragHelper.smoothSlideViewTo(view, x, y);
    }


    /**
     * Inside ImageEditorActivity the answer comes from the activity's initGestureDetector; in any
     * other context editing is allowed.
     */
    private boolean isEditable() {
        if (context != null && context instanceof ImageEditorActivity) {
            ImageEditorActivity activity = (ImageEditorActivity) context;
            return activity.initGestureDetector();
        } else {
            return true;
        }
    }

    /**
     * Any child counts, not only tags.
     */
    public boolean hasTagAt(float x, float y) {
        return findChildAt((int) x, (int) y) != null;
    }

    /**
     * 搜索包含该点的子View
     *
     * @param x 点的x坐标
     * @param y 点的y坐标
     * @return 包含该点的子View，若无则为空
     */
    public View findChildAt(int x, int y) {
        // Searches from the last child down, so the child drawn on top wins. Edges are half-open,
        // so a point on a right or bottom edge misses.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child
                    .getBottom()) {
                return child;
            }
        }
        return null;
    }

    public void addTag(ImageTagInfo tagInfo) {
        ImageTagView tagView = new ImageTagView(context);
        tagView.setParentView(this);
        tagView.setTagInfo(tagInfo);
        tagView.setPendingDirection(tagInfo.getDirection());
        tagView.refresh();
        // Hidden until TagPositionRunnable has placed it at its point, as FeedImageLayout does.
        tagView.setVisibility(INVISIBLE);
        addView(tagView);

        tagView.post(new TagPositionRunnable(this, tagView, tagInfo));
    }

    public void createTagAt(int x, int y) {
        // Only the first call creates the view; later calls move the same one to the new point.
        if (selectedTag == null) {
            selectedTag = new ImageTagView(context);
        }
        selectedTag.setPointAt(x, y);
        selectedTag.setParentView(this);
        addView(selectedTag);
    }

    public List<ImageTagInfo> getTags() {
        List<ImageTagInfo> tagInfoList = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only children of the imagetag type are read here, and a tag is dropped only when
            // brand, category, price and colour are all null.
            if (child instanceof ImageTagView) {
                ImageTagInfo info = ((ImageTagView) child).getTagInfo();
                // 对物品类型、标签以及价格不填写的，我们不上传本数据
                if (info.getBrand() != null || info.getCategory() != null ||
                        info.getPrice() != null || info.getColor() != null) {
                    tagInfoList.add(info);
                }
            }
        }

        return tagInfoList;
    }

    public void setOnTagSelectorClickListener(OnTagSelectorClickListener listener) {
        this.tagSelectorListener = listener;
    }

    public void setOnTagLongClickListener(OnTagLongClickListener listener) {
        this.tagLongClickListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    public void setOnClickTagSelectorListener(OnClickTagSelectorListener listener) {
        this.clickTagSelectorListener = listener;
    }

    public void setOnClickDelTagListener(OnClickDelTagListener listener) {
        this.clickDelTagListener = listener;
    }

    public void removeTag(com.torbevo.max.ui.widget.ImageTagView tagView) {
        removeView(tagView);
    }

    /**
     * Every tag on the image, product tags and text tags alike, with its point in layout
     * coordinates. Unlike getTags, tags without product data are included.
     */
    public List<ImageTagInfo> getTagInfo() {
        List<ImageTagInfo> tagInfoList = new ArrayList<>();
        // Children of the imagetag type give their own info. Children of the widget-package
        // ImageTagView get a new info built from their type, text, point and direction.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageTagView) {
                tagInfoList.add(((ImageTagView) child).getTagInfo());
            } else if (child instanceof com.torbevo.max.ui.widget.ImageTagView) {
                com.torbevo.max.ui.widget.ImageTagView textTag = (com.torbevo.max.ui.widget.ImageTagView) child;
                ImageTagInfo info = new ImageTagInfo(textTag.getTagType(), textTag.getTagText(),
                        textTag.getPointX(), textTag.getPointY());
                info.setDirection(textTag.getDirection());
                tagInfoList.add(info);
            }
        }
        return tagInfoList;
    }

    /**
     * Adds a sticker in the middle of the image, a third of the image's width wide, and selects
     * it.
     *
     * @param path the sticker's asset path, kept with the sticker
     */
    public void addSticker(String path, Bitmap bitmap) {
        // A layout of 900 x 1200 and a bitmap of 600 x 400 give scale 900 / 3 / 600 = 0.5 and
        // offsets (900 - 300) / 2 = 300 and (1200 - 200) / 2 = 500. Before layout, or for a
        // zero-width bitmap, the matrix stays identity and the sticker sits at full size in the
        // top-left corner.
        Matrix matrix = new Matrix();
        if (getWidth() > 0 && bitmap.getWidth() > 0) {
            float scale = getWidth() / 3f / bitmap.getWidth();
            matrix.postScale(scale, scale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
                    (getHeight() - bitmap.getHeight() * scale) / 2);
        }
        // The corners go top-left, top-right, bottom-right, bottom-left, so joining each point to
        // the next outlines the sticker.
        float[] src = new float[]{
                0, 0,
                bitmap.getWidth(), 0,
                bitmap.getWidth(), bitmap.getHeight(),
                0, bitmap.getHeight()};
        float[] dst = new float[src.length];
        matrix.mapPoints(dst, src);
        restoreSticker(path, bitmap, matrix, src, dst);
        // restoreSticker appends, so the last entry is the sticker just added.
        selectedSticker = stickers.get(stickers.size() - 1);
        invalidate();
    }

    /**
     * Puts back a sticker as saved by getStickerInfo, unselected.
     *
     * @param mapPointsSrc the bitmap's corners, as x, y pairs
     * @param mapPointsDst the same corners mapped by the matrix, in layout coordinates
     */
    public void restoreSticker(String path, Bitmap bitmap, Matrix matrix, float[] mapPointsSrc,
            float[] mapPointsDst) {
        ImageStickerInfo info = new ImageStickerInfo();
        info.setStickImagePath(path);
        info.setStickerBitmap(bitmap);
        // The matrix is copied, so later changes to the caller's matrix do not move the sticker.
        info.setMatrix(new Matrix(matrix));
        info.setMapPointsSrc(mapPointsSrc);
        info.setMapPointsDst(mapPointsDst);
        stickers.add(info);
        invalidate();
    }

    /**
     * Copies of the stickers, in drawing order.
     */
    public List<ImageStickerInfo> getStickerInfo() {
        List<ImageStickerInfo> result = new ArrayList<>();
        for (ImageStickerInfo sticker : stickers) {
            // Each copy gets a new info object and a copied matrix; the bitmap object is shared
            // with the stored sticker.
            ImageStickerInfo info = new ImageStickerInfo();
            info.setStickImagePath(sticker.getStickImagePath());
            info.setStickerBitmap(sticker.getStickerBitmap());
            info.setMatrix(new Matrix(sticker.getMatrix()));
            info.setMapPointsSrc(sticker.getMapPointsSrc());
            info.setMapPointsDst(sticker.getMapPointsDst());
            result.add(info);
        }
        return result;
    }

    /**
     * Unselects the selected sticker, if any.
     */
    public void resetSelection() {
        if (selectedSticker != null) {
            selectedSticker = null;
            invalidate();
        }
    }

    /**
     * Stickers go over the image, which onDraw draws, and under the tags, which are children.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Stickers are drawn before super.dispatchDraw so the children end up on top; onDraw has
        // already drawn the image beneath them. Null or recycled bitmaps are skipped.
        for (ImageStickerInfo sticker : stickers) {
            if (sticker.getStickerBitmap() != null && !sticker.getStickerBitmap().isRecycled()) {
                canvas.drawBitmap(sticker.getStickerBitmap(), sticker.getMatrix(), null);
            }
        }
        if (selectedSticker != null && selectedSticker.getMapPointsDst() != null) {
            // The frame paint is created once, the first time it is needed.
            if (stickerFramePaint == null) {
                stickerFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                stickerFramePaint.setStyle(Paint.Style.STROKE);
                stickerFramePaint.setStrokeWidth(2);
                stickerFramePaint.setColor(0xFFFFFFFF);
            }
            float[] dst = selectedSticker.getMapPointsDst();
            // Each corner is joined to the next, and the modulo wraps the last corner back to the
            // first: with eight values, i runs 0, 2, 4, 6 and next is 2, 4, 6, 0.
            for (int i = 0; i + 1 < dst.length; i += 2) {
                int next = (i + 2) % dst.length;
                canvas.drawLine(dst[i], dst[i + 1], dst[next], dst[next + 1], stickerFramePaint);
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the height at 4/3 of the width within the given space. A 1080 x 1920 spec has
        // ratio 1.78, so the height becomes 1440. A 1080 x 1200 spec has ratio 1.11, so the width
        // becomes 900. The other spec is passed on unchanged.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        float ratio = (float) height / width;
        if (ratio < 4 / 3.f) {
            int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height / (4 / 3.f)),
                    MeasureSpec.EXACTLY);
            super.onMeasure(newWidthMeasureSpec, heightMeasureSpec);
        } else {
            int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * (4 / 3.f)),
                    MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
        }
    }
}
