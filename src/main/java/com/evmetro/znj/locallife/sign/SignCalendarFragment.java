/*
 * Shows one month of sign-in history as a calendar page. newInstance stores the month id and the
 * page position as arguments; onCreate reads them and creates the presenter, and fetchData asks
 * the presenter for that month when the base fragment calls it. The presenter answers through
 * showCalendarUI and showSignTotalDays. Position 5 is handled differently: its calendar date comes
 * from the server time of the first entry instead of from the month id.
 */
package com.evmetro.znj.locallife.sign;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.locallife.sign.bean.SignMouthBean;
import com.evmetro.znj.locallife.sign.signview.ResolutionUtil;
import com.evmetro.znj.locallife.sign.signview.SignAdapter;
import com.evmetro.znj.locallife.sign.signview.SignEntity;
import com.evmetro.znj.locallife.sign.signview.SignView;

import java.util.List;

public class SignCalendarFragment extends LazyFragment<SignHistoryContract.Presenter> implements SignHistoryContract.View {

    @BindView(R.id.sign_view)
    SignView signCalendarView;

    private String mouthId;
    private int position;
    /**
     * Created directly in onCreate; setPresenter below is left empty, so this field is the only
     * reference the fragment holds.
     */
    private SignHistoryPresenter mPresenter;

    public static final String MOUTH_ID = "mouth_id";
    public static final String POSITION = "position";

    public static SignCalendarFragment newInstance(String mouthId, int position) {
        SignCalendarFragment signCalendarFragment = new SignCalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MOUTH_ID, mouthId);
        bundle.putInt(POSITION, position);
        signCalendarFragment.setArguments(bundle);
        return signCalendarFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments bundle that newInstance sets.
        mouthId = getArguments().getString(MOUTH_ID);
        position = getArguments().getInt(POSITION);
        mPresenter = new SignHistoryPresenter(getContext(), this);
    }

    @Override
    public void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    public void fetchData() {
        // Skips the request if the presenter has not been created yet.
        if (mPresenter != null) {
            mPresenter.getDataByParam(mouthId);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ResolutionUtil resolutionUtil = ResolutionUtil.getInstance();
        // The height comes from ResolutionUtil scaling 400 vertical units, so the calendar keeps
        // its proportion on different screens.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resolutionUtil.formatVertical(400));
        signCalendarView.setLayoutParams(params);
    }

    @Override
    public void setPresenter(SignHistoryContract.Presenter presenter) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_calendar;
    }

    @Override
    public void showMouth(List<SignMouthBean> signMouthBeen) {

    }

    @Override
    public void showCalendarUI(List<SignEntity> signEntityList) {
        // An empty list leaves the calendar as it was.
        if (ListUtils.isEmpty(signEntityList)) {
            return;
        }
        SignAdapter signAdapter = new SignAdapter(signEntityList);
        // Other pages parse the month id with the yyyy-MM-dd pattern, while position 5 is marked
        // as the current month and dated from the first entry's server time.
        if (position != 5) {
            signCalendarView.setTime(TimeUtils.formatTime(mouthId, "yyyy-MM-dd"));
        } else {
            signCalendarView.setCurrentMonth(true);
            signCalendarView.setTime(TimeUtils.formatTime(signEntityList.get(0).getServerTime(), "yyyy-MM-dd"));
        }
        signCalendarView.setAdapter(signAdapter);
    }

    @Override
    public void titleLayoutChange(float height) {

    }

    @Override
    public void showSignTotalDays(String count) {
        FragmentActivity activity = getActivity();
        // The total is forwarded only when the host is a SignHistoryActivity; under any other host
        // it is dropped.
        if (activity instanceof SignHistoryActivity) {
            SignHistoryActivity signHistoryActivity = (SignHistoryActivity) activity;
            signHistoryActivity.showSignTotalDays(count);
        }
    }
}
