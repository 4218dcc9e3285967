/*
 * Robolectric checks that the app's screens can be reached and opened. The launcher entry leads
 * through WelcomeActivity to LoginActivity. After a login, MainActivity holds four BaseFragment
 * tabs, and exactly the clicked one is visible. Every other listed activity is then opened in
 * turn, with extras where a screen reads them, using the login, open, click, idle and next helpers
 * and the PHONE, PASSWORD and SALEPWD values from AppTest.
 */
package com.daldetix;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.daldetix.base.BaseFragment;
import com.daldetix.ui.activity.MyteamActivity;
import com.daldetix.ui.activity.MyteamlvActivity;
import com.daldetix.ui.activity.home.ChongzhiActivity;
import com.daldetix.ui.activity.home.HuludetailActivity;
import com.daldetix.ui.activity.login.LoginActivity;
import com.daldetix.ui.activity.login.RigsterActivity;
import com.daldetix.ui.activity.login.TuiguangLvActivity;
import com.daldetix.ui.activity.login.WelcomeActivity;
import com.daldetix.ui.activity.user.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {

    /** Starts the app from the manifest's launcher: the splash, then login when no one is logged in. */
    @Test
    public void launcherOpensSplashThenLogin() {
        // The launch intent is resolved from the manifest's launcher entry, so the next assertion
        // fails if WelcomeActivity stops being the launcher activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.daldetix");
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // Idle time is given before checking so the splash can start its next screen; this test
        // never logs in, so next must report LoginActivity.
        idle(3);
        assertEquals(LoginActivity.class, next(welcome));
    }

    @Test
    public void everyScreenAndTabOpens() {
        login(PHONE, PASSWORD);
        MainActivity main = open(MainActivity.class);
        idle(1);
        // Only BaseFragment instances are collected, and the loop below pairs fragments.get(j)
        // with tabs[j], so it relies on the manager listing the four tab fragments in tab order.
        List<Fragment> fragments = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                fragments.add(fragment);
            }
        }
        assertEquals(4, fragments.size());
        int[] tabs = {R.id.tab_home, R.id.tab_shichang, R.id.tab_tuiguang, R.id.tab_user};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            for (int j = 0; j < tabs.length; j++) {
                // After a click on tab i, exactly fragment i is visible: clicking tab_tuiguang (i
                // = 2) expects hidden, hidden, visible, hidden.
                assertEquals(i == j, fragments.get(j).isVisible());
            }
        }
        Class<?>[] screens = {LoginActivity.class, RigsterActivity.class, TuiguangLvActivity.class,
                MyteamActivity.class, MyteamlvActivity.class, HuludetailActivity.class, FazhuangActivity.class,
                FazhaunglvActivity.class, MydealListActivity.class, MyhuifulvActivity.class, MykehuActivity.class,
                MysettingActivity.class, MyzhuanzActivity.class, MyzhuanzlvActivity.class, MyzichangActivity.class,
                PayvipActivity.class, ShimrenzActivity.class, UpdatePswActivity.class, UpdatepaypswActivity.class,
                XinshouActivity.class};
        for (Class<?> screen : screens) {
            // The class name is the failure message, so a screen that finishes itself while
            // starting is named in the report.
            assertTrue(screen.getName(), !open(screen.asSubclass(Activity.class)).isFinishing());
        }
        // These screens read extras, passed as alternating key and value strings; nothing is
        // asserted on them, so they only have to open without throwing.
        open(ChongzhiActivity.class, "flag", "0");
        open(ChongzhiActivity.class, "flag", "1");
        open(MyyaoqingActivity.class, "flag", "1");
        open(MyhuluzaiActivity.class, "name", "葫芦", "level", "0", "Pool", "1", "Pool_money", "1");
        open(IssueOrderActivity.class, "row_id", "1", "flag", "1", "url", "", "typeuser", "0");
        open(PaysuccActivity.class, "flag", "0", "month", "1", "num", "100", "yk_no", "", "salepwd", SALEPWD,
                "price", "100", "order_rebate_id", "1");
        open(Paysucc2Activity.class, "price", "100", "flag", "1", "url", "");
    }
}
