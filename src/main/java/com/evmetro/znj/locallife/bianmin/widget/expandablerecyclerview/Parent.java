/*
 * One group of an expandable list: its child items and whether it starts expanded.
 */
package com.evmetro.znj.locallife.bianmin.widget.expandablerecyclerview;

import java.util.List;

/**
 * 可展开列表中的一组：它的子项与初始是否展开
 */
public interface Parent<C> {

    List<C> getChildList();

    boolean isInitiallyExpanded();
}
