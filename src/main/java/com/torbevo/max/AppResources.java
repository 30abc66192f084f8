package com.torbevo.max;

/**
 * The styleable arrays the custom widgets read, as aapt generates them from res/values/attrs.xml.
 */
public final class AppResources {

    public static final class Styleables {
        public static final int[] AspectRatioView = R.styleable.AspectRatioView;
        public static final int[] ImageCropView = R.styleable.ImageCropView;
        public static final int[] LoopViewPager = R.styleable.LoopViewPager;
        public static final int[] PagerSlidingTabStrip = R.styleable.PagerSlidingTabStrip;
        public static final int[] ProgressCircularStyle = R.styleable.ProgressCircularStyle;
    }
}
