// Local server that replaces the app's servers: recitation uploads, recitation lists, reciters and background music.
package stubserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the recitation area, on forum.example and bbs.example (paths under /api/audio/ and
 * /api/reciterecom/). A recitation is an article of {@link ForumTopicsEndpoints} (so praise, comments
 * and article/delete.do work on it) that carries "audio" and "recitePoemId" (not "poemId", so the
 * poem's text-article lists leave it out); its MP3 bytes are kept here.
 * <ul>
 * <li>audio/upload.do (session; multipart file "audio", poemId, content, recom, duration): stores
 * the recording and answers the new article.</li>
 * <li>audio/list.do (poemId, sort 1 most praised / otherwise newest first), audio/pubList.do (own,
 * session), audio/userPubList.do (fuid), audio/poemAllAudioList.do (every recitation, most praised
 * first); all paged by pageNo/pageSize, praiseStatus for the user or the uuid.</li>
 * <li>audio/play.do (articleId): one more play ("view"). audio/file.do (id): the MP3.</li>
 * <li>reciterecom/list.do (pageSize): the users with the most recitations.</li>
 * <li>audio/musicList.do: background music types; every piece is the short MP3 shipped with the
 * server (stubs/audio/voice.mp3, or the file named by kkpoem.voicefile), at audio.example/music/.</li>
 * </ul>
 */
final class RecitationEndpoints implements Endpoints {
    private static final String[] HOSTS = {"forum.example", "bbs.example"};
    private static final String[][] MUSIC = {{"古风", "高山流水", "平沙落雁"}, {"钢琴", "静夜", "月光"}};

    private ForumTopicsEndpoints forum;
    private Map<String, byte[]> files;
    private int lastId;

    @Override
    public void register(StubServer server) {
        forum = server.part(ForumTopicsEndpoints.class);
        files = new HashMap<>();
        lastId = 500000;
        for (String host : HOSTS) {
            String api = host + "/api/";
            server.onAuth(api + "audio/upload.do", req -> {
                Req.Upload audio = req.files.get("audio");
                int poemId = req.intParam("poemId", 0);
                if (audio == null || audio.bytes.length == 0 || poemId <= 0) {
                    throw new StubServer.Fail(-400, "录音文件有误");
                }
                String id = String.valueOf(++lastId);
                files.put(id, audio.bytes);
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("articleId", id);
                a.put("createdUserId", req.requireUser());
                a.put("content", req.param("content", "").trim());
                a.put("createdTime", System.currentTimeMillis());
                a.put("view", 0);
                a.put("recitePoemId", poemId);
                a.put("recom", req.intParam("recom", 0));
                a.put("duration", req.intParam("duration", 0));
                a.put("audio", "http://" + host + "/api/audio/file.do?id=" + id);
                forum.articles().put(id, a);
                return view(req, a);
            });
            server.on(api + "audio/list.do", req -> {
                long poemId = req.intParam("poemId", 0);
                return page(req, recitations(req.intParam("sort", 2) == 1, a -> num(a, "recitePoemId") == poemId));
            });
            server.onAuth(api + "audio/pubList.do", req -> {
                String user = req.requireUser();
                return page(req, recitations(false, a -> user.equals(a.get("createdUserId"))));
            });
            server.on(api + "audio/userPubList.do", req -> {
                String user = req.param("fuid", "");
                return page(req, recitations(false, a -> user.equals(a.get("createdUserId"))));
            });
            server.on(api + "audio/poemAllAudioList.do", req -> page(req, recitations(true, a -> true)));
            server.on(api + "audio/play.do", req -> {
                Map<String, Object> a = forum.articles().get(req.param("articleId", ""));
                if (a == null || !a.containsKey("recitePoemId")) {
                    throw new StubServer.Fail(-552, "内容已删除");
                }
                a.put("view", num(a, "view") + 1);
                return null;
            });
            server.on(api + "audio/file.do", req -> {
                byte[] bytes = files.get(req.param("id", ""));
                if (bytes == null || !forum.articles().containsKey(req.param("id", ""))) {
                    return Reply.text("no audio", "text/plain").httpStatus(404);
                }
                return Reply.bytes(bytes, "audio/mpeg");
            });
            server.on(api + "reciterecom/list.do", req -> {
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (Map<String, Object> a : recitations(false, a -> true)) {
                    counts.merge((String) a.get("createdUserId"), 1, Integer::sum);
                }
                List<String> users = new ArrayList<>(counts.keySet());
                users.sort(Comparator.comparing((String u) -> counts.get(u)).reversed());
                List<Map<String, Object>> out = new ArrayList<>();
                for (String u : users.subList(0, Math.min(users.size(), Math.max(1, req.intParam("pageSize", 6))))) {
                    Map<String, Object> author = forum.authorOf(u);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("userId", u);
                    m.put("nickname", author.get("createdNickname"));
                    m.put("portrait", author.get("createdPortrait"));
                    m.put("sportrait", author.get("createdSportrait"));
                    out.add(m);
                }
                return out;
            });
            server.on(api + "audio/musicList.do", req -> {
                List<Map<String, Object>> types = new ArrayList<>();
                int n = 0;
                for (String[] type : MUSIC) {
                    List<Map<String, Object>> musics = new ArrayList<>();
                    for (int i = 1; i < type.length; i++) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("name", type[i]);
                        m.put("audioUrl", "http://audio.example/music/" + (++n) + ".mp3");
                        musics.add(m);
                    }
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("name", type[0]);
                    t.put("musics", musics);
                    types.add(t);
                }
                return java.util.Collections.singletonMap("types", types);
            });
        }
        for (int n = 1; n <= 4; n++) {
            server.on("audio.example/music/" + n + ".mp3", req -> Reply.bytes(Files.readAllBytes(
                    Paths.get(System.getProperty("kkpoem.voicefile", "stubs/audio/voice.mp3"))), "audio/mpeg"));
        }
    }

    private interface Filter {
        boolean accept(Map<String, Object> recitation);
    }

    /** Recitations passing filter, newest first, or most praised (then newest) first. */
    private List<Map<String, Object>> recitations(boolean byPraise, Filter filter) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : forum.articles().values()) {
            if (a.containsKey("recitePoemId") && filter.accept(a)) {
                list.add(a);
            }
        }
        Comparator<Map<String, Object>> newest = Comparator.comparingLong((Map<String, Object> a) -> num(a, "createdTime")).reversed();
        list.sort(byPraise ? Comparator.comparingInt((Map<String, Object> a) -> praisers(a).size()).reversed().thenComparing(newest) : newest);
        return list;
    }

    private Object page(Req req, List<Map<String, Object>> list) {
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = Math.max(0, (req.intParam("pageNo", 1) - 1) * size);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            out.add(view(req, list.get(i)));
        }
        return out;
    }

    private Map<String, Long> praisers(Map<String, Object> a) {
        return forum.praises().getOrDefault(a.get("articleId"), new HashMap<>());
    }

    private Map<String, Object> view(Req req, Map<String, Object> a) {
        Map<String, Object> v = new LinkedHashMap<>(a);
        v.putAll(forum.authorOf((String) a.get("createdUserId")));
        v.put("poemId", a.get("recitePoemId"));
        v.put("topicType", 4);
        int comments = 0;
        for (Map<String, Object> c : forum.comments().values()) {
            if (a.get("articleId").equals(c.get("articleId"))) {
                comments++;
            }
        }
        v.put("comment", comments);
        Map<String, Long> praisers = praisers(a);
        v.put("praise", praisers.size());
        String user = req.userId();
        v.put("praiseStatus", user != null && praisers.containsKey(user)
                || !req.param("uuid", "").isEmpty() && praisers.containsKey("uuid:" + req.param("uuid", "")) ? 1 : 0);
        return v;
    }

    private static long num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }
}
