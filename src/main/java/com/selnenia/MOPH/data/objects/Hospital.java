/*
 * Holds one hospital record that Gson reads from the bundled list, plus a distance that is not in
 * that JSON. It can be passed between screens as a Parcel. StaticDataProvider keeps one type per
 * call, sets the distance and groups hospitals by region, and sortHospitalsByNearest orders them
 * by distance. Unlike DrugDistributor, fax is a single string here while phone is a list.
 */
package com.selnenia.MOPH.data.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A hospital: type 1 is public, 2 private; region names its section in the grouped list.
 * Latitude and longitude are "N/A" when unknown. distance is set by StaticDataProvider from the
 * user's location (metres, Float.MAX_VALUE when unknown).
 */
public class Hospital implements Parcelable {
    private String name;
    /**
     * getHospitals compares this with == against the requested type. A record with any other
     * number appears in neither the public nor the private list.
     */
    private int type;
    private String region;
    /**
     * Must exist before the Parcel constructor runs, because readStringList fills it in place.
     */
    private List<String> phone = new ArrayList<>();
    private String fax;
    private String MOPHControllingDoctorName;
    private String MOPHControllingDoctorNumber;
    private String address;
    private String email;
    private String responsibleName;
    private String responsibleNumber;
    private String latitude;
    private String longitude;
    /**
     * transient makes Gson skip this field. writeToParcel still writes it, so a computed distance
     * survives being passed to another screen.
     */
    private transient float distance = Float.MAX_VALUE;

    /**
     * Must read in writeToParcel's order: name, type, region, phone, fax, the two
     * controlling-doctor fields, address, email, the two responsible fields, the coordinates, then
     * distance. One field out of place shifts all the later ones.
     */
    protected Hospital(Parcel in) {
        name = in.readString();
        type = in.readInt();
        region = in.readString();
        in.readStringList(phone);
        fax = in.readString();
        MOPHControllingDoctorName = in.readString();
        MOPHControllingDoctorNumber = in.readString();
        address = in.readString();
        email = in.readString();
        responsibleName = in.readString();
        responsibleNumber = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        distance = in.readFloat();
    }

    public String getName() { return name; }
    public int getType() { return type; }
    public String getRegion() { return region; }
    public List<String> getPhone() { return phone; }
    public String getFax() { return fax; }
    public String getMOPHControllingDoctorName() { return MOPHControllingDoctorName; }
    public String getMOPHControllingDoctorNumber() { return MOPHControllingDoctorNumber; }
    public String getAddress() { return address; }
    public String getEmail() { return email; }
    public String getResponsibleName() { return responsibleName; }
    public String getResponsibleNumber() { return responsibleNumber; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(region);
        dest.writeStringList(phone);
        dest.writeString(fax);
        dest.writeString(MOPHControllingDoctorName);
        dest.writeString(MOPHControllingDoctorNumber);
        dest.writeString(address);
        dest.writeString(email);
        dest.writeString(responsibleName);
        dest.writeString(responsibleNumber);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeFloat(distance);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<Hospital> CREATOR = new Creator<Hospital>() {
        @Override
        public Hospital createFromParcel(Parcel in) { return new Hospital(in); }

        @Override
        public Hospital[] newArray(int size) { return new Hospital[size]; }
    };
}
