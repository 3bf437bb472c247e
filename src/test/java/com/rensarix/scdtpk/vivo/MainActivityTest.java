/*
 * Robolectric tests of the launcher with the vivo ad classes, plus helpers that AdRulesTest
 * imports: a fresh launch that records the game's closes, reflective field access, looper time
 * control, and lookups of the banner and the ad dialog. The tests trace startup timing, banner
 * hide, close and reload, the close results of interstitials and videos, the splash, the stored
 * counts and teardown.
 */
package com.rensarix.scdtpk.vivo;

import static android.os.Looper.getMainLooper;
import static android.view.View.GONE;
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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final List<String> closes = new ArrayList<>();
    static ActivityController<MainActivity> controller;
    MainActivity activity;

    /** Fresh singletons, then the launcher; the game's closes are recorded. */
    static MainActivity launch() throws Exception {
        // Static singletons outlive a test, so they are cleared by reflection before each launch.
        // Without this, a later test would reuse the previous activity and its state.
        for (Class<?> c : new Class<?>[] {HYXAdManager.class, AdControl.class, AdVivoSDK.class}) {
            field(c, "instance").set(null, null);
        }
        closes.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // This is registered after setup, so a close during the launch itself would not be
        // recorded.
        game().setAdCallback(new IAdCallback() {
            @Override
            public void onAdClose(String adType, boolean result) {
                closes.add(adType + "=" + result);
            }
        });
        return controller.get();
    }

    static Field field(Class<?> c, String name) throws Exception {
        // getDeclaredField finds only fields declared on c itself, not inherited ones.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static HYXAdManager game() {
        return HYXAdManager.getInstance();
    }

    static void idle(long millis) {
        // Runs every main-looper task that falls due within the next millis of simulated time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** The newest banner container. */
    static FrameLayout banner(Activity activity) {
        ViewGroup content = content(activity);
        // The last child of the content view, or null when it has none.
        return (FrameLayout) content.getChildAt(content.getChildCount() - 1);
    }

    /** Taps the shown interstitial or video as often as asked, then closes it. */
    static void closeDialog(int taps) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < taps; i++) {
            ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        }
        // Dismissing fires the dialog's close listener, and the 10 ms idle lets callbacks posted
        // on close run.
        dialog.dismiss();
        idle(10);
    }

    @Before
    public void setUp() throws Exception {
        activity = launch();
    }

    @Test
    public void start() {
        // Both ads are ready at 1 s. The splash intent is there by 2 s but not at 1 s, the content
        // view is still empty at 3.7 s, and the banner showing AD is there at 4 s.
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

    @Test
    public void banner() {
        idle(1000);
        game().showBanner();
        // By 4 s a banner is the only content child, bottom-centred with no margins.
        idle(3000);
        assertEquals(1, content(activity).getChildCount());
        FrameLayout banner = banner(activity);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.CENTER | Gravity.BOTTOM, lp.gravity);
        assertEquals(0, lp.topMargin + lp.bottomMargin);
        game().hideBanner();
        assertEquals(GONE, banner.getVisibility());
        // A reload while hidden keeps the banner gone; only showBanner makes it visible again.
        AdVivoSDK.getInstance().loadBanner();
        idle(10);
        assertEquals(GONE, banner.getVisibility());
        game().showBanner();
        assertEquals(VISIBLE, banner.getVisibility());
        ((ViewGroup) banner.getChildAt(0)).getChildAt(1).performClick();
        // The close button hides the banner, which returns between 29.9 and 30.1 s later. It then
        // has one child, because the closed view was removed before the new one came.
        assertEquals(GONE, banner.getVisibility());
        idle(29_900);
        assertEquals(GONE, banner.getVisibility());
        idle(200);
        assertEquals(VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void interstitial() {
        idle(1000);
        assertTrue(game().getIntersFlag());
        game().showInters();
        idle(10);
        closeDialog(1);
        // One tap before closing gives true, no tap gives false, and the flag is ready again
        // between shows.
        assertEquals("[ad_inters=true]", closes.toString());
        assertTrue(game().getIntersFlag());
        game().showInters();
        idle(10);
        closeDialog(0);
        assertEquals("[ad_inters=true, ad_inters=false]", closes.toString());
    }

    @Test
    public void video() {
        idle(1000);
        assertTrue(game().getVideoFlag());
        game().showVideo();
        // Closing after 15.1 s, past the 15 s the video runs, gives true; closing at 5 s gives
        // false.
        idle(15_100);
        closeDialog(0);
        assertEquals("[ad_video=true]", closes.toString());
        assertTrue(game().getVideoFlag());
        game().showVideo();
        idle(5000);
        closeDialog(0);
        assertEquals("[ad_video=true, ad_video=false]", closes.toString());
    }

    @Test
    public void splash() {
        idle(2000);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(game().getSplashFlag());
        // The splash activity is built from the very intent the launcher started. It finishes
        // between 2.9 and 3.1 s later, and showSplash then starts a new one.
        VivoSplashActivity splash = Robolectric.buildActivity(VivoSplashActivity.class, intent).setup().get();
        assertEquals("Game\nHave fun", ((TextView) content(splash).getChildAt(0)).getText().toString());
        idle(2900);
        assertFalse(splash.isFinishing());
        idle(200);
        assertTrue(splash.isFinishing());
        game().showSplash();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void adRecords() {
        idle(4000);
        game().showInters();
        idle(10);
        closeDialog(2);
        SharedPreferences sp = activity.getApplication().getSharedPreferences("HYXSDK", 0);
        // After the banner at 4 s and one interstitial shown and tapped twice, the counts are 1
        // banner show, 0 banner clicks, 1 interstitial show and 2 interstitial clicks.
        assertEquals("1 0 1 2", sp.getInt("ad_info_1_1", 0) + " " + sp.getInt("ad_info_1_2", 0) + " "
                + sp.getInt("ad_info_2_1", 0) + " " + sp.getInt("ad_info_2_2", 0));
    }

    @Test
    public void destroy() {
        idle(4000);
        FrameLayout banner = banner(activity);
        assertEquals(1, banner.getChildCount());
        // Destroy passes through MainActivity and HYXAdManager.onDestroy, and it must remove the
        // ad view from the banner container.
        controller.pause().stop().destroy();
        assertEquals(0, banner.getChildCount());
    }
}
