/*
 * Rounded image view whose height is always four thirds of the width offered by its parent, for
 * example 300 wide gives 400 tall, 301 gives 401.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;

public class FourThreeImageView extends RoundedImageView {

    public FourThreeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 4/3,MeasureSpec.EXACTLY));
    }
}
