/*
 * Immutable login settings passed between components as a Parcelable.
 */
package com.galneza.user;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginInfo implements Parcelable {
    private final String oritation;
    private final int appid;
    private final String appkey;
    private final String server_id;
    private final String agent;

    public LoginInfo(String oritation, int appid, String appkey, String server_id, String agent) {
        this.oritation = oritation;
        this.appid = appid;
        this.appkey = appkey;
        this.server_id = server_id;
        this.agent = agent;
    }

    public String getOritation() {
        return oritation;
    }

    public int getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getAgent() {
        return agent;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the argument order in createFromParcel: oritation, appid,
        // appkey, server_id, agent. Swapping two strings on one side would silently exchange their
        // values.
        dest.writeString(oritation);
        dest.writeInt(appid);
        dest.writeString(appkey);
        dest.writeString(server_id);
        dest.writeString(agent);
    }

    public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel in) {
            return new LoginInfo(in.readString(), in.readInt(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public LoginInfo[] newArray(int size) {
            // Parcel uses this to build arrays; the entries start as null.
            return new LoginInfo[size];
        }
    };
}
