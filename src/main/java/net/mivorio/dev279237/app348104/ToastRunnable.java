package net.mivorio.dev279237.app348104;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    
    final RssService service;
    String text;
      
    public ToastRunnable(RssService service, String text) {      
        
         this.service = service;                 
         this.text = text;
    }
   
	@Override
	public final void run() {
		
    	// This must run on a thread that has a Looper.
    	Toast.makeText(service, text, Toast.LENGTH_SHORT).show();		        
    }
}
