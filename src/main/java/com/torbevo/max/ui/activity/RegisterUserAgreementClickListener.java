/*
 * Clickable span drawn by ColorClickableSpan with the given text color and underline flag; tapping
 * it opens UserAgreementActivity on top of the registration screen.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torbevo.max.ui.widget.ColorClickableSpan;

class RegisterUserAgreementClickListener extends ColorClickableSpan {

	final RegisterActivity activity;

	RegisterUserAgreementClickListener(RegisterActivity act, Context context, int textColor, boolean isUnderline) {
		super(context, textColor, isUnderline);
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, UserAgreementActivity.class));
	}
}
