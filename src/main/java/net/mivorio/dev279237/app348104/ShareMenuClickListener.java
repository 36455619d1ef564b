/*
 * Menu click handler that fetches the shared IntentActivityModel for the provider's history file
 * and uses the item id as an activity index. chooseActivity records the choice and returns an
 * intent, which is started unless the history policy made it return null.
 */
package net.mivorio.dev279237.app348104;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuClickListener implements MenuItem.OnMenuItemClickListener {
        
    	final ShareActionProvider provider;
    
        private ShareMenuClickListener(ShareActionProvider actionProvider) {	 
    		
        	provider = actionProvider;
        }

        ShareMenuClickListener(ShareActionProvider actionProvider, byte unused) {
            this(actionProvider);
        }

        @Override
        public final boolean onMenuItemClick(MenuItem item) {            
        	
            IntentActivityModel intentModel = IntentActivityModel.get(provider.context, provider.historyFileName);
            
            final Intent chosenIntent = intentModel.chooseActivity(item.getItemId());
            
            if (chosenIntent != null) {
            	provider.context.startActivity(chosenIntent);
            }
            // The click is always reported as handled.
            return true;
        }
    }
