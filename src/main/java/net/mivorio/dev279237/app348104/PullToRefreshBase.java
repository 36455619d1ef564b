package net.mivorio.dev279237.app348104;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Layout around one refreshable list. Pulling the list down from its top shows the header; a
 * release past the header's height refreshes (the listener is called with the list) until
 * onRefreshComplete() scrolls the header back.
 */
public final class PullToRefreshBase extends LinearLayout {
	/**
	 * The state moves from PULL to RELEASE past headerHeight, then to REFRESHING on release, and
	 * back to PULL on onRefreshComplete.
	 */
	private static final int STATE_PULL = 0;
	private static final int STATE_RELEASE = 1;
	private static final int STATE_REFRESHING = 2;

	final PullToRefreshHeader header;
	private final Handler handler = new Handler();
	private final int touchSlop;
	private View refreshableView;
	private ViewCallback onRefreshListener;
	private HeaderScroller headerScroller;
	private int headerHeight;
	private int state = STATE_PULL;
	private boolean pulling;
	private float initialY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new PullToRefreshHeader(context, 1,
				context.getString(R.string.pull_to_refresh_release_label),
				context.getString(R.string.pull_to_refresh_pull_label),
				context.getString(R.string.pull_to_refresh_refreshing_label));
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The header sits above the top edge until pulled into view.
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		// The negative top padding equals the measured header height, so a scroll of 0 hides the
		// header and a scroll of -headerHeight shows it whole.
		setPadding(0, -headerHeight, 0, 0);
	}

	@Override
	protected final void onFinishInflate() {
		super.onFinishInflate();
		// The list must be the second child, because the header was added first in the
		// constructor.
		refreshableView = getChildAt(1);
	}

	public final void setOnRefreshListener(ViewCallback listener) {
		onRefreshListener = listener;
	}

	private boolean isReadyForPull() {
		AbsListView list = (AbsListView) refreshableView;
		// An empty list is always ready. Otherwise the first row must be shown and not scrolled
		// above the list's top padding.
		return list.getCount() == 0
				|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// While refreshing, the list keeps its touches and no new pull starts.
		if (state == STATE_REFRESHING) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			initialY = event.getY();
			pulling = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !pulling
				&& event.getY() - initialY > touchSlop && isReadyForPull()) {
			pulling = true;
			state = STATE_PULL;
			header.showPullState();
		}
		return pulling;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Only a gesture taken over in onInterceptTouchEvent is handled here.
		if (state == STATE_REFRESHING || !pulling) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Half the finger's travel, as resistance.
			int pull = Math.max(0, Math.round((event.getY() - initialY) / 2F));
			setHeaderScroll(-pull);
			// The label flips each time the pull crosses headerHeight, in either direction.
			if (state == STATE_PULL && pull >= headerHeight) {
				state = STATE_RELEASE;
				header.showReleaseState();
			} else if (state == STATE_RELEASE && pull < headerHeight) {
				state = STATE_PULL;
				header.showPullState();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			if (state == STATE_RELEASE) {
				state = STATE_REFRESHING;
				header.showRefreshingState();
				// Holds the header fully in view while refreshing.
				smoothScrollTo(-headerHeight);
				if (onRefreshListener != null) {
					onRefreshListener.onView(refreshableView);
				}
			} else {
				smoothScrollTo(0);
			}
			return true;
		}
		return true;
	}

	// Scrolls the header back once refreshing has finished, the arrow again in place of the progress
	// bar, so the header is as tall as when it was measured and hidden whole.
	public final void onRefreshComplete() {
		state = STATE_PULL;
		header.showPullState();
		smoothScrollTo(0);
	}

	final void setHeaderScroll(int y) {
		scrollTo(0, y);
	}

	private void smoothScrollTo(int y) {
		// The running scroll is stopped first, so two scrollers don't both move scrollY.
		if (headerScroller != null) {
			headerScroller.stop();
		}
		headerScroller = new HeaderScroller(this, handler, getScrollY(), y);
		handler.post(headerScroller);
	}
}
