/*
 * Lets the user enter or pick a free-text tag. onCreate finds the views, shows stored history as
 * clickable chips, binds the listeners, then requests recommended tags, whose callback object
 * renders them as colored chips. A chosen tag goes through submitTag, which saves it to history,
 * returns it as the "label_name" extra and closes the screen.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.data.TagHistoryStore;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.SearchApi;
import com.torbevo.max.model.response.RecommendTagResponse;
import com.torbevo.max.ui.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class AddImageTextTagActivity extends BaseActivity implements View.OnClickListener {
    private static final int MAX_HISTORY_SIZE = 5;
    TextView addTagButton;
    /**
     * Read by the add button; while it is null, clicking add does nothing.
     */
    String pendingTag;
    private ClearEditText searchBox;
    private TextView cancelButton;
    private List<String> tagHistory = new ArrayList<String>(MAX_HISTORY_SIZE);
    private FlowLayout historyLayout;
    private FlowLayout recommendLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text_tag);
        findViews();
        setupHistory();
        bindListeners();
        // Requested after findViews, so recommendLayout exists by the time results are shown.
        subscribeRecommend();
    }

    private void subscribeRecommend() {
        // enqueue sends the request asynchronously, and the reply is handled by a
        // RecommendSubscriber built with this activity.
        ApiClient.getInstance().createService(SearchApi.class).listRecommendedTextTags().enqueue(new RecommendSubscriber(this));
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(new TextTagCancelClickListener(this));
        searchBox.setOnTextChangedListener(new TextTagSearchTextWatcher(this));
        addTagButton.setOnClickListener(this);
    }

    private void returnResult(String name) {
        setResult(RESULT_OK, new Intent().putExtra("label_name", name));
    }

    /**
     * The test size > 4 is the same as size >= 5: with [a,b,c,d,e], adding f removes e and saves
     * [f,a,b,c,d]. A tag already present is not moved or saved again.
     */
    private void addHistory(String tag) {
        if (!tagHistory.contains(tag)) {
            if (tagHistory.size() > MAX_HISTORY_SIZE - 1) {
                tagHistory.remove(tagHistory.size() - 1);
            }
            tagHistory.add(0, tag);
            TagHistoryStore.saveTextHistory(tagHistory, this);
        }
    }

    private void setupHistory() {
        searchBox.setHint(R.string.click_add_tag);
        List<String> history = getHistory();
        // A null history leaves the list empty and adds no chips.
        if (history != null) {
            tagHistory.clear();
            tagHistory.addAll(history);
            showHistoryTags();
        }
    }

    private void showHistoryTags() {
        for (String tagName : tagHistory) {
            if (tagName != null) {
                // Inflates without attaching, so the chip gets the FlowLayout's layout params,
                // then adds it explicitly; null entries are skipped.
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_tag_history, historyLayout, false);
                textView.setOnClickListener(new HistoryClickListener(this, tagName));
                textView.setText(tagName);
                historyLayout.addView(textView);
            }
        }
    }

    /**
     * Appends chips without clearing recommendLayout, so each call adds to the chips already
     * there.
     */
    final void showRecommendTags(List<RecommendTagResponse.RecommendedTagEntity> tags) {
        if (tags != null) {
            for (RecommendTagResponse.RecommendedTagEntity tagEntity : tags) {
                if (tagEntity != null) {
                    TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_tag_history, recommendLayout, false);
                    textView.setOnClickListener(new RecommendClickListener(this, tagEntity));
                    textView.setText(tagEntity.getText());
                    // The cast needs the chip layout's background to be a GradientDrawable.
                    // parseColor throws IllegalArgumentException if the entity's color text is not
                    // a color Android can parse.
                    GradientDrawable drawable = (GradientDrawable) textView.getBackground();
                    drawable.setColor(Color.parseColor(tagEntity.getColor()));
                    recommendLayout.addView(textView);
                }
            }
        }
    }

    private void findViews() {
        searchBox = (ClearEditText) findViewById(R.id.add_lable_searcherbox_actv);
        cancelButton = (TextView) findViewById(R.id.add_label_cancel_btn);
        historyLayout = (FlowLayout) findViewById(R.id.flowlayout_text_tag_history);
        recommendLayout = (FlowLayout) findViewById(R.id.flowlayout_text_tag_recommend);
        addTagButton = (TextView) findViewById(R.id.tv_add_tag);
    }

    public List<String> getHistory() {
        return TagHistoryStore.loadTextHistory(this);
    }

    @Override
    public void onClick(View v) {
        // Only the add button is handled; other ids fall through with no effect.
        switch (v.getId()) {
            case R.id.tv_add_tag:
                if (pendingTag != null) {
                    submitTag(pendingTag);
                }
                break;
        }
    }

    /**
     * A null sequence becomes the text "null" through String.valueOf. History is saved and the
     * result is set before finish, so both happen before the screen closes.
     */
    final void submitTag(CharSequence sequence) {
        String tag = String.valueOf(sequence);
        addHistory(tag);
        returnResult(tag);
        finish();
    }
}
