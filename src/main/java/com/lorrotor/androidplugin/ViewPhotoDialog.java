/*
 * Shows a full-screen preview of a downloaded image. The constructor inflates the "view_image"
 * layout by name through Utility and starts the download via HttpTask, with the dialog itself as
 * the callback that receives the bitmap. The back view, the image's own close event and the send
 * button all dismiss the dialog. Only the send button, wired by showConfirmButton, also passes
 * photoUrl to the listener.
 */
package com.lorrotor.androidplugin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lorrotor.androidplugin.image.PZSImageView;
import com.lorrotor.androidplugin.network.HttpTask;

/**
 * Full-screen, black-backed dialog that downloads and shows one image; the send button appears
 * only after showConfirmButton.
 */
public class ViewPhotoDialog extends Dialog implements View.OnClickListener, HttpTask.DownloadImageCallback, PZSImageView.CloseListener {
	private PZSImageView photoImage;
	private ConfirmImageListener listener;
	private String photoUrl;
	private Button okButton;

    static public interface ConfirmImageListener {
	    void onConfirmImage(String url);
    }
	public ViewPhotoDialog(Context context, String realUrl) {
		super(context);
		photoUrl = realUrl;
		Window window = getWindow();

		window.setGravity(Gravity.CENTER);
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestFeature must come before setContentView, or Android throws.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		window.setBackgroundDrawable(new ColorDrawable(0xFF000000));

		View layout = Utility.inflateView(context, "view_image");
		photoImage = (PZSImageView) (Utility.getViewByName(layout, "cv_imageview"));
		okButton = (Button) (Utility.getViewByName(layout, "bt_action_send"));
		okButton.setText(UnityChatPlugin.getLanguage("send"));

		Utility.getViewByName(layout, "iv_action_back").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ViewPhotoDialog.this.dismiss();
			}
		});

		setContentView(layout);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);

		// The tag stores the URL requested for this view, so the same URL is not fetched twice for
		// it.
		if (!realUrl.equals(photoImage.getTag())) {
			photoImage.setTag(realUrl);
			HttpTask.getInstance().downloadImage(realUrl, this);
		}

		photoImage.setCloseListener(this);
	}

	/**
	 * Reached only from okButton, which gets this listener in showConfirmButton. Dismiss runs
	 * first, and the listener then gets the URL the dialog was built with.
	 */
	@Override
	public void onClick(View view) {
		dismiss();
		if (listener != null) {
			listener.onConfirmImage(photoUrl);
		}
	}

	@Override
	public void onCloseImage() {
		dismiss();
	}

	@Override
	public void onImageDownloadProgress(String url, float progress) {

	}

	@Override
	public void onImageDownloaded(String url, Bitmap bitmap) {
		Log.d("tttt","url="+url);
        photoImage.setImageBitmap(bitmap);
	}

	public void showConfirmButton(ConfirmImageListener listener) {
		this.listener = listener;

		okButton.setVisibility(View.VISIBLE);
		okButton.setOnClickListener(this);
	}
}
