/*
 * Helpers that look up app resources by name at run time, inflate layouts and format times for
 * display. Every resource lookup goes through Resources.getIdentifier against the app's own
 * package, with the resource type fixed per method. The time helpers build their text either from
 * fixed formats or from language keys fetched through UnityChatPlugin.getLanguage.
 */
package com.lorrotor.androidplugin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Utility {

	/**
	 * 得到格式化字符串。
	 * 
	 * @param context
	 * @param name
	 *            String资源id的name。
	 * @param args
	 * @return
	 */
	public static String getString(Context context, String name, Object... args) {
		// An unknown name gives id 0, and getString then throws Resources.NotFoundException.
		int stringId = getStringId(context, name);
		return context.getResources().getString(stringId, args);
	}

	/**
	 * 得到资源id。
	 * 
	 * @param context
	 * @param name
	 *            资源id的name。
	 * @return
	 */
	public static int getDrawableId(Context context, String name) {
		// getIdentifier returns 0 when no resource of that name and type exists; callers must
		// check for 0 themselves.
		return context.getResources().getIdentifier(name, "drawable",
				context.getPackageName());
	}
	public static int getAnimId(Context context, String name) {
		return context.getResources().getIdentifier(name, "anim",
				context.getPackageName());
	}
	public static int getColorId(Context context, String name) {
		return context.getResources().getIdentifier(name, "color",
				context.getPackageName());
	}

	/**
	 * 得到资源id。
	 * 
	 * @param context
	 * @param name
	 *            资源id的name。
	 * @return
	 */
	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout",
				context.getPackageName());
	}

	/**
	 * 得到资源id。
	 * 
	 * @param context
	 * @param name
	 *            资源id的name。
	 * @return
	 */
	public static int getStringId(Context context, String name) {
		return context.getResources().getIdentifier(name, "string",
				context.getPackageName());
	}

	/**
	 * 得到资源id。
	 * 
	 * @param context
	 * @param name
	 *            资源id的name。
	 * @return
	 */
	public static int getStyleId(Context context, String name) {

		return context.getResources().getIdentifier(name, "style",

		context.getPackageName());

	}

	/**
	 * 得到资源id。
	 * 
	 * @param context
	 * @param name
	 *            资源id的name。
	 * @return
	 */
	public static int getId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id",
				context.getPackageName());
	}

	/**
	 * 宽高等比例缩放。
	 * 
	 * @param imageWidth
	 * @param imageHeight
	 * @param viewWidth
	 * @param viewHeight
	 * @return
	 */
	public static int[] scaleWidthAndHeight(int imageWidth, int imageHeight,
			int viewWidth, int viewHeight) {
		// shortSide is the shorter side and longSide the longer one, whatever the image
		// orientation.
		int shortSide = imageWidth;
		if (shortSide > imageHeight) {
			shortSide = imageHeight;
		}

		int longSide = imageHeight;
		if (longSide < imageWidth) {
			longSide = imageWidth;
		}

		float scale = 1.0f;
		// The short side is checked against the view width and the long side against the view
		// height. Example: 400x800 in 300x600 gives scale min(600/800, 300/400) = 0.75, so
		// 300x600. An image of 200x100 fits and stays at scale 1.
		if (shortSide > viewWidth || longSide > viewHeight) {
			// 先以缩放到最大边缩放
			scale = viewHeight * 1.0f / longSide;
			// 然后跟最小边缩放的比例比较一下，取出最小的
			scale = Math.min(scale, viewWidth * 1.0f / shortSide);

		}

		// ceil rounds up, so a fractional result can exceed the view by one pixel.
		return new int[] { (int) Math.ceil(imageWidth * scale),
				(int) Math.ceil(imageHeight * scale) };
	}

	/**
	 * 把长时间转化成人可读的表达式。 例如： 4d 11:28:48， 11:28:48
	 * 
	 * @param seconds
	 *            秒数
	 * @return
	 */
	public static String HumanReadableTime(long seconds) {
		// Example: 3725 seconds gives hours 1 with 125 left, then minutes 2 with 5 left, so
		// "01:02:05".
		StringBuilder sb = new StringBuilder();
		long diff = seconds;
		// 天
		long days = diff / (60 * 60 * 24);
		if (days > 0) {
			sb.append(days).append("d ");
			diff %= (60 * 60 * 24);
		}
		// 小时
		long hours = diff / (60 * 60);
		if (hours > 0 || days > 0) {
			sb.append(String.format("%02d:", hours));
			diff %= (60 * 60);
		}
		// 分钟
		long minutes = diff / 60;
		// Minutes are printed even when zero, so 5 seconds gives "00:05" while hours appear only
		// from one hour up.
		if (minutes >= 0 || days > 0 || hours > 0) {
			sb.append(String.format("%02d:", minutes));
			diff %= 60;
		}
		// 秒
		sb.append(String.format("%02d", diff));

		return sb.toString();
	}

	/**
	 * 得到控件。
	 * 
	 * @param name
	 *            控件的name
	 * @return
	 */
	public static View getViewByName(View parent, String name) {
		Context context = parent.getContext();

		// Returns null when the id is unknown or the view is not in parent's tree.
		return parent.findViewById(context.getResources().getIdentifier(name,

		"id", context.getPackageName()));

	}

	/**
	 * 加载layout，无parent
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	public static View inflateView(Context context, String name) {
		// With no parent, the layout root's layout_* attributes are not applied.
		return LayoutInflater.from(context).inflate(getLayoutId(context, name),
				null);
	}

	/**
	 * 加载layout，有parent
	 * 
	 * @param parent
	 * @param name
	 * @param attachToRoot
	 * @return
	 */
	public static View inflateView(ViewGroup parent, String name,
			boolean attachToRoot) {
		Context context = parent.getContext();
		return LayoutInflater.from(context).inflate(getLayoutId(context, name),
				parent, attachToRoot);
	}

	public static String getTimeString(long time) {
		long now = System.currentTimeMillis();
		// diff is in whole seconds. A time in the future gives a negative diff and so "just now".
		long diff = (now - time) / 1000;

		if (diff <= 10) {
			return UnityChatPlugin.getLanguage("just_now");
		}

		if (diff < 60) {
            return diff + " " + UnityChatPlugin.getLanguage("n_secs");
		}

		// Example: 100 seconds becomes 1 minute and uses the singular key; 5400 seconds fails this
		// test and becomes 1 hour in the next branch.
		if (diff < 3600) {
			diff /= 60;
			if (diff == 1) {
                return UnityChatPlugin.getLanguage("1_minute");
			}
			return diff + " " +  UnityChatPlugin.getLanguage("n_minutes");
		}

		if (diff < 86400) {
			diff /= 3600;
			if (diff == 1) {
                return UnityChatPlugin.getLanguage("1_hour");
			}
			return diff + " " +  UnityChatPlugin.getLanguage("n_hours");
		}

		if (diff < 604800) {
			diff /= 86400;
			if (diff == 1) {
				return UnityChatPlugin.getLanguage("1_day");
			}
            return diff + " " + UnityChatPlugin.getLanguage("n_days");
		}

		// A month here is 30 days and a year, below, is 365 days, so 40 days (3456000 s) gives 1
		// month.
		if (diff < 2592000) {
			diff /= 604800;
			if (diff == 1) {
				return UnityChatPlugin.getLanguage("1_week");
			}
            return diff + " " + UnityChatPlugin.getLanguage("n_weeks");
		}

		if (diff < 31536000) {
			diff /= 2592000;
			if (diff == 1) {
                return UnityChatPlugin.getLanguage("1_month");
			}
            return diff + " " + UnityChatPlugin.getLanguage("n_months");
		}

		diff /= 31536000;
		if (diff == 1) {
			return UnityChatPlugin.getLanguage("1_year");
		}
        return diff + " " + UnityChatPlugin.getLanguage("n_years");
	}

}
