/*
 * Connects the game to the Mi game-center SDK. applicationInit registers the app with
 * MiCommplatform, and activityCreate creates a Handler and starts login. The login callback checks
 * the session with the game server, stores the nickname, uid and session id, and reports them to
 * UnityChatPlugin. purchaseItem needs a logged-in Mi account: it asks the game server for an order
 * on a background task, then hands a MiBuyInfo to miUniPay and reports success to Unity. autoBind
 * replays the stored credentials, and the login and payment callbacks post their toasts through
 * the Handler made in activityCreate.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.androidplugin.Utility;
import com.lorrotor.androidplugin.network.Http;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaomiManager implements IThirdPart{
	/**
	 * token, userId and name hold the session id, uid and nickname from the login callback;
	 * autoBind sends them as stored, so they are null before any login.
	 */
	private String token;
	private String userId;
	private String name;
	/**
	 * The payment success callback reads this field when it fires, so it reports the item id of
	 * the most recent purchaseItem call.
	 */
	private String productId;
	/**
	 * Assigned only in activityCreate, on the thread that calls it; the login and payment
	 * callbacks below post to it, so they rely on activityCreate having passed its init check.
	 */
	private Handler handler;
	private Runnable purchaseAfterLogin = null;
	
	private static final String TAG="XiaomiManager";
	@Override
	public void purchaseItem(final String uin, final String serverId,
			final String itemId, String itemName, final String itemPrice,
			final String specialItemId, final String optionalId) {
		// A purchase needs a live Mi session; with no account or an empty session id the call only
		// logs, and nothing is sent back to Unity.
		MiAccountInfo accountInfo = MiCommplatform.getInstance().getMiAccountInfo();
		if(accountInfo==null||TextUtils.isEmpty(accountInfo.getSessionId())){
			Log.e(TAG, "xiaomi account empty");
			return;
		}
		productId = itemId;
		try {
			// Request body for the game server's order endpoint; uin is stored as a number, so it
			// has to parse as an int.
			final JSONObject jo = new JSONObject();
			jo.put("uin", Integer.parseInt(uin));
			jo.put("serverId", serverId);
			jo.put("transactionType", itemId);
			jo.put("remark", specialItemId);
			jo.put("optionalId", optionalId);
			new AsyncTask<Void, Void, JSONObject>(){
				@Override
				protected JSONObject doInBackground(Void... params) {
					try {
						String reply = new Http.HttpBuilder(UnityChatPlugin.HttpHost).appendQueryString("r", "pay/xiaomi/getorderid")
						.body(jo.toString().getBytes("utf-8"))
						.post();
						return new JSONObject(reply);
					} catch (Exception e) {
						return null;
					}
				}

				@Override
				protected void onPostExecute(JSONObject jo) {
					
					if(jo==null) {
						Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "payment_order_failed"), Toast.LENGTH_LONG).show();
						return;
					}
					// The whole server reply goes to the SDK as cpUserInfo, while its orderId
					// field becomes the CP order id (an empty string if it is absent).
					String cpUserInfo = jo.toString();
					jo.optString("item");
					String orderId = jo.optString("orderId");
					// itemPrice arrives in hundredths and is cut down by integer division, e.g.
					// "600" gives 6 and "650" also gives 6.
					int amount = Integer.parseInt(itemPrice) / 100;
					MiBuyInfo buyInfo = new MiBuyInfo();
					buyInfo.setCpOrderId(orderId);
					buyInfo.setCpUserInfo(cpUserInfo);
					buyInfo.setAmount(amount);	
					Bundle extraInfo=new Bundle();
					extraInfo.putString("roleName", UnityChatPlugin.myself.Name + "");
					extraInfo.putString("serverName", UnityChatPlugin.PlayerServerId + "");
					extraInfo.putString("roleId", UnityChatPlugin.myself.UserId + "");
					extraInfo.putString("balance", UnityChatPlugin.PlayerGems + "");
					// Role details come from UnityChatPlugin's player state; this second
					// serverName put replaces the first one, so the bundle carries
					// myself.ServerId.
					extraInfo.putString("serverName", UnityChatPlugin.myself.ServerId + "");
					extraInfo.putString("vip", UnityChatPlugin.myself.Vip + "");
					extraInfo.putString("lv", UnityChatPlugin.myself.Level + "");
					extraInfo.putString("partyName", UnityChatPlugin.myself.GuildName + "");
					buyInfo.setExtraInfo(extraInfo);
					try {
						MiCommplatform.getInstance().miUniPay(UnityPlayer.currentActivity, buyInfo, new OnPayProcessListener() {
							
							@Override
							public void finishPayProcess(int code) {
								// Only code 0 notifies Unity; the three other listed codes are
								// only logged, and any unlisted code is ignored.
								switch (code) {
								case 0:
									UnityChatPlugin.notifyPaySuccess(productId, specialItemId, optionalId);
									// The success toast is posted through handler, so it shows on
									// the thread that handler was created on.
									handler.post(new Runnable(){

										@Override
										public void run() {
											Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "demo_payment_success"), Toast.LENGTH_LONG).show();
										}
										
									});
									break;
								case -18004:
									Log.d(TAG, "pay_cancel");
									break;
								case -18003:
									Log.d(TAG, "pay_fail");
									break;
								case -18006:
									Log.d(TAG, "pay_now");
									break;
								}
							}
						});
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}.execute();
			
		} catch (JSONException e) {}
		
		
	}
	
	@Override
	public boolean OnMoveTaskToBack() {
		// Finishes the activity and then ends the whole process instead of moving the task to the
		// back.
		UnityPlayer.currentActivity.finish();
		System.exit(0);
		return true;
	}

	@Override
	public void OnReportData(int eventId, String data) {

	}

	@Override
	public void OngetUserSummary() {

	}

	@Override
	public void activityCreate(Activity act) {
		// If UnityChatPlugin is not initialised, no handler is created and no login starts.
		if(!UnityChatPlugin.isInit())
		{
			return;
		}
		handler = new Handler();
		login();

	}

	@Override
	public void activityDestroy(Activity act) {
		// Passes app exit to the SDK; the exit code it returns is ignored.
		MiCommplatform.getInstance().miAppExit(act, new OnExitListner() {
				
			@Override
			public void onExit(int code) {
				
			}
		});
	}

	@Override
	public void activityNewIntent(Activity act, Intent intent) {

	}

	@Override
	public void activityPause(Activity act) {

	}

	@Override
	public void activityRestart(Activity act) {

	}

	@Override
	public void activityResult(Activity act, int requestCode, int resultCode,
			Intent data) {

	}

	@Override
	public void activityResume(Activity act) {

	}

	@Override
	public void activityStart(Activity act) {

	}

	@Override
	public void activityStop(Activity act) {

	}

	@Override
	public void applicationAttachBaseContext(Application app, Context base) {

	}
	
	private Application _app=null;

	@Override
	public void applicationInit(Application app) {
		// SDK Init runs here with the app id and key; the login and purchase paths then use
		// MiCommplatform.getInstance().
		_app=app;
		MiAppInfo appInfo = new MiAppInfo();
		appInfo.setAppId("YOUR_XIAOMI_APP_ID");
		appInfo.setAppKey("YOUR_XIAOMI_APP_KEY");
		MiCommplatform.Init(_app, appInfo);
	}

	@Override
	public void autoBind() {
		// Resends the last stored credentials, which are null if no login has succeeded yet.
		UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Xiaomi, userId, token, name);
	}
	
	@Override
	public void login() {
		Log.d(TAG, "login");
		// In debug builds the server host is switched to the debug callback URL; both the session
		// check and later order requests then use it.
		if(PackageConfig.debug)
			UnityChatPlugin.HttpHost=PackageConfig.debug_callback_url;
		MiCommplatform.getInstance().miLogin(UnityPlayer.currentActivity, new OnLoginProcessListener() {
			
			@Override
			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
				switch(code){
				case 0:
					String uid=accountInfo.getUid();
					String sid=accountInfo.getSessionId();
					Log.d(TAG, "login ok uid:" + uid);
					try{
						// Checks sid and uid with the game server through a blocking GET; errcode
						// 200 shows a success toast, and other codes show the failure toast with
						// the code appended.
						String reply=new Http.HttpBuilder(UnityChatPlugin.HttpHost).queryString("r", "pay/xiaomi/verifysession", "sid", sid, "uid", uid)
						.get();
						Log.d(TAG, "login verifysession:" + reply);
						final JSONObject replyJson=new JSONObject(reply);
						if(replyJson.getInt("errcode")==200)
						{
                        handler.post(new Runnable(){

							@Override
							public void run() {
								Toast.makeText(
										UnityPlayer.currentActivity,
										Utility.getString(
												UnityPlayer.currentActivity,
												"login_success"), Toast.LENGTH_LONG)
										.show();
							}
                        	
                        });
                        }
						else
						{
							if(replyJson.getInt("errcode")==200)
							{
								handler.post(new Runnable(){
									
									@Override
									public void run() {
										Toast.makeText(
												UnityPlayer.currentActivity,
												Utility.getString(
														UnityPlayer.currentActivity,
														"login_failed"), Toast.LENGTH_LONG)
												.show();
									}
			                        	
			                        });
								
							}
							else
							handler.post(new Runnable(){
								
								@Override
								public void run() {
									try {
										Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "login_failed") + replyJson.getInt("errcode"), Toast.LENGTH_LONG).show();
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
		                        	
		                        });
						}
					}catch (UnsupportedEncodingException e) {
						// Network and parse failures are only logged; either way the code goes on
						// to store the credentials below.
						Log.e(TAG, "login exception:" + e.getMessage());
					} catch (IOException e) {
						Log.e(TAG, "login exception:" + e.getMessage());
					} catch (JSONException e) {
						Log.e(TAG, "login exception:" + e.getMessage());
					}
					
					// Credentials are stored and sent to Unity whatever the server check returned,
					// so Unity gets uid and sid even when errcode was not 200.
					name=accountInfo.getNikename();
					userId= uid + "";
					token=sid;
					UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Xiaomi, userId, token, name);
					break;
				// These two codes report an empty login to Unity; -18006 is only logged, and
				// unlisted codes do nothing.
				case -102:
					Log.e(TAG, "login fail:-102");
					UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Xiaomi, "", "", "");
					break;
				case -18006:
					Log.e(TAG, "login error:-18006");
					break;
				case -12:
					Log.e(TAG, "login error:-12");
					UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Xiaomi, "", "", "");
					break;
				}
			}
		});
	}
	
	@Override
	public void getItemPrice(ArrayList<String> itemList) {

	}

	@Override
	public void init(Activity activity) {

	}

	@Override
	public boolean isSupport() {
		try {
			// Reports support only when the Mi SDK class can be loaded, so builds without that SDK
			// can skip this manager.
			Class.forName("com.xiaomi.gamecenter.sdk.MiCommplatform");
			return true;
		} catch (ClassNotFoundException e) {
		}
		return false;
	}

	@Override
	public String[] PermissionsList(Context context) {
		return null;
	}
}
