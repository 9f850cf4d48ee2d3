/*
 * Robolectric tests for the area goods list, opened with area id 4 after canned JSON replies are
 * set for the goods-type and goods-list paths. The first test shows the single goods row and opens
 * its detail. The second picks a type in the filter popup and checks the next list request. The
 * third pulls past the end to load page 2. Views are found by resource id or shown text, and
 * requests are read back from the mock server in the order they were sent.
 */
package com.evmetro.znj.locallife.twolevel;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsListActivityTest extends AppTestCase {

    @Test
    public void goodsListShowsTheAreasGoodsAndOpensOne() throws Exception {
        // One type (id 2, 山货) and one goods (goodsId 5, row id 31) are queued before the screen
        // opens.
        GoodsListActivity activity = openAreaWithOneTypeAndOneGoods();
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.ptr_goods_list)).getRefreshableView();
        // The rows arrive asynchronously, so the test waits for the adapter to hold at least one
        // item before it lays the list out.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Without a forced measure and layout the RecyclerView has no child views, and
        // getChildAt(0) would be null.
        layout(list);
        assertEquals("长白山人参", ((TextView) list.getChildAt(0).findViewById(R.id.hot_rec_title)).getText().toString());

        // a goods opens its detail
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extra carries goodsId 5 from the reply, not the row id 31.
        assertEquals(5, detail.getIntExtra("intent_key_goods_id", 0));
    }

    @Test
    public void choosingATypeInTheFilterAsksForThatTypesGoods() throws Exception {
        GoodsListActivity activity = openAreaWithOneTypeAndOneGoods();
        TextView filter = (TextView) activity.findViewById(R.id.layout_shop_radio_0);
        // the filter opens once the area's types have come
        waitFor(() -> {
            filter.performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView types = (RecyclerView) popup.findViewById(R.id.pop_type_recycler);
        layout(types);
        rowOf(findText(types, "山货")).performClick();
        RecordedRequest request;
        // Goods-list requests are drained in order until one carries goodsTypeId=2. A null result
        // means there are none left, which the assert below reports.
        do {
            request = takeRequest("gdmm/list?");
        } while (request != null && !request.getPath().contains("goodsTypeId=2"));
        assertNotNull("no request for the chosen type", request);
        // The filtered request must still be scoped to the area id 4 passed in the intent.
        assertTrue(request.getPath().contains("areaId=4"));
        assertEquals("山货", filter.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheGoodsLoadsTheNextPage() throws Exception {
        answer("gdmm/list?service_name=gdmmGoodsType", "{\"code\":200,\"data\":[{\"goodsTypeId\":2,\"name\":\"山货\"}]}");
        answer("gdmm/list?", "{\"code\":200,\"data\":[{\"id\":31,\"goodsId\":5,\"name\":\"长白山人参\",\"price\":88.0},"
                + "{\"id\":32,\"goodsId\":6,\"name\":\"黑木耳\",\"price\":3.0}]}");
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class,
                new Intent().putExtra("intent_key_area_id", 4)).setup().get();
        waitFor(() -> shows(activity, "长白山人参"));
        // Page 1 must be requested before the pull, so that the next request taken is the second
        // page.
        takeRequest("gdmm/list?", "currentPage=1");
        View list = activity.findViewById(R.id.ptr_goods_list);
        // up to the end of the list, and once it rests, further up
        pullUp(list, list.getHeight() - 10, 300, 3);
        takeRequest("gdmm/list?", "currentPage=2");
    }

    /**
     * Queues the type and goods replies first, since setup() starts the requests as the activity
     * is created.
     */
    private static GoodsListActivity openAreaWithOneTypeAndOneGoods() {
        answer("gdmm/list?service_name=gdmmGoodsType", "{\"code\":200,\"data\":[{\"goodsTypeId\":2,\"name\":\"山货\"}]}");
        answer("gdmm/list?", "{\"code\":200,\"data\":[{\"id\":31,\"goodsId\":5,\"name\":\"长白山人参\","
                + "\"title\":\"五年根\",\"price\":88.0,\"marketPrice\":99.0}]}");
        return Robolectric.buildActivity(GoodsListActivity.class,
                new Intent().putExtra("intent_key_area_id", 4)).setup().get();
    }

    /**
     * Measures with EXACTLY specs of 480 by 2000 px and lays the view out at the origin with the
     * same bounds. This makes a RecyclerView build its visible rows outside a real window.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }
}
