// Local server that replaces the app's servers: the PK quiz game (HTTP calls and its WebSocket), a plain stand-in of the game's server.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Endpoints of the pk-game area (paths under /api/poempk/, any host), and the game's WebSocket
 * ({@link PkSocketServer}, address from api/poempk/gateway {url}). Frames are {act, data}; the
 * client logs in with act 1001 {token: its session cookie} (a failed login gets 2003 {iRetCode 1})
 * and sends 1002 heartbeats.
 * <ul>
 * <li>Games home: online/num.do {online: players on the game server}, poster/list.do (type; 2 =
 * lesson posters) {ads[{img, link, minappId, minappPath, targetType}]}, poster/image.do.</li>
 * <li>One to one: startPk queues the player; another queued player, or after a moment a stand-in
 * player, becomes the opponent: 2005 {usera, userb, roomId, timeout} to each; confirmPk (roomId)
 * from all gives 2001 {roomId, duration (s per subject), usera, userb, subjects}, a missing
 * confirmation 2006 {reason 1 to those who confirmed, 2 to the others}. reportAnswerResult
 * (subjectId, seq, pass, duration) scores 10 per right answer and gives 2004 {seq} to the
 * opponent; when both are done each gets 2002 {usera, userb, result (1 win, 2 tie, 3 lose for the
 * receiver), scorea, scoreb, tips}. exitPk leaves the queue or the room; getRoomInfo (roomId):
 * {status 1 confirming, 2 racing, 3 ended, 4 left}.</li>
 * <li>Groups: groupConfig {teacoin, free}; createGroup {groupId} (free count first, then tea
 * coins); groupList {groups}; joinGroup, groupDetail {group}, groupReady, groupQuit (groupId);
 * members hear 2013 {uid, nickname, avatar, status 0 / 1 ready / 2 left, win}, a leader's quit
 * 2010 {groupId, reason 1}. groupStart (leader) gives 2009 {status 1} to the members, then a rival
 * group (another started group, or a stand-in) 2009 {status 2, timeout}; groupConfirm (leader)
 * 2007 {groupa, groupb, roomId, duration, subjects}. groupAnswer (groupId, roomId, subjectId,
 * answer, seq, pass, duration) from the leader: 2012 {leader 1, content, pass} to its members,
 * 2011 {seq} to the rival group; groupDanmaku (groupId, text): 2012 {leader 0} to the group;
 * both groups done: 2008 {groupa, groupb, result, scorea, scoreb, tips}. groupQuitRoom (groupId)
 * leaves the race.</li>
 * </ul>
 * Subjects are couplets of the app's poem data: the first half shown, the second hidden, with
 * option characters (the hidden ones among others, 12 or 18 in all).
 */
public final class PkEndpoints implements Endpoints {
    private static final Gson GSON = new Gson();
    private static final Pattern HALF = Pattern.compile("^[\\u4e00-\\u9fa5]{4,9}$");
    private static final String[] BOT_NAMES = {"李白粉丝", "杜工部", "东坡居士", "易安", "稼轩", "放翁", "摩诘", "乐天"};
    private static final int CONFIRM_TIMEOUT = 10;
    private static final int FREE_GROUPS = 1;
    private static final float GROUP_COST = 5.0f;

    private final Random random = new Random();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "pk-game");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, PkSocketServer.Conn> sockets = new HashMap<>();  // user -> connection
    private final List<String> waiting = new ArrayList<>();                     // queued one-to-one players
    private final Map<Integer, Room> rooms = new HashMap<>();
    private final Map<String, Room> roomOf = new HashMap<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private final Map<String, Integer> wins = new HashMap<>();
    private final Map<String, Integer> groupsCreated = new HashMap<>();
    private final List<Group> matchingGroups = new ArrayList<>();
    private StubServer server;
    private PkSocketServer socketServer;
    private int lastId = 100;
    /** Subjects per match and seconds per subject. */
    int subjectCount = 5;
    int duration = 20;

    /** A player of a room: a user or a stand-in (bot). */
    private static final class Player {
        String uid;
        String nickname;
        String avatar;
        boolean bot;
        boolean confirmed;
        int done;
        int score;
    }

    /** A one-to-one room, or the race of two groups (sides = the two leaders). */
    private static final class Room {
        int id;
        int status = 1;
        final List<Player> sides = new ArrayList<>();
        final List<Group> groups = new ArrayList<>();
        List<Map<String, Object>> subjects;
    }

    private static final class Group {
        int id;
        int status;            // 0 open, 1 matching, 2 confirming, 3 racing, 6 finished
        Player leader;
        final Map<String, Player> members = new LinkedHashMap<>();  // uid -> member (score field: ready 1)
        final Map<String, Integer> memberStatus = new LinkedHashMap<>();
        Room room;
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        try {
            socketServer = new PkSocketServer(new PkSocketServer.Listener() {
                @Override
                public void onText(PkSocketServer.Conn conn, String text) {
                    synchronized (server) {
                        frame(conn, text);
                    }
                }

                @Override
                public void onClose(PkSocketServer.Conn conn) {
                    synchronized (server) {
                        if (conn.user != null && sockets.get(conn.user) == conn) {
                            sockets.remove(conn.user);
                        }
                    }
                }
            });
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.closeOnStop(socketServer::stop);
        server.on("/api/poempk/gateway", req -> map("url", "ws://" + req.headers.getOrDefault("host", "127.0.0.1")
                .replaceFirst(":\\d+$", "") + ":" + socketServer.port() + "/pk"));

        // games home: players on the game server now, the lesson posters (type 2) and their pictures
        server.on("/api/online/num.do", req -> map("online", sockets.size()));
        server.on("/api/poster/list.do", req -> {
            List<Object> ads = new ArrayList<>();
            if (req.intParam("type", 0) == 2) {
                Map<String, Object> poster = map("img", "http://pk.example/api/poster/image.do?id=1");
                poster.put("link", "https://share.example/poem/lesson/index.html");
                poster.put("minappId", "");
                poster.put("minappPath", "");
                poster.put("targetType", 1);
                ads.add(poster);
            }
            return map("ads", ads);
        });
        server.on("/api/poster/image.do", req -> {
            BufferedImage image = new BufferedImage(600, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setPaint(new GradientPaint(0, 0, new Color(0xce, 0xad, 0x53), 600, 200, new Color(0x8b, 0x5a, 0x2b)));
            g.fillRect(0, 0, 600, 200);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return Reply.bytes(png.toByteArray(), "image/png");
        });

        // one to one
        server.onAuth("/api/poempk/startPk", req -> {
            String user = req.userId();
            leave(user);
            waiting.add(user);
            match(user);
            return null;
        });
        server.onAuth("/api/poempk/exitPk", req -> {
            leave(req.userId());
            return null;
        });
        server.onAuth("/api/poempk/confirmPk", req -> {
            Room room = roomOf.get(req.userId());
            if (room == null || room.id != req.intParam("roomId", 0) || room.status != 1) {
                throw new StubServer.Fail(-1, "房间已解散");
            }
            side(room, req.userId()).confirmed = true;
            startIfConfirmed(room);
            return null;
        });
        server.onAuth("/api/poempk/reportAnswerResult", req -> {
            Room room = roomOf.get(req.userId());
            if (room == null || room.status != 2) {
                throw new StubServer.Fail(-1, "比赛已结束");
            }
            answered(room, side(room, req.userId()), req.intParam("seq", 0), req.intParam("pass", 0) == 1, null);
            return null;
        });
        server.on("/api/poempk/getRoomInfo", req -> {
            Room room = rooms.get(req.intParam("roomId", 0));
            if (room == null) {
                throw new StubServer.Fail(-1, "房间不存在");
            }
            return map("status", room.status);
        });

        // groups
        server.onAuth("/api/poempk/groupConfig", req -> {
            Map<String, Object> config = map("teacoin", GROUP_COST);
            config.put("free", Math.max(0, FREE_GROUPS - groupsCreated.getOrDefault(req.userId(), 0)));
            return config;
        });
        server.onAuth("/api/poempk/createGroup", req -> {
            String user = req.userId();
            if (groupsCreated.getOrDefault(user, 0) >= FREE_GROUPS
                    && !MemberShopEndpoints.spendTeaCoins(server, user, (int) GROUP_COST)) {
                throw new StubServer.Fail(-2, "茶币余额不足");
            }
            groupsCreated.merge(user, 1, Integer::sum);
            Group group = new Group();
            group.id = ++lastId;
            group.leader = player(user);
            groups.put(group.id, group);
            return map("groupId", group.id);
        });
        server.onAuth("/api/poempk/groupList", req -> {
            List<Object> list = new ArrayList<>();
            for (Group g : groups.values()) {
                if (g.status == 0 && !g.leader.bot) {
                    list.add(groupBean(g));
                }
            }
            return map("groups", list);
        });
        server.onAuth("/api/poempk/joinGroup", req -> {
            Group group = group(req);
            String user = req.userId();
            if (group.status != 0) {
                throw new StubServer.Fail(-1, "团队已开始比赛");
            }
            if (!group.members.containsKey(user) && !group.leader.uid.equals(user)) {
                group.members.put(user, player(user));
                group.memberStatus.put(user, 0);
                memberChanged(group, user, 0);
            }
            return null;
        });
        server.onAuth("/api/poempk/groupDetail", req -> map("group", groupBean(group(req))));
        server.onAuth("/api/poempk/groupReady", req -> {
            Group group = group(req);
            if (!group.members.containsKey(req.userId())) {
                throw new StubServer.Fail(-1, "你不在这个团队中");
            }
            group.memberStatus.put(req.userId(), 1);
            memberChanged(group, req.userId(), 1);
            return null;
        });
        server.onAuth("/api/poempk/groupQuit", req -> {
            quitGroup(group(req), req.userId());
            return null;
        });
        server.onAuth("/api/poempk/groupStart", req -> {
            Group group = group(req);
            if (!group.leader.uid.equals(req.userId()) || group.status != 0) {
                throw new StubServer.Fail(-1, "只有队长可以开始比赛");
            }
            group.status = 1;
            Map<String, Object> status = map("groupId", group.id);
            status.put("status", 1);
            // ready members follow the leader into matching; the others leave the group
            for (String uid : new ArrayList<>(group.members.keySet())) {
                send(uid, 2009, status);
                if (group.memberStatus.get(uid) != 1) {
                    group.members.remove(uid);
                    group.memberStatus.remove(uid);
                }
            }
            matchGroup(group);
            return null;
        });
        server.onAuth("/api/poempk/groupConfirm", req -> {
            Group group = group(req);
            if (group.status != 2 || group.room == null) {
                throw new StubServer.Fail(-1, "对手已解散");
            }
            group.leader.confirmed = true;
            startIfConfirmed(group.room);
            return null;
        });
        server.onAuth("/api/poempk/groupAnswer", req -> {
            Group group = group(req);
            if (group.room == null || group.room.status != 2 || !group.leader.uid.equals(req.userId())) {
                throw new StubServer.Fail(-1, "比赛已结束");
            }
            answered(group.room, group.leader, req.intParam("seq", 0), req.intParam("pass", 0) == 1, req.param("answer", ""));
            return null;
        });
        server.onAuth("/api/poempk/groupDanmaku", req -> {
            Group group = group(req);
            Map<String, Object> mate = mate(group, player(req.userId()), req.param("text", ""), 0, 0);
            for (String uid : members(group)) {
                send(uid, 2012, mate);
            }
            return null;
        });
        server.onAuth("/api/poempk/groupQuitRoom", req -> {
            Group group = group(req);
            String user = req.userId();
            if (group.leader.uid.equals(user) && group.room != null && group.room.status == 2) {
                group.room.status = 4;
                Group rival = rival(group.room, group);
                endRace(group.room, rival.leader);
            } else {
                quitGroup(group, user);
            }
            return null;
        });
    }

    // ---- WebSocket

    private void frame(PkSocketServer.Conn conn, String text) {
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        if (frame.get("act").getAsInt() != 1001) {
            return;
        }
        String token = frame.getAsJsonObject("data").has("token") ? frame.getAsJsonObject("data").get("token").getAsString() : "";
        String user = server.userOf(token.contains("=") ? token : StubServer.SESSION_COOKIE + "=" + token);
        if (user == null) {
            Map<String, Object> fail = map("iRetCode", 1);
            fail.put("sMsg", "未登录");
            conn.send(GSON.toJson(frameOf(2003, fail)));
            return;
        }
        conn.user = user;
        sockets.put(user, conn);
        if (waiting.contains(user)) {
            match(user);
        }
    }

    private void send(String user, int act, Object data) {
        PkSocketServer.Conn conn = sockets.get(user);
        if (conn != null) {
            conn.send(GSON.toJson(frameOf(act, data)));
        }
    }

    private static Map<String, Object> frameOf(int act, Object data) {
        Map<String, Object> frame = map("act", act);
        frame.put("data", data);
        return frame;
    }

    // ---- one to one

    private void match(String user) {
        if (!sockets.containsKey(user) || !waiting.contains(user)) {
            return;
        }
        for (String other : waiting) {
            if (!other.equals(user) && sockets.containsKey(other)) {
                waiting.remove(user);
                waiting.remove(other);
                openRoom(player(other), player(user));
                return;
            }
        }
        later(2000, () -> {
            if (waiting.remove(user)) {
                openRoom(player(user), bot());
            }
        });
    }

    private void openRoom(Player a, Player b) {
        Room room = new Room();
        room.id = ++lastId;
        room.sides.add(a);
        room.sides.add(b);
        rooms.put(room.id, room);
        for (Player p : room.sides) {
            p.confirmed = p.bot;
            if (!p.bot) {
                roomOf.put(p.uid, room);
                Map<String, Object> confirm = map("usera", playerBean(a));
                confirm.put("userb", playerBean(b));
                confirm.put("roomId", room.id);
                confirm.put("timeout", CONFIRM_TIMEOUT);
                send(p.uid, 2005, confirm);
            }
        }
        later(CONFIRM_TIMEOUT * 1000L, () -> {
            if (room.status == 1 && rooms.containsKey(room.id)) {
                disband(room);
            }
        });
    }

    /** Ends a room whose players did not all confirm. */
    private void disband(Room room) {
        room.status = 4;
        for (Player p : room.sides) {
            if (!p.bot && roomOf.get(p.uid) == room) {
                roomOf.remove(p.uid);
                Map<String, Object> msg = map("reason", p.confirmed ? 1 : 2);
                msg.put("roomId", room.id);
                send(p.uid, 2006, msg);
            }
        }
    }

    private void leave(String user) {
        waiting.remove(user);
        Room room = roomOf.remove(user);
        if (room != null) {
            if (room.status == 1) {
                disband(room);
            } else if (room.status == 2) {
                room.status = 4;
                for (Player p : room.sides) {
                    if (!p.uid.equals(user)) {
                        endRace(room, p);
                    }
                }
            }
        }
    }

    private Player side(Room room, String user) {
        for (Player p : room.sides) {
            if (p.uid.equals(user)) {
                return p;
            }
        }
        throw new StubServer.Fail(-1, "你不在这个房间中");
    }

    // ---- both kinds of race

    private void startIfConfirmed(Room room) {
        for (Player p : room.sides) {
            if (!p.confirmed) {
                return;
            }
        }
        room.status = 2;
        room.subjects = subjects();
        Map<String, Object> start = map("roomId", room.id);
        start.put("duration", duration);
        start.put("subjects", room.subjects);
        if (room.groups.isEmpty()) {
            start.put("usera", playerBean(room.sides.get(0)));
            start.put("userb", playerBean(room.sides.get(1)));
        } else {
            start.put("groupa", groupBean(room.groups.get(0)));
            start.put("groupb", groupBean(room.groups.get(1)));
        }
        for (Player p : room.sides) {
            if (room.groups.isEmpty()) {
                send(p.uid, 2001, start);
            }
        }
        for (Group g : room.groups) {
            g.status = 3;
            for (String uid : members(g)) {
                send(uid, 2007, start);
            }
        }
        for (Player p : room.sides) {
            if (p.bot) {
                for (int seq = 1; seq <= room.subjects.size(); seq++) {
                    final int s = seq;
                    // the players see a 5 s countdown first, then answer one subject per period
                    long at = 5000 + (seq - 1) * (duration + 1) * 1000L + (long) (duration * 1000L * (0.3 + 0.6 * random.nextDouble()));
                    later(at, () -> {
                        if (room.status == 2) {
                            answered(room, p, s, random.nextInt(10) < 6, null);
                        }
                    });
                }
            }
        }
    }

    private void answered(Room room, Player side, int seq, boolean pass, String answer) {
        if (seq <= side.done) {
            return;
        }
        side.done = seq;
        side.score += pass ? 10 : 0;
        Map<String, Object> progress = map("seq", seq);
        if (room.groups.isEmpty()) {
            for (Player p : room.sides) {
                if (p != side) {
                    send(p.uid, 2004, progress);
                }
            }
        } else {
            Group own = room.groups.get(room.sides.indexOf(side));
            Map<String, Object> mate = mate(own, side, answer == null ? room.subjects.get(seq - 1).get("hideLine").toString() : answer, 1, pass ? 1 : 0);
            for (String uid : own.members.keySet()) {
                send(uid, 2012, mate);
            }
            for (String uid : members(rival(room, own))) {
                send(uid, 2011, progress);
            }
        }
        for (Player p : room.sides) {
            if (p.done < room.subjects.size()) {
                return;
            }
        }
        room.status = 3;
        endRace(room, null);
    }

    /** Sends the end of a race to every user of it; a forfeit names the winner. */
    private void endRace(Room room, Player winner) {
        Player a = room.sides.get(0);
        Player b = room.sides.get(1);
        for (int i = 0; i < 2; i++) {
            Player me = room.sides.get(i);
            Player other = room.sides.get(1 - i);
            int result = winner != null ? (winner == me ? 1 : 3) : me.score > other.score ? 1 : me.score == other.score ? 2 : 3;
            Map<String, Object> end = map("result", result);
            end.put("scorea", a.score);
            end.put("scoreb", b.score);
            end.put("tips", result == 1 ? "恭喜获胜！" : result == 2 ? "旗鼓相当，再来一局！" : "再接再厉！");
            if (result == 1) {
                if (room.groups.isEmpty()) {
                    wins.merge(me.uid, 1, Integer::sum);
                } else {
                    for (String uid : members(room.groups.get(i))) {
                        wins.merge(uid, 1, Integer::sum);
                    }
                }
            }
            if (room.groups.isEmpty()) {
                end.put("usera", playerBean(a));
                end.put("userb", playerBean(b));
                if (!me.bot && roomOf.get(me.uid) == room) {
                    roomOf.remove(me.uid);
                    send(me.uid, 2002, end);
                }
            } else {
                end.put("groupa", groupBean(room.groups.get(0)));
                end.put("groupb", groupBean(room.groups.get(1)));
                Group g = room.groups.get(i);
                g.status = 6;
                for (String uid : members(g)) {
                    send(uid, 2008, end);
                }
            }
        }
    }

    // ---- groups

    private Group group(Req req) {
        Group group = groups.get(req.intParam("groupId", 0));
        if (group == null) {
            throw new StubServer.Fail(-1, "团队已解散");
        }
        return group;
    }

    /** The leader and the members' uids. */
    private static List<String> members(Group group) {
        List<String> all = new ArrayList<>();
        all.add(group.leader.uid);
        all.addAll(group.members.keySet());
        return all;
    }

    private void memberChanged(Group group, String uid, int status) {
        Player p = player(uid);
        Map<String, Object> msg = map("uid", uid);
        msg.put("nickname", p.nickname);
        msg.put("avatar", p.avatar);
        msg.put("status", status);
        msg.put("win", wins.getOrDefault(uid, 0));
        for (String other : members(group)) {
            send(other, 2013, msg);
        }
    }

    private void quitGroup(Group group, String user) {
        if (group.leader.uid.equals(user)) {
            groups.remove(group.id);
            matchingGroups.remove(group);
            Map<String, Object> msg = map("groupId", group.id);
            msg.put("reason", 1);
            for (String uid : group.members.keySet()) {
                send(uid, 2010, msg);
            }
            if (group.room != null && group.room.status < 3) {
                group.room.status = 4;
                Group rival = rival(group.room, group);
                rival.room = null;
                rival.status = 1;
                Map<String, Object> rivalGone = map("groupId", rival.id);
                rivalGone.put("reason", 2);
                for (String uid : members(rival)) {
                    send(uid, 2010, rivalGone);
                }
            }
        } else if (group.members.containsKey(user)) {
            memberChanged(group, user, 2);
            group.members.remove(user);
            group.memberStatus.remove(user);
        }
    }

    /** After a moment (so that every screen of the group follows it into matching), pairs the group with another started group, else a stand-in group. */
    private void matchGroup(Group group) {
        matchingGroups.add(group);
        later(2000, () -> {
            if (group.status != 1 || !matchingGroups.remove(group) || !groups.containsKey(group.id)) {
                return;
            }
            for (Group other : matchingGroups) {
                if (other.status == 1) {
                    matchingGroups.remove(other);
                    pairGroups(other, group);
                    return;
                }
            }
            Group bots = new Group();
            bots.id = ++lastId;
            bots.leader = bot();
            for (int i = 0; i < 2; i++) {
                Player member = bot();
                bots.members.put(member.uid, member);
                bots.memberStatus.put(member.uid, 1);
            }
            pairGroups(group, bots);
        });
    }

    private void pairGroups(Group a, Group b) {
        Room room = new Room();
        room.id = ++lastId;
        rooms.put(room.id, room);
        for (Group g : new Group[]{a, b}) {
            g.status = 2;
            g.room = room;
            g.leader.confirmed = g.leader.bot;
            g.leader.done = 0;
            g.leader.score = 0;
            room.groups.add(g);
            room.sides.add(g.leader);
            Map<String, Object> status = map("groupId", g.id);
            status.put("status", 2);
            status.put("timeout", CONFIRM_TIMEOUT);
            for (String uid : members(g)) {
                send(uid, 2009, status);
            }
        }
        later(CONFIRM_TIMEOUT * 1000L, () -> {
            if (room.status == 1) {
                room.status = 4;
                for (Group g : room.groups) {
                    Map<String, Object> msg = map("groupId", g.id);
                    msg.put("reason", g.leader.confirmed ? 2 : 1);
                    for (String uid : members(g)) {
                        send(uid, 2010, msg);
                    }
                    groups.remove(g.id);
                }
            }
        });
    }

    private static Group rival(Room room, Group own) {
        return room.groups.get(0) == own ? room.groups.get(1) : room.groups.get(0);
    }

    private Map<String, Object> mate(Group group, Player from, String content, int leader, int pass) {
        Map<String, Object> mate = map("uid", from.uid);
        mate.put("nickname", from.nickname);
        mate.put("avatar", from.avatar);
        mate.put("content", content);
        mate.put("groupId", group.id);
        mate.put("leader", leader);
        mate.put("pass", pass);
        return mate;
    }

    private Map<String, Object> groupBean(Group g) {
        Map<String, Object> bean = map("groupId", g.id);
        bean.put("status", g.status);
        bean.put("leaderUid", g.leader.uid);
        bean.put("leaderNick", g.leader.nickname);
        bean.put("leaderAvatar", g.leader.avatar);
        bean.put("leaderWin", wins.getOrDefault(g.leader.uid, 0));
        List<Object> members = new ArrayList<>();
        for (Player p : g.members.values()) {
            Map<String, Object> m = map("uid", p.uid);
            m.put("nick", p.nickname);
            m.put("avatar", p.avatar);
            m.put("status", g.memberStatus.getOrDefault(p.uid, 0));
            m.put("win", wins.getOrDefault(p.uid, 0));
            members.add(m);
        }
        bean.put("members", members);
        return bean;
    }

    // ---- players and subjects

    private Player player(String uid) {
        Player p = new Player();
        p.uid = uid;
        Map<String, Object> profile = server.users.get(uid);
        p.nickname = profile != null && profile.get("nickname") != null ? profile.get("nickname").toString() : "诗友" + uid;
        p.avatar = profile != null && profile.get("portrait") != null ? profile.get("portrait").toString() : "";
        return p;
    }

    private Player bot() {
        Player p = new Player();
        p.uid = "pkbot" + (++lastId);
        p.nickname = BOT_NAMES[random.nextInt(BOT_NAMES.length)];
        p.avatar = "";
        p.bot = true;
        return p;
    }

    private static Map<String, Object> playerBean(Player p) {
        Map<String, Object> bean = map("uid", p.uid);
        bean.put("nickname", p.nickname);
        bean.put("avatar", p.avatar);
        bean.put("doctor", 0);
        return bean;
    }

    /** Couplets "前半，后半。" of random poems; the second half is hidden. */
    private List<Map<String, Object>> subjects() {
        List<Object[]> poems = PoemSqlData.rows("poem");
        List<Map<String, Object>> subjects = new ArrayList<>();
        StringBuilder pool = new StringBuilder();
        for (int tries = 0; tries < 500 && subjects.size() < subjectCount && !poems.isEmpty(); tries++) {
            Object[] poem = poems.get(random.nextInt(poems.size()));
            String[] sentences = String.valueOf(poem[6]).replaceAll("<[^>]*>|\\s", "").split("[。！？；]");
            String sentence = sentences[random.nextInt(sentences.length)];
            String[] halves = sentence.split("，");
            if (halves.length != 2 || !HALF.matcher(halves[0]).matches() || !HALF.matcher(halves[1]).matches()) {
                continue;
            }
            Map<String, Object> s = map("subjectId", (int) ((Long) poem[0] * 100 + subjects.size()));
            s.put("poemId", poem[0]);
            s.put("mingcheng", poem[1]);
            s.put("zuozhe", poem[2]);
            s.put("showLine", halves[0]);
            s.put("hideLine", halves[1] + "。");
            subjects.add(s);
            pool.append(halves[0]);
        }
        for (Map<String, Object> s : subjects) {
            String hidden = s.get("hideLine").toString().replace("。", "");
            List<Character> options = new ArrayList<>();
            for (char c : hidden.toCharArray()) {
                options.add(c);
            }
            int total = hidden.length() + 4 <= 12 ? 12 : 18;
            while (options.size() < total && pool.length() > 0) {
                char c = pool.charAt(random.nextInt(pool.length()));
                if (hidden.indexOf(c) < 0 && !options.contains(c)) {
                    options.add(c);
                }
            }
            Collections.shuffle(options, random);
            StringBuilder word = new StringBuilder();
            for (char c : options) {
                word.append(c);
            }
            s.put("optionWord", word.toString());
        }
        return subjects;
    }

    private void later(long millis, Runnable task) {
        timer.schedule(() -> {
            synchronized (server) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, millis, TimeUnit.MILLISECONDS);
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
