/*
 * Carries a mall goods detail as a nested Parcelable: GoodsDetailBean wraps one Info, Info holds
 * the goods fields and a list of Attachment, and each level writes and reads its own fields in a
 * fixed order. The Info goes through writeParcelable and readParcelable, and the attachments go
 * through writeTypedList and readTypedList with Attachment.CREATOR. All three classes have only a
 * Parcel constructor and getters.
 */
package com.jaltelio.posintsmall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A mall goods with its pictures and video (attachment type 2). */
public class GoodsDetailBean implements Parcelable {
    private Info info;

    protected GoodsDetailBean(Parcel in) {
        // readParcelable needs Info's class loader to find the stored class and its CREATOR; an
        // Info written as null reads back as null.
        info = in.readParcelable(Info.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(info, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoodsDetailBean> CREATOR = new Creator<GoodsDetailBean>() {
        @Override
        public GoodsDetailBean createFromParcel(Parcel in) {
            return new GoodsDetailBean(in);
        }

        @Override
        public GoodsDetailBean[] newArray(int size) {
            return new GoodsDetailBean[size];
        }
    };

    public Info getInfo() {
        return info;
    }

    public static class Info implements Parcelable {
        private String id;
        private String name;
        private String listPicUrl;
        private String goodsDesc;
        private int needPoints;
        private int goodsNumber;
        /**
         * Starts as an empty list because readTypedList fills the list it is given rather than
         * creating a new one.
         */
        private List<Attachment> attachmentEntityList = new ArrayList<>();

        protected Info(Parcel in) {
            id = in.readString();
            name = in.readString();
            listPicUrl = in.readString();
            goodsDesc = in.readString();
            needPoints = in.readInt();
            goodsNumber = in.readInt();
            // The attachments are read last, matching the writeTypedList call at the end of
            // writeToParcel.
            in.readTypedList(attachmentEntityList, Attachment.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(listPicUrl);
            dest.writeString(goodsDesc);
            dest.writeInt(needPoints);
            dest.writeInt(goodsNumber);
            dest.writeTypedList(attachmentEntityList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Info> CREATOR = new Creator<Info>() {
            @Override
            public Info createFromParcel(Parcel in) {
                return new Info(in);
            }

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getListPicUrl() {
            return listPicUrl;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public int getNeedPoints() {
            return needPoints;
        }

        /** Stock left. */
        public int getGoodsNumber() {
            return goodsNumber;
        }

        public List<Attachment> getAttachmentEntityList() {
            return attachmentEntityList;
        }
    }

    public static class Attachment implements Parcelable {
        private String url;
        private int type;

        protected Attachment(Parcel in) {
            url = in.readString();
            type = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeInt(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
            @Override
            public Attachment createFromParcel(Parcel in) {
                return new Attachment(in);
            }

            @Override
            public Attachment[] newArray(int size) {
                return new Attachment[size];
            }
        };

        public String getUrl() {
            return url;
        }

        /** 2 = video. */
        public int getType() {
            return type;
        }
    }
}
