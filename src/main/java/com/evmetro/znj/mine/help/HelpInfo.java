/*
 * Holds one help or parameter entry as three strings, code, value and remark, exposed through
 * plain getters and setters; each is null until set.
 */
package com.evmetro.znj.mine.help;

/**
 * 帮助/参数项
 */
public class HelpInfo {

    private String code;
    private String value;
    private String remark;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
