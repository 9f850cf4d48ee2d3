/*
 * Wraps the calendar's day list for count, position and date lookups; a null list counts as empty
 * in getCount and isSigned.
 */
package com.evmetro.znj.locallife.sign.signview;

import java.util.List;

/**
 * 签到日历的数据：某天是否已签到
 */
public class SignAdapter {

    private final List<SignEntity> mSignEntities;

    public SignAdapter(List<SignEntity> signEntities) {
        mSignEntities = signEntities;
    }

    public int getCount() {
        return mSignEntities == null ? 0 : mSignEntities.size();
    }

    public SignEntity getItem(int position) {
        return mSignEntities.get(position);
    }

    /**
     * @param date yyyy-MM-dd
     */
    public boolean isSigned(String date) {
        if (mSignEntities == null || date == null) {
            return false;
        }
        for (SignEntity entity : mSignEntities) {
            // A day counts only with an isQd of 1 and a qdDate that starts with the given date, so
            // a qdDate that carries a time after the day still matches. The first match ends the
            // search.
            if (entity.getIsQd() == 1 && entity.getQdDate() != null && entity.getQdDate().startsWith(date)) {
                return true;
            }
        }
        return false;
    }
}
