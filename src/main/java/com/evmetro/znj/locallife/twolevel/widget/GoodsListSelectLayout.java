/*
 * A filter bar with two tappable labels, each opening a drop-down list anchored below the tapped
 * label. A tap records the label in selectRidio, shows one of the two arrow images, puts the up
 * icon on that label and opens a CustomPopWindow filled through TypeAdapter. The type list comes
 * from setTypeList, while the sort list is rebuilt by getSort from a string array and
 * sortSelectPos. Both lists report clicks to the one listener from setTypeItemClick, and the
 * RecyclerView tag carries RADIO_NO0 or RADIO_NO1 so that listener can tell them apart. Dismissing
 * the pop-up resets both icons and hides both arrows.
 */
package com.evmetro.znj.locallife.twolevel.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.twolevel.TypeAdapter;
import com.evmetro.znj.search.model.TypeItemBean;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsListSelectLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Tag values put on the two labels in initView and read back in onClick; the same value is
     * passed on as the pop-up RecyclerView's flag.
     */
    public static final int RADIO_NO0 = 0;
    public static final int RADIO_NO1 = 1;

    /**
     * Last tapped label; starts at -1 before any tap, which iconUiUpdate treats as no label
     * raised.
     */
    private int selectRidio = -1;

    /**
     * Index that getSort marks selected; the default -1 matches no row, so nothing is marked until
     * setSortSelectPos is called.
     */
    private int sortSelectPos = -1;

    @BindView(R.id.layout_shop_radio_0)
    TextView shopRadio0;
    @BindView(R.id.layout_shop_radio_1)
    TextView shopRadio1;
    @BindView(R.id.layout_shop_arrow_sort_iv)
    ImageView sortArrowIv;
    @BindView(R.id.layout_shop_arrow_type_iv)
    ImageView typeArrowIv;
    @BindView(R.id.layout_shop_menu)
    FrameLayout menuLayout;
    /**
     * Gray when the text equals the literal compared here, red for any other text.
     */
    public void setTypeText(String text){
        shopRadio0.setTextColor(Util.resolveColor("全部".equals(text)?R.color.color_333333_gray:R.color.color_e52f17_red));
        shopRadio0.setText(text);
    }

    /**
     * Same coloring rule as setTypeText, against this label's own literal.
     */
    public void setSortText(String text){
        shopRadio1.setTextColor(Util.resolveColor("默认排序".equals(text)?R.color.color_333333_gray:R.color.color_e52f17_red));
        shopRadio1.setText(text);
    }

    /**
     * Items for the type pop-up; that pop-up does not open while this is null or empty.
     */
    List<TypeItemBean> typeList;

    /**
     * Shared click listener for both pop-up lists; while it is null neither pop-up opens.
     */
    ItemClickSupport.OnItemClickListener typeItemClick;
    public void setTypeList(List<TypeItemBean> typeList) {
        this.typeList = typeList;
    }

    public void setTypeItemClick(ItemClickSupport.OnItemClickListener typeItemClick) {
        this.typeItemClick = typeItemClick;
    }

    public void setSortSelectPos(int sortSelectPos) {
        this.sortSelectPos = sortSelectPos;
    }

    private final int screenW;
    private LayoutInflater mLayoutInflater;
    public GoodsListSelectLayout(Context context) {
        this(context, null);
    }

    /**
     * Only the screen width is read here; child views are not yet inflated, so binding waits for
     * onFinishInflate.
     */
    public GoodsListSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
        screenW = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Runs after the XML children exist, so the BindView fields and initView can only be set up
     * from here, not from the constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);// 绑定 View
        initView();
    }

    /**
     * Labels in tag order, index 0 is shopRadio0 and index 1 is shopRadio1, so iconUiUpdate's
     * index matches the tags.
     */
    List<TextView> radioList = new ArrayList<>();
    /**
     * Up icon on the label at index selected, down icon on the rest; -1 or any out-of-range index
     * shows down on every label.
     */
    public void iconUiUpdate(int selected){
        Drawable up = getResources().getDrawable(R.drawable.ic_twolevel_up);
        Drawable down = getResources().getDrawable(R.drawable.ic_twolevel_down);
        for (int i = 0; i < radioList.size(); i++) {
            if (selected == i) {
                radioList.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, up, null);
            } else {
                radioList.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);
            }
        }

    }

    /**
     * Builds a fresh list on each call from goodlist_sort_titles. Ids follow position except
     * positions 2, 3 and 4, which get ids 5, 4 and 3; e.g. the third title gets id 5 while the
     * first keeps 0. Only the row at sortSelectPos is marked selected.
     */
    public List<TypeItemBean> getSort() {
        List<String> titles = Arrays.asList(StringUtils.getStringArray(getContext(), R.array.goodlist_sort_titles));
        List<TypeItemBean> l = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            TypeItemBean bean = new TypeItemBean();
            if (i == 2) {
                bean.setGoodsTypeId(5);
            } else if (i == 3) {
                bean.setGoodsTypeId(4);
            } else if (i == 4) {
                bean.setGoodsTypeId(3);
            } else {
                bean.setGoodsTypeId(i);
            }
            bean.setSelect((i==sortSelectPos));
            bean.setName(titles.get(i));
            l.add(bean);
        }
        return l;
    }

    /**
     * Tags each label with its constant so onClick can switch on it, and fills radioList in that
     * same order.
     */
    private void initView() {
        shopRadio0.setOnClickListener(this);
        shopRadio0.setTag(RADIO_NO0);
        shopRadio1.setOnClickListener(this);
        shopRadio1.setTag(RADIO_NO1);
        radioList.add(shopRadio0);
        radioList.add(shopRadio1);
    }

    @Override
    public void onClick(View v) {
        // The tag set in initView decides which pop-up opens.
        int i = (int) v.getTag();
        switch (i) {
            case RADIO_NO0:
                selectRidio = RADIO_NO0;
                sortArrowIv.setVisibility(GONE);
                typeArrowIv.setVisibility(VISIBLE);
                // The type pop-up needs a non-empty list as well as a listener.
                if(!ListUtils.isEmpty(typeList)&&typeItemClick!=null)
                showTypeContent(v, typeList,typeItemClick,RADIO_NO0);
                break;
            case RADIO_NO1:
                selectRidio = RADIO_NO1;
                sortArrowIv.setVisibility(VISIBLE);
                typeArrowIv.setVisibility(GONE);
                // The sort list is built on the spot by getSort, so only the listener is checked.
                if(typeItemClick!=null)
                    showSortContent(v, getSort(),typeItemClick,RADIO_NO1);
                break;
        }

        // Runs even when no pop-up opened, so the tapped label shows the up icon either way.
        iconUiUpdate(selectRidio);
    }

    /**
     * Most recent pop-up, kept so dissMissByItemClick and the backdrop click can close it; each
     * show call replaces it.
     */
    CustomPopWindow popWindow = null;

    /**
     * Closes the most recent pop-up; does nothing if none has been shown yet.
     */
    public void dissMissByItemClick(){
        if(popWindow != null) {
            popWindow.dissmiss();
        }
    }

    /**
     * Inflates a new content view on each call, fills a TypeAdapter with dataList and tags the
     * RecyclerView with flag for the shared listener. The pop-up spans the screen width and
     * reaches from the bottom of v to the bottom of the screen.
     */
    public void showTypeContent(View v, List<TypeItemBean> dataList, ItemClickSupport
            .OnItemClickListener itemClick,int flag) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_pop_type,
                null);
        TypeAdapter adapter = new TypeAdapter(getContext());
        RecyclerView mRecyclerView = (RecyclerView) contentView.findViewById(R.id.pop_type_recycler);
        LinearLayout pop_layout_ll = (LinearLayout) contentView.findViewById(R.id.pop_layout_ll);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setTag(flag);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(itemClick);
        // Clicks on pop_layout_ll, outside the list items, close the pop-up.
        pop_layout_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popWindow != null) {
                    popWindow.dissmiss();
                }
            }
        });
        adapter.addAll(dataList);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // E.g. on a 1920-pixel-high screen with v's top at 300 and a height of 120, the pop-up is
        // 1920 - 300 - 120 = 1500 pixels tall.
        int mPopWindowHeight = DensityUtils.getScreenHeightPixel(getContext()) - location[1] - v
                .getHeight();
        popWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .setFocusable(true)//是否获取焦点
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {

                    // On any dismissal both labels get the down icon and both arrows are hidden;
                    // selectRidio keeps its last value.
                    @Override
                    public void onDismiss() {
                        iconUiUpdate(-1);
                        sortArrowIv.setVisibility(GONE);
                        typeArrowIv.setVisibility(GONE);
                    }
                })
                .size(DensityUtils.getScreenWidthPixel(getContext()), mPopWindowHeight)
                .create()
                .showAsDropDownZheng(v);
    }

    /**
     * Same pop-up as the type list; only the data and flag differ.
     */
    public void showSortContent(View v, List<TypeItemBean> dataList, ItemClickSupport
            .OnItemClickListener itemClick,int flag) {
        showTypeContent(v,dataList,itemClick,flag);
    }
}
