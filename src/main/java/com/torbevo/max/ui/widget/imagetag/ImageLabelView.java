/*
 * Custom ViewGroup holding sizing constants for a tag label and their pixel equivalents, plus
 * per-label arrays with room for three labels. As shown, onLayout positions no children.
 */
package com.torbevo.max.ui.widget.imagetag;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbevo.max.model.ImageTagInfo;

public class ImageLabelView extends ViewGroup {
	/**
	 * Public dp values that other code can reuse; the pixel versions below are computed from them.
	 */
	public static final float labelPadding = 10;
	public static final float labelMargin = 5;
	private static final float textSizeSp = 12;
	private static final float smallMargin = 5;
	private static final float hairline = 1;
	private static final float pointSize = 25;
	private static final float containerSize = 35;
	private static final float iconSize = 15;
	private static final float iconOffset = 20;
	private static final float waveInset = 3;
	private static final float strokeWidth = 3;
	private static final int animationDuration = 1000;
	private static final int fadeDuration = 500;
	private static final float cornerRadius = 2;
	/**
	 * Field initializers run after the ViewGroup super constructor, so getResources() is available
	 * here. Each dp constant becomes pixels for the current screen density and is truncated by the
	 * int cast; for example, 5 dp at density 2.0 gives 10 px, and at density 1.5 gives 7 px, not
	 * 7.5.
	 */
	private int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, labelMargin, getResources().getDisplayMetrics());
	private int paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, labelPadding, getResources().getDisplayMetrics());
	private int strokePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, hairline, getResources().getDisplayMetrics());
	private int pointSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pointSize, getResources().getDisplayMetrics());
	private int containerSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, containerSize, getResources().getDisplayMetrics());
	private int iconSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconSize, getResources().getDisplayMetrics());
	private int iconOffsetPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconOffset, getResources().getDisplayMetrics());
	private int wavePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, waveInset, getResources().getDisplayMetrics());
	private int selectedIndex = 0;
	/**
	 * Uses COMPLEX_UNIT_SP, so the size also follows the user's font scale; 12 sp at density 2.0
	 * and font scale 1.0 gives 24 px.
	 */
	private int textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, getResources().getDisplayMetrics());
	private int smallMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, smallMargin, getResources().getDisplayMetrics());
	private int maxWidth;
	private int minWidth;
	private int activeIndex = -1;
	private Point anchor = new Point();
	private Rect bounds;
	private String categoryText;
	private String brandText;
	private String priceText;
	private int pointIndex = -1;
	private int leftIndex = -1;
	private int rightIndex = -1;
	private int centerIndex = -1;
	private ImageTagInfo tagInfo;
	/**
	 * All per-label arrays have length 3, so any label index used with them must stay within 0 to
	 * 2; the Rect and Point slots start out null until filled.
	 */
	private String[] labels = new String[3];
	private int labelCount = 0;
	private Point touchPoint = new Point();
	private Rect[] labelRects = new Rect[3];
	private int[] labelWidths = new int[3];
	private int[] labelHeights = new int[3];
	private int[] labelOffsets = new int[3];
	private Point[] linePoints = new Point[3];
	private Point[] lineEnds = new Point[3];
	private Point[] lineStarts = new Point[3];
	private Paint paint = new Paint();
	private ImageView iconView;

	public ImageLabelView(Context context) {
		// Passes null attributes, so a view built in code goes through the same constructor as one
		// inflated from XML.
		this(context, null);
	}

	public ImageLabelView(Context context, AttributeSet attrs) {
		// Passes 0 as the default style attribute, so no theme style is applied.
		super(context, attrs, 0);
	}

	// this is an abstract method of ViewGroup,
	// needs the ViewGroup's four corners' location,
	// left, top, right, and bottom.
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		
	}
}
