/*
 * Declares two paged GETs, one for favourite feeds and one for favourite articles, each taking
 * start, size and the user_id whose favourites are listed.
 */
package com.torbevo.max.service.api;

import com.torbevo.max.model.response.FavArticleResponse;
import com.torbevo.max.model.response.MyFavorFeedResponse;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface FavoriteApi {

    @GET(value = "/fav/list_fav_feed.do")
    Call<MyFavorFeedResponse> listFavoriteFeeds(@Query(value = "start") int start, @Query(value = "size") int size, @Query(value = "user_id") long uid);

    @GET(value = "/fav/list_fav_article.do")
    Call<FavArticleResponse> listFavoriteArticles(@Query(value = "start") int start, @Query(value = "size") int size, @Query(value = "user_id") long uid);

}
