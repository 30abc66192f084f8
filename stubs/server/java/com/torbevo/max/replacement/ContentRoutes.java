// Stands in for the app server's editorial side: shopping-guide articles, channels, columns,
// article favourites, campaigns ("activities"), brands, dress categories and first screens
// (ArticleApi, FavoriteApi.listFavoriteArticles, ActivityApi, BrandApi, DressCategoryApi,
// FirstScreenApi), plus the web pages the app opens in a WebView (article pages, the strategy
// page, the user agreement, campaign / system-message / column pages).
package com.torbevo.max.replacement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.torbevo.max.replacement.Store.obj;

final class ContentRoutes {

    private final Store st;

    ContentRoutes(Store st) {
        this.st = st;
    }

    void install(ReplacementServer s) {
        s.get("/article/list_channel.do", this::channels);
        s.get("/article/list.do", this::list);
        s.get("/article/get_new_article_count.do", this::newCount);
        s.get("/article/search.do", this::search);
        s.get("/article/list_column.do", this::columns);
        s.get("/article/detail.do", r -> obj("article", st.articleView(article(r.lng("article_id", 0)), r.user)));
        s.get("/article/column_detail.do", r -> obj("column", st.catalogue(column(r.lng("cc_id", 0)), "image")));
        s.get("/article/add_as_fav.do", r -> favArticle(r, true));
        s.get("/article/remove_fav.do", r -> favArticle(r, false));
        s.get("/fav/list_fav_article.do", this::favArticles);
        s.get("/activity/list.do", this::activities);
        s.get("/activity/detail.do", r -> obj("activity", st.catalogue(activity(r.lng("act_id", 0)), "picUrl")));
        s.get("/brand/list.do", r -> obj("last_modify_time", st.brandModifyTime, "all_brand", images(st.brands, "logo")));
        s.get("/dress_category/list.do", r -> obj("categories", st.categories));
        s.get("/first_screen/list.do", r -> obj("screens", images(st.screens, "image")));
        s.prefix("/article/builtin/", this::articlePage);
        s.get("/special/strategy/index.html", this::strategyPage);
        s.get("/agreement/show.do", r -> page("用户协议", "<p>欢迎使用本应用。使用本应用即表示你同意遵守本协议。</p>"
                + "<p>你发布的内容由你负责；请勿发布违法或侵权内容。我们会保护你的个人信息。</p>"));
        s.prefix("/page/", this::infoPage);
    }

    private List<Object> images(List<Map<String, Object>> list, String... keys) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : list) {
            out.add(st.catalogue(m, keys));
        }
        return out;
    }

    private static long id(Map<String, Object> m, String key) {
        return ((Number) m.get(key)).longValue();
    }

    private Map<String, Object> article(long id) {
        Map<String, Object> a = st.article(id);
        if (a == null) {
            throw Req.fail(404, 1019, "文章不存在");
        }
        return a;
    }

    private Map<String, Object> channel(long no) {
        for (Map<String, Object> c : st.channels) {
            if (id(c, "channelNo") == no) {
                return c;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> column(long ccId) {
        for (Map<String, Object> c : st.channels) {
            for (Map<String, Object> col : (List<Map<String, Object>>) c.get("columns")) {
                if (id(col, "ccId") == ccId) {
                    return col;
                }
            }
        }
        throw Req.fail(404, 1020, "专栏不存在");
    }

    private Map<String, Object> activity(long id) {
        for (Map<String, Object> a : st.activities) {
            if (id(a, "actId") == id) {
                return a;
            }
        }
        throw Req.fail(404, 1021, "活动不存在");
    }

    private Object channels(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : st.channels) {
            out.add(st.channelView(c));
        }
        return obj("channels", out);
    }

    private Object columns(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : st.channels) {
            if (!((List<?>) c.get("columns")).isEmpty()) {
                out.add(st.channelView(c));
            }
        }
        return obj("groups", out);
    }

    private Object articles(List<Map<String, Object>> list, Req r, Object... extra) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : Store.page(list, r.integer("start", 0), r.integer("size", 30))) {
            out.add(st.articleView(a, r.user));
        }
        Map<String, Object> m = obj(extra);
        m.put("articles", out);
        m.put("total", list.size());
        return m;
    }

    private Object list(Req r) {
        long no = r.lng("channel_no", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : Store.newestFirst(st.articles)) {
            if (no == 0 || id(a, "channelNo") == no) {
                list.add(a);
            }
        }
        Map<String, Object> ch = no == 0 ? null : channel(no);
        if (no != 0 && ch == null) {
            throw Req.fail(404, 1022, "频道不存在");
        }
        return articles(list, r, "group", ch == null ? null : st.channelView(ch));
    }

    private Object newCount(Req r) {
        long after = r.lng("after_article_id", 0);
        int n = 0;
        for (Map<String, Object> a : st.articles) {
            n += id(a, "articleId") > after ? 1 : 0;
        }
        return obj("newArticleCount", n, "total", st.articles.size());
    }

    private Object search(Req r) {
        String p = r.str("pattern", "").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : Store.newestFirst(st.articles)) {
            if (!p.isEmpty() && (Store.contains((String) a.get("title"), p) || Store.contains((String) a.get("description"), p))) {
                list.add(a);
            }
        }
        return articles(list, r);
    }

    private Object favArticle(Req r, boolean add) {
        Store.User me = r.me();
        long id = id(article(r.lng("article_id", 0)), "articleId");
        if (add) {
            me.favArticles.add(id);
        } else {
            me.favArticles.remove(id);
        }
        return obj("result", 1);
    }

    private Object favArticles(Req r) {
        Store.User u = st.users.get(r.lng("user_id", r.user == null ? 0 : r.user.id));
        if (u == null) {
            throw Req.fail(404, 1015, "用户不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (long id : Store.newestFirst(u.favArticles)) {
            list.add(st.article(id));
        }
        return articles(list, r);
    }

    private Object activities(Req r) {
        List<Map<String, Object>> all = Store.newestFirst(st.activities);
        return obj("activities", images(Store.page(all, r.integer("start", 0), r.integer("size", 10)), "picUrl"),
                "total", all.size());
    }

    // ---- web pages ----

    private static Req.Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head><body>"
                + "<h1>" + esc(title) + "</h1>" + body + "</body></html>";
        return new Req.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(Object s) {
        return s == null ? "" : s.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    @SuppressWarnings("unchecked")
    private Object articlePage(Req r) {
        String rest = r.path.substring("/article/builtin/".length()).replace(".html", "");
        Map<String, Object> a;
        try {
            a = st.article(Long.parseLong(rest));
        } catch (NumberFormatException e) {
            a = null;
        }
        if (a == null) {
            return new Req.Raw(404, "text/html; charset=utf-8", "<h1>404</h1>".getBytes(StandardCharsets.UTF_8));
        }
        Map<String, Object> v = st.articleView(a, r.user);
        StringBuilder b = new StringBuilder();
        b.append("<img style=\"width:100%\" src=\"").append(esc(v.get("headerImage"))).append("\">");
        b.append("<p>").append(esc(v.get("description"))).append("</p>");
        long focus = r.lng("pro_id", 0);
        for (Map<String, Object> p : (List<Map<String, Object>>) v.get("relatedProducts")) {
            boolean hit = id(p, "productId") == focus;
            b.append("<div id=\"pro_").append(p.get("productId")).append("\"").append(hit ? " style=\"border:2px solid red\"" : "")
                    .append("><img width=\"120\" src=\"").append(esc(((List<String>) p.get("gallery")).get(0))).append("\"><p>")
                    .append(esc(p.get("title"))).append(" ¥").append(p.get("price")).append("</p></div>");
        }
        return page((String) v.get("title"), b.toString());
    }

    private Object strategyPage(Req r) {
        StringBuilder b = new StringBuilder("<ul>");
        for (Map<String, Object> a : Store.newestFirst(st.articles)) {
            if (id(a, "channelNo") == 1004) {
                b.append("<li><a href=\"").append(st.base).append("article/builtin/").append(a.get("articleId"))
                        .append(".html\">").append(esc(a.get("title"))).append("</a></li>");
            }
        }
        return page("穿搭攻略", b.append("</ul>").toString());
    }

    /** /page/activity/<id>.html, /page/sysmsg/<id>.html, /page/column/<id>.html */
    private Object infoPage(Req r) {
        String[] parts = r.path.substring("/page/".length()).replace(".html", "").split("/");
        if (parts.length == 2) {
            try {
                long id = Long.parseLong(parts[1]);
                if ("activity".equals(parts[0])) {
                    Map<String, Object> a = activity(id);
                    return page((String) a.get("title"), "<img style=\"width:100%\" src=\"" + esc(st.url((String) a.get("picUrl")))
                            + "\"><p>" + esc(a.get("description")) + "</p>");
                }
                if ("column".equals(parts[0])) {
                    Map<String, Object> c = column(id);
                    return page((String) c.get("title"), "<p>" + esc(c.get("subtitle")) + "</p>");
                }
                for (Map<String, Object> m : st.sysMessages) {
                    if ("sysmsg".equals(parts[0]) && id(m, "smgId") == id) {
                        return page((String) m.get("title"), "<p>" + esc(m.get("content")) + "</p>");
                    }
                }
            } catch (NumberFormatException | Req.Fail e) {
                // falls through to 404
            }
        }
        return new Req.Raw(404, "text/html; charset=utf-8", "<h1>404</h1>".getBytes(StandardCharsets.UTF_8));
    }
}
