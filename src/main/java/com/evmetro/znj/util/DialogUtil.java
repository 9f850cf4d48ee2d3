/*
 * Static helpers that build, fill and show the app's modal dialogs, mostly through the DialogPlus
 * builder and a few through the platform Dialog and AlertDialog. Most methods follow the same
 * path: build with a content layout or a caller's view, look up child views through the holder,
 * give them texts, rounded backgrounds and click handlers, then show, and some return the dialog
 * so the caller can keep a handle and dismiss it later. Several overloads and named wrappers
 * funnel into one general method with fixed defaults, notably showConfirmDialog and successDialog.
 * The guide and cling dialogs share state only through SharedPreferenceManager flags: each clears
 * its flag once shown, and most return early when the flag is already off, which limits them to a
 * single showing. Those guides cut transparent holes over live views by measuring their global
 * visible rectangles, so the target views must already be laid out on screen.
 */
package com.evmetro.znj.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.DialogPlusBuilder;
import com.evmetro.lib.dialog.ListHolder;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnDismissListener;
import com.evmetro.lib.dialog.OnItemClickListener;
import com.evmetro.lib.dialog.ViewHolder;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.OverlayWithTransparentHoleImageView;
import com.evmetro.lib.widget.RoundCheckBox;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.VerifyCodeLayout;
import com.evmetro.znj.locallife.shoppingcart.model.AbnormalAdapter;
import com.evmetro.znj.locallife.shoppingcart.model.CartChild;
import com.evmetro.znj.locallife.shoppingcart.model.FilterOrderInfo;
import com.evmetro.znj.locallife.shoppingcart.model.OrderListWithBankType;
import com.evmetro.znj.main.model.PopupAdBean;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.mainpage.adapter.UserInfoEditBaseAdapter;
import com.evmetro.znj.mine.settings.widget.ConfirmPatternLayout;
import com.evmetro.znj.mine.settings.widget.FingerprintValifyLayout;
import com.evmetro.znj.mine.settings.widget.PatternLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Holds no fields; every member is static or a nested interface, and each dialog's state lives
 * only in the locals its anonymous listeners capture.
 */
public class DialogUtil {

    /**
     * Delegates with an empty title, which the full overload treats as "keep the layout's title"
     * because it only writes a non-empty title.
     */
    public static void showConfirmDialog(final Context context, String msg, String confirmBtnStr, final boolean cancelAtTouchOutside,
                                         final ConfirmCallBack confirmCallBack, final DismissCallBack dismissCallBack) {
        showConfirmDialog(context, msg, confirmBtnStr, cancelAtTouchOutside, confirmCallBack, dismissCallBack, "");
    }

    /**
     * The dialog itself is never closed by back press or outside touch, since setCancelable is
     * false; cancelAtTouchOutside instead decides whether the cancel button exists at all.
     * Example: false leaves a single confirm button, so confirming is the only way out.
     */
    public static void showConfirmDialog(final Context context, String msg, String confirmBtnStr, final boolean cancelAtTouchOutside,
                                         final ConfirmCallBack confirmCallBack, final DismissCallBack dismissCallBack, String title) {

        // Both confirm dialogs reuse the dialog_is_sure layout with the same view ids for message,
        // title, confirm and cancel.
        ViewHolder holder = new ViewHolder(R.layout.dialog_is_sure);
        // Confirm dismisses first and then runs the optional confirm callback; cancel only
        // dismisses. The dismiss callback is not called here because the OnDismissListener
        // registered below covers every dismissal.
        com.evmetro.lib.dialog.OnClickListener listener = new com.evmetro.lib.dialog.OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialod_confirm_tv:
                        dialog.dismiss();
                        if (confirmCallBack != null) confirmCallBack.callBack();
                        break;
                    case R.id.dialod_cancel_tv:
                        dialog.dismiss();
                        break;
                }
            }
        };
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(listener)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // Runs on any dismissal, so it also fires after a confirm click and not
                        // only after cancel; a caller cannot use it alone to tell the two apart.
                        if (dismissCallBack != null) {
                            dismissCallBack.callDismiss();
                        }
                    }
                })
                .create();
        // The content views are looked up only after show(), and the texts and background below
        // are written into the dialog that is already showing.
        dialogPlus.show();
        View view = holder.getInflatedView();
        TextView tvMsg = (TextView) view.findViewById(R.id.dialod_msg_tv);
        TextView tvConfirm = (TextView) view.findViewById(R.id.dialod_confirm_tv);
        TextView tvCancel = (TextView) view.findViewById(R.id.dialod_cancel_tv);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialod_title_tv);
        LinearLayout content = (LinearLayout) view.findViewById(R.id.dialog_sure_ll);
        // White background with 5 dp rounded corners on the content box; the same call is repeated
        // in most centered dialogs of this class.
        ViewUtils.setBackgroundDrawable(content, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), DensityUtils.dpToPixel(context, 5), AwesomeTextView.ViewGroupPosition.SOLO));
        tvMsg.setText(msg);
        // A null or empty title keeps whatever the layout shows; the confirm label below follows
        // the same rule, which is how the shortcuts passing "" get the default label.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(confirmBtnStr))
            tvConfirm.setText(confirmBtnStr);
        // False hides the cancel button; because the dialog is not cancelable, the user is then
        // left with confirm only.
        if (!cancelAtTouchOutside) {
            tvCancel.setVisibility(View.GONE);
        }

    }

    /**
     * Unlike showConfirmDialog, this dialog is cancelable by back or outside touch, and no
     * OnDismissListener is registered, so the dismiss callback runs only when the cancel button is
     * tapped; a back press or outside tap closes it without calling either callback.
     */
    public static void showConfirmAndCancelDialog(final Context context, String msg, String confirmBtnStr, final boolean cancelAtTouchOutside,
                                                  final ConfirmCallBack confirmCallBack, final DismissCallBack dismissCallBack) {
        ViewHolder holder = new ViewHolder(R.layout.dialog_is_sure);
        // Each callback runs before dismiss(), the reverse of the order in showConfirmDialog.
        com.evmetro.lib.dialog.OnClickListener listener = new com.evmetro.lib.dialog.OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialod_confirm_tv:
                        if (confirmCallBack != null) confirmCallBack.callBack();
                        dialog.dismiss();
                        break;
                    case R.id.dialod_cancel_tv:
                        if (dismissCallBack != null) dismissCallBack.callDismiss();
                        dialog.dismiss();
                        break;
                }

            }
        };
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(listener)
                .create();
        dialogPlus.show();
        View view = holder.getInflatedView();
        TextView tvMsg = (TextView) view.findViewById(R.id.dialod_msg_tv);
        TextView tvConfirm = (TextView) view.findViewById(R.id.dialod_confirm_tv);
        TextView tvCancel = (TextView) view.findViewById(R.id.dialod_cancel_tv);
        LinearLayout content = (LinearLayout) view.findViewById(R.id.dialog_sure_ll);
        ViewUtils.setBackgroundDrawable(content, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), DensityUtils.dpToPixel(context, 5), AwesomeTextView.ViewGroupPosition.SOLO));
        tvMsg.setText(msg);
        if (!TextUtils.isEmpty(confirmBtnStr))
            tvConfirm.setText(confirmBtnStr);
        // False removes the cancel button, although back press and outside touch can still close
        // this dialog without any callback.
        if (!cancelAtTouchOutside) {
            tvCancel.setVisibility(View.GONE);
        }

    }


    //检测升级提示
    public static void showUpdateDialogTip(final Context context, String message, final boolean cancelAtTouchOutside, OnClickListener listener) {
        // The caller's listener receives every click, including confirm and the close icon; this
        // method wires no dismissal of its own.
        ViewHolder holder = new ViewHolder(R.layout.dialog_update_tip);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(cancelAtTouchOutside)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(listener)
                .create();
        // Here the views are filled after create() and before show(), so the dialog appears with
        // its text and styling already in place.
        View view = holder.getInflatedView();
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_update_content);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        View ivClose = view.findViewById(R.id.iv_close);
        tvMsg.setText(message);
        // Lets an update message taller than the text view be scrolled inside it.
        tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A non-cancelable update also hides the close icon, leaving the confirm button as the
        // only exit the listener can act on.
        if (!cancelAtTouchOutside) {
            ivClose.setVisibility(View.GONE);
        }
        // Gives the confirm button a fixed-color background with 20 dp rounded corners.
        ViewUtils.setBackgroundDrawable(tvConfirm, DrawableUtils.makeRoundDrawable(
                Color.parseColor("#fb6f4d"),
                DensityUtils.dpToPixel(context, 20),
                AwesomeTextView.ViewGroupPosition.SOLO));
        dialogPlus.show();
    }

    //检测升级,正在下载
    public static DialogPlus showUpdateDownDialog(Context context, boolean cancelAtTouchOutside, OnDismissListener listener) {

        // Shows a progress layout and returns the dialog so the caller holds the only reference
        // for closing it; the dismiss listener is whatever the caller passes.
        ViewHolder holder = new ViewHolder(R.layout.dialog_update_progress);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(cancelAtTouchOutside)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnDismissListener(listener)
                .create();
        dialogPlus.show();
        return dialogPlus;
    }


    /*--------------------------------------------------快捷方式-----------------------------------------------------------------*/
    public static void showConfirmDialog(Context context, String msg, String confirmBtnStr, ConfirmCallBack backLintener) {
        // Shortcut: cancel button shown, caller's confirm label, no dismiss callback.
        showConfirmDialog(context, msg, confirmBtnStr, true, backLintener, null);
    }

    /**
     * Same as above but forwards a dismiss callback, which runs on every dismissal including after
     * confirm.
     */
    public static void showConfirmDialog(Context context, String msg, String confirmBtnStr, ConfirmCallBack backLintener, DismissCallBack dismissLintener) {
        showConfirmDialog(context, msg, confirmBtnStr, true, backLintener, dismissLintener);
    }

    public static void showConfirmDialog(Context context, String msg, ConfirmCallBack backLintener) {
        // Passes an empty label, so the layout's default confirm text stays.
        showConfirmDialog(context, msg, "", true, backLintener, null);
    }

    /**
     * All clicks go to the caller's listener; this method only sets the message and an optional
     * button label on a white rounded box, and the dialog is cancelable.
     */
    public static void rewardLessDialog(Context context, String msg, String confirmBtnStr, com.evmetro.lib.dialog.OnClickListener listener) {
        ViewHolder holder = new ViewHolder(R.layout.dialog_reward_less);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(listener)
                .create();
        dialogPlus.show();
        View view = holder.getInflatedView();
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_dialog_msg);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_btn_text);
        LinearLayout content = (LinearLayout) view.findViewById(R.id.ll_reward_less_bg);
        ViewUtils.setBackgroundDrawable(content, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), DensityUtils.dpToPixel(context, 5), AwesomeTextView.ViewGroupPosition.SOLO));
        tvMsg.setText(msg);
        if (!TextUtils.isEmpty(confirmBtnStr))
            tvConfirm.setText(confirmBtnStr);
    }

    /**
     * General success dialog that the three wrappers below call with fixed values.
     * cancelAtTouchOutside maps straight to setCancelable, the dismiss callback runs on every
     * dismissal, and isCanClose only reveals the close icon while the listener decides what its
     * click does.
     */
    public static void successDialog(Context context, int iconResId, CharSequence msg, String confirmBtnStr, String content, boolean cancelAtTouchOutside, int msgColorId, com.evmetro.lib.dialog.OnClickListener listener, DismissCallBack dismissCallBack, boolean isCanClose) {
        ViewHolder holder = new ViewHolder(R.layout.reward_success_dialog_layout);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(cancelAtTouchOutside)
                .setIgnoreAnim(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(listener)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        if (dismissCallBack != null) {
                            dismissCallBack.callDismiss();
                        }
                    }
                })
                .create();
        dialogPlus.show();
        View view = holder.getInflatedView();
        TextView tvMsg = (TextView) view.findViewById(R.id.reward_success_dialog_tv);
        ImageView imageView = (ImageView) view.findViewById(R.id.icon_iv);
        TextView tvContent = (TextView) view.findViewById(R.id.reward_success_dialog_tip_tv);
        TextView tvConfirm = (TextView) view.findViewById(R.id.reward_success_dialog_next_tv);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        LinearLayout content2 = (LinearLayout) view.findViewById(R.id.reward_success_bg_ll);
        ViewUtils.setBackgroundDrawable(content2, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), DensityUtils.dpToPixel(context, 5), AwesomeTextView.ViewGroupPosition.SOLO));
        tvMsg.setText(msg);
        // The layout's own icon is kept when iconResId is the default success icon; any other id
        // replaces it, and an id that cannot be found is swallowed so the layout icon stays.
        if (iconResId != R.drawable.reward_success_icon) {
            try {
                imageView.setImageResource(iconResId);
            } catch (Resources.NotFoundException e) {
            }
        }
        if (iconResId != R.color.font_color_ff6666_red) {
            // When msgColorId cannot be resolved, the exception is swallowed and the message keeps
            // its layout color.
            try {
                tvMsg.setTextColor(Util.resolveColor(msgColorId));
            } catch (Resources.NotFoundException e) {
            }
        }

        // An empty label hides the confirm button entirely, unlike the confirm dialogs, where an
        // empty label keeps the default text.
        if (!TextUtils.isEmpty(confirmBtnStr)) {
            tvConfirm.setText(confirmBtnStr);
        } else {
            tvConfirm.setVisibility(View.GONE);
        }
        // The tip line under the button is revealed only for non-empty content; otherwise its
        // visibility stays as the layout defines it.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        // True makes the close icon visible; false leaves the layout's visibility untouched rather
        // than hiding it.
        if (isCanClose) close.setVisibility(View.VISIBLE);

    }


    /**
     * 签到成功弹窗
     *
     * @param context        上下文
     * @param msg            中间的文字显示
     * @param confirmBtnStr  确定按钮文字显示
     * @param tipTv          按钮下面的文字显示
     */
    public static void signSuccessDialog(Context context, CharSequence msg, String confirmBtnStr, String tipTv, com.evmetro.lib.dialog.OnClickListener backLintener) {
        // Not cancelable, no dismiss callback and no close icon, so the listener must handle the
        // button to close it.
        successDialog(context, R.drawable.reward_success_icon, msg, confirmBtnStr, tipTv, false, R.color.font_color_ff6666_red, backLintener, null, false);
    }

    /**
     * 打赏成功
     *
     * @param context        上下文
     * @param msg            文字信息
     * @param confirmBtnStr  确定按钮显示
     * @param tipTv          文字显示
     */
    public static void rewardSuccessDialog(Context context, CharSequence msg, String confirmBtnStr, String tipTv, int msgColorId, com.evmetro.lib.dialog.OnClickListener backLintener) {
        // Same as signSuccessDialog, except the caller chooses the message color resource.
        successDialog(context, R.drawable.reward_success_icon, msg, confirmBtnStr, tipTv, false, msgColorId, backLintener, null, false);
    }

    /**
     * 支付成功提示
     */
    public static void paySuccessDialog(Context context, com.evmetro.lib.dialog.OnClickListener listener) {
        // Fixed message and button strings from resources, no tip line, and the only wrapper that
        // shows the close icon.
        successDialog(context, R.drawable.reward_success_icon, context.getString(R.string.bianmin_pay_success_2), context.getString(R.string.order_detail_query_detail),
                null, false, R.color.font_color_ff6666_red, listener, null, true);
    }

    /**
     * Content sits above the shared footer layout and every click goes to the listener; no gravity
     * or cancelable flag is set, so DialogPlus defaults apply.
     */
    public static void showSelectPicDialog(Context context, com.evmetro.lib.dialog.OnClickListener listener) {
        DialogPlus dialogPlus = null;
        dialogPlus = DialogPlus.newDialog(context)
                .setFooter(R.layout.dialog_shop_tell)
                .setOnClickListener(listener)
                .setContentHolder(new ViewHolder(R.layout.dialog_select_image))
                .setContentHeight(WRAP_CONTENT)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setContentBackgroundResource(R.color.bg_color_f5f5f5_white)
                .create();
        dialogPlus.show();
    }

    /**
     * Variant that relabels the two options by MIME type and cannot be closed by back or outside
     * touch. mimeType must be non-null because equals is called on it.
     */
    public static void showSelectPicDialog(Context context, com.evmetro.lib.dialog.OnClickListener listener, String mimeType) {
        DialogPlus dialogPlus = null;
        DialogPlusBuilder builder = DialogPlus.newDialog(context)
                .setFooter(R.layout.dialog_shop_tell)
                .setOnClickListener(listener)
                .setContentHolder(new ViewHolder(R.layout.dialog_select_image))
                .setContentHeight(WRAP_CONTENT)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setContentBackgroundResource(R.color.bg_color_f5f5f5_white);
        dialogPlus = builder.setCancelable(false).create();
        dialogPlus.show();
        // getHolderView is read after show(), then the two option views are relabeled in place.
        View holderView = dialogPlus.getHolderView();
        TextView textView = (TextView) holderView.findViewById(R.id.dialog_take_picture);
        TextView textView1 = (TextView) holderView.findViewById(R.id.dialog_gallery);

        String str = null;
        String str1 = null;
        boolean isShow = false;
        if (mimeType.equals("video/*")) {
            str = context.getString(R.string.take_video);
            str1 = context.getString(R.string.local_video);
            isShow = true;
        } else if (mimeType.equals("image/*")) {
            str = context.getString(R.string.take_picture);
            str1 = context.getString(R.string.gallery);
            isShow = true;
        } else if (mimeType.equals("audio/*")) {
            str = context.getString(R.string.take_audio);
            str1 = context.getString(R.string.local_audio);
            isShow = true;
        } else {
            str1 = context.getString(R.string.local_file);
        }
        // The capture option is visible only for the three matched types, since isShow stays false
        // otherwise.
        textView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(str)) {
            // Both options carry the MIME type as their tag, so the listener can read which kind
            // of media was requested from the clicked view.
            textView.setTag(mimeType);
            textView.setText(str);
        }
        if (!TextUtils.isEmpty(str1)) {
            textView1.setTag(mimeType);
            textView1.setText(str1);
        }
    }

    public static void showPostCommentSuccessDialog(Context context, com.evmetro.lib.dialog.OnClickListener listener) {
        // Inflated without a parent, so the root's XML layout params are not applied; the width is
        // set explicitly on the builder below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment_success, null);
        ViewUtils.setBackgroundDrawable(view, DrawableUtils.makeRoundDrawable(
                Util.resolveColor(R.color.bg_white), Util.getDimensionPixelSize(R.dimen.dp_3)));
        // Width is three quarters of the screen width, truncated to int: a 1080 px screen gives
        // 810 px.
        final int dialogWidth = (int) (Util.getScreenW() * 0.75f);
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setContentWidth(dialogWidth)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(listener)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * 下单页提示框
     */
    public static DialogPlus showSetAddressDialog(final Activity activity) {
        View dialogContentView = LayoutInflater.from(activity).inflate(R.layout.dialog_content, null);
        TextView tvMsg = (TextView) dialogContentView.findViewById(R.id.dialog_content_textview);
        tvMsg.setText(R.string.confirm_order_set_address_tips);
        int marginPx = Util.getDimensionPixelSize(R.dimen.dp_35);
        // Returns the shown dialog; the dp_35 left and right margins narrow the centered box, and
        // a header and a confirm/cancel footer wrap the message.
        final DialogPlus dialogPlus = DialogPlus.newDialog(activity).setContentHolder(new ViewHolder(dialogContentView))
                .setFooter(R.layout.dialog_confirm_cancel)
                .setHeader(R.layout.dialog_header)
                .setContentHeight(WRAP_CONTENT)
                .setMargin(marginPx, 0, marginPx, 0)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setContentBackgroundResource(R.color.bg_white)
                .setContentBackgroundCorner(Util.getDimensionPixelSize(R.dimen.dp_2))
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(new com.evmetro.lib.dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Every click dismisses first, so confirm also closes the dialog before
                        // navigating.
                        dialog.dismiss();
                        int id = view.getId();
                        switch (id) {
                            case R.id.dialog_cancel:
                                dialog.dismiss();

                                break;

                            case R.id.dialog_confirm:
                                // Confirm opens the add-address screen with both bundle ints set
                                // to 1; the captured activity is used at click time, so it must
                                // still be alive then.
                                Bundle bundle = new Bundle();
                                bundle.putInt("addressType", 1);
                                bundle.putInt("intent_key_type", 1);
                                NavigationUtil.toAddAddress(activity, bundle);
                                break;
                        }
                    }
                }).create();
        dialogPlus.show();
        return dialogPlus;
    }


    /**
     * 充值服务费用提示信息
     */
    public static void showRechargeTipsDialog(final Context context) {
        // Only btn_ok dismisses; other views in the tip layout are ignored. No cancelable flag is
        // set, so the DialogPlus default applies.
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_recharge_tips))
                .setGravity(Gravity.CENTER)
                .setContentWidth(WRAP_CONTENT)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(new com.evmetro.lib.dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.btn_ok) dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * 充值成功提示信息
     */
    public static void showRechargeSuccessTipsDialog(final Context context) {
        // Same structure as showRechargeTipsDialog, using the success layout.
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_recharge_success_tips))
                .setGravity(Gravity.CENTER)
                .setContentWidth(WRAP_CONTENT)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(new com.evmetro.lib.dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.btn_ok) dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Full-screen, non-cancelable gesture check on a white overlay. The callback goes straight to
     * the ConfirmPatternLayout, which reports the pattern result; this method handles only the
     * toolbar's left button.
     */
    public static DialogPlus showConfirmLockPatternDialog(final Context context, PatternLayout.Callback callback) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_confirm_pattern, null);
        ToolbarActionbar toolbar = (ToolbarActionbar) contentView.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.gesture_verify);
        ((ConfirmPatternLayout) contentView.findViewById(R.id.confirm_pattern_layout)).setCallback(callback);
        DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(contentView))
                .setOutMostMargin(0, 0, 0, 0)
                .setContentHeight(MATCH_PARENT)
                .setOverlayBackgroundResource(R.color.white)
                .setCancelable(false)
                .setOnClickListener(new com.evmetro.lib.dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // The left toolbar button dismisses, logs the current TimeUtils time
                        // stamp, resets it to 0 and, when the context is a BaseActivity, finishes
                        // that activity too.
                        if (view.getId() == R.id.toolbar_left) {
                            dialog.dismiss();
                            com.orhanobut.logger.Logger.d(TimeUtils.getTimeStamp());
                            TimeUtils.setTimeStamp(0);
                            if (context instanceof BaseActivity) ((BaseActivity) context).finish();
                        }
                    }
                })
                .create();
        dialogPlus.show();
        return dialogPlus;
    }

    public static DialogPlus showConfirmFingerprintDialog(final Context context) {
        // The inflated root must be a FingerprintValifyLayout, otherwise the cast throws.
        FingerprintValifyLayout contentView = (FingerprintValifyLayout) LayoutInflater.from(context).inflate(R.layout.activity_fingerprint_valify, null);
        DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(contentView))
                .setOutMostMargin(0, 0, 0, 0)
                .setContentHeight(MATCH_PARENT)
                .setOverlayBackgroundResource(R.color.white)
                .setCancelable(false)
                .setBind(false)
                .create();
        // The layout is given the dialog before it is shown, so the layout's own code holds the
        // dialog it lives in; this method adds no click handling.
        contentView.setDialogPlus(dialogPlus);
        dialogPlus.show();
        return dialogPlus;
    }


    /*
     退款方式弹窗
     */
    public static DialogPlus showRefundWayOptions(Context context, View view) {
        // The caller builds and wires the content view and keeps the returned dialog to dismiss
        // it; the three radio ids are passed to setIgnoreIds.
        int margin = Util.getDimensionPixelSize(R.dimen.dp_40);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setContentHeight(WRAP_CONTENT)
                .setContentBackgroundResource(R.color.white)
                .setContentBackgroundCorner(Util.getDimensionPixelSize(R.dimen.dp_4))
                .setMargin(margin, 0, margin, 0)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setIgnoreAnim(true)
                .setGravity(Gravity.CENTER)
                .setIgnoreIds(R.id.radio_group, R.id.radio_button_free, R.id.radio_button_normal)
                .create();
        dialogPlus.show();
        return dialogPlus;
    }

    public static void showRefundStatusDialog(Context context, com.evmetro.lib.dialog.OnClickListener listener) {
        // Transparent content background, so only the options layout draws; all clicks go to the
        // listener.
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_refund_status_options))
                .setContentBackgroundResource(R.color.bg_transparent)
                .setOnClickListener(listener)
                .create().show();
    }

    public static void showPayPasswordErrorDialog(Context context, com.evmetro.lib.dialog.OnClickListener listener) {
        // The same radius is used for the view's white rounded drawable and the content corner, so
        // both outlines line up.
        int radius = Util.getDimensionPixelSize(R.dimen.dp_5);
        int margin = Util.getDimensionPixelSize(R.dimen.dp_60);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_paypwd_error, null);

        ViewUtils.setBackgroundDrawable(view, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), radius));
        // Not cancelable, so only the caller's listener can close it.
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundCorner(radius)
                .setMargin(margin, 0, margin, 0)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setOnClickListener(listener)
                .create().show();
    }

    //移动手机充值提示弹窗
    public static void showMobileRechargeTipsDialog(Context context, String mobile) {
        // Cancelable tip whose body is an HTML page built from the phone number.
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(R.layout.layout_huafei_wenxin_tips_dialog))
                .setContentBackgroundResource(R.color.transparent)
                .create();
        // The web view and close view are wired after create() and before show().
        View holderView = dialogPlus.getHolderView();
        WebView webView = (WebView) holderView.findViewById(R.id.bianmin_huafei_hint_msg);
        // The base URL points at the app's assets folder, so relative references in the generated
        // HTML resolve against bundled files.
        webView.loadDataWithBaseURL("file:///android_asset/", WebUtil.getMobileRechargeHtml(mobile), "text/html", "UTF-8", "");
        View closeView = holderView.findViewById(R.id.bianmin_huafei_wenxin_tips_dialog_close);
        // The close view is optional; without it the dialog closes only by back or outside touch.
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogPlus.dismiss();
                }
            });
        }
        dialogPlus.show();
    }

    /**
     * Not cancelable, so the close image is the only way out; the caller supplies the
     * VerifyCodeLayout and receives the dialog.
     */
    public static DialogPlus showInputVerifyCodeDialog(Context context, final VerifyCodeLayout bodyView) {
        int margin = Util.getDimensionPixelSize(R.dimen.dp_40);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setCancelable(false)
                .setContentHolder(new ViewHolder(bodyView))
                .setMargin(margin, 0, margin, 0)
                .setIgnoreIds(R.id.dialog_confirm_button, R.id.dialog_reobtain_verify_code)
                .setContentBackgroundCorner(Util.getDimensionPixelSize(R.dimen.dp_10))
                .setContentBackgroundResource(R.color.white)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new com.evmetro.lib.dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        int id = view.getId();
                        // Closing stops the layout's countdown before dismissing, so the countdown
                        // does not keep running after the dialog is gone.
                        if (id == R.id.dialog_close_imageview) {
                            bodyView.cancelCountDown();
                            dialog.dismiss();
                        } else if (id == R.id.dialog_tips) {
                            Util.hideSoftInputFromWindow(context, bodyView.getInputEditText());
                        }
                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // The keyboard is hidden on every dismissal, whichever path caused it.
                        Util.hideSoftInputFromWindow(context, bodyView.getInputEditText());
                    }
                })
                .create();
        // A tap on the root view also hides the keyboard; since the dialog is not cancelable, the
        // tap does not close it.
        dialogPlus.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.hideSoftInputFromWindow(context, bodyView.getInputEditText());
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Bottom sheet for sharing; shareListener must be non-null because both share items call it
     * without a check, each before dismissing.
     */
    public static void showShareDialog(Context context, final OnShareListener shareListener) {
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_news_share))
                .setFooter(R.layout.layout_share_dialog_bottom)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(new com.evmetro.lib.dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_cancel_tv:
                                dialog.dismiss();
                                break;
                            case R.id.news_share_pp_ll:
                                shareListener.shareToWeChatFriend();
                                dialog.dismiss();
                                break;
                            case R.id.news_share_ppq_ll:
                                shareListener.shareToWeChatFriendCircle();
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Bottom sheet around a caller view; only btn_complete dismisses, while back and outside touch
     * also close it.
     */
    public static void showPurchaseInstructionsDialog(Context context, View view) {
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(new com.evmetro.lib.dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_complete:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Lets the user pick one bank area from the order's groups and reports its id on confirm. Rows
     * are inflated by hand into itemBoxLayout, and single choice is kept across the RoundCheckBox
     * list.
     */
    public static void showChooseBankAreaDialog(Context context, FilterOrderInfo orderInfo,
                                                final OnBankTypeSelectedListener listener) {
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_choose_bank_type))
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .create();

        View holderView = dialogPlus.getHolderView();
        LinearLayout boxLayout = (LinearLayout) holderView.findViewById(R.id.choose_bank_box);
        LinearLayout itemBoxLayout = (LinearLayout) holderView.findViewById(R.id.choose_bank_item_box);
        View backView = holderView.findViewById(R.id.choose_bank_back);
        View backPayView = holderView.findViewById(R.id.choose_bank_go_to_pay);

        ViewUtils.setBackgroundDrawable(boxLayout, DrawableUtils.makeRoundDrawable(
                Util.resolveColor(R.color.white),
                DensityUtils.dpToPixel(context, 10),
                AwesomeTextView.ViewGroupPosition.SOLO));

        // For an empty array the toast is shown, no rows are added, and the pay button does
        // nothing because the selection stays -1.
        SparseArrayCompat<OrderListWithBankType> array = orderInfo.getOrderWithBankTypeSparseArray();
        if (array == null || array.size() == 0) {
            ToastUtil.showShortToast(R.string.toast_select_goods_error);
        }

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // One-element array so the anonymous listeners can write the selected id; -1 means nothing
        // is chosen.
        final int[] selectedBankAreaId = {-1};

        // Collects every row's check box so the change listener can uncheck all the others.
        final List<RoundCheckBox> checkBoxes = new ArrayList<>();

        // Walks the sparse array from its highest index down, so rows appear in descending key
        // order and the row for the largest key starts checked. Example: keys 2, 5, 9 give rows 9,
        // 5, 2 with 9 selected.
        for (int i = array.size() - 1; i >= 0; i--) {
            OrderListWithBankType orderListWithBankType = array.get(array.keyAt(i));
            // Inflated against boxLayout for its layout params but not attached there; it is added
            // to itemBoxLayout at the end of the loop.
            View itemView = layoutInflater.inflate(R.layout.choose_bank_item, boxLayout, false);
            RoundCheckBox checkBox = (RoundCheckBox) itemView.findViewById(R.id.choose_bank_item_bank_check);
            TextView bankType = (TextView) itemView.findViewById(R.id.choose_bank_item_bank_name);

            if (i == array.size() - 1) {
                checkBox.setChecked(true);
                selectedBankAreaId[0] = orderListWithBankType.getBankAreaId();
            }

            // The check box carries its bank area id as tag and the name label carries its check
            // box, so a click on either leads back to the id.
            checkBox.setTag(orderListWithBankType.getBankAreaId());
            bankType.setTag(checkBox);
            bankType.setText(orderListWithBankType.getBankName());
            bankType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoundCheckBox checkBox = (RoundCheckBox) v.getTag();
                    // Tapping the name of an already checked row does nothing; otherwise it
                    // toggles the box on, which fires the change listener below.
                    if (checkBox.isChecked()) return;
                    checkBox.toggle();
                }
            });

            checkBoxes.add(checkBox);
            checkBox.setSingleMode(true);
            checkBox.setOnCheckedChangeListener(new RoundCheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChangeListener(RoundCheckBox checkBox, boolean isChecked) {
                    // Only the checking event matters: it sets every other box in checkBoxes
                    // unchecked and records this box's id, so just this row is left selected.
                    if (!isChecked) return;
                    for (RoundCheckBox cb : checkBoxes) {
                        cb.setChecked(cb == checkBox);
                    }
                    selectedBankAreaId[0] = (int) checkBox.getTag();
                }
            });

            itemBoxLayout.addView(itemView);
        }

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });

        backPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is reported while no area is selected; otherwise the listener, which
                // must be non-null, gets the id and the dialog closes.
                if (selectedBankAreaId[0] == -1) return;
                listener.onBankTypeSelectedListener(selectedBankAreaId[0]);
                dialogPlus.dismiss();
            }
        });

        dialogPlus.show();
    }

    /**
     * Receives the bank area id tagged on the chosen row.
     */
    public interface OnBankTypeSelectedListener {
        void onBankTypeSelectedListener(int bankAreaId);
    }

    /**
     * item holds the row labels and value the result for each position; a tap past the end of
     * value is ignored and leaves the dialog open. Example: two labels with values {1, 2}, so
     * tapping position 1 reports 2.
     */
    public static void showEditGenderEtcDialog(Context context, String[] item, final Integer[] value, final OnDialogItemClickedListener<Integer> listener) {
        DialogPlus.newDialog(context)
                .setContentHolder(new ListHolder(DrawableUtils.makeDividerHorizontal(1, 0, 0, 0xffeeeeee)))
                .setAdapter(new UserInfoEditBaseAdapter(item))
                .setFooter(R.layout.dialog_shop_tell)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        if (position < value.length) {
                            listener.onItemClicked(value[position]);
                            dialog.dismiss();
                        }
                    }
                })
                .setOnClickListener(new com.evmetro.lib.dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // The footer's cancel view is the only non-row click handled.
                        if (view.getId() == R.id.shop_tell_cancel_tv) {
                            dialog.dismiss();
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Single-value result callback shared by the gender and birthday dialogs.
     */
    public interface OnDialogItemClickedListener<T> {
        void onItemClicked(T val);
    }

    /**
     * birthday must be non-null; only a 10-character string is parsed, matching the yyyy-MM-dd
     * pattern, and any other length keeps the picker's initial date.
     */
    public static void showEditBirthdayDialog(Context context, String birthday, final OnDialogItemClickedListener<String> listener) {
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_choose_date))
                .setIgnoreIds(R.id.choose_date_picker)
                .setOnClickListener(new com.evmetro.lib.dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.choose_date_cancel) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();

        View holderView = dialogPlus.getHolderView();
        View okView = holderView.findViewById(R.id.choose_date_ok);
        final DatePicker datePicker = (DatePicker) holderView.findViewById(R.id.choose_date_picker);

        if (birthday.length() == 10) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                Date date = dateFormat.parse(birthday);
                // java.util.Date counts years from 1900 and months from 0, and DatePicker also
                // takes 0-based months, so only the year needs +1900. Example: "1990-05-09" gives
                // year 90, month 4, day 9, hence init(1990, 4, 9).
                datePicker.init(date.getYear() + 1900, date.getMonth(), date.getDate(), null);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int day = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                // The deprecated Date(year, month, day) constructor also wants the year minus
                // 1900: picker values 1990, 4, 9 become Date(90, 4, 9), formatted as "1990-05-09".
                int year = datePicker.getYear() - 1900;
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String time = dateFormat.format(new Date(year, month, day));
                listener.onItemClicked(time);
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
    }

    /**
     * Asks before placing a call, through a plain AlertDialog with fixed texts.
     */
    public static void showPhoneDialog(final Context context, final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("确认拨打电话吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                // ACTION_CALL places the call without showing the dialer, so the app needs the
                // CALL_PHONE permission granted; without it startActivity throws a
                // SecurityException.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Bottom sheet whose clicks all go to the caller's listener.
     */
    public static void showInviteShareDialog(Context context, com.evmetro.lib.dialog.OnClickListener listener) {
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_invite_share_dialog))
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(listener)
                .create()
                .show();
    }

    /**
     * 从底部弹出的文字弹窗
     *
     * @param context  上下文对象
     * @param listener 当点击弹窗内的视图时，回调此接口
     * @param text     用于显示的内容，如果为空，则为dialog的默认提示
     * @param color    文字颜色，为 -1 时不设置
     */

    public static void dialogByDown(Context context, com.evmetro.lib.dialog.OnClickListener listener, String text, int color) {
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialogplus_only_text))
                .setFooter(R.layout.dialog_shop_tell)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(listener)
                .create();
        // The text view is configured after create() and before show().
        TextView textView = (TextView) dialog.getHolderView().findViewById(R.id.dialogplus_tv);
        // null keeps the layout's default prompt; an empty string replaces it with blank text.
        if (text != null) {
            textView.setText(text);
        }
        // -1 means "leave the layout color"; as an ARGB int, -1 is opaque white, so that exact
        // color cannot be applied through this parameter.
        if (color != -1) {
            textView.setTextColor(color);
        }
        dialog.show();
    }

    public static void showNotifyOpen(Context context, com.evmetro.lib.dialog.OnClickListener listener) {
        ViewHolder holder = new ViewHolder(R.layout.dialog_open_push);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(listener)
                .create();
        dialogPlus.show();
        // The rounded white background goes onto the content box after show(); every click goes to
        // the listener.
        View view = holder.getInflatedView();
        LinearLayout content = (LinearLayout) view.findViewById(R.id.layout_content);
        ViewUtils.setBackgroundDrawable(content, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), DensityUtils.dpToPixel(context, 5), AwesomeTextView.ViewGroupPosition.SOLO));

    }

    /**
     * Rows are the strings shown through an ArrayAdapter bound to item_tv; row taps go to
     * itemClickListener and footer clicks to listener.
     */
    public static void showContactPhoneDialog(Context context, List<String> strings,
                                              com.evmetro.lib.dialog.OnClickListener listener, OnItemClickListener itemClickListener) {
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setAdapter(new ArrayAdapter<>(context, R.layout.layout_tell_item, R.id.item_tv, strings))
                .setFooter(R.layout.dialog_shop_tell)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(listener)
                .setOnItemClickListener(itemClickListener)
                .create();
        dialog.show();
    }

    /**
     * Centered password box around a caller view; cancel dismisses and hides the keyboard, and
     * btn_confirm is passed to setIgnoreIds.
     */
    public static DialogPlus showBuyPasswordDialog(final Activity context, View view) {
        int margin = Util.getDimensionPixelSize(R.dimen.dp_40);
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setIgnoreIds(R.id.btn_confirm)
                .setContentBackgroundCorner(Util.getDimensionPixelSize(R.dimen.dp_4))
                .setMargin(margin, 0, margin, 0)
                .setIgnoreAnim(true)
                .setCancelable(true)
                .setOnClickListener(new com.evmetro.lib.dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_cancle:
                                dialog.dismiss();
                                Util.hideSoftKeyBoard(context);
                                break;
                        }
                    }
                })
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .create();
        // Requests the keyboard 200 ms after this call, by which time show() below has already
        // run.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                Util.showSoftInputWindow(context);
            }
        }, 200);
        dialog.show();
        return dialog;
    }

    /**
     * Same bottom text dialog, keeping the layout's own text and color.
     */
    public static void clearDialog(Context context, com.evmetro.lib.dialog.OnClickListener listener) {
        dialogByDown(context, listener, null, -1);
    }

    public static void showAbnormalGoodsDialog(Context context, List<CartChild> invalidGoods,
                                               View.OnClickListener backToCartListener, View.OnClickListener clearAbnormalGoodsListener) {
        // Returns without a dialog when there are no invalid goods.
        if (ListUtils.isEmpty(invalidGoods)) return;
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_abnormal))
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();
        View holderView = dialogPlus.getHolderView();
        RecyclerView recyclerView = (RecyclerView) holderView.findViewById(R.id.abnormal_recycler);
        AwesomeTextView back = (AwesomeTextView) holderView.findViewById(R.id.abnormal_back);
        AwesomeTextView clear = (AwesomeTextView) holderView.findViewById(R.id.abnormal_clear);
        // With up to two items the list wraps its content; three or more fix it at 170 dp, so the
        // list scrolls instead of growing the dialog.
        recyclerView.setLayoutParams(invalidGoods.size() <= 2 ? new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT) :
                new LinearLayout.LayoutParams(MATCH_PARENT, DensityUtils.dpToPixel(context, 170)));
        // The rounded white background is set on the whole holder view here, not on an inner box.
        ViewUtils.setBackgroundDrawable(holderView, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), DensityUtils.dpToPixel(context, 5), AwesomeTextView.ViewGroupPosition.SOLO));
        AbnormalAdapter abnormalAdapter = new AbnormalAdapter();
        abnormalAdapter.setData(invalidGoods);
        recyclerView.setAdapter(abnormalAdapter);
        // Both buttons dismiss first and then forward the click to the caller's optional listener.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                if (backToCartListener != null)
                    backToCartListener.onClick(v);
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                if (clearAbnormalGoodsListener != null)
                    clearAbnormalGoodsListener.onClick(v);
            }
        });
        dialogPlus.show();
    }

    public static void showLocalLifePopupAdDialog(final Context context, final List<PopupAdBean> adBeans) {
        // Only the first ad in the list is shown; an empty list shows nothing.
        if (ListUtils.isEmpty(adBeans)) return;
        // Not cancelable, so the close icon is the exit; the 20 margins are raw pixels, not
        // dimension resources.
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_popup_ad_dialog))
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setMargin(20, 0, 20, 0)
                .setCancelable(false)
                .create();
        final PopupAdBean popupAdBean = adBeans.get(0);
        View holderView = dialogPlus.getHolderView();
        SimpleDraweeView adImg = (SimpleDraweeView) holderView.findViewById(R.id.popup_ad_image);
        ImageView closeView = (ImageView) holderView.findViewById(R.id.popup_ad_close);
        adImg.setImageURI(popupAdBean.getImgUrl());
        adImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toCommonAd(context, popupAdBean);
                // The ad click always navigates; the dialog closes only when the ad's link module
                // id is non-zero and otherwise stays open.
                if (popupAdBean.getLinkModid() != 0) {
                    dialogPlus.dismiss();
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
    }

    /**
     * Overload without a click handler for the toggle text.
     */
    public static DialogPlus showFingerPasswordDialog(final Context context, final int type, OnDismissListener
            listener) {
        return showFingerPasswordDialog(context, type, null, listener);
    }

    /**
     * Not cancelable. type picks which rows show: 1 shows the tip only, 2 the retry text only, 3
     * the retry text plus divider and toggle; any other value keeps the layout's visibilities.
     */
    public static DialogPlus showFingerPasswordDialog(final Context context, final int type, final View.OnClickListener onClickListener, OnDismissListener
                                                              dismissListener) {
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_finger_password_dialog))
                .setContentHeight(WRAP_CONTENT)
                .setIgnoreAnim(true)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();
        View holderView = dialogPlus.getHolderView();
        View box = holderView.findViewById(R.id.finger_print_box);
        TextView small = (TextView) holderView.findViewById(R.id.finger_print_tips);
        TextView fail = (TextView) holderView.findViewById(R.id.finger_print_retry);
        TextView cancel = (TextView) holderView.findViewById(R.id.finger_print_cancel);
        View divider = holderView.findViewById(R.id.finger_print_divider);
        TextView newFinger = (TextView) holderView.findViewById(R.id.finger_print_toggle);
        ViewUtils.setBackgroundDrawable(box, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white),
                DensityUtils.dpToPixel(context, 12), AwesomeTextView.ViewGroupPosition.SOLO));
        switch (type) {
            case 1:
                small.setVisibility(View.VISIBLE);
                fail.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                newFinger.setVisibility(View.GONE);
                break;
            case 2:
                small.setVisibility(View.GONE);
                fail.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
                newFinger.setVisibility(View.GONE);
                break;
            case 3:
                small.setVisibility(View.GONE);
                fail.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                newFinger.setVisibility(View.VISIBLE);
                break;
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                // The dismiss listener is not registered with the builder; it runs only from this
                // cancel button and gets null as the dialog, so implementations must not use that
                // argument.
                if (null != dismissListener) dismissListener.onDismiss(null);
            }
        });
        newFinger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle closes the dialog and passes the click to onClickListener when one
                // was given.
                dialogPlus.dismiss();
                if (null != onClickListener) onClickListener.onClick(v);
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    public static void showCouponDialog(Context context, List<CouponsInfo> couponsInfos) {
        // Only the close view dismisses, as the dialog is not cancelable; couponsInfos must be
        // non-null.
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_success_coupon))
                .setOnClickListener(new com.evmetro.lib.dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.coupon_dialog_close:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .create();
        View view = dialogPlus.getHolderView();
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_layout);
        LinearLayout couponsContainer = (LinearLayout) view.findViewById(R.id.coupon_container);
        TextView tvNum = (TextView) view.findViewById(R.id.coupon_dialog_num_tv);
        ViewUtils.setBackgroundDrawable(scrollView,
                DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white),
                        DensityUtils.dpToPixel(context, 10),
                        AwesomeTextView.ViewGroupPosition.SOLO));
        // With up to three coupons the scroll view wraps; four or more fix its height at 281 dp.
        // Example: 5 coupons give a 281 dp box with a 15 dp top margin.
        final int couponsLenght = couponsInfos.size();
        LinearLayout.LayoutParams params = couponsLenght <= 3 ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WRAP_CONTENT) :
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPixel(context, 281));
        params.topMargin = Util.getDimensionPixelSize(R.dimen.dp_15);
        scrollView.setLayoutParams(params);
        // Fills the count into the string resource and colors the count digits yellow through
        // setColorSpannable.
        String numText = Util.getString(R.string.coupon_dialog_num, String.valueOf(couponsLenght));
        int textColor = Util.resolveColor(R.color.color_ffea00_yellow);
        CharSequence numTexSpain = Util.setColorSpannable(numText, String.valueOf(couponsLenght), 0, textColor, false);
        tvNum.setText(numTexSpain);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Clears any rows the layout holds before adding one row per coupon.
        couponsContainer.removeAllViews();
        for (CouponsInfo info : couponsInfos) {
            View couponItem = inflater.inflate(R.layout.dialog_success_coupon_item, null, false);
            LinearLayout itemContainer = (LinearLayout) couponItem.findViewById(R.id.coupon_dialog_item_ll);
            MoneyTextView tvMoney = (MoneyTextView) couponItem.findViewById(R.id.coupon_dialog_item_money_tv);
            TextView couponName = (TextView) couponItem.findViewById(R.id.coupon_dialog_item_content_tv);
            TextImageView tivDate = (TextImageView) couponItem.findViewById(R.id.coupon_dialog_item_time_tv);


            tvMoney.setAmount(info.getAmount());
            couponName.setText(info.getName());

            StringBuffer dateText = new StringBuffer();
            // Begin and end times are turned into strings and formatted as
            // "yyyy.MM.dd-yyyy.MM.dd".
            dateText.append(TimeUtils.formatTime(info.getBeginTime() + "", "yyyy.MM.dd"))
                    .append("-")
                    .append(TimeUtils.formatTime(info.getEndTime() + "", "yyyy.MM.dd"))
            ;
            tivDate.setText(dateText.toString());

            // Background by coupon type; type 3 and unknown types keep the item layout's own
            // background.
            switch (info.getType()) {
                case 0:
                    //全场通用
                    itemContainer.setBackgroundResource(R.drawable.bg_coupon_item_all);
                    break;
                case 1:
                    //商品券
                    itemContainer.setBackgroundResource(R.drawable.bg_coupon_item_goods);
                    break;
                case 2:
                    //区域券
                    itemContainer.setBackgroundResource(R.drawable.bg_coupon_item_area);
                    break;
                case 3:
                    //品牌券
                    break;
                case 4:
                    //商家券
                    itemContainer.setBackgroundResource(R.drawable.bg_coupon_item_shop);
                    break;
            }


            couponsContainer.addView(couponItem);
        }

        dialogPlus.show();
    }

    /**
     * Full-height cancelable dialog whose clicks all go to the caller's listener.
     */
    public static void showAbcTipsDialog(Context context, com.evmetro.lib.dialog.OnClickListener listener) {
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_abc))
                .setContentHeight(MATCH_PARENT)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(listener)
                .create()
                .show();
    }

    /**
     * One-time guide that cuts a circular hole over the avatar and places the tip beside it;
     * editView is not read.
     */
    public static void showUserInfoGuideTop(final Context context, View avatarView,
                                            View editView, final OnDismissListener dismissListener) {

        // Returns when the flag is false; the flag is cleared at the end, so the guide shows once.
        if (!SharedPreferenceManager.instance().getUserInfoSettingsMoved()) return;
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_user_info_guide_top))
                .setContentHeight(MATCH_PARENT)
                .setIgnoreAnim(true)
                .setCancelable(false)
                .create();
        View holderView = dialog.getHolderView();
        OverlayWithTransparentHoleImageView overlay = (OverlayWithTransparentHoleImageView)
                holderView.findViewById(R.id.overlay);
        View guide = holderView.findViewById(R.id.guide_settings);

        Rect rect = new Rect();
        // Needs the avatar's on-screen rectangle, so avatarView must already be laid out and
        // visible.
        avatarView.getGlobalVisibleRect(rect);
        OverlayWithTransparentHoleImageView.RoundRect roundRect = new OverlayWithTransparentHoleImageView.RoundRect();
        // A square of the avatar's width centered on it, with radius half that width, forms a
        // circle. Example: a 150 px avatar gives a 150 px square with radius 75.
        Rect transparentHole = OverlayWithTransparentHoleImageView.makeRectCenterWith(context, rect, rect.width(), rect.width());
        roundRect.setRect(transparentHole);
        roundRect.setRadius(transparentHole.width() / 2);

        List<OverlayWithTransparentHoleImageView.RoundRect> rectList = new ArrayList<>();
        rectList.add(roundRect);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) guide.getLayoutParams();
        // The tip's top-left corner is placed at the hole's top-right corner.
        layoutParams.leftMargin = transparentHole.right;
        layoutParams.topMargin = transparentHole.top;

        guide.setLayoutParams(layoutParams);

        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dismiss listener is called by hand with a null dialog, and only from the tip
                // click.
                if (null != dismissListener) dismissListener.onDismiss(null);
            }
        });
        overlay.setHoles(rectList);
        dialog.show();

        SharedPreferenceManager.instance().setUserInfoSettingsMoved(false);
    }

    public static void showUserInfoGuideBottom(final Context context, View target) {
        // Same once-only flag pattern, cleared after show().
        if (!SharedPreferenceManager.instance().getUserInfoFirstEnterBottom()) return;
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_user_info_guide_bottom))
                .setContentHeight(MATCH_PARENT)
                .setIgnoreAnim(true)
                .setCancelable(false)
                .create();
        View holderView = dialog.getHolderView();
        OverlayWithTransparentHoleImageView overlay = (OverlayWithTransparentHoleImageView)
                holderView.findViewById(R.id.overlay);
        View guide = holderView.findViewById(R.id.guide_user_info_settings);
        Rect globalVisibleRect = new Rect();
        target.getGlobalVisibleRect(globalVisibleRect);
        OverlayWithTransparentHoleImageView.RoundRect transRect = new OverlayWithTransparentHoleImageView.RoundRect();
        // The hole is 12 dp wider and 20 px shorter than the target, with radius half its height,
        // which gives a pill shape.
        Rect transparentHole = OverlayWithTransparentHoleImageView.makeRectCenterWith(context, globalVisibleRect,
                globalVisibleRect.width() + DensityUtils.dpToPixel(context, 12), globalVisibleRect.height() - 20);
        transRect.setRect(transparentHole);
        transRect.setRadius(transparentHole.height() / 2);

        List<OverlayWithTransparentHoleImageView.RoundRect> rects = new ArrayList<>();
        rects.add(transRect);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) guide.getLayoutParams();
        // Counted from the screen bottom, this margin reaches 10 dp above the hole's top. Example:
        // screen height 1920, hole top 1700 and 10 dp = 30 px give 250.
        layoutParams.bottomMargin = DensityUtils.getScreenHeightPixel(context) - transparentHole.top +
                DensityUtils.dpToPixel(context, 10);
        guide.setLayoutParams(layoutParams);
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        overlay.setHoles(rects);
        dialog.show();
        SharedPreferenceManager.instance().setUserInfoFirstEnterBottom(false);
    }

    public static void showMyPageGuide(final Context context, View myPageLeftView) {
        if (!SharedPreferenceManager.instance().getMyPageFirstEnter()) return;
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_my_page_guide))
                .setContentHeight(MATCH_PARENT)
                .setIgnoreAnim(true)
                .setCancelable(false)
                .create();
        View holderView = dialog.getHolderView();
        OverlayWithTransparentHoleImageView overlay = (OverlayWithTransparentHoleImageView) holderView.findViewById(R.id.overlay);
        View guide = holderView.findViewById(R.id.guide_enter_edit);
        Rect globalVisibleRect = new Rect();
        myPageLeftView.getGlobalVisibleRect(globalVisibleRect);
        OverlayWithTransparentHoleImageView.RoundRect transRect = new OverlayWithTransparentHoleImageView.RoundRect();
        // 绘制透明部分
        Rect transparentHole = OverlayWithTransparentHoleImageView.makeRectCenterWith(context, globalVisibleRect,
                globalVisibleRect.height() - 10, globalVisibleRect.height() - 10);

        // The hole is a circle 10 px smaller than the target's height, centered on it, with radius
        // half its height.
        transRect.setRect(transparentHole);
        transRect.setRadius(transparentHole.height() / 2);

        List<OverlayWithTransparentHoleImageView.RoundRect> rects = new ArrayList<>();
        rects.add(transRect);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) guide.getLayoutParams();
        layoutParams.topMargin = transparentHole.top;
        // Counted from the right edge, this margin ends 10 dp left of the hole. Example: screen
        // width 1080, hole left 900 and 10 dp = 30 px give 210.
        layoutParams.rightMargin = DensityUtils.getScreenWidthPixel(context) - transparentHole.left +
                DensityUtils.dpToPixel(context, 10);

        guide.setLayoutParams(layoutParams);

        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        overlay.setHoles(rects);
        dialog.show();
        SharedPreferenceManager.instance().setMyPageFirstEnter(false);
    }

    public static void showLocalLifeGuide(final Context context, View qrcodeContainer) {
        if (!SharedPreferenceManager.instance().getLocalLifeQrcode()) return;
        // Uses a plain Dialog with a guide style instead of DialogPlus, shown before the hole is
        // measured and set.
        final Dialog dialog = new Dialog(context, R.style.guide_dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_local_life_guide, null);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.show();

        OverlayWithTransparentHoleImageView overlay = (OverlayWithTransparentHoleImageView) dialogView.findViewById(R.id.overlay);
        View guide = dialogView.findViewById(R.id.guide_local_life_qrcode);
        Rect globalVisibleRect = new Rect();
        qrcodeContainer.getGlobalVisibleRect(globalVisibleRect);
        OverlayWithTransparentHoleImageView.RoundRect transRect = new OverlayWithTransparentHoleImageView.RoundRect();
        // 绘制透明部分
        int width = globalVisibleRect.width() + DensityUtils.dpToPixel(context, 20);
        // The hole is a square 20 dp wider than the container, so a radius of half its height
        // makes it a circle.
        Rect transparentHole = OverlayWithTransparentHoleImageView.makeRectCenterWith(context, globalVisibleRect,
                width, width, false);

        transRect.setRect(transparentHole);
        transRect.setRadius(transparentHole.height() / 2);

        List<OverlayWithTransparentHoleImageView.RoundRect> rects = new ArrayList<>();
        rects.add(transRect);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) guide.getLayoutParams();
        // The tip starts at the hole's bottom edge.
        layoutParams.topMargin = transparentHole.bottom;

        guide.setLayoutParams(layoutParams);

        guide.setOnClickListener(v -> dialog.dismiss());
        overlay.setHoles(rects);
        // Cleared after showing, so the flag check above skips every later call.
        SharedPreferenceManager.instance().setLocalLifeQrcode(false);
    }

    public static void showBalanceTipsDialog(Context context) {
        // 10 dp padding on three sides and 20 dp at the bottom around a transparent content
        // background; it is not cancelable, so only btn_ok closes it.
        int padding = Util.getDimensionPixelSize(R.dimen.dp_10);
        int paddingBottom = Util.getDimensionPixelSize(R.dimen.dp_20);
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_balance_delay_tips))
                .setGravity(Gravity.CENTER)
                .setContentWidth(WRAP_CONTENT)
                .setPadding(padding, padding, padding, paddingBottom)
                .setContentBackgroundResource(R.color.bg_transparent)
                .setCancelable(false)
                .setOnClickListener(new com.evmetro.lib.dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.btn_ok) {
                            dialog.dismiss();
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Full-screen cling with one round hole near the top-right corner; any click dismisses. It
     * does not read its flag, only clears it after showing.
     */
    public static void showOrderListClingDialog(Context context) {
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_order_list_cling))
                .setContentHeight(MATCH_PARENT)
                .setIgnoreAnim(true)
                .setCancelable(true)
                .setOnClickListener(new com.evmetro.lib.dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .create();
        View holderView = dialog.getHolderView();
        OverlayWithTransparentHoleImageView overlay = (OverlayWithTransparentHoleImageView) holderView.findViewById(R.id.overlay);
        // right-top
        int screenW = Util.getScreenW();
        int marginRight = Util.getDimensionPixelSize(R.dimen.dp_10);
        int radius = Util.getDimensionPixelSize(R.dimen.dp_20);
        int margin = marginRight;
        List<OverlayWithTransparentHoleImageView.RoundRect> rects = new ArrayList<>();
        OverlayWithTransparentHoleImageView.RoundRect roundRect = new OverlayWithTransparentHoleImageView.RoundRect();
        // Example: screen width 1080, dp_10 = 30 px and dp_20 = 60 px give rect (930, 30, 1050,
        // 150), a 120 px circle 30 px from the top and right edges.
        Rect rect = new Rect(screenW - 2 * radius - marginRight, margin, screenW - marginRight, margin + 2 * radius);
        roundRect.setRect(rect);
        roundRect.setRadius(radius);
        rects.add(roundRect);
        overlay.setHoles(rects);
        dialog.show();
        SharedPreferenceManager.instance().setUserOrderListCling(false);
    }

    public static void showGoodsDetailClingDialog(Context context) {
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_goods_detail_cling))
                .setContentHeight(MATCH_PARENT)
                .setIgnoreAnim(true)
                .setCancelable(true)
                .setOnClickListener(new com.evmetro.lib.dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .create();
        View holderView = dialog.getHolderView();
        OverlayWithTransparentHoleImageView overlay = (OverlayWithTransparentHoleImageView) holderView.findViewById(R.id.overlay);
        // The two holes come from screen metrics alone, not from measured views.
        overlay.setHoles(makeRoundRectList(context));
        dialog.show();
        SharedPreferenceManager.instance().setGoodsDetailCling(false);
    }

    //导航
    public static void showDaoHangList(final Activity activity, final String address, final double latitude, final double longitude) {
        // Returns with a toast unless at least one of the three supported map apps is installed.
        if (!OpenMapUtil.isAppInstalled("com.baidu.BaiduMap") && !OpenMapUtil.isAppInstalled("com.autonavi.minimap") && !OpenMapUtil.isAppInstalled("com.tencent.map")) {
            ToastUtil.showShortToast("您还未安装地图应用");
            return;
        }
        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.layout_dialog_addr_daohang))
                .setFooter(R.layout.dialog_daohang_bottom)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener((dialog1, view) -> {
                    // Each map option opens its app with the address and coordinates, then
                    // dismisses; cancel falls through to default, which only breaks.
                    switch (view.getId()) {
                        case R.id.map_gaode_tv:
                            OpenMapUtil.openGaode(activity, address, latitude, longitude);
                            dialog1.dismiss();
                            break;
                        case R.id.map_baidu_tv:
                            OpenMapUtil.openBaidu(activity, address, latitude, longitude);
                            dialog1.dismiss();
                            break;
                        case R.id.map_tecent_tv:
                            OpenMapUtil.openTencent(activity, address, latitude, longitude);
                            dialog1.dismiss();
                            break;
                        case R.id.cancel_tv:
                            dialog1.dismiss();
                        default:
                            break;
                    }
                })
                .create();
        View holderView = dialog.getHolderView();
        TextView mapGaodeTv = (TextView) holderView.findViewById(R.id.map_gaode_tv);
        TextView mapBaiduTv = (TextView) holderView.findViewById(R.id.map_baidu_tv);
        TextView mapTecentTv = (TextView) holderView.findViewById(R.id.map_tecent_tv);
        // Each option shows only if its app is installed, so the check above leaves at least one
        // visible.
        mapGaodeTv.setVisibility(OpenMapUtil.isAppInstalled("com.autonavi.minimap") ? View.VISIBLE : View.GONE);
        mapBaiduTv.setVisibility(OpenMapUtil.isAppInstalled("com.baidu.BaiduMap") ? View.VISIBLE : View.GONE);
        mapTecentTv.setVisibility(OpenMapUtil.isAppInstalled("com.tencent.map") ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    /**
     * Builds two round holes from screen size. Example with screen height 1920, status bar 72,
     * dp_20 = 60, dp_15 = 45 and dp_2 = 6: the first rect is (45, 1722, 165, 1842).
     */
    private static List<OverlayWithTransparentHoleImageView.RoundRect> makeRoundRectList(Context context) {
        List<OverlayWithTransparentHoleImageView.RoundRect> rects = new ArrayList<>();
        OverlayWithTransparentHoleImageView.RoundRect bottomLeft = new OverlayWithTransparentHoleImageView.RoundRect();
        OverlayWithTransparentHoleImageView.RoundRect right = new OverlayWithTransparentHoleImageView.RoundRect();
        int screenHPx = Util.getScreenH();
        int radius = Util.getDimensionPixelSize(R.dimen.dp_20);
        int marginLeft = Util.getDimensionPixelSize(R.dimen.dp_15);
        int statusBarHeight = BarUtils.getStatusBarHeight(context);
        int diameter = 2 * radius;
        int margin = Util.getDimensionPixelSize(R.dimen.dp_2);
        //bottom left
        Rect left = new Rect(marginLeft, screenHPx - margin - diameter - statusBarHeight,
                marginLeft + diameter, screenHPx - margin - statusBarHeight);
        bottomLeft.setRect(left);
        bottomLeft.setRadius(radius);
        rects.add(bottomLeft);

        // With dp_5 = 15 the second rect is (15, 960, 135, 1080), its top edge at half the screen
        // height.
        int halfScreenHeight = screenHPx / 2;
        int marginLeftForCart = Util.getDimensionPixelSize(R.dimen.dp_5);
        //left, vertically centered
        Rect right1 = new Rect(marginLeftForCart, halfScreenHeight,
                marginLeftForCart + diameter, halfScreenHeight + diameter);
        right.setRect(right1);
        right.setRadius(radius);
        rects.add(right);
        return rects;
    }

    public static void showAuctionMainClingDialog(final Context context) {
        // Once-only guide: returns when the flag is off and clears it after showing.
        if (!SharedPreferenceManager.instance().getAuctionMainCling()) return;
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_auction_guide_top))
                .setContentHeight(MATCH_PARENT)
                .setIgnoreAnim(true)
                .setCancelable(false)
                .setOverlayBackgroundResource(R.color.transparent_cc)
                .create();
        // show() comes before the jump button is looked up and wired.
        dialog.show();
        dialog.getHolderView().findViewById(R.id.iv_jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        SharedPreferenceManager.instance().setAuctionMainCling(false);
    }

    /**
     * mContext must be an Activity, because the confirm callback casts it to open login; a null
     * label keeps the default confirm text, and the cancel button stays.
     */
    public static void needLoginDialog(final Context mContext) {
        DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.dialog_msg_need_login), null, true, new ConfirmCallBack() {
            @Override
            public void callBack() {
                NavigationUtil.toLogin((Activity) mContext, 1);
            }
        }, null, mContext.getString(R.string.dialog_title_login));
    }

    /**
     * The two share targets that showShareDialog calls, each before dismissing.
     */
    public interface OnShareListener {
        void shareToWeChatFriend();

        void shareToWeChatFriendCircle();
    }
}
