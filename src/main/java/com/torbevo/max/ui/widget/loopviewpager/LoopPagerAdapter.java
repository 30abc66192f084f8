package com.torbevo.max.ui.widget.loopviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class LoopPagerAdapter extends PagerAdapter {

    // With more than one real page, one extra page is added at each end for wrapping
    @Override
    public int getCount() {
        // Example: 3 real pages give 5. With 0 or 1 real page the count is unchanged and there is
        // no wrapping.
        int count = getRealCount();
        if (count <= 1) {
            return count;
        }
        return count + 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages must be their own View objects, because destroyItem casts the key to View.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getRealPosition(int position) {
        // The base class returns 0 here and 0 real pages, so its getCount is 0.
        return 0;
    }

    public int getRealCount() {
        return 0;
    }
}
