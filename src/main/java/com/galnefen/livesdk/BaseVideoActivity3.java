/*
 * Base activity for a live video screen that shows the local camera preview and a remote preview
 * on two shared static SurfaceViews and keeps them sized and rotated. onCreate keeps the screen
 * on, wires a degree listener, registers the broadcast receiver and a call-state listener that
 * stops the live session when the phone rings. onResume routes audio to the headset or the
 * speaker, starts both previews and registers accelerometer, proximity and light listeners, and
 * onStop unregisters them. Accelerometer samples become one of 0/90/180/270 degrees, which every
 * third sample goes through setMyDegree and PropertyChangeSupport to onMySensorChanged and then to
 * the adapter. Broadcasts and delayed handler messages re-run the camera orientation and
 * remote-view sizing after camera or video events.
 */
package com.galnefen.livesdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galnefen.connectevent.base.CallingData;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;
import com.galnefen.connectevent.utils.CallAudioPlayer;
import com.galnefen.connectevent.utils.CommonUtil;
import com.galnefen.connectevent.utils.LogUtil;
import com.galnefen.connectevent.utils.SpeakerUtil;
import com.galnefen.livesdk.imp.LiveController;
import com.galnefen.livesdk.imp.LiveSDKLog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

public class BaseVideoActivity3 extends Activity {
    /**
     * Read by adjustLocalView: when false the local view is shrunk to 1x1 instead of its stored
     * size.
     */
    public static boolean isCameraOpen = true;
    /**
     * MODE_IN_COMMUNICATION exists only from API 11, so older devices fall back to MODE_IN_CALL.
     */
    public static final int AUDIO_MODE_IN_COMMUNICATION = Build.VERSION.SDK_INT < 11 ? AudioManager.MODE_IN_CALL
            : AudioManager.MODE_IN_COMMUNICATION;

    /**
     * Remote view size in pixels, written by adjustRomoteSurfaceSizeByOrientation only when the
     * remote rotation is 0 or 180; otherwise it keeps its last value, starting at 0.
     */
    public static int remoteVideoHeight = 0;

    public static int remoteVideoWidth = 0;

    /**
     * Log tag used by logD, logE and the direct ManageLog calls.
     */
    protected static final String TAG = "BaseVideoActivity3";
    // 窗口默认高度
    public static int localVideoHeight = 1;
    // 窗口默认宽度
    public static int localVideoWidth = 1;

    /**
     * Static, so shared by every instance; onResume calls methods on both views directly, so both
     * must be set before it runs.
     */
    public static SurfaceView remoteVideoSurfaceview = null;

    public static SurfaceView localVideoSurfaceview = null;

    private static BaseVideoActivity3 instance = null;
    /**
     * Alias of this, set in onCreate and used only to attach the degree listener.
     */
    BaseVideoActivity3 act;
    protected SensorManager sensorManager;

    /**
     * What codes for handler; MSG_ADJUST_SELFVIEW reaches a case that does nothing.
     */
    private final int MSG_ADJUST_SELFVIEW = 2;

    private final int MSG_ADJUST_SELFVIEW_DIRECTION = 5;

    private final int MSG_DELAY_AUTOFOCUS = 7;

    /**
     * Previous accelerometer reading per axis, compared with each new sample to detect movement;
     * all start at 0, so the first sample is measured against zero.
     */
    float mLastX;

    float mLastY;

    float mLastZ;

    private boolean mInitialized;

    private boolean mInvalidate;

    /**
     * Created in onCreate; setMyDegree fires through it and the listener added in onCreate
     * receives the change.
     */
    private PropertyChangeSupport lChangeSupport;

    /**
     * Last degree reported, as a string; PropertyChangeSupport fires nothing when old and new are
     * equal and non-null, so the listener runs only when the degree actually changes, and an
     * initial reading of "0" is not reported.
     */
    private String myDegree = "0";

    /**
     * Degree derived from the latest accelerometer sample; kept unchanged while the z axis
     * dominates.
     */
    private int rorate_degree = 0;

    /**
     * Accelerometer sample counter used to report the degree on every third sample only.
     */
    private long count = 0;

    /**
     * Set when initVedioSurface finishes the activity because a surface view is missing.
     */
    protected boolean b_active_finish = false;
    
    /**
     * Static row of buttons whose side margins adjustButtonGruopSize sets from the screen shape.
     */
    public static LinearLayout buttonGroup;

    TelephonyManager telephonyManager = null;

    /**
     * Only CALL_STATE_RINGING has an effect beyond printing; idle and off-hook states are just
     * logged.
     */
    PhoneStateListener mTelephonyListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    System.out.println("挂断");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    System.out.println("响铃:来电号码" + incomingNumber);
                    LiveSDKLog.d("响铃:来电号码" + incomingNumber);
                    ManageLog.D("slk---", "响铃:来电号码" + incomingNumber);
                    // 来电时停止直播
                    LiveController.getInstance().stopLive();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    System.out.println("接听");
                    break;
                default:
                    break;
            }
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before addListner runs a few lines below, since addListner calls into it.
        lChangeSupport = new PropertyChangeSupport(this);
        this.getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // A window feature only takes effect before content is set, so subclasses have to call
        // super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        act = this;
        act.addListner(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent event) {
                LogUtil.d("oldDegree=" + event.getOldValue());
                LogUtil.d("newDegree=" + event.getNewValue());
                // The new value is the string passed to setMyDegree, for example "90", parsed back
                // to the int 90.
                int sendRotate = Integer.parseInt((String) event.getNewValue());
                onMySensorChanged(sendRotate);
            }
        });
        // Registers mReceiver here; onDestroy unregisters it, so the receiver lives for the whole
        // activity lifetime, not just while resumed.
        bindBroadcast();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        logD("MSG_ADJUST_SELFVIEW_DIRECTION");
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager)this.getSystemService(TELEPHONY_SERVICE);
        }
        // listen is wrapped in try/catch so a failure to register call-state updates is logged and
        // does not abort onCreate.
        if (telephonyManager != null) {
            try {
                telephonyManager.listen(mTelephonyListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
                ManageLog.D(TAG, "Exception=" + e.toString());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        logD("onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        GalnefenConnEvtAdapter.getService().mianTi(true);
        if (handler != null) {
            // Camera orientation is re-applied one second after resuming, through the handler,
            // rather than immediately.
            handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);
        }
        // With a headset the speaker is turned off and communication mode is used; otherwise the
        // speaker is on and normal mode is used.
        if (SpeakerUtil.isHeadsetOn(getBaseContext())) {// 耳机
            SpeakerUtil.setSpeakerOnOrOff(getBaseContext(), false);
            CallAudioPlayer.getInstance().setAudioMode(AUDIO_MODE_IN_COMMUNICATION);
        } else {// 扬声器
            SpeakerUtil.setSpeakerOnOrOff(getBaseContext(), true);
            CallAudioPlayer.getInstance().setAudioMode(AudioManager.MODE_NORMAL);
        }
        GalnefenConnEvtAdapter.getService().startCameraPreview(localVideoSurfaceview);
        logD("GalnefenConnEvtAdapter startCameraPreview");
        GalnefenConnEvtAdapter.getService().StartRemotePreview(remoteVideoSurfaceview);
        // The remote surface is put above the local one in Z order so it draws over the local
        // preview where they overlap.
        localVideoSurfaceview.setZOrderOnTop(false);
        remoteVideoSurfaceview.setZOrderOnTop(true);
        // The null check means registration happens once per resume; unregisterSensorListener in
        // onStop sets sensorManager back to null so the next onResume registers again.
        if (sensorManager == null) {
            sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
            // getDefaultSensor returns null when the device lacks that sensor, which is why each
            // registration below is guarded separately.
            sensorAcceleromete = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mProximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            mLight = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (sensorManager != null && sensorAcceleromete != null) {
                sensorManager.registerListener(proxiListener, sensorAcceleromete,
                        SensorManager.SENSOR_DELAY_NORMAL);
                Log.e("slk", "-----register");
            }
            if (sensorManager != null && mProximity != null) {
                sensorManager.registerListener(proxiListener, mProximity,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (sensorManager != null && mLight != null) {
                sensorManager.registerListener(proxiListener, mLight,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        logD("onResume");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i(TAG, "onConfigurationChanged");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        logD("onRestart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onResume so sensors stop reporting while the activity is
        // not visible.
        unregisterSensorListener();
        Log.i(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared after unregistering so a repeated call does not unregister the same
        // receiver twice.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (telephonyManager != null) {
            // LISTEN_NONE stops the call-state callbacks registered in onCreate.
            telephonyManager.listen(mTelephonyListener, PhoneStateListener.LISTEN_NONE);
        }
        if (handler != null) {
            // Drops pending layout messages so they do not run after the activity is destroyed.
            handler.removeMessages(MSG_ADJUST_SELFVIEW);
            handler.removeMessages(MSG_ADJUST_SELFVIEW_DIRECTION);
        }
        logD("onDestroy");
    }

    /**
     * Created during construction with the no-argument constructor, so it is bound to the looper
     * of the thread that creates the activity, the main thread, and its cases run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ADJUST_SELFVIEW_DIRECTION: {
                    Log.i("IpVedioConnectedActivity", "MSG_ADJUST_SELFVIEW_DIRECTION");
                    setCameraDisplayOrientation();
                    break;
                }
                case MSG_ADJUST_SELFVIEW: {
                    break;
                }
                case MSG_DELAY_AUTOFOCUS:
                    ManageLog.D(TAG, "sendBroadcase SLK_DELAY_AUTOFOCUS");
                    // Asks the connection layer by broadcast to trigger autofocus.
                    GalnefenConnEvtAdapter.sendBroadcase("SLK_DELAY_AUTOFOCUS", null);
                    break;
                default:
                    break;
            }
        }
    };

    public void bindBroadcast() {
        // CONNECTIVITY_ACTION and GALNEFEN_ROTATE are registered too, but intents with those
        // actions match none of the branches in onReceive.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("GALNEFEN_ROTATE");
        filter.addAction("GALNEFEN_OPEN_CAMERA");
        filter.addAction("GALNEFEN_INIT_VEDIO_END");
        filter.addAction("GALNEFEN_SWIHCH_CAMERA");
        registerReceiver(mReceiver, filter);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("GALNEFEN_OPEN_CAMERA")) {
                if (handler != null) {
                    ManageLog.D(TAG, "onReceiveGALNEFEN_OPEN_CAMERA---");
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 1000);
                }
            }
            // On a camera switch the orientation is re-applied at once, because the new camera may
            // face the other way and need a different angle.
            if (intent.getAction().equals("GALNEFEN_SWIHCH_CAMERA")) {
                setCameraDisplayOrientation();
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 2 * 1000);
                }
            }
            if (intent.getAction().equals("GALNEFEN_INIT_VEDIO_END")) {
                ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END");
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 2 * 1000);
                }
                // Order here: the remote view is resized immediately, the camera orientation
                // follows after one second, and the MSG_ADJUST_SELFVIEW message fires after two
                // seconds.
                adjustRomoteSurfaceSizeByOrientation(remoteVideoSurfaceview);
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);
                }
                ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END onReceive  end");
            }
        }
    };

    /**
     * Picks a small-preview size from the shorter screen side and whether the video format is 2 or
     * 8. add(0, …) inserts rather than replaces, so the list grows to four entries, but get(0) and
     * get(1) are always the values of the branch taken. Example: a 1080x1920 screen with format 1
     * gives [376, 282, 250, 188], so width 376 and height 282.
     */
    public ArrayList<Integer> getSelfPreviewSize() {
        ArrayList<Integer> previewSize = new ArrayList<Integer>();
        previewSize.add(0, 250);
        previewSize.add(1, 188);
        boolean selfPortrait = false;
        if (2 == CallingData.getVideoformat() || 8 == CallingData.getVideoformat()) {
            selfPortrait = true;
        }
        int ScreenWidthSize = CommonUtil.getScreenWidth(getBaseContext());
        int ScreenHeightSize = CommonUtil.getScreenHeight(getBaseContext());
        // Uses the shorter side so the same table serves both portrait and landscape.
        int ScreenSize = ScreenWidthSize > ScreenHeightSize ? ScreenHeightSize : ScreenWidthSize;
        switch (ScreenSize) {
            case 1440:
            {
                if (selfPortrait) {
                    previewSize.add(0, 468);
                    previewSize.add(1, 382);
                } else {
                    previewSize.add(0, 500);
                    previewSize.add(1, 376);
                }
                break;
            }
            case 1080: {
                if (selfPortrait) {
                    previewSize.add(0, 352);
                    previewSize.add(1, 288);
                } else {
                    previewSize.add(0, 376);
                    previewSize.add(1, 282);
                }
                break;
            }
            case 768:
            // 768 and 720 share one size pair.
            case 720: {
                if (selfPortrait) {
                    previewSize.add(0, 234);
                    previewSize.add(1, 191);
                } else {
                    previewSize.add(0, 250);
                    previewSize.add(1, 188);
                }
                break;
            }
            case 540: {
                if (selfPortrait) {
                    previewSize.add(0, 234);
                    previewSize.add(1, 191);
                } else {
                    previewSize.add(0, 250);
                    previewSize.add(1, 188);
                }
                break;
            }
            case 480: {
                if (selfPortrait) {
                    previewSize.add(0, 156);
                    previewSize.add(1, 128);
                } else {
                    previewSize.add(0, 166);
                    previewSize.add(1, 125);
                }
                break;
            }
            // Only sizes without an exact case get here, so 480 itself never reaches the range
            // checks. Example: a shorter side of 600 in portrait format gives 234x191, 320 gives
            // 156x128, and 1200 gives 352x288.
            default: {
                if (selfPortrait) {// 自己竖屏
                    if (ScreenSize < 480) {
                        previewSize.add(0, 156);
                        previewSize.add(1, 128);
                    } else if (ScreenSize > 480 && ScreenSize < 1080) {
                        previewSize.add(0, 234);
                        previewSize.add(1, 191);
                    } else {
                        previewSize.add(0, 352);
                        previewSize.add(1, 288);
                    }
                } else {// 自己横屏
                    if (ScreenSize < 480) {
                        previewSize.add(0, 166);
                        previewSize.add(1, 125);
                    } else if (ScreenSize > 480 && ScreenSize < 1080) {
                        previewSize.add(0, 250);
                        previewSize.add(1, 188);
                    } else {
                        previewSize.add(0, 376);
                        previewSize.add(1, 282);
                    }
                }
                break;
            }
        }
        logD("getSelfPreviewSize width=" + previewSize.get(0) + " height=" + previewSize.get(1));
        return previewSize;
    }

    protected void logD(String msg) {
        ManageLog.D(TAG, msg);
    }

    protected void logE(String msg) {
        ManageLog.E(TAG, msg);
    }
    
    /**
     * Receives the reported degree, stores it in the adapter and CallingData, and rotates the
     * remote preview UI only when a remote rotation is known, meaning the value is 0 or more.
     */
    private void onMySensorChanged(int p) {
        GalnefenConnEvtAdapter.instance().setLocalRotate(p);
        CallingData.setLocalrotate(p);
        if (CallingData.getRemoterotate() >= 0) {
            ManageLog.D(TAG, "54=set_local_UI_rotate=rorate_degree=" + p);
            GalnefenConnEvtAdapter.instance().setRemotePreviewUIRotate(p);
        }
    }

    public void addListner(PropertyChangeListener pcl) {
        lChangeSupport.addPropertyChangeListener(pcl);
    }

    public void removeListener(PropertyChangeListener pcl) {
        lChangeSupport.removePropertyChangeListener(pcl);
    }

    /**
     * Fires "myDegree" with the old and new strings; with an equal value the fire is a no-op.
     */
    public void setMyDegree(String myDegree) {
        String oldMyDegree = this.myDegree;
        this.myDegree = myDegree;
        lChangeSupport.firePropertyChange("myDegree", oldMyDegree, myDegree);
    }

    /**
     * Sizes the given local view to the full screen width and height and records those as the
     * local size for adjustLocalView.
     */
    public void adjustSelfSurfaceSize(SurfaceView surfaceview, boolean first) {
        logD("adjustSelfSurfaceSize first:" + first);
        int w = 1, h = 1;
        w = CommonUtil.getScreenWidth(getBaseContext());
        h = CommonUtil.getScreenHeight(getBaseContext());
        getSelfPreviewSize();
        logD("adjustSelfSurfaceSize   w = " + w + " h =" + h);
        if (surfaceview == null) {
            ManageLog.D(TAG, "adjustSelfSurfaceSize surfaceview==null");
            return;
        }

        if (surfaceview != null) {
            localVideoWidth = w;
            localVideoHeight = h;
            // The cast requires the view's parent to be a RelativeLayout; another parent type
            // throws ClassCastException.
            RelativeLayout.LayoutParams s_params = (RelativeLayout.LayoutParams)surfaceview.getLayoutParams();
            s_params.width = w;
            s_params.height = h;
            logD(".......w<h   w = " + remoteVideoWidth + " h =" + remoteVideoHeight);
        }
        logD("adjustSelfSurfaceSize end");
    }

    /**
     * Applies the stored local size, or 1x1 while the camera is off, then re-syncs the camera
     * display orientation.
     */
    protected void adjustLocalView(SurfaceView surfaceview) {
        if (surfaceview == null) {
            ManageLog.D(TAG, "adjustLocalView localVideoSurfaceview==null");
            return;
        }
        RelativeLayout.LayoutParams localVideoParamss = (RelativeLayout.LayoutParams)localVideoSurfaceview.getLayoutParams();
        logD("2 width" + localVideoHeight);
        logD("2 height" + localVideoWidth);
        if (isCameraOpen) {
            localVideoParamss.height = localVideoHeight;
            localVideoParamss.width = localVideoWidth;
        } else {
            localVideoParamss.height = 1;
            localVideoParamss.width = 1;
        }
        localVideoSurfaceview.setLayoutParams(localVideoParamss);
        setCameraDisplayOrientation();
    }

    /**
     * Skipped for MonitorX1 devices and when no button group is set. In landscape each side margin
     * is (w - h) / 2 + 20; for example 1920x1080 gives 440, leaving a band of 1040 pixels, which
     * is the screen height minus 40. In portrait both margins are 20.
     */
    protected void adjustButtonGruopSize() {
        if (CallingData.isMonitorX1()) {
            return;
        }
        if (buttonGroup == null) {
            return;
        }
        int w = CommonUtil.getScreenWidth(getBaseContext());
        int h = CommonUtil.getScreenHeight(getBaseContext());
        if (w > h) {
            logD("adjustButtonGruopSize()-横屏");
            int btngruopMargin = (w - h) / 2 + 20;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)buttonGroup.getLayoutParams();
            params.leftMargin = btngruopMargin;
            params.rightMargin = btngruopMargin;
            buttonGroup.setLayoutParams(params);
        } else {
            logD("adjustButtonGruopSize()-竖屏");
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)buttonGroup.getLayoutParams();
            params.leftMargin = 20;
            params.rightMargin = 20;
            buttonGroup.setLayoutParams(params);
        }
        
    }

    /**
     * Gives the remote view 352x198 when the remote rotation is 0 or 180; for other rotations it
     * reapplies the previous remote size, which is 0x0 if never set.
     */
    public void adjustRomoteSurfaceSizeByOrientation(SurfaceView remoteVideoSurfaceview) {
    	ManageLog.D(TAG, "adjustRomoteSurfaceSizeByOrientation()" +	"ScreenWidth  = " + CommonUtil.getScreenWidth(getBaseContext()) + " ScreenHeight =" + CommonUtil.getScreenHeight(getBaseContext()));
    	int remoteRotate = CallingData.getRemoterotate();
        logD("adjustRomoteSurfaceSizeByOrientation-w<h 小猫自己竖屏...");
        getSelfPreviewSize();
        if (remoteRotate == 0 || remoteRotate == 180) {
        	logD("adjustRomoteSurfaceSizeByOrientation-w<h 对方横屏(竖屏-横屏) ");
        	remoteVideoWidth = 352;
        	remoteVideoHeight = 198;
        }
    	logD("---remoteVideoWidth:" + remoteVideoWidth + ",remoteVideoHeight:" + remoteVideoHeight);
        if (remoteVideoSurfaceview != null) {
            RelativeLayout.LayoutParams s_params = (RelativeLayout.LayoutParams)remoteVideoSurfaceview.getLayoutParams();
            s_params.width = remoteVideoWidth;
            s_params.height = remoteVideoHeight;
            ManageLog.D(TAG, "4 remoteVideoSurfaceview setLayoutParams:" + remoteVideoWidth + "," + remoteVideoHeight);
            remoteVideoSurfaceview.setLayoutParams(s_params);
        }
    }

    // 返回绝对值最大的轴：0为x轴，1为y轴，其余为2
    public static int getMaxDimenFactor(float dx, float dy, float dz) {
        return (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > Math.abs(dz)) ? 0
                : (Math.abs(dy) > Math.abs(dx) && Math.abs(dy) > Math.abs(dz)) ? 1
                        : (Math.abs(dz) > Math.abs(dy) && Math.abs(dz) > Math.abs(dx)) ? 2 : 2; // z轴
    }

    /**
     * Unregisters each sensor that was found and clears sensorManager, which makes the next
     * onResume register everything again.
     */
    protected void unregisterSensorListener() {
        if (sensorManager != null) {
            if (sensorAcceleromete != null) {
                sensorManager.unregisterListener(proxiListener, sensorAcceleromete);
            }
            if (mLight != null) {
                sensorManager.unregisterListener(proxiListener, mLight);
            }
            if (mProximity != null) {
                sensorManager.unregisterListener(proxiListener, mProximity);
            }
            sensorManager = null;
        }
    }

    private Sensor sensorAcceleromete = null;

    private Sensor mProximity = null;

    private Sensor mLight = null;

    /**
     * Last light reading that crossed the 200 threshold; starts at 0.
     */
    float lastVal;

    /**
     * Maps 0 to landscape, 180 to reverse landscape, 90 to portrait and 270 to reverse portrait,
     * requesting a change only when the requested orientation differs; any other offset leaves the
     * orientation as it is.
     */
    protected void setScreenOrientation(int offset) {
        int currentOrientation = getRequestedOrientation();
        if (offset == 0 && currentOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            logD("setScreenOrientation横屏 向左或向右 degree：" + offset);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (offset == 180 && currentOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            logD("setScreenOrientation横屏 向左或向右 degree：" + offset);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }

        if (offset == 90 && currentOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            logD("setScreenOrientation竖屏 向上或向下degree：" + offset);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (offset == 270 && currentOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            logD("setScreenOrientation竖屏 向上或向下degree：" + offset);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        }
    }

    private SensorEventListener proxiListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // The axis with the largest gravity component sets the degree, for example x = 9.8, y
            // = 0.2, z = 0.5 gives 0 and x = -9.8 gives 180; when z dominates, with the phone
            // lying flat, the previous degree is kept.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x, y, z;
                float[] values = event.values;
                x = values[0];// x轴方向的重力加速度，向右为正
                y = values[1];// y轴方向的重力加速度，向前为正
                z = values[2];// z轴方向的重力加速度，向上为正
                int dimenFactor = BaseVideoActivity3.getMaxDimenFactor(x, y, z);
                switch (dimenFactor) {
                    case 0:
                        if (x > 0)
                            rorate_degree = 0;
                        if (x < 0)
                            rorate_degree = 180;
                        break;
                    case 1:
                        if (y > 0) {
                            rorate_degree = 90;
                        }
                        if (y < 0) {
                            rorate_degree = 270;
                        }
                        break;
                    default:
                        break;
                }
                float deltaX = Math.abs(mLastX - x);
                float deltaY = Math.abs(mLastY - y);
                float deltaZ = Math.abs(mLastZ - z);
                // A change above 0.5 on x or y, or above 20 on z, while the adapter's mAutoFocus
                // flag is set clears that flag.
                if ((deltaX > 0.5 || deltaY > 0.5 || deltaZ > 20) && GalnefenConnEvtAdapter.instance().mAutoFocus) {
                    ManageLog.D(TAG, "deltaX" + deltaX + "deltaY" + deltaY + "deltaZ" + deltaZ);
                    GalnefenConnEvtAdapter.instance().mAutoFocus = false;
                    ManageLog.D(TAG, "加速度传感器控制聚焦proxiListener " + "MSG_DELAY_AUTOFOCUS");
                }
                // The readings are stored before the every-third-sample check so movement deltas
                // stay sample-to-sample even when no degree is reported.
                mLastX = x;
                mLastY = y;
                mLastZ = z;
                count++;
                // 每3次采样上报一次角度
                if (count % 3 != 0) {
                    return;
                }
                // Only every third sample reaches here, for example samples 3, 6 and 9;
                // setMyDegree then notifies only if the degree changed.
                String myDegree = rorate_degree + "";
                setMyDegree(myDegree);
            }else if( event.sensor.getType() == Sensor.TYPE_PROXIMITY)
            {
                // Returns once unregisterSensorListener has cleared sensorManager, or when no
                // proximity sensor was found.
                if(sensorManager == null)
                    return;
                if(mProximity == null)
                    return;
                float val = event.values[0];
                logD("Sensor.TYPE_PROXIMITY getMaximumRange:"+mProximity.getMaximumRange());
                // A reading under 5 only logs; the handler is not messaged.
                if (val < 5) {// 靠近
                    ManageLog.D(TAG, "MSG_DELAY_AUTOFOCUS 小于5CM触发");
                }
            } else if( event.sensor.getType() == Sensor.TYPE_LIGHT)
            {
                float thisVal = event.values[0];
                // Only a jump of more than 200 from the stored value is logged and becomes the new
                // baseline, so slow drift adds up until it passes 200 from the last logged value.
                if(Math.abs(thisVal -lastVal) > 200 )
                {
                    String ss = "光传感器控制聚焦"+"MSG_DELAY_AUTOFOCUS"
                            +" Sensor.TYPE_LIGHT"
                            +" lastVal value:"+lastVal+"  thisVal value:"+thisVal;
                    ManageLog.D(TAG, ss);
                    lastVal = thisVal;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    
    /**
     * Fills the screen height with a 3:4 portrait frame and centres it horizontally with negative
     * margins. Example: on 1080x1920 the width is 1440 and each side margin is -(1440 - 1080) / 2
     * = -180, so 180 pixels are cut off on each side.
     */
    protected void adjustSurfaceFullScreen(SurfaceView localVideoSurfaceview) {
    	// 自己全屏显示
        int wScreen = CommonUtil.getScreenWidth(getBaseContext());
        int hScreen= CommonUtil.getScreenHeight(getBaseContext());
        localVideoHeight = hScreen;
        localVideoWidth = 3 * localVideoHeight / 4;
        if(localVideoSurfaceview != null)
        {
            RelativeLayout.LayoutParams video1LayoutParams = (RelativeLayout.LayoutParams) localVideoSurfaceview.getLayoutParams();
            video1LayoutParams.width = localVideoWidth;
            video1LayoutParams.height = localVideoHeight;

            video1LayoutParams.leftMargin = -(localVideoWidth - wScreen) / 2;
            video1LayoutParams.rightMargin = -(localVideoWidth - wScreen) / 2;
            video1LayoutParams.topMargin = 0;
            video1LayoutParams.bottomMargin = 0;
            localVideoSurfaceview.setLayoutParams(video1LayoutParams);
        }
    }
    
    /**
     * Both views are required; if either is null the activity finishes and sets b_active_finish
     * instead of preparing the surfaces.
     */
    protected void initVedioSurface(SurfaceView localVideoSurfaceview, SurfaceView remoteVideoSurfaceview) {
        if (localVideoSurfaceview == null || remoteVideoSurfaceview == null) {
            logD("initVedioSurface surfaceview is null, hangup call");
            BaseVideoActivity3.this.finish();
            b_active_finish = true;
            return;
        }
        localVideoSurfaceview.setVisibility(SurfaceView.VISIBLE);
        remoteVideoSurfaceview.setVisibility(SurfaceView.VISIBLE);
        SurfaceHolder holder = remoteVideoSurfaceview.getHolder();
        holder.setKeepScreenOn(true);
        // SURFACE_TYPE_PUSH_BUFFERS is ignored from API 11, where the type is set automatically.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.setSizeFromLayout();//按照布局重新设置SurfaceHolder尺寸
        remoteVideoSurfaceview.setZOrderOnTop(true);
        // Media overlay keeps the remote surface above the local video surface in the window.
        remoteVideoSurfaceview.setZOrderMediaOverlay(true);
    }
    
    /**
     * Landscape counterpart of adjustSurfaceFullScreen using a 4:3 frame. Example: on 1920x1080
     * the width is 1440 and each margin is -(1440 - 1920) / 2 = 240, so the frame is centred with
     * 240-pixel bands on each side.
     */
    protected void adjustSurfaceFullScreenLandscape(SurfaceView localVideoSurfaceview) {
        int wScreen = CommonUtil.getScreenWidth(getBaseContext());
        int hScreen = CommonUtil.getScreenHeight(getBaseContext());
        localVideoHeight = hScreen;
        localVideoWidth = localVideoHeight * 4 / 3;
        if (localVideoSurfaceview != null) {
            RelativeLayout.LayoutParams s_params = (RelativeLayout.LayoutParams) localVideoSurfaceview.getLayoutParams();
            s_params.width = localVideoWidth;
            s_params.height = localVideoHeight;

            s_params.leftMargin = -(localVideoWidth - wScreen) / 2;
            s_params.rightMargin = -(localVideoWidth - wScreen) / 2;
            s_params.topMargin = 0;
            s_params.bottomMargin = 0;
            localVideoSurfaceview.setLayoutParams(s_params);
        }
    }

    /**
     * Rotates the open camera's preview to match the display; it does nothing if no camera is
     * open, and an out-of-range camera id is replaced with 0 for the info lookup.
     */
    public void setCameraDisplayOrientation() {
    	int currentCameraID = GalnefenConnEvtAdapter.instance().getCameraType();
        Camera mCamera = GalnefenConnEvtAdapter.instance().getCurOpenCamera();
        if (mCamera == null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId=currentCameraID;
        if (cameraId < 0 || cameraId >= Camera.getNumberOfCameras()) {
            cameraId=0;
        }
        Camera.getCameraInfo(cameraId, info);

        int degrees = 0;
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        
        logD("setCameraDisplayOrientation()degrees = " + degrees);
        int result;
        // Front example: sensor orientation 270 with display rotation 90 gives (270 + 90) % 360 =
        // 0, mirrored to 0. Back example: orientation 90 with rotation 0 gives (90 - 0 + 360) %
        // 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            // A front camera preview is mirrored, so the angle is turned the other way.
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        logD("setCameraDisplayOrientation()result = " + result);
        if (Integer.valueOf(android.os.Build.VERSION.SDK_INT) >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mCamera.setDisplayOrientation(result);
        }
    }
}
