/*
 * Full-width dialog with eight checkboxes for chat filter types. Their labels are looked up by
 * language key and their initial checks come from ChatMessageManager.getFilterOptions. showDialog
 * refreshes the labels, wires the OK button to run the caller's listener and then dismiss, and
 * shows the dialog. Nothing here writes the check states back; check_options is public, so other
 * code can read them.
 */
package com.lorrotor.androidplugin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

public class FilterOptionsDialog extends Dialog{

    private Button bt_close;
    public CheckBox[] check_options = new CheckBox[8];
    public FilterOptionsDialog(Context context)
    {
        super(context);
        Window dialogWindow=this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // The no-title feature has to be requested before setContentView below, or the window
        // throws.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0xFF000000));
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // FLAG_DIM_BEHIND is set but with a zero dim amount, so the content behind is not
        // darkened.
        p.dimAmount= 0;
        p.alpha= 1f;
        p.format= PixelFormat.RGBA_8888;
        dialogWindow.setAttributes(p);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        View popupView = Utility.inflateView(context, "filter_dialog");
        setContentView(popupView);
        // View ids run from rb_filter_type_0 to 7 while language keys run from
        // alliance_title_text1 to 8, hence the i + 1.
        for(int i = 0; i < check_options.length; i++){
            check_options[i] = (CheckBox)Utility.getViewByName(popupView, "rb_filter_type_" + i);
            check_options[i].setText(UnityChatPlugin.getLanguage("alliance_title_text" + (i + 1)));
            check_options[i].setChecked(ChatMessageManager.getInstance().getFilterOptions(i));
        }
        bt_close = (Button)Utility.getViewByName(popupView, "bt_filter_ok");
    }
    public void showDialog( final View.OnClickListener listener)
    {
        for(int i = 0; i < check_options.length; i++){
            String text = UnityChatPlugin.getLanguage("alliance_title_text" + (i + 1));
            check_options[i].setText(text);
        }
        // Each call replaces the OK button's previous listener, so only the latest caller's
        // listener runs.
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onClick(v);
                FilterOptionsDialog.this.dismiss();
            }
        });
        this.show();
    }
}
