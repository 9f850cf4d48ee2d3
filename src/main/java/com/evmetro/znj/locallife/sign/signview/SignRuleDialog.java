/*
 * Full-screen dialog that lists sign-in rules from the local-life service in a RecyclerView. The
 * constructor only stores an optional close listener. The views and adapter are created in
 * onCreate, which Android runs on first show, so getData must be called after show for its results
 * to reach the list. getData requests the rules, relabels known setcode keys with Chinese headings
 * and appends them to the adapter. Tapping the backdrop or the close button dismisses the dialog,
 * and only the close button also notifies the listener.
 */
package com.evmetro.znj.locallife.sign.signview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.sign.SignRuleAdapter;
import com.evmetro.znj.locallife.sign.SignRuleBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class SignRuleDialog extends Dialog {

    LinearLayout sign_rule_content_bg_ll;
    LinearLayout sign_rule_dialog_bg;
    Button sign_rule_close_btn;
    RecyclerView mRecyclerView;
    SignRuleAdapter mAdapter;

    /**
     * May be null, as SignTitleLayout passes it, and every use is guarded.
     */
    DialogCloseListener closeListener;


    public interface DialogCloseListener {
        void closeListner();
    }

    /**
     * Uses the FullDialog style; nothing else is set up until onCreate.
     */
    public SignRuleDialog(@NonNull Context context, DialogCloseListener closeListener) {
        super(context, R.style.FullDialog);
        this.closeListener = closeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_rule_dialog_layout);
        // Sizing the window to MATCH_PARENT after setContentView makes the dialog cover the whole
        // screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        findView();
    }

    //获取规则
    public void getData() {
        // The empty string is the only argument to getSignRule, and the result passes through the
        // RxUtil stages in the order written before it reaches the flatMap below.
        RetrofitManager.getInstance().getLocalLifeService().getSignRule("")
                .map(RxUtil.<List<SignRuleBean>>transformerJson())
                .compose(RxUtil.<List<SignRuleBean>>transformerRetryWhen())
                .compose(RxUtil.<List<SignRuleBean>>applyLoading(getContext()))
                .flatMap(new Function<List<SignRuleBean>, ObservableSource<List<SignRuleBean>>>() {
                    @Override
                    public ObservableSource<List<SignRuleBean>> apply(@NonNull List<SignRuleBean> signRuleBeen) throws Exception {
                        // Each bean is kept in its original order and changed in place. The four
                        // known keys become Chinese labels, for example howqd becomes 如何签到, and
                        // any other setcode, including null, is left as it is.
                        List<SignRuleBean> temp = new ArrayList<>();
                        for (SignRuleBean signRuleBean : signRuleBeen) {
                            String setcode = signRuleBean.getSetcode();
                            if ("howbacksurplus".equals(setcode)) {
                                signRuleBean.setSetcode("如何退款");
                            } else if ("howqd".equals(setcode)) {
                                signRuleBean.setSetcode("如何签到");
                            } else if ("qdjj".equals(setcode)) {
                                signRuleBean.setSetcode("签到有啥奖励");
                            } else if ("yeyt".equals(setcode)) {
                                signRuleBean.setSetcode("余额用途");
                            }
                            temp.add(signRuleBean);
                        }
                        // The whole relabelled list is emitted as one item.
                        return Observable.just(temp);
                    }
                }).subscribeWith(new SimpleDisposableObserver<List<SignRuleBean>>() {
            @Override
            public void onNext(@NonNull List<SignRuleBean> signRuleBeen) {
                // If onCreate has not run yet, the list is dropped rather than stored for later.
                if (mAdapter != null) {
                    mAdapter.addAll(signRuleBeen);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void findView() {
        sign_rule_content_bg_ll = (LinearLayout) findViewById(R.id.sign_rule_content_bg_ll);
        sign_rule_dialog_bg = (LinearLayout) findViewById(R.id.sign_rule_dialog_bg);
        sign_rule_close_btn = (Button) findViewById(R.id.sign_rule_close_btn);
        mRecyclerView = (RecyclerView) findViewById(R.id.sign_rule_recyclerview);

        // The adapter exists only from here on, which is why getData checks it for null.
        mAdapter = new SignRuleAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // DrawableUtils.makeRoundDrawable is given white, 30 and the BOTTOM position, and the
        // result becomes the content area's background.
        final Drawable bgNormalDrawable = DrawableUtils.makeRoundDrawable(
                getContext().getResources().getColor(R.color.white),
                30, AwesomeTextView.ViewGroupPosition.BOTTOM);

        ViewUtils.setBackgroundDrawable(sign_rule_content_bg_ll, bgNormalDrawable);

        // Taps on the backdrop close the dialog without calling closeListener.
        sign_rule_dialog_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // The listener is notified after dismiss, and only when one was given.
        sign_rule_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (closeListener != null) {
                    closeListener.closeListner();
                }

            }
        });

    }
}
