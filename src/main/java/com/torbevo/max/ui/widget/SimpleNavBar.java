/*
 * Provides a title bar with a back button, a title, and a right-side action that can be either a
 * text button or an icon. The title comes from the SimpleNavBar XML attribute, and the right text
 * and the right image both call the same onRightBtnClickListener. When no back listener is set,
 * the back button finishes the hosting Activity.
 */
package com.torbevo.max.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;

public class SimpleNavBar extends FrameLayout {

  private TextView titleView;
  private TextView rightTextView;
  private ImageView rightImageView;

  View.OnClickListener onBackClickListener;
  View.OnClickListener onRightBtnClickListener;

  public SimpleNavBar(Context context, AttributeSet attrs) {
    super(context, attrs);

    View root =
        LayoutInflater.from(context).inflate(R.layout.widget_simple_nav_bar, this, true);

    ImageView backView = (ImageView) root.findViewById(R.id.simple_nav_iv_back);
    titleView = (TextView) root.findViewById(R.id.simple_nav_tv_title);
    rightTextView = (TextView) root.findViewById(R.id.simple_nav_tv_right_text);
    rightImageView = (ImageView) root.findViewById(R.id.simple_nav_iv_right);

    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SimpleNavBar);

    // Index 0 is the first attribute of R.styleable.SimpleNavBar; with no title attribute set,
    // title is null.
    String title = ta.getString(0);

    // The TypedArray must be recycled after reading, and nothing may be read from it afterwards.
    ta.recycle();

    titleView.setText(title);

    backView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (null != onBackClickListener) {
          onBackClickListener.onClick(v);
        } else {
          //默认返回当前Activity
          ((Activity) getContext()).finish();
        }
      }
    });

    rightTextView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Clicks are ignored until a listener is set, and the same listener serves the right image
        // below.
        if (null != onRightBtnClickListener) {
          onRightBtnClickListener.onClick(v);
        }
      }
    });

    rightImageView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (null != onRightBtnClickListener) {
          onRightBtnClickListener.onClick(v);
        }
      }
    });
  }

  public void setOnBackClickListener(View.OnClickListener onBackClickListener) {
    this.onBackClickListener = onBackClickListener;
  }

  public void setOnRightBtnClickListener(View.OnClickListener onRightBtnClickListener) {
    this.onRightBtnClickListener = onRightBtnClickListener;
  }

  public void setRightBtnBg(int resId) {
    rightTextView.setBackgroundResource(resId);
  }

  public void setRightBtnText(String text) {
    rightTextView.setText(text);

    // setBackground exists from API 16, and older versions use the deprecated
    // setBackgroundDrawable for the same effect.
    if (Build.VERSION.SDK_INT >= 16) {
      rightTextView.setBackground(null);
    } else {
      rightTextView.setBackgroundDrawable(null);
    }
  }

  public void setTitleText(String title) {
    titleView.setText(title);
  }

  public void setRightImageIcon(Drawable icon){
    rightImageView.setImageDrawable(icon);
    // The image is made visible only when an icon is set, so the right icon shows only after this
    // call.
    rightImageView.setVisibility(VISIBLE);
  }
}
