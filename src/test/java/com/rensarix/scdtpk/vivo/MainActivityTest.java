package com.rensarix.scdtpk.vivo;

import static android.os.Looper.getMainLooper;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;

import com.rensarix.adsdk.*;
import com.rensarix.adsdk.control.AdControl;
import com.rensarix.sdk.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

/** The app's start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final List<String> closes = new ArrayList<>();
    static ActivityController<MainActivity> controller;
    MainActivity activity;

    /** Fresh singletons, then the launcher; the game's IAdCallback records each close. */
    static MainActivity launch() throws Exception {
        for (Class<?> c : new Class<?>[] {HYXAdManager.class, AdControl.class, AdVivoSDK.class}) {
            field(c, "instance").set(null, null);
        }
        closes.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game().setAdCallback(new IAdCallback() {
            @Override
            public void onAdClose(String adType, boolean result) {
                closes.add(adType + "=" + result);
            }
        });
        return controller.get();
    }

    static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static HYXAdManager game() {
        return HYXAdManager.getInstance();
    }

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** The newest banner container. */
    static FrameLayout banner(Activity activity) {
        ViewGroup content = content(activity);
        return (FrameLayout) content.getChildAt(content.getChildCount() - 1);
    }

    @Before
    public void setUp() throws Exception {
        activity = launch();
    }

    @Test
    public void start() {
        idle(1000);
        assertTrue(game().getIntersFlag());
        assertTrue(game().getVideoFlag());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        idle(1000);
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(VivoSplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("Game|Have fun|splash-id", splash.getStringExtra("title") + "|"
                + splash.getStringExtra("desc") + "|" + splash.getStringExtra("SplashId"));
        idle(1700);
        assertEquals(0, content(activity).getChildCount());
        idle(300);
        FrameLayout banner = banner(activity);
        assertEquals(VISIBLE, banner.getVisibility());
        assertEquals("AD", ((TextView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
