/*
 * Static helpers shared across the app: resource lookups through the application-wide context from
 * ZNJApplication, soft keyboard control, splitting comma-separated strings, building text spans,
 * MD5-based ids, Fresco image loading and thin wrappers over SharedPreferenceManager. Most methods
 * are independent and keep no state. The only mutable field, lastClickTime, is read and written by
 * isFastClick, so every caller shares one click throttle. Resource helpers build on each other:
 * makeLine, createPiece and the drawable helpers turn resource ids into values through
 * resolveColor and getDimensionPixelSize.
 */
package com.evmetro.znj.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evmetro.lib.notification.DefaultNotificationFactory;
import com.evmetro.lib.utils.ColorUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StorageUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class Util {
    /**
     * Time in milliseconds of the most recent isFastClick call, shared by every caller in the
     * process; it starts at zero, so the first call always passes.
     */
    private static long lastClickTime;
    /**
     * Minimum gap in milliseconds that isFastClick requires between two calls.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static final String HASH_ALGORITHM = "MD5";
    /**
     * Base of the string produced by generate: ten digits plus 26 letters, so 36.
     */
    private static final int RADIX = 10 + 26;

    /**
     * Reads an asset file as text through getStringFromInputStream; any IOException, such as a
     * missing asset, yields null instead of throwing.
     */
    public static String getHtmlFromFile(Context mContext, String fileName) {
        try {
            return getStringFromInputStream(mContext.getAssets().open(fileName));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads line by line and appends '\n' after every line, including the last, so CRLF endings
     * become LF and a non-empty result always ends with a newline. The reader uses the platform
     * default charset, and the stream is left open here.
     */
    public static String getStringFromInputStream(InputStream inputStream) throws IOException {
        InputStreamReader reader = new InputStreamReader(inputStream);
        String data = "";
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(reader);
        data = bufferedReader.readLine();
        while (data != null) {
            sb.append(data).append('\n');
            data = bufferedReader.readLine();

        }
        return sb.toString();
    }

    /**
     * This and the resource wrappers below take their context from ZNJApplication.getInstance(),
     * so callers need no context of their own.
     */
    public static int resolveColor(int id) {
        return ColorUtils.resolveColor(id, ZNJApplication.getInstance().getContext());
    }

    public static String getString(int id, Object... args) {
        return StringUtils.getString(ZNJApplication.getInstance().getContext(), id, args);
    }

    public static String[] getStringArray(int id) {
        return StringUtils.getStringArray(ZNJApplication.getInstance().getContext(), id);
    }

    public static int[] getIntArray(int id) {
        int[] intArray = ZNJApplication.getInstance().getContext().getResources().getIntArray(id);
        return intArray;
    }

    /**
     * Reads an array resource of references and returns each entry's resource id; entries that are
     * not references come back as 0. The TypedArray is recycled after the loop, so it must not be
     * read after that point.
     */
    public static int[] getDrawableIds(int id) {
        TypedArray typedArray = ZNJApplication.getInstance().getContext().getResources().obtainTypedArray(id);
        final int ARRAY_LENGTH = typedArray.length();
        int[] resIds = new int[ARRAY_LENGTH];
        for (int i = 0; i < ARRAY_LENGTH; ++i) {
            resIds[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        return resIds;
    }

    public static int getDimensionPixelSize(int id) {
        return DensityUtils.getDimensionPixelSize(ZNJApplication.getInstance().getContext(), id);
    }

    public static int getScreenW() {
        return DensityUtils.getScreenWidthPixel(ZNJApplication.getInstance().getContext());
    }

    public static int getScreenH() {
        return DensityUtils.getScreenHeightPixel(ZNJApplication.getInstance().getContext());
    }

    public static Drawable getDrawable(int id) {
        return DrawableUtils.getDrawable(ZNJApplication.getInstance().getContext(), id);
    }

    /**
     * Both arguments are resource ids: the width comes from a dimension resource in pixels and the
     * color from a color resource.
     */
    public static Drawable makeLine(int colorId, int pixelId) {
        return DrawableUtils.makeLine(getDimensionPixelSize(pixelId), resolveColor(colorId));
    }

    /**
     * Interpolates each ARGB channel linearly and truncates toward zero; fraction 0 gives color1
     * and 1 gives color2. Despite their names, r1 to r4 hold the alpha, red, green and blue of
     * color1. Example: from 0xFF000000 to 0xFFFFFFFF at 0.5, each color channel is (int)(0 + 255 *
     * 0.5) = 127, giving 0xFF7F7F7F.
     */
    public static int getAnimatedColor(int color1, int color2, float fraction) {
        int r1 = Color.alpha(color1);
        int r2 = Color.red(color1);
        int r3 = Color.green(color1);
        int r4 = Color.blue(color1);
        return Color.argb(
                (int) (r1 + (Color.alpha(color2) - r1) * fraction),
                (int) (r2 + (Color.red(color2) - r2) * fraction),
                (int) (r3 + (Color.green(color2) - r3) * fraction),
                (int) (r4 + (Color.blue(color2) - r4) * fraction)
        );
    }

    /**
     * 隐藏键盘
     *
     * @param mContext    上下文
     * @param mEditText   隐藏的编辑框
     */
    public static void hideSoftInputFromWindow(Context mContext, EditText mEditText) {
        // The manager is looked up before the null check but used only when an edit text is given;
        // with null the call does nothing.
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mEditText != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    /**
     * Returns the sign from Double.compare: negative, zero or positive. NaN counts as greater than
     * every other value, and -0.0 as less than 0.0.
     */
    public static int compareTwoDoubleSign(double leftD, double rightD) {
        int compare = -1;
        try {
            compare = Double.compare(leftD, rightD);
        } catch (Exception e) {
        }
        return compare;
    }

    public static File getExternalImgFilesDir() {
        return StorageUtils.getExternalImgFilesDir(ZNJApplication.getInstance().getContext());
    }

    /**
     * 生成唯一的id
     */
    public static String generate(String str) {
        // Hashes the string's bytes in the platform default charset with MD5, reads the 16-byte
        // digest as a signed two's-complement number, takes its absolute value and prints it in
        // base 36. Equal inputs always map to the same id, and since leading zero digits are not
        // kept, the length varies.
        byte[] digest = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(HASH_ALGORITHM);
            messageDigest.update(str.getBytes());
            digest = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return new BigInteger(digest).abs().toString(RADIX);
    }

    /**
     * Splits on commas and drops empty pieces; see the two-argument form.
     */
    public static List<String> parserStr(String content) {
        return parserStr(content, ",");
    }

    /**
     * The separator is a regular expression, so characters such as '|' or '.' must be escaped.
     * Empty content gives an empty list, and empty pieces are skipped: "a,,b," gives [a, b].
     */
    public static List<String> parserStr(String content, String regex) {
        List<String> list = new ArrayList<>();
        if (StringUtils.isEmpty(content)) return list;
        String[] strings = content.split(regex);
        for (String str : strings) {
            if (StringUtils.isEmpty(str)) continue;
            list.add(str);
        }
        return list;
    }

    public static List<Integer> convetIntegers(String content) {
        return convetIntegers(content, ",");
    }

    /**
     * Splits the same way as parserStr, then passes each piece to Integer.valueOf, which throws
     * NumberFormatException on any non-numeric piece, including one with spaces: "1,,3" gives [1,
     * 3], but "1, 3" throws.
     */
    public static List<Integer> convetIntegers(String content, CharSequence regex) {
        List<Integer> list = new ArrayList<>();
        if (StringUtils.isEmpty(content)) return list;
        String[] strings = content.split(regex.toString());
        for (String str : strings) {
            if (StringUtils.isEmpty(str)) continue;
            list.add(Integer.valueOf(str));
        }
        return list;
    }

    /**
     * Color and text size are resource ids, resolved here to a color value and a pixel size.
     */
    public static BabushkaText.Piece createPiece(String text, int colorId, int textSizeId) {
        return new BabushkaText.Piece.Builder(text)
                .textColor(Util.resolveColor(colorId))
                .textSize(Util.getDimensionPixelSize(textSizeId)).build();
    }

    /**
     * A new Gson is built per call; the Type overload below serves generic targets such as lists,
     * where a Class cannot carry the element type.
     */
    public static <T> T convertJsonToObject(String jsonData, Class<T> classOfT) {
        return new Gson().fromJson(jsonData, classOfT);
    }

    public static <T> T convertJsonToObject(String jsonData, Type typeOfT) {
        return new Gson().fromJson(jsonData, typeOfT);
    }

    /**
     * 判断是否设置图案密码
     *
     * @return 是/否
     */
    public static boolean hasPattern() {
        // A pattern counts as set whenever a non-empty value is stored under the pattern hash
        // preference.
        return !StringUtils.isEmpty(SharedPreferenceManager.instance().getPatternSha1());
    }

    public static boolean hasFingerPrintPassword() {
        return SharedPreferenceManager.instance().getHasFingerPrintPassword();
    }

    public static void remvoeRemainUnlockCount() {
        SharedPreferenceManager.instance().removeRemainUnlockCount();
    }

    /**
     * Unlike parserStr, empty input gives null rather than an empty list, and pieces are kept as
     * split, including empty middle ones: "a,,b" gives [a, , b].
     */
    public static List<String> slipStringByDh(String str) {
        List<String> lstImgs = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (!str.contains(",")) {
            lstImgs.add(str);
            return lstImgs;
        }
        String[] strChinas = str.split(",");
        for (String strChina : strChinas) {
            lstImgs.add(strChina);
        }
        return lstImgs;
    }

    /**
     * Returns the text after the first "nid=" up to the next '&', or to the end if there is none;
     * returns null when "nid=" is absent. Example: "x?nid=42&t=1" gives "42". url must not be
     * null.
     */
    public static String getChinaIdBySlip(String url) {
        String[] pathf = null;
        String nid = null;
        if (!url.contains("nid=")) return null;
        nid = url.substring(url.indexOf("nid=") + 4);
        pathf = nid.split("&");
        return pathf[0];
    }

    public static SpannableStringBuilder textColorSpannable(String text, String key, int textSize, int color1, int
            color2, boolean isBlod) {
        // offStart is -1 when key is absent, yet offEnd can still be non-negative then, so the
        // offStart check is what skips all styling and returns the plain text.
        int offStart = text.indexOf(key);
        int offEnd = offStart + key.length();
        SpannableStringBuilder stylePrice = new SpannableStringBuilder(text);
        if (offStart >= 0 && offEnd >= 0) {
            // textSize is an absolute size in pixels; zero or less leaves the size unchanged.
            if (textSize > 0) {
                stylePrice.setSpan(new AbsoluteSizeSpan(textSize), offStart, offEnd, Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (isBlod) {
                stylePrice.setSpan(new StyleSpan(Typeface.BOLD), offStart, offEnd, Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // color1 paints the text before and after key and is applied only when greater than
            // zero. Example: text "Total 12.50" with key "12.50" gives offStart 6 and offEnd 11,
            // so color1 covers 0-6 and 11 onward while color2 covers 6-11.
            if (color1 > 0) {
                stylePrice.setSpan(new ForegroundColorSpan(color1), 0, offStart, Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            stylePrice.setSpan(new ForegroundColorSpan(color2), offStart, offEnd, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            if (color1 > 0) {
                stylePrice.setSpan(new ForegroundColorSpan(color1), offEnd, text.length(), Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return stylePrice;
    }


    public static SpannableStringBuilder setColorSpannable(String text, String key, int size, int color, boolean
            isBlod) {
        // Passes 0 as color1, so only the first occurrence of key gets color, and the rest of the
        // text stays unstyled.
        return textColorSpannable(text, key, size, 0, color, isBlod);
    }


    /**
     * The parameter named color is prefix text, not a color: it is appended first and painted with
     * the fixed blue color resource, and str follows unstyled.
     */
    public static SpannableStringBuilder setAttributeStr(String str, String color) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(color)) {
            ssb.append(color);
            ssb.setSpan(new ForegroundColorSpan(resolveColor(R.color.color_3982f6_bule)), 0, 0 + color.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ssb.append(str);
        return ssb;
    }

    /**
     * Copies the stream in 4 KB chunks until read returns -1, then closes the input stream before
     * returning, so callers must not reuse it.
     */
    public static byte[] readInputStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 4];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inputStream.close();
        return outStream.toByteArray();
    }

    /**
     * color is a color resource id, and radius is in dp, converted to pixels here.
     */
    public static Drawable getDrawableCorner(Context context, int color, int radius) {
        return DrawableUtils.makeRoundDrawable(resolveColor(color), DensityUtils.dpToPixel(context, radius),
                AwesomeTextView.ViewGroupPosition.SOLO);
    }

    /**
     * Unlike radius, strokeWidth is passed on unchanged, with no dp conversion.
     */
    public static Drawable getDrawableStroke(Context context, int color, int strokeColor, int strokeWidth, int radius) {
        return DrawableUtils.makeRoundDrawable(resolveColor(color), resolveColor(strokeColor),
                strokeWidth, DensityUtils.dpToPixel(context, radius), AwesomeTextView.ViewGroupPosition.SOLO);
    }

    /**
     * Does nothing when no view in the activity has focus, because the window token comes from the
     * focused view.
     */
    public static void hideSoftInputFromWindow(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager
                    .HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Uses the decor view's token, so it acts even when no view has focus.
     */
    public static void hideSoftKeyBoard(Activity activity){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * toggleSoftInput switches the keyboard between shown and hidden rather than only hiding it,
     * so the result depends on its state before the call.
     */
    public static void hideSoftInputWindow(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                0);
    }

    public static void hideSoftInputWindow(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                0);
    }

    /**
     * Also a toggle, so it opens the keyboard only when the keyboard is currently hidden.
     */
    public static void showSoftInputWindow(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,
                InputMethodManager.SHOW_FORCED);
    }

    public static void showSoftInputWindow(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Raises value to min first, then lowers it to max: clamp(15, 0, 10) gives 10 and clamp(-3, 0,
     * 10) gives 0. If min exceeds max, the result is max.
     */
    public static int clamp(int value, int min, int max) {
        return Math.min(max, Math.max(min, value));
    }


    /**
     * Blurs with Fresco's iterative box blur: iterations passes of radius blur. Passing the view's
     * current controller as the old one lets Fresco reuse it. Any exception is printed and leaves
     * the view as it was.
     */
    public static void loadImage(String url, SimpleDraweeView simpleDraweeView, int iterations, int blur) {
        try {
            BasePostprocessor postprocessor = new IterativeBoxBlurPostProcessor(iterations, blur);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setPostprocessor(postprocessor)
                    .build();
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setOldController(simpleDraweeView.getController());
            DraweeController controller = builder.setImageRequest(imageRequest)
                    .build();
            simpleDraweeView.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public static void showSetSnapUpSuccessTips() {
        ToastUtil.showCustomView(getString(R.string.product_detail_purchase_setting_tips_1),
                getString(R.string.product_detail_purchase_setting_tips_2));
    }

    public static void showObtainAllCouponsSuccessTips() {
        ToastUtil.showCustomView(getString(R.string.coupons_otain_all_tips_1),
                getString(R.string.coupons_otain_all_tips_2));
    }

    /**
     * goodsId doubles as the PendingIntent request code, so each good gets its own intent, and
     * FLAG_UPDATE_CURRENT replaces the extras of an existing intent with the same code.
     */
    public static void showSanpupNotification(Context context, int goodsId, String goodsTitle) {
        DefaultNotificationFactory notificationFactory = new DefaultNotificationFactory(context);
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("intent_key_goods_id", goodsId);
        PendingIntent activity = PendingIntent.getActivity(context, goodsId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationFactory.showSnapupRemindNotification(goodsId, activity, goodsTitle);
    }

    /**
     * Returns true, meaning the click may proceed, when at least MIN_CLICK_DELAY_TIME ms have
     * passed since the previous call. lastClickTime is updated on every call, rejected ones
     * included, so steady tapping keeps being refused. Example: calls at t, t+500 and t+1200 give
     * true, false, false, since the last gap is only 700 ms.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }

    public static void setupMoneyTextView(TextView tvMoney, String price, float textSize) {
        // textSize is a scale factor, not a size. Only the leading '¥' at index 0 is scaled, and
        // the price keeps the view's own size.
        SpannableString spannableString = new SpannableString("¥" + price);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(textSize);
        spannableString.setSpan(relativeSizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvMoney.setText(spannableString);
    }

    public static CharSequence formHtml(String html) {
        // FROM_HTML_MODE_LEGACY on API 24 and up matches the behaviour of the older one-argument
        // call used below that level.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html);

    }

    public static void updateTimeStamp(long timeStamp) {
        SharedPreferenceManager.instance().setTimeStamp(timeStamp);
    }

    public static long getTimeStamp() {
        return SharedPreferenceManager.instance().getTimeStamp();
    }

    /**
     * An empty or null url shows the drawable resource instead of loading an image.
     */
    public static void frescoSetImageUri(SimpleDraweeView simpleDraweeView, String coverUrl, int drawable) {
        if (TextUtils.isEmpty(coverUrl)) {
            simpleDraweeView.setImageResource(drawable);
        } else {
            simpleDraweeView.setImageURI(coverUrl);
        }
    }
    /**
     * Codes 0, 1 and 2 map to fixed labels; any other value gets the fallback label.
     */
    public static String getGenderName(int gender){
        switch (gender){
            case 0:
                return "男";
            case 1:
                return "女";
            case 2:
                return "保密";
            default:
                return "未知";
        }
    }
}
