/*
 * Binds patrol check-in records to list rows and builds a list of the checked records' ids.
 * convert fills each row's captioned labels and sets the checkbox image from item.isCheck.
 * getSelectItem walks all adapter data to join the ids of checked rows. Nothing in this class
 * changes isCheck.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.bean.response.PatrolRecordResponseBean;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemPatrolCheckListBinding;

import java.util.List;

/**
 * description： 打卡验证 - 列表适配器
 */
public class PatrolCheckListAdapter extends CommAdapter<PatrolRecordResponseBean.Item, LargeItemPatrolCheckListBinding> {

    public PatrolCheckListAdapter(Context context, List<PatrolRecordResponseBean.Item> data) {
        super(context, data);
    }

    @Override
    public void convert(LargeItemPatrolCheckListBinding itemview, PatrolRecordResponseBean.Item item, int position) {
        // String concatenation shows a null field as the text "null" after its caption.
        itemview.tvFollowUser.setText("跟采人: " + item.patrolUserName);
        itemview.tvCollLoc.setText("采价点: " + item.collectionName);
        itemview.tvCollUser.setText("采价人: " + item.collectUserName);
        itemview.tvRemark.setText("备注: " + item.remark);
        itemview.tvTime.setText("打卡时间: " + item.patrolTime);

        // Rows are reused, so both branches set the image to clear a previous state.
        if (item.isCheck) {
            itemview.ivCheck.setImageResource(R.mipmap.common__ic__cb__selected);

        } else {
            itemview.ivCheck.setImageResource(R.mipmap.common__ic__cb__normal);

        }
    }

    @Override
    public LargeItemPatrolCheckListBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return LargeItemPatrolCheckListBinding.inflate(inflater, parent, attachToRoot);
    }

    /**
     * Skips null entries and adds a comma before every id but the first. With records 3, 7 and 9
     * checked the result is "3,7,9"; with none it is the empty string.
     */
    public String getSelectItem() {
        StringBuilder ids = new StringBuilder();
        for (PatrolRecordResponseBean.Item bean : getAllData()) {
            if (bean != null && bean.isCheck) {
                if (ids.length() == 0) {
                    ids.append(String.valueOf(bean.id));
                    continue;
                }
                ids.append("," + bean.id);

            }
        }
        return ids.toString();
    }

}
