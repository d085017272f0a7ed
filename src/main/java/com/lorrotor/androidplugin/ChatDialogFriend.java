/*
 * Shows one personal chat in a single-page version of the base dialog: the tab group and friends
 * button are hidden, and the title comes from the friend's summary. The lone pager page builds the
 * message list and its adapter, registers it for long-press menus, and subscribes it to message
 * and blacklist updates. dismiss undoes those subscriptions and marks the session read before the
 * base class closes the dialog.
 */
package com.lorrotor.androidplugin;

import ChatMessage.nano.Chatmessage;

import Msg.nano.Common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class ChatDialogFriend extends ChatDialogBase
{
    /**
     * The default is replaced by the constructor argument as soon as the constructor body runs.
     */
    private int channelType = Chatmessage.chat_channel_type.personal_channel;
    private int sessionId;
    private ChatMessageListView messageListView;
    private ChatMessageAdapter adapter;
    private TextView titleView;

    @Override
    protected void setupView(View chatView)
    {
        // Runs inside the base constructor, so titleView is already set when this class's
        // constructor body uses it; it has no initializer that would reset it.
        super.setupView(chatView);
        View radioGroup = Utility.getViewByName(chatView, "rg_tab");
        radioGroup.setVisibility(View.GONE);
        Utility.getViewByName(chatView, "ib_friends").setVisibility(View.GONE);
        chatInputBar.setShowSpeakerButton(false);
        titleView = (TextView) Utility.getViewByName(chatView, "tv_title");
    }

    public ChatDialogFriend(Context context, int channelType, int sessionId)
    {
        super(context);

        this.channelType = channelType;
        this.sessionId = sessionId;

        // Without a friend summary the title stays empty; a friend in a guild is shown as
        // "[GuildBaseName]Name", for example "[Alpha]Bob".
        if (Chatmessage.chat_channel_type.personal_channel == channelType)
        {
            Common.user_summary summary = FriendsManager.getInstance().getFriend(sessionId);
            if (summary == null)
            {
                return;
            }

            if (summary.GuildId > 0)
            {
                titleView.setText("[" + summary.GuildBaseName + "]" + summary.Name);
            }
            else
            {
                titleView.setText(summary.Name);
            }
        }
    }

    @Override
    protected void setupViewPager(ViewPager viewPager)
    {
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new PagerAdapter()
        {
            @Override
            public int getCount()
            {
                // There is always exactly one page.
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object o)
            {
                return view == o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object)
            {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object)
            {
                // POSITION_NONE makes the pager drop and rebuild the page whenever the adapter
                // reports a change.
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position)
            {
                Context context = container.getContext();
                messageListView = (ChatMessageListView) Utility.inflateView(context, "chat_message_list");
                adapter = new ChatMessageAdapter();
                // Long presses on the list then reach the base class's onCreateContextMenu.
                registerForContextMenu(messageListView);

                ArrayList<ChatMessage> messageList = ChatMessageManager.getInstance().getChatMessageList(channelType, sessionId);
                adapter.setData(channelType, sessionId, messageList);
                messageListView.init(channelType, sessionId, adapter, ChatDialogFriend.this);

                // Subscribes the list to new messages for this session and to blacklist changes;
                // dismiss removes both.
                ChatMessageManager.getInstance().setListener(channelType, sessionId, messageListView);
                FriendsManager.getInstance().addBlackListener(messageListView);

                container.addView(messageListView);
                messageListView.showLastChatMessage();

                return messageListView;
            }
        });
    }

    @Override
    public void dismiss()
    {
        ChatMessageManager.getInstance().setListener(channelType,sessionId,null);
        FriendsManager.getInstance().removeBlackListener(messageListView);

        // The session is marked read on close, after its listener has been cleared.
        ChatMessageManager.getInstance().MarkRead(channelType, sessionId);

        super.dismiss();
    }

    @Override
    protected ChatMessageAdapter getCurrentChatMessageAdapter()
    {
        // Stays null until the pager has created its page, so callers must not rely on it being
        // set.
        return adapter;
    }

    @Override
    protected ChatMessageListView getCurrentChatMessageListView()
    {
        return messageListView;
    }

    @Override
    protected int getCurrentChannelType()
    {
        return channelType;
    }

    @Override
    protected int getCurrentSessionId()
    {
        return sessionId;
    }

}
