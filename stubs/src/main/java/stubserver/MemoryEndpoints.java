// Local server that replaces the app's servers: memorisation plans and the rhyme dictionaries.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Endpoints of the memory-rhyme area.
 * <ul>
 * <li>api/memory/setList (pageNo, pageSize), api/memory/setDetail (setId): the system poem sets,
 * one per textbook volume of the poem data (keben), {poemSets: [{id, name, added, cover,
 * nickname}]} and {poems: [poem]}.</li>
 * <li>Signed in: api/memory/planList, addPlan (setId, 0 = empty; name), planPoems (planId, pageNo,
 * pageSize), addPlanPoems and removePlanPoems (planId, poemIds "[1,2]"), deletePlan (planId), finishPlan (planId,
 * result): the user's plans, kept in memory.</li>
 * <li>api/memory/exam (poemId): the poem's lines, every character a word; about a third of them
 * hidden, each with eight candidate characters (optionWord) among which the right one.</li>
 * <li>api/rhyme/flatCatalog, cilinCatalog, list (flatRhyme = classify, cilinName = rhyme), search
 * (rhyme = 部, distrChar = rhyme) and detail.html (word): from the small rhyme table below.</li>
 * </ul>
 */
final class MemoryEndpoints implements Endpoints {
    private static final String PUNCTUATION = "，。！？；：、,.!?;:“”‘’《》（）() \n\r\t";
    private static final String NICKNAME = "诗词君";

    /** 平水韵: classify, rhyme, characters. */
    private static final String[][] FLAT = {
            {"上平声", "一东", "东同铜桐筒童瞳中衷忠虫终戎崇弓躬宫融雄熊穹穷风枫丰充隆空公功工蒙笼聋洪红鸿虹丛翁通蓬"},
            {"上平声", "二冬", "冬农宗钟龙舂松冲容蓉庸封胸雍浓重从逢缝踪茸峰锋烽慵恭供凶墉镛溶"},
            {"上平声", "三江", "江扛窗邦缸降双庞撞腔幢桩淙豇"},
            {"上平声", "十四寒", "寒韩翰丹单安鞍难餐滩坛檀弹残干肝竿阑栏澜兰看刊丸桓端湍酸团官观冠鸾峦欢宽盘"},
            {"上平声", "十五删", "删关弯湾还环鬟寰班斑颁般蛮颜菅攀顽山艰闲娴悭潺"},
            {"下平声", "一先", "先前千阡笺天坚肩贤弦烟莲怜田年颠牵妍眠渊边编悬泉迁仙鲜钱煎然延毡蝉缠连篇偏绵全宣穿川缘船圆传"},
            {"下平声", "七阳", "阳杨扬香乡光昌堂章张王房芳长塘妆常凉霜藏场央鸯秧狼床方浆梁娘庄黄仓皇装襄湘箱忘芒尝枪郎唐狂强肠康苍荒行棠翔良航"},
            {"上声", "一董", "董动孔总拢桶捅蠓"},
            {"去声", "一送", "送梦凤洞众瓮贡弄冻痛栋仲讽控"},
    };

    /** 词林正韵: 部, 声, the 平水韵 rhymes it joins. */
    private static final String[][] CILIN = {
            {"第一部", "平声", "一东", "二冬"},
            {"第一部", "仄声", "一董", "一送"},
            {"第二部", "平声", "三江", "七阳"},
            {"第七部", "平声", "十四寒", "十五删", "一先"},
    };

    private static final class Plan {
        int id;
        String name;
        int setId;
        int status;
        long createdTime = System.currentTimeMillis();
        final List<Long> poemIds = new ArrayList<>();
    }

    private final Map<String, List<Plan>> plans = new ConcurrentHashMap<>();
    private int nextPlanId = 1;

    @Override
    public void register(StubServer server) {
        server.on("/api/memory/setList", req -> {
            List<Object[]> sets = PoemSqlData.rows("keben");
            int size = Math.max(1, req.intParam("pageSize", 10));
            int from = (Math.max(1, req.intParam("pageNo", 1)) - 1) * size;
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = from; i < Math.min(sets.size(), from + size); i++) {
                Object[] set = sets.get(i);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", set[0]);
                item.put("name", setName(set));
                item.put("added", findPlanOfSet(req.userId(), ((Long) set[0]).intValue()) == null ? 0 : 1);
                item.put("cover", null);
                item.put("nickname", NICKNAME);
                page.add(item);
            }
            return map("poemSets", page);
        });
        server.on("/api/memory/setDetail", req -> map("poems", poems(setPoemIds(req.intParam("setId", 0)))));
        server.onAuth("/api/memory/planList", req -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Plan plan : userPlans(req.userId())) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", plan.id);
                item.put("name", plan.name);
                item.put("status", plan.status);
                item.put("createdTime", plan.createdTime);
                data.add(item);
            }
            return map("plans", data);
        });
        server.onAuth("/api/memory/addPlan", req -> {
            String name = req.param("name", "").trim();
            int setId = req.intParam("setId", 0);
            if (name.isEmpty()) {
                throw new StubServer.Fail(-1, "计划名称不能为空");
            }
            if (setId != 0 && PoemSqlData.byId("keben", setId) == null) {
                throw new StubServer.Fail(-404, "没有这个诗词集");
            }
            if (setId != 0 && findPlanOfSet(req.userId(), setId) != null) {
                throw new StubServer.Fail(-1, "已加入计划");
            }
            Plan plan = new Plan();
            synchronized (this) {
                plan.id = nextPlanId++;
            }
            plan.name = name;
            plan.setId = setId;
            plan.poemIds.addAll(setPoemIds(setId));
            userPlans(req.userId()).add(0, plan);
            return map("planId", plan.id);
        });
        server.onAuth("/api/memory/planPoems", req -> {
            List<Long> ids = plan(req).poemIds;
            int size = Math.max(1, req.intParam("pageSize", 20));
            int from = (Math.max(1, req.intParam("pageNo", 1)) - 1) * size;
            return map("poems", poems(ids.subList(Math.min(from, ids.size()), Math.min(ids.size(), from + size))));
        });
        server.onAuth("/api/memory/addPlanPoems", req -> {
            Plan plan = plan(req);
            for (String id : req.param("poemIds", "").replaceAll("[\\[\\]\\s]", "").split(",")) {
                if (!id.isEmpty() && !plan.poemIds.contains(Long.valueOf(id)) && PoemSqlData.byId("poem", Long.valueOf(id)) != null) {
                    plan.poemIds.add(Long.valueOf(id));
                }
            }
            return null;
        });
        server.onAuth("/api/memory/removePlanPoems", req -> {
            Plan plan = plan(req);
            for (String id : req.param("poemIds", "").replaceAll("[\\[\\]\\s]", "").split(",")) {
                if (!id.isEmpty()) {
                    plan.poemIds.remove(Long.valueOf(id));
                }
            }
            return null;
        });
        server.onAuth("/api/memory/deletePlan", req -> {
            userPlans(req.userId()).remove(plan(req));
            return null;
        });
        server.onAuth("/api/memory/finishPlan", req -> {
            plan(req).status = req.intParam("result", 0) == 1 ? 1 : 0;
            return null;
        });
        server.on("/api/memory/exam", req -> {
            Object[] poem = PoemSqlData.byId("poem", req.longParam("poemId", 0));
            if (poem == null) {
                throw new StubServer.Fail(-404, "没有这首诗");
            }
            return map("lines", exam((Long) poem[0], (String) poem[6]));
        });

        server.on("/api/rhyme/flatCatalog", req -> {
            Map<String, List<String>> byClassify = new LinkedHashMap<>();
            for (String[] group : FLAT) {
                byClassify.computeIfAbsent(group[0], k -> new ArrayList<>()).add(group[1]);
            }
            List<Map<String, Object>> catalogs = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : byClassify.entrySet()) {
                catalogs.add(map("classify", e.getKey(), "rhymes", e.getValue()));
            }
            return map("catalogs", catalogs);
        });
        server.on("/api/rhyme/cilinCatalog", req -> {
            Map<String, List<Map<String, Object>>> byPart = new LinkedHashMap<>();
            for (String[] part : CILIN) {
                List<String> rhymes = new ArrayList<>();
                for (int i = 2; i < part.length; i++) {
                    rhymes.add(part[i]);
                }
                byPart.computeIfAbsent(part[0], k -> new ArrayList<>()).add(map("name", part[1], "rhymes", rhymes));
            }
            List<Map<String, Object>> catalogs = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byPart.entrySet()) {
                catalogs.add(map("classify", e.getKey(), "names", e.getValue()));
            }
            return map("catalogs", catalogs);
        });
        server.on("/api/rhyme/list", req -> map("zis", zis(flatGroup(req.param("flatRhyme"), req.param("cilinName")))));
        server.on("/api/rhyme/search", req -> {
            String part = req.param("rhyme", "");
            String rhyme = req.param("distrChar", "");
            for (String[] cilin : CILIN) {
                for (int i = 2; i < cilin.length; i++) {
                    if (cilin[0].equals(part) && cilin[i].equals(rhyme)) {
                        return map("zis", zis(flatGroup(null, rhyme)));
                    }
                }
            }
            throw new StubServer.Fail(-404, "没有这个韵部");
        });
        server.on("/api/rhyme/detail.html", req -> Reply.text(detailPage(req.param("word", "")), "text/html"));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String setName(Object[] keben) {
        return keben[1] + "必背古诗";
    }

    private static List<Long> setPoemIds(int setId) {
        List<Long> ids = new ArrayList<>();
        Object[] keben = PoemSqlData.byId("keben", setId);
        if (keben == null) {
            return ids;
        }
        for (Object[] tag : PoemSqlData.rows("poem_tag")) {
            if ("keben".equals(tag[1]) && keben[1].equals(tag[2]) && !ids.contains((Long) tag[0])) {
                ids.add((Long) tag[0]);
            }
        }
        return ids;
    }

    private List<Plan> userPlans(String userId) {
        return plans.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private Plan findPlanOfSet(String userId, int setId) {
        if (userId == null) {
            return null;
        }
        for (Plan plan : userPlans(userId)) {
            if (plan.setId == setId) {
                return plan;
            }
        }
        return null;
    }

    private Plan plan(Req req) {
        int planId = req.intParam("planId", 0);
        for (Plan plan : userPlans(req.userId())) {
            if (plan.id == planId) {
                return plan;
            }
        }
        throw new StubServer.Fail(-404, "计划不存在");
    }

    /** The poems as the plan and set screens read them. */
    private static List<Map<String, Object>> poems(List<Long> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Long id : ids) {
            Object[] poem = PoemSqlData.byId("poem", id);
            if (poem == null) {
                continue;
            }
            Object[] author = null;
            for (Object[] row : PoemSqlData.rows("zuozhe")) {
                if (row[1].equals(poem[2])) {
                    author = row;
                }
            }
            list.add(map("id", id, "mingcheng", poem[1], "zuozhe", poem[2], "chaodai", poem[3],
                    "zhaiyao", poem[5], "yuanwen", poem[6], "yiwen", text("yiwen", id), "zhujie", text("zhujie", id),
                    "shangxi", text("shangxi", id), "beijing", "", "zhuzheJieshao", author == null ? "" : author[4]));
        }
        return list;
    }

    private static String text(String table, long id) {
        Object[] row = PoemSqlData.byId(table, id);
        return row == null ? "" : (String) row[1];
    }

    /** One line per half-line; every third character (from the second) of a line is hidden. */
    private static List<Map<String, Object>> exam(long poemId, String yuanwen) {
        StringBuilder pool = new StringBuilder();
        for (char c : yuanwen.toCharArray()) {
            if (PUNCTUATION.indexOf(c) < 0 && pool.indexOf(String.valueOf(c)) < 0) {
                pool.append(c);
            }
        }
        for (char c : "山水风月花云春秋江天人心".toCharArray()) {
            if (pool.indexOf(String.valueOf(c)) < 0) {
                pool.append(c);
            }
        }
        Random random = new Random(poemId);
        List<Map<String, Object>> lines = new ArrayList<>();
        List<Map<String, Object>> words = new ArrayList<>();
        int index = 0;
        for (char c : yuanwen.toCharArray()) {
            if (Character.isWhitespace(c)) {
                continue;
            }
            boolean punctuation = PUNCTUATION.indexOf(c) >= 0;
            boolean hide = !punctuation && index % 3 == 1;
            if (!punctuation) {
                index++;
            }
            words.add(map("word", String.valueOf(c), "hide", hide ? 1 : 0, "optionWord", hide ? options(c, pool, random) : ""));
            if ("，。！？；".indexOf(c) >= 0) {
                lines.add(map("words", words));
                words = new ArrayList<>();
                index = 0;
            }
        }
        if (!words.isEmpty()) {
            lines.add(map("words", words));
        }
        return lines;
    }

    private static String options(char answer, CharSequence pool, Random random) {
        List<Character> chars = new ArrayList<>();
        chars.add(answer);
        while (chars.size() < 8) {
            char c = pool.charAt(random.nextInt(pool.length()));
            if (!chars.contains(c)) {
                chars.add(c);
            }
        }
        java.util.Collections.shuffle(chars, random);
        StringBuilder sb = new StringBuilder();
        for (char c : chars) {
            sb.append(c);
        }
        return sb.toString();
    }

    /** The 平水韵 group by classify (may be null) and rhyme name. */
    private static String[] flatGroup(String classify, String rhyme) {
        for (String[] group : FLAT) {
            if ((classify == null || group[0].equals(classify)) && group[1].equals(rhyme)) {
                return group;
            }
        }
        throw new StubServer.Fail(-404, "没有这个韵");
    }

    /** Each character of the group, its comment naming the 词林正韵 part it belongs to. */
    private static List<Map<String, Object>> zis(String[] group) {
        String part = cilinOf(group[1]);
        List<Map<String, Object>> zis = new ArrayList<>();
        for (char c : group[2].toCharArray()) {
            zis.add(map("zi", String.valueOf(c), "comment", group[0] + group[1] + (part == null ? "" : "，词林正韵" + part)));
        }
        return zis;
    }

    private static String cilinOf(String rhyme) {
        for (String[] cilin : CILIN) {
            for (int i = 2; i < cilin.length; i++) {
                if (cilin[i].equals(rhyme)) {
                    return cilin[0] + cilin[1];
                }
            }
        }
        return null;
    }

    /** The web page of one character: its rhymes in both books and the characters rhyming with it. */
    private static String detailPage(String word) {
        StringBuilder body = new StringBuilder();
        for (String[] group : FLAT) {
            if (word.length() == 1 && group[2].contains(word)) {
                String part = cilinOf(group[1]);
                body.append("<h3>平水韵 ").append(group[0]).append(' ').append(group[1]).append("</h3>");
                if (part != null) {
                    body.append("<h3>词林正韵 ").append(part).append("</h3>");
                }
                body.append("<p>").append(group[2]).append("</p>");
            }
        }
        if (body.length() == 0) {
            body.append("<p>未收录“").append(escape(word)).append("”的韵部</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(word) + "</title></head><body><h2>"
                + escape(word) + "</h2>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
