/*
 * Turns bracketed emoji tokens such as "[哈哈]" in text into image spans on a TextView, and builds
 * labelled lines made of location text, icons and highlighted words. Two parallel arrays pair each
 * drawable with its token, and they are zipped into the shared emojiList when the class loads. The
 * handler methods scan the text with a regex, look each match up in that list, decode its drawable
 * and attach an image span over the token's characters. handlerEmojiText can also color a keyword
 * red, while getGbLimitStrings returns its builder to the caller instead of setting text. The
 * bitmap helpers (decode, scale, dp to px) support the spans.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtil {
    /**
     * Entry i pairs with EmojiTextArray[i], so both arrays must keep the same order. The text
     * array must be at least as long, or generateEmojis throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] EmojiResArray = {R.drawable.f400, R.drawable.f401, R.drawable.f402, R.drawable.f403, R.drawable.f404,
            R.drawable.f405, R.drawable.f406, R.drawable.f407, R.drawable.f408, R.drawable.f409, R.drawable.f410, R.drawable.f411,
            R.drawable.f412, R.drawable.f413, R.drawable.f414, R.drawable.f415, R.drawable.f416, R.drawable.f417, R.drawable.f418,
            R.drawable.f419, R.drawable.f420, R.drawable.f421, R.drawable.f422, R.drawable.f423, R.drawable.f500, R.drawable.f501,
            R.drawable.f502, R.drawable.f503, R.drawable.f504, R.drawable.f505, R.drawable.f506, R.drawable.f507, R.drawable.f508,
            R.drawable.f509, R.drawable.f510, R.drawable.f511, R.drawable.f512, R.drawable.f513, R.drawable.f514, R.drawable.f515,
            R.drawable.f516, R.drawable.f517, R.drawable.f518, R.drawable.f519, R.drawable.f520, R.drawable.f521, R.drawable.f522,
            R.drawable.f523, R.drawable.f600, R.drawable.f601, R.drawable.f602, R.drawable.f603, R.drawable.f604, R.drawable.f605,
            R.drawable.f607, R.drawable.f608, R.drawable.f609, R.drawable.f611, R.drawable.f612, R.drawable.f613, R.drawable.f614,
            R.drawable.f615, R.drawable.f616, R.drawable.f617, R.drawable.f618, R.drawable.f619, R.drawable.f620, R.drawable.f621,
            R.drawable.f622, R.drawable.f623, R.drawable.f800, R.drawable.f801, R.drawable.f700, R.drawable.f701, R.drawable.f702,
            R.drawable.f703, R.drawable.f704, R.drawable.f705, R.drawable.f707, R.drawable.f709, R.drawable.f710, R.drawable.f711,
            R.drawable.f713, R.drawable.f714, R.drawable.f716, R.drawable.f717, R.drawable.f719, R.drawable.f720, R.drawable.f721,
            R.drawable.f722, R.drawable.f723, R.drawable.f802};

    /**
     * Tokens are stored with their brackets, because matching compares the whole regex match
     * against these strings.
     */
    public static final String[] EmojiTextArray = {"[爱你]", "[拜拜]", "[悲伤]", "[鄙视]", "[闭嘴]", "[馋嘴]", "[吃惊]",
            "[打哈气]", "[感冒]", "[鼓掌]", "[哈哈]", "[害羞]", "[汗]", "[呵呵]", "[黑线]", "[哼]", "[花心]", "[挤眼]",
            "[可爱]", "[可怜]", "[酷]", "[困]", "[懒得理你]", "[泪]", "[怒]", "[怒骂]", "[钱]", "[亲亲]", "[生病]",
            "[失望]", "[衰]", "[睡觉]", "[思考]", "[太开心]", "[偷笑]", "[吐]", "[挖鼻屎]", "[委屈]", "[嘻嘻]", "[嘘]", "[阴险]",
            "[疑问]", "[右哼哼]", "[晕]", "[左哼哼]", "[haha]", "[good]", "[不要]", "[来]", "[ok]", "[弱]", "[握手]",
            "[耶]", "[奥特曼]", "[伤心]", "[心]", "[蛋糕]", "[飞机]", "[干杯]", "[话筒]", "[蜡烛]", "[礼物]", "[绿丝带]",
            "[围脖]", "[围观]", "[音乐]", "[照相机]", "[钟]", "[浮云]", "[沙尘暴]", "[威武]", "[喜]", "[太阳]", "[微风]", "[鲜花]",
            "[下雨]", "[月亮]", "[顶]", "[肥皂]", "[男孩儿]", "[女孩儿]", "[草泥马]", "[兔子]", "[熊猫]", "[抓狂]", "[猪头]", "[给力]",
            "[互粉]", "[囧]", "[萌]", "[神马]", "[织]"};

    /**
     * This list is shared by every handler method, which reads it directly. The static initializer
     * fills it before any handler can run.
     */
    private static ArrayList<Emoji> emojiList;

    /**
     * Returns the same shared instance on every call, so changes made through it alter what every
     * handler matches.
     */
    public static ArrayList<Emoji> getEmojiList() {
        if (emojiList == null) emojiList = generateEmojis();

        return emojiList;
    }

    /**
     * Builds one Emoji per index of EmojiResArray, pairing the drawable id with its token.
     */
    private static ArrayList<Emoji> generateEmojis() {
        ArrayList<Emoji> list = new ArrayList<>();
        for (int i = 0; i < EmojiResArray.length; i++) {
            Emoji emoji = new Emoji();
            emoji.setImageUri(EmojiResArray[i]);
            emoji.setContent(EmojiTextArray[i]);
            list.add(emoji);
        }
        return list;
    }

    static {
        // Runs when the class loads, so handlers that iterate emojiList directly, not through
        // getEmojiList, never see null.
        emojiList = generateEmojis();
    }

    /**
     * Reads outHeight and outWidth, which a decode with inJustDecodeBounds set fills without
     * loading pixels.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;

        if (height > reqHeight || width > reqWidth) {
            Math.round((float) height / (float) reqHeight);
            Math.round((float) width / (float) reqWidth);
        }

        // fixed sample size regardless of the computed ratios
        return 2;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                                         int resHeight,
                                                         int resWidth) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // In bounds-only mode no bitmap is returned; only the size fields of options are filled.
        BitmapFactory.decodeResource(res, resId, options);
        /**设置此值降低图片像素，从而提高图片压缩强度**/
        options.inSampleSize = 1;
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // With inSampleSize 1 there is no subsampling, so this returns the full decoded bitmap.
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * 根据手机分辨率从dip的单位 转成为 px
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest for positive input: at density 2.75,
        // 17dp gives 46.75 + 0.5 = 47.25, which becomes 47.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static void handlerEmojiText(TextView textView, CharSequence text, Context context) throws IOException {
        // Same as the keyword overload with no highlighting.
        handlerEmojiText(textView, text, context, null);
    }

    public static void handlerEmojiText(TextView textView, CharSequence text, Context context, String keyword) throws IOException {
        // For null or empty text the TextView is left unchanged and keeps whatever it showed
        // before.
        if(TextUtils.isEmpty(text)){
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        /** 修改表情的代码 */
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            // Scans the table once per match; the first token equal to the whole match wins, and
            // the break ends the scan.
            Iterator<Emoji> iterator = emojiList.iterator();
            String key = matcher.group();
            while (iterator.hasNext()) {
                Emoji emoji = iterator.next();
                if (key.equals(emoji.getContent())) {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), emoji.getImageUri());
                    // Scales the decoded drawable to a 17dp square, so every emoji is drawn at the
                    // same size whatever its source size.
                    VerticalImageSpan imageSpan = new VerticalImageSpan(context, zoomImg(bitmap, dip2px(context, 17), dip2px(context, 17)));
                    // The span covers exactly the token's characters, which stay in the builder
                    // but are drawn as the image.
                    builder.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
            }
        }

        if(!TextUtils.isEmpty(keyword)){
            // Pattern.quote makes the keyword literal, so "." or "(" match only themselves.
            // Because the builder holds the same characters as text, each non-overlapping
            // occurrence is colored, including any inside emoji tokens.
            Matcher keywordMatcher = Pattern.compile(Pattern.quote(keyword)).matcher(builder);
            while (keywordMatcher.find()){
                builder.setSpan(new ForegroundColorSpan(Util.resolveColor(R.color.font_color_e52f17_red)), keywordMatcher.start(), keywordMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        textView.setText(builder);
    }

    public static void handlerEmojiText1(TextView textView, String text, Context context) throws IOException {
        // Same matching as handlerEmojiText, but with no empty check, no keyword and no zoomImg:
        // the bitmap goes into a plain ImageSpan at its decoded size.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        /** 修改表情的代码 */
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            Iterator<Emoji> iterator = emojiList.iterator();
            String key = matcher.group();
            while (iterator.hasNext()) {
                Emoji emoji = iterator.next();
                if (key.equals(emoji.getContent())) {
                    //根据手机分辨率从dip的单位 转成为 px（像素）
                    Bitmap bitmap = decodeSampledBitmapFromResource(context.getResources(), emoji.getImageUri(), dip2px(context, 14f), dip2px(context, 14f));
                    ImageSpan imageSpan = new ImageSpan(context, bitmap);
                    builder.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
            }
        }
        textView.setText(builder);
    }

    public static void appendEmojiText(TextView textView, String text, Context context) throws IOException {
        // Same matching again, but the result is appended after the TextView's current text
        // instead of replacing it.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        /** 修改表情的代码 */
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            Iterator<Emoji> iterator = emojiList.iterator();
            String key = matcher.group();
            while (iterator.hasNext()) {
                Emoji emoji = iterator.next();
                if (key.equals(emoji.getContent())) {
                    Bitmap bitmap = decodeSampledBitmapFromResource(context.getResources(), emoji.getImageUri(), dip2px(context,32), dip2px(context,32));
                    ImageSpan imageSpan = new ImageSpan(context,bitmap);
                    builder.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
            }
        }
        textView.append(builder);
    }


    /**
     * Stretches bm to exactly newWidth x newHeight even when the aspect ratios differ. For a 64x48
     * bitmap scaled to 47x47, the factors are 47/64 ≈ 0.73 and 47/48 ≈ 0.98; passing true to
     * createBitmap filters the scaled pixels.
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    /**
     * 查找表情是否存在
     */
    public static boolean containsKey(String key) {
        // Exact, case-sensitive compare against the token table with brackets, so "[ok]" is found
        // but "[OK]" and "ok" are not.
        boolean b = false;
        for (int i = 0; i < EmojiTextArray.length; i++) {
            if (EmojiTextArray[i].equals(key)) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * 拼接位置字符串，认证icon，等级icon，正文，并高亮需要高亮的string
     *
     * @param newString 正文
     * @param location  位置字符串
     * @param icon1     认证icon，-1表示无
     * @param icon2     等级icon，-1表示无
     * @param highlight 需要高亮的string
     */
    public static SpannableStringBuilder getGbLimitStrings(Context context, String newString, String location, int icon1,
                                                           int icon2, String highlight, TextView textView) {
        // Parts go in the order location, first icon, second icon, body. pos holds the offset
        // where the next span begins.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int iconWidth = Util.getDimensionPixelSize(R.dimen.dp_15);
        int iconHeight = Util.getDimensionPixelSize(R.dimen.dp_15);

        int pos = 0;

        if (!TextUtils.isEmpty(location)) {
            spannableStringBuilder.append(location);
            // Colors the location blue over only its own range.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Util.resolveColor(R.color.color_3982f6_bule)), pos, pos + location.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            pos += location.length();
        }

        if (icon1 != -1) {
            // The span covers this four-character placeholder, which is why the span bounds use 4.
            // If the drawable decodes to null, the placeholder stays as visible text and pos does
            // not advance.
            spannableStringBuilder.append("icon");
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), icon1);
            if (bitmap != null) {
                VerticalImageSpan imageSpan = new VerticalImageSpan(context, zoomImg(bitmap, iconWidth, iconHeight));
                spannableStringBuilder.setSpan(imageSpan, pos , pos + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pos += 4;
            }
        }
        if (icon2 != -1) {
            // The second icon is drawn at dp_24 x dp_13 rather than square. pos is not advanced
            // afterward because no later step reads it.
            spannableStringBuilder.append("icon");
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), icon2);
            if (bitmap != null)
                spannableStringBuilder.setSpan(new VerticalImageSpan(context, zoomImg(bitmap, Util.getDimensionPixelSize(R.dimen.dp_24), Util.getDimensionPixelSize(R.dimen.dp_13))), pos, pos + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableStringBuilder.append(newString);
        if (!TextUtils.isEmpty(highlight)) {
            // Searches the whole builder literally, so matches in the location text and in the
            // body are both colored red.
            Matcher matcher = Pattern.compile(Pattern.quote(highlight)).matcher(spannableStringBuilder);
            while (matcher.find()) {
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(Util.resolveColor(R.color.font_color_e52f17_red)),
                        matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }
}
