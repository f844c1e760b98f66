// Stand-in for MobileCore's AdMob mediation plug-in, which no registry serves: it shows no ads.
package com.draronia.newspapers.common;

import android.app.Activity;

import com.ironsource.mobilcore.MobileCore;

public class MCAdMobPlugin {
	public static void init(Activity activity, String devHash, MobileCore.LOG_TYPE logType) {
	}

	public static void setForceShow(boolean forceShow) {
	}
}
