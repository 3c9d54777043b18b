/*
 * Fragment counterpart of BaseActivity. onAttach keeps the host as a BaseActivity, and
 * onCreateView inflates layoutId and may wrap it in a HeadView. onViewCreated then calls initView,
 * loadData and setListener, in that order. The text and activity-start helpers behave as they do
 * in BaseActivity.
 */
package com.talladex.interphone.videoSupport.support.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talladex.interphone.videoSupport.support.view.HeadView;

import java.util.Map;

public  abstract class BaseFragment extends Fragment implements View.OnClickListener{
    protected  Context mContext;
    protected View view;
    protected BaseActivity baseActivity ;
    protected HeadView headView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(layoutId(),container,false);

        // When a header is wanted, it is built on the host activity and wraps the inflated layout.
        // The view field then holds the wrapper, so findViewById searches the header and the
        // content alike.
        if (!isNotAddTitle() && layoutId() != -1) {
            headView = new HeadView(baseActivity);
            view = headView.getContentView(view, true);
        }

        return view ;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        loadData();
        setListener();
    }

    protected abstract boolean isNotAddTitle();

    protected abstract int layoutId();
    protected abstract void initView();
    protected abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The cast requires the host to be this package's BaseActivity; any other host throws
        // ClassCastException on attach.
        baseActivity = (BaseActivity) mContext;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected abstract void setListener();

    /**
     * viewById 抽取
     * @param id
     * @return
     */
    public View findViewById(int id) {
        // view is assigned in onCreateView, so this works only from then on; called earlier, it
        // throws NullPointerException.
        return view.findViewById(id);
    }

    protected String getTvStr(TextView tv){
        return tv.getText().toString().trim();
    }
    protected void setTvStr(TextView tv, Object obj){
        // Null and the exact string "NULL" clear the text; any other value is shown as its trimmed
        // toString.
        if (obj == null || obj.equals("NULL")){
            tv.setText("");
        }else{
            String objStr = obj.toString().trim();
            tv.setText(objStr);
        }
    }

    public void toActivity(Class<? extends Activity> clas, String... strings) {
        if (clas == null){
            return ;
        }
        startActivity(getParaIntent(clas,strings));
    }

    public Intent getParaIntent(Class<? extends Activity> clas, String... strings){
        Intent intent = new Intent();
        intent.setClass(mContext,clas);
        if (strings != null){
            // The varargs use the same key, value pairing as in BaseActivity, and an odd count
            // throws ArrayIndexOutOfBoundsException.
            for (int i = 0;i<strings.length;i+=2){
                intent.putExtra(strings[i],strings[i+1]);
            }
        }
        return intent ;
    }


    public void toActivity(Class<? extends Activity> clas, Map<String, Object> map) {
        Intent intent = new Intent(mContext, clas);
        putExtras(map, intent);
        startActivity(intent);
    }

    /**
     * Only String, Integer, String[] and Boolean values are copied; null and other types are
     * dropped.
     */
    private static void putExtras(Map<String, Object> map, Intent intent) {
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

}
