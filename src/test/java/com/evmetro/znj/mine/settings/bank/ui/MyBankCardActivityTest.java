/*
 * Checks that MyBankCardActivity lists the cards from the gdmmUserBank reply with a type label per
 * card, and that with authentication state true the add button opens AddBankCardActivity.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.widget.TextView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyBankCardActivityTest extends AppTestCase {

    @Test
    public void listsTheCardsAndOpensAddingOneWhenAuthenticated() throws Exception {
        answer("gdmm/list?service_name=gdmmUserBank", "{\"code\":200,\"data\":[{\"id\":3,\"type\":0,"
                + "\"bankName\":\"招商银行\",\"account\":\"6225****1234\",\"accountName\":\"张三\",\"isDefault\":1},"
                + "{\"id\":4,\"type\":1,\"bankName\":\"工商银行\",\"account\":\"6222****5678\",\"accountName\":\"张三\"}]}");
        answer("gdmmUserAuth/state", "{\"code\":200,\"data\":true}");
        MyBankCardActivity activity = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        // Waiting on the adapter count first makes sure both rows exist before children 0 and 1
        // are read.
        waitFor(() -> activity.mRecyclerView.getAdapter().getItemCount() == 2);
        waitFor(() -> shows(activity, "招商银行") && shows(activity, "6225****1234"));
        // Type 0 on the first card and type 1 on the second map to different labels, the second
        // matching the type the add-card test sends as type=1.
        assertEquals("储蓄卡", ((TextView) activity.mRecyclerView.getChildAt(0).findViewById(R.id.bank_item_type)).getText().toString());
        assertEquals("信用卡", ((TextView) activity.mRecyclerView.getChildAt(1).findViewById(R.id.bank_item_type)).getText().toString());

        // The state reply registered above is true, so the add screen is expected to open.
        activity.mAddBankCardButton.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(AddBankCardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
