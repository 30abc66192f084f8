package com.torbevo.max;

/**
 * The styleable array SimpleNavBar reads, as aapt generates it from res/values/attrs.xml.
 */
public final class ResourceIds {

    public static final class Styleable {
        public static final int[] SimpleNavBar = R.styleable.SimpleNavBar;
    }
}
