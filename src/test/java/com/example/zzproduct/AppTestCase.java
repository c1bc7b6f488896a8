package com.example.zzproduct;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.shopserver.ShopServer;
import com.example.zzproduct.app.Constant;
import com.example.zzproduct.ui.fragment.FragmentHomePage;
import com.example.zzproduct.ui.fragment.FragmentShopCart;
import com.example.zzproduct.ui.fragment.FragmentSort;
import com.example.zzproduct.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rxhttp.wrapper.param.RxHttp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app under Robolectric against the stand-in server, started once on a free loopback port
 * (the app is pointed at it in place of the manifest's server_url, so that several runs can share
 * the machine) and reset to its seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * The seed's store account; login() and LoginTest both sign in with it.
     */
    protected static final String ACCOUNT = "13800000000";
    protected static ShopServer server;

    @Before
    public void startServer() throws Exception {
        // The static field can be null while a server from an earlier loading of this class still
        // runs. The stop hook kept in the system properties outlives the field, so that server is
        // shut before a new one starts.
        if (server == null) {
            Object old = System.getProperties().get("shopserver");
            if (old instanceof Runnable) {
                ((Runnable) old).run();
            }
            // Port 0 lets the system pick a free loopback port.
            server = ShopServer.start(0);
            System.getProperties().put("shopserver", (Runnable) server::stop);
        }
        // Every test starts from the seed, whatever an earlier test changed on the server.
        server.reset();
        RxHttp.setDomain(server.url());
        // As in a new process, the tabs' singletons are made anew.
        for (Class<?> tab : new Class<?>[]{FragmentHomePage.class, FragmentSort.class, FragmentShopCart.class}) {
            // Only static fields whose type is the tab's own class are cleared, so the next access
            // builds a fresh fragment.
            for (Field f : tab.getDeclaredFields()) {
                if (f.getType() == tab) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** The activities the test launched, closed after it through their lifecycle as a new process would find them. */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    /** Ends what the test's activities still run (tickers, countdowns, subscriptions, fragments' included). */
    @After
    public void closeActivities() {
        // The latest launch is closed first, the way a back stack unwinds.
        for (int i = launched.size() - 1; i >= 0; i--) {
            launched.get(i).close();
        }
        launched.clear();
    }

    /** A saved login of the seed's store, as ActivityLogin leaves it. */
    protected void login() {
        SPUtils.put(Constant.Zafix_Auth, server.tokenFor(ACCOUNT));
        // The user id is the seed store's own id, so requests made with it match the token's
        // account.
        SPUtils.put(Constant.USER_ID, server.find("stores", "account", ACCOUNT).get("id").getAsString());
        SPUtils.put(Constant.ACCOUNT, ACCOUNT);
        SPUtils.put(Constant.IS_LOGIN, true);
        // "1" is what agreeing to the first-run terms leaves, so the agreement dialog stays away.
        SPUtils.put(Constant.IS_FIRST, "1");
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // A 30 s deadline; a test that waits longer fails with an AssertionError instead of
        // hanging.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Idling before each check runs the main-thread callbacks that background responses
            // posted.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // A 20 ms pause gives the request threads time to answer instead of spinning.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume; the controller is kept so
        // the @After method can close it.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /** The next activity the app started, created as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextIntent();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    protected static Intent nextIntent() {
        // Each call removes the intent it returns, and returns null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A pull-to-refresh, as the user's gesture ends it. */
    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        // setRefreshing(true) does not call the listener, so the private listener is read and
        // called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    protected static void click(View view) {
        view.performClick();
        // Idling lets the work the click posted run before the caller checks anything.
        idle();
    }

    /** The visible texts of a view tree, one per line. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        // INVISIBLE and GONE subtrees both give nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Subclasses such as Button and EditText count as TextView too.
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
