/*
 * Offers two ways to change the gesture pattern: confirming the current one first, or going
 * straight to drawing a new one.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.util.NavigationUtil;

public class LockPatternMofifyOptionFragment extends BaseFragment {

	public static LockPatternMofifyOptionFragment newInstance() {
		return new LockPatternMofifyOptionFragment();
	}

	public void onClickRememberPwd() {
		// A null bundle leaves out the "intent_key_boolean" flag, so ConfirmPatternActivity falls
		// back to true and a successful check continues to setting a new pattern.
		NavigationUtil.toConfirmGesutrePwd(getContext(), null);
	}

	public void onClickForgetUnLockPwd() {
		NavigationUtil.toSetLockPattern(getContext());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_lock_pattern_modify_options;
	}
}
