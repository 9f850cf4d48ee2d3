/*
 * Immutable set of order-creation parameters built through the nested Builder: callers chain
 * setters, then build copies every Builder field into a new item that exposes only getters. Any
 * field a caller never sets keeps its Java default, 0 for the ints and null for the strings. The
 * private constructor makes build the only way to create an item.
 */
package com.evmetro.znj.locallife.pay.entity;

/**
 * 下单参数: 订单类型和来源、商品、收货地址、支付方式、优惠券等
 */
public class RequestPayParamItem {
    private int type;
    private String code;
    private int productId;
    private int num;
    private String phone;
    private int addressId;
    private int payMethodId;
    private String vCode;
    private String payPassword;
    private String couponIds;
    private String redEnvelopeIds;
    private String remark;

    /**
     * Copies the Builder's values one by one, so later changes to the Builder do not affect an
     * item already built, and one Builder can produce several items.
     */
    private RequestPayParamItem(Builder builder) {
        this.type = builder.type;
        this.code = builder.code;
        this.productId = builder.productId;
        this.num = builder.num;
        this.phone = builder.phone;
        this.addressId = builder.addressId;
        this.payMethodId = builder.payMethodId;
        this.vCode = builder.vCode;
        this.payPassword = builder.payPassword;
        this.couponIds = builder.couponIds;
        this.redEnvelopeIds = builder.redEnvelopeIds;
        this.remark = builder.remark;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public int getProductId() {
        return productId;
    }

    public int getNum() {
        return num;
    }

    public String getPhone() {
        return phone;
    }

    public int getAddressId() {
        return addressId;
    }

    public int getPayMethodId() {
        return payMethodId;
    }

    public String getvCode() {
        return vCode;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public String getCouponIds() {
        return couponIds;
    }

    public String getRedEnvelopeIds() {
        return redEnvelopeIds;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Mutable staging object: each setter stores one value and returns this so calls can be
     * chained, and setters may run in any order or be repeated, with the last value winning.
     */
    public static class Builder {
        private int type;
        private String code;
        private int productId;
        private int num;
        private String phone;
        private int addressId;
        private int payMethodId;
        private String vCode;
        private String payPassword;
        private String couponIds;
        private String redEnvelopeIds;
        private String remark;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setProductId(int productId) {
            this.productId = productId;
            return this;
        }

        /**
         * Stores the quantity into num, which getNum later returns; no range check is made, so
         * zero or negative counts pass through.
         */
        public Builder setPorudctNum(int num) {
            this.num = num;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setAddressId(int addressId) {
            this.addressId = addressId;
            return this;
        }

        public Builder setPayMethodId(int payMethodId) {
            this.payMethodId = payMethodId;
            return this;
        }

        /**
         * Coupon ids travel as a single string rather than a list, and the builder stores it
         * unchanged, so the caller decides its format.
         */
        public Builder setCouponIds(String couponIds) {
            this.couponIds = couponIds;
            return this;
        }

        public Builder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        /**
         * Can be called repeatedly; each call takes a snapshot of the current Builder state into a
         * fresh item.
         */
        public RequestPayParamItem build() {
            return new RequestPayParamItem(this);
        }
    }
}
