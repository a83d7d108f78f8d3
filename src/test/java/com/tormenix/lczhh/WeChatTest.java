/*
 * Tests AppActivity's WeChat bridge: registration through SetSeconid("1","1"), login and shares
 * through both SetSeconid codes and the static entry points, and how WXEntryActivity turns SDK
 * responses into script calls to the game. Each WeChat request is observed as the next activity
 * started on the application, which must be WXEntryActivity. The test builds that activity from
 * the intent, checks that it finishes and awaits the matching cc.SDKTools callback. init wraps
 * AppActivity.wx_api in a proxy that records every sendReq into sent, so share() can inspect the
 * last request.
 */
package com.tormenix.lczhh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.*;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tormenix.lczhh.wxapi.WXEntryActivity;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    /**
     * Requests captured by the proxy from init, in the order they were sent; share() reads the
     * newest one.
     */
    private final List<BaseReq> sent = new ArrayList<>();

    @Test
    public void registerThenLoginThroughBothEntryPointsReportsCode() {
        Game.start();
        // wx_api is a static field shared across tests, so it is cleared before registering.
        AppActivity.wx_api = null;
        AppActivity.SetSeconid("1", "1", "{\"app_id\":\"wx-test\"}");
        assertTrue(AppActivity.checkVersionValid());
        assertTrue(AppActivity.checkAndroidNotBelowN());
        // copyText holds an apostrophe, so login() expects it back escaped as it\'s inside the
        // single-quoted script argument.
        AppActivity.copyText = "it's";
        AppActivity.SetSeconid("1", "2", null);
        // SetSeconid("1","2") starts a login with the state "since"; weixin_login below passes its
        // own state, st-2.
        login("since");
        IWXAPI first = AppActivity.wx_api;
        AppActivity.WechatInit("wx-test");
        // WechatInit installs a new api object instead of keeping the registered one.
        assertNotSame(first, AppActivity.wx_api);
        AppActivity.weixin_login("st-2");
        login("st-2");
    }

    @Test
    public void cancelledLoginFinishesAndTellsGameThereIsNoCode() {
        init();
        SendAuth.Resp r = new SendAuth.Resp();
        // -2 is the WeChat SDK's user-cancel code; even though the response carries the code c,
        // the game must get an empty code.
        r.errCode = -2;
        r.code = "c";
        Bundle b = new Bundle();
        // The response travels as intent extras, just as the intents from next() carry it.
        r.toBundle(b);
        assertTrue(entry(new Intent().putExtras(b)).isFinishing());
        assertTrue(Game.await("cc.SDKTools.wxLoginResult").startsWith("cc.SDKTools.wxLoginResult('',"));
    }

    @Test
    public void shareUrlThroughBothEntryPointsSendsThumbnailAndReports() throws Exception {
        init();
        String json = "{\"webUrl\":\"http://w/\",\"title\":\"T\",\"content\":\"C\",\"imageUrl\":\""
                + png(40, 30) + "\",\"transaction\":\"tx\"}";
        AppActivity.SetSeconid("1", "3", json);
        // Both entry points must send the same request: transaction, title, description, page URL
        // and a 40x30 thumbnail read from the image.
        checkUrl(share());
        AppActivity.wechat_share_url(json);
        checkUrl(share());
    }

    @Test
    public void unreadableImageSendsNoImageShareAndAPageShareWithoutThumbnail() throws Exception {
        init();
        File gone = File.createTempFile("wxt", ".png");
        assertTrue(gone.delete());
        // The two bad images are a string that is not a URL and the URL of a deleted file.
        for (String bad : new String[] {"not a url", gone.toURI().toURL().toString()}) {
            AppActivity.wechat_share_image(bad);
            String json = "{\"webUrl\":\"http://w/\",\"title\":\"T\",\"imageUrl\":\"" + bad + "\"}";
            AppActivity.SetSeconid("1", "3", json);
            assertNull(share().message.thumbData);
            AppActivity.wechat_share_url(json);
            assertNull(share().message.thumbData);
        }
        // Two bad images times two page shares gives 4, so neither image share added a request.
        assertEquals(4, sent.size());
    }

    @Test
    public void shareImageAndTextReport() throws Exception {
        init();
        AppActivity.wechat_share_image(png(60, 20));
        WXMediaMessage m = share().message;
        // The thumbnail comes out 320x320, while the image data keeps the source's 60x20 size.
        assertSize(m.thumbData, 320, 320);
        assertSize(((WXImageObject) m.mediaObject).imageData, 60, 20);
        AppActivity.wechat_share_text("hi");
        m = share().message;
        assertEquals("hi", m.description);
        assertEquals("hi", ((WXTextObject) m.mediaObject).text);
    }

    @Test
    public void messageFromWeChatIsLoggedAndPageFinishes() {
        init();
        ShowMessageFromWX.Req q = new ShowMessageFromWX.Req();
        q.message = new WXMediaMessage();
        q.message.title = "t";
        Bundle b = new Bundle();
        q.toBundle(b);
        assertTrue(entry(new Intent().putExtras(b)).isFinishing());
        boolean logged = false;
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("WX_CALLBACK")) logged |= i.msg.equals("4");
        assertTrue(logged);
        // A message shown from WeChat must not trigger any cc.SDKTools.wx call to the game.
        Game.assertNone("cc.SDKTools.wx");
    }

    private void init() {
        Game.start();
        AppActivity.SetSeconid("1", "1", "{\"app_id\":\"wx-test\"}");
        IWXAPI real = AppActivity.wx_api;
        // Forwards every call to the registered api and records only sendReq arguments.
        // Registration must run first, or real would be null and every forwarded call would fail.
        AppActivity.wx_api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[] {IWXAPI.class}, (p, m, a) -> {
                    if (m.getName().equals("sendReq")) sent.add((BaseReq) a[0]);
                    return m.invoke(real, a);
                });
    }

    private static Intent next() {
        // Requests are seen as activities started on the application, not on the game activity.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), i.getComponent().getClassName());
        return i;
    }

    private static Activity entry(Intent i) {
        return Robolectric.buildActivity(WXEntryActivity.class, i).setup().get();
    }

    /**
     * Unpacks the auth response from the entry intent and checks its state. It then runs the page
     * and expects wxLoginResult with that code and the escaped copyText.
     */
    private static void login(String state) {
        ShadowLog.clear();
        Intent i = next();
        SendAuth.Resp r = new SendAuth.Resp();
        assertTrue(r.fromBundle(i.getExtras()));
        assertEquals(state, r.state);
        assertTrue(entry(i).isFinishing());
        assertEquals("cc.SDKTools.wxLoginResult('" + r.code + "','it\\'s')",
                Game.await("cc.SDKTools.wxLoginResult"));
    }

    /**
     * Clears logs, runs the pending entry page, requires the share result "1" and returns the
     * newest recorded request, so the share must have gone through sendReq.
     */
    private SendMessageToWX.Req share() {
        ShadowLog.clear();
        assertTrue(entry(next()).isFinishing());
        assertEquals("cc.SDKTools.wxShareResult(\"1\")", Game.await("cc.SDKTools.wxShareResult"));
        return (SendMessageToWX.Req) sent.get(sent.size() - 1);
    }

    private static void checkUrl(SendMessageToWX.Req q) {
        assertEquals("tx", q.transaction);
        assertEquals("T", q.message.title);
        assertEquals("C", q.message.description);
        assertEquals("http://w/", ((WXWebpageObject) q.message.mediaObject).webpageUrl);
        assertSize(q.message.thumbData, 40, 30);
    }

    /**
     * Compares the size as "WxH" text so that a failure shows both dimensions at once.
     */
    private static void assertSize(byte[] png, int w, int h) {
        Bitmap b = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
    }

    /**
     * Writes a blank ARGB PNG of the given size to a temp file and returns its file URL, the form
     * that imageUrl takes.
     */
    private static String png(int w, int h) throws Exception {
        File f = File.createTempFile("wxt", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.toURI().toURL().toString();
    }
}
