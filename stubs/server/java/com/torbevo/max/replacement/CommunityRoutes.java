// Stands in for the app server's forum side: circles ("sections"), topics, topic replies and
// likes on topics and replies (TopicApi, ZanApi).
package com.torbevo.max.replacement;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.torbevo.max.replacement.Store.obj;

final class CommunityRoutes {

    private final Store st;

    CommunityRoutes(Store st) {
        this.st = st;
    }

    void install(ReplacementServer s) {
        s.get("/topic/index.do", this::index);
        s.get("/topic/section.do", this::section);
        s.get("/topic/detail.do", this::detail);
        s.get("/topic/post_list.do", this::postList);
        s.post("/topic/pub.do", this::publish);
        s.post("/topic/delete.do", this::delete);
        s.post("/topic/pub_post.do", this::publishPost);
        s.post("/topic/delete_post.do", this::deletePost);
        s.post("/zan/add.do", r -> zan(r, true));
        s.post("/zan/cancel.do", r -> zan(r, false));
    }

    private Object index(Req r) {
        List<Object> sections = new java.util.ArrayList<>();
        for (Store.Circle c : st.circles.values()) {
            sections.add(st.circle(c));
        }
        return obj("sections", sections, "topics", st.topicList(Store.page(st.hotTopics(0), 0, 20), r.user));
    }

    private Store.Circle circle(long id) {
        Store.Circle c = st.circles.get((int) id);
        if (c == null) {
            throw Req.fail(404, 1018, "圈子不存在");
        }
        return c;
    }

    /** sort 0 = hottest, 1 = latest; cursor = id of the last topic already shown. */
    private Object section(Req r) {
        Store.Circle c = circle(r.lng("section_id", 0));
        List<Store.Topic> all = r.integer("sort", 0) == 1 ? st.liveTopics(c.id) : st.hotTopics(c.id);
        List<Store.Topic> page = Store.after(all, t -> t.id, r.lng("cursor", 0), r.integer("size", 30));
        boolean more = !page.isEmpty() && all.indexOf(page.get(page.size() - 1)) < all.size() - 1;
        return obj("section", st.circle(c), "topics", st.topicList(page, r.user), "hasMore", more,
                "nextCursor", page.isEmpty() ? 0 : page.get(page.size() - 1).id);
    }

    private Store.Topic topic(long id) {
        Store.Topic t = st.topics.get(id);
        if (t == null || t.deleted) {
            throw Req.fail(404, 1014, "该话题已被删除");
        }
        return t;
    }

    /** sort 1 = oldest first (the order of a forum thread), otherwise newest first. */
    private Map<String, Object> posts(Store.Topic t, int sort, int start, int size, Store.User viewer) {
        List<Store.TopicPost> list = st.liveTopicPosts(t);
        if (sort != 1) {
            Collections.reverse(list);
        }
        List<Object> out = new java.util.ArrayList<>();
        for (Store.TopicPost tp : Store.page(list, start, size)) {
            out.add(st.topicPost(tp, viewer));
        }
        return obj("posts", out, "total", list.size());
    }

    private Object detail(Req r) {
        Store.Topic t = topic(r.lng("topic_id", 0));
        Map<String, Object> out = posts(t, 1, 0, 30, r.user);
        out.put("topic", st.topic(t, r.user));
        out.put("permission", r.user != null && r.user.id == t.userId ? 1 : 0);
        return out;
    }

    private Object postList(Req r) {
        Store.Topic t = topic(r.lng("topic_id", 0));
        return posts(t, r.integer("sort", 1), r.integer("start", 0), r.integer("size", 30), r.user);
    }

    private static JsonObject payload(Req r, String field) {
        try {
            return new JsonParser().parse(r.need(field)).getAsJsonObject();
        } catch (Req.Fail f) {
            throw f;
        } catch (RuntimeException e) {
            throw Req.fail(400, 1000, field + " 格式错误");
        }
    }

    private static String text(JsonObject content) {
        return content.has("text") && !content.get("text").isJsonNull() ? content.get("text").getAsString() : null;
    }

    private static JsonObject content(JsonObject o) {
        return o.has("content") && o.get("content").isJsonObject() ? o.getAsJsonObject("content") : new JsonObject();
    }

    private Object publish(Req r) {
        Store.User me = r.me();
        JsonObject o = payload(r, "topic");
        Store.Circle c = circle(o.has("sectionId") ? o.get("sectionId").getAsLong() : 0);
        String title = o.has("title") && !o.get("title").isJsonNull() ? o.get("title").getAsString().trim() : "";
        if (title.isEmpty()) {
            throw Req.fail(400, 1000, "标题不能为空");
        }
        Store.Topic t = new Store.Topic();
        t.text = text(content(o));
        t.images = FeedRoutes.images(content(o));
        if ((t.text == null || t.text.trim().length() < 2) && t.images.isEmpty()) {
            throw Req.fail(400, 1000, "内容太短");
        }
        t.id = st.next("topic", 1);
        t.sectionId = c.id;
        t.title = title;
        t.userId = me.id;
        t.createTime = new Date();
        st.topics.put(t.id, t);
        return obj("topic", st.topic(t, me));
    }

    private Object delete(Req r) {
        Store.User me = r.me();
        Store.Topic t = topic(r.lng("topic_id", 0));
        if (t.userId != me.id) {
            throw Req.fail(403, 1012, "没有权限");
        }
        t.deleted = true;
        return obj("result", 1);
    }

    private Object publishPost(Req r) {
        Store.User me = r.me();
        JsonObject o = payload(r, "topic_post");
        Store.Topic t = topic(o.has("topicId") ? o.get("topicId").getAsLong() : 0);
        Store.TopicPost tp = new Store.TopicPost();
        tp.text = text(content(o));
        tp.images = FeedRoutes.images(content(o));
        if ((tp.text == null || tp.text.trim().isEmpty()) && tp.images.isEmpty()) {
            throw Req.fail(400, 1000, "内容不能为空");
        }
        tp.id = st.next("topicPost", 1);
        tp.topicId = t.id;
        tp.userId = me.id;
        tp.createTime = new Date();
        st.topicPosts.put(tp.id, tp);
        t.postIds.add(tp.id);
        st.notice("topic_post", t.userId, me.id, 0, 0, t.id, tp.id, false);
        return obj("topicPost", st.topicPost(tp, me));
    }

    private Object deletePost(Req r) {
        Store.User me = r.me();
        Store.TopicPost tp = st.topicPosts.get(r.lng("tp_id", 0));
        if (tp == null || tp.deleted) {
            throw Req.fail(404, 1016, "回复不存在");
        }
        if (tp.userId != me.id && st.topics.get(tp.topicId).userId != me.id) {
            throw Req.fail(403, 1012, "没有权限");
        }
        tp.deleted = true;
        return obj("result", 1);
    }

    private Object zan(Req r, boolean add) {
        Store.User me = r.me();
        String type = r.need("type");
        long id = r.lng("ref_id", 0);
        java.util.Set<Long> zans;
        if ("topic".equals(type)) {
            zans = topic(id).zans;
        } else if ("topic_post".equals(type)) {
            Store.TopicPost tp = st.topicPosts.get(id);
            if (tp == null || tp.deleted) {
                throw Req.fail(404, 1016, "回复不存在");
            }
            zans = tp.zans;
        } else {
            throw Req.fail(400, 1000, "type 错误");
        }
        if (add) {
            zans.add(me.id);
        } else {
            zans.remove(me.id);
        }
        return obj("result", 1, "zanCount", zans.size());
    }
}
