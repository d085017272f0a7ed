/*
 * Connects the game to the GamePlatform SDK through IThirdPart for login, quit and payment.
 * applicationInit starts the SDK with apiKey; activityCreate gets the pay manager and starts a
 * login whose result is stored in id, token and user_id and passed to Unity through myHandler.
 * purchaseItem runs two chained AsyncTasks: one asks the game server for an order id, and the next
 * signs an order request with it and posts it to the payment endpoint. A success response goes to
 * doSdkPay. The fields outOrderId, submitTime and productId carry state between these steps, and
 * doSdkPay needs mGamePayManager from activityCreate.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.gionee.gamesdk.floatwindow.AccountInfo;
import com.gionee.gamesdk.floatwindow.GamePayCallBack;
import com.gionee.gamesdk.floatwindow.GamePayManager;
import com.gionee.gamesdk.floatwindow.GamePlatform;
import com.gionee.gamesdk.floatwindow.QuitGameCallback;
import com.gionee.gameservice.utils.LogUtils;
import com.gionee.gsp.GnEFloatingBoxPositionModel;
import com.lorrotor.androidplugin.UnityChatPlugin;
import com.lorrotor.androidplugin.Utility;
import com.lorrotor.androidplugin.network.Http;
import com.unity3d.player.UnityPlayer;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GioneeManager implements IThirdPart
{
	/**
	 * Every login callback sends this code, so Unity is notified after success, error or cancel
	 * alike, with whatever id, token and name hold at that moment.
	 */
	private static final int MSG_LOGIN_AUTO_ONEKEY = 2;
	private static final int MSG_DO_LOGIN = 3;
	/**
	 * Only a "status" value equal to this String lets a created order go on to SDK payment.
	 */
	private static final String CREATE_SUCCESS_RESPONSE_CODE = "200010000";
	public static final String apiKey = "YOUR_GIONEE_API_KEY";
	private static final String PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";
	/**
	 * Sent as deliver_type and also part of the signed string.
	 */
	private static final String DELIVER_TYPE = "1";
	/**
	 * Set by login onSuccess; an empty token is how purchaseItem tells that no login has
	 * succeeded.
	 */
	private String id = "";
	private String token = "";
	private String name = "";
	private GamePayManager mGamePayManager;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this manager, so login
	 * results reach Unity on that thread.
	 */
	private Handler myHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case MSG_DO_LOGIN:
				login();
				break;
			case MSG_LOGIN_AUTO_ONEKEY:
				// msg.obj is ignored here; the notification reads the current field values.
				Log.d("tttt", "login success id: " + id + " name: " + name + " token: " + token);

				UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Gionee, id, token, name);
				break;
			}
		}
	};

	@Override
	public boolean OnMoveTaskToBack()
	{
		// Shows the SDK quit prompt; the method returns true at once, before the user chooses,
		// because the choice arrives later through the callback.
		GamePlatform.quitGame(UnityPlayer.currentActivity, new QuitGameCallback()
		{
			@Override
			public void onQuit()
			{
				Toast.makeText(UnityPlayer.currentActivity, "结束游戏", Toast.LENGTH_SHORT).show();
				// Quitting finishes the current Unity activity.
				UnityPlayer.currentActivity.finish();
			}

			@Override
			public void onCancel()
			{
				Toast.makeText(UnityPlayer.currentActivity, "取消退出", Toast.LENGTH_SHORT).show();
			}
		});
		return true;
	}

	@Override
	public void OnReportData(int type, String data)
	{
	}

	@Override
	public void OngetUserSummary()
	{
		HashMap<String, String> cpData = new HashMap<String, String>();
		cpData.put("zoneid", String.valueOf(UnityChatPlugin.myself.ServerId));
		cpData.put("zonename", String.valueOf(UnityChatPlugin.myself.ServerId));
		cpData.put("roleid", String.valueOf(UnityChatPlugin.myself.UserId));
		cpData.put("rolename", String.valueOf(UnityChatPlugin.myself.Name));
		cpData.put("type", "map");
	}

	@Override
	public String[] PermissionsList(Context context)
	{
		// No extra permissions are requested; callers get null, not an empty array.
		return null;
	}

	@Override
	public boolean isSupport()
	{
		try
		{
			// Probes for the SDK class so this manager reports unsupported when the SDK is not on
			// the classpath.
			Class.forName("com.gionee.gamesdk.floatwindow.GamePlatform");
		}
		catch (ClassNotFoundException e)
		{
			return false;
		}
		return true;

	}

	@Override
	public void init(Activity activity)
	{
		Log.d("tttt", "GioneeManager init");
	}

	@Override
	public void activityCreate(Activity activity)
	{
		// Nothing is set up until UnityChatPlugin reports init, so mGamePayManager stays null and
		// no login starts.
		if (!UnityChatPlugin.isInit())
			return;
		Log.d("gionee", "GioneeManager activityCreate");
		GamePlatform.setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel.RIGHT_TOP);
		mGamePayManager = GamePayManager.getInstance();
		// Login starts right after setup so the account is known before any purchase.
		login();
		GamePlatform.requestFloatWindowsPermission(activity);
	}

	@Override
	public void activityStart(Activity activity)
	{
	}

	@Override
	public void activityResume(Activity activity)
	{

	}

	@Override
	public void activityPause(Activity activity)
	{
	}

	@Override
	public void activityStop(Activity activity)
	{
	}

	@Override
	public void activityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		// Forwards activity results so the SDK's own screens receive them.
		GamePlatform.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void activityDestroy(Activity activity)
	{
	}

	@Override
	public void applicationInit(Application application)
	{
		// Must run before any other GamePlatform call.
		GamePlatform.init(application, apiKey);
	}

	@Override
	public void autoBind()
	{
		// Re-sends the current values, which are empty strings until a login succeeds.
		UnityChatPlugin.notifyThirdPardLogin(ThirdPartManager.ThirdPart.Gionee, id, token, name);
	}

	@Override
	public void getItemPrice(ArrayList<String> itemIds)
	{
	}

	@Override
	public void applicationAttachBaseContext(Application application, Context base)
	{
	}

	@Override
	public void activityRestart(Activity activity)
	{
	}

	@Override
	public void activityNewIntent(Activity activity, Intent intent)
	{
	}

	/**
	 * Set when purchaseItem finds no token; it holds the full purchase arguments for a retry.
	 */
	private Runnable purchaseAfterLogin = null;

	@Override
	public void purchaseItem(final String uin, final String serverId, final String itemId, final String itemName, final String itemPrice, final String specialItemId, final String optionalId)
	{
		Log.e("gionee", "purchaseItem");
		long curTime = System.currentTimeMillis();
		// Calls within 2000 ms of the last accepted one are dropped: with the last at 10000 ms, a
		// call at 11500 returns and one at 12000 goes ahead.
		if (curTime - lastBuyTime < 2000)
			return;
		// The time is recorded even when the call then goes to login instead of buying.
		lastBuyTime = curTime;
		// No token means no successful login, so login starts and this purchase stops here.
		if (TextUtils.isEmpty(token))
		{
			purchaseAfterLogin = new Runnable()
			{
				@Override
				public void run()
				{
					GioneeManager.this.purchaseItem(uin, serverId, itemId, itemName, itemPrice, specialItemId, optionalId);
				}
			};
			login();
			return;
		}

		// Kept for onPaySuccess; a later purchase overwrites it.
		productId = itemId;
		try
		{
			URL url = new URL(UnityChatPlugin.HttpHost);
			url.getHost();
		}
		catch (MalformedURLException e1)
		{
			e1.printStackTrace();
		}
		try
		{
			// Defined first but run second, from getOuterOrderid's onPostExecute, so outOrderId is
			// set before this task reads it.
			final AsyncTask<Void, Void, JSONObject> CreateOrder = new AsyncTask<Void, Void, JSONObject>()
			{
				@Override
				protected JSONObject doInBackground(Void... params)
				{
					try
					{
						Http.HttpBuilder hb = new Http.HttpBuilder("https://pay.gionee.com/amigo/create/order");
						// The signature covers this exact concatenation with no separators, so
						// changing the order or the set of values changes the sign.
						StringBuilder check = new StringBuilder();
						JSONObject json = new JSONObject();
						check.append(apiKey);
						json.put("api_key", apiKey);
						// itemPrice is read as hundredths and divided as a float: "600" gives
						// "6.0". A non-numeric price throws, and the catch below returns null.
						String dprice = "" + Float.parseFloat(itemPrice) / 100;
						check.append(dprice);
						json.put("deal_price", dprice);

						check.append(DELIVER_TYPE);
						json.put("deliver_type", DELIVER_TYPE);

						check.append(outOrderId);
						json.put("out_order_no", outOrderId);

						check.append(id);
						json.put("player_id", id);

						check.append(itemName);
						json.put("subject", itemName);

						SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
						// A 14-digit local timestamp, stored in a field as well as signed and
						// sent.
						submitTime = sdFormatter.format(new Timestamp(System.currentTimeMillis()));
						check.append(submitTime);
						json.put("submit_time", submitTime);

						check.append(dprice);
						json.put("total_fee", dprice);

						check.append(user_id);
						json.put("user_id", user_id);

						// Signed with PRIVATE_KEY over the string built above.
						json.put("sign", RSASignature.sign(check.toString(), PRIVATE_KEY, "UTF-8"));

						Log.e("gionee", check.toString());
						String str = json.toString();
						// The response body must be JSON; any failure in building, posting or
						// parsing returns null.
						String s = hb.body(str.getBytes("UTF-8")).post();
						return new JSONObject(s);
					}
					catch (Exception e)
					{
						Log.e("gionee", e.toString());
						return null;
					}
				}

				@Override
				protected void onPostExecute(JSONObject jo)
				{
					// Failure here ends the purchase silently, unlike the first step, which shows
					// a toast.
					if (jo == null)
					{
						return;
					}
					String r = (jo.toString());
					r = r.trim();
					Log.d("gionee", r);
					try
					{
						// A missing status key throws JSONException, which is swallowed and stops
						// the purchase.
						if (CREATE_SUCCESS_RESPONSE_CODE.equals(jo.get("status")))
						{
							String orderNo = (String) jo.get("order_no");
							if (TextUtils.isEmpty(orderNo))
								return;
							Log.d("gionee", "orderNo:" + orderNo);
							// The whole response text, not just order_no, is handed to the SDK as
							// order info.
							doSdkPay(r);
						}
					}
					catch (JSONException e)
					{
					}
				}
			};
			final JSONObject jo = new JSONObject();
			// uin must be a decimal int, or parseInt throws NumberFormatException.
			jo.put("uin", Integer.parseInt(uin));
			jo.put("serverId", serverId);
			jo.put("transactionType", itemId);
			jo.put("remark", specialItemId);
			jo.put("optionalId", optionalId);

			final AsyncTask<Void, Void, JSONObject> getOuterOrderid = new AsyncTask<Void, Void, JSONObject>()
			{
				@Override
				protected JSONObject doInBackground(Void... params)
				{
					try
					{
						// Posts the purchase details to the game server with query
						// r=pay/gionee/getorderid; the raw reply is also kept in ourOrderJo.
						String jsonStr = new Http.HttpBuilder(UnityChatPlugin.HttpHost).appendQueryString("r", "pay/gionee/getorderid").body(jo.toString().getBytes("utf-8")).post();
						ourOrderJo = jsonStr;
						return new JSONObject(jsonStr);
					}
					catch (Exception e)
					{
						Log.e("gionee", e.toString());
						return null;
					}
				}

				@Override
				protected void onPostExecute(JSONObject jo)
				{
					if (jo == null)
					{
						Toast.makeText(UnityPlayer.currentActivity, Utility.getString(UnityPlayer.currentActivity, "payment_order_failed"), Toast.LENGTH_SHORT).show();
						return;
					}
					// optString gives an empty string when orderId is absent, and that empty value
					// is what CreateOrder then signs.
					outOrderId = jo.optString("orderId");

					Log.e("gionee", "getoutOrderID:" + outOrderId);
					// Each purchaseItem call builds a new CreateOrder, since an AsyncTask can run
					// only once.
					CreateOrder.execute();
				}
			};
			getOuterOrderid.execute();
		}
		catch (JSONException e)
		{
		}
	}

	@Override
	public void login()
	{
		// Login always uses Unity's current activity.
		doSdkLogin(UnityPlayer.currentActivity);
	}

	void doSdkLogin(final Activity activity)
	{
		Log.d("tttt", "GioneeManager login");
		GamePlatform.loginAccount(activity, true, new GamePlatform.LoginListener()
		{
			@Override
			public void onSuccess(AccountInfo accountInfo)
			{
				String playerId = accountInfo.mPlayerId;
				String token = accountInfo.mToken;
				// Stores the account before posting the message, so the handler reads the new
				// values.
				GioneeManager.this.id = playerId;
				GioneeManager.this.token = token;
				GioneeManager.this.user_id = accountInfo.mUserId;
				Message msg = new Message();
				msg.what = MSG_LOGIN_AUTO_ONEKEY;
				msg.obj = id;
				myHandler.sendMessage(msg);
				LogUtils.logd("AccountInfo", accountInfo.toString());
			}

			@Override
			public void onError(Object errorCode)
			{
				Toast.makeText(UnityPlayer.currentActivity, "登录失败:" + errorCode, Toast.LENGTH_SHORT).show();
				// Errors still notify Unity, with the previous field values.
				Message msg = new Message();
				msg.what = MSG_LOGIN_AUTO_ONEKEY;
				msg.obj = "";
				myHandler.sendMessage(msg);
			}

			@Override
			public void onCancel()
			{
				Toast.makeText(UnityPlayer.currentActivity, "取消登录", Toast.LENGTH_SHORT).show();
				Message msg = new Message();
				msg.what = MSG_LOGIN_AUTO_ONEKEY;
				msg.obj = "";
				myHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Sent as user_id in the signed order; set on login success.
	 */
	String user_id = "";
	String submitTime = "";
	private String ourOrderJo;
	private String outOrderId;
	private String productId;
	long lastBuyTime = 0;

	void doSdkPay(String orderInfo)
	{
		// Uses the manager from activityCreate; orderInfo is the full order-creation response.
		mGamePayManager.pay(UnityPlayer.currentActivity, orderInfo, new GamePayCallBack()
		{
			@Override
			public void onCreateOrderSuccess(String waresId)
			{
			}

			@Override
			public void onPaySuccess()
			{
				Toast.makeText(UnityPlayer.currentActivity, "支付成功", Toast.LENGTH_SHORT).show();
				// Reports the product from the latest purchaseItem call, with the other two values
				// empty.
				UnityChatPlugin.notifyPaySuccess(productId, "", "");
			}

			@Override
			public void onPayFail(Exception error)
			{
				// Failure only shows a toast; Unity is not notified.
				Toast.makeText(UnityPlayer.currentActivity, "支付失败：" + error, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
