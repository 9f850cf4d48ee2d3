/*
 * Compound title bar inflated from one layout. The constructor looks up each child once, and the
 * setters then change text, images, colours, visibility and click listeners. The back button first
 * asks an optional OnBackListener. If the click is not consumed, it finds the hosting activity
 * through the context wrappers and calls its onBackPressed. Setters that take a listener also make
 * their view visible. Badges are filled through BadgeViewUtil, and an embedded CommonAdView can
 * load an ad under the bar.
 */
package com.evmetro.znj.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.util.BadgeViewUtil;

/**
 * 页面标题栏: 左边返回, 中间标题, 右边文字按钮/图标(消息角标)/购物车, 底部分割线, 可带一条广告
 */
public class ToolbarActionbar extends FrameLayout {

    private View mBar;
    private ImageView mBack;
    private ImageView mClose;
    private TextView mTitle;
    private TextView mRightText;
    private ImageView mRightIcon;
    private BadgeView mMessagePoint;
    private BadgeView mMessageNum;
    /**
     * The container is what setUpRightIcon2 makes visible, not the icon itself.
     */
    private View mRightIcon2Box;
    private ImageView mRightIcon2;
    private BadgeView mCartNum;
    private View mDivider;
    private CommonAdView mAdView;

    /**
     * Null means back always goes straight to the activity.
     */
    private OnBackListener mOnBackListener;

    public ToolbarActionbar(Context context) {
        this(context, null);
    }

    public ToolbarActionbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarActionbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_toolbar_actionbar, this);
        mBar = findViewById(R.id.toolbar_bar);
        mBack = (ImageView) findViewById(R.id.toolbar_left);
        mClose = (ImageView) findViewById(R.id.toolbar_close);
        mTitle = (TextView) findViewById(R.id.toolbar_title);
        mRightText = (TextView) findViewById(R.id.toolbar_right_text);
        mRightIcon = (ImageView) findViewById(R.id.toolbar_right);
        mMessagePoint = (BadgeView) findViewById(R.id.toolbar_settings_point_iv);
        mMessageNum = (BadgeView) findViewById(R.id.toolbar_message_num);
        mRightIcon2Box = findViewById(R.id.toolbar_right2_box);
        mRightIcon2 = (ImageView) findViewById(R.id.toolbar_right2);
        mCartNum = (BadgeView) findViewById(R.id.toolbar_cart_num);
        mDivider = findViewById(R.id.toolbar_divider);
        mAdView = (CommonAdView) findViewById(R.id.toolbar_ad_view);

        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener returning true consumes the click, and the activity is not told.
                if (mOnBackListener != null && mOnBackListener.onBackPressed(v)) {
                    return;
                }
                // getContext may be a wrapper around the activity, so findActivity unwraps it.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    /**
     * Walks the getBaseContext chain until it reaches an Activity. Returns null when the chain
     * ends at a context that is not a wrapper.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 点击返回
     */
    public interface OnBackListener {

        /**
         * @return true: 已处理; false: 接着关闭页面
         */
        boolean onBackPressed(View v);
    }

    public void setOnBackListener(OnBackListener listener) {
        mOnBackListener = listener;
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /**
     * @param colorId 标题颜色(资源)
     */
    public void setTitle(int resId, int colorId) {
        mTitle.setText(resId);
        // colorId is a resource id, looked up here to get the colour value.
        mTitle.setTextColor(getResources().getColor(colorId));
    }

    public void setBackVisibility(boolean visible) {
        mBack.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 左边按钮的图标
     */
    public void setLefDrawable(int drawableId) {
        mBack.setImageResource(drawableId);
    }

    /**
     * 标题栏背景色(资源)
     */
    public void setActionBarBg(int colorId) {
        mBar.setBackgroundColor(getResources().getColor(colorId));
    }

    public void hideDivider() {
        mDivider.setVisibility(GONE);
    }

    /**
     * 右边文字按钮
     *
     * @param colorId 文字颜色(资源)
     */
    public void setRightText(String text, int colorId, OnClickListener listener) {
        mRightText.setText(text);
        // A ColorStateList lets the text colour change with state, for example when disabled.
        mRightText.setTextColor(getResources().getColorStateList(colorId));
        mRightText.setOnClickListener(listener);
        // Calling this also makes the text button visible.
        mRightText.setVisibility(VISIBLE);
    }

    /**
     * @param textSize 文字大小(px)
     */
    public void setRightText(int resId, int colorId, int textSize, OnClickListener listener) {
        setRightText(getResources().getString(resId), colorId, listener);
        // The size is applied after the shared setter, in pixels.
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * 带圆角边框的文字按钮
     *
     * @param textColorId   文字颜色(资源)
     * @param strokeColorId 边框颜色(资源)
     * @param strokeWidth   边框宽(px)
     * @param radiusId      圆角(尺寸资源)
     * @param enabled       是否可点
     */
    public void setRightText(String text, int textColorId, int strokeColorId, int strokeWidth, int radiusId,
                             boolean enabled, OnClickListener listener) {
        setRightText(text, textColorId, listener);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(strokeWidth, getResources().getColor(strokeColorId));
        border.setCornerRadius(getResources().getDimensionPixelSize(radiusId));
        // Replaces the background; the plain setRightText overloads do not remove this border
        // afterwards.
        mRightText.setBackgroundDrawable(border);
        // Padding is derived from the corner radius. A radius of 4 px gives 8 px top and bottom
        // and 16 px left and right.
        int padding = getResources().getDimensionPixelSize(radiusId) * 2;
        mRightText.setPadding(padding * 2, padding, padding * 2, padding);
        // When disabled, the button does not react to clicks, and the colour state list shows its
        // disabled colour.
        mRightText.setEnabled(enabled);
    }

    public void setRightText(String text) {
        // Changes only the text; listener, colour and visibility are kept.
        mRightText.setText(text);
    }

    /**
     * 显示/隐藏右边文字按钮
     */
    public void setRightText(boolean visible) {
        mRightText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRigthText(int resId, int colorId, OnClickListener listener) {
        // Same as the String overload, with the text taken from a string resource.
        setRightText(getResources().getString(resId), colorId, listener);
    }

    public void setRightTextEnabled(boolean enabled) {
        mRightText.setEnabled(enabled);
    }

    /**
     * @param color 颜色值
     */
    public void setRightTextColor(int color) {
        mRightText.setTextColor(color);
    }

    public TextView getRightText() {
        return mRightText;
    }

    /**
     * 右边图标按钮
     */
    public void setUpRigthIcon(int drawableId, OnClickListener listener) {
        mRightIcon.setImageResource(drawableId);
        mRightIcon.setOnClickListener(listener);
        mRightIcon.setVisibility(VISIBLE);
    }

    public void setRightImgVisibility(boolean visible) {
        mRightIcon.setVisibility(visible ? VISIBLE : GONE);
        // Hiding the icon also hides both message badges, so no badge stays without its icon.
        if (!visible) {
            mMessagePoint.setVisibility(GONE);
            mMessageNum.setVisibility(GONE);
        }
    }

    /**
     * 右边第二个图标按钮(购物车)
     */
    public void setUpRightIcon2(int drawableId, OnClickListener listener) {
        mRightIcon2.setImageResource(drawableId);
        mRightIcon2.setOnClickListener(listener);
        mRightIcon2Box.setVisibility(VISIBLE);
    }

    /**
     * 购物车数量
     */
    public void setCartNum(int num) {
        // The count is passed to BadgeViewUtil, which decides what the badge shows.
        BadgeViewUtil.setBadgeNumber(mCartNum, 0, num);
    }

    /**
     * 右边图标上的未读消息
     *
     * @param hasNotRead 1: 有未读
     * @param num        未读数
     */
    public void showMessagePoint(int hasNotRead, int num) {
        // Both badges are passed, and BadgeViewUtil chooses between the dot and the number.
        BadgeViewUtil.setBadgeNumber(mMessagePoint, mMessageNum, hasNotRead, num);
    }

    public void setAdViewVisible(boolean visible) {
        // Only changes visibility; sendAdRequest still loads independently.
        mAdView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 加载标题栏下的广告
     */
    public void sendAdRequest(String module, String code, String resourceId) {
        // resourceId is passed on as the ad request's location parameter.
        mAdView.sendAdRequest(module, code, resourceId);
    }
}
