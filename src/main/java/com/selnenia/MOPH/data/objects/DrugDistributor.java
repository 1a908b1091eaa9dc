/*
 * Holds one drug outlet that Gson reads from the bundled list, plus a distance that is not part of
 * that JSON. It can travel between screens as a Parcel. StaticDataProvider filters on phc, fills
 * in the distance and groups outlets by region. The sort helpers order by distance. writeToParcel
 * and the Parcel constructor share one field order.
 */
package com.selnenia.MOPH.data.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A place that hands out drugs: a primary health care centre (phc) for chronic diseases' drugs, or
 * a distributor of expensive drugs. Latitude and longitude are "N/A" when unknown. distance is set
 * by StaticDataProvider from the user's location (metres, Float.MAX_VALUE when unknown).
 */
public class DrugDistributor implements Parcelable {
    private String name;
    /**
     * Both lists must exist before the Parcel constructor runs, because it fills them in place
     * with readStringList.
     */
    private List<String> phone = new ArrayList<>();
    private List<String> fax = new ArrayList<>();
    private String region;
    private String address;
    private String administration;
    private String administrator;
    private String latitude;
    private String longitude;
    private boolean phc;
    /**
     * transient keeps Gson from reading this field. The Parcel still carries it, so a distance
     * computed on one screen survives the trip to another.
     */
    private transient float distance = Float.MAX_VALUE;

    protected DrugDistributor(Parcel in) {
        name = in.readString();
        in.readStringList(phone);
        in.readStringList(fax);
        region = in.readString();
        address = in.readString();
        administration = in.readString();
        administrator = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        // The boolean travels as an int, 1 for true. Any other value reads back as false.
        phc = in.readInt() == 1;
        // Read last because writeToParcel writes it last.
        distance = in.readFloat();
    }

    public String getName() { return name; }
    public List<String> getPhone() { return phone; }
    public List<String> getFax() { return fax; }
    public String getRegion() { return region; }
    public String getAddress() { return address; }
    public String getAdministration() { return administration; }
    public String getAdministrator() { return administrator; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    public boolean isPhc() { return phc; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(phone);
        dest.writeStringList(fax);
        dest.writeString(region);
        dest.writeString(address);
        dest.writeString(administration);
        dest.writeString(administrator);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeInt(phc ? 1 : 0);
        dest.writeFloat(distance);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<DrugDistributor> CREATOR = new Creator<DrugDistributor>() {
        @Override
        public DrugDistributor createFromParcel(Parcel in) { return new DrugDistributor(in); }

        @Override
        public DrugDistributor[] newArray(int size) { return new DrugDistributor[size]; }
    };
}
