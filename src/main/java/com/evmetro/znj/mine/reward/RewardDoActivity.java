/*
 * Lets the user tip an author, described by a RewardBean passed as key_reward_bean, a typed amount
 * of cat food. onCreate fills the avatar, name and subject from the bean, or finishes if no bean
 * arrived. submit validates the number, sends doReward with the bean's type, resource id and user
 * id, and on success sets RESULT_OK and closes. Requests are held in a private RxPresenter that is
 * unsubscribed in onDestroy.
 */
package com.evmetro.znj.mine.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 打赏：用猫粮打赏帖子/评论的作者(key_reward_bean)，成功后返回 RESULT_OK
 */
public class RewardDoActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.reward_do_avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.reward_do_name)
    TextView mName;
    @BindView(R.id.reward_do_subject)
    TextView mSubject;
    @BindView(R.id.reward_do_num)
    EditText mNum;

    /**
     * Used only to hold subscriptions; the activity's own presenter type is the plain
     * BasePresenter.
     */
    private final RxPresenter mRequests = new RxPresenter();
    private RewardBean mRewardBean;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // Null when the intent lacks the extra; onCreate checks for that case.
        mRewardBean = getIntent().getParcelableExtra("key_reward_bean");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_reward_do);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set before the null check, so it is applied even when the screen closes at
        // once.
        mToolbar.setTitle(R.string.reward_title);
        // Returning after finish keeps the setters below from dereferencing a null bean.
        if (mRewardBean == null) {
            finish();
            return;
        }
        mAvatar.setImageURI(mRewardBean.getImgUrl());
        mName.setText(mRewardBean.getUserName());
        mSubject.setText(mRewardBean.getSubject());
    }

    @OnClick(R.id.reward_do_submit)
    void submit() {
        String numStr = mNum.getText().toString().trim();
        // Blank or non-digit text counts as 0. "15" gives 15, while "", "-3" and "1.5" all give 0
        // because isDigitsOnly rejects the sign and the dot.
        final int num = TextUtils.isEmpty(numStr) || !TextUtils.isDigitsOnly(numStr) ? 0 : Integer.parseInt(numStr);
        // Only a positive amount is sent; 0 brings up the input prompt instead.
        if (num <= 0) {
            ToastUtil.showShortToast(R.string.toast_reward_input_num);
            return;
        }
        // The activity itself is handed to the retry, loading and observer helpers as their view.
        mRequests.addSubscribe(RetrofitManager.getInstance().getUserService()
                .doReward(mRewardBean.getType(), mRewardBean.getResourceId(), mRewardBean.getUserId(), num)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean ok) {
                        // On success the toast shows first, then RESULT_OK tells the caller the
                        // tip went through, then the screen closes.
                        super.onNext(ok);
                        ToastUtil.showSuccessWithMsg(Util.getString(R.string.reward_success));
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are dropped before the base class destroys the activity.
        mRequests.unSubscribe();
        super.onDestroy();
    }
}
