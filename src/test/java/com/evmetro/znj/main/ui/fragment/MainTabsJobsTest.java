/*
 * Checks that each main tab renders what its list requests return: local life, news, broadcast,
 * community and mine. Every test stubs the replies first and builds MainActivity. Where needed it
 * clicks a bottom-bar child by index: 0 broadcast, 1 news, 3 community, 4 mine; local life is
 * checked without any click. It then waits for one chosen text under the window's decor view
 * before asserting the rest.
 */
package com.evmetro.znj.main.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.news.NewsDetailActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTabsJobsTest extends AppTestCase {

    /** Scrolls the list item by item until one shows the text. */
    static boolean showsInList(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            if (shows(list, text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void localLifeShowsBannersCategoriesAndGoods() throws Exception {
        // The ad, area and goods lists share one path and are stubbed separately by their
        // service_name query.
        answer("gdmm/list?service_name=gdmmAd", "{\"code\":200,\"data\":[{\"adId\":\"3\",\"adTitle\":\"春节大促\",\"name\":\"春节大促\",\"imgUrl\":\"http://x/a.png\"}]}");
        answer("gdmm/list?service_name=gdmmArea", "{\"code\":200,\"data\":[{\"id\":\"8\",\"name\":\"美食\",\"imgUrl\":\"http://x/c.png\"}]}");
        answer("gdmm/list?service_name=gdmmGoods", "{\"code\":200,\"data\":[{\"id\":5,\"goodsId\":5,\"name\":\"长白山人参\",\"price\":12.5,\"thumbnail\":\"http://x/g.png\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = main.getWindow().getDecorView();
        // Only the category name is awaited; the banner title is asserted right after and must be
        // on screen by then.
        waitFor(() -> shows(root, "美食"));
        assertTrue(shows(root, "美食"));
        assertTrue(shows(root, "春节大促"));
        // The goods sit in the pull-to-refresh list and may lie past the rows bound so far, hence
        // the scrolling search.
        assertTrue(showsInList(((com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView) main.findViewById(R.id.ptr_local_life)).getRefreshableView(), "长白山人参"));
    }

    @Test
    public void newsTabShowsCategoriesAndTheirArticlesAndOpensOne() throws Exception {
        answer("gdmmArticleCat/list", "{\"code\":200,\"data\":[{\"catId\":\"1\",\"catName\":\"要闻\",\"linkType\":\"0\"},{\"catId\":\"2\",\"catName\":\"财经\",\"linkType\":\"0\"}]}");
        answer("gdmm/list?service_name=gdmmArticle", "{\"code\":200,\"serverTime\":1500000000,\"data\":[{\"articleId\":\"11\",\"title\":\"长春地铁开通\",\"articleType\":0,\"author\":\"新华社\"}]}");
        answer("gdmm/list?service_name=gdmmAd", "{\"code\":200,\"data\":[]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBottomBar().getChildAt(1).performClick();
        final View root = main.getWindow().getDecorView();
        // Waits for the article title; the two category names are checked only after it appears.
        waitFor(() -> shows(root, "长春地铁开通"));
        assertTrue(shows(root, "要闻"));
        assertTrue(shows(root, "财经"));
        assertTrue(shows(root, "长春地铁开通"));
        // the article opens its detail
        ViewGroup pager = (ViewGroup) main.findViewById(R.id.news_pager);
        RecyclerView list = ((com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView)
                pager.findViewById(R.id.news_child_ptr_recycler)).getRefreshableView();
        // Clicking the first bound row must start NewsDetailActivity with the article's articleId,
        // here 11, as key_news_id.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("key_news_id"));
    }

    @Test
    public void broadcastTabShowsTheServersChannelsUnderTheirAliases() throws Exception {
        // Three channels: the first has an alias, the second has none, and the test expects the
        // third not to be shown.
        answer("gdmm/list?service_name=bcLiveCat", "{\"code\":200,\"data\":[{\"name\":\"广播\",\"alias\":\"长春广播\"},{\"name\":\"电视\"},{\"name\":\"体育\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBottomBar().getChildAt(0).performClick();
        final View root = main.getWindow().getDecorView();
        waitFor(() -> shows(root, "长春广播"));
        // The first channel appears under its alias, not its name, while the second, lacking an
        // alias, appears under its name.
        assertTrue(shows(root, "长春广播"));
        assertTrue(shows(root, "电视"));
        // Only two of the three served channels end up in the view tree.
        assertFalse(shows(root, "体育"));
    }

    @Test
    public void communityTabShowsItsTabsAndTheHotPosts() throws Exception {
        answer("gdmm/list?service_name=gdmmAd", "{\"code\":200,\"data\":[]}");
        answer("sqPost/list", "{\"code\":200,\"data\":[{\"id\":31,\"uid\":9,\"userName\":\"老王\",\"subject\":\"南湖公园赏雪\",\"content\":\"雪景很美\",\"createTime\":\"1500000000\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBottomBar().getChildAt(3).performClick();
        final View root = main.getWindow().getDecorView();
        waitFor(() -> shows(root, "南湖公园赏雪"));
        assertTrue(shows(root, "南湖公园赏雪"));
    }

    @Test
    public void mineTabShowsTheLoggedInUsersNameAndCounts() throws Exception {
        // The saved user has one nickname, while the userInfo reply carries another; waiting on
        // the reply's nickname shows the tab renders the server data over the saved copy.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\",\"phone\":\"13900000000\"}", UserInfo.class));
        answer("gdmmUsers/userInfo", "{\"code\":200,\"data\":{\"uid\":7,\"nickName\":\"小李子\",\"medalLevel\":3}}");
        answer("gdmm/invoke?service_name=gdmmCartItem", "{\"code\":200,\"data\":{\"totalNum\":2}}");
        answer("gdmm/invoke?service_name=gdmmMsgPushLog", "{\"code\":200,\"data\":{\"hasNotRead\":1,\"notReadNum\":4}}");
        answer("gdmmUserAccount/balance", "{\"code\":200,\"data\":{\"availableAmount\":10.5}}");
        // Goods-card count reply: 5 is expected to show with its unit suffix, as 5张卡券.
        answer("gdmm/invoke?service_name=gdmmGoodsCard", "{\"code\":200,\"data\":{\"count\":5}}");
        answer("gdmmFoodstamp/count", "{\"code\":200,\"data\":{\"catFood\":30}}");
        answer("gdmm/invoke?service_name=gdmmOrder", "{\"code\":200,\"data\":{\"haveNotPay\":1,\"waitForReceive\":0,\"haveComplete\":2}}");
        // Coupon count 6 is expected as 6张可用.
        answer("gdmmCoupon/count", "{\"code\":200,\"data\":{\"count\":6}}");
        // The red-envelope total 8.8 is expected padded to two decimals, as 8.80元; the food-stamp
        // count 30 shows as 30粮票.
        answer("gdmmRedEnvelope/total", "{\"code\":200,\"data\":{\"total\":8.8}}");
        answer("gdmm/invoke?service_name=gdmmMedalFlow", "{\"code\":200,\"data\":{\"canReceive\":1}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBottomBar().getChildAt(4).performClick();
        final View root = main.getWindow().getDecorView();
        waitFor(() -> shows(root, "小李子"));
        assertTrue(shows(root, "小李子"));
        assertTrue(shows(root, "5张卡券"));
        assertTrue(shows(root, "6张可用"));
        assertTrue(shows(root, "30粮票"));
        assertTrue(shows(root, "8.80元"));
    }
}
