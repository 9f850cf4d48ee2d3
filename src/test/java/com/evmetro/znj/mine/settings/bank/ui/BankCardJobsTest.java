/*
 * Walks AddBankCardActivity through picking a bank and a card type in their own chooser screens,
 * then submitting, and checks the form fields it posts. Robolectric records started activities
 * without launching them, so opened takes the intent the add screen started for a result and a
 * chooser is built from it. giveResult then copies the chooser's result code and data back into
 * the add screen. rowOfText finds the clickable list row that holds a given label.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BankCardJobsTest extends AppTestCase {

    @Test
    public void addingACardSendsTheChosenBankTypeAndHolder() throws Exception {
        answer("gdmmUserAuth/info", "{\"code\":200,\"data\":{\"name\":\"张三\",\"identityId\":\"1101**********002X\"}}");
        answer("gdmm/list?service_name=gdmmBank", "{\"code\":200,\"data\":[{\"bankId\":2,\"name\":\"工商银行\"},"
                + "{\"bankId\":3,\"name\":\"招商银行\"}]}");
        answer("gdmm/save", "{\"code\":200,\"data\":{\"bankId\":9,\"logo\":\"http://img/cmb.png\"}}");
        Activity add = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        waitFor(() -> shows(add, "张三"));

        add.findViewById(R.id.add_bank_choose_bank_box).performClick();
        // Request code 1 belongs to the bank chooser; the type chooser later uses 2.
        Activity banks = Robolectric.buildActivity(BankListActivity.class, opened(add, 1)).setup().get();
        waitFor(() -> shows(banks, "招商银行"));
        // The second bank in the list reply, with bankId 3, which the save request must carry.
        rowOfText(banks, "招商银行").performClick();
        banks.findViewById(R.id.toolbar_right_text).performClick();
        giveResult(add, 1, banks);
        assertTrue(shows(add, "招商银行"));

        add.findViewById(R.id.add_bank_choose_bank_type_box).performClick();
        Activity types = Robolectric.buildActivity(BankTypeActivity.class, opened(add, 2)).setup().get();
        types.findViewById(R.id.toolbar_right_text).performClick();
        // Confirming with no type chosen shows a toast and does not finish the chooser.
        assertTrue(ShadowToast.showedToast("请选择卡类型"));
        rowOfText(types, "信用卡").performClick();
        types.findViewById(R.id.toolbar_right_text).performClick();
        giveResult(add, 2, types);
        assertTrue(shows(add, "信用卡"));

        ((EditText) add.findViewById(R.id.add_bank_input_number)).setText("6225880112345678");
        ((EditText) add.findViewById(R.id.add_bank_holder_name)).setText("张三");
        ((EditText) add.findViewById(R.id.add_bank_place)).setText("南京分行");
        add.findViewById(R.id.toolbar_right_text).performClick();
        String sent = takeRequest("gdmm/save").getBody().readUtf8();
        // bankId=3 from the chosen bank, type=1 for the chosen card type, and the holder and
        // branch as percent-encoded UTF-8.
        for (String field : new String[]{"service_name=gdmmUserBank", "bankId=3", "bankNum=6225880112345678", "type=1",
                "ownerName=%E5%BC%A0%E4%B8%89", "bankPlace=%E5%8D%97%E4%BA%AC%E5%88%86%E8%A1%8C"}) {
            assertTrue(sent, sent.contains(field));
        }
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    /** The screen {@code from} opened for a result with this request code. */
    private static Intent opened(Activity from, int requestCode) {
        idle();
        // Removes the launch from the shadow's list, so each call consumes one activity started
        // for a result.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    private static void giveResult(Activity to, int requestCode, Activity chooser) {
        idle();
        // The chooser must have finished after its confirm click, otherwise it has no result to
        // hand back.
        assertTrue(chooser.isFinishing());
        // The request intent names the chooser class so the shadow can match it, by component, to
        // the launch it recorded.
        shadowOf(to).receiveResult(new Intent().setClass(to, chooser.getClass()),
                shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle();
    }

    private static View rowOfText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        // Labels sit inside rows, so the walk climbs parents until it reaches the view holding the
        // click listener; it assumes such an ancestor exists.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
