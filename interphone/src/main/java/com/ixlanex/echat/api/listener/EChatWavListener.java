/*
 * Callback interface that reports the name of the file that a recording was written to.
 */
package com.ixlanex.echat.api.listener;

public interface EChatWavListener {
    /**
     * 录音写入文件回调
     */
    void onRecordWavName(String fileName);
}
