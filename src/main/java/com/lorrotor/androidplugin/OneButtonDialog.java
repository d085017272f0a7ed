/*
 * A dialog without a title whose content, a message above one button, is built in code and shown
 * on each showMessage call.
 */
package com.lorrotor.androidplugin;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A modal message with one button, which closes it and then calls the listener if one is given.
 */
public class OneButtonDialog extends Dialog {
    public OneButtonDialog(Context context) {
        super(context);
        // Must run before any content is set, because Android rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void showMessage(String message, String buttonText, final View.OnClickListener listener) {
        Context context = getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(text);
        Button button = new Button(context);
        button.setText(buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so the listener can open another dialog
                // without this one still showing.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        layout.addView(button);
        setContentView(layout);
        show();
    }
}
