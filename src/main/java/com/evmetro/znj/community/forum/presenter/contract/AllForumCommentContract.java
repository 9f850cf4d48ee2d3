/*
 * Defines the presenter/view pair for a full comment list. The presenter loads comments from a
 * parameter map, deletes one comment and owns the ForumStausLayout, and the view renders
 * GbCommentItem lists and reacts to a finished delete.
 */
package com.evmetro.znj.community.forum.presenter.contract;

import android.content.Context;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.community.forum.DeleteBean;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.community.hot.bean.GbCommentItem;

import java.util.List;
import java.util.Map;

public class AllForumCommentContract {

    public interface Presenter extends BasePresenter {

        void getAllComment(Map<String, String> map);

        void deletForumComment(DeleteBean bean);

        void setDeleteBean(DeleteBean bean);

        /**
         * Returns a ForumStausLayout built for the given Context, so the presenter rather than the
         * view constructs it.
         */
        ForumStausLayout initStatusLayout(Context context);

        void showStatusLayout(TextView textView, String text, boolean isForumComment);
    }

    public interface View extends BaseView<Presenter> {

        void showContent(List<GbCommentItem> list);

        void updateUIbyDelete(DeleteBean deleteBean);
    }
}
