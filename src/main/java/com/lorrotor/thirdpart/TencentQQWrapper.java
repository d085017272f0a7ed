/*
 * Handles the QQ login channel by sending most IThirdPart callbacks to the shared TencentManager
 * singleton, so lifecycle forwarding, purchases and permission checks all run through it. init,
 * getItemPrice, OngetUserSummary and OnReportData do nothing here, and OnMoveTaskToBack returns
 * false without delegating. login always picks QQ.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.lorrotor.androidplugin.UnityChatPlugin;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class TencentQQWrapper implements IThirdPart {

    /**
     * Posts the delayed login check that activityCreate schedules.
     */
    private Handler mUIHandler;

    @Override
    public String[] PermissionsList(Context context) {
        return TencentManager.getInstance().PermissionsList(context);
    }

    @Override
    public void activityCreate(Activity activity) {
        // When the plugin is not yet initialized, nothing happens here, so TencentManager's
        // handler is not created on this path either.
        if (!UnityChatPlugin.isInit())
        {
            return;
        }
        mUIHandler = new Handler();
        TencentManager.getInstance().activityCreate(activity);
        // If no successful QQ or WeiXin login is recorded, TecnentLancher is started 1000 ms later
        // from whatever Unity activity is current at that moment.
        if (TencentManager.isLogin() == false)
        {
            mUIHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(UnityPlayer.currentActivity, TecnentLancher.class);
                    UnityPlayer.currentActivity.startActivity(intent);
                }
            }, 1000);
        }
    }

    @Override
    public void activityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        TencentManager.getInstance().activityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void activityStart(Activity activity) {
        TencentManager.getInstance().activityStart(activity);
    }

    @Override
    public void OngetUserSummary() {
        return; //微信和QQ不需要
    }

    @Override
    public void applicationAttachBaseContext(Application application, Context base) {
        TencentManager.getInstance().applicationAttachBaseContext(application, base);
    }

    @Override
    public void activityResume(Activity activity) {
        TencentManager.getInstance().activityResume(activity);
    }

    @Override
    public void autoBind() {
        TencentManager.getInstance().autoBind();
    }

    @Override
    public void activityRestart(Activity activity) {
        TencentManager.getInstance().activityRestart(activity);
    }

    @Override
    public void activityDestroy(Activity activity) {
        TencentManager.getInstance().activityDestroy(activity);
    }

    @Override
    public void OnReportData(int ext, String roleJson) {
    }

    @Override
    public boolean OnMoveTaskToBack() {
        return false;
    }

    @Override
    public void init(Activity activity) {

    }

    @Override
    public boolean isSupport() {
        return TencentManager.getInstance().isSupport();
    }

    @Override
    public void applicationInit(Application application) {
        TencentManager.getInstance().applicationInit(application);
    }

    @Override
    public void getItemPrice(ArrayList<String> itemList) {

    }

    @Override
    public void purchaseItem(final String uin, final String serverId, String itemId, String itemName, final String itemPrice, final String specialItemId, final String optionalId) {
        TencentManager.getInstance().purchaseItem(uin, serverId, itemId,itemName,itemPrice, specialItemId, optionalId);
    }

    @Override
    public void login() {
        // Starts a QQ login, which first logs out of any current YSDK session.
        TencentManager.getInstance().loginQQ();
    }

    @Override
    public void activityNewIntent(Activity activity, Intent intent) {
        TencentManager.getInstance().activityNewIntent(activity, intent);
    }

    @Override
    public void activityPause(Activity activity) {
        TencentManager.getInstance().activityPause(activity);
    }

    @Override
    public void activityStop(Activity activity) {
        TencentManager.getInstance().activityStop(activity);
    }


}
