/*
 * Holds a crowdfunding project detail as parsed by Gson, which fills the private fields by name,
 * so each field must match its JSON key. The top level holds plain values and four nested lists.
 * GoodsBean and ImageListBean are Parcelable so that a goods list can travel in a Bundle.
 * VideosBean and CoversBean are not Parcelable, so they stay in the parsed object.
 */
package com.example.fmd.shop.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Crowdfunding project detail. Amounts are double (progress uses Math.round); endTime is
 * "yyyy-MM-dd HH:mm:ss"; videos may be null.
 */
public class CrowdFundinDetailBean {
    /**
     * Gson leaves a String or List field null when its key is absent from the JSON.
     */
    private String name;
    private String introduce;
    private String endTime;
    /**
     * Left at 0.0 when the key is absent, so any ratio of currentAmount to this would divide by
     * zero.
     */
    private double targetAmount;
    private double currentAmount;
    /**
     * Null when the JSON has no goods key; an empty array gives an empty list.
     */
    private List<GoodsBean> goods;
    private List<VideosBean> videos;
    private List<CoversBean> covers;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(double targetAmount) {
        this.targetAmount = targetAmount;
    }

    public double getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(double currentAmount) {
        this.currentAmount = currentAmount;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    public List<CoversBean> getCovers() {
        return covers;
    }

    public void setCovers(List<CoversBean> covers) {
        this.covers = covers;
    }

    /**
     * One goods of the project. Parcelable: ProductListFragment gets the list in its arguments.
     */
    public static class GoodsBean implements Parcelable {
        private String id;
        private String name;
        private String price;
        private String retailPrice;
        /**
         * Left at 0 when the key is absent, which is the same as out of stock.
         */
        private int inventory;
        private List<ImageListBean> imageList;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRetailPrice() {
            return retailPrice;
        }

        public void setRetailPrice(String retailPrice) {
            this.retailPrice = retailPrice;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageListBean> imageList) {
            this.imageList = imageList;
        }

        /**
         * 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order of id, name, price, retailPrice, inventory and imageList must match the
         * read order in GoodsBean(Parcel); a new field has to go in at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.price);
            dest.writeString(this.retailPrice);
            dest.writeInt(this.inventory);
            // writeTypedList marks a null list with -1, and createTypedArrayList turns that back
            // into null, so a null imageList comes back as null and not as an empty list.
            dest.writeTypedList(this.imageList);
        }

        /**
         * Needed as soon as the Parcel constructor exists, since Java then adds no default
         * constructor; Gson uses it to create instances.
         */
        public GoodsBean() {
        }

        /**
         * Reached only through CREATOR; it reads the values in the exact order writeToParcel wrote
         * them.
         */
        protected GoodsBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.price = in.readString();
            this.retailPrice = in.readString();
            this.inventory = in.readInt();
            this.imageList = in.createTypedArrayList(ImageListBean.CREATOR);
        }

        /**
         * Android finds the CREATOR field by name when unparceling, so it has to stay public,
         * static and named CREATOR.
         */
        public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
            @Override
            public GoodsBean createFromParcel(Parcel source) {
                return new GoodsBean(source);
            }

            @Override
            public GoodsBean[] newArray(int size) {
                return new GoodsBean[size];
            }
        };
    }

    /**
     * Must be Parcelable because GoodsBean writes its imageList with writeTypedList and reads it
     * with ImageListBean.CREATOR.
     */
    public static class ImageListBean implements Parcelable {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.path);
        }

        public ImageListBean() {
        }

        /**
         * Reads only path, matching the single writeString in writeToParcel.
         */
        protected ImageListBean(Parcel in) {
            this.path = in.readString();
        }

        public static final Creator<ImageListBean> CREATOR = new Creator<ImageListBean>() {
            @Override
            public ImageListBean createFromParcel(Parcel source) {
                return new ImageListBean(source);
            }

            @Override
            public ImageListBean[] newArray(int size) {
                return new ImageListBean[size];
            }
        };
    }

    /**
     * Not Parcelable, so a videos list can go to a Bundle only after its paths are copied out.
     */
    public static class VideosBean {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * Shaped like VideosBean, with a single path; kept as a separate type so covers and videos
     * cannot be mixed up.
     */
    public static class CoversBean {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
