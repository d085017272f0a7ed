package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * One store, login, ads or push SDK. ThirdPartManager creates each manager, keeps those whose
 * isSupport() is true, and hands every application and activity step, login, purchase and report
 * on to them.
 */
public interface IThirdPart {
	/**
	 * ThirdPartManager keeps only parts that answer true here. For a part that answers false, none
	 * of the methods below is called through the manager.
	 */
	boolean isSupport();

	void applicationAttachBaseContext(Application application, Context base);

	void applicationInit(Application application);

	void init(Activity activity);

	void activityCreate(Activity activity);

	void activityStart(Activity activity);

	void activityRestart(Activity activity);

	void activityResume(Activity activity);

	void activityPause(Activity activity);

	void activityStop(Activity activity);

	void activityDestroy(Activity activity);

	void activityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void activityNewIntent(Activity activity, Intent intent);

	/** Runtime permissions this part needs; null for none. */
	String[] PermissionsList(Context context);

	void autoBind();

	void login();

	/**
	 * Every purchase detail, the price included, is passed as a string, and this interface fixes
	 * no format for them.
	 */
	void purchaseItem(String uin, String serverId, String itemId, String itemName, String itemPrice,
			String specialItemId, String optionalId);

	void getItemPrice(ArrayList<String> itemList);

	/** True when this part handled the move to the background itself. */
	boolean OnMoveTaskToBack();

	void OnReportData(int type, String data);

	void OngetUserSummary();
}
