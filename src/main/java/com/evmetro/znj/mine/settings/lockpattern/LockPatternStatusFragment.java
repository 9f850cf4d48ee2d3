/*
 * Shows whether a gesture pattern exists and sends the two actions elsewhere. The toggle opens the
 * pattern check in removal mode. The modify button is passed to the host activity when it
 * implements View.OnClickListener. The toggle image is refreshed on every resume, so it reflects a
 * removal made on another screen.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

public class LockPatternStatusFragment extends BaseFragment {

    ImageView mToggleButton;
    TextImageView mModifyButton;

    /**
     * Only non-null between onAttach and onDetach, and only when the host activity is a click
     * listener.
     */
    View.OnClickListener onClickListener;

    public static LockPatternStatusFragment newInstance() {
        return new LockPatternStatusFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof View.OnClickListener) {
            onClickListener = (View.OnClickListener) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed in onResume instead of at creation, so that coming back from
        // ConfirmPatternActivity shows the changed state.
        mToggleButton.setImageResource(Util.hasPattern() ?
                R.drawable.toggle_on :
                R.drawable.toggle_off);
    }

    public void onCloseLockPattern() {
        Bundle bundle = new Bundle();
        // False asks ConfirmPatternActivity to delete the stored pattern once the user has
        // confirmed it.
        bundle.putBoolean("intent_key_boolean", false);
        NavigationUtil.toConfirmGesutrePwd(getContext(), bundle);
    }

    public void onModifyPatternClick() {
        // Without a listening host, the click does nothing.
        if (null != onClickListener) {
            onClickListener.onClick(mModifyButton);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding a detached activity.
        onClickListener = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock_pattern_status;
    }
}
