/*
 * An Android activity that offers QQ and WeChat login buttons for the Tencent flow. It closes at
 * once if TencentManager already reports a login. Otherwise it stores itself in
 * TencentCallback.activity so the login callback can finish it. If the user left with the back
 * button, it kills the whole process when destroyed.
 */
package com.lorrotor.thirdpart;

import android.app.Activity;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.Toast;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.lorrotor.androidplugin.Utility;

public class TecnentLancher extends Activity {

    /**
     * Set only by a back press and read in onDestroy.
     */
    private boolean quit = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        quit = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(TencentManager.isLogin()) {
            finish();
            return;
        }

        // Registered before the layout loads, so OnLoginNotify can close this screen after a
        // successful login.
        TencentCallback.activity = this;
        View view = Utility.inflateView(this, "tencent_lancher");

        setContentView(view);

        View qq = Utility.getViewByName(view, "bt_tencent_qq_login");
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without QQ installed, the button only shows a toast and the screen stays open.
                if (!YSDKApi.isPlatformInstalled(ePlatform.QQ)) {
                    Toast
                            .makeText(v.getContext(), "请先安装手机QQ", Toast.LENGTH_LONG)
                            .show();
                } else {
                    ThirdPartManager.getInstance().login(ThirdPartManager.ThirdPart.QQ);
                    finish();
                }
            }
        });

        View weixin = Utility.getViewByName(view, "bt_tencent_weixin_login");
        weixin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                YSDKApi.isPlatformInstalled(ePlatform.WX);
                ThirdPartManager.getInstance().login(ThirdPartManager.ThirdPart.WeiXin);
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(this.quit) {
            // Ends the whole app process, not just this screen, when the user backed out of login.
            Process.killProcess(Process.myPid());
        }
    }
}
