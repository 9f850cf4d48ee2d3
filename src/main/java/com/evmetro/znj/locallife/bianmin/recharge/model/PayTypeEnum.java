/*
 * Each constant pairs a numeric type code with a toolbar title string, a display name string and
 * an icon drawable for the payment result screen.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

import com.evmetro.znj.R;

/**
 * 支付结果页的支付类别：水电燃气缴费、话费充值、开通勋章。nativeInt 为与服务端、页面间约定的类别值
 * （水 1、电 2、燃气 3 与缴费记录的类别一致）。
 */
public enum PayTypeEnum {
    Water(1, R.string.bianmin_water_recharge, R.string.bianmin_water, R.drawable.ic_shuifei_jiaona),
    Electric(2, R.string.bianmin_electric_recharge, R.string.bianmin_electric, R.drawable.ic_dianfei_jiaona),
    Gas(3, R.string.bianmin_gas_recharge, R.string.bianmin_gas, R.drawable.ic_ranqi_jiaona),
    Mobile(4, R.string.bianmin_huafei_chongzhi, R.string.pay_type_mobile, R.drawable.ic_huafei_chongzhi),
    /**
     * Codes 21 to 23 share one toolbar title and differ only in their name and icon.
     */
    Default(21, R.string.pay_type_medal_title, R.string.pay_type_medal_default, R.drawable.ic_medal_default),
    Silver(22, R.string.pay_type_medal_title, R.string.pay_type_medal_silver, R.drawable.ic_medal_silver),
    Gold(23, R.string.pay_type_medal_title, R.string.pay_type_medal_gold, R.drawable.ic_medal_gold);

    private final int nativeInt;
    private final int toolBarTitle;
    private final int name;
    private final int icon;

    PayTypeEnum(int nativeInt, int toolBarTitle, int name, int icon) {
        this.nativeInt = nativeInt;
        this.toolBarTitle = toolBarTitle;
        this.name = name;
        this.icon = icon;
    }

    /**
     * 按类别值取，没有时为 {@link #Default}
     */
    public static PayTypeEnum getPayTypeEnum(int nativeInt) {
        // Linear scan of the seven constants in declaration order; the codes are distinct, so the
        // first match is the only one. An unknown code such as 5 falls through to Default (21),
        // which is a medal type.
        for (PayTypeEnum type : values()) {
            if (type.nativeInt == nativeInt) {
                return type;
            }
        }
        return Default;
    }

    public int getNativeInt() {
        return nativeInt;
    }

    public int getToolBarTitle() {
        return toolBarTitle;
    }

    public int getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
