package com.talladex.interphone.session.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetia.pocapi.common.model.EchatSession;
import com.galdetia.pocapi.session.bean.SessionListBean;
import com.talladex.interphone.R;
import com.talladex.interphone.adapter.base.CommRecyclerViewHolder;
import com.talladex.interphone.adapter.base.FilterableAdapter;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.media.help.UnReadMsgManager;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Description: 会话列表 Adapter，标记当前会话并显示未读消息数
 */
public class SessionManagerAdapter extends FilterableAdapter<SessionListBean.DataBean> {

    /**
     * Session id of the current session. The row whose session id equals it shows the selection
     * mark.
     */
    private long currentGroupGid;
    private OnItemClickListener clickListener;


    /**
     * Description: 点击与长按监听
     */
    public interface OnItemClickListener {
        void onItemLongClick(SessionListBean.DataBean dataBean, int position, View view);

        void onItemClick(SessionListBean.DataBean dataBean, int position);
    }

    /**
     * The mark can move between any two rows, so every row is redrawn rather than only the changed
     * ones.
     */
    public void setCurrentGroupGid(long gid) {
        currentGroupGid = gid;
        notifyDataSetChanged();
    }

    public SessionManagerAdapter(Context context, List<SessionListBean.DataBean> datas, long gid) {
        super(context, datas, R.layout.item_session_manager);
        currentGroupGid = gid;
    }

    public List<SessionListBean.DataBean> getData() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void convert(final CommRecyclerViewHolder holder, final SessionListBean.DataBean sessionListBean) {

        if (null == sessionListBean) {
            return;
        }

        final TextView tv_group_name = (TextView) holder.getView(R.id.tv_group_name);//群组名称
        final ImageView iv_choose = (ImageView) holder.getView(R.id.iv_setlect);//当前会话选中标记
        final ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);//群组图标
        final TextView tv_msg_num = (TextView) holder.getView(R.id.tv_msg_num);//未读消息数
        final TextView tv_time = (TextView) holder.getView(R.id.tv_time);//最近一条消息的时间
        final RelativeLayout rl_item = (RelativeLayout) holder.getView(R.id.rl_item);//整条消息的布局
        // Rows are recycled, so the time is hidden first. It is shown again only when an unread
        // record exists for this session.
        tv_time.setVisibility(View.INVISIBLE);
        // More than two members counts as a group: group icon and member count after the name. Two
        // or fewer shows the single-user icon and the bare name.
        int memberCount = sessionListBean.getMembers().size();
        int unReadSize = UnReadMsgManager.get().getSessionUnReadSize(sessionListBean.getSessionId());

        ResourcesLoader.get().setBitmap(iv_icon, memberCount > 2 ? "list_g.png" : "list_user.png", memberCount > 2 ? R.drawable.list_g : R.drawable.list_user);
        ResourcesLoader.get().setBitmap(iv_choose, "list_o_v.png");

        // The member count is capped in the label. For example, 150 members gives "Name(99+)" and
        // 12 gives "Name(12)".
        if (memberCount > 99) {
            tv_group_name.setText(sessionListBean.getName() + "(99+)");
        } else {
            tv_group_name.setText(sessionListBean.getName() + (memberCount > 2 ? "(" + memberCount + ")" : ""));
        }
        iv_choose.setVisibility(currentGroupGid == sessionListBean.getSessionId() ? View.VISIBLE : View.INVISIBLE);
        // GONE rather than INVISIBLE, so a zero count takes no space. Counts above 99 show as
        // "99+".
        tv_msg_num.setVisibility(unReadSize > 0 ? View.VISIBLE : View.GONE);
        if (unReadSize > 99) {
            tv_msg_num.setText("99+");
        } else {
            tv_msg_num.setText(String.valueOf(unReadSize));
        }
        /**
         * 长按回调
         */
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != clickListener) {
                    // The position is read from the holder at click time, not captured at bind
                    // time, so it follows later inserts and removals. It is
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    clickListener.onItemLongClick(sessionListBean, holder.getAdapterPosition(), holder.itemView);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        /**
         * 点击回调
         */
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onItemClick(sessionListBean, holder.getAdapterPosition());
                }
            }
        });
        // With no unread record there is no time to show, and the early return keeps the time view
        // hidden from the reset above.
        EchatSession unReadSession = UnReadMsgManager.get().getSessionUnRead(sessionListBean.getSessionId());
        if (null == unReadSession) {
            return;
        }
        long time = unReadSession.getTime();
        // Formatted in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String result = format.format(time);
        tv_time.setVisibility(View.VISIBLE);
        // Anything older than 24 hours (86,400,000 ms) shows the localized "yesterday" text
        // however many days ago it was. Newer times show as HH:mm, e.g. "09:05".
        if (System.currentTimeMillis() - time > 24 * 60 * 60 * 1000) {
            tv_time.setText(StringLoader.get().getString(R.string.yesterday, "yesterday"));
        } else {
            tv_time.setText(result);
        }
    }

    @Override
    protected boolean isMatch(SessionListBean.DataBean data, CharSequence constraint) {
        // Filters by case-sensitive substring of the session name.
        return data.getName().contains(constraint);
    }
}
