/*
 * Shows the main chat dialog: a pager of chat pages (cross-server, world, alliance, chat list)
 * kept in step with a row of tabs. updateTabButton works out the page layout from whether the
 * player is in a cross-server match. It fills a channel type and session id for each message slot
 * and sets the page position fields, and the pager adapter builds each page from these. When
 * notifyPageChange recomputes the layout, getItemPosition moves or replaces the existing pages.
 * Each message page registers itself with ChatMessageManager and FriendsManager while it exists,
 * and destroyItem or dismiss removes it again. Swiping pages and checking tabs drive each other,
 * and each handler mutes the other's listener while it acts.
 */
package com.lorrotor.androidplugin;

import ChatMessage.nano.Chatmessage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Listens for session list changes from construction until dismiss clears the listener.
 */
public class ChatDialogMain extends ChatDialogBase implements
        ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener,
        ChatMessageManager.ChatSessionListListener {
    /**
     * Stored as each page view's tag so getItemPosition can tell which kind of page it was given.
     * GuildChatEmpty marks the join-alliance placeholder page.
     */
    private enum PageType {
        WorldChat, GuildChat, GuildChatEmpty, ChatList, CrossServerChat
    }

    private PagerAdapter pagerAdapter;

    private RadioGroup tabRadioGroup;
    private RadioButton rbCrossKingdom;
    private RadioButtonWithUnread tbChatList;
    private ChatListAdapter chatListAdapter;
    /**
     * Channel type and session id per message slot, rebuilt by updateTabButton. A slot's index
     * equals the pager position of that message page.
     */
    private int[] channelTypes;
    private int[] sessionIds;
    /**
     * Three slots are enough because message pages always sit below the chat list position, which
     * is 2 or 3.
     */
    private ChatMessageAdapter[] adapters = new ChatMessageAdapter[3];
    private ChatMessageListView[] messageListViews = new ChatMessageListView[3];

    /**
     * Pager positions of each page. crossServerPageIndex is -1 without a match, so it never equals
     * a real position.
     */
    private int worldPageIndex;
    private int alliancePageIndex;
    private int chatListPageIndex;
    private int crossServerPageIndex;

    private ImageView img_redwarning;

    public ChatDialogMain(Context context) {
        super(context);
        ChatMessageManager.getInstance().setChatSessionListListener(this);
    }

    private void updateTabButton() {
        // New arrays are allocated on each call. If myself is null they stay zero-filled, and the
        // page positions keep their previous values (all 0 on the first call).
        channelTypes = new int[3];
        sessionIds = new int[3];

        if (UnityChatPlugin.myself != null) {
            // In a match the layout is cross 0, world 1, alliance 2, chat list 3; otherwise it is
            // world 0, alliance 1, chat list 2, and the third slot is unused.
            if (UnityChatPlugin.myself.CrossServerMatchId != 0) {
                channelTypes[0] = Chatmessage.chat_channel_type.cross_channel;
                sessionIds[0] = 0;

                channelTypes[1] = Chatmessage.chat_channel_type.world_channel;
                sessionIds[1] = UnityChatPlugin.myself.ServerId;

                channelTypes[2] = Chatmessage.chat_channel_type.guild_channel;
                sessionIds[2] = UnityChatPlugin.myself.GuildId;

                rbCrossKingdom.setVisibility(View.VISIBLE);
                chatListPageIndex = 3;
                alliancePageIndex = 2;
                worldPageIndex = 1;
                crossServerPageIndex = 0;

            } else {

                channelTypes[0] = Chatmessage.chat_channel_type.world_channel;
                sessionIds[0] = UnityChatPlugin.myself.ServerId;

                channelTypes[1] = Chatmessage.chat_channel_type.guild_channel;
                sessionIds[1] = UnityChatPlugin.myself.GuildId;

                // Filler for the unused slot. Its -1 session id makes dismiss skip it.
                channelTypes[2] = -1;
                sessionIds[2] = -1;

                rbCrossKingdom.setVisibility(View.GONE);
                chatListPageIndex = 2;
                alliancePageIndex = 1;
                worldPageIndex = 0;
                crossServerPageIndex = -1;
            }
        }
    }

    /**
     * Detaches every listener this dialog registered before the base dismissal. Slots with a
     * positive session id and the cross-server slot (session id 0) are unregistered; only the
     * former are marked read, so the -1 filler and the zero guild id of a player without a guild
     * are skipped.
     */
    public void dismiss() {
        ChatMessageManager.getInstance().setChatSessionListListener(null);
        // Walks every slot by index, so slot i matches messageListViews[i] only if that slot still
        // holds the page built for that position.
        for (int i = 0; i < channelTypes.length; i++) {
            if (sessionIds[i] > 0 || channelTypes[i] == Chatmessage.chat_channel_type.cross_channel) {
                ChatMessageManager.getInstance().setListener(channelTypes[i],
                        sessionIds[i], null);
                FriendsManager.getInstance().removeBlackListener(
                        messageListViews[i]);
            }
            if (sessionIds[i] > 0) {
                ChatMessageManager.getInstance().MarkRead(channelTypes[i],
                        sessionIds[i]);
            }
        }
        // The base dismissal runs only after every listener pointing at this dialog's views has
        // been removed.
        super.dismiss();
    }

    public int getChannelType() {
        int index = viewPager.getCurrentItem();
        // The chat list page, and any position no field matches, report personal_channel.
        if (index == worldPageIndex) {
            return Chatmessage.chat_channel_type.world_channel;
        } else if (index == crossServerPageIndex) {
            return Chatmessage.chat_channel_type.cross_channel;
        } else if (index == alliancePageIndex) {
            return Chatmessage.chat_channel_type.guild_channel;
        } else {
            return Chatmessage.chat_channel_type.personal_channel;
        }
    }

    protected int getCurrentChannelType() {
        int index = viewPager.getCurrentItem();
        // The chat list has no slot in the three-entry arrays, so it falls back to the world slot.
        // For example, in a match position 3 reads slot 1 instead of going out of bounds.
        if (index >= chatListPageIndex) {
            index = worldPageIndex;
        }

        return channelTypes[index];
    }

    protected int getCurrentSessionId() {
        int index = viewPager.getCurrentItem();
        if (index >= chatListPageIndex) {
            index = worldPageIndex;
        }

        return sessionIds[index];
    }

    protected ChatMessageAdapter getCurrentChatMessageAdapter() {
        int index = viewPager.getCurrentItem();
        if (index >= chatListPageIndex) {
            index = worldPageIndex;
        }

        return adapters[index];
    }

    protected ChatMessageListView getCurrentChatMessageListView() {
        int index = viewPager.getCurrentItem();
        if (index >= chatListPageIndex) {
            index = worldPageIndex;
        }

        return messageListViews[index];
    }

    protected void setupView(View contentView) {
        // The base setup runs first, so the fields it sets (such as chatInputBar and viewPager)
        // exist before this subclass uses them.
        super.setupView(contentView);

        img_redwarning = (ImageView) Utility.getViewByName(contentView, "img_redwarning");

        Utility.getViewByName(contentView, "ib_friends").setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        UnityChatPlugin.showFriendsListView();
                    }
                });

        Utility.getViewByName(contentView, "ib_filter").setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        // A new filter dialog is built on each tap. Its confirm callback copies
                        // each check box state into the manager.
                        final FilterOptionsDialog dialog = new FilterOptionsDialog(v.getContext());
                        dialog.showDialog(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                // There is one setGuildMessageFilter call per option, with option
                                // index i. The last argument is true only on the final option,
                                // e.g. the call for i = 2 of 3 options.
                                for (int i = 0; i < dialog.check_options.length; i++) {
                                    ChatMessageManager.getInstance()
                                            .setGuildMessageFilter(
                                                    i,
                                                    dialog.check_options[i]
                                                            .isChecked(),
                                                    i == dialog.check_options.length
                                                            - 1);
                                }
                            }
                        });
                    }
                });

        tabRadioGroup = (RadioGroup) Utility.getViewByName(contentView,
                "rg_tab");
        rbCrossKingdom = (RadioButton) Utility.getViewByName(contentView,
                "bt_tab_cross_kingdom");
        RadioButton rbKingdom = (RadioButton) Utility.getViewByName(
                contentView, "bt_tab_kingdom");
        RadioButton rbAlliance = (RadioButton) Utility.getViewByName(
                contentView, "bt_tab_alliance");
        tbChatList = (RadioButtonWithUnread) Utility.getViewByName(contentView, "bt_tab_chatlist");

        rbCrossKingdom.setText(UnityChatPlugin.getLanguage("cross_server_channel"));
        rbKingdom.setText(UnityChatPlugin.getLanguage("world"));
        rbAlliance.setText(UnityChatPlugin.getLanguage("alliance"));
        tbChatList.setText(UnityChatPlugin.getLanguage("chatlist"));

        // Must run after rbCrossKingdom is looked up, because it sets that tab's visibility.
        updateTabButton();

        // The listener is attached only after the tab labels and layout are set.
        tabRadioGroup.setOnCheckedChangeListener(this);

        ((TextView) Utility.getViewByName(contentView, "tv_title"))
                .setText(UnityChatPlugin.getLanguage("chat"));
    }

    /**
     * Indices are recomputed before the adapter is notified, so getItemPosition answers with the
     * new layout and moves each message page's view and adapter to the slot of its new position.
     * For example, entering a match moves world from 0 to 1.
     */
    public void notifyPageChange() {
        updateTabButton();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    protected void setupViewPager(ViewPager viewPager) {
        // Pages more than two positions from the current page are destroyed through destroyItem.
        // For example, with four pages, the chat list at 3 goes when page 0 is shown.
        viewPager.setOffscreenPageLimit(2);
        // Kept in a field so notifyPageChange can ask it to re-place its pages.
        viewPager.setAdapter(pagerAdapter = new PagerAdapter() {

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeView((View) object);
                // A message page gives up the listeners it registered in instantiateItem.
                if (object instanceof ChatMessageListView) {
                    ChatMessageListView listView = (ChatMessageListView) object;
                    ChatMessageManager.getInstance().setListener(listView.getType(), listView.getSessionId(), null);
                    FriendsManager.getInstance().removeBlackListener(listView);
                }
            }

            @Override
            public int getCount() {
                // Returns 4 or 3 pages, matching the chat list position of 3 or 2 that
                // updateTabButton sets for the same condition.
                if (UnityChatPlugin.myself != null
                        && UnityChatPlugin.myself.CrossServerMatchId != 0) {
                    return 4;
                } else {
                    return 3;
                }
            }

            @Override
            public int getItemPosition(Object object) {
                // Reads the PageType tag set in instantiateItem. Every page sets one, so the cast
                // holds for pages this adapter made.
                PageType pageType = (PageType) ((View) object).getTag();
                switch (pageType) {
                    case WorldChat:
                        return keepPageSlot(object, worldPageIndex);
                    case GuildChat:
                        // A guild page kept after the player leaves the guild gets POSITION_NONE,
                        // so the pager destroys it and instantiateItem builds the join page in its
                        // place.
                        if (UnityChatPlugin.myself != null
                                && UnityChatPlugin.myself.GuildId > 0) {
                            return keepPageSlot(object, alliancePageIndex);
                        } else {
                            return POSITION_NONE;
                        }
                    case GuildChatEmpty:
                        // The reverse case: the join page stays only while there is no guild, and
                        // is replaced by a message page once the player has one.
                        if (UnityChatPlugin.myself == null
                                || UnityChatPlugin.myself.GuildId <= 0) {
                            return alliancePageIndex;
                        } else {
                            return POSITION_NONE;
                        }
                    case ChatList:
                        // The chat list has no array slot, so only its position moves.
                        return chatListPageIndex;
                    case CrossServerChat:
                        // Leaving a match drops this page. The remaining pages shift one position
                        // down through their own cases.
                        if (UnityChatPlugin.myself == null
                                || UnityChatPlugin.myself.CrossServerMatchId != 0) {
                            return keepPageSlot(object, crossServerPageIndex);
                        } else {
                            return POSITION_NONE;
                        }
                    default:
                        break;
                }
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page kind is chosen from the position together with the current layout and
                // guild state.
                if (position == chatListPageIndex) {
                    View contentView = Utility.inflateView(container.getContext(), "chat_list");
                    ListView lv_chatlist = (ListView) Utility.getViewByName(contentView, "lv_chatlist");
                    View emptyView = Utility.getViewByName(contentView, "rl_chatlist_empty");
                    TextView tv_chatlist_empty = (TextView) Utility.getViewByName(contentView, "tv_chatlist_empty");
                    tv_chatlist_empty.setText(UnityChatPlugin
                            .getLanguage("chat_list_empty_tips"));

                    lv_chatlist.setEmptyView(emptyView);
                    // Kept in the field so onChatSessionListChange can forward updates. A rebuilt
                    // chat list page replaces it.
                    chatListAdapter = new ChatListAdapter();
                    lv_chatlist.setAdapter(chatListAdapter);
                    container.addView(contentView);
                    contentView.setTag(PageType.ChatList);
                    return contentView;
                } else if (position == alliancePageIndex
                        && (UnityChatPlugin.myself == null || UnityChatPlugin.myself.GuildId <= 0)) {
                    // 没有加入联盟的情况
                    View contentView = Utility.inflateView(container.getContext(), "empty_guild_page");

                    TextView tv_guild_join = (TextView) Utility.getViewByName(contentView, "tv_guild_join");
                    Button bt_guild_join = (Button) Utility.getViewByName(contentView, "bt_guild_join");

                    tv_guild_join.setText(UnityChatPlugin
                            .getLanguage("join_alliance_tips"));
                    bt_guild_join
                            .setText(UnityChatPlugin.getLanguage("join"));
                    bt_guild_join.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            UnityChatPlugin.showJoinGuid();
                        }
                    });
                    container.addView(contentView);
                    contentView.setTag(PageType.GuildChatEmpty);
                    return contentView;
                } else {
                    // Message positions are always below the chat list position, so they fit the
                    // three slots; the view and adapter are stored under the same index.
                    messageListViews[position] = (ChatMessageListView) Utility.inflateView(container.getContext(), "chat_message_list");
                    adapters[position] = new ChatMessageAdapter();
                    ChatMessageListView listView = messageListViews[position];
                    ChatMessageAdapter messageAdapter = adapters[position];
                    registerForContextMenu(listView);
                    // Channel and session come from the slot of this position, so updateTabButton
                    // must have run for the current layout.
                    int channelType = channelTypes[position];
                    int sessionId = sessionIds[position];
                    // The adapter starts with the messages the manager already holds for this
                    // channel and session.
                    messageAdapter.setData(channelType, sessionId, ChatMessageManager.getInstance().getChatMessageList(channelType, sessionId));

                    listView.init(channelType, sessionId, messageAdapter, ChatDialogMain.this);

                    // Registered per channel and session, then removed again in destroyItem or
                    // dismiss. The page view itself is the receiver.
                    ChatMessageManager.getInstance().setListener(channelType, sessionId, listView);

                    FriendsManager.getInstance().addBlackListener(listView);

                    container.addView(listView);

                    // Called after the view is added to the container.
                    listView.showLastChatMessage();

                    // Any message page that is neither world nor alliance is tagged as the
                    // cross-server page, which only occurs at position 0 in a match.
                    if (position == worldPageIndex) {
                        listView.setTag(PageType.WorldChat);
                    } else if (position == alliancePageIndex) {
                        listView.setTag(PageType.GuildChat);
                    } else {
                        listView.setTag(PageType.CrossServerChat);
                    }

                    return listView;
                }

            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is its own key object, so identity is enough.
                return view == object;
            }
        });

        // Page changes are handled by onPageSelected.
        viewPager.setOnPageChangeListener(this);
    }

    /** Puts a moved message page's view and adapter in the table slot of its new position. */
    private int keepPageSlot(Object page, int position) {
        messageListViews[position] = (ChatMessageListView) page;
        // The adapter is taken from the view itself, so both arrays stay paired for the new slot.
        adapters[position] = messageListViews[position].getMessageAdapter();
        return position;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Muted so that checking a tab here does not call onCheckedChanged, which would scroll the
        // pager again.
        tabRadioGroup.setOnCheckedChangeListener(null);
        // 翻页需要处理的事情
        if (position == crossServerPageIndex) {
            // 跨服对话
            chatInputBar.setVisibility(View.VISIBLE);
            chatInputBar.setShowSpeakerButton(true); // 跨服需要传喇叭
            // The tab is found by resource name at call time.
            tabRadioGroup.check(Utility.getId(getContext(), "bt_tab_cross_kingdom"));
        } else if (position == worldPageIndex) {
            // 世界对话
            chatInputBar.setVisibility(View.VISIBLE);
            chatInputBar.setShowSpeakerButton(true); // 世界需要传喇叭
            tabRadioGroup.check(Utility.getId(getContext(), "bt_tab_kingdom"));
        } else if (position == alliancePageIndex) {
            // 联盟对话
            if (UnityChatPlugin.myself != null
                    && UnityChatPlugin.myself.GuildId > 0) {
                // The input bar shows only for a guild member. Others see the join page and cannot
                // post.
                chatInputBar.setVisibility(View.VISIBLE);
            } else {
                chatInputBar.setVisibility(View.GONE);
            }
            chatInputBar.setShowSpeakerButton(false); // 联盟里面自适应
            tabRadioGroup.check(Utility.getId(getContext(), "bt_tab_alliance"));
        } else if (position == chatListPageIndex) {
            // 聊天列表
            chatInputBar.setVisibility(View.GONE);
            // The chat list leaves the speaker button setting as it was.
            tabRadioGroup.check(Utility.getId(getContext(), "bt_tab_chatlist"));
        }

        // Re-attached after the tab check, so later user taps on tabs work again.
        tabRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tab ids are resolved by name on each change.
        int crossServer = Utility.getId(getContext(),
                "bt_tab_cross_kingdom");
        int alliance = Utility.getId(getContext(), "bt_tab_alliance");
        int chatlist = Utility.getId(getContext(), "bt_tab_chatlist");

        // Muted so the setCurrentItem calls below do not run onPageSelected, which would check a
        // tab again.
        viewPager.setOnPageChangeListener(null);
        if (checkedId == chatlist) {
            // 聊天列表
            chatInputBar.setVisibility(View.GONE);
            viewPager.setCurrentItem(chatListPageIndex, true);
        } else if (checkedId == alliance) {
            // 联盟对话
            if (UnityChatPlugin.myself != null
                    && UnityChatPlugin.myself.GuildId > 0) {
                chatInputBar.setVisibility(View.VISIBLE);
            } else {
                chatInputBar.setVisibility(View.GONE);
            }
            chatInputBar.setShowSpeakerButton(false); // 联盟里面自适应
            viewPager.setCurrentItem(alliancePageIndex, true);
        } else if (checkedId == crossServer) {
            // 跨服对话
            chatInputBar.setVisibility(View.VISIBLE);
            chatInputBar.setShowSpeakerButton(true); // 世界和跨服需要传喇叭
            viewPager.setCurrentItem(crossServerPageIndex, true);
        } else {
            // 世界对话
            chatInputBar.setVisibility(View.VISIBLE);
            chatInputBar.setShowSpeakerButton(true); // 世界和跨服需要传喇叭
            // Any other id, the kingdom tab included, goes to the world page.
            viewPager.setCurrentItem(worldPageIndex, true);
        }
        // Re-attached after the pager has been moved.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onChatSessionListChange() {
        // The adapter exists only once the chat list page has been built.
        if (chatListAdapter != null) {
            chatListAdapter.onChatSessionListChange();
        }
        // The unread badge on the chat list tab is refreshed whether or not its page exists.
        tbChatList.setShowUnread(ChatMessageManager.getInstance().hasPersonUnreadMessage());
    }

    public void setChannelType(int channelType, int sessionId, boolean withSpeaker) {
        // UnityChatPlugin.myself must be set here, as it is read without a null check. A guild
        // request from a player without a guild is turned into a world request.
        if (UnityChatPlugin.myself.GuildId <= 0 && channelType == Chatmessage.chat_channel_type.guild_channel) {
            channelType = Chatmessage.chat_channel_type.world_channel;
            sessionId = UnityChatPlugin.myself.ServerId;
        }

        // Any channel type not handled below, such as personal chat, opens the chat list page.
        int page = chatListPageIndex;
        if (channelType == Chatmessage.chat_channel_type.guild_channel) {
            page = alliancePageIndex;
        } else if (channelType == Chatmessage.chat_channel_type.world_channel) {
            page = worldPageIndex;
        } else if (channelType == Chatmessage.chat_channel_type.cross_channel) {
            // Without a match there is no cross-server page, so the world page and its kingdom tab
            // are shown.
            page = crossServerPageIndex >= 0 ? crossServerPageIndex : worldPageIndex;
        }

        // Jumps without animation. The page listener stays attached, so onPageSelected also sets
        // the input bar and tab for the new page.
        viewPager.setCurrentItem(page, false);
        // Sets the speaker use on the input bar from the caller's flag, after the page switch.
        chatInputBar.setUseSpeaker(withSpeaker);
        // The tab is chosen from the resolved page, so a cross request without a match checks the
        // kingdom tab.
        if (page == alliancePageIndex) {
            tabRadioGroup.check(Utility.getId(getContext(), "bt_tab_alliance"));
        } else if (page == chatListPageIndex) {
            tabRadioGroup.check(Utility.getId(getContext(), "bt_tab_chatlist"));
        } else if (page == crossServerPageIndex) {
            tabRadioGroup.check(Utility.getId(getContext(), "bt_tab_cross_kingdom"));
        } else {
            tabRadioGroup.check(Utility.getId(getContext(), "bt_tab_kingdom"));
        }
    }

    public void showAttack() {
        if (img_redwarning != null) {
            img_redwarning.setVisibility(View.VISIBLE);
            // Any earlier blink is cleared first, so repeated calls do not stack animations.
            img_redwarning.clearAnimation();
            // Fades from opaque to transparent in 500 ms and then back, repeating forever, so one
            // full blink takes 1000 ms.
            AlphaAnimation blink = new AlphaAnimation(1.0f, 0.0f);
            blink.setDuration(500);
            blink.setInterpolator(new AccelerateDecelerateInterpolator());
            blink.setRepeatCount(Animation.INFINITE);
            blink.setRepeatMode(Animation.REVERSE);
            img_redwarning.setAnimation(blink);
        }
    }

    public void hideAttack() {
        if (img_redwarning != null) {
            // INVISIBLE keeps the warning's layout space, and clearing the animation stops the
            // infinite blink.
            img_redwarning.setVisibility(View.INVISIBLE);
            img_redwarning.clearAnimation();
        }
    }
}
