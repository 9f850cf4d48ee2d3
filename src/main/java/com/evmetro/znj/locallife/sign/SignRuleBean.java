/*
 * Holds one rule's code and description. Only the code has a setter, so the code alone can be
 * replaced later.
 */
package com.evmetro.znj.locallife.sign;

/**
 * 签到规则的一条：setcode 为规则项（显示前换成中文标题），setvalue 为说明
 */
public class SignRuleBean {

    private String setcode;
    private String setvalue;

    public String getSetcode() {
        return setcode;
    }

    public void setSetcode(String setcode) {
        this.setcode = setcode;
    }

    public String getSetvalue() {
        return setvalue;
    }

}
