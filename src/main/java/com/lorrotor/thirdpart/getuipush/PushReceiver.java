/*
 * Handles push broadcasts. Action 10001 carries a UTF-8 JSON payload, and its "message" is shown
 * as a notification only when its "owner" equals the stored user id. Action 10002 carries a client
 * id, which is saved in private preferences and handed to Unity. The static getter and setter
 * share one preference file and key, so an id saved here can be read later.
 */
package com.lorrotor.thirdpart.getuipush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.lorrotor.androidplugin.EvonyNotificationManager;
import com.lorrotor.androidplugin.UnityChatPlugin;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
	
	public static String getGeTuiClientId(Context ctx) {
		SharedPreferences pref = ctx.getSharedPreferences("GeTuiPush", android.content.Context.MODE_PRIVATE);
		// Returns an empty string until a client id has been saved.
		return pref.getString("clientid", "");
	}
	
	public static void setGeTuiClientId(Context ctx, String clientid) {
		SharedPreferences pref = ctx.getSharedPreferences("GeTuiPush", android.content.Context.MODE_PRIVATE);
		// commit writes synchronously, so the id is on disk before onReceive returns.
		pref.edit().putString("clientid", clientid).commit();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		
        // getInt yields 0 for a missing action, which falls to the default case and does nothing.
        switch (bundle.getInt("action")) {
        	case 10001: // message payload
        		byte[] payload = bundle.getByteArray("payload");
        		if (payload != null) {
        			try {
        				String payloadString = new String(payload, "utf-8");
        				
        				JSONObject payloadjson = new JSONObject(payloadString);
        				// A missing "owner" or "message" key throws JSONException, which is caught
        				// below, so no notification appears.
        				String toUserid = payloadjson.getString("owner");
        				
        				String userid = EvonyNotificationManager.getGCMUserid(context);
        				Log.d("tttt", "getuipush toUserid=" + toUserid + " userid=" + userid);
        				if (userid.equals(toUserid)) {
        					EvonyNotificationManager.showNotification(context, payloadjson.getString("message"));
        				}
        			} catch (Exception e) {
        				Log.e("tttt", "", e);
        			}
        		}
        		break;
        		
        	case 10002: // client id assigned
        		String cid = bundle.getString("clientid");
        		Log.d("tttt", "getuipush PushReceiver client id = " + cid);
        		// The client id is forwarded only while a Unity activity exists, and always stored.
        		if (UnityPlayer.currentActivity != null) {
        			Log.d("tttt", "UnityChatPlugin.sendGeTuiClientId");
        			UnityChatPlugin.sendGeTuiClientId(cid);
        		} 
        		PushReceiver.setGeTuiClientId(context, cid);
        		break;
        		
        	default:
        		break;
        }
	}
}
