/*
 * Response wrapper holding a status code, a message and the list of MakePoint location points. The
 * class checks none of them: Data stays null until it is set, and the status is not interpreted
 * here.
 */
package com.talladex.interphone.sos.bean;

import java.util.List;

public class RequestLocationBean {
    private int Status;
    private String Message;
    private List<MakePoint> Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<MakePoint> getData() {
        return Data;
    }

    public void setData(List<MakePoint> Data) {
        this.Data = Data;
    }

    @Override
    public String toString() {
        return "RequestLocationBean{" +
                "Status=" + Status +
                ", Message='" + Message + '\'' +
                ", Data=" + Data +
                '}';
    }
}
