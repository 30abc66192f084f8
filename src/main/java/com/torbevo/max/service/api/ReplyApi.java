/*
 * Declares the endpoints for posts in a thread: paged listing, deletion, zan and report as GETs,
 * and adding a post as a form POST. Each per-post action names the post by both thread_id and
 * post_id.
 */
package com.torbevo.max.service.api;

import com.torbevo.max.model.response.AddPostResponse;
import com.torbevo.max.model.response.DelPostResponse;
import com.torbevo.max.model.response.ListPostResponse;
import com.torbevo.max.model.response.ReportPostResponse;
import com.torbevo.max.model.response.ZanPostResponse;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ReplyApi {

	@GET("/reply/list_post.do")
	Call<ListPostResponse> listPosts(@Query("thread_id") long threadId, @Query("start") int start, @Query("size") int size);

	@GET("/reply/del_post.do")
	Call<DelPostResponse> deletePost(@Query("thread_id") long threadId, @Query("post_id") long postId);

	@FormUrlEncoded
	@POST("/reply/add_post.do")
	Call<AddPostResponse> addPost(@Field("thread_id") long threadId, @Field("content") String content);

	/**
	 * Same endpoint as addPost with one more field, reply_to_post, naming the post being answered;
	 * which method is called decides whether that field is sent.
	 */
	@FormUrlEncoded
	@POST("/reply/add_post.do")
	Call<AddPostResponse> addReplyToPost(@Field("thread_id") long threadId, @Field("content") String content, @Field("reply_to_post") long replyToPostId);

	@GET("/reply/zan_post.do")
	Call<ZanPostResponse> zanPost(@Query("thread_id") long threadId, @Query("post_id") long postId);

	@GET("/reply/report_post.do")
	Call<ReportPostResponse> reportPost(@Query("thread_id") long threadId, @Query("post_id") long postId);
}
