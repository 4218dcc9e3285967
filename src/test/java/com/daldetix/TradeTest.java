/*
 * Robolectric tests of trading between the seeded user (PHONE) and a second user (PHONE2, ID2)
 * made by newUser. Matched market orders are listed by side and tab through deals, and direct
 * transfers ("fast orders") are listed in MyzhuanzlvActivity. trade() and fast() build the
 * starting state and leave the seller logged in; the tests then switch users with login and reopen
 * lists, because each user sees only their own side. Screenshot upload is driven by hand: the
 * list's started intent is launched, a temporary PNG is returned as the picker result, and
 * IssueOrderActivity's result is fed back to the list. Most helpers (order, deals, row, rows,
 * shown, dialog, toast, gourds) come from AppTest and MarketTest.
 */
package com.daldetix;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.daldetix.http.ApiManager;
import com.daldetix.ui.activity.user.IssueOrderActivity;
import com.daldetix.ui.activity.user.MyzhuanzActivity;
import com.daldetix.ui.activity.user.MyzhuanzlvActivity;
import com.daldetix.ui.activity.user.ShimrenzActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

import static com.daldetix.MarketTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TradeTest extends AppTest {
    /**
     * The image bytes are decoded once; pick writes them to a temporary file so the picker result
     * points at a real image.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** The second user buys 100 gourds at the market and the seeded user sells into that order; the seller is then logged in. */
    private void trade() {
        newUser(server);
        // The buy order must exist before the seller opens the market, because the seller then
        // acts on row 1 of that list.
        order(R.id.bt_goumai, "100", SALEPWD);
        login(PHONE, PASSWORD);
        // tv_txt3 opens a dialog that asks for the sale password; queding confirms the sale with
        // it.
        click(row(market(), 1).findViewById(R.id.tv_txt3));
        type(dialog(), R.id.et_psw, SALEPWD);
        click(dialog().findViewById(R.id.queding));
    }

    /** The seeded user transfers 100 gourds to the second user: a fast order; the sender is then logged in. */
    private void fast() {
        newUser(server);
        login(PHONE, PASSWORD);
        transfer(ID2, "100", SALEPWD);
    }

    /**
     * Returns the screen so callers can check isFinishing; transferRefusals relies on it staying
     * open when the input is refused.
     */
    private static MyzhuanzActivity transfer(String id, String num, String pwd) {
        MyzhuanzActivity z = open(MyzhuanzActivity.class);
        type(z, R.id.fg_code, id);
        type(z, R.id.et_pswt, num);
        type(z, R.id.et_pswt2, pwd);
        // Cleared before the submit so that toast() afterwards reads only the message this submit
        // produced.
        ShadowToast.reset();
        click(z, R.id.comnit_right);
        return z;
    }

    /**
     * sell picks the maichu side (else mairu), and done picks tv_btm3 (else tv_btm2):
     * fastOrders(true, false) is the sender's in-progress list. The decor view is returned so rows
     * can be read from the whole window.
     */
    private static View fastOrders(boolean sell, boolean done) {
        MyzhuanzlvActivity lv = open(MyzhuanzlvActivity.class);
        click(lv, sell ? R.id.maichu : R.id.mairu);
        click(lv, done ? R.id.tv_btm3 : R.id.tv_btm2);
        return lv.getWindow().getDecorView();
    }

    /**
     * The cast needs the recycler view's context to be the activity itself; a wrapped context
     * would throw ClassCastException.
     */
    private static Activity of(View root) {
        return (Activity) root.findViewById(R.id.recyclerview).getContext();
    }

    /** Clicks a row's button that starts IssueOrderActivity for a result and opens that screen. */
    private static IssueOrderActivity issue(View list, int button) {
        click(row(list, 0).findViewById(button));
        // Robolectric records started intents instead of launching them, so the intent the row
        // button started for a result is taken from the list activity and started by hand.
        Intent started = shadowOf(of(list)).getNextStartedActivityForResult().intent;
        return start(IssueOrderActivity.class, started);
    }

    /**
     * The temporary file is named proof*.png. tv_srue starts a picker for a result, which is
     * answered with RESULT_OK and the file's Uri as data; idle lets the screen load the picture.
     */
    private static void pick(IssueOrderActivity issue) throws IOException {
        File png = File.createTempFile("proof", ".png");
        Files.write(png.toPath(), PNG);
        click(issue, R.id.tv_srue);
        Intent gallery = shadowOf(issue).getNextStartedActivityForResult().intent;
        shadowOf(issue).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
    }

    /** Submits the picked picture and hands the screen's result back to the list that started it. */
    private static void submit(View list, IssueOrderActivity issue) {
        click(issue, R.id.bt_tologon);
        // The result is handed back by hand: the list activity gets the same request intent, plus
        // the result code and result intent that IssueOrderActivity set on finishing.
        shadowOf(of(list)).receiveResult(issue.getIntent(), shadowOf(issue).getResultCode(), shadowOf(issue).getResultIntent());
        idle();
    }

    /** As the buyer, uploads a payment screenshot from the list's row 0. */
    private static void proof(View list) throws IOException {
        IssueOrderActivity issue = issue(list, R.id.bt_3);
        pick(issue);
        submit(list, issue);
    }

    /** The logged-in user's payee details, through the real-name screen. */
    private static void payee() {
        ShimrenzActivity s = open(ShimrenzActivity.class);
        // The fields and values line up by index; the values come back in the payee tests, where
        // bt_c5 copies the card number and bt_c1 copies the last value.
        int[] ids = {R.id.ed_user_sfzname, R.id.ed_user_sfzname2, R.id.ed_user_sfzname3, R.id.ed_user_sfzname4,
                R.id.ed_user_sfzname5, R.id.ed_user_sfzname6};
        String[] values = {"张三", "110101199001011234", "6222020000000001", "工商银行", "zs_wx", "zs@alipay.com"};
        for (int i = 0; i < ids.length; i++) {
            type(s, ids[i], values[i]);
        }
        click(s, R.id.comnit2);
    }

    private static String clipboard() {
        Context app = RuntimeEnvironment.getApplication();
        // getText is called on the primary clip with no null check, so callers use this only after
        // a copy has happened.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    /** Taps the in-progress tab, then the done tab before the first tap's reply has come. */
    private static void switchBeforeReply(View list) {
        holdReplies();
        // The first tap is a bare performClick while replies are held, so the second tap comes
        // before the first list request has an answer. The tests then expect 0 rows, so a late
        // in-progress reply must not fill the done tab.
        list.findViewById(R.id.tv_btm2).performClick();
        click(list.findViewById(R.id.tv_btm3));
    }

    private static int icon(View row) {
        // Gives the resource id the lock image was set from, so it can be compared with
        // R.mipmap.icon_suodan and icon_yisuo.
        return shadowOf(((ImageView) row.findViewById(R.id.Im_iconsuodan)).getDrawable()).getCreatedFromResId();
    }

    private static void confirm(String message) {
        assertEquals(message, shown(dialog(), R.id.tv_message));
        // Cleared so that the toast checked after confirm comes from the reply to this commit and
        // not an earlier step.
        ShadowToast.reset();
        click(dialog().findViewById(R.id.commit));
    }

    @Test
    public void myTradesBySideAndTab() {
        trade();
        // A queued sell of 30 goes on top of the matched 100: tab 0 then shows the 30, tab 1 shows
        // only the matched 100, and the done tab is empty.
        order(R.id.bt_chuhsou, "30", SALEPWD);
        assertEquals("30", shown(row(deals(true, 0), 0), R.id.tv_ordernum));
        View selling = deals(true, 1);
        assertEquals(1, rows(selling));
        assertEquals("100", shown(row(selling, 0), R.id.tv_ordernum));
        assertEquals("150.00", shown(row(selling, 0), R.id.tv_orderdanjia));
        assertEquals(0, rows(deals(false, 1)));
        assertEquals(0, rows(deals(true, 2)));
        login(PHONE2, PASSWORD);
        View buying = deals(false, 1);
        assertEquals("100", shown(row(buying, 0), R.id.tv_ordernum));
        // After the switch, the done tab must stay empty even though the held in-progress reply
        // holds the 100 row.
        switchBeforeReply(buying);
        assertEquals(0, rows(buying));
    }

    @Test
    public void cancelQueuedOrders() {
        login(PHONE, PASSWORD);
        // With no other user, both orders stay queued on tab 0 and can still be cancelled.
        order(R.id.bt_chuhsou, "100", SALEPWD);
        order(R.id.bt_goumai, "50", SALEPWD);
        for (boolean sell : new boolean[]{true, false}) {
            View list = deals(sell, 0);
            assertEquals("取消订单", shown(row(list, 0), R.id.bt_1));
            click(row(list, 0).findViewById(R.id.bt_1));
            confirm("确认取消排单");
            assertEquals("取消成功", toast());
            // The open list must drop the row at once, and reopening it must show the server no
            // longer lists it either.
            assertEquals(0, rows(list));
            assertEquals(0, rows(deals(sell, 0)));
        }
        // 1000 matches the balance transferRefusals expects when nothing has been sent, so the 100
        // put into the sell order has come back.
        assertEquals("可用 1000", gourds());
    }

    @Test
    public void payeeDetailsCopied() {
        trade();
        payee();
        login(PHONE2, PASSWORD);
        // bt_0 on the buyer's in-progress row opens the seller's payee dialog, which is filled
        // from the values payee() saved.
        click(row(deals(false, 1), 0).findViewById(R.id.bt_0));
        View d = dialog();
        assertEquals("张三", shown(d, R.id.tv_nikname));
        assertEquals("zs@alipay.com", shown(d, R.id.tv_aliid));
        assertEquals(PHONE, shown(d, R.id.tv_phone));
        click(d.findViewById(R.id.bt_c5));
        assertEquals("复制成功", toast());
        assertEquals("6222020000000001", clipboard());
    }

    @Test
    public void lockTrade() {
        trade();
        View list = deals(true, 1);
        assertEquals(R.mipmap.icon_suodan, icon(row(list, 0)));
        // The same icon both locks and, once locked, does nothing: the later tap must not open a
        // new dialog.
        click(row(list, 0).findViewById(R.id.Im_iconsuodan));
        confirm("确认锁定该订单吗？");
        assertEquals("锁单成功", toast());
        assertEquals(R.mipmap.icon_yisuo, icon(row(list, 0)));
        click(row(list, 0).findViewById(R.id.Im_iconsuodan));
        // The latest dialog is the confirm already closed, so it not showing proves the second tap
        // opened none.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        login(PHONE2, PASSWORD);
        // Once the seller locks the deal, the buyer loses the upload button.
        assertEquals(View.GONE, row(deals(false, 1), 0).findViewById(R.id.bt_3).getVisibility());
    }

    @Test
    public void viewPaymentScreenshot() throws IOException {
        trade();
        login(PHONE2, PASSWORD);
        proof(deals(false, 1));
        login(PHONE, PASSWORD);
        View list = deals(true, 1);
        assertEquals("查看截图", shown(row(list, 0), R.id.bt_2));
        IssueOrderActivity issue = issue(list, R.id.bt_2);
        // flag "0" opens IssueOrderActivity in view mode for the seller: it has no submit button,
        // and tapping the picture starts no picker.
        assertEquals("0", issue.getIntent().getStringExtra("flag"));
        assertTrue(issue.getIntent().getStringExtra("url").startsWith(ApiManager.baseUrl + "files/row_"));
        assertEquals("查看截图", text(issue, R.id.tv_name));
        assertEquals(View.GONE, issue.findViewById(R.id.bt_tologon).getVisibility());
        // Cleared so the null below reflects only the tap on tv_srue.
        shadowOf(issue).clearNextStartedActivities();
        click(issue, R.id.tv_srue);
        assertNull(shadowOf(issue).getNextStartedActivity());
    }

    @Test
    public void uploadPaymentScreenshot() throws IOException {
        trade();
        login(PHONE2, PASSWORD);
        View list = deals(false, 1);
        assertEquals("上传截图", shown(row(list, 0), R.id.bt_3));
        IssueOrderActivity issue = issue(list, R.id.bt_3);
        assertEquals("1", issue.getIntent().getStringExtra("flag"));
        assertEquals("上传截图", text(issue, R.id.tv_name));
        // Submitting with no picture is refused with a toast, and the screen stays usable for the
        // pick that follows.
        click(issue, R.id.bt_tologon);
        assertEquals("请选择图片", toast());
        pick(issue);
        // After a pick, tv_srue2 is hidden and photoIm holds the chosen picture.
        assertEquals(View.GONE, issue.findViewById(R.id.tv_srue2).getVisibility());
        assertNotNull(((ImageView) issue.findViewById(R.id.photoIm)).getDrawable());
        submit(list, issue);
        assertEquals("上传成功", toast());
        assertTrue(issue.isFinishing());
        // After the upload, the row swaps its upload button for the view button.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.bt_3).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.bt_2).getVisibility());
    }

    @Test
    public void confirmReceiptCompletesTrade() throws IOException {
        trade();
        // The seller's confirm button stays hidden until the buyer has uploaded proof.
        assertEquals(View.GONE, row(deals(true, 1), 0).findViewById(R.id.bt_3).getVisibility());
        login(PHONE2, PASSWORD);
        proof(deals(false, 1));
        login(PHONE, PASSWORD);
        View list = deals(true, 1);
        assertEquals("确认收款", shown(row(list, 0), R.id.bt_3));
        click(row(list, 0).findViewById(R.id.bt_3));
        confirm("是否确认打款？");
        assertEquals("操作成功", toast());
        // Confirming moves the deal from the in-progress tab to the done tab, where the row has no
        // buttons.
        assertEquals(0, rows(list));
        View done = deals(true, 2);
        assertEquals("100", shown(row(done, 0), R.id.tv_ordernum));
        assertEquals(View.GONE, row(done, 0).findViewById(R.id.rl_bottom).getVisibility());
        login(PHONE2, PASSWORD);
        assertEquals("100", shown(row(deals(false, 2), 0), R.id.tv_ordernum));
        // The buyer now has the 100 traded gourds available.
        assertEquals("可用 100", gourds());
    }

    @Test
    public void transferToUserId() {
        fast();
        assertEquals("交易成功", toast());
        // 1000 before the transfer minus the 100 sent gives 900.
        assertEquals("可用 900", gourds());
    }

    @Test
    public void transferRefusals() {
        login(PHONE, PASSWORD);
        // Each case keeps the screen open and shows its reason: empty id, empty amount, empty
        // password, and "99999", which matches no user.
        String[][] cases = {{"", "100", SALEPWD, "请输入用户ID"}, {ID2, "", SALEPWD, "请输入出售葫芦数量"},
                {ID2, "100", "", "请输入安全密码"}, {"99999", "100", SALEPWD, "用户不存在"}};
        for (String[] c : cases) {
            assertTrue(!transfer(c[0], c[1], c[2]).isFinishing());
            assertEquals(c[3], toast());
        }
        // None of the refused transfers may take anything from the 1000.
        assertEquals("可用 1000", gourds());
    }

    @Test
    public void transferRecordsOpen() {
        login(PHONE, PASSWORD);
        MyzhuanzActivity z = open(MyzhuanzActivity.class);
        // commit on the transfer screen opens the transfer records list, MyzhuanzlvActivity.
        click(z, R.id.commit);
        assertEquals(MyzhuanzlvActivity.class, next(z));
    }

    @Test
    public void fastOrdersBySideAndTab() {
        fast();
        // The sender's transfer appears only on the selling side; the buying and done lists are
        // empty.
        assertEquals(0, rows(fastOrders(false, false)));
        View selling = fastOrders(true, false);
        assertEquals("100", shown(row(selling, 0), R.id.tv_ordernum));
        assertEquals("150.00", shown(row(selling, 0), R.id.tv_orderdanjia));
        assertEquals(0, rows(fastOrders(true, true)));
        login(PHONE2, PASSWORD);
        View buying = fastOrders(false, false);
        assertEquals("100", shown(row(buying, 0), R.id.tv_ordernum));
        switchBeforeReply(buying);
        assertEquals(0, rows(buying));
    }

    @Test
    public void fastOrderPayeeCopied() {
        fast();
        payee();
        login(PHONE2, PASSWORD);
        View row = row(fastOrders(false, false), 0);
        assertEquals("对方信息", shown(row, R.id.bt_1));
        // On fast orders, bt_1 opens the payee dialog, and bt_c1 copies the value typed into the
        // sixth payee field.
        click(row.findViewById(R.id.bt_1));
        assertEquals("工商银行", shown(dialog(), R.id.tv_ylname));
        click(dialog().findViewById(R.id.bt_c1));
        assertEquals("复制成功", toast());
        assertEquals("zs@alipay.com", clipboard());
    }

    @Test
    public void complainLocksFastOrder() {
        fast();
        View list = fastOrders(true, false);
        assertEquals(R.mipmap.icon_suodan, icon(row(list, 0)));
        click(row(list, 0).findViewById(R.id.Im_iconsuodan));
        // For fast orders the lock icon files a complaint; the flow is the same as in lockTrade,
        // with a different message and toast.
        confirm("您确定投诉卖家吗？");
        assertEquals("提交成功", toast());
        assertEquals(R.mipmap.icon_yisuo, icon(row(list, 0)));
        click(row(list, 0).findViewById(R.id.Im_iconsuodan));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        login(PHONE2, PASSWORD);
        assertEquals(View.GONE, row(fastOrders(false, false), 0).findViewById(R.id.bt_3).getVisibility());
    }

    @Test
    public void viewFastOrderScreenshot() throws IOException {
        fast();
        login(PHONE2, PASSWORD);
        proof(fastOrders(false, false));
        login(PHONE, PASSWORD);
        View list = fastOrders(true, false);
        assertEquals("查看截图", shown(row(list, 0), R.id.bt_2));
        IssueOrderActivity issue = issue(list, R.id.bt_2);
        // typeuser "1" and the files/row_fast_ address mark a fast-order screenshot, as against
        // files/row_ for a market deal.
        assertEquals("1", issue.getIntent().getStringExtra("typeuser"));
        assertTrue(issue.getIntent().getStringExtra("url").startsWith(ApiManager.baseUrl + "files/row_fast_"));
        assertEquals("查看截图", text(issue, R.id.tv_name));
    }

    @Test
    public void uploadFastOrderScreenshot() throws IOException {
        fast();
        login(PHONE2, PASSWORD);
        View list = fastOrders(false, false);
        assertEquals("上传截图", shown(row(list, 0), R.id.bt_3));
        IssueOrderActivity issue = issue(list, R.id.bt_3);
        // Fast-order uploads use flag "2", where market deals use "1".
        assertEquals("2", issue.getIntent().getStringExtra("flag"));
        assertEquals("上传截图", text(issue, R.id.tv_name));
        pick(issue);
        submit(list, issue);
        assertEquals("上传成功", toast());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.bt_3).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.bt_2).getVisibility());
    }

    @Test
    public void confirmFastOrderCompletes() throws IOException {
        fast();
        // The sender cannot confirm before the receiver has uploaded proof.
        assertEquals(View.GONE, row(fastOrders(true, false), 0).findViewById(R.id.bt_3).getVisibility());
        login(PHONE2, PASSWORD);
        proof(fastOrders(false, false));
        login(PHONE, PASSWORD);
        View list = fastOrders(true, false);
        assertEquals("确认收款", shown(row(list, 0), R.id.bt_3));
        click(row(list, 0).findViewById(R.id.bt_3));
        confirm("是否确认打款？");
        assertEquals("操作成功", toast());
        assertEquals(0, rows(list));
        assertEquals("100", shown(row(fastOrders(true, true), 0), R.id.tv_ordernum));
        login(PHONE2, PASSWORD);
        assertEquals("可用 100", gourds());
        login(PHONE, PASSWORD);
        // A second transfer puts a row with buttons back on the in-progress tab before the done
        // tab is checked again.
        transfer(ID2, "100", SALEPWD);
        // the done tab rebinds the rows that the in-progress tab showed with their buttons
        assertEquals(View.GONE, row(fastOrders(true, true), 0).findViewById(R.id.rl_bottom).getVisibility());
    }
}
