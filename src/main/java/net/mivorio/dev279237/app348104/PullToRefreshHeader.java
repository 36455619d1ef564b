/*
 * A header view for pull-to-refresh. It shows a label, an arrow that flips 180 degrees, and a
 * progress bar. Callers move it between three states: showPullState, showReleaseState and
 * showRefreshingState.
 */
package net.mivorio.dev279237.app348104;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {
	private final TextView textView;
	private final ImageView imageView;
	private final ProgressBar progressBar;
	private final Animation flipUpAnimation;
	private final Animation flipDownAnimation;

	private String pullLabel;
	private String releaseLabel;
	private String refreshingLabel;

	public PullToRefreshHeader(Context context, int mode,
			String releaseLabel, String pullLabel, String refreshingLabel) {
		super(context);
		// Passing this as the parent inflates the layout directly into the header.
		ViewGroup header = (ViewGroup) LayoutInflater
				.from(context)
				.inflate(R.layout.pull_to_refresh_header, this);
		textView = (TextView) header
				.findViewById(R.id.pull_to_refresh_text);
		imageView = (ImageView) header
				.findViewById(R.id.pull_to_refresh_image);
		progressBar = (ProgressBar) header
				.findViewById(R.id.pull_to_refresh_progress);
		final Interpolator interpolator = new LinearInterpolator();
		// Rotates about the arrow's center, from upright to upside down, in 150 ms.
		flipUpAnimation = new RotateAnimation(0, -180,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(interpolator);
		flipUpAnimation.setDuration(150);
		// fillAfter keeps the arrow at its end rotation once the animation stops.
		flipUpAnimation.setFillAfter(true);
		// The reverse flip, from upside down back to upright.
		flipDownAnimation = new RotateAnimation(-180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(interpolator);
		flipDownAnimation.setDuration(150);
		flipDownAnimation.setFillAfter(true);
		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;

		// Mode 2 starts with an up arrow; every other mode gets a down arrow.
		switch (mode) {
		case 2:
			imageView.setImageResource(R.drawable.pulltorefresh_up_arrow);
			break;
		default:
			imageView.setImageResource(R.drawable.pulltorefresh_down_arrow);
			break;
		}
	}

	public final void showReleaseState() {
		textView.setText(releaseLabel);
		// Clearing first makes the flip start from its beginning even if one is still running.
		imageView.clearAnimation();
		imageView.startAnimation(flipUpAnimation);
	}

	public final void showRefreshingState() {
		textView.setText(refreshingLabel);
		imageView.clearAnimation();
		// INVISIBLE hides the arrow but keeps its space, so the label does not shift.
		imageView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}

	public final void showPullState() {
		textView.setText(pullLabel);
		// Every pull starts here, so the arrow comes back in place of the progress bar after a refresh.
		imageView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		imageView.clearAnimation();
		imageView.startAnimation(flipDownAnimation);
	}

	/**
	 * These setters only store the label; the text changes on the next show call.
	 */
	public final void setPullLabel(String pullLabel) {
		this.pullLabel = pullLabel;
	}

	public final void setRefreshingLabel(String refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	public final void setReleaseLabel(String releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

	public final void setTextColor(int color) {
		textView.setTextColor(color);
	}
}
