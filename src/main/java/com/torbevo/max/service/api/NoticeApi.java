/*
 * Declares the Retrofit GETs for notices: a count of new notices, plus paged lists of new zans,
 * follows, favourites, replies, topic posts and system messages. Every list takes a start offset
 * and a page size, and the zan and favourite lists share ZanOrFavNoticeResponse.
 */
package com.torbevo.max.service.api;

import com.torbevo.max.model.response.FeedReplyNoticeResponse;
import com.torbevo.max.model.response.FollowNoticeResponse;
import com.torbevo.max.model.response.MsgNoticeResponse;
import com.torbevo.max.model.response.SystemMsgResponse;
import com.torbevo.max.model.response.TopicPostNoticeResponse;
import com.torbevo.max.model.response.ZanOrFavNoticeResponse;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface NoticeApi {

    /**
     * Takes the last activity id and last system message id as ints, sends them as
     * last_activity_id and last_sys_message_id, and returns a MsgNoticeResponse.
     */
    @GET("/notice/count_new_notice.do")
    Call<MsgNoticeResponse> countNewNotices(@Query("last_activity_id") int activityId, @Query("last_sys_message_id") int messageId);

    @GET("/notice/list_new_zan.do")
    Call<ZanOrFavNoticeResponse> listNewZans(@Query("start") int start, @Query("size") int size);

    @GET("/notice/list_new_follow.do")
    Call<FollowNoticeResponse> listNewFollows(@Query("start") int start, @Query("size") int size);

    @GET("/notice/list_new_fav.do")
    Call<ZanOrFavNoticeResponse> listNewFavorites(@Query("start") int start, @Query("size") int size);

    @GET("/notice/list_new_reply.do")
    Call<FeedReplyNoticeResponse> listNewReplies(@Query("start") int start, @Query("size") int size);

    @GET("/notice/list_new_topic_post.do")
    Call<TopicPostNoticeResponse> listNewTopicPosts(@Query("start") int start, @Query("size") int size);

    @GET("/notice/list_sys_message.do")
    Call<SystemMsgResponse> listSystemMessages(@Query("start") int start, @Query("size") int size);

}
