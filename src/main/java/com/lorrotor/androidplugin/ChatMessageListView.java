/*
 * A ListView that shows the messages of one chat session, picked by type and session id, with a
 * load-more spinner in a header at the top. init must run first, since it stores the session,
 * adapter and touch action and sets up the header, adapter and scroll listener. Scrolling to the
 * top asks ChatMessageManager for older history. ChatMessageManager then reports changes through
 * onChatSessionChange, which reloads the adapter and either jumps to the last message or keeps the
 * same message at the same pixel offset.
 */
package com.lorrotor.androidplugin;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class ChatMessageListView extends ListView implements
		ChatMessageManager.ChatSessionListener,FriendsManager.BlackListChangeListener {

    /**
     * type and sessionId together pick the session; change callbacks for any other pair are
     * ignored.
     */
    private int type;
	private int sessionId;
	private ChatMessageListAction action;
	private ChatMessageAdapter adapter;
	private View headerView;//加载更多控件
	/**
	 * The spinner inside the header, found by the id "chat_header_content".
	 */
	private View headerViewPb;
	
	public ChatMessageListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ChatMessageListView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	public ChatMessageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The spinner shows only while a load is in flight; both other branches hide it, so the
	 * canLoadMore result does not change what is shown.
	 */
	private void updateHeadView() {
		boolean bLoading = ChatMessageManager.getInstance().isChatSessionLoadingMore(type, sessionId);
		boolean canLoadMore = ChatMessageManager.getInstance().canChatSessionLoadMore(type, sessionId);
		if (bLoading) {
			headerViewPb.setVisibility(View.VISIBLE);
		} else if (canLoadMore) {
			headerViewPb.setVisibility(View.GONE);
		} else {
			headerViewPb.setVisibility(View.GONE);
		}
	}

	/**
	 * Reloads the whole list from the manager but, unlike onChatSessionChange, does not restore
	 * the scroll position.
	 */
	@Override
	public void OnBlackListChanged() {
		adapter.setData(type, sessionId, ChatMessageManager
				.getInstance().getChatMessageList(type, sessionId));
		adapter.notifyDataSetChanged();
	}

	public interface ChatMessageListAction {
		void hideMenuAndKeyboard();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Every touch-down hides the menu and keyboard before the list handles it; action is
			// null until init runs.
			action.hideMenuAndKeyboard();
			break;

		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			break;
		}

		// The event is still passed on, so scrolling and item clicks keep working.
		return super.dispatchTouchEvent(event);
	}

	public int getType() {
		return type;
	}

	public int getSessionId() {
		return sessionId;
	}

	public ChatMessageAdapter getMessageAdapter() {
		return adapter;
	}

	public void init(int type, int sessionId, ChatMessageAdapter adapter,
			ChatMessageListAction action) {
		this.type = type;
		this.sessionId = sessionId;
		this.action = action;
		this.adapter = adapter;

		// 消息列表ListView设定
		setScrollingCacheEnabled(false);
		setTranscriptMode(TRANSCRIPT_MODE_NORMAL);
		setHeaderDividersEnabled(false);
		setFooterDividersEnabled(false);
		setDivider(new ColorDrawable(0x00000000));
		setDividerHeight(0);
		setSelector(new ColorDrawable(0x00000000));
		setCacheColorHint(0x00000000);
		setBackgroundColor(0x00000000);
		
		headerView = Utility.inflateView(getContext(), "load_more_progress");
		headerViewPb = headerView.findViewById(Utility.getId(getContext(), "chat_header_content"));
		// The header is added before setAdapter, which older Android versions require.
		addHeaderView(headerView);
		setAdapter(adapter);
		updateHeadView();
		setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Positions count the header, so with one header, a first visible position of 0 or
				// 1 goes on and 2 returns; history is only requested with the header or first
				// message at the top.
				if (getFirstVisiblePosition() - getHeaderViewsCount() > 0)
					return;

				boolean canLoadMore = ChatMessageManager.getInstance()
						.canChatSessionLoadMore(type, sessionId);
				// Checking the loading flag stops a second history request while one is already
				// running.
				if (!ChatMessageManager.getInstance().isChatSessionLoadingMore(
						type, sessionId)
						&& canLoadMore) {
					ChatMessageManager.getInstance().getChatHistory(type,
							sessionId);
					updateHeadView();
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	@Override
	public void onChatSessionChange(int type, int id, boolean toScroll,
			boolean allDataChange) {
		Log.e("onChatSessionChange", "jdoe type:" + type + " sessionId:" + id);
		if ((type != this.type) || (id != this.sessionId)) {
			Log.e("onChatSessionChange", "jdoe diff type:" + type + " sessionId:" + id + "diff type:" + this.type + " sessionId:" + this.sessionId);
			return;
		}

		// The first visible item and the top of the child at index headerCount are recorded before
		// the data is replaced, so the view can be put back afterwards.
		updateHeadView();
		int index = getFirstVisiblePosition();
		Object firstchat = adapter.getItem(index);
		int headerCount = getHeaderViewsCount();
		int firstTop = 0;
		View v = getChildAt(headerCount);
		if (v != null) {
			firstTop = v.getTop();
		}
		adapter.setData(type, id, ChatMessageManager.getInstance()
				.getChatMessageList(type, id));
		if( allDataChange ) {
			adapter.notifyDataSetInvalidated();
		} else {
			adapter.notifyDataSetChanged();
		}
		if (toScroll) {
			showLastChatMessage();
		} else {
			if (null != firstchat) {
				// For example, if the item was at index 0 and 20 older messages were added before
				// it, it is now 20; with one header the selection becomes 21 at the old pixel
				// offset. If the item is not found (-1), the position is left alone.
				index = adapter.indexOf(firstchat);
				if( -1 != index ) {
					index = index + headerCount;
					setSelectionFromTop(index, firstTop);
				}
			}
		}
	}

	public void showLastChatMessage() {
		// Posting runs setSelection after the list has laid out the new data; getCount includes
		// the header, so the last position is the last message.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				setSelection(getCount() - 1);
			}
		});
	}
}
