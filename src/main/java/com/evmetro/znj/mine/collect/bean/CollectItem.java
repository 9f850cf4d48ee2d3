/*
 * Base type for every favourite entry. It carries only collect_id.
 */
package com.evmetro.znj.mine.collect.bean;

/**
 * 收藏的一项
 */
public class CollectItem {

    /**
     * Has no setter and starts at 0 until something writes the field directly.
     */
    private int collect_id;

    public int getCollect_id() {
        return collect_id;
    }

}
