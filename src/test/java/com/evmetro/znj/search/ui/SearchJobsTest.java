/*
 * Robolectric tests for the search flow. SearchHomeActivity searches goods or shops,
 * SearchShopActivity searches within one shop, and they start SearchResultActivity or
 * ShopResultActivity. Each test stubs gdmm endpoints, builds the first screen, captures the intent
 * it starts, then builds the next activity from that same intent and checks what it shows or
 * requests. The paging tests drag past the end of a result list and expect a currentPage=2
 * request.
 */
package com.evmetro.znj.search.ui;

import android.content.Intent;
import android.view.View;

import android.widget.ListView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.search.widget.SearchHistoryLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchJobsTest extends AppTestCase {

    @Test
    public void goodsSearchShowsHotWordsAndATappedOneListsTheGoodsFound() throws Exception {
        // The hot-word stub is keyed by service_name gdmmHotSearch, while the plainer gdmm/invoke
        // stub answers the goods search itself.
        answer("gdmm/invoke?service_name=gdmmHotSearch", "{\"code\":200,\"data\":[\"人参\",\"木耳\"]}");
        answer("gdmm/invoke", "{\"code\":200,\"data\":[{\"id\":5,\"goodsId\":5,\"name\":\"长白山人参\",\"price\":12.5}]}");
        // intent_key_type 1 picks goods search here; 0 picks shop search below.
        SearchHomeActivity home = Robolectric.buildActivity(SearchHomeActivity.class,
                new Intent().putExtra("intent_key_type", 1)).setup().get();
        final View root = home.getWindow().getDecorView();
        waitFor(() -> findText(root, "木耳") != null);
        // Tapping a hot word starts the result screen and also records the word in the history.
        findText(root, "人参").performClick();
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("人参", next.getStringExtra("key_keyword"));
        // the word is kept in the search history
        assertNotNull(findText(home.findViewById(R.id.search_his_listview), "人参"));

        // The captured intent is reused as it is, so the result screen gets exactly the keyword
        // that was sent.
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        final View list = result.getWindow().getDecorView();
        waitFor(() -> findText(list, "长白山人参") != null);
        assertNotNull(findText(list, "长白山人参"));
        ((View) findText(list, "长白山人参").getParent()).performClick();
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertTrue(detail.getComponent().getClassName().endsWith("GoodsDetailActivity"));
        // goodsId 5 must pass in intent_key_goods_id.
        assertEquals(5, detail.getIntExtra("intent_key_goods_id", 0));
    }

    @Test
    public void searchInAShopTakesAHistoryWordToThatShopsGoods() throws Exception {
        answer("gdmm/invoke", "{\"code\":200,\"data\":[{\"id\":5,\"goodsId\":5,\"name\":\"黑木耳\",\"price\":3}]}");
        SearchShopActivity shop = Robolectric.buildActivity(SearchShopActivity.class,
                new Intent().putExtra("intent_key_store_id", "6")).setup().get();
        SearchHistoryLayout history = (SearchHistoryLayout) shop.findViewById(R.id.search_his_layout);
        // Writes a history word directly, without any earlier search.
        history.insertData("木耳");
        idle();
        ListView words = (ListView) shop.findViewById(R.id.search_his_listview);
        View word = findText(words, "木耳");
        assertNotNull(word);
        // Drives the list's item click with the word's view at position 0.
        words.performItemClick(word, 0, 0);
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        // The store id must carry through to the result screen.
        assertEquals("6", next.getStringExtra("intent_key_store_id"));

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        final View list = result.getWindow().getDecorView();
        waitFor(() -> findText(list, "黑木耳") != null);
        assertNotNull(findText(list, "黑木耳"));
        RecordedRequest request;
        // Skips requests without a shopId parameter, waiting up to five seconds for each one.
        do {
            request = SERVER.takeRequest(5, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().contains("shopId="));
        // The in-shop search must send the store id, 6, as shopId.
        assertTrue(request.getPath().contains("shopId=6"));
    }

    @Test
    public void shopSearchListsTheShopsFound() throws Exception {
        // An empty hot-word list, so the search starts only from the typed key.
        answer("gdmm/invoke?service_name=gdmmHotSearch", "{\"code\":200,\"data\":[]}");
        answer("gdmm/list", "{\"code\":200,\"data\":[{\"shopId\":6,\"name\":\"长春特产店\",\"goodsNum\":\"12\",\"lastLaunchGoodsList\":["
                + "{\"id\":5,\"goodsId\":5,\"name\":\"黑木耳\",\"stock\":3},{\"id\":6,\"goodsId\":6,\"name\":\"松子\"}]},"
                + "{\"shopId\":7,\"name\":\"特产超市\",\"goodsNum\":\"3\"}]}");
        SearchHomeActivity home = Robolectric.buildActivity(SearchHomeActivity.class,
                new Intent().putExtra("intent_key_type", 0)).setup().get();
        // what the title bar hands on when the keyboard's search key is pressed
        home.inputSearchKey("特产");
        // A shop search opens ShopResultActivity, not SearchResultActivity.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopResultActivity.class.getName(), next.getComponent().getClassName());

        ShopResultActivity result = Robolectric.buildActivity(ShopResultActivity.class, next).setup().get();
        final View list = result.getWindow().getDecorView();
        waitFor(() -> findText(list, "长春特产店") != null);
        assertNotNull(findText(list, "长春特产店"));
        // with the goods it launched last
        assertTrue(findText(list, "黑木耳") != null && findText(list, "松子") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheShopsFoundLoadsTheNextPage() throws Exception {
        answer("gdmm/list", "{\"code\":200,\"data\":[{\"shopId\":6,\"name\":\"长春特产店\"},{\"shopId\":7,\"name\":\"特产超市\"}]}");
        // Built directly with the type and keyword extras the home screen would pass.
        ShopResultActivity result = Robolectric.buildActivity(ShopResultActivity.class,
                new Intent().putExtra("intent_key_type", 0).putExtra("key_keyword", "特产")).setup().get();
        waitFor(() -> shows(result, "特产超市"));
        // Takes the first-page request off the queue, so only a later request can satisfy the
        // page-2 check.
        takeRequest("gdmm/list", "currentPage=1");
        View list = result.findViewById(R.id.pull_to_refresh);
        // up to the end of the list, and once it rests, further up
        pullUp(list, list.getHeight() - 40, 450, 2);
        takeRequest("gdmm/list", "currentPage=2");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheGoodsFoundLoadsTheNextPage() throws Exception {
        answer("gdmm/invoke", "{\"code\":200,\"data\":[{\"id\":5,\"goodsId\":5,\"name\":\"长白山人参\",\"price\":12.5},"
                + "{\"id\":6,\"goodsId\":6,\"name\":\"黑木耳\",\"price\":3}]}");
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("intent_key_type", 1).putExtra("key_keyword", "人参")).setup().get();
        waitFor(() -> shows(result, "黑木耳"));
        // Takes the first-page goods request off the queue, so the check below needs a new
        // request.
        takeRequest("gdmm/invoke", "currentPage=1");
        View list = result.findViewById(R.id.pull_to_refresh);
        // up to the end of the list, and once it rests, further up
        pullUp(list, list.getHeight() - 40, 450, 2);
        // Expects a further gdmm/invoke request with currentPage=2.
        takeRequest("gdmm/invoke", "currentPage=2");
    }
}
