/*
 * Keeps one process-wide snapshot of DMR radio state and posts it on the default EventBus. initial
 * creates the singleton only when PocBridgeManager reports a DMR device. The constructor starts a
 * background HandlerThread, registers a broadcast receiver that runs on that thread, and queues a
 * first load for 100 ms later. Each load or update broadcast queries a content provider, keeps the
 * result as an InricoDmrStateInfoBean and posts it, or posts an empty bean when there is none.
 * deInit unregisters the receiver and stops the thread; the talk state is a separate static value
 * that callers set and read.
 */
package com.galdetia.pocstar.common.sdk.inrico;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.blankj.utilcode.util.ServiceUtils;
import com.inrico.bridge.PocBridgeManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取dmr对讲数据管理器
 * 需要打开dmr更新服务。
 *
 */
public class InricoDmrDataManager {
    private static final String TAG = "DmrDataManager";
    private static final int HANDLER_INIT_START = 1;
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance; deInit
     * resets it to null.
     */
    private static volatile InricoDmrDataManager sInstance = null;

    private Context mContext;

    private DmrStateReceiver mDmrStateReceiver;
    private static final String ACTION_UPDATE_DMR_STATE = "intent.action.UPDATE_DMR_STATE";
    private static final String EXTRA_ACTION_TYPE = "action_type";

    private HandlerThread mHandlerThread;
    private EventHandler mHandler;

    /**
     * The reference is replaced only on the handler thread, and volatile lets getDmrStateInfoBean
     * on other threads see the latest one. The object itself is still changed in place through
     * setPowerOn(0).
     */
    private volatile InricoDmrStateInfoBean mDmrStateInfoBean;

    //对讲状态。
    private static DMR_TALK_STATE sDmrTalkState = DMR_TALK_STATE.TALK_STOP;

    /**
     * On a non-DMR device nothing is created, so getDmrStateInfoBean keeps returning null.
     * Repeated calls reuse the existing instance.
     */
    public static void initial(Context context) {
        if (PocBridgeManager.isDmrDevice(context)) {
            getInstance(context);
        }
    }

    /**
     * After deInit, a later initial builds a new instance with a fresh thread and receiver.
     */
    public static void deInit() {
        if (sInstance != null) {
            sInstance.release();
        }
        sInstance = null;
    }

    private void release() {
        Log.i(TAG, "release----------------");
        unregisterReceiver();
        // quit discards queued messages, so a first load that has not run yet is dropped.
        mHandlerThread.quit();
    }

    private static InricoDmrDataManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (InricoDmrDataManager.class) {
                if (sInstance == null) {
                    sInstance = new InricoDmrDataManager(context);
                }
            }
        }
        return sInstance;
    }

    private InricoDmrDataManager(Context context) {
        Log.i(TAG, "init-------------");
        mContext = context;

        mHandlerThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
        mHandlerThread.start();
        mHandler = new EventHandler(mHandlerThread.getLooper());

        registerReceiver();

        // The first load runs on the background thread 100 ms after the receiver is registered.
        // Broadcasts arriving earlier may already have set the bean. The receiver is dispatched
        // on this same thread, so all writes to the field happen here in order.
        mHandler.sendEmptyMessageDelayed(HANDLER_INIT_START,100);
    }


    private void registerReceiver() {
        if (mDmrStateReceiver == null) {
            mDmrStateReceiver = new DmrStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_UPDATE_DMR_STATE);
            // Passing mHandler as the scheduler runs onReceive on the background looper, not the
            // main thread, so provider queries stay off the main thread and writes to the bean are
            // serialised with handleMessage. The null permission means senders need no permission.
            mContext.registerReceiver(mDmrStateReceiver, filter, null, mHandler);
        }
    }

    private void unregisterReceiver() {
        if (mDmrStateReceiver != null) {
            mContext.unregisterReceiver(mDmrStateReceiver);
        }
    }


    /**
     * Returns null before initial, on non-DMR devices, or when the last load found no rows. When
     * offline, powerOn is set to 0 on the cached bean itself, so the change persists until the
     * next load replaces the object.
     */
    public static InricoDmrStateInfoBean getDmrStateInfoBean(){
        if(sInstance == null){
            return null;
        }

        if(sInstance.mDmrStateInfoBean == null) {
            return null;
        }

        if(PocBridgeManager.isDmrOffline()){
            sInstance.mDmrStateInfoBean.setPowerOn(0);
        }
        return sInstance.mDmrStateInfoBean;
    }

    /**
     * Static and separate from the bean, so it works even when no instance exists.
     */
    public static void updateTalkState(DMR_TALK_STATE state){
        sDmrTalkState = state;
    }

    public static DMR_TALK_STATE getDmrTalkState(){
        return sDmrTalkState;
    }

    class EventHandler extends Handler {
        EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_INIT_START) {
                // The first load happens here, on the background thread, and is posted at once.
                mDmrStateInfoBean = loadDmrStateInfoBean(mContext);
                notifyDmrStateInfo();
            }
        }
    }

    class DmrStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case ACTION_UPDATE_DMR_STATE:
                        String actionType = intent.getStringExtra(EXTRA_ACTION_TYPE);
                        // A broadcast without the extra neither reloads nor posts.
                        if(actionType == null){
                            return;
                        }
                        ACTION_TYPE type;
                        try {
                            // valueOf needs an exact, case-sensitive enum name: "UPDATE_CHANNEL"
                            // matches, while "update_channel" throws and the broadcast is logged
                            // and ignored.
                            type = ACTION_TYPE.valueOf(actionType);
                        } catch (IllegalArgumentException e) {
                            Log.w(TAG, "onReceive unknown type=" + actionType);
                            return;
                        }
                        Log.i(TAG, "onReceive type=" + type + " ----" + mDmrStateInfoBean);
                        if (type != null) {
                            // Zone, channel and call updates all do a full reload, because one
                            // provider row carries every field.
                            if (type == ACTION_TYPE.UPDATE_ZONE) {
                                mDmrStateInfoBean = loadDmrStateInfoBean(context);
                            } else if (type == ACTION_TYPE.UPDATE_CHANNEL) {
                                mDmrStateInfoBean = loadDmrStateInfoBean(context);
                            } else if (type == ACTION_TYPE.UPDATE_CALL) {
                                mDmrStateInfoBean = loadDmrStateInfoBean(context);
                            } else if (type == ACTION_TYPE.UPDATE_POWER) {
                                // A missing extra defaults to 1, which reloads. Any other value
                                // marks the cached bean off without a query; if nothing is cached
                                // yet, the post below sends an empty bean.
                                int power = intent.getIntExtra("Dmr_Power",1);
                                if(power == 1){
                                    mDmrStateInfoBean = loadDmrStateInfoBean(context);
                                } else {
                                    if(mDmrStateInfoBean != null) {
                                        mDmrStateInfoBean.setPowerOn(0);
                                    }
                                }
                            }
                        }

                        // Posted for every recognised type, even when nothing changed.
                        notifyDmrStateInfo();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private enum ACTION_TYPE {
        UPDATE_ZONE,
        UPDATE_CHANNEL,
        UPDATE_CALL,
        UPDATE_POWER
    }

    /**
     * 从ContentProvider读取dmr状态信息
     *
     *  * 游标每行的列:
     *  * column0:_id
     *  * column1:power
     *  * column2:chNum
     *  * column3:chType
     *  * column4:chName
     *  * column5:zone
     *  * column6:powerLevel
     *  * column7:dmrTxFreq
     *  * column8:dmrRxFreq
     *  * column9:talkState
     *  * column10:talkerId
     *  * column11:talkerName
     *  * column12:dstId
     *  * column13:dstName
     *  * column14:callType
     *  * column15:recTime
     */

    private static final String AUTHORITY = "content://com.iconvnet.dmrstateinfoprovider/DMR_STATE";
    private static final Uri AUTHORITY_URI = Uri.parse(AUTHORITY);

    /**
     * Three outcomes: service not running gives a new bean with powerOn 0; a failed query or null
     * cursor gives null; otherwise the bean comes from the last row, or null when there are zero
     * rows. Columns are read by fixed index.
     */
    private static InricoDmrStateInfoBean loadDmrStateInfoBean(Context context) {
        InricoDmrStateInfoBean infoBean = null;
        // The provider is queried only while the update service with this class name is running.
        if(ServiceUtils.isServiceRunning("com.inrico.dmrpro.pd02.update.UpdateService")){
            //这里需要通过ContentProvider进行数据的查询工作
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = null;
            try {
                // Exceptions are logged and swallowed; the cursor stays null and the method
                // returns null.
                cursor = cr.query(AUTHORITY_URI, null,
                        null,  null, null);

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (cursor!=null) {
                Log.i(TAG,"loadDmrStateInfoBean========cursor="+cursor+" count="+(cursor == null ? "null" : cursor.getCount()));
                // Each row overwrites infoBean, so with several rows only the last one survives.
                while (cursor.moveToNext()) {
                    int _id =cursor.getInt(0);
                    int power =cursor.getInt(1);
                    int chNum =cursor.getInt(2);
                    int chType =cursor.getInt(3);
                    String chName =cursor.getString(4);
                    String zone =cursor.getString(5);
                    int powerLevel =cursor.getInt(6);
                    int dmrTxFreq=cursor.getInt(7);
                    int dmrRxFreq=cursor.getInt(8);
                    int talkState=cursor.getInt(9);
                    String talkerId=cursor.getString(10);
                    String talkerName=cursor.getString(11);
                    String dstId=cursor.getString(12);
                    String dstName=cursor.getString(13);
                    int callType=cursor.getInt(14);
                    // The recTime column becomes the bean's startTalkTime.
                    long recTime=cursor.getLong(15);

                    infoBean = new InricoDmrStateInfoBean(power,chNum,chType,chName,zone,powerLevel,
                            dmrTxFreq,dmrRxFreq,talkState,talkerId,talkerName,dstId,dstName,callType,recTime);

                    Log.i(TAG,"查询数据库。_id="+_id+" infoBean="+infoBean);
                }
                // Close errors are logged and ignored; the bean already built is still returned.
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.i(TAG,"loadDmrStateInfoBean service is no running.");
            // A powered-off bean is returned instead of null, so subscribers see an explicit off
            // state.
            infoBean = new InricoDmrStateInfoBean();
            infoBean.setPowerOn(0);
        }

        return infoBean;
    }

    public enum DMR_TALK_STATE {
        TALK_START,    //通话开始。
        TALK_UPDATE,   //状态更新。
        TALK_STOP      //通话结束。
    }

    /**
     * Subscribers get a post every time. With no state they get a no-arg bean whose ints are 0 and
     * strings null, so powerOn reads as off.
     */
    private void notifyDmrStateInfo(){
        if(mDmrStateInfoBean != null) {
            EventBus.getDefault().post(mDmrStateInfoBean);
        } else {
            EventBus.getDefault().post(new InricoDmrStateInfoBean());
        }
    }
}
