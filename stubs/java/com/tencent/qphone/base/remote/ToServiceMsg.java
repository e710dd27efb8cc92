// Stand-in for the host's MSF outgoing message com.tencent.qphone.base.remote.ToServiceMsg: the
// service, account and SSO command of one request, with its attributes and body.
package com.tencent.qphone.base.remote;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ToServiceMsg implements Parcelable {
    private String serviceName;
    private String uin;
    private String serviceCmd;
    private byte[] wupBuffer = new byte[0];
    private boolean needCallback = true;
    private long timeout = 30000L;
    public final HashMap<String, Object> attributes = new HashMap<String, Object>();
    public final android.os.Bundle extraData = new android.os.Bundle();

    public ToServiceMsg(String serviceName, String uin, String serviceCmd) {
        this.serviceName = serviceName;
        this.uin = uin;
        this.serviceCmd = serviceCmd;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getUin() {
        return uin;
    }

    public String getServiceCmd() {
        return serviceCmd;
    }

    public void setServiceCmd(String cmd) {
        serviceCmd = cmd;
    }

    public boolean isNeedCallback() {
        return needCallback;
    }

    public void setNeedCallback(boolean needCallback) {
        this.needCallback = needCallback;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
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

    public Object getAttribute(String key, Object def) {
        Object v = attributes.get(key);
        return v == null ? def : v;
    }

    public void addAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAttributes(Map map) {
        attributes.putAll(map);
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(serviceName);
        out.writeString(uin);
        out.writeString(serviceCmd);
        out.writeByteArray(wupBuffer);
        out.writeInt(needCallback ? 1 : 0);
        out.writeMap(attributes);
    }

    public static final Parcelable.Creator<ToServiceMsg> CREATOR = new Parcelable.Creator<ToServiceMsg>() {
        public ToServiceMsg createFromParcel(Parcel in) {
            ToServiceMsg m = new ToServiceMsg(in.readString(), in.readString(), in.readString());
            m.wupBuffer = in.createByteArray();
            m.needCallback = in.readInt() != 0;
            in.readMap(m.attributes, ToServiceMsg.class.getClassLoader());
            return m;
        }

        public ToServiceMsg[] newArray(int size) {
            return new ToServiceMsg[size];
        }
    };

    public String toString() {
        return "ToServiceMsg cmd:" + serviceCmd + " uin:" + uin + " attrs:" + attributes;
    }
}
