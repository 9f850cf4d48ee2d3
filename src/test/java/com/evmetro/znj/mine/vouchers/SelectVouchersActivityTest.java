/*
 * Exercises picking voucher codes for a QR code. The QR button on an AllVouchersActivity row
 * starts SelectVouchersActivity for that order. That screen lists each card with its number in
 * groups of four, and generating shows a dialog whose text joins the picked card numbers. The
 * second test builds the screen directly from a VouchersItem parsed with Gson, then checks the
 * empty-selection toast and select-all.
 */
package com.evmetro.znj.mine.vouchers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectVouchersActivityTest extends AppTestCase {

    @Test
    public void aVoucherWithSeveralCodesShowsTheQrCodeOfThePickedOnes() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        // One order with two cards gives the screen two rows to choose between.
        answer("gdmmGoodsCard/list", "{\"code\":200,\"data\":[{\"orderId\":31,\"orderSn\":\"D1001\",\"goodsName\":\"温泉门票\","
                + "\"endTime\":1767225600,\"goodsCardList\":[{\"cardId\":\"1\",\"cardSn\":\"12345678\",\"status\":0,\"endTime\":1767225600},"
                + "{\"cardId\":\"2\",\"cardSn\":\"87654321\",\"status\":0,\"endTime\":1767225600}]}]}");
        Activity all = Robolectric.buildActivity(AllVouchersActivity.class).setup().get();
        waitFor(() -> findText(all.getWindow().getDecorView(), "温泉门票") != null);
        // The QR button is found inside the row that holds the goods name.
        rowOf(findText(all.getWindow().getDecorView(), "温泉门票")).findViewById(R.id.vouchers_item_qr_code).performClick();
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(SelectVouchersActivity.class.getName(), next.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(SelectVouchersActivity.class, next).setup().get();
        View root = activity.getWindow().getDecorView();
        // Each card number is shown as two groups of four: 87654321 appears as 8765 4321.
        assertTrue(shows(activity, "温泉门票") && shows(activity, "1234 5678") && shows(activity, "8765 4321"));
        ((View) findText(root, "8765 4321").getParent()).findViewById(R.id.item_select_vouchers_checkbox).performClick();
        // Only the second card has been ticked, through the checkbox in the row holding its
        // number.
        activity.findViewById(R.id.select_vouchers_generate_qrcode).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Each picked number is followed by an underscore, so the single pick 87654321 gives
        // 87654321_.
        assertEquals("87654321_", ((TextView) dialog.findViewById(R.id.coupon_qr_code_sn)).getText().toString());
    }

    @Test
    public void noCodePickedAsksForOneAndAllPickedShowsThemAll() throws Exception {
        VouchersItem item = new Gson().fromJson("{\"goodsName\":\"温泉门票\",\"endTime\":1767225600,\"goodsCardList\":["
                + "{\"cardSn\":\"12345678\"},{\"cardSn\":\"87654321\"}]}", VouchersItem.class);
        // The item travels as an Intent extra under intent_key_object, so VouchersItem must be
        // Parcelable or Serializable for this putExtra to compile.
        Activity activity = Robolectric.buildActivity(SelectVouchersActivity.class,
                new Intent().putExtra("intent_key_object", item)).setup().get();
        activity.findViewById(R.id.select_vouchers_generate_qrcode).performClick();
        idle();
        // With nothing ticked, the generate button raises the pick-at-least-one toast.
        assertTrue(ShadowToast.showedToast("请至少选择一项"));

        activity.findViewById(R.id.item_select_coupon_select_all).performClick();
        idle();
        activity.findViewById(R.id.select_vouchers_generate_qrcode).performClick();
        idle();
        String codes = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.coupon_qr_code_sn)).getText().toString();
        // After select-all, both numbers appear, each with its trailing underscore. Only their
        // presence is checked, not their order.
        assertTrue(codes, codes.contains("12345678_") && codes.contains("87654321_"));
    }
}
