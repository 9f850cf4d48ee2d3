/*
 * Pairs the cart screen's view with its presenter. The presenter loads the cart, changes one
 * item's quantity or deletes items, and it hands the view the store groups plus a server timestamp
 * to render. Both sides extend the shared base view and presenter types.
 */
package com.evmetro.znj.locallife.shoppingcart.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.shoppingcart.model.CartGroup;
import com.evmetro.znj.locallife.shoppingcart.widget.NumberPickView;

import java.util.List;

public class ShoppingCartContract {

    public interface View extends BaseView<Presenter> {

        void showContent(List<CartGroup> data, long serverTime);
    }

    public interface Presenter extends BasePresenter {

        void getData(boolean isShowLoading);

        void operateGoodNum(int cartItemId, int productId, int requestNum, NumberPickView pickView);

        void deleteGoods(String cartItemIds, Runnable runnable);
    }
}
