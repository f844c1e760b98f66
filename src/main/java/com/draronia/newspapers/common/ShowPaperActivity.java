/*
 * Shows one newspaper site in a WebView, with image buttons for back, refresh, forward, share,
 * zoom and close, an options menu, a banner ad and an interstitial ad. onCreate reads the "site"
 * and "name" extras, wires every button to onClick, and installs a chrome client that updates the
 * title and progress bar; every fifth page load that reaches 100% calls ShowInterstitial.
 * ShowInterstitial shows the ad only when it is ready, then builds a new one through
 * LoadInterstitial. CommonData supplies the ad IDs, rating URL and share texts.
 */
package com.draronia.newspapers.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;

public class ShowPaperActivity extends Activity implements AdListener,MenuItem.OnMenuItemClickListener,OnClickListener  {
	private AdView adView;
	private InterstitialAd interstitial;
	private String siteUrl;
	private String paperName;
	private WebView wv;
	/**
	 * Counts page loads that reach 100% progress; it goes back to 0 each time it reaches 5.
	 */
	private int articleViewCnt=0;

	// Common data.
	private CommonData cd;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// MobileCore Plugin integration
		MCAdMobPlugin.init(this,"YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION);
		MCAdMobPlugin.setForceShow(true);
		// requestFeature must run before setContentView, or Android throws; it enables the window
		// progress bar that setProgress drives below.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.activity_show_paper);

		// Get the other button and assign click listeners.
		ImageView btnBack=(ImageView ) findViewById(R.id.imageBtnBack);
		btnBack.setOnClickListener(this);

		ImageView btnRefresh=(ImageView ) findViewById(R.id.imageBtnRefresh);
		btnRefresh.setOnClickListener(this);

		ImageView btnForward=(ImageView ) findViewById(R.id.imageBtnForward);
		btnForward.setOnClickListener(this);

		ImageView btnSend=(ImageView ) findViewById(R.id.imageBtnSend);
		btnSend.setOnClickListener(this);

		ImageView btnZoomIn=(ImageView ) findViewById(R.id.imageBtnZoomIn);
		btnZoomIn.setOnClickListener(this);

		ImageView btnZoomOut=(ImageView ) findViewById(R.id.imageBtnZoomOut);
		btnZoomOut.setOnClickListener(this);

		ImageView btnClose=(ImageView ) findViewById(R.id.imageBtnClose);
		btnClose.setOnClickListener(this);

		// cd is read by the banner setup, LoadInterstitial, the menu and the send button, so it
		// must be created before any of them run.
		cd = new CommonData(this);

		Intent curInt = getIntent();
		Bundle extras = curInt.getExtras();
		// With no extras the WebView loads an empty URL and paperName stays unset.
		if (extras==null) {
			siteUrl= "";
		}
		else {
			siteUrl= extras.getString("site");
			paperName=extras.getString("name");
		}

		final Activity activity = this;

		wv = (WebView) findViewById(R.id.webView1);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setBuiltInZoomControls(true);
		
		
		// Modifying the progress bar to keep track of status
		wv.setWebChromeClient(new WebChromeClient() {

			public void onProgressChanged(WebView view, int progress) {

				// Activities and WebViews measure progress with different scales.
				// The progress meter will automatically disappear when we reach 100%
				activity.setTitle("Loading... " + paperName);
				// WebView reports progress from 0 to 100, while Activity.setProgress uses 0 to
				// 10000, hence the factor of 100; 100 becomes 10000, which hides the bar.
				activity.setProgress(progress * 100);

				if (progress == 100) {
					activity.setTitle(paperName);
					// Loads 1 to 4 only count. The fifth load resets the count to 0 and calls
					// ShowInterstitial. If no ad is ready, nothing is shown, but the count still
					// restarts.
					articleViewCnt++;
					if (articleViewCnt>=5) {
						articleViewCnt = 0;
						ShowInterstitial();
					}
				}
			}
		});

		// Anonymous class for interface callback
		wv.setWebViewClient(new WebViewClient() {
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Only the error description is shown as a toast; the WebView stays on whatever it
				// shows.
				Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
			}
		});

		wv.loadUrl(siteUrl);

		// Admob block
		// Create the adView
		adView = new AdView(this, AdSize.BANNER, cd.getBannerAdmobMediationID());

		// Lookup the LinearLayout that holds the banner
		LinearLayout layout = (LinearLayout)findViewById(R.id.layoutShowPapers);

		// Add the adView to it
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());

		//Initialize the interstitial ad
		LoadInterstitial();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventConsumed = false;

		// The hardware Back key steps back through the WebView history and finishes the activity
		// only when there is no history left. It returns true for Back; every other key goes to
		// the superclass.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (wv.canGoBack()) {
					wv.goBack();
				} else {
					finish();
				}
				eventConsumed = true;
				break;
			default:
				break;
			}
		}
		return eventConsumed? eventConsumed : super.onKeyDown(keyCode, event);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.layout.menu, menu);
		return true;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {

		// Returning false leaves the click to normal menu processing, such as
		// onOptionsItemSelected.
		return false;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean result=true;
		int id=item.getItemId();

		if (id==R.id.menuRateUs) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(cd.getRatingURL()));
			startActivity(i);
		} else if (id==R.id.menuFav) {
			Intent intent = new Intent(this, NewsPapersActivity.class);
			// The "state" extra picks what NewsPapersActivity lists: "Favorite" here, or "Search_"
			// plus the query from the search dialog, e.g. "Search_sport".
			intent.putExtra("state", "Favorite");
			startActivity(intent);
		} else if (id==R.id.menuShare) {
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, cd.getRecommendationSubject());
			emailIntent.putExtra(Intent.EXTRA_TEXT, cd.getRecommendationSubject() + "\n\n" + cd.getRecommendationBody());
			startActivity(emailIntent);
		} else if (id==R.id.menuSearch) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(cd.getSearchDialogTitle());
			alert.setMessage(cd.getSearchDialogText());

			// Set an EditText view to get user input 
			final EditText input = new EditText(this);
			alert.setView(input);

			alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					String value = input.getText().toString();
					Toast.makeText(getApplicationContext(),"Searching for : " + value, Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(ShowPaperActivity.this, NewsPapersActivity.class);
					intent.putExtra("state", "Search_" + value);
					ShowPaperActivity.this.startActivity(intent);
				}
			});

			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Canceled.
				}
			});

			alert.show();
		} else if (id==R.id.menuExit) {
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			// The HOME intent sends the app to the background; this activity is not finished.
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
		} else {
			// Items not matched above go to the superclass, and its result is returned.
			result= super.onOptionsItemSelected(item);
		}
		return result;
	}


	public void onClick(View v) {
		int id=v.getId();

		// Unlike the hardware Back key, the Back button also tries an interstitial before
		// finishing once the history is empty.
		if (id==R.id.imageBtnBack ) {
			if (wv.canGoBack()) {
				wv.goBack();
			} else {
				ShowInterstitial();
				finish();
			}
		} else if (id==R.id.imageBtnRefresh ) {
			wv.reload();
		} else if (id==R.id.imageBtnForward ) {
			if (wv.canGoForward()) {
				wv.goForward();
			} else {
				Toast.makeText(getApplicationContext(), "No more page to go forward.", Toast.LENGTH_SHORT).show();
			}
		} else if (id==R.id.imageBtnSend ) {
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, wv.getTitle());
			// The body is built as page title, page URL, recommendation subject and recommendation
			// body, with a blank line between each part.
			emailIntent.putExtra(Intent.EXTRA_TEXT, wv.getTitle() + "\n\n" + wv.getUrl() + "\n\n" + cd.getRecommendationSubject() + "\n\n" + cd.getRecommendationBody());
			startActivity(emailIntent);
		} else if (id==R.id.imageBtnZoomIn ) {
			// Any exception from the zoom calls is swallowed, so a failed zoom does nothing.
			// canZoomIn returning false gives a toast instead.
			try {
				if (wv.canZoomIn()) {
					wv.zoomIn();
				} else {
					Toast.makeText(getApplicationContext(), "Cannot zoom in any further. The website may have disabled it.", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception ex) {}
		} else if (id==R.id.imageBtnZoomOut ) {
			try {
				if (wv.canZoomOut()) {
					wv.zoomOut();
				} else {
					Toast.makeText(getApplicationContext(), "Cannot zoom out any further. The website may have disabled it.", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception ex) {}
		} else if (id==R.id.imageBtnClose ) {
			// The Close button always finishes the activity, whether the ad is ready or not.
			ShowInterstitial();
			finish();
		}
	}

	// Admob related code
	public void LoadInterstitial() {
		// Create the interstitial.
		interstitial = new InterstitialAd(this, cd.getInterstitalAdmobMediationID());

		// Create ad request.
		AdRequest adRequest = new AdRequest();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		// Set Ad Listener to use the callbacks below.
		interstitial.setAdListener(this);
	}

	/**
	 * The interstitial is created in onCreate, so every caller here runs after it exists.
	 */
	public void ShowInterstitial() {
		// Show the ad if it's ready, then load the next one
		if (interstitial.isReady()) {
			interstitial.show();
			// The ad that was just shown is replaced by a newly created and loaded one, so the
			// next call can show another.
			LoadInterstitial();
		}
	}

	/**
	 * These callbacks reach this class only from the interstitial, through setAdListener in
	 * LoadInterstitial; the banner gets no listener. Every callback does nothing.
	 */
	@Override
	public void onDismissScreen(Ad arg0) {

	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {

	}

	@Override
	public void onLeaveApplication(Ad arg0) {

	}

	@Override
	public void onPresentScreen(Ad arg0) {

	}

	@Override
	public void onReceiveAd(Ad arg0) {

	}
}
