/*
 * Builds the array of view/transition-name pairs for a shared-element activity transition. The
 * status bar background (optional) and the navigation bar background from the window's decor view
 * are placed ahead of any caller-given pairs. Below API 21, no system-bar views are looked up.
 */
package com.torbevo.max.utils;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedElementUtils {

    /**
     * 创建共享元素对，包括状态栏及底部导航栏。
     */
    @SuppressWarnings("unchecked")
    public static Pair<View, String>[] createSharedElementPairs(
            @NonNull Activity activity,
            boolean includeStatusBar,
            @Nullable Pair... sharedElementPairs) {
        View decor = activity.getWindow().getDecorView();
        View statusBar = null;
        if (includeStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // findViewById returns null when the decor view has no such view, and addSystemBarPair
            // then skips it.
            statusBar = decor.findViewById(android.R.id.statusBarBackground);
        }
        View navigationBar = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            navigationBar = decor.findViewById(android.R.id.navigationBarBackground);
        }
        // 3 is only the initial capacity. The list grows as caller pairs are added.
        List<Pair> sharedElementPairList = new ArrayList<>(3);

        addSystemBarPair(statusBar, sharedElementPairList);
        addSystemBarPair(navigationBar, sharedElementPairList);

        // 只传入一个null时视为没有额外的共享元素
        if (sharedElementPairs != null
                && (sharedElementPairs.length != 1 || sharedElementPairs[0] != null)) {
            sharedElementPairList.addAll(Arrays.asList(sharedElementPairs));
        }

        return sharedElementPairList.toArray(
                new Pair[sharedElementPairList.size()]);
    }

    private static void addSystemBarPair(View statusBar,
                                         List<Pair> sharedElementPairList) {
        // The SDK check repeats the caller's, so getTransitionName, an API 21 method, is only
        // reached on API 21 or later.
        if (statusBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sharedElementPairList.add(new Pair<>(statusBar,
                    statusBar.getTransitionName()));
        }
    }
}
