/*
 * Wraps android.util.Log so that, only while isDebug is set, each message is written under the
 * caller's tag and again under the app-wide tag, with the calling thread and source position
 * appended. Each level (v, i, d, w, e, wtf) has a tag-less form that passes APP_TAG and a tagged
 * form that does the writing. Both forms check isDebug. getMsgFormat appends what getFunctionName
 * finds by walking the current stack to the first frame outside Thread and LogUtil.
 */
package com.talladex.interphone.utils;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.talladex.interphone.InterpHone;

public class LogUtil
{
    /**
     * Master switch read by every level method; while it is false (the default for a static
     * boolean) nothing is logged.
     */
    public static boolean isDebug;

    /**
     * Resolved once when the class is first loaded, so it depends on InterpHone.getContext() being
     * ready by then.
     */
    private static final String APP_TAG =
            AppUtils.getPackageName(InterpHone.getContext());

    public final static String KEY_EVENT_TAG = "KEY_EVENT_TAG";
    public final static String GROUP_TAG = "GROUP_TAG";
    public final static String TALK_TAG = "TALK_TAG";
    public final static String VIDEO_CHAT_TAG = "VIDEO_CHAT_TAG";
    public final static String LOCATION_TAG = "LOCATION_TAG";
    public final static String ELECTRONIC_FENCE_TAG = "ELECTRONIC_FENCE_TAG";
    public final static String HTTP_TAG = "HTTP_TAG";
    public static final String UPLOAD_LOG_TAG = "UPLOAD_LOG_TAG";
    public static final String ENV_CONFIG_TAG = "ENV_CONFIG_TAG";
    // 彩信消息
    public static final String MULTI_MEDIA_MSG_TAG = "MULTI_MEDIA_MSG_TAG";
    public static final String DATA_TRAFFIC_TAG = "DATA_TRAFFIC_TAG";

    private static String getFunctionName()
    {
        // The stack starts with native VM frames, Thread.getStackTrace and this class's own
        // frames; skipping those leaves the caller. Example: LogUtil.d("x") from Foo.bar passes
        // getStackTrace, getFunctionName, getMsgFormat and both d methods, then returns "[
        // Thread:main, at Foo.bar(Foo.java:N) ]".
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        if (sts == null)
        {
            return null;
        }
        for (StackTraceElement st : sts)
        {
            if (st.isNativeMethod())
            {
                continue;
            }
            if (st.getClassName().equals(Thread.class.getName()))
            {
                continue;
            }
            if (st.getClassName().equals(LogUtil.class.getName()))
            {
                continue;
            }
            return "[ Thread:" + Thread.currentThread().getName()
                   + ", at " + st.getClassName()
                   + "." + st.getMethodName()
                   + "(" + st.getFileName()
                   + ":" + st.getLineNumber() + ") ]";
        }
        // When every frame is skipped, null comes back and getMsgFormat's string concatenation
        // prints it as the text null.
        return null;
    }

    public static void v(Object msg)
    {

        if (isDebug)
            v(APP_TAG, msg);
    }

    /**
     * A null msg logs an empty message plus the caller line. When tag differs from APP_TAG the
     * line is written again under APP_TAG, so the app tag collects every message; getMsgFormat
     * runs once per write, walking the stack each time.
     */
    public static void v(String tag, Object msg)
    {
        if (isDebug)
        {
            if (null != msg)
            {
                Log.v(tag, getMsgFormat(msg.toString()));
                if (!APP_TAG.equals(tag))
                {
                    Log.v(APP_TAG, getMsgFormat(msg.toString()));
                }
            }
            else
            {
                Log.v(tag, getMsgFormat(""));
                if (!APP_TAG.equals(tag))
                {
                    Log.v(APP_TAG, getMsgFormat(""));
                }
            }
        }

    }

    public static void i(Object msg)
    {


        if (isDebug)
            i(APP_TAG, msg);
    }

    /**
     * Same two-tag write as the verbose form, at info level.
     */
    public static void i(String tag, Object msg)
    {
        if (isDebug)
        {
            if (null != msg)
            {
                Log.i(tag, getMsgFormat(msg.toString()));
                if (!APP_TAG.equals(tag))
                {
                    Log.i(APP_TAG, getMsgFormat(msg.toString()));
                }
            }
            else
            {
                Log.i(tag, getMsgFormat(""));
                if (!APP_TAG.equals(tag))
                {
                    Log.i(APP_TAG, getMsgFormat(""));
                }
            }
        }
    }

    public static void d(Object msg)
    {
        if (isDebug)
        {
            d(APP_TAG, msg);
        }
    }

    /**
     * Logs an OkGo response body under HTTP_TAG; a null response is ignored and a null body logs
     * as an empty message.
     */
    public static void httpDebug(Response<String> response)
    {
        if (response != null)
        {
            String s = response.body();
            d(HTTP_TAG, s);
        }
    }

    /**
     * Same two-tag write as the verbose form, at debug level.
     */
    public static void d(String tag, Object msg)
    {

        if (isDebug)
        {
            if (null != msg)
            {
                Log.d(tag, getMsgFormat(msg.toString()));
                if (!APP_TAG.equals(tag))
                {
                    Log.d(APP_TAG, getMsgFormat(msg.toString()));
                }
            }
            else
            {
                Log.d(tag, getMsgFormat(""));
                if (!APP_TAG.equals(tag))
                {
                    Log.d(APP_TAG, getMsgFormat(""));
                }
            }
        }

    }

    public static void w(Object msg)
    {


        if (isDebug)
            w(APP_TAG, msg);
    }

    /**
     * Same two-tag write as the verbose form, at warning level.
     */
    public static void w(String tag, Object msg)
    {
        if (isDebug)
        {
            if (null != msg)
            {
                Log.w(tag, getMsgFormat(msg.toString()));
                if (!APP_TAG.equals(tag))
                {
                    Log.w(APP_TAG, getMsgFormat(msg.toString()));
                }
            }
            else
            {
                Log.w(tag, getMsgFormat(""));
                if (!APP_TAG.equals(tag))
                {
                    Log.w(APP_TAG, getMsgFormat(""));
                }
            }
        }

    }

    public static void e(Object msg)
    {

        if (isDebug)
            e(APP_TAG, msg);
    }

    /**
     * Same two-tag write as the verbose form, at error level.
     */
    public static void e(String tag, Object msg)
    {
        if (isDebug)
        {
            if (null != msg)
            {
                Log.e(tag, getMsgFormat(msg.toString()));
                if (!APP_TAG.equals(tag))
                {
                    Log.e(APP_TAG, getMsgFormat(msg.toString()));
                }
            }
            else
            {
                Log.e(tag, getMsgFormat(""));
                if (!APP_TAG.equals(tag))
                {
                    Log.e(APP_TAG, getMsgFormat(""));
                }
            }
        }
    }

    public static void wtf(Object msg)
    {
        if (isDebug)
            wtf(APP_TAG, msg);
    }

    /**
     * Same two-tag write at wtf level; depending on system settings Log.wtf can also report or end
     * the process, and here it can fire twice per call.
     */
    public static void wtf(String tag, Object msg)
    {
        if (isDebug)
        {
            if (null != msg)
            {
                Log.wtf(tag, getMsgFormat(msg.toString()));
                if (!APP_TAG.equals(tag))
                {
                    Log.wtf(APP_TAG, getMsgFormat(msg.toString()));
                }
            }
            else
            {
                Log.wtf(tag, getMsgFormat(""));
                if (!APP_TAG.equals(tag))
                {
                    Log.wtf(APP_TAG, getMsgFormat(""));
                }
            }
        }
    }


    private static String getMsgFormat(String msg)
    {
        // Message text, a newline, then the caller location.
        return msg + "\n" + getFunctionName();
    }
}
