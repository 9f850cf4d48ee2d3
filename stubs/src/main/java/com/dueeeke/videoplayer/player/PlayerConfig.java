// Stand-in for dkplayer's PlayerConfig: the options of an IjkVideoView, made by its Builder.
package com.dueeeke.videoplayer.player;

public class PlayerConfig {
    public final boolean mAutoRotate;
    public final boolean isCache;
    public final boolean mAddToPlayerManager;

    private PlayerConfig(Builder builder) {
        mAutoRotate = builder.autoRotate;
        isCache = builder.cache;
        mAddToPlayerManager = builder.addToPlayerManager;
    }

    public static class Builder {
        private boolean autoRotate;
        private boolean cache;
        private boolean addToPlayerManager;

        /** 自动旋转屏幕 */
        public Builder autoRotate() {
            autoRotate = true;
            return this;
        }

        /** 边播边缓存 */
        public Builder enableCache() {
            cache = true;
            return this;
        }

        /** 加入 VideoViewManager */
        public Builder addToPlayerManager() {
            addToPlayerManager = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
