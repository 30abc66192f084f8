/*
 * Draws one tag on the edited image as an icon with optional text and a repeating ripple, placed
 * inside a RelativeLayout by margins or centering rules. setPointPosition and getPointX and
 * getPointY convert between the tag's center point and its top-left corner, using a square size
 * taken from max_image_tag_view_height. The ripple starts when the view is attached to a window
 * and is cancelled when it is detached.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevo.max.R;

/**
 * 图片编辑器中标签View
 */
public class ImageTagView extends LinearLayout {
  private static final String TAG = "ImageTagView";

  private Context context;

  private ImageView iconView;
  private TextView rightTextView;
  private View waveView;
  /**
   * width is set equal to height, so the center point is always half that size from the top-left
   * corner.
   */
  private int width;
  private int height;

  //标签类型
  private String tagType;
  //标签文本
  private String tagText;
  //标签方向
  private int direction;

  private boolean animate = true;
  private AnimationSet waveAnimation;

  public ImageTagView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    height = this.context.getResources().getDimensionPixelOffset(R.dimen.max_image_tag_view_height);
    width = height;
    initViews();
  }

  public ImageTagView(Context context) {
    this(context, null);
  }

  public ImageTagView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void initViews() {
    LayoutInflater.from(context).inflate(R.layout.widget_image_tag_view, this);
    iconView = (ImageView) findViewById(R.id.iv_tag_icon);
    rightTextView = (TextView) findViewById(R.id.tv_tag_text_right);
    waveView = findViewById(R.id.v_wave);
  }

  /**
   * The ripple grows from 0 to full size around its center while fading from 1 to 0, lasting 2000
   * ms and repeating forever, with a 1500 ms delay before it starts.
   */
  public void startWaveAnimation() {
    waveAnimation = new AnimationSet(true);
    ScaleAnimation waveScale = new ScaleAnimation(0, 1, 0, 1,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    waveScale.setDuration(2000);
    waveScale.setRepeatCount(Animation.INFINITE);
    waveScale.setStartOffset(1500);
    waveScale.setInterpolator(new DecelerateInterpolator());

    AlphaAnimation waveAlpha = new AlphaAnimation(1, 0);
    waveAlpha.setRepeatCount(Animation.INFINITE);
    waveAlpha.setDuration(2000);
    waveAlpha.setStartOffset(1500);
    waveAlpha.setInterpolator(new DecelerateInterpolator());

    waveAnimation.addAnimation(waveScale);
    waveAnimation.addAnimation(waveAlpha);
    waveAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {

      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });

    waveView.startAnimation(waveAnimation);
  }

  public void stopWaveAnimation() {
    // waveAnimation is only created by startWaveAnimation, so this must follow a start;
    // onDetachedFromWindow always comes after onAttachedToWindow.
    waveAnimation.cancel();
  }

  public int getDirection() {
    return direction;
  }

  public String getTagText() {
    return tagText;
  }

  public void setTagText(String tagText) {
    this.tagText = tagText;
    // The text view is made visible only once text is set, so a tag without text shows only its
    // icon.
    rightTextView.setText(this.tagText);
    rightTextView.setVisibility(VISIBLE);
  }

  public String getTagType() {
    return tagType;
  }

  public void setTagType(String tagType) {
    this.tagType = tagType;
  }

  public void setMargins(int left, int top) {
    // These RelativeLayout params, with their centering rules, only take effect when the parent is
    // a RelativeLayout.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // A negative value means "center on that axis": (-1, 50) centers horizontally 50 px from the
    // top, and (-1, -1) centers in the parent.
    if (left < 0 && top < 0) {
      params.addRule(RelativeLayout.CENTER_IN_PARENT);
    } else {
      if (left < 0) {
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, top, 0, 0);
      } else if (top < 0) {
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(left, 0, 0, 0);
      } else {
        params.setMargins(left, top, 0, 0);
      }
    }
    setLayoutParams(params);
  }

  public void setPointPosition(int x, int y) {
    // Turns a center point into a top-left margin: with a size of 40 px, the point (100, 200)
    // gives margins (80, 180).
    setMargins(x - width / 2, y - height / 2);
  }

  public int getPointX() {
    // Reverses setPointPosition using the laid-out position, so it only gives the right value
    // after layout.
    return getLeft() + width / 2;
  }

  public int getPointY() {
    return getTop() + height / 2;
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    startWaveAnimation();
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopWaveAnimation();
  }
}
