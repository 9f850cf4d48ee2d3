/*
 * One product specification with a category, a code and its selectable items; getLabels turns the
 * items of the given StandardItem into Labels.
 */
package com.evmetro.znj.locallife.productdetail.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品的一种规格 (如颜色), 及其可选的值
 */
public class StandardItem {
    private String category;
    private String code;
    private List<Item> items;

    public String getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * 规格的每个可选值转成标签
     */
    public List<Label> getLabels(StandardItem standardItem) {
        List<Label> labels = new ArrayList<>();
        // A null argument or item list gives an empty list rather than null.
        if (standardItem == null || standardItem.getItems() == null) {
            return labels;
        }
        for (Item item : standardItem.getItems()) {
            // Each label takes its text and id from the item and its category and code from the
            // specification; parentId stays 0.
            labels.add(new Label.Builder(item.getName())
                    .id(item.getId())
                    .category(standardItem.getCategory())
                    .code(standardItem.getCode())
                    .build());
        }
        return labels;
    }

    public static class Item {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
