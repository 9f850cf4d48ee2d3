/*
 * Collects the details of a new bank card, checks them and hands them to BankPresenter for
 * submission. On start it asks the presenter for the user's identity record, which comes back
 * through showContent and fills the read-only name and ID fields. The bank and the card type are
 * picked on separate screens opened by chooseBank and chooseBankType. Their answers return through
 * onActivityResult into bankName, bankId and type. The toolbar's complete action validates every
 * field against that state and submits, and addBankSuccess then posts the new card over EventBus
 * and closes with RESULT_OK.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.refund.AddBankCardEvent;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.bank.model.AddBankInfo;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.mine.settings.bank.presenter.BankPresenter;
import com.evmetro.znj.mine.settings.bank.presenter.contract.BankContract;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AddBankCardActivity extends BaseActivity<BankContract.Presenter> implements BankContract.AddView {

    ToolbarActionbar mToolbar;

    TextView authName;

    TextView chooseBankName;

    TextView identity;

    EditText bankNumber;

    TextView chooseBankType;

    EditText holder;

    EditText place;

    private BankPresenter mPresenter;
    /**
     * Card type as the index string returned by BankTypeActivity ("0", "1"), null until chosen;
     * addBankSuccess parses it back to an integer.
     */
    private String type;
    /**
     * An empty name together with id -1 means no bank has been chosen, and the complete action
     * refuses to submit in that state.
     */
    private String bankName = "";
    private int bankId = -1;
    /**
     * These are copied from the inputs only when validation reaches them. addBankSuccess reuses
     * them to build the card it posts, so they must not change between submit and success.
     */
    private String bankNum;
    private String ownerName;
    private String bankPlace;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences the toolbar and the two input fields, so they must be bound by the
        // time super.onCreate returns. The click handler reads mPresenter only when clicked, so
        // creating it afterwards in initData is enough.
        initView();
        initData();
    }

    private void initData() {
        mPresenter = new BankPresenter(this);
        mPresenter.getAuthInfo();
    }

    private void initView() {
        mToolbar.setTitle(R.string.settings_add_bank);
        mToolbar.setRigthText(R.string.complete, R.color.font_color_e52f17_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure with a single toast:
                // bank chosen, number present, number length, card type, holder name, bank place,
                // and holder name equal to the verified name.
                if (!TextUtils.isEmpty(bankName) && bankId != -1) {

                    bankNum = bankNumber.getText().toString();
                    if (TextUtils.isEmpty(bankNum)) {
                        ToastUtil.showShortToast(R.string.toast_input_bankno);
                        return;
                    }

                    // Lengths 15 to 19 inclusive pass, so a 16-character number is accepted while
                    // 14 or 20 characters are rejected. Only the length is checked here.
                    if (bankNum.length() < 15 || bankNum.length() > 19) {
                        ToastUtil.showShortToast(R.string.toast_input_bankno_error);
                        return;
                    }

                    if (TextUtils.isEmpty(type)) {
                        ToastUtil.showShortToast(R.string.toast_select_bankcard_type);
                        return;
                    }

                    ownerName = holder.getText().toString();
                    if (TextUtils.isEmpty(ownerName)) {
                        ToastUtil.showShortToast(R.string.toast_input_account_name);
                        return;
                    }

                    bankPlace = place.getText().toString();
                    if (TextUtils.isEmpty(bankPlace)) {
                        ToastUtil.showShortToast(R.string.toast_input_bank_holder);
                        return;
                    }

                    // The typed holder must equal the name that showContent placed in authName,
                    // otherwise the card is refused.
                    if (!ownerName.equals(authName.getText())) {
                        ToastUtil.showShortToast(R.string.toast_account_name_error);
                        return;
                    }

                    // Request parameters for the presenter. bankId is sent as a decimal string and
                    // type as its index string.
                    HashMap<String,String> params = new HashMap<>();
                    params.put("service_name","gdmmUserBank");
                    params.put("bankId",String.valueOf(bankId));
                    params.put("bankNum",bankNum);
                    params.put("type",type);
                    params.put("ownerName",ownerName);
                    params.put("bankPlace",bankPlace);
                    mPresenter.addBankCard(params);

                } else {
                    ToastUtil.showShortToast(R.string.toast_select_bankname);
                    return;
                }
            }
        });

        holder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed before filtering, so trailing spaces alone never trigger a
                // rewrite. Whenever Tool.filterEmoji changes anything, the field is replaced by
                // the trimmed, filtered text.
                String oldText = holder.getText().toString().trim();
                String newText = Tool.filterEmoji(oldText);

                if (!oldText.equals(newText)) {
                    // setText fires onTextChanged again, so the watcher is detached around it to
                    // avoid re-entering this method. The caret is then moved to the end of the new
                    // text.
                    holder.removeTextChangedListener(this);
                    holder.setText(newText);
                    holder.addTextChangedListener(this);
                    holder.setSelection(newText.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        place.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same cleanup as the holder field, applied to the bank place input.
                String oldText = place.getText().toString().trim();
                String newText = Tool.filterEmoji(oldText);

                if (!oldText.equals(newText)) {
                    place.removeTextChangedListener(this);
                    place.setText(newText);
                    place.addTextChangedListener(this);
                    place.setSelection(newText.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_bank_card);
    }

    void chooseBank() {
        // Passes the current bank so the chooser can pre-mark it.
        NavigationUtil.toChooseBankName(this, bankName, bankId);
    }

    void chooseBankType() {
        NavigationUtil.toChooseBankType(this, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled choice leaves the current bank and type untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request code 1 carries the bank chooser's answer, under the same extra keys that
        // BankListActivity returns. A missing id reads as -1, which keeps the form unsubmittable.
        if (requestCode == 1) {
            bankName = data.getStringExtra("key_bank_name");
            bankId = data.getIntExtra("key_bank_id", -1);
            chooseBankName.setText(bankName);
            // Dark text marks the field as filled.
            chooseBankName.setTextColor(Color.parseColor("#333333"));
        }

        if (requestCode == 2) {
            // Request code 2 carries the type index. An empty value returns early, so the label
            // keeps its previous text; index "1", for example, shows the credit-card label.
            type = data.getStringExtra("key_bank_type");
            if (TextUtils.isEmpty(type)) {
                return;
            }
            switch (type) {
                case "0":
                    chooseBankType.setText(R.string.settings_saving_card);
                    break;
                case "1":
                    chooseBankType.setText(R.string.settings_credit_card);
                    break;
                case "2":
                    chooseBankType.setText(R.string.settings_other_card);
                    break;
            }
            chooseBankType.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public void addBankSuccess(AddBankInfo addBankInfo) {
        ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_add_bancard_success));
        Intent intent = new Intent();
        BankInfo bankInfo = new BankInfo();
        // Validation guaranteed type is non-empty before submitting, and here it must be a numeric
        // index string for the parse to succeed.
        bankInfo.setType(Integer.valueOf(type));
        bankInfo.setAccount(bankNum);
        bankInfo.setAccountName(ownerName);
        bankInfo.setBankPlace(bankPlace);
        bankInfo.setBankName(bankName);
        // The id and logo come from the server reply, and every other field is a value that was
        // submitted.
        bankInfo.setId(addBankInfo.getBankId());
        bankInfo.setImgUrl(addBankInfo.getLogo());
        // Listeners on the default EventBus receive the new card directly, without reloading
        // anything.
        EventBus.getDefault().post(new AddBankCardEvent(bankInfo));

        // The result intent carries no extras, so RESULT_OK alone tells the caller that a card was
        // added.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showContent(AuthenticationBean authenticationBean) {
        // authName's text is what the complete action compares the typed holder name against.
        authName.setText(authenticationBean.getName());
        identity.setText(authenticationBean.getIdentityId());
    }

}
