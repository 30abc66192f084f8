package com.torbevo.max.callback;

import com.torbevo.max.model.PostEntity;

/**
 * Called with the post that was just added.
 */
public interface PostListener {
    void onPostAdded(PostEntity post);
}
