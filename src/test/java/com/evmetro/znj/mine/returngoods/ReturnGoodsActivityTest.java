package com.evmetro.znj.mine.returngoods;

import android.content.Intent;
import android.widget.TextView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.OrderItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class ReturnGoodsActivityTest extends AppTestCase {

    @Test
    public void theApplicationShowsTheGoodsAndOffersOneOfWhatCanStillBeReturned() throws Exception {
        OrderItem item = new Gson().fromJson("{\"id\":5,\"orderId\":31,\"orderItemId\":5,\"goodsType\":1,\"goodsName\":\"大米\",\"num\":2}", OrderItem.class);
        ReturnGoodsActivity activity = Robolectric.buildActivity(ReturnGoodsActivity.class,
                new Intent().putExtra("intent_key_order_item", item)).setup().get();
        waitFor(() -> shows(activity, "大米"));
        assertEquals("1", ((TextView) activity.findViewById(R.id.regoods_nums_edittext)).getText().toString());
    }
}
