/*
 * Sets up a Toolbar whenever setContentView is given a layout that contains tool_bar. setupToolbar
 * reads useCustomTitle, showBackNavigation and menuResId at that moment, so subclasses must set
 * them before calling setContentView. The toolbar can take either a plain title or a centred
 * custom TextView, an optional back icon and an optional menu. Menu clicks go to a listener, and
 * handleMenuItem is the hook that subclasses override.
 */
package com.torbevo.max.ui.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import com.torbevo.max.R;

public abstract class BaseToolbarActivity extends BaseActivity{

    protected Toolbar toolbar;
    /**
     * -1 means no menu; initMenu skips inflating in that case.
     */
    protected @MenuRes
    int menuResId = -1;
    protected CharSequence title;
    protected boolean showBackNavigation = true;
    protected TextView titleView;
    protected boolean useCustomTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        super.setContentView(layoutResId);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        if (toolbar != null) {
            setupToolbar();
        }
    }

    /**
     * The title is taken from the activity's own title. With a custom title, the toolbar's
     * built-in title is blanked and a centred TextView is added instead.
     */
    void setupToolbar() {
        title = getTitle();
        if (useCustomTitle) {
            toolbar.setTitle("");
            addTitleView(title.toString());
        } else {
            toolbar.setTitle(title);
        }

        if (showBackNavigation) {
            toolbar.setNavigationIcon(R.drawable.btn_back_black);
            toolbar.setNavigationOnClickListener(new BaseToolbarNavClickListener(this));
        } else {
            toolbar.setNavigationIcon(null);
        }

        initMenu(menuResId);
    }

    void setupToolbar(Toolbar toolbar, String title) {
        setupToolbar(toolbar, title, -1);
    }

    /**
     * This overload uses a toolbar passed in by the caller, stores the title and menu, and then
     * runs the same setup as setContentView.
     */
    void setupToolbar(Toolbar toolbar, String title, @MenuRes int menuResId) {
        this.toolbar = toolbar;
        setTitle(title);
        this.menuResId = menuResId;
        setupToolbar();
    }

    /**
     * Only a real menu resource is inflated; clicks on its items go through
     * BaseToolbarMenuItemListener.
     */
    void initMenu(int menu) {
        if (menu != -1) {
            toolbar.inflateMenu(menu);
            toolbar.setOnMenuItemClickListener(new BaseToolbarMenuItemListener(this));
        }
    }

    void goBack() {
        onBackPressed();
    }

    protected void addTitleView(String text) {
        titleView = new TextView(this);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        titleView.setLayoutParams(params);
        titleView.setText(text);
        TextViewCompat.setTextAppearance(titleView, R.style.TitleBarText);
        titleView.setGravity(Gravity.CENTER);
        toolbar.addView(titleView);
    }

    /**
     * This only changes the custom title view, so it does nothing unless useCustomTitle added one.
     */
    protected void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /**
     * The text item is as wide as the action bar is tall, sits at the end of the toolbar and uses
     * 14sp text. The view is returned so callers can change it later.
     */
    protected TextView addMenuText(String text) {
        TextView textView = new TextView(this);
        float toolbarHeight = getResources().getDimension(R.dimen.max_actionbar_height);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                (int) toolbarHeight,
                Toolbar.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.END;
        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColorStateList(this, R.color.cl_selector_text_action_menu));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setClickable(true);
        textView.setBackgroundResource(R.drawable.bg_selector_action_bar_menu);
        textView.setOnClickListener(new BaseToolbarBackClickListener(this));
        toolbar.addView(textView);
        return textView;
    }

    protected void onToolbarReady() {

    }

    /**
     * By default no item is handled; subclasses override this to react to their menu items.
     */
    boolean handleMenuItem(MenuItem item) {
        return false;
    }
}
