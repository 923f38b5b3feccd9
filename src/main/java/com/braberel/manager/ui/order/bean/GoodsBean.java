/*
 * Carries a product's name, price and quantity between screens as a Parcelable. All three are
 * strings kept as given, so any arithmetic on price or quantity needs parsing first.
 */
package com.braberel.manager.ui.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product of a service order: name, price and quantity.
 */
public class GoodsBean implements Parcelable {

    private String goodsName;
    private String goodsPrice;
    private String goodsNum;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public GoodsBean() {
    }

    /**
     * Reads in the order writeToParcel writes (name, price, quantity); changing one order without
     * the other swaps fields.
     */
    protected GoodsBean(Parcel in) {
        this.goodsName = in.readString();
        this.goodsPrice = in.readString();
        this.goodsNum = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsPrice);
        dest.writeString(this.goodsNum);
    }

    /**
     * Android uses CREATOR to rebuild beans from a Parcel and to make typed arrays of a given
     * size.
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
