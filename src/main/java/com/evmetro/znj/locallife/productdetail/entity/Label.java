/*
 * Immutable label value built only through Label.Builder. Equality and hash use only text, id,
 * parentId and code, so category, isRequired and the six color fields never affect matching;
 * StringLabelAdapter relies on this to find selected labels in its lists.
 */
package com.evmetro.znj.locallife.productdetail.entity;

/**
 * 标签: 文字、所属规格/分类、颜色 (颜色为资源id, 0 表示用默认色)
 */
public class Label {
    private final String text;
    private final int id;
    private final int parentId;
    private final String category;
    private final String code;
    private final boolean isRequired;
    private final int defaultFontColor;
    private final int defaultEdgeColor;
    private final int defaultFillColor;
    private final int activeFontColor;
    private final int activeEdgeColor;
    private final int activeFillColor;

    /**
     * Every field is final and copied once, so later builder calls do not change a label already
     * built.
     */
    private Label(Builder builder) {
        this.text = builder.text;
        this.id = builder.id;
        this.parentId = builder.parentId;
        this.category = builder.category;
        this.code = builder.code;
        this.isRequired = builder.isRequired;
        this.defaultFontColor = builder.defaultFontColor;
        this.defaultEdgeColor = builder.defaultEdgeColor;
        this.defaultFillColor = builder.defaultFillColor;
        this.activeFontColor = builder.activeFontColor;
        this.activeEdgeColor = builder.activeEdgeColor;
        this.activeFillColor = builder.activeFillColor;
    }

    public String getText() {
        return text;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public int getDefaultFontColor() {
        return defaultFontColor;
    }

    public int getDefaultEdgeColor() {
        return defaultEdgeColor;
    }

    public int getDefaultFillColor() {
        return defaultFillColor;
    }

    public int getActiveFontColor() {
        return activeFontColor;
    }

    public int getActiveEdgeColor() {
        return activeEdgeColor;
    }

    public int getActiveFillColor() {
        return activeFillColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Label)) return false;
        Label label = (Label) o;
        // The int fields are compared first; a null code or text on both sides counts as equal.
        // Example: two labels with text "Red", id 5, parent 0 and no code are equal even if only
        // one has a fill color.
        if (id != label.id || parentId != label.parentId) return false;
        if (code != null ? !code.equals(label.code) : label.code != null) return false;
        return text != null ? text.equals(label.text) : label.text == null;
    }

    @Override
    public int hashCode() {
        // Built from the same four fields as equals with the usual 31 multiplier, so equal labels
        // hash the same. Example: text null, id 1, parentId 2, code null gives ((0 * 31 + 1) * 31
        // + 2) * 31 + 0 = 1023.
        int result = text != null ? text.hashCode() : 0;
        result = 31 * result + id;
        result = 31 * result + parentId;
        result = 31 * result + (code != null ? code.hashCode() : 0);
        return result;
    }

    /**
     * Chainable builder whose setters each return this. Fields never set stay 0, null or false, so
     * an unset color means the default color and an unset parentId is 0.
     */
    public static class Builder {
        private final String text;
        private int id;
        private int parentId;
        private String category;
        private String code;
        private boolean isRequired;
        private int defaultFontColor;
        private int defaultEdgeColor;
        private int defaultFillColor;
        private int activeFontColor;
        private int activeEdgeColor;
        private int activeFillColor;

        /**
         * The text is fixed here and has no setter; null is allowed and handled by equals and
         * hashCode.
         */
        public Builder(String text) {
            this.text = text;
        }

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder parentId(int parentId) {
            this.parentId = parentId;
            return this;
        }

        public Builder category(String category) {
            this.category = category;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder isRequired(boolean isRequired) {
            this.isRequired = isRequired;
            return this;
        }

        public Builder defaultFontColor(int colorId) {
            this.defaultFontColor = colorId;
            return this;
        }

        public Builder defaultEdgeColor(int colorId) {
            this.defaultEdgeColor = colorId;
            return this;
        }

        public Builder defaultFillColor(int colorId) {
            this.defaultFillColor = colorId;
            return this;
        }

        public Builder activeFontColor(int colorId) {
            this.activeFontColor = colorId;
            return this;
        }

        public Builder activeEdgeColor(int colorId) {
            this.activeEdgeColor = colorId;
            return this;
        }

        public Builder activeFillColor(int colorId) {
            this.activeFillColor = colorId;
            return this;
        }

        /**
         * Each call makes a new Label from the current builder state, so one builder can produce
         * several labels.
         */
        public Label build() {
            return new Label(this);
        }
    }
}
