/*
 * Robolectric tests cover membership purchase, tea-coin charging, the goods detail page and goods
 * topics against a fresh stub server with one signed-in user. setUp points the app at the server,
 * clears any session, registers user 30001 on the stub, and stores that user's cookie and profile
 * locally. tearDown undoes all three. Orders are marked paid only through Payments.markPaid, and
 * the tests read order status and balance back through the app's own ApiService. The helpers build
 * started screens, poll a condition while idling the main looper, search view trees for text, and
 * send taps and a pull gesture.
 */
package com.kk.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.poem.activity.BBSCreateTopicGoodsActivity;
import com.kk.poem.activity.MemberGoodNumberActivity;
import com.kk.poem.activity.MemberVipActivity;
import com.kk.poem.activity.MinePayListActivity;
import com.kk.poem.activity.ShopGoodsDetailActivity;
import com.kk.poem.activity.WebFeedbackActivity;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.ApiService;
import com.kk.poem.user.AdsInfo;
import com.kk.poem.user.CookieManager;
import com.kk.poem.user.MemberInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.privilege.PrivilegeUtil;
import com.kk.poem.utils.AppConstants;
import com.kk.poem.view.dialog.TeaCoinChargeDialog;
import com.kk.poem.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubserver.Payments;
import stubserver.StubServer;

/** Membership, purchases, tea coins, the shop and ads: orders stay unpaid unless the test pays one. */
@RunWith(RobolectricTestRunner.class)
public class MemberShopTest {
    /**
     * A new stub per test, so orders, users and topics never carry over between tests.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        DevBuild.mark();
        server = StubServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        app = RuntimeEnvironment.getApplication();
        // A static flag, reset before every test so no earlier value leaks in.
        AppConstants.isBaseMode = false;
        // Logging out first removes any session left behind before this test signs in again.
        UserManager.getInstance(app).logout();
        // The user record is stored as a mutable HashMap rather than the fixed map from Map.of.
        server.users.put("30001", new HashMap<>(Map.of("userId", "30001", "nickname", "茶客", "bindPhone", "13900000001")));
        // The cookie from the stub's sign-in is saved on the app side, so the app's calls can
        // present user 30001's session.
        CookieManager.saveCookie(app, server.signIn("30001"));
        UserManager.getInstance(app).saveUserInfo("30001", "茶客", "", "", "", "", 1, 0, 0, 0, 0, 0L, 0, 0,
                "kk", "13900000001", "130001");
    }

    @After
    public void tearDown() {
        // Logs out and clears the property so the next test class starts with no user and no
        // server address.
        UserManager.getInstance(app).logout();
        server.stop();
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
    }

    @Test
    public void nonMemberPicksNumberOrdersAndStaysNonMember() throws Exception {
        MinePayListActivity purchases = Robolectric.buildActivity(MinePayListActivity.class).setup().get();
        View buy = purchases.findViewById(R.id.btn_privilege_buy);
        // An empty purchase list shows that user 30001 has no orders yet.
        waitFor(() -> purchases.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        buy.performClick();
        MemberVipActivity vip = start(purchases, MemberVipActivity.class);
        RecyclerView packages = vip.findViewById(R.id.package_price_recyclerview);
        waitFor(() -> packages.getAdapter().getItemCount() == 3 && shows(packages, "K号:") && !shows(packages, "系统分配"));
        // RecyclerView only has child views for rows on screen, and shows and click search
        // children only, so the third package is scrolled into view first.
        packages.scrollToPosition(2);
        waitFor(() -> shows(packages, "永久会员"));
        waitFor(() -> vip.getString(R.string.member_not_open).equals(text(vip, R.id.member_type_text)));

        // Finds the row showing 永久会员 and taps its more-numbers button, which opens the number
        // picker.
        click(packages, "永久会员", R.id.btn_good_number_more);
        MemberGoodNumberActivity numbers = start(vip, MemberGoodNumberActivity.class);
        RecyclerView list = numbers.findViewById(R.id.number_recyclerview);
        // Twenty numbers are listed, and at least one row view must exist before the first one can
        // be tapped.
        waitFor(() -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        String picked = ((TextView) list.getChildAt(0).findViewById(R.id.number_text)).getText().toString();
        numbers.findViewById(R.id.btn_select).performClick();
        // After selecting, the package list on the VIP screen shows the picked number.
        waitFor(() -> shows(packages, picked));

        vip.findViewById(R.id.view_paytype_alipay).performClick();
        vip.findViewById(R.id.btn_start).performClick();
        waitFor(() -> vip.getString(R.string.pay_result_cancel).equals(ShadowToast.getTextOfLatestToast()));
        // Even with payment cancelled, an order was created on the server.
        String orderNo = Payments.lastOrderNo(server);
        assertNotNull(orderNo);
        // Status 0 means the order is still unpaid, so membership stays off and ads stay on.
        assertEquals(0, api().queryPayStatus(orderNo, "kkpoem").blockingFirst().getData().getStatus());
        assertFalse(MemberInfo.isMember());
        assertTrue(AdsInfo.isShowAds());
    }

    @Test
    public void purchasesShowPaidMembershipAndHistory() throws Exception {
        // Creates and pays an order for package 2002 through the API before the screen opens, so
        // the first load already includes it.
        String orderNo = api().createPrivilegeOrder(2002, "weixin", "", "kkpoem").blockingFirst().getData().getOrderNo();
        Payments.markPaid(server, orderNo);

        MinePayListActivity purchases = Robolectric.buildActivity(MinePayListActivity.class).setup().get();
        waitFor(() -> shows(purchases.findViewById(R.id.pay_viewpager), "会员 年度会员")
                && shows(purchases.findViewById(R.id.pay_viewpager), "¥128元"));
        assertTrue(MemberInfo.isMember());
        // Paying for package 2002 leaves the stored privilege with member type 1.
        assertEquals(1, PrivilegeUtil.getVipPrivilegePro(purchases).getMemberType());
        assertFalse(AdsInfo.isShowAds());

        purchases.findViewById(R.id.setting_feedback).performClick();
        assertEquals(WebFeedbackActivity.class.getName(),
                shadowOf(purchases).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void purchasesPulledAgainShowMembershipPaidSinceTheLastPull() throws Exception {
        MinePayListActivity purchases = Robolectric.buildActivity(MinePayListActivity.class).setup().get();
        View list = purchases.findViewById(R.id.package_listView);
        waitFor(() -> purchases.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        pull(list);
        // Roughly a second of idling lets the first pull's load return before the order is paid,
        // so that load still shows no membership.
        for (int i = 0; i < 40; i++) { // the pull's load comes back, still without a membership
            idle();
            Thread.sleep(25);
        }
        Payments.markPaid(server, api().createPrivilegeOrder(2002, "weixin", "", "kkpoem").blockingFirst().getData().getOrderNo());
        // Every polling round pulls again, because only a load started after the payment can show
        // the membership.
        waitFor(() -> {
            pull(list);
            return shows(list, "年度会员");
        });
    }

    @Test
    public void teaCoinBalanceAndPackagesThenWeixinPayCancelled() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new TeaCoinChargeDialog().show(host.getSupportFragmentManager(), "tea_coin");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView packages = dialog.findViewById(R.id.package_recyclerview);
        // Waits for a zero balance and a 300-coin package before paying.
        waitFor(() -> "0".equals(((TextView) dialog.findViewById(R.id.balance_text)).getText().toString())
                && shows(packages, "300茶币"));

        dialog.findViewById(R.id.btn_pay_now).performClick();
        // peekNextStartedActivity leaves the intent recorded; getNextStartedActivity on the next
        // line takes it.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent reply = shadowOf(host).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), reply.getComponent().getClassName());
        // Building the payment entry screen from that intent makes it finish at once and show the
        // cancel toast.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, reply).setup().get();
        idle();
        assertTrue(entry.isFinishing());
        assertEquals(host.getString(R.string.pay_result_cancel), ShadowToast.getTextOfLatestToast());
        assertEquals(0, api().getPayStatus(Payments.lastOrderNo(server)).blockingFirst().getData().getStatus());
        // The cancelled order leaves status 0 and the balance at zero.
        assertEquals(0f, api().getBalance().blockingFirst().getData().getBalance(), 0f);
    }

    @Test
    public void goodsDetailPageAndGoodsTopicWithPicture() throws Exception {
        Intent detail = new Intent(app, ShopGoodsDetailActivity.class)
                .putExtra("url", "https://static.example/goods/1.html").putExtra("goods_id", 1).putExtra("title", "诗词好物");
        ShopGoodsDetailActivity goods = Robolectric.buildActivity(ShopGoodsDetailActivity.class, detail).setup().get();
        assertEquals("诗词好物", text(goods, R.id.title_text));
        // The web view loads the address rebased onto the stub: the original host becomes the
        // first path segment after the server URL.
        assertEquals(server.url() + "/static.example/goods/1.html",
                shadowOf((WebView) goods.findViewById(R.id.web_content)).getLastLoadedUrl());

        BBSCreateTopicGoodsActivity topic = Robolectric.buildActivity(BBSCreateTopicGoodsActivity.class).setup().get();
        ((EditText) topic.findViewById(R.id.bbs_create_topic_title_edit)).setText("好物推荐");
        ((EditText) topic.findViewById(R.id.bbs_create_topic_content_edit)).setText("一套唐诗笔记本");
        ((EditText) topic.findViewById(R.id.bbs_create_topic_goods_link_edit)).setText("https://shop.example/item/1");
        topic.findViewById(R.id.good_image_one_select_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.from_album).performClick();
        // Writes five bytes that begin with the JPEG start marker, which is enough for the
        // picked-image path.
        File picture = new File(app.getCacheDir(), "goods.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        // Choosing from the album starts an activity for a result, and the file URI below is
        // returned as the picked picture.
        Intent pick = shadowOf(topic).getNextStartedActivityForResult().intent;
        shadowOf(topic).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The close button appearing means the picture is attached to the first image slot.
        waitFor(() -> topic.findViewById(R.id.good_image_one_close_btn).getVisibility() == View.VISIBLE);

        topic.findViewById(R.id.create_topic_submit_text).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), topic.getString(R.string.bbs_topic_publish_success)));
        String topics;
        // The \A delimiter makes Scanner return the whole response body as one token.
        try (Scanner s = new Scanner(new URL(server.url() + "/forum.example/api/topic/list.do?top=0").openStream(), "UTF-8")) {
            topics = s.useDelimiter("\\A").next();
        }
        // The stored topic must carry both its title and a goods image path for goods id 1.
        assertTrue(topics, topics.contains("好物推荐") && topics.contains("api/goods/image.do?id=1"));
    }

    /**
     * Uses the app's own ApiClient, so these calls reach the same server and carry the same
     * session as the screens.
     */
    private ApiService api() {
        return ApiClient.getInstance(app).create(ApiService.class);
    }

    /**
     * Takes the next started intent, checks that it targets the given class, builds that activity,
     * and drains the main looper.
     */
    private static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /** A finger's pull down the list from its top, released past the refresh mark. */
    private static void pull(View list) {
        // Each pair is an action and a y position at x 100: a press at 10, moves to 60 and 800,
        // then a release at 800, dragging 790 px downward. All event times are zero.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_UP, 800}};
        for (int[] move : moves) {
            // The arguments are down time, event time, action, x, y and meta state.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], 100, move[1], 0));
        }
        // One virtual second lets the refresh start and its posted work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Clicks the view with the id inside the item that shows the text. */
    private static void click(View root, String itemText, int id) {
        // Only direct children of root are checked, and the first child whose tree shows the text
        // is clicked.
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (shows(group.getChildAt(i), itemText)) {
                group.getChildAt(i).findViewById(id).performClick();
                return;
            }
        }
        throw new AssertionError("no item shows " + itemText);
    }

    /**
     * A depth-first search that returns true at the first TextView, including an EditText, whose
     * text contains the given text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 200 rounds of idling plus a 25 ms sleep, about five seconds of real time, ending early
     * once done is true. A final idle and check then fail with a plain assertion if the condition
     * never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        idle();
        assertTrue(done.getAsBoolean());
    }
}
