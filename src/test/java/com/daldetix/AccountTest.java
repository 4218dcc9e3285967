/*
 * Robolectric tests of the account flows, each run against the local server from AppTest: the
 * splash route, log-in, registration with SMS and picture codes, log-out, a session ended from
 * another device, the screens opened by openRealName, and both password changes. Every flow goes
 * through the screens as a user would, using the inherited type and click helpers, and checks the
 * toast, the next started screen and the "walletInfo" preferences. The private helpers below chain
 * logins and me-tab navigation so that each test starts from a signed-in main screen when it needs
 * one. The code a screen expects is read back from CodeUtils and server.smsCode.
 */
package com.daldetix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldetix.http.ApiManager;
import com.daldetix.http.GlobalParams;
import com.daldetix.http.MD5;
import com.daldetix.http.MyTimeUtils;
import com.daldetix.ui.activity.login.LoginActivity;
import com.daldetix.ui.activity.login.RigsterActivity;
import com.daldetix.ui.activity.login.WelcomeActivity;
import com.daldetix.ui.activity.user.ShimrenzActivity;
import com.daldetix.ui.fragment.UserinfoFragment;
import com.daldetix.util.CodeUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {
    /**
     * A phone number not yet registered; it gets the next account id after PHONE's 10001, which
     * registerWithSmsCode checks as 10002.
     */
    private static final String NEW = "13900000002";

    /** 3 s after start the splash opens login without a saved token, the app with one; left before, nothing. */
    @Test
    public void splashRoutesBySavedToken() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // Two seconds in, nothing has started yet; the extra second then reaches the 3 s route.
        idle(2);
        assertNull(next(welcome));
        idle(1);
        assertEquals(LoginActivity.class, next(welcome));
        assertTrue(welcome.isFinishing());
        // A successful login saves a token, so the next splash routes to MainActivity instead of
        // login.
        login(PHONE, PASSWORD);
        welcome = open(WelcomeActivity.class);
        idle(3);
        assertEquals(MainActivity.class, next(welcome));
        // Built by hand rather than with open(), so the test can press back and destroy it before
        // the delay runs out; the later idle(3) then proves the pending route was dropped.
        ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        idle(3);
        assertNull(next(left.get()));
    }

    /** Skipping routes at once, and the splash's own route no longer fires. */
    @Test
    public void skipSplash() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        click(welcome, R.id.btn_commit);
        assertEquals(LoginActivity.class, next(welcome));
        // next() pops the intent recorded by the skip, so a null here means the timed route
        // started nothing more.
        idle(3);
        assertNull(next(welcome));
        login(PHONE, PASSWORD);
        welcome = open(WelcomeActivity.class);
        click(welcome, R.id.btn_commit);
        assertEquals(MainActivity.class, next(welcome));
    }

    @Test
    public void logIn() {
        Intent main = login(PHONE, PASSWORD);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("登录成功", toast());
        SharedPreferences sp = prefs();
        assertEquals("10001", sp.getString("id", ""));
        assertEquals(PHONE, sp.getString("phone", ""));
        assertEquals("1.50", sp.getString("open_price", ""));
        // Only checked for being non-empty, since their values come from the server at each run.
        assertFalse(sp.getString("appuser_id", "").isEmpty());
        assertFalse(sp.getString("token", "").isEmpty());
    }

    @Test
    public void languageSwitchIsNotReady() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_englist);
        assertEquals("正在开发中", toast());
        click(login, R.id.tv_china);
        // This button is expected to start no screen and leave the user on login.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logInRefusals() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_commit);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.tv_commit);
        assertEquals("请输入密码", toast());
        // A wrong password of five digits, so the refusals run in order: phone, password, picture
        // code, then the server's wrong-password reply.
        type(login, R.id.et_psw, "12345");
        type(login, R.id.fg_code, "?");
        click(login, R.id.tv_commit);
        assertEquals("请输入正确的图形验证码", toast());
        type(login, R.id.fg_code, captcha());
        click(login, R.id.tv_commit);
        assertEquals("密码错误", toast());
        assertNull(next(login));
        // The refused login saves no token; an empty string is the default returned when the key
        // is absent.
        assertEquals("", prefs().getString("token", ""));
    }

    /** A new picture replaces the old code, which may be typed in either case. */
    @Test
    public void loginCaptchaRefresh() {
        LoginActivity login = open(LoginActivity.class);
        ImageView image = login.findViewById(R.id.bt_getAuthCode);
        Object picture = image.getDrawable();
        String old = captcha();
        click(login, R.id.bt_getAuthCode);
        // Clicking the picture both draws a new drawable and replaces the code held by CodeUtils,
        // so the old code must fail.
        assertNotEquals(picture, image.getDrawable());
        assertNotEquals(old, captcha());
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_psw, PASSWORD);
        type(login, R.id.fg_code, old);
        click(login, R.id.tv_commit);
        assertEquals("请输入正确的图形验证码", toast());
        // Lower case is accepted, so the picture code is compared without regard to case.
        type(login, R.id.fg_code, captcha().toLowerCase());
        click(login, R.id.tv_commit);
        assertEquals(MainActivity.class, next(login));
    }

    @Test
    public void registerCaptchaRefresh() {
        RigsterActivity reg = openRegister();
        String old = captcha();
        click(reg, R.id.bt_getAuthCode2);
        // The picture is refreshed before fillRegister, so the current code is the one typed by
        // fillRegister; the old one typed next must be refused.
        fillRegister(reg, NEW, "pass01", "10001");
        type(reg, R.id.fg_code1, old);
        click(reg, R.id.tv_commit);
        assertEquals("请输入图形验证码", toast());
        type(reg, R.id.fg_code1, captcha().toLowerCase());
        click(reg, R.id.tv_commit);
        assertEquals("注册成功", toast());
    }

    /** The inviter must exist; the button then counts down. */
    @Test
    public void registrationSmsCode() {
        RigsterActivity reg = openRegister();
        TextView button = reg.findViewById(R.id.bt_getAuthCode);
        // Ten digits, one short of an 11-digit number such as NEW, so the format check refuses it
        // before any inviter check.
        type(reg, R.id.et_phone, "1390000000");
        click(button);
        assertEquals("请输入正确的手机号码", toast());
        type(reg, R.id.et_phone, NEW);
        click(button);
        assertEquals("请输入邀请账号", toast());
        type(reg, R.id.et_code, "99999");
        click(button);
        // The inviter is checked by the server before an SMS is sent, and 10001 is PHONE's account
        // id.
        assertEquals("邀请人不存在", toast());
        type(reg, R.id.et_code, "10001");
        click(button);
        assertEquals("验证码已发送成功，请注意查收！", toast());
        assertTrue(server.smsCode(NEW).matches("\\d{6}"));
        assertTrue(button.getText().toString().endsWith("秒"));
        assertFalse(button.isClickable());
        // The countdown runs on the main looper, so advancing the clock 60 s restores the label
        // and makes the button clickable again.
        idle(60);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }

    /** Registered with the SMS code, the new user can log in. */
    @Test
    public void registerWithSmsCode() {
        RigsterActivity reg = openRegister();
        fillRegister(reg, NEW, "pass01", "10001");
        click(reg, R.id.tv_commit);
        assertEquals("注册成功", toast());
        assertTrue(reg.isFinishing());
        assertNotNull(login(NEW, "pass01"));
        // Logging in as NEW overwrites the saved id, which shows the new account's number.
        assertEquals("10002", prefs().getString("id", ""));
    }

    @Test
    public void registerRefusals() {
        RigsterActivity reg = openRegister();
        fillRegister(reg, NEW, "pass01", "10001");
        type(reg, R.id.et_psw2, "pass02");
        click(reg, R.id.tv_commit);
        // The two passwords are compared before the SMS code; fillRegister had filled a valid one.
        assertEquals("两次密码不一致", toast());
        type(reg, R.id.et_psw2, "pass01");
        // Empty SMS code is refused locally, while "x" reaches the server and is refused there.
        type(reg, R.id.fg_code, "");
        click(reg, R.id.tv_commit);
        assertEquals("请输入短信验证码", toast());
        type(reg, R.id.fg_code, "x");
        click(reg, R.id.tv_commit);
        assertEquals("验证码错误", toast());
        assertFalse(reg.isFinishing());
    }

    /** Cancel keeps the user in; confirm ends the saved login and opens login. */
    @Test
    public void logOut() {
        login(PHONE, PASSWORD);
        MainActivity main = open(MainActivity.class);
        View me = meTab(main);
        click(me.findViewById(R.id.user_tologin));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否退出当前账号", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString().trim());
        // The cancel button closes the dialog without starting a screen or clearing the login.
        click(dialog.findViewById(R.id.qchu));
        assertFalse(dialog.isShowing());
        assertNull(next(main));
        click(me.findViewById(R.id.user_tologin));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.commit));
        assertEquals(LoginActivity.class, next(main));
        assertTrue(main.isFinishing());
        // With the token cleared on confirm, the splash routes to login after its 3 s.
        WelcomeActivity welcome = open(WelcomeActivity.class);
        idle(3);
        assertEquals(LoginActivity.class, next(welcome));
    }

    /** A "40000" reply (the same user logged in elsewhere, or no token): the saved login ends, login opens. */
    @Test
    public void sessionExpiry() {
        login(PHONE, PASSWORD);
        // The server now holds a newer token for PHONE, so the one saved by the first login is
        // rejected.
        loginElsewhere();
        WelcomeActivity welcome = open(WelcomeActivity.class);
        idle(3);
        // The splash still routes to MainActivity because a token is saved; its first request then
        // gets the rejection.
        MainActivity main = follow(welcome);
        // One second more lets MainActivity react to the reply by clearing the token and opening
        // login.
        idle(1);
        assertEquals(LoginActivity.class, next(main));
        assertEquals("", prefs().getString("token", ""));
        ShimrenzActivity details = open(ShimrenzActivity.class);
        assertEquals(LoginActivity.class, next(details));
        // With no login the screen fills nothing, not even the phone number.
        assertEquals("", text(details, R.id.ed_user_sfzphone));
    }

    /** Before verification only the phone is filled and the form can be sent. */
    @Test
    public void realNameDetails() {
        ShimrenzActivity details = openRealName();
        assertEquals(PHONE, text(details, R.id.ed_user_sfzphone));
        assertEquals("", text(details, R.id.ed_user_sfzname));
        assertTrue(details.findViewById(R.id.ed_user_sfzname).isEnabled());
        assertEquals(View.VISIBLE, details.findViewById(R.id.comnit2).getVisibility());
    }

    /** Each field is asked for in turn; once verified the details show locked. */
    @Test
    public void realNameFinish() {
        // Fields are asked for in this order, not in the numeric order of their ids: name, then
        // sfzname2, sfzname4, sfzname3, 5 and 6. The three arrays must stay aligned index by
        // index.
        int[] ids = {R.id.ed_user_sfzname, R.id.ed_user_sfzname2, R.id.ed_user_sfzname4, R.id.ed_user_sfzname3,
                R.id.ed_user_sfzname5, R.id.ed_user_sfzname6};
        String[] asks = {"请输入真实姓名", "请输入身份证号", "请输入银行名称", "请输入银行卡号", "请输入微信账号", "请输入支付宝账号"};
        String[] values = {"张三", "110101199001011234", "工商银行", "6222020000000001", "zhangsan_wx", "zs@alipay.com"};
        ShimrenzActivity details = openRealName();
        for (int i = 0; i < ids.length; i++) {
            // Each press is refused with the request for field i, which is then filled, so the
            // next press moves on to field i+1.
            click(details, R.id.comnit2);
            assertEquals(asks[i], toast());
            type(details, ids[i], values[i]);
        }
        click(details, R.id.comnit2);
        assertEquals("恭喜您，验证通过", toast());
        assertTrue(details.isFinishing());
        // Reopening loads the saved details from the server, shown read-only with the submit
        // button gone.
        details = openRealName();
        for (int i = 0; i < ids.length; i++) {
            assertEquals(values[i], text(details, ids[i]));
            assertFalse(details.findViewById(ids[i]).isEnabled());
        }
        assertEquals(View.GONE, details.findViewById(R.id.comnit2).getVisibility());
    }

    /** After the change only the new login password works. */
    @Test
    public void changeLoginPassword() {
        Activity change = openSecurity(R.id.user_qchu);
        // The bound phone is shown masked: 13800000001 keeps its first three and last four digits.
        assertEquals("已绑定手机号：138****0001", text(change, R.id.tv_tetle));
        // bt_getAuthCode sends the SMS, while bt_getAuthCode2 redraws the picture code.
        click(change, R.id.bt_getAuthCode);
        assertEquals("验证码已发送成功，请注意查收！", toast());
        String old = captcha();
        click(change, R.id.bt_getAuthCode2);
        assertNotEquals(old, captcha());
        submitChange(change, server.smsCode(PHONE), "newpass1");
        assertEquals("密码修改成功", toast());
        assertTrue(change.isFinishing());
        // login returns null when no screen starts, so the old password is refused.
        assertNull(login(PHONE, PASSWORD));
        assertEquals("密码错误", toast());
        assertNotNull(login(PHONE, "newpass1"));
    }

    /** After the change a transfer takes only the new trading password. */
    @Test
    public void changeTradingPassword() {
        // Registration creates account 10002, the receiver of the transfer below. The change and
        // the transfer then run as PHONE, logged in again by openSecurity.
        RigsterActivity reg = openRegister();
        fillRegister(reg, NEW, "pass01", "10001");
        click(reg, R.id.tv_commit);
        Activity change = openSecurity(R.id.user_ver);
        // The bound phone is still PHONE's, since openSecurity logged in again as PHONE after the
        // registration.
        assertEquals("已绑定手机号：138****0001", text(change, R.id.tv_tetle));
        click(change, R.id.bt_getAuthCode);
        assertEquals("验证码已发送成功，请注意查收！", toast());
        click(change, R.id.bt_getAuthCode2);
        submitChange(change, server.smsCode(PHONE), "112233");
        assertEquals("密码修改成功", toast());
        MainActivity main = open(MainActivity.class);
        click(meTab(main).findViewById(R.id.user_shiming));
        Activity transfer = follow(main);
        // Account 10002 receives 1, first with the old trading password and then with the new one.
        type(transfer, R.id.fg_code, "10002");
        type(transfer, R.id.et_pswt, "1");
        type(transfer, R.id.et_pswt2, SALEPWD);
        click(transfer, R.id.comnit_right);
        assertEquals("交易密码错误", toast());
        type(transfer, R.id.et_pswt2, "112233");
        click(transfer, R.id.comnit_right);
        assertEquals("交易成功", toast());
    }

    /** Both password screens: empty fields and a wrong picture or SMS code change nothing. */
    @Test
    public void passwordChangeRefusals() {
        for (int[] screen : new int[][]{{R.id.user_qchu}, {R.id.user_ver}}) {
            Activity change = openSecurity(screen[0]);
            // The password refusal names the password kind of the screen; every other message is
            // the same on both.
            String login = screen[0] == R.id.user_qchu ? "请输入登录密码" : "请输入交易密码";
            // The checks run in order: SMS code, new password, picture code, then the server's SMS
            // check.
            submitChange(change, "", "abc123");
            assertEquals("请输入验证码", toast());
            submitChange(change, "123", "");
            assertEquals(login, toast());
            type(change, R.id.et_pswt, "abc123");
            // submitChange would retype a valid picture code, so this step sets the fields by hand
            // to send a wrong one.
            type(change, R.id.fg_code2, "?");
            click(change, R.id.comnit_right);
            assertEquals("请输入正确的图形验证码", toast());
            submitChange(change, "x", "abc123");
            assertEquals("验证码错误", toast());
            assertFalse(change.isFinishing());
        }
    }

    private static String captcha() {
        // The code of the picture currently drawn; it changes whenever a screen refreshes its
        // picture.
        return CodeUtils.getInstance().getCode();
    }

    private static SharedPreferences prefs() {
        // The preferences file where login saves id, phone, open_price, appuser_id and token.
        return RuntimeEnvironment.getApplication().getSharedPreferences("walletInfo", Context.MODE_PRIVATE);
    }

    private static View meTab(MainActivity main) {
        click(main, R.id.tab_user);
        // tab throws AssertionError if UserinfoFragment is not attached once the tab is selected.
        return tab(main, UserinfoFragment.class).getView();
    }

    private static RigsterActivity openRegister() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.rigster);
        return follow(login);
    }

    /** Fills the form as a user does, with the SMS code read from the server's console. */
    private void fillRegister(RigsterActivity reg, String phone, String password, String inviter) {
        // The SMS code exists only after bt_getAuthCode succeeds, so phone and inviter must be
        // typed before that click.
        type(reg, R.id.et_phone, phone);
        type(reg, R.id.et_code, inviter);
        click(reg, R.id.bt_getAuthCode);
        type(reg, R.id.et_psw, password);
        type(reg, R.id.et_psw2, password);
        type(reg, R.id.fg_code, server.smsCode(phone));
        type(reg, R.id.fg_code1, captcha());
    }

    private static ShimrenzActivity openRealName() {
        // Each opener logs in again first, so it works whatever the test did before.
        login(PHONE, PASSWORD);
        MainActivity main = open(MainActivity.class);
        click(meTab(main).findViewById(R.id.ll_llbt1));
        return follow(main);
    }

    /** Opens account security from the me tab, then one of its entries. */
    private static Activity openSecurity(int entry) {
        // Logging in first means the security screen shows PHONE as the bound number.
        login(PHONE, PASSWORD);
        MainActivity main = open(MainActivity.class);
        click(meTab(main).findViewById(R.id.user_setting));
        Activity security = follow(main);
        click(security, entry);
        return follow(security);
    }

    private static void submitChange(Activity change, String sms, String password) {
        type(change, R.id.fg_code, sms);
        type(change, R.id.et_pswt, password);
        // A fresh picture code on every call, so only the SMS code and password vary between
        // submissions.
        type(change, R.id.fg_code2, captcha().toLowerCase());
        click(change, R.id.comnit_right);
    }

    /** The same user logs in on another device: the token saved here dies. */
    private static void loginElsewhere() {
        // TreeMap keeps the keys sorted, so the JSON signed below lists password before phone.
        // params holds the clear values, while sent receives createTime, whatever
        // GlobalParams.encrypt adds, and then the sign.
        Map<String, String> params = new TreeMap<>(), sent = new TreeMap<>();
        params.put("password", PASSWORD);
        params.put("phone", PHONE);
        String time = MyTimeUtils.getStringDate();
        sent.put("createTime", time);
        GlobalParams.encrypt(params, sent);
        // The sign is the MD5 of createTime followed by the JSON of params, built the same way for
        // every call.
        sent.put("sign", MD5.getMD5Str(time + new Gson().toJson(params)));
        // The call runs on a trampoline scheduler, so blockingFirst returns the server's reply at
        // once; "0" is the reply the test waits for.
        assertEquals("0", ApiManager.getService().login(sent).blockingFirst().response.toString());
    }
}
