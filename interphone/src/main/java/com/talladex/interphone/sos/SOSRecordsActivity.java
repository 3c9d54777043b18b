/*
 * Shows a user's SOS records in two switchable lists, received and sent, with a search box that
 * filters by sender name and pull-up loading that fetches further pages. requestDimData asks
 * SOSapi for one page. The reply arrives as an EventMessage on the main thread in onMessage, which
 * puts each row into sendData or receiveData by isSosIsMe and then hands both adapters a
 * deduplicated, time-sorted copy. Every edit of the search text clears both lists, restarts at
 * page 1 and marks replies still in flight as stale through the pendingRequests and staleResponses
 * counters. Tab switches and pull-to-refresh clear the search box and so reload through that same
 * text watcher.
 */
package com.talladex.interphone.sos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.MyXRecyclerView;
import com.galdetia.pocapi.alarm.bean.RequestSOSRecordBean;
import com.talladex.interphone.R;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.sos.adapter.SOSRecordAdapter;
import com.talladex.interphone.sos.bean.SOSRecordBean;
import com.talladex.interphone.sos.bean.SOSRecordsResponBean;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.TimeUtils;
import com.talladex.interphone.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SOSRecordsActivity extends BaseActivity {
    @BindView(R.id.rl_receive)
    RelativeLayout rlReceive;
    @BindView(R.id.rl_send)
    RelativeLayout rlSend;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @BindView(R.id.rv_send)
    MyXRecyclerView rvSend;
    @BindView(R.id.rv_receive)
    MyXRecyclerView rvReceive;
    @BindView(R.id.iv_receive)
    ImageView iv_receive;
    @BindView(R.id.iv_send)
    ImageView iv_send;

    private Unbinder bind;
    private SOSRecordAdapter sosRecordReceiveAdapter;
    private SOSRecordAdapter sosRecordSendAdapter;
    private static final String TAG = "com.talladex.interphone.sos.SOSRecordsActivity";
    /**
     * Raw rows gathered across all pages of the current search. They keep duplicates, because
     * removeDuplicate builds new lists for the adapters and leaves these untouched.
     */
    public List<SOSRecordBean> receiveData = new ArrayList<>();
    public List<SOSRecordBean> sendData = new ArrayList<>();
    /**
     * Current search text, sent as the sender-name filter; it holds the box's text as typed,
     * spaces included.
     */
    private String trim = "";
    /**
     * Page number the next request asks for. It starts at 1, goes up by one for each accepted
     * reply and returns to 1 on each search edit. For example, the first load asks for page 1, its
     * reply sets 2, and the next pull-up asks for page 2.
     */
    public int currentPage = 1;
    /**
     * Requests sent whose responses have not arrived yet, and how many of those responses belong
     * to an earlier search and are to be skipped.
     */
    private int pendingRequests = 0;
    /**
     * Example: with two requests in flight, typing a letter sets staleResponses to 2 and the new
     * request raises pendingRequests to 3. The next two replies are dropped and the third is
     * shown. The skip works by count, so it relies on replies arriving in the order the requests
     * were sent.
     */
    private int staleResponses = 0;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public boolean useBusEvent() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos_records);
        bind = ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    public static void start(Activity currentActivity) {
        currentActivity.startActivity(new Intent(currentActivity, SOSRecordsActivity.class));
    }

    private void initView() {
        StringLoader.get().setEditTextHintString(etSearch, R.string.member_list_search, "member_list_search");
        StringLoader.get().setTextViewString(tv_title, R.string.sos_record, "sos_record");
        ivClear.setVisibility(View.INVISIBLE);
        // The received tab starts selected, matching the visible rvReceive. showReceiveSOSData
        // checks this flag and returns early.
        rlReceive.setSelected(true);
        rlSend.setSelected(false);
        rvReceive.setVisibility(View.VISIBLE);
        rvSend.setVisibility(View.GONE);

        LinearLayoutManager layoutManagerFirst = new LinearLayoutManager(this);
        layoutManagerFirst.setOrientation(LinearLayoutManager.VERTICAL);
        rvReceive.setLayoutManager(layoutManagerFirst);
        sosRecordReceiveAdapter = new SOSRecordAdapter(this, receiveData);
        rvReceive.setAdapter(sosRecordReceiveAdapter);

        LinearLayoutManager layoutManagerSecond = new LinearLayoutManager(this);
        layoutManagerSecond.setOrientation(LinearLayoutManager.VERTICAL);
        rvSend.setLayoutManager(layoutManagerSecond);
        sosRecordSendAdapter = new SOSRecordAdapter(this, new ArrayList<SOSRecordBean>(sendData));
        rvSend.setAdapter(sosRecordSendAdapter);

        initRecyclerView();
        initListener(rvSend, layoutManagerFirst);
        initListener(rvReceive, layoutManagerSecond);
    }

    private void initRecyclerView() {
        rvSend.setLoadingMoreEnabled(true);
        rvReceive.setLoadingMoreEnabled(true);
        rvSend.setPullRefreshEnabled(true);
        rvReceive.setPullRefreshEnabled(true);
        rvSend.setRefreshProgressStyle(22);
        rvReceive.setRefreshProgressStyle(22);
        rvSend.setLoadingMoreProgressStyle(25);
        rvReceive.setLoadingMoreProgressStyle(25);
    }

    /**
     * Both lists share one search text and one page counter, so a pull-up on either tab fetches
     * the next page of the same record stream and fills both lists. Pull-to-refresh only clears
     * the search box; the reload comes from the text watcher.
     */
    private void initListener(MyXRecyclerView rv, LinearLayoutManager secondLayoutManager) {
        rv.setLoadingListener(new MyXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                etSearch.setText("");
            }

            @Override
            public void onLoadMore() {
                requestDimData(trim, 30);
            }
        });
    }

    private void initData() {
        RLog.d(TAG, "初始化化获取数据");
        sendData.clear();
        receiveData.clear();
        requestDimData(trim, 30);
    }

    /**
     * 请求数据
     */
    private void requestDimData(String trim, int pageSize) {
        // No request is sent without a current user, and pendingRequests then stays unchanged
        // because no reply is expected.
        if (PocHelper.get().getCurrentUser() != null) {
            RequestSOSRecordBean requestSoftReportBean = RequestSOSRecordBean.Build()
                    .setTargetUid(AppStore.getUid())
                    .setSenderName(trim)
                    .setPageNum(currentPage)
                    .setPageSize(pageSize);

            SOSapi.getSapi().getRecords(requestSoftReportBean);
            pendingRequests++;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage msg) {
        switch (msg.getCode()) {
            // SOS records response
            case EventCode.EVENT_get_sos_record: {
                stopProgressDialog();
                // The guard keeps the counter at zero or above when more replies arrive than
                // requests were counted.
                if (pendingRequests > 0) {
                    pendingRequests--;
                }
                // A stale reply is dropped before currentPage moves, so a page meant for an
                // earlier search neither advances paging nor adds rows.
                if (staleResponses > 0) {
                    staleResponses--;
                    break;
                }
                // A failed request comes without data and leaves the page where it was.
                if (msg.getData() == null) {
                    break;
                }
                // The counter advances for any non-null reply, empty ones included, and before the
                // rows are read.
                currentPage++;
                SOSRecordsResponBean data = (SOSRecordsResponBean) msg.getData();
                SOSRecordsResponBean.DataBean resData = data.getData();
                RLog.d(TAG, "请求数据", resData);

                List<SOSRecordBean> rows = resData.getRows();
                // An empty page turns off pull-up loading on both lists and shows a toast; a later
                // non-empty page turns it back on.
                if (rows.isEmpty()) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.no_more_data, "no_more_data"));
                    rvSend.setLoadingMoreEnabled(false);
                    rvReceive.setLoadingMoreEnabled(false);
                } else {
                    for (SOSRecordBean sosRecordBean : rows) {
                        if (sosRecordBean.isSosIsMe()) {
                            sendData.add(sosRecordBean);
                        }else {
                            receiveData.add(sosRecordBean);
                        }
                    }
                    rvSend.setLoadingMoreEnabled(true);
                    rvReceive.setLoadingMoreEnabled(true);
                }
                // Deduplication runs over everything gathered so far on every reply, so a record
                // returned on two pages appears once. Each adapter gets a fresh sorted list.
                List<SOSRecordBean> removeDuplicateReceive = removeDuplicate(receiveData);
                sosRecordReceiveAdapter.setData(removeDuplicateReceive);

                List<SOSRecordBean> removeDuplicateSend = removeDuplicate(sendData);
                sosRecordSendAdapter.setData(removeDuplicateSend);

                // Both lists end their refresh and load-more states, whichever one started the
                // request.
                rvSend.refreshComplete();
                rvSend.loadMoreComplete();
                rvReceive.refreshComplete();
                rvReceive.loadMoreComplete();
            }
            break;
        }
    }

    private void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text change starts a new search from page 1, including the setText("") calls
                // from the clear icon, tab switches and refresh. Copying pendingRequests into
                // staleResponses before the new request marks every reply still in flight as
                // stale.
                trim = etSearch.getText().toString();
                currentPage = 1;
                staleResponses = pendingRequests;
                RLog.d(TAG, "搜索获取数据");
                receiveData.clear();
                sendData.clear();
                requestDimData(trim, 30);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only when the text holds a non-whitespace character; for
                // example, three spaces leave it hidden.
                if (s != null && !TextUtils.isEmpty(s)) {
                    String trim = s.toString().trim();
                    if (!TextUtils.isEmpty(trim) && s.length() > 0) {
                        ivClear.setVisibility(View.VISIBLE);
                    } else {
                        ivClear.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lists are destroyed before bind.unbind, which clears these same fields.
        if (rvReceive != null) {
            rvReceive.destroy();
            rvReceive = null;
        }
        if (rvSend != null) {
            rvSend.destroy();
            rvSend = null;
        }
        bind.unbind();
    }

    /**
     * et_search is bound to this method too but matches no case, so tapping the box does nothing
     * here.
     */
    @OnClick({R.id.rl_receive, R.id.rl_send, R.id.et_search, R.id.iv_clear, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etSearch.setText("");
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.rl_receive:
                showReceiveSOSData();
                break;
            case R.id.rl_send:
                showSOSsend();
                break;
        }
    }

    private void showReceiveSOSData() {
        // Re-tapping the selected tab returns early, so it does not clear the search and reload.
        if (rlReceive.isSelected()) {
            return;
        }
        rlReceive.setSelected(true);
        rlSend.setSelected(false);
        rvReceive.setVisibility(View.VISIBLE);
        rvSend.setVisibility(View.GONE);
        iv_receive.setBackgroundResource(R.drawable.sos_receive_1);
        iv_send.setBackgroundResource(R.drawable.sos_send_2);
        // Clearing the search fires the text watcher, which resets paging and refetches both
        // lists.
        etSearch.setText("");
    }

    private void showSOSsend() {
        if (rlSend.isSelected()) {
            return;
        }
        rvSend.setVisibility(View.VISIBLE);
        rvReceive.setVisibility(View.GONE);
        rlSend.setSelected(true);
        rlReceive.setSelected(false);

        iv_receive.setBackgroundResource(R.drawable.sos_receive_2);
        iv_send.setBackgroundResource(R.drawable.sos_send_1);
        etSearch.setText("");
    }

    /**
     * 去除list汇总重复的数据，并按时间倒序排列
     */
    public static List<SOSRecordBean> removeDuplicate(List<SOSRecordBean> list) {
        // 使用 Map 的 key 特性来去重
        Map<Object, SOSRecordBean> unique = new HashMap<>();
        // Records are keyed by getSosRecordId, so a later item with the same id replaces an
        // earlier one and the last occurrence wins. The map's values come out in no set order,
        // which the sort below fixes.
        for (SOSRecordBean item : list) {
            unique.put(item.getSosRecordId(), item);
        }
        Collection<SOSRecordBean> values = unique.values();
        ArrayList<SOSRecordBean> cleanedList = new ArrayList<>(values);
        // Sorts newest first by comparing the formatted time strings in reverse, not the raw
        // stamps, so the order is that of the strings in DEFAULT_DATE_FORMAT. Records whose
        // strings are equal keep no defined order between them.
        Collections.sort(cleanedList, new Comparator<SOSRecordBean>() {
            @Override
            public int compare(SOSRecordBean o1, SOSRecordBean o2) {
                String s1 = TimeUtils.getTime(o1.getSosStamp(), TimeUtils.DEFAULT_DATE_FORMAT);
                String s2 = TimeUtils.getTime(o2.getSosStamp(), TimeUtils.DEFAULT_DATE_FORMAT);
                return s2.compareTo(s1);
            }
        });
        // The result is a new list; the list passed in is left as it was.
        return cleanedList;
    }
}
