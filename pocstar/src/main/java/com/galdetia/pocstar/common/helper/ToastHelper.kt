/*
 * Queues toast texts and shows them one at a time on the main looper, with 1200 ms between
 * consecutive queued toasts, while the show methods post a platform Toast at once and skip the
 * queue. The isRunnable flag, guarded by this object's monitor, records whether a display chain is
 * pending. offer starts a chain only when none is running. Each run of showRunnable takes one
 * text, picks SmallToastUtil or ToastUtils from the screen-size config, then calls showNext(true),
 * which either schedules the next run or clears the flag once the queue is empty.
 */
package com.galdetia.pocstar.common.helper

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.galdetia.pocstar.base.base.BaseApplication
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper
import com.galdetia.pocstar.common.utils.SmallToastUtil
import java.util.concurrent.LinkedBlockingQueue
import kotlin.jvm.JvmStatic

object ToastHelper {
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * A concurrent queue lets offer add texts from any thread before it takes the monitor.
     */
    private val queue = LinkedBlockingQueue<String>()
    private const val SHOW_DELAY: Long = 1200
    /**
     * True from the moment a run is scheduled until a run or showNext finds the queue empty, so at
     * most one chain posts runs at a time.
     */
    private var isRunnable = false

    @JvmStatic fun offer(resID: Int) {
        offer(StringUtils.getString(resID))
    }

    @JvmStatic fun offer(data: String) {
        queue.offer(data)
        synchronized(this) {
            if (!isRunnable) {
                // The first text of an idle chain is posted with no delay; only later texts wait
                // SHOW_DELAY.
                showNext(false)
            }
        }
    }

    @Synchronized
    private fun showNext(isDelay: Boolean) {
        if (queue.isEmpty()) {
            isRunnable = false
            return
        }
        isRunnable = true
        handler.postDelayed(showRunnable, if (isDelay) SHOW_DELAY else 0L)
    }

    private val showRunnable = Runnable {
        synchronized(this) {
            if (queue.isEmpty()) {
                isRunnable = false
                return@Runnable
            }
        }
        val text = queue.poll()
        if (text != null) {
            if (ConfigWrapper.instance().isScreenSmall) {
                SmallToastUtil.showToast(text)
            } else {
                ToastUtils.showShort(text)
            }
        }
        showNext(true)
    }

    @JvmStatic fun showShort(resID: Int) {
        show(StringUtils.getString(resID), Toast.LENGTH_SHORT)
    }

    @JvmStatic fun showLong(resID: Int) {
        show(StringUtils.getString(resID), Toast.LENGTH_LONG)
    }

    @JvmStatic fun showShort(data: String) {
        show(data, Toast.LENGTH_SHORT)
    }

    @JvmStatic fun showLong(data: String) {
        show(data, Toast.LENGTH_LONG)
    }

    /**
     * Posting to the main handler lets callers on any thread use this, but these toasts are not
     * spaced against the queued ones.
     */
    @JvmStatic fun show(data: String, duration: Int) {
        handler.post {
            Toast.makeText(BaseApplication.context(), data, duration).show()
        }
    }
}
