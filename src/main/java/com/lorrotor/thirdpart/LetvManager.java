/*
 * Connects a Unity game to LeGameSDK for account login and payment, behind the IThirdPart
 * lifecycle interface. activityCreate initialises the SDK and starts login right away. The login
 * callback caches the user id, access token and name in fields and reports them to Unity through
 * UnityChatPlugin. purchaseItem asks the game server for an order id on a background thread, and
 * doPay then opens the SDK payment screen with that order and the cached token and id. Until a
 * login succeeds, that id and token are empty strings, and login, doPay and onBackPressed all need
 * the SDK instance stored by activityCreate.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.le.accountoauth.utils.LeUserInfo;
import com.le.legamesdk.LeGameSDK;
import com.letv.lepaysdk.smart.LePayInfo;
import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.androidplugin.Utility;
import com.lorrotor.androidplugin.network.Http;
import com.unity3d.player.UnityPlayer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LetvManager implements IThirdPart {
	/**
	 * Null until activityCreate runs; the resume and pause hooks check for this, while login,
	 * doPay and onBackPressed use it directly and so depend on activityCreate having run first.
	 */
	private LeGameSDK leGameSDK;
	private LeGameSDK.LoginCallback loginCallback;
	private LeGameSDK.PayCallback payCallback;
	/**
	 * Credentials from the last successful login, starting as empty strings; cancel and failure
	 * callbacks leave earlier values in place.
	 */
	private String id = "";
	private String token = "";
	private String name = "";
	private boolean isPay = false;
	/**
	 * Item id of the most recent purchaseItem call; the payment callback reports this field, so a
	 * purchase started before the previous one finishes replaces the id that will be reported.
	 */
	private String productId;

	
	@Override
	public boolean isSupport() {
		try {
			// Reflection probe: the class loads only when the LeGameSDK library is packaged with
			// the app, so a build without it reports false instead of failing on first use.
			Class.forName("com.le.legamesdk.LeGameSDK");
			
			Log.d("tttt", "LetvManager isSupport true");
		} catch (ClassNotFoundException e) {
			return false;
		}
		return true;
	}

	@Override
	public String[] PermissionsList(Context context) {
		return null;
	}

	@Override
	public void applicationAttachBaseContext(Application context, Context base) {

	}

	@Override
	public void applicationInit(Application application) {

	}

	@Override
	public void activityCreate(Activity activity) {
		Log.d("tttt", "LetvManager activityCreate");
		// The SDK is initialised with the application context, then the instance is fetched and
		// bound to the current Unity activity together with the exit hook.
		LeGameSDK.init(activity.getApplicationContext());
		leGameSDK = LeGameSDK.getInstance();
		leGameSDK.onCreate(UnityPlayer.currentActivity,
				new LeGameSDK.ActionCallBack() {

					@Override
					public void onExitApplication() {
						UnityPlayer.currentActivity.finish();
					}
				});
		// Login is started from creation itself, so the player is prompted at launch without Unity
		// asking for it.
		login();
	}

	@Override
	public void activityResume(Activity activity) {
		// Skips forwarding while the SDK instance has not been created.
		if (leGameSDK == null) return;
		leGameSDK.onResume(activity);
	}

	@Override
	public void activityPause(Activity activity) {
		if (leGameSDK == null) return;
		leGameSDK.onPause(activity);
	}

	@Override
	public void activityDestroy(Activity activity) {

	}

	@Override
	public void activityStop(Activity activity) {

	}

	@Override
	public void activityStart(Activity activity) {

	}

	@Override
	public void activityRestart(Activity activity) {

	}

	@Override
	public void activityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {

	}

	@Override
	public void activityNewIntent(Activity activity, Intent intent) {

	}

	@Override
	public void login() {
		Log.d("tttt", "LetvManager login");
		
		// Each call builds a fresh callback and keeps it in a field, replacing the previous one.
		loginCallback = new LeGameSDK.LoginCallback() {
			@Override
			public void onLoginSuccess(LeUserInfo userInfo) {
				Log.d("tttt", "LoginCallback:onLoginSuccess");

				// A success without user info is handled like cancel and failure: Unity receives
				// three empty strings, so empty values mark every unsuccessful outcome.
				if (userInfo != null) {
					// Only this branch updates the cached fields.
					token = userInfo.getAccessToken();
					id = userInfo.getUserId();
					name = userInfo.getUserName();
					

					Log.d("tttt", "letv login success:\nuserId:" + id
							+ "  NickName:" + name);
					UnityChatPlugin.notifyThirdPardLogin(
							ThirdPartManager.ThirdPart.Letv, id, token, name);
				} else {
					Log.d("tttt", "letv login failed");
					UnityChatPlugin.notifyThirdPardLogin(
							ThirdPartManager.ThirdPart.Letv, "", "", "");
				}
			}


			/**
			 * 取消登录回调
			 */
			@Override
			public void onLoginCancel() {
				Log.d("tttt", "取消登录");
				UnityChatPlugin.notifyThirdPardLogin(
						ThirdPartManager.ThirdPart.Letv, "", "", "");

			}

			/**
			 * 登录失败，返回错误码与错误描述
			 */
			@Override
			public void onLoginFailure(int errorCode, String errorMsg) {
				Log.d("tttt", "登录失败,错误代码:" + errorCode + "错误描述:" + errorMsg);
				UnityChatPlugin.notifyThirdPardLogin(
						ThirdPartManager.ThirdPart.Letv, "", "", "");
			}
		};

		leGameSDK.doLogin(UnityPlayer.currentActivity, loginCallback, false);// 登录游戏
	}

	@Override
	public void autoBind() {
		// Re-sends the cached credentials without contacting the SDK; before any successful login
		// these are empty strings.
		UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Letv,
				id, token, name);
	}

	@Override
	public void init(Activity act) {

	}

	@Override
	public void getItemPrice(ArrayList<String> itemList) {

	}

	@Override
	public void purchaseItem(final String uin, final String serverid,
			final String itemid, final String itemName,
			final String itemPrice, final String userInput, final String options) {
		Log.d("tttt", "LetvManager purchaseItem");
		
		productId=itemid;
		// Fallback used when HttpHost does not parse as a URL; the resulting host is carried
		// through to doPay.
		String url_host = "dev.game-server.example";
		try {
			URL url = new URL(UnityChatPlugin.HttpHost);
			url_host = url.getHost();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			final JSONObject jo = new JSONObject();
			// uin must be a decimal integer string; a non-numeric value throws
			// NumberFormatException, which the JSONException handler below does not catch.
			jo.put("uin", Integer.parseInt(uin));
			jo.put("serverId", serverid);
			jo.put("transactionType", itemid);
			jo.put("remark", userInput);
			jo.put("optionalId", options);
			Log.d("tttt", "LetvManager purchaseItem post str: " + jo.toString());
			
		
			
			final String host = url_host;
			// The order request runs off the UI thread in doInBackground; onPostExecute continues
			// on the UI thread, where the SDK payment screen is opened.
			AsyncTask<Void, Void, JSONObject> task = new AsyncTask<Void, Void, JSONObject>() {

				@Override
				protected JSONObject doInBackground(Void... params) {
					
					try {
						String url = UnityChatPlugin.HttpHost;
						Log.d("tttt", "LetvManager getorderid url: " + url);
				
						Log.d("tttt", "LetvManager getorderid url2: " + url);
					
						// Posts the JSON as UTF-8 bytes to HttpHost with query parameter r set to
						// pay/letv/getorderid; the reply must parse as a JSON object.
						String reply = new Http.HttpBuilder(url)
								.appendQueryString("r", "pay/letv/getorderid")
								.body(jo.toString().getBytes("utf-8")).post();

						return new JSONObject(reply);
					} catch (Exception e) {
						// Any failure, whether network, encoding or a non-JSON reply, becomes
						// null.
						return null;
					}
				}

				@Override
				protected void onPostExecute(JSONObject result) {
					// A failed order request ends here without a message to the player or a
					// callback to Unity.
					if (result == null)
						return;

					// The full server reply is also passed to the SDK as the payment's extra info.
					final String response = result.toString();
					Log.d("tttt", "LetvManager call doSdkPay");
					// optString yields an empty string for a missing key, so a reply without item
					// or orderId still reaches doPay with empty values.
					final String item = result.optString("item");
					final String orderId = result.optString("orderId");
					doPay(host,orderId, item, itemName, itemPrice, serverid,response);

				}

			};

			task.execute();
		} catch (JSONException e) {
		}
	}

	private void doPay(String url_host,String orderId,final String item,String itemName,String price,String serverid,String response) {
		// Only SUCCESS notifies Unity, with productId from the latest purchaseItem; every other
		// code only shows a toast with orderno appended as the detail.
		payCallback = new LeGameSDK.PayCallback() {

			@Override
			public void onPayResult(String resultCode, String orderno) {
				Log.d("tttt", "==onPayResult is called==");
				if (resultCode.equals("SUCCESS")) {//支付成功
					Log.d("tttt", "支付成功，订单信息如下：\n" + orderno);
					UnityChatPlugin.notifyPaySuccess(productId, "", "");
					Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "paymet_done_ok"), Toast.LENGTH_LONG).show();
				} else if (resultCode.equals("FAILT")) {//支付失败
					Toast.makeText(UnityPlayer.currentActivity,
							"支付失败，失败原因>>>" + orderno, Toast.LENGTH_LONG)
							.show();
				} else if (resultCode.equals("PAYED")) {//已经支付
					Toast.makeText(UnityPlayer.currentActivity,
							"已经支付，订单信息如下：\n" + orderno, Toast.LENGTH_LONG)
							.show();
				} else if (resultCode.equals("WAITTING")) {//支付等待中
					Toast.makeText(UnityPlayer.currentActivity,
							"支付等待中，具体信息如下>>>" + orderno, Toast.LENGTH_LONG)
							.show();
				} else if (resultCode.equals("NONETWORK")) {//无网络
					Toast.makeText(UnityPlayer.currentActivity,
							"无法支付，请检查网络>>>" + orderno, Toast.LENGTH_LONG)
							.show();
				} else if (resultCode.equals("NONE")) {//支付失败，原因未知
					Toast.makeText(UnityPlayer.currentActivity,
							"支付失败，原因未知：\n" + orderno, Toast.LENGTH_LONG)
							.show();
				} else if (resultCode.equals("CANCEL")) {//支付取消
					Toast.makeText(UnityPlayer.currentActivity,
							"取消支付，具体信息>>>" + orderno, Toast.LENGTH_LONG)
							.show();
				} else if (resultCode.equals("COINLOCKUSER")) {//用户游戏币支付受限
					Toast.makeText(UnityPlayer.currentActivity,
							"用户游戏币支付受限>>>" + orderno, Toast.LENGTH_LONG)
							.show();
				} else {
					Toast.makeText(UnityPlayer.currentActivity,
							"出现未知情况" + orderno, Toast.LENGTH_LONG).show();

				}
				return;
			}
			
		};
		
		LePayInfo info = new LePayInfo();
		// Token and id come from the last successful login, or are empty strings if none has
		// happened.
		info.setLetv_user_access_token(token);
		info.setLetv_user_id(id);
		// The server delivery endpoint, HttpHost with r=pay/letv/deliver, is given to the SDK as
		// the notify URL.
		String strCallbackUrl = UnityChatPlugin.HttpHost + "?r=pay/letv/deliver"; 
		Log.d("tttt", "==strCallbackUrl==" + strCallbackUrl);
		
		Log.d("tttt", "==strCallbackUrl2==" + strCallbackUrl);
		
		info.setNotify_url(strCallbackUrl);
		info.setCooperator_order_no(orderId);
		// price arrives as an integer string in cents and is formatted in yuan with two decimals:
		// "650" gives 650 / 100.0F = 6.5, formatted as "6.50"; a non-integer string throws
		// NumberFormatException here on the UI thread.
		info.setPrice(String.format("%.2f",Integer.parseInt(price)/100.0F));// 设置商品价格 单位(元)
		info.setProduct_name(itemName);// 支付商品名称
		info.setProduct_desc(itemName);// 支付商品描述
		info.setPay_expire("21600");// 支付超时时间6小时
		// The product id is the item returned by the server, not the game's itemid.
		info.setProduct_id(item);
		info.setCurrency("RMB");
		info.setExtro_info(response);
		
		
		leGameSDK.doPay(UnityPlayer.currentActivity, info, payCallback);// 支付游戏
	}

	@Override
	public void OngetUserSummary() {

	}

	@Override
	public void OnReportData(int dataType, String data) {

	}

	@Override
	public boolean OnMoveTaskToBack() {
		// System.exit does not return normally, so after the activity is finished the process ends
		// and the true result never reaches a caller.
		UnityPlayer.currentActivity.finish();
		System.exit(0);
		return true;
	}

	public void onBackPressed() {
		// Both callbacks here only log; in this class, the activity is finished only from the
		// onExitApplication hook registered in activityCreate and from OnMoveTaskToBack.
		leGameSDK.onExit(UnityPlayer.currentActivity,
				new LeGameSDK.ExitCallback() {
					@Override
					public void onSdkExitCanceled() {
						Log.d("tttt", "===onSdkExitCanceled is called===");

					}

					@Override
					public void onSdkExitConfirmed() {

						Log.d("tttt", "===onSdkExitConfirmed is called===");


					}

				});
	}
}
