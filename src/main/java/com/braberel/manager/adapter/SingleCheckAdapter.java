/*
 * Shows an array of strings as a single-choice list, marking the row whose index equals checkPos
 * with a selected icon. Each entry is split on a fixed separator into a contact part and a phone
 * part. Callers change the selection with setCheckPos, which does not notify the list, so they
 * must refresh it for the icons to update.
 */
package com.braberel.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.manager.R;

public class SingleCheckAdapter extends BaseAdapter {
	Context context;
	String[] msg;
	/**
	 * -1 means no row is selected, since no position equals it.
	 */
	private int checkPos = -1;

	public SingleCheckAdapter(Context context, String[] msg) {
		this.context = context;
		this.msg = msg;
	}

	public int getCheckPos() {
		return checkPos;
	}

	public void setCheckPos(int checkPos) {
		this.checkPos = checkPos;
	}


	@Override
	public int getCount() {
		return msg.length;
	}

	@Override
	public Object getItem(int position) {
		return msg[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, and convertView is ignored.
		View view = LayoutInflater.from(context).inflate(
				R.layout.layout_single_choise_item, null);
		ImageView checkBtn = view.findViewById(R.id.check_icon);
		TextView contact = view.findViewById(R.id.show_contact);
		TextView phone = view.findViewById(R.id.show_phone);
		String entry = msg[position];

		String[] contactAndPhone = entry.split("OS_KKFDSDS&&_TS");
		// Only a split into exactly two parts counts as contact plus phone. An entry with no
		// separator gives one part, so it is shown whole and the phone view is hidden.
		if(contactAndPhone.length == 2)
		{
			contact.setText(contactAndPhone[0]);
			phone.setText(contactAndPhone[1]);
			phone.setVisibility(View.VISIBLE);
		}else
		{
			contact.setText(msg[position]);
			phone.setVisibility(View.GONE);
		}
		if (checkPos == position) {
			checkBtn.setImageResource(R.drawable.common_check_select_blue);
		} else {
			checkBtn.setImageResource(R.drawable.common_check_unselect);
		}

		return view;
	}

}
