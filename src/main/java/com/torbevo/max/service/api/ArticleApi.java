/*
 * Declares the Retrofit endpoints for articles: channel and column listings, paged and searchable
 * article lists, detail views and favourites. Every method is a GET with its values sent as query
 * parameters, and paging uses a start offset plus a size.
 */
package com.torbevo.max.service.api;

import com.torbevo.max.model.response.AticleDetailResponse;
import com.torbevo.max.model.response.ColumnDetailResponse;
import com.torbevo.max.model.response.ListArticleResponse;
import com.torbevo.max.model.response.ListChannelResponse;
import com.torbevo.max.model.response.ListColumnResponse;
import com.torbevo.max.model.response.RelationResponse;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ArticleApi {

    @GET("/article/list_channel.do")
    Call<ListChannelResponse> listChannels();

    @GET("/article/list.do")
    Call<ListArticleResponse> listArticles(@Query("start") int start, @Query("size") int size);

    /**
     * Same path as listArticles; the extra channel_no parameter restricts the list to one channel.
     */
    @GET("/article/list.do")
    Call<ListArticleResponse> listChannelArticles(@Query("channel_no") int channelNo, @Query("start") int start, @Query("size") int size);

    /**
     * Asks about articles newer than the given id, reusing the list response type for the result.
     */
    @GET("/article/get_new_article_count.do")
    Call<ListArticleResponse> getNewArticleCount(@Query("after_article_id") long articleId);

    @GET("/article/search.do")
    Call<ListArticleResponse> searchArticles(@Query("pattern") String pattern, @Query("start") int start, @Query("size") int size);

    @GET("/article/list_column.do")
    Call<ListColumnResponse> listColumns();

    @GET("/article/detail.do")
    Call<AticleDetailResponse> getArticleDetail(@Query("article_id") long articleId);

    @GET("/article/column_detail.do")
    Call<ColumnDetailResponse> getColumnDetail(@Query("cc_id") long id);

    /**
     * Adding and removing a favourite are both plain GETs that answer with a RelationResponse.
     */
    @GET("/article/add_as_fav.do")
    Call<RelationResponse> addArticleToFavorites(@Query("article_id") long articleId);

    @GET("/article/remove_fav.do")
    Call<RelationResponse> removeArticleFromFavorites(@Query("article_id") long articleId);
}
