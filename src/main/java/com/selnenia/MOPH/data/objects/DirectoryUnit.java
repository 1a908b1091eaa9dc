/*
 * Holds one directory unit's name, email, and lists of phones, extensions and faxes. It can be
 * written to and rebuilt from a Parcel, so it can be passed between screens. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.selnenia.MOPH.data.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A unit of the ministry's directory with its numbers; "N/A" stands for a missing email.
 */
public class DirectoryUnit implements Parcelable {
    private String name;
    /**
     * These lists must exist before the Parcel constructor body runs, because readStringList fills
     * a given list in place instead of returning a new one.
     */
    private List<String> phone = new ArrayList<>();
    private List<String> extension = new ArrayList<>();
    private List<String> fax = new ArrayList<>();
    private String email;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later value.
     */
    protected DirectoryUnit(Parcel in) {
        name = in.readString();
        in.readStringList(phone);
        in.readStringList(extension);
        in.readStringList(fax);
        email = in.readString();
    }

    public String getName() { return name; }
    public List<String> getPhone() { return phone; }
    public List<String> getExtension() { return extension; }
    public List<String> getFax() { return fax; }
    public String getEmail() { return email; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(phone);
        dest.writeStringList(extension);
        dest.writeStringList(fax);
        dest.writeString(email);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<DirectoryUnit> CREATOR = new Creator<DirectoryUnit>() {
        @Override
        public DirectoryUnit createFromParcel(Parcel in) { return new DirectoryUnit(in); }

        @Override
        public DirectoryUnit[] newArray(int size) { return new DirectoryUnit[size]; }
    };
}
