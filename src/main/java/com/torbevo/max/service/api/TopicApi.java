/*
 * Declares the endpoints for circles and topics: the topic home page, circle sections, topic
 * detail and its post list, and form POSTs that publish or delete topics and topic posts. The two
 * deletions answer with a plain BaseResponse, while publishing returns its own response types.
 */
package com.torbevo.max.service.api;

import com.google.gson.JsonObject;
import com.torbevo.max.model.response.BaseResponse;
import com.torbevo.max.model.response.CircleDetailResponse;
import com.torbevo.max.model.response.HomeTopicResponse;
import com.torbevo.max.model.response.ListTopicPostResponse;
import com.torbevo.max.model.response.PubTopicPostResponse;
import com.torbevo.max.model.response.PubTopicResponse;
import com.torbevo.max.model.response.TopicDetailResponse;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface TopicApi {

	@GET("/topic/index.do")
	Call<HomeTopicResponse> getHomeTopics();
	
	/**
	 * Sections page by a long cursor plus a size, and sort is an int code passed through
	 * unchanged.
	 */
	@GET("/topic/section.do")
	Call<CircleDetailResponse> getCircleDetail(@Query(value = "section_id") int sectionId, @Query(value = "cursor") long cursor, @Query(value = "size") int size, @Query(value = "sort") int sort);

	@GET("/topic/detail.do")
	Call<TopicDetailResponse> getTopicDetail(@Query(value = "topic_id") long topicId);
	
	/**
	 * Unlike sections, topic posts page by start offset and size, again with an int sort code.
	 */
	@GET("/topic/post_list.do")
	Call<ListTopicPostResponse> listTopicPosts(@Query(value = "topic_id") long topicId, @Query(value = "sort") int sort, @Query(value = "start") int start, @Query(value = "size") int size);
	
	/**
	 * A topic or topic post is sent as one pre-serialised string in the topic or topic_post field.
	 */
	@FormUrlEncoded
	@POST("/topic/pub.do")
	Call<PubTopicResponse> publishTopic(@Field("topic") String topicObj);
	
	@FormUrlEncoded
	@POST("/topic/delete.do")
	Call<BaseResponse> deleteTopic(@Field("topic_id") long topicId);
	
	@FormUrlEncoded
	@POST("/topic/pub_post.do")
	Call<PubTopicPostResponse> publishTopicPost(@Field("topic_post") String topicPostObj);
	
	@FormUrlEncoded
	@POST("/topic/delete_post.do")
	Call<BaseResponse> deleteTopicPost(@Field("tp_id") long postId);
}
