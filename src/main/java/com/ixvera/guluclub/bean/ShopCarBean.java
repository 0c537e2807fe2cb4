/*
 * Two-level mutable model: a ShopCarBean holds a shop id, name and check int plus a list of
 * CarProductBean items, each with its own check int, price, name, count and shop id. Every field
 * has a setter, so callers build and update instances themselves, and prices and counts stay text.
 */
package com.ixvera.guluclub.bean;

import java.util.List;

public class ShopCarBean {

    /**
     * An int that starts at 0; the class gives it no range, so any value a caller stores is kept.
     */
    private int check;
    private String shopId;
    private String shopName;
    private List<CarProductBean> productBeans;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setProductBeans(List<CarProductBean> productBeans) {
        this.productBeans = productBeans;
    }

    public static class CarProductBean {

        private int check;
        private String price;
        private String productName;
        private String productNum;
        /**
         * Each item carries its own shopId, which the class never compares with the parent's
         * shopId.
         */
        private String shopId;

        public int getCheck() {
            return check;
        }

        public void setCheck(int check) {
            this.check = check;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductNum() {
            return productNum;
        }

        public void setProductNum(String productNum) {
            this.productNum = productNum;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
    }
}
