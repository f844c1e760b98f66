/*
 * Lists each state from the bundled newspapers database with its paper count, and starts
 * NewsPapersActivity with a state extra that names the filter: the tapped state, Favorite, or
 * Search_ followed by typed text. A CommonData instance is built in onCreate before anything else
 * uses it. It supplies the menu and dialog strings, the share text, the rating link and the banner
 * ad ID. The options menu can also be opened from the settings image and handles rating,
 * favorites, sharing, search and leaving to the home screen.
 */
package com.draronia.newspapers.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainActivity extends Activity implements
		android.view.MenuItem.OnMenuItemClickListener,
		android.view.View.OnClickListener {
	
	private AdView adView;
	private CommonData cd;
	static class ViewHolder {
		TextView label;
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		cd = new CommonData(this);
		ImageView btnFav = (ImageView) findViewById(R.id.imageBtnFav);
		ImageView btnSettings = (ImageView) findViewById(R.id.imageBtnSettings);
		btnFav.setOnClickListener(this);
		btnSettings.setOnClickListener(this);
		
		ListView list = (ListView) findViewById(R.id.listView1);
		list.setTextFilterEnabled(true);

		// Find Regionwise Papers
		Object[] states = getDatafromDB("Select  state || ' - (' || count(State) || ')' from newspapers group by state order by state");
		SpecialMainAdapter adapter = new SpecialMainAdapter(this,states);
		list.setAdapter(adapter);

		// Listener for onclick action on a state
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,android.view.View view, int position, long id) {
						
						Intent intent = new Intent(MainActivity.this,NewsPapersActivity.class);
						// Splitting on the first dash and trimming recovers the bare name, so
						// Kerala - (12) becomes Kerala; a state name that itself contains a dash
						// keeps only the text before that dash.
						intent.putExtra("state",((TextView) view.findViewById(R.id.lblState)).getText().toString().split("-")[0].trim());
						startActivity(intent);
					}
				});
		registerForContextMenu(list);

		// Admob Settings
		adView = new AdView(this, AdSize.BANNER,cd.getBannerAdmobMediationID());
		LinearLayout layout = (LinearLayout) findViewById(R.id.layoutMain);
		layout.addView(adView);
		adView.loadAd(new AdRequest());

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.layout.menu, menu);
		return true;
	}

	/**
	 * Opens a new helper on the database named by the packageName resource on every call and
	 * closes it after the query; an SQLException from opening reaches the caller unchanged.
	 * Callers read each returned element as the text of one result row.
	 */
	private Object[] getDatafromDB(String query) {
		DataBaseHelper db = new DataBaseHelper(this,getResources().getString(R.string.packageName));
		try {
			db.openDataBase();

		} catch (SQLException sqle) {
			throw sqle;
		}

		Object[] Words = db.getValueList(query);
		db.close();
		return Words;
	}

	@Override
	public void onClick(android.view.View v) {
		int id = v.getId();
		if (id == R.id.imageBtnFav) {
			Intent intent = new Intent(MainActivity.this,NewsPapersActivity.class);
			intent.putExtra("state", "Favorite");
			startActivity(intent);
		} else if (id == R.id.imageBtnSettings) {
			openOptionsMenu();
		}
	}


	@Override
	public boolean onMenuItemClick(MenuItem arg0) {
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.menuRateUs) {
			Intent intent1 = new Intent(Intent.ACTION_VIEW);
			intent1.setData(Uri.parse(cd.getRatingURL()));
			startActivity(intent1);
		} else if (itemId == R.id.menuFav) {
			Intent intent2 = new Intent(MainActivity.this,NewsPapersActivity.class);
			intent2.putExtra("state", "Favorite");
			startActivity(intent2);
		} else if (itemId == R.id.menuShare) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,cd.getRecommendationSubject()); // Title
			// The text body repeats the subject, then a blank line, then the store-specific
			// recommendation from CommonData.
			sharingIntent.putExtra(Intent.EXTRA_TEXT,cd.getRecommendationSubject() + "\n\n" + cd.getRecommendationBody()); // Body
			startActivity(sharingIntent);
		} else if (itemId == R.id.menuSearch) {
		    AlertDialog.Builder alert = new AlertDialog.Builder(this);

		    alert.setTitle(cd.getSearchDialogTitle());
		    alert.setMessage(cd.getSearchDialogText());

		    // Set an EditText view to get user input 
		    final EditText input = new EditText(this);
		    alert.setView(input);

		    alert.setPositiveButton(cd.BtnSearch, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		      String value = input.getText().toString();
		      Toast.makeText(getApplicationContext(),"Searching for : " + value, Toast.LENGTH_SHORT).show();
		      Intent intent = new Intent(MainActivity.this,NewsPapersActivity.class);
				// NewsPapersActivity splits this on underscores: typing kerala sends Search_kerala
				// and matches names containing kerala, while typed text with its own underscore,
				// such as a_b, searches only for a.
				intent.putExtra("state", "Search_" + value);
				startActivity(intent);
		    }
		    });

		    alert.setNegativeButton(cd.BtnCancel,
		      new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
		          // Canceled.
		        }
		  });

		alert.show();
		} else if (itemId == R.id.menuExit) {
			// Starting the launcher's home intent puts the app in the background without finishing
			// this activity.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			return super.onOptionsItemSelected(item);
		}
		
		return true;
	}
	
}
