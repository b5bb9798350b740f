/*
 * Wraps the AppsFlyer SDK in one lazily created instance that starts tracking when it is built,
 * then forwards push tokens and events. A boolean resource switches it off: the SDK is then never
 * fetched and every public method returns early, so sdk is used only while enabled.
 */
package com.evladex.customerandroid.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.appsflyer.AppsFlyerLib;
import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.taxistrasbourg.R;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerTracker {
	
	private AppsFlyerLib sdk;
	private static AppsFlyerTracker instance;
	
	private AppsFlyerTracker(Application app){
		init(app);
	}
	
	/**
	 * The Application passed on the first call starts tracking; later arguments are ignored.
	 */
	public static AppsFlyerTracker getInstance(Application app){
		if(instance == null){
			instance = new AppsFlyerTracker(app);
		}
		return instance;
	}
	
	private void init(Application app){
		if(!isEnabled()){
			return;
		}
		
		Resources resources = app.getResources();
		sdk = AppsFlyerLib.getInstance();
		//set sender Id
		sdk.setGCMProjectNumber(resources.getString(R.string.appsflyer_sender_id));
		sdk.startTracking(app, resources.getString(R.string.appsflyer_dev_key));
	}
	
	private boolean isEnabled(){
		return EvlaDexApplication.getInstance().getResources().getBoolean(R.bool.appsflyer_enabled);
	}
	
	public void setPushToken(Context context, String token){
		if(!isEnabled()){
			return;
		}
		sdk.updateServerUninstallToken(context, token);
	}
	
	public void trackEvent(String event){
		// Events without data are sent with an empty map.
		trackEvent(event, new HashMap());
	}
	
	public void trackEvent(String event, Map data){
		if(!isEnabled()){
			return;
		}
		sdk.trackEvent(EvlaDexApplication.getInstance(), event, data);
	}
}
