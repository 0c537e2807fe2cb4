/*
 * Order record with a settable check int, read-only order number, payable money and status, and a
 * list of GoodsBean entries of seven text fields each.
 */
package com.ixvera.guluclub.bean;

import java.util.List;

public class ShopOrderBean {

    /**
     * The only mutable field; it stays 0 until setCheck is called.
     */
    private int check;
    private List<GoodsBean> goods;
    private String order_sn;
    private String payable_money;
    private String status;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    /**
     * Returns the stored list itself, null if never filled, so callers iterating it must handle
     * null, and any change they make alters this order.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPayable_money() {
        return payable_money;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Same seven fields as ProductBean, but a separate type that is not Serializable.
     */
    public static class GoodsBean {

        private String goods_id;
        private String goods_money;
        private String goods_name;
        private String goods_thumb;
        private String num;
        private String shop_price;
        private String sku_name;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_money() {
            return goods_money;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getNum() {
            return num;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getSku_name() {
            return sku_name;
        }
    }
}
