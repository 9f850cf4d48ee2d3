/*
 * Shows a coupon's QR bitmap and serial number in a dialog with its own style. The close button
 * dismisses it, and the dismiss listener set in onCreate reports every dismissal, however it is
 * caused, to the optional QrCodeCloseListener.
 */
package com.evmetro.znj.mine.order;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.znj.R;

/**
 * 券码二维码: 显示二维码和券号, 关闭时回调(页面据此刷新券的状态)
 */
public class CouponQrCodeDialog extends Dialog {
    private final Bitmap mQrCode;
    private final String mCardSn;
    private final QrCodeCloseListener mListener;

    public CouponQrCodeDialog(Context context, Bitmap qrCode, String cardSn, QrCodeCloseListener listener) {
        super(context, R.style.CouponQrCodeDialog);
        mQrCode = qrCode;
        mCardSn = cardSn;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_qr_code);
        ((ImageView) findViewById(R.id.coupon_qr_code_img)).setImageBitmap(mQrCode);
        ((TextView) findViewById(R.id.coupon_qr_code_sn)).setText(mCardSn);
        findViewById(R.id.coupon_qr_code_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Set in onCreate, which runs on first show, so it replaces any dismiss listener a caller
        // set before showing; with a null listener, dismissal reports to no one.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.closeListner();
                }
            }
        });
    }

    /**
     * Single callback, invoked after the dialog is dismissed.
     */
    public interface QrCodeCloseListener {
        void closeListner();
    }
}
