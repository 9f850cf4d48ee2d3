/*
 * Singleton that connects the app to the connection SDK and turns the SDK's broadcast events into
 * callbacks on the app's listener interfaces. initGlobal must run first: it stores the context,
 * registers one receiver for the "global_NNNNN" actions, and builds the event client with its
 * group, topic and record sub-connections. The account methods forward to that event client, and
 * the topic, group and record getters dereference it directly. Call, live and interactive clients
 * share the static mAppBusinessId gate, so only one can be claimed until releaseButeClient clears
 * it. Event payloads arrive as a "myData" string extra that StringUtils parses per key, and each
 * result goes to whichever callback field is set at that moment.
 */
package com.galnefen.global.api.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.galnefen.connectevent.api.CommonGalnefenConnSDKAPI_V2_4;
import com.galnefen.connectevent.api.IAdvGalnefenConn_V2_4;
import com.galnefen.connectevent.api.ICommonGalnefenConn_V2_4;
import com.galnefen.connectevent.api.IGroupGalnefenConn_V2_4;
import com.galnefen.connectevent.api.IRecordGalnefenConn_V2_4;
import com.galnefen.connectevent.api.ITopicGalnefenConn_V2_4;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.sdk.StringUtils;
import com.galnefen.global.api.GalnefenCallClient;
import com.galnefen.global.api.GalnefenGlobalConnect;
import com.galnefen.global.api.GalnefenGroupClient;
import com.galnefen.global.api.GalnefenIMClient;
import com.galnefen.global.api.GalnefenInteractiveClient;
import com.galnefen.global.api.GalnefenLiveClient;
import com.galnefen.global.api.GalnefenRecordClient;
import com.galnefen.global.api.GalnefenTopicClient;
import com.galnefen.livesdk.CommonGalnefenConnLiveSDKAPI;
import com.galnefen.livesdk.ICommonGalnefenConnLive;
import com.galnefen.livesdk.imp.LiveSDKLog;
import com.galnefen.livesdk.inter.ICommonInterLive;

import java.text.NumberFormat;
import java.util.Locale;

public class BusinessAdapter {
	private static final String TAG = "BusinessAdapter";
	/**
	 * Shared holder id for the call, live and interactive getters; the empty string means no
	 * holder, any other value makes those getters refuse with onNotify(-1, ...) and return null
	 * until releaseButeClient resets it.
	 */
	public static String mAppBusinessId = "";

	public ICommonGalnefenConn_V2_4 getEventClient() {
		return eventClient;
	}

	public IRecordGalnefenConn_V2_4 getRecordClient() {
		return recordClient;
	}

	public IGroupGalnefenConn_V2_4 getGroupClient() {
		return groupClient;
	}

	public ITopicGalnefenConn_V2_4 getTopicClient() {
		return topicClient;
	}

	public IAdvGalnefenConn_V2_4 getAdvClient() {
		return advClient;
	}

	public ICommonGalnefenConnLive getLiveClient() {
		return liveClient;
	}

	public ICommonInterLive getInterLiveClient() {
		return interLiveClient;
	}

	/**
	 * Set only by getGalnefenLiveClient and getGalnefenInteractiveClient, and only when a context
	 * is already stored; otherwise these stay null or keep their previous value.
	 */
	private ICommonGalnefenConnLive liveClient;
	private ICommonInterLive interLiveClient;

	public static String getAppBusinessId() {
		return mAppBusinessId;
	}

	/**
	 * Listener implementations are created lazily and then kept, so repeated initGlobal or getter
	 * calls hand the SDK the same objects instead of new ones.
	 */
	private GalnefenGlobalClientImp galnefenGlobalClientImp = null;
	private GalnefenCallClientImp mGalnefenCallClientImp = null;
	private GalnefenInteractiveClientImp mGalnefenInteractiveClientImp = null;
	private GalnefenImClientImp mClientImpIM = null;
	private GalnefenTopicClientImp mClientImpTopic = null;
	private GalnefenGroupClientImp mClientImpGroup = null;
	private GalnefenRecordClientImp mClientImpRecord = null;
	/**
	 * Callbacks read by mReceiver at event time; each receiver branch checks its own field, so an
	 * event that arrives while the field is null is dropped without error.
	 */
	private GalnefenIMClient.GalnefenIMClientCb mGalnefenIMClientCb;
	private GalnefenGroupClient.GalnefenGroupClientCb mGalnefenGroupClientCb;
	private GalnefenTopicClient.GalnefenTopicClientCb mGalnefenTopicClientCb;
	private GalnefenRecordClient.GalnefenRecordConnCb mGalnefenInsideRecordConnCb;
	private GalnefenGlobalConnect.GalnefenGlobalConnectCb mGalnefenGlobalConnectCb = null;
	private GalnefenCallClient.GalnefenCallClientCb mGalnefenCallClientCb = null;
	private GalnefenLiveClient.GalnefenLiveClientCb mGalnefenLiveClientCb = null;
	private GalnefenInteractiveClient.GalnefenInteractiveClientCb mGalnefenInteractiveClientCb = null;
	private Context mContext = null;
	private ICommonGalnefenConn_V2_4 eventClient = null;
	private IGroupGalnefenConn_V2_4 groupClient = null;
	private IRecordGalnefenConn_V2_4 recordClient = null;
	private ITopicGalnefenConn_V2_4 topicClient = null;
	private IAdvGalnefenConn_V2_4 advClient = null;
	private GalnefenLiveClientImp mGalnefenLiveClientImp = null;

	/**
	 * Class initialization of this holder creates the single instance once, on the first
	 * getInstance call, with no explicit locking.
	 */
	private static class GlobalBusinessAdapterHolder {
		private static final BusinessAdapter Instance = new BusinessAdapter();
	}

	public static final BusinessAdapter getInstance() {
		return GlobalBusinessAdapterHolder.Instance;
	}

	/**
	 * The callback is stored on the adapter, where the receiver and globalResult read it, and also
	 * on galnefenGlobalClientImp, which the first event client is built with. The value returned
	 * is whatever eventClient.Init("") returns.
	 */
	public int initGlobal(Context context, GalnefenGlobalConnect.GalnefenGlobalConnectCb callback) {
		setGalnefenGlobalConnectCb(callback);
		// Only the first context is kept and the receiver is registered only once; later calls
		// with a different context do not rebind the broadcast.
		if (mContext == null) {
			this.mContext = context;
			bindBroadcast();
		}
		// The first call builds the event client and fetches the group, topic and record
		// connections from it, reusing any implementation objects created earlier by the getters.
		if (eventClient == null) {
			if (galnefenGlobalClientImp == null) {
				galnefenGlobalClientImp = new GalnefenGlobalClientImp();
			}
			galnefenGlobalClientImp.setGalnefenGlobalConnectCb(callback);
			eventClient = CommonGalnefenConnSDKAPI_V2_4.CreateCommonGalnefenConn(context,
                    galnefenGlobalClientImp);
			if(mClientImpGroup == null)
				mClientImpGroup = new GalnefenGroupClientImp();
			groupClient = eventClient.getGroupConn(mClientImpGroup);

			if(mClientImpTopic == null)
				mClientImpTopic = new GalnefenTopicClientImp();

			topicClient = eventClient.getTopicConn(mClientImpTopic);

			if(mClientImpRecord == null)
				mClientImpRecord = new GalnefenRecordClientImp();
			recordClient = eventClient.getRecordConn(mClientImpRecord);

			// The IM implementation is only created here; no SDK connection is requested for it,
			// because IM results reach mGalnefenIMClientCb through the receiver.
			if(mClientImpIM == null)
				mClientImpIM = new GalnefenImClientImp();
		} else {
			// Later calls replace eventClient with one created with a null listener, while
			// groupClient, topicClient and recordClient keep the connections obtained from the
			// first event client.
			eventClient = CommonGalnefenConnSDKAPI_V2_4.CreateCommonGalnefenConn(
                    context, null);
		}
		return eventClient.Init("");
	}

	public int registerGlobal(String phoneNum, String password) {
		LiveSDKLog.d("---registerGlobal");
		// -100 is the shared result of the account methods when initGlobal has not yet created
		// eventClient; otherwise the SDK's own return code passes through.
		if (eventClient == null)
			return -100;

		return eventClient.Register(phoneNum, password);
	}

	public int unRegisterGlobal(String nubeNum, String verifyCode, String nubePwd) {
		if (eventClient == null)
			return -100;

		return eventClient.Unregister(nubeNum, verifyCode, nubePwd);
	}

	public int loginGlobal(String nubeNum, String clientType, String area, String nubePwd, String clientTerm) {
		if (eventClient == null)
			return -100;

		return eventClient.Login(nubeNum, clientType, area, nubePwd, clientTerm);
	}

	public int loginWithTokenGlobal(String nubeNum, String clientType, String area, String deviceToken,
			String clientTerm) {
		if (eventClient == null)
			return -100;

		return eventClient.LoginWithToken(nubeNum, clientType, area, deviceToken, clientTerm);
	}

	public int logoutGlobal() {
		if (eventClient == null) {
			return -100;
		}
		return eventClient.Logout();
	}

	/**
	 * The callback is stored before the holder check, so even a refused request replaces
	 * mGalnefenCallClientCb. If a context exists, a fresh call implementation is built and
	 * returned. Without one, the id is still claimed and the current field is returned, which is
	 * null if no call client was made before.
	 */
	public GalnefenCallClient getButeCallClient(String appBusinessId, GalnefenCallClient.GalnefenCallClientCb callback) {
		setGalnefenCallConnectCb(callback);
		if ((mAppBusinessId != null) && (!mAppBusinessId.equals(""))) {
			globalResult(-1, "APP_Business_ID is not released,client holder is:" + mAppBusinessId);
			return null;
		}

		mAppBusinessId = appBusinessId;
		if (mContext != null) {
			mGalnefenCallClientImp = new GalnefenCallClientImp();
			mGalnefenCallClientImp.setGalnefenCallClientCb(callback);
			// eventClient is replaced by a client bound to the call implementation, so later
			// account, topic, group and record calls go through this new instance.
			eventClient = CommonGalnefenConnSDKAPI_V2_4.CreateCommonGalnefenConn(mContext, mGalnefenCallClientImp);
			advClient = eventClient.getAdvConn(mGalnefenCallClientImp);
		}

		return mGalnefenCallClientImp;
	}

	public GalnefenGlobalConnect.GalnefenGlobalConnectCb getGalnefenGlobalConnectCb() {
		return mGalnefenGlobalConnectCb;
	}

	/**
	 * Uses the same holder gate as the call getter, but the implementation is always created and
	 * returned. The SDK live client is built only when initGlobal has already stored a context.
	 */
	public GalnefenLiveClient getGalnefenLiveClient(String appBusinessId, GalnefenLiveClient.GalnefenLiveClientCb callback) {

		if ((mAppBusinessId != null) && (!mAppBusinessId.equals(""))) {
			globalResult(-1, "APP_Business_ID is not released,client holder is:" + mAppBusinessId);
			return null;
		}

		mAppBusinessId = appBusinessId;
		mGalnefenLiveClientImp = new GalnefenLiveClientImp();
		mGalnefenLiveClientCb = callback;
		mGalnefenLiveClientImp.setGalnefenLiveClientCb(callback);
		if (mContext != null) {
			liveClient = CommonGalnefenConnLiveSDKAPI.createLiveClient(mContext, mGalnefenLiveClientImp);
		}

		return mGalnefenLiveClientImp;
	}

	/**
	 * Same gate and flow as the live getter, creating the interactive SDK client only when a
	 * context is stored; the callback is kept both on the adapter and on the implementation.
	 */
	public GalnefenInteractiveClient getGalnefenInteractiveClient(String appBusinessId,
			GalnefenInteractiveClient.GalnefenInteractiveClientCb callback) {

		if ((mAppBusinessId != null) && (!mAppBusinessId.equals(""))) {
			globalResult(-1, "APP_Business_ID is not released,client holder is:" + mAppBusinessId);
			return null;
		}

		mAppBusinessId = appBusinessId;
		mGalnefenInteractiveClientImp = new GalnefenInteractiveClientImp();
		mGalnefenInteractiveClientCb = callback;
		mGalnefenInteractiveClientImp.setGalnefenInteractiveClientCb(callback);
		if (mContext != null) {
			interLiveClient = CommonGalnefenConnLiveSDKAPI.createInterLive(mContext, mGalnefenInteractiveClientImp);
		}

		return mGalnefenInteractiveClientImp;
	}

	/**
	 * Only the adapter field receives the callback, because the receiver calls mGalnefenIMClientCb
	 * directly; the implementation is returned without it.
	 */
	public GalnefenIMClient getGalnefenIMClient(GalnefenIMClient.GalnefenIMClientCb cb) {
		mGalnefenIMClientCb = cb;
		if(mClientImpIM == null)
			mClientImpIM = new GalnefenImClientImp();

		return mClientImpIM;
	}

	/**
	 * eventClient must exist, so this getter belongs after initGlobal. Each call re-attaches the
	 * same implementation to the current eventClient and overwrites topicClient; the log line is
	 * written only when the implementation is first created.
	 */
	public GalnefenTopicClient getGalnefenTopicClient(GalnefenTopicClient.GalnefenTopicClientCb cb) {
		mGalnefenTopicClientCb = cb;
		if(mClientImpTopic == null) {
			mClientImpTopic = new GalnefenTopicClientImp();
			ManageLog.D(TAG, "====setGalnefenTopicClientCb galnefenTopicClientCb");
		}
		mClientImpTopic.setGalnefenTopicClientCb(mGalnefenTopicClientCb);
		topicClient = eventClient.getTopicConn(mClientImpTopic);
		return mClientImpTopic;
	}

	/**
	 * Follows the topic getter: the callback goes to both the field and the implementation, and
	 * groupClient is refetched from the current eventClient, which must already exist.
	 */
	public GalnefenGroupClient getGalnefenGroupClient(GalnefenGroupClient.GalnefenGroupClientCb cb) {
		mGalnefenGroupClientCb = cb;
		if(mClientImpGroup == null)
			mClientImpGroup = new GalnefenGroupClientImp();
		mClientImpGroup.setGalnefenGroupClientCb(mGalnefenGroupClientCb);
		groupClient = eventClient.getGroupConn(mClientImpGroup);
		return mClientImpGroup;
	}

	/**
	 * Same pattern for recording: the implementation is reused, its callback replaced, and
	 * recordClient refetched from eventClient, which initGlobal must have created.
	 */
	public GalnefenRecordClient getGalnefenRecordConn(GalnefenRecordClient.GalnefenRecordConnCb recordCb) {
		mGalnefenInsideRecordConnCb = recordCb;
		if(mClientImpRecord == null)
			mClientImpRecord = new GalnefenRecordClientImp();
		mClientImpRecord.setGalnefenRecordConnectCb(mGalnefenInsideRecordConnCb);
		recordClient = eventClient.getRecordConn(mClientImpRecord);
		return mClientImpRecord;
	}

	/**
	 * Single dispatcher for every action registered in bindBroadcast. Actions with no branch here,
	 * including the connectivity action, fall through every branch and do nothing.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String data = intent.getStringExtra("myData");
			if (intent.getAction().equals("global_10001")) {
				if (mGalnefenGlobalConnectCb != null) {
					LiveSDKLog.d("global oninit=" + StringUtils.getIntValue("reason", data));

					mGalnefenGlobalConnectCb.onInit(StringUtils.getIntValue("reason", data));

				}
			} else if (intent.getAction().equals("global_10003")) {
				if (mGalnefenGlobalConnectCb != null) {

					mGalnefenGlobalConnectCb.onRegister(StringUtils.getIntValue("reason", data),
							StringUtils.getStringValue("szNubeNum", data));

				}
			} else if (intent.getAction().equals("global_10004")) {
				if (mGalnefenGlobalConnectCb != null) {

					mGalnefenGlobalConnectCb.onUnregister(StringUtils.getIntValue("reason", data));

				}
			} else if (intent.getAction().equals("global_10005")) {
				if (mGalnefenGlobalConnectCb != null) {

					mGalnefenGlobalConnectCb.onLogin(StringUtils.getIntValue("reason", data));

				}
			} else if (intent.getAction().equals("global_10041")) {
				if (mGalnefenGlobalConnectCb != null) {

					mGalnefenGlobalConnectCb.onLoginWithToken(StringUtils.getIntValue("reason", data),
							StringUtils.getStringValue("token", data));

				}
			} else if (intent.getAction().equals("global_10006")) {
				if (mGalnefenGlobalConnectCb != null) {
					mGalnefenGlobalConnectCb.onLogout(StringUtils.getIntValue("reason", data));

				}
			} else if (intent.getAction().equals("global_10007")
					|| intent.getAction().equals("global_10008")) {
				// binary and string notify data are not handled here
			} else if (intent.getAction().equals("global_10017")) {
				if (mGalnefenIMClientCb == null)
					return;
				// A blank sendTime falls back to the current epoch milliseconds as a string, which
				// Long.parseLong then reads.
				mGalnefenIMClientCb.OnIM_SendMessage(StringUtils.getStringValue("msgId", data),
						StringUtils.getIntValue("result", data), Long.parseLong(
								(StringUtils.getStringValue("sendTime", data).trim().equals("")
								|| (StringUtils.getStringValue("sendTime", data) == null)) ? (System.currentTimeMillis() + "")
										: StringUtils.getStringValue("sendTime", data)));

			} else if (intent.getAction().equals("global_10018")) {
				if (mGalnefenIMClientCb == null)
					return;
				// The "context" value is itself a packed string parsed again with StringUtils for
				// text, thumbUrl and durationSec; missing text fields become "" before the
				// callback.
				String msgContext = StringUtils.getStringValue("context", data);
                if(msgContext==null){
                    msgContext="";

                }
				String text = StringUtils.getStringValue("text", msgContext);
                if(text==null){
                    text="";
                }
				String thumbUrl = StringUtils.getStringValue("thumbUrl", msgContext);
                if(thumbUrl==null){
                    thumbUrl="";
                }
				int durationSec = StringUtils.getIntValue("durationSec", msgContext);
				// serverTime takes the same fallback as sendTime above: blank means the current
				// time in milliseconds.
				mGalnefenIMClientCb.OnIM_NewMsgArrive(StringUtils.getStringValue("msgType", data),
						StringUtils.getStringValue("title", data), StringUtils.getStringValue("sender", data),
						StringUtils.getStringValue("msgId", data), text, thumbUrl,
						StringUtils.getStringValue("nickName", data),
						StringUtils.getStringValue("sendTime", data), durationSec,
						Long.parseLong(
								(StringUtils.getStringValue("serverTime", data).trim().equals("")
										|| (StringUtils.getStringValue("serverTime", data) == null)) ? (System.currentTimeMillis() + "")
												: StringUtils.getStringValue("serverTime", data)),
						StringUtils.getStringValue("serverArrivedTime", data),
						StringUtils.getStringValue("appExtendInfo", data));
			} else if (intent.getAction().equals("global_10080")) {
				if (mGalnefenIMClientCb == null)
					return;

				mGalnefenIMClientCb.onGetHistoryMsg(StringUtils.getIntValue("reason", data),
						StringUtils.getIntValue("nSeq", data), StringUtils.getStringValue("strData", data));
			} else if (intent.getAction().equals("global_10078")) {
				if (mGalnefenIMClientCb == null)
					return;

				// count goes through Integer.parseInt, so it must be a decimal integer string;
				// anything else throws NumberFormatException inside onReceive.
				mGalnefenIMClientCb.OnImHistoryMsgArrivel(StringUtils.getStringValue("msgArray", data),
						Integer.parseInt(StringUtils.getStringValue("count", data)),
						StringUtils.getStringValue("ArrivedTime", data));
			} else if (intent.getAction().equals("global_10019")) {
				if (mGalnefenIMClientCb == null)
					return;

				mGalnefenIMClientCb.OnIM_Upload(StringUtils.getStringValue("seqId", data),
						StringUtils.getStringValue("urlJson", data));
			} else if (intent.getAction().equals("global_10022")) {
				if (mGalnefenIMClientCb == null)
					return;

				mGalnefenIMClientCb.OnSendOnlineNotify(StringUtils.getIntValue("reason", data),
						StringUtils.getIntValue("seqNum", data));
			} else if (intent.getAction().equals("global_10023")) {
				if (mGalnefenIMClientCb == null)
					return;

				mGalnefenIMClientCb.OnNewOnlineNotify(StringUtils.getStringValue("sender", data),
						StringUtils.getStringValue("notifyInfo", data));
			} else if (intent.getAction().equals("global_10028")) {
				if (mGalnefenIMClientCb == null)
					return;
				// Unlike the single send result, a blank sendTime here reports 0 instead of the
				// current time.
				mGalnefenIMClientCb.OnIM_SendMessageComb(StringUtils.getStringValue("msgId", data),
						StringUtils.getIntValue("result", data),
						Long.parseLong((StringUtils.getStringValue("sendTime", data).equals("")
								|| (StringUtils.getStringValue("sendTime", data) == null)) ? "0"
										: StringUtils.getStringValue("sendTime", data)));

			} else if (intent.getAction().equals("global_10035")) {
				if (mGalnefenIMClientCb == null)
					return;

				// Upload progress arrives as raw counts. total 0 returns with no callback, and now
				// 0 reports 0 at once.
				int total = StringUtils.getIntValue("total", data);
				int now = StringUtils.getIntValue("now", data);
				ManageLog.E(TAG, "from jni-uploadPercent-total:" + total + "now:" + now);
				if (total == 0) {
					ManageLog.E(TAG, "total percent=0");
					return;
				}
				if (now == 0) {
					mGalnefenIMClientCb.OnIM_UpLoadFileProcess(StringUtils.getStringValue("seqId", data), now);
					return;
				}
				// Locale.US gives a '.' decimal separator, which Float.parseFloat can read.
				// Example: now 250, total 400 gives 62.5, formatted "62.5", reported as 62.
				NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
				numberFormat.setMaximumFractionDigits(2);
				String percent = numberFormat.format((float) now / (float) total * 100);
				float allPercent = Float.parseFloat(percent);
				// Below 1 percent an extra 0 is sent; the next line also sends 0 after the int
				// cast. Example: now 3, total 400 gives 0.75, so the callback sees 0 twice.
				if (allPercent < 1f) {
					mGalnefenIMClientCb.OnIM_UpLoadFileProcess(StringUtils.getStringValue("seqId", data), 0);
				}
				mGalnefenIMClientCb.OnIM_UpLoadFileProcess(StringUtils.getStringValue("seqId", data), (int) allPercent);

			} else if (intent.getAction().equals("global_10042")) {
				if (mGalnefenIMClientCb == null)
					return;
				// msgId is read as an int in this branch, while the other send results read it as
				// a string.
				mGalnefenIMClientCb.OnSendShortMsg(StringUtils.getIntValue("msgId", data),
						StringUtils.getIntValue("reason", data));
			} else if (intent.getAction().equals("global_10043")) {
				if (mGalnefenIMClientCb == null)
					return;
				mGalnefenIMClientCb.OnNewShortMsgArrive(StringUtils.getStringValue("sender", data),
						StringUtils.getStringValue("message", data));
			} else if (intent.getAction().equals("global_10081")) {
				if (mGalnefenIMClientCb == null)
					return;
				mGalnefenIMClientCb.onMarkMsgRead(StringUtils.getIntValue("reason", data),
						StringUtils.getStringValue("strData", data), StringUtils.getIntValue("nSeq", data));
			} else if (intent.getAction().equals("global_10021")) {
				if (mGalnefenInsideRecordConnCb == null)
					return;
				mGalnefenInsideRecordConnCb.onRecord(StringUtils.getIntValue("reason", data),
						StringUtils.getIntValue("type", data), StringUtils.getStringValue("recPath", data));
			} else if (intent.getAction().equals("global_10020")) {
				if (mGalnefenInsideRecordConnCb == null)
					return;
				mGalnefenInsideRecordConnCb.onTakePicture(StringUtils.getIntValue("reason", data),
						StringUtils.getIntValue("seqNum", data), StringUtils.getStringValue("picPath", data));

			} else if (intent.getAction().equals("global_10037")) {
				// message and seq are parsed before the null check, so a missing callback still
				// pays the parsing cost but nothing is delivered.
				String message = StringUtils.getStringValue("message", data);
				int seqNum = StringUtils.getIntValue("seq", data);
				if (mGalnefenGroupClientCb == null)
					return;
				mGalnefenGroupClientCb.OnGroupOperateCallBack(StringUtils.getIntValue("result", data),
						StringUtils.getIntValue("type", data), message, seqNum);
			} else if (intent.getAction().equals("global_10038")) {
				if (mGalnefenGroupClientCb == null)
					return;
				String message = StringUtils.getStringValue("message", data);
				int seqNum = StringUtils.getIntValue("seq", data);
				mGalnefenGroupClientCb.OnNewGroupEventNotify(StringUtils.getIntValue("type", data), message, seqNum);
			} else if (intent.getAction().equals("global_10039")) {
				if (mGalnefenGroupClientCb == null)
					return;
				// A blank sendTime reports 0; otherwise the parsed value is passed on, with the
				// current time as fallback inside the expression.
				if (StringUtils.getStringValue("sendTime", data).trim().equals("")) {
					mGalnefenGroupClientCb.OnGroupSendMsg(StringUtils.getStringValue("msgId", data), 0,
							StringUtils.getIntValue("result", data));
				} else {
					mGalnefenGroupClientCb.OnGroupSendMsg(StringUtils.getStringValue("msgId", data),
							Long.parseLong((StringUtils.getStringValue("sendTime", data).trim().equals("")
									|| (StringUtils.getStringValue("sendTime", data) == null))
											? (System.currentTimeMillis() + "")
											: StringUtils.getStringValue("sendTime", data)),
							StringUtils.getIntValue("result", data));
				}
			} else if (intent.getAction().equals("global_10047")) {
				if (mGalnefenGroupClientCb == null)
					return;
				if ((StringUtils.getStringValue("sendTime", data).trim().equals("")
						|| (StringUtils.getStringValue("sendTime", data) == null))) {
					// In the blank-time case a null msgId is replaced with "", while the other
					// branch passes msgId through unchanged.
					mGalnefenGroupClientCb.OnGroupSendMsgComb(
							StringUtils.getStringValue("msgId", data) != null ? StringUtils.getStringValue("msgId", data) : "",
							0, StringUtils.getIntValue("result", data));
				} else {
					mGalnefenGroupClientCb.OnGroupSendMsgComb(StringUtils.getStringValue("msgId", data),
							Long.parseLong((StringUtils.getStringValue("sendTime", data).trim().equals("")
									|| (StringUtils.getStringValue("sendTime", data) == null))
											? (System.currentTimeMillis() + "")
											: StringUtils.getStringValue("sendTime", data)),
							StringUtils.getIntValue("result", data));
				}
			} else if (intent.getAction().equals("global_10040")) {
				if (mGalnefenGroupClientCb == null)
					return;
				// The nested context is parsed as in the direct message branch, but text and
				// thumbUrl are passed on even when null.
				String msgContext = StringUtils.getStringValue("context", data);
				int durationSec = StringUtils.getIntValue("durationSec", msgContext);
				String text = StringUtils.getStringValue("text", msgContext);
				String thumbUrl = StringUtils.getStringValue("thumbUrl", msgContext);

				// serverTime stays 0 when the field is null or empty, and is parsed otherwise; the
				// second parse only feeds the debug log.
				long serverTime = 0;
				if (!(StringUtils.getStringValue("serverTime", data) == null
						|| (StringUtils.getStringValue("serverTime", data)).equals(""))) {
					ManageLog.D(TAG, "serverTime=" + StringUtils.getStringValue("serverTime", data));
					serverTime = Long.parseLong((StringUtils.getStringValue("serverTime", data).trim().equals("")
							|| (StringUtils.getStringValue("serverTime", data) == null)) ? (System.currentTimeMillis() + "")
									: StringUtils.getStringValue("serverTime", data));
					ManageLog.D(TAG, "serverTime=long()" + Long.parseLong((StringUtils.getStringValue("serverTime", data)
							.trim().equals("") || (StringUtils.getStringValue("serverTime", data) == null))
									? (System.currentTimeMillis() + "")
									: StringUtils.getStringValue("serverTime", data)));
				} else {
					ManageLog.D(TAG, "serverTime=null");
				}

				mGalnefenGroupClientCb.OnGroupNewMsgArrive(StringUtils.getStringValue("msgType", data),
						StringUtils.getStringValue("sender", data), StringUtils.getStringValue("msgId", data), text,
						thumbUrl, StringUtils.getStringValue("nickName", data),
						StringUtils.getStringValue("sendTime", data), durationSec,
						StringUtils.getStringValue("groupID", data), serverTime,
						StringUtils.getStringValue("serverArriveTime", data),
						StringUtils.getStringValue("appExtendInfo", data));
			} else if (intent.getAction().equals("global_10071")) {
				// Topic events log the raw payload before the callback check, so they appear in
				// the log even when no topic callback is set.
				ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_TOPIC_OPERATE data=" + data);
				if (mGalnefenTopicClientCb == null)
					return;
				mGalnefenTopicClientCb.OnTopicOperateCallback(StringUtils.getStringValue("operateName", data),
						StringUtils.getIntValue("operateNum", data), StringUtils.getIntValue("code", data),
						StringUtils.getStringValue("desc", data));
			} else if (intent.getAction().equals("global_10072")) {
				ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_TOPIC_MESSAGE_ARRIVED data=" + data);
				if (mGalnefenTopicClientCb == null)
					return;
				mGalnefenTopicClientCb.OnTopicNewMsgArrived(StringUtils.getStringValue("jsonTopic", data));
			} else if (intent.getAction().equals("global_10073")) {
				ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_TOPIC_EVENT_ARRIVED data=" + data);
				if (mGalnefenTopicClientCb == null)
					return;
				mGalnefenTopicClientCb.OnTopicEventNotify(StringUtils.getStringValue("jsonEvent", data));
			}
		}
	};

	/**
	 * mContext must already be set; initGlobal calls this only right after assigning it. The
	 * filter holds the connectivity action, global_10000 to global_10026 (27 actions),
	 * global_10077 to global_10081 (5) and the 13 listed actions. Actions that are registered but
	 * have no receiver branch are received and ignored.
	 */
	protected void bindBroadcast() {
		IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		// notify actions global_10000 .. global_10026
		for (int i = 10000; i < 10027; i++) {
			filter.addAction("global_" + i);
		}

		// notify actions global_10077 .. global_10081
		for (int i = 10077; i < 10082; i++) {
			filter.addAction("global_" + i);
		}

		// other notify actions handled by the receiver
		int[] handledActions = {10028, 10035, 10037, 10038, 10039, 10040, 10041, 10042, 10043, 10047,
				10071, 10072, 10073};
		for (int action : handledActions) {
			filter.addAction("global_" + action);
		}

		// The receiver is registered on the first stored context, and every later event for these
		// actions is delivered through it.
		mContext.registerReceiver(mReceiver, filter);
	}

	/**
	 * Reports through onNotify only when a global callback is stored; the holder conflicts and the
	 * empty release both come through here.
	 */
	public void globalResult(int reason, String message) {
		if (mGalnefenGlobalConnectCb != null) {
			mGalnefenGlobalConnectCb.onNotify(reason, message);
		}

	}

	private void setGalnefenGlobalConnectCb(GalnefenGlobalConnect.GalnefenGlobalConnectCb callback) {

		mGalnefenGlobalConnectCb = callback;

	}

	private void setGalnefenCallConnectCb(GalnefenCallClient.GalnefenCallClientCb callback) {

		mGalnefenCallClientCb = callback;

	}

	/**
	 * Only the holder id is cleared, so another call, live or interactive getter can succeed;
	 * clients and eventClient stay as they are. When no holder is set, it sends a reason 0 notice
	 * instead.
	 */
	public void releaseButeClient(String message) {
		ManageLog.D(TAG, "is release=" + message);
		if (mAppBusinessId.equals("")) {
			globalResult(0, "当前已经为空  无需释放");
		} else {
			mAppBusinessId = "";
		}
	}
}
