/*
 * Static helpers for an event SDK: reading one field out of JSON text, stripping backslash
 * escapes, making hyphen-free UUIDs, checking account-style strings against regexes, and turning
 * numeric result codes and event IDs into readable messages or constant names. Most callers go
 * through the mach*Reason methods, which test the text with isInteger, parse it, and pass the int
 * to a lookup table such as initResult, loginResult, makecallResult or imResult. Each table
 * returns a fallback for codes it does not list, so lookups never return null. The only mutable
 * state is the static lastip value. No method depends on another being called first.
 */
package com.galnefen.connectevent.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.galnefen.connectevent.base.ManageLog;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils {
	/**
	 * Log tag passed to every ManageLog.D and Log.i call in this class.
	 */
	private static final String TAG = "StringUtils";
	public static final String GALNEFEN_EVENT_SDK_ON_DISCONNECT = "GALNEFEN_EVENT_SDK_ON_DISCONNECT";
	public static final String GALNEFEN_PAAS_RESPONSE_ON_DISCONNECT = "GALNEFEN_PAAS_RESPONSE_ON_DISCONNECT";

	/**
	 * Process-wide value shared by all callers. It starts as the empty string, and each
	 * assignment, direct or through setLastip, replaces the previous one.
	 */
	public static String lastip = "";

	public static String getLastip() {
		return lastip;
	}

	public static void setLastip(String lastip) {
		StringUtils.lastip = lastip;
	}

	/**
	 * Returns the JSON property named key as a string, or "" when the text does not contain key or
	 * fails to parse. The contains test is a plain substring check, so it also passes when key
	 * appears only inside a value; optString then finds no property and yields "". A null sss
	 * throws NullPointerException before any parsing.
	 */
	public static String getStringValue(String key, String sss) {
		String values = "";
		if (sss.contains(key)) {
			try {
				JSONObject jsonObject = new JSONObject(sss);
				// optString converts non-string values to text, so {"code":5} with key "code"
				// yields "5".
				values = jsonObject.optString(key);
				if (null == values) {
					values = "";
				}
			} catch (JSONException e) {
				ManageLog.D(TAG, "getStringValue json parse error");
				e.printStackTrace();
			}
		} else {
			ManageLog.D(TAG, "getStringValue null key");
		}
		return values;
	}

	/**
	 * Returns the JSON property named key as an int, or -1 when key is absent from the text or
	 * parsing fails. If key occurs only as substring text, optInt falls back to 0, not -1. For
	 * example, key "code" in {"msg":"code"} returns 0.
	 */
	public static int getIntValue(String key, String sss) {
		int values = -1;
		if (sss.contains(key)) {
			try {
				JSONObject jsonObject = new JSONObject(sss);
				values = jsonObject.optInt(key);
			} catch (JSONException e) {
				ManageLog.D(TAG, "getIntValue exception");
				e.printStackTrace();
			}
		} else {
			ManageLog.D(TAG, "getIntValue key = null");
		}
		return values;
	}

	/**
	 * Empty or null input returns "" at once. Otherwise the regex removes a backslash followed by
	 * n, a backslash followed by t, or any other lone backslash. The text {\"a\":1} becomes
	 * {"a":1}, and a\nb written as backslash-n becomes ab. Real newline or tab characters are left
	 * in place.
	 */
	public static String filterJSON(String strTemp) {
		if (TextUtils.isEmpty(strTemp)) {
			return "";
		}
		String s2 = strTemp.replaceAll("(\\\\n|\\\\t|\\\\)", "");
		Log.i(TAG, "filterJSON \\\\: =" + s2);
		return s2;
	}

	/**
	 * UUID.toString gives 36 characters in 8-4-4-4-12 groups, with hyphens at indexes 8, 13, 18
	 * and 23. The five substrings skip exactly those positions, leaving 32 hex characters.
	 */
	public static String getUUID() {
		String s = UUID.randomUUID().toString();
		// 去掉“-”符号
		return s.substring(0, 8) + s.substring(9, 13) + s.substring(14, 18)
				+ s.substring(19, 23) + s.substring(24);
	}

	/**
	 * Accepts 1 to 32 ASCII letters, digits or underscores. matches() requires the whole string to
	 * fit, so "abc!" fails and "" fails because of the {1,32} minimum. The pattern is compiled
	 * again on every call, and null input throws.
	 */
	public static boolean passwdCheck(String passwd) {
		String pattern = "[a-zA-Z0-9_]{1,32}";
		Pattern p = Pattern.compile(pattern);// 多种字符匹配
		Matcher m = p.matcher(passwd);
		return m.matches();
	}

	/**
	 * Checked in two stages. The regex allows an optional + or - sign followed by ASCII digits,
	 * which rejects "", "1.5" and " 7". parseInt then rejects values outside int range:
	 * "2147483648" passes the regex but throws NumberFormatException, so it returns false.
	 */
	public static boolean isInteger(String value) {
		// 判断是否为整数
		Pattern p = Pattern.compile("^[-\\+]?[\\d]+$");
		Matcher m = p.matcher(value);
		if (!m.matches()) {
			return false;
		}
		try {
			Integer.parseInt(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Returns the parsed value for integer text and the fixed value 555 for anything else. "12"
	 * gives 12, while "abc" and "99999999999" both give 555.
	 */
	public static int toInt(String str) {
		if (isInteger(str)) {
			return Integer.parseInt(str);
		}
		return 555;
	}

	/**
	 * Numeric text is decoded through initResult, so "3" returns the init network-failure message.
	 * Any non-integer text is returned unchanged.
	 */
	public static String machOnInitReason(String str) {
		if (isInteger(str)) {
			int a = Integer.parseInt(str);
			return initResult(a);
		} else {
			return str;			
		}
	}

	/**
	 * Numeric text is decoded through loginResult, so "-2016" becomes "HEC_ERROR_TIMEOUT". Any
	 * other text is returned as given.
	 */
	public static String machOnLoginReason(String str) {
		if (isInteger(str)) {
			int a = Integer.parseInt(str);
			return loginResult(a);
		}
		return str;
	}

	/**
	 * Disconnect reasons share the makecallResult table, so "-6030" gives the makecall message for
	 * a callee rejection. Non-integer text passes through untouched.
	 */
	public static String machOnDisconnReason(String str) {
		if (isInteger(str)) {
			int a = Integer.parseInt(str);
			return makecallResult(a);
		}
		return str;
	}

	/**
	 * Numeric text is decoded through imResult, where codes are positive: "16" becomes
	 * "HEC_ERROR_TIMEOUT". Non-integer text is returned as is.
	 */
	public static String machOnImReason(String str) {
		if (isInteger(str)) {
			int a = Integer.parseInt(str);
			return imResult(a);
		}
		return str;
	}

	/**
	 * Accepts only strings of 8 to 10 ASCII digits with nothing else: "12345678" passes, while
	 * "1234567" and "12345678a" fail.
	 */
	public static boolean nubeCheck(String nube) {
		String pattern = "[0-9]{8,10}";
		Pattern p = Pattern.compile(pattern);// 多种字符匹配
		Matcher m = p.matcher(nube);
		return m.matches();
	}

	/**
	 * Accepts 1 to 10 ASCII digits. Signs, spaces and empty strings fail because matches() covers
	 * the whole string.
	 */
	public static boolean numberCheck(String number) {
		String pattern = "[0-9]{1,10}";
		Pattern p = Pattern.compile(pattern);// 多种字符匹配
		Matcher m = p.matcher(number);
		return m.matches();
	}

	/**
	 * unknow is set only in the default branch, so a listed code returns its message and any other
	 * code returns "unknown" plus the number, for example initReason(7) gives "unknown7". Codes -2
	 * and -3 fall through to the same message.
	 */
	public static String initReason(int value) {
		String unknow = null;
		String value1 = null;
		switch (value) {
		case -1:
			value1 = "读配置文件失败";
			break;
		case 2:
			value1 = "点击太快";
			break;
		case 3:
			value1 = "网络问题";
			break;
		case -2:
		case -3:
			value1 = "Connect已经初始化";
			break;
		case -4:
			value1 = "没有足够权限";
			break;
		default:
			unknow = "unknown" + value;
			break;
		}
		if (null != unknow)
			return unknow;
		else
			return value1;
	}

	/**
	 * Uses the same unknow/value1 pattern as initReason but with a different code set (-1, -2, -3,
	 * -10, -100), so the same number can mean different things here. For example, -2 reads as a
	 * SIP stack start failure rather than already initialized.
	 */
	public static String onInitReason(int value) {
		String unknow = null;
		String value1 = null;
		switch (value) {
		case -1:
			value1 = "获取NPS参数失败";
			break;
		case -2:
			value1 = "SIP协议栈启动失败";
			break;
		case -3:
			value1 = "初始化VOIP失败";
			break;
		case -10:
			value1 = "初始化SIP_Start失败";
			break;
		case -100:
			value1 = "SIP_Start参数错误";
			break;
		default:
			unknow = "unknown" + value;
			break;
		}
		if (null != unknow)
			return unknow;
		else
			return value1;
	}

	/**
	 * Listed messages embed their own code after "Uninit=", and unlisted codes give "unknown" plus
	 * the number. -2 and -9998 carry the same explanatory text.
	 */
	public static String UnInitReason(int value) {
		String unknow = null;
		String value1 = null;
		switch (value) {
		case 0:
			value1 = "Uninit=0;UninitConnect成功";
			break;
		case 2:
			value1 = "Uninit=2点击太快";
			break;
		case 3:
			value1 = "Uninit=3网络问题";
			break;
		case -2:
			value1 = "Uninit=-2Connect还未初始化";
			break;
		case -9998:
			value1 = "Uninit=-9998Connect还未初始化";
			break;
		default:
			unknow = "unknown" + value;
			break;
		}
		if (null != unknow)
			return unknow;
		else
			return value1;
	}

	/**
	 * 0, 2, 3, -1 and -2 have fixed messages. Anything else, including server codes such as
	 * -10002, returns "unknown" plus the number; registerResult handles those server codes
	 * instead.
	 */
	public static String registerReason(int value) {
		String unknow = null;
		String value1 = null;
		switch (value) {
		case 0:
			value1 = "0;register成功";
			break;
		case 2:
			value1 = "点击太快";
			break;
		case 3:
			value1 = "网络问题";
			break;
		case -1:
			value1 = "-1参数不合法";
			break;
		case -2:
			value1 = "-2Connect还未初始化";
			break;
		default:
			unknow = "unknown" + value;
			break;
		}
		if (null != unknow)
			return unknow;
		else
			return value1;
	}

	/**
	 * Compares the exact string, with no trimming, so " 0" falls through to the final branch and
	 * yields "UnRegister= 0". A null value throws NullPointerException on the first equals.
	 */
	public static String UnRegisterReason(String value) {
		if (value.equals("0")) {
			return "UnRegister=0,UnRegister ok";
		} else if (value.equals("2")) {
			return "onUnRegister=2,UnRegister 调用太快";
		} else if (value.equals("3")) {
			return "onUnRegister=3,UnRegister 断网";
		} else if (value.equals("-1")) {
			return "UnRegister=-1,UnRegister 参数不合法";
		} else if (value.equals("-2")) {
			return "UnRegister=-2,UnRegister 未初始化";
		} else {
			return "UnRegister=" + value;
		}
	}

	/**
	 * Five local codes are matched here. Any other string is passed to registerResult, so "-10002"
	 * gets the register credentials message and an unlisted "7" ends as "reason unknow7".
	 */
	public static String onUnRegisterReason(String value) {
		if (value.equals("0")) {
			return "onUnRegister=0,UnRegister ok";
		} else if (value.equals("2")) {
			return "onUnRegister=2,UnRegister 调用太快";
		} else if (value.equals("3")) {
			return "onUnRegister=3,UnRegister 断网";
		} else if (value.equals("-1")) {
			return "onUnRegister=-1,UnRegister 参数不合法";
		} else if (value.equals("-2")) {
			return "onUnRegister=-2,UnRegister 未初始化";
		} else {
			return registerResult(value);
		}
	}
	
	/**
	 * Maps an event ID to its constant name. The IDs fall into two ranges: 10000–10070 for SDK
	 * callbacks, and 6101–6106 and 6201–6208 for group message events and functions. IDs in gaps,
	 * such as 10029 or 10044, return their decimal text, for example "10029".
	 */
	public static String getString(int value) {// AndroidEventID
		switch (value) {
		case 10000:
			return "GALNEFEN_ANDROID_CALLBACK";
		case 10001:
			return "GALNEFEN_ANDROID_ON_INTI";
		case 10002:
			return "GALNEFEN_ANDROID_ON_UNINIT";
		case 10003:
			return "GALNEFEN_ANDROID_ON_REGISTER";
		case 10004:
			return "GALNEFEN_ANDROID_ON_UNREGISTER";
		case 10005:
			return "GALNEFEN_ANDROID_ON_LOGIN";
		case 10006:
			return "GALNEFEN_ANDROID_ON_LOGOUT";
		case 10007:
			return "GALNEFEN_ANDROID_ON_RING";
		case 10008:
			return "GALNEFEN_ANDROID_ON_CONNECT";
		case 10009:
			return "GALNEFEN_ANDROID_ON_DISCONNECT";
		case 10010:
			return "GALNEFEN_ANDROID_ON_NEWCALL";
		case 10011:
			return "GALNEFEN_ANDROID_ON_SETBUSY";
		case 10012:
			return "GALNEFEN_ANDROID_ON_ACCESSNUMQUEUESIZE";
		case 10013:
			return "GALNEFEN_ANDROID_ON_GETAGENTSTATUS";
		case 10014:
			return "GALNEFEN_ANDROID_ON_SYSACDQUEUE";
		case 10015:
			return "GALNEFEN_ANDROID_ON_ASYNACDQUEUE";
		case 10016:
			return "GALNEFEN_ANDROID_ON_OCCUPYINGAGENT";
		case 10017:
			return "GALNEFEN_ANDROID_ON_SENDMESSAGE";
		case 10018:
			return "GALNEFEN_ANDROID_ON_NEWMESSAGE";
		case 10019:
			return "GALNEFEN_ANDROID_ON_UPLOADFILE";
		case 10020:
			return "GALNEFEN_ANDROID_ON_TAKEPICTURE";
		case 10021:
			return "GALNEFEN_ANDROID_ON_RECORD";
		case 10022:
			return "GALNEFEN_ANDROID_ON_SENDONLINENOTIFY";
		case 10023:
			return "GALNEFEN_ANDROID_ON_NEWONLINENOTIFY";
		case 10024:
			return "GALNEFEN_ANDROID_ON_REMOTECAMERAENABLED";
		case 10025:
			return "GALNEFEN_ANDROID_ON_STARTCAMERAPREVIEW";
		case 10026:
			return "GALNEFEN_ANDROID_ON_STOPCAMERAPREVIEW";
		case 10027:
			return "GALNEFEN_ANDROID_ON_CAMERARESETNOTIFY";
		case 10028:
			return "GALNEFEN_ANDROID_ON_SENDMESSAGECOMB";
		case 10030:
			return "GALNEFEN_ANDROID_ON_AGENTDISCONNECT";
		case 10031:
			return "GALNEFEN_ANDROID_ON_NEWPERMITUSERCALL";
		case 10033:
			return "GALNEFEN_ANDROID_ONCDRNOTIFY";
		case 10034:
			return "GALNEFEN_ANDROID_ON_CALLERCALLHANLERNOTIFY";
		case 10035:
			return "GALNEFEN_ANDROID_ON_UPLOADFILEPROCESS";
		case 10037:
			return "GALNEFEN_ANDROID_ON_GROUP_OPERATE_CALLBACK";
		case 10038:
			return "GALNEFEN_ANDROID_ON_GROUP_EVENT_NOTIFY";
		case 10039:
			return "GALNEFEN_ANDROID_ON_GROUP_MGR_SENDMESSAGE";
		case 10040:
			return "GALNEFEN_ANDROID_ON_GROUP_NEW_MESSAGE_ARRIVE";
		case 10041:
			return "GALNEFEN_ANDROID_ON_LOGIN_WITH_TOKEN";
		case 10042:
			return "GALNEFEN_ANDROID_ON_SEND_SHORT_MSG";
		case 10043:
			return "GALNEFEN_ANDROID_ON_NEW_SHORT_MSG_ARRIVE";
		case 10045:
			return "GALNEFEN_ANDROID_ON_SDK_DEBUG_CALL_BACK";
		case 10046:
			return "GALNEFEN_ANDROID_ON_LOG_UPLOAD_CALL_BACK";
		case 10047:
			return "GALNEFEN_ANDROID_ON_GROUP_MGR_SENDMESSAGE_COMB";
		case 10048:
			return "GALNEFEN_ANDROID_ON_FIRST_I_FRAME_ARRIVE";
		case 10049:
			return "GALNEFEN_ANDROID_ON_X_ONE_ALARM_NOTIFY";
		case 10070:
			return "GALNEFEN_ANDROID_ON_UP_DOWN_QOS";
		case 6101:
			return "GROUP_MESSAGE_EVENT_CREATE";
		case 6102:
			return "GROUP_MESSAGE_EVENT_UPDATE";
		case 6103:
			return "GROUP_MESSAGE_EVENT_ADDUSER";
		case 6104:
			return "GROUP_MESSAGE_EVENT_DELUSER";
		case 6105:
			return "GROUP_MESSAGE_EVENT_QUIT";
		case 6106:
			return "GROUP_MESSAGE_EVENT_DELETE";
		case 6201:
			return "GROUP_MESSAGE_FUNCT_CREATE";
		case 6202:
			return "GROUP_MESSAGE_FUNCT_UPDATE";
		case 6203:
			return "GROUP_MESSAGE_FUNCT_ADDUSER";
		case 6204:
			return "GROUP_MESSAGE_FUNCT_DELUSER";
		case 6205:
			return "GROUP_MESSAGE_FUNCT_QUIT";
		case 6206:
			return "GROUP_MESSAGE_FUNCT_DELETE";
		case 6207:
			return "GROUP_MESSAGE_FUNCT_QUERY";
		case 6208:
			return "GROUP_MESSAGE_FUNCT_GETALL";
		default:
			return "" + value;
		}
	}

	/**
	 * Most messages start with their code and a semicolon, except -100, which has no prefix. Codes
	 * absent here return "reason unknow" plus the number, even ones other tables know:
	 * initResult(-2) gives "reason unknow-2".
	 */
	public static String initResult(int a) {
		switch (a) {
		case 0:
			return "0;init ok";
		case 2:
			return "2;init 调用太快";
		case 3:
			return "3;init 断网";
		case -1:
			return "-1;init 获取NPS参数失败";
		case -3:
			return "-3;init 初始化VOIP失败";
		case -10:
			return "-10;init 初始化SIP_Start失败";
		case -100:
			return "init SIP_Start参数错误";
		default:
			return "reason unknow" + a;
		}
	}

	/**
	 * Matches on exact strings rather than parsed ints, so "-0" or " 0" do not equal "0" and fall
	 * to the "reason unknow" branch. The -109xx codes mirror the server-side codes decoded in
	 * loginResult.
	 */
	public static String registerResult(String a) {
		if (a.equals("0")) {
			return "register ok";
		} else if (a.equals("2")) {
			return "register 调用太快";
		} else if (a.equals("3")) {
			return "register 断网---";
		} else if (a.equals("-10001")) {
			return "register 参数格式有误";
		} else if (a.equals("-10002")) {
			return "register 账号密码有误";
		} else if (a.equals("-10079")) {
			return "register 系统异常";
		} else if (a.equals("-10108")) {
			return "register 数据库异常";
		} else if (a.equals("-10201")) {
			return "register 授权令牌无效";
		} else if (a.equals("-10910")) {
			return "register 参数不全";
		} else if (a.equals("-10914")) {
			return "register 发送邮件失败，请检查邮箱是否存在";
		} else if (a.equals("-10915")) {
			return "register 请求参数不能为空";
		} else if (a.equals("-10916")) {
			return "register 调用号段服务出现异常";
		} else if (a.equals("-10917")) {
			return "register 新增号段不合法或存在已被占用的nube";
		} else if (a.equals("-10919")) {
			return "register 号段资源已用完";
		} else if (a.equals("-10920")) {
			return "register 调用号段服务或个人中心出现异常";
		} else if (a.equals("-10921")) {
			return "register 不存在匹配用户/开发网现网弄混淆";
		} else if (a.equals("-10923")) {
			return "register 用户登录或鉴权失败";
		} else if (a.equals("-10924")) {
			return "register Uid已经存在且与appkey不匹配";
		} else if (a.equals("-10925")) {
			return "register Appkey已经存在";
		} else if (a.equals("-10926")) {
			return "register 该uid已经被注册";
		} else if (a.equals("-10927")) {
			return "register 座席号已经存在";
		} else if (a.equals("-10928")) {
			return "register 预绑定串号已被占用";
		} else if (a.equals("-10929")) {
			return "register 该号码已冻结";
		} else if (a.equals("-10930")) {
			return "register 号段不存在";
		} else if (a.equals("-10940")) {
			return "register 该号码不在使用有效期内";
		} else {
			return "reason unknow" + a;
		}
	}

	/**
	 * Shares most -109xx codes with registerResult but also lists -10918. It has no entries for 2,
	 * 3 or -10001. Unlisted strings come back as "onUnregister= " followed by the input, with a
	 * space after the equals sign.
	 */
	public static String onUnRegisterResult(String a) {
		if (a.equals("0")) {
			return "onUnregister 注销成功";
		} else if (a.equals("-10914")) {
			return "onUnregister 发送邮件失败，请检查邮箱是否存在";
		} else if (a.equals("-10915")) {
			return "onUnregister 请求参数不能为空";
		} else if (a.equals("-10916")) {
			return "onUnregister 调用号段服务出现异常";
		} else if (a.equals("-10917")) {
			return "onUnregister 新增号段不合法或存在已被占用的nube";
		} else if (a.equals("-10918")) {
			return "onUnregister Appkey不存在";
		} else if (a.equals("-10919")) {
			return "onUnregister 号段资源已用完";
		} else if (a.equals("-10920")) {
			return "onUnregister 调用号段服务或个人中心出现异常";
		} else if (a.equals("-10921")) {
			return "onUnregister 不存在匹配用户";
		} else if (a.equals("-10923")) {
			return "onUnregister 用户登录或鉴权失败";
		} else if (a.equals("-10924")) {
			return "onUnregister Uid已经存在且与appkey不匹配";
		} else if (a.equals("-10925")) {
			return "onUnregister Appkey已经存在";
		} else if (a.equals("-10926")) {
			return "onUnregister 该uid已经被注册";
		} else if (a.equals("-10927")) {
			return "onUnregister 座席号已经存在";
		} else if (a.equals("-10928")) {
			return "onUnregister 预绑定串号已被占用";
		} else if (a.equals("-10929")) {
			return "onUnregister 该号码已冻结";
		} else if (a.equals("-10930")) {
			return "onUnregister 号段不存在";
		} else if (a.equals("-10940")) {
			return "onUnregister 该号码不在使用有效期内";
		} else {
			return "onUnregister= " + a;
		}
	}

	/**
	 * There is no default branch, so value1 stays null for unlisted codes, and the final check
	 * turns that into "unknown" plus the number, for example loginReason(5) gives "unknown5".
	 */
	public static String loginReason(int value) {
		String value1 = null;
		switch (value) {
		case 0:// HEC_SUCCESS
			value1 = "0;login同步成功";
			break;
		case -1:
			value1 = "-1;login参数不合法";
			break;
		case 2:
			value1 = "2;login 调用太快";
			break;
		case 3:
			value1 = "3;login 断网---";
			break;
		case -4:
			value1 = "-4;登录号码不合法";
			break;
		case -3:
			value1 = "-3;用户已经登录";
			break;
		case -2:
			value1 = "-2;login未初始化";
			break;
		case -9998:
			value1 = "-9998;未曾init";
			break;
		}

		if (null != value1)
			return value1;
		else
			return "unknown" + value;
	}

	/**
	 * Covers three groups: 0 and -100, transport codes from -2001 to -2121 mapped to HEC_* names,
	 * and server codes from -10001 to -10940. For every HEC name that also appears in imResult,
	 * the login code here is the IM code negated minus 2000, for example 16 and -2016 both give
	 * HEC_ERROR_TIMEOUT.
	 */
	public static String loginResult(int value) {
		String value1 = null;
		switch (value) {
		case 0:
			value1 = "login ok";
			break;
		case -100:
			value1 = "登陆参数无效";
			break;
		case -2121:
			value1 = "HEC_ERROR_SENDTO_FAILURE_49";
			break;
		case -2114:
			value1 = "HEC_ERROR_UC_INVALID_ACCESS_TOKEN";
			break;
		case -2109:
			value1 = "HEC_ERROR_COUNT";
			break;
		case -2108:
			value1 = "HEC_ERROR_UNSUPPORTED_DYNAMIC_CONFIGURE_ITEM";
			break;
		case -2107:
			value1 = "HEC_ERROR_UNSUPPORTED_CONFIGURE_ITEM";
			break;
		case -2105:
			value1 = "HEC_HOST_PID_CHANGED";
			break;
		case -2098:
			value1 = "HEC_ERROR_DISCONNECTED_TO_HOST";
			break;
		case -2088:
			value1 = "HEC_ERROR_USER_NOT_LOGIN";
			break;
		case -2087:
			value1 = "HEC_ERROR_INVALID_SESSION";
			break;
		case -2086:
			value1 = "HEC_ERROR_SESSION_NOT_FOUND";
			break;
		case -2085:
			value1 = "HEC_ERROR_COMMAND_NOT_IMPLEMENTED";
			break;
		case -2084:
			value1 = "HEC_ERROR_INVALID_SIP_PARAM";
			break;
		case -2083:
			value1 = "HEC_ERROR_TRANSACTION_TERMINATED";
			break;
		case -2082:
			value1 = "HEC_ERROR_INVALID_FSM";
			break;
		case -2081:
			value1 = "HEC_ERROR_DHT_NOT_JOINED";
			break;
		case -2080:
			value1 = "HEC_ERROR_CM_NOT_CONNECTED";
			break;
		case -2079:
			value1 = "HEC_ERROR_DHT_NOT_CONNECTED";
			break;
		case -2077:
			value1 = "HEC_ERROR_INVALID_PEER_TYPE";
			break;
		case -2076:
			value1 = "HEC_ERROR_SAME_USER";
			break;
		case -2075:
			value1 = "HEC_ERROR_HTTP_404_NOT_FOUND";
			break;
		case -2074:
			value1 = "HEC_ERROR_EVENT_HANDLER_NOT_DEFINED";
			break;
		case -2073:
			value1 = "HEC_ERROR_REPEAT_SYNC_CALL";
			break;
		case -2072:
			value1 = "HEC_ERROR_CALLBACK_NOT_IMPLEMENTED";
			break;
		case -2071:
			value1 = "HEC_ERROR_USER_NOT_FOUND";
			break;
		case -2070:
			value1 = "HEC_ERROR_TOTAL_COUNT";
			break;
		case -2069:
			value1 = "HEC_ERROR_NOT_CONNECTED";
			break;
		case -2068:
			value1 = "HEC_ERROR_USER_ALREADY_LOGIN";
			break;
		case -2067:
			value1 = "HEC_ERROR_NO_HOST";
			break;
		case -2066:
			value1 = "HEC_ERROR_STATUS_NOT_IMPLEMENTED";
			break;
		case -2065:
			value1 = "HEC_ERROR_STATUS_CREATOR_NOT_DEFINED";
			break;
		case -2064:
			value1 = "HEC_ERROR_SERVICE_NOT_READY";
			break;
		case -2063:
			value1 = "HEC_ERROR_TRANSFORMER_NOT_DEFINED";
			break;
		case -2062:
			value1 = "HEC_ERROR_INVALID_ID";
			break;
		case -2061:
			value1 = "HEC_ERROR_TRANSACTION_CREATOR_NOT_DEFINED";
			break;
		case -2060:
			value1 = "HEC_ERROR_TRANSACTION_TABLE_NOT_DEFINED";
			break;
		case -2059:
			value1 = "HEC_ERROR_PROTOCOL_NOT_IMPLEMENTED";
			break;
		case -2058:
			value1 = "HEC_ERROR_MSG_HANDLER_NOT_IMPLEMENTED";
			break;
		case -2057:
			value1 = "HEC_ERROR_TRANS_NOT_IMPLEMENTED";
			break;
		case -2056:
			value1 = "HEC_ERROR_PEER_ID_NOT_SET";
			break;
		case -2055:
			value1 = "HEC_ERROR_DECODE_ERROR";
			break;
		case -2054:
			value1 = "HEC_ERROR_ENCODE_ERROR";
			break;
		case -2053:
			value1 = "HEC_ERROR_START_ARCHIVE_FAILED";
			break;
		case -2052:
			value1 = "HEC_ERROR_INIT_ARCHIVE_FAILED";
			break;
		case -2051:
			value1 = "HEC_ERROR_LOAD_IP_DATA_FAILED";
			break;
		case -2050:
			value1 = "HEC_ERROR_EXIT";
			break;
		case -2049:
			value1 = "HEC_ERROR_PARAM_TRANSFORM_MISS";
			break;
		case -2048:
			value1 = "HEC_ERROR_PROTOCOL_NOT_READY";
			break;
		case -2047:
			value1 = "HEC_ERROR_TRANSPORT_NOT_READY";
			break;
		case -2046:
			value1 = "HEC_ERROR_INVALID_MESSAGE";
			break;
		case -2045:
			value1 = "HEC_ERROR_FSM_STATUS_FAILED";
			break;
		case -2044:
			value1 = "HEC_ERROR_OVERFLOW";
			break;
		case -2043:
			value1 = "HEC_ERROR_INSUFFICIENT_BUFFER_SIZE";
			break;
		case -2042:
			value1 = "HEC_ERROR_MESSGE_TOO_LONG";
			break;
		case -2041:
			value1 = "HEC_ERROR_INVALID_ADDRESS";
			break;
		case -2040:
			value1 = "HEC_ERROR_SOCKET_NOT_EXIST";
			break;
		case -2039:
			value1 = "HEC_ERROR_TOO_MANY_UDP_PORT";
			break;
		case -2038:
			value1 = "HEC_ERROR_SOCKET_NOT_READY";
			break;
		case -2037:
			value1 = "HEC_ERROR_RESETING";
			break;
		case -2036:
			value1 = "HEC_ERROR_REPEAT_SOCKET_TYPE";
			break;
		case -2035:
			value1 = "HEC_ERROR_USER_REJECT";
			break;
		case -2034:
			value1 = "HEC_ERROR_UNSUPPORTED_CMD";
			break;
		case -2033:
			value1 = "HEC_ERROR_INVALID_EVENT";
			break;
		case -2032:
			value1 = "HEC_ERROR_LIBAUTH_ERROR";
			break;
		case -2031:
			value1 = "HEC_ERROR_REMOTE_LOGON";
			break;
		case -2030:
			value1 = "HEC_ERROR_FORCE_LOGOFF";
			break;
		case -2029:
			value1 = "HEC_ERROR_NOT_AUTHENTICATED";
			break;
		case -2027:
			value1 = "HEC_ERROR_ALREADY_EXIST";
			break;
		case -2026:
			value1 = "HEC_RECONNECTED";
			break;
		case -2025:
			value1 = "HEC_ERROR_HOST_CACHE_NOT_EXIST";
			break;
		case -2024:
			value1 = "HEC_ERROR_INVALID_MAGIC";
			break;
		case -2023:
			value1 = "HEC_ERROR_HOST_CACHE_ERROR";
			break;
		case -2022:
			value1 = "HEC_ERROR_NO_DATA";
			break;
		case -2021:
			value1 = "HEC_ERROR_INVALID_STATE";
			break;
		case -2020:
			value1 = "HEC_ERROR_USER_KICKED";
			break;
		case -2019:
			value1 = "HEC_ERROR_NOT_FOUND";
			break;
		case -2018:
			value1 = "HEC_ERROR_INVALID_PACKET_TYPE";
			break;
		case -2017:
			value1 = "HEC_ERROR_SHOULD_NOT_BE_HERE";
			break;
		case -2016:
			value1 = "HEC_ERROR_TIMEOUT";
			break;
		case -2015:
			value1 = "HEC_ERROR_BOOTSTRAP_FAIL";
			break;
		case -2014:
			value1 = "HEC_ERROR_NO_DHT";
			break;
		case -2013:
			value1 = "HEC_ERROR_UNSUPPORTED_TRANSPORT_TYPE";
			break;
		case -2012:
			value1 = "HEC_ERROR_TRANSC_NOT_EXIST";
			break;
		case -2011:
			value1 = "HEC_ERROR_TRANSC_ID_EXIST";
			break;
		case -2010:
			value1 = "HEC_ERROR_OPERATION_NOT_SUPPORTED";
			break;
		case -2009:
			value1 = "HEC_ERROR_NULL_POINTER";
			break;
		case -2008:
			value1 = "HEC_ERROR_INVALID_PARAM";
			break;
		case -2007:
			value1 = "HEC_ERROR_SOCKET_ERROR";
			break;
		case -2006:
			value1 = "HEC_ERROR_UNSUPPORTED_TRANSPORT_PROTOCOL";
			break;
		case -2005:
			value1 = "HEC_ERROR_PEER_EXIST";
			break;
		case -2004:
			value1 = "HEC_REDIRECT";
			break;
		case -2003:
			value1 = "HEC_CONTINUE";
			break;
		case -2002:
			value1 = "HEC_ERROR_FATAL_ERROR";
			break;
		case -2001:
			value1 = "HEC_GENERAL_ERROR";
			break;
		case -10001:
			value1 = "login 参数格式有误";
			break;
		case -10002:
			value1 = "login 账号密码有误";
			break;
		case -10079:
			value1 = "login 系统异常";
			break;
		case -10108:
			value1 = "login 数据库异常";
			break;
		case -10201:
			value1 = "login 授权令牌无效";
			break;
		case -10910:
			value1 = "login 参数不全";
			break;
		case -10914:
			value1 = "login 发送邮件失败，请检查邮箱是否存在";
			break;
		case -10915:
			value1 = "login 请求参数不能为空";
			break;
		case -10916:
			value1 = "login 调用号段服务出现异常";
			break;
		case -10917:
			value1 = "login 新增号段不合法或存在已被占用的nube";
			break;
		case -10919:
			value1 = "login 号段资源已用完";
			break;
		case -10920:
			value1 = "login 调用号段服务或个人中心出现异常";
			break;
		case -10921:
			value1 = "login 不存在匹配用户";
			break;
		case -10923:
			value1 = "login 用户登录或鉴权失败";
			break;
		case -10924:
			value1 = "login Uid已经存在且与appkey不匹配";
			break;
		case -10925:
			value1 = "login Appkey已经存在";
			break;
		case -10926:
			value1 = "login 该uid已经被注册";
			break;
		case -10927:
			value1 = "login 座席号已经存在";
			break;
		case -10928:
			value1 = "login 预绑定串号已被占用";
			break;
		case -10929:
			value1 = "login 该号码已冻结";
			break;
		case -10930:
			value1 = "login 号段不存在";
			break;
		case -10940:
			value1 = "login 该号码不在使用有效期内";
			break;
		// The default branch returns directly, so value1 is always set when the switch completes
		// and the final return never yields null.
		default:
			return "reason unknow" + value;
		}
		return value1;
	}

	/**
	 * Input is trimmed before each comparison, so " 0 " matches "0". Unmatched text returns
	 * "reason" plus the trimmed input plus " unknown", for example "9" gives "reason9 unknown". A
	 * null str throws NullPointerException.
	 */
	public static String logoutReason(String str) {
		if (str.trim().equals("0")) {
			return "0;logout同步成功";
		} else if (str.trim().equals("2")) {
			return "2;logout调用太快";
		} else if (str.trim().equals("3")) {
			return "-2;logout断网";
		} else if (str.trim().equals("-2")) {
			return "-2;logout之前未曾初始化";
		} else if (str.trim().equals("-3")) {
			return "-3;logout之前已经处于离线";
		} else {
			return "reason" + str.trim() + " unknown";
		}
	}

	/**
	 * Decodes call setup and teardown codes. It is also the table behind machOnDisconnReason, so
	 * disconnect reasons share these texts. The \t escapes inside several literals become real tab
	 * characters in the returned string, which matters to any caller comparing or displaying the
	 * text.
	 */
	public static String makecallResult(int value) {
		String value1 = null;
		switch (value) {

		case 0:// HEC_SUCCESS
			value1 = "makecall ok";
			break;

		case -9:
			value1 = "-9;坐席端不允许呼叫";
			break;
		case -1003:
			value1 = "makecall \t参数JSON格式有误（日期格式）";
			break;
		case -1005:
			value1 = "makecall \t查询最久空闲坐席失败";
			break;// 查询最久空闲坐席失败
		case -1001:
			value1 = "makecall ACD Service参数有误";
			break; // acdService参数有误
		case -1002:
			value1 = "makecall \t参数格式有误";
			break; // 参数格式有误
		case -1004:
			value1 = "makecall 没有找到查询记录";
			break;// 没有找到查询记录
		case -1101:
			value1 = "makecall 排队数量超过上限";
			break;// 排队数量超过上限
		case -1102:
			value1 = "makecall \t\t您已经在队列中";
			break;// 您已经在队列中
		case -1103:
			value1 = "makecall \t您未在队列中";
			break; // 您未在队列中
		case -999:
			value1 = "makecall \t坐席全忙";
			break; // 坐席全忙
		case -1009:
			value1 = "makecall \tToken检验失败";
			break;// Token检验失败
		case -1300:
			value1 = "makecall ACD超时挂断";
			break; // ACD超时挂断
		case -1302:
			value1 = "makecall \t排队中取消排队挂断";
			break; // 排队中取消排队挂断
		case -3:
			value1 = "makecall \t呼叫状态错误(可能有呼叫)";
			break; // 呼叫状态错误(可能有呼叫)
		case -6030:
			value1 = "makecall 被叫拒接";
			break;// 被叫拒接
		case -6031:
			value1 = "makecall 主叫用户取消呼叫"; // 主叫用户取消呼叫
			break;
		case -6032:
			value1 = "makecall 主叫外呼超时";// 主叫外呼超时
			break;
		case -6033:
			value1 = "makecall 被叫应答超时";// 被叫应答超时
			break;
		case -6034:
			value1 = "makecall 与Host保活超时";// 与Host保活超时
			break;
		case -6035:
			value1 = "makecall Media通道保活全部失败";// Media通道保活全部失败
			break;
		case -6036:
			value1 = "makecall 通话中SIP P2P保活失败";
			break;// 通话中SIP P2P保活失败
		case -2:
			value1 = "makecall -2";
			break;
		case -2020:
			value1 = "makecall 本地用户被踢出";
			break;// 本地用户被踢出
		case -4856:
			value1 = "makecall \tSDK不支持视频呼叫";
			break;
		case -4855:
			value1 = "makecall \t主叫呼叫自己";
			break;// 主叫呼叫自己
		case -4854:
			value1 = "makecall 主叫建路失败";
			break;// 主叫建路失败
		case -4852:
			value1 = "makecall \t主叫GetPath失败";
			break;// 主叫GetPath失败
		case -4851:
			value1 = "makecall 主叫获取SID失败";
			break;// 主叫获取SID失败
		case -4849:
			value1 = "makecall \t主叫外呼时当前已有一路呼叫";
			break;// 主叫外呼时当前已有一路呼叫
		case -4848:
			value1 = "makecall 主叫在获取被叫信息返回前，挂断外呼";
			break;// 主叫在获取被叫信息返回前，挂断外呼
		case -4822:
			value1 = "makecall \t被叫自适应信息为空";// 被叫自适应信息为空
			break;
		case -4821:
			value1 = "makecall 被叫版本低";// 被叫版本低
			break;
		case -4820:
			value1 = "makecall 主叫版本低";// 主叫版本低
			break;
		case -4860:
			value1 = "makecall 被叫忙，拒接";// 被叫忙，拒接
			break;
		case -4861:
			value1 = "makecall \t被叫获取SID失败，解析主叫SDP为空";// 被叫获取SID失败，解析主叫SDP为空
			break;
		case -4882:
			value1 = "makecall 视频协商失败";// 视频协商失败
			break;
		case -4881:
			value1 = "makecall 音频协商失败";// 音频协商失败
			break;
		case -4880:
			value1 = "makecall 媒体变更失败";// 媒体变更失败
			break;
		case -4859:
			value1 = "makecall \tINVITE后没有收到任何SIP响应";// INVITE后没有收到任何SIP响应
			break;
		case -4858:
			value1 = "makecall \t主叫GetDstUserInfo SdkAgent";// GetDstUserInfo SdkAgent
			break;
		case -4857:
			value1 = "makecall INVITE后没有收到SIP应答响应";
			break;
		case -4910:
			value1 = "makecall 媒体变更冲突";// 媒体变更冲突
			break;
		case -4862:
			value1 = "makecall \t被叫GetPath失败";// 被叫GetPath失败
			break;
		case -4863:
			value1 = "makecall 被叫GetCandidates获取打洞信息失败";
			break; // 被叫GetCandidates获取打洞信息失败
		case -4864:
			value1 = "makecall 被叫建路失败";// 被叫建路失败
			break;// 被叫建路失败
		case -4865:
			value1 = "makecall 被叫拒接陌生人呼叫";// 被叫拒接陌生人呼叫
			break;
		case -4853:
			value1 = "makecall \t主叫GetCandidates获取打洞信息失败";// 主叫GetCandidates获取打洞信息失败
			break; // 主叫GetCandidates获取打洞信息失败
		case -4850:
			value1 = "makecall \t主叫GetDstUserInfo失败";// 主叫GetDstUserInfo失败
			break;
		case 2:
			value1 = "makecall 调用太快";
			break;
		case 3:// The error code indicates network is not all right
			value1 = "makecall 没有网络连接";
			break;

		// Returning here, rather than breaking, means any unlisted code skips the final return and
		// value1 is never null there.
		default:
			return "reason unknow" + value;
		}

		return value1;
	}

	/**
	 * value starts as "" but every path overwrites it, so unlisted codes return just their decimal
	 * text, for example "7". -9 and -10 map to the same token-failure message.
	 */
	public static String occupyReason(int assignRet) {
		String value = "";
		switch (assignRet) {
		case 0:
			value = "0,occupy发送成功";
			break;
		case -1:
			value = "-1,occupy参数为空，参数不合法";
			break;// 参数为空，参数不合法"
		case -2:
			value = "-2,occupy用户未登陆";
			break;// 用户未登陆
		case -3:
			value = "-3,occupy接入号错误（不是ACD号码）";
			break;// 接入号错误（不是ACD号码）
		case -4:
			value = "-4,occupy已经在排队中";
			break;// 已经在排队中
		case -5:
			value = "-5,occupyACD中心查找坐席失败，且读缓存失败";
			break;// ACD中心查找坐席失败，且读缓存失败
		case -9:
			value = "-9,occupy查找坐席token失效";
			break;
		case -10:
			value = "-10,occupy查找坐席token失效";
			break;
		default:
			value = "" + assignRet;
			break;
		}
		return value;
	}

	/**
	 * Uses positive codes, unlike loginResult. 0 to 127 hold HEC_* names, and 128 to 133 return
	 * GALNEFEN_ANDROID_* names instead of errors. Anything else gives "reason unknow" plus the
	 * number.
	 */
	public static String imResult(int value) {
		switch (value) {
		case 0:
			return "im ok";
		case 1:
			return "HEC_GENERAL_ERROR";
		case 8:
			return "HEC_ERROR_INVALID_PARAM";
		case 9:
			return "HEC_ERROR_NULL_POINTER";
		case 16:
			return "HEC_ERROR_TIMEOUT";
		case 19:
			return "HEC_ERROR_NOT_FOUND";
		case 21:
			return "HEC_ERROR_INVALID_STATE";
		case 22:
			return "HEC_ERROR_NO_DATA";
		case 33:
			return "HEC_ERROR_INVALID_EVENT";
		case 41:
			return "HEC_ERROR_INVALID_ADDRESS";
		case 42:
			return "HEC_ERROR_MESSGE_TOO_LONG";
		case 43:
			return "HEC_ERROR_INSUFFICIENT_BUFFER_SIZE";
		case 45:
			return "HEC_ERROR_FSM_STATUS_FAILED";
		case 46:
			return "HEC_ERROR_INVALID_MESSAGE";
		case 54:
			return "HEC_ERROR_ENCODE_ERROR";
		case 57:
			return "HEC_ERROR_TRANS_NOT_IMPLEMENTED";
		case 59:
			return "HEC_ERROR_PROTOCOL_NOT_IMPLEMENTED";
		case 60:
			return "HEC_ERROR_TRANSACTION_TABLE_NOT_DEFINED";
		case 62:
			return "HEC_ERROR_INVALID_ID";
		case 64:
			return "HEC_ERROR_SERVICE_NOT_READY";
		case 66:
			return "HEC_ERROR_STATUS_NOT_IMPLEMENTED";
		case 69:
			return "HEC_ERROR_NOT_CONNECTED";
		case 72:
			return "HEC_ERROR_CALLBACK_NOT_IMPLEMENTED";
		case 79:
			return "HEC_ERROR_DHT_NOT_CONNECTED";
		case 81:
			return "HEC_ERROR_DHT_NOT_JOINED";
		case 87:
			return "HEC_ERROR_INVALID_SESSION";
		case 88:
			return "HEC_ERROR_USER_NOT_LOGIN";
		case 114:
			return "HEC_ERROR_UC_INVALID_ACCESS_TOKEN";
		case 126:
			return "HEC_ERROR_SDK_INCOMPATIBLE_TOO_BIG";
		case 127:
			return "HEC_ERROR_SDK_INCOMPATIBLE_TOO_SMALL";
		case 128:
			return "GALNEFEN_ANDROID_ONSENDMESSAGECOMB";
		case 129:
			return "GALNEFEN_ANDROID_ONASSOCATEAGENT";
		case 130:
			return "GALNEFEN_ANDROID_ONAGENTDISCONNECT";
		case 131:
			return "GALNEFEN_ANDROID_ONNEWPERMITUSERCALL";
		case 132:
			return "GALNEFEN_ANDROID_ONNEWCANCELUSERCALL";
		case 133:
			return "GALNEFEN_ANDROID_ONCDRNOTIFY";
		default:
			return "reason unknow" + value;
		}
	}

	/**
	 * Null or "" returns an empty array, and text without a comma becomes a one-element array.
	 * Otherwise String.split drops trailing empty pieces: "a,b," gives ["a","b"], ",a" keeps a
	 * leading "" and a lone "," gives a zero-length array.
	 */
	public static String[] toStringArr(String sss) {
		String[] sArr = new String[0];
		if (null == sss || sss.equals("")) {
			ManageLog.D(TAG, "null==sss||sss.equals( )");
			return sArr;
		}
		if (!sss.contains(",")) {
			sArr = new String[] { sss };
			ManageLog.D(TAG, "!sss.contains,");
		} else {
			if (sss.contains(",")) {
				sArr = sss.split(",");
				ManageLog.D(TAG, "sss.contains,");
			}
		}
		return sArr;
	}

}
