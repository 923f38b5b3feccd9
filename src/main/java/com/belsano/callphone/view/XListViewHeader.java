/*
 * Pull-to-refresh header whose content container starts at zero height and is grown by the caller
 * through setVisiableHeight. setState swaps between an arrow and a progress bar, flips the arrow
 * with fill-after rotations when moving between normal and ready, and on loading shows the current
 * time. Each transition compares against the previously stored state, so the new state is stored
 * only after the switch.
 */
package com.belsano.callphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belsano.callphone.R;
import com.belsano.callphone.util.TextEmptyUtils;

import java.sql.Date;

public class XListViewHeader extends LinearLayout {

	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;

    private int state = STATE_NORMAL;

    private ImageView arrowView;
    private TextView hintView;
    private TextView timeView;
    private LinearLayout timeLayout;
    private Animation rotateUp;
    private Animation rotateDown;
    private ProgressBar progressBar;
    private LinearLayout container;

    /**
     * Rotation length in milliseconds for both arrow flips.
     */
    private final int rotateDuration = 180;

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}
	
	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {

        LayoutParams lp = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);

		container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.cp_xlistview_header, null);
		addView(container , lp);
        // 初始情况，设置下拉刷新view高度为0
        setGravity(Gravity.BOTTOM);

		arrowView = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        timeView = (TextView) findViewById(R.id.xlistview_header_time);
        timeLayout = (LinearLayout) findViewById(R.id.ll_xlistview_header_time);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
		
		// Rotates about the arrow's centre; fill-after keeps the arrow pointing up once the flip
		// ends, until it is cleared or rotated back.
		rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setDuration(rotateDuration);
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setDuration(rotateDuration);
		rotateDown.setFillAfter(true);
	}
	
	/**
	 * Returns the laid-out height, so a value set by setVisiableHeight shows here only after the
	 * next layout pass.
	 */
	public int getVisiableHeight() {
		return container.getHeight();
	}

	public void setState(int state) {
		// Repeating the current state does nothing, so a held drag does not restart the flip
		// animation.
		if (state == this.state) return;
		if (state == STATE_LOADING) {
		    arrowView.clearAnimation();
		    arrowView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (state){
			case STATE_NORMAL:
				// Coming back from ready turns the arrow down again; coming from loading, clearing
				// leaves the arrow with no rotation applied.
				if (this.state == STATE_READY) {
					arrowView.startAnimation(rotateDown);
				}
				if (this.state == STATE_LOADING) {
					arrowView.clearAnimation();
				}
				hintView.setText(R.string.cp_xlistview_header_hint_normal);
				break;
			case STATE_READY:
				if (this.state != STATE_READY) {
					arrowView.clearAnimation();
					arrowView.startAnimation(rotateUp);
					hintView.setText(R.string.cp_xlistview_header_hint_ready);
				}
				break;
			case STATE_LOADING:
				hintView.setText(R.string.cp_xlistview_header_hint_loading);
				// Current time formatted by the device locale; the time row is made visible only
				// on this path.
				String time =  new Date(System.currentTimeMillis()).toLocaleString();
				if(!TextEmptyUtils.isEmpty(time)){
					timeLayout.setVisibility(View.VISIBLE);
					timeView.setText(time);
				}
				break;
			default:
				break;
		}

		this.state = state;
	}
	
	public void setVisiableHeight(int height) {
		// Negative heights clamp to zero, e.g. -30 gives a collapsed header.
		if (height < 0) height = 0;
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}
	
}
