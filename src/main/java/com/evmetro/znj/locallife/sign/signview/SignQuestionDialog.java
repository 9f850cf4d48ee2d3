/*
 * Shows a question after a sign-in ad with two answer buttons; each button closes the dialog and
 * then tells the listener which one was chosen. The content view and the question text view are
 * set up in onCreate, which runs the first time the dialog is shown. Calling setText before that
 * finds mQuestion null and does nothing.
 */
package com.evmetro.znj.locallife.sign.signview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;

/**
 * 签到广告播完后的问答：两个选项，选对了才算看完
 */
public class SignQuestionDialog extends Dialog {

    /**
     * May be null; clicks then only close the dialog.
     */
    private final OnViewClikListener mListener;
    private TextView mQuestion;

    public SignQuestionDialog(Context context, OnViewClikListener listener) {
        super(context, R.style.FullDialog);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_question);
        mQuestion = (TextView) findViewById(R.id.sign_question_title_tv);
        findViewById(R.id.sign_question_retry_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onRetry();
                }
            }
        });
        findViewById(R.id.sign_question_forget_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onForget();
                }
            }
        });
    }

    /**
     * 显示广告的问题（在 show() 之后调用）
     */
    public void setText(AdInfo adItem) {
        // A null ad leaves the previous question text in place.
        if (mQuestion != null && adItem != null) {
            mQuestion.setText(adItem.getAdTitle());
        }
    }

    public interface OnViewClikListener {
        /**
         * 选第一项
         */
        void onRetry();

        /**
         * 选第二项
         */
        void onForget();
    }
}
