/*
 * Callback for a tapped banner, which receives the whole banner entity.
 */
package com.torbevo.max.callback;

import com.torbevo.max.model.BannerEntity;

public interface BannerListener {
    void onBannerClick(BannerEntity banner);
}
