/*
 * Runs a full-screen chat dialog in the Unity player's Android plugin, built from the "chat_view"
 * layout, and turns input bar and menu actions into chat or share calls. The constructor sets up
 * the window and then calls setupView, which wires the emoji menu, more-options menu and input bar
 * together and hands the ViewPager to the subclass. The subclass supplies the current channel
 * type, session id, list view and adapter, and every send or share action reads them at the moment
 * it fires. Long-pressing a message row builds a context menu whose items depend on the message
 * type and who sent it.
 */
package com.lorrotor.androidplugin;

import ChatMessage.nano.Chatmessage;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.unity3d.player.UnityPlayer;

public abstract class ChatDialogBase extends Dialog implements ChatInputBar.ChatInputActionListener, ChatMessageListView.ChatMessageListAction
{
    /**
     * Request code passed to requestPermissions when storage access is missing.
     */
    private static final int RESULT_CODE_STARTSTORAGE = 10000;

    /**
     * The four view fields below are filled by setupView during construction and are used later by
     * back handling, dismiss and hide.
     */
    protected EmojiInputMenu faceMenu;
    protected MoreOptionMenu moreMenu;
    protected ViewPager viewPager;
    protected ChatInputBar chatInputBar;

    /**
     * Runs setupView as its last step, so an overriding setupView in a subclass runs before that
     * subclass's own field initializers and constructor body.
     */
    public ChatDialogBase(Context context)
    {
        super(context);
        //获取Window对象
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature has to come before setContentView, because Android rejects feature
        // requests once content has been added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        // Views are looked up by resource name through Utility, not through generated ids.
        View chatView = Utility.inflateView(context, "chat_view");

        setContentView(chatView);

        // MATCH_PARENT for both dimensions makes the dialog full screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(0);

        // Must follow setContentView, since setupView finds its child views inside the inflated
        // chat view.
        setupView(chatView);
    }

    protected void setupView(View chatView)
    {
        faceMenu = (EmojiInputMenu) Utility.getViewByName(chatView, "cv_emoji_menu");
        moreMenu = (MoreOptionMenu) Utility.getViewByName(chatView, "cv_more_menu");
        KeyboardNotifyLayout keyboardNotifyLayout = (KeyboardNotifyLayout) Utility.getViewByName(chatView, "keyboard_notify");
        chatInputBar = (ChatInputBar) Utility.getViewByName(chatView, "cv_input");
        // The input bar takes the keyboard-notify layout and both menus so it can switch between
        // keyboard and menus; this dialog receives its actions.
        chatInputBar.bindWithChatView(keyboardNotifyLayout, faceMenu, moreMenu, this);

        // Picked emoji go straight to the input bar, while more-menu choices come back to this
        // dialog's startChoose methods.
        faceMenu.setEmojiInputActionListener(chatInputBar);
        moreMenu.setInputAction(this);

        ImageButton ibBack = (ImageButton) Utility.getViewByName(chatView, "ib_back");
        ibBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

        viewPager = (ViewPager) Utility.getViewByName(chatView, "lv_content");
        // Called exactly once, here, so the subclass decides how pages and message lists are
        // built.
        setupViewPager(viewPager);
    }

    /**
     * Fills the pager; the subclass creates the message list view and adapter that the two getters
     * further down return.
     */
    protected abstract void setupViewPager(ViewPager viewPager);

    /**
     * Channel type and session id returned by the next two methods are read by every send and
     * share action to address the message.
     */
    protected abstract int getCurrentChannelType();

    protected abstract int getCurrentSessionId();

    protected abstract ChatMessageAdapter getCurrentChatMessageAdapter();

    protected abstract ChatMessageListView getCurrentChatMessageListView();

    @Override
    public int getChannelType()
    {
        return getCurrentChannelType();
    }

    /**
     * Any exception is ignored, including the one thrown when the list view getter still returns
     * null because no page has been created yet.
     */
    @Override
    public void showLastChatMessage()
    {
        try
        {
            getCurrentChatMessageListView().showLastChatMessage();
        }
        catch (Exception ex)
        {
            //不处理
        }
    }

    /**
     * The soft keyboard is hidden before the window is taken down; hide does the same.
     */
    @Override
    public void dismiss()
    {
        chatInputBar.hideSoftKeyboard();
        super.dismiss();
    }

    @Override
    public void hide()
    {
        chatInputBar.hideSoftKeyboard();
        super.hide();
    }

    @Override
    public void hideMenuAndKeyboard()
    {
        chatInputBar.hideMenuAndKeyboard();
    }

    //region 聊天菜单事件
    @Override
    public void sendText(String content, boolean isSpeaker)
    {
        int channelType = getCurrentChannelType();
        int id = getCurrentSessionId();
        ChatMessageManager.getInstance().sendTextChatMessage(channelType, id, content, isSpeaker);
    }

    @Override
    public void sendVoice(String wbplusPath, String wavPath, float duration)
    {
        int channelType = getCurrentChannelType();
        int id = getCurrentSessionId();
        ChatMessageManager.getInstance().sendVoiceChatMessage(channelType, id, wbplusPath, wavPath, duration);
    }

    @Override
    public void beginVoiceRecord()
    {
        // Stops any voice playback in the current list so it does not keep playing while recording
        // begins.
        getCurrentChatMessageAdapter().stopPlayVoice();
    }

    @Override
    public void startChoosePhoto()
    {
        // The picker opens only if WRITE_EXTERNAL_STORAGE is already granted; otherwise the
        // permission is requested and nothing else happens in this call.
        int ret = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (ret == PackageManager.PERMISSION_GRANTED)
        {
            int channelType = getCurrentChannelType();
            int id = getCurrentSessionId();
            new PickImageDialog(getContext(), channelType, id).show();
            hideMenuAndKeyboard();
        }
        else
        {
            String[] permission = new String[]
                    {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    };
            // The permission request goes through the Unity activity, not this dialog's context,
            // because requestPermissions needs an Activity.
            Activity currentActivity = UnityPlayer.currentActivity;
            ActivityCompat.requestPermissions(currentActivity, permission, RESULT_CODE_STARTSTORAGE);
        }
    }

    @Override
    public void startChooseMail()
    {
        // Each share action passes the current channel and session to the Unity plugin and then
        // closes menus and keyboard; the equip and coord versions follow the same steps.
        int channelType = getCurrentChannelType();
        int id = getCurrentSessionId();
        UnityChatPlugin.showShareMailView(channelType, id);
        hideMenuAndKeyboard();
    }

    @Override
    public void startChooseEquip()
    {
        int channelType = getCurrentChannelType();
        int id = getCurrentSessionId();
        UnityChatPlugin.showShareEquipView(channelType, id);
        hideMenuAndKeyboard();
    }

    @Override
    public void startChooseCoord()
    {
        int channelType = getCurrentChannelType();
        int id = getCurrentSessionId();
        UnityChatPlugin.showShareCoordView(channelType, id);
        hideMenuAndKeyboard();
    }
    //endregion

    //region back键处理
    @Override
    public void onBackPressed()
    {
        // Back first closes an open emoji or more-options menu; only when neither is visible does
        // it fall through to the default, which closes the dialog.
        if (faceMenu.getVisibility() == View.VISIBLE)
        {
            hideMenuAndKeyboard();
            return;
        }
        if (moreMenu.getVisibility() == View.VISIBLE)
        {
            hideMenuAndKeyboard();
            return;
        }

        super.onBackPressed();
    }
    //endregion

    // region 长摁菜单
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Assumes the context menu was registered on a ListView row, so v is the list and menuInfo
        // carries the position of the pressed row.
        final ListView listView = (ListView)v;
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        final ChatMessage message = (ChatMessage) listView.getItemAtPosition(info.position);

        // A null item leaves the menu empty.
        if (message == null)
        {
            return;
        }

        // system texts and guild pushes get no context menu
        if (message.getMessageType() == Chatmessage.message_type.message_type_sys_text || message.getMessageType() == Chatmessage.message_type.message_type_guild_push)
        {
            menu.close();
            return;
        }

        // Copy is offered only for text messages.
        if (message.getMessageType() == Chatmessage.message_type.message_type_text)
        {
            // Item ids: 0 is copy, 1 is report for others' messages or delete for one's own, and 2
            // is block or unblock.
            menu.add(0, 0, 0, UnityChatPlugin.getLanguage("chat_copy")).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
            {
                @Override
                public boolean onMenuItemClick(MenuItem item)
                {
                    UnityChatPlugin.copyToClipboard(message.getText().toString());

                    return true;
                }
            });
        }
        // For someone else's message, report is always offered, and the block item switches to
        // unblock when the sender is already on the blacklist.
        if (!message.isMyMessage())
        {
            menu.add(0, 1, 1, UnityChatPlugin.getLanguage("chat_report")).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
            {
                @Override
                public boolean onMenuItemClick(MenuItem item)
                {
                    ReportDialog reportDialog = new ReportDialog(getContext(), message.getMessageId());
                    reportDialog.show();
                    return true;
                }
            });

            FriendsManager manager = FriendsManager.getInstance();
            if (manager.isInBlackList(message.message.Sender.UserId))
            {
                menu.add(0, 2, 2, UnityChatPlugin.getLanguage("chat_unblock")).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
                {
                    @Override
                    public boolean onMenuItemClick(MenuItem item)
                    {
                        UnityChatPlugin.deleteFromBlackList(message.message.Sender);
                        return true;
                    }
                });
            }
            else
            {
                menu.add(0, 2, 2, UnityChatPlugin.getLanguage("chat_block")).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
                {
                    @Override
                    public boolean onMenuItemClick(MenuItem item)
                    {
                        UnityChatPlugin.addToBlackList(message.message.Sender);
                        return true;
                    }
                });
            }
        }
        else
        {
            // Deleting one's own message first marks it deleted in the local manager by client id,
            // then tells the Unity side with both client and server message ids.
            menu.add(0, 1, 1, UnityChatPlugin.getLanguage("delete")).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
            {
                @Override
                public boolean onMenuItemClick(MenuItem item)
                {
                    ChatMessageManager.getInstance().markMessageDelete(message.channelType, message.sessionId, message.getClientId());
                    UnityChatPlugin.deleteMessage(message.channelType, message.sessionId, message.getClientId(), message.getMessageId());
                    return true;
                }
            });
        }
    }
    // endregion
}
