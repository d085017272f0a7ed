package com.lorrotor.thirdpart;

import static com.lorrotor.TestSupport.await;
import static com.lorrotor.TestSupport.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.gionee.gamesdk.floatwindow.AccountInfo;
import com.gionee.gamesdk.floatwindow.GamePlatform;
import com.le.accountoauth.utils.LeUserInfo;
import com.le.legamesdk.LeGameSDK;
import com.lorrotor.LoopbackServer;
import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.androidplugin.Utility;
import com.pengyouwan.sdk.api.PYWPlatform;
import com.pengyouwan.sdk.api.User;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.wett.cooperation.container.TTSDKV2;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import cn.m4399.operate.OperateCenter;
import cn.uc.gamesdk.UCGameSdk;
import Msg.nano.Common;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Login and purchase of each Chinese store, run through its own manager as its channel's app runs
 * it (application steps, then the activity's), with the store SDK's stand-in and the game server
 * on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class ChineseStoresTest {
    /**
     * The order body sent by every store here except Changyou: uin as a number, serverId, the item
     * as transactionType, remark and optionalId.
     */
    private static final String ORDER = "{\"uin\":1001,\"serverId\":\"s1\",\"transactionType\":\"gem_1\","
            + "\"remark\":\"special\",\"optionalId\":\"opt\"}";
    /**
     * The payment report for stores that take item, remark and gift_optional from the purchase
     * itself.
     */
    private static final String PAID = "{\"sku\":\"gem_1\",\"remark\":\"special\",\"gift_optional\":\"opt\"}";
    private LoopbackServer server;
    private Activity activity;
    private ProxySelector systemProxies;

    @Before
    public void setUp() throws IOException {
        server = new LoopbackServer();
        UnityChatPlugin.HttpHost = server.url();
        // The player summary, id 7 and name Hero, is in place before any manager starts.
        UnityChatPlugin.myself = new Common.user_summary();
        UnityChatPlugin.myself.UserId = 7;
        UnityChatPlugin.myself.Name = "Hero";
        UnityPlayer.sentMessages.clear();
        // Fixed outside hosts the code names (Qihoo user/me) get a refused proxy, never the network.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        final Proxy refused = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closed.getLocalPort()));
        // The JVM-wide default is kept so tearDown can put it back.
        systemProxies = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY : refused);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // A plain UnityPlayerActivity hosts the stores, and each test starts its own manager on
        // it.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        ProxySelector.setDefault(systemProxies);
        server.close();
        BDGameSDK.accountUid = null;
        BDGameSDK.payResult = -30;
        GamePlatform.account = null;
        LeGameSDK.account = null;
        LeGameSDK.payResult = "CANCEL";
        OperateCenter.account = null;
        PYWPlatform.account = null;
        PYWPlatform.pays = false;
        Matrix.accessToken = null;
        Matrix.payErrorCode = -1;
        YSDKApi.account = null;
        YSDKApi.payState = 1;
        // Clears the YSDK login as well as its account field, since the Tencent tests log in.
        YSDKApi.logout();
        TTSDKV2.accountUid = null;
        UCGameSdk.accountSid = null;
        MiCommplatform.account = null;
        MiCommplatform.payCode = -18004;
    }

    /** The steps the store's channel app takes: application start, then the activity's. */
    private <T extends IThirdPart> T start(T part) {
        // Runs the hooks in channel order: attach base context, application init, manager init,
        // then activity create, start and resume. Several stores log in during these steps, so
        // their tests check the login right after start.
        part.applicationAttachBaseContext(activity.getApplication(), activity.getApplication());
        part.applicationInit(activity.getApplication());
        part.init(activity);
        part.activityCreate(activity);
        part.activityStart(activity);
        part.activityResume(activity);
        return part;
    }

    private static void buy(IThirdPart part) {
        part.purchaseItem("1001", "s1", "gem_1", "Gems", "600", "special", "opt");
    }

    private static String login(String part, String id, String token, String name) {
        // Builds the expected notifyThirdPardLogin JSON. A failed or cancelled login carries empty
        // id, token and name.
        return "{\"part\":\"" + part + "\",\"id\":\"" + id + "\",\"token\":\"" + token + "\",\"name\":\"" + name + "\"}";
    }

    /** Waits for the order request of a store and checks its body. */
    private void awaitOrder(String route, String body) {
        await(() -> !server.requestsTo(route).isEmpty());
        // Only the first request to the route is checked.
        assertEquals(body, server.requestsTo(route).get(0)[2]);
    }

    private static void awaitPaid(String paid) {
        await(() -> !sent("notifyPaySuccess").isEmpty());
        // Exactly one payment report is expected.
        assertEquals(Collections.singletonList(paid), sent("notifyPaySuccess"));
    }

    @Test
    public void xiaomiLogsInWithAVerifiedSessionAndPays() {
        server.reply("pay/xiaomi/verifysession", "{\"errcode\":200}")
                .reply("pay/xiaomi/getorderid", "{\"orderId\":\"o-mi\"}");
        MiCommplatform.account = new MiAccountInfo("mi-uid", "mi-sid", "Mi");
        MiCommplatform.payCode = 0;
        XiaomiManager xiaomi = start(new XiaomiManager());
        // The session check sends sid and uid as query parameters after the encoded route.
        assertEquals("r=pay%2Fxiaomi%2Fverifysession&sid=mi-sid&uid=mi-uid",
                server.requestsTo("pay/xiaomi/verifysession").get(0)[1]);
        // The Xiaomi login is reported during start, once the session check returns errcode 200.
        assertEquals(Collections.singletonList(login("Xiaomi", "mi-uid", "mi-sid", "Mi")), sent("notifyThirdPardLogin"));
        buy(xiaomi);
        awaitOrder("pay/xiaomi/getorderid", ORDER);
        awaitPaid(PAID);
    }

    @Test
    public void baiduLogsInForAPurchaseThenPays() {
        server.reply("pay/baidu/getorderid", "{\"orderId\":\"o-bd\"}");
        BDGameSDK.accountUid = "bd-uid";
        BDGameSDK.accountToken = "bd-token";
        BDGameSDK.payResult = 0;
        // Baidu logs in only when a purchase starts, and the name it reports is the uid.
        buy(start(new BaiduManager2()));
        assertEquals(Collections.singletonList(login("Baidu", "bd-uid", "bd-token", "bd-uid")), sent("notifyThirdPardLogin"));
        awaitOrder("pay/baidu/getorderid", ORDER);
        awaitPaid(PAID);
    }

    @Test
    public void ucVerifiesTheSessionSignsThePaymentAndReportsAFailedVerification() {
        server.reply("pay/UC/verifysession", "{\"data\":{\"accountId\":\"uc-acc\",\"nickName\":\"UCer\"}}")
                .reply("pay/UC/getorderid", "{\"orderId\":\"o-uc\"}").reply("pay/UC/genpaysign", "{\"sign\":\"sig\"}");
        UCGameSdk.accountSid = "uc-sid";
        UCManager uc = start(new UCManager());
        // UC's login waits for the verifysession reply, which supplies the account id and
        // nickname.
        await(() -> !sent("notifyThirdPardLogin").isEmpty());
        assertEquals(login("UC", "uc-acc", "uc-sid", "UCer"), sent("notifyThirdPardLogin").get(0));
        buy(uc);
        awaitOrder("pay/UC/getorderid", ORDER);
        // paysign is a static field filled in from the genpaysign reply.
        await(() -> "sig".equals(UCManager.paysign));
        // The sign request carries the amount 600 divided by 100 with two decimals (6.00). It also
        // carries the server order as cpOrderId, the verified accountId, and callbackInfo holding
        // the order reply as a string.
        assertEquals("{\"amount\":\"6.00\",\"cpOrderId\":\"o-uc\",\"accountId\":\"uc-acc\",\"callbackInfo\":\"{\\\"orderId\\\":\\\"o-uc\\\"}\"}",
                server.requestsTo("pay/UC/genpaysign").get(0)[2]);

        // A 500 on the next session check makes the second login report empty fields.
        server.reply("pay/UC/verifysession", 500, new byte[0]);
        uc.login();
        await(() -> sent("notifyThirdPardLogin").size() == 2);
        assertEquals(login("UC", "", "", ""), sent("notifyThirdPardLogin").get(1));
    }

    @Test
    public void qihooReportsACancelledLoginAndPaysAfterSigningInWithoutItsUserInfo() {
        server.reply("pay/qihoo/getorderid", "{\"orderId\":\"o-qh\",\"item\":\"gem_1\"}");
        Qihu360Manager qihoo = start(new Qihu360Manager());
        // No access token is set yet, so this login is reported as cancelled with empty fields.
        qihoo.login();
        assertEquals(Collections.singletonList(login("Qihu360", "", "", "")), sent("notifyThirdPardLogin"));
        Matrix.accessToken = "qh-token";
        Matrix.payErrorCode = 0;
        buy(qihoo);
        // The purchase runs once the access token is set, even without Qihoo user info.
        awaitOrder("pay/qihoo/getorderid", ORDER);
        awaitPaid(PAID);
        // The Qihoo user info host is refused, so the login is reported failed.
        await(() -> sent("notifyThirdPardLogin").size() == 2);
        assertEquals(login("Qihu360", "", "", ""), sent("notifyThirdPardLogin").get(1));
    }

    @Test
    public void letvLogsInAtStartAndPays() {
        server.reply("pay/letv/getorderid", "{\"orderId\":\"o-le\",\"item\":\"gem_1\"}");
        LeGameSDK.account = new LeUserInfo("le-id", "Le", "le-token");
        LeGameSDK.payResult = "SUCCESS";
        LetvManager letv = start(new LetvManager());
        // Letv reports its login during start.
        assertEquals(Collections.singletonList(login("Letv", "le-id", "le-token", "Le")), sent("notifyThirdPardLogin"));
        buy(letv);
        awaitOrder("pay/letv/getorderid", ORDER);
        // The Letv report has an empty remark and gift_optional, not the order's values.
        awaitPaid("{\"sku\":\"gem_1\",\"remark\":\"\",\"gift_optional\":\"\"}");
    }

    @Test
    public void m4399LogsInAfterInitAndShowsAFailedRecharge() {
        server.reply("pay/m4399/getorderid", "{\"orderId\":\"o-43\"}");
        OperateCenter.account = new cn.m4399.operate.User("43-uid", "43-state", "Player43");
        M4399Manager m4399 = start(new M4399Manager());
        assertEquals(Collections.singletonList(login("M4399", "43-uid", "43-state", "Player43")), sent("notifyThirdPardLogin"));
        buy(m4399);
        awaitOrder("pay/m4399/getorderid", ORDER);
        // The payment result is left at its reset value, which shows a "cancelled" toast and
        // reports nothing.
        await(() -> "cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sent("notifyPaySuccess").isEmpty());
    }

    @Test
    public void pengyouwanLogsInFiveSecondsAfterStartAndPaysTheServersItem() {
        server.reply("pay/pengyouwan/getorderid", "{\"orderId\":\"o-pyw\",\"item\":\"server_item\"}");
        PYWPlatform.account = new User("pyw-id", "pyw-token");
        PYWPlatform.pays = true;
        PywManager pyw = start(new PywManager());
        // Right after start no login has been sent yet.
        assertTrue(sent("notifyThirdPardLogin").isEmpty());
        // The login appears only after the main looper is advanced five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Collections.singletonList(login("Pyw", "pyw-id", "pyw-token", "")), sent("notifyThirdPardLogin"));
        buy(pyw);
        awaitOrder("pay/pengyouwan/getorderid", ORDER);
        // The reported sku is the item from the order reply, not the gem_1 that was asked for.
        awaitPaid("{\"sku\":\"server_item\",\"remark\":\"\",\"gift_optional\":\"\"}");
    }

    @Test
    public void ttLogsInAfterInitAndShowsACancelledPayment() {
        server.reply("pay/TT/getorderid", "{\"orderId\":\"o-tt\",\"item\":\"gem_1\"}");
        TTSDKV2.accountUid = "tt-uid";
        TTManager tt = start(new TTManager());
        // TT reports only the uid. Token and name stay empty.
        assertEquals(Collections.singletonList(login("TT", "tt-uid", "", "")), sent("notifyThirdPardLogin"));
        buy(tt);
        awaitOrder("pay/TT/getorderid", ORDER);
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sent("notifyPaySuccess").isEmpty());
    }

    /** Clicks one button of the Tencent login chooser the started intent opens; returns the chooser. */
    private TecnentLancher choose(Intent started, String button) {
        // The started intent must target TecnentLancher. The chooser is built from that intent and
        // the button is looked up by resource name.
        assertEquals(TecnentLancher.class.getName(), started.getComponent().getClassName());
        TecnentLancher chooser = Robolectric.buildActivity(TecnentLancher.class, started).setup().get();
        chooser.findViewById(chooser.getResources().getIdentifier(button, "id", chooser.getPackageName())).performClick();
        return chooser;
    }

    @Test
    public void tencentSignsInWithQqAndWeChatThroughTheChooserAndDelivers() {
        server.reply("pay/tencent/getorderid", "{\"orderId\":\"o-tx\",\"item\":\"gem_tx\"}")
                .reply("pay/tencent/deliver", "{\"remark\":\"r1\",\"gift_optional\":\"g1\"}");
        UserLoginRet account = new UserLoginRet();
        account.open_id = "tx-open";
        account.nick_name = "Tx";
        account.pf = "pf1";
        account.pf_key = "pfkey1";
        account.accessToken = "tx-access";
        account.payToken = "tx-pay";
        YSDKApi.account = account;
        TencentQQWrapper qq = start(new TencentQQWrapper());
        // One second on the main looper lets the manager start the chooser activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TecnentLancher chooser = choose(shadowOf(activity).getNextStartedActivity(), "bt_tencent_qq_login");
        // The chooser closes itself once a login button is clicked.
        assertTrue(chooser.isFinishing());
        assertEquals(Collections.singletonList(login("QQ", "tx-open", "tx-access", "Tx")), sent("notifyThirdPardLogin"));

        YSDKApi.payState = 0;
        // Tencent pays through the wrapper, and the paid payload takes item, remark and
        // gift_optional from the server replies.
        qq.purchaseItem("1001", "s1", "gem_1", "Gems", "600", "special", "opt");
        awaitOrder("pay/tencent/getorderid", ORDER);
        awaitPaid("{\"sku\":\"gem_tx\",\"remark\":\"r1\",\"gift_optional\":\"g1\"}");
        String deliver = server.requestsTo("pay/tencent/deliver").get(0)[2];
        // The deliver body begins with the order reply as a JSON string under purchaseData. It
        // ends with the account's pf, pfkey, openid and the pay token as openkey.
        assertTrue(deliver, deliver.startsWith("{\"purchaseData\":\"{\\\"orderId\\\":\\\"o-tx\\\",\\\"item\\\":\\\"gem_tx\\\"}\""));
        assertTrue(deliver, deliver.endsWith("\"pf\":\"pf1\",\"pfkey\":\"pfkey1\",\"openid\":\"tx-open\",\"openkey\":\"tx-pay\"}"));

        UnityPlayer.sentMessages.clear();
        // Logout opens the chooser again. The WeChat button then reports as WeiXin with the same
        // account.
        TencentManager.Logout();
        choose(shadowOf(activity).getNextStartedActivity(), "bt_tencent_weixin_login");
        assertEquals(Collections.singletonList(login("WeiXin", "tx-open", "tx-access", "Tx")), sent("notifyThirdPardLogin"));
    }

    @Test
    public void tencentShowsAFailedDeliveryAndClosesTheDialog() {
        server.reply("pay/tencent/getorderid", "{\"orderId\":\"o-tx\",\"item\":\"gem_tx\"}")
                .reply("pay/tencent/deliver", 503, new byte[0]);
        // An empty account and a direct QQ login, without the chooser, are enough to reach
        // delivery.
        YSDKApi.account = new UserLoginRet();
        TencentQQWrapper qq = start(new TencentQQWrapper());
        TencentManager.getInstance().loginQQ();
        YSDKApi.payState = 0;
        qq.purchaseItem("1001", "s1", "gem_1", "Gems", "600", "special", "opt");
        // A 503 from deliver shows the payment_deliver_failed string as a toast, and the progress
        // dialog must be closed by then.
        String failed = Utility.getString(activity, "payment_deliver_failed");
        await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(sent("notifyPaySuccess").isEmpty());
    }

    @Test
    public void gioneeLogsInAndOrdersButCannotSignTheStoreOrderWithThePlaceholderKey() {
        server.reply("pay/gionee/getorderid", "{\"orderId\":\"o-gn\"}");
        GamePlatform.account = new AccountInfo("gn-player", "gn-token", "gn-user");
        GioneeManager gionee = start(new GioneeManager());
        // Idling runs the posted login, so it is reported before the purchase.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(login("Gionee", "gn-player", "gn-token", "")), sent("notifyThirdPardLogin"));
        buy(gionee);
        awaitOrder("pay/gionee/getorderid", ORDER);
        // The order request is sent, but no payment is reported.
        assertTrue(sent("notifyPaySuccess").isEmpty());
    }

    @Test
    public void youmiOrdersAndReportsNothing() {
        server.reply("pay/youmi/getorderid", "{\"orderId\":\"o-ym\"}");
        // youmi places the order and sends neither a login nor a payment report.
        buy(start(new youmiManager()));
        awaitOrder("pay/youmi/getorderid", ORDER);
        assertTrue(sent("notifyThirdPardLogin").isEmpty());
        assertTrue(sent("notifyPaySuccess").isEmpty());
    }

    @Test
    public void changyouOrdersWithoutTheOptionalIdAndReportsNothing() {
        server.reply("pay/offical/getorderid", "{\"orderId\":\"o-cy\"}");
        buy(start(new ChangyouManager()));
        // Changyou's order body has no optionalId, and its route is pay/offical.
        awaitOrder("pay/offical/getorderid", "{\"uin\":1001,\"serverId\":\"s1\",\"transactionType\":\"gem_1\",\"remark\":\"special\"}");
        assertTrue(sent("notifyThirdPardLogin").isEmpty());
        assertTrue(sent("notifyPaySuccess").isEmpty());
    }
}
