/*
 * Declares how a new post is submitted, in a plain or a radio variant, each with or without a list
 * of picture strings beside the form map. It also declares a permission check whose answer comes
 * back to the view as a boolean.
 */
package com.evmetro.znj.community.forum.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.List;
import java.util.Map;

public class PostNewForumContract {

    public interface Presenter extends BasePresenter {

        void postNewForum(Map<String, String> map);

        void postNewForumWithPics(Map<String, String> map, List<String> datas);

        void postRadioNewForum(Map<String, String> map);

        void postRadioNewForumWithPics(Map<String, String> map, List<String> datas);

        void checkPermission(int paraNumber, int forumId);
    }

    public interface View extends BaseView<Presenter> {

        void postForumSuccess();

        void checkPermissionStatus(boolean permission);
    }
}
