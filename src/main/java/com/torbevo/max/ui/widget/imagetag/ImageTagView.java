package com.torbevo.max.ui.widget.imagetag;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.FeedProductEntity;
import com.torbevo.max.model.ImageTagInfo;
import com.torbevo.max.utils.ScreenUtils;

/**
 * A label for an annotated image. Includes a point, and up to two lines of
 * text. Orientation is set by the {@link LabelDirection} constants.
 * 
 */
public class ImageTagView extends RelativeLayout {

	private static final String TAG = "ImageTagView";
	public static final float TEXT_SIZE_SP = 12;
	/**
	 * Delay before the animation sequence starts, and duration of each label animation, in ms.
	 */
	private static final int DELAY_MS = 420;
	/**
	 * Duration of the wave animation, in ms.
	 */
	private static final int ANIMATION_DURATION = 670;
	/**
	 * Maximum number of child labels.
	 */	
	private static final int MAX_LABELS = 2;
	/**
	 * Label count that goes with the one-label directions, 10 and 11.
	 */
	private static final int SINGLE = 1;
	/**
	 * If this is the direction, no labels are shown.
	 */
	private static final int DIRECTION_NONE = 0;

	/**
	 * Initial scale of the wave.
	 */
	private static final float SCALE_START = 0.29166666F;
	private ImageView pointView;
	private TextView titleView;
	/**
	 * Reference to containing parent view. Used to keep the label inside
	 * the parent's bounds.
	 */
	private View parentView;
	private Context context;
	/**
	 * Index of the label showing the buy icon, or -1.
	 */
	private int selectedLabel = -1;
	private ImageTagInfo tagInfo;
	/**
	 * Array of label text strings. Second item may be null.
	 */
	private String[] labelTexts;
	/**
	 * Number of labels to show. Zero means no labels, and reverts to point.
	 */
	int labelCount = 0;
	/**
	 * Array of text widths. Filled in once the labels are measured.
	 */
	int[] textWidths;
	/**
	 * Container for point and wave views.
	 */
	private View pointContainer;
	/**
	 * Container for labels.
	 */
	LinearLayout labelContainer;
	/**
	 * Text labels.
	 */
	TextView[] labelViews;
	/**
	 * Provides the animation sequence. Run by the wave view.
	 */
	AnimationSet waveAnimation;
	/**
	 * Draws the expanding circle.
	 */
	View waveView;
	/**
	 * Current placement setting, one of the {@link LabelDirection} values.
	 */
	private int direction = DIRECTION_NONE;
	/**
	 * Used to change direction. If the pending direction does not match the expected count,
	 * it is ignored, otherwise it is applied when the labels are rebuilt.
	 */
	private int pendingDirection = DIRECTION_NONE - 1;
	/**
	 * Location of point in parent layout.
	 */
	private Point pointPosition = new Point();
	/**
	 * True once a parent view has been set.
	 */
	private boolean hasParent = false;
	/**
	 * Circle radius.
	 */
	private int radiusPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

	public ImageTagView(Context context) {
		this(context, null);
	}

	public ImageTagView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageTagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// initViews reads this.context, so context must be assigned first. tagInfo and labelTexts
		// are created after it, so initViews must not use them.
		initViews();
		tagInfo = new ImageTagInfo();
		labelTexts = new String[2];
	}
	/**
	 * Turns on the clamping to the parent's bounds in updateLayoutPosition.
	 */
	public void setParentView(View parent) {
		hasParent = true;
		parentView = parent;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A spec of 0 is UNSPECIFIED, so children are measured at their natural size and the
		// parent's limits are ignored.
		super.onMeasure(0, 0);
		// need to adjust for overlapping label and point
		if (direction == 21 || direction == 11) {
			int w = labelContainer.getMeasuredWidth();
			w += pointContainer.getMeasuredWidth();
			w += ScreenUtils.dpToPx(-1.5f);
			super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), 0);
		}
	}

	// inflate the point with wave layout and prepare the label container and wave animation
	private void initViews() {
		// create the @layout/layout_image_tag_point_with_wave,
		// get the container,
		// and find the waveView from it
		pointContainer = LayoutInflater.from(context).inflate(R.layout.layout_image_tag_point_with_wave, this, false);
		waveView = pointContainer.findViewById(R.id.iv_wave);
		// The wave stays hidden until its animation is started. The container is added again in
		// rebuildLabels after removeAllViews.
		waveView.setVisibility(View.INVISIBLE);
		this.addView(pointContainer);
		labelViews = new TextView[MAX_LABELS];
		labelContainer = new LinearLayout(context);
		labelContainer.setOrientation(LinearLayout.VERTICAL);
		// build the wave animation
		waveAnimation = new AnimationSet(true);
		// Grows from SCALE_START to full size around the view's center, while the alpha fades it
		// out.
		Animation scale = new ScaleAnimation(SCALE_START, 1, SCALE_START, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// A repeat count of 1 means each animation runs twice.
		scale.setRepeatCount(1);
		Animation alpha = new AlphaAnimation(1f, 0f);
		alpha.setRepeatCount(1);
		waveAnimation.setDuration(ANIMATION_DURATION);
		waveAnimation.setStartOffset(0);
		waveAnimation.addAnimation(scale);
		waveAnimation.addAnimation(alpha);
	}

	/**
	 * Construct container and populate based on labelCount. Private - outside
	 * callers should call refresh().
	 */
	private void rebuildLabels() {
		// apply the pending direction
		if (canApplyPending()) {
			applyPendingDirection();
		}
		// This also removes pointContainer. It is added back further down with the new params.
		this.removeAllViews();
		labelContainer.removeAllViews();
		// layout params for the point and the circle
		RelativeLayout.LayoutParams lp =
			new RelativeLayout.LayoutParams(radiusPx*2, radiusPx*2);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		// layout params for the label container
		RelativeLayout.LayoutParams lp2 =
			new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		
		// With no labels the loop is skipped: the point keeps only CENTER_VERTICAL and the
		// container gets no position rule.
		for (int i = 0; i < labelCount; i++) {
			labelViews[i] = new TextView(context);
			
			LinearLayout.LayoutParams vlp =
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						context.getResources().getDimensionPixelSize(R.dimen.max_image_tag_text_height));
			vlp.topMargin = i == 0 ? 0 : ScreenUtils.dpToPx(4);
			labelViews[i].setLayoutParams(vlp);
			labelViews[i].setGravity(Gravity.CENTER_VERTICAL);
			labelViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					context.getResources().getDimensionPixelSize(R.dimen.max_text_size_s));
			labelViews[i].setTextColor(ContextCompat.getColor(
					context,R.color.max_c2_primary_text_black));
			labelViews[i].setCompoundDrawablePadding(ScreenUtils.dpToPx(8));
			labelViews[i].setSingleLine(true);
			labelViews[i].setEllipsize(null);

			labelViews[i].setBackgroundResource(R.drawable.bg_image_tag_text_right);
			switch (direction) {
				case LabelDirection.ONE_LABEL_LEFT:
				case LabelDirection.TWO_LABELS_LEFT:
					lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					// The inflated point layout's root must carry the id fl_point_container, or
					// this rule has no anchor.
					lp2.addRule(RelativeLayout.RIGHT_OF, R.id.fl_point_container);
					// The negative margin tucks the label 1.5dp under the point, which matches the
					// width adjustment in onMeasure.
					lp2.leftMargin = ScreenUtils.dpToPx(-1.5f);
					labelContainer.setGravity(Gravity.LEFT);
					labelViews[i].setBackgroundResource(R.drawable.bg_image_tag_text_right);

					// The buy icon sits on the side away from the point, so the padding on that
					// side drops from 10dp to 2dp.
					if (i == selectedLabel) {
						labelViews[i].setPadding(ScreenUtils.dpToPx(10), 0, ScreenUtils.dpToPx(2), 0);
						labelViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.camera_icon_buy, 0);
					} else {
						labelViews[i].setPadding(ScreenUtils.dpToPx(10), 0, ScreenUtils.dpToPx(10), 0);
						labelViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					}
					break;

				case LabelDirection.ONE_LABEL_RIGHT:
				case LabelDirection.TWO_LABELS_RIGHT:
					lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lp2.addRule(RelativeLayout.LEFT_OF, R.id.fl_point_container);
					labelContainer.setGravity(Gravity.RIGHT);
					lp2.rightMargin = ScreenUtils.dpToPx(-1.5f);
					labelViews[i].setBackgroundResource(R.drawable.bg_image_tag_text_left);
					if (i == selectedLabel) {
						labelViews[i].setPadding(ScreenUtils.dpToPx(2), 0, ScreenUtils.dpToPx(10), 0);
						labelViews[i].setCompoundDrawablesWithIntrinsicBounds(R.drawable.camera_icon_buy, 0, 0, 0);
					} else {
						labelViews[i].setPadding(ScreenUtils.dpToPx(10), 0, ScreenUtils.dpToPx(10), 0);
						labelViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					}
					break;
			}

			labelViews[i].setText(labelTexts[i]);

			// Hidden here. showLabels below makes them visible, and the animations reveal them
			// again later.
			labelViews[i].setVisibility(View.INVISIBLE);
			labelContainer.addView(labelViews[i]);
		}
		pointContainer.setLayoutParams(lp);
		this.addView(pointContainer);
		labelContainer.setLayoutParams(lp2);
		this.addView(labelContainer);
		// Posted so the widths are read after a measure pass. animateLabel needs textWidths
		// filled.
		scheduleMeasure();
		showLabels();
	}

	private void scheduleMeasure() {
		post(new MeasureWidthsRunnable(this));
	}

	/**
	 * This also touches stale views left in labelViews past labelCount. Those are no longer in the
	 * container.
	 */
	public void showLabels() {
		if (labelCount > 0) {
			labelContainer.setVisibility(View.VISIBLE);
			for (TextView v : labelViews) {
				if (v != null)
					v.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Starts the wave and the label animations after a delay.
	 */
	public void startWaveAnimation() {
		postDelayed(new StartWaveRunnable(this), DELAY_MS);
	}

	/**
	 * Hide labels and restart the wave and label animations.
	 */
	public void hideLabels() {
		labelContainer.setVisibility(View.INVISIBLE);
		for (int i = 0; i < labelCount; i++) {
			labelViews[i].setVisibility(View.INVISIBLE);
		}
		// Posted so the restart runs after the hide above has been queued.
		post(new RestartWaveRunnable(this));
	}

	/**
	 * Animate width and alpha of a label to reveal text. After the
	 * animation, {@link ChainAnimatorListener} chains to the next label.
	 * 
	 * @param labelNumber index of label.
	 */
	final void animateLabel(int labelNumber) {
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator slide =
			ObjectAnimator.ofInt(labelViews[labelNumber], "width", 0, textWidths[labelNumber]);
		ObjectAnimator fade = ObjectAnimator.ofFloat(labelViews[labelNumber], View.ALPHA, 0f, 1f);
		set.play(slide).with(fade);
		set.setDuration(DELAY_MS);
		set.addListener(new ChainAnimatorListener(this, labelNumber));
		if (direction == LabelDirection.ONE_LABEL_RIGHT || direction == LabelDirection.TWO_LABELS_RIGHT) {
			// The container sits LEFT_OF the point. Pinning its minimum width to the measured
			// width keeps it from shrinking while the label grows from 0, so the label stays
			// against the point.
			labelContainer.setMinimumWidth(containerMinWidth);
		}
		labelViews[labelNumber].setVisibility(View.VISIBLE);
		set.start();
	}

	/**
	 * Minimum width of container. This is set to the initial value of the
	 * measured container size.
	 */
	int containerMinWidth;

	/**
	 * @return the tagInfo
	 */
	public ImageTagInfo getTagInfo() {
		return tagInfo;
	}

	/**
	 * @param tagInfo the tagInfo to set
	 */
	public void setTagInfo(ImageTagInfo tagInfo) {
		this.tagInfo = tagInfo;
	}

	public void refresh() {
		updateLabelTexts();
		rebuildLabels();
	}

	/**
	 * Sets the direction to apply when the labels are next rebuilt, unless
	 * it equals the current direction.
	 *
	 */
	public void setPendingDirection(int newDirection) {
		if (direction != newDirection) {
			pendingDirection = newDirection;
		} 
	}

	/**
	 * Sanity check that pending direction matches label count.
	 * @return whether the pending direction can be applied
	 */
	private boolean canApplyPending() {
		// A negative value means nothing is pending.
		if (pendingDirection >= 0) {
			if (labelCount == 0 && pendingDirection == 0) {
				return true;
			} else if (labelCount == SINGLE && 10 <= pendingDirection && pendingDirection <= 11) {
				return true;
			} else if (labelCount == MAX_LABELS && 20 <= pendingDirection && pendingDirection <= 21) {
				return true;
			} else {
				// A mismatched pending direction is dropped, not kept. E.g. pending 21 with one
				// label is discarded.
				pendingDirection = DIRECTION_NONE - 1;
			}
		}
		return false;
	}

	/**
	 * Sets the direction to pending value and resets holding to -1.
	 */
	private void applyPendingDirection() {
		direction = pendingDirection;
		tagInfo.setDirection(direction);
		pendingDirection = DIRECTION_NONE - 1;
	}

	public void toggleDirection() {
        if (direction != 0) {
            // Flips the side and keeps the count: 10↔11, 20↔21. The ranges don't overlap, so only
            // one branch can change it.
            if (10 <= direction && direction < 11) direction++;
            else if (direction == 11) direction = 10;

            if (20 <= direction && direction < 21) direction++;
            else if (direction == 21) direction = 20;
            tagInfo.setDirection(direction);
            updateLayoutPosition();
            rebuildLabels();
        }
    }
    
	/**
	 * Set place for point, in parent frame layout. Also sets position
	 * in tagInfo. Calls {@link #updateLayoutPosition()}.
	 * 
	 * @param x in layout coordinates.
	 * @param y
	 */
	public void setPointAt(int x, int y) {
		pointPosition.set(x, y);
		tagInfo.setPointXInLayout(x);
		tagInfo.setPointYInLayout(y);
		updateLayoutPosition();
	}

	/**
	 * Offset point position by the given delta.
	 * @param dx
	 * @param dy
	 */
	public void setPointOffset(int dx, int dy) {
		pointPosition.offset(dx, dy);
		tagInfo.setPointOffset(dx, dy);
		updateLayoutPosition();
	}

	/**
	 * Returns the point position in the parent layout.
	 */
	public Point getPoint() {
		return pointPosition;
	}
	
	/**
	 * Fixes position of layout based on the current point position and direction.
	 */
	public void updateLayoutPosition() {
		RelativeLayout.LayoutParams lp =
			new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Left-facing: the view starts one radius left of the point, so the point's center is at
		// pointPosition.x.
		int leftMargin = pointPosition.x - radiusPx;
		// getHeight() is 0 before the first layout, so the first placement is not vertically
		// centred.
		int topMargin =  pointPosition.y - getHeight()/2;
		if (direction == LabelDirection.ONE_LABEL_RIGHT || direction == LabelDirection.TWO_LABELS_RIGHT) {
				// Right-facing: the right edge ends one radius past the point. E.g. x=300, width
				// 200, radius 24 gives 124.
				leftMargin = pointPosition.x - getWidth()+radiusPx;
		}
		if (hasParent) {
			int dx = 0, dy = 0;
			// Out of bounds, the point itself is moved by dx/dy. setPointOffset then calls back
			// into this method, and the return keeps the old margins from being applied.
			if (leftMargin < 0) {
				dx = -leftMargin;
			} else if (parentView != null && leftMargin + getWidth() > parentView.getWidth()) {
				dx = parentView.getWidth() - leftMargin - getWidth();
			}
			if (topMargin < 0) {
				dy = -topMargin;
			} else if (parentView != null && topMargin + getHeight() > parentView.getHeight()) {
				dy = parentView.getHeight() - topMargin - getHeight();
			}
			if (dx != 0 || dy != 0) {
				setPointOffset(dx, dy);
				return;
			}
		}
		lp.setMargins(leftMargin, topMargin, 0, 0);
		setLayoutParams(lp);
	}

	
	/**
	 * Update text from the tag info. Change the labelCount state and direction
	 * if necessary. Note that this method does not redraw the labels.
	 */
	private void updateLabelTexts() {
		int oldLabelCount = labelCount;
		labelCount = 0;
		selectedLabel = -1;
		labelTexts[0] = null;
		labelTexts[1] = null;
		String category = tagInfo.getCategory();
		String brand = tagInfo.getBrand();
		String price = tagInfo.getPrice();
		FeedProductEntity product = tagInfo.getProductData();

		if (!TextUtils.isEmpty(category)) {
			labelTexts[0] = category;
		}
		if (!TextUtils.isEmpty(brand)) {
			if (labelTexts[0] == null) {
				labelTexts[0] = brand;
			} else {
				// Category and brand share label 0, joined by two spaces.
				labelTexts[0] += "  " + brand;
			}
		}
		// Price goes to label 1 when label 0 already has text, otherwise to label 0. It gets the
		// buy icon only when product data exists.
		if (!TextUtils.isEmpty(price)) {
			if (labelTexts[0] == null) {
				labelTexts[0] = getContext().getString(R.string.label_prefix_price, price);
				if (product != null) {
					selectedLabel = 0;
				}
			} else {
				labelTexts[1] = getContext().getString(R.string.label_prefix_price, price);
				if (product != null) {
					selectedLabel = 1;
				}
			}
		}

		// labelTexts[1] is only set when labelTexts[0] is set, so two labels always means both are
		// non-null.
		if (labelTexts[0] == null) {
			labelCount = 0;
		} else if (labelTexts[1] == null) {
			labelCount = 1;
		} else {
			labelCount = 2;
		}
		// The direction is reset only when the count changes, so a side picked with
		// toggleDirection survives text edits that keep the same count.
		if (labelCount != oldLabelCount) {
			updateDirectionFromCount();
		}
	}

	/**
	 * Changes <code>direction</code> when label count changes.
	 */
	private void updateDirectionFromCount() {
		switch (labelCount) {
		case 0:
			direction = LabelDirection.ZERO;
			break;
		case 1:
			direction = LabelDirection.ONE_LABEL_LEFT;
			break;
		case 2:
			direction = LabelDirection.TWO_LABELS_LEFT;
			break;
		}
		tagInfo.setDirection(direction);
	}
}
