/*
 * Event object that reports the outcome of a patrol check. The integer result decides success.
 * Each constructor fills only the fields for its case: the NFC code with a list of patrol entries,
 * a job id, the NFC code alone, or just the result. Fields it does not set stay null.
 */
package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.common.bean.response.PatrolBean;

import java.util.List;

public class PatrolCheckEvent {
    public int result;
    public String nfcCode;
    public String jobId;
    public List<PatrolBean> list;

    /**
     * Only a result of exactly 1 counts as success; 0, negative values and any other code all
     * return false.
     */
    public boolean isSuccess() {
        return this.result == 1;
    }

    public PatrolCheckEvent(int result, String nfcCode, List<PatrolBean> list) {
        this.result = result;
        this.nfcCode = nfcCode;
        this.list = list;
    }
    public PatrolCheckEvent(int result, String jobId) {
        this.result = result;
        this.jobId = jobId;
    }
    public PatrolCheckEvent(int result) {
        this.result = result;
    }
    public PatrolCheckEvent(String nfcCode, int result) {
        this.nfcCode = nfcCode;
        this.result = result;
    }
}
