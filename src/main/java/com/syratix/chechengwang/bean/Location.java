/*
 * Parcelable city value: writeToParcel writes id then name, and CREATOR reads them back in that
 * same order through the constructor, so the two orders must stay matched.
 */
package com.syratix.chechengwang.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city the user chose: its area id and name.
 */
public class Location implements Parcelable {
    private String id;
    private String name;

    public Location(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString is the id, matching
            // the write order.
            return new Location(in.readString(), in.readString());
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
