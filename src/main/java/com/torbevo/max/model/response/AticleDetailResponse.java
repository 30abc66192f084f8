/*
 * Holds one article for a detail reply.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.ArticleEntity;

public class AticleDetailResponse {
	private ArticleEntity article;

	/**
	 * The accessors are named for the entity type rather than the field, so bean-based tools see
	 * an articleEntity property, not article.
	 */
	public ArticleEntity getArticleEntity() {
		return article;
	}

	public void setArticleEntity(ArticleEntity article) {
		this.article = article;
	}

	@Override
	public String toString() {
		return "AticleDetailResponse{" +
				"articleEntity=" + article +
				'}';
	}
}
