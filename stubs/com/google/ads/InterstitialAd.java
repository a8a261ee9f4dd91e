/* Stand-in for the legacy Google AdMob SDK (no ad network here): every request gets a blank ad. */
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Each loadAd posts onReceiveAd to the main looper; show() keeps that the ad was shown. */
public class InterstitialAd implements Ad {
	private final Activity activity;
	private final String adUnitId;
	private AdListener adListener;
	private boolean ready, shown;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.activity = activity;
		this.adUnitId = adUnitId;
	}

	@Override
	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	@Override
	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ready = true;
				if (adListener != null) {
					adListener.onReceiveAd(InterstitialAd.this);
				}
			}
		});
	}

	/**
	 * Only records the show; the real SDK displays the ad full screen.
	 */
	public void show() {
		if (ready) {
			ready = false;
			shown = true;
		}
	}
}
