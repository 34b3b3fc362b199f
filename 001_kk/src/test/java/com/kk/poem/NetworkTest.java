package com.kk.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.ThirdPartyLoginRet;
import com.kk.poem.net.request.ApiRequest;
import com.kk.poem.net.request.BasicRequest;
import com.kk.poem.user.CookieManager;
import com.kk.poem.util.StoragePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import retrofit2.http.GET;

import stubserver.StubServer;

/**
 * The app's two clients (ApiClient/Retrofit and the Volley queue) reach the local server through
 * the kkpoem.server setting, replies come back in the app's beans, and the session cookie saved at
 * sign-in (by phone code, the code read from the server's log) goes with every later call (without
 * it a call that needs one gets -597).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        context = RuntimeEnvironment.getApplication();
        RequestQueueHolder.init(context);
        CookieManager.clearCookie(context);
        server.onAuth("/test/whoami", req -> req.userId() + "|" + req.headers.get("user-agent"));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
    }

    @Test
    public void callsReachServerThroughSettingAndComeBackInBeans() throws Exception {
        BasicResp viaRetrofit = ApiClient.getInstance(context).create(ApiService.class)
                .uploadUmengToken("token", "android").blockingFirst();
        assertEquals(-597, viaRetrofit.getStatus());
        assertEquals("请先登录", viaRetrofit.getMessage());
        BasicResp viaVolley = basic("http://forum.example/api/profile/setUmengToken.do?umengToken=t&type=android");
        assertEquals(-597, viaVolley.getStatus());
    }

    @Test
    public void sessionFromSignInIsSentWithEveryLaterCall() throws Exception {
        ApiService api = ApiClient.getInstance(context).create(ApiService.class);
        PrintStream console = System.out;
        ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
        System.setOut(new PrintStream(serverLog, true));
        try {
            assertEquals(200, api.requestAuthCode("https://api.example/oauth/auth.do?phone=13800005042&type=2").blockingFirst().getStatus());
        } finally {
            System.setOut(console);
        }
        Matcher code = Pattern.compile("13800005042: (\\d{5})").matcher(serverLog.toString());
        assertTrue(code.find());
        String token = api.phoneVerifyCodeLogin("https://api.example/api/auth/phoneVerifyCodeLogin?phone=13800005042&auth="
                + code.group(1)).blockingFirst().getData();
        AtomicReference<Object> got = new AtomicReference<>();
        new ApiRequest<>("https://forum.example/api/profile/loginByThird.do?thirdType=kk&accessToken=" + token,
                new Response.Listener<ThirdPartyLoginRet>() {
                    @Override
                    public void onResponse(ThirdPartyLoginRet response) {
                        got.set(response);
                    }
                }, failure(got)).send();
        ThirdPartyLoginRet login = await(got, ThirdPartyLoginRet.class);
        assertEquals(200, login.getStatus());
        String userId = login.getData().getUserId();
        CookieManager.saveCookie(context, login.getCookie());

        assertEquals(200, basic("http://bbs.example/api/profile/setUmengToken.do?umengToken=t&type=android").getStatus());
        assertEquals(200, api.uploadUmengToken("token", "android").blockingFirst().getStatus());
        assertNotNull(StoragePaths.userAgent);
        assertEquals(userId + "|" + StoragePaths.userAgent,
                ApiClient.getInstance(context).create(Probe.class).whoami().blockingFirst().getData());
    }

    /** A call written like the app's ApiService methods, to read back who the server saw. */
    interface Probe {
        @GET("http://service.example/test/whoami")
        Observable<ConvertBasicBean<String>> whoami();
    }

    private BasicResp basic(String url) throws Exception {
        AtomicReference<Object> got = new AtomicReference<>();
        new BasicRequest(url, new Response.Listener<BasicResp>() {
            @Override
            public void onResponse(BasicResp response) {
                got.set(response);
            }
        }, failure(got)).send();
        return await(got, BasicResp.class);
    }

    private static Response.ErrorListener failure(AtomicReference<Object> got) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                got.set(error);
            }
        };
    }

    /** Idles the main looper until the Volley reply has been delivered. */
    private static <T> T await(AtomicReference<Object> got, Class<T> type) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (got.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(String.valueOf(got.get()), type.isInstance(got.get()));
        return type.cast(got.get());
    }
}
