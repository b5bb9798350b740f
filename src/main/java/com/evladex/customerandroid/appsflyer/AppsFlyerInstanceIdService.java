/*
 * Listens for instance ID token refreshes, fetches a new token for the AppsFlyer sender id with
 * the GCM scope, and hands it to AppsFlyerTracker as the uninstall-tracking push token.
 */
package com.evladex.customerandroid.appsflyer;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.taxistrasbourg.R;
import com.google.android.gms.iid.InstanceID;
import com.google.android.gms.iid.InstanceIDListenerService;

public class AppsFlyerInstanceIdService extends InstanceIDListenerService {
	
	@Override
	public void onTokenRefresh() {
		super.onTokenRefresh();
		String senderId = getString(R.string.appsflyer_sender_id);
		InstanceID instanceID = InstanceID.getInstance(getApplicationContext());
		
		try {
			// getToken may throw; any failure is only printed, and no token is sent.
			String refreshToken = instanceID.getToken(senderId, "GCM", null);
			//send updated token
			if(refreshToken != null){
				AppsFlyerTracker.getInstance(EvlaDexApplication.getInstance()).setPushToken(getApplicationContext(), refreshToken);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
