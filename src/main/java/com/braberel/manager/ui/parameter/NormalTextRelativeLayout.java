/*
 * A two-column row view: the constructor inflates a layout into itself and keeps its left TextView
 * and right RikimaruTextView, which setLeftText and setRightText then fill; ParameterFragmentTab1
 * creates one row per parameter name and value.
 */
package com.braberel.manager.ui.parameter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.view.RikimaruTextView;

public class NormalTextRelativeLayout extends RelativeLayout {

	TextView tvLeft;
	RikimaruTextView tvRight;

	public NormalTextRelativeLayout(Context context) {
		super(context);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// With attachToRoot true, inflate returns this view itself, so the lookups below search
		// the children just inflated into it.
		View rootView = layoutInflater.inflate(R.layout.parameter_normal_textview, this, true);
		tvLeft = rootView.findViewById(R.id.tv_left);
		tvRight = rootView.findViewById(R.id.tv_right);
	}

	public void setLeftText(CharSequence text) {
		tvLeft.setText(text);
	}

	public void setRightText(CharSequence text) {
		// Converting to String drops any spans in the text; a null argument is passed through as
		// null.
		tvRight.setRikimaruText(text == null ? null : text.toString());
	}

	public TextView getTvLeft() {
		return tvLeft;
	}

	/**
	 * Only the field reference changes; the view that is actually shown in this layout stays the
	 * same.
	 */
	public void setTvLeft(TextView tvLeft) {
		this.tvLeft = tvLeft;
	}

	public RikimaruTextView getTvRight() {
		return tvRight;
	}

	public void setTvRight(RikimaruTextView tvRight) {
		this.tvRight = tvRight;
	}
}
