package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request, which is not served here: an empty request that
 * AdView's stand-in accepts.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
