// Stand-in for the legacy AdMob SDK (com.google.ads): the size of a banner.
package com.google.ads;

public final class AdSize {
	/**
	 * Only BANNER exists here and it holds no width or height, unlike the SDK's AdSize, which has
	 * both and other sizes.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
