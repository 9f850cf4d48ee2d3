/*
 * Builds an in-window dialog from a DialogPlusBuilder: a full-size overlay FrameLayout holding a
 * vertical container of optional header, the Holder's content view and optional footer, placed by
 * the builder's gravity. show adds the overlay to the activity's content frame and dismiss removes
 * it, and a showing flag makes repeated calls to either do nothing. The builder stays referenced,
 * so cancelable, ignoreAnim and the click and dismiss listeners are read when used, not copied at
 * construction.
 */
package com.evmetro.lib.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 盖在当前页面上的对话框：半透明遮罩上放一块内容(页头 + 内容 + 页脚)，在底部、中间或顶部。
 * 内容里带 id 的视图被点击时回调 {@link OnClickListener}。
 */
public class DialogPlus {

    private static final int DEFAULT_OVERLAY_COLOR = 0x80000000;
    private static final long ANIM_DURATION = 200;

    private final DialogPlusBuilder builder;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final Holder holder;
    private boolean showing;

    DialogPlus(DialogPlusBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        // Throws IllegalArgumentException before any view is made when the context does not lead
        // to an Activity.
        Activity activity = findActivity(context);
        decorView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        LayoutInflater inflater = LayoutInflater.from(context);

        rootView = new FrameLayout(context);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Each margin array is ordered left, top, right, bottom, as filled by
        // DialogPlusBuilder.set.
        rootParams.setMargins(builder.outMostMargin[0], builder.outMostMargin[1], builder.outMostMargin[2],
                builder.outMostMargin[3]);
        rootView.setLayoutParams(rootParams);
        if (builder.overlayBackgroundResource != 0) {
            rootView.setBackgroundResource(builder.overlayBackgroundResource);
        } else {
            rootView.setBackgroundColor(DEFAULT_OVERLAY_COLOR);
        }
        // A clickable overlay swallows taps so they never reach the page underneath; a tap on the
        // bare overlay dismisses only when cancelable.
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DialogPlus.this.builder.cancelable) {
                    dismiss();
                }
            }
        });
        // Focus is needed for the key listener to receive the back key; show requests it after
        // attaching.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && DialogPlus.this.builder.cancelable) {
                    dismiss();
                }
                // Back is consumed on both down and up even when not cancelable, so the activity
                // never sees it while the dialog shows; only the up event dismisses.
                return true;
            }
        });

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        // Clickable so taps inside the content are consumed here and don't fall through to the
        // overlay's dismiss listener.
        contentContainer.setClickable(true);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(builder.contentWidth,
                builder.contentHeight, builder.gravity);
        contentParams.setMargins(builder.margin[0], builder.margin[1], builder.margin[2], builder.margin[3]);
        contentContainer.setLayoutParams(contentParams);
        contentContainer.setPadding(builder.padding[0], builder.padding[1], builder.padding[2], builder.padding[3]);
        contentContainer.setBackground(makeContentBackground(context));

        holder = builder.holder;
        // The adapter is handed over before getView so ListHolder can apply it when it creates its
        // ListView.
        if (holder instanceof ListHolder && builder.adapter != null) {
            ((ListHolder) holder).setAdapter(builder.adapter);
        }

        View header = builder.headerLayoutId != 0 ? inflater.inflate(builder.headerLayoutId, contentContainer, false) : null;
        View footer = builder.footerLayoutId != 0 ? inflater.inflate(builder.footerLayoutId, contentContainer, false) : null;
        // Must run before setOnItemClickListener below, because ListHolder only creates its
        // ListView inside getView.
        View content = holder.getView(inflater, contentContainer);

        if (header != null) {
            contentContainer.addView(header);
        }
        // Any height other than WRAP_CONTENT (MATCH_PARENT or a pixel size) counts as fixed: the
        // content then gets height 0 with weight 1 and fills what header and footer leave. For
        // example, height 600 with a 100px header, a 100px footer and no padding leaves 400 for
        // the content.
        boolean fixedHeight = builder.contentHeight != ViewGroup.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams holderParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fixedHeight ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, fixedHeight ? 1f : 0f);
        ViewGroup.LayoutParams own = content.getLayoutParams();
        // In wrap mode, a positive height from the content's own layout params, such as one
        // inflated from XML, is kept instead of wrapping.
        if (!fixedHeight && own != null && own.height > 0) {
            holderParams.height = own.height;
        }
        // Margins from the content's own params are carried over, since holderParams replaces
        // those params when the view is added.
        if (own instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) own;
            holderParams.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
        }
        contentContainer.addView(content, holderParams);
        if (footer != null) {
            contentContainer.addView(footer);
        }
        rootView.addView(contentContainer);

        if (holder instanceof ListHolder) {
            ((ListHolder) holder).setOnItemClickListener(this, builder.onItemClickListener);
        }
        // Runs after header, content and footer are attached, so views with ids in all three get
        // the listener.
        if (builder.bind && builder.onClickListener != null) {
            bindClickListener(contentContainer);
        }
    }

    public static DialogPlusBuilder newDialog(Context context) {
        return new DialogPlusBuilder(context);
    }

    public void show() {
        // A second show while showing does nothing, so rootView is never added twice.
        if (showing) {
            return;
        }
        showing = true;
        decorView.addView(rootView);
        rootView.requestFocus();
        if (!builder.ignoreAnim) {
            contentContainer.startAnimation(makeInAnimation());
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        // Drops an unfinished enter animation; there is no exit animation, and the overlay is
        // removed at once.
        contentContainer.clearAnimation();
        decorView.removeView(rootView);
        // The listener runs after removal, so isShowing already returns false inside it.
        if (builder.onDismissListener != null) {
            builder.onDismissListener.onDismiss(this);
        }
    }

    /**
     * 最外层的视图(遮罩)
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * 内容视图(布局或列表)
     */
    public View getHolderView() {
        return holder.getInflatedView();
    }

    private Drawable makeContentBackground(Context context) {
        // contentBackgroundResource is read as a color resource, with white used when it is 0.
        int color = builder.contentBackgroundResource != 0
                ? ContextCompat.getColor(context, builder.contentBackgroundResource)
                : ContextCompat.getColor(context, android.R.color.white);
        // A radius above 0 gives a rounded GradientDrawable; otherwise a plain ColorDrawable is
        // used.
        if (builder.contentBackgroundCorner > 0) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            drawable.setCornerRadius(builder.contentBackgroundCorner);
            return drawable;
        }
        return new ColorDrawable(color);
    }

    private Animation makeInAnimation() {
        Animation animation;
        // Only the vertical part of gravity picks the animation. For example,
        // BOTTOM|CENTER_HORIZONTAL masks to BOTTOM and slides in from one own height below, TOP
        // slides down from one own height above, and anything else fades in, each over 200ms.
        int vertical = builder.gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.BOTTOM) {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        } else if (vertical == Gravity.TOP) {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0);
        } else {
            animation = new AlphaAnimation(0f, 1f);
        }
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * 给带 id 的视图设点击回调，忽略的 id 和列表除外
     */
    private void bindClickListener(View view) {
        // Recurses into children first, but not into list views, so list rows keep their own
        // handling.
        if (view instanceof ViewGroup && !(view instanceof AdapterView) && !(view instanceof AbsListView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindClickListener(group.getChildAt(i));
            }
        }
        // Views without an id, list views and ignored ids are left alone; every other view gets a
        // listener that replaces any click listener it already had.
        if (view.getId() == View.NO_ID || view instanceof AdapterView || isIgnored(view.getId())) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read from the builder at click time.
                if (builder.onClickListener != null) {
                    builder.onClickListener.onClick(DialogPlus.this, v);
                }
            }
        });
    }

    private boolean isIgnored(int id) {
        // Linear scan; ignoreIds is never null, because setIgnoreIds turns null into an empty
        // array.
        for (int ignoreId : builder.ignoreIds) {
            if (ignoreId == id) {
                return true;
            }
        }
        return false;
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        // Walks the wrapped base contexts, for example a ContextThemeWrapper around an Activity,
        // until an Activity turns up; checking inside the loop works because Activity is itself a
        // ContextWrapper.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        // Reached when the chain ends at a context that is not a wrapper, as for an Application
        // context.
        throw new IllegalArgumentException("DialogPlus needs an Activity context");
    }
}
