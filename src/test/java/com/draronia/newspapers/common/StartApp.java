/*
 * Starts the app under Robolectric the way a launcher would and reports what appears. It asks the
 * package manager for the package's launch intent, loads the activity class that intent names and
 * builds it with setup. It then prints the title and each row's lblState text, and draws the
 * window's decor view into a bitmap written as a PNG.
 */
package com.draronia.newspapers.common;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The app's start under Robolectric, run by the README's start command and not by the tests: it
 * starts the launch activity as Android does, prints its title and list rows, and saves the
 * screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Throws if the manifest names no launch activity, because launch is then null, or if the
		// named class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		System.out.println(activity.getTitle());
		// Uses listView1 and lblState, so the launch activity must be the state list screen.
		ListView list = activity.findViewById(R.id.listView1);
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println(((TextView) row.findViewById(R.id.lblState)).getText());
		}

		View screen = activity.getWindow().getDecorView();
		// The native graphics mode on the class makes drawing produce real pixels. The bitmap
		// takes the decor view's laid-out size, and createBitmap throws if either side is zero.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target folder must already exist, since FileOutputStream does not create folders.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved the screen as target/start.png");
	}
}
