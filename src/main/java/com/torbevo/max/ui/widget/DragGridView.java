/*
 * A GridView whose items can be picked up and reordered by long-pressing and dragging them. A
 * press on an item snapshots it into a bitmap and posts longClickRunnable after dragResponseMS.
 * Moving off the item or lifting the finger cancels that post. Once isDragging is set and
 * dragImageView exists, onTouchEvent takes every event. It moves a translucent copy of the item in
 * a WindowManager overlay, reports slot changes through OnChangeListener and posts scrollRunnable
 * on each move. Measuring with an unbounded height lets the grid show all its rows inside an outer
 * ScrollView, whose touches this view can intercept.
 */
package com.torbevo.max.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;

/***
 * 可修改GridView 是否可拖动
 *
 */
public class DragGridView extends GridView {

    /**
     * DragGrid的item被拖动的响应的时间
     */
    private static final int DEFAULT_DRAG_RESPONSE_MS = 500;
    /**
     * DragGrid的item被拖动的响应的时间
     */
    private long dragResponseMS = DEFAULT_DRAG_RESPONSE_MS;
    /**
     * 正在拖拽
     */
    boolean isDragging = false;
    /** 拖动GridView的互调listener */
    private OnChangeListener onChangeListener;
    /**
     * 用来处理拖动相对应的item
     */
    View dragItemView = null;
    /**
     * 点击响应的X、Y
     */
    int downX;
    /**
     * Grid-relative coordinates of the latest press, also written by the parent ScrollView's touch
     * listener.
     */
    int downY;
    int moveX;
    int moveY;
    /**
     * 状态栏的高度
     */
    private int statusBarHeight;
    /**
     * 屏幕坐标与控件坐标的差值
     */
    private int rawOffsetY;
    /**
     * Add these to grid-relative coordinates to get screen coordinates; they are fixed at each
     * press.
     */
    private int rawOffsetX;
    /**
     * 选中位置
     */
    private int dragPosition;
    /**
     * 按下点相对item的偏移
     */
    private int itemOffsetY;
    /**
     * Where the finger sits inside the pressed item, so the overlay keeps the same grab point
     * while it follows the finger.
     */
    private int itemOffsetX;
    /**
     * 拖动相对应的bitmap
     */
    Bitmap dragBitmap;
    /**
     * WindowsManager
     */
    private WindowManager windowManager;
    /**
     * Shared by createDragImage and onDragMove, which both update x and y on this same object.
     */
    private WindowManager.LayoutParams windowParams;
    /**
     * 拖动image
     */
    private ImageView dragImageView;
    /**
     * 控件高度的1/4、3/4
     */
    int upScrollBorder;
    /**
     * Set on each press to a quarter and three quarters of the current height; for an 800-pixel
     * grid that is 200 and 600.
     */
    int downScrollBorder;
    /**
     * 自动向下，上滚动的速度
     */
    private static final int SCROLL_SPEED = 20;
    /**
     * 用于延时执行长按与滚动
     */
    Handler handler = new Handler();
    /**
     * DragGrid长按后执行的runnable
     */
    Runnable longClickRunnable = new StartDragRunnable(this);

    /**
     * DragGrid滑向两边时，执行的runnable
     */
    Runnable scrollRunnable = new AutoScrollRunnable(this);

    /**
     * Set only through setSvParent; while a drag image is showing, its touches are swallowed.
     */
    private ScrollView parentScrollView;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Held for the lifetime of the view to add, move and remove the floating drag image.
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Read once at construction, so the context must already be an Activity with a window.
        statusBarHeight = getStatusBarHeight(context);
    }

    public void setSvParent(ScrollView svParent) {
        parentScrollView = svParent;
        if(parentScrollView!=null){
            parentScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true while the overlay exists keeps the ScrollView from scrolling
                    // under an active drag.
                    if(dragImageView!=null) return true;
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    return false;
                }
            });
        }
    }

    /**
     * 获取状态栏的高度
     */
    private static int getStatusBarHeight(Context context) {
        // Casts the context to Activity, so any other context type fails with a
        // ClassCastException.
        int statusBarHeight = 0;
        Rect localRect = new Rect();
        ((Activity) context).getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(localRect);
        statusBarHeight = localRect.top;
        // The visible frame's top can still be 0 early in the Activity's life, so the system
        // status bar dimension is read by reflection instead.
        if (0 == statusBarHeight) {
            try {
                Class<?> localClass = Class.forName("com.android.internal.R$dimen");
                Object localObject = localClass.newInstance();
                int i5 = Integer
                        .parseInt(localClass.getField("status_bar_height")
                                .get(localObject).toString());
                statusBarHeight = context.getResources()
                        .getDimensionPixelSize(i5);
            } catch (Exception e) {
                // On any reflection or resource failure the height stays 0, and the overlay is
                // then placed without that correction.
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * 设置这个参数 显示所有的view，父ScrollView才可以滚动
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size field of a MeasureSpec has 30 bits, so MAX_VALUE >> 2 is the largest height
        // that fits, and AT_MOST lets the grid measure every row at full size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


    /**
     * 设置回调接口
     */
    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * 设置dragResponseMS
     */
    public void setDragResponseMS(long dragResponseMS) {
        // Takes effect from the next press, because postDelayed reads it at ACTION_DOWN.
        this.dragResponseMS = dragResponseMS;
    }

    /**
     * touch，长按Gridview中的Item，响应
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int tx;
        int ty;
        // Uses getAction rather than the masked action, so secondary-pointer down and up events
        // match none of these cases.
        switch (ev.getAction()) {
            //按下的时候
            case MotionEvent.ACTION_DOWN:
                //得到点击的坐标
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                //点击的位置
                dragPosition = pointToPosition(downX, downY);
                // A press between or below items schedules nothing, and the rest of the gesture
                // just passes through.
                if (dragPosition == AdapterView.INVALID_POSITION) {
                    return super.dispatchTouchEvent(ev);
                }
                //延时触发长按
                handler.postDelayed(longClickRunnable, dragResponseMS);
                //拿到需要操作的ITEM
                dragItemView = getChildAt(dragPosition
                        - getFirstVisiblePosition());
                //按下点相对item的偏移
                itemOffsetY = downY - dragItemView.getTop();
                // For example, a press at (150, 320) on an item whose left is 100 and top is 300
                // gives offsets 50 and 20.
                itemOffsetX = downX - dragItemView.getLeft();

                rawOffsetY = (int) (ev.getRawY() - downY);
                rawOffsetX = (int) (ev.getRawX() - downX);

                //得到控件的高度
                upScrollBorder = getHeight() / 4;
                downScrollBorder = getHeight() * 3 / 4;

                dragItemView.setDrawingCacheEnabled(true);

                // Copies the drawing cache into a separate bitmap, so the cache can be destroyed
                // straight away while the snapshot lives on for the drag image.
                dragBitmap = Bitmap.createBitmap(dragItemView
                        .getDrawingCache());

                dragItemView.destroyDrawingCache();
                break;
            //移动的时候
            case MotionEvent.ACTION_MOVE:
                tx = (int) ev.getX();
                ty = (int) ev.getY();
                // Leaving the pressed item's bounds before the delay runs out cancels the long
                // press; with no pressed item this always cancels.
                if (!isTouchInItem(dragItemView, tx, ty)) {
                    handler.removeCallbacks(longClickRunnable);
                }
                break;
            //抬起的时候
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP or CANCEL cancels both a pending long press and auto-scroll.
                handler.removeCallbacks(longClickRunnable);
                handler.removeCallbacks(scrollRunnable);
                break;
        }
        // Every event still reaches the normal GridView dispatch, which calls onTouchEvent below.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否点击在GridView的item上面
     */
    private boolean isTouchInItem(View dragView, int x, int y) {
        if (dragView == null) {
            return false;
        }
        int leftOffset = dragView.getLeft();
        int topOffset = dragView.getTop();
        // The bounds are inclusive, in the grid's own coordinates, with the item's live position
        // measured at each move.
        if (x < leftOffset || x > leftOffset + dragView.getWidth()) {
            return false;
        }
        if (y < topOffset || y > topOffset + dragView.getHeight()) {
            return false;
        }
        return true;
    }

    /**
     * 监控GridView的touch事件
     * 触摸的时候
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 1、是否拖拽；2、拖动试图是否为NULL
        if (isDragging && dragImageView != null) {
            // Any other action during a drag is also swallowed by the return below.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    moveX = (int) ev.getX();
                    moveY = (int) ev.getY();
                    // 拖动item
                    onDragMove(moveX, moveY);
                    break;
                //抬起的时候
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 停止拖动
                    stopDrag();
                    // Cleared after stopDrag, so later events fall back to normal GridView
                    // handling.
                    isDragging = false;
                    break;
            }
            //事件消耗防止其他事件起效用
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 创建拖动image
     */
    final void createDragImage(Bitmap bitmap, int downX, int downY) {
        windowParams = new WindowManager.LayoutParams();
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Finger position minus grab offset gives the item's top-left corner; adding the raw
        // offset turns it into screen coordinates. The status bar is subtracted on y because
        // window y starts below it. With the example above the corner lands exactly on the
        // original item.
        windowParams.x = downX - itemOffsetX + rawOffsetX;
        windowParams.y = downY - itemOffsetY + rawOffsetY - statusBarHeight;

        windowParams.alpha = 0.55f;

        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The overlay takes no focus and no touches, so the finger's events keep arriving at the
        // grid while the image is on top.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

        dragImageView = new ImageView(getContext());
        dragImageView.setImageBitmap(bitmap);
        windowManager.addView(dragImageView, windowParams);

    }

    /**
     * 移除拖动item
     */
    private void removeDragImage() {
        if (dragImageView != null) {
            // Clearing the field also ends the parent ScrollView's touch blocking and the drag
            // branch of onTouchEvent.
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
    }

    /**
     * 拖动执行，在Move方法中执行
     */
    private void onDragMove(int x, int y) {
        // Same formula as createDragImage, so the image stays under the finger at the original
        // grab point.
        windowParams.x = x - itemOffsetX + rawOffsetX;
        windowParams.y = y - itemOffsetY + rawOffsetY - statusBarHeight;
        windowManager.updateViewLayout(dragImageView, windowParams);
        swapItemPosition(x, y);
        // Posted on every move, and removed only on UP or CANCEL in dispatchTouchEvent.
        handler.post(scrollRunnable);
    }

    /**
     * 交换item，并且控制item之间的显示与隐藏效果
     */
    final void swapItemPosition(int moveX2, int moveY2) {
        int tempPosition = pointToPosition(moveX2, moveY2);
        // Acts only when the finger is over a different, real slot, so moving inside one cell or
        // over empty space does nothing.
        if (tempPosition != dragPosition && tempPosition != AdapterView.INVALID_POSITION) {
            if (onChangeListener != null) {
                // Called before the visibilities change, with the previous and the new adapter
                // position.
                onChangeListener.onPositionChanged(dragPosition,tempPosition);
            }
            // The target slot is hidden and the old one shown again, so the hidden cell follows
            // the finger as the placeholder for the dragged item.
            getChildAt(tempPosition - getFirstVisiblePosition()).setVisibility(
                    View.INVISIBLE);
            getChildAt(dragPosition - getFirstVisiblePosition()).setVisibility(
                    View.VISIBLE);
            // From here on, moves are compared with the new slot, so each crossing is reported
            // once.
            dragPosition = tempPosition;
        }
    }

    /**
     * 停止拖动时执行
     */
    private void stopDrag() {
        View view = getChildAt(dragPosition - getFirstVisiblePosition());
        // The dragged slot may have scrolled out of view and have no child, hence the null check
        // before it is shown again.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        removeDragImage();
    }

    // 自己定义的接口
    public interface OnChangeListener {
        /**
         * 更换数据
         */
        void onPositionChanged(int from, int to);
    }
}
