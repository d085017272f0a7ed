/*
 * Handles the WeiXin login channel with a thin IThirdPart that reaches TencentManager for only
 * three calls: PermissionsList, isSupport, and login, which starts a WeiXin login. Every lifecycle
 * hook, purchaseItem and the remaining callbacks do nothing here, unlike TencentQQWrapper, which
 * forwards them to the same singleton.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class TencentWeixinWrapper implements IThirdPart {

    @Override
    public String[] PermissionsList(Context context) {
        return TencentManager.getInstance().PermissionsList(context);
    }

    @Override
    public void activityCreate(Activity activity) {

    }

    @Override
    public void activityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void activityStart(Activity activity) {

    }

    @Override
    public void OngetUserSummary() {
        return; //微信和QQ不需要
    }

    @Override
    public void applicationAttachBaseContext(Application application, Context base) {

    }

    @Override
    public void activityResume(Activity activity) {

    }

    @Override
    public void autoBind() {

    }

    @Override
    public void activityRestart(Activity activity) {

    }

    @Override
    public void activityDestroy(Activity activity) {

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

    }

    @Override
    public void getItemPrice(ArrayList<String> itemList) {

    }

    @Override
    public void purchaseItem(final String uin, final String serverId, String itemId, String itemName, final String itemPrice, final String specialItemId, final String optionalId) {


    }

    @Override
    public void login() {
            // Starts a WeiXin login, which first logs out of any current YSDK session.
            TencentManager.getInstance().loginWeixin();

    }

    @Override
    public void activityNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void activityPause(Activity activity) {

    }

    @Override
    public void activityStop(Activity activity) {

    }
}
