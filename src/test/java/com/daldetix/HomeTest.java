/*
 * Robolectric tests of the home tab and the screens it opens, run as PHONE against the local
 * server. Each test logs in, opens MainActivity and keeps its HomeFragment, whose views are
 * reached through v and show. Figures that change on the server, such as gourd counts and paid
 * balances, are read by opening MyzichangActivity again through assets. Orders go from
 * ChongzhiActivity to PaysuccActivity and then to Paysucc2Activity or back to home. An order
 * counts as paid only after server.markPaid, so tests check balances both before and after that
 * call.
 */
package com.daldetix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldetix.ui.activity.MyteamActivity;
import com.daldetix.ui.activity.home.ChongzhiActivity;
import com.daldetix.ui.activity.home.HuludetailActivity;
import com.daldetix.ui.activity.user.MyyaoqingActivity;
import com.daldetix.ui.activity.user.MyzichangActivity;
import com.daldetix.ui.activity.user.PaysuccActivity;
import com.daldetix.ui.activity.user.Paysucc2Activity;
import com.daldetix.ui.activity.user.PayvipActivity;
import com.daldetix.ui.activity.user.ShimrenzActivity;
import com.daldetix.ui.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, gourd details, top-up and membership payment. */
public class HomeTest extends AppTest {
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void openHome() {
        login(PHONE, PASSWORD);
        main = open(MainActivity.class);
        // One second of clock lets delayed work started by the main screen finish before the
        // fragment is looked up.
        idle(1);
        home = tab(main, HomeFragment.class);
    }

    @Test
    public void homeShowsFiguresNewsAndBanner() {
        assertEquals("30", show(R.id.tv_gold));
        assertEquals("种1颗葫芦籽，收3个葫芦宝", show(R.id.tv_tso));
        assertTrue(show(R.id.tv_context).startsWith("葫芦宝钱包上线公告 "));
        ViewPager pager = pager();
        assertEquals(4, pager.getAdapter().getCount());
        // The banner image loads off the main looper, so the test waits for it to land.
        await(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        // The announcement popup is open from the start.
        assertTrue(popup().isShowing());
    }

    @Test
    public void announcementOpensAndCloses() {
        PopupWindow popup = popup();
        click(popup.getContentView().findViewById(R.id.Im_missnie));
        assertFalse(popup.isShowing());
        // A refresh leaves the closed popup closed; only a click on the news line opens it again.
        home.onRefresh();
        idle(1);
        assertFalse(popup.isShowing());
        click(v(R.id.tv_context));
        assertTrue(popup.isShowing());
        WebView web = popup.getContentView().findViewById(R.id.lvmssag);
        // The announcement is loaded into the WebView as HTML data.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>葫芦宝钱包上线</h3>"));
    }

    @Test
    public void pickMovesGourdsOnce() {
        click(v(R.id.ll_myorder));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("摘取葫芦：20个", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString().trim());
        // Picking moves 20 gourds into the account, once.
        click(confirm.findViewById(R.id.commit));
        assertEquals("摘取成功", toast());
        idle(1);
        click(v(R.id.ll_myorder));
        assertEquals("您已摘取过", toast());
        // The second attempt is refused with a toast and shows no new confirm dialog.
        assertEquals(confirm, ShadowDialog.getLatestDialog());
        // The gourd figure on the assets screen reads 1020 after picking 20 here, and 980 after
        // planting 20 in plantTurnsGourdsIntoSeeds, so both start from 1000.
        assertEquals("1020", assets(R.id.tv_totalprice3));
    }

    @Test
    public void plantTurnsGourdsIntoSeeds() {
        Dialog d = plant("20", SALEPWD, false);
        assertEquals("种入葫芦需要10的倍数，种入之后获得3倍葫芦籽", ((TextView) d.findViewById(R.id.tv_conetxt)).getText().toString());
        // The dialog shows three times the number typed: 20 gourds give 60.
        assertEquals("60", ((TextView) d.findViewById(R.id.et_hulu)).getText().toString());
        click(d.findViewById(R.id.queding));
        assertEquals("种植成功", toast());
        assertFalse(d.isShowing());
        // The figure on home changes only on refresh: 30 plus the 60 gained gives 90.
        assertEquals("30", show(R.id.tv_gold));
        home.onRefresh();
        idle(1);
        assertEquals("90", show(R.id.tv_gold));
        assertEquals("980", assets(R.id.tv_totalprice3));
    }

    @Test
    public void plantRefusals() {
        // Each row is quantity, trading password and the expected toast; none of them may change
        // the figure.
        String[][] cases = {{"", SALEPWD, "请输入数量"}, {"20", "", "请输入安全密码"}, {"20", "111111", "交易密码错误"}};
        for (String[] c : cases) {
            plant(c[0], c[1], true);
            assertEquals(c[2], toast());
        }
        home.onRefresh();
        idle(1);
        assertEquals("30", show(R.id.tv_gold));
    }

    @Test
    public void topUpTilesOpenTopUp() {
        click(v(R.id.ll_llbt1));
        ChongzhiActivity phone = follow(main);
        assertEquals("话费充值", text(phone, R.id.tv_name));
        assertEquals(PHONE, text(phone, R.id.et_phone));
        // The phone top-up is filled with the login phone and locked; the card top-up below starts
        // empty and editable, with its small option hidden.
        assertFalse(phone.findViewById(R.id.et_phone).isEnabled());
        assertEquals(View.VISIBLE, small(phone).getVisibility());
        click(v(R.id.ll_llbt2));
        ChongzhiActivity card = follow(main);
        assertEquals("油卡充值", text(card, R.id.tv_name));
        assertEquals("请输入油卡号码", ((TextView) card.findViewById(R.id.et_phone)).getHint().toString());
        assertTrue(card.findViewById(R.id.et_phone).isEnabled());
        assertEquals(View.GONE, small(card).getVisibility());
    }

    @Test
    public void detailsTileOpensGourdDetails() {
        click(v(R.id.tv_zonliang));
        assertEquals("葫芦详情", text(follow(main), R.id.tv_name));
    }

    @Test
    public void bannersOpenTheirScreens() {
        Class<?>[] targets = {PayvipActivity.class, MyyaoqingActivity.class, ShimrenzActivity.class, MyteamActivity.class};
        for (int i = 0; i < targets.length; i++) {
            clickBanner(i);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(targets[i].getName(), intent.getComponent().getClassName());
            // Only the second banner passes a flag, "1"; the others pass none.
            assertEquals(i == 1 ? "1" : null, intent.getStringExtra("flag"));
        }
    }

    @Test
    public void comingSoonTiles() {
        click(v(R.id.ll_ll2));
        assertEquals("敬请期待", toast());
        // Resetting makes the next check see a new toast and not the one left from the first tile.
        ShadowToast.reset();
        click(v(R.id.ll_ll3));
        assertEquals("敬请期待", toast());
        assertNull(next(main));
    }

    @Test
    public void gourdDetailsRefreshAndLoadMore() {
        click(v(R.id.ll_myorder));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.commit));
        // One pick and 11 plants of 10 give 12 records, newest first, so row 0 is a plant of -10
        // and row 11 the pick of +20.
        for (int i = 0; i < 11; i++) {
            click(plant("10", SALEPWD, false).findViewById(R.id.queding));
        }
        click(v(R.id.tv_zonliang));
        HuludetailActivity details = follow(main);
        RecyclerView list = details.findViewById(R.id.recyclerview);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("种入葫芦|-10", row(list, 0));
        // Scrolling to the end of the first page loads the next one, which raises the count from
        // 11 to 13.
        list.scrollToPosition(10);
        idle();
        assertEquals(13, list.getAdapter().getItemCount());
        // The holder must be bound before row() reads it, or findViewHolderForAdapterPosition
        // returns null.
        list.scrollToPosition(11);
        idle();
        assertEquals("摘取葫芦|+20", row(list, 11));
        list.scrollToPosition(0);
        idle();
        // A refresh reloads from the first page, so the count is 11 again.
        details.onRefresh();
        idle();
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void topUpQuoteForPhoneCredit() { // flag "0"
        ChongzhiActivity top = topUp(R.id.ll_llbt1);
        assertTrue(text(top, R.id.tv_context).contains("充值成功后24小时内到账"));
        assertEquals("直充(原价)|3个月(95折)|6个月(90折)|", rows(top, R.id.gvitem2));
        // In every quote the bag figure is 1.5 times the gourd figure: 100.00 / 1.5 = 66.67,
        // 570.00 / 1.5 = 380.00, 28.50 / 1.5 = 19.00.
        assertEquals("66.67葫芦|100.00葫芦袋|优惠 0.00葫芦|优惠 0.00葫芦袋", quote(top));
        choose(top, R.id.gvitem, 1);
        choose(top, R.id.gvitem2, 1);
        assertEquals("380.00葫芦|570.00葫芦袋|优惠 20.00葫芦|优惠 20.00葫芦袋", quote(top));
        click(small(top));
        assertEquals("19.00葫芦|28.50葫芦袋|优惠 1.00葫芦|优惠 1.00葫芦袋", quote(top));
    }

    @Test
    public void topUpQuoteForFuelCard() { // flag "1"
        ChongzhiActivity top = topUp(R.id.ll_llbt2);
        // The fuel card offers other periods and discounts than the phone top-up.
        assertEquals("直充(原价)|6个月(92折)|12个月(88折)|", rows(top, R.id.gvitem2));
        choose(top, R.id.gvitem, 2);
        choose(top, R.id.gvitem2, 2);
        // The bags are again 1.5 times the gourds: 3520.00 × 1.5 = 5280.00.
        assertEquals("3520.00葫芦|5280.00葫芦袋|优惠 480.00葫芦|优惠 480.00葫芦袋", quote(top));
    }

    @Test
    public void phoneCreditOrder() {
        ChongzhiActivity top = topUp(R.id.ll_llbt1);
        // Only the period is chosen; the default amount of 100 is used, as the num extra below
        // shows.
        choose(top, R.id.gvitem2, 1);
        click(top, R.id.tv_commit);
        assertEquals("请输入密码", toast());
        assertNull(next(top));
        PaysuccActivity pay = order(top, SALEPWD);
        Intent in = pay.getIntent();
        // The phone order carries an empty yk_no. Its price 285.00 matches 100 × 3 months × 0.95,
        // the second period row.
        assertEquals("0||100|3|" + SALEPWD + "|285.00", in.getStringExtra("flag") + "|" + in.getStringExtra("yk_no") + "|"
                + in.getStringExtra("num") + "|" + in.getStringExtra("month") + "|" + in.getStringExtra("salepwd") + "|" + in.getStringExtra("price"));
        assertEquals("285.00", text(pay, R.id.tv_td_product));
        // With the server gone the top-up options never load, so a submit is refused for having no
        // top-up method.
        server.stop();
        ChongzhiActivity unloaded = open(ChongzhiActivity.class, "flag", "0");
        type(unloaded, R.id.et_psw, SALEPWD);
        click(unloaded, R.id.tv_commit);
        assertEquals("请选择充值方式", toast());
        assertNull(next(unloaded));
    }

    @Test
    public void fuelCardOrder() {
        ChongzhiActivity top = topUp(R.id.ll_llbt2);
        click(top, R.id.tv_commit);
        assertEquals("请输入油卡号码", toast());
        type(top, R.id.et_phone, "1000113200001234");
        // The card number is checked before the password.
        click(top, R.id.tv_commit);
        assertEquals("请输入密码", toast());
        PaysuccActivity pay = order(top, SALEPWD);
        // With the default amount and period, the card order costs 100.00.
        assertEquals("1|1000113200001234|100.00", pay.getIntent().getStringExtra("flag") + "|"
                + pay.getIntent().getStringExtra("yk_no") + "|" + text(pay, R.id.tv_td_product));
    }

    @Test
    public void payByWechatShowsQrAndStaysUnpaid() {
        ChongzhiActivity top = topUp(R.id.ll_llbt1);
        PaysuccActivity pay = order(top, SALEPWD);
        click(pay, R.id.tv_commit2);
        Paysucc2Activity qr = follow(pay);
        assertEquals("0", qr.getIntent().getStringExtra("flag"));
        assertTrue(qr.getIntent().getStringExtra("url").matches("http://.*/files/qr_\\d+\\.png"));
        assertEquals("¥100.00", text(qr, R.id.tv_price));
        // The tv_tiso line is hidden for a top-up and shown for membership, as
        // payForMembershipStaysUnpaidUntilPaid checks.
        assertEquals(View.GONE, qr.findViewById(R.id.tv_tiso).getVisibility());
        assertQrShown(qr);
        // Nothing is credited until the server marks the order paid, which adds the 100 ordered.
        assertEquals("100", assets(R.id.tv_totalprice5));
        server.markPaid(server.lastOrderId());
        assertEquals("200", assets(R.id.tv_totalprice5));
    }

    @Test
    public void payByAlipayClosesPaymentScreens() {
        ChongzhiActivity top = topUp(R.id.ll_llbt2);
        type(top, R.id.et_phone, "1000113200001234");
        PaysuccActivity pay = order(top, SALEPWD);
        click(pay, R.id.user_alipay);
        // Tapping the second method swaps which of the two icons shows as selected.
        assertEquals(R.mipmap.icon_selected22, shadowOf(((ImageView) pay.findViewById(R.id.im_view2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_unselected, shadowOf(((ImageView) pay.findViewById(R.id.im_view1)).getDrawable()).getCreatedFromResId());
        click(pay, R.id.tv_commit2);
        assertEquals("充值成功", toast());
        // Paying by this method shows a toast and closes both order screens without opening a QR
        // screen.
        assertTrue(pay.isFinishing() && top.isFinishing());
        assertNull(next(pay));
        assertEquals("100", assets(R.id.tv_totalprice5));
        server.markPaid(server.lastOrderId());
        assertEquals("200", assets(R.id.tv_totalprice5));
    }

    @Test
    public void payWithWrongTradingPasswordIsRefused() {
        PaysuccActivity pay = order(topUp(R.id.ll_llbt1), "111111");
        click(pay, R.id.tv_commit2);
        assertEquals("交易密码错误", toast());
        assertNull(next(pay));
        // A refused payment creates no order on the server.
        assertNull(server.lastOrderId());
    }

    @Test
    public void saveQrCodeToStorage() {
        Paysucc2Activity qr = follow(membership());
        assertQrShown(qr);
        qr.findViewById(R.id.im_qrcode).performLongClick();
        AlertDialog saving = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("保存图片", shadowOf(saving).getTitle().toString());
        assertEquals("图片正在保存中，请稍等...", shadowOf(saving).getMessage().toString());
        // Saving runs off the main looper; await waits for its toast.
        await(() -> "图片保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(saving.isShowing());
        java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast is the media-scanner request for the saved file, whose path shows
        // where the image went.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        assertTrue(saved.getPath().matches(".*/download_test/test\\d+\\.jpg") && saved.length() > 0);
    }

    @Test
    public void membershipStatus() {
        PayvipActivity vip = vip();
        assertEquals("开通土葫芦钱包", text(vip, R.id.tv_name));
        assertEquals("代号:10001", text(vip, R.id.tv_name2));
        assertEquals("成为土葫芦", text(vip, R.id.tv_commit));
        assertEquals("付费可成为土葫芦 享受终身推广权限", text(vip, R.id.tv_connext));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tv_commit2).getVisibility());
        // Before paying, the screen shows the unpaid offer, the pay button and the plain picture.
        assertEquals(R.mipmap.pic_putonghuiuyan, shadowOf(((ImageView) vip.findViewById(R.id.tv_ID)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void payForMembershipStaysUnpaidUntilPaid() {
        PayvipActivity vip = membership();
        // peek leaves the intent queued, so follow can still open it.
        Intent in = shadowOf(vip).peekNextStartedActivity();
        // The url extra is an empty string, not absent, since a null would append the text "null".
        assertEquals("10|2|", in.getStringExtra("price") + "|" + in.getStringExtra("flag") + "|" + in.getStringExtra("url"));
        Paysucc2Activity qr = follow(vip);
        assertEquals("¥10", text(qr, R.id.tv_price));
        assertEquals(View.VISIBLE, qr.findViewById(R.id.tv_tiso).getVisibility());
        // The membership screen still shows the unpaid offer until the server marks the order
        // paid.
        assertEquals("开通土葫芦钱包", text(vip(), R.id.tv_name));
        server.markPaid(server.lastOrderId());
        PayvipActivity member = vip();
        assertEquals("会员权益", text(member, R.id.tv_name));
        assertEquals(View.GONE, member.findViewById(R.id.tv_commit2).getVisibility());
        assertEquals(R.mipmap.pic_tuhulu, shadowOf(((ImageView) member.findViewById(R.id.tv_ID)).getDrawable()).getCreatedFromResId());
    }

    // ---- helpers ----

    private View v(int id) {
        // Home views are looked up in the fragment's own view, not in the activity.
        return home.getView().findViewById(id);
    }

    private String show(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private ViewPager pager() {
        // The banner's first child is taken as its ViewPager.
        return (ViewPager) ((ViewGroup) v(R.id.convenientBanner)).getChildAt(0);
    }

    private void clickBanner(int position) {
        ViewPager pager = pager();
        // Jumping without animation and then idling lays the page out at once.
        pager.setCurrentItem(position, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager keeps neighbouring pages laid out beside the shown one; only the page
            // whose left edge equals the scroll offset is on screen, so only that page is clicked.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                click(pager.getChildAt(i));
            }
        }
    }

    /** Opens the plant dialog and fills it in; with send, taps its button. */
    private Dialog plant(String num, String salepwd, boolean send) {
        click(v(R.id.ll_daiorder));
        // The dialog is filled through its views, so the values are sent exactly as typed.
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_num)).setText(num);
        ((TextView) d.findViewById(R.id.et_psw)).setText(salepwd);
        if (send) {
            click(d.findViewById(R.id.queding));
        }
        return d;
    }

    private static String row(RecyclerView list, int i) {
        View row = list.findViewHolderForAdapterPosition(i).itemView;
        return ((TextView) row.findViewById(R.id.xiuname)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_price)).getText();
    }

    /** One figure of the assets screen (tv_totalprice3 gourds, tv_totalprice5 bags). */
    private static String assets(int id) {
        // A fresh assets screen is opened on each call, so it shows the server's current figures.
        return text(open(MyzichangActivity.class), id);
    }

    private ChongzhiActivity topUp(int tile) {
        click(v(tile));
        return follow(main);
    }

    /** The small-amount option (the grid rows reuse its id). */
    private static View small(Activity a) {
        return (View) a.findViewById(R.id.tv_telte2).getParent();
    }

    private static String rows(Activity a, int grid) {
        AdapterView<?> g = a.findViewById(grid);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < g.getAdapter().getCount(); i++) {
            // getView with a null convert view builds a new row, not one on screen; each title is
            // followed by a "|".
            out.append(((TextView) g.getAdapter().getView(i, null, g).findViewById(R.id.tv_telte)).getText()).append('|');
        }
        return out.toString();
    }

    private static void choose(Activity a, int grid, int position) {
        AdapterView<?> g = a.findViewById(grid);
        // The row view passed is a new one, and the id passed is the position itself.
        g.performItemClick(g.getAdapter().getView(position, null, g), position, position);
        idle();
    }

    private static String quote(Activity a) {
        return text(a, R.id.tv_num1) + "|" + text(a, R.id.tv_num2) + "|" + text(a, R.id.tv_td_product) + "|" + text(a, R.id.tv_th_product);
    }

    private static PaysuccActivity order(ChongzhiActivity top, String salepwd) {
        type(top, R.id.et_psw, salepwd);
        click(top, R.id.tv_commit);
        // Opens the payment screen that a successful submit started.
        return follow(top);
    }

    private PayvipActivity vip() {
        // The first banner opens PayvipActivity, as bannersOpenTheirScreens checks.
        clickBanner(0);
        return follow(main);
    }

    /** Opens membership from its banner and taps pay. */
    private PayvipActivity membership() {
        PayvipActivity vip = vip();
        // The QR screen this starts stays queued for the caller to follow.
        click(vip, R.id.tv_commit2);
        return vip;
    }

    private static void assertQrShown(Paysucc2Activity qr) {
        ImageView im = qr.findViewById(R.id.im_qrcode);
        // The QR image loads off the main looper; this fails after 10 s without it.
        await(() -> im.getDrawable() != null);
    }
}
