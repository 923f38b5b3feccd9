/*
 * Shows one of three footer panels for a list: a plain hint, a ready prompt or a loading panel.
 * setState picks one panel and records the state, while setFootText puts caller text in the hint
 * view and leaves the recorded state alone. The inner content block can be collapsed, restored, or
 * shifted through its bottom margin.
 */
package com.belsano.callphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsano.callphone.R;
import com.belsano.callphone.util.TextEmptyUtils;

public class XListViewFooter extends LinearLayout {

	/**
	 * State codes accepted by setState; any other value falls back to the hint panel.
	 */
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;
	
	private Context context;
	
	private View contentView;
	private LinearLayout loadingView;
	private TextView hintView;
	private TextView readyView;

	private int state;

	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}
	
	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		// Inflated without a parent and then added, so the layout params set just after are what
		// make the row full width and content height.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.cp_xlistview_footer, null);
		addView(layout);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		contentView = layout.findViewById(R.id.xlistview_footer_content);
		hintView = (TextView) layout.findViewById(R.id.xlistview_footer_hint_textview);
		loadingView = (LinearLayout) layout.findViewById(R.id.xlistview_footer_load);
		readyView = (TextView) layout.findViewById(R.id.xlistview_footer_hint_ready);
	}
	
	public void hideContent() {
		// The cast assumes the content block's parent in the inflated layout is a LinearLayout;
		// zero height plus INVISIBLE means it takes no space and draws nothing.
		LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();
		layoutParams.height = 0;
		contentView.setLayoutParams(layoutParams);
		contentView.setVisibility(View.INVISIBLE);
	}
	
	public void showContent() {
		LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(layoutParams);
		contentView.setVisibility(View.VISIBLE);
	}
	
	public int getBottomMargin() {
		// Reads the same margin that setBottomMargin writes, so a caller can adjust it relative to
		// its current value.
		return ((LayoutParams) contentView.getLayoutParams()).bottomMargin;
	}

	public int getState() {
		return state;
	}
	
	/**
	 * 设置底部外边距，负值忽略
	 */
	public void setBottomMargin(int height) {
		if (height < 0)
			return;
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	public void setFootText(String content){
		hintView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		readyView.setVisibility(View.GONE);
		if(TextEmptyUtils.isEmpty(content)){
			hintView.setVisibility(View.GONE);
		}else{
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(content);
		}
	}
	public void setState(int state) {
		// All three panels are hidden first so exactly one stays visible; for example setState(7)
		// shows the hint panel and stores 7.
		hintView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		readyView.setVisibility(View.GONE);
		
		if (state == STATE_READY) {
			readyView.setVisibility(View.VISIBLE);
		} else if (state == STATE_LOADING) {
			loadingView.setVisibility(View.VISIBLE);
		} else {
			hintView.setVisibility(View.VISIBLE);
		}
		
		this.state = state;
	}

}
