/*
 * Sort bar for search results with four buttons: default, sales, price, and a list/grid switch.
 * Each button's tag is its id constant, and onClick uses that tag both to check the matching
 * button and to pick the code sent to ShopRadioLayout.ListChangeListener. Default sends 2, sales
 * sends 1, and price sends 4 or 3 depending on direction. The switch calls onChange with the new
 * view mode. After every click, priceUiUpdate redraws the price arrow and the switch icon from
 * priceUpOrDown and isList.
 */
package com.evmetro.znj.search.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.shop.ShopRadioLayout;
import com.evmetro.znj.search.ui.SearchResultPresenter;

import java.util.ArrayList;
import java.util.List;

public class ResultRadioLayout extends LinearLayout implements View.OnClickListener {


    private final int screenW;

    /**
     * Tags 0, 1 and 2 equal the indexes of their buttons in radioList, so setCheckPosition can
     * take them directly.
     */
    public static final int RADIO_NO0  =0 ; //默认

    public static final int RADIO_NO1  =1 ; //销量
    public static final int RADIO_NO2  =2 ;//价格
    public static final int RADIO_NO4  =4 ;//列表


    SearchResultPresenter presenter;

    /**
     * 默认
     * */
    RadioButton shopRadio0;
    /**
     * 销量
     * */
    RadioButton shopRadio1;
    /**
     * 价格
     * */
    RadioButton shopRadio2;
    /**
     * 类型
     * */
    RadioButton shopRadio4;


    /**
     * 0 降序 1 升序
     * */
    private int priceUpOrDown = -1;
    /**
     * 0  图片  1 列表
     * */
    private int isList = 1;

    ShopRadioLayout.ListChangeListener listChangeListener;

    /**
     * Filled in initView in the order default, sales, price, switch, so index 3 holds the switch
     * button, which is tagged 4.
     */
    List<RadioButton> radioList = new ArrayList<>();


    private LayoutInflater mLayoutInflater;


    public ResultRadioLayout(Context context) {
        this(context, null);
    }

    public ResultRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
        screenW = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        initView();
    }
    public void setListChangeListener(ShopRadioLayout.ListChangeListener listChangeListener) {
        this.listChangeListener = listChangeListener;
    }


    public void setPresenter(SearchResultPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Checks only the button at position and unchecks the rest. A position outside 0 to 3 unchecks
     * all of them.
     */
    public void  setCheckPosition(int position){

        for (int i=0;i<radioList.size();i++){

           if(i==position)
               radioList.get(i).setChecked(true);
           else
               radioList.get(i).setChecked(false);
        }
    }

    /**
     * Returns the index of the first checked button in list, or -1 when none is checked.
     */
    public int  getCheckPosition(List<RadioButton> list){

        for (int i=0;i<list.size();i++){

            if(list.get(i).isChecked())
                return i;
        }

     return -1;
    }

    public void priceCheckUpdate(){

        // -1 means no price order has been chosen yet, so the first tap starts at 1 and sends 4.
        if(priceUpOrDown==-1){

            priceUpOrDown = 1;
            listChangeListener.onSelectChange(4);
        }else {

            // Later taps alternate: going from 1 to 0 sends 3, and going from 0 back to 1 sends 4.
            priceUpOrDown = priceUpOrDown==0?1:0;
            listChangeListener.onSelectChange(priceUpOrDown==0?3:4);
        }
    }

    public void priceUiUpdate(){

       Drawable drawable2 = null;
        switch (priceUpOrDown){

            case -1:
                drawable2 = getResources().getDrawable(R.drawable.shop_price_defaul);
                break;
            case 0:
                drawable2 = getResources().getDrawable(R.drawable.shop_price_down);
                break;
            case 1:
                drawable2 = getResources().getDrawable(R.drawable.shop_price_up);
                break;
        }
        shopRadio2.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable2,null);

        Drawable drawable4 = null;

        // isList 0 shows shop_sort_list and 1 shows shop_sort_grid above the switch button's text.
        switch (isList){

            case 0:

                drawable4 = getResources().getDrawable(R.drawable.shop_sort_list);
                break;

            case 1:

                drawable4 = getResources().getDrawable(R.drawable.shop_sort_grid);
                break;
        }

        shopRadio4.setCompoundDrawablesWithIntrinsicBounds(null,drawable4,null,null);

    }


    private void initView() {

        shopRadio0.setOnClickListener(this);
        shopRadio0.setTag(RADIO_NO0);
        shopRadio1.setOnClickListener(this);
        shopRadio1.setTag(RADIO_NO1);
        shopRadio2.setOnClickListener(this);
        shopRadio2.setTag(RADIO_NO2);
        shopRadio4.setOnClickListener(this);
        shopRadio4.setTag(RADIO_NO4);

    radioList.add(shopRadio0);
    radioList.add(shopRadio1);
    radioList.add(shopRadio2);
    radioList.add(shopRadio4);

    }

    @Override
    public void onClick(View v) {

        // The tags are Integers set in initView and are unboxed here.
        int type =  (int)v.getTag();

        // Skipping setCheckPosition for the switch keeps the current sort button checked; passing
        // 4 would uncheck all of them.
        if(type!=RADIO_NO4) {
            setCheckPosition(type);
        }

        switch (type){

            case RADIO_NO0:
                // Leaving price sort resets its direction, so the next price tap starts again from
                // 1.
                priceUpOrDown = -1;
                if(listChangeListener!=null)
                 listChangeListener.onSelectChange(2);
                break;
            case RADIO_NO1:
                priceUpOrDown = -1;
                if(listChangeListener!=null)
                    listChangeListener.onSelectChange(1);
                break;
            case RADIO_NO2:
                priceCheckUpdate();
                break;

            case 3:
                priceUpOrDown = -1;
                break;

            case RADIO_NO4:
                // Flips between 0 and 1 and reports the new value through onChange.
                isList = (isList==0)?1:0;
                if(listChangeListener!=null)
                    listChangeListener.onChange(isList);
                break;
        }

        // Runs after every branch so the icons follow the state that was just set.
        priceUiUpdate();
    }
}
