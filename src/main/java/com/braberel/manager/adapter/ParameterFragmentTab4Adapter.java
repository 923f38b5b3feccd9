/*
 * Shows repair records as rows of repair time and coloured status, grouped under sticky headers
 * that show the repair year. Grouping follows getHeaderId, so records sharing a head id must sit
 * next to each other in the list to form one section. Both rows and headers reuse views through
 * holders bound by ButterKnife.
 */
package com.braberel.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.braberel.manager.R;
import com.braberel.manager.model.bean.ParameterRepairRecordsBean;
import com.braberel.manager.model.bean.ReportEnum;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

//维修记录
public class ParameterFragmentTab4Adapter extends BaseAdapter implements StickyListHeadersAdapter{
	
	 /**
	  * The empty initial list is replaced by the constructor's argument, which is kept by
	  * reference, so later changes the caller makes show after a data-set change notice.
	  */
	 List<ParameterRepairRecordsBean> list =new ArrayList<>();
	 LayoutInflater inflater;
	 Context mContext;
	public ParameterFragmentTab4Adapter(Context context,List<ParameterRepairRecordsBean> list){
		this.list=list;
		this.inflater = LayoutInflater.from(context);
		this.mContext=context;
	}
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeadViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_parameter_tab4_item_head, parent, false);
			holder = new HeadViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HeadViewHolder) convertView.getTag();
		}
		
		// Every record in a section should carry the same year, since the header shows the year of
		// whichever position it is bound for.
		holder.tvHead.setText(list.get(position).getRepairYear());
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		return list.get(position).getHeadId();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_parameter_tab4_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ParameterRepairRecordsBean parameterRepairRecordsBean = list.get(position);
		holder.tvMaintenanceTime.setText(parameterRepairRecordsBean.getRepairTime());
		// Status text and colour both come from the same repair status through ReportEnum, so they
		// stay in step.
		holder.tvStatus.setText(ReportEnum.getStatusName(parameterRepairRecordsBean.getRepairStatus()));
		holder.tvStatus.setTextColor(mContext.getResources().
				getColor(ReportEnum.getStatusColor(parameterRepairRecordsBean.getRepairStatus())));
		return convertView;
	}
	static class HeadViewHolder {
		@Bind(R.id.tv_head)
        TextView tvHead;

        HeadViewHolder(View view) {
        	ButterKnife.bind(this, view);
        }

    }
    static class ViewHolder {
    	@Bind(R.id.tv_maintenance_time)
        TextView tvMaintenanceTime;
    	@Bind(R.id.tv_status)
        TextView tvStatus;

        ViewHolder(View view) {
        	ButterKnife.bind(this, view);
        }

    }
}
