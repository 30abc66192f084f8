// Stands in for the app server's starting data: the few users, feeds with images, comments,
// circles, topics, tags, brands, dress categories, first screens, articles, channels, columns,
// campaigns, system messages, hot searches and banners a fresh start needs to show something.
// All of it is plain data in this one method; images are "seed/RRGGBB_WxH.png" keys that Media
// renders as solid-colour PNGs. Seeded accounts log in with mobile 1380000000N and "123456".
package com.torbevo.max.replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.torbevo.max.replacement.Store.obj;

final class Seed {

    private static final long HOUR = 3600_000L;

    private Seed() {
    }

    static void fill(Store s) {
        long now = System.currentTimeMillis();

        // users: id, mobile, nickname, avatar colour, city, expert title, recommended reason
        Object[][] users = {
                {"13800000001", "小鹿穿搭", "f48fb1", "上海", "时尚博主", "每日一套通勤穿搭"},
                {"13800000002", "Coco酱", "ce93d8", "北京", "搭配师", "擅长小个子显高搭配"},
                {"13800000003", "森林系女孩", "a5d6a7", "杭州", "日系博主", "日系森女风代表"},
                {"13800000004", "小美", "ffcc80", "广州", null, null},
                {"13800000005", "Lily", "90caf9", "成都", null, null},
                {"13800000006", "街拍达人", "b0bec5", "深圳", "摄影师", "街头潮流街拍"},
        };
        for (int i = 0; i < users.length; i++) {
            Store.User u = new Store.User();
            u.id = s.next("user", 10001);
            u.mobile = (String) users[i][0];
            u.password = "123456";
            u.nickname = (String) users[i][1];
            u.avatar = "seed/" + users[i][2] + "_200x200.png";
            u.province = u.city = (String) users[i][3];
            u.expertTitle = (String) users[i][4];
            u.recommendedReason = (String) users[i][5];
            u.userType = u.expertTitle == null ? 0 : 1;
            u.gender = 2;
            u.height = 158 + i * 2;
            u.weight = 45 + i;
            u.fillBodyData = 1;
            u.signature = "爱生活，爱穿搭";
            u.createTime = new Date(now - (200 - i) * 24 * HOUR);
            s.users.put(u.id, u);
        }
        long[][] follows = {{10004, 10001}, {10004, 10002}, {10005, 10001}, {10001, 10002}, {10002, 10001},
                {10003, 10001}, {10006, 10003}};
        for (long[] f : follows) {
            s.users.get(f[0]).following.add(f[1]);
            s.users.get(f[1]).followers.add(f[0]);
        }

        // tags: name, description, picture colour, base popularity
        Object[][] tags = {
                {"通勤", "上班也要美美的", "8d6e63", 320}, {"连衣裙", "一条裙子搞定一天", "f06292", 540},
                {"街拍", "街头即秀场", "546e7a", 410}, {"日系", "温柔的日系风", "aed581", 260},
                {"小个子穿搭", "155也能穿出大长腿", "ba68c8", 380}, {"显瘦", "视觉减重10斤", "4db6ac", 450},
                {"约会", "约会战袍", "ff8a65", 300}, {"针织衫", "软糯针织季", "ffd54f", 150},
        };
        for (Object[] t : tags) {
            Store.Tag tag = new Store.Tag();
            tag.name = (String) t[0];
            tag.description = (String) t[1];
            tag.picUrl = "seed/" + t[2] + "_750x400.png";
            tag.thumbUrl = "seed/" + t[2] + "_200x200.png";
            tag.flagIcon = (Integer) t[3] > 400 ? "seed/ff5252_40x40.png" : null;
            tag.basePopular = (Integer) t[3];
            s.tags.put(tag.name, tag);
        }
        s.recommendedTags.addAll(Arrays.asList("通勤", "显瘦", "约会", "街拍", "日系"));

        // feeds: author, text, tags, image colours
        Object[][] feeds = {
                {10001, "今天的通勤look，米色风衣+阔腿裤，温柔又干练", "通勤,显瘦", "d7ccc8,bcaaa4"},
                {10002, "155小个子也能穿长裙，选高腰款就对了", "小个子穿搭,连衣裙", "f8bbd0"},
                {10003, "周末去森林公园，棉麻长裙太舒服了", "日系,连衣裙", "c5e1a5,dcedc8,aed581"},
                {10006, "街头偶遇的酷女孩，黑色皮衣yyds", "街拍", "424242,616161"},
                {10004, "第一次发穿搭，求大家给点建议~", "通勤", "ffe0b2"},
                {10001, "约会穿什么？这条碎花裙送给你们", "约会,连衣裙", "f48fb1,f8bbd0"},
                {10005, "新入的针织开衫，颜色超温柔", "针织衫,日系", "fff9c4"},
                {10002, "显瘦秘诀：上紧下松+同色系", "显瘦,小个子穿搭", "e1bee7,ce93d8"},
                {10006, "雨天街拍，风衣永远不会错", "街拍,通勤", "90a4ae"},
                {10003, "森系配色灵感分享", "日系", "a5d6a7,81c784,66bb6a"},
                {10001, "一周通勤穿搭合集 Day1", "通勤", "bcaaa4"},
                {10005, "周末逛街战利品", "", "b3e5fc,81d4fa"},
        };
        for (int i = 0; i < feeds.length; i++) {
            Store.Feed f = new Store.Feed();
            f.id = s.next("feed", 1);
            f.userId = ((Integer) feeds[i][0]).longValue();
            f.text = (String) feeds[i][1];
            for (String t : ((String) feeds[i][2]).split(",")) {
                if (!t.isEmpty()) {
                    f.tags.add(t);
                }
            }
            for (String c : ((String) feeds[i][3]).split(",")) {
                Store.Img img = new Store.Img();
                img.url = "seed/" + c + "_600x800.png";
                img.width = 600;
                img.height = 800;
                img.tags = new JsonArray();
                f.images.add(img);
            }
            f.contentTypes.addAll(Arrays.asList("image", "text"));
            f.createTime = new Date(now - (feeds.length - i) * 5 * HOUR);
            f.threadId = s.newThread(f.userId, f.id);
            s.feeds.put(f.id, f);
        }
        // a product link on feed 1, tagged on its first image
        Store.FeedProduct p = new Store.FeedProduct();
        p.id = s.next("feedProduct", 1);
        p.productId = 520000000001L;
        p.title = "米色双排扣风衣";
        p.price = 399;
        p.imageUrl = "seed/d7ccc8_400x400.png";
        s.products.put(p.id, p);
        Store.Feed first = s.feeds.get(1L);
        first.productIds.add(p.id);
        first.images.get(0).tags = new JsonParser().parse("[{\"top\":320.0,\"left\":280.0,\"tagType\":\"wear\","
                + "\"tagText\":\"ZARA\",\"direction\":0,\"tagInfo\":{\"brand\":\"ZARA\",\"category\":\"外套\","
                + "\"color\":\"米色\",\"price\":\"399\",\"price_unit\":\"RMB\",\"feedProductId\":" + p.id + "}}]").getAsJsonArray();

        // zans and comments: feed, user ids that zanned, comments "userId:text" (^ = reply to the previous)
        Object[][] social = {
                {1L, "10002,10004,10005", "10004:好好看！求链接", "^10001:链接在图里哦"},
                {2L, "10001,10004", "10005:小个子福音"},
                {3L, "10001,10002,10006", "10004:好想去森林公园"},
                {6L, "10002,10003,10004,10005", "10002:这条裙子太仙了", "10005:已下单同款"},
                {8L, "10001"},
        };
        for (Object[] row : social) {
            Store.Feed f = s.feeds.get((Long) row[0]);
            for (String u : ((String) row[1]).split(",")) {
                f.zans.add(Long.parseLong(u));
            }
            Store.Post prev = null;
            for (int i = 2; i < row.length; i++) {
                String c = (String) row[i];
                boolean reply = c.startsWith("^");
                String[] parts = c.replace("^", "").split(":", 2);
                Store.Post post = new Store.Post();
                post.id = s.next("post", 1);
                post.threadId = f.threadId;
                post.userId = Long.parseLong(parts[0]);
                post.body = parts[1];
                post.replyToPostId = reply && prev != null ? prev.id : -1;
                post.createTime = new Date(f.createTime.getTime() + i * HOUR);
                s.posts.put(post.id, post);
                s.threads.get(f.threadId).postIds.add(post.id);
                prev = post;
            }
        }
        s.users.get(10004L).favFeeds.addAll(Arrays.asList(1L, 6L));
        s.users.get(10005L).favFeeds.add(3L);

        // circles and topics
        String[][] circles = {{"穿搭求助", "ffab91"}, {"好物分享", "80cbc4"}, {"晒单", "9fa8da"}};
        for (String[] c : circles) {
            Store.Circle circle = new Store.Circle();
            circle.id = (int) s.next("circle", 1);
            circle.name = c[0];
            circle.cover = "seed/" + c[1] + "_400x400.png";
            s.circles.put(circle.id, circle);
        }
        // section, author, title, text, image colours, replies "userId:text"
        Object[][] topics = {
                {1, 10004, "梨形身材怎么选裤子？", "大腿粗，求推荐显瘦的裤子款式", "", "10002:选高腰直筒阔腿裤", "10001:深色系更显瘦"},
                {1, 10005, "婚礼伴娘穿什么颜色好", "闺蜜下个月结婚，不想撞色", "fce4ec", "10003:浅香槟色很安全"},
                {2, 10001, "百元内的宝藏针织衫", "整理了几件百元内的针织衫，质感都不错", "fff59d,ffe082", "10004:收藏了！"},
                {2, 10003, "棉麻控的好物清单", "夏天离不开的棉麻单品", "c8e6c9", ""},
                {3, 10006, "晒晒我的新风衣", "等了两周终于到了", "90a4ae", "10005:好酷"},
        };
        for (Object[] row : topics) {
            Store.Topic t = new Store.Topic();
            t.id = s.next("topic", 1);
            t.sectionId = (Integer) row[0];
            t.userId = ((Integer) row[1]).longValue();
            t.title = (String) row[2];
            t.text = (String) row[3];
            for (String c : ((String) row[4]).split(",")) {
                if (!c.isEmpty()) {
                    Store.Img img = new Store.Img();
                    img.url = "seed/" + c + "_600x600.png";
                    img.width = img.height = 600;
                    img.tags = new JsonArray();
                    t.images.add(img);
                }
            }
            t.createTime = new Date(now - (10 - t.id) * 7 * HOUR);
            s.topics.put(t.id, t);
            for (int i = 5; i < row.length; i++) {
                if (((String) row[i]).isEmpty()) {
                    continue;
                }
                String[] parts = ((String) row[i]).split(":", 2);
                Store.TopicPost tp = new Store.TopicPost();
                tp.id = s.next("topicPost", 1);
                tp.topicId = t.id;
                tp.userId = Long.parseLong(parts[0]);
                tp.text = parts[1];
                tp.createTime = new Date(t.createTime.getTime() + i * HOUR);
                s.topicPosts.put(tp.id, tp);
                t.postIds.add(tp.id);
            }
        }
        s.topics.get(3L).zans.addAll(Arrays.asList(10002L, 10004L));

        // brands: cn name, pinyin, initials, en name, short, logo colour
        String[][] brands = {
                {"飒拉", "sala", "S", "ZARA", "ZARA", "000000"}, {"海恩斯莫里斯", "haiensimolisi", "H", "H&M", "HM", "e53935"},
                {"优衣库", "youyiku", "Y", "UNIQLO", "UNIQLO", "d32f2f"}, {"太平鸟", "taipingniao", "T", "PEACEBIRD", "PB", "3949ab"},
                {"摩安珂", "moanke", "M", "MO&Co.", "MOCO", "212121"}, {"丽丽", "lili", "L", "Lily", "Lily", "8e24aa"},
                {"欧时力", "oushili", "O", "Ochirly", "Ochirly", "c2185b"}, {"维莎曼", "weishaman", "W", "VERO MODA", "VM", "455a64"},
                {"森马", "senma", "S", "Semir", "Semir", "0288d1"}, {"无印良品", "wuyinliangpin", "W", "MUJI", "MUJI", "795548"},
        };
        for (int i = 0; i < brands.length; i++) {
            String[] b = brands[i];
            s.brands.add(obj("brandId", (long) (i + 1), "cnName", b[0], "cnNamePinyin", b[1], "cnNamePinyinFirstLetter", b[2],
                    "enName", b[3], "enNameShort", b[4], "createTime", "2016-01-01 00:00:00",
                    "modifyTime", "2016-03-01 12:00:00", "weight", 100 - i, "logo", "seed/" + b[5] + "_120x120.png"));
        }
        s.brandModifyTime = "2016-03-01 12:00:00";

        // dress categories: parent, children
        String[][] categories = {
                {"上装", "T恤", "衬衫", "针织衫", "外套"}, {"下装", "牛仔裤", "半身裙", "阔腿裤"},
                {"连衣裙", "长裙", "短裙"}, {"鞋子", "高跟鞋", "运动鞋", "靴子"}, {"包包", "单肩包", "双肩包"},
        };
        long dc = 1;
        for (String[] c : categories) {
            List<Map<String, Object>> subs = new ArrayList<>();
            long parent = dc++;
            for (int i = 1; i < c.length; i++) {
                subs.add(obj("dcId", dc++, "name", c[i], "imageUrl", s.url("seed/eeeeee_120x120.png"), "subCategory", new ArrayList<>()));
            }
            s.categories.add(obj("dcId", parent, "name", c[0], "imageUrl", s.url("seed/e0e0e0_120x120.png"), "subCategory", subs));
        }

        s.screens.add(obj("image", "seed/ffcdd2_1080x1920.png", "title", "春季连衣裙节", "contentType", "tag",
                "content", obj("tagName", "连衣裙")));

        // channels and their columns
        s.channels.add(obj("channelNo", 1001, "channelName", "精选", "channelSubtitle", "编辑每日精选", "columns", Arrays.asList(
                obj("ccId", 1L, "title", "一周穿搭", "subtitle", "七天不重样", "image", "seed/ffab91_400x300.png"),
                obj("ccId", 2L, "title", "小个子专栏", "subtitle", "155的时尚经", "image", "seed/ce93d8_400x300.png"))));
        s.channels.add(obj("channelNo", 1002, "channelName", "好物", "channelSubtitle", "值得买", "columns", Arrays.asList(
                obj("ccId", 3L, "title", "平价好物", "subtitle", "百元内的惊喜", "image", "seed/80cbc4_400x300.png"))));
        s.channels.add(obj("channelNo", 1004, "channelName", "攻略", "channelSubtitle", "穿搭攻略", "columns", new ArrayList<>()));

        // articles: channel, title, description, type, header colour, product titles
        Object[][] articles = {
                {1001, "春季必备的五件单品", "换季不知道买什么？这五件闭眼入", "default", "f8bbd0", "风衣,白衬衫"},
                {1002, "百元内的宝藏针织衫", "温柔又保暖", "collection", "fff59d", "针织开衫,圆领毛衣,V领针织衫"},
                {1004, "小个子显高的七个技巧", "从鞋子到腰线，一篇讲透", "default", "ce93d8", ""},
                {1001, "一周通勤穿搭", "七天不重样的通勤look", "album", "bcaaa4", "阔腿裤"},
                {1004, "梨形身材穿搭攻略", "扬长避短的关键", "default", "a5d6a7", "高腰直筒裤"},
                {1002, "这个夏天的凉鞋清单", "舒适又好看", "collection", "ffcc80", "一字带凉鞋,厚底凉鞋"},
        };
        long productId = 600000001L;
        for (int i = 0; i < articles.length; i++) {
            Object[] a = articles[i];
            List<Map<String, Object>> prods = new ArrayList<>();
            for (String t : ((String) a[5]).split(",")) {
                if (!t.isEmpty()) {
                    prods.add(obj("productId", productId, "title", t, "price", 99.0 + (productId % 7) * 50,
                            "gallery", Arrays.asList(String.format("seed/%06x_400x400.png", (int) (productId * 40503) & 0xffffff))));
                    productId++;
                }
            }
            s.articles.add(obj("articleId", (long) (i + 1), "channelNo", a[0], "title", a[1], "description", a[2],
                    "headerImage", "seed/" + a[4] + "_750x420.png", "pubTime", new Date(now - (articles.length - i) * 20 * HOUR),
                    "type", a[3], "hasTitleInPic", i % 2, "relatedProducts", prods));
        }

        String[][] activities = {
                {"春季穿搭大赛", "晒出你的春季穿搭，赢取购物卡", "ff8a80"},
                {"新人福利周", "新用户发帖即送好礼", "82b1ff"},
                {"街拍招募令", "城市街拍摄影师招募中", "b9f6ca"},
        };
        for (int i = 0; i < activities.length; i++) {
            s.activities.add(obj("actId", (long) (i + 1), "title", activities[i][0], "description", activities[i][1],
                    "url", s.base + "page/activity/" + (i + 1) + ".html", "picUrl", "seed/" + activities[i][2] + "_750x300.png"));
        }
        String[][] messages = {
                {"欢迎来到这里", "发布你的第一条穿搭，和大家一起变美吧"},
                {"社区公约更新", "请友善交流，禁止发布广告"},
        };
        for (int i = 0; i < messages.length; i++) {
            s.sysMessages.add(obj("smgId", i + 1, "title", messages[i][0], "content", messages[i][1],
                    "url", s.base + "page/sysmsg/" + (i + 1) + ".html", "picUrl", "seed/ffe082_300x300.png",
                    "pubTime", Req.format(new Date(now - (messages.length - i) * 48 * HOUR))));
        }

        s.hotSearches.add(obj("keyword", "连衣裙", "type", "tag"));
        s.hotSearches.add(obj("keyword", "小鹿穿搭", "type", "user", "ext", obj("userId", 10001L)));
        s.hotSearches.add(obj("keyword", "通勤", "type", "feed"));
        s.hotSearches.add(obj("keyword", "显瘦", "type", "tag"));
        s.hotSearches.add(obj("keyword", "针织衫", "type", "article"));

        s.banners.add(obj("bannerIndex", 1, "bid", 1L, "contentType", "article", "title", "春季必备的五件单品",
                "subtitle", "换季闭眼入", "image", "seed/f8bbd0_750x360.png", "content", obj("articleId", 1L),
                "createTime", new Date(now), "weight", 30));
        s.banners.add(obj("bannerIndex", 2, "bid", 2L, "contentType", "tag", "title", "连衣裙季", "subtitle", "一条裙子搞定一天",
                "image", "seed/f06292_750x360.png", "content", obj("tagName", "连衣裙"), "createTime", new Date(now), "weight", 20));
        s.banners.add(obj("bannerIndex", 3, "bid", 3L, "contentType", "activity", "title", "春季穿搭大赛",
                "subtitle", "赢购物卡", "image", "seed/ff8a80_750x360.png", "content", obj("actId", 1L),
                "createTime", new Date(now), "weight", 10));

        Store.FeedCollection c = new Store.FeedCollection();
        c.id = s.next("collection", 1);
        c.title = "本周最受欢迎";
        c.cover = "seed/f48fb1_750x420.png";
        c.feedIds.addAll(Arrays.asList(1L, 2L, 3L, 6L));
        c.threadId = s.newThread(10001, 0);
        s.collections.put(c.id, c);

        Store.Video v = new Store.Video();
        v.id = s.next("video", 1);
        v.title = "三分钟学会围巾的五种系法";
        v.content = "秋冬必备技能";
        v.cover = "seed/bcaaa4_750x420.png";
        v.videoUrl = s.base + "media/video/" + v.id + ".mp4";
        v.duration = 180;
        v.threadId = s.newThread(10001, 0);
        s.videos.put(v.id, v);
    }
}
