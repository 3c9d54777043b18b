/*
 * Adapter that lays out one tile per uid, sizes each tile by how many uids there are, and moves
 * each uid's prebuilt video view into its tile. The caller supplies both the uid list and the
 * uid-to-view SparseArray. setUids refreshes the grid, while setVideoViews only swaps the map and
 * takes effect on the next rebuild. A double tap on a tile reaches the listener with that tile's
 * uid.
 */
package com.talladex.interphone.videoSupport.support.view.video;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.talladex.interphone.R;
import com.talladex.interphone.videoSupport.support.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频展示列表适配器
 */
public class GridVideoAdapter extends BaseAdapter {
    private Context context;
    private List<Integer> uids = new ArrayList<>();
    private VideoViewEventListener mEventListener;
    private SparseArray<View> videoViews = new SparseArray<>();

    public  GridVideoAdapter(Context context, List<Integer> uids){
        this.context = context;
        // Keeps the caller's list itself, so later changes to it appear only after
        // notifyDataSetChanged.
        this.uids = uids;
    }

    public void setUids(List<Integer> uids){
        this.uids = uids;
        notifyDataSetChanged();
    }

    /** The video view each uid's tile shows. */
    public void setVideoViews(SparseArray<View> videoViews) {
        this.videoViews = videoViews;
    }

    public void setmEventListener(VideoViewEventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    @Override
    public int getCount() {
        return uids.size();
    }

    @Override
    public Object getItem(int position) {
        return uids.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemView;

        // Each call inflates a new item and ignores convertView, so every tile gets its own holder
        // and touch listener.
        itemView  = LayoutInflater.from(context).inflate(R.layout.video_view_container, null);

        final ViewHolder holder = new ViewHolder(itemView);
        int itemCount = uids.size();
        // Tile height shrinks as the count grows: 2 uids give 180dp, 3–6 give 120dp, 7–12 give
        // 90dp and 13–17 give 60dp, so 5 uids give 120dp. Counts of 0, 1 or above 17 keep the
        // layout's own height.
        if(2 == itemCount){
            holder.video_view_container.getLayoutParams().height = UIUtils.dip2px(180);
        }else if(2 < itemCount && itemCount <= 6){
            holder.video_view_container.getLayoutParams().height = UIUtils.dip2px(120);
        }else if(6 < itemCount && itemCount <= 12){
            holder.video_view_container.getLayoutParams().height = UIUtils.dip2px(90);
        }else if(12 < itemCount && itemCount <= 17){
            holder.video_view_container.getLayoutParams().height = UIUtils.dip2px(60);
        }

        final int uid = uids.get(position);
        View video = videoViews.get(uid);
        if (video != null) {
            // A View can have only one parent, so the shared video view is detached from its old
            // tile before being added here. Without this, addView throws.
            if (video.getParent() != null) ((ViewGroup) video.getParent()).removeView(video);
            holder.video_view_container.addView(video);
        }

        /**
         * 添加双击事件
         */
        holder.video_view_container.setOnTouchListener(new OnDoubleTapListener(context){
            @Override
            public void onDoubleTap(View view, MotionEvent event) {
                super.onDoubleTap(view, event);
                if(null != mEventListener){
                    // The MotionEvent is passed as the item argument.
                    mEventListener.onItemDoubleClick(view, event, uid);
                }
            }
        });

        return itemView;
    }

    class  ViewHolder{
        FrameLayout video_view_container;

        public ViewHolder(View itemView) {
            video_view_container = (FrameLayout) itemView.findViewById(R.id.video_view_container);

        }
    }
}
