/*
 * Declares the Retrofit endpoints for feeds: the home, recommended and latest timelines, detail,
 * search, deletion, zan and cancel_zan, favourites, publishing and product-source lookup.
 * Timelines page by cursor and size, while lists page by start and size. Actions on a single feed
 * send a trace_id along with the feed id, and the two POST methods send form-encoded fields
 * instead of query parameters.
 */
package com.torbevo.max.service.api;

import com.google.gson.JsonObject;
import com.torbevo.max.model.response.DelFeedResponse;
import com.torbevo.max.model.response.FeedDetailResponse;
import com.torbevo.max.model.response.HomeTimelineResponse;
import com.torbevo.max.model.response.ProductSourceResponse;
import com.torbevo.max.model.response.PubFeedResponse;
import com.torbevo.max.model.response.RelationResponse;
import com.torbevo.max.model.response.SearchFeedResponse;
import com.torbevo.max.model.response.ZanListResponse;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface FeedApi {

    @GET("/feed/get_home_timeline.do")
    Call<HomeTimelineResponse> getHomeTimeline(@Query("cursor") int cursor, @Query("size") int size);

	/**
	 * Like getHomeTimeline, but with an extra offset query parameter next to the cursor.
	 */
	@GET("/feed/get_recommended_timeline.do")
	Call<HomeTimelineResponse> getRecommendedTimeline(@Query("cursor") int cursor, @Query("size") int size, @Query("offset") int offset);

    @GET("/feed/del_feed.do")
    Call<DelFeedResponse> deleteFeed(@Query("feed_id") long feedId);

	@GET("/feed/list_user_zaned.do")
	Call<ZanListResponse> listUserZanedFeeds(@Query("feed_id") long feedId, @Query("start") int start, @Query("size") int size);

	/**
	 * zanFeed, cancelZan and both favourite calls send the same feed_id and trace_id pair and
	 * answer with RelationResponse.
	 */
	@GET("/feed/zan.do")
	Call<RelationResponse> zanFeed(@Query("feed_id") long feedId, @Query("trace_id") String traceId);

	/**
	 * The pageSize argument is sent under the name post_size.
	 */
	@GET("/feed/detail.do")
	Call<FeedDetailResponse> getFeedDetail(@Query("feed_id") long feedId, @Query("trace_id") String traceId,@Query("post_size") int pageSize);

	/**
	 * The whole feed travels as one string in the form field feed, so the caller must serialise it
	 * beforehand.
	 */
	@FormUrlEncoded
	@POST("/feed/pub.do")
	Call<PubFeedResponse> publishFeed(@Field("feed") String jsonObject);

	@GET("/feed/search.do")
	Call<SearchFeedResponse> searchFeeds(@Query("pattern") String pattern, @Query("start") int start, @Query("size") int size);

	/**
	 * Text, url and html go in the form body, so possibly long page content never lands in the
	 * URL.
	 */
	@FormUrlEncoded
	@POST("/feed/get_product_source.do")
	Call<ProductSourceResponse> getProductSource(@Field("text") String text, @Field("url") String url, @Field("html") String html);

    /**
     * Uses the same cursor-and-size paging as the home timeline.
     */
    @GET("/feed/get_latest_timeline.do")
    Call<HomeTimelineResponse> getLatestTimeline(@Query("cursor") int cursor, @Query("size") int size);

	@GET("/feed/cancel_zan.do")
	Call<RelationResponse> cancelZan(@Query("feed_id") long feedId, @Query("trace_id") String traceId);

	@GET("/feed/add_as_fav_feed.do")
	Call<RelationResponse> addFeedToFavorites(@Query("feed_id") long feedId, @Query("trace_id") String traceId);

	@GET("/feed/remove_fav_feed.do")
	Call<RelationResponse> removeFeedFromFavorites(@Query("feed_id") long feedId, @Query("trace_id") String traceId);
}
