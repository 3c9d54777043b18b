/*
 * Routes app start, camera, key, group, login and talk events to device-specific handling, with
 * each branch guarded by a DeviceUtils model check; on devices that match no check, a method falls
 * back to default behaviour or does nothing. keyTransition keeps state in this singleton across
 * calls: the volume-key timestamp, the SOS hold timestamp and the current KeyMode. Its timing
 * therefore depends on receiving down and up events in sequence. The talk hooks come in start/stop
 * pairs that forward to the matching vendor manager, and most of them also refresh the LED text
 * through setLedText().
 */
package com.galdetia.pocstar.common.helper

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Preview
import com.otaliastudios.cameraview.size.Size
import com.galdetia.pocstar.base.base.BaseApplication
import com.galdetia.pocstar.base.mvp.IPresenter
import com.galdetia.pocstar.base.utils.EventBusUtil
import com.galdetia.pocstar.common.R
import com.galdetia.pocstar.common.base.PocBaseApplication
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity
import com.galdetia.pocstar.common.bean.event.forward.SwitchGroupEvent
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager
import com.galdetia.pocstar.common.biz.manager.PlayFacilityManager
import com.galdetia.pocstar.common.biz.manager.TtsManager
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper
import com.galdetia.pocstar.common.biz.wrapper.DspConfigWrapper
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper
import com.galdetia.pocstar.common.sdk.bq.BQManager
import com.galdetia.pocstar.common.sdk.evdenor.EvdenorManager
import com.galdetia.pocstar.common.sdk.inrico.InricoDmrManager
import com.galdetia.pocstar.common.sdk.tekone.TekoneManager
import com.galdetia.pocstar.common.utils.DeviceUtils
import com.galdetia.pocstar.common.utils.KeyEventUtils
import com.galdetia.pocstar.common.utils.LEDController
import com.galdetia.pocstar.common.utils.PttKeycodeUtils
import com.ixlanex.slclient.Types

@Suppress("LocalVariableName", "SetTextI18n")
object DeviceAdapterHelper {
    @JvmStatic
    val TAG = "DeviceAdapterHelper"


    @JvmStatic
    fun startApp() {
        if (DeviceUtils.isBQRC26_555()) {
            val am =
                BaseApplication.context().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Raises the music stream to its maximum; flag 0 applies the change without showing
            // volume UI or playing a sound.
            am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0)
        }
        if (DeviceUtils.isEvdenorPNC460()) {
            EvdenorManager.alwaysOnDuplex()
        }
    }

    @JvmStatic
    fun initCameraView(camera: CameraView) {
        // The height switches to WRAP_CONTENT only when the preview is not SURFACE. Assigning
        // layoutParams back to itself is what makes the view apply the changed height.
        if (DeviceUtils.isVTRecorder() && camera.preview != Preview.SURFACE) {
            camera.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            camera.layoutParams = camera.layoutParams
        }
    }

    @JvmStatic
    fun getSupportPreviewSize(source: List<Size>):List<Size>{
        val destination = mutableListOf<Size>()
        if (DeviceUtils.isVTRecorder()) {
            for (size in source) {
                val scale = size.width.toFloat() / size.height
                if (scale >= 4f / 3) {
                    destination.add(size)
                }
            }
            if (destination.isNotEmpty()) {
                return destination
            }
        }
        return source
    }

    /**
     * Modes cycle DIRECTION, SWITCH_GROUP, VOLUME and back to DIRECTION. Each mode carries the
     * string resource that is spoken when it becomes active.
     */
    enum class KeyMode(val descriptionResId: Int) {
        DIRECTION(R.string.direction_mode), SWITCH_GROUP(R.string.group_mode), VOLUME(R.string.volume_mode);

        private fun next(): KeyMode = when (this) {
            DIRECTION -> SWITCH_GROUP
            SWITCH_GROUP -> VOLUME
            VOLUME -> DIRECTION
        }

        /**
         * Speaks the next mode's description by TTS and returns that mode. The enum holds no state
         * of its own, so the caller must store the result.
         */
        fun switchAndAnnounce(): KeyMode {
            val newMode = next()
            TtsManager.playNormalTts(BaseApplication.context().getString(newMode.descriptionResId))
            return newMode
        }
    }

    /**
     * Time of the last volume-key down on isEv688, or -1 when no press is pending.
     */
    private var mVolumeDownTimestamp: Long = -1
    /**
     * Milliseconds that key 285 must be held on isE700 before SOS is sent.
     */
    private const val SOS_PRESS_DURATION: Long = 2000
    /**
     * Time of the first down event of the current key-285 hold, or -1 when no hold is in progress.
     */
    private var mSosDownTimestamp: Long = -1
    /**
     * Current volume-key mode on isE360. It starts as DIRECTION and persists between calls.
     */
    private var keyMode = KeyMode.DIRECTION
    /**
     * Returns true when the event is consumed here and false to let the caller handle it normally.
     * Branches are tried in order and the first device match wins. The isE360 branch is the
     * exception: a key it does not handle in the current mode falls through to the key-285 and
     * volume-key checks below, which is how VOLUME mode reaches volume handling.
     */
    @JvmStatic
    fun keyTransition(keyCode: Int, keyEvent: KeyEvent): Boolean {

        // On isSPRD_F1, the volume keys become D-pad up and down; the original action is kept, so
        // both the down and the up events are forwarded.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && DeviceUtils.isSPRD_F1()) {
            KeyEventUtils.simulateKeyPress(KeyEvent(keyEvent.action, KeyEvent.KEYCODE_DPAD_UP))
            return true
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && DeviceUtils.isSPRD_F1()) {
            KeyEventUtils.simulateKeyPress(KeyEvent(keyEvent.action, KeyEvent.KEYCODE_DPAD_DOWN))
            return true
        } else if (DeviceUtils.isEv688() && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            // On isEv688, volume changes only on a short press. The down event records a time, and
            // an up within 400 ms adjusts volume by one step; for example, down at 1000 and up at
            // 1300 adjusts, while up at 1500 does not. The key is consumed either way.
            if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                mVolumeDownTimestamp = System.currentTimeMillis()
            } else if (KeyEvent.ACTION_UP == keyEvent.action && mVolumeDownTimestamp != -1L) {
                if (System.currentTimeMillis() - mVolumeDownTimestamp <= 400) {
                    adjustStreamVolume(keyCode)
                }
                mVolumeDownTimestamp = -1
            }
            return true
        } else if (DeviceUtils.isE360()) {
            // Key 266 cycles the mode of the volume keys; in volume mode they fall through to volume handling
            if (keyCode == 266 && keyEvent.action == KeyEvent.ACTION_DOWN) {
                keyMode = keyMode.switchAndAnnounce()
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                if (keyMode == KeyMode.DIRECTION) {
                    KeyEventUtils.simulateKeyPress(KeyEvent(keyEvent.action, KeyEvent.KEYCODE_DPAD_UP))
                    return true
                } else if (keyMode == KeyMode.SWITCH_GROUP) {
                    // Volume up posts false and volume down posts true, once per press (on down).
                    if (keyEvent.action == KeyEvent.ACTION_DOWN) EventBusUtil.post(SwitchGroupEvent(false))
                    return true
                }
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                if (keyMode == KeyMode.DIRECTION) {
                    KeyEventUtils.simulateKeyPress(KeyEvent(keyEvent.action, KeyEvent.KEYCODE_DPAD_DOWN))
                    return true
                } else if (keyMode == KeyMode.SWITCH_GROUP) {
                    if (keyEvent.action == KeyEvent.ACTION_DOWN) EventBusUtil.post(SwitchGroupEvent(true))
                    return true
                }
            }
        }
        // Detection relies on repeated down events while the key is held. The first down sets the
        // timestamp, and a later repeat at least 2000 ms after it sends SOS and clears the
        // timestamp. The next repeat re-arms it, so a long hold sends roughly every 2000 ms. An up
        // event clears the timestamp, so releasing early sends nothing.
        if (DeviceUtils.isE700() && keyCode == 285) {
            // SOS is sent once the key has been held for SOS_PRESS_DURATION
            if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                if (mSosDownTimestamp == -1L) {
                    mSosDownTimestamp = System.currentTimeMillis()
                } else if (System.currentTimeMillis() - mSosDownTimestamp >= SOS_PRESS_DURATION) {
                    SOSWrapper.instance().sendSOS()
                    mSosDownTimestamp = -1
                }
            } else if (keyEvent.action == KeyEvent.ACTION_UP) {
                mSosDownTimestamp = -1
            }
            return true
        }else if (PttKeycodeUtils.isVolumeKeycode(keyCode)){
            if (RWWrapper.getVolumeOrGroup()) return true
            if (RWWrapper.getVolumeAdjustDevice()) return true
            when {
                DeviceUtils.isE350G() -> {
                    return true
                }
                DeviceUtils.isE120() && keyEvent.deviceId == 4 -> {
                    return true
                }
                else -> {
                    if (keyEvent.action == KeyEvent.ACTION_DOWN) adjustStreamVolume(keyCode)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Maps volume up to a +1 step and volume down to a -1 step on AudioChannelManager; any other
     * keycode is ignored.
     */
    private fun adjustStreamVolume(keyCode: Int) {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                AudioChannelManager.getInstance().adjustStreamVolume(1)
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                AudioChannelManager.getInstance().adjustStreamVolume(-1)
            }
        }
    }

    @JvmStatic
    fun <P : IPresenter, V : ViewBinding> removeInterceptPad(activity: StdAdapterBaseActivity<P, V>) {
        // Turns pad interception off for this activity only on isH_A320; on other devices the
        // activity keeps its current setting.
        if (DeviceUtils.isH_A320()) {
            activity.setInterceptPad(false, false)
        }
    }

    /**
     * Each init below has a matching deinit guarded by the same model check, so both halves of a
     * pair act on the same devices.
     */
    @JvmStatic
    fun initInrico() {
        if (DeviceUtils.isInricoIRC380()) {
            InricoDmrManager.init()
        }
    }

    @JvmStatic
    fun deInitInrico() {
        if (DeviceUtils.isInricoIRC380()) {
            InricoDmrManager.deinit()
        }
    }

    @JvmStatic
    fun initTekone(){
        if (DeviceUtils.isTekonetV8Plus()){
            TekoneManager.init()
        }
    }

    @JvmStatic
    fun deinitTekone(){
        if (DeviceUtils.isTekonetV8Plus()){
            TekoneManager.deinit()
        }
    }

    /**
     * Notifies the vendor manager of the group change on isBQ889 and on isInricoIRC380, then
     * passes the group name to setLedText, which filters by device itself.
     */
    @JvmStatic
    fun enterGroup(group:Types.Group){
        if (DeviceUtils.isBQ889()){
            BQManager.enterGroup(group)
        }
        if (DeviceUtils.isInricoIRC380()){
            InricoDmrManager.enterGroup()
        }
        setLedText(group.name)
    }

    /**
     * Only isET318, isEv688 and isET398 send anything. Null or empty text, and the
     * no-current-group placeholder string, are dropped without sending. Otherwise the text is
     * broadcast with action com.intent.sublcd.action.string under the extra "data".
     */
    @JvmStatic
    fun setLedText(ledText: String?) {
        if (DeviceUtils.isET318()
            || DeviceUtils.isEv688()
            || DeviceUtils.isET398()
        ) {
            if (ledText.isNullOrEmpty()) return
            if (ledText == BaseApplication.context().getString(R.string.status_group_current_none)) return
            val intent = Intent()
            intent.action = "com.intent.sublcd.action.string"
            intent.putExtra("data", ledText)
            BroadcastHelper.sendBroadcast(intent)
        }
    }

    /**
     * Chooses the LED text from the top-level speaking status: the current group name when idle,
     * the status_speaking string when this user is talking, and otherwise the name of the speaker.
     */
    @JvmStatic
    fun setLedText(){
        if (DeviceUtils.isET318()
            || DeviceUtils.isEv688()
            || DeviceUtils.isET398()
        ) {
            val result = SpeakingStatusWrapper.instance().topLevelSpeaking()
            val ledStatusValue:String = if (result.idle){
                GroupWrapper.instance().getCurrentGroup().name
            }else if (result.meSpeaking){
                StringUtils.getString(R.string.status_speaking)
            }else{
                result.speakingName
            }
            setLedText(ledStatusValue)
        }
    }

    /**
     * The login, loginout and tickout hooks act only on isBQ889. login passes the local account
     * and the current group.
     */
    @JvmStatic
    fun login(){
        if (DeviceUtils.isBQ889()){
            BQManager.login(AccountWrapper.instance().getMyself(),
                GroupWrapper.instance().getCurrentGroup())
        }
    }

    @JvmStatic
    fun loginout(){
        if (DeviceUtils.isBQ889()){
            BQManager.loginout()
        }
    }

    @JvmStatic
    fun tickout(){
        if (DeviceUtils.isBQ889()){
            BQManager.tickout()
        }
    }

    /**
     * Before local talk, each matching vendor manager is told that speaking starts, and then the
     * LED text is refreshed to the speaking state.
     */
    @JvmStatic
    fun beforeSpeak(){
        if (DeviceUtils.isEvdenorPNC460()){
            EvdenorManager.startHalfDuplexSpeak()
        }
        if (DeviceUtils.isBQ889()){
            BQManager.speak()
        }
        if (DeviceUtils.isInricoIRC380()){
            InricoDmrManager.receiveStartPocEvent()
        }
        setLedText()
    }

    @JvmStatic
    fun speak(){
        setLedText()
        if (DeviceUtils.HYT50Pro()){
            // On HYT50Pro, speak, stopSpeak, otherSpeak and otherStopSpeak each pass their own
            // argument set to LEDController.showLed.
            LEDController.showLed(PocBaseApplication.context(),1,0,0)
        }
    }

    @JvmStatic
    fun stopSpeak(){
        if (DeviceUtils.isEvdenorPNC460()){
            EvdenorManager.stopHalfDuplexSpeak()
        }
        if (DeviceUtils.isBQ889()){
            BQManager.stopSpeak()
        }
        if (DeviceUtils.isInricoIRC380()){
            InricoDmrManager.receiveStopPocEvent()
        }
        if (DeviceUtils.HYT50Pro()){
            LEDController.showLed(PocBaseApplication.context(),0, 999, 0)
        }
        setLedText()

    }

    /**
     * Before remote talk starts, isTekonetV8Plus and isEvdenorPNC460 enter receive mode;
     * otherStopSpeak leaves it again for both.
     */
    @JvmStatic
    fun beforeOtherSpeak(){
        if (DeviceUtils.isTekonetV8Plus()){
            TekoneManager.startReceiverPoc()
        }
        if (DeviceUtils.isEvdenorPNC460()){
            EvdenorManager.startHalfDuplexReceive()
        }
    }

    @JvmStatic
    fun otherSpeak(){
        if (DeviceUtils.isBQ889()){
            BQManager.othersSpeak()
        }
        if (DeviceUtils.isInricoIRC380()){
            InricoDmrManager.receiveStartReceiverPocEvent()
        }
        if (DeviceUtils.HYT50Pro()){
            LEDController.showLed(PocBaseApplication.context(),2, 0, 0)
        }
        setLedText()
    }

    @JvmStatic
    fun otherStopSpeak(){
        if (DeviceUtils.isBQ889()){
            BQManager.othersStopSpeak()
        }
        if (DeviceUtils.isTekonetV8Plus()){
            TekoneManager.stopReceiverPoc()
        }
        if (DeviceUtils.isInricoIRC380()){
            InricoDmrManager.receiveStopReceiverPocEvent()
        }
        if (DeviceUtils.isEvdenorPNC460()){
            EvdenorManager.stopHalfDuplexReceive()
        }
        if (DeviceUtils.HYT50Pro()){
            LEDController.showLed(PocBaseApplication.context(),2, 1000, 4000)
        }
        setLedText()
    }

    /**
     * On isTE620G or isIData, the play stream is set to 1 when duplex starts. stopDuplex sets it
     * back to 2 after a 500 ms delay on the UI thread.
     */
    @JvmStatic
    fun beforeDuplex(){
        if (DeviceUtils.isTE620G() || DeviceUtils.isIData()){
            DspConfigWrapper.setPlayStream(1,true)
        }
    }

    @JvmStatic
    fun startDuplex(){
        if (DeviceUtils.isEvdenorPNC460()){
            EvdenorManager.startFullDuplexSpeak()
        }
    }

    @JvmStatic
    fun stopDuplex(){
        if (DeviceUtils.isEvdenorPNC460()){
            EvdenorManager.stopFullDuplexSpeak()
        }
        if (DeviceUtils.isTE620G() || DeviceUtils.isIData()){
            ThreadUtils.runOnUiThreadDelayed({
                DspConfigWrapper.setPlayStream(2,true)
            },500)
        }
    }

    @JvmStatic
    fun beforeRecord(){
        if (DeviceUtils.isEvdenorPNC460()){
            EvdenorManager.startRecord()
        }
    }

    @JvmStatic
    fun startRecord(){
    }

    @JvmStatic
    fun stopRecord(){
        if (DeviceUtils.isEvdenorPNC460()){
            EvdenorManager.stopRecord()
        }
    }

    /**
     * PlayFacilityManager is initialised here and released in destroyMainActivity on
     * isEvdenorPNC460. startTrackOrRecord also acts on it, to enable SCO.
     */
    @JvmStatic
    fun createMainActivity(){
        if (DeviceUtils.isEvdenorPNC460()){
            PlayFacilityManager.init()
        }
    }

    @JvmStatic
    fun destroyMainActivity(){
        if (DeviceUtils.isEvdenorPNC460()){
            PlayFacilityManager.uninit()
        }
    }

    @JvmStatic
    fun startTrackOrRecord(){
        if (DeviceUtils.isEvdenorPNC460()){
            PlayFacilityManager.enableSCO()
        }
    }
}
