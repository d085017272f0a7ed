/*
 * Builds the report form in code: one radio button per REASONS entry, a comment field, and a
 * confirm button that sends a report_message through UnityChatPlugin.reportMessage and closes the
 * dialog.
 */
package com.lorrotor.androidplugin;

import ChatMessage.nano.Chatmessage;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Reports a message: the player picks a reason (Chatmessage.report_message.report_type) and may
 * add a comment; the report goes to Unity as report_message. Labels are language keys.
 */
public class ReportDialog extends Dialog {
    private static final String[] REASONS = {"racism", "illegal_information", "pornographic", "ads", "rail"};

    public ReportDialog(Context context, final long messageId) {
        super(context);
        setTitle(UnityChatPlugin.getLanguage("chat_report"));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final RadioGroup reasons = new RadioGroup(context);
        for (int i = 0; i < REASONS.length; i++) {
            RadioButton reason = new RadioButton(context);
            // Ids run from 1, and Type is the checked id minus 1, which is the index in REASONS.
            // Reordering REASONS therefore changes what each choice reports.
            reason.setId(i + 1);
            reason.setText(UnityChatPlugin.getLanguage(REASONS[i]));
            reasons.addView(reason);
        }
        // The first reason is preselected, so a report always carries one of the indices 0 to 4.
        reasons.check(1);
        layout.addView(reasons);
        final EditText comment = new EditText(context);
        layout.addView(comment);
        Button send = new Button(context);
        send.setText(UnityChatPlugin.getLanguage("confirm"));
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Chatmessage.report_message report = new Chatmessage.report_message();
                report.Type = reasons.getCheckedRadioButtonId() - 1;
                report.MessageId = messageId;
                report.Comment = comment.getText().toString();
                UnityChatPlugin.reportMessage(report);
                dismiss();
            }
        });
        layout.addView(send);
        setContentView(layout);
    }
}
