/*
 * A four-button sort bar inflated from XML. After inflation ButterKnife binds the buttons, and
 * initView tags them 0 to 3 and routes every click to onClick. onClick checks the chosen tab and
 * updates the price direction (priceUpOrDown) or the list/grid mode (isList). It then reports a
 * select code or the new mode to ListChangeListener and redraws both icons through priceUiUpdate.
 * priceCheckUpdate and priceUiUpdate share these two state fields, so the state must change before
 * the redraw.
 */
package com.evmetro.znj.locallife.shop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.znj.R;

import java.util.ArrayList;
import java.util.List;

public class ShopRadioLayout extends LinearLayout implements View.OnClickListener {
    public static final int RADIO_NO0 = 0;
    public static final int RADIO_NO1 = 1;
    public static final int RADIO_NO2 = 2;
    public static final int RADIO_NO3 = 3;
    private int priceUpOrDown = -1;//-1表示默认 1: 正序 0：倒序
    private int isList = 1;//1 list 0 grid
    @BindView(R.id.shop_radio_0)
    RadioButton shopRadio0;
    @BindView(R.id.shop_radio_1)
    RadioButton shopRadio1;
    @BindView(R.id.shop_radio_2)
    RadioButton shopRadio2;
    @BindView(R.id.shop_radio_3)
    RadioButton shopRadio3;
    private LayoutInflater mLayoutInflater;
    ListChangeListener listChangeListener;
    /**
     * Filled in tag order by initView, so a button's index here equals its tag; setCheckPosition
     * relies on this.
     */
    List<RadioButton> radioList = new ArrayList<RadioButton>();
    /**
     * Starts at 0, so a first click on button 0 counts as a repeat and is ignored.
     */
    private int radioSelected;
    private final int screenW;

    /**
     * Used for XML inflation; the child buttons do not exist yet, so binding waits for
     * onFinishInflate.
     */
    public ShopRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
        screenW = context.getResources().getDisplayMetrics().widthPixels;
    }

    public ShopRadioLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before initView, which dereferences the bound buttons; binding any earlier
        // would find no children.
        ButterKnife.bind(this, this);
        initView();
    }

    public void setListChangeListener(ListChangeListener listChangeListener) {
        this.listChangeListener = listChangeListener;
    }

    /**
     * Checks only the button at position and unchecks the rest; a position outside 0 to 3 leaves
     * all four unchecked.
     */
    public void setCheckPosition(int position) {
        for (int i = 0; i < radioList.size(); i++) {
            if (i == position) {
                radioList.get(i).setChecked(true);
            } else {
                radioList.get(i).setChecked(false);
            }
        }
    }

    /**
     * Scans the given list rather than the field and returns the index of the first checked
     * button, or -1 when none is checked.
     */
    public int getCheckPosition(List<RadioButton> radioList) {
        for (int i = 0; i < radioList.size(); i++) {
            RadioButton radioButton = radioList.get(i);
            if (radioButton.isChecked()) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Calls the listener without a null check, so one must be set before button 2 is clicked. From
     * the default state the direction becomes ascending and code 4 is sent. Otherwise it flips: 1
     * becomes 0 and sends 3, and 0 becomes 1 and sends 4.
     */
    public void priceCheckUpdate() {

        if (priceUpOrDown == -1) {
            priceUpOrDown = 1;
            listChangeListener.onSelectChange(4);
        } else {
            priceUpOrDown = priceUpOrDown == 0 ? 1 : 0;
            listChangeListener.onSelectChange(priceUpOrDown == 0 ? 3 : 4);
        }
    }

    /**
     * The right-hand arrow on button 2 follows priceUpOrDown. The top icon on button 3 is the grid
     * drawable while isList is 1 and the list drawable while it is 0.
     */
    public void priceUiUpdate() {
        Drawable drawable1 = null;
        switch (priceUpOrDown) {
            case -1:
                drawable1 = getResources().getDrawable(R.drawable.shop_price_defaul);//默认
                break;
            case 0:
                drawable1 = getResources().getDrawable(R.drawable.shop_price_down);//倒序
                break;
            case 1:
                drawable1 = getResources().getDrawable(R.drawable.shop_price_up);//正序
                break;
        }
        shopRadio2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
        Drawable drawable3 = null;
        switch (isList) {
            case 0:
                drawable3 = getResources().getDrawable(R.drawable.shop_sort_list);
                break;
            case 1:
                drawable3 = getResources().getDrawable(R.drawable.shop_sort_grid);
                break;
        }
        shopRadio3.setCompoundDrawablesWithIntrinsicBounds(null, drawable3, null, null);
    }

    private void initView() {

        shopRadio0.setOnClickListener(this);
        shopRadio0.setTag(0);
        shopRadio1.setOnClickListener(this);
        shopRadio1.setTag(1);
        shopRadio2.setOnClickListener(this);
        shopRadio2.setTag(2);
        shopRadio3.setOnClickListener(this);
        shopRadio3.setTag(3);

        radioList.add(shopRadio0);
        radioList.add(shopRadio1);
        radioList.add(shopRadio2);
        radioList.add(shopRadio3);
    }

    @Override
    public void onClick(View v) {
        // Tags were set to Integer in initView; a view without a tag would fail this cast.
        int pos = (int) v.getTag();
        // the price and layout buttons toggle on repeated clicks
        if (pos < 2 && radioSelected == pos) {
            return;
        }
        radioSelected = pos;
        // Button 3 switches the layout rather than the sort, so it leaves the checked tab
        // unchanged.
        if (pos != RADIO_NO3) {
            setCheckPosition(pos);
        }
        switch (pos) {
            case RADIO_NO0:
                // Leaving the price sort resets its direction, so the next price click starts
                // again at ascending (code 4).
                priceUpOrDown = -1;
                if (listChangeListener != null) {
                    listChangeListener.onSelectChange(1);
                }

                break;
            case RADIO_NO1:
                priceUpOrDown = -1;
                if (listChangeListener != null) {
                    listChangeListener.onSelectChange(2);
                }

                break;
            case RADIO_NO2:
                priceCheckUpdate();
                break;
            case RADIO_NO3:
                // Flips between 1 and 0, and the listener receives the new value.
                isList = isList == 0 ? 1 : 0;
                if (listChangeListener != null) {
                    listChangeListener.onChange(isList);
                }

                break;
        }
        // Runs after every handled click, so buttons 0 and 1 also restore the default price icon.
        priceUiUpdate();
    }

    /**
     * onChange receives isList (1 or 0); onSelectChange receives 1 or 2 from the plain tabs, or 3
     * or 4 from the price tab.
     */
    public interface ListChangeListener {
        void onChange(int isList);

        void onSelectChange(int select);
    }
}
