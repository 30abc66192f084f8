/*
 * Pops up two tag-type labels over a parent view. show adds this view to the given group, centred
 * horizontally, and slides each label down 600 pixels while fading it in, with the second starting
 * 100 ms after the first. hide cancels the animation and removes the view again. The shown flag
 * keeps show and hide from adding or removing twice. The labels' click handlers are set in
 * initViews.
 */
package com.torbevo.max.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevo.max.R;

public class ImageTagTypeSelectorView extends LinearLayout {
    private static final String TAG = "TagSelectorView";

    TextView brandView;
    TextView textView;
    private AnimatorSet animatorSet;
    OnTagTypeSelectorClickListener listener;
    private boolean shown = false;

    public ImageTagTypeSelectorView(Context context) {
        this(context, null);
    }

    public ImageTagTypeSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTagTypeSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // context must be stored before initViews, which inflates with it.
        this.context = context;
        initViews();
    }

    private Context context;

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with this view as root, so the labels become its children and findViewById
        // finds them.
        inflater.inflate(R.layout.widget_image_tag_type_selector, this);
        brandView = (TextView) findViewById(R.id.iv_image_tag_brand);
        textView = (TextView) findViewById(R.id.iv_image_tag_text);

        brandView.setOnClickListener(new TypeSelectorCancelListener(this));
        textView.setOnClickListener(new TypeSelectorConfirmListener(this));
    }


    public void show(ViewGroup v) {
        if (!shown) {
            shown = true;
            // 将自身的LayoutParams动态更改，以适应RelativeLayout的参数
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            setLayoutParams(layoutParams);

            v.addView(this);

            // 设置基准点
            brandView.setPivotX(0);
            brandView.setPivotY(0);
            textView.setPivotX(0);
            textView.setPivotY(0);

            // 将两个TextView隐藏起来
            textView.setAlpha(0);
            // The labels start transparent so they are not seen at their final place before the
            // animators begin.
            brandView.setAlpha(0);

            animatorSet = new AnimatorSet();
            // 分别对两个TextView的Y轴动画和alpha动画进行设置
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(brandView, View.TRANSLATION_Y, -600, 0);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(brandView, View.ALPHA, 0, 1);
            animator1.addListener(new TypeSelectorFadeListener(this));

            ObjectAnimator animator3 = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, -600, 0);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(textView, View.ALPHA, 0, 1);
            animator3.setStartDelay(100);
            animator4.setStartDelay(100);
            animator3.addListener(new SecondaryFadeListener(this));

            // All four animators run together for 300 ms on a decelerating curve; the 100 ms delay
            // on the second label's pair staggers the two labels.
            animatorSet.play(animator1).with(animator2).with(animator3).with(animator4);
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.start();
        }
    }

    public void hide(){
        if(shown){
            // The animation is cancelled before removal so nothing keeps updating a detached view.
            // The parent that show added this view to must still hold it.
            animatorSet.cancel();
            ((ViewGroup)getParent()).removeView(this);
            shown = false;
        }
    }

    public OnTagTypeSelectorClickListener getOnClickTagTypeSelectorListener() {
        return listener;
    }

    public void setOnClickTagTypeSelectorListener(OnTagTypeSelectorClickListener listener) {
        this.listener = listener;
    }

    public interface OnTagTypeSelectorClickListener {
        public void onBrandSelected();

        public void onTextSelected();
    }
}
