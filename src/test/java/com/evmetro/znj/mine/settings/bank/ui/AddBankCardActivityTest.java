/*
 * Checks that confirming AddBankCardActivity with a card number but no bank chosen stops at a
 * toast asking for a bank instead of submitting.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

public class AddBankCardActivityTest extends AppTestCase {

    @Test
    public void completingWithoutABankAsksToChooseOne() throws Exception {
        AddBankCardActivity activity = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        // Lets setup work finish before the number is typed and the confirm is clicked.
        idle();
        activity.bankNumber.setText("6225880112345678");
        activity.mToolbar.findViewById(R.id.toolbar_right_text).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("请选择银行"));
    }
}
