/*
 * Connects the Unity game to the PYWPlatform SDK for login and payment. activityCreate initialises
 * the SDK with an SDKEventListener, then starts login five seconds later. Login and payment
 * results come back as numbered events to that listener, which stores the user id and token and
 * forwards results to UnityChatPlugin. A purchase runs in two steps. purchaseItem first asks the
 * game server for an order id in a background AsyncTask, then doSdkPay opens the SDK charge center
 * with that order. The field g_itemId carries the item from doSdkPay to the later success event.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.pengyouwan.sdk.api.OnSDKEventListener;
import com.pengyouwan.sdk.api.PYWPlatform;
import com.pengyouwan.sdk.api.SDKConfig;
import com.pengyouwan.sdk.api.User;
import com.pengyouwan.sdk.utils.FloatViewTool;
import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.androidplugin.Utility;
import com.lorrotor.androidplugin.network.Http;
import com.unity3d.player.UnityPlayer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PywManager implements IThirdPart {

	private Handler mUIHandler;
	/**
	 * id and token start empty and are filled only by the login event. name is never assigned in
	 * this class, so every login notification sent from here carries an empty name.
	 */
	private String id = "";
	private String token = "";
	private String name = "";

	private String productId;
	private Runnable purchaseAfterLogin = null;

	/**
	 * Receives every SDK event and dispatches on the event code. The SDK gives the result data as
	 * a Bundle, which may be null.
	 */
	public class SDKEventListener implements OnSDKEventListener {

		private Context mContext;

		public SDKEventListener(final Context context) {
			mContext = context;
		}
		@Override
		public void onEvent(int eventCode, Bundle data) {
			switch (eventCode) {
				case 1 ://登陆初始化成功
					if(data != null){
						// The user object is read from the event bundle. If it or the bundle is
						// missing, nothing is stored and Unity is not notified.
						User user = (User) data.getSerializable("sdk_extra_user");
						if (user != null) {
							PywManager.this.id = user.getUserId();
							Log.d("SDKCallback", "用户ID："+ id);
							PywManager.this.token = user.getToken();
							UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Pyw, id, token, name);
							// The floating view is shown only if the platform also reports a
							// current user. The bundle user alone is not enough.
							if (PYWPlatform.getCurrentUser() != null) {
								FloatViewTool.instance(UnityPlayer.currentActivity).showFloatView();
							}
						}
					}
					break;

				case 7 ://用户注销
					// Finishes the current Unity activity. This class does not open login again
					// afterwards.
					UnityPlayer.currentActivity.finish();
					break;

				case 2 : //充值成功
					Log.d("SDKCallback", "充值成功:" + data.getString("sdk_extra_orderid"));
					// Reports the item remembered by doSdkPay rather than anything in the event
					// bundle. The SDK order id is only logged.
					UnityChatPlugin.notifyPaySuccess(g_itemId,"","");
					break;

				case 5 : //充值错误
					Log.d("SDKCallback", "充值失败:" + data.getString("sdk_extra_orderid"));
					break;

				case 4 : //充值错误
					Log.d("SDKCallback", data.getString("sdk_extra_erro"));
					break;

				case 6 : //支付取消
					Log.d("SDKCallback", "取消支付:" + data.getString("sdk_extra_orderid"));
					break;

			}
		}
	}

	@Override
	public void autoBind() {
		// Resends the stored credentials. Before the first login event, these are all empty
		// strings.
		UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Pyw, id, token, this.name);
	}

	@Override
	public void login() {
		Log.d("tttt", "PywManager login");
		// Opens the SDK login screen. The outcome is delivered later as event 1 to the listener
		// registered in activityCreate.
		PYWPlatform.openLogin(UnityPlayer.currentActivity);
	}

	@Override
	public boolean isSupport() {
		try {
			// The SDK counts as present exactly when its platform class can be loaded by
			// reflection.
			Class.forName("com.pengyouwan.sdk.api.PYWPlatform");
		} catch (ClassNotFoundException e) {
			return false;
		}
		Log.d("tttt", "PywManager isSupport true");
		return true;
	}

	protected void doSdkPay(String host, String orderId, final String itemId, String itemName, String price,
			String serverId, String extra) {
		// price arrives in cents
		float money = Float.valueOf(price) / 100.0F;
		Log.d("tttt", "host : " + host);
		Log.d("tttt", "orderId : " + orderId);
		Log.d("tttt", "itemId : " + itemId);
		Log.d("tttt", "itemName : " + itemName);
		Log.d("tttt", "price : " + price);
		Log.d("tttt", "serverId : " + serverId);
		Log.d("tttt", "extra : " + extra);
		String.valueOf(UnityChatPlugin.myself.ServerId);
		String.valueOf(UnityChatPlugin.myself.ServerId);
		String.valueOf(UnityChatPlugin.myself.UserId);
		String.valueOf(UnityChatPlugin.myself.Name);
		// Remembered for the later success event. A second purchase started before the first
		// finishes overwrites it.
		g_itemId = itemId;
		Map map = new HashMap();
		map.put("product_name", itemName);
		// The SDK gets whole currency units. For example, a price of "600" cents becomes 6.0F and
		// then 6, and the int cast drops any fraction.
		map.put("pay_money", (int) money);
		map.put("product_id", itemId);
		map.put("order_id", orderId);
		map.put("product_extra", extra);
		// The payment outcome is not returned here. It arrives asynchronously as events 2, 4, 5 or
		// 6 on the listener.
		PYWPlatform.openChargeCenter(UnityPlayer.currentActivity, map, true);
	}

	@Override
	public void purchaseItem(final String uin, final String serverId, final String itemId, final String itemName, final String itemPrice, final String specialItemId, final String optionalId) {
		Log.d("tttt", "PywManager purchaseItem");

		productId = itemId;
		String host;
		URL url;
		try {
			url = new java.net.URL(UnityChatPlugin.HttpHost);
			host = url.getHost();
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			host = "testserver.example"; // no usable server address, fall back to a debug host
		}
		try {
			final JSONObject jo = new JSONObject();
			// uin must be a decimal integer string, because it is stored in the request as a
			// number.
			jo.put("uin", Integer.parseInt(uin));
			jo.put("serverId", serverId);
			jo.put("transactionType", itemId);
			jo.put("remark", specialItemId);
			jo.put("optionalId", optionalId);
			final String host1 = host;
			// The order request runs off the UI thread in doInBackground. onPostExecute then runs
			// on the UI thread, so it can show a Toast and open SDK screens.
			AsyncTask<Void, Void, JSONObject> orderTask = new AsyncTask<Void, Void, JSONObject>() {

				@Override
				protected JSONObject doInBackground(Void... params) {
					try {
						String url = UnityChatPlugin.HttpHost;
						Log.d("tttt", "PywManager getorderid");

						// POSTs the JSON as a UTF-8 body to the server with the
						// pay/pengyouwan/getorderid route. A network error or a non-JSON reply
						// both end up as null.
						String reply = new Http.HttpBuilder(url)
								.appendQueryString("r", "pay/pengyouwan/getorderid").body(jo.toString().getBytes("utf-8")).post();
						return new JSONObject(reply);
					} catch (Exception e) {
						return null;
					}
				}

				@Override
				protected void onPostExecute(JSONObject result) {
					// A null result means no order was obtained, so the user sees a failure toast
					// and the SDK is never opened.
					if (result == null) {
						Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "payment_order_failed"), Toast.LENGTH_LONG).show();
						return;
					}
					Log.d("tttt", "PywManager call doSdkPay");
					// The whole server reply is passed to the SDK as extra data. A missing "item"
					// or "orderId" becomes an empty string through optString.
					String extInfo = result.toString();
					String item = result.optString("item");
					String orderId = result.optString("orderId");
					doSdkPay(host1, orderId, item, itemName, itemPrice,serverId, extInfo);
				}
			};
			orderTask.execute();
		} catch (JSONException e) {
		}
	}

	@Override
	public void init(Activity activity) {

	}

	@Override
	public void activityCreate(Activity activity) {
		Log.d("tttt", "PywManager activityCreate");
		mUIHandler = new Handler();

		SDKConfig config = new SDKConfig();
		// The SDK must be initialised with the game key and the listener before login is opened.
		// Otherwise the login result would have no listener to reach.
		config.setGameKey("21154b9df6");
		PYWPlatform.initSDK(activity, config, new SDKEventListener(activity));

		// Login is deliberately started 5000 ms after SDK initialisation, not at once.
		mUIHandler.postDelayed(new Runnable() {	
			@Override
			public void run() {
					Log.d("tttt", "PywManager activityCreate 3");
					login();
					
			}
		}, 1000*5);
	}

	@Override
	public void activityResume(Activity activity) {
		
	}

	@Override
	public void activityPause(Activity activity) {
		
	}

	@Override
	public void activityStart(Activity activity) {
		
	}

	@Override
	public void activityRestart(Activity activity) {
		
	}

	@Override
	public void activityStop(Activity activity) {
		
	}

	@Override
	public void activityNewIntent(Activity activity, Intent intent) {
		
	}

	@Override
	public void activityDestroy(Activity activity) {
		
	}

	@Override
	public void applicationInit(Application application) {
		
	}
	/**
	 * The item id of the payment in progress. It is written by doSdkPay and read by the success
	 * event.
	 */
	private String g_itemId="";
	@Override
	public void OnReportData(int eventId, String data) {
	}

	@Override
	public void getItemPrice(ArrayList<String> itemList) {
		
	}

	@Override
	public boolean OnMoveTaskToBack() {
		// Finishes the activity and ends the whole process. Returning true reports that the
		// back-to-background request was handled here.
		UnityPlayer.currentActivity.finish();
		System.exit(0);
		return true;
	}

	@Override
	public String[] PermissionsList(Context context){
		// Returns null rather than an empty array, so no extra permissions are listed.
		return null;
	}

	@Override
	public void activityResult(Activity activity, int request, int response, Intent data) {
		
	}

	@Override
	public void OngetUserSummary() {
		
	}

	@Override
	public void applicationAttachBaseContext(Application application, Context base) {
		
	}
}
