/*
 * Exercises the return-goods screens against canned server replies. These are the return detail
 * with its progress, remark scrolling and waybill submission; the unsent application; the coupon
 * refund success screen; and the application form with and without a photo. Screens are reached
 * through the navigation helper from a plain activity, or are built with the extras they read.
 * Submissions are checked by URL-decoding the posted body. The photo test also decodes the
 * uploaded image, to check that a portrait camera photo is sent already upright.
 */
package com.evmetro.znj.mine.returngoods;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.detail.OrderDetailVoucherActivity;
import com.evmetro.znj.mine.returngoods.bean.CouponRegoodsBean;
import com.evmetro.znj.util.NavigationUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReturnGoodsJobsTest extends AppTestCase {

    /**
     * Runs on a fixed 360 by 640 dp screen, so the remark box and the dialogs have a known size
     * for the drag and the clicks below.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theReturnDetailShowsTheProgressAndSendsTheParcelsWaybill() throws Exception {
        // Return for order 4: the progress entry's reason is the text the screen is waited on for,
        // and the return reason is checked right after.
        answer("gdmm/invoke?service_name=gdmmOrderRefund&method_name=findById&id=4", "{\"code\":200,\"data\":{\"goodsName\":\"大米\","
                + "\"refundNum\":\"2\",\"reason\":\"包装破损\",\"createTime\":\"1765000000\",\"status\":1,"
                + "\"progressList\":[{\"operationName\":\"店长\",\"reason\":\"同意退货，请寄回\",\"createTime\":1765000000}]}}");
        // A single courier company; the chooser list must hold it before it can be picked.
        answer("gdmm/list?service_name=gdmmExpress", "{\"code\":200,\"data\":[{\"expressCode\":\"SF\",\"expressName\":\"顺丰速运\"}]}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_order_id", 4);
        NavigationUtil.toReturnGoodsDetail(from, bundle);
        Activity detail = Robolectric.buildActivity(ReGoodsDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(detail, "同意退货，请寄回"));
        assertTrue(shows(detail, "包装破损"));

        // a long remark scrolls inside its box under a finger dragging up
        EditText remark = (EditText) detail.findViewById(R.id.regoods_returning_remark_edit);
        // Twelve lines of text make the content taller than the box, which is what lets it scroll.
        remark.setText("外箱压坏，\n".repeat(12));
        idle();
        // Presses at (20, 20) inside the box and drags 80 pixels up before lifting; a scroll
        // offset above 0 shows that the box itself took the drag.
        press(remark, 20, 20);
        move(0, -80);
        lift();
        assertTrue(remark.getScrollY() > 0);

        // the companies come after the detail: a list opened before them is empty and is closed again
        View screen = detail.getWindow().getDecorView();
        // Retries until the courier list has loaded: each round opens the chooser, and if the
        // company is not there yet, cancels that dialog so that the next round opens a fresh one.
        waitFor(() -> {
            detail.findViewById(R.id.tv_select_express).performClick();
            idle();
            if (findText(screen, "顺丰速运") != null) {
                return true;
            }
            findText(screen, "取消").performClick();
            return false;
        });
        // The list view is the parent of the company's row, and clicking position 0 picks the only
        // company in it.
        AdapterView<?> companies = (AdapterView<?>) rowOf(findText(screen, "顺丰速运")).getParent();
        companies.performItemClick(companies.getChildAt(0), 0, 0);
        ((EditText) detail.findViewById(R.id.regoods_returning_code_edit)).setText("SF1001");
        answer("gdmm/invoke", "{\"code\":200}");
        requests();
        detail.findViewById(R.id.sure_tv_button).performClick();
        // The shipping call's form body is URL-decoded so that the courier name and the waybill
        // number can be matched as plain text.
        RecordedRequest sent = takeRequest("gdmm/invoke");
        String body = URLDecoder.decode(sent.getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("method_name=shipping") && body.contains("顺丰速运") && body.contains("SF1001"));
        // The success toast follows the reply, so the test waits for it rather than checking at
        // once.
        waitFor(() -> ShadowToast.showedToast("提交成功"));
    }

    @Test
    public void theUnsentApplicationOpensTheReturnDetail() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_order_id", 4);
        NavigationUtil.toReturnGoodsUnsend(from, bundle);
        Activity unsend = Robolectric.buildActivity(ReGoodsUnsendActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Checked straight after setup, with no reply set up for this screen.
        assertTrue(shows(unsend, "等待商家审核"));
        findText(unsend.getWindow().getDecorView(), "查看退货详情").performClick();
        idle();
        Intent next = shadowOf(unsend).getNextStartedActivity();
        assertEquals(ReGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The order id 4 given to the unsent screen is passed on unchanged to the detail screen.
        assertEquals(4, next.getIntExtra("intent_key_order_id", 0));
    }

    @Test
    public void theCouponRefundSuccessShowsTheRefundAndOpensTheOrder() throws Exception {
        // The refund bean is built from JSON and put whole into the intent; its orderId of 31 is
        // what the order button must pass on.
        CouponRegoodsBean refund = new Gson().fromJson("{\"goodsName\":\"火锅双人餐\",\"refundAmount\":\"98.00\",\"mobile\":\"13800000000\","
                + "\"refundTime\":\"2026-12-10 10:00\",\"refundNum\":1,\"orderId\":31}", CouponRegoodsBean.class);
        Activity success = Robolectric.buildActivity(ReGoodsSuccessActivity.class,
                new Intent().putExtra("key_regoods_item", refund)).setup().get();
        assertTrue(shows(success, "火锅双人餐"));
        assertTrue(shows(success, "98.00"));
        findText(success.getWindow().getDecorView(), "查看订单").performClick();
        idle();
        Intent next = shadowOf(success).getNextStartedActivity();
        assertEquals(OrderDetailVoucherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31, next.getIntExtra("intent_key_order_id", 0));
    }

    @Test
    public void applyingToReturnGoodsSendsTheExplanationAndTheNumber() throws Exception {
        // An order item holding a quantity of 2 and an orderItemId of 5, which the form later
        // sends.
        OrderItem item = new Gson().fromJson("{\"id\":5,\"orderId\":31,\"orderItemId\":5,\"goodsType\":1,\"goodsName\":\"大米\",\"num\":2}", OrderItem.class);
        Activity apply = Robolectric.buildActivity(ReturnGoodsActivity.class, new Intent().putExtra("intent_key_order_item", item)).setup().get();
        waitFor(() -> shows(apply, "大米"));
        ((EditText) apply.findViewById(R.id.regoods_explain_edit)).setText("包装破损");
        answer("gdmm/save", "{\"code\":200}");
        apply.findViewById(R.id.regoods_submit).performClick();
        String sent = URLDecoder.decode(takeRequest("gdmm/save").getBody().readUtf8(), "UTF-8");
        // The count sent is 1 although the item holds 2, so the count comes from the form and not
        // from the item.
        assertTrue(sent, sent.contains("service_name=gdmmOrderRefund") && sent.contains("reason=包装破损")
                && sent.contains("orderItemId=5") && sent.contains("num=1"));
        // A successful save shows a toast and closes the form.
        waitFor(() -> ShadowToast.showedToast("退货申请已提交") && apply.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPortraitCameraPhotoOfTheReturnIsUploadedUpright() throws Exception {
        // The assertions below expect this photo to come out 200 wide and 300 high once it is
        // turned upright.
        File photo = portraitCameraPhoto("parcel.jpg");
        // Reading the chosen image file needs the storage read permission to be granted to the
        // application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        OrderItem item = new Gson().fromJson("{\"id\":5,\"orderId\":31,\"orderItemId\":5,\"goodsType\":1,\"goodsName\":\"大米\",\"num\":2}", OrderItem.class);
        Activity apply = Robolectric.buildActivity(ReturnGoodsActivity.class, new Intent().putExtra("intent_key_order_item", item)).setup().get();
        waitFor(() -> shows(apply, "大米"));
        // Tapping the photo slot opens a dialog whose gallery item starts the picker for a result.
        tap(apply.findViewById(R.id.regoods_photo_container).findViewById(R.id.image));
        tap(apply.findViewById(R.id.dialog_gallery));
        ShadowActivity.IntentForResult toGallery = shadowOf(apply).getNextStartedActivityForResult();
        // Fakes the picker's result, with this photo's path as the only chosen image.
        shadowOf(apply).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("intent_key_choose_image_list", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        ((EditText) apply.findViewById(R.id.regoods_explain_edit)).setText("包装破损");
        // The upload reply's id of 12 must come back in the save request as bcImgIds=12.
        answer("common/upload", "{\"code\":200,\"data\":{\"id\":12}}");
        answer("gdmm/save", "{\"code\":200}");
        tap(apply.findViewById(R.id.regoods_submit));

        // Reads the multipart body as ISO-8859-1, where each byte maps to one char, so the JPEG
        // bytes survive the round trip to a string and back.
        String upload = takeRequest("common/upload").getBody().readString(StandardCharsets.ISO_8859_1);
        // Captures the width and height part values; in each part the value follows the blank line
        // (CRLF CRLF) that ends that part's headers.
        Matcher size = Pattern.compile("(?s)name=\"width\".*?\\r\\n\\r\\n(\\d+).*?name=\"height\".*?\\r\\n\\r\\n(\\d+)").matcher(upload);
        assertTrue(size.find());
        assertEquals("200x300", size.group(1) + "x" + size.group(2));
        // the picture sent is itself turned, not only its stated size
        byte[] body = upload.getBytes(StandardCharsets.ISO_8859_1);
        // The JPEG start-of-image marker FF D8 marks where the image bytes begin inside the body.
        int jpeg = upload.indexOf("\u00ff\u00d8");
        Bitmap sent = BitmapFactory.decodeByteArray(body, jpeg, body.length - jpeg);
        assertEquals(200, sent.getWidth());
        assertEquals(300, sent.getHeight());
        assertTrue(URLDecoder.decode(takeRequest("gdmm/save").getBody().readUtf8(), "UTF-8").contains("bcImgIds=12"));
    }
}
