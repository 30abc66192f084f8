// Stand-in for the WeChat SDK's BaseResp (com.tencent.mm.sdk.modelbase): WeChat's answer to a
// request, with its error code (ErrCode.ERR_OK when it succeeded).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode;
    public String errStr;

    public abstract int getType();
}
