/*
 * Covers the promotion tab, the team screens, reward records and the invitation screen, all fed by
 * accounts registered through the real register screen. register() signs up a phone under an
 * inviter's account and returns the new user's own invite account. team() chains two
 * registrations, so the seeded user gets B in the first generation and C in the second, then logs
 * in as the seeded user again. List helpers flatten adapter rows to one string, and touch and
 * pager helpers turn the banner and rules gallery. Tests read generation counts, search results
 * and rewards that follow from that chain.
 */
package com.daldetix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldetix.ui.activity.MyteamActivity;
import com.daldetix.ui.activity.MyteamlvActivity;
import com.daldetix.ui.activity.login.LoginActivity;
import com.daldetix.ui.activity.login.RigsterActivity;
import com.daldetix.ui.activity.login.TuiguangLvActivity;
import com.daldetix.ui.activity.user.MyyaoqingActivity;
import com.daldetix.ui.activity.user.PayvipActivity;
import com.daldetix.ui.activity.user.ShimrenzActivity;
import com.daldetix.ui.fragment.Tuigfragment;
import com.daldetix.util.CodeUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PromotionTest extends AppTest {
    /**
     * The seeded user's invite account, which the invitation screen shows as its code.
     */
    private static final String ACCOUNT = "10001";

    /** Registers a user through the register screen, logs in as that user and returns the invite account shown. */
    private String register(String phone, String inviter) {
        RigsterActivity reg = open(RigsterActivity.class);
        type(reg, R.id.et_phone, phone);
        // Whoever's account goes here becomes the new user's inviter.
        type(reg, R.id.et_code, inviter);
        click(reg, R.id.bt_getAuthCode);
        type(reg, R.id.et_psw, PASSWORD);
        type(reg, R.id.et_psw2, PASSWORD);
        type(reg, R.id.fg_code1, CodeUtils.getInstance().getCode());
        // The SMS code is read only after bt_getAuthCode was clicked, so one has been issued for
        // this phone.
        type(reg, R.id.fg_code, server.smsCode(phone));
        click(reg, R.id.tv_commit);
        assertEquals("注册成功", toast());
        login(phone, PASSWORD);
        // With flag "1" the invitation screen shows the logged-in user's own code. That code is
        // the account later users give as their inviter.
        return text(open(MyyaoqingActivity.class, "flag", "1"), R.id.tv_code);
    }

    /** The seeded user invites B, B invites C; returns their accounts, logged in as the seeded user again. */
    private String[] team() {
        String b = register("13900000002", ACCOUNT);
        // C is invited by B, so C is second generation under the seeded user.
        String c = register("13900000003", b);
        login(PHONE, PASSWORD);
        return new String[]{b, c};
    }

    private static Tuigfragment promotionTab(MainActivity main) {
        click(main, R.id.tab_tuiguang);
        return tab(main, Tuigfragment.class);
    }

    private static String text(View root, int id) {
        // Unlike a trimmed read, this keeps the text exactly, so assertions compare it whole.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerview);
    }

    /** The texts of each row of the list (with its header when it has one), the load-more footer left out. */
    private static String rows(Activity activity) {
        RecyclerView list = list(activity);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            // Each row's lines are joined by spaces and each row ends with "|"; expected strings
            // such as the reward rows are written to match this joining.
            out.append(texts(list.findViewHolderForAdapterPosition(i).itemView).replace('\n', ' ')).append("|");
        }
        return out.toString();
    }

    private static View header(Activity activity) {
        // Position 0 is the header holding the team total and the search box.
        return list(activity).findViewHolderForAdapterPosition(0).itemView;
    }

    private static void search(MyteamActivity team, String account) {
        EditText box = header(team).findViewById(R.id.ed_seack);
        box.setText(account);
        // Fires the IME search action as the keyboard's search key would, then idles so the
        // results load.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** The page a pager turns to. */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A pager lays page n out at left = n × width, so the child whose left equals the
            // current item × pager width is the visible one. For example, item 2 of a 1080-wide
            // pager sits at 2160.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** A quick drag to the left by a third of the page, as a finger flicks to the next page. */
    private static void swipeLeft(View view, int page) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Three moves, 10 ms apart, each a ninth of the page further left. For page 1080 they
        // reach 120, 240 and 360, then the finger lifts at 360 after 30 ms. The short time gives
        // the pager a fast fling so it turns one page.
        for (int i = 1; i <= 3; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * page / 9f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x - page / 3f, y, 0));
        idle(1);
    }

    @Test
    public void promotionTabShowsTeamFiguresBannerAndRules() {
        team();
        MainActivity main = open(MainActivity.class);
        Tuigfragment promotion = promotionTab(main);
        View tab = promotion.getView();
        idle(1);
        // Two team members after team(); the other figures follow from their accounts and rewards.
        assertEquals("2人", text(tab, R.id.tv_num));
        assertEquals("0", text(tab, R.id.tv_td_product));
        assertEquals("1000", text(tab, R.id.tv_th_product));
        assertEquals("5", text(tab, R.id.tv_td_product2));
        assertEquals("63", text(tab, R.id.tv_th_product2));
        ViewPager banner = (ViewPager) ((ViewGroup) tab.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(4, banner.getAdapter().getCount());
        assertEquals(4, ((ViewGroup) tab.findViewById(R.id.ll_intrer)).getChildCount());
        ViewPager rules = tab.findViewById(R.id.vp_gallery_vp);
        assertEquals(3, rules.getAdapter().getCount());
        // The touch goes to the outer gallery layout, whose drag must reach the rules pager and
        // move it to page 1.
        swipeLeft(tab.findViewById(R.id.ll_gallery_outer), rules.getWidth());
        assertEquals(1, rules.getCurrentItem());

        // A third registration under the seeded account raises the team to 3 once the tab reloads.
        register("13900000004", ACCOUNT);
        login(PHONE, PASSWORD);
        promotion.onRefresh(); // what a pull calls: Robolectric does not draw the pull's spinner to its end
        idle(1);
        assertEquals("3人", text(tab, R.id.tv_num));
    }

    @Test
    public void promotionTabOpensMyTeam() {
        login(PHONE, PASSWORD);
        MainActivity main = open(MainActivity.class);
        click(promotionTab(main).getView().findViewById(R.id.rr_team));
        assertEquals(MyteamActivity.class, next(main));
    }

    @Test
    public void promotionTabOpensRewardRecords() {
        login(PHONE, PASSWORD);
        MainActivity main = open(MainActivity.class);
        click(promotionTab(main).getView().findViewById(R.id.tv_commitlv));
        assertEquals(MyteamlvActivity.class, next(main));
    }

    @Test
    public void bannerPagesOpenTheirScreens() {
        login(PHONE, PASSWORD);
        MainActivity main = open(MainActivity.class);
        View tab = promotionTab(main).getView();
        idle(1);
        ViewPager banner = (ViewPager) ((ViewGroup) tab.findViewById(R.id.convenientBanner)).getChildAt(0);
        Class<?>[] screens = {PayvipActivity.class, MyyaoqingActivity.class, ShimrenzActivity.class, MyteamActivity.class};
        for (Class<?> screen : screens) {
            // The banner must have turned to the next page between clicks, because each click
            // expects the next screen in order. idle(3) below gives it that time.
            click(shownPage(banner));
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screen.getName(), opened.getComponent().getClassName());
            // Only the invitation page passes flag "1".
            assertEquals(screen == MyyaoqingActivity.class ? "1" : null, opened.getStringExtra("flag"));
            idle(3);
        }
    }

    @Test
    public void teamShowsSummaryAndMembersByGeneration() {
        String[] t = team();
        MyteamActivity team = open(MyteamActivity.class);
        // First, second and third generation counts: B, C and nobody.
        assertEquals("1人", text(team, R.id.tv_yidainum1));
        assertEquals("1人", text(team, R.id.tv_yidainum2));
        assertEquals("0人", text(team, R.id.tv_yidainum3));
        assertEquals("2", text(header(team), R.id.tv_td_product));
        String rows = rows(team);
        assertTrue(rows, rows.contains("|账号：" + t[0] + " 钱包资产：0葫芦 注册时间：" + now("yyyy-MM-dd")));
        // The first-generation list ends with B's row, whose team total counts C.
        assertTrue(rows, rows.endsWith(" 团队总人数：1人 1 0 0 |"));
        click(team, R.id.ll_llbt5);
        rows = rows(team);
        assertTrue(rows, rows.contains("账号：" + t[1]) && rows.contains("团队总人数：0人"));
        click(team, R.id.ll_ll6);
        // The third generation is empty, leaving only header and footer.
        assertEquals(2, list(team).getAdapter().getItemCount());
        holdReplies();
        // performClick rather than click leaves the second-generation load pending while replies
        // are held. The third-generation list shown after must still hold only header and footer.
        team.findViewById(R.id.ll_llbt5).performClick();
        click(team, R.id.ll_ll6);
        assertEquals(2, list(team).getAdapter().getItemCount());
    }

    @Test
    public void teamSearchFindsAMemberById() {
        String[] t = team();
        MyteamActivity team = open(MyteamActivity.class);
        search(team, t[1]);
        String rows = rows(team);
        // Header, C's row and footer make 3.
        assertEquals(rows, 3, list(team).getAdapter().getItemCount());
        assertTrue(rows, rows.contains("账号：" + t[1]));
    }

    @Test
    public void teamOpensRewardRecords() {
        login(PHONE, PASSWORD);
        MyteamActivity team = open(MyteamActivity.class);
        click(team, R.id.jilu);
        assertEquals(MyteamlvActivity.class, next(team));
    }

    @Test
    public void rewardRecordsShowEachGenerationsReward() {
        team();
        MyteamlvActivity records = open(MyteamlvActivity.class);
        assertEquals("记录", text(records, R.id.tv_name));
        String day = now("yyyy-MM-dd");
        // Today's rewards: 3 for the second generation (C) and 5 for the first (B), newest first.
        assertEquals("二代奖励 " + day + " 3 |一代奖励 " + day + " 5 |", rows(records));
    }

    @Test
    public void invitationShowsCodeAndQrPicture() {
        login(PHONE, PASSWORD);
        MyyaoqingActivity invite = open(MyyaoqingActivity.class, "flag", "1");
        assertEquals(ACCOUNT, text(invite, R.id.tv_code));
        ImageView qr = invite.findViewById(R.id.im_qccone);
        // Waits until the QR picture has been set on the view.
        await(() -> qr.getDrawable() != null);
    }

    @Test
    public void invitationIsSharedThroughTheShareSheet() throws Exception {
        login(PHONE, PASSWORD);
        MyyaoqingActivity invite = open(MyyaoqingActivity.class, "flag", "1");
        View qr = invite.findViewById(R.id.im_qccone);
        // With no app accepting a text share, the long press ends in the failure toast.
        qr.performLongClick();
        idle();
        assertEquals("分享失败", toast());

        Context app = RuntimeEnvironment.getApplication();
        ComponentName chat = new ComponentName("com.example.chat", "com.example.chat.ShareActivity");
        // Registers an activity that accepts ACTION_SEND of text/plain, so the next long press
        // offers the share sheet.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chat, filter);
        qr.performLongClick();
        idle();
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        sheet.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("分享取消", toast());

        qr.performLongClick();
        idle();
        ShadowToast.reset();
        // Picking the first target shows no toast at all.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void teamAndRewardsReachOnlyDownTheInvitations() {
        String[] t = team();
        login("13900000002", PASSWORD);
        MyteamActivity team = open(MyteamActivity.class);
        // B sees C in its first generation and no one below.
        assertEquals("1人", text(team, R.id.tv_yidainum1));
        assertEquals("0人", text(team, R.id.tv_yidainum2));
        assertTrue(rows(team).contains("账号：" + t[1]));
        // The seeded account above B and an unknown account both find nothing, leaving only header
        // and footer.
        for (String outsider : new String[]{ACCOUNT, "99999"}) {
            search(team, outsider);
            assertEquals(outsider, 2, list(team).getAdapter().getItemCount());
        }
        MyteamlvActivity records = open(MyteamlvActivity.class);
        assertEquals("一代奖励 " + now("yyyy-MM-dd") + " 5 |", rows(records));
    }

    @Test
    public void endedSessionOnTeamScreensOpensLogin() {
        Class<?>[] screens = {MyteamActivity.class, MyteamlvActivity.class, MyyaoqingActivity.class};
        for (Class<?> screen : screens) {
            login(PHONE, PASSWORD);
            int port = server.port();
            // A new server on the same port replaces the old one. Each screen opened after it must
            // start LoginActivity and leave the saved token empty. The assertion message names the
            // screen that failed.
            server.stop();
            server = StandInServer.start(port);
            open(screen.asSubclass(Activity.class), "flag", "1");
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screen.getName(), LoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("walletInfo", 0).getString("token", ""));
        }
    }

    @Test
    public void promotionRecordsOpenFromTheManifest() {
        Intent intent = new Intent().setClassName("com.daldetix", TuiguangLvActivity.class.getName());
        // resolveActivity succeeds only if the manifest declares this activity for the package.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        TuiguangLvActivity records = start(TuiguangLvActivity.class, intent);
        assertEquals("推广记录", text(records, R.id.tv_name));
        assertEquals(5, list(records).getAdapter().getItemCount());
        records.onRefresh();
        // A refresh keeps the count at 5, so it replaces the list rather than appending.
        assertEquals(5, list(records).getAdapter().getItemCount());
    }

    private static String now(String pattern) {
        // Formats the current time in the default time zone, matching the dates the screens show
        // for records made during the test.
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
