package com.torbevo.max.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torbevo.max.model.ImageTagInfo;
import com.torbevo.max.ui.activity.ImageEditorActivity;
import com.torbevo.max.ui.widget.imagetag.ImageTagView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its bitmap directly, stretched to its own bounds, and holds tag views as draggable
 * children.
 */
public class ImageEditorLayout extends RelativeLayout {
    private static final String TAG = "ImageEditorLayout";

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

    private OnTagSelectorClickListener tagSelectorListener;
    OnTagLongClickListener tagLongClickListener;
    OnTagClickListener tagClickListener;

    public ImageEditorLayout(Context context) {
        this(context, null);
    }

    public ImageEditorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageEditorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // A ViewGroup skips onDraw by default, so drawing is enabled here for the bitmap. Tags may
        // extend past the bounds because clipping is off.
        setWillNotDraw(false);
        setClipChildren(false);
        init();
    }

    private void init() {
        srcRect = new Rect();
        dstRect = new Rect();
        gestureDetector = new GestureDetectorCompat(this.context, new
                ImageEditorGestureListener(this));
        dragHelper = ViewDragHelper.create(this, 1.f, new
                TagDragCallback(this));
    }

    final void handleTouchDown(float x, float y) {
        if (isEditable()) {
            addTagAt(x, y);
        }
    }

    public void removeSelectedTag() {
        // Only the view is removed. selectedTag keeps its reference and createTagAt reuses it.
        removeView(selectedTag);
    }

    public void addTagAt(float x, float y) {
        createTagAt((int) x, (int) y);
        // tagSelectorListener is called without a null check, so it must be set before any tag is
        // added.
        tagSelectorListener.onTagSelected(null, selectedTag.getPoint());
    }

    public void setImageBitmap(Bitmap bitmap) {
        // Replacing the image removes every tag.
        removeAllViews();
        image = bitmap;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image != null) {
            srcRect.set(0, 0, image.getWidth(), image.getHeight());
            // The bitmap is stretched to the measured size; only onMeasure's 3:4 fit limits the
            // distortion.
            dstRect.set(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
            canvas.drawBitmap(image, srcRect, dstRect, null);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception is left to the drag helper so a touch starting on a tag can drag it.
        // onTouchEvent feeds both the detector and the helper, and always consumes.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        dragHelper.processTouchEvent(e);
        return true;
    }

    @Override
    public void computeScroll() {
        // Redraws each frame while a settle animation is still running.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public void captureView(View view, int x, int y) {
        dragHelper.a(view, x, y);
    }


    private boolean isEditable() {
        // Inside ImageEditorActivity, editability is whatever initGestureDetector() returns; any
        // other context is always editable.
        if (context != null && context instanceof ImageEditorActivity) {
            ImageEditorActivity activity = (ImageEditorActivity) context;
            return activity.initGestureDetector();
        } else {
            return true;
        }
    }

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
        // Searches from the last child so the topmost of overlapping tags wins. Bounds are
        // half-open: the right and bottom edges are excluded.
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
        addView(tagView);

        tagView.post(new TagPositionRunnable(this, tagView, tagInfo));
    }

    public void createTagAt(int x, int y) {
        // One tag view is reused. It must be removed before the next call, because addView rejects
        // a child that already has a parent.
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        float ratio = (float) height / width;
        // Fits the largest 3:4 box. For a 900x1000 space the ratio 1.11 is below 1.33, so the
        // width becomes 750. Otherwise the height becomes width * 4/3.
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
