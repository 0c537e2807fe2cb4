/*
 * Mutable record of goods text fields plus a check int, star count, content and a list of
 * LocalMedia picks, passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor mirror each other field by field, and CREATOR links them so the framework can
 * rebuild an instance. Every value can be changed through setters, so the object is built up by
 * callers rather than filled once.
 */
package com.ixvera.guluclub.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.luck.picture.lib.entity.LocalMedia;
import java.util.ArrayList;
import java.util.List;

public class ProductEvaluateBean implements Parcelable {

    private int check;
    private String content;
    private String goods_id;
    private String goods_money;
    private String goods_name;
    private String goods_thumb;
    private String imgs;
    private String sku_name;
    private int star;
    /**
     * Starts as an empty list so getmSelectList is non-null on a new instance; setmSelectList
     * stores the caller's list itself, so later changes the caller makes to it show here too.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private String shop_price;

    public ProductEvaluateBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: an int, seven strings, an int, the typed
     * list, then shop_price. Adding or moving a field on one side only shifts every later read and
     * corrupts the restored object.
     */
    protected ProductEvaluateBean(Parcel in) {
        check = in.readInt();
        content = in.readString();
        goods_id = in.readString();
        goods_money = in.readString();
        goods_name = in.readString();
        goods_thumb = in.readString();
        imgs = in.readString();
        sku_name = in.readString();
        star = in.readInt();
        mSelectList = in.createTypedArrayList(LocalMedia.CREATOR);
        shop_price = in.readString();
    }

    /**
     * Entry point the framework uses to unparcel: createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the asked size.
     */
    public static final Creator<ProductEvaluateBean> CREATOR = new Creator<ProductEvaluateBean>() {
        @Override
        public ProductEvaluateBean createFromParcel(Parcel in) {
            return new ProductEvaluateBean(in);
        }

        @Override
        public ProductEvaluateBean[] newArray(int size) {
            return new ProductEvaluateBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no special content, such as a file descriptor, is reported for this object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(check);
        dest.writeString(content);
        dest.writeString(goods_id);
        dest.writeString(goods_money);
        dest.writeString(goods_name);
        dest.writeString(goods_thumb);
        dest.writeString(imgs);
        dest.writeString(sku_name);
        dest.writeInt(star);
        // A null mSelectList is written as a null marker and createTypedArrayList restores it as
        // null, so the empty default is not guaranteed after a round trip.
        dest.writeTypedList(mSelectList);
        dest.writeString(shop_price);
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_money() {
        return goods_money;
    }

    public void setGoods_money(String goods_money) {
        this.goods_money = goods_money;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public List<LocalMedia> getmSelectList() {
        return mSelectList;
    }

    public void setmSelectList(List<LocalMedia> mSelectList) {
        this.mSelectList = mSelectList;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }
}
