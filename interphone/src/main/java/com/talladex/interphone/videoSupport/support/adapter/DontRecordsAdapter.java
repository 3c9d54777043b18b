/*
 * Feeds call-record rows to a RecyclerView and supports searching them. Each row shows the
 * caller's name, the invite time formatted as "yyyy-MM-dd HH:mm:ss" and an icon chosen by the
 * record's state. A tap forwards the row to an optional listener. The filter matches the query
 * text against the full list and swaps the result in as the displayed list, so setDontRecordsRows
 * must supply data first.
 */
package com.talladex.interphone.videoSupport.support.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talladex.interphone.R;
import com.talladex.interphone.videoSupport.support.bean.DontRecordsBean;
import com.talladex.interphone.videoSupport.support.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DontRecordsAdapter extends RecyclerView.Adapter<DontRecordsAdapter.ViewHolder>implements Filterable {
    private Context context;
    /**
     * dontRecordsRows is what the adapter shows, and allDontRecordsRows is the source the filter
     * searches. Both start empty, so getItemCount is 0 until data arrives.
     */
    private List<DontRecordsBean.DontRecordsRow> dontRecordsRows=new ArrayList<>();
    private List<DontRecordsBean.DontRecordsRow> allDontRecordsRows=new ArrayList<>();
    private DontRecordsLinstener dontRecordsLinstener;
    /**
     * Affects only the fallback icon for states other than 1 to 3. Since setVideoCall does not
     * notify the view, a change shows only when rows are rebound.
     */
    private boolean isVideoCall=true ;

    public DontRecordsAdapter(Context context) {
        this.context = context;
    }

    public void setDontRecordsLinstener(DontRecordsLinstener dontRecordsLinstener) {
        this.dontRecordsLinstener = dontRecordsLinstener;
    }

    public void setVideoCall(boolean videoCall) {
        isVideoCall = videoCall;
    }

    /**
     * Both fields now refer to the same list object, so this also clears any active filter. A
     * caller that later changes that list changes both the displayed and the searchable rows.
     */
    public void setDontRecordsRows(List<DontRecordsBean.DontRecordsRow> dontRecordsRows) {
        this.dontRecordsRows = dontRecordsRows;
        this.allDontRecordsRows=dontRecordsRows;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.adapter_dont_record, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes the displayed list, which may be a filtered subset of the full one.
        final DontRecordsBean.DontRecordsRow dontRecordsBean = dontRecordsRows.get(position);
        holder.record_name.setText(dontRecordsBean.getFromUserName());
        holder.record_time.setText(Utils.getDateToString(dontRecordsBean.getInviteTime(), "yyyy-MM-dd HH:mm:ss")
        );
        // For example, state 2 shows video_list_stop, while a state of 0 or 4 falls to the default
        // branch and uses video_list_u or video_list_g depending on isVideoCall.
        switch (dontRecordsBean.getState()) {
            case 1:  //呼入
                holder.record_icon.setBackgroundResource(R.drawable.video_list_in);
                break;
            case 2:
                holder.record_icon.setBackgroundResource(R.drawable.video_list_stop);
                break;
            case 3:
                holder.record_icon.setBackgroundResource(R.drawable.video_list_out);
                break;
            default:
                holder.record_icon.setBackgroundResource(isVideoCall ? R.drawable.video_list_u : R.drawable.video_list_g);

                break;
        }

        holder.clickRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens, not when the row is bound. A listener
                // set after binding still receives clicks, and with none set, taps do nothing.
                if (dontRecordsLinstener == null) {
                    return;
                }
                dontRecordsLinstener.onDontRecordsClick(view, dontRecordsBean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dontRecordsRows.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView record_icon;
        private TextView record_name;
        private TextView record_time;
        private RelativeLayout clickRecord;

        public ViewHolder(View itemView) {
            super(itemView);
            record_icon = (ImageView) itemView.findViewById(R.id.record_icon);
            record_name = (TextView) itemView.findViewById(R.id.record_name);
            record_time = (TextView) itemView.findViewById(R.id.record_time);
            clickRecord = (RelativeLayout) itemView.findViewById(R.id.clickRecord);
        }
    }

    @Override
    public Filter getFilter() {
        // By the Android Filter contract, performFiltering runs on a worker thread and
        // publishResults on the main thread.
        Filter filter = new Filter() {
            //自定义过滤规则
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                //搜过结果都放在results 的values里面
                String charString = charSequence.toString();
                List<DontRecordsBean.DontRecordsRow> resultRows;
                // An empty query returns the full list itself rather than a copy.
                if (charString.isEmpty()) {
                    resultRows = allDontRecordsRows;
                } else {
                    List<DontRecordsBean.DontRecordsRow> filteredList = new ArrayList<>();
                    for (DontRecordsBean.DontRecordsRow dontRecordsRow : allDontRecordsRows) {
                        // The match is a case-sensitive substring test, so the query "Li" keeps
                        // "Lin" but not "lin".
                        if (dontRecordsRow.getFromUserName().contains(charString)) {
                            filteredList.add(dontRecordsRow);
                        }
                    }
                    resultRows = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultRows;
                return filterResults;
            }
            //刷新
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only the displayed list is replaced; allDontRecordsRows stays whole, so each new
                // query searches every row again.
                dontRecordsRows = (ArrayList<DontRecordsBean.DontRecordsRow>) results.values;
                notifyDataSetChanged();
            }
        };
        return filter;
    }

    public interface DontRecordsLinstener {
        void onDontRecordsClick(View v, DontRecordsBean.DontRecordsRow dontRecordsRow);
    }
}
