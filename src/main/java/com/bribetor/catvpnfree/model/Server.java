/*
 * A server's data in a Parcelable form, so that one Server can be put into an Intent and rebuilt
 * by another screen. The Parcel constructor and writeToParcel handle the same 14 fields, 13
 * strings and one long, in the same order. CREATOR connects the two when Android unparcels the
 * object.
 */
package com.bribetor.catvpnfree.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One VPN server of the list. countryShort, country and countryCode hold the same ISO code;
 * countryLong and countryName the same English name.
 */
public class Server implements Parcelable {

    public String hostName;
    public String ip;
    public String countryLong;
    public String countryName;
    public String countryShort;
    public String country;
    public String countryCode;
    public long uptime;
    public String size;
    public String configData;
    public String protocol;
    public String protocolType;
    public String city;
    public String serverInfo;

    public Server() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on only one side shifts every later field.
     */
    protected Server(Parcel in) {
        hostName = in.readString();
        ip = in.readString();
        countryLong = in.readString();
        countryName = in.readString();
        countryShort = in.readString();
        country = in.readString();
        countryCode = in.readString();
        // uptime is the only long, so it must stay readLong here and writeLong below. A string in
        // its place would misalign the rest.
        uptime = in.readLong();
        size = in.readString();
        configData = in.readString();
        protocol = in.readString();
        protocolType = in.readString();
        city = in.readString();
        serverInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hostName);
        dest.writeString(ip);
        dest.writeString(countryLong);
        dest.writeString(countryName);
        dest.writeString(countryShort);
        dest.writeString(country);
        dest.writeString(countryCode);
        dest.writeLong(uptime);
        dest.writeString(size);
        dest.writeString(configData);
        dest.writeString(protocol);
        dest.writeString(protocolType);
        dest.writeString(city);
        dest.writeString(serverInfo);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild single Servers and Server
     * arrays from a parcel.
     */
    public static final Creator<Server> CREATOR = new Creator<Server>() {
        @Override
        public Server createFromParcel(Parcel in) {
            return new Server(in);
        }

        @Override
        public Server[] newArray(int size) {
            return new Server[size];
        }
    };
}
