// Stand-in for Google Mobile Ads' AdRequest (not served here, and no ad server is reached).
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
