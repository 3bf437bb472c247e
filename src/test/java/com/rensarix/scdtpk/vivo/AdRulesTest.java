/*
 * Robolectric tests of the ad rules: retries after failed loads, banner placement from the
 * settings, switched-off ad types and the support check. Each test starts from a fresh launch made
 * with MainActivityTest's helpers, and moves the main looper's clock by hand, so every timing here
 * is exact.
 */
package com.rensarix.scdtpk.vivo;

import static com.rensarix.scdtpk.vivo.MainActivityTest.*;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import com.rensarix.adsdk.HYXAdManager;
import com.rensarix.sdk.*;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VivoVideoAd;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = launch();
    }

    /** Failed loads so far: interstitial, banner, video. */
    static String failures() {
        // Counts the log lines of each kind of failure, so "3 2 1" means three failed interstitial
        // loads, two failed banner loads and one failed video load.
        int[] counts = new int[3];
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HYXSDK")) {
            counts[0] += item.msg.startsWith("showInters ================= onAdFailed") ? 1 : 0;
            counts[1] += item.msg.startsWith("loadBanner ================= onAdFailed") ? 1 : 0;
            counts[2] += item.msg.startsWith("Video ================= onAdFailed") ? 1 : 0;
        }
        return counts[0] + " " + counts[1] + " " + counts[2];
    }

    @Test
    public void failedLoadsAreRetriedTwice() throws Exception {
        SDKParams params = new SDKParams();
        params.setProperty("VIVO_AD_APPID", "app-id");
        // The singleton is cleared and rebuilt with only an app id, so every other setting reads
        // empty and each load in this test fails.
        field(AdVivoSDK.class, "instance").set(null, null);
        AdVivoSDK.getInstance().initSDK(params);
        // at 0.8 s the interstitial and the video fail, at 3.8 s the banner
        long[] at = {900, 2700, 2900, 3900, 4700, 4900, 8700, 8900, 10700, 10900, 13700, 13900, 20700, 20900, 50000};
        // Each pair of times brackets one failure within 200 ms. The interstitial fails at 0.8,
        // 2.8 and 4.8 s, the banner at 3.8, 8.8 and 13.8 s, and the video at 0.8, 10.8 and 20.8 s.
        // So retries come after 2, 5 and 10 s, two for each ad, and none follow up to 50 s.
        String[] seen = {"1 0 1", "1 0 1", "2 0 1", "2 1 1", "2 1 1", "3 1 1", "3 1 1", "3 2 1", "3 2 1", "3 2 2",
                "3 2 2", "3 3 2", "3 3 2", "3 3 3", "3 3 3"};
        for (int i = 0; i < at.length; i++) {
            // Idles by the step from the previous time, so the total elapsed time equals at[i].
            idle(at[i] - (i == 0 ? 0 : at[i - 1]));
            assertEquals(at[i] + " ms", seen[i], failures());
        }
        ((VideoAdListener) field(VivoVideoAd.class, "listener").get(field(AdVivoSDK.class, "mRewardVideoAd").get(AdVivoSDK.getInstance()))).onNetError("offline");
        // A network error reported after the retries still counts as a fourth video failure, and
        // it tells the game nothing.
        assertEquals("3 3 4 []", failures() + " " + closes);
    }

    @Test
    public void bannerPlacement() {
        SDKParams params = game().getSDKParams();
        params.setProperty("BANNER_MOVE_FLAG", "true");
        params.setProperty("BANNER_MOVE_DIRECT", "up");
        params.setProperty("BANNER_MOVE_DISTANCE", "40");
        idle(4000);
        // Each pass checks the banner built with the previous direction. Up gives a bottom margin
        // of 40, down gives a top margin of 40, and an empty direction gives none; the last
        // re-init is not checked.
        String[] directs = {"down", "", "up"};
        String[] margins = {"0 40", "40 0", "0 0"};
        for (int i = 0; i < directs.length; i++) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner(activity).getLayoutParams();
            assertEquals(margins[i], lp.topMargin + " " + lp.bottomMargin);
            params.setProperty("BANNER_MOVE_DIRECT", directs[i]);
            AdVivoSDK.getInstance().initBanner();
        }
    }

    @Test
    public void adTypesSwitchedOff() {
        SDKParams params = game().getSDKParams();
        params.setProperty("ad_inters", "false");
        params.setProperty("ad_video", "false");
        params.setProperty("OPEN_FLAG", "false");
        params.setProperty("BANNER_ENABLE", "false");
        AdVivoSDK.getInstance().initSDK(params);
        idle(4000);
        assertFalse(game().getIntersFlag());
        assertFalse(game().getVideoFlag());
        game().showInters();
        game().showVideo();
        game().showSplash();
        idle(100);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, content(activity).getChildCount());
        // ad_other is set nowhere, so the one-argument form gives its default true, and the
        // two-argument form gives the false passed in.
        assertTrue(game().getAdInfoMsg("ad_other"));
        assertFalse(game().getAdInfoMsg("ad_other", false));
    }

    @Test
    public void forwardsOnlySupportedMethods() throws Exception {
        idle(4000);
        // Takes the splash start made by 2 s, so the null check below sees only starts caused by
        // the show calls.
        shadowOf(activity).getNextStartedActivity();
        field(AdVivo.class, "supportedMethods").set(field(HYXAdManager.class, "mAd").get(game()), new String[0]);
        assertFalse(game().getIntersFlag() || game().getVideoFlag() || game().getSplashFlag());
        game().hideBanner();
        game().showInters();
        game().showVideo();
        game().showSplash();
        idle(100);
        // hideBanner is dropped, so the banner shown by 4 s stays visible even though AdControl
        // now holds the hide flag.
        assertEquals(VISIBLE, banner(activity).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
