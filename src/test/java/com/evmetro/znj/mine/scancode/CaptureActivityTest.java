/*
 * Feeds the scan screen camera preview frames of QR codes and checks what it does with each
 * decoded text. A personal-pay link looks up the shop by id and shows a toast when the lookup
 * fails, plain text opens the result screen that shows the text, and a jump link opens the ad
 * screen. The scan helper draws each code into an NV21 frame and sets the camera's preview size to
 * match before handing the frame over.
 */
package com.evmetro.znj.mine.scancode;

import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CaptureActivityTest extends AppTestCase {

    @Test
    public void scannedCodesLookUpTheShopOrOpenTheirPagesOrTheResultScreen() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        // A failing reply (code 500) makes the shop lookup end in the not-found toast.
        answer("gdmm/invoke?service_name=gdmmShop&method_name=findById", "{\"code\":500,\"msg\":\"店铺不存在\"}");
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        scan(activity, "maomaopersonallypay://?shopId=12");
        // The lookup must send id=12, the shopId taken from the scanned link.
        takeRequest("gdmm/invoke?service_name=gdmmShop&method_name=findById", "id=12");
        waitFor(() -> "未获取到商家信息".equals(ShadowToast.getTextOfLatestToast()));

        scan(activity, "会员卡 No.2046");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrResultActivity.class.getName(), next.getComponent().getClassName());
        QrResultActivity result = Robolectric.buildActivity(QrResultActivity.class, next).setup().get();
        assertEquals("会员卡 No.2046", ((TextView) result.findViewById(R.id.scan_result_tv)).getText().toString());

        CaptureActivity again = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        scan(again, "maomaopersonallyjump://?linktype=2&linkmodule=3&resourceid=88");
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(CommonAdActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** The camera's preview frame (NV21) of a QR code holding the text, handed to the activity. */
    private static void scan(CaptureActivity activity, String text) throws Exception {
        // Encodes the text as a 240 by 240 QR matrix in UTF-8, so that non-ASCII text survives the
        // scan.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        int size = matrix.getWidth();
        // NV21 holds a full-size luma plane followed by interleaved chroma at a quarter size each,
        // so a 240 by 240 frame takes 240*240*3/2 = 86400 bytes.
        byte[] frame = new byte[size * size * 3 / 2];
        // 128 is neutral chroma, which keeps the picture grey; the luma bytes are overwritten
        // next.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Only the luma plane, the first size*size bytes, is written: dark modules become
                // 0 and light ones 255.
                frame[y * size + x] = matrix.get(x, y) ? 0 : (byte) 255;
            }
        }
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must match the frame so that the activity reads the frame as size by
        // size.
        parameters.setPreviewSize(size, size);
        camera.setParameters(parameters);
        activity.onPreviewFrame(frame, camera);
    }
}
