// Stands in for the app server's account side: verification codes, registration, the mobile and
// QQ/WeChat/Weibo logins, password reset, phone binding, profile updates, user search and pages,
// the follow graph, recommended users, push-device registration, settings, feedback and the
// notice centre (AccountService, UserDetailApi, ClientApi, SettingApi, RelationApi,
// RecommendedUserApi, NoticeApi).
package com.torbevo.max.replacement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.torbevo.max.replacement.Store.obj;

final class AccountRoutes {

    private final Store st;
    private final Random random = new Random();

    AccountRoutes(Store st) {
        this.st = st;
    }

    void install(ReplacementServer s) {
        s.post("/user/check_mobile.do", this::checkMobile);
        s.post("/user/register.do", this::register);
        s.post("/user/login.do", this::login);
        s.post("/user/login_by_qq.do", r -> social(r, "qq"));
        s.post("/user/login_by_weixin.do", r -> social(r, "weixin"));
        s.post("/user/login_by_weibo.do", r -> social(r, "weibo"));
        s.post("/user/reset_password.do", this::resetPassword);
        s.post("/user/bind_mobile.do", this::bindMobile);
        s.post("/user/update_user_info.do", this::updateUserInfo);
        s.get("/user/search.do", this::search);
        s.get("/user/detail.do", this::detail);
        s.get("/user/register_client.do", this::registerClient);
        s.get("/user/remove_client.do", this::removeClient);
        s.post("/user/set_accept_notice.do", this::setAcceptNotice);
        s.post("/feedback/pub.do", this::feedback);
        s.get("/relation/follow.do", r -> follow(r, r.lng("followee_id", 0)));
        s.get("/relation/unfollow.do", this::unfollow);
        s.get("/relation/batch_follow.do", this::batchFollow);
        s.get("/relation/list_followee.do", r -> followList(r, "follower_id", "followees"));
        s.get("/relation/list_follower.do", r -> followList(r, "followee_id", "followers"));
        s.get("/recommended_user/list.do", this::recommended);
        s.get("/recommended_user/list_for_new.do", this::recommendedForNew);
        s.get("/notice/count_new_notice.do", this::countNotices);
        s.get("/notice/list_new_zan.do", r -> notices(r, "zan", "zanNotice"));
        s.get("/notice/list_new_fav.do", r -> notices(r, "fav", "favNotice"));
        s.get("/notice/list_new_follow.do", r -> notices(r, "follow", "followNotice"));
        s.get("/notice/list_new_reply.do", r -> notices(r, "reply", "feedReplyNotice"));
        s.get("/notice/list_new_topic_post.do", r -> notices(r, "topic_post", "topicPostNotice"));
        s.get("/notice/list_sys_message.do", this::sysMessages);
    }

    // ---- sessions ----

    private Map<String, Object> session(Store.User u, String token, boolean existed) {
        if (token == null) {
            token = "tk-" + Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
            st.tokens.put(token, u.id);
            u.lastLoginTime = new Date();
        }
        Map<String, Object> user = st.user(u, u);
        user.put("accessToken", token);
        return obj("user", user, "userExisted", existed);
    }

    private Store.User newUser() {
        Store.User u = new Store.User();
        u.id = st.next("user", 10001);
        st.users.put(u.id, u);
        return u;
    }

    private static String mobile(Req r) {
        String m = r.need("mobile");
        if (!m.matches("1\\d{10}")) {
            throw Req.fail(400, 1004, "手机号格式不正确");
        }
        return m;
    }

    private static String password(Req r, String field) {
        String p = r.need(field);
        if (p.length() < 6 || p.length() > 32) {
            throw Req.fail(400, 1007, "密码长度应为6-32位");
        }
        return p;
    }

    private void verify(String mobile, Req r) {
        Store.CheckCode c = st.codes.get(mobile);
        if (c == null || !c.codeId.equals(r.str("mobile_check_code_id"))
                || !c.code.equals(r.str("mobile_check_code")) || c.expires < System.currentTimeMillis()) {
            throw Req.fail(400, 1006, "验证码错误或已过期");
        }
        st.codes.remove(mobile);
    }

    private Object checkMobile(Req r) {
        String mobile = mobile(r);
        boolean taken = st.userByMobile(mobile) != null;
        if (r.integer("for_register", 0) == 1 || (r.user != null && r.user.mobile == null)) {
            if (taken) { // registering, or binding a number to a social-login account
                throw Req.fail(409, 409, "该手机号已注册");
            }
        } else if (!taken) {
            throw Req.fail(404, 1005, "该手机号尚未注册");
        }
        Store.CheckCode c = new Store.CheckCode();
        c.mobile = mobile;
        c.codeId = "cc" + st.next("code", 1) + Long.toHexString(random.nextInt(0xfffff));
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expires = System.currentTimeMillis() + 10 * 60 * 1000;
        // The code is only kept in memory, in codes and again in lastCodes, where a test can read
        // it back. No SMS or voice call is sent, unlike the app server's real check_mobile.do,
        // which delivers the code to the phone. by_audio therefore only changes the byAudio value
        // echoed in the reply.
        st.codes.put(mobile, c);
        st.lastCodes.put(mobile, c.code);
        return obj("codeId", c.codeId, "byAudio", r.integer("by_audio", 0));
    }

    private Object register(Req r) {
        String mobile = mobile(r);
        String pwd = password(r, "password");
        if (st.userByMobile(mobile) != null) {
            throw Req.fail(409, 409, "该手机号已注册");
        }
        verify(mobile, r);
        Store.User u = newUser();
        u.mobile = mobile;
        u.password = pwd;
        return session(u, null, false);
    }

    private Object login(Req r) {
        Store.User u = st.userByMobile(r.need("mobile"));
        if (u == null || u.password == null || !u.password.equals(r.str("password"))) {
            throw Req.fail(400, 1003, "手机号或密码错误");
        }
        return session(u, null, true);
    }

    private Object social(Req r, String kind) {
        String openId = r.need("openid");
        String unionId = r.str("unionid");
        Store.User found = null;
        for (Store.User u : st.users.values()) {
            if ("qq".equals(kind) && openId.equals(u.qqOpenId) || "weibo".equals(kind) && openId.equals(u.weiboOpenId)
                    || "weixin".equals(kind) && (openId.equals(u.wxOpenId) || unionId != null && unionId.equals(u.wxUnionId))) {
                found = u;
                break;
            }
        }
        if (found != null) {
            return session(found, null, true);
        }
        Store.User u = newUser();
        if ("qq".equals(kind)) {
            u.qqOpenId = openId;
        } else if ("weibo".equals(kind)) {
            u.weiboOpenId = openId;
        } else {
            u.wxOpenId = openId;
            u.wxUnionId = unionId;
        }
        u.nickname = r.str("nickname");
        u.avatar = r.str("avatar");
        u.gender = r.integer("gender", 0);
        return session(u, null, false);
    }

    private Object resetPassword(Req r) {
        String mobile = mobile(r);
        String pwd = password(r, "new_password");
        Store.User u = st.userByMobile(mobile);
        if (u == null) {
            throw Req.fail(404, 1005, "该手机号尚未注册");
        }
        verify(mobile, r);
        u.password = pwd;
        return session(u, null, true);
    }

    private Object bindMobile(Req r) {
        Store.User me = r.me();
        String mobile = mobile(r);
        String pwd = password(r, "password");
        Store.User owner = st.userByMobile(mobile);
        if (owner != null && owner != me) {
            throw Req.fail(409, 409, "该手机号已注册");
        }
        verify(mobile, r);
        me.mobile = mobile;
        me.password = pwd;
        return session(me, r.token, true);
    }

    private Object updateUserInfo(Req r) {
        Store.User me = r.me();
        if (r.str("nickname") != null) {
            String n = r.need("nickname");
            if (n.length() > 20) {
                throw Req.fail(400, 1000, "昵称不能超过20个字");
            }
            me.nickname = n;
        }
        if (r.str("avatar") != null) {
            me.avatar = r.need("avatar");
        }
        me.weight = r.integer("weight", me.weight);
        me.height = r.integer("height", me.height);
        me.fillBodyData = r.integer("fill_body_data", me.fillBodyData);
        me.allowDisplayBodyData = r.integer("allow_display_body_data", me.allowDisplayBodyData);
        if (r.str("province") != null || r.str("city") != null || r.str("district") != null) {
            me.province = r.str("province", me.province);
            me.city = r.str("city", me.city);
            me.district = r.str("district", me.district);
            me.lastLocationChangeTime = new Date();
        }
        me.inviteCode = r.str("invite_code", me.inviteCode);
        return session(me, r.token, true);
    }

    // ---- users ----

    private Object search(Req r) {
        String pattern = r.str("pattern", "").trim();
        List<Long> ids = new ArrayList<>();
        for (Store.User u : st.users.values()) {
            if (!pattern.isEmpty() && Store.contains(u.nickname, pattern)) {
                ids.add(u.id);
            }
        }
        return obj("users", st.users(Store.page(ids, r.integer("start", 0), r.integer("size", 20)), r.user),
                "total", ids.size());
    }

    private Object detail(Req r) {
        long id = r.lng("user_id", r.user == null ? 0 : r.user.id);
        Store.User u = st.users.get(id);
        if (u == null) {
            throw Req.fail(404, 1015, "用户不存在");
        }
        List<Store.Feed> mine = new ArrayList<>();
        for (Store.Feed f : st.liveFeeds()) {
            if (f.userId == id) {
                mine.add(f);
            }
        }
        List<Store.Feed> page = Store.after(mine, f -> f.id, r.lng("cursor", 0), r.integer("size", 30));
        boolean more = !page.isEmpty() && mine.indexOf(page.get(page.size() - 1)) < mine.size() - 1;
        Map<String, Object> user = st.user(u, r.user);
        if (r.user == u) {
            // One's own detail carries the session's token: the app's Mine page saves this user
            // (UserSessionManager.updateUser) and hands its token to the API client.
            user.put("accessToken", r.token);
        }
        return obj("user", user, "userTimeline", st.feeds(page, r.user), "feedCount", mine.size(),
                "hasMore", more, "nextCursor", page.isEmpty() ? 0 : page.get(page.size() - 1).id,
                "currentTime", new Date());
    }

    private Object registerClient(Req r) {
        Store.User me = r.me();
        st.pushClients.put(r.str("device_id", "token:" + r.token), new Object[]{me.id, r.need("jpush_register_id")});
        return obj("result", 1);
    }

    private Object removeClient(Req r) {
        st.pushClients.remove(r.str("device_id", "token:" + r.token));
        return obj("result", 1);
    }

    private Object setAcceptNotice(Req r) {
        r.me().acceptNotice = r.integer("accept_notice", 1) == 1;
        return obj("result", 1);
    }

    private Object feedback(Req r) {
        String content = r.need("content");
        st.feedbacks.add(obj("content", content, "userId", r.user == null ? 0 : r.user.id,
                "deviceId", r.str("device_id"), "createTime", new Date()));
        return obj("result", 1);
    }

    // ---- follow graph ----

    private Object follow(Req r, long id) {
        Store.User me = r.me();
        Store.User other = st.users.get(id);
        if (other == null) {
            throw Req.fail(404, 1015, "用户不存在");
        }
        if (other == me) {
            throw Req.fail(400, 1011, "不能关注自己");
        }
        if (me.following.add(id)) {
            other.followers.add(me.id);
            st.notice("follow", id, me.id, 0, 0, 0, 0, false);
        }
        return obj("result", 1, "hasFollowed", true);
    }

    private Object unfollow(Req r) {
        Store.User me = r.me();
        long id = r.lng("followee_id", 0);
        me.following.remove(id);
        Store.User other = st.users.get(id);
        if (other != null) {
            other.followers.remove(me.id);
        }
        return obj("result", 1, "hasFollowed", false);
    }

    private Object batchFollow(Req r) {
        r.me();
        for (String raw : r.need("followee_ids").split("[,\\s]+")) {
            if (!raw.matches("\\d+")) {
                throw Req.fail(400, 1000, "参数格式错误 followee_ids");
            }
            long id = Long.parseLong(raw);
            if (st.users.containsKey(id) && id != r.user.id) {
                follow(r, id);
            }
        }
        return obj("result", 1);
    }

    private Object followList(Req r, String param, String key) {
        Store.User u = st.users.get(r.lng(param, r.user == null ? 0 : r.user.id));
        if (u == null) {
            throw Req.fail(404, 1015, "用户不存在");
        }
        List<Long> ids = Store.newestFirst("followees".equals(key) ? u.following : u.followers);
        return obj(key, st.users(Store.page(ids, r.integer("start", 0), r.integer("size", 30)), r.user),
                "total", ids.size());
    }

    private List<Store.User> experts(Store.User viewer) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : st.users.values()) {
            if (u.recommendedReason != null && (viewer == null || viewer.id != u.id)) {
                list.add(u);
            }
        }
        return list;
    }

    private Object recommended(Req r) {
        List<Long> ids = new ArrayList<>();
        for (Store.User u : experts(r.user)) {
            ids.add(u.id);
        }
        return obj("recommendedUsers", st.users(Store.page(ids, r.integer("start", 0), r.integer("size", 10)), r.user),
                "total", ids.size());
    }

    private Object recommendedForNew(Req r) {
        List<Object> list = new ArrayList<>();
        for (Store.User u : Store.page(experts(r.user), r.integer("start", 0), r.integer("size", 9))) {
            list.add(obj("userId", u.id, "avatar", st.url(u.avatar), "nickname", u.nickname,
                    "recommendedReason", u.recommendedReason, "userType", u.userType));
        }
        return obj("recommendedExperts", list);
    }

    // ---- notices ----

    private int unread(Store.User me, String kind) {
        int n = 0;
        for (Store.Notice x : st.notices) {
            if (x.toUserId == me.id && x.kind.equals(kind) && !x.read) {
                n++;
            }
        }
        return n;
    }

    private Object countNotices(Req r) {
        long lastAct = r.lng("last_activity_id", 0), lastMsg = r.lng("last_sys_message_id", 0);
        int acts = 0, msgs = 0;
        for (Map<String, Object> a : st.activities) {
            acts += ((Number) a.get("actId")).longValue() > lastAct ? 1 : 0;
        }
        for (Map<String, Object> m : st.sysMessages) {
            msgs += ((Number) m.get("smgId")).longValue() > lastMsg ? 1 : 0;
        }
        Store.User me = r.user;
        return obj("newFeedReply", me == null ? 0 : unread(me, "reply"), "newFollow", me == null ? 0 : unread(me, "follow"),
                "newZan", me == null ? 0 : unread(me, "zan"), "newFav", me == null ? 0 : unread(me, "fav"),
                "newActivity", acts, "newTopicPost", me == null ? 0 : unread(me, "topic_post"), "newSysMessage", msgs);
    }

    private Object notices(Req r, String kind, String key) {
        Store.User me = r.me();
        List<Store.Notice> mine = new ArrayList<>();
        for (Store.Notice n : st.notices) {
            if (n.toUserId == me.id && n.kind.equals(kind)) {
                mine.add(n);
            }
        }
        mine = Store.newestFirst(mine);
        List<Object> out = new ArrayList<>();
        for (Store.Notice n : Store.page(mine, r.integer("start", 0), r.integer("size", 10))) {
            out.add(noticeView(n, me));
            if (!n.read) {
                n.read = true;
                n.readTime = new Date();
            }
        }
        return obj(key, out, "total", mine.size());
    }

    private Map<String, Object> noticeView(Store.Notice n, Store.User me) {
        Map<String, Object> from = st.user(st.users.get(n.fromUserId), me);
        switch (n.kind) {
            case "follow":
                return obj("fromUser", from, "toUserId", n.toUserId, "createTime", n.time);
            case "reply": {
                Store.Post p = st.posts.get(n.postId);
                Store.Post to = p.replyToPostId > 0 ? st.posts.get(p.replyToPostId) : null;
                return obj("fromUser", from, "replyToUser", to == null ? null : st.user(st.users.get(to.userId), me),
                        "feedBriefInfo", st.brief(st.feeds.get(n.feedId)), "postBriefInfo", st.post(p, me),
                        "isReply", n.isReply, "toUserId", n.toUserId, "createTime", Req.format(n.time),
                        "hasRead", n.read, "readTime", Req.format(n.readTime));
            }
            case "topic_post":
                return obj("fromUser", from, "topic", st.topic(st.topics.get(n.topicId), me),
                        "topicPost", st.topicPost(st.topicPosts.get(n.topicPostId), me), "createTime", n.time);
            default: // zan, fav
                return obj("fromUser", from, "feedBriefInfo", st.brief(st.feeds.get(n.feedId)), "createTime", n.time);
        }
    }

    private Object sysMessages(Req r) {
        List<Map<String, Object>> all = Store.newestFirst(st.sysMessages);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : Store.page(all, r.integer("start", 0), r.integer("size", 10))) {
            out.add(st.catalogue(m, "picUrl"));
        }
        return obj("sysMessages", out, "total", all.size());
    }
}
