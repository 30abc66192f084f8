/*
 * Shows a user's height and weight in a TextView when the user's display flag equals 1 and at
 * least one value is non-zero, and hides the view otherwise. A zero counts as not set and is left
 * out of the text.
 */
package com.torbevo.max.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.UserEntity;

public class BodyDataViewHelper {

    public static void showBodyData(Context context, UserEntity user, TextView tv) {
        if (user.getAllowDisplayBodyData() == 1) {
            int height = user.getHeight();
            int weight = user.getWeight();
            // Any flag other than 1 hides the view through the outer else, whatever the data.
            if (height == 0 && weight == 0) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                String dataText = "";
                if (weight != 0) {
                    if (height != 0) {
                        dataText = context.getString(R.string.label_suffix_user_height, height);
                        // With both values set, height comes first, then a space, then weight;
                        // with one value set, only its label is shown.
                        dataText = dataText + " " + context.getString(R.string.label_suffix_user_weight, weight);
                    } else {
                        dataText = context.getString(R.string.label_suffix_user_weight, weight);
                    }
                } else if (height != 0) {
                    dataText = context.getString(R.string.label_suffix_user_height, height);
                }
                tv.setText(dataText);
            }
        } else {
            tv.setVisibility(View.GONE);
        }

    }

}
