/*
 * Pairs the view and presenter of the paged replay list: the presenter's getData takes the query
 * map, and the view receives the loaded list through showData.
 */
package com.evmetro.znj.radio.allhear.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.radio.allhear.model.AllHearInfo;

import java.util.List;
import java.util.Map;

public class AllReturnHearContract {

    public interface View extends BaseView<Presenter> {
        void showData(List<AllHearInfo> allHearInfoList);
    }

    public interface Presenter extends BasePresenter {
        /**
         * @param map forumId、currentPage、pageSize
         */
        void getData(Map<String, Object> map);
    }
}
