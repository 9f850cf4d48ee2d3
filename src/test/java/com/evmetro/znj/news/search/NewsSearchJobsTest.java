/*
 * Checks news search and subject lists. A keyword given to NewsSearchActivity is kept in its
 * history and starts NewsResultActivity, which queries gdmm/list with service_name=gdmmArticle.
 * NewsSubjectListActivity queries the same service by subject id. Both screens are served the
 * single reply in ARTICLES.
 */
package com.evmetro.znj.news.search;

import android.content.Intent;
import android.view.View;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.news.NewsSubjectListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsSearchJobsTest extends AppTestCase {
    /**
     * One reply containing one article, served to both screens.
     */
    private static final String ARTICLES = "{\"code\":200,\"serverTime\":1500000000,\"data\":[{\"articleId\":\"11\",\"title\":\"长春地铁开通\",\"articleType\":0}]}";

    @Test
    public void searchingAKeywordKeepsItInTheHistoryAndListsTheArticlesFound() throws Exception {
        answer("gdmm/list?service_name=gdmmArticle", ARTICLES);
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        // what the title bar hands on when the keyboard's search key is pressed (Robolectric gives no focused window for it)
        search.inputSearchKey("地铁");
        idle();
        // After searching, the keyword is visible on the search screen, and that is how the
        // history entry is checked.
        assertTrue(shows(search.getWindow().getDecorView(), "地铁"));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(NewsResultActivity.class.getName(), next.getComponent().getClassName());
        // The result screen is built from this intent, so the keyword reaches it under
        // key_keyword.
        assertEquals("地铁", next.getStringExtra("key_keyword"));

        NewsResultActivity result = Robolectric.buildActivity(NewsResultActivity.class, next).setup().get();
        final View root = result.getWindow().getDecorView();
        waitFor(() -> shows(root, "长春地铁开通"));
        assertTrue(shows(root, "长春地铁开通"));
        // The keyword is sent form-encoded: 地铁 becomes %E5%9C%B0%E9%93%81.
        takeRequest("gdmm/list?service_name=gdmmArticle", "keyword=%E5%9C%B0%E9%93%81");
    }

    @Test
    public void subjectListShowsTheSubjectsArticles() throws Exception {
        answer("gdmm/list?service_name=gdmmArticle", ARTICLES);
        NewsSubjectListActivity activity = Robolectric.buildActivity(NewsSubjectListActivity.class,
                new Intent().putExtra("key_subject_news", "88").putExtra("key_news_id", "88")).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> shows(root, "长春地铁开通"));
        assertTrue(shows(root, "长春地铁开通"));
        // The id 88 given in the extras is sent as subjectArticleId.
        takeRequest("gdmm/list?service_name=gdmmArticle", "subjectArticleId=88");
    }
}
