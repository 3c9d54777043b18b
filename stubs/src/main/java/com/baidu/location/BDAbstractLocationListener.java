// Stand-in for the Baidu location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served here):
// the listener that receives locations.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
