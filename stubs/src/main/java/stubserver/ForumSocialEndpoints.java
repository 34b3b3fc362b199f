// Local server that replaces the app's servers: forum groups, follows, messages, events and IM (group chats, tokens).
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of the forum-social area, the same on forum.example and bbs.example (paths under
 * /api/). Groups, their members, follows between users, group-chat members and IM tokens are kept
 * here; the messages and events are made at each call from what users did in the forum
 * ({@link ForumTopicsEndpoints}: topics, articles, comments, praises) and here (follows, joins).
 * Calls that change something or read one's own messages need a session (-597 without one).
 * <ul>
 * <li>group/add.do (multipart name, description, file img; the cover is required), group/update.do
 * (groupId, owner only), group/get.do (groupId; -596 gone), group/list.do (sort 1 most members /
 * 2 newest, pageNo, pageSize), group/joinGroupList.do and group/ownGroupList.do ([fuid]),
 * group/memberList.do, group/join.do, group/quit.do (not the owner), group/delete.do (owner),
 * group/top.do (topicId, top 1/0; the group's owner), group/topicList.do (pinned first),
 * group/img.do (id).</li>
 * <li>profile/userInfo.do (fuid), profile/follow.do and unfollow.do (uid), profile/fansList.do,
 * followList.do, userFansList.do and userFollowList.do (fuid). followStatus is how the signed-in
 * user relates to a user: 0 oneself, 1 none, 2 following, 3 followed by, 4 both.</li>
 * <li>message/getMsgInfo.do (counts of what is new since each list was last read),
 * commentMsgList.do and poemCommentMsgList.do (comments others left on one's articles or in reply
 * to one's comments), praiseMsgList.do and poemPraiseMsgList.do, fansMsgList.do, othersMsgList.do
 * (notices: new followers), imMsgList.do (tp 81 followers, tp 82 group-chat joins).</li>
 * <li>event/topicEventList.do (replies on one's own and followed topics), event/list.do (what the
 * users one follows did: topics, replies, joins).</li>
 * <li>im/getToken.do (a token for the signed-in user), im.example/api/im/connect.do (token: the
 * user it was issued to), im/getGroupInfo.do, im/getGroupMembers.do, im/joinGroup.do,
 * im/quitGroup.do, im/kickGroup.do (uid; the owner).</li>
 * </ul>
 */
final class ForumSocialEndpoints implements Endpoints {
    private static final String[] HOSTS = {"forum.example", "bbs.example"};

    private final SecureRandom random = new SecureRandom();
    private StubServer server;
    private ForumTopicsEndpoints forum;
    private Map<String, Map<String, Object>> groups;
    private Map<String, Map<String, Long>> members;      // groupId -> member -> join time
    private Map<String, Map<String, Long>> chats;        // groupId -> chat member -> join time
    private Map<String, byte[]> covers;
    private Map<String, Long> groupTops;                 // topicId -> pinned at
    private Map<String, Map<String, Long>> follows;      // follower -> followed -> since
    private List<Map<String, Object>> applies;           // group-chat joins: groupId, userId, time
    private Map<String, String> imTokens;                // token -> userId
    private Map<String, Map<String, Long>> lastRead;     // userId -> list -> read at
    private int lastId;

    @Override
    public void register(StubServer server) {
        this.server = server;
        forum = server.part(ForumTopicsEndpoints.class);
        groups = new LinkedHashMap<>();
        members = new HashMap<>();
        chats = new HashMap<>();
        covers = new HashMap<>();
        groupTops = new HashMap<>();
        follows = new HashMap<>();
        applies = new ArrayList<>();
        imTokens = new HashMap<>();
        lastRead = new HashMap<>();
        lastId = 5000;

        onAuth("group/add.do", req -> {
            String user = req.requireUser();
            Req.Upload img = req.files.get("img");
            if (img == null || img.bytes.length == 0) {
                throw new StubServer.Fail(-400, "请上传圈子封面");
            }
            Map<String, Object> g = new LinkedHashMap<>();
            long now = System.currentTimeMillis();
            g.put("groupId", String.valueOf(++lastId));
            g.put("createdUserId", user);
            g.put("createdTime", now);
            g.put("status", 1);
            editGroup(req, g);
            groups.put((String) g.get("groupId"), g);
            members.computeIfAbsent((String) g.get("groupId"), k -> new LinkedHashMap<>()).put(user, now);
            chats.computeIfAbsent((String) g.get("groupId"), k -> new LinkedHashMap<>()).put(user, now);
            return groupView(req, g);
        });
        onAuth("group/update.do", req -> groupView(req, editGroup(req, ownGroup(req))));
        on("group/get.do", req -> groupView(req, group(req)));
        on("group/img.do", req -> {
            byte[] image = covers.get(req.param("id", ""));
            return image == null ? Reply.text("no image", "text/plain").httpStatus(404) : Reply.bytes(image, "image/jpeg");
        });
        on("group/list.do", req -> {
            List<Map<String, Object>> list = new ArrayList<>(groups.values());
            Collections.reverse(list);
            if (req.intParam("sort", 1) == 1) {
                list.sort(Comparator.comparingInt((Map<String, Object> g) -> members((String) g.get("groupId")).size()).reversed());
            }
            return groupPage(req, list);
        });
        on("group/joinGroupList.do", req -> userGroups(req, false));
        on("group/ownGroupList.do", req -> userGroups(req, true));
        on("group/memberList.do", req -> users(req, members((String) group(req).get("groupId"))));
        onAuth("group/join.do", req -> {
            members((String) group(req).get("groupId")).putIfAbsent(req.requireUser(), System.currentTimeMillis());
            return null;
        });
        onAuth("group/quit.do", req -> {
            Map<String, Object> g = group(req);
            if (req.requireUser().equals(g.get("createdUserId"))) {
                throw new StubServer.Fail(-403, "圈主不能退出圈子");
            }
            members((String) g.get("groupId")).remove(req.requireUser());
            return null;
        });
        onAuth("group/delete.do", req -> {
            String groupId = (String) ownGroup(req).get("groupId");
            groups.remove(groupId);
            members.remove(groupId);
            chats.remove(groupId);
            return null;
        });
        onAuth("group/top.do", req -> {
            Map<String, Object> t = forum.topics().get(req.param("topicId", ""));
            Map<String, Object> g = t == null ? null : groups.get(String.valueOf(t.get("groupId")));
            if (g == null || !req.requireUser().equals(g.get("createdUserId"))) {
                throw new StubServer.Fail(-403, "只有圈主可以置顶");
            }
            if (req.intParam("top", 1) == 1) {
                groupTops.put((String) t.get("topicId"), System.currentTimeMillis());
            } else {
                groupTops.remove(t.get("topicId"));
            }
            return null;
        });
        on("group/topicList.do", req -> {
            String groupId = (String) group(req).get("groupId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : forum.topics().values()) {
                if (groupId.equals(t.get("groupId"))) {
                    list.add(t);
                }
            }
            list.sort(Comparator.comparingLong((Map<String, Object> t) -> groupTops.getOrDefault(t.get("topicId"), 0L))
                    .thenComparingLong(t -> num(t, "updatedTime")).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : slice(req, list)) {
                Map<String, Object> v = topicView(t);
                v.put("top", groupTops.containsKey(t.get("topicId")) ? 1 : 0);
                out.add(v);
            }
            return out;
        });

        on("profile/userInfo.do", req -> netUser(req, req.param("fuid", "")));
        onAuth("profile/follow.do", req -> {
            String user = req.requireUser();
            String uid = req.param("uid", "");
            if (uid.isEmpty() || uid.equals(user)) {
                throw new StubServer.Fail(-400, "不能关注自己");
            }
            follows(user).putIfAbsent(uid, System.currentTimeMillis());
            return null;
        });
        onAuth("profile/unfollow.do", req -> {
            follows(req.requireUser()).remove(req.param("uid", ""));
            return null;
        });
        onAuth("profile/fansList.do", req -> users(req, fans(req.requireUser())));
        onAuth("profile/followList.do", req -> users(req, follows(req.requireUser())));
        on("profile/userFansList.do", req -> users(req, fans(req.param("fuid", ""))));
        on("profile/userFollowList.do", req -> users(req, follows(req.param("fuid", ""))));

        onAuth("message/getMsgInfo.do", req -> {
            String user = req.requireUser();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("commentCount", unread(user, "comment", commentMessages(user, false)));
            m.put("praiseCount", unread(user, "praise", praiseMessages(user, false)));
            m.put("fansCount", unread(user, "fans", timed(fans(user))));
            m.put("topicAudit", unread(user, "notice", timed(fans(user))));
            m.put("topicReplyMy", unread(user, "topicEvent", replies(user, true)));
            m.put("topicReplyFollow", unread(user, "topicEvent", replies(user, false)));
            m.put("newEvent", unread(user, "friend", friendNews(user)));
            m.put("poemCommentCount", unread(user, "poemComment", commentMessages(user, true)));
            m.put("poemPraiseCount", unread(user, "poemPraise", praiseMessages(user, true)));
            return m;
        });
        onAuth("message/commentMsgList.do", req -> read(req, "comment", commentMessages(req.requireUser(), false)));
        onAuth("message/poemCommentMsgList.do", req -> read(req, "poemComment", commentMessages(req.requireUser(), true)));
        onAuth("message/praiseMsgList.do", req -> read(req, "praise", praiseMessages(req.requireUser(), false)));
        onAuth("message/poemPraiseMsgList.do", req -> read(req, "poemPraise", praiseMessages(req.requireUser(), true)));
        onAuth("message/fansMsgList.do", req -> {
            read(req, "fans", timed(fans(req.requireUser())));
            return users(req, fans(req.requireUser()));
        });
        onAuth("message/othersMsgList.do", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> fan : timed(fans(req.requireUser()))) {
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("tp", 4);
                n.put("msg", nickname((String) fan.get("userId")) + " 关注了你");
                n.put("time", fan.get("time"));
                list.add(n);
            }
            return read(req, "notice", list);
        });
        onAuth("message/imMsgList.do", req -> {
            String user = req.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> fan : timed(fans(user))) {
                Map<String, Object> n = relatedUser(req, (String) fan.get("userId"), num(fan, "time"));
                n.put("tp", 81);
                n.put("time", fan.get("time"));
                list.add(n);
            }
            for (Map<String, Object> a : applies) {
                Map<String, Object> g = groups.get(a.get("groupId"));
                if (g != null && user.equals(g.get("createdUserId"))) {
                    Map<String, Object> n = relatedUser(req, (String) a.get("userId"), num(a, "time"));
                    n.put("tp", 82);
                    n.put("applyId", a.get("applyId"));
                    n.put("groupName", g.get("name"));
                    n.put("time", a.get("time"));
                    list.add(n);
                }
            }
            return slice(req, newestFirst(list));
        });

        onAuth("event/topicEventList.do", req -> {
            String user = req.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : forum.topics().values()) {
                boolean mine = user.equals(t.get("createdUserId"));
                if (!mine && !forum.topicFollowers().getOrDefault((String) t.get("topicId"), Collections.emptySet()).contains(user)) {
                    continue;
                }
                Set<String> names = new LinkedHashSet<>();
                long latest = 0;
                for (Map<String, Object> a : newestFirst(articlesOf(t, user))) {
                    latest = Math.max(latest, num(a, "createdTime"));
                    names.add(nickname((String) a.get("createdUserId")));
                }
                if (latest > 0) {
                    Map<String, Object> e = topicFields(t);
                    e.put("type", t.get("type"));
                    e.put("topic", topicView(t));
                    e.put("title", t.get("title"));
                    e.put("description", t.get("description"));
                    e.put("reply", t.get("reply"));
                    e.put("view", t.get("view"));
                    e.put("userList", new ArrayList<>(names).subList(0, Math.min(3, names.size())));
                    e.put("time", latest);
                    list.add(e);
                }
            }
            return read(req, "topicEvent", list);
        });
        onAuth("event/list.do", req -> read(req, "friend", friendNews(req.requireUser())));

        onAuth("im/getToken.do", req -> {
            String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            imTokens.put(token, req.requireUser());
            return token;
        });
        server.on("im.example/api/im/connect.do", req -> {
            String user = imTokens.get(req.param("token", ""));
            if (user == null) {
                throw new StubServer.Fail(-31004, "token无效");
            }
            return Collections.singletonMap("userId", user);
        });
        on("im/getGroupInfo.do", req -> {
            Map<String, Object> g = group(req);
            Map<String, Long> chat = chat((String) g.get("groupId"));
            String user = req.userId();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("memberCount", chat.size());
            m.put("role", user != null && user.equals(g.get("createdUserId")) ? 1 : user != null && chat.containsKey(user) ? 0 : -1);
            return m;
        });
        on("im/getGroupMembers.do", req -> users(req, chat((String) group(req).get("groupId"))));
        onAuth("im/joinGroup.do", req -> {
            Map<String, Object> g = group(req);
            String user = req.requireUser();
            if (chat((String) g.get("groupId")).putIfAbsent(user, System.currentTimeMillis()) == null) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("applyId", String.valueOf(++lastId));
                a.put("groupId", g.get("groupId"));
                a.put("userId", user);
                a.put("time", System.currentTimeMillis());
                applies.add(a);
            }
            return null;
        });
        onAuth("im/quitGroup.do", req -> {
            Map<String, Object> g = group(req);
            if (req.requireUser().equals(g.get("createdUserId"))) {
                throw new StubServer.Fail(-403, "群主不能退出群聊");
            }
            chat((String) g.get("groupId")).remove(req.requireUser());
            return null;
        });
        onAuth("im/kickGroup.do", req -> {
            Map<String, Object> g = ownGroup(req);
            String uid = req.param("uid", "");
            if (uid.equals(g.get("createdUserId"))) {
                throw new StubServer.Fail(-400, "不能移出群主");
            }
            chat((String) g.get("groupId")).remove(uid);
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

    private static long num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }

    private static <T> List<T> slice(Req req, List<T> list) {
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = Math.max(0, (req.intParam("pageNo", 1) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
        list.sort(Comparator.comparingLong((Map<String, Object> m) -> num(m, m.containsKey("time") ? "time" : "createdTime")).reversed());
        return list;
    }

    /** Page of a list, newest first; reading page 1 marks the list as read. */
    private List<Map<String, Object>> read(Req req, String list, List<Map<String, Object>> items) {
        if (req.intParam("pageNo", 1) == 1) {
            lastRead.computeIfAbsent(req.requireUser(), k -> new HashMap<>()).put(list, System.currentTimeMillis());
        }
        return slice(req, newestFirst(items));
    }

    private int unread(String user, String list, List<Map<String, Object>> items) {
        long since = lastRead.getOrDefault(user, Collections.emptyMap()).getOrDefault(list, 0L);
        int count = 0;
        for (Map<String, Object> m : items) {
            if (num(m, m.containsKey("time") ? "time" : "createdTime") > since) {
                count++;
            }
        }
        return count;
    }

    // ---- users and follows

    private String nickname(String userId) {
        return String.valueOf(forum.authorOf(userId).get("createdNickname"));
    }

    private Map<String, Long> follows(String userId) {
        return follows.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    private Map<String, Long> fans(String userId) {
        Map<String, Long> fans = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Long>> e : follows.entrySet()) {
            if (e.getValue().containsKey(userId)) {
                fans.put(e.getKey(), e.getValue().get(userId));
            }
        }
        return fans;
    }

    private static List<Map<String, Object>> timed(Map<String, Long> users) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : users.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", e.getKey());
            m.put("time", e.getValue());
            list.add(m);
        }
        return list;
    }

    private int relation(String me, String other) {
        if (me == null) {
            return 1;
        }
        if (me.equals(other)) {
            return 0;
        }
        boolean mine = follows(me).containsKey(other);
        boolean theirs = follows(other).containsKey(me);
        return mine && theirs ? 4 : mine ? 2 : theirs ? 3 : 1;
    }

    private Map<String, Object> relatedUser(Req req, String userId, long time) {
        Map<String, Object> author = forum.authorOf(userId);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("userId", userId);
        u.put("nickname", author.get("createdNickname"));
        u.put("portrait", author.get("createdPortrait"));
        u.put("sportrait", author.get("createdSportrait"));
        u.put("followStatus", relation(req.userId(), userId));
        u.put("createdTime", time);
        return u;
    }

    /** A page of users with when they were added, latest first. */
    private List<Map<String, Object>> users(Req req, Map<String, Long> users) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : slice(req, newestFirst(timed(users)))) {
            list.add(relatedUser(req, (String) m.get("userId"), num(m, "time")));
        }
        return list;
    }

    Map<String, Object> netUser(Req req, String userId) {
        Map<String, Object> profile = server.users.get(userId);
        Map<String, Object> author = forum.authorOf(userId);
        Map<String, Object> u = profile == null ? new LinkedHashMap<>() : new LinkedHashMap<>(profile);
        u.put("userId", userId);
        u.put("nickname", author.get("createdNickname"));
        u.put("portrait", author.get("createdPortrait"));
        u.put("sportrait", author.get("createdSportrait"));
        u.put("follow", follows(userId).size());
        u.put("fans", fans(userId).size());
        int topicCount = 0;
        for (Map<String, Object> t : forum.topics().values()) {
            topicCount += userId.equals(t.get("createdUserId")) ? 1 : 0;
        }
        int articleCount = 0;
        for (Map<String, Object> a : forum.articles().values()) {
            articleCount += userId.equals(a.get("createdUserId")) ? 1 : 0;
        }
        int groupCount = 0;
        for (Map<String, Long> m : members.values()) {
            groupCount += m.containsKey(userId) ? 1 : 0;
        }
        u.put("topicCount", topicCount);
        u.put("articleCount", articleCount);
        u.put("groupCount", groupCount);
        u.put("followStatus", relation(req.userId(), userId));
        return u;
    }

    // ---- groups

    private Map<String, Long> members(String groupId) {
        return members.computeIfAbsent(groupId, k -> new LinkedHashMap<>());
    }

    private Map<String, Long> chat(String groupId) {
        return chats.computeIfAbsent(groupId, k -> new LinkedHashMap<>());
    }

    private Map<String, Object> group(Req req) {
        Map<String, Object> g = groups.get(req.param("groupId", ""));
        if (g == null) {
            throw new StubServer.Fail(-596, "圈子不存在");
        }
        return g;
    }

    private Map<String, Object> ownGroup(Req req) {
        Map<String, Object> g = group(req);
        if (!req.requireUser().equals(g.get("createdUserId"))) {
            throw new StubServer.Fail(-403, "只有圈主可以这样做");
        }
        return g;
    }

    /** Takes name, description and a new cover (file img) from the call. */
    private Map<String, Object> editGroup(Req req, Map<String, Object> g) {
        String name = req.param("name", String.valueOf(g.getOrDefault("name", ""))).trim();
        String description = req.param("description", String.valueOf(g.getOrDefault("description", ""))).trim();
        if (name.isEmpty() || description.isEmpty()) {
            throw new StubServer.Fail(-400, "请填写圈子名称和介绍");
        }
        g.put("name", name);
        g.put("description", description);
        Req.Upload img = req.files.get("img");
        if (img != null && img.bytes.length > 0) {
            covers.put((String) g.get("groupId"), img.bytes);
            g.put("img", "http://bbs.example/api/group/img.do?id=" + g.get("groupId") + "&v=" + System.currentTimeMillis());
        }
        return g;
    }

    private Map<String, Object> groupView(Req req, Map<String, Object> g) {
        String groupId = (String) g.get("groupId");
        Map<String, Object> v = new LinkedHashMap<>(g);
        v.putAll(forum.authorOf((String) g.get("createdUserId")));
        v.put("memberCount", members(groupId).size());
        int topicCount = 0;
        for (Map<String, Object> t : forum.topics().values()) {
            topicCount += groupId.equals(t.get("groupId")) ? 1 : 0;
        }
        v.put("topicCount", topicCount);
        String user = req.userId();
        v.put("joinStatus", user != null && members(groupId).containsKey(user) ? 1 : 0);
        return v;
    }

    private List<Map<String, Object>> groupPage(Req req, List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : slice(req, list)) {
            out.add(groupView(req, g));
        }
        return out;
    }

    /** The groups a user (fuid, else the signed-in one) started, or joined without starting them. */
    private Object userGroups(Req req, boolean own) {
        String user = req.param("fuid", "");
        if (user.isEmpty()) {
            user = req.requireUser();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : groups.values()) {
            boolean owner = user.equals(g.get("createdUserId"));
            if (own ? owner : !owner && members((String) g.get("groupId")).containsKey(user)) {
                list.add(0, g);
            }
        }
        return groupPage(req, list);
    }

    // ---- forum items as the message and event lists show them

    private Map<String, Object> topicView(Map<String, Object> t) {
        Map<String, Object> v = new LinkedHashMap<>(t);
        v.putAll(forum.authorOf((String) t.get("createdUserId")));
        return v;
    }

    /** The topic's id and its author's created* fields. */
    private Map<String, Object> topicFields(Map<String, Object> t) {
        Map<String, Object> m = new LinkedHashMap<>(forum.authorOf((String) t.get("createdUserId")));
        m.put("topicId", t.get("topicId"));
        return m;
    }

    private Map<String, Object> articleView(Map<String, Object> a) {
        Map<String, Object> v = new LinkedHashMap<>(a);
        v.putAll(forum.authorOf((String) a.get("createdUserId")));
        Map<String, Object> t = a.get("topicId") == null ? null : forum.topics().get(a.get("topicId"));
        if (t != null) {
            v.put("topicTitle", t.get("title"));
            v.put("topicType", t.get("type"));
        }
        return v;
    }

    /** Fields every message about an article carries: the article and who did it, when. */
    private Map<String, Object> articleMessage(Map<String, Object> a, String userId, long time) {
        Map<String, Object> m = new LinkedHashMap<>(forum.authorOf(userId));
        Map<String, Object> article = articleView(a);
        m.put("createdUserId", userId);
        m.put("createdTime", time);
        m.put("articleId", a.get("articleId"));
        m.put("articleTitle", article.get("topicTitle"));
        m.put("articleContent", a.get("content"));
        m.put("articleImg", a.get("img"));
        m.put("articlePortrait", article.get("createdPortrait"));
        m.put("topicType", article.getOrDefault("topicType", 0));
        m.put("poemId", num(a, "poemId"));
        m.put("article", article);
        return m;
    }

    private static boolean poemArticle(Map<String, Object> a) {
        return num(a, "poemId") > 0;
    }

    /** Comments others left on the user's articles, or in answer to the user's comments. */
    private List<Map<String, Object>> commentMessages(String user, boolean poem) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Map<String, Object>> comments = forum.comments();
        for (Map<String, Object> c : comments.values()) {
            Map<String, Object> a = forum.articles().get(c.get("articleId"));
            Map<String, Object> ref = comments.get(c.get("refCommentId"));
            if (a == null || user.equals(c.get("createdUserId")) || poemArticle(a) != poem
                    || !user.equals(a.get("createdUserId")) && (ref == null || !user.equals(ref.get("createdUserId")))) {
                continue;
            }
            Map<String, Object> m = articleMessage(a, (String) c.get("createdUserId"), num(c, "createdTime"));
            m.put("tp", 2);
            m.put("commentId", c.get("commentId"));
            m.put("content", c.get("content"));
            m.put("refNickname", ref == null ? "" : nickname((String) ref.get("createdUserId")));
            Map<String, Object> comment = new LinkedHashMap<>(c);
            comment.putAll(forum.authorOf((String) c.get("createdUserId")));
            m.put("articleComment", comment);
            list.add(m);
        }
        return list;
    }

    /** Praises others gave the user's articles. */
    private List<Map<String, Object>> praiseMessages(String user, boolean poem) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Long>> e : forum.praises().entrySet()) {
            Map<String, Object> a = forum.articles().get(e.getKey());
            if (a == null || !user.equals(a.get("createdUserId")) || poemArticle(a) != poem) {
                continue;
            }
            for (Map.Entry<String, Long> p : e.getValue().entrySet()) {
                if (!p.getKey().equals(user) && !p.getKey().startsWith("uuid:")) {
                    Map<String, Object> m = articleMessage(a, p.getKey(), p.getValue());
                    m.put("tp", 1);
                    m.put("content", a.get("content"));
                    m.put("img", a.get("img"));
                    list.add(m);
                }
            }
        }
        return list;
    }

    /** Replies others added to a topic. */
    private List<Map<String, Object>> articlesOf(Map<String, Object> t, String user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : forum.articles().values()) {
            if (t.get("topicId").equals(a.get("topicId")) && !user.equals(a.get("createdUserId"))) {
                list.add(a);
            }
        }
        return list;
    }

    /** Replies by others on the user's own topics (own true) or on the topics the user follows. */
    private List<Map<String, Object>> replies(String user, boolean own) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : forum.topics().values()) {
            boolean mine = user.equals(t.get("createdUserId"));
            if (own ? mine : !mine && forum.topicFollowers().getOrDefault((String) t.get("topicId"), Collections.emptySet()).contains(user)) {
                list.addAll(articlesOf(t, user));
            }
        }
        return list;
    }

    /** What the users the user follows did: started topics, replied, joined groups. */
    private List<Map<String, Object>> friendNews(String user) {
        Set<String> friends = follows(user).keySet();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : forum.topics().values()) {
            if (friends.contains(t.get("createdUserId"))) {
                int event = num(t, "type") == 1 ? 2 : groups.containsKey(t.get("groupId")) ? 3 : 1;
                list.add(news(event, (String) t.get("createdUserId"), t, null, num(t, "createdTime")));
            }
        }
        for (Map<String, Object> a : forum.articles().values()) {
            Map<String, Object> t = a.get("topicId") == null ? null : forum.topics().get(a.get("topicId"));
            if (t != null && friends.contains(a.get("createdUserId"))) {
                int event = num(t, "type") == 1 ? 5 : groups.containsKey(t.get("groupId")) ? 6 : 4;
                Map<String, Object> n = news(event, (String) a.get("createdUserId"), t, null, num(a, "createdTime"));
                n.put("articleContent", a.get("content"));
                list.add(n);
            }
        }
        for (Map<String, Object> g : groups.values()) {
            for (Map.Entry<String, Long> m : members((String) g.get("groupId")).entrySet()) {
                if (friends.contains(m.getKey()) && !m.getKey().equals(g.get("createdUserId"))) {
                    list.add(news(7, m.getKey(), null, g, m.getValue()));
                }
            }
        }
        return list;
    }

    private Map<String, Object> news(int event, String friend, Map<String, Object> t, Map<String, Object> g, long time) {
        Map<String, Object> n = new LinkedHashMap<>();
        if (g == null && t != null) {
            g = groups.get(t.get("groupId"));
        }
        if (t != null) {
            n.putAll(forum.authorOf((String) t.get("createdUserId")));
            n.put("topic", topicView(t));
            n.put("topicId", t.get("topicId"));
            n.put("topicTitle", t.get("title"));
            n.put("topicDesc", t.get("description"));
            n.put("topicReply", t.get("reply"));
            n.put("topicView", t.get("view"));
        }
        if (g != null) {
            n.put("group", g);
            n.put("groupId", g.get("groupId"));
            n.put("groupName", g.get("name"));
            n.put("groupDesc", g.get("description"));
            n.put("groupImg", g.get("img"));
        }
        n.put("event", event);
        n.put("nickname", nickname(friend));
        n.put("time", time);
        return n;
    }
}
