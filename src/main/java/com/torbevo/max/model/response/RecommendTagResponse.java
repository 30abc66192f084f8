/*
 * Wraps a list of RecommendedTagEntity items, each of which holds a text string and a color
 * string.
 */
package com.torbevo.max.model.response;

import java.util.List;

public class RecommendTagResponse {

    private List<RecommendedTagEntity> tags;

    public List<RecommendedTagEntity> getTags() {
        return tags;
    }

    public void setTags(List<RecommendedTagEntity> tags) {
        this.tags = tags;
    }

    /**
     * Declared static, so instances can be created without an enclosing RecommendTagResponse;
     * color accepts any string, with no format check.
     */
    public static class RecommendedTagEntity {

        private String text;
        private String color;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
