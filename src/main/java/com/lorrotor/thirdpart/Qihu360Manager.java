/*
 * Connects the Unity game to the Matrix game-center SDK for login, payment and role statistics.
 * activityCreate builds the login callback and the SDK event callback. It registers them only
 * after UnityChatPlugin is initialised. The login callback stores the access token and runs any
 * purchase that was waiting for login. It then fetches the user's id and name on a worker thread
 * and notifies Unity through myHandler. purchaseItem defers itself until a token exists, asks the
 * game server for an order id, and hands that order to doSdkPay. doSdkPay opens the SDK payment
 * screen and reports success to UnityChatPlugin.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;
import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.androidplugin.Utility;
import com.lorrotor.androidplugin.network.Http;
import com.unity3d.player.UnityPlayer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Qihu360Manager implements IThirdPart {

	private Handler mUIHandler;
	/**
	 * Message code that myHandler turns into a Unity login notification.
	 */
	private static final int MSG_DO_NOTIFY = 3;
	private String id = "";
	private String token = "";
	private String name = "";

	private String productId;
	/**
	 * Holds at most one purchase waiting for login. A second purchase before login completes
	 * replaces the first one.
	 */
	private Runnable purchaseAfterLogin = null;

	private CPCallBackMgr.MatrixCallBack mSDKCallback;
	private IDispatcherCallback mLoginCallback;

	/**
	 * Created during field initialisation, so it is bound to the looper of the thread that
	 * constructs this object. The login notification is moved onto that thread through this
	 * handler.
	 */
	private Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			switch(msg.what){
			case MSG_DO_NOTIFY:
				UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Qihu360, id,token,name);
				break;
			}
		}
	};

	@Override
	public void autoBind() {
		// Resends the stored credentials. Before a successful login, these are empty strings.
		UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Qihu360, id,token,name);
	}

	@Override
	public void login() {
		Log.d("tttt", "Qihu360Manager login");
		Intent intent = new Intent(UnityPlayer.currentActivity, ContainerActivity.class);
		// Function code 257 asks the container activity for login. The result goes to
		// mLoginCallback, which stays null until activityCreate has run past its isInit check.
		intent.putExtra("function_code", 257);
		intent.putExtra("screen_orientation", false);
		intent.putExtra("login_show_close_icon", true);
		intent.putExtra("support_offline", false);
		intent.putExtra("show_autologin_switch", true);
		intent.putExtra("hide_wellcom", true);
		intent.putExtra("autologin_noui", false);
		intent.putExtra("show_dlg_on_failed_autologin", true);
		Matrix.execute(UnityPlayer.currentActivity, intent, mLoginCallback);
	}

	@Override
	public boolean isSupport() {
		// The SDK counts as present exactly when the Matrix class can be loaded by reflection.
		try {
			Class.forName("com.qihoo.gamecenter.sdk.matrix.Matrix");
		} catch (ClassNotFoundException e) {
			return false;
		}
		return true;
	}

	protected void doSdkPay(String host, String orderId, String itemId, String itemName, String price, String extra,
			final String specialItemId, final String optionalId) {
		// Uses the token and user id stored by the login callback. The price is passed on
		// unchanged, with no unit conversion.
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", false);
		bundle.putString("access_token", token);
		bundle.putString("qihoo_user_id", id);
		// 支付金额
		bundle.putString("amount", price); 
		bundle.putString("rate", "1"); // 设置充值比率
		// 道具名称
		bundle.putString("product_name", itemName);
		// 道具ID
		bundle.putString("product_id", itemId);
		bundle.putString("notify_uri", "http://"+host+"/pay/qihoo/deliver");
		Log.d("tttt", "360 url ="+"http://"+host+"/pay/qihoo/deliver");
		bundle.putString("app_name", "文明霸业");
		// 游戏用户名称
		bundle.putString("app_user_name", UnityChatPlugin.myself.Name); 
		// 游戏用户ID
		bundle.putString("app_user_id", UnityChatPlugin.myself.UserId+""); 
		// 订单ID
		bundle.putString("app_order_id", orderId);
		// 额外参数
		bundle.putString("app_ext_1", extra); 
		// Product count, server id, server name, exchange rate and currency name are fixed values
		// here, not taken from the arguments.
		bundle.putInt("PRODUCT_COUNT", 1);
		// 服务器ID
		bundle.putString("SERVER_ID", "1");
		// 服务器名字
		bundle.putString("SERVER_NAME","1");
		// 人民币兑换游戏币数量
		bundle.putInt("EXCHANGE_RATE", 10);
		// 游戏币名字
		bundle.putString("GAMEMONEY_NAME", "钻石");
		Intent intent = new Intent(UnityPlayer.currentActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		intent.putExtra("function_code", 1025);
		// Function code 1025 opens the payment screen. Only error_code 0 reports success, and any
		// other code or unparsable data is ignored without notifying anyone.
		Matrix.invokeActivity(UnityPlayer.currentActivity, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				try {
					JSONObject item = new JSONObject(data);
					if (item.getInt("error_code") == 0) {
						// productId is the caller's itemId saved in purchaseItem, not the item id
						// returned by the server.
						UnityChatPlugin.notifyPaySuccess(productId, specialItemId, optionalId);
						Toast.makeText(
								UnityPlayer.currentActivity,
								Utility.getString(UnityPlayer.currentActivity,
										"paymet_done_ok"), Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
				}
			}
		});
	}

	protected void doSdkSwitchAccount(boolean isLandScape) {
	}

	protected boolean getLandscape(Context context) {
		return false;
	}
	
	@Override
	public void purchaseItem(final String uin,final String serverId, final String itemId, final String itemName, final String itemPrice, final String specialItemId, final String optionalId) {
		// An empty token means there has been no successful login yet. The purchase is saved and
		// login is started instead.
		if (TextUtils.isEmpty(token)) {
			purchaseAfterLogin = new Runnable() {
				@Override
				public void run() {
					// Runs from the login callback after the token has been stored. So this
					// repeated call gets past the token check and continues with the same
					// arguments.
					purchaseItem(uin, serverId, itemId, itemName, itemPrice, specialItemId, optionalId);
				}
			};
			login();
			return;
		}

		productId = itemId;
		String host;
		URL url;
		try {
			// Only the host part of the server URL is kept, and it is used to build notify_uri in
			// doSdkPay.
			url = new java.net.URL(UnityChatPlugin.HttpHost);
			host = url.getHost();
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			host = "testserver.example"; // no usable server address, fall back to a debug host
		}
		try {
			final JSONObject jo = new JSONObject();
			jo.put("uin", Integer.parseInt(uin));
			jo.put("serverId", serverId);
			jo.put("transactionType", itemId);
			jo.put("remark", specialItemId);
			jo.put("optionalId", optionalId);

			final String host1 = host;
			// The order request runs off the UI thread. The result is handled on the UI thread,
			// where the payment activity can be started.
			AsyncTask<Void, Void, JSONObject> orderTask = new AsyncTask<Void, Void, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Void... params) {
					try {
						String url = UnityChatPlugin.HttpHost;
						// POSTs the JSON as UTF-8 to the pay/qihoo/getorderid route. Any
						// exception, including a non-JSON reply, yields null.
						String reply = new Http.HttpBuilder(url)
								.appendQueryString("r", "pay/qihoo/getorderid").body(jo.toString().getBytes("utf-8")).post();
						return new JSONObject(reply);
					} catch (Exception e) {
						return null;
					}
				}
				@Override
				protected void onPostExecute(JSONObject result) {
					// No order means a failure toast, and the payment screen is not opened.
					if (result == null) {
						Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "payment_order_failed"), Toast.LENGTH_LONG).show();
						return;
					}
					// The whole server reply is sent as the first extra parameter. A missing
					// "item" or "orderId" becomes an empty string.
					String extInfo = result.toString();
					String item = result.optString("item");
					String orderId = result.optString("orderId");
					doSdkPay(host1, orderId, item, itemName, itemPrice, extInfo, specialItemId, optionalId);
				}
			};
			orderTask.execute();
		} catch (JSONException e) {
		}
	}

	@Override
	public void getItemPrice(ArrayList<String> itemList) {

	}

	@Override
	public void init(Activity activity) {
		Log.d("tttt", "Qihu360Manager init");
	}

	@Override
	public void activityCreate(Activity activity) {
		Log.d("tttt", "Qihu360Manager activityCreate");
		// If the plugin is not yet initialised, neither callback is created and the SDK activity
		// is never registered. Later login calls then pass a null callback.
		if (!UnityChatPlugin.isInit()) {
			return;
		}
		mUIHandler = new Handler();
		mLoginCallback = new IDispatcherCallback() { //360登陆回调
			@Override
			public void onFinished(String data) {
				Log.d("tttt", "mLoginCallback, data is " + data);
				// The pending purchase is taken and cleared before the result is parsed. It
				// therefore runs at most once and is dropped if login fails.
				Runnable pending = purchaseAfterLogin;
				purchaseAfterLogin = null;
				try {
					final JSONObject item = new JSONObject(data);
					if (item.getInt("errno") != 0) {
						Log.d("tttt", "mLoginCallback errno!=0");
						UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Qihu360, "", "", "");// 登陆失败通知
						return;
					}
					Log.d("tttt", "mLoginCallback errno==0");
					// The access token sits under data.access_token in the login result.
					final String token = item.getJSONObject("data").getString("access_token");
					Qihu360Manager.this.token = token;

					// The deferred purchase runs as soon as the token exists. It does not wait for
					// the user-info request, because payment needs only the token and id.
					if (pending != null) {
						Log.d("tttt", "mLoginCallback temp!=null");
						pending.run();
					}
					Log.d("tttt", "mLoginCallback AsyncTask");
					// The user-info request is network I/O, so it runs on its own thread and not
					// in the callback.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								final Http.HttpBuilder httpBuilder = new Http.HttpBuilder(
										"https://openapi.360.cn/user/me");
								// Requests only the id, name and avatar fields, authorised by the
								// new token.
								httpBuilder.queryString("access_token", token, "fields","id,name,avatar");
								String userInfo=httpBuilder.get();
								Log.d("tttt", userInfo);

								JSONObject user = new JSONObject(userInfo);
								// id and name are written from the worker thread before the
								// message is sent. This lets the handler read them through the
								// fields.
								id = user.getString("id");
								Qihu360Manager.this.token = token;
								Qihu360Manager.this.name = user.getString("name");
								Log.d("tttt", "call 360 notifyThirdPardLogin Thread");

								// Routes the notification through myHandler so it runs on that
								// handler's thread. The handler reads the fields, not msg.obj.
								Message msg = new Message();
								msg.what = MSG_DO_NOTIFY;
								msg.obj = Qihu360Manager.this.id;
								myHandler.sendMessage(msg);
							} catch (Exception e) {
								e.printStackTrace();
								// On a failed user-info request, the failure notification is sent
								// directly from the worker thread.
								UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Qihu360, "", "", "");  // 登陆失败通知
							}
						}
					}).start();

				} catch (JSONException e) {
					// An unparsable login result is reported to Unity as a failed login with empty
					// credentials.
					UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Qihu360, "", "", "");  // 登陆失败通知
					return;
				}
			}
		};

		mSDKCallback = new CPCallBackMgr.MatrixCallBack() {
			@Override
			public void execute(Context context, int functionCode, String functionResult) {
				// Codes 258 and 2091 both lead to a fresh login. Every other function code is
				// ignored.
				if (functionCode == 258) {
					login();
				}else if (functionCode == 2091) {
					login();
				}
			}
		};

		// The SDK activity and callback are registered 1000 ms after activityCreate, using
		// whatever activity is current at that moment.
		mUIHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Matrix.setActivity(UnityPlayer.currentActivity, mSDKCallback, false);
			}
		}, 1000);
	}
	@Override
	public void activityResume(Activity activity) {
		Matrix.onResume(activity);
	}
	@Override
	public void activityPause(Activity activity) {
		Matrix.onPause(activity);
	}
	@Override
	public void activityStart(Activity activity) {
		// Waits 6000 ms on a separate thread, then calls onStart with the current Unity activity
		// rather than the argument.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000*6);
					Matrix.onStart(UnityPlayer.currentActivity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}}).start();
	}
	@Override
	public void activityRestart(Activity activity) {

	}
	@Override
	public void activityStop(Activity activity) {
		Matrix.onStop(activity);
	}
	@Override
	public void activityNewIntent(Activity activity, Intent intent) {
	}
	@Override
	public void activityDestroy(Activity activity) {
		Matrix.destroy(activity);
	}
	@Override
	public void applicationInit(Application application) {
		// Initialises the SDK at application level, before any activity callback uses it.
		Matrix.initInApplication(application);
	}
	@Override
	public void OnReportData(int eventId, String data) {
	}
	@Override
	public boolean OnMoveTaskToBack() {
		// Finishes the activity and ends the whole process. Returning true reports the request as
		// handled.
		UnityPlayer.currentActivity.finish();
		System.exit(0);
		return true;
	}
	@Override
	public String[] PermissionsList(Context context){
		return null;
	}
	@Override
	public void activityResult(Activity activity, int request, int response, Intent data) {

	}
	@Override
	public void OngetUserSummary() {
		// Without a current player there is nothing to report, so no statistics event is sent.
		if(UnityChatPlugin.myself==null)return;
		HashMap cpInfo = new HashMap();
		// zonename uses the server id as well, because no separate zone name is passed.
		cpInfo.put("zoneid", String.valueOf(UnityChatPlugin.myself.ServerId));
		cpInfo.put("zonename", String.valueOf(UnityChatPlugin.myself.ServerId));
		cpInfo.put("roleid", String.valueOf(UnityChatPlugin.myself.UserId));
		cpInfo.put("rolename", String.valueOf(UnityChatPlugin.myself.Name));
		// A PlayerLevelChange of 0 is reported as entering the server, and any other value as a
		// level-up.
		if(UnityChatPlugin.PlayerLevelChange==0){
			cpInfo.put("type", "enterServer");
		}else{
			cpInfo.put("type", "levelUp");
		}
		cpInfo.put("professionid", 0);
		cpInfo.put("profession", "无");
		cpInfo.put("profession", "无");
		cpInfo.put("rolelevel",String.valueOf(UnityChatPlugin.myself.Level));
		cpInfo.put("power",UnityChatPlugin.myself.Power);
		cpInfo.put("vip",UnityChatPlugin.myself.Vip);
		cpInfo.put("partyid",UnityChatPlugin.myself.GuildId);
		// An empty guild name is replaced with "无".
		if(UnityChatPlugin.myself.GuildName.length()==0){
			cpInfo.put("partyname","无");
		}else{
			cpInfo.put("partyname",UnityChatPlugin.myself.GuildName);
		}
		cpInfo.put("partyroleid",0);
		cpInfo.put("partyrolename","无");
		cpInfo.put("friendlist", "无");
		// Sends the collected role information to the SDK as a statistics event.
		Matrix.statEventInfo(UnityPlayer.currentActivity, cpInfo);
	}
	@Override
	public void applicationAttachBaseContext(Application application, Context base) {

	}
}
