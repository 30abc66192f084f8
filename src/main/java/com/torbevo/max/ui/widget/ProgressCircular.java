/*
 * TextView that draws a ring behind its text: a full background circle and, on top, an arc whose
 * sweep is the progress fraction times 360 degrees, starting at startAngle. Progress comes either
 * from setProgress as a percent or from setCurrent as current divided by total. Each setter
 * refreshes the text and redraws.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.torbevo.max.R;

public
class ProgressCircular extends TextView {

    /**
     * Colours and stroke width stay 0 with the one-argument constructor, because only the
     * attribute constructors call readAttributes.
     */
    int progressColor;
    int backgroundColor;
    float strokeWidth;

    /**
     * Fraction of a full turn, where 1.0 is a complete circle.
     */
    double progress;
    int current;
    int total;

    boolean percentMode, hideText;
    int startAngle;

    Paint progressPaint;
    Paint backgroundPaint;
    RectF bounds;

    public ProgressCircular(Context context) {
        super(context);
        initPaints();
    }

    public ProgressCircular(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
        initPaints();
    }

    public ProgressCircular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by strokeWidth on every side; a stroke is centred on its path, so half
        // the width remains as margin. It is recomputed on each draw because the view's size is
        // still 0 when initPaints builds it.
        bounds.set(strokeWidth,
                strokeWidth,
                getWidth()  - strokeWidth,
                getHeight() - strokeWidth);

        // Example: progress 0.25 gives a 90 degree sweep, clockwise from startAngle. Canvas angles
        // count from 3 o'clock, so the default 180 starts at 9 o'clock.
        int sweepAngle = (int)(360 * progress);

        canvas.drawOval(bounds, backgroundPaint);
        canvas.drawArc(bounds, startAngle, sweepAngle, false, progressPaint);

        // Text is drawn last so it sits on top of the ring.
        super.onDraw(canvas);
    }

    private void initPaints() {

        //进度畫筆
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(strokeWidth);
        //背景畫筆
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeWidth(strokeWidth);
        bounds = new RectF(strokeWidth,
                strokeWidth, getWidth() -
                strokeWidth,
                getHeight() - strokeWidth);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.ProgressCircularStyle, 0,
                0);
        try {
            progressColor = array.getColor(
                    1,
                    0XFFFF0000);
            backgroundColor = array.getColor(0,
                    0XFF444444);
            strokeWidth = array.getDimension(2,
                    3.0f);
            // setProgress runs before setCurrent, so the later setCurrent sets progress to current
            // / total. setTotal has to come before setCurrent for that division to use the right
            // total.
            setProgress(array.getInt(5,
                    0));
            setTotal(array.getInt(4,
                    100));
            setCurrent(array.getInt(
                    3,
                    0));
            percentMode = array.getBoolean(
                    7,
                    true);
            hideText = array.getBoolean(8,
                    false);
            startAngle = array.getInt(
                    9,
                    180);

            setGravity(Gravity.CENTER);


        } finally {

            array.recycle();
        }

    }

    public void setCurrent(int current) {

        this.current = current;
        // Uses the total already set, and setTotal alone does not recompute progress. Example:
        // current 30 and total 120 give 0.25. With total 0, the double division yields infinity or
        // NaN instead of throwing.
        progress = ((double) this.current) / ((double) total);
        updateText();
        invalidate();
    }

    public void setTotal(int total) {
        this.total = total;
        updateText();
        invalidate();
    }

    public void setProgress(int i) {
        // The argument is a percent, so 50 becomes 0.5.
        this.progress = ((double) i) / 100.0;
        updateText();
        invalidate();
    }

    private void updateText() {

        // Percent mode shows progress rounded down to a whole percent; otherwise the raw current
        // value is shown with the same " %" suffix.
        if (!hideText) {
            if (percentMode) {
                setText(((int) (progress * 100)) + " %");
            } else {
                setText(current + " %");
            }
        }
    }
}
