/*
 * Shows a tip layout over an activity's content view. Builder records the layout, background,
 * close button, click listeners, and per-view margins and heights. The TipView constructor
 * inflates the layout into a TipRootLayout and applies all of these, then show and dismiss add or
 * remove that root layout in the content view. The TipView itself only holds this state and is not
 * the view that gets added; its onLayout does nothing.
 */
package com.torbevo.max.ui.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TipView extends ViewGroup implements View.OnClickListener {
    public interface TipListener {
        void onCloseClick(TipView tip);

        void onShown(TipView tip);
    }

    protected final Builder builder;
    protected TipRootLayout rootLayout;
    protected View contentView;
    /**
     * Guards show and dismiss, so the root layout is added or removed only once per state change.
     */
    protected boolean showing = false;

    public static class Builder {
        protected int backgroundRes;
        protected int layoutRes;
        /**
         * 0 means no close button is wired.
         */
        protected int closeButtonId;

        protected TipListener closeListener;
        protected Activity activity;
        protected ViewGroup container;
        /**
         * Keyed by view id; the values are pixels written straight into layout params.
         */
        protected Map<Integer, Integer> leftMargins;
        protected Map<Integer, Integer> topMargins;
        protected Map<Integer, Integer> heights;
        protected Map<Integer, View.OnClickListener> clickListeners;

        public Builder(Activity activity) {
            this.activity = activity;
            // The container is looked up once, here, and show later adds to this same view.
            this.container = ((ViewGroup) activity.findViewById(android.R.id.content));
        }

        public Builder setBackgroundRes(int paramInt) {
            this.backgroundRes = paramInt;
            return this;
        }

        public Builder setLayoutRes(int paramInt) {
            this.layoutRes = paramInt;
            return this;
        }

        public Builder setCloseListener(int paramInt, TipListener paramCloseListener) {
            this.closeButtonId = paramInt;
            this.closeListener = paramCloseListener;
            return this;
        }

        public Builder setLeftMargin(int paramInt1, int paramLeftMargin) {
            if (this.leftMargins == null) {
                this.leftMargins = new HashMap<>();
            }
            this.leftMargins.put(paramInt1, paramLeftMargin);
            return this;
        }

        public Builder setTopMargin(int paramInt1, int paramTopMargin) {
            if (this.topMargins == null) {
                this.topMargins = new HashMap<>();
            }
            this.topMargins.put(paramInt1, paramTopMargin);
            return this;
        }

        public Builder setHeight(int paramInt1, int paramHeight) {
            if (this.heights == null) {
                this.heights = new HashMap<>();
            }
            this.heights.put(paramInt1, paramHeight);
            return this;
        }

        /**
         * Sets the click listener of a view in the tip layout. A repeated id replaces the earlier
         * listener.
         */
        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            if (this.clickListeners == null) {
                this.clickListeners = new HashMap<>();
            }
            this.clickListeners.put(viewId, listener);
            return this;
        }

        public TipView build() {
            return new TipView(this);
        }
    }

    public TipView(Builder builder) {
        super(builder.container.getContext());
        this.builder = builder;
        this.rootLayout = new TipRootLayout(builder.container.getContext());
        // backgroundRes 0 keeps the colour background that TipRootLayout sets for itself.
        if (builder.backgroundRes != 0) {
            this.rootLayout.setBackgroundResource(builder.backgroundRes);
        }
        // Inflated with rootLayout as parent only so the root gets RelativeLayout layout params;
        // attaching happens later with addView. layoutRes is used without a check and must name a
        // layout.
        this.contentView = LayoutInflater.from(builder.container.getContext()).inflate(builder.layoutRes, this.rootLayout, false);
        if (builder.closeButtonId != 0) {
            // Ids not found in the layout are skipped silently, here and for every map below.
            View localView = this.contentView.findViewById(builder.closeButtonId);
            if (localView != null) {
                localView.setOnClickListener(this);
            }
        }
        if (builder.clickListeners != null) {
            for (Map.Entry<Integer, View.OnClickListener> entry : builder.clickListeners.entrySet()) {
                View clickView = this.contentView.findViewById(entry.getKey());
                if (clickView != null) {
                    clickView.setOnClickListener(entry.getValue());
                }
            }
        }
        // Margins and heights are written into the params before the content is attached, so the
        // first layout already uses them.
        if (builder.leftMargins != null) {
            applyLeftMargins(builder.leftMargins);
        }
        if (builder.topMargins != null) {
            applyTopMargins(builder.topMargins);
        }
        if (builder.heights != null) {
            applyHeights(builder.heights);
        }
        // -1 is MATCH_PARENT in both directions, so the content fills the root layout.
        this.rootLayout.addView(this.contentView, new ViewGroup.LayoutParams(-1, -1));
        this.rootLayout.setOnTouchListener(new TipViewTouchListener(this));
    }

    @Override
    protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    }

    /**
     * Does nothing while already showing; otherwise the root layout is added with both dimensions
     * -1 (MATCH_PARENT) to cover the container.
     */
    public TipView show() {
        if (!isShowing()) {
            this.builder.container.addView(this.rootLayout, new WindowManager.LayoutParams(-1, -1));
            this.showing = true;
        }
        return this;
    }

    public void dismiss() {
        if (isShowing()) {
            this.builder.container.removeView(this.rootLayout);
            this.showing = false;
        }
    }

    public boolean isShowing() {
        return this.showing;
    }

    /**
     * Keys go through toString and parseInt back to int ids. Each target view's params must be
     * RelativeLayout.LayoutParams, or the cast throws ClassCastException.
     */
    private void applyLeftMargins(Map paramMap) {
        Iterator localIterator = paramMap.keySet().iterator();
        while (localIterator.hasNext()) {
            int i = Integer.parseInt(localIterator.next().toString());
            View localView = this.contentView.findViewById(i);
            if (localView != null) {
                ((RelativeLayout.LayoutParams) localView.getLayoutParams()).leftMargin = Integer.valueOf(paramMap.get(Integer.valueOf(i)).toString()).intValue();
            }
        }
    }

    private void applyTopMargins(Map paramMap) {
        Iterator localIterator = paramMap.keySet().iterator();
        while (localIterator.hasNext()) {
            int i = Integer.parseInt(localIterator.next().toString());
            View localView = this.contentView.findViewById(i);
            if (localView != null) {
                ((RelativeLayout.LayoutParams) localView.getLayoutParams()).topMargin = Integer.valueOf(paramMap.get(Integer.valueOf(i)).toString()).intValue();
            }
        }
    }

    /**
     * Unlike the margins, any kind of layout params works here, since height is on the base class.
     */
    private void applyHeights(Map paramMap) {
        Iterator localIterator = paramMap.keySet().iterator();
        while (localIterator.hasNext()) {
            int i = Integer.parseInt(localIterator.next().toString());
            View localView = this.contentView.findViewById(i);
            if (localView != null) {
                localView.getLayoutParams().height = Integer.valueOf(paramMap.get(Integer.valueOf(i)).toString()).intValue();
            }
        }
    }

    @Override
    public void onClick(View paramView) {
        // Only the close button has this view as its listener; the id and null checks keep other
        // clicks, or a missing listener, from reaching onCloseClick.
        if ((paramView.getId() == this.builder.closeButtonId) &&
                (this.builder.closeListener != null)) {
            this.builder.closeListener.onCloseClick(this);
        }
    }
}
