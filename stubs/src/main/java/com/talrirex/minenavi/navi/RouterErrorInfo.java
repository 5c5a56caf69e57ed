// Stand-in for the closed navigation SDK's RouterErrorInfo: why route planning failed
// (1 start and end too close, 2 no start, 3 no end, 1003 too far for the transport type).
package com.talrirex.minenavi.navi;

public class RouterErrorInfo {
    public int errCode;

    RouterErrorInfo(int errCode) {
        this.errCode = errCode;
    }
}
