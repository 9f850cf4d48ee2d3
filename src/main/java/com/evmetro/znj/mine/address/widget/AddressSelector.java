/*
 * Builds in code a region picker: a header row of four tabs and a close icon, a fixed-size
 * indicator bar, and a list filling the remaining height. Provinces are loaded once in the
 * constructor. onItemSelected stores a pick, clears the lower levels and asks AddressDictManager
 * for the children, then either moves down through showLevel or calls finish when there are none.
 * showLevel refills the list, and updateTabs derives each tab's text, visibility and colour from
 * the current picks and child lists. Callers take getView() and register the two listeners; the
 * close icon only forwards to OnDialogCloseListener.
 */
package com.evmetro.znj.mine.address.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.address.bean.City;
import com.evmetro.znj.mine.address.bean.County;
import com.evmetro.znj.mine.address.bean.Province;
import com.evmetro.znj.mine.address.bean.Street;
import com.evmetro.znj.mine.address.manager.AddressDictManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 省/市/区县/街道 逐级选择：上方四个页签显示已选的名称，下方列出当前级别的选项；
 * 选到没有下一级时回调 {@link OnAddressSelectedListener}
 */
public class AddressSelector {

    /**
     * Picker levels run 0 to 3 while AddressDictManager levels run 1 to 4; each get...List call
     * supplies its own dictionary level.
     */
    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_COUNTY = 2;
    private static final int LEVEL_STREET = 3;

    /**
     * Called when the close icon is tapped; the selector does not hide itself.
     */
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    private final Context mContext;
    private final AddressDictManager mDictManager = new AddressDictManager();
    private final View mView;
    /**
     * Tab at index i corresponds to picker level i.
     */
    private final TextView[] mTabs = new TextView[4];
    private final View mIndicator;
    private final ListView mListView;
    private final ArrayAdapter<String> mAdapter;

    private OnAddressSelectedListener mListener;
    private OnDialogCloseListener mCloseListener;

    private int mSelectedColor;
    private int mUnSelectedColor;

    /**
     * Level whose items the list shows, which is also the tab drawn in the selected colour.
     */
    private int mLevel = LEVEL_PROVINCE;
    /**
     * Pick at each level; null until chosen, and reset whenever a higher level is picked again.
     */
    private Province mProvince;
    private City mCity;
    private County mCounty;
    private Street mStreet;
    /**
     * Child lists of the current picks. A list keeps its old contents until its parent level is
     * picked again, which is why updateTabs also checks the parent pick before showing a tab.
     */
    private List<Province> mProvinces = new ArrayList<>();
    private List<City> mCities = new ArrayList<>();
    private List<County> mCounties = new ArrayList<>();
    private List<Street> mStreets = new ArrayList<>();

    public AddressSelector(Context context, String regionName) {
        mContext = context;
        mSelectedColor = ContextCompat.getColor(context, R.color.font_color_e52f17_red);
        mUnSelectedColor = ContextCompat.getColor(context, R.color.font_color_333333_gray);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dpToPixel(context, 10);
        header.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < mTabs.length; i++) {
            final int level = i;
            TextView tab = new TextView(context);
            // Right padding only, leaving gaps between tabs.
            tab.setPadding(0, 0, padding * 2, 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reopens that level with its already loaded list; a new pick there clears the
                    // levels below it.
                    showLevel(level);
                }
            });
            mTabs[i] = tab;
            header.addView(tab);
        }
        View space = new View(context);
        // Zero-width view with weight 1 takes the leftover width and pushes the close icon to the
        // right end.
        header.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        ImageView close = new ImageView(context);
        close.setImageResource(R.drawable.ic_close_normal);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseListener != null) {
                    mCloseListener.dialogclose();
                }
            }
        });
        header.addView(close);
        root.addView(header);

        mIndicator = new View(context);
        mIndicator.setBackgroundColor(mSelectedColor);
        // 40dp by 2dp bar in the selected colour; nothing shown here moves it.
        root.addView(mIndicator, new LinearLayout.LayoutParams(DensityUtils.dpToPixel(context, 40),
                DensityUtils.dpToPixel(context, 2)));

        mListView = new ListView(context);
        // The adapter holds only names; a clicked position maps back into the typed list of the
        // current level.
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemSelected(position);
            }
        });
        // Height 0 with weight 1 lets the list fill whatever the header and indicator leave.
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mView = root;

        // Provinces are read once here, so dictionary changes made later do not reach this
        // selector.
        mProvinces = mDictManager.getProvinceList();
        showLevel(LEVEL_PROVINCE);
    }

    public View getView() {
        return mView;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        mCloseListener = listener;
    }

    /**
     * Changes the tab labels only, not the list rows.
     */
    public void setTextSize(int sp) {
        for (TextView tab : mTabs) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    /**
     * Expects a colour resource id, resolved through ContextCompat.
     */
    public void setIndicatorBackgroundColor(int colorRes) {
        mIndicator.setBackgroundColor(ContextCompat.getColor(mContext, colorRes));
    }

    /**
     * Stores the resolved colour and repaints the tabs; the indicator keeps its own colour.
     */
    public void setTextSelectedColor(int colorRes) {
        mSelectedColor = ContextCompat.getColor(mContext, colorRes);
        updateTabs();
    }

    public void setTextUnSelectedColor(int colorRes) {
        mUnSelectedColor = ContextCompat.getColor(mContext, colorRes);
        updateTabs();
    }

    /**
     * position indexes the current level's typed list in the order showLevel added the names.
     * Example: at LEVEL_CITY, position 2 takes mCities.get(2) and loads its counties; if none
     * exist the pick ends there with county and street passed as null.
     */
    private void onItemSelected(int position) {
        switch (mLevel) {
            case LEVEL_PROVINCE:
                mProvince = mProvinces.get(position);
                // Lower picks are cleared first so updateTabs never shows a city or county
                // belonging to another province.
                mCity = null;
                mCounty = null;
                mStreet = null;
                mCities = mDictManager.getCityList(mProvince.id);
                if (mCities.isEmpty()) {
                    finish();
                } else {
                    showLevel(LEVEL_CITY);
                }
                break;
            case LEVEL_CITY:
                mCity = mCities.get(position);
                mCounty = null;
                mStreet = null;
                mCounties = mDictManager.getCountyList(mCity.id);
                if (mCounties.isEmpty()) {
                    finish();
                } else {
                    showLevel(LEVEL_COUNTY);
                }
                break;
            case LEVEL_COUNTY:
                mCounty = mCounties.get(position);
                mStreet = null;
                mStreets = mDictManager.getStreetList(mCounty.id);
                if (mStreets.isEmpty()) {
                    finish();
                } else {
                    showLevel(LEVEL_STREET);
                }
                break;
            // Street is the last level, so a pick there always finishes.
            default:
                mStreet = mStreets.get(position);
                finish();
                break;
        }
    }

    /**
     * mLevel stays at the level just picked, so its tab remains highlighted after the listener
     * fires.
     */
    private void finish() {
        updateTabs();
        if (mListener != null) {
            mListener.onAddressSelected(mProvince, mCity, mCounty, mStreet);
        }
    }

    private void showLevel(int level) {
        mLevel = level;
        List<String> names = new ArrayList<>();
        switch (level) {
            case LEVEL_PROVINCE:
                for (Province p : mProvinces) {
                    names.add(p.name);
                }
                break;
            case LEVEL_CITY:
                for (City c : mCities) {
                    names.add(c.name);
                }
                break;
            case LEVEL_COUNTY:
                for (County c : mCounties) {
                    names.add(c.name);
                }
                break;
            default:
                for (Street s : mStreets) {
                    names.add(s.name);
                }
                break;
        }
        // Replaces the adapter's contents in place; the ListView keeps the same adapter.
        mAdapter.clear();
        mAdapter.addAll(names);
        mAdapter.notifyDataSetChanged();
        updateTabs();
    }

    private void updateTabs() {
        String choose = mContext.getString(R.string.address_please_choose);
        // Levels not yet picked show the please-choose string.
        String[] texts = {
                mProvince == null ? choose : mProvince.name,
                mCity == null ? choose : mCity.name,
                mCounty == null ? choose : mCounty.name,
                mStreet == null ? choose : mStreet.name
        };
        // Tab 0 is always visible; tab i from 1 appears only once level i-1 is picked and has
        // children. Example: a province with cities picked but no city yet shows tabs 0 and 1, tab
        // 1 reading please-choose, with tabs 2 and 3 gone.
        boolean[] shown = {
                true,
                mProvince != null && !mCities.isEmpty(),
                mCity != null && !mCounties.isEmpty(),
                mCounty != null && !mStreets.isEmpty()
        };
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setText(texts[i]);
            mTabs[i].setVisibility(shown[i] ? View.VISIBLE : View.GONE);
            mTabs[i].setTextColor(i == mLevel ? mSelectedColor : mUnSelectedColor);
        }
    }
}
