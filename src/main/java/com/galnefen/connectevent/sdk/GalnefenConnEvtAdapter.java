package com.galnefen.connectevent.sdk;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.galnefen.connectevent.api.IAdvGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.ICommonGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.IGroupGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.IRecordGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.ITopicGalnefenConnCB_2_4;
import com.galnefen.connectevent.base.GalnefenConnStatus;
import com.galnefen.connectevent.base.CallStatus;
import com.galnefen.connectevent.base.CallingData;
import com.galnefen.connectevent.base.CommonConstant;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.utils.BaseVideoActivity;
import com.galnefen.connectevent.utils.CallAudioPlayer;
import com.galnefen.connectevent.utils.CommonUtil;
import com.galnefen.connectevent.utils.DeviceDetectInfo;
import com.galnefen.connectevent.utils.FileService;
import com.galnefen.connectevent.utils.LogUtil;
import com.galnefen.connectevent.utils.NetWorkUtil;
import com.galnefen.connectevent.utils.PermissionUtil;
import com.galnefen.connectevent.utils.RootCmd;
import com.galnefen.connectevent.utils.SpeakerUtil;
import com.galnefen.livesdk.imp.LiveSDKLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.sql.Date;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GalnefenConnEvtAdapter {
	public static Context context;
	public static ICommonGalnefenConnCB_V2_4 iGalnefenConnectEventCB;
	private static ICommonGalnefenConnCB_V2_4 iCommonCB;
	private static IRecordGalnefenConnCB_V2_4 iRecordCB;
	private static IAdvGalnefenConnCB_V2_4 iAdvCB;
	private static IGroupGalnefenConnCB_V2_4 iGroupCB;
	private static ITopicGalnefenConnCB_2_4 iTopicCB;
	public static Uri ringUri;
	public static boolean is720P = false;
	private static final String TAG = "GalnefenConnEvtAdapter";

	public static final int AUDIO_MODE_IN_COMMUNICATION;

	static {
		if(Build.VERSION.SDK_INT < 11) {
			AUDIO_MODE_IN_COMMUNICATION = AudioManager.MODE_IN_CALL;
		} else {
			AUDIO_MODE_IN_COMMUNICATION = 3;
		}
	}

	public static boolean keepBack = false;

	public static int camera_format_16_9 = 1;

	private static int localVideoHeight = 1;
	private static int localVideoWidth = 1;
	private static int pre_rorate_degree;
	private static int rorate_degree = -1;

	public static void keepCameraBack(boolean isKeepBack) {
		keepBack = isKeepBack;
	}

	public static boolean getBackCameraKeeper() {
		return keepBack;
	}

	public static void SetCommonCB(ICommonGalnefenConnCB_V2_4 commonCB) {
		iCommonCB = commonCB;
	}

	public static void SetRecordCB(IRecordGalnefenConnCB_V2_4 recordCB) {
		iRecordCB = recordCB;
	}

	public static void SetAdvCB(IAdvGalnefenConnCB_V2_4 advCB) {
		iAdvCB = advCB;
	}

	public static void SetGroupCB(IGroupGalnefenConnCB_V2_4 groupCB) {
		iGroupCB = groupCB;
	}

	public static void SetTopicCB(ITopicGalnefenConnCB_2_4 topicCB) {
		iTopicCB = topicCB;
	}

	public static void SetAppContext(Context in_context) {
		context = in_context;
		CommonConstant.LOG_ROOT = context.getApplicationContext().getPackageName();
		ManageLog.D(TAG, "CommonConstant.LOG_ROOT=" + CommonConstant.LOG_ROOT);
	}

	public static final int EVENT_CONNECT = 0;
	public static final int MSG_DELAY_AUTOFOCUS = 2;

	private static long count = 0;

	public static final int TIMER_WHOLE_OCCUPY = 1;
	private static final int INITED_VCORE = 1;
	private static final int STARTED_PREVIEW = 2;
	public static final int NET_CHANGE = 3;

	private static final int FLAG_ON_DETECT_DEVICE = 110;

	private static final int TIMER_ON_DETECT_DEVICE = 60000;

	static class UIHandler extends Handler {
		UIHandler() {
			super(Looper.getMainLooper());
		}


		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case EVENT_CONNECT:
				Notice n = (Notice) msg.obj;

				if (n.eventid != 10045) {
					ManageLog.D(TAG, "handleNotice(eventid=" + n.eventid + ":" + StringUtils.getString(n.eventid)
							+ " , data=" + n.data + ")");
				}
				handleNotice(n.eventid, n.data);
				return;
			case TIMER_WHOLE_OCCUPY:
				// obj is "guid;..." and only the first part is reported
				String[] occupyInfo = ((String) msg.obj).split(";");
				iCommonCB.OnOccupyingAgent(occupyInfo[0], 211, "null");
				return;
			case NET_CHANGE:
				getService().processNetChange(getService().isState_network());
				eventHandler.sendEmptyMessageDelayed(NET_CHANGE, 3000);
				break;
			case 10074:
				ManageLog.D(TAG, "---GALNEFEN_ANDROID_ON_SDK_ABNORMAL");
				iCommonCB.OnSDKAbnormal();
				break;

			case FLAG_ON_DETECT_DEVICE:
				String strRet = "";
				try {
					strRet = new JSONObject()
							.put("bw", "{\"up_bw_kb\": 400,"
									+ "\"down_bw_kb\":400}")
							.put("videoAbility", DeviceDetectInfo.getDeviceMyAbility(context))
							.put("authority", DeviceDetectInfo.getAuthority()).toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}

				ManageLog.D(TAG, "---不使等待forcedetect回调，定时返回" + strRet);
				iCommonCB.OnDetectDevice(strRet);
				break;

			case MSG_DELAY_AUTOFOCUS:
				if (instance().getCurOpenCamera() != null) {
					instance().getCurOpenCamera().autoFocus(new Camera.AutoFocusCallback() {

						@Override
						public void onAutoFocus(boolean success, Camera camera) {
							instance().mAutoFocus = true;

							LogUtil.d("slk---autoFocus---" + success);

						}
					});
					LogUtil.d("slk---autoFocus---");
				}
				break;
			}
			super.handleMessage(msg);
		}
	}

	private static Handler eventHandler = new UIHandler();

	private void callBefore() {
		if (SpeakerUtil.isHeadsetOn(context)) {
			ManageLog.I(TAG, "通话前检测到有耳机插入,关闭增益");
			setExtIntProperty(105, 0);
		} else {
			ManageLog.I(TAG, "通话前未检测到有耳机插入，打开增益");
			setExtIntProperty(105, 1);
		}
	}


	public int set4Gwifi(final boolean isopen) {
		if (isopen != state_network) {
			if (isopen) {
				ManageLog.I(TAG, "打开4gfiwi开关");
				if (!TextUtils.isEmpty(ip_wifi) && !TextUtils.isEmpty(ip_4g)) {
					setExtIntProperty(103, 1);
					processNetChange(isopen);
					state_network = isopen;
				} else {
					int result = NetWorkUtil.forceSendRequestByMobileData(context,
							new ConnectivityManager.NetworkCallback() {
								@Override
								public void onAvailable(Network network) {
									super.onAvailable(network);
									Log.i(TAG, "onAvailable: ---");
									setExtIntProperty(103, 1);
									processNetChange(isopen);
									state_network = isopen;
								}
							});
					if (result < 0) {
						Log.i(TAG, "21以下，不能强制打开移动网络");
						return -1;
					}
				}
			} else {
				ManageLog.I(TAG, "关闭4gfiwi开关");
				setExtIntProperty(103, 0);
				processNetChange(isopen);
				state_network = isopen;
			}
		} else {
			ManageLog.I(TAG, "不需要改变4g、wifi状态：" + state_network);
		}
		return 0;
	}

	public boolean isState_network() {
		return state_network;
	}

	private static GalnefenConnEvtAdapter cs = null;

	private GalnefenConnEvtAdapter() {
		bindBroadcast();
	}

	public static GalnefenConnEvtAdapter instance() {
		if (cs == null) {
			cs = new GalnefenConnEvtAdapter();
		}
		return cs;
	};

	public static GalnefenConnEvtAdapter getService() {
		if (cs == null) {
			cs = new GalnefenConnEvtAdapter();
		}
		return cs;
	};

	public int onClickFocus() {
		eventHandler.sendEmptyMessageDelayed(MSG_DELAY_AUTOFOCUS, 3500);
		return 0;
	};

	public String DoIperfDetect(int sec, int socketType, int duration) {
		return GalnefenConnEvtJni.GalnefenDoIperfDetect(sec, socketType, duration);
	}

	public void setAutoFocus(Camera mCamera) {

		if (mCamera == null) {
			Log.d("TAG", "camera对象未获取到");
			return;
		}
		Camera.Parameters mParameters = mCamera.getParameters();

		if (mParameters == null) {
			Log.d("GalnefenConnEvtAdapter", "slk---camera参数未获取到");
			return;
		}
		List<String> supportedFocusModes = mParameters.getSupportedFocusModes();

		if (supportedFocusModes == null) {
			Log.d("GalnefenConnEvtAdapter", "slk---支持的聚集模式未找到");
			return;
		}

		if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
			Log.d("GalnefenConnEvtAdapter", "slk---设置连续自动对焦");
			mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
			mCamera.setParameters(mParameters);
		} else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
			Log.d("GalnefenConnEvtAdapter", "slk---设置自动对焦");
			mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			mCamera.setParameters(mParameters);
		}
	}

	private static void handleNotice(int eventid, String data) {
		sendBroadcase("global_" + eventid, data);
		// eventid values are the event codes reported by the native layer
		switch (eventid) {
		case 10001:
			if (StringUtils.getIntValue("reason", data) == 0) {
				ManageLog.E(TAG, "VERSION=Event4.0.0.1a");
				getService().setLocalRotate(0);
				getService().setRemotePreviewUIRotate(0);
				getService().setSoftRenderColorFormat(0);
				ManageLog.E(TAG, "setLocalRotate--setRemotePreviewUIRotate");

				ManageLog.D(TAG, "deviceId = " + deviceId);
				if (GalnefenConnEvtJni.GalnefenGetUniqueId() == null || GalnefenConnEvtJni.GalnefenGetUniqueId().trim().equals("")) {
					deviceId = instance().GetDeviceId();
					GalnefenConnEvtJni.GalnefenSetUniqueId(deviceId);
					ManageLog.D(TAG, "deviceId=" + deviceId);
				}
			}
			iCommonCB.OnInit(StringUtils.getIntValue("reason", data));

			break;
		case 10002:
			iCommonCB.OnUninit(StringUtils.getIntValue("reason", data));

			break;
		case 10003:
			iCommonCB.OnRegister(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("szNubeNum", data));
			break;
		case 10004:
			Log.e(TAG, "GALNEFEN_ANDROID_ON_UNREGISTER------");
			eventHandler.removeMessages(FLAG_ON_DETECT_DEVICE);
			iCommonCB.OnUnregister(StringUtils.getIntValue("reason", data));
			break;
		case 10005:
			eventHandler.removeMessages(FLAG_ON_DETECT_DEVICE);
			iCommonCB.OnLogin(StringUtils.getIntValue("reason", data));
			LogUtil.d("---getAbsolutePath" + context.getApplicationContext().getFilesDir().getAbsolutePath());
			if (StringUtils.getIntValue("reason", data) == 0) {
				SetRKlibPath(context.getApplicationContext().getFilesDir().getAbsolutePath());
			}
			setRenderLib();
			break;
		case 10006:
			if (iCommonCB == null)
				return;
			iCommonCB.OnLogout(StringUtils.getIntValue("reason", data));
			StringUtils.getIntValue("reason", data);

			break;
		case 10007:
			if (iCommonCB == null)
				return;
			iCommonCB.OnRing(StringUtils.getStringValue("sid", data));
			break;
		case 10008: {
			ManageLog.D(TAG, "---GALNEFEN_ANDROID_ON_CONNECT stopRing before");
			stopRing();
			ManageLog.D(TAG, "---GALNEFEN_ANDROID_ON_CONNECT stopRing end");
			int videoFormat = StringUtils.getIntValue("mediaFormat", data);

			if (videoFormat != 0) {
				is720P = false;
			} else if (videoFormat == 32) {
				is720P = true;
			} else {
				is720P = false;
			}
			Log.d("slk", "onConnect videoFormat=" + videoFormat);
			getService().setCameraSizeByFormat(videoFormat);
						
			if (iCommonCB == null)
				return;
			iCommonCB.OnConnect(videoFormat, StringUtils.getStringValue("sid", data));
		}
			break;
		case 10009:
			isVideoMute = false;
			keepBack = false;
			ManageLog.D(TAG, "---GALNEFEN_ANDROID_ON_DISCONNECT stopRing before");
			stopRing();
			ManageLog.D(TAG, "---GALNEFEN_ANDROID_ON_DISCONNECT stopRing end");
			if (iCommonCB == null)
				return;
			sendBroadcase("GALNEFEN_EVENT_SDK_ON_DISCONNECT", data);
			iCommonCB.OnDisconnect(StringUtils.getIntValue("reason", data),
					StringUtils.getStringValue("sid", data),
					StringUtils.getStringValue("jsonData", data));
			if (getService().isViewStatus(STARTED_PREVIEW)
					&& !getService().isNativeContext4CameraAvailable()) {
				if (iCommonCB == null)
					return;
				iCommonCB.OnStopCameraPreview();
			}

			if (CommonUtil.isFastDoubleClick())
				return;
			sendBroadcase("SLK_4_STRESS_DISCONNECT", null);


			break;
		case 10010:
			String msgInfo = StringUtils.getStringValue("szExtendSignalInfo", data);
			if (StringUtils.getIntValue("callType", data) == 2) {
				openDi = true;
			}
			if (iCommonCB == null)
				return;
			 getService().callBefore();
			iCommonCB.OnNewcall(StringUtils.getStringValue("szCallerNum", data),
					StringUtils.getStringValue("szCallerNickname", data),
					StringUtils.getStringValue("sid", data), StringUtils.getIntValue("callType", data), msgInfo);

			break;
		case 10014:
			if (iCommonCB == null)
				return;
			iCommonCB.OnMakeCallQueuePos(StringUtils.getStringValue("accessNum", data),
					StringUtils.getIntValue("pos", data));
			break;
		case 10015:
			iCommonCB.OnOccupyingAgentQueuePos(StringUtils.getStringValue("accessNum", data),
					StringUtils.getIntValue("pos", data));
			break;
		case 10016:
			if (iCommonCB == null)
				return;
			iCommonCB.OnOccupyingAgent(StringUtils.getStringValue("seqId", data),
					StringUtils.getIntValue("reason", data), StringUtils.getStringValue("nubeNum", data));
			break;
		case 10017:
			if (iCommonCB == null)
				return;
			iCommonCB.OnIM_SendMessage(StringUtils.getStringValue("msgId", data),
					StringUtils.getIntValue("result", data),
					Long.parseLong((!StringUtils.getStringValue("sendTime", data).trim().equals("") && StringUtils
									.getStringValue("sendTime", data) != null) ? StringUtils.getStringValue("sendTime",
									data) : "" + System.currentTimeMillis()));
			break;
		case 10018: {
			String context = "", text = "", thumbUrl = "";
			int durationSec = 0;

			context = StringUtils.getStringValue("context", data) == null ? "" : StringUtils.getStringValue("context",
					data);
			text = StringUtils.getStringValue("text", context) == null ? "" : StringUtils
					.getStringValue("text", context);

			thumbUrl = StringUtils.getStringValue("thumbUrl", context) == null ? "" : StringUtils.getStringValue(
					"thumbUrl", context);

			durationSec = StringUtils.getIntValue("durationSec", context);

			iCommonCB.OnIM_NewMsgArrive(
					StringUtils.getStringValue("msgType", data),
					StringUtils.getStringValue("title", data),
					StringUtils.getStringValue("sender", data),
					StringUtils.getStringValue("msgId", data),
					text,
					thumbUrl,
					StringUtils.getStringValue("nickName", data),
					StringUtils.getStringValue("sendTime", data),
					durationSec,
					Long.parseLong((!StringUtils.getStringValue("serverTime", data).trim().equals("") && StringUtils
							.getStringValue("serverTime", data) != null) ? StringUtils.getStringValue("serverTime",
							data) : "" + System.currentTimeMillis()), StringUtils.getStringValue("ArrivedTime", data), StringUtils.getStringValue("appExtendInfo", data));
		}
			break;
		case 10019:
			iCommonCB.OnIM_Upload(StringUtils.getStringValue("seqId", data),
					StringUtils.getStringValue("urlJson", data));
			break;
		case 10020:
			iRecordCB.OnTakePicture(StringUtils.getIntValue("reason", data),
					StringUtils.getIntValue("seqNum", data),
					StringUtils.getStringValue("picPath", data));
			break;
		case 10021:
			iRecordCB.OnRecord(StringUtils.getIntValue("reason", data),
					StringUtils.getIntValue("type", data),
					StringUtils.getStringValue("recPath", data));
			break;
		case 10022: {
			if (iCommonCB == null)
				return;
			iCommonCB.OnSendOnlineNotify(StringUtils.getIntValue("reason", data),
					StringUtils.getIntValue("seqNum", data));
		}
			break;
		case 10023: {
			iCommonCB.OnNewOnlineNotify(StringUtils.getStringValue("sender", data),
					StringUtils.getStringValue("notifyInfo", data));
		}
			break;
		case 10024: {
			if (iCommonCB == null)
				return;
			boolean isEnabled = StringUtils.getIntValue("bEnabled", data) == 0 ? false : true;
			iCommonCB.OnRemoteCameraEnabled(isEnabled);
		}
			break;
		case 10025: {
			long callHandler = Long.parseLong(StringUtils.getStringValue("callHandler", data));
			int videoForamt = StringUtils.getIntValue("videoFormat", data);

			getService().setNativeContext4Camera(callHandler);
			if (iCommonCB == null)
				return;

			iCommonCB.OnStartCameraPreview(videoForamt);
			break;
		}

		case 10026: {
			getService().setNativeContext4Camera(0);
			getService().stopCamera_();
			break;
		}
		case 10027: {
			int videoFormat = StringUtils.getIntValue("videoFormat", data);
			getService().setCameraSizeByFormat(videoFormat);
			ManageLog.D(TAG, "tryRestartCamera() begin----");
			getService().tryRestartCamera(videoFormat);
			ManageLog.D(TAG, "tryRestartCamera() end------");

		}
			break;
		case 10028:
			if (iCommonCB == null)
				return;
			iCommonCB.OnIM_SendMessageComb(StringUtils.getStringValue("msgId", data),
					StringUtils.getIntValue("result", data),
					Long.parseLong(!StringUtils.getStringValue("sendTime", data).equals("") && StringUtils.getStringValue("sendTime", data) != null ? StringUtils.getStringValue("sendTime", data): "0"
			));
			break;
		case 10030:
			iCommonCB.OnAgentDisconnect(StringUtils.getStringValue("guid", data),
					StringUtils.getIntValue("reason", data), StringUtils.getStringValue("agentNum", data));
			break;
		case 10031:
		{
			if (iCommonCB == null)
				return;
			iCommonCB.OnNewPermitUserCall(StringUtils.getStringValue("guid", data),
					StringUtils.getStringValue("agentNum", data), StringUtils.getIntValue("callType", data));
		}
			break;
		case 10032:
		{
			iCommonCB.OnNewUnPermitUserCall(StringUtils.getStringValue("guid", data),
					StringUtils.getStringValue("agentNum", data), StringUtils.getIntValue("callType", data));
		}
			break;
		case 10033: {
			ManageLog.E(TAG, "cdr come from jni---");
			if (iCommonCB == null)
				return;
			iCommonCB.OnCdrNotify(StringUtils.getStringValue("cdrInfo", data));
		}
			break;

		case 10034:
			String callHandlerStr = StringUtils.getStringValue("callHandler", data);

			getService().curCallHandle = Long.parseLong(callHandlerStr);
			break;

		case 10035: {
			ManageLog.E(TAG, "from jni-uploadPercent----");
			int totalPercent = StringUtils.getIntValue("total", data);
			int nowPercent = StringUtils.getIntValue("now", data);
			ManageLog.E(TAG, "from jni-uploadPercent-total:" + totalPercent + "now:" + nowPercent);
			if (totalPercent == 0) {
				ManageLog.E(TAG, "total percent=0");
			} else {
				if (nowPercent == 0) {
					iCommonCB.OnIM_UpLoadFileProcess(StringUtils.getStringValue("seqId", data), nowPercent);
					break;
				}
				NumberFormat format = NumberFormat.getInstance(Locale.US);
				format.setMaximumFractionDigits(2);
				float percent = Float.parseFloat(format.format((float) nowPercent / totalPercent * 100.0F));
				if (percent < 1)
				{
					iCommonCB.OnIM_UpLoadFileProcess(StringUtils.getStringValue("seqId", data), 0);

				}
				iCommonCB.OnIM_UpLoadFileProcess(StringUtils.getStringValue("seqId", data), (int) percent);
				break;
			}
		}
			break;
		case 10036:
			log("GALNEFEN_ANDROID_ON_REMOTEROTATE=" + StringUtils.getIntValue("remoteRotate", data));
			CallingData.setRemoterotate(StringUtils.getIntValue("remoteRotate", data));
			sendBroadcase("GALNEFEN_ROTATE", "null");
			break;
		case 10037: {
			String message = StringUtils.getStringValue("message", data);
			int seq = StringUtils.getIntValue("seq", data);
			iGroupCB.OnGroupOperateCallBack(StringUtils.getIntValue("result", data),
					StringUtils.getIntValue("type", data), message, seq);

		}
			break;
		case 10038:
			String message = StringUtils.getStringValue("message", data);
			int seq = StringUtils.getIntValue("seq", data);
			iGroupCB.OnNewGroupEventNotify(StringUtils.getIntValue("type", data), message, seq);
			break;
		case 10039:
			if (StringUtils.getStringValue("sendTime", data).trim().equals("")) {
				iGroupCB.OnGroupSendMsg(StringUtils.getStringValue("msgId", data), 0,
						StringUtils.getIntValue("result", data));
			} else {
				iGroupCB.OnGroupSendMsg(StringUtils.getStringValue("msgId", data),
						Long.parseLong(!StringUtils.getStringValue("sendTime", data).trim().equals("")
								&& StringUtils.getStringValue("sendTime", data) != null ? StringUtils.getStringValue(
								"sendTime", data) : "" + System.currentTimeMillis()),
						StringUtils.getIntValue("result", data));

			}

			break;
		case 10040:

			String context1 = StringUtils.getStringValue("context", data);
			String text1 = "", thumbUrl1 = "";
			int durationSec1 = 0;

			durationSec1 = StringUtils.getIntValue("durationSec", context1);
			text1 = StringUtils.getStringValue("text", context1);
			thumbUrl1 = StringUtils.getStringValue("thumbUrl", context1);
			long serverTime = 0;
			if (StringUtils.getStringValue("serverTime", data) != null
					&& !StringUtils.getStringValue("serverTime", data).equals("")) {
				ManageLog.D(TAG, "serverTime=" + StringUtils.getStringValue("serverTime", data));
				serverTime = Long.parseLong(!StringUtils.getStringValue("serverTime", data).trim().equals("")
						&& StringUtils.getStringValue("serverTime", data) != null ? StringUtils.getStringValue(
						"serverTime", data) : "" + System.currentTimeMillis());
				ManageLog.D(TAG, "serverTime=long()" + Long.parseLong((!StringUtils.getStringValue("serverTime", data).trim().equals("") && StringUtils
						.getStringValue("serverTime", data) != null) ? StringUtils.getStringValue("serverTime", data)
						: "" + System.currentTimeMillis()));

			} else {
				ManageLog.D(TAG, "serverTime=null");
			}
			iGroupCB.OnGroupNewMsgArrive(StringUtils.getStringValue("msgType", data),
					StringUtils.getStringValue("sender", data), StringUtils.getStringValue("msgId", data),
					text1,
					thumbUrl1,
					StringUtils.getStringValue("nickName", data),
					StringUtils.getStringValue("sendTime", data),
					durationSec1,
					StringUtils.getStringValue("groupID", data),
					serverTime,
					StringUtils.getStringValue("ArriveTime", data),
					StringUtils.getStringValue("appExtendInfo", data));
			break;

		case 10041:
			if (iCommonCB == null)
				return;
			iCommonCB.OnLoginWithToken(StringUtils.getIntValue("reason", data),
					StringUtils.getStringValue("token", data));
			SetRKlibPath(context.getApplicationContext().getFilesDir().getAbsolutePath());
			setRenderLib();
			break;
		case 10042:
			if (iCommonCB == null) {
				return;
			}
			iCommonCB.OnSendShortMsg(StringUtils.getIntValue("msgId", data),
					StringUtils.getIntValue("reason", data));
			break;

		case 10043:
			if (iCommonCB == null) {
				return;
			}
			iCommonCB.OnNewShortMsgArrive(StringUtils.getStringValue("sender", data),
					StringUtils.getStringValue("message", data));
			break;

		case 10044:
			String Msg = StringUtils.getStringValue("szExtendSignalInfo", data);
			if (StringUtils.getIntValue("callType", data) == 2) {
				openDi = true;
				GalnefenConnEvtJni.SetCalibrationProperty(1);
				ManageLog.D(TAG, "视频入呼叫 滴声检测end---");
			}

			iCommonCB.OnNewMonicall(StringUtils.getStringValue("szCallerNum", data),
					StringUtils.getStringValue("szCallerNickname", data),
					StringUtils.getStringValue("sid", data), StringUtils.getIntValue("callType", data), Msg);
			break;
		case 10045:
			if (iCommonCB == null) {
				return;
			}
			iCommonCB.OnSDKDebugInfo(StringUtils.getStringValue("debugInfo", data));
			break;
		case 10046:
			if (iCommonCB == null)
				return;
			ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_LOG_UPLOAD_CALL_BACK");
			iCommonCB.OnUploadLog(StringUtils.getIntValue("reason", data));
			break;
		case 10047:
			if (!StringUtils.getStringValue("sendTime", data).trim().equals("")
					&& StringUtils.getStringValue("sendTime", data) != null) {
				iGroupCB.OnGroupSendMsgComb(
						StringUtils.getStringValue("msgId", data),
						Long.parseLong(!StringUtils.getStringValue("sendTime", data).trim().equals("")
								&& StringUtils.getStringValue("sendTime", data) != null ? StringUtils.getStringValue(
								"sendTime", data) : "" + System.currentTimeMillis()),
						StringUtils.getIntValue("result", data));
			} else {
				iGroupCB.OnGroupSendMsgComb(
						StringUtils.getStringValue("msgId", data) != null ? StringUtils.getStringValue(
								"msgId", data) : "",
						(long) 0,
						StringUtils.getIntValue("result", data));
			}
			break;
		case 10048: {
			sendBroadcase("GALNEFEN_ON_FIRST_I_FRAME", "null");
			iCommonCB.OnFirstIFrameArrive();
		}
			break;
		case 10049:
			iCommonCB.X1AlarmNotify(data);
			break;
		case 10050:
			iCommonCB.OnSetExclusiveQueue(StringUtils.getIntValue("reason", data));
			break;

		case 10051:
			iCommonCB.OnRedirectCall(StringUtils.getIntValue("reason", data));
			break;
		case 10052:
			iCommonCB.OnRedirectCallProcessing(StringUtils.getStringValue("num", data));
			break;
		case 10053: {

			eventHandler.removeMessages(FLAG_ON_DETECT_DEVICE);

			iCommonCB.OnForceDetectBW(StringUtils.getIntValue("upBw", data),
					StringUtils.getIntValue("downBw", data));
			String strRet = "";
			if (isForceDetect) {
				try {
					strRet = new JSONObject()
							.put("bw", data)
							.put("videoAbility",
									DeviceDetectInfo.getDeviceMyAbility(context))
							.put("authority", DeviceDetectInfo.getAuthority()).toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				iCommonCB.OnDetectDevice(strRet);
			}
		}
			break;
		case 10054:
		{
			if (iCommonCB == null)
				return;
			iCommonCB.OnMakecallEnd();
			break;
		}
		case 10055: {
			if (iCommonCB == null)
				return;
			iCommonCB.OnNetQosNotify(StringUtils.getIntValue("reason", data));
		}
			break;
		case 10056: {
			ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_CREATEADVCALL: " + StringUtils.getIntValue("reason", data));
			if (iAdvCB == null)
				return;
			iAdvCB.OnAdvCreateCall(StringUtils.getIntValue("reason", data));
		}
			break;

		case 10057: {
			ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_ADDMEMBER: " + StringUtils.getIntValue("reason", data)
					+ StringUtils.getStringValue("msg", data));
			if (iAdvCB == null)
				return;
			iAdvCB.OnAdvAddMember(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
		}
			break;

		case 10058: {
			ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_ADDMEMBER: " + StringUtils.getIntValue("reason", data)
					+ StringUtils.getStringValue("msg", data));
			if (iAdvCB == null)
				return;
			iAdvCB.OnAdvHold(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
		}
			break;
		case 10059: {
			ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_RESUME: " + StringUtils.getIntValue("reason", data)
					+ StringUtils.getStringValue("msg", data));
			if (iAdvCB == null)
				return;
			iAdvCB.OnAdvReusume(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
		}
			break;
		case 10060: {
			ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_MONITOR: " + StringUtils.getIntValue("reason", data)
					+ StringUtils.getStringValue("msg", data));
			if (iAdvCB == null)
				return;
			iAdvCB.OnAdvMonitor(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));

		}
			break;
		case 10061: {
			ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_ENABLEMEDIA: " + StringUtils.getIntValue("reason", data)
					+ StringUtils.getStringValue("msg", data));
			if (iAdvCB == null)
				return;
			iAdvCB.OnAdvEnableMedia(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));

		}
			break;
		case 10062: {
			ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_REDIRECTCALL: " + StringUtils.getIntValue("reason", data)
					+ StringUtils.getStringValue("msg", data));
			if (iAdvCB == null)
				return;
			iAdvCB.OnAdvRedirectCall(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));

		}
			break;
		case 10063: {
			ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_REMOVEMEMBER: " + StringUtils.getIntValue("reason", data)
					+ StringUtils.getStringValue("msg", data));
			if (iAdvCB == null)
				return;
			iAdvCB.OnAdvRemoveMember(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));

		}
			break;
		case 10064: {
			ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_GETCALLINFO: " + StringUtils.getIntValue("reason", data)
					+ StringUtils.getStringValue("msg", data));
			if (iAdvCB == null)
				return;
			iAdvCB.OnAdvGetCallInfo(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));

		}
			break;
		case 10065: {
			ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_SETREMOTEVIDEO: " + StringUtils.getIntValue("reason", data)
					+ StringUtils.getStringValue("msg", data));
			if (iAdvCB == null)
				return;
			iAdvCB.OnAdvSetRemoteVideo(StringUtils.getIntValue("reason", data),
					StringUtils.getStringValue("msg", data));

		}
			break;
		case 10066: {
			ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_SETDEFAULTVIDEO: " + StringUtils.getIntValue("reason", data)
					+ StringUtils.getStringValue("msg", data));
			if (iAdvCB == null)
				return;
			iAdvCB.OnAdvSetDefaultVideo(StringUtils.getIntValue("reason", data),
					StringUtils.getStringValue("msg", data));

		}
			break;
		case 10067: {
			ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_SETREMOTEAUDIO: " + StringUtils.getIntValue("reason", data) + " "
					+ StringUtils.getStringValue("msg", data));
			if (iAdvCB == null)
				return;
			iAdvCB.OnSetRemoteAudio(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));

		}
			break;

		case 10068: {
			ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_BROADCAST_MSG_ARRIVED data=" + data);
			if (iAdvCB == null)
				return;
			iAdvCB.OnBroadCastMsgArrived(data);

		}
			break;

		case 10069: {
			ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_DETECT_CALL_RESULT_NOTIFY data=" + data);
			if (iAdvCB == null)
				return;
			sendBroadcase("OnDetectCallResultNotify", data);
			iAdvCB.OnDetectCallResultNotify(StringUtils.getIntValue("result", data), StringUtils.getStringValue("info",
					data));

		}
			break;

		case 10070: {
			ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_UP_DOWN_NET_QOS: " + data);
			iCommonCB.OnUpDownNetQosNotify(Integer.parseInt(StringUtils.getStringValue("updown", data)),
					Integer.parseInt(StringUtils.getStringValue("level", data)),
					StringUtils.getStringValue("data", data));
		}

			break;

		case 10071: {
			ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_TOPIC_OPERATE data=" + data);
			if (iTopicCB == null) {
				ManageLog.D(TAG, "iTopicCB == null");
				return;
			}

			iTopicCB.OnTopicOperateCallback(StringUtils.getStringValue("operateName", data),
					StringUtils.getIntValue("operateNum", data), StringUtils.getIntValue("code", data),
					StringUtils.getStringValue("desc", data));

		}
			break;
		case 10072: {
			ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_TOPIC_MESSAGE_ARRIVED data=" + data);
			if (iTopicCB == null)
				return;
			iTopicCB.OnTopicNewMsgArrived(StringUtils.getStringValue("jsonTopic", data));
		}
			break;
		case 10073: {
			ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_TOPIC_EVENT_ARRIVED data=" + data);
			if (iTopicCB == null)
				return;
			iTopicCB.OnTopicEventNotify(StringUtils.getStringValue("jsonEvent", data));
		}

			break;
		case 10076:
			ManageLog.D(TAG, "---GALNEFEN_ANDROID_ONDOIPERFDETECT=76");
			iCommonCB.OnDoIperfDetect(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("res", data));
			break;
		case 10077:
			ManageLog.D(TAG,"GALNEFEN_ANDROID_OnImTopicMsgNumOperate: "+data);
			iTopicCB.OnImTopicMsgNumOperate(StringUtils.getStringValue("operateName", data),
					Integer.parseInt(StringUtils.getStringValue("operateNum", data)),
					Integer.parseInt(StringUtils.getStringValue("code", data)),
					StringUtils.getStringValue("desc", data),
					Integer.parseInt(StringUtils.getStringValue("count", data)));
			break;
		case 10078:
			ManageLog.D(TAG,"GALNEFEN_ANDROID_OnImHistoryMsgArrivel: "+data);
			iCommonCB.OnImHistoryMsgArrive(StringUtils.getStringValue("msgArray", data),
					Integer.parseInt(StringUtils.getStringValue("count", data)),
					StringUtils.getStringValue("ArrivedTime",data));
			break;
		case 10079:
			ManageLog.D(TAG,"GALNEFEN_ANDROID_OnImTopicHistoryOperate: "+data);
			iTopicCB.OnImTopicHistoryOperate(StringUtils.getStringValue("operateName", data),
					Integer.parseInt(StringUtils.getStringValue("operateNum", data)),
					Integer.parseInt(StringUtils.getStringValue("code", data)),
					StringUtils.getStringValue("desc", data),
					StringUtils.getStringValue("index", data));
			break;
		case 10080:
			if (iCommonCB == null) {
				return;
			}
			iCommonCB.onGetHistoryMsg(StringUtils.getIntValue("reason", data),
					StringUtils.getIntValue("nSeq", data),
					StringUtils.getStringValue("strData", data));
			break;
		case 10081:
			if (iCommonCB == null) {
				return;
			}
			iCommonCB.onMarkMsgRead(StringUtils.getIntValue("reason", data),
					StringUtils.getStringValue("strData", data),
					StringUtils.getIntValue("nSeq", data));
			break;
		default:
			break;
		}
	}

	public int forceDetectUpload(int sec) {

		ManageLog.D(TAG, "forceDetectUpload(" + sec + ")");
		Message msg = eventHandler.obtainMessage();
		msg.what = FLAG_ON_DETECT_DEVICE;
		eventHandler.sendMessageDelayed(msg, TIMER_ON_DETECT_DEVICE);

		return GalnefenConnEvtJni.GalnefenForceDetectUpload(sec);
	}

	public static String getAuthority() {
		boolean isCameraOpen = false;
		String ret = "";
		isCameraOpen = getCameraAbility();

		try {
			ret = new JSONObject()
					.put("isCameraAvailable", isCameraOpen)
					.put("isAudioAvailable", CommonUtil.isRecordUsefull())
					.toString();

		} catch (JSONException e) {
			LogUtil.d("getAuthority JSONException" + e.toString());
			e.printStackTrace();
		}
		return ret;
	}

	public static boolean isAudioAvailable() {
		return !getLuYinExeption() && !getFangYinExeption();
	}

	public static void setRenderLib() {
		if (Integer.parseInt(Build.VERSION.RELEASE.substring(0, 1)) >= 6.0) {
			ManageLog.D(TAG, "setRenderLib>=6.0");
			GalnefenConnEvtJni.SetExtIntProperty(85, 3);
		} else {
			ManageLog.D(TAG, "setRenderLib<6.0   >4.0");
			GalnefenConnEvtJni.SetExtIntProperty(85, 2);
		}
	}

	public static float getMaxCpuFreq() {
		float ret = 1.1f;

		String result = "";

		InputStream is = null;

		try {
			String Result;
			Process p;
			String[] cmd = { "/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };
			p = new ProcessBuilder(cmd).start();
			is = p.getInputStream();
			byte[] bs = new byte[24];
			while ((is.read(bs)) != -1) {
				Result = new String(bs);
				result += Result;
			}
			is.close();
		} catch (IOException ex) {
			result = "1.1";
			ex.printStackTrace();
		}
		
		

		LogUtil.d("getMaxCpuFreq1=" + result);
		
		try {
			if (!"".equalsIgnoreCase(result)) {
				ret = Float.parseFloat(result) / 1000 / 1000;
			}
		} catch (Exception e) {
		}
		
		LogUtil.d("getMaxCpuFreq2=" + ret);
		return ret;


	}

	public static String getDeviceMyAbility() {

		String ret = "";

		int core = getNumberOfCPUCores();

		float maxfreq = getMaxCpuFreq();

		if (NetWorkUtil.isGoodNetSupportVideo(context) && Build.VERSION.SDK_INT >= 14
				&& getTotalInternalMemorySizeByM() >= 768) {

			if (core >= 4) {

				try {
					JSONObject jsonObject = null;

					jsonObject = new JSONObject(getDefaultAbility());

					camera_size = jsonObject.getInt("camera_size") < 16 ? jsonObject.getInt("camera_size") : 16;
					dev_enc_size_max = jsonObject.getInt("dev_enc_size_max") < 16 ? jsonObject
							.getInt("dev_enc_size_max") : 16;
					dev_enc_fr_max = jsonObject.getInt("dev_enc_fr_max") < 15 ? jsonObject.getInt("dev_enc_fr_max") : 15;
					dev_enc_bitrate_max = jsonObject.getInt("dev_enc_bitrate_max") < 1024 ? jsonObject
							.getInt("dev_enc_bitrate_max") : 1024;
					screen_size = jsonObject.getInt("screen_size") < 16 ? jsonObject.getInt("screen_size") : 16;
					dev_dec_size_max = jsonObject.getInt("dev_dec_size_max") < 16 ? jsonObject
							.getInt("dev_dec_size_max") : 16;
					dev_dec_fr_max = jsonObject.getInt("dev_dec_fr_max") < 15 ? jsonObject.getInt("dev_dec_fr_max") : 15;
					dev_dec_bitrate_max = jsonObject.getInt("dev_dec_bitrate_max") < 1024 ? jsonObject
							.getInt("dev_dec_bitrate_max") : 1024;

				} catch (JSONException e) {
					LogUtil.d("JSONException=" + e.toString());
					e.printStackTrace();
				}
			}

			else if ((core < 4 && core >= 2)) {
				if (maxfreq >= 1) {
					try {
						JSONObject jsonObject = null;

						jsonObject = new JSONObject(getDefaultAbility());

						camera_size = jsonObject.getInt("camera_size") < 4 ? jsonObject.getInt("camera_size") : 4;
						dev_enc_size_max = jsonObject.getInt("dev_enc_size_max") < 4 ? jsonObject
								.getInt("dev_enc_size_max") : 4;
						dev_enc_fr_max = jsonObject.getInt("dev_enc_fr_max") < 10 ? jsonObject.getInt("dev_enc_fr_max")
								: 10;
						dev_enc_bitrate_max = jsonObject.getInt("dev_enc_bitrate_max") < 400 ? jsonObject
								.getInt("dev_enc_bitrate_max") : 400;
						screen_size = jsonObject.getInt("screen_size") < 16 ? jsonObject.getInt("screen_size") : 16;
						dev_dec_size_max = jsonObject.getInt("dev_dec_size_max") < 16 ? jsonObject
								.getInt("dev_dec_size_max") : 16;
						dev_dec_fr_max = jsonObject.getInt("dev_dec_fr_max") < 15 ? jsonObject.getInt("dev_dec_fr_max")
								: 15;
						dev_dec_bitrate_max = jsonObject.getInt("dev_dec_bitrate_max") < 1024 ? jsonObject
								.getInt("dev_dec_bitrate_max") : 1024;

					} catch (JSONException e) {
						LogUtil.d("JSONException=" + e.toString());
						e.printStackTrace();
					}

				} else {

					try {
						JSONObject jsonObject = null;

						jsonObject = new JSONObject(getDefaultAbility());

						camera_size = jsonObject.getInt("camera_size") < 4 ? jsonObject.getInt("camera_size") : 4;
						dev_enc_size_max = jsonObject.getInt("dev_enc_size_max") < 4 ? jsonObject
								.getInt("dev_enc_size_max") : 4;
						dev_enc_fr_max = jsonObject.getInt("dev_enc_fr_max") < 10 ? jsonObject.getInt("dev_enc_fr_max")
								: 10;
						dev_enc_bitrate_max = jsonObject.getInt("dev_enc_bitrate_max") < 400 ? jsonObject
								.getInt("dev_enc_bitrate_max") : 400;
						screen_size = jsonObject.getInt("screen_size") < 4 ? jsonObject.getInt("screen_size") : 4;
						dev_dec_size_max = jsonObject.getInt("dev_dec_size_max") < 4 ? jsonObject
								.getInt("dev_dec_size_max") : 4;
						dev_dec_fr_max = jsonObject.getInt("dev_dec_fr_max") < 10 ? jsonObject.getInt("dev_dec_fr_max")
								: 10;
						dev_dec_bitrate_max = jsonObject.getInt("dev_dec_bitrate_max") < 400 ? jsonObject
								.getInt("dev_dec_bitrate_max") : 400;

					} catch (JSONException e) {
						LogUtil.d("JSONException=" + e.toString());
						e.printStackTrace();
					}
				}
			} else {

				try {
					JSONObject jsonObject = null;

					jsonObject = new JSONObject(getDefaultAbility());

					camera_size = jsonObject.getInt("camera_size") < 4 ? jsonObject.getInt("camera_size") : 4;
					dev_enc_size_max = jsonObject.getInt("dev_enc_size_max") < 4 ? jsonObject
							.getInt("dev_enc_size_max") : 4;
					dev_enc_fr_max = jsonObject.getInt("dev_enc_fr_max") < 10 ? jsonObject.getInt("dev_enc_fr_max") : 10;
					dev_enc_bitrate_max = jsonObject.getInt("dev_enc_bitrate_max") < 400 ? jsonObject
							.getInt("dev_enc_bitrate_max") : 400;
					screen_size = jsonObject.getInt("screen_size") < 4 ? jsonObject.getInt("screen_size") : 4;
					dev_dec_size_max = jsonObject.getInt("dev_dec_size_max") < 4 ? jsonObject
							.getInt("dev_dec_size_max") : 4;
					dev_dec_fr_max = jsonObject.getInt("dev_dec_fr_max") < 10 ? jsonObject.getInt("dev_dec_fr_max") : 10;
					dev_dec_bitrate_max = jsonObject.getInt("dev_dec_bitrate_max") < 400 ? jsonObject
							.getInt("dev_dec_bitrate_max") : 400;

				} catch (JSONException e) {
					LogUtil.d("JSONException=" + e.toString());
					e.printStackTrace();
				}
			}

		} else {

			JSONObject jsonObject = null;

			try {
				jsonObject = new JSONObject(getDefaultAbility());

				camera_size = 0;
				dev_enc_size_max = 0;
				dev_enc_fr_max = 0;
				dev_enc_bitrate_max = 0;
				screen_size = 0;
				dev_dec_size_max = 0;
				dev_dec_fr_max = 0;
				dev_dec_bitrate_max = 0;

			} catch (JSONException e) {
				LogUtil.d("JSONException=" + e.toString());
				e.printStackTrace();
			}
		}

		try {
			ret = new JSONObject().put("camera_size", camera_size).put("dev_enc_size_max", dev_enc_size_max)
					.put("dev_enc_fr_max", dev_enc_fr_max).put("dev_enc_bitrate_max", dev_enc_bitrate_max)
					.put("screen_size", screen_size).put("dev_dec_size_max", dev_dec_size_max)
					.put("dev_dec_fr_max", dev_dec_fr_max).put("dev_dec_bitrate_max", dev_dec_bitrate_max).toString();
		} catch (JSONException e) {
			LogUtil.d("JSONException=" + e.toString());
			e.printStackTrace();
		}

		LogUtil.d("videoAbility=" + ret);

		return ret;
	}

	public static String getDefaultAbility() {
		return "{\"camera_size\":"
				+ "\t16,"
				+ "\"dev_enc_size_max\":\t16,"
				+ "\"dev_enc_fr_max\":\t15,"
				+ "\"dev_enc_bitrate_max\":\t1024,"
				+ "\"screen_size\":\t4,"
				+ "\"dev_dec_size_max\":\t4,"
				+ "\"dev_dec_fr_max\":\t10,"
				+ "\"dev_dec_bitrate_max\":512"
				+ "}";
	}

	public static int getNumberOfCPUCores() {
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			return 1;
		}
		int cores;
		try {
			cores = new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER).length;
		} catch (SecurityException e) {
			cores = 0;
		} catch (NullPointerException e) {
			cores = 0;
		}
		return cores;
	}

	public static long getTotalInternalMemorySize() {

		File rootPath = Environment.getDataDirectory();

		StatFs stat = new StatFs(rootPath.getPath());

		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();

		long result = totalBlocks * blockSize;

		result = result / 1024 / 1024 / 1024;

		LogUtil.d("result" + result);

		return result;

	}

	public static long getTotalInternalMemorySizeByM() {

		File rootPath = Environment.getDataDirectory();

		StatFs stat = new StatFs(rootPath.getPath());

		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();

		long result = totalBlocks * blockSize;

		result = result / 1024 / 1024;

		LogUtil.d("result" + result);

		return result;

	}


	public static int getCurCpuFreq() {
		String result = "N/A";
		try {
			FileReader fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
			BufferedReader br = new BufferedReader(fr);
			String text = br.readLine();
			result = text.trim();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		result = Integer.parseInt(result) / 1024 / 1024 + "";

		LogUtil.d("result" + result);
		return Math.round(Integer.parseInt(result));
	};

	private static final FileFilter CPU_FILTER = new FileFilter() {
		@Override
		public boolean accept(File pathname) {
			String path = pathname.getName();
			if (path.startsWith("cpu")) {
				for (int i = 3; i < path.length(); i++) {
					if (path.charAt(i) < '0' || path.charAt(i) > '9') {
						return false;
					}
				}
				return true;
			}
			return false;
		}
	};

	private static void log(String log) {
		Log.d(TAG, log);
	}

	private static String getFormatCurSystemTime(String format) {
		Date dt1 = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat(format);
		return df.format(dt1);
	}

	private static String getStackTrace(Throwable throwable) {
		StringWriter w = new StringWriter();
		PrintWriter pw = new PrintWriter(w, true);
		throwable.printStackTrace(pw);
		pw.flush();
		w.flush();
		return w.toString();
	}

	private String ip_wifi = "";
	private String ip_4g = "";
	private String name_4g = "";
	private static int lastNetType;

	public static String getLastLocalIp() {
		return lastLocalIp;
	}

	private static String lastLocalIp = null;
	private static boolean isVideoMute = false;
	private static boolean isDetectBWs = false;
	private static boolean isForceDetect = false;
	private static boolean isDelayed = false;

	private long firstFrameTime = 0;
	private int videoStatus = 0;

	private void setExtIntProperty(int id, int value) {
		GalnefenConnEvtJni.SetExtIntProperty(id, value);
	}

	private static void setExtStrProperty(int id, String value) {
		GalnefenConnEvtJni.SetExtStrProperty(id, value);
	}

	public int setForceMedia(int mediatype, int flag) {
		ManageLog.D(TAG, "setForceMedia(" + mediatype + "," + flag + ")");
		return GalnefenConnEvtJni.GalnefenSetForceMedia(mediatype, flag);
	}

	public void setOrientation(int ori) {
		ManageLog.D(TAG, "setOrientation(" + ori + ")");
		setExtIntProperty(87, ori);
	}

	// collects the wifi and mobile addresses; the wifi one is preferred
	private String getLocalIpAddress() {
		ip_wifi = "";
		ip_4g = "";
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces.hasMoreElements()) {
				NetworkInterface ni = interfaces.nextElement();
				if (!ni.isLoopback() && !ni.isVirtual() && ni.isUp() && !"usbnet0".equals(ni.getDisplayName())) {
					String name = ni.getName();
					Enumeration<InetAddress> addresses = ni.getInetAddresses();
					while (addresses.hasMoreElements()) {
						InetAddress address = addresses.nextElement();
						if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()
								&& address.getHostAddress().length() <= 15 && address.getHostAddress().length() > 7) {
							if (!address.getHostAddress().startsWith("192") && !name.contains("wlan0")) {
								ip_4g = address.getHostAddress().toString();
								name_4g = name;
							} else {
								ip_wifi = address.getHostAddress().toString();
							}
						}
					}
				}
			}
		} catch (SocketException e) {
			ManageLog.D(TAG, "SocketException" + e.toString());
		} catch (Exception e) {
			ManageLog.D(TAG, "Exception" + e.toString() + e.toString());
		}
		if (!TextUtils.isEmpty(ip_wifi)) {
			return ip_wifi;
		}
		return ip_4g;
	}

	public String GetDeviceId() {
		if (!GalnefenConnEvtAdapter.deviceId.equals("")) {
			return GalnefenConnEvtAdapter.deviceId;
		}
		String imei = ((TelephonyManager) context.getApplicationContext()
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		return imei == null || imei.equals("") ? CommonUtil.getUUID() : imei;
	}


	public void setLocalRotate(int rotate) {
		Log.e("slk", "-----rotate=" + rotate);
		setExtIntProperty(53, rotate);
	}

	public void setRemotePreviewUIRotate(int rotate) {

		setExtIntProperty(54, rotate);

	}

	public void setSoftRenderColorFormat(int rotate) {
		setExtIntProperty(63, rotate);
	}

	public void setRemotePreviewAdjustRotate() {

		setExtIntProperty(56, 90);
	}

	public void enableUseBackCammera(boolean isOpen) {
		setExtIntProperty(57, isOpen ? 1 : 0);
	}


	String packgeName;

	public int Init(String intJson) {

		ManageLog.D(TAG, "Init----" + intJson);

		if (!PermissionUtil.checkSelfPermission(context,
				new String[] { "android.permission.READ_EXTERNAL_STORAGE",
						"android.permission.WRITE_EXTERNAL_STORAGE",
						"android.permission.READ_PHONE_STATE",
						"android.permission.CAMERA",
						"android.permission.RECORD_AUDIO",
						"android.permission.GET_ACCOUNTS"

				})) {
			return -4;
		}

		if (!CommonUtil.isNetworkAvailable(context)) {
			ManageLog.D(TAG, "网络不行---");
			return 3;
		}

		lastLocalIp = getService().getLocalIpAddress();
		lastNetType = getNetType();

		
		String fileDir = CommonUtil.getSDPath(context) + "/"
				+ context.getPackageName();

		ManageLog.D(TAG, "Init[" + lastLocalIp + " " + fileDir.toString() + "]");

		if (TextUtils.isEmpty(lastLocalIp)) {
			return 3;
		}

		String iniplaceFilePath = CommonUtil.getSDPath(context) + "/"
				+ context.getPackageName() + "/butelconnect.ini";
		ManageLog.E(TAG, "----.ini  FilePath=" + iniplaceFilePath);

		File iniFile = new File(iniplaceFilePath);
		iniFile.getParentFile().mkdirs();

		String iniStr = AppInstallReceiver.readAssets(context, "butelconnect.ini");
		try {
			AppInstallReceiver.writeFileSdcardFile(iniplaceFilePath, iniStr);
		} catch (IOException e) {
			Log.d("slk", "error");
			e.printStackTrace();
		}
		
		createTimerForClearLog();
		


		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		sensorAcceleromete = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		if (intJson.trim().equals("")) {
			JSONObject intJson1 = new JSONObject();
			try {
				ManageLog.D(TAG, "sdcardPath=" + fileDir);
				intJson1.put("sdCardPath", fileDir);
				intJson1.put("netType", getNetType());
				intJson1.put("deviceType", 2); 	
				intJson1.put("isTokenMgr", 0);
				intJson1.put("deviceModel", Build.MODEL.replace(" ", ""));
				intJson1.put("sdkVersion", "Event4.0.0.1a");
				intJson1.put("localIp1", lastLocalIp);

				intJson1.put("localIp2", ip_4g);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			ManageLog.D(TAG, "intJson.toString()=" + intJson1.toString());
			return GalnefenConnEvtJni.GalnefenInit(intJson1.toString());
		} else {
			ManageLog.D(TAG, "intJson.toString()=" + intJson);
			return GalnefenConnEvtJni.GalnefenInit(intJson);
		}

	}

	private void createTimerForClearLog(final String PackageName, final String parentname, final String preName,
			final String endName) {

		Timer timerForUpload = new Timer();
		TimerTask timerTaskForUpload = new TimerTask() {

			@Override
			public void run() {
				Log.d("NetPhoneApplication", "进入删除多余的日志文件线程");
				try {
					File dirFile = new File(CommonUtil.getSDPath()
							+ File.separator + PackageName
							+ File.separator	+ parentname);
					if(dirFile != null && dirFile.exists() && dirFile.isDirectory()){
						List<File> files = Arrays.asList(dirFile.listFiles(new FilenameFilter() {
							@Override
							public boolean accept(File dir, String filename) {
								return filename.startsWith(preName) && filename.endsWith(endName);
							}
						}));
						Collections.sort(files, new Comparator<File> (){

							@Override
							public int compare(File lhs, File rhs) {
								return lhs.getName().replace("-","").compareTo(rhs.getName().replace("-",""));
							}

						});
						if(files != null && files.size() > 10 ){
							for(int i=0;i<files.size()-10;i++){
								boolean re = files.get(i).delete();
								Log.d("NetPhoneApplication", "delete log file:"+files.get(i).getName()+"|success:"+re);
							}
						}
					}

				} catch (Exception e) {
					Log.e("NetPhoneApplication", "delete log file error", e);
				}
			}
		};
		timerForUpload.scheduleAtFixedRate(timerTaskForUpload, 0, 24*60*60*1000);
	}

	private void createTimerForClearLog() {

		Timer timerForUpload = new Timer();
		TimerTask timerTaskForUpload = new TimerTask() {

			@Override
			public void run() {
				Log.d("NetPhoneApplication", "进入删除多余的日志文件线程");
				try {
					File dirFile = new File(FileService.getFilePath());
					if(dirFile != null && dirFile.exists() && dirFile.isDirectory()){
						List<File> files = Arrays.asList(dirFile.listFiles(new FilenameFilter() {
							@Override
							public boolean accept(File dir, String filename) {
								return filename.startsWith("Log") && filename.endsWith(".txt");
							}
						}));
						Collections.sort(files, new Comparator<File> (){

							@Override
							public int compare(File lhs, File rhs) {
								return lhs.getName().replace("-","").compareTo(rhs.getName().replace("-",""));
							}

						});
						if(files != null && files.size() > 10 ){
							for(int i=0;i<files.size()-10;i++){
								boolean re = files.get(i).delete();
								Log.d("NetPhoneApplication", "delete log file:"+files.get(i).getName()+"|success:"+re);
							}
						}
					}

				} catch (Exception e) {
					Log.e("NetPhoneApplication", "delete log file error", e);
				}
			}
		};
		timerForUpload.scheduleAtFixedRate(timerTaskForUpload, 0, 24*60*60*1000);
	}

	public static int getMaxDimenFactor(float afx, float afy, float afz) {
		int maxDimenFactor = 0;

		if (Math.abs(afx) > Math.abs(afy) && Math.abs(afx) > Math.abs(afz)) {
			maxDimenFactor = 0;
		} else if (Math.abs(afy) > Math.abs(afx) && Math.abs(afy) > Math.abs(afz)) {
			maxDimenFactor = 1;
		} else {
			maxDimenFactor = 2;
		}

		return maxDimenFactor;
	}

	private static SensorManager sensorManager = null;
	private static Sensor sensorAcceleromete = null;

	// maps the NetWorkUtil network type to the net type code of the native layer
	private static int getNetType() {

		int tmpNettype = 2;
		int netType = NetWorkUtil.checkNetworkType(context);

		switch (netType) {
		case 4:
			tmpNettype = 0;
			break;
		case 8:
		case 9:
		case 10:
			tmpNettype = 3;
			break;
		case 12:
		case 15:
			tmpNettype = 7;
			break;
		case 13:
			tmpNettype = 8;
			break;
		case 14:
			tmpNettype = 1;
			break;
		default:
			break;
		}
		return tmpNettype;
	}

	public int unInit() {
		ManageLog.D(TAG, "unInit()");
		int result = GalnefenConnEvtJni.GalnefenUnInit();
		ManageLog.D(TAG, "GalnefenUnInit result=" + result);
		unregister();
		return result;
	}

	public int register(String appkey, String pass) {
		if (!CommonUtil.isNetworkAvailable(context)) {
			ManageLog.D(TAG, "网络问题");
			return 3;
		}
		
		ManageLog.D(TAG, "register[" + appkey + "," + pass + "]");
		int result = GalnefenConnEvtJni.GalnefenRegister(appkey, pass);
		ManageLog.D(TAG, "GalnefenRegister result=" + result);
		return result;
	}

	public int unregister(String appkey, String numstr, String passWordstr) {
		if (CommonUtil.isFastDoubleClick(2000)) {
			ManageLog.D(TAG, "快速点击");
			return 2;
		}
		if (!CommonUtil.isNetworkAvailable(context)) {
			ManageLog.D(TAG, "网络问题");
			return 3;
		}


		ManageLog.D(TAG, "unRegister[appkey:" + appkey + ",num:" + numstr + ",pass:***]");
		
		int result = GalnefenConnEvtJni.GalnefenUnRegister(appkey, numstr, passWordstr);
		
		ManageLog.D(TAG, "GalnefenUnRegister result=" + result);
		return result;
	}

	public static String getMediaUrl = "";
	public static String getBackMediaUrl = "http://cmback.media-push.example";
	public static boolean openDi = true;
	static String deviceId = "";
	
	
	public static String enableRing = "true";

	public static String  getProperty(){
		Properties props = new Properties();
		try {
			InputStream in = context.getApplicationContext().getAssets().open("butelconnect.ini");

			props.load(in);
			getMediaUrl = props.getProperty("MediaUrl", "http://cm.media-push.example");
			getBackMediaUrl = props.getProperty("MediaUrl", "http://cmback.media-push.example");
			Log.d(TAG,  "getMediaUrl_MediaUrl="+getMediaUrl);
		} catch (IOException e) {
			Log.d(TAG,  "IOException" + e.toString());
			getMediaUrl = "http://cm.media-push.example";
			e.printStackTrace();
		}
		return getMediaUrl;
	}


	public int login(final String appKey, String num,
					  String pass, String nikename,
					  String userUniqueIdentifer) {
		
		if (!CommonUtil.isNetworkAvailable(context)) {
			ManageLog.D(TAG, "网络问题");
			return 3;
		}
		ManageLog.D(TAG, "login[appkey:" + appKey + ",num:" + num + ",pass:***,nikename:" + nikename
						+ "]");
		
		int result = GalnefenConnEvtJni.GalnefenLogin(appKey, num, pass, nikename, userUniqueIdentifer);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				getProperty();
			}
		});
		thread.start();
		ManageLog.D(TAG, "GalnefenLogin result=" + result);
		return result;
	}


	public int loginWithToken(String appid, String token, String phoneNumber, String phoneName, String userUniqueIdentifer) {
		ManageLog.D(TAG, "loginWithToken[" + "appkey:" + appid + ",token:***,num:" + phoneNumber
				+ ",nikename:" + phoneName + "userUniqueIdentifer" + userUniqueIdentifer + "]");
		int ret = GalnefenConnEvtJni.GalnefenLoginWithToken(appid, token, phoneNumber, phoneName, userUniqueIdentifer);
		return ret;
	}




	public int logout() {

		if (CommonUtil.isFastDoubleClick(2000)) {
			ManageLog.D(TAG, "快速点击");
			return 2;
		}

		ManageLog.D(TAG, "logout()");
		int result = GalnefenConnEvtJni.GalnefenLogout();
		ManageLog.D(TAG, "GalnefenLogout result=" + result);
		return result;
	}
	
	public String galnefenOccupyingAgentEvent(String accessno, String guid,
			int type, int flag) {
		if (!CommonUtil.isNetworkAvailable(context)) {
			ManageLog.D(TAG, "网络问题");
			return "3";
		}
		String uuid = StringUtils.getUUID();
		ManageLog.D(
				TAG,
				"GalnefenOccupyingAgentEvent(" + accessno + ";" + guid + ";" + type
						+ ";" + uuid + ";" + flag + ")");
		int result = GalnefenConnEvtJni.GalnefenOccupyingAgentEvent(accessno, guid,
				type, uuid, flag);
		ManageLog.D(TAG, "GalnefenOccupyingAgentEvent result=" + result);
		JSONObject json = new JSONObject();

		ManageLog.D(TAG, "GalnefenOccupyingAgentEvent result=" + result);
		if (result == 0) {
			try {
				json.put("reason", 0);
				json.put("guid", uuid);

			} catch (Exception e) {
				LogUtil.d("e=" + e.toString());
			}
			return json.toString();
		} else {
			try {
				json.put("reason", result);
				json.put("guid", uuid);
			} catch (Exception e) {
				LogUtil.d("e=" + e.toString());
			}
			return json.toString();
		}

	}
	
	
	
	
	
	public int monitorcall(String peer, int calltype, String extrainfo) {
		if (!CommonUtil.isNetworkAvailable(context)) {
			ManageLog.D(TAG, "网络问题");
			return 3;
		}

		if (calltype == 2) {
			ManageLog.D(TAG, "视频外呼 开滴声---");
			ManageLog.D(TAG, "视频外呼 开滴声end---");
		}

		ManageLog.D(TAG, "makecall[" + peer + " " +
				calltype + " " + extrainfo + "]");
		
		int result = GalnefenConnEvtJni.GalnefenMonitorCall(peer, calltype,
				extrainfo);
		ManageLog.D(TAG, "GalnefenMakeCall result=" + result);
		return result;
	}
	
	
	public int makecall(String peer, int calltype, String extrainfo,
						 String uuid, int applia, int flag) {
		if (!CommonUtil.isNetworkAvailable(context)) {
			ManageLog.D(TAG, "网络问题");
			return 3;
		}

		if (calltype == 2) {
			ManageLog.D(TAG, "视频外呼 开滴声---");
			
			runDi();
			ManageLog.D(TAG, "视频外呼 开滴声end---");
		}

		
		if(isDelayed) {
			ManageLog.D(TAG, "设置播放延时 ---");
			GalnefenConnEvtJni.SetExtIntProperty(90, 0);
		}
		
		callBefore();

		ManageLog.D(TAG, "makecall[" + peer + " " +
				calltype + " " + extrainfo + " " + uuid + " " + applia + " " + flag + "]");
		
		int result = GalnefenConnEvtJni.GalnefenMakeCall(peer, calltype,
				extrainfo, uuid, uuid.length(), applia, flag);
		ManageLog.D(TAG, "GalnefenMakeCall result=" + result);
		return result;
	}

	public int GalnefenSetExtCallType(int call_type) {
		ManageLog.D(TAG, "GalnefenSetExtCallType call_type=" + call_type);

		int result = GalnefenConnEvtJni.GalnefenSetExtCallType(call_type);
		ManageLog.D(TAG, "GalnefenSetExtCallType result=" + result);
		return result;
	}

	public int GalnefenUpdateUniqueTraceID(String traceId) {
		ManageLog.D(TAG, "GalnefenUpdateUniqueTraceID[" + traceId + "]");
		int result = GalnefenConnEvtJni.GalnefenUpdateUniqueTraceID(traceId);
		ManageLog.D(TAG, "GalnefenUpdateUniqueTraceID result=" + result);
		return result;
	}

	public int GalnefenMakeCallByUid(String accessnum, String callnum, int calltype,
			String extrainfo, int applia) {

		ManageLog.D(TAG, "GalnefenMakeCallByUid[" + accessnum + " " +
				callnum + " " + calltype + extrainfo + "  "
				+ applia + "]");
		int result = GalnefenConnEvtJni.GalnefenMakeCallByUid(accessnum, callnum,
				calltype, extrainfo, applia);
		ManageLog.D(TAG, "GalnefenMakeCallByUid result=" + result);
		return result;
	}

	public int answercall() {

		ManageLog.D(TAG, "answercall()");

		int result = GalnefenConnEvtJni.GalnefenAnswerCall();
		ManageLog.D(TAG, "answercall result=" + result);
		return result;
	}

	public static void openDi() {
		openDi = true;
	}

	public static void closeDi() {
		openDi = false;
	}
	public void setDelayed(){
		ManageLog.D(TAG, "setDelayed---");
		isDelayed = true;
	}
	
	public void clearDelayed(){
		ManageLog.D(TAG, "clearDelayed---");
		isDelayed = false;
		GalnefenConnEvtJni.SetExtIntProperty(90, 1);
	}
	private void runDi() {
		if (openDi) {
			GalnefenConnEvtJni.SetExtIntProperty(33, 1);
			GalnefenConnEvtJni.SetExtIntProperty(67, 1);
			GalnefenConnEvtJni.SetCalibrationProperty(1);
			
			ManageLog.D(TAG, "open 滴声检测end---");

		} else {
			GalnefenConnEvtJni.SetCalibrationProperty(0);
			GalnefenConnEvtJni.SetExtIntProperty(33, 0);
			GalnefenConnEvtJni.SetExtIntProperty(67, 0);
			
			ManageLog.D(TAG, "close 滴声检测end---");
		}
	}

	public int hungupcall(int sip_res) {
		ManageLog.D(TAG, "hungupcall(reason:" + sip_res + ")");
		int result = GalnefenConnEvtJni.GalnefenHangupCall(sip_res);
		stopRing();
		ManageLog.D(TAG, "GalnefenHangupCall result=" + result);
		return result;
	}

	public int markMsgRead(String reads[], String dest_id, int is_group) {
		ManageLog.D(TAG, "markMsgRead size = " + (reads == null ? 0 : reads.length) + ",server_id = " + dest_id
				+ ",seq_no=" + is_group);
		if (reads == null) {
			reads = new String[0];
		}
		int ret = GalnefenConnEvtJni.GalnefenIMMarkMsgRead(reads, reads.length, dest_id, is_group);
		ManageLog.D(TAG, "markMsgRead return =" + ret);
		return ret;
	}

	private int im_h_seq_no = 1;

	public int getIMHistoryMsg(String dest_id, int is_group, long start, long end, String[] apps, String types[],
			int seq_no) {
		int app_count = 0;
		int types_count = 0;
		if (apps == null) {
			apps = new String[0];
		} else {
			app_count = apps.length;
		}
		if (types == null) {
			types = new String[0];
		} else {
			types_count = types.length;
		}
		if (seq_no == 0) {
			seq_no = im_h_seq_no++;
		}
		ManageLog.D(TAG, "getIMHistoryMsg(dest_id=" + dest_id + ",is_group=" + is_group + ",start=" + start + ",end="
				+ end + ",apps_count=" + app_count + ",types_count=" + types_count + ",seq_no=" + seq_no);
		int ret = GalnefenConnEvtJni.GalnefenIMGetHistoryMsg(dest_id, is_group, start, end, apps, app_count, types,
				types_count, seq_no);
		ManageLog.D(TAG, "getHistoryMsg return =" + ret);
		return ret;
	}

	public String imsendmessage(String msgtype, String title, String[] recs, String text, String url, int durationSec,
								String appExtendInfo) {
		
		if (!CommonUtil.isNetworkAvailable(context)) {
			ManageLog.D(TAG, "网络不行---");
			return "3";
		}
		String uuid = StringUtils.getUUID();

		ManageLog.D(TAG, "butelimsendmessage(msgtype=" + msgtype + ", title=" + title + ",reces.length="
				+ recs.length + ",msgid=" + uuid + ",text=" + text + ",url=" + url + ",msgid=" + uuid + ",durationSec="
				+ durationSec + ",appExtendInfo=" + appExtendInfo + ")");

		int ret = GalnefenConnEvtJni.GalnefenIMSendMessage(msgtype, title, recs, recs.length, uuid, text,
				url, durationSec, appExtendInfo);
		ManageLog.D(TAG, "GalnefenIMSendMessage result=" + ret);
		return uuid;
	}

	
	public String sendImComb(final String msgtype, final String pushTitle, 
			final String[] sendTo, final int count,
			final String text, final String url, int TimeOutSec, int durationSec,
            final String appExtendInfo) {
		
		if (!CommonUtil.isNetworkAvailable(context)) {
			ManageLog.D(TAG, "网络不行---");
			return "3";
		}

		String uuid = StringUtils.getUUID();

		String url_true = "";
		if (msgtype.equals("text2")) {
			url_true = " ";
			TimeOutSec = 90;
		}else {
			url_true = url;
		}

		ManageLog.D(TAG, "sendImComb IMSendMessageComb(msgType=" + msgtype
				+ ", title=" + pushTitle
				+ ", receiversLen=" + count
				+ ", text=" + text
				+ ", msgid=" + uuid
				+ ", filePath=" + url_true 
				+ ", timeOutSec=" + TimeOutSec 
				+ ", durationSec=" + durationSec
				+ ", appExtendInfo=" + appExtendInfo + ")");

		int ret = GalnefenConnEvtJni.IMSendMessageComb(msgtype, pushTitle,
				sendTo, count, text, uuid, url_true, TimeOutSec, durationSec, appExtendInfo);

		ManageLog.D(TAG, "adapter jni IMSendMessageComb result=" + ret);
		return uuid;

	}
	

	public String imuploadfile(String path, int timeout) {
		ManageLog.D(TAG, "imuploadfile(path=" + path + ", +timerout=" + timeout + ")");
		String uuid = StringUtils.getUUID();
		int ret = GalnefenConnEvtJni.GalnefenIMUpLoadFile(path, timeout, uuid);
		ManageLog.D(TAG, "GalnefenIMUpLoadFile=" + ret);
		if (ret < 0) {
			return Integer.toString(ret);

		} else {
			return uuid;
		}
	}

	public void toast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public void SetMute(boolean isMute) {
		if (isMute) {
			setExtIntProperty(23, 1);
		} else {
			setExtIntProperty(23, 0);
		}
		CallStatus.setMuteStatus(isMute);
	}

	public int tekepicture(int seqnum, int type) {
		ManageLog.D(TAG, "tekepicture(seqNum=" + seqnum + ", +type=" + type + ")");
		int ret = GalnefenConnEvtJni.GalnefenTakePicture(seqnum, type);
		ManageLog.D(TAG, "GalnefenTakePicture result=" + ret);
		return ret;
	}

	public int startrecord(int type, boolean topicpush) {
		ManageLog.D(TAG, "startrecord(type=" + type + ", +hasSound=" + topicpush + ")");
		int ret = GalnefenConnEvtJni.GalnefenStartRecord(type, topicpush);
		ManageLog.D(TAG, "GalnefenStartRecord result=" + ret);
		return ret;
	}

	public int stoprecord(int type) {
		ManageLog.D(TAG, "stoprecord(type=" + type + ")");
		int ret = GalnefenConnEvtJni.GalnefenStopRecord(type);
		ManageLog.D(TAG, "GalnefenStopRecord result=" + ret);
		return ret;
	}

	public int sendonlinenotify(String destnube, String msg) {
		if (!CommonUtil.isNetworkAvailable(context)) {
			ManageLog.D(TAG, "网络不行---");
			return 3;
		}
		ManageLog.D(TAG, "sendonlinenotify(destnube=" + destnube + ", +msg=" + msg + ")");
		int ret = GalnefenConnEvtJni.GalnefenSendOnlineNotify(destnube, msg);
		ManageLog.D(TAG, "adapter GalnefenSendOnlineNotify result=" + ret);

		return ret;
	}

	public void initVcore(Surface localsurf, int AndroidVersion) {
		ManageLog.D(TAG, "initVcore(surf=" + localsurf + "AndroidVersion=" + AndroidVersion + ")");
		GalnefenConnEvtJni.InitVcoreSdk(localsurf, AndroidVersion);

	}

	public void uninitVcore() {
		ManageLog.D(TAG, "uninitVcore()");

		GalnefenConnEvtJni.UninitVcoreSdk();
	}

	public int enableMute(boolean open) {
		ManageLog.D(TAG, "enableMute(" + open + ")");
		this.SetMute(open);
		return 0;
	}

	@SuppressLint("NewApi")
	public static void startRing(int isCaller) {

		return ;
	}

	public static void stopRing() {
		ManageLog.D("ring", "stopRing");

		CallAudioPlayer.getInstance().stopPlay();

		ManageLog.D("ring", "stopRing");

	}

	public int ReleaseAgent(String strAccessNum, String strSessionID) {
		ManageLog.D(TAG, "ReleaseAgent(" + strAccessNum + ";" + strSessionID + ")");
		return GalnefenConnEvtJni.GalnefenReleaseAgent(strAccessNum, strSessionID);
	}

	public int GalnefenSetRemoteAudio(String str_access_num, int mode, String extra) {

		ManageLog.D(TAG, "GalnefenSetRemoteAudio(" + str_access_num + ";" + mode + extra + ")");
		return GalnefenConnEvtJni.GalnefenSetRemoteAudio(str_access_num, mode, extra);

	}

	public int GalnefenSetMonitorCode(int engine, String data) {
		ManageLog.D(TAG, "GalnefenSetMonitorCode(" + engine + ";" + data + ")");
		return GalnefenConnEvtJni.GalnefenSetMonitorCode(engine, data);

	}

	private static BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				getService().processNetChange(getService().isState_network());
			} else if (intent.getAction().equals("SLK_DELAY_AUTOFOCUS")) {
			}
		}
	};
	private int set_fps = 20;

	public boolean mAutoFocus = true;
	int resultFocus = -2;

	private long curCallHandle = -1L;
	private int remoteVideoHeight = 0;
	private int remoteVideoWidth = 0;

	public int getCameraType() {
		return cameraType;
	}

	private int vwidth = 640;
	private int vheight = 480;
	private int vRemotewidth = 640;
	private int vRemoteheight = 352;

	public void stopCamera_() {
		if (camera == null)
			return;
		ManageLog.D(TAG, "stopCamera [" + camera + "].");

		try {
			camera.stopPreview();
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
			releaseCallbackBuffer();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private int cameraType = 1;
	private Camera camera = null;

	public void startCamera_(int facing, final SurfaceHolder holder) {
		if ((facing != 0) && (1 != facing)) {
			facing = 1;
		}
		ManageLog.D(TAG, "startCamera_ Facing [" + facing + "], holder [" +
				holder + "].");

		if (camera != null) {
			ManageLog.D(TAG, "startCamera_ camera!=null && return");
			return;
		}

		int getCameraUse = CommonUtil.getCameraUse();

		ManageLog.D(TAG, "getCameraUse=" + getCameraUse);

		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

		int cameraCount = Camera.getNumberOfCameras();

		ManageLog.D(TAG, "cameraCount [" + cameraCount + "]");

		for (int cameraIdx = 0; cameraIdx < cameraCount; cameraIdx++) {
			Camera.getCameraInfo(cameraIdx, cameraInfo);
			ManageLog.D(TAG, "cameraIdx [" + cameraInfo.facing +
					"]");
			try {
				if (cameraInfo.facing == facing) {
					if (getBackCameraKeeper()) {
						camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
					} else if(!keepBack){
						camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
					}
					if (camera != null) {
						cameraType = facing;
						break;
					}
					cameraType = -1;
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
				GalnefenConnEvtJni.GalnefenHangupCall(6100);
				cameraType = -1;
				return;
			}
		}

		if (camera == null) {
			if (getBackCameraKeeper()) {
				try {
					if (getCameraUse == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
					} else {
						camera = Camera.open(0);
					}
				} catch (Exception e) {
					ManageLog.D(TAG, "----open 0 failed=" + e.toString());
				}

			} else if (!getBackCameraKeeper()) {
				try {
					if (getCameraUse == Camera.CameraInfo.CAMERA_FACING_BACK) {
						camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
					} else {
						camera = Camera.open(1);
					}
				} catch (Exception e) {
					ManageLog.D(TAG, "----open 1 failed=" + e.toString());
				}

			}
			if (camera != null) {
				cameraType = Camera.CameraInfo.CAMERA_FACING_BACK;
			} else {
				cameraType = -1;
			}

		}


		if (camera == null) {
			cameraType = -1;
		} else {
			cameraType = keepBack ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
			if (cameraType == Camera.CameraInfo.CAMERA_FACING_BACK) {
				enableUseBackCammera(true);
			}
			if (cameraType == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				enableUseBackCammera(false);
			}
			List<Camera.Size> list = camera.getParameters().getSupportedPreviewSizes();

			for (int i = 0; i < list.size(); i++) {
				Camera.Size size = list.get(i);
				Log.i(TAG, "initCameraPreviewSize,width: " + size.width + " height: "
						+ size.height);
			}


			try {
				Camera.Parameters parameters = camera.getParameters();
				parameters.setPreviewFormat(ImageFormat.NV21);

				parameters.setPreviewSize(vwidth, vheight);
				LiveSDKLog.d("setPreviewSize vwidth=" + vwidth + ";vheight=" + vheight);

				camera.setParameters(parameters);
			} catch (Exception e) {
				ManageLog.D(TAG, set_fps + "-摄像头格式以及宽高设置异常--" + e.toString());
				e.printStackTrace();
			}

			try {
				Camera.Parameters parameters = camera.getParameters();
				int w = set_fps * 1000;
				int h = set_fps * 1000;
				List<int[]> previewFpsRanges = parameters.getSupportedPreviewFpsRange();

				// w collects the highest and h the lowest supported fps value
				for (int x = 0; x < previewFpsRanges.size(); x++) {
					int[] fps = previewFpsRanges.get(x);
					for (int i = 0; i < fps.length; i++) {
						Log.d(TAG, "PreviewFpsRange---" + fps[i]);
						w = Math.max(fps[i], w);
						h = Math.min(fps[i], h);

					}
				}
				LiveSDKLog.d("setPreviewFpsRange1" + h + "---" + w);
				h = Math.max(h, (set_fps - 1) * 1000);
				w = Math.min(w, (set_fps + 1) * 1000);
				parameters.setPreviewFpsRange(h, w);
				LiveSDKLog.d("setPreviewFpsRange2" + h + "---" + w);
				camera.setParameters(parameters);
			} catch (Exception e) {
				ManageLog.D(TAG, set_fps + "-摄像头帧率设置异常--1-" + e.toString());
				e.printStackTrace();
				try {
					Camera.Parameters parameters = camera.getParameters();

					parameters.setPreviewFrameRate(set_fps);

					camera.setParameters(parameters);
				} catch (Exception e1) {
					ManageLog.D(TAG, set_fps + "-摄像头帧率设置异常--2-" + e.toString());
					e.printStackTrace();
				}
			}

			try {
				if (setPreviewCallbackWithBuffer != null) {
					setPreviewCallbackWithBuffer.invoke(camera, new CameraPreviewCallback());
					addCallbackBuffer(camera, vwidth, vheight);
				} else {
					camera.setPreviewCallback(new CameraPreviewCallback());
				}

				if (holder != null) {
					camera.setPreviewDisplay(holder);
				} else if (cameraPreview != null) {
					camera.setPreviewDisplay(cameraPreview.getHolder());
					cameraPreview.requestLayout();
				} else {
					GalnefenConnEvtJni.GalnefenHangupCall(6101);
					cameraType = -1;

					return;
				}
				camera.startPreview();

				getService().addViewStatus(STARTED_PREVIEW);
			} catch (Exception e) {
				camera.release();
				camera = null;
				cameraType = -1;
			}
			setNativeContext4Camera(curCallHandle);


			if (isVideoMute) {
				cameraPreview.setVisibility(View.INVISIBLE);
			}

		}

	}

	public void switchCamera(final int i) {
		if(camera != null && cameraType != -1) {
			getService().stopCamera_();
			if (cameraType == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				cameraType = Camera.CameraInfo.CAMERA_FACING_BACK;
				ManageLog.D(TAG, "switch camera to CAMERA_FACING_BACK!");
			} else {
				cameraType = Camera.CameraInfo.CAMERA_FACING_FRONT;
				ManageLog.D(TAG, "switch camera to CAMERA_FACING_FRONT!");
			}
			if (-1 == cameraType) {
				cameraType = Camera.CameraInfo.CAMERA_FACING_FRONT;
			}
			sendBroadcase("GALNEFEN_SWIHCH_CAMERA", "null");
			getService().startCamera_(cameraType, null);
		}

	}
	
	void tryRestartCamera(int videoFormat) {
		ManageLog.D(TAG, "tryCloseCamera width*height:[" + vwidth + "*" + vheight + "].");
		if (camera == null) {
			ManageLog.D(TAG, "tryCloseCamera camera==null && return");
			return;
		}
		getService().stopCamera_();
		
		// format 0 means the local video is muted
		if (videoFormat == 0) {
			isVideoMute = true;
			if(cameraPreview != null){
				cameraPreview.setVisibility(View.INVISIBLE);
			}
			return;
		}
		getService().startCamera_(cameraType, null);
		sendBroadcase("GALNEFEN_OPEN_CAMERA", "null");
	}

	void remoteCameraStatusChange(int status) {
		ManageLog.D(TAG, "update_remote_video_status [" + status + "]");

		if (remotePreview != null) {
			if (1 == status) {
				remotePreview.setVisibility(View.VISIBLE);
			} else {
				remotePreview.setVisibility(View.INVISIBLE);
			}
		}
	}

	public static void SetRKlibPath(String strfilePath) {
		if (strfilePath == null || strfilePath.equals("")) {
			ManageLog.D(TAG, "SetRKlibPath  path null error!");
			return;
		}
		ManageLog.D(TAG, "SetRKlibPath path " + strfilePath);

		strfilePath = strfilePath.substring(0, strfilePath.lastIndexOf('/') + 1) + "lib/";

		File file = new File(strfilePath + "librender.so");
		if (file.exists()) {
			ManageLog.D(TAG, "SetRKlibPath file.exists() path = " + strfilePath);
			setExtStrProperty(36, strfilePath);
		} else {
			ManageLog.D(TAG, "SetRKlibPath !file.exists() path = /system/lib/");

			setExtStrProperty(36, "/system/lib/");
		}
	}

	public void StartRemotePreview(SurfaceView remotepreview) {
		remotePreview = remotepreview;

		SurfaceHolder holder = remotePreview.getHolder();
		holder.setKeepScreenOn(true);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		holder.setSizeFromLayout();
		holder.addCallback(new RemoteSurfaceCallback(remotePreview));
		sendBroadcase("GALNEFEN_INIT_VEDIO_END", "null");
	}

	public void startRemotePreview(SurfaceView remotepreview) {
		if (remotepreview == null) {
			ManageLog.E(TAG, "startRemotePreview remote surface  null error!");
			ManageLog.E(TAG, "videoErr[[videoerror] remotePreview is NULL]");
			GalnefenConnEvtJni.GalnefenHangupCall(6102);
			return;
		}

		remotePreview = remotepreview;
		remotePreview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		remotePreview.getHolder().setFixedSize(vRemotewidth, vRemoteheight);
		ManageLog.D(TAG, "remotePreview setFixedSize vwidth=" + vwidth + " vheight=" + vheight);

		if (remotePreview != null) {
			remotePreview.setVisibility(View.VISIBLE);
			Surface surface = remotePreview.getHolder().getSurface();
			ManageLog.E(TAG, "startCameraPreview remotepreview  surface [" + surface + "].");
			if (surface != null) {
				GalnefenConnEvtJni.InitVcoreSdk(surface, Build.VERSION.SDK_INT);
			} else {
				ManageLog.E(TAG, "videoErr[[videoerror] remotePreview is NULL]");
				GalnefenConnEvtJni.GalnefenHangupCall(6102);
				return;
			}
		}

		getService().addViewStatus(INITED_VCORE);

	}

	public void stopRemotePreview4Robot() {
		ManageLog.D(TAG, "stopRemotePreview");

		if (remotePreview != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					GalnefenConnEvtJni.UninitVcoreSdk();
				}
			}).start();
			remotePreview.setVisibility(View.INVISIBLE);
		}
	}

	public void stopRemotePreview() {
		ManageLog.D(TAG, "stopRemotePreview");
		remotePreview.setVisibility(View.INVISIBLE);
	}

	public int SetVideoAbility(int ability) {
		ManageLog.D(TAG, "SetVideoAbility");
		ManageLog.D(TAG, "SetVideoAbility(" + ability + ")");
		return GalnefenConnEvtJni.GalnefenSetVideoAbility(ability);
	}

	public int SetBandWidth(int upBw, int downBw) {
		ManageLog.D(TAG, "SetBandWidth");
		ManageLog.D(TAG, "SetBandWidth(" + upBw + "  " + downBw + ")");
		return GalnefenConnEvtJni.GalnefenSetBandWidth(upBw, downBw);
	}

	public int NpsChange(String cust) {
		ManageLog.D(TAG, "NpsChange");
		ManageLog.D(TAG, "NpsChange(" + cust + ")");
		return GalnefenConnEvtJni.GalnefenNpsChange(cust);
	}

	public int SetEchoTail(int echoTailValue) {
		ManageLog.D(TAG, "SetEchoTail[" + echoTailValue + "]");

		return GalnefenConnEvtJni.GalnefenSetEchoDelay(echoTailValue);
	}

	public int RecoverDefaultSetting(){
		ManageLog.D(TAG, "RecoverDefaultSetting");
		ManageLog.D(TAG, "RecoverDefaultSetting");
		return GalnefenConnEvtJni.GalnefenRecoverDefaultSetting();
	}
	
	public String GroupSendMsgComb(final String msgType, final String groupId,final String text, final String filePath, final int upLoadFilTimeOutSec, final int durationSec,
	                               final String appExtendInfo) {
		final String uuid = CommonUtil.getUUID();
		ManageLog.D(TAG, "GroupSendMsgComb msgType ="+msgType+ " groupId="+groupId
				+"text ="+ text + "filePath ="+filePath + "upLoadFilTimeOutSec ="+upLoadFilTimeOutSec + "durationSec ="+durationSec +
				"appExtendInfo ="+ appExtendInfo);
		final int ret = GalnefenConnEvtJni.IMSendGroupMessageComb(msgType,groupId,text,uuid,filePath,upLoadFilTimeOutSec,durationSec,appExtendInfo);
		ManageLog.D(TAG, "GroupSendMsgComb return =" + ret);
		if (ret == 0) {
			return uuid;
		} else {
			return null;
		}
	}

	public static SurfaceView cameraPreview = null;
	public static SurfaceView remotePreview = null;

	public Camera getCurOpenCamera() {
		return camera;
	}

	public void startCameraPreview(final SurfaceView svp) {
		ManageLog.D(TAG, "startCameraPreview");
		cameraPreview = svp;
		if (cameraPreview == null) {
			ManageLog.E(TAG, "startCameraPreview camera surface null error!");
			return;
		}

		try {
			if (addCallbackBuffer == null) {
				addCallbackBuffer = Camera.class
						.getMethod("addCallbackBuffer", new Class[] {
							byte[].class
						});
			}

			if (addCallbackBuffer == null) {
				ManageLog.E(TAG, "method addCallbackBuffer no found!");
			}

			if (setPreviewCallbackWithBuffer == null) {
				setPreviewCallbackWithBuffer = Camera.class
						.getMethod("setPreviewCallbackWithBuffer",
								new Class[] {
										Camera.PreviewCallback.class
								});
			}

			if (setPreviewCallbackWithBuffer == null) {
				ManageLog.E(TAG, "method setPreviewCallbackWithBuffer no found!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		setNativeContext4Camera(curCallHandle);


		cameraPreview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		cameraPreview.getHolder().setFixedSize(vwidth, vheight);

		cameraPreview.getHolder().addCallback(new CameraSurfaceCallback());
	}

	class CameraSurfaceCallback implements SurfaceHolder.Callback {
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			ManageLog.D(TAG, "camera surface changed.");
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			ManageLog.D(TAG, "camser surfaceCreated open camera.");
			getService().startCamera_(Camera.CameraInfo.CAMERA_FACING_FRONT, holder);

		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			ManageLog.D(TAG, "camera surface destroy, close camera.");
			eventHandler.removeMessages(MSG_DELAY_AUTOFOCUS);
			getService().stopCamera_();
		}

	}

	public void stopCameraPreview() {
		getService().remViewStatus(1 << 1);
		ManageLog.D(TAG, "stopCameraPreview");
				GalnefenConnEvtJni.PushFrame4Stop();
				setNativeContext4Camera(0);
		if (cameraPreview != null) {
				cameraPreview.setVisibility(View.INVISIBLE);
			}
	}

	private static Method addCallbackBuffer = null;
	private static Method setPreviewCallbackWithBuffer = null;

	private static byte[] camera_buf_1 = null;
	private static byte[] camera_buf_2 = null;
	private static byte[] camera_buf_3 = null;

	class CameraPreviewCallback implements Camera.PreviewCallback {

		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			isNativeContext4CameraAvailable();
			if (VideoFPSController.isPush()) {
				pushFrame(data);
			}
			addCallbackBuffer(camera, data);
		}

	}

	void releaseCallbackBuffer() {
		camera_buf_1 = null;
		camera_buf_2 = null;
		camera_buf_3 = null;
	}

	void addCallbackBuffer(Camera camera, int width, int height) {
		ManageLog.D(TAG, "addCallbackBuffer width*height:[" + width + "*" + height + "].");
		int buffSize = ((width * height * 3) / 2);
		camera_buf_1 = new byte[buffSize];
		camera_buf_2 = new byte[buffSize];
		camera_buf_3 = new byte[buffSize];

		addCallbackBuffer(camera, camera_buf_1);
		addCallbackBuffer(camera, camera_buf_2);
		addCallbackBuffer(camera, camera_buf_3);
	}

	void addCallbackBuffer(Camera camera, byte[] buf) {
		try {
			if (addCallbackBuffer != null) {
				addCallbackBuffer.invoke(camera, new Object[] {
					buf
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// frames of the first 200 ms after preview start are dropped; 1 marks that pushing has begun
	private void pushFrame(byte[] data) {
		if (firstFrameTime == 1) {
			if (isVideoMute)
				return;
			GalnefenConnEvtJni.PushFrame(getNativeContext4Camera(), data);
		} else if (firstFrameTime == 0) {
			firstFrameTime = System.currentTimeMillis();
		} else if (System.currentTimeMillis() - firstFrameTime > 200) {
			firstFrameTime = 1;
		}
	}

	private long nativeCameraContext = 0;

	private synchronized void addViewStatus(int s) {
		if (2 == s) {
			firstFrameTime = 0;
		}
		videoStatus |= s;
	}

	private synchronized void remViewStatus(int s) {
		videoStatus = videoStatus & ~s;
	}

	private synchronized boolean isViewStatus(int s) {
		return (videoStatus & s) > 0;
	}

	private synchronized void setNativeContext4Camera(long value) {
		nativeCameraContext = value;
	}

	private synchronized long getNativeContext4Camera() {
		return nativeCameraContext;
	}

	private synchronized boolean isNativeContext4CameraAvailable() {
		return nativeCameraContext != 0;
	}

	public void adjustRemoteVideoBitrate(boolean incOrDec) {
		setExtIntProperty(45, incOrDec ? 1 : -1);
	}


	public boolean setVideoMute(boolean isMute) {

		if (isMute != isVideoMute) {

			ManageLog.D(TAG, "1 isMute=" + isMute);

			isVideoMute = isMute;
			if (cameraPreview != null) {
				if (CallStatus.getStatus() == 4) {
					if (isVideoMute) {
						cameraPreview.setVisibility(View.INVISIBLE);
					} else {
						cameraPreview.setVisibility(View.VISIBLE);
					}

				}

			}
			boolean isOpen = true;
			if (isMute) {
				if (cameraPreview != null) {
					instance().stopCameraPreview();
					cameraPreview.setVisibility(View.INVISIBLE);
				}
				isOpen = false;
				LogUtil.d("---camera close");
			}
			else {
				if (cameraPreview != null) {
					LogUtil.d("---camera open");
					cameraPreview.setVisibility(View.VISIBLE);

				}
				isOpen = true;
			}
			GalnefenConnEvtJni.EnableCamera(isOpen);
			sendBroadcase("GALNEFEN_OPEN_CAMERA", "null");
			ManageLog.D(TAG, "sendBroadcase-GALNEFEN_OPEN_CAMERA");
			return true;
		}

		return false;
	}

	public void setVideoFps(int vfps) {
		set_fps = vfps;
		setExtIntProperty(15, vfps);

	}

	public void answerWithoutVideo() {
		setExtIntProperty(70, 0);
	}

	private static int camera_size = 0;
	private static int dev_enc_size_max = 0;
	private static int dev_enc_fr_max = 0;
	private static int dev_enc_bitrate_max = 0;
	private static int screen_size = 0;
	private static int dev_dec_size_max = 0;
	private static int dev_dec_fr_max = 0;
	private static int dev_dec_bitrate_max = 0;

	public void setCameraSizeByFormat(int id) {
		if (id == 4) {
			vwidth = 320;
			vheight = 240;

			vRemotewidth = 320;
			vRemoteheight = 176;
		}
		else if(id == 16) {
			vwidth = 640;
			vheight = 480;
			vRemotewidth = 640;
			vRemoteheight = 352;
		} else if (id == 32) {
			vwidth = 1280;
			vheight = 720;
			vRemotewidth = 1280;
			vRemoteheight = 720;
		}
	}

	public void enableRecord(boolean enable) {

		if (enable) {
			setExtIntProperty(27, 1);
		} else {
			setExtIntProperty(27, 0);
		}

	}

	public void setRecordFile(String filePath) {
		setExtStrProperty(25, filePath);
	}

	public void setRecordType(boolean format) {
		if (format) {
			setExtIntProperty(26, 1);
		} else {
			setExtIntProperty(26, 0);
		}
	}

	public int takePicture(int seqNum, int type, String rePath) {
		setRootFilePath(rePath);
		ManageLog.D(TAG, "takePicture-seqNum=" + seqNum + ";type=" + type + ";filePath=" + rePath);


		return GalnefenConnEvtJni.GalnefenTakePicture(seqNum, type);
	}


	public int startAVRecord(int recType, boolean set, String rePath) {
		setRootFilePath(rePath);
		return GalnefenConnEvtJni.GalnefenStartRecord(recType, set);
	}

	public int stopAVRecord(int type) {
		return GalnefenConnEvtJni.GalnefenStopRecord(type);

	}


	public int SetExclusiveQueue(String uuid, String numbers) {
		return GalnefenConnEvtJni.GalnefenSetExclusiveQueue(uuid,
				numbers);
	}


	public int groupCreate(String strGroupName, String strHeadUrl, String strHeadFileLocalPath) {
		ManageLog.D(TAG, "groupCreate[strGroupName=" + strGroupName + ",strHeadUrl=" + strHeadUrl + ",filePath=" + strHeadFileLocalPath + "]");
		int ret = GalnefenConnEvtJni.GalnefenGroupCreate(strGroupName == null ? "" : strGroupName,
				strHeadUrl == null ? "" : strHeadUrl,
				strHeadFileLocalPath == null ? "" : strHeadFileLocalPath);
		ManageLog.D(TAG, "groupCreate return " + ret);
		return ret;
	}

	public int groupUpdate(String strGroupID, String strGroupName, String strHeadUrl) {
		ManageLog.D(TAG,
				"groupUpdate[strGroupID=" + strGroupID + ",strGroupName=" + strGroupName + ",strHeadUrl=" + strHeadUrl + "]");
		int ret = GalnefenConnEvtJni.GalnefenGroupUpdate(strGroupID == null ? "" : strGroupID,
				strGroupName == null ? "" : strGroupName,
				strHeadUrl == null ? "" : strHeadUrl);
		ManageLog.D(TAG, "groupUpdate return " + ret);
		return ret;
	}
	public int groupAddUsers(String strGroupID, String strUserList) {
		ManageLog.D(TAG, "groupAddUsers[strGroupID=" + strGroupID + ",strUserList=" + strUserList + "]");
		int ret = GalnefenConnEvtJni.GalnefenGroupAddUsers(strGroupID == null ? "" : strGroupID,
				strUserList == null ? "" : strUserList);
		ManageLog.D(TAG, "groupAddUsers return " + ret);
		return ret;
	}

	public int groupDelUsers(String strGroupID, String strUserList) {
		ManageLog.D(TAG, "groupDelUsers[strGroupID=" + strGroupID + ",strUserList=" + strUserList + "]");
		int ret = GalnefenConnEvtJni.GalnefenGroupDelUsers(strGroupID == null ? "" : strGroupID,
				strUserList == null ? "" : strUserList);
		ManageLog.D(TAG, "groupDelUsers return " + ret);
		return ret;
	}

	public int groupQuit(String strGroupID, String strNewOwnerNube) {
		ManageLog.D(TAG, "groupQuit[strGroupID=" + strGroupID + ",strNewOwnerNube=" + strNewOwnerNube + "]");
		int ret = GalnefenConnEvtJni.GalnefenGroupQuit(strGroupID == null ? "" : strGroupID,
				strNewOwnerNube == null ? "" : strNewOwnerNube);
		ManageLog.D(TAG, "groupQuit return " + ret);
		return ret;
	}
		public int groupDelete(String strGroupID) {
		ManageLog.D(TAG, "groupQuit[strGroupID=" + strGroupID + "]");
		int ret = GalnefenConnEvtJni.GalnefenGroupDelete(strGroupID == null ? "" : strGroupID);
		ManageLog.D(TAG, "groupDelete return " + ret);
		return ret;
	}


	public int groupQueryDetail(String strGroupID) {
		ManageLog.D(TAG, "groupQueryDetail[strGroupID=" + strGroupID + "]");
		int ret = GalnefenConnEvtJni.GalnefenGroupQueryDetail(strGroupID == null ? "" : strGroupID);
		ManageLog.D(TAG, "groupQueryDetail return " + ret);
		return ret;
	}

	public int groupGetAll() {
		int ret = GalnefenConnEvtJni.GalnefenGroupGetAll();
		ManageLog.D(TAG, "GalnefenGroupGetAll return " + ret);
		return ret;
	}
	public String groupSendMsg(String msgtype, String groupId, String text, String url, int durationSec,
			String appExtendInfo) {
		String uuid = CommonUtil.getUUID();

		ManageLog.D(TAG, "groupSendMsg msgType =" + msgtype + " groupId=" + groupId + "text =" + text + "thumUrl =" + url + "durationSec =" + durationSec + "appExtendInfo =" + appExtendInfo);
		int ret = GalnefenConnEvtJni.GalnefenSendGroupMessage(uuid, msgtype, groupId, text, url, durationSec, appExtendInfo);
		ManageLog.D(TAG, "groupSendMsg return =" + ret);
		if (ret == 0) {
			return uuid;
		} else {
			return null;
		}

	}

	public int FollowTopic(String topicId) {
		ManageLog.D(TAG, "---FollowTopic topicId=" + topicId);
		return GalnefenConnEvtJni.GalnefenFollowTopic(topicId);
	}

	public int UnFollowTopic(String topicId) {
		ManageLog.D(TAG, "---UnFollowTopic topicId=" + topicId);
		return GalnefenConnEvtJni.GalnefenUnFollowTopic(topicId);
	}

	public int SendTopicMessage(String topicId, String subjectName, String content, String nickName, Long counttime,
			String extraJson, int maxMsgCnt, int maxMsgSize, int maxTTL) {
		ManageLog.D(TAG, "---SendTopicMessage topicId=" + topicId);
		ManageLog.D(TAG, "topicId=" + topicId + " title=" + subjectName + " content=" + content);

		return GalnefenConnEvtJni.GalnefenSendTopicMessage(topicId, subjectName, content, nickName, counttime.longValue(),
				extraJson, maxMsgCnt, maxMsgSize, maxTTL);
	}

	public int GetTopicHistoryMessage(String topic, Long start, Long end, int count, boolean reverse, String action,
			String operateCode) {
		return GalnefenConnEvtJni.GalnefenGetTopicHistoryMessage(topic, start, end, count, reverse, action, operateCode);
	}

	public int GetTopicMsgNum(String topicId) {
		return GalnefenConnEvtJni.GalnefenGetTopicMsgNum(topicId);
	}

	public int GetTopicUserNum(String topicId) {
		return GalnefenConnEvtJni.GalnefenGetTopicUserNum(topicId);
	}

	public int GetTopN(String begin_time) {
		return GalnefenConnEvtJni.GalnefenGetTopicN(begin_time);
	}

	public int TopicLogin(String token, String gpsInfo, String roleStateJson, String topicParams, String extraInfo,
			String audioCodec) {
		ManageLog.D(TAG, "---TopicLogin");
		return GalnefenConnEvtJni.GalnefenTopicLogin(token, gpsInfo, roleStateJson, topicParams, extraInfo, audioCodec);
	}

	public int TopicLogout() {
		return GalnefenConnEvtJni.GalnefenTopicLogout();
	}

	public boolean isMute() {
		return CallStatus.isMute();
	}



	public int SetGpsInfo(float longitude, float latitude, float altitude) {
		ManageLog.D(TAG, "longitude " + longitude + "latitude  " + latitude + "high " + altitude);
		return GalnefenConnEvtJni.GalnefenSetGpsInfo(longitude, latitude, altitude);
	}

	public int RedirectCall(String num, int type) {
		return GalnefenConnEvtJni.GalnefenRedirectCall(num, type);
	}

	public int GalnefenForceDetectUpload(int sec) {
		return forceDetectUpload(sec);
	}

	public int GalnefenDetectDevice(boolean isForce) {
		ManageLog.D(TAG, "detectDevice(" + isForce + ")");

		isForceDetect = isForce;
		if(!isForceDetect) {
			eventHandler.removeMessages(FLAG_ON_DETECT_DEVICE);
			String strRet = "";
			try {
				strRet = new JSONObject()
						.put("bw", "{\"up_bw_kb\": 400,"
								+ "\"down_bw_kb\":400}")
						.put("videoAbility", DeviceDetectInfo.getDeviceMyAbility(context))
						.put("authority", DeviceDetectInfo.getAuthority()).toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			ManageLog.D(TAG, "---不使等待强制探测回调，立马返回" + strRet);
			iCommonCB.OnDetectDevice(strRet);
		}


		return 0;
	}

	public int GalnefenSetOfflineInfo(String nube, String jingdu, int type, String jsonData) {
		return GalnefenConnEvtJni.GalnefenSetOfflineInfo(nube, jingdu, type, jsonData);
	}

	public static boolean getCameraAbility() {
		try {
			Camera.open();
			return true;
		} catch (Exception e2) {
			LogUtil.d("open Exception" + e2.toString());
			return false;
		}


	}

	public static boolean getFangYinExeption() {
		int smp = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		AudioTrack at = new AudioTrack(AudioManager.STREAM_VOICE_CALL, 8000,
				AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, smp, AudioTrack.MODE_STREAM);
		int i = at.getState();
		at.stop();
		at.release();
		return i == AudioTrack.STATE_UNINITIALIZED;

	}

	public static boolean getLuYinExeption() {


		int size = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		System.out.println("record buffer size:" + size);
		AudioRecord ar = null;
		ar = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, size);



		int i = ar.getState();
		ar.stop();
		ar.release();
		ar = null;
		return i == AudioRecord.STATE_UNINITIALIZED;
	}


	public int sendShortMsg(int dstnum, String message) {
		ManageLog.D(TAG, "sendShortMsg dstNum =" + dstnum + " msg=" + message);
		int result = GalnefenConnEvtJni.GalnefenSendShortMsg("" + dstnum, message);
		ManageLog.D(TAG, "groupSendMsg return =" + result);
		return result;

	}

	public int checkMsg() {
		ManageLog.D(TAG, "checkMsg");
		int result = GalnefenConnEvtJni.GalnefenCheckMsg();
		ManageLog.D(TAG, "checkMsg return =" + result);
		return result;
	}


	public int LogUpload() {
		ManageLog.D(TAG, "LogUpload");
		int result = GalnefenConnEvtJni.GalnefenUpLoadLog();
		ManageLog.D(TAG, "LogUpload return =" + result);
		return result;
	}

	@SuppressLint("ShowToast")
	public static void sendNotify(int eventid, String data) {
		if (eventid != 10045)
			ManageLog.D(TAG, "sendNotify(eventId=" + StringUtils.getString(eventid) + ",data=" + data + ")");
		Message message = eventHandler.obtainMessage();
		message.what = EVENT_CONNECT;
		message.obj = new Notice(eventid, data);
		if (!eventHandler.sendMessage(message)) {
			ManageLog.D(TAG, "---send_nok eventId=" + eventid);
			eventHandler = new UIHandler();
			eventHandler.sendMessage(message);
		}

	}

	public static void getStatus() {
		String jsonStr = GalnefenConnEvtJni.GetGalnefenConnStatus();
		ManageLog.D(TAG, "getStatus -jsonStr" + jsonStr);
		int reason = StringUtils.getIntValue("reason", jsonStr);
		if (reason == 0) {
			ManageLog.D(TAG, "jni获取status同步成功:callStatus=" + StringUtils.getIntValue("callStatus", jsonStr)
					+ "connStatus=" + StringUtils.getIntValue("connStatus", jsonStr));
			CallStatus.setStatus(StringUtils.getIntValue("callStatus", jsonStr));
			GalnefenConnStatus.setCurConnStatus(StringUtils.getIntValue("connStatus", jsonStr));
		}

	}

	public int mianTi(boolean On) {

		if (On) {
			CallAudioPlayer.getInstance().setAudioMode(0);
			SpeakerUtil.setSpeakerOnOrOff(context, true);
			if(!SpeakerUtil.isSpeakerOpened(context)){				
				return -1;
			}
		} else if (!On) {
			CallAudioPlayer.getInstance().setAudioMode(AUDIO_MODE_IN_COMMUNICATION);
			SpeakerUtil.setSpeakerOnOrOff(context, false);
			if(SpeakerUtil.isSpeakerOpened(context)){	
				return -2;
			}
		}
		return 0;
	}

	public void initVideoSurface(SurfaceView localVideo, SurfaceView remoteVideo) {
		CallingData.setStatus(2);
		GalnefenConnEvtAdapter.cameraPreview = localVideo;
		GalnefenConnEvtAdapter.remotePreview = remoteVideo;
		BaseVideoActivity.localVideoSurfaceview = localVideo;
		BaseVideoActivity.remoteVideoSurfaceview = remoteVideo;

		localVideo.setVisibility(View.VISIBLE);
		remoteVideo.setVisibility(View.VISIBLE);

		localVideo.setZOrderMediaOverlay(true);
		instance().startCameraPreview(localVideo);

		instance().StartRemotePreview(remoteVideo);
	}

	public int setRootFilePath(String filepath) {
		ManageLog.D(TAG, "---setRootFilePath");
		if (filepath == null || filepath.equals("")) {
			ManageLog.D(TAG, "---filepath.equals||filepath==null");
			return 1;
		}
		int result = GalnefenConnEvtJni.GalnefenSetRootFilePath(filepath);
		ManageLog.D(TAG, "---GalnefenSetRootFilePath=" + result);
		return result;
	}

	public int GalnefenCreateAdvCall(int calltype) {
		ManageLog.D(TAG, "GalnefenCreateAdvCall:" + calltype);
		return GalnefenConnEvtJni.GalnefenCreateAdvCall(calltype);

	}

	public int GalnefenAddMember(String str_peer) {
		ManageLog.D(TAG, "GalnefenAddMember:" + str_peer);
		return GalnefenConnEvtJni.GalnefenAddMember(str_peer);
	}

	public int GalnefenHold(String str_peer) {
		ManageLog.D(TAG, "GalnefenHold:" + str_peer);
		return GalnefenConnEvtJni.GalnefenHold(str_peer);
	}

	public int GalnefenResume(String str_peer) {
		ManageLog.D(TAG, "GalnefenResume:" + str_peer);
		return GalnefenConnEvtJni.GalnefenResume(str_peer);
	}

	public int GalnefenMonitor(String callnumber, String callhandle) {
		return GalnefenConnEvtJni.GalnefenMonitor(callnumber, callhandle);
	}

	public int GalnefenEnableMedia(String str_peer, int media_type, int is_active, int local_channel, int remote_channel) {
		ManageLog.D(TAG, "GalnefenEnableMedia:" + str_peer + "  " + media_type + "  " + is_active + "  " + local_channel
				+ "  " + remote_channel);
		return GalnefenConnEvtJni.GalnefenEnableMedia(str_peer, media_type, is_active, local_channel, remote_channel);
	}

	public int GalnefenAdvRedirectCall(String num) {
		ManageLog.D(TAG, "GalnefenAdvRedirectCall:" + num);
		return GalnefenConnEvtJni.GalnefenAdvRedirectCall(num);
	}


	public int GalnefenRemoveMember(String str_peer) {
		ManageLog.D(TAG, "ADVCallUserInfo:" + str_peer);
		return GalnefenConnEvtJni.GalnefenRemoveMember(str_peer);
	}


	public int GalnefenGetCallInfo() {
		ManageLog.D(TAG, "GalnefenGetCallInfo ");
		return GalnefenConnEvtJni.GalnefenGetCallInfo();
	}

	public int GalnefenSetRemoteVideo(String access_num, int mode, String strJson) {
		ManageLog.D(TAG, "GalnefenSetRemoteVideo:" + access_num + "  " + mode + "  " + strJson);
		return GalnefenConnEvtJni.GalnefenSetRemoteVideo(access_num, mode, strJson);
	}


	public int GalnefenSetDefaultVideo(String str_defaultPeer) {
		ManageLog.D(TAG, "GalnefenSetDefaultVideo:" + str_defaultPeer);
		return GalnefenConnEvtJni.GalnefenSetDefaultVideo(str_defaultPeer);
	}


	public static void sendBroadcase(String action, String data) {
		Intent intent = new Intent();
		intent.setAction(action);
		intent.setPackage(context.getPackageName());
		if (data != null)
			intent.putExtra("myData", data);
		context.sendOrderedBroadcast(intent, null);
	}

	public static void testCbThread(final int eventid, final String data) {
		eventHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				handleNotice(eventid, data);
			}
		}, 3000);
	}

	public void setDeviceInfo(String deviceInfo) {
		String info = deviceInfo;
		if (deviceInfo.equals("")) {
			info = CommonUtil.getDeviceInfo(context);
			ManageLog.D(TAG, "deviceInfo=" + info);
		}
		setExtStrProperty(72, info);
	}

	public static void bindBroadcast() {
		IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		mFilter.addAction("SLK_DELAY_AUTOFOCUS");

		context.registerReceiver(mReceiver, mFilter);

		eventHandler.sendEmptyMessageDelayed(NET_CHANGE, 3000);
	}

	public static void unregister() {
		if (context != null && mReceiver != null)
			context.unregisterReceiver(mReceiver);
	}

	private boolean state_network = false;

	private void processNetChange(final boolean isState_network1) {

		String LastestLocalIp = getService().getLocalIpAddress();
		int tmpNettype = getNetType();

		if (!isNetworkConnected(context)) {
			ManageLog.D(TAG, "isNetwork UNConnected");
		}

		if (TextUtils.isEmpty(getLastLocalIp())) {
			return;
		}

		if ((!TextUtils.isEmpty(LastestLocalIp) && !LastestLocalIp.equals(lastLocalIp))
				|| (!TextUtils.isEmpty(LastestLocalIp) && tmpNettype != lastNetType)
				|| (!TextUtils.isEmpty(LastestLocalIp) && state_network != isState_network1
				&& (!isState_network1 || (isState_network1 && !TextUtils.isEmpty(ip_4g))))) {

			if (!TextUtils.isEmpty(ip_wifi) && !TextUtils.isEmpty(ip_4g) && isState_network1) {

				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						RootCmd.addIpRule(context, ip_4g, name_4g);
					}
				});
				thread.start();
			}

			ManageLog.D(TAG, "---ip change now lastLocalIp IP=" + lastLocalIp);
			ManageLog.D(TAG, "---ip change now LastestLocalIp IP=" + LastestLocalIp +
					",ip_4g=" + ip_4g +
					",tmpNettype=" + tmpNettype
			);
			GalnefenConnEvtJni.GalnefenProcessNetChange(LastestLocalIp, tmpNettype, ip_4g);
			
			StringUtils.setLastip(LastestLocalIp);
			lastLocalIp = LastestLocalIp;
			lastNetType = tmpNettype;

			ManageLog.D(TAG, "---After ip change now latest IP=" + LastestLocalIp 
					+ "  lastNetType=" + lastNetType
					+ LastestLocalIp + ",ip_4g=" + ip_4g);
		}

	}

	public static boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager)
					context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isConnected();
			}
		}
		return false;
	}

	public int enableRing(boolean enable) {
		return 0;
	}
}
