package net.mivorio.dev279237.app348104;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    
    final RssService rssService2;
    String str1;
      
    public ToastRunnable(RssService rssService, String str) {      
        
         rssService2 = rssService;                 
         str1 = str;
    }
   
	@Override
	public final void run() {
		
    	// Duration 0 is Toast.LENGTH_SHORT. This must run on a thread that has a Looper.
    	Toast.makeText(rssService2, str1, 0).show();		        
    }
}
