package com.talladex.interphone.bean;

import java.util.List;

/**
 * Answer of the gateway to the electronic-fence status request made at login: one entry per fence
 * alarm that is still open (an empty list means no fence is crossed).
 */
public class ElectronicFenceStatusBean {
    private int code;
    private String msg;
    private List<Object> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ElectronicFenceStatusBean{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
