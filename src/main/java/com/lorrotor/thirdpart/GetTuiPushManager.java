/*
 * Hooks the push SDK's PushManager into the IThirdPart lifecycle. Its only active work is
 * initializing the SDK when an activity is created, and isSupport reports whether the SDK class is
 * present. Every other hook is empty or returns false or null.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;

import java.util.ArrayList;

public class GetTuiPushManager implements IThirdPart
{
    @Override
    public boolean isSupport(){
        // Looks up the class by name so the host can skip this part when the push SDK is not
        // packaged, instead of failing with a linkage error.
        try {
            //keep-proguard-class-com.igexin.sdk.PushManager
            Class.forName("com.igexin.sdk.PushManager");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public void OngetUserSummary() {
        return;
    }
    @Override
    public void OnReportData(int type,String extData) {
        return;
    }
    @Override
    public boolean OnMoveTaskToBack(){return false;}

    /**
     * Returns null, not an empty array, so this part asks for no runtime permissions.
     */
    @Override
    public String[] PermissionsList(Context context){
        return null;
    }

    @Override
    public void applicationAttachBaseContext(Application application, Context base) {

    }

    @Override
    public void applicationInit(Application application) {

    }
    @Override
    public void init(Activity activity){
    }
    @Override
    public void activityStart(Activity activity){
    }
    @Override
    public void activityResume(Activity activity){
    }

    @Override
    public void activityPause(Activity activity){
    }

    @Override
    public void activityStop(Activity activity){

    }
    @Override
    public void activityDestroy(Activity activity){
    }
    @Override
    public void activityResult(Activity activity, int requestCode, int resultCode, Intent data){
    }
    /**
     * Runs on each activity creation and passes the application context to the SDK, not the
     * activity itself.
     */
    @Override
    public void activityCreate(Activity activity) {
        //keep-proguard-class-com.igexin.sdk.PushManager
        PushManager.getInstance().initialize(activity.getApplicationContext());
    }
    @Override
    public void autoBind() {
        // do nothing
    }
    @Override
    public void activityNewIntent(Activity activity, Intent intent){}

    @Override
    public void login(){}

    @Override
    public void purchaseItem(String uin, String serverId, String itemId, String itemName, String itemPrice, final String specialItemId, final String optionalId)
    {

    }

    @Override
    public void getItemPrice(ArrayList<String> itemList)
    {

    }

    @Override
    public void activityRestart(Activity activity) {

    }
}
