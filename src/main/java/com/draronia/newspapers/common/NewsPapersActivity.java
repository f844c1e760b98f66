/*
 * Lists the papers chosen by the state extra, which onCreate turns into an SQL WHERE fragment kept
 * in whereClause; that fragment filters the list, the URL lookup when a row is tapped, and the
 * reload after a favorite change. Rows come back as name_favorite_id strings and are split on
 * underscores, with papers keeping them in list order for the context menu. Tapping a row starts
 * ShowPaperActivity with the URL and name; the context menu sets or clears the favorite flag with
 * an UPDATE. An interstitial is requested on create and on exit and shown from onReceiveAd when it
 * loads.
 */
package com.draronia.newspapers.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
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

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;

public class NewsPapersActivity extends Activity implements
			android.view.MenuItem.OnMenuItemClickListener,
			android.view.View.OnClickListener, AdListener
	{
	
	private AdView adView;
	/**
	 * Replaced by each ShowInterstital call; onReceiveAd shows an ad only if it is the instance
	 * held here.
	 */
	private InterstitialAd interstitial;
	private SpecialPaperAdapter adapter;
	private ListView list;
	/**
	 * Rows as name_favorite_id, in the same order as the list rows, so a list position indexes the
	 * matching paper.
	 */
	private Object[] papers;
	private CommonData cd;
	
	/**
	 * Either empty or a fragment starting with a space and where, so it can follow the table name
	 * directly and be extended with and.
	 */
	private String whereClause = "";
	
	static class ViewHolder {
		ImageView fav;
		TextView label;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_papers);
		// MCAdMobPlugin is set up in production log mode, with force show on, before this screen
		// requests any ad.
		MCAdMobPlugin.init(this,"YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION);
		MCAdMobPlugin.setForceShow(true);
		cd = new CommonData(this);
		

		ImageView btnFav = (ImageView) findViewById(R.id.imageBtnFav);
		ImageView btnSettings = (ImageView) findViewById(R.id.imageBtnSettings);
		btnFav.setOnClickListener(this);
		btnSettings.setOnClickListener(this);

				
		Intent currIntent = getIntent();		
		Bundle extras = currIntent.getExtras();		
		String retValue = null;		
		if(extras == null){
		 this.whereClause = "";	           
		} else{		
			retValue = extras.getString("state");
			// Maps the extra to a filter: Favorite gives where favorite = 1, Search_kerala gives
			// where name like '%kerala%', and any other value such as Kerala gives where state =
			// 'Kerala'. Single quotes are doubled for the SQL literal, so O'Hara becomes O''Hara.
			if(retValue.equalsIgnoreCase("favorite")){
				this.whereClause = " where favorite = 1";
			}else if(retValue.split("_")[0].equalsIgnoreCase("search")){
				// A bare Search_ splits into one part, so whereClause stays empty and every paper
				// is listed.
				if(retValue.split("_").length>1){
					this.whereClause = " where name like '%" + retValue.split("_")[1].replace("'","''") + "%'"; 
				}
			}else{
				this.whereClause = " where state = '" + retValue.replace("'","''") + "'";
			}
		}
		
		// Only starts loading the interstitial; it appears later, from onReceiveAd.
		ShowInterstital();
		
		 list = (ListView) findViewById(R.id.listViewPapers);
		 list.setTextFilterEnabled(true);
		 

			
		// Find papers matching the filter
		papers = getDatafromDB("Select  name || '_' || favorite || '_' || id from newspapers " + whereClause + " order by name");
		
		// An empty result gets a message only for the favorite and search filters, which are told
		// apart by the text of whereClause; an empty state list shows nothing extra.
		if(papers.length == 0){
			if(this.whereClause.contains("where favorite")){
				Toast.makeText(getApplicationContext(), cd.MsgNoFav, Toast.LENGTH_LONG).show();
			}else if(this.whereClause.contains("where name")){
				Toast.makeText(getApplicationContext(), cd.MsgNoSearchResult, Toast.LENGTH_LONG).show();
			}
		}

		adapter = new SpecialPaperAdapter(this,papers);
		list.setAdapter(adapter);
		
		// Listener for onclick action on "Papers"
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,android.view.View view, int position, long id) {

						Intent intent = new Intent(NewsPapersActivity.this,ShowPaperActivity.class);
						String selectedPaper = ((TextView) view.findViewById(R.id.lblState)).getText().toString();
						
						// The URL lookup repeats the current filter: under where state = 'Kerala'
						// the query ends with where state = 'Kerala' and name = 'X', and with no
						// filter it becomes where name = 'X'. When several rows match, the first
						// URL returned is used.
						String filter = whereClause.length() == 0 ? " where" : whereClause + " and";
						String siteUrl = getDatafromDB("select url from newspapers " + filter + " name = '" + selectedPaper.replace("'","''")+ "'")[0].toString();

						intent.putExtra("site", siteUrl);
						intent.putExtra("name",selectedPaper);
						startActivity(intent);
			}});
		
		registerForContextMenu(list);
		
		// Admob Settings
		adView = new AdView(this, AdSize.BANNER,cd.getBannerAdmobMediationID());
		LinearLayout layout = (LinearLayout) findViewById(R.id.layoutNewsPapers);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
		
		// Shows the extra as passed, so a search reads with its Search_ prefix.
		Toast.makeText(getApplicationContext(), cd.MsgShowingPaper + " " + extras.getString("state"), Toast.LENGTH_LONG).show();

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.layout.menu, menu);
		return true;
	}

	/**
	 * Same open, query and close sequence as in MainActivity, with a new helper on each call.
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
	
	
	/**
	 * For statements that return no rows, such as the favorite UPDATEs; the helper is opened and
	 * closed around each statement.
	 */
	private void runQueryAtDB(String query) {
		DataBaseHelper db = new DataBaseHelper(this,getResources().getString(R.string.packageName));
		try {
			db.openDataBase();

		} catch (SQLException sqle) {
			throw sqle;
		}

		db.RunQuery(query);
		
		db.close();
	}

	@Override
	public void onClick(android.view.View v) {
		int id = v.getId();
		if (id == R.id.imageBtnFav) {
			// Starts another instance of this activity with the Favorite filter, on top of the
			// current one.
			Intent intent = new Intent(NewsPapersActivity.this,NewsPapersActivity.class);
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
			Intent intent2 = new Intent(NewsPapersActivity.this,NewsPapersActivity.class);
			intent2.putExtra("state", "Favorite");
			startActivity(intent2);
		} else if (itemId == R.id.menuShare) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,cd.getRecommendationSubject()); // Title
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
		      Intent intent = new Intent(NewsPapersActivity.this,NewsPapersActivity.class);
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
			// Requests an interstitial and then goes straight to the home screen; if the ad loads,
			// it is shown through onReceiveAd.
			ShowInterstital();
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			return super.onOptionsItemSelected(item);
		}
		
		return true;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		String selectedPaper = papers[info.position].toString().split("_")[0];
		menu.setHeaderTitle(selectedPaper);
		// Both items take the list view's ID, so onContextItemSelected tells them apart by title
		// alone.
		menu.add(Menu.NONE, v.getId(), Menu.NONE, cd.MenuAddFav);		
		menu.add(Menu.NONE, v.getId(), Menu.NONE, cd.MenuClearFav);		

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo cmi = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
 				
		int positionInList = cmi.position;
		// Index 2 is the id and index 0 the name; a name containing an underscore shifts the
		// parts, so Big_Daily_0_5 yields name Big and id 0.
		String paperID = papers[positionInList].toString().split("_")[2];
		String paperName = papers[positionInList].toString().split("_")[0];
				
		// Titles are compared by reference, relying on getTitle returning the same String objects
		// that onCreateContextMenu passed to menu.add.
		if(item.getTitle()=="Copy"){
			
		}
		
		else if(item.getTitle()==cd.MenuAddFav){
			// The update matches both id and name; refreshListView then reruns the filtered query
			// so the list and papers show the new flag.
			runQueryAtDB("update newspapers set favorite = 1 where id = " + paperID + " and name = '" + paperName.replace("'","''") + "'");
			refreshListView();
			Toast.makeText(getApplicationContext(), paperName + " added to favorites", Toast.LENGTH_LONG).show();
		}
		
		else if(item.getTitle()==cd.MenuClearFav){
			// Under the Favorite filter, the cleared paper drops out of the reloaded list.
			runQueryAtDB("update newspapers set favorite = 0 where id = " + paperID + " and name = '" + paperName.replace("'","''") + "'");
			refreshListView();
			adapter.notifyDataSetChanged();
			Toast.makeText(getApplicationContext(), paperName + " removed from favorites", Toast.LENGTH_LONG).show();
		}		
		
		else if(item.getTitle()==cd.MenuViewPaper){
		 	
		}
		else{
			return false;
		}
		return true;
	}

	/**
	 * Reruns the query with the unchanged whereClause and installs a new adapter, replacing papers
	 * so that context menu positions stay aligned with the rows shown.
	 */
	public void refreshListView(){
		list = (ListView) findViewById(R.id.listViewPapers);
		
		list.setTextFilterEnabled(true);
		

		// Find papers matching the filter
		papers = getDatafromDB("Select  name || '_' || favorite || '_' || id from newspapers " + whereClause + " order by name");
		

		adapter = new SpecialPaperAdapter(this,papers);
		list.setAdapter(adapter);
	}
	
	/**
	 * Creates a fresh ad object on every call and registers this activity as its listener; nothing
	 * is shown here.
	 */
	public void ShowInterstital(){
		interstitial = new InterstitialAd(this,cd.getInterstitalAdmobMediationID());
		AdRequest adRequest = new AdRequest();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(this);
	}

	/**
	 * This and the next three callbacks take no action, so a failed interstitial load simply goes
	 * unseen.
	 */
	@Override
	public void onDismissScreen(Ad arg0) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}

	@Override
	public void onPresentScreen(Ad arg0) {
		
	}

	@Override
	public void onReceiveAd(Ad ad) {
		// Only the interstitial held in the field is shown; an earlier one replaced by a later
		// ShowInterstital call no longer matches and stays hidden.
		if (ad == interstitial) {
			// display the ad
			interstitial.show();
		}
	}
	
}
