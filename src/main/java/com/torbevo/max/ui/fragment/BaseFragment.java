/*
 * Empty abstract Fragment subclass that CommunityFragment and FollowFeedFragment extend.
 */
package com.torbevo.max.ui.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
