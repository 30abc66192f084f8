package com.torbevo.max.model;

import java.io.Serializable;

/**
 * Carries a single boxed Long id and is Serializable, so it can be passed whole. Because the id is
 * boxed, it may be null.
 */
public class MaxArticleInfo implements Serializable {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
