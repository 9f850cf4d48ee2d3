/*
 * Shows a bank card's name, category, holder, account number and logo on the refund screens, or an
 * add-card prompt when the card is null. The constructor inflates layout_bank_card into this
 * layout, and onFinishInflate then binds the child view fields, so those fields are only usable
 * once the layout has been inflated from XML. Callers pick a mode: showRefundData(BankInfo) shows
 * the logo and arrow, while setConfirmRefundData shows the plain text info row instead. Only
 * showRefundData(BankInfo) stores the card that getBankInfo returns.
 */
package com.evmetro.znj.mine.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;

public class BankCardLayout extends RelativeLayout {

    TextView mBankName;
    TextView mBankCardCategory;
    TextView mAccountName;
    TextView mBankAccount;
    TextView mBankInfo;
    TextImageView mAddBankAccount;
    SimpleDraweeView mBankLogo;
    ImageView mArrow;

    /**
     * Card last passed to showRefundData(BankInfo). It is null after a null card was passed there.
     */
    private BankInfo bankInfo;


    public BankCardLayout(Context context) {
        this(context, null);
    }

    public BankCardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BankCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.layout_bank_card, this);
    }

    /**
     * On null, this switches to the add-card state and clears the account text, so getBankAccount
     * then returns an empty string. Otherwise it returns the card unchanged.
     */
    private BankInfo checkBankExist(BankInfo resultBankInfo) {
        if (resultBankInfo == null) {
            showAddBankCard();
            mBankAccount.setText(null);
            return null;
        }
        return resultBankInfo;
    }

    public void showRefundData(BankInfo resultBankInfo) {
        bankInfo = checkBankExist(resultBankInfo);
        if (resultBankInfo == null) {
            return;
        }
        showRefundBankInfo();
        setBankData(resultBankInfo);
    }

    public void setConfirmRefundData(BankInfo resultBankInfo) {
        checkBankExist(resultBankInfo);
        if (resultBankInfo == null) {
            return;
        }
        showConfirmRefundInfo();
        setBankData(resultBankInfo);
    }

    private void setBankData(BankInfo resultBankInfo) {
        mBankName.setText(resultBankInfo.getBankName());
        // BankType maps the card type to a string resource, with -1 meaning no match. On -1 the
        // category keeps whatever text it already had.
        int resId = BankType.getBankTypeResId(resultBankInfo.getType());
        if (resId != -1) {
            mBankCardCategory.setText(resId);
        }
        mAccountName.setText(resultBankInfo.getCardHolderName());
        mBankAccount.setText(resultBankInfo.getBankAccount());
        mBankLogo.setImageURI(resultBankInfo.getImgUrl());
    }

    /**
     * Fills the text fields from a refund record and ignores null. Unlike the BankInfo overloads,
     * it changes no visibility, leaves the logo as it is and does not touch the stored bank info.
     */
    public void showRefundData(RefundInfo dateBean) {
        if (dateBean == null) {
            return;
        }
        mBankName.setText(dateBean.getBankName());
        int resId = BankType.getBankTypeResId(dateBean.getBankType());
        if (resId != -1) {
            mBankCardCategory.setText(resId);
        }
        mAccountName.setText(dateBean.getAccountName());
        mBankAccount.setText(dateBean.getBankAccount());
    }

    public String getBankAccount() {
        return mBankAccount.getText().toString().trim();
    }

    public void showBankTxtInfo() {
        mBankInfo.setVisibility(VISIBLE);
        mBankLogo.setVisibility(GONE);
        mArrow.setVisibility(GONE);
    }

    public void showBankLogo() {
        mBankInfo.setVisibility(GONE);
        mBankLogo.setVisibility(VISIBLE);
        mArrow.setVisibility(VISIBLE);
    }

    /**
     * Refund-screen mode: the logo and arrow are shown, the text info row is hidden, and the card
     * details are visible.
     */
    public void showRefundBankInfo() {
        showBankLogo();
        showBankInfo();
    }

    public void showConfirmRefundInfo() {
        showBankTxtInfo();
        showBankInfo();
    }

    private void showBankInfo() {
        mAddBankAccount.setVisibility(GONE);
        mAccountName.setVisibility(VISIBLE);
        mBankAccount.setVisibility(VISIBLE);
        mBankCardCategory.setVisibility(VISIBLE);
        mBankName.setVisibility(VISIBLE);
    }

    /**
     * Hides every card detail, including the logo, arrow and text info, and leaves only the
     * add-account prompt.
     */
    public void showAddBankCard() {
        mAddBankAccount.setVisibility(VISIBLE);
        mArrow.setVisibility(GONE);
        mBankLogo.setVisibility(GONE);
        mAccountName.setVisibility(GONE);
        mBankAccount.setVisibility(GONE);
        mBankCardCategory.setVisibility(GONE);
        mBankInfo.setVisibility(GONE);
        mBankName.setVisibility(GONE);
    }

    public BankInfo getBankInfo() {
        return bankInfo;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the view fields declared above. It runs after the inflate in the constructor, so
        // the children from layout_bank_card exist by then.
        ButterKnife.bind(this);
    }
}
