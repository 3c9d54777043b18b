/*
 * Base screen for the video support UI, and it fixes the start-up order that every subclass relies
 * on. onCreate points UIUtils at this activity and makes the window stay on and show over the lock
 * screen. It then sets the layout, optionally wrapped in a HeadView header, and registers with
 * EventBus and the chat group manager. Only after that does it call the subclass hooks initView,
 * loadData and setListener, in that order. onDestroy undoes both registrations, and the helpers
 * for extras, fragments, text views and the loading dialog all use this activity as their context.
 */
package com.talladex.interphone.videoSupport.support.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.listener.EChatListChangeListener;
import com.ixlanex.echat.model.Group;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.videoSupport.support.dialog.LoadingDialog;
import com.talladex.interphone.videoSupport.support.utils.UIUtils;
import com.talladex.interphone.videoSupport.support.view.HeadView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends com.talladex.interphone.home.BaseActivity implements View.OnClickListener {
    protected Context mContext;
    private Fragment mFragment;
    protected HeadView headView;
    protected String resolution_call_back = resolution_chat;
    public static final String resolution_chat = "480";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // UIUtils holds one static context, so each newly created activity replaces it and UIUtils
        // resources then come from the most recent one.
        UIUtils.setContext(mContext);
        // Portrait is forced only below Android O; on O and later the orientation is left as
        // declared.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // 保持亮屏、点亮屏幕并解除锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // A layoutId of -1 means no content view is set here. Otherwise the HeadView wraps the
        // layout and attaches itself with the isAutoScroll choice, or the layout is set directly
        // when isNotAddTitle is true.
        if (!isNotAddTitle() && layoutId() != -1) {
            initHeadView().attachActivity(layoutId(), isAutoScroll());
        } else if (layoutId() != -1) {
            setContentView(layoutId());
        }
        // headView already exists when a header was attached, so the overridden setTitle sends the
        // title to the header rather than the platform title bar.
        setTitle(getTitle());

        EventBus.getDefault().register(this);

        // The manager is fetched before the subclass hooks, so getGroup and getEChatSessionManager
        // already work inside initView and loadData.
        setManager();
        initView();
        loadData();
        setListener();
    }

    private EChatSessionManager manager;
    private Group currentGroup;

    private void setManager() {
        // With no connection or no group manager, no listener is added, getGroup returns null and
        // onDestroy has nothing to remove.
        manager = EChatSessionManager.getConnection();
        if (manager != null && manager.getGroupManager() != null) manager.getGroupManager().addGroupListListener(eChatListChangeListener);
    }

    /**
     * 群组切换监听
     */
    public EChatListChangeListener eChatListChangeListener = new EChatListChangeListener() {
        @Override
        public void onChanged() {
            // The group is re-read on every change, and currentGroupName runs only when a current
            // group exists, so subclasses never receive null.
            currentGroup = getGroup();
            if (currentGroup == null) return;
            currentGroupName(currentGroup);
        }
    };

    /**
     * 获取群组名称
     *
     * @param group
     */
    public abstract void currentGroupName(Group group);


    protected abstract void initView();

    protected abstract void loadData();

    protected abstract void setListener();

    protected abstract int layoutId();

    private String pocSpeakName = "";



    public Group getGroup() {
        if (manager == null || manager.getGroupManager() == null) return null;
        // Each call refreshes the cached currentGroup from the manager instead of returning the
        // stored value.
        currentGroup = manager.getGroupManager().getCurrentGroup();
        return currentGroup;
    }

    public EChatSessionManager getEChatSessionManager() {
        return manager;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * activity 跳转  多个也可以跳转 但参数只能为字符串 并且传参对应的 字符串与值数量必须一致，否则将会报错
     *
     * @param clas
     * @param strings
     */
    public void toActivity(Class<? extends Activity> clas, String... strings) {
        if (clas == null) {
            return;
        }
        startActivity(getParaIntent(clas, strings));
    }


    public Intent getParaIntent(Class<? extends Activity> clas, String... strings) {
        Intent intent = new Intent();
        intent.setClass(mContext, clas);
        // The varargs are read as key, value pairs: ("id", "7", "name", "a") gives extras id=7 and
        // name=a. An odd count makes strings[i + 1] read past the end and throws
        // ArrayIndexOutOfBoundsException. With no strings the array is empty and no extras are
        // added.
        if (strings != null) {
            for (int i = 0; i < strings.length; i += 2) {
                intent.putExtra(strings[i], strings[i + 1]);
            }
        }
        return intent;
    }


    protected abstract boolean isNotAddTitle();

    /**
     * activity 跳转
     *
     * @param clas 要跳转的 acitvity  map中可传 String、Integer、String[] 与 Boolean
     */
    public void toActivity(Class<? extends Activity> clas, Map<String, Object> map) {
        Intent intent = new Intent(mContext, clas);
        putExtras(map, intent);
        startActivity(intent);
    }


    /**
     * map 存放参数至 intent
     *
     * @param map
     * @param intent
     */
    private static void putExtras(Map<String, Object> map, Intent intent) {
        // Each value is matched against the four supported types. A null value or any other type,
        // such as a Long, is skipped without error.
        if (map != null) {
            for (String key : map.keySet()) {
                Object object = map.get(key);
                if (object instanceof String) {
                    intent.putExtra(key, (String) object);
                }
                if (object instanceof Integer) {
                    intent.putExtra(key, (Integer) object);
                }
                if (object instanceof String[]) {
                    intent.putExtra(key, (String[]) object);
                }
                if (object instanceof Boolean) {
                    intent.putExtra(key, (boolean) object);
                }
            }
        }
    }


    /**
     * @description 土丝打印
     */
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The same listener instance that setManager added is removed, so the group manager stops
        // calling into a destroyed activity.
        if (manager != null && manager.getGroupManager() != null) manager.getGroupManager().removeGroupListListener(eChatListChangeListener);
    }

    /**
     * fragment 跳转
     *
     * @param to    要跳转的fragment
     * @param rssId  要跳转到的布局 父布局id
     */
    protected void toFragment(Fragment to, int rssId) {
        // mFragment tracks the visible fragment. The first call only adds the target. Later calls
        // hide the current fragment and either add the target or show it if it is already added,
        // so a fragment switched away from is hidden, not removed, and keeps its state. Passing
        // the fragment already shown commits an empty transaction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mFragment != null) {
            if (mFragment != to) {
                if (!to.isAdded()) {
                    transaction.hide(mFragment).add(rssId, to);
                } else {
                    transaction.hide(mFragment).show(to);
                }
            }
        } else {
            transaction.add(rssId, to);
        }
        mFragment = to;
        transaction.commit();
    }

    protected String getTvStr(TextView tv) {
        return tv.getText().toString().trim();
    }


    /**
     * textview 设置字符串
     *
     * @param tv
     * @param obj
     */
    protected void setTvStr(TextView tv, Object obj) {
        // Null and the exact string "NULL" clear the text. The check is case-sensitive, so "null"
        // is shown as written; any other object is shown as its trimmed toString.
        if (obj == null || obj.equals("NULL")) {
            tv.setText("");
        } else {
            String objStr = obj.toString().trim();
            tv.setText(objStr);
        }
    }


    private LoadingDialog customProgressDialog;


    /**
     * 设置进度框说明文字
     *
     * @param message
     */
    public void setProgressDialogText(String message) {
        // One LoadingDialog is created lazily and shared by setProgressDialogText,
        // startProgressDialog and getProgressDialog, so a message set here carries over to later
        // shows.
        if (customProgressDialog == null) {
            customProgressDialog = new LoadingDialog(this);
        }
        customProgressDialog.setMessage(message);
    }

    /**
     * 进度框转起
     */
    @Override
    public void startProgressDialog() {
        if (customProgressDialog == null) {
            customProgressDialog = new LoadingDialog(this);
        }
        // The default loading text is applied only when no message was set, so earlier text from
        // setProgressDialogText wins.
        if (customProgressDialog.getMessage() == null) customProgressDialog.setMessage(StringLoader.get().getString(R.string.loading, "loading"));
        if (!customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
    }

    /**
     * 获取进度框对象
     */
    public com.talladex.interphone.videoSupport.support.dialog.LoadingDialog getProgressDialog() {
        if (customProgressDialog == null) {
            customProgressDialog = new LoadingDialog(this);
        }
        return customProgressDialog;
    }

    /**
     * 停止进度框转起
     */
    @Override
    public void stopProgressDialog() {
        // The dialog is dismissed but kept, so the next start reuses the instance and its message.
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    /**
     * 是否自动滚动
     *
     * @return
     */
    protected boolean isAutoScroll() {
        return true;
    }

    /**
     * 初始化标题
     *
     * @return
     */
    @NonNull
    protected HeadView initHeadView() {
        // The header is created once per activity; onCreate calls this before setTitle, which is
        // how setTitle later finds a non-null headView.
        if (headView == null) {
            headView = new HeadView(this);
        }
        return headView;
    }


    @Override
    public void setTitle(CharSequence title) {
        // Without a header, for example when isNotAddTitle is true, the title goes to the
        // platform. With a header, an empty title falls back to the app name.
        if (headView != null) {
            if (!TextUtils.isEmpty(title)) {
                headView.setTitleStr(title);
            } else {
                headView.setTitleStr(getResources().getString(R.string.app_name));
            }
        } else {
            super.setTitle(title);
        }
    }

}
