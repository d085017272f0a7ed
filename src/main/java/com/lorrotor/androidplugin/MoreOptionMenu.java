/*
 * Grid of share actions for the chat input: report, bookmark and equipment, plus photo unless
 * UnityChatPlugin.isIcp is set. Each entry resolves its icon and localized label once when it is
 * built. Tapping a cell calls the matching start method on the ChatInputActionListener given
 * through setInputAction. The adapter renders cells from itemList with a view holder.
 */
package com.lorrotor.androidplugin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

public class MoreOptionMenu extends GridView {
    private ChatInputBar.ChatInputActionListener inputAction;

    private class Holder{
        ImageView iconView;
        TextView textView;
    }
    private class ItemInfo{
        public int icon;
        public String text;
        public OnClickListener clickListener;
        /**
         * The drawable id and label are resolved once here, when the menu is constructed, not on
         * each bind.
         */
        public ItemInfo(String iconSrc, String textSrc, OnClickListener listener){
            icon = Utility.getDrawableId(getContext(), iconSrc);
            text = UnityChatPlugin.getLanguage(textSrc);
            clickListener = listener;
        }
    }
    /**
     * These listeners dereference inputAction, so setInputAction has to be called before any cell
     * can be tapped.
     */
    public OnClickListener shareCoordClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            inputAction.startChooseCoord();
        }
    };
    public OnClickListener shareMailClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            inputAction.startChooseMail();
        }
    };
    public OnClickListener sharePhotoClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            inputAction.startChoosePhoto();
        }
    };
    public OnClickListener shareEquipClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            inputAction.startChooseEquip();
        }
    };
    private ItemInfo[] itemList;
    public MoreOptionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(UnityChatPlugin.isIcp){
            // Field initializers run before this constructor body, so the share listeners and the
            // adapter already exist when the entries are built and setAdapter is called.
            itemList = new ItemInfo[]{
                    new ItemInfo("ico_report", "chat_share_report", shareMailClick),
                    new ItemInfo("ico_bookmark", "strategy_tips5", shareCoordClick),
                    new ItemInfo("ico_equip", "item_type_equip", shareEquipClick)
            };
        }else{
            itemList = new ItemInfo[]{
                    new ItemInfo("ico_report", "chat_share_report", shareMailClick),
                    new ItemInfo("ico_bookmark", "strategy_tips5", shareCoordClick),
                    new ItemInfo("ico_equip", "item_type_equip", shareEquipClick),
                    new ItemInfo("ico_image", "chat_share_photo", sharePhotoClick)
            };
        }
        // The adapter reads itemList only when asked for counts and views, so itemList must be
        // assigned before this call, as above.
        setAdapter(adapter);
    }
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return itemList.length;
        }

        @Override
        public Object getItem(int position) {
            return itemList[position];
        }

        @Override
        public long getItemId(int position) {
            // All entries share item id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // New cells are inflated and their child views cached in a Holder tag; recycled cells
            // reuse that tag instead of looking the views up again.
            if(convertView == null){
                convertView = Utility.inflateView(parent.getContext(), "more_option_item");
                holder = new Holder();
                holder.iconView = (ImageView)Utility.getViewByName(convertView, "iv_more_option_item");
                holder.textView = (TextView)Utility.getViewByName(convertView, "tv_more_option_item");
                convertView.setTag(holder);
            }else{
                holder = (Holder) convertView.getTag();
            }
            ItemInfo info = itemList[position];
            holder.iconView.setImageResource(info.icon);
            holder.textView.setText(info.text);
            // The listener is set on every bind because a recycled cell may previously have shown
            // a different entry.
            convertView.setOnClickListener(info.clickListener);
            return convertView;
        }
    };
    synchronized public void setInputAction(ChatInputBar.ChatInputActionListener listener){
        inputAction = listener;
    }
}
