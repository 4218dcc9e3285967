/*
 * Exercises the "me" tab and the screens it opens, each under the seeded, logged-in account
 * against the test server. me() logs in and builds MainActivity through a controller kept in a
 * field, so tests can later pause and resume it to make the tab reload. go() clicks a view, checks
 * which activity the click started and then starts that very intent, so extras such as flag reach
 * the new screen. Rows of lists are flattened to text, and timestamps are masked by without() so
 * assertions don't depend on the clock. Tests chain screens, for example transfer out, then
 * records, or assets, then each ledger, and check balances that earlier steps changed.
 */
package com.daldetix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldetix.ui.activity.MyteamActivity;
import com.daldetix.ui.activity.user.*;
import com.daldetix.ui.fragment.HomeFragment;
import com.daldetix.ui.fragment.UserinfoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTest {
    /**
     * Set by me(); tests that call me() use it for lifecycle steps and for the current activity.
     */
    private ActivityController<MainActivity> main;

    /** Logs in, opens the main screen and its "me" tab; returns the tab's view. */
    private View me() {
        login(PHONE, PASSWORD);
        // Built through a controller rather than open() so the field keeps it for pause and resume
        // later.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1);
        click(main.get(), R.id.tab_user);
        return tab(UserinfoFragment.class);
    }

    private View tab(Class<? extends Fragment> type) {
        return tab(main.get(), type).getView();
    }

    /** Clicks the view and opens the screen that the click starts, which must be of this type. */
    private static <T extends Activity> T go(View view, Class<T> type) {
        click(view);
        // The application shadow records started intents in order, so this is the one the click
        // just caused. If nothing started, the null intent makes getComponent throw.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Starting from the recorded intent passes its extras, which the menu test checks for
        // flag.
        return start(type, intent);
    }

    private static <T extends Activity> T go(Activity from, int id, Class<T> type) {
        return go(from.findViewById(id), type);
    }

    private static <T extends Activity> T go(View root, int id, Class<T> type) {
        return go(root.findViewById(id), type);
    }

    /** The texts of each row of the screen's list, one line per row. */
    private static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Runs pending loads so the list is filled before its rows are read.
        idle();
        List<String> out = new ArrayList<>();
        // The last adapter item is the load-more footer and is skipped.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            // A row's lines become one string joined by " | ", which the expected strings in the
            // tests match.
            out.add(texts(list.findViewHolderForAdapterPosition(i).itemView).trim().replace("\n", " | "));
        }
        return out;
    }

    private static String without(String row, String time) {
        // Every timestamp of the form four-digit year, month, day, hours, minutes, seconds becomes
        // the given text. For example, "转入钱包 | 300 | <timestamp> | 转入中" becomes "转入钱包 | 300 | T |
        // 转入中" when time is "T".
        return row.replaceAll("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d", time);
    }

    private static boolean shows(ImageView view, int res) {
        // Drawables from the view and from the resources are different objects, so their bitmaps
        // are compared pixel by pixel with sameAs. A drawable that isn't a BitmapDrawable throws
        // ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap()
                .sameAs(((BitmapDrawable) view.getResources().getDrawable(res)).getBitmap());
    }

    /**
     * Fills both fields and submits without checking the outcome. Callers read the toast or the
     * records themselves.
     */
    private FazhuangActivity transferOut(View me, String address, String num) {
        FazhuangActivity out = go(me, R.id.user_heyue, FazhuangActivity.class);
        type(out, R.id.ed_adder, address);
        type(out, R.id.ed_num, num);
        click(out, R.id.tvmonit);
        return out;
    }

    @Test
    public void profileHeaderShowsAccountAndBadge() {
        View me = me();
        assertEquals("账号:10001", ((TextView) me.findViewById(R.id.tv_name)).getText().toString());
        ImageView badge = me.findViewById(R.id.Im_vip);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertTrue(shows(badge, R.mipmap.pic_putonghuiuyan));
        // With holdReplies in effect, the controller runs the screen through its lifecycle to
        // destroy and idle() flushes what is left; the test passes if none of this throws.
        holdReplies();
        main.pause().resume().pause().stop().destroy();
        idle();
    }

    /** The badge follows the level: an ordered but unpaid membership leaves it ordinary. */
    @Test
    public void badgeTurnsOnlyWhenMembershipIsPaid() {
        View me = me();
        // Opening this payment screen with flag 2 places a membership order on the server. The
        // order stays unpaid until markPaid.
        open(Paysucc2Activity.class, "price", "10", "flag", "2", "url", "");
        // Pause and resume make the tab load the profile again.
        main.pause().resume();
        idle();
        ImageView badge = me.findViewById(R.id.Im_vip);
        assertTrue(shows(badge, R.mipmap.pic_putonghuiuyan));
        // Marks the order paid, so the next reload turns the badge.
        server.markPaid(server.lastOrderId());
        main.pause().resume();
        idle();
        assertTrue(shows(badge, R.mipmap.pic_tuhulu));
    }

    @Test
    public void everyMenuEntryOpensItsScreen() {
        View me = me();
        // ids[i] must open screens[i], so both arrays keep the same length and order.
        int[] ids = {R.id.ll_llbt1, R.id.ll_llbt2, R.id.ll_ll3, R.id.ll_ll4, R.id.user_heyue, R.id.user_shiming,
                R.id.user_forget, R.id.user_youla, R.id.user_setting, R.id.user_ysi};
        Class<?>[] screens = {ShimrenzActivity.class, MydealListActivity.class, MyzichangActivity.class,
                MykehuActivity.class, FazhuangActivity.class, MyzhuanzActivity.class, MyteamActivity.class,
                MyyaoqingActivity.class, MysettingActivity.class, XinshouActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Activity screen = go(me, ids[i], screens[i].asSubclass(Activity.class));
            assertFalse(screen.isFinishing());
            // Only user_youla passes flag "1"; every other entry passes no flag.
            assertEquals(ids[i] == R.id.user_youla ? "1" : null, screen.getIntent().getStringExtra("flag"));
        }
        // These entries start no screen, so next() finds nothing.
        for (int id : new int[]{R.id.Im_vip, R.id.user_kuaijie, R.id.user_phone}) {
            click(me.findViewById(id));
            assertNull(next(main.get()));
        }
    }

    @Test
    public void transferOutShowsBalanceFillsAllAndSubmits() {
        View me = me();
        FazhuangActivity out = go(me, R.id.user_heyue, FazhuangActivity.class);
        assertEquals(PHONE, text(out, R.id.tv_phone));
        assertEquals("转出到钱包地址需1至3个工作日到账，请仔细核对地址", text(out, R.id.tv_conetct));
        assertEquals("可用 1000", text(out, R.id.tv_keyon));
        // tv_commitbtm fills the quantity with the whole available balance of 1000.
        click(out, R.id.tv_commitbtm);
        assertEquals("1000", text(out, R.id.ed_num));
        type(out, R.id.ed_num, "300");
        type(out, R.id.ed_adder, "0x52908400098527886E0F7030069857D2E4169EE7");
        click(out, R.id.tvmonit);
        assertEquals("提交成功", toast());
        // A successful submit finishes the screen. Reopening it shows 1000 - 300 = 700.
        assertTrue(out.isFinishing());
        assertEquals("可用 700", text(go(me, R.id.user_heyue, FazhuangActivity.class), R.id.tv_keyon));
    }

    @Test
    public void transferRecordsShowTheTransferInProgress() {
        View me = me();
        transferOut(me, "0xabc", "300");
        FazhuangActivity out = go(me, R.id.user_heyue, FazhuangActivity.class);
        // commit1 on the transfer screen opens its records, where the 300 just sent is still in
        // progress.
        FazhaunglvActivity records = go(out, R.id.commit1, FazhaunglvActivity.class);
        assertEquals("划转记录", text(records, R.id.tv_name));
        List<String> rows = rows(records);
        assertEquals(1, rows.size());
        assertEquals("转入钱包 | 300 | T | 转入中", without(rows.get(0), "T"));
    }

    @Test
    public void transferOutRefusesEmptyFieldsAndMoreThanAvailable() {
        View me = me();
        // Checks run in order: address first, then quantity, then balance. 1001 is one more than
        // the 1000 available.
        FazhuangActivity out = transferOut(me, "", "300");
        assertEquals("请输入钱包地址", toast());
        type(out, R.id.ed_adder, "0xabc");
        type(out, R.id.ed_num, "");
        click(out, R.id.tvmonit);
        assertEquals("请输入数量", toast());
        type(out, R.id.ed_num, "1001");
        click(out, R.id.tvmonit);
        assertEquals("葫芦余额不足", toast());
        assertFalse(out.isFinishing());
        assertEquals("可用 1000", text(go(me, R.id.user_heyue, FazhuangActivity.class), R.id.tv_keyon));
        // No refused attempt left a transfer record.
        assertEquals(0, rows(go(out, R.id.commit1, FazhaunglvActivity.class)).size());
    }

    @Test
    public void assetsShowTotalsAndOpenEachLedger() {
        MyzichangActivity assets = go(me(), R.id.ll_ll3, MyzichangActivity.class);
        int[] ids = {R.id.tv_totalprice, R.id.tv_totalprice1, R.id.tv_totalprice2, R.id.tv_totalprice3,
                R.id.tv_totalprice4, R.id.tv_totalprice5, R.id.tv_totalprice6, R.id.tv_totalprice7};
        List<String> shown = new ArrayList<>();
        for (int id : ids) {
            shown.add(text(assets, id));
        }
        // 1000 gourds at 1.50; 30 seeds are 10 gourds (3 seeds a gourd)
        assertEquals(Arrays.asList("1515.00", "30", "15.00", "1000", "1500.00", "100", "50", "20"), shown);
        // Each ledger row holds title, amount and value. The 葫芦 ledger shows 1000 at 1.50 =
        // 1500.00. The assets total 1515.00 is that plus the seeds' 15.00.
        String[][] ledgers = {{"葫芦籽", "30", "15.00"}, {"葫芦", "1000", "1500.00"}, {"葫芦袋", "100", "15.00"},
                {"葫芦袋(锁)", "50", "20"}};
        int[] rowIds = {R.id.user_ysi, R.id.user_ysi2, R.id.user_ysi3, R.id.user_ysi4};
        for (int i = 0; i < rowIds.length; i++) {
            MyhuluzaiActivity ledger = go(assets, rowIds[i], MyhuluzaiActivity.class);
            assertEquals(ledgers[i][0], text(ledger, R.id.tv_name));
            assertEquals(ledgers[i][1], text(ledger, R.id.tv_hulbprice));
            assertEquals(ledgers[i][2], text(ledger, R.id.tv_hulbprice2));
            // Only the third ledger hides rl2.
            assertEquals(i == 2 ? View.GONE : View.VISIBLE, ledger.findViewById(R.id.rl2).getVisibility());
        }
    }

    /** Picks and plants on the home tab, then reads each asset's ledger on both its tabs. */
    @Test
    public void ledgerListsEachAssetInAndOut() {
        View me = me();
        click(main.get(), R.id.tab_home);
        View home = tab(HomeFragment.class);
        // ll_myorder opens a confirm dialog whose commit picks 20 gourds. ll_daiorder opens the
        // plant dialog.
        click(home.findViewById(R.id.ll_myorder));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.commit));
        assertEquals("摘取成功", toast());
        click(home.findViewById(R.id.ll_daiorder));
        Dialog plant = ShadowDialog.getLatestDialog();
        type(plant.getWindow().getDecorView(), R.id.et_num, "10");
        type(plant.getWindow().getDecorView(), R.id.et_psw, SALEPWD);
        click(plant.findViewById(R.id.queding));
        assertEquals("种植成功", toast());
        click(main.get(), R.id.tab_user);
        MyzichangActivity assets = go(me, R.id.ll_ll3, MyzichangActivity.class);
        // 1000 + 20 picked - 10 planted gives 1010.
        assertEquals("1010", text(assets, R.id.tv_totalprice3));
        int[] rowIds = {R.id.user_ysi, R.id.user_ysi2, R.id.user_ysi3, R.id.user_ysi4};
        // expected[i][tab] is the single row for ledger i on tab 0 (mairu) or tab 1 (maichu); null
        // means an empty list. Planting 10 gourds gave 30 seeds, at 3 seeds a gourd.
        String[][] expected = {{"种植获得葫芦籽 | T | +30", null}, {"摘取葫芦 | T | +20", "种入葫芦 | T | -10"},
                {null, null}, {null, null}};
        for (int i = 0; i < rowIds.length; i++) {
            MyhuluzaiActivity ledger = go(assets, rowIds[i], MyhuluzaiActivity.class);
            for (int tab = 0; tab < 2; tab++) {
                click(ledger, tab == 0 ? R.id.mairu : R.id.maichu);
                List<String> rows = new ArrayList<>();
                for (String row : rows(ledger)) {
                    rows.add(without(row, "T"));
                }
                String want = expected[i][tab];
                // The message i/tab names the ledger and tab that differs.
                assertEquals(i + "/" + tab, want == null ? Collections.emptyList() : Collections.singletonList(want), rows);
            }
        }
    }

    @Test
    public void messageToSupportIsSentAndBlankRefused() {
        View me = me();
        MykehuActivity kefu = go(me, R.id.ll_ll4, MykehuActivity.class);
        assertEquals("联系客服", text(kefu, R.id.tv_name));
        assertEquals("查看回复", text(kefu, R.id.tv_commiy));
        // A blank message is refused with a toast and the screen stays open.
        click(kefu, R.id.comnit2);
        assertEquals("请输入内容", toast());
        assertFalse(kefu.isFinishing());
        type(kefu, R.id.ed_kefu, "转出多久到账？");
        click(kefu, R.id.comnit2);
        assertEquals("提交成功", toast());
        assertTrue(kefu.isFinishing());
        List<String> rows = rows(go(go(me, R.id.ll_ll4, MykehuActivity.class), R.id.commit, MyhuifulvActivity.class));
        // The new message is first and one seeded conversation follows, so the list has 2 rows.
        assertEquals(2, rows.size());
        assertEquals("T | 我：转出多久到账？", without(rows.get(0), "T"));
    }

    @Test
    public void supportRepliesAreRead() {
        View me = me();
        MykehuActivity kefu = go(me, R.id.ll_ll4, MykehuActivity.class);
        type(kefu, R.id.ed_kefu, "转出多久到账？");
        click(kefu, R.id.comnit2);
        MyhuifulvActivity replies = go(go(me, R.id.ll_ll4, MykehuActivity.class), R.id.commit, MyhuifulvActivity.class);
        assertEquals("查看回复", text(replies, R.id.tv_name));
        List<String> rows = rows(replies);
        assertEquals("T | 我：转出多久到账？", without(rows.get(0), "T"));
        assertEquals("2024-01-02 10:00:00 | 我：怎样摘取葫芦？ | 客服回复：在首页点击摘取葫芦即可，每人可摘取一次。", rows.get(1));
        // Adds a reply to the newest message on the server. onRefresh is then called directly to
        // reload the list.
        server.reply(PHONE, "一至三个工作日到账。");
        replies.onRefresh();
        assertEquals("T | 我：转出多久到账？ | 客服回复：一至三个工作日到账。", without(rows(replies).get(0), "T"));
    }

    @Test
    public void tutorialShowsThePicture() {
        XinshouActivity tutorial = go(me(), R.id.user_ysi, XinshouActivity.class);
        assertEquals("钱包教程", text(tutorial, R.id.tv_name));
        ImageView picture = tutorial.findViewById(R.id.srcim);
        // 75 is the decoded bitmap's width, which differs from the width the view is laid out at.
        assertEquals(75, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        int width = tutorial.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, picture.getLayoutParams().width);
        // Height scales the screen width by 4529/750 with integer division. For example, 1080
        // gives 4891320 / 750 = 6521.
        assertEquals(width * 4529 / 750, picture.getLayoutParams().height);
        assertFalse(picture.isEnabled());
    }
}
