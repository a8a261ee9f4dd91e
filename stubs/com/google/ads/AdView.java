/* Stand-in for the legacy Google AdMob SDK (no ad network here): every request gets a blank ad. */
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A plain view; each loadAd posts onReceiveAd to the main looper for the listener set by then. */
public class AdView extends View implements Ad {
	private final AdSize adSize;
	private final String adUnitId;
	private AdListener adListener;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
		this.adUnitId = adUnitId;
	}

	@Override
	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	@Override
	public void loadAd(AdRequest adRequest) {
		// Always reports success; the real SDK can call onFailedToReceiveAd.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onReceiveAd(AdView.this);
				}
			}
		});
	}
}
