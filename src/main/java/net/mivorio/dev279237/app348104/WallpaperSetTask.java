/*
 * Background task that sets the system wallpaper from the first bitmap passed to execute and
 * reports the outcome to a WallpaperCallback. The context and callback are held through weak
 * references, so the task does not keep them alive. If the context has been collected, nothing is
 * set; if the callback has been collected, the result is dropped. doInBackground returns a
 * Boolean, which onPostExecute hands to the callback unless the task was cancelled.
 */
package net.mivorio.dev279237.app348104;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.IOException;
import java.lang.ref.WeakReference;

public final class WallpaperSetTask extends AsyncTask {
	
        private WeakReference contextRef = null;
        private WeakReference callbackRef = null;

        public WallpaperSetTask(Context context, WallpaperCallback callback) {
        	contextRef = new WeakReference(context);
            callbackRef = new WeakReference(callback);		
		}
        
        /**
         * Returns true only when a bitmap and a live context exist and WallpaperManager.setBitmap
         * completes; an IOException gives false.
         */
        private boolean setWallpaper(Bitmap bitmap) {
          
        	
            Context context = null;
            
            if (contextRef != null) {            	
            	context = (Context)contextRef.get();
            } 
            
            
            if ((bitmap != null) && (context != null)) {
              WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);   
              
              if (wallpaperManager != null)
              {
                try	          
                {  	          		                 
              		 wallpaperManager.setBitmap(bitmap);
              	  return true;
               }
                  catch (IOException e)
                {
                 // failure is reported as false
                }                                                   
              }
           }
              return false;           
       }

        @Override
        protected final Object doInBackground(Object[] params) {
                boolean result = false;
                // params must be a Bitmap array, as produced by calling execute with Bitmap
                // arguments, and only element 0 is used.
                Bitmap bitmaps[] = (Bitmap[])params;
                if (bitmaps != null)
                    result = setWallpaper(bitmaps[0]);
                else
                    result = false;
                return result;
            }

        @Override
        protected final void onCancelled() {
                // Clearing the reference means no result is passed to the callback after
                // cancellation.
                callbackRef = null;
            }

        @Override
        protected final void onPostExecute(Object result) {
                Boolean success = (Boolean)result;
                if (callbackRef != null) {
                    WallpaperCallback callback = (WallpaperCallback)callbackRef.get();
                    if (callback != null)
                        callback.onResult(success.booleanValue());
                }
         }         
          

}
