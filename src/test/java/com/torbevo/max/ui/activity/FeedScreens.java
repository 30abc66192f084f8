package com.torbevo.max.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torbevo.max.TestServer;
import com.torbevo.max.model.PostEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.service.api.ReplyApi;

import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Opens the feed screens as their openers do, and reads what they show. */
final class FeedScreens {
    private FeedScreens() {
    }

    /** FeedDetailActivity for a feed, started with the extras of FeedDetailActivity.start, once its feed shows. */
    static FeedDetailActivity openDetail(long feedId, String openType) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedDetailActivity.class)
                .putExtra("feed_id", feedId).putExtra(FeedDetailActivity.EXTRA_TRACE_ID, (String) null)
                .putExtra("param_open_type", openType);
        final FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> detail.feedAdapter.getFeed() != null && detail.recyclerView.getChildCount() > 0);
        return detail;
    }

    /** The feed as the server now holds it, for the logged-in user. */
    static TimelineEntity serverFeed(long feedId) throws java.io.IOException {
        return ApiClient.getInstance().createService(FeedApi.class).getFeedDetail(feedId, null, 0).execute().body().getFeed();
    }

    /** The comments of a thread as the server now holds them, newest first. */
    static List<PostEntity> serverPosts(long threadId) throws java.io.IOException {
        return ApiClient.getInstance().createService(ReplyApi.class).listPosts(threadId, 0, 100).execute().body().getPost();
    }

    /** The row of the detail's comment with this text, scrolled into view. */
    static View commentRow(FeedDetailActivity detail, String body) {
        for (PostEntity post : detail.feedAdapter.getPosts()) {
            if (post.getBody().equals(body)) {
                int position = detail.feedAdapter.findPosition(post.getPostId());
                detail.recyclerView.scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idle();
                return detail.recyclerView.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError("no comment " + body);
    }

    /** Taps the item with this text in the list dialog that shows last. */
    static void chooseItem(String item) {
        chooseItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
    }

    /** Taps the item with this text in the list under a view (a dialog's, a popup's). */
    static void chooseItem(View menu, String item) {
        ListView items = find(menu, ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(items.getAdapter().getItem(i).toString())) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** The first view of a type under a view, or null. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the shown view under root whose text is this. */
    static void tapText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (texts(((ViewGroup) root).getChildAt(i)).contains(text + "\n")) {
                tapText(((ViewGroup) root).getChildAt(i), text);
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    /** Taps the positive button of the dialog that shows last. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits until the server holds what done checks, then a moment more for the app's answer to land. */
    static void awaitServer(Callable<Boolean> done) throws Exception {
        TestServer.idleUntil(done);
        final long end = System.currentTimeMillis() + 300;
        TestServer.idleUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * Scrolls a list down to its end as a user does, waiting after each swipe until settled holds
     * (a page it asked for has come), and returns every text that showed on the way.
     */
    static String scrollToEnd(RecyclerView list, Callable<Boolean> settled) throws Exception {
        StringBuilder seen = new StringBuilder(texts(list));
        while (list.canScrollVertically(1) || !settled.call()) {
            list.scrollBy(0, list.getHeight() / 2);
            TestServer.idleUntil(settled);
            seen.append(texts(list));
        }
        return seen.toString();
    }

    /** The texts of the shown TextViews under a view, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
