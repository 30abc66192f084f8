package com.torbevo.max.animator;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the image grids on the publish screens: added and removed images animate as
 * usual, while a changed image is redrawn in place, without the cross-fade that would flash its
 * thumbnail.
 */
public class PubImageItemAnimator extends DefaultItemAnimator {

    public PubImageItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
