/* Stand-in for the legacy Google AdMob SDK (no ad network here): every request gets a blank ad. */
package com.google.ads;

public interface Ad {
	void setAdListener(AdListener adListener);

	void loadAd(AdRequest adRequest);
}
