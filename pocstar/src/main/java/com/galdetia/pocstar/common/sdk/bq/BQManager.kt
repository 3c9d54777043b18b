/*
 * Turns the PTT client's group, login and talk events into broadcast Intents for other apps on the
 * device. Each method builds an Intent with a fixed action and extras, sends it through
 * BroadcastHelper and logs it with the TAG prefix. Logout, account drop and an unconnected channel
 * share one action and differ only by the integer type extra: 0, 1 or 3. The two stop methods post
 * their work to the main thread and run 200 ms after the call.
 */
package com.galdetia.pocstar.common.sdk.bq

import android.content.Intent
import com.blankj.utilcode.util.ThreadUtils
import com.galdetia.pocstar.common.biz.log.LogManger
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper
import com.galdetia.pocstar.common.helper.BroadcastHelper
import com.ixlanex.slclient.Types

object BQManager {
    const val ACTION_CHANGE_GROUP = "com.mdptt.launcher_changegroup"//切换群组	    groupname	群组名称
    /**
     * Receivers tell the three cases apart only by the EXTRRAS_TYPE value, so the codes 0, 1 and 3
     * must stay in step with them.
     */
    const val ACTION_LOGINOUT = "com.mdptt.launcher_loginout"//退出登录/账号掉线/进入未连接状态的群组	只有type
    const val EXTRRAS_TYPE = "type"//退出登录0、账号掉线1、频道未连接3
    const val ACTION_LOGIN = "com.mdptt.launcher_login"//账号登陆	只有usergroup，userid
    const val EXTRRAS_GROUP_NAME = "groupname"
    const val EXTRRAS_USER_GROUP = "usergroup"
    const val EXTRRAS_USER_NAME = "userid"
    const val ACTION_SPEAK = "com.mdptt.launcher_send"//发言（自己）
    /**
     * The same keycode values, 1 for start and 3 for release, are used by both the own-speech
     * action and the others-speech action.
     */
    const val EXTRRAS_KEY_CODE = "keycode" //  1---开始讲话，3----- 松开发言键
    const val ACTION_OTHER_SPEAK = "com.mdptt.launcher_accept"//它人说话
    const val EXTRRAS_FROM_SPEAKER = "fromSpeaker" //它人的名称userName
    /**
     * The trailing newline puts each log message on the line after this prefix.
     */
    const val TAG = "示例BQ889管理器：\n"

    /**
     * 进入群组
     */
    fun enterGroup(group: Types.Group?) {
        // isNullOrEmpty is true for a null group and for a null or empty name, so all three cases
        // send type 3 instead of a group change.
        if (group?.name.isNullOrEmpty()) {
            val intent = Intent(ACTION_LOGINOUT).apply {
                //广播
                putExtra(EXTRRAS_TYPE, 3)
            }
            BroadcastHelper.sendBroadcast(intent)
            LogManger.print(
                TAG + " 发送广播：频道未连接，group.id:" + group?.gid + ", group.name:" + group?.name
            )
        } else {
            // Here the check above has failed, so group and its name are non-null and non-empty,
            // and the extra carries a real name.
            val intent = Intent(ACTION_CHANGE_GROUP).apply {
                //广播
                putExtra(EXTRRAS_GROUP_NAME, group?.name)
            }
            BroadcastHelper.sendBroadcast(intent)
            LogManger.print(
                TAG + " 发送广播：进入群组，group.id:" + group?.gid + ", group.name:" + group?.name
            )
        }
    }

    /**
     * 登陆
     */
    fun login(user: Types.User?, group: Types.Group?) {
        // orEmpty puts "" into both extras when user, group or a name is null, so receivers get a
        // String value instead of null.
        val intent = Intent(ACTION_LOGIN).apply {
            //广播
            putExtra(EXTRRAS_USER_NAME, user?.name.orEmpty())
            putExtra(EXTRRAS_USER_GROUP, group?.name.orEmpty())
        }
        LogManger.print(
            TAG + " 发送广播：登录，userName:" + user?.name
                    + ", group.id:" + group?.gid + ", group.name:" + group?.name
        )
        BroadcastHelper.sendBroadcast(intent)
    }

    /**
     * 退出登录
     */
    fun loginout() {
        val intent = Intent(ACTION_LOGINOUT).apply {
            //广播
            putExtra(EXTRRAS_TYPE, 0)
        }
        BroadcastHelper.sendBroadcast(intent)
        LogManger.print(TAG + " 发送广播：退出登录")
    }

    /**
     * 账号掉线
     */
    fun tickout() {
        // Uses the literal key "type", which equals EXTRRAS_TYPE, with value 1 for a dropped
        // account.
        val intent = Intent(ACTION_LOGINOUT).apply {
            //广播
            putExtra("type", 1)
        }
        BroadcastHelper.sendBroadcast(intent)
        LogManger.print(TAG + " 发送广播：账号掉线")
    }


    /**
     * 自己发言
     */
    fun speak() {
        val intent = Intent(ACTION_SPEAK).apply {
            //广播
            putExtra(EXTRRAS_KEY_CODE, 1)
        }
        BroadcastHelper.sendBroadcast(intent)

        LogManger.print(TAG + " 发送广播：我在讲话")
    }

    /**
     * 自己停止说话
     */
    fun stopSpeak() {
        // The Intent is built, sent and logged only when the 200 ms delay ends, not when stopSpeak
        // returns.
        ThreadUtils.getMainHandler().postDelayed({
            val intent = Intent(ACTION_SPEAK).apply {
                //广播
                putExtra(EXTRRAS_KEY_CODE, 3)
            }
            BroadcastHelper.sendBroadcast(intent)

            LogManger.print(TAG + " 发送广播：我停止讲话")
        }, 200)

    }

    /**
     * 他人发言
     */
    fun othersSpeak() {
        // If nobody is at the top of the speaking list, speakingName is null and the extra becomes
        // an empty string.
        val speakEntry = SpeakingStatusWrapper.instance().topLevelSpeaking()
        val speakingName = speakEntry?.speakingName
        val intent = Intent(ACTION_OTHER_SPEAK).apply {
            //广播
            putExtra(EXTRRAS_KEY_CODE, 1)
            putExtra(EXTRRAS_FROM_SPEAKER, speakingName.orEmpty())
        }
        BroadcastHelper.sendBroadcast(intent)
        LogManger.print(TAG + " 发送广播：其他成员讲话,speakingName:" + speakingName)
    }

    /**
     * 他人停止说话
     */
    fun othersStopSpeak() {
        ThreadUtils.getMainHandler().postDelayed({
            // The lookup runs inside the delayed block, so it reports whoever is top-level 200 ms
            // later. That may be a different speaker, or an empty name if nobody is left.
            val speakEntry = SpeakingStatusWrapper.instance().topLevelSpeaking()
            val speakingName = speakEntry?.speakingName
            val intent = Intent(ACTION_OTHER_SPEAK).apply {
                //广播
                putExtra(EXTRRAS_KEY_CODE, 3)
                putExtra(EXTRRAS_FROM_SPEAKER, speakingName.orEmpty())
            }
            BroadcastHelper.sendBroadcast(intent)
            LogManger.print(TAG + " 发送广播：其他成员停止讲话,speakingName:" + speakingName)
        }, 200)

    }

}
