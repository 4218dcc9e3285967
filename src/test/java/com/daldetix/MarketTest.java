/*
 * Drives the market tab end to end under Robolectric against the test server. The helpers register
 * a second user invited by the seeded account, give it a trading password, then place sell or buy
 * orders through the market dialog. They read back the market list rows, the user's deal lists and
 * the available balance. A second user's order is always placed before the tests log back in as
 * PHONE, because each test then checks that order from the seeded account's side.
 */
package com.daldetix;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daldetix.ui.activity.login.RigsterActivity;
import com.daldetix.ui.activity.user.FazhuangActivity;
import com.daldetix.ui.activity.user.MydealListActivity;
import com.daldetix.ui.activity.user.UpdatepaypswActivity;
import com.daldetix.ui.fragment.Shichangframent;
import com.daldetix.util.CodeUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MarketTest extends AppTest {
    /**
     * PHONE2 is the phone that newUser registers, so every test that calls newUser owns that
     * account.
     */
    static final String PHONE2 = "13800000002", ID2 = "10002";

    /** Registers a user invited by the seeded account through the register screen; it is then logged in. */
    static void register(StandInServer server, String phone) {
        RigsterActivity reg = open(RigsterActivity.class);
        type(reg, R.id.et_phone, phone);
        // The invite field gets the seeded user's account, so the new user becomes its
        // first-generation invitee.
        type(reg, R.id.et_code, "10001");
        // The code is requested before smsCode is read, so the server has issued a code for this
        // phone.
        click(reg, R.id.bt_getAuthCode);
        type(reg, R.id.fg_code, server.smsCode(phone));
        type(reg, R.id.et_psw, PASSWORD);
        type(reg, R.id.et_psw2, PASSWORD);
        // The code that CodeUtils last produced is the one the screen checks, so reading it from
        // the singleton keeps the answer matching.
        type(reg, R.id.fg_code1, CodeUtils.getInstance().getCode());
        click(reg, R.id.tv_commit);
        assertEquals("注册成功", toast());
        // Registering shows the success toast but starts no session, so the caller is logged in
        // here.
        login(phone, PASSWORD);
    }

    /** Sets the logged-in user's trading password to SALEPWD through its screen. */
    static void setSalepwd(StandInServer server, String phone) {
        UpdatepaypswActivity pay = open(UpdatepaypswActivity.class);
        click(pay, R.id.bt_getAuthCode);
        type(pay, R.id.fg_code, server.smsCode(phone));
        type(pay, R.id.et_pswt, SALEPWD);
        // The same CodeUtils code goes into this screen's own code field.
        type(pay, R.id.fg_code2, CodeUtils.getInstance().getCode());
        click(pay, R.id.comnit_right);
        assertEquals("密码修改成功", toast());
    }

    static void newUser(StandInServer server) {
        register(server, PHONE2);
        setSalepwd(server, PHONE2);
    }

    static View market() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_shichang);
        // Runs pending work once so the fragment's list has loaded before its view is returned.
        idle(1);
        return tab(main, Shichangframent.class).getView();
    }

    /** Opens the market's sell (bt_chuhsou) or buy (bt_goumai) dialog and sends it with this quantity and password. */
    static View order(int button, String num, String pwd) {
        // Row 0 of the market list carries the sell and buy buttons. The dialog is returned so
        // callers can check its hint and price.
        click(row(market(), 0).findViewById(button));
        View d = dialog();
        type(d, R.id.et_num, num);
        type(d, R.id.et_psw, pwd);
        // Clears earlier toasts, so toast() afterwards reads only what this confirmation showed.
        ShadowToast.reset();
        click(d.findViewById(R.id.queding));
        return d;
    }

    static View dialog() {
        // The latest dialog's decor view lets findViewById reach the dialog's fields.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static View row(View root, int i) {
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so only
        // rows on screen can be read.
        return ((RecyclerView) root.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(i).itemView;
    }

    /** Rows of the list, its load-more footer not counted. */
    static int rows(View root) {
        // A list holding one buy order has an adapter count of 2, which gives 1.
        return ((RecyclerView) root.findViewById(R.id.recyclerview)).getAdapter().getItemCount() - 1;
    }

    static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    static View deals(boolean sell, int tab) {
        MydealListActivity d = open(MydealListActivity.class);
        click(d, sell ? R.id.ll2 : R.id.ll1);
        // tab 0 to 2 picks tv_btm1 to tv_btm3; any other value throws
        // ArrayIndexOutOfBoundsException.
        click(d, new int[]{R.id.tv_btm1, R.id.tv_btm2, R.id.tv_btm3}[tab]);
        return d.getWindow().getDecorView();
    }

    static String gourds() {
        // The transfer-out screen's available line, as "可用 N", is how tests see the gourd balance
        // after a trade.
        return text(open(FazhuangActivity.class), R.id.tv_keyon);
    }

    @Test
    public void priceAndOtherUsersBuyOrders() {
        // Row 0 is the price row at 1.50. Row 1 is the new user's order, where 100 at 1.50 gives
        // 150.00.
        newUser(server);
        order(R.id.bt_goumai, "100", SALEPWD);
        assertEquals(1, rows(market()));
        login(PHONE, PASSWORD);
        View m = market();
        assertEquals("1.50", shown(row(m, 0), R.id.tv_gold));
        assertEquals("+0.05", shown(row(m, 0), R.id.tv_price));
        assertEquals(2, rows(m));
        assertEquals("100个葫芦", shown(row(m, 1), R.id.tv_txt1));
        assertEquals("150.00", shown(row(m, 1), R.id.tv_txt2));
    }

    @Test
    public void sellAtMarketPrice() {
        // The seeded account starts with 1000 gourds, so selling 100 leaves "可用 900".
        login(PHONE, PASSWORD);
        View d = order(R.id.bt_chuhsou, "100", SALEPWD);
        assertEquals("出售数量", ((TextView) d.findViewById(R.id.et_num)).getHint().toString());
        assertEquals("1.50", shown(d, R.id.et_hulu));
        assertEquals("出售成功", toast());
        assertEquals("100", shown(row(deals(true, 0), 0), R.id.tv_ordernum));
        assertEquals("可用 900", gourds());
    }

    @Test
    public void buyAtMarketPrice() {
        login(PHONE, PASSWORD);
        // 50 at the 1.50 market price gives the 75.00 total in the buy list.
        View d = order(R.id.bt_goumai, "50", SALEPWD);
        assertEquals("购买数量", ((TextView) d.findViewById(R.id.et_num)).getHint().toString());
        assertEquals("购买成功", toast());
        View buys = deals(false, 0);
        assertEquals("50", shown(row(buys, 0), R.id.tv_ordernum));
        assertEquals("75.00", shown(row(buys, 0), R.id.tv_orderdanjia));
    }

    @Test
    public void sellIntoBuyOrder() {
        newUser(server);
        order(R.id.bt_goumai, "100", SALEPWD);
        login(PHONE, PASSWORD);
        View m = market();
        // tv_txt3 in the other user's order row opens a sell dialog with the quantity fixed to
        // that order's 100 and not editable.
        click(row(m, 1).findViewById(R.id.tv_txt3));
        View d = dialog();
        assertEquals("100", shown(d, R.id.et_num));
        assertFalse(d.findViewById(R.id.et_num).isFocusable());
        type(d, R.id.et_psw, SALEPWD);
        click(d.findViewById(R.id.queding));
        assertEquals("出售成功", toast());
        // The same market view drops from 2 rows to 1, so the filled order leaves the list in
        // place. The sale then shows under tab 1 of the sell deals.
        assertEquals(1, rows(m));
        assertEquals("100", shown(row(deals(true, 1), 0), R.id.tv_ordernum));
        assertEquals("可用 900", gourds());
    }

    @Test
    public void marketRefusals() {
        newUser(server);
        order(R.id.bt_goumai, "100", SALEPWD);
        login(PHONE, PASSWORD);
        // Each case holds quantity, password, the expected sell toast and the expected buy toast.
        // The cases cover an empty quantity, an empty password and a wrong password.
        String[][] cases = {{"", SALEPWD, "请输入出售数量", "请输入购买数量"}, {"100", "", "请输入安全密码", "请输入安全密码"},
                {"100", "111111", "交易密码错误", "交易密码错误"}};
        for (String[] c : cases) {
            order(R.id.bt_chuhsou, c[0], c[1]);
            assertEquals(c[2], toast());
            order(R.id.bt_goumai, c[0], c[1]);
            assertEquals(c[3], toast());
        }
        View m = market();
        // The fixed-quantity dialog can't have an empty quantity, so only the password refusals
        // are repeated there.
        for (String[] c : new String[][]{{"", "请输入安全密码"}, {"111111", "交易密码错误"}}) {
            click(row(m, 1).findViewById(R.id.tv_txt3));
            type(dialog(), R.id.et_psw, c[0]);
            click(dialog().findViewById(R.id.queding));
            assertEquals(c[1], toast());
        }
        // Nothing was traded: the other user's order is still listed and the balance stays 1000.
        assertEquals(2, rows(market()));
        assertEquals("可用 1000", gourds());
    }
}
