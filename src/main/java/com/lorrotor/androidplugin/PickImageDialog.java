/*
 * Full-screen picker that lists the device's JPEG and PNG images, newest first, shows them as
 * thumbnails in a grid, and sends the chosen one as a photo chat message. The MediaStore query and
 * every bitmap decode run in AsyncTasks. The shown code touches photoList, loadingImageFile and
 * imageCache only on the main thread. downloadImage merges concurrent requests per path and keeps
 * finished thumbnails in a weak cache. Tapping a cell opens ViewPhotoDialog, whose confirm calls
 * onConfirmImage; that method shrinks and re-encodes the image into the cache directory and hands
 * its path and size to ChatMessageManager.
 */
package com.lorrotor.androidplugin;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorrotor.androidplugin.network.MD5;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class PickImageDialog extends Dialog implements AdapterView.OnItemClickListener, ViewPhotoDialog.ConfirmImageListener {
    /**
     * Waiter notified with the bitmap once the image for a path has been decoded.
     */
    public interface LoadImageCallback{
        void onImageDownloaded(String url, Bitmap bitmap);
        void onImageDownloadProgress(String url, float per);
    }
    protected static final String LOGTAG = "PickImageDialog";
    private int maxWidth = 1000;
    private int maxHeight = 1000;
    private int channelType, sessionId;
    private ArrayList<String> photoList = new ArrayList<String>();
    /**
     * Paths with a decode in progress, mapped to the callbacks waiting for it; an entry exists
     * only until its task finishes.
     */
    private HashMap<String, ArrayList<LoadImageCallback>> loadingImageFile = new HashMap<String, ArrayList<LoadImageCallback>>();
    /**
     * Decoded thumbnails are held weakly, so the garbage collector may clear them; a cleared entry
     * is removed and the image is decoded again.
     */
    private HashMap<String, WeakReference<Bitmap>> imageCache = new HashMap<String, WeakReference<Bitmap>>();
    private ImageAdapter adapter;

    public PickImageDialog(final Context context, int channeltype, int sessionid) {
        super(context);
        channelType = channeltype;
        sessionId = sessionid;
        // Both limits come from a third of the screen width, for example 360 on a 1080-pixel-wide
        // screen, giving square thumbnail bounds.
        maxWidth = (int)(context.getResources().getDisplayMetrics().widthPixels / 3f);
        maxHeight = (int)(context.getResources().getDisplayMetrics().widthPixels / 3f);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.TOP|Gravity.LEFT);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must be requested before setContentView below.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0xFF000000));
        View popupView = Utility.inflateView(context, "gallery_album_layout");
        setContentView(popupView);

        View backButton = Utility.getViewByName(popupView, "iv_action_back");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickImageDialog.this.dismiss();
            }
        });
        GridView galleryGrid = (GridView)Utility.getViewByName(popupView, "gv_gallery_album");
        adapter = new ImageAdapter();
        galleryGrid.setAdapter(adapter);
        galleryGrid.setOnItemClickListener(this);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogWindow.setWindowAnimations(0);

        // The media query runs off the main thread, and its result replaces photoList in
        // onPostExecute, so the adapter only sees the list change on the main thread.
        new AsyncTask<Void, Void, ArrayList<String>>(){
            @Override
            protected ArrayList<String> doInBackground(Void... params) {
                ArrayList<String> list = new ArrayList<String>();
                String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA};
                // Selects only JPEG and PNG rows, ordered by modification date with the newest
                // first, and reads each file path from the DATA column.
                Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
                        projection, 
                        "("+MediaStore.Images.ImageColumns.MIME_TYPE+"=? or " + MediaStore.Images.ImageColumns.MIME_TYPE+"=?)",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc"
                        );
                // A null cursor leaves the list empty, which empties the grid.
                if(cursor != null){
                    if (cursor.moveToFirst()) { 
                        do {
                            cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));  
                            list.add(path);
                        } while (cursor.moveToNext());  
                    }  
                    cursor.close();  
                }  
                return list;
            }
            @Override
            protected void onPostExecute(ArrayList<String> result) {
                photoList.clear();
                photoList.addAll(result);
                adapter.notifyDataSetChanged();
            }
        }.execute();
        
    }
    /**
     * Here url is a local file path. A path that is already decoding just gains the callback,
     * unless that same callback object is already queued. A live cached bitmap is delivered at
     * once, before this method returns. Otherwise a new decode task starts with this callback as
     * its first waiter.
     */
    public void downloadImage(final String url, LoadImageCallback callback ){
        if(loadingImageFile.containsKey(url)){
            ArrayList<LoadImageCallback> callbacks = loadingImageFile.get(url);
            if(!callbacks.contains(callback))
                callbacks.add(callback);
            return;
        }else{
            if(imageCache.containsKey(url)){
                Bitmap bm = imageCache.get(url).get();
                if(bm != null){
                    callback.onImageDownloaded(url, bm);
                    return;
                }else{
                    // The weak reference was cleared, so the stale entry is dropped and the image
                    // is decoded again below.
                    imageCache.remove(url);
                }
            }
        }

        ArrayList<LoadImageCallback> callbacks = new ArrayList<LoadImageCallback>();
        callbacks.add(callback);
        loadingImageFile.put(url, callbacks);
        new AsyncTask<Void, Float, Bitmap>(){
            @Override
            protected Bitmap doInBackground(Void... params) {
                File file = new File(url);
                if(file.exists()){
                    Bitmap b = null;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the dimensions, so the sample size can be chosen
                    // without allocating the full bitmap.
                    options.inJustDecodeBounds = true;
                    options.inDensity = 320;
                    options.inScreenDensity = 160;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    int w = options.outWidth;
                    int h = options.outHeight;
                    int sampleSize = 1;
                    if(h > maxHeight || w > maxWidth){
                        int whalf = w/2;
                        int hhalf = h/2;
                        // Doubles while both half-dimensions exceed the limit. Example: 4000x3000
                        // with a 360 limit gives sampleSize 4, decoding 1000x750.
                        while(hhalf/sampleSize > maxHeight && whalf/sampleSize > maxWidth){
                            sampleSize*=2;
                        }
                    }
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = sampleSize;
                    b = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    if(b != null)
                        return b;
                }
                // A missing file or a failed decode yields null.
                return null;
            }
            @Override
            protected void onPostExecute(Bitmap result) {
                // The entry is removed whatever the outcome, so a later request retries a failed
                // path; on failure the waiting callbacks are never called.
                ArrayList<LoadImageCallback> callbacks = loadingImageFile.remove(url);
                if(result != null){
                    WeakReference<Bitmap> weakReference = new WeakReference<Bitmap>(result);
                    imageCache.put(url, weakReference);
                    for(LoadImageCallback callback : callbacks){
                        if(callback != null)
                            callback.onImageDownloaded(url, result);
                    }
                }
            }
            @Override
            protected void onProgressUpdate(Float... values) {
                float per = values[0];
                ArrayList<LoadImageCallback> callbacks = loadingImageFile.get(url);
                for(LoadImageCallback callback : callbacks){
                    if(callback != null)
                        callback.onImageDownloadProgress(url, per);
                }
            }
        }.execute();
    }
    private class Holder{
        private String currentPhoto;
        public ImageView iv;
        /**
         * Rebinding a view to the path it already shows does nothing, avoiding a blank flash and a
         * repeated request.
         */
        public void setData(String path){
            if(path.equals(currentPhoto))
                return;
            else
                iv.setImageBitmap(null);
            // currentPhoto is set before requesting because a cache hit calls back inside
            // downloadImage, and the check below would otherwise reject that result.
            currentPhoto = path;
            downloadImage(path, new LoadImageCallback() {
                @Override
                public void onImageDownloadProgress(String url, float per) {

                }
                @Override
                public void onImageDownloaded(String url, Bitmap bitmap) {
                    // The view may have been recycled for another path while decoding, so only a
                    // result for the current path is shown.
                    if(url.equals(currentPhoto)){
                        iv.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }
    private class ImageAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public Object getItem(int position) {
            // Items and ids are not used; clicks read photoList directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Holder holder = null;
            if(convertView == null){
                convertView = Utility.inflateView(parent.getContext(), "gallery_album_item");
                holder = new Holder();
                holder.iv = (ImageView) Utility.getViewByName(convertView, "iv_image_item");
                convertView.setTag(holder);
            }else{
                holder = (Holder) convertView.getTag();
            }
            holder.setData(photoList.get(position));
            return convertView;
        }
    }

    @Override
    public void onConfirmImage(final String path){
        // The picker closes at once; the work below runs in the background and its result goes
        // straight to the chat.
        dismiss();

        new AsyncTask<Void, Void, String>(){
            int dstWidth, dstHeight;
            @Override
            protected String doInBackground(Void... params) {
                // The cache file is named by MD5.compute of the source path, so confirming the
                // same path again reuses the earlier output.
                String md5 = MD5.compute(path);
                String imagePath = UnityApplication.getImageCachePath();

                File dest = new File(imagePath, md5);
                // A non-empty cached file is reused as is; only its bounds are read to report the
                // size to send.
                if(dest.exists() && dest.length() > 0){
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    bounds.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(dest.getAbsolutePath(), bounds);
                    dstWidth = bounds.outWidth;
                    dstHeight = bounds.outHeight;
                    return dest.getAbsolutePath();
                }
                InputStream imageStream = null;
                // Two streams are needed because the bounds pass reads through the first one, and
                // the full decode needs a fresh one.
                InputStream boundsStream = null;

                try{
                    boundsStream = new FileInputStream(path);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(boundsStream, null, options);
                    // w is the shorter side and h the longer one, so the 640 by 960 limit applies
                    // the same way in portrait and landscape.
                    int w = options.outWidth < options.outHeight ? options.outWidth : options.outHeight;
                    int h = options.outWidth > options.outHeight ? options.outWidth : options.outHeight;
                    int scale = 1;
                    if(h > 960 || w > 640){
                        int longHalf = h/2;
                        int shortHalf = w/2;
                        // Example: 4032 by 3024 gives halves of 2016 and 1512. The scale goes 1,
                        // 2, 4 and stops when 504 is not above 960, so the decode is about 1008 by
                        // 756.
                        while(longHalf/scale > 960 && shortHalf/scale > 640){
                            scale*=2;
                        }
                    }
                    imageStream = new FileInputStream(path);
                    options.inSampleSize = scale;
                    options.inJustDecodeBounds = false;
                    Bitmap bm = BitmapFactory.decodeStream(imageStream, null, options);
                    // The final size comes from Utility.scaleWidthAndHeight with 640 and 960 as
                    // limits, and is kept in dstWidth and dstHeight for the message.
                    int[] wh = Utility.scaleWidthAndHeight(options.outWidth, options.outHeight, 640, 960);
                    dstWidth = wh[0];
                    dstHeight = wh[1];
                    bm = Bitmap.createScaledBitmap(bm, dstWidth, dstHeight, false);
                    dest.createNewFile();
                    try (FileOutputStream out = new FileOutputStream(dest)) {
                        bm.compress(Bitmap.CompressFormat.JPEG, 75, out);
                    }
                    return dest.getAbsolutePath();
                }catch (Throwable t){
                    dest.delete();
                    Log.e("tttt", "", t);
                }finally{
                    if(boundsStream != null){
                        try{boundsStream.close();}catch (IOException e){}
                    }
                    if(imageStream != null){
                        try{imageStream.close();}catch(IOException e){}
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                if(result != null){
                    // dstWidth and dstHeight were written in doInBackground, and AsyncTask makes
                    // those writes visible here.
                    ChatMessageManager.getInstance().sendPhotoChatMessage(channelType, sessionId, result, dstWidth, dstHeight);
                }

            }
            
        }.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens a preview with a confirm button that calls back onConfirmImage on this dialog.
        String currentPhoto = photoList.get(position);
        ViewPhotoDialog dialog = new ViewPhotoDialog(getContext(), currentPhoto);
        dialog.showConfirmButton(this);
        dialog.show();
        
    }
}
