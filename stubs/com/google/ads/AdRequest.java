/* Stand-in for the legacy Google AdMob SDK (no ad network here): every request gets a blank ad. */
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}
}
