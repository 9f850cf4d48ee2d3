/*
 * Sets badge visibility from an unread count and an unread flag. A positive count shows the
 * number; otherwise a flag of 1 shows the badge with number 0; otherwise the badge is hidden. The
 * two-view overload splits these cases between a dot view and a number view so that at most one is
 * visible. The position overload applies the single-view rule only to item 0 of a menu.
 */
package com.evmetro.znj.util;

import android.view.View;

import com.evmetro.znj.main.widget.BadgeView;

/**
 * 未读消息角标: 有未读数时显示数字, 只有未读标记时显示小红点, 否则不显示
 */
public class BadgeViewUtil {

    /**
     * @param pointView 小红点
     * @param numView   数字角标
     * @param hasUnRead 1: 有未读
     * @param num       未读数
     */
    public static void setBadgeNumber(BadgeView pointView, BadgeView numView, int hasUnRead, int num) {
        if (pointView == null || numView == null) {
            return;
        }
        // The count wins over the flag: num 3 with hasUnRead 0 still shows 3.
        if (num > 0) {
            numView.setNumber(num);
            numView.setVisibility(View.VISIBLE);
            pointView.setVisibility(View.GONE);
        } else if (hasUnRead == 1) {
            pointView.setNumber(0);
            pointView.setVisibility(View.VISIBLE);
            numView.setVisibility(View.GONE);
        } else {
            pointView.setVisibility(View.GONE);
            numView.setVisibility(View.GONE);
        }
    }

    /**
     * 一个角标: 有未读数显示数字, 只有未读标记显示小红点
     */
    public static void setBadgeNumber(BadgeView badgeView, int hasUnRead, int num) {
        if (badgeView == null) {
            return;
        }
        if (num > 0) {
            badgeView.setNumber(num);
            badgeView.setVisibility(View.VISIBLE);
        } else if (hasUnRead == 1) {
            badgeView.setNumber(0);
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * 右上角弹出菜单的条目: 只有第一项(消息)显示未读角标
     *
     * @param position 条目位置
     */
    public static void setBadgeNumber(BadgeView badgeView, int position, int hasUnRead, int num) {
        // Any other position is hidden whatever the count, and a null view is ignored.
        if (position == 0) {
            setBadgeNumber(badgeView, hasUnRead, num);
        } else if (badgeView != null) {
            badgeView.setVisibility(View.GONE);
        }
    }
}
