package com.talladex.interphone.bean;

/**
 * Network quality (MOS) reported by the engine: 0 disconnected, 1 very weak, 2 weak, 3 normal,
 * 4 good, 5 perfect. Posted sticky on EventBus.
 */
public class MosBean {
    private int status;

    public MosBean(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "MosBean{status=" + status + '}';
    }
}
