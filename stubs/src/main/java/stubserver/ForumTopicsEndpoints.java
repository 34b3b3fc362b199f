// Local server that replaces the app's servers: forum topics, articles, comments, praise, topic follows, poetry collections and poem articles.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of the forum-topics area, the same on forum.example and bbs.example (paths under
 * /api/). Topics, articles (replies of a topic, sentences of a poetry collection, or articles on a
 * poem), comments, praises, topic follows and reports are kept in memory. Replies use the envelope
 * {status, message, data}; topic/add.do also carries "result" {topicId, title}, and the topic lists
 * of a user also carry {retcode 1, count, items}, which the older screens read. Calls that change
 * something need a session (-597 without one).
 * <ul>
 * <li>topic/list.do (top or type: 1 pinned / 0 the others, tag, pageNo, pageSize), topic/get.do
 * (topicId; -552 gone), topic/add.do (title, description, type 0 topic / 1 poetry collection / 2
 * group topic / 5 goods, groupId, cover, tags as a JSON array, tplId, goods fields; a topic of type
 * 0 needs the user's create power, profile type 2, else -548; -599 without a bound phone),
 * topic/update.do, topic/delete.do, topic/follow.do, topic/unfollow.do, topic/like.do,
 * topic/pubList.do and topic/followList.do (own), topic/userPubList.do and topic/userFollowList.do
 * (fuid), topic/poetryList.do, topic/poetryTags.do, topic/templates.do, special/list.do,
 * recommend/list.do (banners of the latest pinned topics, then one of each special).</li>
 * <li>article/list.do (topicId, sort 1 most praised / 2 newest first / 3 oldest first, pageNo,
 * pageSize, uuid), article/pageNo.do (topicId, articleId, pageSize: the page of the article in
 * oldest-first order), article/get.do, article/add.do (topicId or poemId, content, file img),
 * article/img.do (id), article/delete.do (author or topic owner), article/praise.do and
 * article/unpraise.do (articleId; by the user, or by uuid without a session), article/praiseList.do,
 * article/praiseCount.do, article/pubList.do, article/userPubList.do (fuid),
 * article/poemArticleList.do and article/poemArticleWonderList.do (poemId),
 * article/poemAllArticleList.do, article/getPoemArticleCount.do (poemId).</li>
 * <li>comment/list.do (articleId, newest first), comment/add.do (articleId, commentId of the comment
 * answered, content), report/add.do (type, sourceId).</li>
 * </ul>
 */
final class ForumTopicsEndpoints implements Endpoints {
    private static final String[] HOSTS = {"forum.example", "bbs.example"};
    private static final String EDITOR_ID = "900001";
    private static final Gson GSON = new Gson();

    private final Map<String, Map<String, Object>> topics = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> articles = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> comments = new LinkedHashMap<>();
    private final Map<String, Set<String>> topicFollowers = new HashMap<>();
    private final Map<String, Set<String>> topicLikes = new HashMap<>();
    private final Map<String, Map<String, Long>> praises = new HashMap<>();     // articleId -> praiser -> time
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, List<String>> specials = new HashMap<>();          // specialId -> topic ids
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final List<Map<String, Object>> templates = new ArrayList<>();
    private final List<String> poetryTags = Arrays.asList("春", "夏", "秋", "冬", "山水", "田园", "边塞", "思乡", "送别", "咏物", "爱情", "怀古");
    private StubServer server;
    private int lastId = 1000;

    @Override
    public void register(StubServer server) {
        this.server = server;
        String[][] tpl = {{"1", "素笺", "0", "0"}, {"2", "水墨", "0", "0"}, {"3", "青花", "1", "0"}, {"4", "默契", "1", "1"}};
        for (String[] t : tpl) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", Integer.parseInt(t[0]));
            m.put("name", t[1]);
            m.put("cover", "server_poetry_bg_" + t[0]);
            m.put("background", "poetry_manager_bg_0" + t[0]);
            m.put("vip", Integer.parseInt(t[2]));
            m.put("tacit", Integer.parseInt(t[3]));
            templates.add(m);
        }
        Map<String, Object> welcome = newTopic(EDITOR_ID, "欢迎来到茶社", "在这里谈诗论词，以诗会友。发帖前请阅读茶社公约。", 0);
        welcome.put("top", 1);
        welcome.put("topTime", welcome.get("createdTime"));
        specials.put("1", Arrays.asList((String) welcome.get("topicId")));   // the pinned topic, filed under special 1
        newTopic(EDITOR_ID, "你最爱的一首唐诗", "说说你最喜欢的唐诗，以及喜欢它的理由。", 0);

        on("topic/list.do", req -> {
            int top = req.intParam("top", req.intParam("type", 0));
            String tag = req.param("tag", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : topics.values()) {
                if (num(t, "top") == top && (tag.isEmpty() || ((List<?>) t.get("tags")).contains(tag))) {
                    list.add(t);
                }
            }
            list.sort(Comparator.comparingLong((Map<String, Object> t) -> num(t, top == 1 ? "topTime" : "updatedTime")).reversed());
            return topicPage(req, list);
        });
        on("topic/get.do", req -> topicView(req, topic(req.param("topicId", ""), true)));
        onAuth("topic/add.do", req -> {
            String user = req.requireUser();
            Map<String, Object> p = profile(user);
            String title = req.param("title", "").trim();
            int type = req.intParam("type", 0);
            if (title.isEmpty()) {
                throw new StubServer.Fail(-400, "请输入标题");
            }
            if (p == null || String.valueOf(p.getOrDefault("bindPhone", "")).isEmpty()) {
                throw new StubServer.Fail(-599, "请先绑定手机号");
            }
            if (type == 0 && num(p, "type") != 2) {
                throw new StubServer.Fail(-548, "暂无发表话题的权限");
            }
            Map<String, Object> t = newTopic(user, title, req.param("description", ""), type);
            t.put("groupId", req.param("groupId", ""));
            t.put("cover", req.param("cover", ""));
            t.put("tags", tags(req.param("tags", "")));
            t.put("tplId", req.intParam("tplId", 0));
            t.put("goodsUrl", req.param("goodsUrl", ""));
            t.put("goodsMinappPath", req.param("goodsMinappPath", ""));
            t.put("goodsImgs", tags(req.param("goodsImgs", "")));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("topicId", t.get("topicId"));
            result.put("title", title);
            return Reply.envelope(200, "发表成功", topicView(req, t)).with("result", result);
        });
        onAuth("topic/update.do", req -> {
            Map<String, Object> t = ownTopic(req);
            String title = req.param("title", "").trim();
            if (!title.isEmpty()) {
                t.put("title", title);
            }
            if (req.params.containsKey("description")) {
                t.put("description", req.param("description", ""));
            }
            if (req.params.containsKey("tags")) {
                t.put("tags", tags(req.param("tags", "")));
            }
            t.put("updatedTime", System.currentTimeMillis());
            return topicView(req, t);
        });
        onAuth("topic/delete.do", req -> {
            Map<String, Object> t = ownTopic(req);
            topics.remove(t.get("topicId"));
            articles.values().removeIf(a -> t.get("topicId").equals(a.get("topicId")));
            return null;
        });
        onAuth("topic/follow.do", req -> {
            Map<String, Object> t = topic(req.param("topicId", ""), false);
            topicFollowers.computeIfAbsent((String) t.get("topicId"), k -> new LinkedHashSet<>()).add(req.requireUser());
            return null;
        });
        onAuth("topic/unfollow.do", req -> {
            Map<String, Object> t = topic(req.param("topicId", ""), false);
            topicFollowers.getOrDefault((String) t.get("topicId"), new LinkedHashSet<>()).remove(req.requireUser());
            return null;
        });
        onAuth("topic/like.do", req -> {
            Map<String, Object> t = topic(req.param("topicId", ""), false);
            topicLikes.computeIfAbsent((String) t.get("topicId"), k -> new LinkedHashSet<>()).add(req.requireUser());
            return null;
        });
        onAuth("topic/pubList.do", req -> userTopics(req, req.requireUser(), false));
        on("topic/userPubList.do", req -> userTopics(req, req.param("fuid", ""), false));
        onAuth("topic/followList.do", req -> userTopics(req, req.requireUser(), true));
        on("topic/userFollowList.do", req -> userTopics(req, req.param("fuid", ""), true));
        on("topic/poetryList.do", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : topics.values()) {
                if (num(t, "type") == 1) {
                    list.add(t);
                }
            }
            list.sort(Comparator.comparingLong((Map<String, Object> t) -> num(t, "updatedTime")).reversed());
            return views(req, list.subList(0, Math.min(10, list.size())));
        });
        on("topic/poetryTags.do", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String name : poetryTags) {
                list.add(Collections.singletonMap("name", name));
            }
            return Collections.singletonMap("tags", list);
        });
        on("topic/templates.do", req -> Collections.singletonMap("templates", templates));
        on("special/list.do", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : specials.getOrDefault(req.param("specialId", ""), Collections.emptyList())) {
                if (topics.containsKey(id)) {
                    list.add(topics.get(id));
                }
            }
            return topicPage(req, list);
        });
        on("recommend/list.do", req -> {
            List<Map<String, Object>> pinned = new ArrayList<>();
            for (Map<String, Object> t : topics.values()) {
                if (num(t, "top") == 1) {
                    pinned.add(t);
                }
            }
            pinned.sort(Comparator.comparingLong((Map<String, Object> t) -> num(t, "topTime")).reversed());
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Map<String, Object> t : pinned.subList(0, Math.min(3, pinned.size()))) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("title", t.get("title"));
                b.put("img", t.get("cover"));
                b.put("targetType", 1);
                b.put("target", t.get("topicId"));
                banners.add(b);
            }
            for (String id : specials.keySet()) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("title", "专题" + id);
                b.put("targetType", 2);
                b.put("target", id);
                banners.add(b);
            }
            return banners;
        });

        on("article/list.do", req -> {
            String topicId = topic(req.param("topicId", ""), false).get("topicId").toString();
            return articlePage(req, sorted(req.intParam("sort", 2), a -> topicId.equals(a.get("topicId"))));
        });
        on("article/pageNo.do", req -> {
            String topicId = req.param("topicId", "");
            List<Map<String, Object>> list = sorted(3, a -> topicId.equals(a.get("topicId")));
            int size = Math.max(1, req.intParam("pageSize", 10));
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).get("articleId").equals(req.param("articleId", ""))) {
                    return i / size + 1;
                }
            }
            throw new StubServer.Fail(-404, "内容已删除");
        });
        on("article/get.do", req -> {
            Map<String, Object> a = article(req.param("articleId", ""));
            a.put("view", num(a, "view") + 1);
            return articleView(req, a);
        });
        onAuth("article/add.do", req -> {
            String user = req.requireUser();
            String content = req.param("content", "").trim();
            Req.Upload img = req.files.get("img");
            if (content.isEmpty() && (img == null || img.bytes.length == 0)) {
                throw new StubServer.Fail(-400, "请输入内容");
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("articleId", nextId());
            a.put("createdUserId", user);
            a.put("content", content);
            a.put("createdTime", System.currentTimeMillis());
            a.put("view", 0);
            if (req.intParam("poemId", 0) > 0) {
                a.put("poemId", req.intParam("poemId", 0));
            } else {
                Map<String, Object> t = topic(req.param("topicId", ""), false);
                a.put("topicId", t.get("topicId"));
                t.put("reply", num(t, "reply") + 1);
                t.put("updatedTime", a.get("createdTime"));
            }
            if (img != null && img.bytes.length > 0) {
                images.put((String) a.get("articleId"), img.bytes);
                a.put("img", "http://bbs.example/api/article/img.do?id=" + a.get("articleId"));
            }
            articles.put((String) a.get("articleId"), a);
            return articleView(req, a);
        });
        on("article/img.do", req -> {
            byte[] image = images.get(req.param("id", ""));
            return image == null ? Reply.text("no image", "text/plain").httpStatus(404) : Reply.bytes(image, "image/jpeg");
        });
        onAuth("article/delete.do", req -> {
            Map<String, Object> a = article(req.param("articleId", ""));
            Map<String, Object> t = a.get("topicId") == null ? null : topics.get(a.get("topicId"));
            String user = req.requireUser();
            if (!user.equals(a.get("createdUserId")) && (t == null || !user.equals(t.get("createdUserId")))) {
                throw new StubServer.Fail(-403, "只能删除自己的内容");
            }
            articles.remove(a.get("articleId"));
            comments.values().removeIf(c -> a.get("articleId").equals(c.get("articleId")));
            if (t != null) {
                t.put("reply", Math.max(0, num(t, "reply") - 1));
            }
            return null;
        });
        on("article/praise.do", req -> {
            Map<String, Object> a = article(req.param("articleId", ""));
            praises.computeIfAbsent((String) a.get("articleId"), k -> new LinkedHashMap<>()).putIfAbsent(praiser(req), System.currentTimeMillis());
            return null;
        });
        on("article/unpraise.do", req -> {
            Map<String, Object> a = article(req.param("articleId", ""));
            praises.getOrDefault((String) a.get("articleId"), new HashMap<>()).remove(praiser(req));
            return null;
        });
        on("article/praiseList.do", req -> {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map.Entry<String, Long> e : praises.getOrDefault(article(req.param("articleId", "")).get("articleId"), new HashMap<>()).entrySet()) {
                if (!e.getKey().startsWith("uuid:")) {
                    Map<String, Object> u = author(e.getKey(), "");
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("userId", e.getKey());
                    r.put("nickname", u.get("createdNickname"));
                    r.put("portrait", u.get("createdPortrait"));
                    r.put("sportrait", u.get("createdSportrait"));
                    r.put("createdTime", e.getValue());
                    users.add(r);
                }
            }
            Collections.reverse(users);
            return page(req, users);
        });
        on("article/praiseCount.do", req -> praises.getOrDefault(article(req.param("articleId", "")).get("articleId"), new HashMap<>()).size());
        onAuth("article/pubList.do", req -> {
            String user = req.requireUser();
            return articlePage(req, sorted(2, a -> user.equals(a.get("createdUserId"))));
        });
        on("article/userPubList.do", req -> {
            String user = req.param("fuid", "");
            return articlePage(req, sorted(2, a -> user.equals(a.get("createdUserId"))));
        });
        on("article/poemArticleList.do", req -> {
            int poemId = req.intParam("poemId", 0);
            return articlePage(req, sorted(req.intParam("sort", 2), a -> num(a, "poemId") == poemId));
        });
        on("article/poemArticleWonderList.do", req -> {
            int poemId = req.intParam("poemId", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : sorted(1, a -> num(a, "poemId") == poemId)) {
                if (list.size() < 3 && praiseCount(a) > 0) {
                    list.add(articleView(req, a));
                }
            }
            return list;
        });
        on("article/poemAllArticleList.do", req -> articlePage(req, sorted(req.intParam("sort", 2), a -> num(a, "poemId") > 0)));
        on("article/getPoemArticleCount.do", req -> {
            int poemId = req.intParam("poemId", req.intParam("id", 0));
            return Collections.singletonMap("count", sorted(2, a -> num(a, "poemId") == poemId).size());
        });

        on("comment/list.do", req -> {
            Object articleId = article(req.param("articleId", "")).get("articleId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : comments.values()) {
                if (articleId.equals(c.get("articleId"))) {
                    list.add(0, commentView(c));
                }
            }
            return page(req, list);
        });
        onAuth("comment/add.do", req -> {
            Map<String, Object> a = article(req.param("articleId", ""));
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                throw new StubServer.Fail(-400, "请输入评论内容");
            }
            if (content.length() > 500) {
                throw new StubServer.Fail(-530, "评论内容太长了");
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("commentId", nextId());
            c.put("articleId", a.get("articleId"));
            c.put("createdUserId", req.requireUser());
            c.put("content", content);
            c.put("refCommentId", req.param("commentId", ""));
            c.put("createdTime", System.currentTimeMillis());
            comments.put((String) c.get("commentId"), c);
            return commentView(c);
        });
        onAuth("report/add.do", req -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("userId", req.requireUser());
            r.put("type", req.intParam("type", 1));
            r.put("sourceId", req.param("sourceId", ""));
            reports.add(r);
            return null;
        });
    }

    private void on(String path, Handler handler) {
        for (String host : HOSTS) {
            server.on(host + "/api/" + path, handler);
        }
    }

    private void onAuth(String path, Handler handler) {
        for (String host : HOSTS) {
            server.onAuth(host + "/api/" + path, handler);
        }
    }

    private String nextId() {
        return String.valueOf(++lastId);
    }

    private Map<String, Object> newTopic(String user, String title, String description, int type) {
        Map<String, Object> t = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        t.put("topicId", nextId());
        t.put("title", title);
        t.put("description", description);
        t.put("type", type);
        t.put("createdUserId", user);
        t.put("createdTime", now);
        t.put("updatedTime", now);
        t.put("top", 0);
        t.put("topTime", 0L);
        t.put("status", 0);
        t.put("reply", 0);
        t.put("view", 0);
        t.put("tags", new ArrayList<String>());
        topics.put((String) t.get("topicId"), t);
        return t;
    }

    private Map<String, Object> topic(String topicId, boolean view) {
        Map<String, Object> t = topics.get(topicId);
        if (t == null) {
            throw new StubServer.Fail(-552, "话题不存在");
        }
        if (view) {
            t.put("view", num(t, "view") + 1);
        }
        return t;
    }

    private Map<String, Object> ownTopic(Req req) {
        Map<String, Object> t = topic(req.param("topicId", ""), false);
        if (!req.requireUser().equals(t.get("createdUserId"))) {
            throw new StubServer.Fail(-403, "只能修改自己的话题");
        }
        return t;
    }

    private Map<String, Object> article(String articleId) {
        Map<String, Object> a = articles.get(articleId);
        if (a == null) {
            throw new StubServer.Fail(-552, "内容已删除");
        }
        return a;
    }

    private static List<String> tags(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new ArrayList<>();
        }
        try {
            List<String> list = GSON.fromJson(json, new TypeToken<List<String>>() { }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>(Arrays.asList(json.split(",")));
        }
    }

    private static long num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }

    private Map<String, Object> profile(String userId) {
        return server.users.get(userId);
    }

    /** The created* fields of an item made by userId. */
    private Map<String, Object> author(String userId, String prefix) {
        Map<String, Object> p = profile(userId);
        Map<String, Object> m = new LinkedHashMap<>();
        String nickname = EDITOR_ID.equals(userId) ? "茶社小编" : p == null ? "诗友" + userId : String.valueOf(p.get("nickname"));
        String portrait = p == null || p.get("portrait") == null ? "" : String.valueOf(p.get("portrait"));
        m.put(prefix + "createdNickname", nickname);
        m.put(prefix + "createdPortrait", portrait);
        m.put(prefix + "createdSportrait", portrait);
        m.put(prefix + "createdDoctor", p == null ? 0 : num(p, "doctor"));
        m.put(prefix + "createdVip", p == null ? 0 : num(p, "vip"));
        return m;
    }

    private Map<String, Object> topicView(Req req, Map<String, Object> t) {
        Map<String, Object> v = new LinkedHashMap<>(t);
        v.putAll(author((String) t.get("createdUserId"), ""));
        String user = req.userId();
        v.put("followStatus", user != null && topicFollowers.getOrDefault((String) t.get("topicId"), Collections.emptySet()).contains(user) ? 1 : 0);
        return v;
    }

    private List<Map<String, Object>> views(Req req, List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : list) {
            out.add(topicView(req, t));
        }
        return out;
    }

    private static <T> List<T> slice(Req req, List<T> list) {
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = Math.max(0, (req.intParam("pageNo", 1) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private Object topicPage(Req req, List<Map<String, Object>> list) {
        return views(req, slice(req, list));
    }

    private Object userTopics(Req req, String userId, boolean followed) {
        int type = req.intParam("type", -1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : topics.values()) {
            boolean mine = followed ? topicFollowers.getOrDefault((String) t.get("topicId"), Collections.emptySet()).contains(userId)
                    : userId.equals(t.get("createdUserId"));
            if (mine && (type < 0 || num(t, "type") == type)) {
                list.add(t);
            }
        }
        list.sort(Comparator.comparingLong((Map<String, Object> t) -> num(t, "updatedTime")).reversed());
        List<Map<String, Object>> pageItems = views(req, slice(req, list));
        return Reply.envelope(200, "ok", pageItems).with("retcode", 1).with("count", list.size()).with("items", pageItems);
    }

    private Object page(Req req, List<Map<String, Object>> list) {
        return slice(req, list);
    }

    private interface Filter {
        boolean accept(Map<String, Object> article);
    }

    /** Articles passing filter: sort 1 most praised first, 3 oldest first, otherwise newest first. */
    private List<Map<String, Object>> sorted(int sort, Filter filter) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : articles.values()) {
            if (filter.accept(a)) {
                list.add(a);
            }
        }
        Comparator<Map<String, Object>> byTime = Comparator.comparingLong(a -> num(a, "createdTime"));
        if (sort == 1) {
            list.sort(Comparator.comparingInt((Map<String, Object> a) -> praiseCount(a)).reversed().thenComparing(byTime.reversed()));
        } else if (sort == 3) {
            list.sort(byTime);
        } else {
            list.sort(byTime.reversed());
        }
        return list;
    }

    private int praiseCount(Map<String, Object> a) {
        return praises.getOrDefault(a.get("articleId"), Collections.emptyMap()).size();
    }

    private Object articlePage(Req req, List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : slice(req, list)) {
            out.add(articleView(req, a));
        }
        return out;
    }

    private Map<String, Object> articleView(Req req, Map<String, Object> a) {
        Map<String, Object> v = new LinkedHashMap<>(a);
        v.putAll(author((String) a.get("createdUserId"), ""));
        Map<String, Object> t = a.get("topicId") == null ? null : topics.get(a.get("topicId"));
        if (t != null) {
            v.put("topicTitle", t.get("title"));
            v.put("topicType", t.get("type"));
        }
        int count = 0;
        for (Map<String, Object> c : comments.values()) {
            if (a.get("articleId").equals(c.get("articleId"))) {
                count++;
            }
        }
        v.put("comment", count);
        v.put("praise", praiseCount(a));
        Map<String, Long> praisers = praises.getOrDefault(a.get("articleId"), Collections.emptyMap());
        String user = req.userId();
        v.put("praiseStatus", user != null && praisers.containsKey(user)
                || !req.param("uuid", "").isEmpty() && praisers.containsKey("uuid:" + req.param("uuid", "")) ? 1 : 0);
        return v;
    }

    /** Who praises: the signed-in user, else the device's push id; neither asks for sign-in. */
    private static String praiser(Req req) {
        String user = req.userId();
        if (user != null) {
            return user;
        }
        if (!req.param("uuid", "").isEmpty()) {
            return "uuid:" + req.param("uuid", "");
        }
        throw new StubServer.Fail(-597, "请先登录");
    }

    private Map<String, Object> commentView(Map<String, Object> c) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        v.putAll(author((String) c.get("createdUserId"), ""));
        Map<String, Object> ref = comments.get(c.get("refCommentId"));
        if (ref != null) {
            v.put("refNickname", author((String) ref.get("createdUserId"), "").get("createdNickname"));
            v.put("refContent", ref.get("content"));
        }
        return v;
    }

    // Read by ForumSocialEndpoints, which makes messages, events and group topic lists from this state.
    Map<String, Map<String, Object>> topics() {
        return topics;
    }

    Map<String, Map<String, Object>> articles() {
        return articles;
    }

    Map<String, Map<String, Object>> comments() {
        return comments;
    }

    Map<String, Map<String, Long>> praises() {
        return praises;
    }

    Map<String, Set<String>> topicFollowers() {
        return topicFollowers;
    }

    Map<String, Object> authorOf(String userId) {
        return author(userId, "");
    }
}
