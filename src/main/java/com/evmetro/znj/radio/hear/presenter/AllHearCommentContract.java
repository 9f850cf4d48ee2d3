/*
 * Pairs the view and the presenter for a radio post's full comment list: the presenter loads
 * comments from a query map or deletes one, and the view shows the list or removes a position.
 */
package com.evmetro.znj.radio.hear.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.radio.hear.model.PostDetailsComment;

import java.util.List;
import java.util.Map;

public class AllHearCommentContract {

    public interface View extends BaseView<Presenter> {
        void showContent(List<PostDetailsComment> data);

        void deleteComment(int pos);
    }

    public interface Presenter extends BasePresenter {
        void getAllComment(Map<String, String> map);

        void deletForumComment(String commentId, int status, int pos);
    }
}
