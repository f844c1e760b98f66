// Stand-in for the legacy AdMob SDK (com.google.ads): a request for an ad.
package com.google.ads;

public class AdRequest {
	/**
	 * This enum has no constants, unlike the legacy SDK's ErrorCode, which names failures such as
	 * no fill.
	 */
	public enum ErrorCode {
	}
}
