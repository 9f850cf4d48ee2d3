/*
 * Network side of the review screen. Each method builds an RxJava chain on the user service,
 * unwraps the JSON reply, applies a retry transformer, registers the subscription through
 * addSubscribe and passes the result to the view. Order details are filtered down to items that
 * can still be reviewed before showContent. First reviews combine picture uploads for every item,
 * write the returned image ids into the CommentParam, send it as JSON and open the success dialog;
 * appended reviews upload pictures for a single item before posting. Picture compression and
 * upload come from the inherited compressAndUpload, whose "-1" result is treated as having no
 * image ids.
 */
package com.evmetro.znj.mine.order.commment;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.mine.order.commment.entity.CommentParam;
import com.evmetro.znj.mine.order.commment.entity.LabelInfo;
import com.evmetro.znj.mine.vouchers.VouchersInfo;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PostCommentPresenter extends UploadPhotoPresenter implements PostCommentContract.Presenter {

    /**
     * The screen that receives every result; it also goes to the retry transformer in most chains.
     */
    private PostCommentContract.View mPostView;
    private final UserService mApiSerVice;

    /**
     * Fixed at false, so the debug log in appendComment does not run.
     */
    private final boolean DEBUG = false;

    public PostCommentPresenter(PostCommentContract.View postView) {
        mPostView = postView;
        mApiSerVice = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getData() {
    }

    @Override
    public void queryOrderDetail(int orderId) {
        addSubscribe(RetrofitManager.getInstance().getUserService()
                .queryOrderDetail("gdmmOrder", orderId + "")
                .map(RxUtil.<OrderDetailInfo>transformerJson())
                .flatMap(new Function<OrderDetailInfo, ObservableSource<List<OrderItem>>>() {
                    @Override
                    public ObservableSource<List<OrderItem>> apply(OrderDetailInfo orderDetailInfo) throws Exception {
                        // Items are filtered before they reach the view, so the activity only
                        // builds fragments for reviewable items.
                        return Observable.just(transformOrderItems(orderDetailInfo));
                    }
                })
                .compose(RxUtil.<List<OrderItem>>transformerRetryWhen(mPostView))
                .subscribeWith(new SimpleDisposableObserver<List<OrderItem>>() {
                    @Override
                    public void onNext(List<OrderItem> orderItems) {
                        mPostView.showContent(orderItems);
                    }
                })
        );
    }

    /**
     * 过滤掉商品类型为2并且已全部退款或券都已过期的订单项
     *
     * @param orderDetailInfo 订单详情实体类
     * @return 过滤后的集合
     */
    private List<OrderItem> transformOrderItems(OrderDetailInfo orderDetailInfo) {
        List<OrderItem> orderItems = orderDetailInfo.getOrderItemList();
        List<OrderItem> temps = new ArrayList<>();
        for (OrderItem orderItem : orderItems) {
            // 商品类型为2时，全部退款或者券都已过期则无法评价
            boolean flag = (orderItem.getRefundedNum() + orderItem.getRefundingNum() >= orderItem.getNum()
                    || isExpiredForVouchers(orderItem.getGoodsCardList()))
                    && 2 == orderItem.getGoodsType();
            if (flag) continue;
            temps.add(orderItem);
        }
        return temps;
    }

    /**
     * 判断券集合中是否都是已过期状态
     *
     * @param vouchersInfos 券集合
     * @return true:都是已过期状态
     */
    private boolean isExpiredForVouchers(List<VouchersInfo> vouchersInfos) {
        // An empty or null list counts as not expired, so an item with no vouchers is judged only
        // by its refund counts.
        if (ListUtils.isEmpty(vouchersInfos)) return false;
        for (VouchersInfo info : vouchersInfos) {
            // 券状态 2：已过期
            if (info.getStatus() != 2) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void getComments(int id, int goodsId) {
        addSubscribe(RetrofitManager.getInstance().getUserService()
                .queryCommentDetail("gdmmGoodsComment", "findById", String.valueOf(id), String.valueOf(goodsId))
                .map(RxUtil.<CommentInfo>transformerJson())
                .compose(RxUtil.<CommentInfo>transformerRetryWhen(mPostView))
                .subscribeWith(new SimpleDisposableObserver<CommentInfo>() {
                    @Override
                    public void onNext(CommentInfo commentInfo) {
                        super.onNext(commentInfo);
                        mPostView.showComment(commentInfo);
                    }
                })
        );
    }

    @Override
    public void batchComments(final CommentParam commentParam) {
        final List<CommentParam.Item> items = commentParam.getItems();
        List<Observable<String>> observables = new ArrayList<>();
        // One upload stream per item, in item order, so the zip result at index i belongs to item
        // i.
        for (CommentParam.Item item : items) { // 压缩上传
            Observable<String> observable = compressAndUpload(item.getPicPaths(), 1);
            observables.add(observable);
        }
        // zip waits for every upload to emit once before building the request; with no items there
        // is nothing to combine and no request or dialog follows.
        addSubscribe(Observable.zip(observables, new Function<Object[], CommentParam>() {
            @Override
            public CommentParam apply(Object[] objects) throws Exception {
                List<CommentParam.Item> items = commentParam.getItems();
                for (int i = 0; i < items.size(); i++) {
                    CommentParam.Item item = items.get(i);
                    String imgIds = objects[i].toString();
                    // Items whose upload returned "-1" keep their image ids unset.
                    if (!imgIds.equals("-1")) {// 上传结果为"-1"时不设置图片id
                        item.setImgIds(objects[i].toString());
                    }
                }
                return commentParam;
            }
        }).flatMap(new Function<CommentParam, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(CommentParam commentParams) throws Exception {
                // The whole parameter object, order id and items, is sent as a single JSON string.
                return Observable.just(new Gson().toJson(commentParams)); // 转换为json格式
            }
        }).flatMap(new Function<String, ObservableSource<BaseJsonCallback>>() {
            @Override
            public ObservableSource<BaseJsonCallback> apply(String data) throws Exception {
                return mApiSerVice.batchComments("gdmmGoodsComment", "batchSave", data);
            }
        }).map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mPostView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        // Any emitted result opens the dialog; the Boolean value itself is not
                        // checked.
                        mPostView.showSuccessDialog();
                    }
                })
        );
    }

    @Override
    public void appendComment(final int orderId, final int oid, final int commentId, final String content, List<String> imagePaths) {
        // Uploads the pictures first; the comment request starts only after the upload emits its
        // id string.
        addSubscribe(compressAndUpload(imagePaths, 1)
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(String imagePaths) throws Exception {
                        if (isDEBUG()) {
                            Logger.d("aids = %s", imagePaths);
                        }
                        // A "-1" upload result becomes null image ids in the request.
                        if (imagePaths.equals("-1")) imagePaths = null;
                        return mApiSerVice.appendComment("gdmmGoodsComment", 1, commentId, orderId, oid, content, imagePaths)
                                .map(RxUtil.<Boolean>transformerBaseJson());
                    }
                })
                .compose(RxUtil.<Boolean>transformerRetryWhen(mPostView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        mPostView.showSuccessDialog();
                    }
                })
        );
    }

    @Override
    public void getCommentKeyword(int type, int pageIndex, int pageSize) {
        addSubscribe(mApiSerVice.getCommentLabels("gdmmGoodsComment", "rankLabelList", type, pageIndex, pageSize)
                .map(RxUtil.<List<LabelInfo>>transformerJson())
                .compose(RxUtil.<List<LabelInfo>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<LabelInfo>>() {
                    @Override
                    public void onNext(List<LabelInfo> labelInfos) {
                        mPostView.showLabels(labelInfos);
                    }
                })
        );
    }

    /**
     * Returns the DEBUG constant, which gates the upload log in appendComment.
     */
    private boolean isDEBUG() {
        return DEBUG;
    }
}
