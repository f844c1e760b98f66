// Stand-in for the MobileCore ad SDK (com.ironsource.mobilcore), which no registry serves: its log types.
package com.ironsource.mobilcore;

public class MobileCore {
	public enum LOG_TYPE {
		/**
		 * Only PRODUCTION exists here, whereas the SDK's log types also include DEBUG.
		 */
		PRODUCTION
	}
}
