/*
 * Data holders for a sale offer. SaleOffJSONObject and its nested Sale are shaped for Gson, which
 * fills fields from the keys named in the annotations. A top-level "Sale" object holds
 * Android-specific flags and strings, and absent keys leave fields null. ImageSaleOff and
 * PercentSale carry no annotations and are filled through their constructors and setters.
 */
package com.belmevex.migiitoeic.model.home;

import com.google.gson.annotations.SerializedName;

public final class SaleOffJSONObject {

    @SerializedName("Sale")
    private Sale sale = null;

    public final Sale getSale() {
        return this.sale;
    }

    public final void setSale(Sale sale) {
        this.sale = sale;
    }

    public static final class Sale {

        /**
         * Integer rather than int, so a missing active key stays null instead of reading as 0;
         * callers must check for null before unboxing.
         */
        @SerializedName("active")
        private Integer active = null;

        /**
         * Start and end are kept as raw strings, and nothing here parses or checks them.
         */
        @SerializedName("end_android")
        private String endAndroid = null;

        @SerializedName("image_android")
        private String imageAndroid = null;

        /**
         * Held as a single string, not a list; its inner format is not interpreted here.
         */
        @SerializedName("list_image_android")
        private String listImageAndroid = null;

        @SerializedName("sale_android")
        private String saleAndroid = null;

        @SerializedName("start_android")
        private String startAndroid = null;

        public final Integer getActive() {
            return this.active;
        }

        public final String getEndAndroid() {
            return this.endAndroid;
        }

        public final String getImageAndroid() {
            return this.imageAndroid;
        }

        public final String getListImageAndroid() {
            return this.listImageAndroid;
        }

        public final String getSaleAndroid() {
            return this.saleAndroid;
        }

        public final String getStartAndroid() {
            return this.startAndroid;
        }

        public final void setActive(Integer active) {
            this.active = active;
        }

        public final void setEndAndroid(String endAndroid) {
            this.endAndroid = endAndroid;
        }

        public final void setImageAndroid(String imageAndroid) {
            this.imageAndroid = imageAndroid;
        }

        public final void setListImageAndroid(String listImageAndroid) {
            this.listImageAndroid = listImageAndroid;
        }

        public final void setSaleAndroid(String saleAndroid) {
            this.saleAndroid = saleAndroid;
        }

        public final void setStartAndroid(String startAndroid) {
            this.startAndroid = startAndroid;
        }
    }

    /**
     * action is final and set once in the constructor, while name and link can be changed later.
     * The constructor takes action, then name, then link, which differs from the field order.
     */
    public static final class ImageSaleOff {
        private final String action;
        private String link;
        private String name;

        public ImageSaleOff(String action, String name, String link) {
            this.action = action;
            this.name = name;
            this.link = link;
        }

        public final String getAction() {
            return this.action;
        }

        public final String getLink() {
            return this.link;
        }

        public final String getName() {
            return this.name;
        }

        public final void setLink(String link) {
            this.link = link;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }

    public static final class PercentSale {
        private String percent;
        private String premium;

        /**
         * Arguments come premium first and then percent, the reverse of the field declaration
         * order. Both are Strings, so swapping them at a call site still compiles.
         */
        public PercentSale(String premium, String percent) {
            this.premium = premium;
            this.percent = percent;
        }

        public final String getPercent() {
            return this.percent;
        }

        public final String getPremium() {
            return this.premium;
        }

        public final void setPercent(String percent) {
            this.percent = percent;
        }

        public final void setPremium(String premium) {
            this.premium = premium;
        }
    }
}
