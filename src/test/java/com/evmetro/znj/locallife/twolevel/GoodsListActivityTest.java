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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GoodsListActivityTest extends AppTestCase {

    @Test
    public void goodsListShowsTheAreasGoodsAndOpensOne() throws Exception {
        answer("gdmm/list?service_name=gdmmGoodsType", "{\"code\":200,\"data\":[{\"goodsTypeId\":2,\"name\":\"山货\"}]}");
        answer("gdmm/list?", "{\"code\":200,\"data\":[{\"id\":31,\"goodsId\":5,\"name\":\"长白山人参\","
                + "\"title\":\"五年根\",\"price\":88.0,\"marketPrice\":99.0}]}");
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class,
                new Intent().putExtra("intent_key_area_id", 4)).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.ptr_goods_list)).getRefreshableView();
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        assertEquals("长白山人参", ((TextView) list.getChildAt(0).findViewById(R.id.hot_rec_title)).getText().toString());

        // a goods opens its detail
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("intent_key_goods_id", 0));
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }
}
