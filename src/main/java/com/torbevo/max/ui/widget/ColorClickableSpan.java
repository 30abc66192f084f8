/*
 * A ClickableSpan that paints its text in a color resolved once from a color resource and
 * underlines it only when asked, with the underline off by default. Clicking does nothing unless a
 * subclass overrides onClick.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ColorClickableSpan extends ClickableSpan {

	private boolean	underlined	= false;
	private int		color;

	public ColorClickableSpan (Context context, int colorId) {
		color = context.getResources().getColor(colorId);
	}

	public ColorClickableSpan (Context context, int colorId, boolean underline) {
		color = context.getResources().getColor(colorId);
		underlined = underline;
	}

	public int getColor () {
		return color;
	}

	public void setColor (int color) {
		this.color = color;
	}

	public boolean isUnderlined () {
		return underlined;
	}

	public void setUnderlined (boolean underlined) {
		this.underlined = underlined;
	}

	@Override
	public void onClick (View widget) {
		// 默认无点击效果
	}

	/**
	 * The paint is restyled each time the span is drawn, so setColor or setUnderlined take effect
	 * on the next redraw.
	 */
	@Override
	public void updateDrawState (TextPaint ds) {
		ds.setColor(color);
		ds.setUnderlineText(underlined);
	}

}
