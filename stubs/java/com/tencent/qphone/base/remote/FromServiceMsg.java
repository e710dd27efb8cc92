// Stand-in for the host's MSF answer com.tencent.qphone.base.remote.FromServiceMsg: result code
// (1000 = success), the SSO command it answers, and the WUP bytes of the answer.
package com.tencent.qphone.base.remote;

import java.util.HashMap;

public class FromServiceMsg {
    public static final int SUCCESS = 1000;
    private String uin;
    private String serviceCmd;
    private int resultCode = SUCCESS;
    private String businessFailMsg;
    private byte[] wupBuffer = new byte[0];
    public final HashMap<String, Object> attributes = new HashMap<String, Object>();

    public FromServiceMsg() {
    }

    public FromServiceMsg(String uin, String serviceCmd) {
        this.uin = uin;
        this.serviceCmd = serviceCmd;
    }

    public String getUin() {
        return uin;
    }

    public String getServiceCmd() {
        return serviceCmd;
    }

    public boolean isSuccess() {
        return resultCode == SUCCESS;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setMsgSuccess() {
        resultCode = SUCCESS;
    }

    public void setBusinessFail(int code, String msg) {
        resultCode = code;
        businessFailMsg = msg;
    }

    public String getBusinessFailMsg() {
        return businessFailMsg;
    }

    public byte[] getWupBuffer() {
        return wupBuffer;
    }

    public void putWupBuffer(byte[] b) {
        wupBuffer = b;
    }

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    public void addAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public String toString() {
        return "FromServiceMsg cmd:" + serviceCmd + " code:" + resultCode;
    }
}
