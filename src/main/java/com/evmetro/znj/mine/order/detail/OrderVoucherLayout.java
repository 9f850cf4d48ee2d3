/*
 * Shows one order's vouchers: product thumbnail, name, quantity and total, the first voucher's
 * expiry date, one row per voucher with its serial and status, and a return-goods button at the
 * end. ButterKnife binds the child views in onFinishInflate, so setData has to come after
 * inflation. setType should be called before the goods area is tapped, because toGoodsDetail uses
 * it to choose which detail screen opens. setData collects the status-0 vouchers into
 * canUseVouchers, which the QR icon's click handler reads. inflateView builds the rows and
 * computes showReturn, which both colours and gates the return button.
 */
package com.evmetro.znj.mine.order.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.StrikeThruTextView;
import com.evmetro.znj.mine.order.CouponQrCodeDialog;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.vouchers.VouchersInfo;
import com.evmetro.znj.mine.vouchers.VouchersItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.QrCodeUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class OrderVoucherLayout extends LinearLayout{

    /**
     * Expiry time of the first voucher in the list, in whatever unit TimeUtils.converToDateStr
     * expects, formatted as yyyy-MM-dd for mEndTime.
     */
    private int endTime;
    private Context mContext;

    @BindView(R.id.linear_vouchers) LinearLayout voucherContainer;
    @BindView(R.id.detail_voucher_image) SimpleDraweeView voucherImg;
    @BindView(R.id.detail_voucher_product_name) TextView productName;
    @BindView(R.id.detail_voucher_total_fee) TextView totlaFee;
    @BindView(R.id.detail_voucher_total_num) TextView totalNum;
    @BindView(R.id.img_setup_qrcode) ImageView qrcode;
    @BindView(R.id.item_vouchers_end_time) PlaceHolderTextView mEndTime;
    @BindView(R.id.item_vouchers_flexboxlayout) LinearLayout container;

    /**
     * Kept for the click handlers, which run after setData returns; toGoodsDetail reads it without
     * a null check, so a non-null item must have been passed to setData first.
     */
    private OrderItem orderItem;
    /**
     * Only ever set to true, inside inflateView, when returns are allowed and at least one voucher
     * qualifies.
     */
    private boolean showReturn=false;
    /**
     * Stays true until setData finds a voucher with status 0; true hides the QR icon, false shows
     * it.
     */
    private boolean unCreateQrCode=true;
    /**
     * Vouchers with status 0 (shown as spendable in setVouchersItem); the QR click handler and
     * createQrCode both read it.
     */
    private List<VouchersInfo> canUseVouchers =new ArrayList<>();
    /**
     * -1 until setType is called; toGoodsDetail treats 4 and 14 specially and sends every other
     * value, -1 included, to the product detail screen.
     */
    private int type=-1;

    public OrderVoucherLayout(Context context) {
        super(context);
        this.mContext=context;
    }

    public OrderVoucherLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setType(int type) {
        this.type=type;
    }

    /**
     * The background is applied before the null check, so it is set even for a null item. A null
     * item or an empty voucher list returns early, which leaves the end date, the QR listener and
     * the voucher rows untouched.
     */
    public void setData(OrderItem orderItem){
        //阴影设置
        int shadowHeight= DensityUtils.dpToPixel(mContext,3);
        // shadowHeight is 3dp converted to pixels for the current screen density; the resulting
        // white rounded drawable becomes the voucher container's background.
        GradientDrawable drawable= DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white),
                Util.resolveColor(R.color.color_e1e1e1_white),2,
                shadowHeight, AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(voucherContainer,drawable);

        if(orderItem==null){
            return;
        }
        this.orderItem = orderItem;
        voucherImg.setImageURI(orderItem.getThumbnail());

        productName.setText(orderItem.getGoodsName());

        totalNum.setText("x"+orderItem.getNum());

        // Total is unit price times quantity. For example, a price of 12.5 and a num of 3 give
        // 37.5, which is formatted by Tool.getString and placed after the RMB symbol; casting num
        // to double keeps the product in floating point.
        totlaFee.setText("总计：" + getResources().getString(R.string.rmb)+
                Tool.getString(orderItem.getProductPrice()*((double)orderItem.getNum())));

        List<VouchersInfo> vouchersList = orderItem.getGoodsCardList();
        if(ListUtils.isEmpty(vouchersList)){
            return;
        }
        // Appends rather than replaces, so canUseVouchers holds every status-0 voucher seen by
        // setData.
        for(VouchersInfo vouchersInfo:vouchersList){
            if(vouchersInfo.getStatus() == 0){
                canUseVouchers.add(vouchersInfo);
            }
        }

        // Only the first voucher's end time is shown; get(0) is reached only after the empty check
        // above.
        endTime = orderItem.getGoodsCardList().get(0).getEndTime();
        mEndTime.setTxt(TimeUtils.converToDateStr(endTime, "yyyy-MM-dd"));
        // Stops at the first status-0 voucher. For example, statuses [1, 0, 2] set unCreateQrCode
        // to false at index 1, which makes the QR icon visible.
        for(int i = 0; i< orderItem.getGoodsCardList().size(); i++){
            if(orderItem.getGoodsCardList().get(i).getStatus() == 0){
                unCreateQrCode=false;
                break;
            }
        }

        qrcode.setVisibility(unCreateQrCode?GONE:VISIBLE);
        // With no usable voucher the tap does nothing. With exactly one, the QR code is shown
        // directly. With two or more, they are packed into a VouchersItem with the goods name and
        // the first one's end time, and the selection screen opens.
        qrcode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ListUtils.isEmpty(canUseVouchers)){
                    return;
                }
                if(!ListUtils.isEmpty(canUseVouchers)){
                    if(canUseVouchers.size()!=1){
                        VouchersItem vouchersItem=new VouchersItem();
                        vouchersItem.setGoodsCardList(canUseVouchers);
                        vouchersItem.setGoodsName(orderItem.getGoodsName());
                        vouchersItem.setEndTime(canUseVouchers.get(0).getEndTime());
                        Bundle bundle=new Bundle();
                        bundle.putParcelable("intent_key_object",vouchersItem);
                        NavigationUtil.toSelectVouchers(getContext(),bundle);
                    }else {
                        createQrCode();
                    }
                }
            }
        });

        // Rows are appended to container, after anything it already holds.
        inflateView(container,orderItem);
    }

    /**
     * Wired to the goods area through the binding class. Type 4 opens auction detail with auction
     * type 1, and type 14 opens the rise-auction detail with auction type 11; both pass the goods
     * id as the auction id. Every other type opens product detail keyed by goods id.
     */
    @OnClick(R.id.linear_goods_detail)
    void toGoodsDetail(){
            Bundle bundle=new Bundle();
            switch (type) {
                default:
                    bundle.putInt("intent_key_goods_id",orderItem.getGoodsId());
                    NavigationUtil.toProductDetail(getContext(),bundle);
                    break;
                case 4:
                    bundle.putInt("key_auction_type", 1);
                    bundle.putInt("key_auction_id",orderItem.getGoodsId());
                    NavigationUtil.toAuctionDetailActivity(getContext(),bundle);
                    break;
                case 14:
                    bundle.putInt("key_auction_type", 11);
                    bundle.putInt("key_auction_id",orderItem.getGoodsId());
                    NavigationUtil.toAuctionRiseDetailActivity(getContext(),bundle);
                    break;
            }
    }

    /**
     * 生成二维码
     */
    private void createQrCode() {
        // Encodes the card serial of the first usable voucher. The click handler calls this only
        // when canUseVouchers has exactly one entry. The close callback does nothing.
        QrCodeUtil.showQrCode(getContext(),
                canUseVouchers.get(0).getCardSn(),
                1, new CouponQrCodeDialog.QrCodeCloseListener() {
            @Override
            public void closeListner() {

            }
        });
    }

    /**
     * For each voucher, inflates a 65dp row showing its 1-based position, its formatted serial and
     * its status text. It then adds a single return-goods button row after all the voucher rows.
     */
    private void inflateView(LinearLayout container,OrderItem orderItem){
        List<VouchersInfo> vouchersList=orderItem.getGoodsCardList();
        // A null or empty list adds neither voucher rows nor the return button.
        if(vouchersList==null || ListUtils.isEmpty(vouchersList)) return;

        // Returns are allowed only when getCanBackgoods() is exactly 1; any other value blocks
        // them.
        boolean canBackgoods=orderItem.getCanBackgoods()==1?true:false;
        int canExpireback=orderItem.getCanExpireback();
        for(int i=0;i<vouchersList.size();i++){
            VouchersInfo info=vouchersList.get(i);
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_vouchers, null);
            PlaceHolderTextView name = (PlaceHolderTextView) inflate.findViewById(R.id.vouchers_name);
            StrikeThruTextView no = (StrikeThruTextView) inflate.findViewById(R.id.vouchers_no);
            BabushkaText status_date = (BabushkaText) inflate.findViewById(R.id.vouchers_status_date);
            // Position label is 1-based, so the third voucher is labelled 3.
            name.setTxt(i+1);
            name.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
            no.setText(Tool.formString(info.getCardSn()));
            setVouchersItem(no,status_date,info);
            no.getPaint().setAntiAlias(true);
            container.addView(inflate,new LayoutParams(LayoutParams.MATCH_PARENT,
                    Util.getDimensionPixelSize(R.dimen.dp_65)));

            // showReturn becomes true for a status-0 voucher, or for a status-2 voucher when
            // canExpireback is 1. For example, with statuses [1, 2], canExpireback 0 leaves it
            // false and canExpireback 1 makes it true.
            if(canBackgoods){
                int status=info.getStatus();
                if(status==0 || (canExpireback==1 && status==2)){
                    showReturn=true;
                }
            }
        }

        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_returngoods_btn, null);
        AwesomeTextView regoods = (AwesomeTextView) inflate.findViewById(R.id.return_goods);
        // Dark text when a return is possible and light grey otherwise; the button stays clickable
        // in both cases, and the click handler decides what happens.
        if(showReturn){
            regoods.setDefaultColor(R.color.color_333333_gray, R.color.color_333333_gray);
        }else {
            regoods.setDefaultColor(R.color.color_cccccc_white, R.color.color_cccccc_white);
        }
        regoods.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast explains the block: unuse1 when the order disallows returns, unuse2
                // when returns are allowed but no voucher qualifies. Either way, the method then
                // returns without navigating.
                if(!canBackgoods){
                    ToastUtil.showShortToast(R.string.order_regoods_unuse1);
                }else if(canBackgoods && !showReturn){
                    ToastUtil.showShortToast(R.string.order_regoods_unuse2);
                }
                if(!showReturn){
                    return;
                }
                Bundle bundle=new Bundle();
                bundle.putParcelable("intent_key_order_item",orderItem);
                // getContext() is cast to Activity, so this layout must be inflated with an
                // Activity context.
                NavigationUtil.toReturnGoods((Activity) getContext(), bundle);
            }
        });
        container.addView(inflate,new LayoutParams(LayoutParams.MATCH_PARENT,
                Util.getDimensionPixelSize(R.dimen.dp_65)));
    }

    /**
     * Resets the BabushkaText and then adds pieces by status. Status 0 gives a red serial and the
     * spendable text. Status 2 gives a grey serial and the deprecated text. Status 1 adds the
     * spent text plus the use date, and status 3 adds the returned text plus the refund time. Any
     * other status adds no pieces.
     */
    private void setVouchersItem(StrikeThruTextView textView,
                    BabushkaText babushkaText,VouchersInfo item){
        
        babushkaText.reset();
        switch (item.getStatus()){
            case 0:
                textView.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
                textView.setStrikeThru(false);
                babushkaText.addPiece(Util.createPiece(Util.getString(R.string.vouchers_can_spending),
                        R.color.font_color_999999_gray,
                        R.dimen.font_size_13));
                break;
            case 2:
                textView.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
                textView.setStrikeThru(false);
                babushkaText.addPiece(Util.createPiece(Util.getString(R.string.vouchers_deprecated),
                        R.color.font_color_999999_gray,
                        R.dimen.font_size_13));
                break;
            // Unlike the other cases, this case does not call setStrikeThru, so the view keeps
            // whatever strike-through setting it already has.
            case 1:
                textView.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
                babushkaText.addPiece(Util.createPiece(Util.getString(R.string.vouchers_has_been_spending),
                        R.color.font_color_999999_gray,
                        R.dimen.font_size_13));
                babushkaText.addPiece(Util.createPiece(TimeUtils.converToDateStr(item.getUseDate(),
                        "yyyy-MM-dd HH:mm"),
                        R.color.font_color_999999_gray,
                        R.dimen.font_size_small));
                break;
            case 3:
                textView.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
                textView.setStrikeThru(false);
                babushkaText.addPiece(Util.createPiece(Util.getString(R.string.vouchers_returned),
                        R.color.font_color_999999_gray,
                        R.dimen.font_size_13));
                babushkaText.addPiece(Util.createPiece(TimeUtils.converToDateStr(item.getRefundTime(),
                        "yyyy-MM-dd HH:mm"),
                        R.color.font_color_999999_gray,
                        R.dimen.font_size_small));
                break;
        }

        // Renders only the pieces added since reset() at the top of this method.
        babushkaText.display();
    }
}
