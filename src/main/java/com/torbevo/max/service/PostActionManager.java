/*
 * Runs user actions on posts and feeds (zan, favorite, comment, delete, report, menu, share)
 * through one shared instance. Each network action first checks UserSessionManager and opens
 * LoginActivity instead when no one is logged in. Otherwise the zan and favorite actions update
 * the TextView and the entity at once and then enqueue a Retrofit call, whose callback keeps or
 * reverses that change. Three pending flags on the instance stop repeat requests while one is in
 * flight. Menu listeners and callbacks in this package hold a reference to the manager so they can
 * call back into deletePost, reportPost and these flags.
 */
package com.torbevo.max.service;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.FeedDetailAdapter;
import com.torbevo.max.model.PostEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.service.api.ReplyApi;
import com.torbevo.max.ui.activity.LoginActivity;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.ToastUtils;

public class PostActionManager {
    /**
     * The instance is created when the class loads, so getInstance never returns null and all
     * callers share the same pending flags.
     */
    private static PostActionManager instance = new PostActionManager();
    /**
     * This is set when a comment request is enqueued. While it is true, sendComment only shows the
     * sending toast.
     */
    boolean commentPending = false;
    /**
     * While this is true, toggleFavorite ignores further taps.
     */
    boolean favoritePending = false;
    /**
     * zanPost and toggleTimelineZan share this flag, so a pending post zan also blocks a timeline
     * zan and the other way round. PostZanCallback, TimelineZanCallback and TimelineUnzanCallback
     * clear it on both success and failure.
     */
    boolean zanPending = false;

    public interface CommentSendCallback {
        void onCommentSent(PostEntity postEntity);
    }

    public interface DeleteCallback {
        void onPostDeleted();
    }

    public interface PostActionListener {
        void onZanConfirmed(PostEntity postEntity);

        void onZanRolledBack(PostEntity postEntity);
    }

    private PostActionManager() {
    }

    public static PostActionManager getInstance() {
        return instance;
    }

    /**
     * A count of 0 shows empty text with no drawable padding. A count of 3 shows "3" with 5dp
     * padding between the icon and the text.
     */
    public void bindZanView(Activity activity, TextView textView, PostEntity postEntity, PostActionListener postActionListener) {
        int zanCount = postEntity.getZanCount();
        textView.setSelected(postEntity.isHasZaned());
        textView.setText(zanCount > 0 ? String.valueOf(zanCount) : "");
        textView.setCompoundDrawablePadding(zanCount > 0 ? ScreenUtils.dpToPx(5.0f) : 0);
        // For a post already zaned, clicks are turned off and the method returns before any
        // listener is set.
        if (postEntity.isHasZaned()) {
            textView.setClickable(false);
            return;
        }
        textView.setClickable(true);
        // A fresh listener is made on every bind, so a reused view acts on the entity it was most
        // recently bound to.
        textView.setOnClickListener(new ZanClickListener(this, activity, textView, postEntity, postActionListener));
    }

    /**
     * The method returns without a dialog if the activity is finishing. Otherwise it picks one of
     * three menus from two user checks.
     */
    public void showPostMenu(Activity activity, long commentFloor, long ownerId, long threadId, int position, PostEntity postEntity, DeleteCallback deleteCallback) {
        if (!activity.isFinishing()) {
            boolean isCurrentUser = UserSessionManager.getInstance(activity).isCurrentUser(Long.valueOf(ownerId));
            // The author check runs first. If the current user wrote the post, the two-item menu
            // is shown even when ownerId also matches.
            if (UserSessionManager.getInstance(activity).isCurrentUser(Long.valueOf(postEntity.getUser().getUserId()))) {
                new MaxDialog.Builder(activity).cancelable(true).items(new String[]{activity.getString(R.string.action_copy), activity.getString(R.string.action_delete)}).itemsCallback(new SelfPostMenuListener(this, activity, postEntity, commentFloor, threadId, position, deleteCallback)).build().show();
            } else if (isCurrentUser) {
                // The current user matches ownerId but is not the author, so the menu adds delete
                // between copy and report.
                new MaxDialog.Builder(activity).cancelable(true).items(new String[]{activity.getString(R.string.action_copy), activity.getString(R.string.action_delete), activity.getString(R.string.action_report)}).itemsCallback(new OtherPostMenuListener(this, activity, postEntity, commentFloor, threadId, position, deleteCallback)).build().show();
            } else {
                // The current user is neither the author nor ownerId, so only copy and report are
                // offered.
                new MaxDialog.Builder(activity).cancelable(true).items(new String[]{activity.getString(R.string.action_copy), activity.getString(R.string.action_report)}).itemsCallback(new ReportDialogListener(this, activity, postEntity)).build().show();
            }
        }
    }

    void reportPost(Context context, PostEntity postEntity) {
        if (UserSessionManager.getInstance(context).isLoggedIn()) {
            // The callback gets only the manager. The thread and post ids come from the entity,
            // not from the caller.
            ApiClient.getInstance().createService(ReplyApi.class).reportPost(postEntity.getThreadId(), postEntity.getPostId()).enqueue(new ReportPostCallback(this));
        } else {
            LoginActivity.launch(context);
        }
    }

    public void toggleFavorite(Activity activity, TextView textView, TimelineEntity timelineEntity) {
        if (!UserSessionManager.getInstance(activity).isLoggedIn()) {
            LoginActivity.launch(activity);
        } else if (!this.favoritePending) {
            this.favoritePending = true;
            if (timelineEntity.isHasAddToFav()) {
                textView.setSelected(false);
                timelineEntity.setHasAddToFav(false);
                // The un-favorite has already been shown. RemoveFavoriteCallback receives the
                // entity and the view in case it needs to change them again.
                ApiClient.getInstance().createService(FeedApi.class).removeFeedFromFavorites(timelineEntity.getFeedId(), timelineEntity.getTraceId()).enqueue(new RemoveFavoriteCallback(this, timelineEntity, textView));
                // This return stops the add branch below from also running.
                return;
            }
            textView.setSelected(true);
            timelineEntity.setHasAddToFav(true);
            ApiClient.getInstance().createService(FeedApi.class).addFeedToFavorites(timelineEntity.getFeedId(), timelineEntity.getTraceId()).enqueue(new AddFavoriteCallback(this, timelineEntity, textView));
        }
    }

    public void sendComment(Activity activity, long commentFloor, long threadId, int position, String content, long replyPostId, CommentSendCallback commentSendCallback) {
        if (!UserSessionManager.getInstance(activity).isLoggedIn()) {
            LoginActivity.launch(activity);
        } else if (this.commentPending) {
            ToastUtils.showCustomToast(activity, activity.getString(R.string.toast_sending));
        } else {
            this.commentPending = true;
            ToastUtils.showCustomToast(activity, activity.getString(R.string.toast_sending));
            ReplyApi replyApi = ApiClient.getInstance().createService(ReplyApi.class);
            (-1 == replyPostId ? replyApi.addPost(threadId, content) : replyApi.addReplyToPost(threadId, content, replyPostId)).enqueue(new AddPostCallback(this, commentSendCallback, commentFloor, position, activity));
        }
    }

    /**
     * There is no pending flag here, so repeated calls each send a delete request.
     * DeletePostCallback receives the floor, position and entity along with the caller's callback.
     */
    public void deletePost(Activity activity, long commentFloor, long threadId, int position, PostEntity postEntity, DeleteCallback deleteCallback) {
        if (!UserSessionManager.getInstance(activity).isLoggedIn()) {
            LoginActivity.launch(activity);
        } else {
            ApiClient.getInstance().createService(ReplyApi.class).deletePost(threadId, postEntity.getPostId()).enqueue(new DeletePostCallback(this, deleteCallback, commentFloor, position, postEntity));
        }
    }

    /**
     * This shows the timeline share through ShareHelper and does not check the login.
     */
    public void openFeedDetail(Activity activity, TimelineEntity timelineEntity) {
        ShareHelper.getInstance().showTimelineShare(activity, timelineEntity);
    }

    public void deleteFeed(Activity activity, long feedId) {
        if (!UserSessionManager.getInstance(activity).isLoggedIn()) {
            LoginActivity.launch(activity);
        } else {
            ApiClient.getInstance().createService(FeedApi.class).deleteFeed(feedId).enqueue(new DeleteFeedCallback(this, feedId, activity));
        }
    }

    /**
     * The toggle reads its current state from the adapter's entity. Un-zanning takes one from the
     * count and removes the current user from the zan user list. Zanning adds one to the count and
     * inserts the user at the front.
     */
    public void toggleTimelineZan(Activity activity, FeedDetailAdapter feedDetailAdapter, TextView textView) {
        if (!UserSessionManager.getInstance(activity).isLoggedIn()) {
            LoginActivity.launch(activity);
        } else if (!this.zanPending) {
            this.zanPending = true;
            TimelineEntity timelineEntity = feedDetailAdapter.getTimelineEntity();
            if (timelineEntity.isHasZaned()) {
                // The count is dropped by one, so "5" becomes "4".
                textView.setText(String.valueOf(timelineEntity.getZanCount() - 1));
                textView.setSelected(false);
                timelineEntity.setZanCount(timelineEntity.getZanCount() - 1);
                timelineEntity.setHasZaned(false);
                // This loop finds the current user in the zan users. For [A, me, B] it stops with
                // i = 1 and found true.
                int i = 0;
                boolean found = false;
                while (true) {
                    if (i >= feedDetailAdapter.getZanUsers().size()) {
                        // If the user is not in the list, i is reset to 0 and nothing is removed.
                        i = 0;
                        break;
                    } else if (((UserEntity) feedDetailAdapter.getZanUsers().get(i)).getUserId() == UserSessionManager.getInstance(activity).getCurrentUser().getUserId()) {
                        found = true;
                        break;
                    } else {
                        i++;
                    }
                }
                if (found) {
                    feedDetailAdapter.getZanUsers().remove(i);
                }
                feedDetailAdapter.updateZanView(feedDetailAdapter.getZanPosition());
                // The index goes to TimelineUnzanCallback, so a revert puts the user back where
                // they were: index 1 in the example above.
                ApiClient.getInstance().createService(FeedApi.class).cancelZan(timelineEntity.getFeedId(), timelineEntity.getTraceId()).enqueue(new TimelineUnzanCallback(this, timelineEntity, textView, feedDetailAdapter, i, activity));
                return;
            }
            textView.setText(String.valueOf(timelineEntity.getZanCount() + 1));
            textView.setSelected(true);
            timelineEntity.setZanCount(timelineEntity.getZanCount() + 1);
            timelineEntity.setHasZaned(true);
            // The user goes in at index 0 because TimelineZanCallback removes index 0 if it has to
            // revert.
            feedDetailAdapter.getZanUsers().add(0, UserSessionManager.getInstance(activity).getCurrentUser());
            feedDetailAdapter.updateZanView(feedDetailAdapter.getZanPosition());
            ApiClient.getInstance().createService(FeedApi.class).zanFeed(timelineEntity.getFeedId(), timelineEntity.getTraceId()).enqueue(new TimelineZanCallback(this, timelineEntity, textView, feedDetailAdapter));
        }
    }

    /**
     * Zanning a post only goes one way: there is no un-zan branch, and the view's clicks are
     * switched off at once.
     */
    public void zanPost(Activity activity, TextView textView, PostEntity postEntity, PostActionListener postActionListener) {
        if (!UserSessionManager.getInstance(activity).isLoggedIn()) {
            LoginActivity.launch(activity);
        } else if (!this.zanPending) {
            this.zanPending = true;
            // The view is made unclickable so it matches what bindZanView does for a zaned post.
            textView.setClickable(false);
            textView.setSelected(true);
            textView.setText(String.valueOf(postEntity.getZanCount() + 1));
            textView.setCompoundDrawablePadding(ScreenUtils.dpToPx(5.0f));
            postEntity.setHasZaned(true);
            // The entity is updated before the response arrives. PostZanCallback removes the added
            // zan again if the request does not succeed.
            postEntity.setZanCount(postEntity.getZanCount() + 1);
            if (postEntity.getZanCount() == 0) {
                textView.setCompoundDrawablePadding(ScreenUtils.dpToPx(5.0f));
            }
            // The callback holds the entity and the listener. It does not hold the TextView, so
            // any redraw after a revert goes through the listener.
            ApiClient.getInstance().createService(ReplyApi.class).zanPost(postEntity.getThreadId(), postEntity.getPostId()).enqueue(new PostZanCallback(this, postActionListener, postEntity));
        }
    }
}
