// Local server that replaces the app's servers: membership and privileges, orders, tea coins, shop goods.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

/**
 * Endpoints of the member-shop-pay area (paths under /api/, any host). Billing is not rebuilt: an
 * order is created and stays unpaid, since no payment service answers here; only test code pays one. A paid order grants what it bought: a
 * privilege (type 20 VIP, 1 voice) for the package's days or for good, the chosen good K number,
 * or tea coins. Calls about a user need a session (-597 without one).
 * <ul>
 * <li>privilege/packages.do (type): the packages on sale {packages[{id, name, discountFee (cents),
 * permanentPackage}]}; privilege/goodNumbers.do (count): free good K numbers {nos}.</li>
 * <li>privilege/createOrder.do (packageId, payType weixin / alipay / weixin_native, goodNumber for a
 * permanent package): {orderNo, payParam{paytype, prepayId, nonceStr, timeStamp, paySign, body,
 * qrcode}}; privilege/orderStatus.do (orderNo): {status 1 paid / 0 not}; privilege/list.do: the
 * user's privileges {privileges[{type, status 1 / -1 ended, expire, packageId, name, discountFee,
 * permanentPackage}]}; privilege/history.do (pageNo, pageSize): paid orders {historys[{createTime,
 * fee, name, type}]}; pay/qrcode.do (orderNo): the order's pay code as an image.</li>
 * <li>teacoin/balance.do {balance}, teacoin/packages.do, teacoin/createOrder.do (packageId,
 * payType), teacoin/orderStatus.do (orderNo).</li>
 * <li>goods/article.do (goodsId): {article{articleId, title, content, smallBanner, minappId,
 * minappUrl, shareUrl}}; goods/uploadImage.do (file img): the picture's URL as data;
 * goods/image.do (id).</li>
 * </ul>
 */
public final class MemberShopEndpoints implements Endpoints {
    static final Map<StubServer, MemberShopEndpoints> BY_SERVER = new WeakHashMap<>();
    private static final long DAY = 24 * 3600 * 1000L;
    /** End time given to a permanent privilege: 2100-01-01. */
    private static final long FOREVER = 4102444800000L;

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Map<String, Object>> packages = new LinkedHashMap<>();      // id -> package
    private final Map<Integer, Map<String, Object>> coinPackages = new LinkedHashMap<>();  // id -> tea-coin package
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();         // orderNo -> order
    private final Map<String, Map<Integer, Map<String, Object>>> privileges = new HashMap<>(); // userId -> type -> privilege
    private final Map<String, Integer> balances = new HashMap<>();                          // userId -> tea coins
    private final Set<String> takenNumbers = new HashSet<>();
    private final Map<Integer, Map<String, Object>> goods = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private StubServer server;
    private long lastOrder;

    /** Spends the user's tea coins (a PK group beyond the free ones); false when the balance is short. */
    static boolean spendTeaCoins(StubServer server, String user, int coins) {
        MemberShopEndpoints part = BY_SERVER.get(server);
        int balance = part.balances.getOrDefault(user, 0);
        if (balance < coins) {
            return false;
        }
        part.balances.put(user, balance - coins);
        return true;
    }

    /** Each server gets its own state, so servers started one after another share nothing. */
    @Override
    public void register(StubServer server) {
        new MemberShopEndpoints().install(server);
    }

    private void install(StubServer server) {
        this.server = server;
        BY_SERVER.put(server, this);
        addPackage(2001, 20, "月度会员", 1800, 31, false);
        addPackage(2002, 20, "年度会员", 12800, 366, false);
        addPackage(2003, 20, "永久会员", 29800, 0, true);
        addPackage(101, 1, "语音月卡", 600, 31, false);
        addPackage(102, 1, "语音季卡", 1500, 92, false);
        addPackage(103, 1, "语音年卡", 4800, 366, false);
        int[][] coins = {{301, 60, 600}, {302, 300, 3000}, {303, 680, 6800}};
        for (int[] c : coins) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", c[0]);
            p.put("name", c[1] + "茶币");
            p.put("discountFee", c[2]);
            p.put("coins", c[1]);
            coinPackages.put(c[0], p);
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("articleId", 1);
        g.put("title", "唐诗三百首（典藏版）");
        g.put("content", "精选唐诗三百余首，附注释与赏析。");
        g.put("smallBanner", "");
        g.put("minappId", "");
        g.put("minappUrl", "");
        g.put("shareUrl", "http://static.example/goods/1.html");
        goods.put(1, g);

        server.on("/api/privilege/packages.do", req -> {
            int type = req.intParam("type", 20);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : packages.values()) {
                if (num(p, "type") == type) {
                    list.add(publicView(p));
                }
            }
            return map("packages", list);
        });
        server.on("/api/privilege/goodNumbers.do", req -> {
            int count = Math.max(1, Math.min(50, req.intParam("count", 1)));
            Set<String> nos = new HashSet<>();
            while (nos.size() < count) {
                String no = goodNumber();
                if (!takenNumbers.contains(no)) {
                    nos.add(no);
                }
            }
            return map("nos", new ArrayList<>(nos));
        });
        server.onAuth("/api/privilege/createOrder.do", req -> {
            Map<String, Object> p = packages.get(req.intParam("packageId", -1));
            if (p == null) {
                throw new StubServer.Fail(-400, "套餐不存在");
            }
            String goodNumber = Boolean.TRUE.equals(p.get("permanentPackage")) ? req.param("goodNumber", "") : "";
            if (!goodNumber.isEmpty() && takenNumbers.contains(goodNumber)) {
                throw new StubServer.Fail(-400, "该K号已被选用，请换一个");
            }
            Map<String, Object> order = newOrder(req, "privilege", p);
            order.put("goodNumber", goodNumber);
            return orderView(order);
        });
        server.onAuth("/api/privilege/orderStatus.do", req -> map("status", num(ownOrder(req), "status")));
        server.onAuth("/api/privilege/list.do", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> pr : privileges.getOrDefault(req.requireUser(), new HashMap<>()).values()) {
                Map<String, Object> view = new LinkedHashMap<>(pr);
                view.put("status", lnum(pr, "expire") >= System.currentTimeMillis() ? 1 : -1);
                list.add(view);
            }
            return map("privileges", list);
        });
        server.onAuth("/api/privilege/history.do", req -> {
            String user = req.requireUser();
            List<Map<String, Object>> paid = new ArrayList<>();
            for (Map<String, Object> o : orders.values()) {
                if (user.equals(o.get("userId")) && num(o, "status") == 1) {
                    Map<String, Object> h = new LinkedHashMap<>();
                    h.put("createTime", o.get("createTime"));
                    h.put("fee", o.get("fee"));
                    h.put("name", o.get("name"));
                    h.put("type", o.get("type"));
                    paid.add(0, h);
                }
            }
            int size = Math.max(1, req.intParam("pageSize", 10));
            int from = Math.min(paid.size(), (Math.max(1, req.intParam("pageNo", 1)) - 1) * size);
            return map("historys", new ArrayList<>(paid.subList(from, Math.min(paid.size(), from + size))));
        });
        server.on("/api/pay/qrcode.do", req -> Reply.bytes(payCode(req.param("orderNo", "")), "image/png"));

        server.onAuth("/api/teacoin/balance.do", req -> map("balance", balances.getOrDefault(req.requireUser(), 0)));
        server.on("/api/teacoin/packages.do", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : coinPackages.values()) {
                list.add(publicView(p));
            }
            return map("packages", list);
        });
        server.onAuth("/api/teacoin/createOrder.do", req -> {
            Map<String, Object> p = coinPackages.get(req.intParam("packageId", -1));
            if (p == null) {
                throw new StubServer.Fail(-400, "套餐不存在");
            }
            return orderView(newOrder(req, "teacoin", p));
        });
        server.onAuth("/api/teacoin/orderStatus.do", req -> map("status", num(ownOrder(req), "status")));

        server.on("/api/goods/article.do", req -> {
            Map<String, Object> article = goods.get(req.intParam("goodsId", -1));
            if (article == null) {
                throw new StubServer.Fail(-404, "商品不存在");
            }
            return map("article", article);
        });
        server.onAuth("/api/goods/uploadImage.do", req -> {
            Req.Upload img = req.files.get("img");
            if (img == null || img.bytes.length == 0) {
                throw new StubServer.Fail(-400, "请选择图片");
            }
            String id = String.valueOf(images.size() + 1);
            images.put(id, img.bytes);
            return "http://forum.example/api/goods/image.do?id=" + id;
        });
        server.on("/api/goods/image.do", req -> {
            byte[] image = images.get(req.param("id", ""));
            return image == null ? Reply.text("no image", "text/plain").httpStatus(404) : Reply.bytes(image, "image/jpeg");
        });
    }

    private void addPackage(int id, int type, String name, int fee, int days, boolean permanent) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("name", name);
        p.put("discountFee", fee);
        p.put("permanentPackage", permanent);
        p.put("type", type);
        p.put("days", days);
        packages.put(id, p);
    }

    private static Map<String, Object> publicView(Map<String, Object> p) {
        Map<String, Object> view = new LinkedHashMap<>(p);
        view.keySet().removeAll(Arrays.asList("type", "days", "coins"));
        return view;
    }

    private Map<String, Object> newOrder(Req req, String kind, Map<String, Object> p) {
        String payType = req.param("payType", "weixin");
        if (!Arrays.asList("weixin", "alipay", "weixin_native").contains(payType)) {
            throw new StubServer.Fail(-400, "不支持的支付方式");
        }
        long now = System.currentTimeMillis();
        lastOrder = Math.max(lastOrder + 1, now);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderNo", (kind.equals("teacoin") ? "TC" : "VP") + lastOrder);
        order.put("userId", req.requireUser());
        order.put("kind", kind);
        order.put("packageId", p.get("id"));
        order.put("name", p.get("name"));
        order.put("fee", p.get("discountFee"));
        order.put("type", kind.equals("teacoin") ? 0 : p.get("type"));
        order.put("payType", payType);
        order.put("status", 0);
        order.put("createTime", now);
        orders.put((String) order.get("orderNo"), order);
        return order;
    }

    private Map<String, Object> orderView(Map<String, Object> order) {
        String orderNo = (String) order.get("orderNo");
        String nonce = Long.toHexString(random.nextLong());
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("paytype", order.get("payType"));
        pay.put("prepayId", "wx" + orderNo);
        pay.put("nonceStr", nonce);
        pay.put("timeStamp", String.valueOf(lnum(order, "createTime") / 1000));
        pay.put("paySign", Integer.toHexString((orderNo + nonce).hashCode()));
        pay.put("body", "out_trade_no=" + orderNo + "&total_amount=" + num(order, "fee") / 100.0 + "&subject=" + order.get("name"));
        pay.put("qrcode", "http://pay.example/api/pay/qrcode.do?orderNo=" + orderNo);
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("orderNo", orderNo);
        view.put("payParam", pay);
        return view;
    }

    private Map<String, Object> ownOrder(Req req) {
        Map<String, Object> order = orders.get(req.param("orderNo", ""));
        if (order == null || !req.requireUser().equals(order.get("userId"))) {
            throw new StubServer.Fail(-404, "订单不存在");
        }
        return order;
    }

    /** Grants what a paid order bought; paying twice grants once. */
    void pay(Map<String, Object> order) {
        if (num(order, "status") == 1) {
            return;
        }
        order.put("status", 1);
        String user = (String) order.get("userId");
        if ("teacoin".equals(order.get("kind"))) {
            balances.merge(user, num(coinPackages.get(num(order, "packageId")), "coins"), Integer::sum);
            return;
        }
        Map<String, Object> p = packages.get(num(order, "packageId"));
        Map<String, Object> pr = privileges.computeIfAbsent(user, k -> new HashMap<>())
                .computeIfAbsent(num(p, "type"), k -> new LinkedHashMap<>());
        boolean permanent = Boolean.TRUE.equals(p.get("permanentPackage")) || Boolean.TRUE.equals(pr.get("permanentPackage"));
        long now = System.currentTimeMillis();
        pr.put("type", p.get("type"));
        pr.put("expire", permanent ? FOREVER : Math.max(now, lnum(pr, "expire")) + num(p, "days") * DAY);
        pr.put("packageId", p.get("id"));
        pr.put("name", p.get("name"));
        pr.put("discountFee", p.get("discountFee"));
        pr.put("permanentPackage", permanent);
        String goodNumber = (String) order.get("goodNumber");
        if (permanent && goodNumber != null && !goodNumber.isEmpty() && takenNumbers.add(goodNumber)
                && server.users.get(user) != null) {
            server.users.get(user).put("kknum", goodNumber);
        }
    }

    /** A six-digit number with a pattern: AAABBB, ABABAB, ABCABC, ABBBBA or AABBCC. */
    private String goodNumber() {
        char a = (char) ('1' + random.nextInt(9));
        char b = (char) ('0' + random.nextInt(10));
        char c = (char) ('0' + random.nextInt(10));
        String[] patterns = {"aaabbb", "ababab", "abcabc", "abbbba", "aabbcc"};
        return patterns[random.nextInt(patterns.length)].replace('a', a).replace('b', b).replace('c', c);
    }

    /** A 21 x 21 black-and-white picture drawn from the order number, scaled up eight times. */
    private static byte[] payCode(String orderNo) throws Exception {
        int cells = 21;
        int scale = 8;
        BufferedImage image = new BufferedImage(cells * scale, cells * scale, BufferedImage.TYPE_INT_RGB);
        java.util.Random bits = new java.util.Random(orderNo.hashCode());
        for (int y = 0; y < cells; y++) {
            for (int x = 0; x < cells; x++) {
                int rgb = bits.nextBoolean() ? 0x000000 : 0xFFFFFF;
                for (int dy = 0; dy < scale; dy++) {
                    for (int dx = 0; dx < scale; dx++) {
                        image.setRGB(x * scale + dx, y * scale + dy, rgb);
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static int num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    private static long lnum(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
