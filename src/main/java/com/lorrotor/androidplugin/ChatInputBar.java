/*
 * Provides the Android chat input bar shown in a Unity game. It holds a text field, an emoji menu,
 * a "more" menu, a speaker toggle, and a right-hand button that either sends text or records voice
 * while held. The host must call bindWithChatView first, because that is where every child view is
 * looked up and every listener is wired. After that, keyboard show and hide callbacks from
 * KeyboardNotifyLayout drive which menu appears, and the flags set by button clicks decide what
 * each callback does. Outgoing text and voice pass the city-level, throttle and speaker checks,
 * then go to the ChatInputActionListener supplied by the host.
 */
package com.lorrotor.androidplugin;

import ChatMessage.nano.Chatmessage;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.unity3d.player.UnityPlayer;

/**
 * The class registers itself as the keyboard listener, the emoji menu action target, the voice
 * recorder's listener, and the touch or click listener of the right-hand button, so most of its
 * behaviour arrives through these callbacks.
 */
public class ChatInputBar extends RelativeLayout implements KeyboardNotifyLayout.KeyboardShowingListener, View.OnTouchListener,
        EmojiInputMenu.EmojiInputAction, View.OnClickListener, VoiceRecorder.VoiceRecorderListener {

    /**
     * The speaker and normal values are character caps applied through an InputFilter.LengthFilter
     * on the text field, switched by the speaker toggle and by setUseSpeaker.
     */
    private static final int SPEAKER_TEXT_LIMIT = 150;
    private static final int NORMAL_TEXT_LIMIT = 500;

    //region Variables
    public interface ChatInputActionListener {
        /**
         * isSpeaker is true only when the speaker toggle is on and the speaker button is visible;
         * see sendText.
         */
        void sendText(String msg, boolean isSpeaker);
        void sendVoice(String wbplusPath, String wavPath, float duration);
        void showLastChatMessage();
        void beginVoiceRecord();

        void startChoosePhoto();
        void startChooseEquip();
        void startChooseCoord();
        void startChooseMail();

        /**
         * Compared against Chatmessage.chat_channel_type world_channel and cross_channel to decide
         * whether level and time limits apply.
         */
        int getChannelType();
    }

    //
    // views & other's view, layout & menus
    //
    private View voiceRecordLayout; //语音输入layout
    /**
     * Every view field below stays null until bindWithChatView runs, so any callback that fires
     * before binding dereferences null.
     */
    private EditText inputEditText; //编辑文本输入框
    private TextView recordTimeText; //语音录制时间
    private FrameLayout recordCancelLayout; //语音取消布局
    private TextView recordCancelTip; //语音取消提示


    private ImageButton faceButton; //表情按钮
    private ImageButton speakerButton;//切换喇叭频道按钮
    private ImageButton moreButton; //更多选项按钮
    private ImageButton rightSendButton; //右侧主按钮，点之可发送消息
    private View faceMenu; //表情菜单
    private View moreMenu; //更多选项菜单
    private KeyboardNotifyLayout keyboardNotify;//键盘弹出、收起检测布局

    //
    // 世界频道上次发送消息时间（秒）
    //
    private static long g_last_world_channel_send_message_time = 0;

    // 上滑取消录音的距离占控件宽度的比例
    private static final float CANCEL_THRESHOLD = 0.22222222f;

    /**
     * Receives all outgoing text and voice and the requests to scroll to the latest message; set
     * only in bindWithChatView.
     */
    private ChatInputActionListener inputActionExecutor;

    /**
     * Created in the constructor with this bar as its listener, so the recording callbacks below
     * come back to this instance.
     */
    private VoiceRecorder voiceRecorder;

    /**
     * X coordinate of the finger at ACTION_DOWN; a leftward slide is measured from here to drive
     * the cancel gesture.
     */
    private float downX;

    /**
     * One-shot requests that the next keyboard-hidden callback should open the emoji or the more
     * menu at the keyboard's height; each is cleared once it is used.
     */
    private boolean isFaceMenuNeedShow = false;
    private boolean isMoreOptionNeedShow = false;
    /**
     * One-shot request to call showLastChatMessage on the next keyboard change, set by the menu
     * buttons and by touching the text field.
     */
    private boolean isShowLastMessage = false;

    /**
     * Speaker mode toggle; counts as speaker (bugle) sending only while speakerButton is also
     * visible.
     */
    private boolean usingSpeaker = false;
    //endregion

    //region Constructor
    public ChatInputBar(Context context, AttributeSet attrs){
        super(context, attrs);
        // The recorder is built before the views are bound, but it only calls back once recording
        // starts from a touch on the bound button.
        voiceRecorder = new VoiceRecorder(context, this);
    }
    //endregion

    //region Implement VoiceRecorderListener
    @Override
    public void onSendVoiceMessage(String amrFilePath, String wavFilePath, float duration) {
        // Hands the finished recording's two file paths and its duration straight to the host;
        // this bar does no upload itself.
        inputActionExecutor.sendVoice(amrFilePath, wavFilePath, duration);
    }

    /**
     * The level meter is ignored; the bar shows only elapsed time.
     */
    @Override
    public void onRecordingDBLevel(float dbStrength) {
        // do nothing
    }

    /**
     * Called with elapsed seconds and shown through Utility.HumanReadableTime.
     */
    @Override
    public void onRecordTimeChanged(long seconds){
        recordTimeText.setText(Utility.HumanReadableTime(seconds));
    }

    /**
     * When the recorder stops on its own, the recording is sent the same way as a finger lift,
     * which also hides the recording panel and resumes music.
     */
    @Override
    public void onRecordAutoEnd() {
        endAndSendVoiceRecord();
    }
    //endregion

    //region Implement View.OnTouchListener
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Touch handler for the right-hand button while it is in microphone mode: press starts
        // recording, a leftward slide fades the cancel hint and cancels past a threshold, and
        // release sends.
        float delta = 0.0f;
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recording starts only if RECORD_AUDIO is already granted; otherwise the
                // permission is requested from Unity's current activity and this press records
                // nothing, so the user has to press again after granting.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED) {
                    beginVoiceRecord();
                    // Resets the slide offset and the full opacity of the hint text and icon left
                    // over from the previous gesture.
                    recordCancelLayout.scrollTo(0, 0);

                    recordCancelTip.setTextColor(recordCancelTip.getTextColors().withAlpha(255));
                    recordCancelTip.getCompoundDrawables()[0].setAlpha(255);
                    downX = x;
                }
                else{
                    String[] permissions = {Manifest.permission.RECORD_AUDIO};
                    ActivityCompat.requestPermissions(UnityPlayer.currentActivity, permissions, 10002);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Ignores moves when no recording is active, for example after a denied permission
                // or after the slide has already cancelled.
                if (!voiceRecorder.isVoiceRecording()) {
                    break;
                }

                // Positive delta means the finger moved left of where it went down; rightward
                // moves leave the hint untouched.
                delta = downX - x;
                if (delta < 0) {
                    break;
                }

                // Example: a width of 900 px gives a threshold of about 200 px. Alpha is (160 -
                // delta) * 255 / 200, so a delta of 0 gives 204, 80 gives 102, 160 or more gives
                // 0, and anything past 200 cancels the recording.
                float threshold = this.getWidth() * CANCEL_THRESHOLD;
                // Slides the cancel layout's content along with the finger by the same distance.
                recordCancelLayout.scrollTo((int)delta, 0);
                int alpha = (int)((threshold * 0.8f - delta) * 255 / threshold);
                if (alpha < 0) {
                    alpha = 0;
                }
                recordCancelTip.setTextColor(recordCancelTip.getTextColors().withAlpha(alpha));
                recordCancelTip.getCompoundDrawables()[0].setAlpha(alpha);

                if (delta > threshold) {
                    cancelVoiceRecord();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL both send, but only while still recording, so a recording already
                // cancelled by the slide is not sent again.
                if (voiceRecorder.isVoiceRecording()) {
                    endAndSendVoiceRecord();
                }
                break;
        }
        // Always consumes the event so the button keeps getting MOVE and UP for the whole gesture.
        return true;
    }
    //endregion

    //region Implement View.OnClickListener
    @Override
    public void onClick(View v) {
        // Wired only to the right-hand button while it is in send mode; see updateVoiceButton.
        sendText();
    }
    //endregion

    //region Implement EmojiInputMenu.EmojiInputAction
    @Override
    public void onDeleteClick(){
        // With an empty field nothing happens. Otherwise a DEL key-down is fed to the EditText, so
        // deletion follows the editor's own backspace handling at the cursor.
        if(inputEditText.getEditableText().toString().length()<=0)
            return;
        // 创建一个回退键事件
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        // 调用editText的onKeyDown方法
        inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
    }

    @Override
    public void onInputEmoji(String EmojiString){
        // Inserts at the selection start; a selected range is not replaced, because the emoji goes
        // in front of it.
        Editable editable = inputEditText.getEditableText();
        //返回光标当前位置
        int index = inputEditText.getSelectionStart();
        editable.insert(index, EmojiString);
    }
    //endregion

    //region Implement KeyboardNotifyLayout.KeyboardShowingListener
    @Override
    public void onKeyboardChanged(boolean showing, int height) {
        Log.d("tttt", "onKeyboardChanged isShowing=" + showing );
        // A keyboard appearing closes both menus and resets both button icons, so a menu and the
        // keyboard are never open at the same time.
        if (showing) {
            faceMenu.setVisibility(View.GONE);
            faceButton.setImageResource(Utility.getDrawableId(getContext(), "ico_face"));
            moreMenu.setVisibility(View.GONE);
            moreButton.setImageResource(Utility.getDrawableId(getContext(), "ico_add"));
            Log.d("tttt", "onKeyboardChanged 111 " );
        }
        else if (isFaceMenuNeedShow) {
            // The menu gets the height just reported for the keyboard, so it fills the space the
            // keyboard left and the layout does not jump.
            faceMenu.getLayoutParams().height = height;
            faceMenu.setVisibility(View.VISIBLE);
            faceButton.setImageResource(Utility.getDrawableId(getContext(), "ico_face_on"));
            isFaceMenuNeedShow = false;
            Log.d("tttt", "onKeyboardChanged 222 " );
        }
        else if (isMoreOptionNeedShow) {
            // The same height hand-off as the emoji menu; the emoji request is checked first, and
            // the click handlers never set both flags at once.
            moreMenu.getLayoutParams().height = height;
            moreMenu.setVisibility(View.VISIBLE);
            moreButton.setImageResource(Utility.getDrawableId(getContext(), "ico_add_on"));
            isMoreOptionNeedShow = false;
            Log.d("tttt", "onKeyboardChanged 333 " );}
        else{
            Log.d("tttt", "onKeyboardChanged 444 " );
        }

        // Runs after any of the branches above, so the chat scrolls to the latest message once per
        // requested keyboard change.
        if (isShowLastMessage) {
            isShowLastMessage = false;
            inputActionExecutor.showLastChatMessage();
        }
    }
    //endregion

    //region ChatFragment Basic Function
    public void hideMenuAndKeyboard(){
        // Clears the pending emoji request so the keyboard-hidden callback this call may trigger
        // does not reopen the emoji menu.
        isFaceMenuNeedShow = false;
        hideSoftKeyboard();

        faceMenu.setVisibility(View.GONE);
        faceButton.setImageResource(Utility.getDrawableId(getContext(), "ico_face"));
        moreMenu.setVisibility(View.GONE);
        moreButton.setImageResource(Utility.getDrawableId(getContext(), "ico_add"));
    }

    /**
     * Must run once before anything else on this bar: it stores the external menus and listener,
     * finds child views by resource name, installs every click, touch and text listener, and sets
     * the initial button mode.
     */
    public void bindWithChatView(KeyboardNotifyLayout keyboardNotify, View faceMenu, View moreMenu,
                                 ChatInputActionListener executor) {

        Log.d("tttt", "bindWithChatView begin");
        this.faceMenu = faceMenu;
        this.moreMenu = moreMenu;
        this.keyboardNotify = keyboardNotify;
        inputActionExecutor = executor;

        // Views are found by name through Utility.getViewByName, and the casts assume the layout
        // has these ids with these widget types.
        voiceRecordLayout = Utility.getViewByName(this, "ll_voice_record");
        inputEditText = (EditText) Utility.getViewByName(this, "et_input");
        recordCancelLayout = (FrameLayout) Utility.getViewByName(this, "fl_voice_record_cancel_layout");

        recordCancelTip = (TextView) Utility.getViewByName(this, "tv_voice_record_cancel_tips");
        // The slide-to-cancel hint comes from the plugin's language table, not from a layout
        // string.
        recordCancelTip.setText(UnityChatPlugin.getLanguage("slide_cancel"));
        recordTimeText = (TextView) Utility.getViewByName(this, "tv_voice_record_time");

        faceButton = (ImageButton) Utility.getViewByName(this, "ib_face");
        speakerButton = (ImageButton) Utility.getViewByName(this, "ib_speaker");
        moreButton = (ImageButton) Utility.getViewByName(this,"ib_more_options");
        rightSendButton = (ImageButton) Utility.getViewByName(this, "ib_right_send");

        //click喇叭频道按钮
        speakerButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v)
            {
                // Turning speaker mode off only widens the limit back to the normal length.
                if(usingSpeaker){
                    usingSpeaker = false;
                    inputEditText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(NORMAL_TEXT_LIMIT)});
                    speakerButton.setImageResource(Utility.getDrawableId(getContext(), "ico_speaker"));
                }else {
                    // The speaker tip dialog appears only the first time, tracked by a boolean in
                    // the "speaker_tips" preferences; commit writes it synchronously.
                    SharedPreferences sp = v.getContext().getSharedPreferences("speaker_tips", Context.MODE_PRIVATE);
                    if (sp.getBoolean("first_time", true)) {
                        new OneButtonDialog(v.getContext()).showMessage(UnityChatPlugin.getLanguage("horn_use_tips1"), UnityChatPlugin.getLanguage("confirm"), null);
                        sp.edit().putBoolean("first_time", false).commit();
                    }

                    usingSpeaker = true;
                    String msg = inputEditText.getText().toString();
                    // LengthFilter limits only new edits, so existing text longer than the speaker
                    // limit is cut first. Example: 320 characters become the first 150.
                    if(msg.length()>SPEAKER_TEXT_LIMIT){
                        msg = msg.substring(0, SPEAKER_TEXT_LIMIT);
                        inputEditText.setText(msg);
                    }
                    inputEditText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(SPEAKER_TEXT_LIMIT)});
                    speakerButton.setImageResource(Utility.getDrawableId(getContext(), "ico_speaker_on"));
                }

            }
        });

        //单击表情
        this.faceButton.setOnClickListener(new OnClickListener() {
            // The emoji button has four cases. With the keyboard up it asks for the menu and hides
            // the keyboard, so onKeyboardChanged opens the menu. With the emoji menu open it
            // brings the keyboard back, which closes the menu. With the more menu open it swaps
            // menus. Otherwise it opens the emoji menu directly.
            @Override
            public void onClick(View v) {
                Log.d("tttt", "OnFaceButton Click ");
                // The keyboard state comes from KeyboardNotifyLayout rather than the input method
                // manager.
                if (keyboardNotify.isKeyBoardShowing()) {
                    isFaceMenuNeedShow = true;
                    isMoreOptionNeedShow = false;
                    isShowLastMessage = true;
                    hideSoftKeyboard();
                    Log.d("tttt", "OnFaceButton Click 111" );
                }
                else if (ChatInputBar.this.faceMenu.getVisibility() == View.VISIBLE) {
                    // Showing the keyboard makes onKeyboardChanged close this menu and then scroll
                    // to the last message.
                    isShowLastMessage = true;
                    showSoftKeyboard();
                    Log.d("tttt", "OnFaceButton Click 222" );
                }
                else if (ChatInputBar.this.moreMenu.getVisibility() == View.VISIBLE) {
                    // Both menus are already in place without a keyboard, so they are swapped
                    // directly with no keyboard callback.
                    ChatInputBar.this.moreMenu.setVisibility(View.GONE);
                    ChatInputBar.this.moreButton.setImageResource(Utility.getDrawableId(v.getContext(), "ico_add"));
                    ChatInputBar.this.faceMenu.setVisibility(View.VISIBLE);
                    ChatInputBar.this.faceButton.setImageResource(Utility.getDrawableId(v.getContext(), "ico_face_on"));
                    Log.d("tttt", "OnFaceButton Click 333" );
                }
                else {
                    // No keyboard change will follow here, so the scroll to the last message is
                    // requested right away instead of through the flag.
                    ChatInputBar.this.faceMenu.setVisibility(View.VISIBLE);
                    ChatInputBar.this.faceButton.setImageResource(Utility.getDrawableId(v.getContext(), "ico_face_on"));
                    inputActionExecutor.showLastChatMessage();
                    Log.d("tttt", "OnFaceButton Click 444" );
                }
            }
        });

        //单击更多选项
        this.moreButton.setOnClickListener(new OnClickListener() {
            // Mirrors the emoji button logic with the roles of the two menus swapped.
            @Override
            public void onClick(View v) {
                if (keyboardNotify.isKeyBoardShowing()) {
                    isFaceMenuNeedShow = false;
                    isMoreOptionNeedShow = true;
                    isShowLastMessage = true;
                    hideSoftKeyboard();
                }
                else if (ChatInputBar.this.moreMenu.getVisibility() == View.VISIBLE) {
                    // Reopening the keyboard closes the more menu through onKeyboardChanged.
                    isShowLastMessage = true;
                    showSoftKeyboard();
                }
                else if (ChatInputBar.this.faceMenu.getVisibility() == View.VISIBLE) {
                    ChatInputBar.this.faceMenu.setVisibility(View.GONE);
                    ChatInputBar.this.faceButton.setImageResource(Utility.getDrawableId(v.getContext(), "ico_face"));
                    ChatInputBar.this.moreMenu.setVisibility(View.VISIBLE);
                    ChatInputBar.this.moreButton.setImageResource(Utility.getDrawableId(v.getContext(), "ico_add_on"));
                }
                else {
                    // Scrolls immediately, since no keyboard callback follows this branch.
                    ChatInputBar.this.moreMenu.setVisibility(View.VISIBLE);
                    ChatInputBar.this.moreButton.setImageResource(Utility.getDrawableId(v.getContext(), "ico_add_on"));
                    inputActionExecutor.showLastChatMessage();
                }
            }
        });

        //按下输入框
        inputEditText.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the EditText still handles the touch itself; the flag makes the
                // keyboard it opens scroll the chat to the latest message.
                isShowLastMessage = true;
                return false;
            }
        });

        //点击发送文字消息
        this.inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, whatever actionId is, sends the text and is reported as
                // handled.
                sendText();
                return true;
            }
        });

        this.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Switches the right-hand button between send and microphone as the field becomes
                // empty or non-empty.
                updateVoiceButton();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //注册键盘弹出、收起回调函数
        this.keyboardNotify.setListener(this);

        Log.d("tttt", "bindWithChatView end");
        // Sets the button's mode for the field's initial content, because the text watcher fires
        // only on later changes.
        updateVoiceButton();
    }

    /**
     * Sets the mode and length filter from the host; unlike the toggle click, it does not show the
     * first-time tip and does not cut existing text.
     */
    public void setUseSpeaker(boolean using){
        usingSpeaker = using;
        if(usingSpeaker){
            inputEditText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(SPEAKER_TEXT_LIMIT)});
            speakerButton.setImageResource(Utility.getDrawableId(getContext(), "ico_speaker_on"));
        }else{
            inputEditText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(NORMAL_TEXT_LIMIT)});
            speakerButton.setImageResource(Utility.getDrawableId(getContext(), "ico_speaker"));
        }
    }

    /**
     * The speaker and more buttons take turns: exactly one of the two is visible.
     */
    public void setShowSpeakerButton(boolean show){
        if(show){
            speakerButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.GONE);
        }else{
            speakerButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    //endregion

    //region Keyboard Util
    public void hideSoftKeyboard() {
        ((InputMethodManager) this.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                inputEditText.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showSoftKeyboard() {
        // The keyboard is shown only if the field takes focus; SHOW_IMPLICIT lets the system
        // decline it.
        if (this.inputEditText.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this.inputEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    //endregion

    //region private functions
    private void beginVoiceRecord(){
        // Game music is stopped during recording and resumed by both the cancel path and the send
        // path.
        UnityChatPlugin.stopBGM();

        // animation
        Animation leftInAnim = AnimationUtils.loadAnimation(this.getContext(), Utility.getAnimId(this.getContext(), "right_in"));
        // The panel slides in from the right with the "right_in" animation, found by name, before
        // it is made visible.
        voiceRecordLayout.setAnimation(leftInAnim);
        leftInAnim.start();

        voiceRecordLayout.setVisibility(View.VISIBLE);
        // Recording starts after the panel is shown, and the time callbacks then update
        // recordTimeText inside it.
        voiceRecorder.beginVoiceRecord();
    }

    private void cancelVoiceRecord(){
        // Music resumes before the panel hides and the recorder discards the take.
        UnityChatPlugin.resumeBGM();

        hideVoiceInput();
        voiceRecorder.cancelVoiceRecord();
    }

    private void endAndSendVoiceRecord(){
        UnityChatPlugin.resumeBGM();

        // The panel is hidden before the send so the user sees the gesture end right away.
        hideVoiceInput();

        // send voice
        voiceRecorder.endAndSendVoiceRecord();
    }

    private void hideVoiceInput(){
        // animation
        Animation leftOutAnim = AnimationUtils.loadAnimation(this.getContext(), Utility.getAnimId(this.getContext(), "right_out"));
        // Plays "right_out" on the panel as it is set to GONE.
        voiceRecordLayout.setAnimation(leftOutAnim);
        leftOutAnim.start();

        voiceRecordLayout.setVisibility(View.GONE);

        // vibrate
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // A 2 ms vibration marks the end of recording whether it was sent or cancelled.
        vibrator.vibrate(2);
    }

    private void updateVoiceButton(){
        // Text present means send mode. Devices whose CPU_ABI contains "x86" always get send mode,
        // even with an empty field, so there the button never records voice.
        if(!TextUtils.isEmpty(inputEditText.getText().toString()) || Build.CPU_ABI.toLowerCase().contains("x86")){
            // Each mode clears the other listener, so one button never both records and sends.
            rightSendButton.setOnTouchListener(null);
            rightSendButton.setOnClickListener(this);
            rightSendButton.setImageResource(Utility.getDrawableId(getContext(), "btn_send_normal"));
        } else {
            rightSendButton.setOnTouchListener(this);
            rightSendButton.setOnClickListener(null);
            rightSendButton.setImageResource(Utility.getDrawableId(getContext(), "ico_mic"));
        }
    }

    /**
     * Applies only to speaker sending: any channel other than world or cross passes, and those two
     * need cityLevel at least world_channel_speaker_min_city_level.
     */
    private boolean checkCityLevel(){

        if(inputActionExecutor.getChannelType() != Chatmessage.chat_channel_type.world_channel
                && inputActionExecutor.getChannelType() != Chatmessage.chat_channel_type.cross_channel){
            return true;
        }

        if(UnityChatPlugin.cityLevel< UnityChatPlugin.world_channel_speaker_min_city_level){
            // The localized text uses a "{0:S}" placeholder that becomes "%s" for String.format.
            // Example: "Need level {0:S}" with a minimum of 5 becomes "Need level 5".
            String tips = UnityChatPlugin.getLanguage("world_talk_tips").replace("{0:S}", "%s");
            tips = String.format(tips, "" + UnityChatPlugin.world_channel_speaker_min_city_level);
            new OneButtonDialog(getContext()).showMessage(tips, UnityChatPlugin.getLanguage("confirm"), null);
            return false;
        }else {
            return true;
        }
    }

    //判断能否发送信息
    private boolean enableSendMessage(){

        // Speaker sending counts only when the toggle is on and the speaker button is visible, the
        // same test sendText repeats.
        boolean isBugle = false;
        if(usingSpeaker && speakerButton.getVisibility() == View.VISIBLE){
            isBugle = true;
        }

        if(isBugle && !checkCityLevel()){
            return false;
        }

        // World and cross channels share one minimum chat level and one send interval; the channel
        // type only picks the wording of the tip.
        if(inputActionExecutor.getChannelType() == Chatmessage.chat_channel_type.world_channel
        || inputActionExecutor.getChannelType() == Chatmessage.chat_channel_type.cross_channel){
            if(UnityChatPlugin.cityLevel < UnityChatPlugin.world_channel_chat_min_city_level){
                if(inputActionExecutor.getChannelType() == Chatmessage.chat_channel_type.world_channel){
                    String tips = UnityChatPlugin.getLanguage("world_talk_tips1").replace("{0:S}", "%s");
                    tips = String.format(tips, "" + UnityChatPlugin.world_channel_chat_min_city_level);
                    new OneButtonDialog(getContext()).showMessage(tips, UnityChatPlugin.getLanguage("confirm"), null);
                } else{
                    String tips = UnityChatPlugin.getLanguage("cross_talk_tips1").replace("{0:S}", "%s");
                    tips = String.format(tips, "" + UnityChatPlugin.world_channel_chat_min_city_level);
                    new OneButtonDialog(getContext()).showMessage(tips, UnityChatPlugin.getLanguage("confirm"), null);
                }

                return false;
            }

            // Times are whole seconds since the epoch, kept in a static field shared by every
            // instance, so the interval covers both world and cross channels together.
            long now = System.currentTimeMillis() / 1000;
            long interval = now - g_last_world_channel_send_message_time;
            if( interval < UnityChatPlugin.world_channel_chat_min_time_interval){
                // Example: a 10 s interval with the last send at t=100 and now at t=104 gives an
                // interval of 4 and a wait of 6 seconds in the tip.
                long secondsNeedToWait = UnityChatPlugin.world_channel_chat_min_time_interval - interval;

                if(inputActionExecutor.getChannelType() == Chatmessage.chat_channel_type.world_channel){
                    String tips = UnityChatPlugin.getLanguage("world_talk_limit_tips").replace("{0:S}", "%s");
                    tips = String.format(tips, "" + secondsNeedToWait);
                    new OneButtonDialog(getContext()).showMessage(tips, UnityChatPlugin.getLanguage("confirm"), null);
                } else{
                    String tips = UnityChatPlugin.getLanguage("cross_talk_limit_tips").replace("{0:S}", "%s");
                    tips = String.format(tips, "" + secondsNeedToWait);
                    new OneButtonDialog(getContext()).showMessage(tips, UnityChatPlugin.getLanguage("confirm"), null);
                }

                return false;
            }

            // The timestamp is recorded once all checks in this method pass, before the message is
            // actually sent.
            g_last_world_channel_send_message_time = now;
        }

        // Other channels reach this point with no level or time check at all.
        return true;
    }

    //发送文本消息
    private void sendText(){

        // Blank checks use TextUtils.isEmpty, so a message of only spaces is still sent.
        String msg = inputEditText.getText().toString();

        if(!TextUtils.isEmpty(msg)){
            // Returns without clearing the field so the user can retry after any rejection.
            if(!enableSendMessage()){
                return;
            }
            boolean isBugle = false;
            if(usingSpeaker && speakerButton.getVisibility() == View.VISIBLE){
                isBugle = true;
            }

            if(isBugle){
                if(!checkCityLevel()){
                    return;
                }

                // A speaker message also needs a speaker count above zero; otherwise the horn tip
                // is shown and the text is kept.
                if(UnityChatPlugin.speakerCount<=0){
                    new OneButtonDialog(getContext()).showMessage(UnityChatPlugin.getLanguage("horn_use_tips2"), UnityChatPlugin.getLanguage("confirm"), null);
                    return;
                }
            }

            // The field is cleared before the hand-off, and its text watcher then sets the
            // right-hand button back to microphone mode.
            inputEditText.setText("");
            inputActionExecutor.sendText(msg, isBugle);
        }
    }
    //endregion

}
