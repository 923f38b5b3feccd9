/*
 * Holds one product line of an order as five strings and writes them to a Parcel and reads them
 * back in one fixed order. The Creator rebuilds instances through the protected Parcel
 * constructor.
 */
package com.braberel.manager.ui.businessorder.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product of a business (shop) order: name, picture, chosen options (skuProperties),
 * price and quantity. Parcelable: it travels inside BusinessOrderDetailBean.
 */
public class BusinessOrderGoodBean implements Parcelable {

    private String goodsName;
    private String goodsPic;
    private String skuProperties;
    private String goodsPrice;
    /**
     * Price and quantity are stored as strings exactly as received; no number parsing or
     * formatting happens here.
     */
    private String goodsNum;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getSkuProperties() {
        return skuProperties;
    }

    public void setSkuProperties(String skuProperties) {
        this.skuProperties = skuProperties;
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

    /**
     * Lets an instance be built empty and filled through the setters.
     */
    public BusinessOrderGoodBean() {
    }

    /**
     * The read order must match writeToParcel field for field; swapping two lines would put, for
     * example, the price into skuProperties.
     */
    protected BusinessOrderGoodBean(Parcel in) {
        goodsName = in.readString();
        goodsPic = in.readString();
        skuProperties = in.readString();
        goodsPrice = in.readString();
        goodsNum = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsName);
        dest.writeString(goodsPic);
        dest.writeString(skuProperties);
        dest.writeString(goodsPrice);
        dest.writeString(goodsNum);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<BusinessOrderGoodBean> CREATOR = new Creator<BusinessOrderGoodBean>() {
        @Override
        public BusinessOrderGoodBean createFromParcel(Parcel in) {
            return new BusinessOrderGoodBean(in);
        }

        @Override
        public BusinessOrderGoodBean[] newArray(int size) {
            return new BusinessOrderGoodBean[size];
        }
    };
}
