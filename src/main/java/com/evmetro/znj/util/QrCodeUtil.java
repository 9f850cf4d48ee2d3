/*
 * Renders text as a black-and-white QR bitmap with ZXing, paints a centred logo onto such a
 * bitmap, and parses two kinds of scanned strings by prefix. showQrCode builds its code with
 * generateBmp at a fixed 600 pixels. The match methods strip the caller's prefix and either read
 * the rest as query parameters or pass it to SplitUtil.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.mine.order.CouponQrCodeDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码: 生成、加 logo、解析扫到的 App 内链接
 */
public class QrCodeUtil {

    private static final int DIALOG_QR_SIZE = 600;

    /**
     * 生成二维码图片, 失败时为 null
     */
    public static Bitmap generateBmp(String content, int width, int height) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Highest error-correction level, so the code can still scan when addlogo covers its
        // centre.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // BitMatrix is indexed (x, y) while the pixel array is row-major, so pixel (x,
                    // y) sits at y * width + x.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 在二维码中间画上 logo(边长为二维码的 1/5)
     */
    public static Bitmap addlogo(Bitmap qrCode, Bitmap logo) {
        if (qrCode == null || logo == null) {
            return qrCode;
        }
        // A 600-pixel code gets a 120-pixel logo drawn at (240, 240); drawing on a mutable copy
        // leaves the caller's bitmap unchanged.
        int size = qrCode.getWidth() / 5;
        Bitmap result = qrCode.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap scaledLogo = Bitmap.createScaledBitmap(logo, size, size, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(scaledLogo, (result.getWidth() - size) / 2f, (result.getHeight() - size) / 2f, null);
        return result;
    }

    /**
     * 弹框显示券码的二维码
     *
     * @param cardSn 券码
     * @param count  券的张数
     */
    public static void showQrCode(Context context, String cardSn, int count, CouponQrCodeDialog.QrCodeCloseListener listener) {
        Bitmap qrCode = generateBmp(cardSn, DIALOG_QR_SIZE, DIALOG_QR_SIZE);
        // Nothing is shown for empty content or a count of zero or less; the bitmap is built
        // before the count is checked.
        if (qrCode == null || count <= 0) {
            return;
        }
        new CouponQrCodeDialog(context, qrCode, cardSn, listener).show();
    }

    /**
     * 商家收款码("maomaopersonallypay://?shopId=xx")
     *
     * @return 不是这类码时 null; 是但没有商家 id 时 "-1"
     */
    public static String matchData(String scanStr, String prefix) {
        if (scanStr == null || !scanStr.startsWith(prefix)) {
            return null;
        }
        // The text after the prefix is appended after "?" to a placeholder URL so Uri can read it
        // as a query string. For example, a suffix "shopId=12&x=1" yields "12".
        String shopId = Uri.parse("http://qr/?" + scanStr.substring(prefix.length())).getQueryParameter("shopId");
        // An empty or absent shopId gives "-1", so callers can tell a matching code with no shop
        // apart from a non-matching string, which gives null.
        return TextUtils.isEmpty(shopId) ? "-1" : shopId;
    }

    /**
     * App 内跳转码("maomaopersonallyjump://?linktype=..&linkmodule=..")
     *
     * @return 不是这类码时 null
     */
    public static BaseAdBean matchGoodsData(String scanStr, String prefix) {
        if (scanStr == null || !scanStr.startsWith(prefix)) {
            return null;
        }
        return SplitUtil.AdItemBysplit(scanStr.substring(prefix.length()));
    }
}
