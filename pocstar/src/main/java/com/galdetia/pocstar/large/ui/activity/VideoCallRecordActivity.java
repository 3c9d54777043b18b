/*
 * Lists this terminal's video call records and returns one party as the result. initView builds
 * the adapter on an empty list together with its tap listener. initData makes one request, for
 * page 1 with up to 50 records, and adds them when the callback succeeds.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.response.VideoCallRecordResponseBean;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityInviteQueueBinding;
import com.galdetia.pocstar.large.ui.adapter.VideoCallRecordAdapter;
import com.galdetia.pocstar.network.callback.JsonCallback;

import java.util.ArrayList;

/**
 * The video call records of this terminal (VideoActivity's record button): tapping a record
 * returns the other party's id as the long extra "data" (request code 16), whom the video screen
 * then calls.
 */
public class VideoCallRecordActivity extends PocBaseActivity<IPresenter, LargeActivityInviteQueueBinding> {

    /**
     * Created in initView and filled by the callback from initData, so initView must run first.
     */
    private VideoCallRecordAdapter adapter;

    @Override
    public LargeActivityInviteQueueBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityInviteQueueBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.video_call_record_title);
        adapter = new VideoCallRecordAdapter(this, new ArrayList<>());
        adapter.setVideoRecordListener((v, record) -> {
            String me = AccountWrapper.instance().getMyselfUidString();
            // The other party is whichever end is not the user. If toId equals my uid string,
            // fromId is returned, otherwise toId. For example, with me "1002", a record from
            // "1005" to "1002" gives "1005".
            String other = me.equals(record.toId) ? record.fromId : record.toId;
            // The id goes back as a long, converted through StringUtil.parse2Long.
            setResult(Activity.RESULT_OK, new Intent().putExtra("data", StringUtil.parse2Long(other)));
            finish();
        });
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Asks for page 1 with a page size of 50.
        VideoWrapper.instance().callRecords(1, 50, new JsonCallback<VideoCallRecordResponseBean.DataBean>() {
            @Override
            public void onSuccess(VideoCallRecordResponseBean.DataBean data) {
                // The callback may arrive while the screen is closing, or with no data or no rows.
                // In those cases nothing is added.
                if (isFinishing() || data == null || data.rows == null) return;
                adapter.addAllData(data.rows);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure shows the server's message as a toast and leaves the list empty.
                showToastStr(msg);
            }
        });
    }
}
