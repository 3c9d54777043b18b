/*
 * Wraps receiver registration, unregistration and broadcast sending for the app. The overloads
 * without a context use the application context from BaseApplication, so a receiver registered
 * through one of them must be unregistered through the matching overload. sendBroadcast first
 * passes the intent to printIntent, which writes a readable dump of it to the log, and only then
 * sends it.
 */
package com.galdetia.pocstar.common.helper;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * 广播管理类
 */
public class BroadcastHelper {

    public static Intent registerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        return registerReceiver(BaseApplication.context(), receiver, intentFilter);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // From API 33 (TIRAMISU) the overload taking a flag is used, and RECEIVER_EXPORTED lets
        // broadcasts from other apps reach the receiver; earlier levels have no such flag and take
        // the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
        }
        return context.registerReceiver(receiver, intentFilter);
    }


    public static void unregisterReceiver(BroadcastReceiver receiver) {
        unregisterReceiver(BaseApplication.context(), receiver);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        // Context.unregisterReceiver throws IllegalArgumentException when the receiver is not
        // registered on that context, so pass the same context that was used for registration.
        context.unregisterReceiver(receiver);
    }


    public static void sendBroadcast(Intent intent) {
        printIntent(intent);
        // Logging comes before the send, so the log shows the intent even if sending throws.
        BaseApplication.context().sendBroadcast(intent);
    }

    // 打印Intent信息的方法
    public static void printIntent(Intent intent) {
        // Builds one multi-line text in which action, component, type, categories and extras
        // appear only when present, while flags are always printed; an intent made with just an
        // action and no flags yields an action line and "flags:0".
        StringBuilder info = new StringBuilder("发送广播: 打印Intent信息\n\n");
        // 获取Action
        String action = intent.getAction();
        if (action != null) {
            info.append("action:");
            info.append(action);
            info.append("\n");
        }

        // 获取Component（组件）
        ComponentName component = intent.getComponent();
        if (component != null) {
            info.append("component:");
            info.append(component);
            info.append("\n");
        }

        // 获取数据类型
        String type = intent.getType();
        if (type != null) {
            info.append("type:");
            info.append(type);
            info.append("\n");
        }

        // 获取Category
        if (intent.getCategories() != null && !intent.getCategories().isEmpty()) {
            info.append("categories:");
            info.append(intent.getCategories());
            info.append("\n");
        }

        // 获取Flags
        int flags = intent.getFlags();
        info.append("flags:");
        info.append(flags);
        info.append("\n");

        // 获取Extras
        Bundle extras = intent.getExtras();
        if (extras != null) {
            info.append("extras:");
            info.append(extras.toString());
            info.append("\n");
        }

        // 打印拼接后的字符串
        LogManger.print("LOG_TAG_COMM", info.toString());
    }
}
