/*
 * A tab screen with two auction list pages whose titles, fragments and screen title depend on an
 * auction type from the launching intent. parserIntent reads the type and a goods type id.
 * getFragments then builds one AuctionFragment per tab, passing list codes 11 and 12 for type 222
 * and 1 and 3 for any other type, together with the goods type id.
 */
package com.evmetro.znj.auction;

import android.os.Bundle;
import android.view.View;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.TabActivity;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AuctionActivity extends TabActivity {
    // 222: rise auction, 111: auction
    private int type = 0;
    private int goodsTypeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type stays 0 until parserIntent runs, so this dialog appears only if parserIntent has
        // already run inside super.onCreate.
        if (type == 222) {
            DialogUtil.showAuctionMainClingDialog(this);
        }
        // With two tabs, a limit of 2 keeps both fragments alive when the user switches tabs.
        mPager.setOffscreenPageLimit(2);
        mPager.setCurrentItem(0);

        mToolbar.setUpRigthIcon(R.drawable.reward_help_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the help center on the bidding module.
                bundle.putString("key_help_center_module", "HELPCENTER_BIDDING");
                NavigationUtil.toHelpCenterMain(AuctionActivity.this, bundle);
            }
        });
    }

    @Override
    protected List<String> getPageTitles() {
        String[] auction_titles = null;

        if (type == 222) {
            auction_titles = StringUtils.getStringArray(this, R.array.rise_auction_main_array);
        } else if (type == 111) {
            auction_titles = StringUtils.getStringArray(this, R.array.auction_main_array);
        }

        return Arrays.asList(auction_titles);
    }

    int[] auctionType = new int[]{
            1,
            3,
    };

    int[] auctionRiseType = new int[]{
            11,
            12,
    };

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // A missing extra defaults to 0, which selects the plain list codes in getFragments and
        // the plain auction title.
        type = getIntent().getIntExtra("key_auction_type", 0);
        goodsTypeId = getIntent().getIntExtra("key_goodsTypeId", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_rise_auction);
    }

    @Override
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        // Shadows the field and holds the list code for tab i.
        int type;
        // The loop bound matches the two entries in each code array.
        for (int i = 0; i < 2; i++) {
            if (this.type == 222) {
                type = auctionRiseType[i];
            } else {
                type = auctionType[i];
            }
            fragments.add(AuctionFragment.newInstance(type, goodsTypeId));
        }
        return fragments;
    }

    @Override
    protected int getActivityTitle() {
        if (type == 222) {
            return R.string.rise_auction;
        } else {
            return R.string.auction;
        }
    }


}
