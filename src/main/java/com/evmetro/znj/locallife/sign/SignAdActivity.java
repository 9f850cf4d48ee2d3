/*
 * Shows a queue of sign-in ads and the sign-in controls, acting as the passive view for
 * SignAdPresenter. onCreate reads the hasSignIn extra, computes the image aspect ratio, then
 * builds the presenter and asks it for data. From then on the presenter decides which of the
 * mutually exclusive panels is visible through the show callbacks, and every button tap is
 * forwarded back to it. The presenter and its countdown timer live as long as the activity and are
 * released in onDestroy.
 */
package com.evmetro.znj.locallife.sign;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFinanceActivity;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.Util;

public class SignAdActivity extends BaseFinanceActivity<SignAdContract.Presenter> implements SignAdContract.View {

    @BindView(R.id.toolbar_left)
    ImageView backIv;

    @BindView(R.id.toolbar_title)
    TextView titleTv;

    @BindView(R.id.sign_in_ad_pic_iv)
    SimpleDraweeView signPicIv;

    @BindView(R.id.sign_ad_checkbox_ll)
    LinearLayout adCheckBoxLl;

    @BindView(R.id.sign_in_protocol_textview)
    TextView signProtocolTv;

    @BindView(R.id.ll_sign_ad_to_detail)
    LinearLayout signAdDetail;

    @BindView(R.id.tv_sign_ad_to_next)
    TextView signNextTv;

    @BindView(R.id.tv_sign_ad_to_detail)
    TextView signToDetail;

    @BindView(R.id.sign_ad_countdown_tv)
    TextView sign_ad_countdown_tv;

    @BindView(R.id.sign_ad_count_down_layout)
    LinearLayout signAdCountDown;

    @BindView(R.id.sign_in_has_done_layout)
    LinearLayout signHasDoneLl;

    @BindView(R.id.tv_sign_ad_done)
    TextView tv_sign_ad_done;

    @BindView(R.id.sign_in_ad_sign_layout)
    LinearLayout signAdSignLayout;

    @BindView(R.id.sign_in_sign_view)
    LinearLayout signAdSignBtn;

    @BindView(R.id.sign_in_protocol_checkbox)
    CheckBox signCheckBox;

    /**
     * Handed to the presenter before loading; when true, the end of the ad sequence leads to the
     * done panel instead of the sign button.
     */
    private boolean hasSignIn;

    /**
     * Width-to-height ratio applied to the ad image in showAdInfo; set once in initView, before
     * any ad can arrive.
     */
    private float aspectRatio;

    SignAdPresenter signAdPresenter;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the presenter is built, because setHasSignIn reads the flag right after.
        getBundle();
        initView();
        titleTv.setText("签到");
        backIv.setImageResource(R.drawable.ic_back_normal);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The presenter constructor registers itself with this view through setPresenter.
        signAdPresenter = new SignAdPresenter(this, this);
        signAdPresenter.setHasSignIn(hasSignIn);
        signAdPresenter.getData();
    }

    @Override
    public void eventHandle(EventBean eventBean) {
        super.eventHandle(eventBean);
        // An event with code 4 is handled exactly like a tap on the next-ad button.
        if (eventBean != null && eventBean.getEventCode() == 4) {
            rxbusHandle();
        }
    }

    public void getBundle() {
        Bundle bundle = getIntent().getExtras();
        // Defaults to false when the extra is absent from the bundle.
        hasSignIn = bundle.getBoolean("hasSignIn", false);
    }

    private void initView() {
        // The ratio lets the image fill the screen width and the height left after the action bar
        // and a 50dp header; for example, a 1080 x 1920 px screen with a 168 px action bar and a
        // 150 px header gives 1080 / 1602 ≈ 0.67.
        int headerHeight = Util.getDimensionPixelSize(R.dimen.dp_50);
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // If the theme does not resolve actionBarSize, the action bar height stays 0 and only the
        // header is subtracted.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        aspectRatio = (float) DensityUtils.getScreenWidthPixel(mContext) / (DensityUtils.getScreenHeightPixel(mContext) - actionBarHeight - headerHeight);
    }

    @OnClick(R.id.tv_sign_ad_to_next)
    public void toNextAd() {
        signAdPresenter.toNextAd();
    }

    @OnClick(R.id.tv_sign_ad_to_detail)
    public void toAdDetail() {
        signAdPresenter.toAdDetail();
    }

    @OnClick(R.id.sign_in_sign_view)
    public void toSign() {
        signAdPresenter.toSign();
    }

    @OnClick(R.id.sign_in_protocol_textview)
    public void toSignProtocolActivity() {
        signAdPresenter.toSignProtocol();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sign_in_ad);
    }

    /**
     * Shares the next-button path so the bus event and the button advance the ads the same way.
     */
    public void rxbusHandle() {
        signAdPresenter.toNextAd();
    }

    @Override
    public void showCountDownUI() {
        // While an ad plays, only the countdown panel stays visible.
        adCheckBoxLl.setVisibility(View.GONE);
        signAdDetail.setVisibility(View.GONE);
        signAdCountDown.setVisibility(View.VISIBLE);
        signHasDoneLl.setVisibility(View.GONE);
        signAdSignLayout.setVisibility(View.GONE);
    }

    @Override
    public void showAdDetailSelect() {
        adCheckBoxLl.setVisibility(View.GONE);
        // Shown after an ad with a link finishes, offering the next and detail buttons.
        signAdDetail.setVisibility(View.VISIBLE);
        signAdCountDown.setVisibility(View.GONE);
        signHasDoneLl.setVisibility(View.GONE);
        signAdSignLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSignUI() {
        // The protocol checkbox row and the sign button appear together, since toSign reads the
        // checkbox.
        adCheckBoxLl.setVisibility(View.VISIBLE);
        signAdDetail.setVisibility(View.GONE);
        signAdCountDown.setVisibility(View.GONE);
        signHasDoneLl.setVisibility(View.GONE);
        signAdSignLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSignDone() {
        adCheckBoxLl.setVisibility(View.GONE);
        signAdDetail.setVisibility(View.GONE);
        signAdCountDown.setVisibility(View.GONE);
        signHasDoneLl.setVisibility(View.VISIBLE);
        signAdSignLayout.setVisibility(View.GONE);
        // The activity closes itself two seconds after the done panel appears.
        signHasDoneLl.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2 * 1000);
    }

    @Override
    public void updateSignDoneUI(String tips) {
        tv_sign_ad_done.setText(tips);
    }

    @Override
    public void showCountDown(String countDown) {
        sign_ad_countdown_tv.setText(countDown);
    }

    @Override
    public void showAdInfo(String imgUrl) {
        // The ratio from initView fixes the image height from its width before the new image is
        // loaded.
        signPicIv.setAspectRatio(aspectRatio);
        signPicIv.setImageURI(imgUrl);
    }

    @Override
    public void showDetailText(String linkName) {
        signToDetail.setText(StringUtils.checkNull(linkName));
    }

    @Override
    public boolean isCheckBox() {
        // Queried by the presenter's toSign so that no sign request is sent without agreement.
        return signCheckBox.isChecked();
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests and stops the countdown so no callback reaches this activity
        // after it is gone.
        signAdPresenter.unSubscribe();
        signAdPresenter.cancelTimer();
        super.onDestroy();
    }
}
