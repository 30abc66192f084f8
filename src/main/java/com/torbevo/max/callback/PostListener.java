package com.torbevo.max.callback;

import com.torbevo.max.model.PostEntity;

/**
 * Called with the post the user picked.
 */
public interface PostListener {
    void onPostSelect(PostEntity post);
}
