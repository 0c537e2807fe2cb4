/*
 * Serializable read-only record that nests an AddressBean, a SystemCouponBean, a list of GoodsBean
 * lines and an IntegralInfoBean beside three money text fields. GoodsBean, IntegralInfoBean and
 * SystemCouponBean each implement Serializable, which Java serialization needs of every object
 * reachable from a field, since a non-null field of a type that does not implement it makes
 * writing throw NotSerializableException.
 */
package com.ixvera.guluclub.bean;

import java.io.Serializable;
import java.util.List;

public class SubOrderBean implements Serializable {

    private AddressBean address;
    private SystemCouponBean coupon;
    private String express_price;
    private List<GoodsBean> goods;
    private String goods_money;
    private IntegralInfoBean integral_info;
    /**
     * shipping_coupon, express_price and goods_money are text; a total built from them needs each
     * one parsed, and each can be null when absent.
     */
    private String shipping_coupon;

    public AddressBean getAddress() {
        return address;
    }

    public SystemCouponBean getCoupon() {
        return coupon;
    }

    public String getExpress_price() {
        return express_price;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public String getGoods_money() {
        return goods_money;
    }

    public IntegralInfoBean getIntegral_info() {
        return integral_info;
    }

    public String getShipping_coupon() {
        return shipping_coupon;
    }

    public static class GoodsBean implements Serializable {

        private String activity_id;
        private String id;
        private String key_name;
        private String name;
        private String number;
        private String shop_price;
        private String sku_id;
        private String thumb;

        public String getActivity_id() {
            return activity_id;
        }

        public String getId() {
            return id;
        }

        public String getKey_name() {
            return key_name;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getThumb() {
            return thumb;
        }
    }

    public static class IntegralInfoBean implements Serializable {

        private String integral;
        private String integralMoney;
        /**
         * An int, so a missing value reads as 0, while integral and integralMoney read as null.
         */
        private int yuan_integral;

        public String getIntegral() {
            return integral;
        }

        public String getIntegralMoney() {
            return integralMoney;
        }

        public int getYuan_integral() {
            return yuan_integral;
        }
    }
}
