/*
 * Slides the panel vertically by its own height over 300 ms. slideIn makes it visible and moves it
 * up from one height below. slideOut moves it down and gives the animation a
 * SlidingPanelAnimListener; slideOut itself doesn't change the visibility. The visibility is
 * written to a SavedState and set again on restore.
 */
package net.mivorio.dev279237.app348104;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * Panel with a photo's title and caption that slides in from and out to the bottom edge.
 */
public final class SlidingPanel extends LinearLayout {

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void slideIn() {
		setVisibility(View.VISIBLE);
		startAnimation(slide(1F, 0F));
	}

	public final void slideOut() {
		Animation animation = slide(0F, 1F);
		animation.setAnimationListener(new SlidingPanelAnimListener(this));
		startAnimation(animation);
	}

	/**
	 * Offsets are fractions of the panel's own height, with no horizontal move: 0 is its laid-out
	 * place and 1 is one full height lower.
	 */
	private static Animation slide(float fromY, float toY) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F,
				Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, fromY,
				Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(300);
		return animation;
	}

	@Override
	protected final Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.visibility = getVisibility();
		return state;
	}

	@Override
	protected final void onRestoreInstanceState(Parcelable parcelable) {
		SavedState state = (SavedState) parcelable;
		super.onRestoreInstanceState(state.getSuperState());
		// The saved visibility is set directly, with no slide, so a panel that was hidden comes
		// back hidden.
		setVisibility(state.visibility);
	}

	/** The panel's visibility across a configuration change. */
	static final class SavedState extends BaseSavedState {
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
		int visibility;

		SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Reads the visibility after the superclass's state, in the same order writeToParcel
		 * writes it.
		 */
		SavedState(Parcel parcel, byte ignored) {
			super(parcel);
			visibility = parcel.readInt();
		}

		@Override
		public final void writeToParcel(Parcel parcel, int flags) {
			super.writeToParcel(parcel, flags);
			parcel.writeInt(visibility);
		}
	}
}
