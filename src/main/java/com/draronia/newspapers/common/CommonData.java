/*
 * Loads the app's display strings and ad unit IDs from string resources into public fields once,
 * at construction, and works out which store installed the app from the PackageManager installer
 * name. The getters then build store-specific links and share text from storeID, packageName and
 * CountryName, and return the search dialog text and ad IDs. Both activities create their own
 * instance with new, passing themselves as the Context; onCreate only calls super.
 */
package com.draronia.newspapers.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class CommonData extends Activity {
	/**
	 * Used only within the constructor to reach the app resources.
	 */
	private Context appContext;
	
	public String packageName;
	public String CountryName;
	public String countOfPapers;
	
	public String AdmobAdUnitID;
	public String BannerAdmobMediationID;
	public String InterstitalAdmobMediationID;
	
	public String MenuAddFav;
	public String MenuClearFav;
	public String MenuViewPaper;
	
	public String BtnSearch;
	public String BtnCancel;
	
	public String MsgNoFav;
	public String MsgShowingPaper;
	public String MsgNoSearchResult;
	
	public String Str1;
	public String Str2;
	public String Str3;
	public String Str4;
	public String Str5;
	public String Str6;
	public String Str7;
	public String Str8;
	
	/**
	 * Stays 0 unless the constructor matches the installer: 1 for the Play Store installer name, 2
	 * for the Amazon one; getRatingURL and getRecommendationBody branch on it.
	 */
	private int storeID = 0;
	
	/**
	 * packageName must be read before the installer check below, because it is the package looked
	 * up there; each other field comes from the string resource of the same name.
	 */
	public CommonData(Context cntxt) {
		this.appContext = cntxt;
		packageName = appContext.getResources().getString(R.string.packageName);
		CountryName = appContext.getResources().getString(R.string.CountryName);
		countOfPapers = appContext.getResources().getString(R.string.countOfPapers);
		
		AdmobAdUnitID = appContext.getResources().getString(R.string.AdmobAdUnitID);
		BannerAdmobMediationID = appContext.getResources().getString(R.string.BannerAdmobMediationID);
		InterstitalAdmobMediationID = appContext.getResources().getString(R.string.InterstitalAdmobMediationID);
		
		MenuAddFav = appContext.getResources().getString(R.string.MenuAddFav);
		MenuClearFav = appContext.getResources().getString(R.string.MenuClearFav);
		MenuViewPaper = appContext.getResources().getString(R.string.MenuViewPaper);
		
		BtnSearch = appContext.getResources().getString(R.string.BtnSearch);
		BtnCancel = appContext.getResources().getString(R.string.BtnCancel);
		
		MsgNoFav = appContext.getResources().getString(R.string.MsgNoFav);
		MsgShowingPaper = appContext.getResources().getString(R.string.MsgShowingPaper);
		MsgNoSearchResult = appContext.getResources().getString(R.string.MsgNoSearchResult);
		
		// Detect the store the app was installed from
		PackageManager packageManager = cntxt.getPackageManager();
		String installer = packageManager.getInstallerPackageName(packageName);
		// getInstallerPackageName gives null when no installer is recorded; mapping that to an
		// empty string lets equalsIgnoreCase run and leaves storeID at 0.
		if (installer == null) {
			installer = "";
		}
		if (installer.equalsIgnoreCase("com.android.vending")) {
			storeID = 1;
		} else if (installer.equalsIgnoreCase("com.amazon.venezia")) {
			storeID = 2;
		}
		
		Str1 = appContext.getResources().getString(R.string.Str1);
		Str2 = appContext.getResources().getString(R.string.Str2);
		Str3 = appContext.getResources().getString(R.string.Str3);
		Str4 = appContext.getResources().getString(R.string.Str4);
		Str5 = appContext.getResources().getString(R.string.Str5);
		Str6 = appContext.getResources().getString(R.string.Str6);
		Str7 = appContext.getResources().getString(R.string.Str7);
		Str8 = appContext.getResources().getString(R.string.Str8);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public String getRatingURL(){
		if(storeID==1){ // Play Store
			return "market://details?id=" + packageName;			
		}else if(storeID==2){ // Amazon Store
			return "http://www.amazon.com/gp/mas/dl/android?p=" + packageName + "&showAll=1";
		}else if(storeID==3){ // GetJar
			return "http://getjar.com/Newspapers" + CountryName;
		}else if(storeID==4){ // Opera
			return "http://apps.opera.com/en_in/catalog.php?search=" + packageName;
		}
		return "https://www.facebook.com/ExamplePublisherPage";
	}
	
	/**
	 * With CountryName India this gives (India) :: followed by Str2, used as the share subject and
	 * again as the first line of the share text.
	 */
	public String getRecommendationSubject(){
		return "(" + CountryName + ") :: " + Str2;			
	}
	
	/**
	 * Unlike getRatingURL, the Play Store branch gives an https web address rather than a market:
	 * link, and branches 1 to 3 start with Str3 and a space.
	 */
	public String getRecommendationBody(){
		String hereIsStr = Str3 + " ";
		if(storeID==1){ // Play Store
			return hereIsStr + "https://play.google.com/store/apps/details?id=" + packageName;			
		}else if(storeID==2){ // Amazon Store
			return hereIsStr +  "http://www.amazon.com/gp/mas/dl/android?p=" + packageName;
		}else if(storeID==3){ // GetJar
			return hereIsStr +  "http://getjar.com/Newspapers" + CountryName;
		}else if(storeID==4){ // Opera
			return "http://apps.opera.com/en_in/catalog.php?search=" + packageName;
		}		
		return "https://www.facebook.com/ExamplePublisherPage";		
	}
	
	public String getSearchDialogTitle(){
		return Str4;
	}
	
	public String getSearchDialogText(){
		// Str5 and Str6 are joined with a blank line between them to form the dialog message.
		return Str5 + "\n\n" + Str6;
	}

	// Admob
	public String getAdmobID() {
		return AdmobAdUnitID;			
	}

	public String getBannerAdmobMediationID() {
		return BannerAdmobMediationID;			
	}
	
	public String getInterstitalAdmobMediationID() {
		return InterstitalAdmobMediationID;			
	}
}
