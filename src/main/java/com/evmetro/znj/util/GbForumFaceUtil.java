/*
 * Builds and renders emoticon text for the forum. Four pairs of parallel tables map bracketed
 * codes to drawable resources. A ViewPager with four grids lets the user append a code to an
 * EditText, where it shows as its image. The setFacePic variants scan stored text for the same
 * codes and cover each known code with a 15dp image span. getFaceResId is the shared lookup
 * between both directions, so a code entered from the grid and rendered later resolves to the same
 * drawable. All members are static, and helpers scale bitmaps, convert dp to pixels and load
 * blurred images into Fresco views.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageSpan;
import com.evmetro.znj.community.forum.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GbForumFaceUtil {
    /**
     * Drawables for the first grid page. Entry i is the image for faceCode1[i], so both arrays
     * must keep the same order and length (24 each) for the click handler and getFaceResId to pair
     * them correctly.
     */
    public static Integer[] faceRes1 = new Integer[]{R.drawable.f400, R.drawable.f401, R.drawable.f402, R.drawable.f403,
            R.drawable.f404, R.drawable.f405, R.drawable.f406, R.drawable.f407,
            R.drawable.f408, R.drawable.f409, R.drawable.f410, R.drawable.f411,
            R.drawable.f412, R.drawable.f413, R.drawable.f414, R.drawable.f415,
            R.drawable.f416, R.drawable.f417, R.drawable.f418, R.drawable.f419,
            R.drawable.f420, R.drawable.f421, R.drawable.f422, R.drawable.f423};

    /**
     * Codes for the first page. Each is a bracketed word that the setFacePic pattern matches, so
     * text entered from the grid is recognised again when it is rendered.
     */
    public static String[] faceCode1 = new String[]{"[爱你]", "[拜拜]", "[悲伤]", "[鄙视]",
            "[闭嘴]", "[馋嘴]", "[吃惊]", "[打哈气]",
            "[感冒]", "[鼓掌]", "[哈哈]", "[害羞]",
            "[汗]", "[呵呵]", "[黑线]", "[哼]",
            "[花心]", "[挤眼]", "[可爱]", "[可怜]",
            "[酷]", "[困]", "[懒得理你]", "[泪]"};

    /**
     * Second page, paired index by index with faceCode2, also 24 entries.
     */
    public static Integer[] faceRes2 = new Integer[]{R.drawable.f500, R.drawable.f501, R.drawable.f502, R.drawable.f503,
            R.drawable.f504, R.drawable.f505, R.drawable.f506, R.drawable.f507,
            R.drawable.f508, R.drawable.f509, R.drawable.f510, R.drawable.f511,
            R.drawable.f512, R.drawable.f513, R.drawable.f514, R.drawable.f515,
            R.drawable.f516, R.drawable.f517, R.drawable.f518, R.drawable.f519,
            R.drawable.f520, R.drawable.f521, R.drawable.f522, R.drawable.f523,};

    public static String[] faceCode2 = new String[]{"[怒]", "[怒骂]", "[钱]", "[亲亲]",
            "[生病]", "[失望]", "[衰]", "[睡觉]",
            "[思考]", "[太开心]", "[偷笑]", "[吐]",
            "[挖鼻屎]", "[委屈]", "[嘻嘻]", "[嘘]",
            "[阴险]", "[疑问]", "[右哼哼]", "[晕]",
            "[左哼哼]", "[haha]", "[good]", "[不要]"};

    /**
     * Third page. The drawable numbers are not contiguous, so pairing depends only on position in
     * the array, never on arithmetic from the code index.
     */
    public static Integer[] faceRes3 = new Integer[]{R.drawable.f600, R.drawable.f601, R.drawable.f602, R.drawable.f603,
            R.drawable.f604, R.drawable.f605,R.drawable.f607, R.drawable.f608,
            R.drawable.f609, R.drawable.f611, R.drawable.f612, R.drawable.f613,
            R.drawable.f614, R.drawable.f615, R.drawable.f616, R.drawable.f617,
            R.drawable.f618, R.drawable.f619, R.drawable.f620, R.drawable.f621,
            R.drawable.f622, R.drawable.f623, R.drawable.f800, R.drawable.f801,};

    /**
     * Codes for faceRes3, in the same order and with the same count (24).
     */
    public static String[] faceCode3 = new String[]{"[来]", "[ok]", "[弱]", "[握手]",
            "[耶]", "[奥特曼]", "[伤心]", "[心]",
            "[蛋糕]", "[飞机]", "[干杯]", "[话筒]",
            "[蜡烛]", "[礼物]", "[绿丝带]", "[围脖]",
            "[围观]", "[音乐]", "[照相机]", "[钟]",
            "[浮云]", "[沙尘暴]", "[威武]", "[喜]",};

    /**
     * The fourth page holds 20 entries, fewer than the others, so the fourth grid shows a shorter
     * list.
     */
    public static Integer[] faceRes4 = new Integer[]{R.drawable.f700, R.drawable.f701, R.drawable.f702, R.drawable.f703,
            R.drawable.f704, R.drawable.f705, R.drawable.f707, R.drawable.f709,
            R.drawable.f710, R.drawable.f711, R.drawable.f713, R.drawable.f714,
            R.drawable.f716, R.drawable.f717, R.drawable.f719, R.drawable.f720,
            R.drawable.f721, R.drawable.f722, R.drawable.f723, R.drawable.f802,};

    /**
     * Codes paired with faceRes4. getFaceResId searches this table last, so if a code also
     * appeared in an earlier table, the earlier one would win.
     */
    public static String[] faceCode4 = new String[]{"[太阳]", "[微风]", "[鲜花]", "[下雨]",
            "[月亮]", "[顶]", "[肥皂]", "[男孩儿]",
            "[女孩儿]", "[草泥马]", "[兔子]", "[熊猫]",
            "[抓狂]", "[猪头]", "[给力]", "[互粉]",
            "[囧]", "[萌]", "[神马]", "[织]",};

    /**
     * Fills four grid pages from the face tables and installs them in the pager. Tapping a cell
     * appends that cell's code to editText as an image span. changeListener is passed straight to
     * the pager so the caller can react to page changes.
     */
    public static void initFaceViewPager(final Context context,
                                         ViewPager gbfacevp, final EditText editText, ViewPager.OnPageChangeListener changeListener ) {
        List<View> views = new ArrayList<View>();
        GridView view1 = null;
        GridView view2 = null;
        GridView view3 = null;
        // Each grid is inflated without a parent so that the pager adapter can attach it itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        view1 = (GridView) inflater.inflate(R.layout.face_gridview1,
                null);
        view2 = (GridView) inflater.inflate(R.layout.face_gridview2,
                null);
        view3 = (GridView) inflater.inflate(R.layout.face_gridview3,
                null);
        final GridView view4 = (GridView) inflater.inflate(R.layout.face_gridview3,
                null);
        // SimpleAdapter binds the Integer under key "image" to the face_imageview ImageView in
        // each face_item cell, treating it as a drawable resource id.
        List<Map<String, Object>> listItems1 = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < faceRes1.length; i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("image", faceRes1[i]);
            listItems1.add(listItem);
        }
        SimpleAdapter simAdapter1 = new SimpleAdapter(context, listItems1,
                R.layout.face_item, new String[]{"image"},
                new int[]{R.id.face_imageview});
        view1.setAdapter(simAdapter1);
        view1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The tapped drawable is decoded and scaled to a 15dp square (e.g. 30x30 px at
                // density 2.0), then set over the whole code text. The EditText therefore keeps
                // the code characters while showing the image, and its text contains the code.
                Bitmap bitmap = null;
                bitmap = BitmapFactory.decodeResource(
                        context.getResources(),
                        faceRes1[position
                                % faceRes1.length]);
                bitmap = zoomImg(bitmap, dip2px(context, 15), dip2px(context, 15));
                VerticalImageSpan imageSpan = new VerticalImageSpan(context, bitmap);
                String str = faceCode1[position];
                SpannableString spannableString = new SpannableString(
                        str);
                spannableString.setSpan(imageSpan, 0, faceCode1[position]
                                .length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // append adds the span at the end of the existing text, not at the cursor
                // position.
                editText.append(spannableString);
            }
        });

        List<Map<String, Object>> listItems2 = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < faceRes2.length; i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("image", faceRes2[i]);
            listItems2.add(listItem);
        }
        SimpleAdapter simAdapter2 = new SimpleAdapter(context, listItems2,
                R.layout.face_item, new String[]{"image"},
                new int[]{R.id.face_imageview});
        view2.setAdapter(simAdapter2);
        view2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Same steps as the first page, using the second code and drawable tables.
                Bitmap bitmap = null;
                bitmap = BitmapFactory.decodeResource(
                        context.getResources(),
                        faceRes2[position
                                % faceRes1.length]);
                bitmap = zoomImg(bitmap, dip2px(context, 15), dip2px(context, 15));
                VerticalImageSpan imageSpan = new VerticalImageSpan(context, bitmap);
                String str = faceCode2[position];
                SpannableString spannableString = new SpannableString(str);
                spannableString.setSpan(imageSpan, 0, faceCode2[position]
                                .length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                editText.append(spannableString);
            }
        });

        List<Map<String, Object>> listItems3 = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < faceRes3.length; i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("image", faceRes3[i]);
            listItems3.add(listItem);
        }
        SimpleAdapter simAdapter3 = new SimpleAdapter(context, listItems3,
                R.layout.face_item, new String[]{"image"},
                new int[]{R.id.face_imageview});

        view3.setAdapter(simAdapter3);
        view3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Bitmap bitmap = null;
                bitmap = BitmapFactory.decodeResource(
                        context.getResources(),
                        faceRes3[position
                                % faceRes3.length]);
                bitmap = zoomImg(bitmap, dip2px(context, 15), dip2px(context, 15));
                VerticalImageSpan imageSpan = new VerticalImageSpan(context, bitmap);
                String str = faceCode3[position];
                SpannableString spannableString = new SpannableString(
                        str);
                spannableString.setSpan(imageSpan, 0, faceCode3[position]
                                .length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                editText.append(spannableString);
            }
        });

        List<Map<String, Object>> listItems4 = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < faceRes4.length; i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("image", faceRes4[i]);
            listItems4.add(listItem);
        }
        SimpleAdapter simAdapter4 = new SimpleAdapter(context, listItems4,
                R.layout.face_item, new String[]{"image"},
                new int[]{R.id.face_imageview});

        view4.setAdapter(simAdapter4);
        view4.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Bitmap bitmap = null;
                bitmap = BitmapFactory.decodeResource(
                        context.getResources(),
                        faceRes4[position
                                % faceRes4.length]);
                bitmap = zoomImg(bitmap, dip2px(context, 15), dip2px(context, 15));
                VerticalImageSpan imageSpan = new VerticalImageSpan(context, bitmap);
                String str = faceCode4[position];
                SpannableString spannableString = new SpannableString(
                        str);
                spannableString.setSpan(imageSpan, 0, faceCode4[position]
                                .length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                editText.append(spannableString);
            }
        });


        // Pages appear in this list order, and the adapter below reads each position from this
        // list.
        views.add(view1);
        views.add(view2);
        views.add(view3);
        views.add(view4);
        gbfacevp.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public void destroyItem(View container, int position,
                                    Object object) {
                // A page is removed only while it is attached. The view stays in the list, so
                // instantiateItem can attach the same instance again when the user swipes back.
                if(views.get(position).getParent()!=null) {
                    ((ViewPager) container).removeView(views.get(position));
                }
            }

            @Override
            public Object instantiateItem(View container, int position) {
                // The parent check avoids re-adding a view that is still attached;
                // ViewGroup.addView throws for a child that already has a parent.
                if(views.get(position).getParent() == null){
                    ((ViewPager) container).addView(views.get(position));
                }
                return views.get(position);
            }

        });
        // setOnPageChangeListener holds a single listener, so this replaces any listener set
        // earlier on the pager.
        gbfacevp.setOnPageChangeListener(changeListener);
    }


    /**
     * Scales bm to exactly newWidth x newHeight with separate x and y factors, so the aspect ratio
     * is not kept. For example, a 60x40 bitmap scaled to 30x30 uses factors 0.5 and 0.75. Passing
     * true enables filtering for a smoother result. bm must not be null.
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
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                true);
        return newbm;
    }


    /**
     * Converts dp to whole pixels, rounding to the nearest value by adding 0.5 before truncating.
     * For example, 15dp at density 1.5 gives 22.5 + 0.5 = 23, and at density 2.0 gives 30.5,
     * truncated to 30.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Appends msg to editText with the given drawable drawn over all of its characters at 15dp. It
     * works like a grid tap but takes a caller-chosen id and text.
     */
    public static void setPic(Context context, int id, String msg, EditText editText) {
        Bitmap bitmap = null;
        bitmap = BitmapFactory.decodeResource(
                context.getResources(), id);
        bitmap = zoomImg(bitmap, dip2px(context, 15), dip2px(context, 15));
        VerticalImageSpan imageSpan = new VerticalImageSpan(context, bitmap);
        SpannableString spannableString = new SpannableString(msg);
        spannableString.setSpan(imageSpan, 0, msg.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.append(spannableString);
    }

    /**
     * Returns msg with each bracketed run that getFaceResId knows drawn as its 15dp image; unknown
     * tags such as [xyz] stay as text. For example, in "ok[haha]" the match covers offsets 2 to 8.
     */
    public static Spannable setFacePic(Context context, String msg) {
        Bitmap bitmap = null;
        // The class allows only ASCII letters, digits and CJK ideographs, so a tag containing a
        // space or punctuation, such as [a b], is not matched and stays plain.
        Pattern pattern = Pattern.compile("\\[[a-zA-Z0-9\u4e00-\u9fa5]+\\]");
        Matcher matcher = pattern.matcher(msg);

        Spannable wordToSpan = new SpannableStringBuilder(msg);
        while (matcher.find()) {
            int id = getFaceResId(matcher.group());
            if(id != -1){
                bitmap = BitmapFactory.decodeResource(
                        context.getResources(), id);
                bitmap = zoomImg(bitmap, dip2px(context, 15), dip2px(context, 15));
                VerticalImageSpan imageSpan = new VerticalImageSpan(context, bitmap);
                wordToSpan.setSpan(imageSpan, matcher.start(),
                        matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return wordToSpan;
    }
    /**
     * Prefixes msg with one "icon " placeholder per requested icon (-1 means none), draws the
     * icons over those four-letter placeholders, then overlays face images as setFacePic does. For
     * example, with both icons the text is "icon icon msg": the left icon spans 0 to 4,
     * contentStart becomes 5, and the right icon spans 5 to 9.
     */
    public static Spannable setFacePicLimit(Context context, String msg, int leftIcon, int rightIcon){
        Pattern pattern = Pattern.compile("\\[[a-zA-Z0-9\u4e00-\u9fa5]+\\]");
        StringBuffer buffer = new StringBuffer();
        if(leftIcon != -1){
            buffer.append("icon");
            buffer.append(" ");
        }
        if(rightIcon != -1){
            buffer.append("icon");
            buffer.append(" ");
        }
        buffer.append(msg);
        String content = buffer.toString();
        Spannable wordToSpan = new SpannableStringBuilder(content);
        // Length of the word "icon". The space after each placeholder is not covered, so it shows
        // as a gap.
        int iconLength = 4;
        int contentStart = 0;
        if(leftIcon != -1){
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), leftIcon);
            // If the icon resource does not decode, no span is set and the placeholder text stays
            // visible.
            if(bitmap != null){
                bitmap = Bitmap.createScaledBitmap(bitmap, dip2px(context, 15), dip2px(context, 15), true);
                MyImageSpan replacementSpan = new MyImageSpan(context, bitmap);
                wordToSpan.setSpan(replacementSpan, 0, iconLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentStart = iconLength;
            }
            // Steps past the space after the left placeholder so that the right placeholder's span
            // begins after it.
            contentStart ++;
        }
        if(rightIcon != -1){
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), rightIcon);
            if(bitmap != null){
                bitmap = Bitmap.createScaledBitmap(bitmap, dip2px(context, 15), dip2px(context, 15), true);
                MyImageSpan replacementSpan = new MyImageSpan(context, bitmap);
                wordToSpan.setSpan(replacementSpan, contentStart,contentStart+iconLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Matching runs over the prefixed text so that match offsets line up with wordToSpan. The
        // placeholders have no brackets, so they never match as faces.
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            int id = getFaceResId(matcher.group());
            if(id != -1){
                Bitmap bitmap = BitmapFactory.decodeResource(
                        context.getResources(), id);
                bitmap = zoomImg(bitmap, dip2px(context, 15), dip2px(context, 15));
                VerticalImageSpan imageSpan = new VerticalImageSpan(context, bitmap);

                wordToSpan.setSpan(imageSpan, matcher.start(),
                        matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }



        return wordToSpan;
    }

    /**
     * Loads url into the view through Fresco and applies an iterative box blur after decoding; the
     * old controller is passed so Fresco can reuse it. Any exception while building the request or
     * controller is caught and printed, and the view keeps its previous controller.
     */
    public static void showUrlBlur(final SimpleDraweeView simpleDraweeView, String url, int iterations, int blurRadius) {
        try {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(iterations,blurRadius)) // 虚化参数
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(simpleDraweeView.getController())
                    .setImageRequest(request)
                    .build();
            simpleDraweeView.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showUrlBlur, but the image source is a local resource id instead of a URL.
     */
    public static void showBitmapBlur(final SimpleDraweeView simpleDraweeView, int coin, int iterations, int blurRadius) {
        try {
            ImageRequest request = ImageRequestBuilder.newBuilderWithResourceId(coin)
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(iterations,blurRadius))
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(simpleDraweeView.getController())
                    .setImageRequest(request)
                    .build();
            simpleDraweeView.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Variant of setFacePicLimit that also recolours each literal occurrence of highlightText. The
     * face alternative comes first in the pattern, so where both could match at the same position,
     * the face tag is tried first.
     */
    public static Spannable setFacePicLimit(Context context, String content, int leftIcon, int rightIcon,
                                            String highlightText, TextView textView) {
        Pattern pattern;
        if(!StringUtils.isEmpty(highlightText)){
            // the highlight text is matched literally
            pattern = Pattern.compile("\\[[a-zA-Z0-9\u4e00-\u9fa5]+\\]|"+Pattern.quote(highlightText));
        }else{
            pattern = Pattern.compile("\\[[a-zA-Z0-9\u4e00-\u9fa5]+\\]");
        }
        ColorStateList colorStateList = context.getResources().getColorStateList(R.color.color_F75D31_red);


        StringBuffer buffer = new StringBuffer();
        if (leftIcon != -1) {
            buffer.append("icon");
            buffer.append(" ");
        }
        if (rightIcon != -1) {
            buffer.append("icon");
            buffer.append(" ");
        }
        buffer.append(content);
        content = buffer.toString();
        Spannable wordToSpan = new SpannableStringBuilder(content);
        int iconLength = 4;
        int contentStart = 0;
        if (leftIcon != -1) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), leftIcon);
            if (bitmap != null) {
                bitmap = Bitmap.createScaledBitmap(bitmap, dip2px(context, 15), dip2px(context, 15), true);
                MyImageSpan replacementSpan = new MyImageSpan(context, bitmap);
                wordToSpan.setSpan(replacementSpan, 0, iconLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentStart = iconLength;
            }
            contentStart++;
        }
        if (rightIcon != -1) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), rightIcon);
            if (bitmap != null) {
                bitmap = Bitmap.createScaledBitmap(bitmap, dip2px(context, 15), dip2px(context, 15), true);
                MyImageSpan replacementSpan = new MyImageSpan(context, bitmap);
                wordToSpan.setSpan(replacementSpan, contentStart, contentStart + iconLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        Matcher matcher = pattern.matcher(content);
        // Each match is either a face tag or the highlight text. A face tag that getFaceResId
        // knows gets an image; any other match is coloured only if it equals highlightText
        // exactly, so an unknown tag like [xyz] stays plain unless it is itself the highlight.
        while (matcher.find()) {
            String tag = matcher.group();
            int id = getFaceResId(tag);
            if (id != -1) {
                Bitmap bitmap = BitmapFactory.decodeResource(
                        context.getResources(), id);
                bitmap = zoomImg(bitmap, dip2px(context, 15), dip2px(context, 15));
                VerticalImageSpan imageSpan = new VerticalImageSpan(context, bitmap);

                wordToSpan.setSpan(imageSpan, matcher.start(),
                        matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }else{
                if(!StringUtils.isEmpty(highlightText) && highlightText.equals(tag)){
                    // The span sets no font family and style 0, and uses the TextView's current
                    // size in pixels, so highlighted text stays the same size and takes the colour
                    // list.
                    TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, 0,
                            (int) textView.getTextSize(), colorStateList, null);
                    wordToSpan.setSpan(textAppearanceSpan, matcher.start(),
                            matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }

        return wordToSpan;
    }

    /**
     * Applies the same face and highlight rendering as the highlight variant of setFacePicLimit,
     * but without icon placeholders and with a different red colour resource.
     */
    public static Spannable setFacePic(Context context, String content, String highlightText, TextView textView) {

        Pattern pattern;
        if(!StringUtils.isEmpty(highlightText)){
            // the highlight text is matched literally
            pattern = Pattern.compile("\\[[a-zA-Z0-9\u4e00-\u9fa5]+\\]|"+Pattern.quote(highlightText));
        }else{
            pattern = Pattern.compile("\\[[a-zA-Z0-9\u4e00-\u9fa5]+\\]");

        }

        Matcher matcher = pattern.matcher(content);
        ColorStateList colorStateList = context.getResources().getColorStateList(R.color.color_d7010d_red);
        Spannable wordToSpan = new SpannableStringBuilder(content);
        while (matcher.find()) {
            String tag = matcher.group();
            int id = getFaceResId(tag);
            if (id != -1) {
                Bitmap bitmap = BitmapFactory.decodeResource(
                        context.getResources(), id);
                bitmap = zoomImg(bitmap, dip2px(context, 15), dip2px(context, 15));
                VerticalImageSpan imageSpan = new VerticalImageSpan(context, bitmap);
                wordToSpan.setSpan(imageSpan, matcher.start(),
                        matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                if(!StringUtils.isEmpty(highlightText) && highlightText.equals(tag)){
                    TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, 0,
                            (int) textView.getTextSize(), colorStateList, null);
                    wordToSpan.setSpan(textAppearanceSpan, matcher.start(),
                            matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }


        return wordToSpan;
    }

    /**
     * Searches the four code tables in order and returns the drawable paired with the first exact,
     * case-sensitive match, or -1 if none matches. For example, "[haha]" is found in faceCode2 and
     * returns the faceRes2 entry at the same index, while "[HAHA]" returns -1. text must not be
     * null.
     */
    public static int getFaceResId(String text) {
        for (int i = 0; i < faceCode1.length; i++) {
            if (text.equals(faceCode1[i]))
                return faceRes1[i];
        }
        for (int i = 0; i < faceCode2.length; i++) {
            if (text.equals(faceCode2[i]))
                return faceRes2[i];
        }
        for (int i = 0; i < faceCode3.length; i++) {
            if (text.equals(faceCode3[i]))
                return faceRes3[i];
        }
        for (int i = 0; i < faceCode4.length; i++) {
            if (text.equals(faceCode4[i]))
                return faceRes4[i];
        }
        return -1;
    }
}
