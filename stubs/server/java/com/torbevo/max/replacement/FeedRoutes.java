// Stands in for the app server's feed side: the three timelines, feed detail, publishing,
// deleting, zans, favourites, comments and replies, feed/tag search, tags and tag collections,
// hot searches, product links, feed collections and videos (FeedApi, ReplyApi, FavoriteApi,
// SearchApi, FeedCollectionApi, VideoApi).
package com.torbevo.max.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.torbevo.max.replacement.Store.obj;

final class FeedRoutes {

    private final Store st;

    FeedRoutes(Store st) {
        this.st = st;
    }

    void install(ReplacementServer s) {
        s.get("/feed/get_home_timeline.do", this::homeTimeline);
        s.get("/feed/get_recommended_timeline.do", this::recommendedTimeline);
        s.get("/feed/get_latest_timeline.do", r -> timeline(st.liveFeeds(), r));
        s.get("/feed/detail.do", this::detail);
        s.get("/feed/del_feed.do", this::delete);
        s.get("/feed/zan.do", r -> zan(r, true));
        s.get("/feed/cancel_zan.do", r -> zan(r, false));
        s.get("/feed/add_as_fav_feed.do", r -> fav(r, true));
        s.get("/feed/remove_fav_feed.do", r -> fav(r, false));
        s.get("/feed/list_user_zaned.do", this::zanUsers);
        s.post("/feed/pub.do", this::publish);
        s.get("/feed/search.do", this::search);
        s.post("/feed/get_product_source.do", this::productSource);
        s.get("/product/page", this::productPage);
        s.get("/reply/list_post.do", this::listPosts);
        s.post("/reply/add_post.do", this::addPost);
        s.get("/reply/del_post.do", this::deletePost);
        s.get("/reply/zan_post.do", this::zanPost);
        s.get("/reply/report_post.do", this::reportPost);
        s.get("/fav/list_fav_feed.do", this::favFeeds);
        s.get("/tag/suggest.do", r -> tags(r, 0, r.integer("size", 30)));
        s.get("/tag/search.do", r -> tags(r, r.integer("start", 0), r.integer("size", 30)));
        s.get("/tag/detail.do", this::tagDetail);
        s.get("/tag/get_collection.do", this::tagCollection);
        s.get("/search/list_hot.do", r -> obj("hotSearchItems", st.hotSearches));
        s.get("/feed_collection/detail.do", this::collection);
        s.get("/video/detail.do", this::video);
    }

    // ---- timelines (cursor = id of the last feed of the previous page) ----

    private Map<String, Object> timeline(List<Store.Feed> ordered, Req r) {
        List<Store.Feed> page = Store.after(ordered, f -> f.id, r.lng("cursor", 0), r.integer("size", 30));
        boolean more = !page.isEmpty() && ordered.indexOf(page.get(page.size() - 1)) < ordered.size() - 1;
        return obj("timeline", st.feeds(page, r.user), "hasMore", more,
                "nextCursor", page.isEmpty() ? 0 : page.get(page.size() - 1).id);
    }

    private Object homeTimeline(Req r) {
        Store.User me = r.me();
        List<Store.Feed> list = new ArrayList<>();
        for (Store.Feed f : st.liveFeeds()) {
            if (f.userId == me.id || me.following.contains(f.userId)) {
                list.add(f);
            }
        }
        return timeline(list, r);
    }

    private Object recommendedTimeline(Req r) {
        Map<String, Object> out = timeline(st.hotFeeds(), r);
        if (r.lng("cursor", 0) == 0) {
            List<Object> banners = new ArrayList<>();
            for (Map<String, Object> b : st.banners) {
                banners.add(st.catalogue(b, "image"));
            }
            List<Map<String, Object>> arts = new ArrayList<>();
            for (Map<String, Object> a : Store.page(Store.newestFirst(st.articles), 0, 5)) {
                arts.add(st.articleView(a, r.user));
            }
            List<Long> users = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                if (u.recommendedReason != null && (r.user == null || u.id != r.user.id && !r.user.following.contains(u.id))) {
                    users.add(u.id);
                }
            }
            out.put("topBanners", banners);
            out.put("latestArticle", arts);
            out.put("recommentedUsers", st.users(users, r.user));
            out.put("tags", st.tagList(Store.page(st.hotTags(), 0, 10)));
            out.put("useRecApi", 0);
        }
        return out;
    }

    // ---- one feed ----

    private Store.Feed liveFeed(long id) {
        Store.Feed f = st.feeds.get(id);
        if (f == null || f.deleted) {
            throw Req.fail(404, 1001, "该内容已被删除");
        }
        return f;
    }

    private Object detail(Req r) {
        Store.Feed f = liveFeed(r.lng("feed_id", 0));
        List<Map<String, Object>> prods = new ArrayList<>();
        for (long id : f.productIds) {
            prods.add(st.product(st.products.get(id)));
        }
        List<Store.Feed> hot = new ArrayList<>();
        for (Store.Feed h : st.hotFeeds()) {
            if (h.id != f.id && hot.size() < 6) {
                hot.add(h);
            }
        }
        return obj("feed", st.feed(f, r.user), "thread", st.thread(f.threadId), "products", prods,
                "userZaned", st.users(Store.page(Store.newestFirst(f.zans), 0, 30), r.user),
                "posts", st.posts(Store.page(st.livePosts(f.threadId), 0, r.integer("post_size", 30)), r.user),
                "recommendHotFeeds", st.feeds(hot, r.user));
    }

    private Object delete(Req r) {
        Store.User me = r.me();
        Store.Feed f = liveFeed(r.lng("feed_id", 0));
        if (f.userId != me.id) {
            throw Req.fail(403, 1012, "没有权限");
        }
        f.deleted = true;
        return obj("deleted_feed", st.feed(f, me));
    }

    private Object zan(Req r, boolean add) {
        Store.User me = r.me();
        Store.Feed f = liveFeed(r.lng("feed_id", 0));
        if (add && f.zans.add(me.id)) {
            st.notice("zan", f.userId, me.id, f.id, 0, 0, 0, false);
        } else if (!add) {
            f.zans.remove(me.id);
        }
        return obj("result", 1, "zanCount", f.zans.size());
    }

    private Object fav(Req r, boolean add) {
        Store.User me = r.me();
        long id = r.lng("feed_id", 0);
        if (!add) {
            me.favFeeds.remove(id);
            return obj("result", 1);
        }
        Store.Feed f = liveFeed(id);
        if (f.userId == me.id) {
            throw Req.fail(400, 1013, "不能收藏自己的内容");
        }
        if (me.favFeeds.add(id)) {
            st.notice("fav", f.userId, me.id, f.id, 0, 0, 0, false);
        }
        return obj("result", 1);
    }

    private Object zanUsers(Req r) {
        Store.Feed f = liveFeed(r.lng("feed_id", 0));
        return obj("feed", st.feed(f, r.user),
                "userZaned", st.users(Store.page(Store.newestFirst(f.zans), r.integer("start", 0), r.integer("size", 30)), r.user),
                "total", f.zans.size());
    }

    private Object publish(Req r) {
        Store.User me = r.me();
        JsonObject json;
        try {
            json = new JsonParser().parse(r.need("feed")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw Req.fail(400, 1000, "feed 格式错误");
        }
        Store.Feed f = new Store.Feed();
        JsonObject content = json.has("content") && json.get("content").isJsonObject()
                ? json.getAsJsonObject("content") : new JsonObject();
        f.text = content.has("text") && !content.get("text").isJsonNull() ? content.get("text").getAsString() : null;
        f.images = images(content);
        if (f.images.isEmpty() && (f.text == null || f.text.trim().isEmpty())) {
            throw Req.fail(400, 1000, "内容不能为空");
        }
        if (f.images.size() > 9) {
            throw Req.fail(400, 1000, "最多9张图片");
        }
        for (JsonElement e : array(json, "contentTypes")) {
            f.contentTypes.add(e.getAsString());
        }
        if (f.contentTypes.isEmpty()) {
            if (!f.images.isEmpty()) {
                f.contentTypes.add("image");
            }
            if (f.text != null) {
                f.contentTypes.add("text");
            }
        }
        for (JsonElement e : array(json, "tags")) {
            String name = e.getAsString().trim();
            if (!name.isEmpty() && !f.tags.contains(name) && f.tags.size() < 8) {
                f.tags.add(name);
                if (st.tag(name) == null) {
                    Store.Tag t = new Store.Tag();
                    t.name = name;
                    st.tags.put(name, t);
                }
            }
        }
        for (Store.Img img : f.images) {
            for (JsonElement t : img.tags) {
                JsonObject info = t.isJsonObject() && t.getAsJsonObject().has("tagInfo")
                        && t.getAsJsonObject().get("tagInfo").isJsonObject() ? t.getAsJsonObject().getAsJsonObject("tagInfo") : null;
                if (info != null && info.has("feedProductId")) {
                    long pid = info.get("feedProductId").getAsLong();
                    if (st.products.containsKey(pid) && !f.productIds.contains(pid)) {
                        f.productIds.add(pid);
                    }
                }
            }
        }
        f.id = st.next("feed", 1);
        f.userId = me.id;
        f.createTime = new Date();
        f.threadId = st.newThread(me.id, f.id);
        st.feeds.put(f.id, f);
        return obj("feed", st.feed(f, me));
    }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** content.images[] of a publish payload: imageUrl (a Qiniu key), imageWidth, imageHeight, imageTags. */
    static List<Store.Img> images(JsonObject content) {
        List<Store.Img> list = new ArrayList<>();
        for (JsonElement e : array(content, "images")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("imageUrl") || o.get("imageUrl").isJsonNull() || o.get("imageUrl").getAsString().isEmpty()) {
                throw Req.fail(400, 1000, "图片地址为空");
            }
            Store.Img img = new Store.Img();
            img.url = o.get("imageUrl").getAsString();
            img.width = o.has("imageWidth") ? o.get("imageWidth").getAsInt() : 0;
            img.height = o.has("imageHeight") ? o.get("imageHeight").getAsInt() : 0;
            img.tags = array(o, "imageTags");
            list.add(img);
        }
        return list;
    }

    private Object search(Req r) {
        String pattern = r.str("pattern", "").trim();
        List<Store.Feed> found = new ArrayList<>();
        for (Store.Feed f : st.liveFeeds()) {
            boolean tagHit = false;
            for (String t : f.tags) {
                tagHit |= Store.contains(t, pattern);
            }
            if (!pattern.isEmpty() && (tagHit || Store.contains(f.text, pattern))) {
                found.add(f);
            }
        }
        return obj("feeds", st.feeds(Store.page(found, r.integer("start", 0), r.integer("size", 30)), r.user),
                "total", found.size());
    }

    // ---- product links (1008 bad link, 1009 unsupported site, 1010 no product data) ----

    private static final Pattern URL = Pattern.compile("https?://[\\w.-]+(:\\d+)?[^\\s\"'<>，。】]*");
    private static final Pattern ITEM_ID = Pattern.compile("[?&](?:id|item_id)=(\\d+)");

    private Object productSource(Req r) {
        String url = r.str("url", "").trim();
        String text = r.str("text", "");
        String html = r.str("html", "");
        if (url.isEmpty()) {
            Matcher m = URL.matcher(text);
            if (!m.find()) {
                throw Req.fail(400, 1008, "链接格式不正确");
            }
            url = m.group();
        }
        String host;
        try {
            host = new URI(url).getHost();
        } catch (Exception e) {
            throw Req.fail(400, 1008, "链接格式不正确");
        }
        boolean local = url.startsWith(st.base);
        if (host == null || !(local || host.endsWith("taobao.com") || host.endsWith("tmall.com") || host.endsWith("tb.cn"))) {
            throw Req.fail(400, 1009, "暂不支持该网站的商品");
        }
        Matcher id = ITEM_ID.matcher(url);
        String title = null;
        long productId;
        double price;
        if (id.find() && !local) {
            productId = Long.parseLong(id.group(1));
            price = 50 + Math.abs(url.hashCode() % 950);
        } else if (html.isEmpty()) {
            // A short link: ask the client to fetch the page (served below) and post its html back.
            return obj("url", local ? url : st.base + "product/page?src=" + encode(url));
        } else {
            Matcher hid = Pattern.compile("data-item-id=\"(\\d+)\"").matcher(html);
            Matcher hp = Pattern.compile("data-price=\"([\\d.]+)\"").matcher(html);
            Matcher ht = Pattern.compile("<title>([^<]*)</title>").matcher(html);
            if (!hid.find() || !hp.find()) {
                throw Req.fail(400, 1010, "商品数据错误");
            }
            productId = Long.parseLong(hid.group(1));
            price = Double.parseDouble(hp.group(1));
            title = ht.find() ? ht.group(1) : null;
        }
        Matcher t = Pattern.compile("【([^】]+)】").matcher(text);
        if (title == null) {
            title = t.find() ? t.group(1) : "淘宝商品 " + productId;
        }
        Store.FeedProduct p = new Store.FeedProduct();
        p.id = st.next("feedProduct", 1);
        p.productId = productId;
        p.title = title;
        p.price = price;
        p.sourceUrl = url;
        p.imageUrl = String.format("seed/%06x_400x400.png", (int) (productId * 2654435761L) & 0xffffff);
        st.products.put(p.id, p);
        return obj("data", st.product(p));
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page behind a short product link, as the shop would serve it. */
    private Object productPage(Req r) {
        String src = r.need("src");
        long id = 500000000L + Math.abs((long) src.hashCode()) % 100000000L;
        double price = 30 + Math.abs(src.hashCode() % 970);
        String html = "<html><head><title>商品 " + id + "</title></head><body><div class=\"item\" data-item-id=\""
                + id + "\" data-price=\"" + price + "\">" + src + "</div></body></html>";
        return new Req.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- comments ----

    private Store.CommentThread thread(long id) {
        Store.CommentThread t = st.threads.get(id);
        if (t == null || t.feedId != 0 && liveFeed(t.feedId) == null) {
            throw Req.fail(404, 1001, "该内容已被删除");
        }
        return t;
    }

    private Object listPosts(Req r) {
        Store.CommentThread t = thread(r.lng("thread_id", 0));
        return obj("post", st.posts(Store.page(st.livePosts(t.id), r.integer("start", 0), r.integer("size", 30)), r.user),
                "thread", st.thread(t.id));
    }

    private Object addPost(Req r) {
        Store.User me = r.me();
        Store.CommentThread t = thread(r.lng("thread_id", 0));
        String body = r.need("content");
        if (body.length() > 500) {
            throw Req.fail(400, 1000, "评论不能超过500字");
        }
        Store.Post to = null;
        long replyTo = r.lng("reply_to_post", -1);
        if (replyTo > 0) {
            to = st.posts.get(replyTo);
            if (to == null || to.threadId != t.id) {
                throw Req.fail(404, 1016, "回复的评论不存在");
            }
        }
        Store.Post p = new Store.Post();
        p.id = st.next("post", 1);
        p.threadId = t.id;
        p.userId = me.id;
        p.body = body;
        p.replyToPostId = to == null ? -1 : to.id;
        st.posts.put(p.id, p);
        t.postIds.add(p.id);
        if (t.feedId != 0) {
            st.notice("reply", t.ownerUserId, me.id, t.feedId, p.id, 0, 0, false);
            if (to != null && to.userId != t.ownerUserId) {
                st.notice("reply", to.userId, me.id, t.feedId, p.id, 0, 0, true);
            }
        }
        return obj("new_post", st.post(p, me));
    }

    private Store.Post post(Req r) {
        Store.Post p = st.posts.get(r.lng("post_id", 0));
        if (p == null || p.deleted || p.threadId != r.lng("thread_id", p.threadId)) {
            throw Req.fail(404, 1016, "评论不存在");
        }
        return p;
    }

    private Object deletePost(Req r) {
        Store.User me = r.me();
        Store.Post p = post(r);
        if (p.userId != me.id && st.threads.get(p.threadId).ownerUserId != me.id) {
            throw Req.fail(403, 1012, "没有权限");
        }
        p.deleted = true;
        return obj("result", 1, "replyCount", st.replyCount(p.threadId));
    }

    private Object zanPost(Req r) {
        Store.Post p = post(r);
        p.zans.add(r.me().id);
        return obj("result", 1, "zanCount", p.zans.size());
    }

    private Object reportPost(Req r) {
        r.me();
        post(r).reports++;
        return obj("result", 1);
    }

    private Object favFeeds(Req r) {
        Store.User u = st.users.get(r.lng("user_id", r.user == null ? 0 : r.user.id));
        if (u == null) {
            throw r.user == null ? Req.fail(401, 1002, "请先登录") : Req.fail(404, 1015, "用户不存在");
        }
        List<Store.Feed> list = new ArrayList<>();
        for (long id : Store.newestFirst(u.favFeeds)) {
            list.add(st.feeds.get(id));
        }
        return obj("favFeeds", st.feeds(Store.page(list, r.integer("start", 0), r.integer("size", 30)), r.user),
                "total", list.size());
    }

    // ---- tags ----

    private Object tags(Req r, int start, int size) {
        String pattern = r.str("pattern", "").trim();
        List<Store.Tag> prefix = new ArrayList<>(), inside = new ArrayList<>();
        for (Store.Tag t : st.hotTags()) {
            if (pattern.isEmpty() || t.name.toLowerCase().startsWith(pattern.toLowerCase())) {
                prefix.add(t);
            } else if (Store.contains(t.name, pattern)) {
                inside.add(t);
            }
        }
        prefix.addAll(inside);
        return obj("tags", st.tagList(Store.page(prefix, start, size)), "total", prefix.size());
    }

    private Object tagDetail(Req r) {
        String name = r.need("tag_name");
        Store.Tag t = st.tag(name);
        if (t == null) {
            t = new Store.Tag();
            t.name = name;
        }
        List<Store.Feed> list = st.feedsWithTag(name);
        return obj("tag", st.tag(t), "feeds", st.feeds(Store.page(list, r.integer("start", 0), r.integer("size", 30)), r.user),
                "total", list.size());
    }

    private Object tagCollection(Req r) {
        int id = r.integer("collection_id", 1);
        List<Store.Tag> list = new ArrayList<>();
        if (id == 2) {
            for (String n : st.recommendedTags) {
                list.add(st.tag(n));
            }
        } else if (id == 1) {
            list = Store.page(st.hotTags(), 0, 24);
        } else {
            throw Req.fail(404, 1017, "标签集合不存在");
        }
        return obj("tags", st.tagList(list));
    }

    // ---- collections and videos ----

    private Object collection(Req r) {
        Store.FeedCollection c = st.collections.get(r.lng("id", 0));
        if (c == null) {
            throw Req.fail(404, 1001, "该内容已被删除");
        }
        c.viewCount++;
        List<Store.Feed> list = new ArrayList<>();
        List<Object> images = new ArrayList<>();
        for (long id : c.feedIds) {
            Store.Feed f = st.feeds.get(id);
            if (f != null && !f.deleted) {
                list.add(f);
                images.add(obj("feedId", f.id, "firstImage", f.images.isEmpty() ? null : st.url(f.images.get(0).url)));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>(obj("id", c.id, "title", c.title, "imageCover", st.url(c.cover),
                "imageList", images, "feedCount", list.size(), "viewCount", c.viewCount, "zanCount", c.zans.size(),
                "threadId", c.threadId, "effectiveTime", c.effectiveTime, "createTime", c.createTime,
                "modifyTime", c.modifyTime, "thread", st.thread(c.threadId), "feeds", st.feeds(list, r.user)));
        m.put("posts", st.posts(Store.page(st.livePosts(c.threadId), 0, r.integer("post_size", 0)), r.user));
        return obj("feedCollection", m);
    }

    private Object video(Req r) {
        Store.Video v = st.videos.get(r.lng("video_id", 0));
        if (v == null) {
            throw Req.fail(404, 1001, "该内容已被删除");
        }
        v.viewCount++;
        return obj("video", obj("videoId", v.id, "title", v.title, "content", v.content, "coverUrl", st.url(v.cover),
                "videoUrl", v.videoUrl, "duration", v.duration, "pubTime", v.pubTime, "viewCount", v.viewCount,
                "zanCount", v.zans.size(), "threadId", v.threadId, "thread", st.thread(v.threadId)));
    }
}
