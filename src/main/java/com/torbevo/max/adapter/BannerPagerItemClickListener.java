package com.torbevo.max.adapter;

import android.view.View;

import com.torbevo.max.model.BannerEntity;

 /**
  * Click handler for one banner page: it passes the banner captured when the page was created to
  * whatever listener the owning adapter holds at click time, and does nothing when that listener
  * is null.
  */
 class BannerPagerItemClickListener implements View.OnClickListener {
     final BannerPagerAdapter owner;
     final BannerEntity banner;

     BannerPagerItemClickListener(BannerPagerAdapter owner, BannerEntity banner) {
         this.owner = owner;
         this.banner = banner;
     }

     @Override
     public void onClick(View v) {
         if (owner.listener != null) {
             owner.listener.onBannerClick(banner);
         }
     }

 }
