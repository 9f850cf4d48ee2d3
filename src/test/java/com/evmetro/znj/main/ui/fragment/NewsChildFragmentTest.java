/*
 * Robolectric test that a news subject list loads its second page of articles when the list is
 * pulled up at its end. It answers the article list with two items and opens
 * NewsSubjectListActivity for subject 88. It then finds a shown title, climbs to the enclosing
 * PullToRefreshBase, drags up 400 px from y 450, and expects a request with currentPage=2.
 */
package com.evmetro.znj.main.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.news.NewsSubjectListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class NewsChildFragmentTest extends AppTestCase {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheArticlesLoadsTheNextPage() throws Exception {
        answer("gdmm/list?service_name=gdmmArticle", "{\"code\":200,\"serverTime\":1500000000,\"data\":[{\"articleId\":\"11\",\"title\":\"长春地铁开通\",\"articleType\":0},"
                + "{\"articleId\":\"12\",\"title\":\"净月公园开放\",\"articleType\":0}]}");
        NewsSubjectListActivity activity = Robolectric.buildActivity(NewsSubjectListActivity.class,
                new Intent().putExtra("key_subject_news", "88").putExtra("key_news_id", "88")).setup().get();
        waitFor(() -> shows(activity, "净月公园开放"));
        View list = findText(activity.getWindow().getDecorView(), "净月公园开放");
        // The shown title sits inside the pull-to-refresh widget, so parents are climbed until it
        // is reached. The drag is sent to that widget rather than to the inner list.
        while (!(list instanceof PullToRefreshBase)) {
            list = (View) list.getParent();
        }
        press(list, 200, 450);
        move(0, -400);
        lift();
        takeRequest("gdmm/list?service_name=gdmmArticle", "currentPage=2");
    }
}
