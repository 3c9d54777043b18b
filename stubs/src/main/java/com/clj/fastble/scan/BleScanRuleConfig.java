/*
 * Builder copies its service UUID filter and scan timeout, 10000 unless set, into each built
 * config.
 */
package com.clj.fastble.scan;

import java.util.UUID;

/**
 * Stand-in for FastBle's BleScanRuleConfig (com.clj.fastble, not served here): which devices a scan
 * looks for and how long it runs.
 */
public class BleScanRuleConfig {
    private UUID[] serviceUuids;
    private long scanTimeOut = 10000;

    public UUID[] getServiceUuids() {
        return serviceUuids;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        private UUID[] serviceUuids;
        private long scanTimeOut = 10000;

        public Builder setServiceUuids(UUID[] uuids) {
            this.serviceUuids = uuids;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            this.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.serviceUuids = serviceUuids;
            config.scanTimeOut = scanTimeOut;
            return config;
        }
    }
}
