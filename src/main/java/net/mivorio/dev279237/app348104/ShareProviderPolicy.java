/*
 * HistoryPolicy for a ShareActionProvider that answers with the provider's
 * VisibilityCheck.isReady(), or false when no check is set. When it answers true,
 * IntentActivityModel.chooseActivity returns null and records nothing.
 */
package net.mivorio.dev279237.app348104;

final class ShareProviderPolicy implements HistoryPolicy {
	
		final ShareActionProvider provider;
    
        private ShareProviderPolicy(ShareActionProvider actionProvider) {
            provider = actionProvider;
        }

        ShareProviderPolicy(ShareActionProvider actionProvider, byte unused) {
            this(actionProvider);
        }

        @Override
        public final boolean isEnabled() {
    		
            boolean historyEnabled = false;
            
    		if (provider.visibilityCheck != null) {
    			
        		historyEnabled = provider.visibilityCheck.isReady();
    		}
        		
        	return historyEnabled;
         }
     }
