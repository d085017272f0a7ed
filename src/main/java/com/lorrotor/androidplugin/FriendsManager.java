/*
 * Process-wide store of friend and blocked-user summaries, reached through a lazily created
 * singleton. The blacklist is replaced wholesale and then every registered listener is told.
 * Friends are merged in without ever being cleared. Both lists are deduplicated by UserId and
 * searched linearly, and shouldBlockChatMessage compares a blacklist entry's BlockTime with a
 * message time.
 */
package com.lorrotor.androidplugin;

import Msg.nano.Common;

import java.util.ArrayList;

public class FriendsManager {
    public interface BlackListChangeListener {
        void OnBlackListChanged();
    }
    private static FriendsManager instance = null;
    private ArrayList<BlackListChangeListener> blackListenerList = new ArrayList<>();
    private ArrayList<Common.user_summary> friendsList = new ArrayList<Common.user_summary>();
    private ArrayList<Common.user_summary> blackList = new ArrayList<Common.user_summary>();
    private FriendsManager() {}

    public static FriendsManager getInstance() {
        if (instance == null) {
            instance = new FriendsManager();
        }
        return instance;
    }
    private void notifyBlackListener(){
        for(int i = 0; i < blackListenerList.size(); i ++){
            blackListenerList.get(i).OnBlackListChanged();
        }
    }
    public void SetBlackListData(ArrayList<Common.user_summary> data){
        blackList.clear();
        // Duplicates within data are dropped by UserId, keeping the first entry, because the check
        // looks at the list being rebuilt.
        for(int i =0; i < data.size(); i ++){
            Common.user_summary info = data.get(i);
            if(!isInBlackList(info.UserId))
                blackList.add(info);
        }
        // Listeners run in registration order after the list is fully rebuilt, and also when data
        // is empty and the list was simply cleared.
        notifyBlackListener();
    }
    public void SetFriendsData(ArrayList<Common.user_summary> data){
        // Unlike the blacklist, friends are never cleared, so this only adds users whose UserId
        // isn't already present.
        for(int i =0; i < data.size(); i ++){
            Common.user_summary info = data.get(i);
            addFriendUserData(info);
        }
    }
    public void addBlackListener(BlackListChangeListener listener){
        // The same listener can be added twice and is then notified twice; removeBlackListener
        // drops only its first occurrence.
        blackListenerList.add(listener);
    }

    public void addFriendUserData(Common.user_summary user ){
        if(getFriend(user.UserId) != null)
            return;
        friendsList.add(user);

    }
    public Common.user_summary getFriend(int id)
    {
        for(int i = 0; i < friendsList.size(); i ++){
            Common.user_summary friend = friendsList.get(i);
            if(friend.UserId == id){
                return friend;
            }
        }
        return null;
    }
    public boolean isInBlackList(int id){
        for(int i = 0; i < blackList.size(); i ++){
            if(blackList.get(i).UserId == id)
                return true;
        }
        return false;
    }

    public void removeBlackListener(BlackListChangeListener listener)
    {
        blackListenerList.remove(listener);
    }

    public boolean shouldBlockChatMessage(int id, long messageTime){
        for(int i =0; i < blackList.size(); i ++){
            Common.user_summary info = blackList.get(i);
            if(info.UserId == id){
                boolean isBlock = false;
                // Only messages at or after the block time are hidden. With BlockTime 100, a
                // message at 99 passes and one at 100 is blocked; users not on the list are never
                // blocked.
                if(info.BlockTime <= messageTime){
                    isBlock = true;
                }
                return isBlock;
            }
        }
        return false;
    }


}
