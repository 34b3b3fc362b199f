// Local server that replaces the app's servers: accounts (phone codes, sign-in, passwords, profile, push token).
package stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Endpoints of the accounts area. The phone-code service sends no SMS: the code it issues is kept
 * here and printed in the server log. Users live in {@link StubServer#users} (userId -> the profile
 * the sign-in reply carries: userId, kknum, nickname, portrait, tags, major, minor, type, gender,
 * birthday, bindPhone, ...); a phone number belongs to the user who signed in or registered with it.
 * <ul>
 * <li>oauth/auth.do (phone, type 0 register / 1 reset / 2 login / 3 bind, countryCode): issues a
 * 5-digit code, data "true"; -400 no phone, -802 already registered (0, 3), -404 not registered (1).</li>
 * <li>oauth/auth_phone.do (phone, auth): checks the code, data "true"; -600 wrong, -601 none or expired.</li>
 * <li>api/auth/phoneVerifyCodeLogin (phone, auth): uses the code up and answers a login token for
 * the phone's user, made on first use.</li>
 * <li>oauth/login.do (phone, password as MD5): a login token; -404 not registered, -403 wrong password.</li>
 * <li>oauth/set_password.do (phone, auth, password, type 0 register / 1 reset): sets the password, a login token.</li>
 * <li>api/profile/loginByThird.do (thirdType, accessToken): "kk" takes a login token and answers the
 * profile and the session in "cookie"; other providers fail (-403): none can confirm a token here.</li>
 * <li>api/auth/phoneBinding, api/profile/setUmengToken.do, api/profile/myInfo.do,
 * api/profile/updateInfo.do (nickname, gender, birthday, major, minor, tags, file "portrait"),
 * api/profile/portrait.do (id): need a session.</li>
 * </ul>
 */
final class AccountsEndpoints implements Endpoints {
    private static final long CODE_LIFETIME = 10 * 60 * 1000L;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String[]> codes = new HashMap<>();        // phone -> {code, issued at}
    private final Map<String, String> phoneUsers = new HashMap<>();     // phone -> userId
    private final Map<String, String> passwords = new HashMap<>();      // userId -> MD5 of the password
    private final Map<String, String> loginTokens = new HashMap<>();    // one-time token -> userId
    private final Map<String, String> pushTokens = new HashMap<>();     // userId -> push token
    private final Map<String, byte[]> portraits = new HashMap<>();      // userId -> uploaded image
    private StubServer server;
    private int lastId = 10000;

    @Override
    public void register(StubServer server) {
        this.server = server;
        codes.clear();
        phoneUsers.clear();
        passwords.clear();
        loginTokens.clear();
        pushTokens.clear();
        portraits.clear();
        lastId = 10000;
        server.on("/oauth/auth.do", req -> {
            String phone = phone(req);
            int type = req.intParam("type", 2);
            if ((type == 0 || type == 3) && phoneUsers.containsKey(phone)) {
                throw new StubServer.Fail(-802, type == 0 ? "该手机号已注册" : "该手机号已绑定其他账号");
            }
            if (type == 1 && !phoneUsers.containsKey(phone)) {
                throw new StubServer.Fail(-404, "该手机号未注册");
            }
            String code = String.valueOf(10000 + random.nextInt(90000));
            codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
            System.out.println("stubserver: phone code for +" + req.param("countryCode", "86") + " " + phone + ": " + code);
            return Reply.envelope(200, "验证码已发送", "true");
        });
        server.on("/oauth/auth_phone.do", req -> {
            checkCode(req);
            return "true";
        });
        server.on("/api/auth/phoneVerifyCodeLogin", req -> {
            String phone = checkCode(req);
            codes.remove(phone);
            String userId = phoneUsers.get(phone);
            if (userId == null) {
                userId = newUser("诗友" + phone.substring(Math.max(0, phone.length() - 4)), "kk");
                profile(userId).put("bindPhone", phone);
                phoneUsers.put(phone, userId);
            }
            return loginToken(userId);
        });
        server.on("/oauth/login.do", req -> {
            String userId = phoneUsers.get(phone(req));
            if (userId == null) {
                throw new StubServer.Fail(-404, "该手机号未注册");
            }
            if (!req.param("password", "").equalsIgnoreCase(passwords.get(userId))) {
                throw new StubServer.Fail(-403, "密码错误");
            }
            return loginToken(userId);
        });
        server.on("/oauth/set_password.do", req -> {
            String phone = checkCode(req);
            String password = req.param("password", "");
            if (password.isEmpty()) {
                throw new StubServer.Fail(-400, "请输入密码");
            }
            String userId = phoneUsers.get(phone);
            if (req.intParam("type", 0) == 0) {
                if (userId != null) {
                    throw new StubServer.Fail(-802, "该手机号已注册");
                }
                userId = newUser("诗友" + phone.substring(Math.max(0, phone.length() - 4)), "kk");
                profile(userId).put("bindPhone", phone);
                phoneUsers.put(phone, userId);
            } else if (userId == null) {
                throw new StubServer.Fail(-404, "该手机号未注册");
            }
            codes.remove(phone);
            passwords.put(userId, password);
            return loginToken(userId);
        });
        server.on("/api/profile/loginByThird.do", req -> {
            String thirdType = req.param("thirdType", "");
            String userId;
            if ("kk".equals(thirdType)) {
                userId = loginTokens.remove(req.param("accessToken", ""));
                if (userId == null) {
                    throw new StubServer.Fail(-305, "登录已失效，请重新登录");
                }
            } else {
                // No QQ, Weibo or WeChat service can confirm a token here.
                throw new StubServer.Fail(-403, "暂不支持第三方登录");
            }
            return Reply.envelope(200, "登录成功", profile(userId)).with("cookie", server.signIn(userId));
        });
        server.onAuth("/api/auth/phoneBinding", req -> {
            String phone = checkCode(req);
            String userId = req.requireUser();
            String owner = phoneUsers.get(phone);
            if (owner != null && !owner.equals(userId)) {
                throw new StubServer.Fail(-802, "该手机号已绑定其他账号");
            }
            codes.remove(phone);
            Object old = profile(userId).get("bindPhone");
            if (old != null && !"".equals(old)) {
                phoneUsers.remove(old);
            }
            phoneUsers.put(phone, userId);
            profile(userId).put("bindPhone", phone);
            return Reply.envelope(200, "绑定成功", null);
        });
        server.onAuth("/api/profile/setUmengToken.do", req -> {
            String token = req.param("umengToken", "");
            if (token.isEmpty()) {
                throw new StubServer.Fail(-400, "umengToken为空");
            }
            pushTokens.put(req.requireUser(), token);
            return null;
        });
        server.onAuth("/api/profile/myInfo.do", req -> {
            Map<String, Object> p = profile(req.requireUser());
            Map<String, Object> user = new LinkedHashMap<>(p);
            user.put("sportrait", p.get("portrait"));
            user.put("userMajor", p.get("major"));
            user.put("userMinor", p.get("minor"));
            Map<String, Object> forumUser = server.part(ForumSocialEndpoints.class).netUser(req, req.requireUser());
            for (String count : new String[]{"follow", "fans", "topicCount", "articleCount"}) {
                user.put(count, forumUser.get(count));
            }
            return user;
        });
        server.onAuth("/api/profile/updateInfo.do", req -> {
            String userId = req.requireUser();
            Map<String, Object> p = profile(userId);
            if (req.params.containsKey("nickname")) {
                String nickname = req.param("nickname", "").trim();
                if (nickname.isEmpty() || nickname.length() > 16) {
                    throw new StubServer.Fail(-400, "昵称须为1到16个字");
                }
                p.put("nickname", nickname);
            }
            for (String key : new String[]{"major", "minor", "tags"}) {
                if (req.params.containsKey(key)) {
                    p.put(key, req.param(key, ""));
                }
            }
            if (req.params.containsKey("gender")) {
                p.put("gender", req.intParam("gender", 0));
            }
            if (req.params.containsKey("birthday")) {
                p.put("birthday", req.longParam("birthday", 0));
            }
            Req.Upload portrait = req.files.get("portrait");
            if (portrait != null && portrait.bytes.length > 0) {
                portraits.put(userId, portrait.bytes);
                p.put("portrait", "http://files.example/api/profile/portrait.do?id=" + userId + "&v=" + System.currentTimeMillis());
            }
            return p;
        });
        server.on("/api/profile/portrait.do", req -> {
            byte[] image = portraits.get(req.param("id", ""));
            if (image == null) {
                return Reply.text("no portrait", "text/plain").httpStatus(404);
            }
            return Reply.bytes(image, "image/jpeg");
        });
    }

    private static String phone(Req req) {
        String phone = req.param("phone", "").trim();
        if (phone.isEmpty()) {
            throw new StubServer.Fail(-400, "请输入手机号");
        }
        return phone;
    }

    /** The phone whose issued, unexpired code equals "auth". */
    private String checkCode(Req req) {
        String phone = phone(req);
        String[] issued = codes.get(phone);
        if (issued == null || System.currentTimeMillis() - Long.parseLong(issued[1]) > CODE_LIFETIME) {
            throw new StubServer.Fail(-601, "验证码已失效，请重新获取");
        }
        if (!issued[0].equals(req.param("auth", "").trim())) {
            throw new StubServer.Fail(-600, "验证码错误");
        }
        return phone;
    }

    private String loginToken(String userId) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        loginTokens.put(token, userId);
        return token;
    }

    private Map<String, Object> profile(String userId) {
        return server.users.get(userId);
    }

    private String newUser(String nickname, String thirdType) {
        String userId = String.valueOf(++lastId);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("userId", userId);
        p.put("kknum", String.valueOf(100000 + lastId));
        p.put("nickname", nickname);
        p.put("portrait", "");
        p.put("tags", "");
        p.put("major", "");
        p.put("minor", "");
        p.put("thirdType", thirdType);
        p.put("bindPhone", "");
        p.put("type", 1);
        p.put("approveAuth", 0);
        p.put("groupAuth", 2);      // the server stands for the forum's admins: its users may create groups
        p.put("goodsAuth", 0);
        p.put("groupCount", 0);
        p.put("gender", 0);
        p.put("birthday", 0L);
        p.put("doctor", 0);
        server.users.put(userId, p);
        return userId;
    }
}
