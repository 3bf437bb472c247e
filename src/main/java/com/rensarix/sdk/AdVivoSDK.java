/*
 * Drives banner, interstitial, splash and rewarded video ads through the vivo ad SDK from one
 * lazily created singleton. initSDK must run first: it reads slot ids and flags, initializes the
 * vivo manager, then after 800 ms builds the interstitial, splash and video ads, with the banner
 * about 3 s later. Listener callbacks keep shared state, namely isLoadInters, mVideoADResponse and
 * the banner container's visibility. The show and get...Flag methods read that state, and failed
 * loads are retried on Handler timers. Outcomes go back to the host manager through setUserAdInfo
 * and setCallbackForAdClose.
 */
package com.rensarix.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rensarix.adsdk.HYXAdManager;
import com.rensarix.adsdk.control.AdControl;
import com.rensarix.sdk.log.Log;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

/**
 * 
 * VIVO 广告 SDK 类实现
 *
 */
public class AdVivoSDK {

	private static AdVivoSDK instance = null;

	private String appID;
	private String FloatBannerId = "";
	private String SpotId = "";
	private String SplashId = "";
	private String VideoID = "";
	private String APP_TITLE = "";
	private String APP_DESC = "";
    /**
     * OR-ed with CENTER in initBanner; it is overwritten by VIVO_AD_BANNER_DIRECT during parsing.
     */
    private int banner_direct = Gravity.BOTTOM;
	/**
	 * True from an interstitial onAdReady until the next show, close or failure; while it is set,
	 * fetchInters skips loading.
	 */
	private boolean isLoadInters = false;
	/**
	 * The retry counters only ever increase, so each ad type retries a failed load at most twice
	 * over the instance's life.
	 */
	private int bannerRetryCount = 0;
	private int intersRetryCount = 0;
	private int videoRetryCount = 0;
	/**
	 * Gates the automatic splash after init, and is also passed to the manager's ad_splash check.
	 */
	private boolean open_flag = true;
	private VivoBannerAd mBannerAd;
	private VivoInterstitialAd mInterstitialAd;
	private VivoVideoAd mRewardVideoAd;
	/**
	 * Null until initBanner builds it; delayInitBanner and showBanner test this to decide whether
	 * to build it.
	 */
	private FrameLayout mBannerView;
	/**
	 * Non-null only between a video onAdLoad and the next play outcome or failure, so it serves as
	 * the video-ready flag.
	 */
	private VideoAdResponse mVideoADResponse;
    /**
     * Set by an interstitial click, reported with the close callback, then cleared for the next
     * show.
     */
    private boolean isClick = false;

	public static AdVivoSDK getInstance(){
		if (instance == null) {
			instance = new AdVivoSDK();
		}
		return instance;
	}

	/**
	 * Every field default is overwritten here, so these values replace the empty strings and
	 * BOTTOM.
	 */
	private void parseSDKParams(SDKParams params){
	    appID = params.getString("VIVO_AD_APPID");
	    FloatBannerId = params.getString("VIVO_AD_BANNER");
        banner_direct = params.getInt("VIVO_AD_BANNER_DIRECT");
        SpotId = params.getString("VIVO_AD_INTERS");
        SplashId = params.getString("VIVO_AD_SPLASH");
        VideoID = params.getString("VIVO_AD_VIDEO");
        APP_TITLE = params.getString("VIVO_APP_TITLE");
        APP_DESC = params.getString("VIVO_APP_DESC");
        open_flag = params.getBoolean("OPEN_FLAG");
        Log.d("HYXSDK", "init ad with param A === " +
                appID + " B ==== " + FloatBannerId + " I ==== " + SpotId + " S ==== " + SplashId + " V ==== " + VideoID);
    }
	
	//初始化
    public void initSDK(SDKParams params){
		Log.d("HYXSDK", "initSDK ================= VIVO");
        parseSDKParams(params);
        VivoAdManager.getInstance().init(HYXAdManager.getInstance().getApplication(), appID);
		HYXAdManager.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override
			public void onDestroy() {
				onDestroyAD();
			}
		});
		// new Handler() binds to the calling thread's looper, so initSDK must run on a looper
		// thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
                //注意初始化的顺序
				initInters();
				initSplash();
                initVideo();
                // The banner comes last and adds its own 3 s delay, so its container appears about
                // 3.8 s after initSDK.
                delayInitBanner();
			}
		}, 800);
    }

    //延迟初始化横幅
    public void delayInitBanner(){
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
                // Skips creation if showBanner already built the container during the delay.
                if (mBannerView == null) {
                    initBanner();
                }
            }
        }, 3000);
	}

    public void initBanner(){
        Log.d("HYXSDK", "initBanner ================= begin");
        // When banners are disabled or hidden, nothing is built and mBannerView stays null, so a
        // later showBanner retries this.
        if(AdControl.getInstance().getBannerEnable() && !AdControl.getInstance().isBannerHide()){
        	FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        	// With BOTTOM, CENTER|BOTTOM resolves to horizontally centred at the bottom edge,
        	// because the vertical bits of BOTTOM include those of CENTER_VERTICAL.
        	lp.gravity = Gravity.CENTER | banner_direct;
        	mBannerView = new FrameLayout(HYXAdManager.getInstance().getContext());
        	// A move needs the flag and a non-empty direction. "up" adds a bottom margin that
        	// lifts the banner; any other direction adds a top margin of the same distance.
        	if(AdControl.getInstance().getBannerMoveFlag() && !AdControl.getInstance().getBannerMoveDirect().equals("")){
				if(AdControl.getInstance().getBannerMoveDirect().equals("up")){
					lp.setMargins(0, 0, 0, AdControl.getInstance().getBannerMoveDistance());
				}
				else{
					lp.setMargins(0, AdControl.getInstance().getBannerMoveDistance(), 0, 0);
				}
			}
        	// addContentView places the container over the existing content.
        	HYXAdManager.getInstance().getContext().addContentView(mBannerView, lp);
        	loadBanner();
        }
    }
    
	/**
	 * Each call destroys the previous VivoBannerAd and puts the new one's view in the container.
	 * The container stays hidden until onAdReady.
	 */
	public void loadBanner(){
		Log.d("HYXSDK", "loadBanner ================= ");
		if (mBannerAd != null) {
			mBannerAd.destroy();
		}
		BannerAdParams.Builder builder = new BannerAdParams.Builder(FloatBannerId);
		mBannerAd = new VivoBannerAd(HYXAdManager.getInstance().getContext(), builder.build(), new IAdListener() {
			@Override
			public void onAdClick() {
				Log.d("HYXSDK", "loadBanner ================= onAdFailed");
				HYXAdManager.getInstance().setUserAdInfo(1, 2);
			}

			@Override
			public void onAdFailed(VivoAdError errorMsg) {
				Log.d("HYXSDK", "loadBanner ================= onAdFailed"+ errorMsg);
				// A failed load is retried after 5 s; once the counter reaches 2, later failures
				// schedule nothing.
				if(bannerRetryCount < 2){
					bannerRetryCount++;
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							loadBanner();
						}
					}, 5000);
				}
			}

			@Override
			public void onAdShow() {
				Log.d("HYXSDK", "loadBanner ================= onAdShow");
				HYXAdManager.getInstance().setUserAdInfo(1, 1);
				// Records that a banner has shown, which showBanner requires before revealing a
				// hidden container.
				AdControl.getInstance().setBannerShow(true);
			}

			@Override
			public void onAdClosed() {
				Log.d("HYXSDK", "loadBanner ================= onAdClose");
				// The reload delay comes from AdControl, and the reloaded banner stays hidden
				// until its onAdReady.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						loadBanner();
					}
				}, AdControl.getInstance().getBannerCloseReloadTime());
				if (mBannerView != null) {
					mBannerView.setVisibility(View.GONE);
				}
				AdControl.getInstance().setBannerShow(false);
			}

			@Override
			public void onAdReady() {
				// Visibility is restored only if the host has not asked for banners to be hidden.
				if (mBannerView != null && mBannerView.getVisibility() == View.GONE && !AdControl.getInstance().isBannerHide()) {
					mBannerView.setVisibility(View.VISIBLE);
				}
				Log.d("HYXSDK", "loadBanner ================= onAdReady");
			}
		});


		View adview = mBannerAd.getAdView();
		if (adview != null) {
			// mBannerView is non-null here, because loadBanner is reached only through initBanner
			// or through this banner's own retries and reloads.
			mBannerView.addView(adview);
			Log.d("HYXSDK", "Banner ================= addView");
		}

		mBannerView.setVisibility(View.GONE);
		Log.d("HYXSDK", "loadBanner ================= end");
	}
	
	public void showBanner(){
		// Reveals a hidden container only after an ad has shown. If no container exists it tries
		// initBanner; otherwise it does nothing, for example while the first ad is still loading.
		if(mBannerView != null && mBannerView.getVisibility() == View.GONE && AdControl.getInstance().isBannerShow()) {
			mBannerView.setVisibility(View.VISIBLE);
			Log.d("HYXSDK", "showBanner ================= true");
		}
		else{
			if(mBannerView == null){
				initBanner();
			}
		}
	}
	
	public void hideBanner(){
		Log.d("HYXSDK", "hideBanner ================= true");
		// Only the container is hidden. A later reload's onAdReady can show it again unless
		// AdControl marks banners hidden.
		if (mBannerView != null && mBannerView.getVisibility() == View.VISIBLE) {
			mBannerView.setVisibility(View.GONE);
		}

	}
	//初始化插屏
	public void initInters() {
		Log.d("HYXSDK", "initInters ================= ");
		InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(SpotId);
		// This one object is reused, and every later fetch calls load() on it again.
		mInterstitialAd = new VivoInterstitialAd(HYXAdManager.getInstance().getContext(), builder.build(),
				new IAdListener() {
					@Override
					public void onAdClick() {
						Log.d("HYXSDK", "showInters ================= onAdClick");
						HYXAdManager.getInstance().setUserAdInfo(2, 2);
						isClick = true;
					}

					@Override
					public void onAdClosed() {
						// Readiness is cleared and the ad reloaded before the close is reported
						// together with the click state.
						isLoadInters = false;
						fetchInters();
						HYXAdManager.getInstance().setCallbackForAdClose("ad_inters", isClick);
						isClick = false;
					}

					@Override
					public void onAdFailed(VivoAdError errorMsg) {
						Log.d("HYXSDK", "showInters ================= onAdFailed"+ errorMsg);
						isLoadInters = false;
						// At most two retries, 2 s apart.
						if(intersRetryCount < 2){
							intersRetryCount++;
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									fetchInters();
								}
							}, 2000);
						}
					}

					@Override
					public void onAdReady() {
						isLoadInters = true;
						Log.d("HYXSDK", "showInters ================= onAdReady");
					}

					@Override
					public void onAdShow() {
						Log.d("HYXSDK", "showInters ================= onAdShow");
						HYXAdManager.getInstance().setUserAdInfo(2, 1);
					}
				});
		fetchInters();
	}
	
	public void fetchInters() {
		// Only a loaded ad is tracked, so repeated calls during a load each call load() again.
		if (isLoadInters){
			return;
		}
		Log.d("HYXSDK", "fetchInters ================= ");
		mInterstitialAd.load();
	}

	public void showInters() {
		if(HYXAdManager.getInstance().getAdInfoMsg("ad_inters")){
			Log.d("HYXSDK", "showInters ================= ");
			// The flag is cleared before showAd, so a second call before onAdClosed fetches rather
			// than showing twice.
			if(isLoadInters){
				isLoadInters = false;
				mInterstitialAd.showAd();
 			}
			else{
				fetchInters();
			}
		}
	}
	//获取插屏是否准备好
	public boolean getIntersFlag(){
		Log.d("HYXSDK", "getIntersFlag ================= " + isLoadInters);
		boolean isReady = false;
		if(HYXAdManager.getInstance().getAdInfoMsg("ad_inters")){
			if(!isLoadInters) {
				// The reload is posted rather than run here, so the value returned still reflects
				// the state before it.
				HYXAdManager.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						fetchInters();
					}
				});
			}
			isReady = isLoadInters;
		}
		return isReady;
	}

    //初始化开屏
    public void initSplash() {
		Log.d("HYXSDK", "initSplash ================= ");
        fetchSplash();
    }

	public void fetchSplash() {
		Log.d("HYXSDK", "fetchSplash ================= ");
		// When open_flag is false, no splash is shown automatically after init, though showSplash
		// can still be called directly.
		if(open_flag){
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					showSplash();
				}
			}, 1000);
		}
	}

	public void showSplash() {
		if(HYXAdManager.getInstance().getAdInfoMsg("ad_splash", open_flag)){
			Log.d("HYXSDK", "showSplash ================= 1111111");
			// Title, description and splash id travel to VivoSplashActivity as extras under these
			// keys.
			Intent intent = new Intent(HYXAdManager.getInstance().getContext(), VivoSplashActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", APP_TITLE);
			bundle.putString("desc", APP_DESC);
			bundle.putString("SplashId", SplashId);
			intent.putExtras(bundle);
			HYXAdManager.getInstance().getContext().startActivity(intent);
			Log.d("HYXSDK", "showSplash ================= 2222222");
		}

	}
	//获取开屏是否准备好
    public boolean getSplashFlag() {
		// Always true, because no splash readiness is tracked in this class.
		return true;
    }

    //初始化视频
	public void initVideo() {
		Log.d("HYXSDK", "initVideo ================= ");
		VideoAdParams.Builder builder = new VideoAdParams.Builder(VideoID);
		mRewardVideoAd = new VivoVideoAd(HYXAdManager.getInstance().getContext(), builder.build(), new VideoAdListener() {
			@Override
			public void onAdLoad(VideoAdResponse videoADResponse) {
				Log.d("HYXSDK", "Video ================= onAdLoad msg = " + videoADResponse);
				mVideoADResponse = videoADResponse;
			}

			@Override
			public void onAdFailed(String msg) {
				Log.d("HYXSDK", "Video ================= onAdFailed msg = " + msg);
				mVideoADResponse = null;
				// At most two retries, 10 s apart. An onNetError with no response loaded also
				// lands here and counts toward the limit.
				if(videoRetryCount < 2)
				{
					videoRetryCount++;
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							fetchVideo();
						}
					}, 10000);
				}
			}

			@Override
			public void onVideoClose(int code) {
				Log.d("HYXSDK", "Video ================= onVideoClose msg = " + code);
				showVideoFlag(false);
			}

			@Override
			public void onVideoCloseAfterComplete() {
				Log.d("HYXSDK", "Video ================= onVideoCloseAfterComplete");
				showVideoFlag(true);
			}

			@Override
			public void onVideoError(String msg) {
				Log.d("HYXSDK", "Video ================= onVideoError msg = " + msg);
				showVideoFlag(false);
			}

			@Override
			public void onVideoCompletion() {
				Log.d("HYXSDK", "Video ================= onVideoCompletion");
			}

			@Override
			public void onRequestLimit() {
			}

			@Override
			public void onFrequency() {
				Log.d("HYXSDK", "Video ================= onFrequency");
			}

			@Override
			public void onNetError(String msg) {
				Log.d("HYXSDK", "Video ================= onNetError msg = " + msg);
				// With no response loaded, this is a failed load.
				if (mVideoADResponse == null) {
					onAdFailed(msg);
					return;
				}
				showVideoFlag(false);
			}

			@Override
			public void onVideoStart() {
				Log.d("HYXSDK", "Video ================= onVideoStart");
				// Reports the impression; the reward result is reported separately through
				// showVideoFlag.
				HYXAdManager.getInstance().setUserAdInfo(3, 1);
			}
		});
		fetchVideo();
	}

	public void fetchVideo() {
		Log.d("HYXSDK", "fetchVideo ================= ");
		mRewardVideoAd.loadAd();
	}

	public void showVideo() {
		if(HYXAdManager.getInstance().getAdInfoMsg("ad_video")){
			Log.d("HYXSDK", "showVideo ================= ");
			HYXAdManager.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					// If no response is held when this runs, nothing plays and no close callback
					// is sent.
					if(mVideoADResponse != null){
						mVideoADResponse.playVideoAD(HYXAdManager.getInstance().getContext());
					}
				}
			});
		}
	}
	//获取视频是否准备好了
	public boolean getVideoFlag() {
		boolean isReady = false;
		Log.d("HYXSDK", "getVideoFlag ================= " + (mVideoADResponse != null));
		// True only when the manager allows ad_video and a response is held; otherwise a reload is
		// queued on the main thread.
		if(HYXAdManager.getInstance().getAdInfoMsg("ad_video")) {
			if(mVideoADResponse != null) {
				isReady = true;
			}
			else{
				HYXAdManager.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						fetchVideo();
					}
				});
			}
		}
		return isReady;
	}

	/**
	 * Only onVideoCloseAfterComplete passes true; a close, a playback error or a network error in
	 * play all report false. The response is cleared and a new load started before the callback.
	 */
	public void showVideoFlag(boolean isReward){
		Log.d("HYXSDK", "showVideoFlag ================= ");
		mVideoADResponse = null;
		fetchVideo();
		HYXAdManager.getInstance().setCallbackForAdClose("ad_video", isReward);
	}

	/**
	 * Only the banner ad is destroyed here.
	 */
	public void onDestroyAD(){
		if(mBannerAd != null){
			mBannerAd.destroy();
		}
	}
}
