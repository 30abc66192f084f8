/*
 * Page-direction attribute values; RIGHT and LEFT each select a page transformer.
 */
package com.torbevo.max.ui.widget.loopviewpager;

public interface PageDirection {
        int NO_DIRECTION = -1;

        int RIGHT = 1;
        int LEFT = 2;
}
