/*
 * Fills the four photo slots of a RecommendUserAdapter card from a user-detail response. Only a
 * successful response with at least four timeline entries is used: the first image of each of the
 * first four entries is loaded into photo1 to photo4, in order. Failures and shorter timelines
 * leave the photos as they were.
 */
package com.torbevo.max.adapter;

import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.response.MineFeedDetailResponse;
import com.torbevo.max.utils.ImageUrlUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class UserFeedCallback implements Callback<MineFeedDetailResponse> {
    final RecommendUserAdapter adapter;
    final RecommendUserAdapter.UserViewHolder holder;

    UserFeedCallback(RecommendUserAdapter recommendUserAdapter, RecommendUserAdapter.UserViewHolder userViewHolder) {
        adapter = recommendUserAdapter;
        holder = userViewHolder;
    }

    @Override
    public void onFailure(Throwable e) {
    }

    @Override
    public void onResponse(Response<MineFeedDetailResponse> response, Retrofit apiRequestInfo) {
        if (response.isSuccess()) {
            MineFeedDetailResponse feedDetailResponse = response.body();
            List<TimelineEntity> feeds = feedDetailResponse.getUserTimeline();
            if (feeds != null && feeds.size() >= 4) {
                ImageEntity image1 = feeds.get(0).getContent().getImages().get(0);
                // Loads with adapter.context, the context from the adapter's latest
                // onCreateViewHolder; each of the four entries must have content with at least one
                // image.
                Picasso.with(adapter.context).load(ImageUrlUtils.getImageUrl(image1.getImageUrl(), 1)).fit().into(holder.photo1);

                ImageEntity image2 = feeds.get(1).getContent().getImages().get(0);
                Picasso.with(adapter.context).load(ImageUrlUtils.getImageUrl(image2.getImageUrl(), 1)).fit().into(holder.photo2);

                ImageEntity image3 = feeds.get(2).getContent().getImages().get(0);
                Picasso.with(adapter.context).load(ImageUrlUtils.getImageUrl(image3.getImageUrl(), 1)).fit().into(holder.photo3);

                ImageEntity image4 = feeds.get(3).getContent().getImages().get(0);
                Picasso.with(adapter.context).load(ImageUrlUtils.getImageUrl(image4.getImageUrl(), 1)).fit().into(holder.photo4);

            }
        }
    }
}
