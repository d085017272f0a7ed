/*
 * Connects a Unity game to the OperateCenter SDK for login and recharge, behind the IThirdPart
 * lifecycle interface. activityCreate configures and initialises the SDK, and the init callback
 * starts login. The login and account-switch callbacks cache the user id, state and name and
 * report them to Unity through UnityChatPlugin. purchaseItem gets an order id from the game server
 * on a background thread, and doPay passes it to the SDK recharge screen with a whole-yuan amount.
 * activityDestroy releases and clears the SDK instance, which login and doPay use unchecked.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.androidplugin.Utility;
import com.lorrotor.androidplugin.network.Http;
import com.unity3d.player.UnityPlayer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class M4399Manager implements IThirdPart {

	public static final String TAG = "tttt";

	public static final String T_PREFFIX = "【DEMO】";

	/**
	 * Set by initSDK and cleared by destroySDK, so it is null before creation and after
	 * destruction.
	 */
	OperateCenter mOpeCenter;

	// 设置自己的游戏key
	private static final String GAME_KEY = "YOUR_GAME_KEY";
	// 支持输入透传信息的最长尺寸
	private static final int MAX_MARK_LENGTH = 32;

	SharedPreferences mSp;
	/**
	 * Account data filled by a successful login or an account switch; these fields start as empty
	 * strings, which is what autoBind sends before either happens.
	 */
	private String id = "";
	private String token = "";
	private String name = "";
	private boolean isPay = false;
	private String productId;

	@Override
	public boolean isSupport() {
		try {
			// Reflection probe: loading succeeds only when the OperateCenter library is packaged
			// with the app.
			Class.forName("cn.m4399.operate.OperateCenter");

			Log.d("tttt", "M4399Manager isSupport true");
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
		Log.d("tttt", "M4399Manager activityCreate");

		initSDK();

	}

	@Override
	public void activityResume(Activity activity) {

	}

	@Override
	public void activityPause(Activity activity) {

	}

	@Override
	public void activityDestroy(Activity activity) {
		// Releases the SDK; a later activityCreate builds a fresh instance through initSDK.
		destroySDK();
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
		// Opens the login window on the current Unity activity; the listener logs the result code
		// with the SDK's text for it.
		Log.d("tttt", "M4399Manager login");
		// 调起登录窗口进行登录
		mOpeCenter.login(UnityPlayer.currentActivity,
				new OperateCenter.OnLoginFinishedListener() {

					@Override
					public void onLoginFinished(boolean success,
							int resultCode, User userInfo) {
						Log.d("tttt", "M4399Manager login onLoginFinished success："
								+ success + " resultCode:" + resultCode + " "
								+ OperateCenter.getResultMsg(resultCode));

						// On failure Unity receives three empty strings, and the cached fields
						// keep their previous values.
						if (success) {
							id = userInfo.getUid();
							// The User's state is what this class reports to Unity as the token.
							token = userInfo.getState();
							name = userInfo.getName();
							Log.d("tttt", "M4399Manager login onLoginFinished id："
									+ id);
							
							UnityChatPlugin.notifyThirdPardLogin(
									ThirdPartManager.ThirdPart.M4399, id,
									token, name);
						} else {
							Log.d("tttt", "M4399Manager login switchAccount");

							UnityChatPlugin.notifyThirdPardLogin(
									ThirdPartManager.ThirdPart.M4399, "", "",
									"");

						}
					}
				});
	}

	@Override
	public void autoBind() {
		// Re-sends the cached credentials without contacting the SDK.
		UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.M4399,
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
			final String itemid, final String itemName, final String itemPrice,
			final String userInput, final String options) {
		Log.d("tttt", "M4399Manager purchaseItem");

		productId = itemid;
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
			Log.d("tttt", "M4399Manager purchaseItem post str: " + jo.toString());

			final String host = url_host;
			// The order request runs in doInBackground off the UI thread; onPostExecute continues
			// on the UI thread to open recharge.
			AsyncTask<Void, Void, JSONObject> task = new AsyncTask<Void, Void, JSONObject>() {

				@Override
				protected JSONObject doInBackground(Void... params) {

					try {
						String url = UnityChatPlugin.HttpHost;
						Log.d("tttt", "M4399Manager getorderid url: " + url);

						Log.d("tttt", "M4399Manager getorderid url2: " + url);

						// Posts the JSON as UTF-8 bytes to HttpHost with query parameter r set to
						// pay/m4399/getorderid; the reply must parse as a JSON object.
						String reply = new Http.HttpBuilder(url)
								.appendQueryString("r", "pay/m4399/getorderid")
								.body(jo.toString().getBytes("utf-8")).post();

						return new JSONObject(reply);
					} catch (Exception e) {
						// Network, encoding and parse failures all collapse to null.
						return null;
					}
				}

				@Override
				protected void onPostExecute(JSONObject result) {
					// A failed order request shows the text looked up under payment_order_failed;
					// Unity gets no callback.
					if (result == null) {
						Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "payment_order_failed"), Toast.LENGTH_LONG).show();
						return;
					}

					final String response = result.toString();
					Log.d("tttt", "M4399Manager call doSdkPay");
					// optString gives empty strings for missing keys, so doPay may receive an
					// empty orderId.
					final String item = result.optString("item");
					final String orderId = result.optString("orderId");
					doPay(host, orderId, item, itemName, itemPrice, serverid,
							response);

				}

			};

			task.execute();
		} catch (JSONException e) {
		}
	}

	/**
	 * price is in cents and integer division drops the fraction: "650" becomes 6 yuan and "99"
	 * becomes 0; a non-integer string throws NumberFormatException.
	 */
	private void doPay(String url_host, String orderId, final String item,
			String itemName, String price, String serverid, String response) {

		// 价格由分换算成元，小数部分舍去
		int yuan = Integer.parseInt(price) / 100;

		// Only the failure branch of the listener acts, showing the SDK's message; success
		// produces no toast or Unity call here.
		mOpeCenter.recharge(UnityPlayer.currentActivity, yuan, orderId,
				itemName, new OperateCenter.OnRechargeFinishedListener() {
					@Override
					public void onRechargeFinished(boolean success,
							int resultCode, String msg) {
						if (!success) {
							Toast.makeText(UnityPlayer.currentActivity, msg,
									Toast.LENGTH_LONG).show();
						}
					}
				});

	}

	@Override
	public void OngetUserSummary() {

	}

	@Override
	public void OnReportData(int dataType, String data) {

	}

	@Override
	public boolean OnMoveTaskToBack() {
		// System.exit does not return normally, so the process ends after the activity is finished
		// and the true result never reaches a caller.
		UnityPlayer.currentActivity.finish();
		System.exit(0);
		return true;
	}

	public void onBackPressed() {

	}

	private void initSDK() {
		// The configuration is built and applied with setConfig before init is called, so init
		// runs with the game key and display settings set below.
		mOpeCenter = OperateCenter.getInstance();

		// 配置参数
		final OperateCenterConfig config = new OperateCenterConfig.Builder(
				UnityPlayer.currentActivity)
				.setGameKey(GAME_KEY) // 游戏KEY
				.setDebugEnabled(true)// 是否打开调试模式
				.setOrientation(1)// 方向
				.setSupportExcess(true)// 支持透传功能
				.setPopLogoStyle(
						OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)// 设置悬浮窗样式
				.setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT)// 设置悬浮窗位置
				.build();
		mOpeCenter.setConfig(config);

		// 初始化
		mOpeCenter.init(UnityPlayer.currentActivity,
				new OperateCenter.OnInitGloabListener() {

					// Login starts whenever init finishes, regardless of what isLogin reports.
					@Override
					public void onInitFinished(boolean isLogin, User userInfo) {
						Log.d("tttt", "onInitFinished: " + userInfo);
						login();
					}

					// An account switch replaces the cached credentials and notifies Unity
					// directly, without a new login call.
					@Override
					public void onSwitchUserAccountFinished(User userInfo) {
						Log.d("tttt", "Switch Account: " + userInfo.toString());
						id = userInfo.getUid();
						token = userInfo.getState();
						name = userInfo.getName();
						UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.M4399, id, token, name);

					}

					// Logout is only logged; the cached credentials are left unchanged.
					@Override
					public void onUserAccountLogout(boolean isFromUserCenter,
							int resultCode) {
						Log.d("tttt", "onUserAccountLogout resultCode: "
								+ resultCode);
					}

				});

	}

	private void destroySDK() {

		// The null check and reset make a repeated destroy a no-op.
		if (mOpeCenter != null) {
			mOpeCenter.destroy();
			mOpeCenter = null;
		}
	}

}
