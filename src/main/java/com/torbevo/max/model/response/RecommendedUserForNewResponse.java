/*
 * Wraps a list of RecommendedUserEntity items under the property recommendedExperts; the getter
 * returns the stored list, not a copy.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.RecommendedUserEntity;

import java.util.List;

public class RecommendedUserForNewResponse {

    private List<RecommendedUserEntity> recommendedExperts;

    public List<RecommendedUserEntity> getRecommendedExperts() {
        return recommendedExperts;
    }

    public void setRecommendedExperts(List<RecommendedUserEntity> recommendedExperts) {
        this.recommendedExperts = recommendedExperts;
    }
}
