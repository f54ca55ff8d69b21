/*
 * Holds one delivery address and passes it between components as a Parcelable. The Parcel
 * constructor reads the eight fields in the same order that writeToParcel writes them, and CREATOR
 * gives the framework access to both. Every field except id has a setter, so id arrives only
 * through a parcel or JSON parsing.
 */
package com.jaltelio.posintsmall.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A delivery address of the user; isDefault 1 marks the default one. */
public class AddressBean implements Parcelable {
    private String id;
    private String userName;
    private String mobile;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String detailInfo;
    private int isDefault;

    /**
     * Lets a screen build a new address and fill it through the setters before sending it.
     */
    public AddressBean() {
    }

    /**
     * Reads must follow writeToParcel field by field; adding a field to one side but not the other
     * shifts every later value, for example mobile would be read into provinceName.
     */
    protected AddressBean(Parcel in) {
        id = in.readString();
        userName = in.readString();
        mobile = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        countyName = in.readString();
        detailInfo = in.readString();
        isDefault = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userName);
        dest.writeString(mobile);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(countyName);
        dest.writeString(detailInfo);
        dest.writeInt(isDefault);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks up this static field by name to rebuild addresses from a Parcel, for
     * example from an Intent's extras or a Bundle.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
