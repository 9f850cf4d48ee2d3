/*
 * Hosts a single RedEnvelopeFragment used to choose or view red envelopes. parserIntent reads the
 * type, the earlier selection, the product JSON, the order amount and the coupon amount. onCreate
 * hands them to a fragment created with isAddFragment set to true. For type 4 the screen uses the
 * expired title and hides the confirm button. For type 5 the fragment calls showOrHideButton
 * through ICallback, so the button appears only while the list has rows. Confirming returns the
 * fragment's checked envelopes with RESULT_OK and finishes the screen.
 */
package com.evmetro.znj.mine.redenvelope;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

import java.util.ArrayList;

/**
 * 红包列表页（用于选择可以使用的红包列表、不可使用的、已过期的）
 */
public class RedEnvelopeActivity extends BaseActivity implements RedEnvelopeFragment.ICallback {
    /**
     * mToolbar and mConfirmButton are assigned by RedEnvelopeActivity_ViewBinding, so they are
     * left package-visible rather than private.
     */
    ToolbarActionbar mToolbar;
    Button mConfirmButton;
    private RedEnvelopeFragment redEnvelopeFragment;
    private int type; //红包类型
    private ArrayList<RedEnvelopeInfo> list;
    private double totalAmount; //订单金额
    private String productJson; //商品数据
    private double useCouponsAmount;//已使用优惠券金额

    @Override
    protected void parserIntent() {
        Intent intent = getIntent();
        // Defaults to -1 when the extra is absent. That value matches none of the types this
        // screen or the fragment branch on.
        type = intent.getIntExtra("intent_key_type",-1);
        // This can be null. The fragment leaves its argument out when the list is null or empty,
        // and then starts with nothing selected.
        list = intent.getParcelableArrayListExtra("intent_key_list");
        productJson = intent.getStringExtra("intent_key_string");
        // Defaults to 0.0. The fragment stores the amount only when it is positive. At 0 the
        // adapter refuses to select any envelope with a positive amount.
        totalAmount = intent.getDoubleExtra("intent_key_amount",0.0);
        useCouponsAmount = intent.getDoubleExtra("intent_key_coupons_amount",0.0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_choose_red_envelope);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This needs type and the bound views to be ready once super.onCreate returns, otherwise
        // the toolbar call fails.
        mToolbar.setTitle(type == 4 ? R.string.red_envelope_expired: R.string.red_envelope_used);
        // After the activity is recreated the fragment manager already holds the fragment. Reusing
        // it avoids adding a second copy to the container.
        redEnvelopeFragment = (RedEnvelopeFragment) getSupportFragmentManager().findFragmentById(R.id.choose_red_envelope_container);
        if (redEnvelopeFragment == null) {
            redEnvelopeFragment = RedEnvelopeFragment.newInstance(list,productJson,totalAmount,useCouponsAmount,type,true);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.choose_red_envelope_container,redEnvelopeFragment)
                    .commit();
        }
        // For every type except 4 the button starts out visible. For type 5, showOrHideButton can
        // hide it later.
        mConfirmButton.setVisibility(type == 4 ? View.GONE : View.VISIBLE);
    }

    /**
     * Called from the debounced click listener set up in the view binding. The returned objects
     * carry only id and amount.
     */
    public void onConfirmClick(){
        //将选中的红包返回给上一页
        ArrayList<RedEnvelopeInfo> checkedRedEnvelopeInfos = redEnvelopeFragment.getCheckedRedEnvelopeInfos();
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("intent_key_list",checkedRedEnvelopeInfos);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void showOrHideButton(boolean show) {
        // Only the type 5 selection screen lets the list's content decide whether the button is
        // visible.
        if (type == 5){
            mConfirmButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The presenter is owned by the fragment, so the activity has nothing to store here.
     */
    @Override
    public void setPresenter(Object presenter) {

    }
}
