/*
 * Confirms the product shown in the dialog. It closes the dialog and finishes ProductLinkActivity
 * with RESULT_OK and the entity captured at construction.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torbevo.max.model.FeedProductEntity;

class ConfirmProductClickListener implements View.OnClickListener {
    final ProductLinkActivity activity;
    final FeedProductEntity entity;

    ConfirmProductClickListener(ProductLinkActivity activity, FeedProductEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        activity.productDialog.dismiss();
        Intent intent = new Intent();
        // Uses the same "param_product_data" key as ProductSourceCallback, so the caller reads
        // both paths the same way.
        intent.putExtra("param_product_data", entity);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
