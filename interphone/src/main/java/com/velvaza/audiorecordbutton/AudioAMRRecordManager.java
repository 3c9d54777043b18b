/*
 * Records voice clips through the dispatch manager taken from PocHelper and reports progress to a
 * single OnAudioStateListener. prepareAudio starts recording into mAudioDir and registers a
 * record-status listener. That listener's callbacks set the shared fields hasPrepare, isRecord and
 * mCurrentFilePath, which getVoiceLevel and cancelAudio then read. The caller must call
 * setRecord(true) before a callback arrives for prepareFinish to fire, and releaseAudio or
 * cancelAudio ends the recording.
 */
package com.velvaza.audiorecordbutton;

import android.media.MediaRecorder;

import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.listener.EChatRecordStatusListener;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.utils.RLog;

import java.io.File;

public class AudioAMRRecordManager {

    private MediaRecorder mMediaRecorder;
    private EChatSessionManager manager;
    private boolean hasPrepare = false;
    private boolean isRecord = false;
    private String mCurrentFilePath;
    private String mAudioDir;
    private OnAudioStateListener mStateListener;
    private EChatRecordStatusListener mRecordStatusListener;

    private AudioAMRRecordManager(String dir){
        mAudioDir = dir;
    }

    private static AudioAMRRecordManager instance;

    /**
     * Lazy singleton: dir is only used when the instance is first built, so later calls keep the
     * old directory until removeAudioStateListener clears the instance.
     */
    public static AudioAMRRecordManager getInstance(String dir){
        if(instance==null){
            synchronized (AudioAMRRecordManager.class){
                if(instance==null){
                    instance = new AudioAMRRecordManager(dir);
                }
            }
        }
        return instance;
    }

    /**
     * The next status callback consumes this flag and resets it to false, so each setRecord(true)
     * yields at most one prepareFinish.
     */
    public void setRecord(boolean record){
        isRecord = record;
    }

    public void setAudioStateListener(OnAudioStateListener listener){
        mStateListener = listener;
    }

    /**
     * Unregisters the status listener and drops the singleton, so the next getInstance builds a
     * fresh manager with whatever directory it is given.
     */
    public void removeAudioStateListener(){
        if(mStateListener!=null){
            mStateListener = null;
        }
        if(manager!=null){
            manager.getDispatchManager().removeEChatRecordStatusListener(mRecordStatusListener);
        }
        if(instance!=null){
            instance = null;
        }
    }

    public interface OnAudioStateListener{
        void prepareFinish(String path);
        void prepareError(String message);
        void audioFinish(String path);

    }

    public void prepareAudio(){
        manager = PocHelper.get().manager();
        try {
            // Reset first so a failed start leaves getVoiceLevel frozen and cancelAudio with no
            // file to delete.
            hasPrepare = false;
            mCurrentFilePath = null;
            // 获取目录

            File dir = new File(mAudioDir);
            if(!dir.exists()){
                dir.mkdirs();
            }

            // Mode 1 starts recording into the directory; releaseAudio passes 0 with the file path
            // to stop it.
            manager.getDispatchManager().recordExRun(1,mAudioDir);
            // Removing before adding keeps exactly one listener registered across repeated
            // prepareAudio calls; on the first call the field is still null.
            manager.getDispatchManager().removeEChatRecordStatusListener(mRecordStatusListener);
            manager.getDispatchManager().addEChatRecordStatusListener(mRecordStatusListener = new EChatRecordStatusListener() {
                @Override
                public void onRecordStatusExChanged(long audioMsgId, int status, long gid, long uid, String file_name) {
                    RLog.d("eChatRecordStatusListener=", "audioMsgId=" + audioMsgId + "/status=" + status + "/gid=" + gid + "/uid=" + uid + "/file_name=" + file_name);
                    if(isRecord){
                        // For example, directory "/rec" and file_name "a.amr" give "/rec/a.amr".
                        mCurrentFilePath = mAudioDir + "/" + file_name;
                        hasPrepare = true;
                        isRecord = false;
                        if (mStateListener != null) {
                            mStateListener.prepareFinish(mCurrentFilePath);
                        }
                    }
                    // Checked after the isRecord block, so one callback can both prepare and
                    // finish. If no prepare callback ever set mCurrentFilePath, new File(null)
                    // throws, and the catch reports audioFinish(null).
                    if(status==0){
                        try{
                            File f0 = new File(mCurrentFilePath);
                            if(f0!=null&&f0.exists()){
                                String desFilePath = mAudioDir + "/" + file_name;
                                File fileDes = new File(desFilePath);
                                // When file_name is unchanged since the prepare callback, the
                                // destination equals the source path. Whether the rename succeeds,
                                // fails or the file is missing, audioFinish still fires once.
                                if(f0.renameTo(fileDes)){
                                    if(mStateListener!=null){
                                        mStateListener.audioFinish(desFilePath);
                                    }
                                }else{
                                    if(mStateListener!=null){
                                        mStateListener.audioFinish(mCurrentFilePath);
                                    }
                                }
                            }else{
                                if(mStateListener!=null){
                                    mStateListener.audioFinish(mCurrentFilePath);
                                }
                            }
                        }catch(Exception e){
                            if(mStateListener!=null){
                                mStateListener.audioFinish(mCurrentFilePath);
                            }
                        }
                    }
                }

                @Override
                public void onRecordStatusChanged(long audioMsgId, int status, long gid, long uid, String file_name) {

                }
           });
        }catch (Exception e){
            if(mStateListener!=null){
                mStateListener.prepareError(e.getMessage());
            }
            e.printStackTrace();
        }
    }

    int voice=0;
    /**
     * 录音中每次调用递增音量等级，达到上限后回到 1；未录音时返回当前值
     * @param maxLevel 等级上限
     * @return 当前音量等级
     */
    public int getVoiceLevel(int maxLevel){
        if(hasPrepare) {
            // With maxLevel 7: voice 5 returns 6, then voice 6 becomes 7, which is at least 7, so
            // it resets and returns 1.
            return ++voice>=maxLevel?(voice=1):voice;
        }else{
            return voice;
        }
    }

    public void releaseAudio(){
        // Without a prior prepareAudio there is no manager and nothing to stop.
        if(manager==null){
            return;
        }
        manager.getDispatchManager().recordExRun(0,mCurrentFilePath);
        hasPrepare = false;
    }

    public void cancelAudio(){
        // Stops the recording before deleting its file. A null path means no status callback
        // arrived, so nothing is deleted.
        releaseAudio();
        if(mCurrentFilePath!=null){
            File f = new File(mCurrentFilePath);
            f.delete();
        }
    }
}
