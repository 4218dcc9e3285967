/*
 * Base class for the Robolectric tests. Before each test it starts a new StandInServer, points
 * ApiManager.baseUrl at it and makes RxJava's io and main schedulers trampoline. The static
 * helpers drive screens through their views: open, start and follow build an activity and run its
 * looper; type and click act on fields and buttons; next, text, toast and texts read back what
 * happened. next and follow pop the screen's recorded started intent, so each started screen can
 * be read only once.
 */
package com.daldetix;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daldetix.http.ApiManager;
import com.daldetix.ui.activity.login.LoginActivity;
import com.daldetix.util.CodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against a fresh server stand-in on this machine; calls run in line so each action's reply has
 * arrived when it returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Credentials of the account the server starts with, used by every login helper.
     */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";
    protected static final String SALEPWD = "654321";
    protected StandInServer server;

    @Before
    public void startServer() {
        // The port actually bound is read back through server.port() for the base URL.
        server = StandInServer.start(0);
        ApiManager.baseUrl = "http://localhost:" + server.port() + "/";
        // Trampoline runs work on the calling thread, queued after any task already running, so
        // neither the request nor its reply crosses a thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * From now on a reply waits on the main looper until it next runs, as it does on a slow network; what it throws
     * there fails the test, as it ends the app.
     */
    protected static void holdReplies() {
        Handler main = new Handler(Looper.getMainLooper());
        // The main-thread scheduler now posts to the main looper, so a reply runs only at the next
        // idle() or click().
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.from(main::post));
    }

    protected static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras are key, value pairs: open(ChongzhiActivity.class, "flag", "0") adds flag=0. An
        // odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(type, intent);
    }

    /** Sets up the screen that this intent starts. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; idle() then runs what those
        // posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that the activity has just started. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Throws NullPointerException if nothing was started. The cast is unchecked, so a caller
        // expecting the wrong type fails only where the result is used.
        return start((Class<T>) classOf(intent), intent);
    }

    /** The tab of MainActivity that shows this fragment. */
    protected static <F extends Fragment> F tab(MainActivity main, Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fragments are only searched, not attached, so the tab must already be selected.
        throw new AssertionError(type);
    }

    /** Logs in through the login screen and returns the screen it opens. */
    protected static Intent login(String phone, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_psw, password);
        type(login, R.id.fg_code, CodeUtils.getInstance().getCode());
        click(login, R.id.tv_commit);
        // Null when the login was refused, as no screen starts.
        return shadowOf(login).getNextStartedActivity();
    }

    protected static void idle() {
        // Runs only tasks that are due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle(int seconds) {
        // Moves the main-looper clock ahead, running delayed tasks such as the splash route or a
        // countdown.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** Waits up to 10 s for work off the main looper, such as an image load. */
    protected static void await(BooleanSupplier done) {
        // 200 rounds of 50 ms give the 10 s limit. Each round runs the main looper so that a
        // result posted from another thread can land.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        // Idling after the click lets the handler's posted work and any reply run before the
        // caller asserts.
        view.performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the app's last toast. */
    protected static String toast() {
        // Reads the nam_tos view of the toast's custom layout. It throws NullPointerException if
        // no toast was shown or the toast used another layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.nam_tos)).getText().toString();
    }

    protected static Class<?> next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null if the activity started nothing since the last call.
        return intent == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Every text that the view shows, in layout order. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            TextView text = (TextView) view;
            // Text wins over hint; an empty field with hint H shows as "[H]", and a view with
            // neither adds nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString() : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            out.append(shown.isEmpty() ? "" : shown + "\n");
        }
        // A hidden group is skipped together with all of its children.
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
