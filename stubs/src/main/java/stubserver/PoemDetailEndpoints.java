// Local server that replaces the app's servers: poem text and search (poems.example) and the favourites cloud sync (sync.example).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the poem-detail-search area.
 * <ul>
 * <li>poems.example/api/poem/yuanwen.do (id, md5 = md5(id + salt)): a poem's text, {mingcheng,
 * zuozhe, chaodai, zhaiyao, yuanwen}.</li>
 * <li>poems.example/api/poem/query.do (s, type 1 title, 2 author, 3 text, 4 any, sign): the
 * matching poems, {data: [{id, mingcheng, zuozhe, voice, zhaiyao}]}, title hits first.</li>
 * <li>sync.example/sync/merge (user, records = JSON array of {parent, id, meta, raw, status,
 * mtime}): merges the device's records into the user's cloud copy, the newest mtime of each
 * record winning, and answers {status: 200, records: the whole copy}.</li>
 * </ul>
 */
final class PoemDetailEndpoints implements Endpoints {

    /** user id -> "parent/id" -> record */
    private final Map<String, Map<String, JsonObject>> syncStore = new HashMap<>();

    private static final String SIGN_SALT = "YOUR_SIGN_SALT";

    @Override
    public void register(StubServer server) {
        server.on("poems.example/api/poem/yuanwen.do", req -> {
            int id = req.intParam("id", 0);
            if (!md5(id + SIGN_SALT).equals(req.param("md5", ""))) {
                throw new StubServer.Fail(-1, "sign error");
            }
            Object[] poem = PoemSqlData.byId("poem", id);
            if (poem == null) {
                throw new StubServer.Fail(-2, "no such poem");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mingcheng", poem[1]);
            data.put("zuozhe", poem[2]);
            data.put("chaodai", poem[3]);
            data.put("zhaiyao", poem[5]);
            data.put("yuanwen", poem[6]);
            return data;
        });
        server.on("poems.example/api/poem/query.do", req -> {
            String s = req.param("s", "").trim();
            int type = req.intParam("type", 4);
            List<Map<String, Object>> hits = new ArrayList<>();
            for (int pass = 0; pass < 2 && !s.isEmpty(); pass++) {
                for (Object[] poem : PoemSqlData.rows("poem")) {
                    boolean title = (type == 1 || type == 4) && ((String) poem[1]).contains(s);
                    boolean other = (type == 2 || type == 4) && ((String) poem[2]).contains(s)
                            || (type == 3 || type == 4) && ((String) poem[6]).contains(s);
                    if (pass == 0 ? title : !title && other) {
                        Map<String, Object> hit = new LinkedHashMap<>();
                        hit.put("id", poem[0]);
                        hit.put("mingcheng", poem[1]);
                        hit.put("zuozhe", poem[2]);
                        hit.put("voice", poem[7]);
                        hit.put("zhaiyao", poem[5]);
                        hits.add(hit);
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", hits);
            return data;
        });
        server.on("sync.example/sync/merge", req -> {
            String user = req.param("user", "");
            if (user.isEmpty()) {
                throw new StubServer.Fail(-1, "no user");
            }
            Map<String, JsonObject> copy = syncStore.computeIfAbsent(user, u -> new LinkedHashMap<>());
            JsonArray records = JsonParser.parseString(req.param("records", "[]")).getAsJsonArray();
            for (JsonElement e : records) {
                JsonObject r = e.getAsJsonObject();
                String key = r.get("parent").getAsString() + "/" + r.get("id").getAsString();
                JsonObject old = copy.get(key);
                if (old == null || r.get("mtime").getAsLong() >= old.get("mtime").getAsLong()) {
                    copy.put(key, r);
                }
            }
            return Reply.envelope(200, "ok", null).with("records", new ArrayList<>(copy.values()));
        });
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
