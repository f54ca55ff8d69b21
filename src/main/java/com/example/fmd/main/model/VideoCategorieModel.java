/*
 * Holds the category list. Each entry writes id and then name to a Parcel. The Parcel constructor
 * reads them back in that same order, and CREATOR uses that constructor to rebuild entries and
 * arrays.
 */
package com.example.fmd.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Short-video categories (result of shortvideoCategories). VideoCategBean is Parcelable because
 * VideoFragment passes the list in its arguments.
 */
public class VideoCategorieModel {
    private List<VideoCategBean> records;

    public List<VideoCategBean> getRecords() {
        return records;
    }

    public void setRecords(List<VideoCategBean> records) {
        this.records = records;
    }

    public static class VideoCategBean implements Parcelable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors or other special objects.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in VideoCategBean(Parcel). Swapping only
            // one side would put names into ids.
            dest.writeString(this.id);
            dest.writeString(this.name);
        }

        public VideoCategBean() {
        }

        /**
         * Reads id and then name, mirroring writeToParcel. writeString and readString carry null,
         * so a null id comes back null.
         */
        protected VideoCategBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
        }

        /**
         * Parcelable types need a public static field named CREATOR, which Android looks up by
         * that name when it rebuilds entries from a Parcel.
         */
        public static final Creator<VideoCategBean> CREATOR = new Creator<VideoCategBean>() {
            @Override
            public VideoCategBean createFromParcel(Parcel source) {
                return new VideoCategBean(source);
            }

            @Override
            public VideoCategBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, which the framework then fills.
                return new VideoCategBean[size];
            }
        };
    }
}
