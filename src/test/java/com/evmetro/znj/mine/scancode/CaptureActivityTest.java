package com.evmetro.znj.mine.scancode;

import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CaptureActivityTest extends AppTestCase {

    @Test
    public void aScannedTextCodeIsDecodedAndShownOnTheResultScreen() throws Exception {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // a preview frame (NV21) of the camera looking at a QR code
        BitMatrix matrix = new QRCodeWriter().encode("会员卡 No.2046", BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        int size = matrix.getWidth();
        byte[] frame = new byte[size * size * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                frame[y * size + x] = matrix.get(x, y) ? 0 : (byte) 255;
            }
        }
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(size, size);
        camera.setParameters(parameters);

        activity.onPreviewFrame(frame, camera);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrResultActivity.class.getName(), next.getComponent().getClassName());

        QrResultActivity result = Robolectric.buildActivity(QrResultActivity.class, next).setup().get();
        assertEquals("会员卡 No.2046", ((TextView) result.findViewById(R.id.scan_result_tv)).getText().toString());
    }
}
