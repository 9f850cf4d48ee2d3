/*
 * Wraps the app's key-value preferences behind one lazily created singleton built on the
 * application context, so callers read and write flags, counters, timestamps and user details
 * through named getters and setters instead of raw keys. Each stored value is read through
 * PreferenceUtils with a fixed key and a default that applies when nothing is stored. The lock
 * pattern and fingerprint entries derive their key from the stored phone, so setPhone must run
 * before them; while no phone is stored they write nothing and read null or false. The first-entry
 * checks consume their flag, returning true once and false afterwards.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.text.TextUtils;

import com.evmetro.lib.utils.PatternUtils;
import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoType;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;

import java.util.List;

public class SharedPreferenceManager {
    /**
     * Shared instance, created on the first call to instance() and reused by every later call.
     */
    static SharedPreferenceManager instance;
    private Context mContext;

    private SharedPreferenceManager(Context context) {
        this.mContext = context;
    }

    public static SharedPreferenceManager instance() {
        // The first caller builds the instance from the context ZNJApplication returns at that
        // moment.
        if (instance == null) {
            instance = new SharedPreferenceManager(ZNJApplication.getInstance().getContext());
        }
        return instance;
    }

    public boolean isAppFirstInstall() {
        // Defaults to true, so a fresh install reports first-install until resetAppNonFirstInstall
        // writes false.
        return PreferenceUtils.getBoolean("pref_key_first_install", true, mContext);
    }

    public void resetAppNonFirstInstall() {
        PreferenceUtils.putBoolean("pref_key_first_install", false, mContext);
    }

    public boolean isLiveCanPlayIn3G() {
        // Playback over mobile data is opt-in: this flag and the audio and video flags below
        // default to false until their setter stores true.
        return PreferenceUtils.getBoolean("key_live_3g_play", false, mContext);
    }

    public void setLiveCanPlayIn3G(boolean isPlay) {
        PreferenceUtils.putBoolean("key_live_3g_play", isPlay, mContext);
    }

    public void setNotifyOpenTipTime() {
        // Stores the current wall-clock time in milliseconds; getLastNotifyOpenTipTime returns 0
        // until this has run once.
        PreferenceUtils.putLong("key_last_open_notify_time", System.currentTimeMillis(), mContext);
    }

    public long getLastNotifyOpenTipTime() {
        return PreferenceUtils.getLong("key_last_open_notify_time", 0L, mContext);
    }

    public long getUpgradeDialogShowTime() {
        // Returns 0 until setUpgradeDialogShowTime has stored a time.
        return PreferenceUtils.getLong("key_last_show_upgrade_dialog_time", 0L, mContext);
    }

    public void setUpgradeDialogShowTime() {
        PreferenceUtils.putLong("key_last_show_upgrade_dialog_time", System.currentTimeMillis(), mContext);
    }

    public boolean isAudioCanPlayIn3G() {
        return PreferenceUtils.getBoolean("key_audio_3g_can_play", false, mContext);
    }

    public void setAudioCanPlayIn3G(boolean isPlay) {
        PreferenceUtils.putBoolean("key_audio_3g_can_play", isPlay, mContext);
    }

    public boolean getIsVideoPlayIn3G() {
        return PreferenceUtils.getBoolean("key_radio_3g_can_play", false, mContext);
    }

    public void setIsVideoPlayIn3G(boolean isPlay) {
        PreferenceUtils.putBoolean("key_radio_3g_can_play", isPlay, mContext);
    }

    public void setPattern(List<PatternView.Cell> cellList) {
        // The pattern is kept only as the string PatternUtils.patternToSha1String produces, under
        // the phone value itself as key; with no stored phone nothing is written.
        String phone = getPhone();
        if (!StringUtils.isEmpty(phone)) {
            String patternSha1 = PatternUtils.patternToSha1String(cellList);
            PreferenceUtils.putString(phone, patternSha1, mContext);
        }
    }

    public String getPatternSha1() {
        String phone = getPhone();
        // Returns null both when no phone is stored and when that phone has no saved pattern, so
        // the result alone cannot tell these cases apart.
        if (StringUtils.isEmpty(phone)) return null;
        String patternSha1 = PreferenceUtils.getString(phone, null, mContext);
        return patternSha1;
    }

    public void removePatternSha1() {
        // Removes only the entry for the phone stored now; it must run before removePhone, because
        // afterwards the key can no longer be derived.
        String phone = getPhone();
        if (!StringUtils.isEmpty(phone)) {
            PreferenceUtils.remove(phone, mContext);
        }
    }

    public int getUid() {
        // Returns -1 when no id has been stored or after removeUid.
        return PreferenceUtils.getInt("key_uid", -1, mContext);
    }

    public void setUid(int uid) {
        PreferenceUtils.putInt("key_uid", uid, mContext);
    }

    public void removeUid() {
        PreferenceUtils.remove("key_uid", mContext);
    }

    public String getPhone() {
        // Returns null when absent; the pattern and fingerprint methods use this value to build
        // their keys.
        return PreferenceUtils.getString("pref_key_phone", null, mContext);
    }

    public void setPhone(String pref_phone) {
        PreferenceUtils.putString("pref_key_phone", pref_phone, mContext);
    }

    public void removePhone() {
        PreferenceUtils.remove("pref_key_phone", mContext);
    }

    public void setHeadImgUrl(String key_head_img_url) {
        PreferenceUtils.putString("key_head_img_url", key_head_img_url, mContext);
    }

    public String getHeadImgUrl() {
        return PreferenceUtils.getString("key_head_img_url", null, mContext);
    }

    public void setNickname(String key_nickname) {
        PreferenceUtils.putString("pref_key_nickname", key_nickname, mContext);
    }

    public String getNickName() {
        // Unlike the other string getters here, defaults to an empty string rather than null.
        return PreferenceUtils.getString("pref_key_nickname", "", mContext);
    }

    public int getRemainUnLockCount() {
        // Defaults to 5; after removeRemainUnlockCount the next read returns 5 again, so removal
        // acts as a reset of the counter.
        return PreferenceUtils.getInt("pref_key_remain_unlock_count", 5, mContext);
    }

    public void setRemainUnLockCount(int size) {
        PreferenceUtils.putInt("pref_key_remain_unlock_count", size, mContext);
    }

    public void removeRemainUnlockCount() {
        PreferenceUtils.remove("pref_key_remain_unlock_count", mContext);
    }

    public void setHasPaypassword(boolean hasSetPaypwd) {
        PreferenceUtils.putBoolean("pref_key_has_set_paypwd", hasSetPaypwd, mContext);
    }

    public boolean getHasPayPassword() {
        // Defaults to false, the same value removeHasPayPassword leads back to.
        return PreferenceUtils.getBoolean("pref_key_has_set_paypwd", false, mContext);
    }

    public void removeHasPayPassword() {
        PreferenceUtils.remove("pref_key_has_set_paypwd", mContext);
    }

    public void setFingerPrintPassword(boolean hasSetFingerPrintPwd) {
        String phone = getPhone();
        if (!StringUtils.isEmpty(phone)) {
            // The key is the fixed prefix with the phone appended, e.g. phone "123" gives
            // "pref_key_has_set_fingerprint_pwd123", so each phone keeps its own flag.
            String hasFingerPrintPwdKey = "pref_key_has_set_fingerprint_pwd".concat(phone);
            PreferenceUtils.putBoolean(hasFingerPrintPwdKey, hasSetFingerPrintPwd, mContext);
        }
    }

    public boolean getHasFingerPrintPassword() {
        String phone = getPhone();
        // With no stored phone this returns false, the same result as a user who never enabled the
        // fingerprint password.
        if (!StringUtils.isEmpty(phone)) {
            String hasFingerPrintPwdKey = "pref_key_has_set_fingerprint_pwd".concat(phone);
            return PreferenceUtils.getBoolean(hasFingerPrintPwdKey, false, mContext);
        }
        return false;
    }

    public void removeFingerprintPassword() {
        String phone = getPhone();
        if (!StringUtils.isEmpty(phone)) {
            // Like removePatternSha1, this needs the phone still stored to find the key.
            String hasFingerPrintPwdKey = "pref_key_has_set_fingerprint_pwd".concat(phone);
            PreferenceUtils.remove(hasFingerPrintPwdKey, mContext);
        }
    }

    public int getRemainFingerprintUnLockCount() {
        // Defaults to 3; removing the entry makes the next read return 3 again.
        return PreferenceUtils.getInt("pref_key_remain_fingerprint_unlock_count", 3, mContext);
    }

    public void setRemainFingerprintUnLockCount(int size) {
        PreferenceUtils.putInt("pref_key_remain_fingerprint_unlock_count", size, mContext);
    }

    public void removeRemainFingerprintUnLockCount() {
        PreferenceUtils.remove("pref_key_remain_fingerprint_unlock_count", mContext);
    }

    public boolean isNeedValifyLockPattern() {
        // Defaults to false until setNeedVAlifyLockPattern stores true.
        return PreferenceUtils.getBoolean("pref_key_need_valify_lock_pattern", false, mContext);
    }

    public void setNeedVAlifyLockPattern(boolean isNeed) {
        PreferenceUtils.putBoolean("pref_key_need_valify_lock_pattern", isNeed, mContext);
    }

    public boolean isFirstInMobileCharge() {
        // Read-and-consume: the first call sees the default true, writes false and returns true;
        // every later call returns false.
        boolean firstInMobileCharge = PreferenceUtils.getBoolean("pref_key_first_in_mobile_charge", true, mContext);
        if (firstInMobileCharge) {
            PreferenceUtils.putBoolean("pref_key_first_in_mobile_charge", false, mContext);
        }
        return firstInMobileCharge;
    }

    public boolean isFirstInRecharge(int rechargeType) {
        String key;
        // Types 1, 2 and 3 select the water, electric and gas keys, each consumed once like
        // isFirstInMobileCharge: type 2 returns true on its first call, then false.
        switch (rechargeType) {
            case 1:
                key = "pref_key_first_in_water_recharge";
                break;
            case 2:
                key = "pref_key_first_in_electric_recharge";
                break;
            case 3:
                key = "pref_key_first_in_gas_recharge";
                break;
            default:
                // Any other type returns false without reading or writing storage.
                return false;
        }
        boolean firstInRecharge = PreferenceUtils.getBoolean(key, true, mContext);
        if (firstInRecharge) {
            PreferenceUtils.putBoolean(key, false, mContext);
        }
        return firstInRecharge;
    }

    public void setAdCancel(String adKey, int adId) {
        // The caller supplies the key, so each ad slot keeps its own closed id; getCancelAd
        // returns -1 when that key holds none.
        PreferenceUtils.putInt(adKey, adId, mContext);
    }

    /**
     * 获取已关闭的广告id
     */
    public int getCancelAd(String adKey) {
        return PreferenceUtils.getInt(adKey, -1, mContext);
    }

    /**
     * 是否应该隐藏账户余额，默认为false
     */
    public boolean shouldHideBalance() {
        return PreferenceUtils.getBoolean("key_hide_balance", false, mContext);
    }

    /**
     * 设置余额是否隐藏
     */
    public void setHideBalance(boolean shouldHide) {
        PreferenceUtils.putBoolean("key_hide_balance", shouldHide, mContext);
    }

    public boolean getRealNameAuthorityState() {
        return PreferenceUtils.getBoolean("key_authority_state", false, mContext);
    }

    public void setRealNameAuthorityState() {
        // Takes no argument and can only store true; removeRealNameAuthorityState brings the read
        // back to the default false.
        PreferenceUtils.putBoolean("key_authority_state", true, mContext);
    }

    public void removeRealNameAuthorityState() {
        PreferenceUtils.remove("key_authority_state", mContext);
    }

    public String getUserInfoChooseItemSet(EditUserInfoType type) {
        // The key comes from the type's getPrefKey, while the setter below takes a raw key, so a
        // caller must pass that same key string for the pair to match.
        return PreferenceUtils.getString(type.getPrefKey(), null, mContext);
    }

    public void setUserInfoChooseItemSet(String key, String value) {
        PreferenceUtils.putString(key, value, mContext);
    }

    /**
     * 获取用户实名制认证信息
     */
    public AuthenticationBean getAuthInfo() {
        String name = PreferenceUtils.getString("key_auth_name", "", mContext);
        String identity_id = PreferenceUtils.getString("key_auth_identity_id", "", mContext);
        String time = PreferenceUtils.getString("key_auth_time", "", mContext);
        // All three fields are required; if any is missing or empty the method returns null rather
        // than a partly filled bean.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(identity_id) || TextUtils.isEmpty(time))
            return null;

        AuthenticationBean authenticationBean = new AuthenticationBean();
        authenticationBean.setName(name);
        authenticationBean.setIdentityId(identity_id);
        authenticationBean.setCreateTime(time);
        return authenticationBean;
    }

    /**
     * 保持用户实名制信息
     */
    public void saveAuthInfo(AuthenticationBean bean) {
        // A null bean is ignored and leaves any earlier values in place.
        if (bean == null) return;
        PreferenceUtils.putString("key_auth_name", bean.getName(), mContext);
        PreferenceUtils.putString("key_auth_identity_id", bean.getIdentityId(), mContext);
        PreferenceUtils.putString("key_auth_time", bean.getCreateTime(), mContext);
    }

    public void removeAuthInfo() {
        PreferenceUtils.remove("key_auth_name", mContext);
        PreferenceUtils.remove("key_auth_identity_id", mContext);
        PreferenceUtils.remove("key_auth_time", mContext);
    }

    public String getSelectAddress() {
        // Returns null until an address has been stored.
        return PreferenceUtils.getString("key_selected_address", null, mContext);
    }

    public void setSelectAddress(String address) {
        PreferenceUtils.putString("key_selected_address", address, mContext);
    }

    public int getLastAdItemHashCode() {
        // Stores only a hash code, not the item itself; 0 is returned before any is saved.
        return PreferenceUtils.getInt("key_last_ad_hash_code", 0, mContext);
    }

    public void setLastAdItemHashCode(int hashCode) {
        PreferenceUtils.putInt("key_last_ad_hash_code", hashCode, mContext);
    }

    public void setAllowMobileNetworkMode(boolean isAllow) {
        PreferenceUtils.putBoolean("key_allow_mobile_network", isAllow, mContext);
    }

    public boolean getAllowMobileNetworkMode() {
        // Defaults to false until setAllowMobileNetworkMode stores true.
        return PreferenceUtils.getBoolean("key_allow_mobile_network", false, mContext);
    }

    public void setUserInfoFirstEnterTop(boolean isCling) {
        PreferenceUtils.putBoolean("key_user_info_first_enter_top", isCling, mContext);
    }

    public boolean getUserInfoFirstEnterTop() {
        return false;
    }

    public void setUserInfoFirstEnterBottom(boolean isCling) {
        PreferenceUtils.putBoolean("key_user_info_first_enter_bottom", isCling, mContext);
    }

    public boolean getUserInfoFirstEnterBottom() {
        return false;
    }
    public void setMyPageFirstEnter(boolean isCling){
        PreferenceUtils.putBoolean("key_my_page_first_enter", isCling, mContext);
    }

    public boolean getMyPageFirstEnter(){
        return false;
    }
    public void setLocalLifeFirstEnter(boolean isCling){
        PreferenceUtils.putBoolean("key_local_life_first_enter", isCling, mContext);
    }

    public boolean getLocalLifeFirstEnter()
    {
        return false;
    }
    
     public boolean getLocalLifeQrcode(){
         return PreferenceUtils.getBoolean("pref_qrcode_moved ", true, mContext);
     }

    public void setLocalLifeQrcode(boolean isClick){
        PreferenceUtils.putBoolean("pref_qrcode_moved ", isClick, mContext);
    }

    public void setUserOrderListCling(boolean isCling) {
        PreferenceUtils.putBoolean("pref_user_order_list_cling", isCling, mContext);
    }

    public boolean getUserOrderListCling() {
        // Defaults to true until its setter stores another value; the goods-detail, auction and
        // settings-moved flags below use the same default.
        return PreferenceUtils.getBoolean("pref_user_order_list_cling", true, mContext);
    }

    public void setGoodsDetailCling(boolean isCling) {
        PreferenceUtils.putBoolean("pref_goods_detail_cling", isCling, mContext);
    }

    public boolean getGoodsDetailCling() {
        return PreferenceUtils.getBoolean("pref_goods_detail_cling", true, mContext);
    }

    public void setAuctionMainCling(boolean isCling) {
        PreferenceUtils.putBoolean("pref_auction_main_cling", isCling, mContext);
    }

    public boolean getAuctionMainCling() {
        return PreferenceUtils.getBoolean("pref_auction_main_cling", true, mContext);
    }

    public boolean getUserInfoSettingsMoved() {
        return PreferenceUtils.getBoolean("pref_settings_moved", true, mContext);
    }

    public void setUserInfoSettingsMoved(boolean isMoved) {
        PreferenceUtils.putBoolean("pref_settings_moved", isMoved, mContext);
    }

    public void setSensitiveWordMaxId(int maxId) {
        PreferenceUtils.putInt("key_sensitiveword_maxid", maxId, mContext);
    }

    public int getSensitiveWordMaxId() {
        // Returns 0 before any maximum id is stored.
        return PreferenceUtils.getInt("key_sensitiveword_maxid", 0, mContext);
    }

    public long getTimeStamp() {
        // Returns 0 before any timestamp is saved.
        return PreferenceUtils.getLong("pref_key_timestamp", 0, mContext);
    }

    public void setTimeStamp(long timeStamp) {
        PreferenceUtils.putLong("pref_key_timestamp", timeStamp, mContext);
    }

    public void setAppGoForeGround(boolean isForeGround) {
        PreferenceUtils.putBoolean("key_set_app_forground", isForeGround, mContext);
    }

    public boolean getAppIsForegGround() {
        // Defaults to false until setAppGoForeGround stores true.
        return PreferenceUtils.getBoolean("key_set_app_forground", false, mContext);
    }
}
