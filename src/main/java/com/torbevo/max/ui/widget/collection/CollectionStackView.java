package com.torbevo.max.ui.widget.collection;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 卡片堆叠视图
 * <p>
 * The adapter's items as a stack of cards, the current item in front and the next ones behind it,
 * each smaller and peeking out lower. Swiping the front card up shows the next item; swiping down
 * brings the previous one back from above. A tap on the front card is an item click. Each change
 * of the front card is reported as a selection.
 */
public class CollectionStackView extends AdapterViewAnimator {

    private static final float SCALE_STEP = 0.05f;
    private static final float STACK_OFFSET_DP = 10;
    /**
     * Part of the card's height a slow swipe must cover to change the card.
     */
    private static final float SWIPE_THRESHOLD = 0.25f;
    private static final int ANIMATION_MS = 250;

    /**
     * Where a card is drawn: its resting place in the stack, plus a translation and a drag
     * progress, both 0 at rest. Progress 1 is the card's full height or width; negative Y is up.
     * The card scales around the middle of its bottom edge.
     */
    public static class StackItemState {
        final View view;
        float restOffset;
        float scale = 1f;
        float translation;
        float progressX;
        float progressY;
        Animator animator;

        StackItemState(View view) {
            this.view = view;
        }

        public void setScale(float scale) {
            this.scale = scale;
            apply();
        }

        public void setTranslation(float translation) {
            this.translation = translation;
            apply();
        }

        public void setProgressX(float progressX) {
            this.progressX = progressX;
            apply();
        }

        public void setProgressY(float progressY) {
            this.progressY = progressY;
            apply();
        }

        void cancelAnimation() {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }

        void apply() {
            int width = view.getWidth();
            int height = view.getHeight();
            view.setPivotX(width / 2f);
            view.setPivotY(height);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationX(progressX * width);
            view.setTranslationY(restOffset + translation + progressY * height);
        }
    }

    private final Map<View, StackItemState> states = new IdentityHashMap<>();
    private final float stackOffset;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;

    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private boolean dragging;
    private Animator swipeAnimator;

    public CollectionStackView(Context context) {
        this(context, null);
    }

    public CollectionStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stackOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STACK_OFFSET_DP,
                getResources().getDisplayMetrics());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    private StackItemState getState(View view) {
        StackItemState state = states.get(view);
        if (state == null) {
            state = new StackItemState(view);
            states.put(view, state);
        }
        return state;
    }

    private static float scaleFor(int relativeIndex) {
        return 1f - SCALE_STEP * relativeIndex;
    }

    @Override
    void showOnly(int index, boolean animate) {
        super.showOnly(index, animate);
        forgetRemovedCards();
    }

    @Override
    void refreshChildren() {
        super.refreshChildren();
        forgetRemovedCards();
    }

    private void forgetRemovedCards() {
        List<View> views = new ArrayList<>();
        for (ItemInfo info : items) {
            views.add(info.view);
        }
        states.keySet().retainAll(views);
    }

    @Override
    void transformItem(ItemInfo info, int fromRelativeIndex, boolean animate) {
        StackItemState state = getState(info.view);
        state.cancelAnimation();
        int to = info.relativeIndex;
        float oldRestOffset = state.restOffset;
        state.restOffset = stackOffset * to;
        float toScale = scaleFor(to);
        if (!animate) {
            state.scale = toScale;
            state.translation = 0f;
            state.progressX = 0f;
            state.progressY = 0f;
            state.apply();
            return;
        }

        float fromScale;
        float fromTranslation;
        float fromProgressY = state.progressY;
        if (fromRelativeIndex == -1 && to == 0) {
            // The previous item comes back in from above.
            fromScale = 1f;
            fromTranslation = 0f;
            fromProgressY = -1f;
        } else if (fromRelativeIndex == -1) {
            // A new card comes in from behind the last one.
            fromScale = scaleFor(MAX_VISIBLE_COUNT);
            fromTranslation = stackOffset * (MAX_VISIBLE_COUNT - to);
        } else {
            // A kept card starts where it is drawn now.
            fromScale = state.scale;
            fromTranslation = oldRestOffset + state.translation - state.restOffset;
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(state,
                PropertyValuesHolder.ofFloat("scale", fromScale, toScale),
                PropertyValuesHolder.ofFloat("translation", fromTranslation, 0f),
                PropertyValuesHolder.ofFloat("progressX", state.progressX, 0f),
                PropertyValuesHolder.ofFloat("progressY", fromProgressY, 0f));
        animator.setDuration(ANIMATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        if (to == 0) {
            animator.addListener(new ResetOnCancelListener(this, state));
        } else {
            animator.addListener(new OffsetCancelListener(this, state, toScale));
        }
        animator.addListener(new StackAnimatorListener(this, state));
        state.animator = animator;
        animator.start();
    }

    @Override
    int getStackSpace() {
        return (int) (stackOffset * (MAX_VISIBLE_COUNT - 1));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The pivot and the progress distances follow the cards' size.
        for (ItemInfo info : items) {
            getState(info.view).apply();
        }
    }

    /**
     * Up: there is a previous card. Down: there is a next one. A refresh layout around the stack
     * can so start pulling only on the first card.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0) {
            return currentIndex > 0;
        }
        return currentIndex < getCount() - 1;
    }

    private boolean isSwipeRunning() {
        return swipeAnimator != null && swipeAnimator.isRunning();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isSwipeRunning()) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isVerticalMove(ev)) {
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isSwipeRunning()) {
            return true;
        }
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        ItemInfo top = items.get(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                top.view.setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isVerticalMove(ev)) {
                    startDrag();
                }
                if (dragging && top.view.getHeight() > 0) {
                    StackItemState state = getState(top.view);
                    state.cancelAnimation();
                    state.setProgressY((ev.getY() - downY) / top.view.getHeight());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    finishDrag(top, velocityTracker.getYVelocity());
                } else {
                    // A tap: the pressed look stays for the usual time, then the click follows.
                    postDelayed(new AnimateViewRunnable(this, top.view, top),
                            ViewConfiguration.getPressedStateDuration());
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                top.view.setPressed(false);
                if (dragging) {
                    finishDrag(top, 0f);
                }
                endTouch();
                break;
        }
        return true;
    }

    private boolean isVerticalMove(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        return Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx);
    }

    private void startDrag() {
        dragging = true;
        if (!items.isEmpty()) {
            items.get(0).view.setPressed(false);
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void endTouch() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * A fast swipe, or a slow one past SWIPE_THRESHOLD, changes the card when there is one that
     * way; otherwise the front card goes back to rest.
     */
    private void finishDrag(ItemInfo top, float velocityY) {
        StackItemState state = getState(top.view);
        boolean flingUp = velocityY < -minimumVelocity;
        boolean flingDown = velocityY > minimumVelocity;
        if ((state.progressY < -SWIPE_THRESHOLD || flingUp) && currentIndex < getCount() - 1) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(state, "progressY", state.progressY, -1f);
            animator.setDuration(ANIMATION_MS);
            animator.addListener(new SwipeEndListener(this, currentIndex + 1));
            state.animator = animator;
            swipeAnimator = animator;
            animator.start();
        } else if ((state.progressY > SWIPE_THRESHOLD || flingDown) && currentIndex > 0) {
            showOnly(currentIndex - 1, true);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(state, "progressY", state.progressY, 0f);
            animator.setDuration(ANIMATION_MS);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addListener(new StackAnimatorListener(this, state));
            state.animator = animator;
            animator.start();
        }
    }
}
