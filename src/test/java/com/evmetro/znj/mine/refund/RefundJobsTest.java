package com.evmetro.znj.mine.refund;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.refund.detail.RefundDetailActivity;
import com.evmetro.znj.mine.refund.list.RefundListActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RefundJobsTest extends AppTestCase {

    @Test
    public void theRefundRecordsListTheRefundsAndOpenTheirDetail() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        Activity refund = Robolectric.buildActivity(RefundActivity.class, new Intent().putExtra("intent_key_amount", 100d)).setup().get();
        idle();
        refund.findViewById(R.id.toolbar_right_text).performClick();
        idle();
        Intent next = shadowOf(refund).getNextStartedActivity();
        assertEquals(RefundListActivity.class.getName(), next.getComponent().getClassName());

        answer("gdmm/list?service_name=", "{\"code\":200,\"data\":[{\"id\":3,\"amount\":88,\"handCharge\":2,\"createTime\":1765000000,"
                + "\"status\":1,\"bankName\":\"工商银行\",\"accountName\":\"李雷\"}]}");
        Activity list = Robolectric.buildActivity(RefundListActivity.class, next).setup().get();
        waitFor(() -> shows(list, "88.00"));
        RecyclerView recycler = ((PullToRefreshRecyclerView) list.findViewById(R.id.recycler_view)).getRefreshableView();
        recycler.getChildAt(1).performClick();
        idle();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(RefundDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity detailScreen = Robolectric.buildActivity(RefundDetailActivity.class, detail).setup().get();
        waitFor(() -> shows(detailScreen, "工商银行"));
    }
}
