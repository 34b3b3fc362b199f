// Local server that replaces the app's servers: the poem recommendations of the poem tab (service.example).
package stubserver;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Endpoints of the poem-browse area, answered from the app's poem data ({@link PoemSqlData}).
 * <ul>
 * <li>service.example/api/recommend/list.do: today's ten recommended poems, {data: [{poemId,
 * mingcheng, zuozhe, chaodai, zhaiyao}]}; the selection moves on through the poems day by day.</li>
 * <li>service.example/api/recommend/cover.do: today's banner, {data: {tp, url}}: a poem type
 * (分类) that has poems, and the picture at url.</li>
 * <li>service.example/api/recommend/cover.png (tp): the banner picture, a PNG.</li>
 * </ul>
 */
final class PoemBrowseEndpoints implements Endpoints {
    private static final int LIST_SIZE = 10;

    @Override
    public void register(StubServer server) {
        server.on("service.example/api/recommend/list.do", req -> {
            List<Object[]> poems = PoemSqlData.rows("poem");
            List<Map<String, Object>> data = new ArrayList<>();
            int start = LocalDate.now().getDayOfYear() * LIST_SIZE;
            for (int i = 0; i < Math.min(LIST_SIZE, poems.size()); i++) {
                Object[] poem = poems.get((start + i) % poems.size());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("poemId", poem[0]);
                item.put("mingcheng", poem[1]);
                item.put("zuozhe", poem[2]);
                item.put("chaodai", poem[3]);
                item.put("zhaiyao", poem[5]);
                data.add(item);
            }
            return data;
        });
        server.on("service.example/api/recommend/cover.do", req -> {
            List<String> types = new ArrayList<>();
            for (Object[] tag : PoemSqlData.rows("poem_tag")) {
                if ("fenlei".equals(tag[1]) && !types.contains((String) tag[2])) {
                    types.add((String) tag[2]);
                }
            }
            if (types.isEmpty()) {
                throw new StubServer.Fail(-404, "no poem data");
            }
            String tp = types.get(LocalDate.now().getDayOfYear() % types.size());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("tp", tp);
            data.put("url", "http://service.example/api/recommend/cover.png?tp=" + URLEncoder.encode(tp, "UTF-8"));
            return data;
        });
        server.on("service.example/api/recommend/cover.png", req -> Reply.bytes(cover(req.param("tp", "")), "image/png"));
    }

    /** A 720x300 picture shaded from a colour that depends on the type name. */
    private static byte[] cover(String tp) throws IOException {
        BufferedImage image = new BufferedImage(720, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Color base = Color.getHSBColor((tp.hashCode() & 0xff) / 255f, 0.35f, 0.85f);
        g.setPaint(new GradientPaint(0, 0, base, 720, 300, base.darker()));
        g.fillRect(0, 0, 720, 300);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
