/*
 * Animation listener that hides its SlidingPanel with View.GONE when the animation ends, so the
 * panel no longer takes layout space; start and repeat events are ignored.
 */
package net.mivorio.dev279237.app348104;

import android.view.View;
import android.view.animation.Animation;

	final class SlidingPanelAnimListener implements Animation.AnimationListener {

        final SlidingPanel panel;
        
		SlidingPanelAnimListener(SlidingPanel slidingPanel) {		
			
			panel = slidingPanel;
		}

		@Override
		public final void onAnimationStart(Animation animation) {}

		@Override
		public final void onAnimationRepeat(Animation animation) {}

		@Override
		public final void onAnimationEnd(Animation animation) {			
			
			panel.setVisibility(View.GONE);
		}
}
