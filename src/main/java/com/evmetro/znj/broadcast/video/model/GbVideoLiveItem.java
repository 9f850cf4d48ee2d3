/*
 * Data holder for the live-category response; each category or TV channel is a DataBean with an
 * id, name, logo and a routing flag inherited from the ad base type for jump targets.
 */
package com.evmetro.znj.broadcast.video.model;

import com.evmetro.znj.advert.model.BaseAdBean;

/**
 * 直播分类（bcProgramLiveType/list）的外层，分类见 DataBean
 */
public class GbVideoLiveItem {

    /**
     * 一个直播分类/电视频道；supportRoute 时点击按广告方式跳转
     */
    public static class DataBean extends BaseAdBean {

        /**
         * Category id.
         */
        private int id;
        /**
         * The TV live type id of this channel.
         */
        private int bcProgramTvLiveTypeId;
        private String name;
        private String logo;
        /**
         * Has only a getter here and no setter, so code can read it but not change it.
         */
        private boolean supportRoute;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBcProgramTvLiveTypeId() {
            return bcProgramTvLiveTypeId;
        }

        public void setBcProgramTvLiveTypeId(int bcProgramTvLiveTypeId) {
            this.bcProgramTvLiveTypeId = bcProgramTvLiveTypeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public boolean isSupportRoute() {
            return supportRoute;
        }

    }
}
