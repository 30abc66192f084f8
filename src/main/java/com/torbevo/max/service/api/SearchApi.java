/*
 * Declares the search and tag endpoints: hot searches, tag suggestions and paged tag search by
 * pattern, tag detail by name, tag collections by id, and recommended text tags.
 */
package com.torbevo.max.service.api;

import com.torbevo.max.model.response.HotSearchResponse;
import com.torbevo.max.model.response.RecommendTagResponse;
import com.torbevo.max.model.response.SearchTagResponse;
import com.torbevo.max.model.response.TagCollectionResponse;
import com.torbevo.max.model.response.TagDetailResponse;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface SearchApi {

	@GET("/search/list_hot.do")
	Call<HotSearchResponse> listHotSearches();
	
	/**
	 * Suggestions take only a pattern and a size, with no start offset, so they cannot be paged.
	 */
	@GET("/tag/suggest.do")
	Call<SearchTagResponse> suggestTags(@Query("pattern") String pattern, @Query("size") int size);
	
	@GET("/tag/search.do")
	Call<SearchTagResponse> searchTags(@Query("pattern") String pattern, @Query("start") int start, @Query("size") int size);
	
	/**
	 * The tag is looked up by its name rather than an id, and its content is paged with start and
	 * size.
	 */
	@GET("/tag/detail.do")
	Call<TagDetailResponse> getTagDetail(@Query("tag_name") String tagName, @Query("start") int start, @Query("size") int size);

    @GET("/tag/get_collection.do")
    Call<TagCollectionResponse> getTagCollection(@Query("collection_id") int collectionId);

    /**
     * Suggested text tags for an image, each with the colour of its label, such as "#FF8800".
     */
    @GET("/tag/list_recommended_text.do")
    Call<RecommendTagResponse> listRecommendedTextTags();
}
