/*
 * Builds an emoji keyboard: a vertical layout with a swipeable pager of emoji grids above a page
 * indicator. The pager adapter creates one EmojiGridLayout per page, and each lays out ROW by
 * COLUMN cells, with a backspace image in the bottom-right cell and consecutive emojiList entries
 * in the rest. Every cell uses this menu as its click listener, and onClick passes a tapped
 * emoji's text, or a backspace tap, to the listener set through setEmojiInputActionListener.
 */
package com.lorrotor.androidplugin;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class EmojiInputMenu extends LinearLayout implements View.OnClickListener
{
	/**
	 * List order sets placement: entry k goes on page k / 20 at slot k % 20, filled row by row.
	 */
	private static final String[] emojiList = new String[]{
		"\uD83D\uDE04",
		"\uD83D\uDE0A",
		"\uD83D\uDE23",
		"\uD83D\uDE32",
		"\uD83D\uDE1C",
		"\uD83D\uDE22",
		"\uD83D\uDE18",
		"\uD83D\uDE33",
		"\uD83D\uDE20",
		"\uD83D\uDE2D",
		"\uD83D\uDE2B",
		
		"\uD83D\uDE37",
		"\uD83D\uDC44",

		"\uD83D\uDE26",
		
		"\u263A", 
		
		"\uD83D\uDE2E",
		"\uD83D\uDE13",
		"\uD83D\uDE0C",
		"\uD83D\uDE34",
		"\uD83D\uDE2A",
		"\uD83D\uDE2C",
	    "\uD83D\uDE36",
	    "\uD83D\uDE16",
		"\uD83D\uDE17",
		"\uD83D\uDE0D",
		"\uD83D\uDE02",
		"\uD83D\uDE0B",
		"\uD83D\uDE01",
		"\uD83D\uDE0F",
		"\uD83D\uDE15",
		"\uD83D\uDE29",
		"\uD83D\uDE07",
		"\uD83D\uDE0E",
		"\uD83D\uDE1F",
		"\uD83D\uDE11",
		"\uD83D\uDE21",
		"\uD83D\uDE19",
		"\uD83D\uDE25",
		"\uD83D\uDE14",
		"\uD83D\uDE12",
		"\uD83D\uDE28",
		"\uD83D\uDE30",
		"\uD83D\uDE31",
		"\uD83D\uDE08",
		"\uD83D\uDC80",
		"\uD83D\uDE4B",
	
		"\uD83D\uDE45",
		"\uD83D\uDE38",
		"\uD83D\uDE3F",
		"\uD83D\uDE3D",
		"\uD83D\uDE3E",
		"\uD83D\uDE4A",
		"\uD83C\uDF82",
		"\uD83C\uDF81",
		"\uD83C\uDF7B",
		"\u26BD",
		"\u270C",
		"\uD83D\uDC4D",
		"\uD83D\uDC4E",
		"\uD83D\uDE4C",
		};
	
	/**
	 * Grid size of one page; changing either value changes how many emoji fit on a page, which is
	 * ROW*COLUMN - 1.
	 */
	private final static int ROW = 3;
	private final static int COLUMN = 7;

	/**
	 * May be null, in which case taps are ignored.
	 */
	private EmojiInputAction emojiInputActionListener;

	public EmojiInputMenu(Context context,AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		// A zero height with weight 1 gives the pager all spare height and leaves the indicator
		// its natural height.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		lp.weight = 1;
		ViewPager viewpager = new ViewPageForFace(context);
		// menuPagerAdapter is set by a field initializer, so it is already assigned when this
		// constructor body runs.
		viewpager.setAdapter(menuPagerAdapter);
		addView(viewpager, lp);

		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		CirclePageIndicator indicator = new CirclePageIndicator(context);
		// 5 dp converted to pixels for the current screen density.
		int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
		indicator.setPadding(padding,padding,padding,padding);
		indicator.setViewPager(viewpager);
		indicator.setCurrentItem(0);	
		addView(indicator, lp2);
	}

	public static class ViewPageForFace extends ViewPager{

		public ViewPageForFace(Context context) {
			super(context);
			setFocusable(true);
			setFocusableInTouchMode(true);
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			getParent().requestDisallowInterceptTouchEvent(true);
			return super.dispatchTouchEvent(ev);
		}

		@Override
		protected void onVisibilityChanged(View changedView, int visibility) {
			super.onVisibilityChanged(changedView, visibility);
			// Only below API level 11 does visibility change the root's interception: it is
			// blocked while visible and allowed again when hidden.
			if(Build.VERSION.SDK_INT<11){
				ViewGroup root = (ViewGroup)getRootView();
				if(root!=null){
					if(visibility==View.VISIBLE){
						root.requestDisallowInterceptTouchEvent(true);
					}else{
						root.requestDisallowInterceptTouchEvent(false);
					}
				}
			}
		}

	}

	private PagerAdapter menuPagerAdapter = new PagerAdapter(){

		@Override
		public int getCount() {
			// each page holds ROW*COLUMN cells, one of which is the backspace key
			int size = emojiList.length;
			// Ceiling division of the list length by 20; the 60 entries give exactly 3 pages, and
			// 61 would give 4.
			return size / (ROW*COLUMN - 1) + (size % (ROW*COLUMN - 1) == 0 ? 0 : 1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is the view itself, as returned by instantiateItem.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// position becomes the page index that picks this page's slice of emoji.
			FrameLayout frame =  new EmojiGridLayout(container.getContext(), COLUMN, ROW, position);
			container.addView(frame);
			return frame;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}

	};
	
	private class EmojiGridLayout extends FrameLayout{

		private int column,row,index;
		
		public EmojiGridLayout(Context context, int column, int row, int index) {
			super(context);
			this.column = column;
			this.row = row;
			this.index = index;
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			super.onLayout(changed, l, t, r, b);
				
			int height = getHeight();
			int width = getWidth();

			removeAllViewsInLayout();
			// Positions build up as floats and are cast per cell, so rounding does not add up
			// across a row.
			float uw = width * 1.0f / column;
			float uh = height * 1.0f / row;
			FrameLayout.LayoutParams lp = new LayoutParams((int)uw,(int)uh);
			float x = 0;
			float y = 0;
			for(int i = 0;i < row;i++) {
				x = 0;
				for(int j = 0;j < column;j++) {
					View v = null;
					// The backspace key is drawn on every page, even one that holds fewer emoji.
					if(i == row - 1 && j == column - 1){
						//backspace
						ImageView iv = new ImageView(getContext());
						v = iv;
						iv.setScaleType(ImageView.ScaleType.CENTER);
						iv.setImageResource(Utility.getDrawableId(getContext(),"ic_action_backspace"));
					} else {
						// Each page holds row*column - 1 emoji, so on page index 1, row 0, column
						// 2 reads entry 20*1 + 0 + 2 = 22.
						int arrayIndex = (row * column - 1) * index + i * column + j;
						// Slots past the end of the list stay empty on the last page.
						if(arrayIndex < emojiList.length) {
							TextView tv =  new TextView(getContext());
							v = tv;
							tv.setTextSize(20);
							tv.setGravity(Gravity.CENTER);
							tv.setMaxLines(1);
							tv.setText(emojiList[arrayIndex]);
							tv.setTextColor(0xffffffff);
						}
					}
					
					if(v != null){
						// addViewInLayout adds the cell without requesting another layout from
						// inside onLayout.
						addViewInLayout(v, -1, lp);
						v.measure(
								MeasureSpec.makeMeasureSpec((int)uw, MeasureSpec.EXACTLY), 
								MeasureSpec.makeMeasureSpec((int)uh, MeasureSpec.EXACTLY));
						v.layout((int)x, (int)y, (int) (x + uw), (int) (y + uh));
						v.setOnClickListener(EmojiInputMenu.this);
					}
					x += uw;
				}
				y += uh;
			}
			
		}
		
	}
	
	public static interface EmojiInputAction{
		void onDeleteClick();
		void onInputEmoji(String emoji);
	}
	
	@Override
	public void onClick(View v) {
		if(emojiInputActionListener == null) {
			return;
		}
		// Cells are told apart by view type: emoji are TextViews and the backspace key is the only
		// ImageView.
		if(v instanceof TextView) {
			emojiInputActionListener.onInputEmoji(((TextView) v).getText().toString());
		} else if(v instanceof ImageView) {
			emojiInputActionListener.onDeleteClick();
		}
		
	}
	
	public void setEmojiInputActionListener(EmojiInputAction action) {
		emojiInputActionListener = action;
	}	
}
