/*
 * Base screen for a live video session. It opens a fullscreen, keep-awake window and sizes the
 * local and remote preview SurfaceViews from the screen size and the remote rotation stored in
 * CallingData. It also sets the open camera's display rotation to match the window, and broadcasts
 * and onResume post delayed handler messages that reapply it. Accelerometer readings become a
 * rotation of 0, 90, 180 or 270, which is published through a PropertyChangeSupport and forwarded
 * to the adapter. A ringing call stops the live session, and so do screen-off or leaving the
 * foreground while only pushing.
 */
package com.galnefen.livesdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galnefen.connectevent.base.CallingData;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.component.HeadsetPlugReceiver;
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;
import com.galnefen.connectevent.utils.CallAudioPlayer;
import com.galnefen.connectevent.utils.CommonUtil;
import com.galnefen.connectevent.utils.LogUtil;
import com.galnefen.connectevent.utils.SpeakerUtil;
import com.galnefen.livesdk.imp.LiveController;
import com.galnefen.livesdk.imp.LiveSDKLog;
import com.galnefen.livesdk.inter.impl.InterLiveController;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频界面父类
 */
public class BaseVideoActivityYF extends Activity {
    protected static final String TAG = "BaseVideoActivityYF";
    public static LinearLayout buttonGroup;
    public static boolean isCameraOpen = true;
    /**
     * Picks MODE_IN_CALL on releases before Honeycomb and MODE_IN_COMMUNICATION after; onResume
     * applies it when a headset is plugged in.
     */
    public static final int AUDIO_MODE_IN_COMMUNICATION = (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) ? AudioManager.MODE_IN_CALL
            : AudioManager.MODE_IN_COMMUNICATION;
    /**
     * Remote preview size in pixels. Only adjustRomoteSurfaceSizeByOrientation writes it, and only
     * when the remote rotation is 0 or 180; otherwise the last values, 0 at start, are reused.
     */
    public static int remoteVideoHeight = 0;
    public static int remoteVideoWidth = 0;
    /**
     * Local preview size applied by adjustLocalView. It starts at 1 x 1, the same size
     * adjustLocalView uses to hide a closed camera.
     */
    public static int localVideoHeight = 1;
    public static int localVideoWidth = 1;
    /**
     * localVideoSurfaceview must be non-null by the time onResume runs, since onResume calls
     * setZOrderOnTop on it.
     */
    public static SurfaceView remoteVideoSurfaceview = null;
    public static SurfaceView localVideoSurfaceview = null;

    private static BaseVideoActivity2 instance = null;

    /**
     * Creates the BaseVideoActivity2 on the first call and returns that same object on every later
     * call.
     */
    public static BaseVideoActivity2 instance() {
        if (instance == null) {
            instance = new BaseVideoActivity2();
        }
        return instance;
    }


    /**
     * Message codes for handler. When handled, MSG_ADJUST_SELFVIEW does nothing,
     * MSG_DELAY_AUTOFOCUS only logs, and MSG_ADJUST_SELFVIEW_DIRECTION reapplies the camera
     * display rotation.
     */
    private final int MSG_ADJUST_SELFVIEW = 2;
    private final int MSG_ADJUST_SELFVIEW_DIRECTION = 5;
    private final int MSG_DELAY_AUTOFOCUS = 7;
    /**
     * Last rotation derived from the accelerometer: 0, 90, 180 or 270. It keeps its old value
     * while the z axis dominates.
     */
    private int rorate_degree = 0;
    /**
     * Counts accelerometer events so that the rotation is published on every third one.
     */
    private long count = 0;
    /**
     * Set when initVedioSurface finishes the activity because a surface was missing.
     */
    protected boolean b_active_finish = false;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * setCameraDisplayOrientation runs on that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case MSG_ADJUST_SELFVIEW:
                    break;
                // Posted 1 s after onResume and after GALNEFEN_INIT_VEDIO_END. If no camera is
                // open yet, setCameraDisplayOrientation returns without change.
                case MSG_ADJUST_SELFVIEW_DIRECTION:
                    Log.i("IpVedioConnectedActivity", "MSG_ADJUST_SELFVIEW_DIRECTION");
                    setCameraDisplayOrientation();
                    break;
                case MSG_DELAY_AUTOFOCUS:
                    ManageLog.D(TAG, "sendBroadcase SLK_DELAY_AUTOFOCUS");
                    break;
            }
        }
    };

    // 传感器
    protected SensorManager sensorManager;
    private Sensor sensorAcceleromete = null;

    private Sensor mProximity = null; // 距离传感器
    /**
     * Holds the last light reading that differed by more than 200 from its predecessor, not the
     * latest reading.
     */
    float lastVal;

    private Sensor mLight = null;//光传感器
    /**
     * Previous accelerometer values, compared with each new event to detect movement for
     * autofocus.
     */
    float mLastX, mLastY, mLastZ;


    TelephonyManager telephonyManager = null;

    /**
     * Listens to call state from onCreate until onDestroy. Only the ringing state has an effect:
     * it stops the live session.
     */
    PhoneStateListener mTelephonyListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://挂断
                    System.out.println("挂断");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: //接听
                    System.out.println("接听");
                    break;
                case TelephonyManager.CALL_STATE_RINGING: //响铃:来电号码
                    System.out.println("响铃:来电号码" + incomingNumber);
                    LiveSDKLog.d("响铃:来电号码" + incomingNumber);
                    ManageLog.D("slk---", "响铃:来电号码" + incomingNumber);
                    LiveController.getInstance().stopLive();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The window flags are added together, which works like OR because each flag is a distinct
     * bit. requestWindowFeature has to come before any content is set on the window.
     * lChangeSupport must exist before addListner, which dereferences it. The listener parses each
     * published degree string back to an int for onMySensorChanged, so a non-numeric string would
     * throw NumberFormatException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED + WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                + WindowManager.LayoutParams.FLAG_FULLSCREEN); // 锁屏显示、常亮、全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bindBroadcast();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        lChangeSupport = new PropertyChangeSupport(this);
        act = this;
        act.addListner(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent event) {
                LogUtil.d("oldDegree=" + event.getOldValue());
                LogUtil.d("newDegree=" + event.getNewValue());
                int degree = Integer.parseInt((String) event.getNewValue());
                onMySensorChanged(degree);
            }
        });

        // Any exception from listen is only logged, and the activity then runs without call-state
        // handling.
        if (telephonyManager == null) {// 获取电话服务
            telephonyManager = (TelephonyManager)
                    getSystemService(Service.TELEPHONY_SERVICE);
        }
        if (telephonyManager != null) {
            try {
                telephonyManager.listen(mTelephonyListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
                ManageLog.D(TAG, "Exception=" + e.toString());
            }
        }
    }

    HeadsetPlugReceiver headsetPlugReceiver;

    /**
     * Reuses the existing receiver object if one is held. Each call registers it again, so every
     * call must be paired with unregisterHearSet, as onResume and onPause do.
     */
    private void registerHeadsetPlugReceiver() {
        if (headsetPlugReceiver == null) {
            headsetPlugReceiver = new HeadsetPlugReceiver();
        }
        IntentFilter headsetPlugFilter = new IntentFilter();
        headsetPlugFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetPlugReceiver, headsetPlugFilter);
    }

    /**
     * Clearing the field after unregistering turns a second call into a no-op. Without that, the
     * second call would unregister an already unregistered receiver, which Android rejects with
     * IllegalArgumentException.
     */
    private void unregisterHearSet() {
        if (headsetPlugReceiver == null) {
            return;
        }
        unregisterReceiver(headsetPlugReceiver);
        headsetPlugReceiver = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 绑定广播接收
     */
    public void bindBroadcast() {
        // Called from onCreate and undone in onDestroy. Only screen-off and three of the GALNEFEN
        // actions have branches in onReceive; connectivity and GALNEFEN_ROTATE intents arrive and
        // match none of them.
        IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mFilter.addAction("GALNEFEN_ROTATE");
        mFilter.addAction("GALNEFEN_OPEN_CAMERA");
        mFilter.addAction("GALNEFEN_INIT_VEDIO_END");
        mFilter.addAction("GALNEFEN_SWIHCH_CAMERA");
        mFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mReceiver, mFilter);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Each action is compared on its own, so one intent runs at most one branch.
            // Screen-off stops the stream only while pushing and not interactive, the same
            // condition onStop uses.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                LiveSDKLog.d("---黑屏");
                if (LiveController.getInstance().isPushLive && !InterLiveController.getInstance().isInterActive) {
                    LiveController.getInstance().stopLive();
                }
            }

            if (intent.getAction().equals("GALNEFEN_OPEN_CAMERA")) {
                if (handler != null) {
                    ManageLog.D(TAG, "onReceiveGALNEFEN_OPEN_CAMERA---");
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 1000);
                }
            }
            // Switching cameras reapplies the rotation at once, because the new camera may face
            // the other way and needs a different display orientation.
            if (intent.getAction().equals("GALNEFEN_SWIHCH_CAMERA")) {
                setCameraDisplayOrientation();
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 2000);
                }
            }
            // Video init end posts the direction fix after 1 s and the view adjustment after 2 s.
            if (intent.getAction().equals("GALNEFEN_INIT_VEDIO_END")) {
                ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END");
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 2000);
                }
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);
                }
                ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END onReceive  end");
            }
        }
    };

    /**
     * Picks a preview width and height from the shorter screen side and from whether the video
     * format is 2 or 8 (the CIF case). Values are inserted at indexes 0 and 1, pushing earlier
     * entries back, so only get(0) and get(1) carry the result. For example, a 720-wide CIF screen
     * gives [234, 191, 250, 188].
     */
    public ArrayList<Integer> getSelfPreviewSize() {
        ArrayList<Integer> sizelist = null;
        sizelist = new ArrayList<Integer>();
        sizelist.add(0, 250);
        sizelist.add(1, 188);

        boolean isCIF = false;

        if (2 == CallingData.getVideoformat()
                || 8 == CallingData.getVideoformat()) {
            isCIF = true;
        }

        int width = CommonUtil.getScreenWidth(getBaseContext());
        int height = CommonUtil.getScreenHeight(getBaseContext());
        // Uses the shorter side so the result does not change with orientation; a 1920 x 1080
        // screen reduces to 1080.
        if (width > height) {
            width = height;
        }

        switch (width) {
            case 480:
                if (isCIF) {
                    sizelist.add(0, 156);
                    sizelist.add(1, 128);
                } else {
                    sizelist.add(0, 166);
                    sizelist.add(1, 125);
                }

                break;
            case 540:
            case 720:
            case 768:
                if (isCIF) {
                    sizelist.add(0, 234);
                    sizelist.add(1, 191);
                } else {
                    sizelist.add(0, 250);
                    sizelist.add(1, 188);
                }

                break;
            case 1080:
                if (isCIF) {
                    sizelist.add(0, 352);
                    sizelist.add(1, 288);
                } else {
                    sizelist.add(0, 376);
                    sizelist.add(1, 282);
                }
                break;
            case 1440:
                if (isCIF) {
                    sizelist.add(0, 468);
                    sizelist.add(1, 382);
                } else {
                    sizelist.add(0, 500);
                    sizelist.add(1, 376);
                }
                break;
            // For widths not listed: under 480 take the 480 values, 481 to 1079 the 540–768
            // values, and 1080 or more the 1080 values. For example, 600 non-CIF gives 250 x 188
            // and 1600 gives 376 x 282.
            default:
                if (isCIF) {
                    if (width < 480) {
                        sizelist.add(0, 156);
                        sizelist.add(1, 128);
                    } else if (width > 480 && width < 1080) {
                        sizelist.add(0, 234);
                        sizelist.add(1, 191);
                    } else {
                        sizelist.add(0, 352);
                        sizelist.add(1, 288);
                    }
                } else {
                    if (width < 480) {
                        sizelist.add(0, 166);
                        sizelist.add(1, 125);
                    } else if (width > 480 && width < 1080) {
                        sizelist.add(0, 250);
                        sizelist.add(1, 188);
                    } else {
                        sizelist.add(0, 376);
                        sizelist.add(1, 282);
                    }
                }
                break;
        }
        logD("getSelfPreviewSize width=" + sizelist.get(0) + " height=" + sizelist.get(1));
        return sizelist;
    }

    /**
     * Writes the full screen width and height into the preview's existing params and into
     * localVideoWidth/Height, which adjustLocalView later applies. The view's params must be
     * RelativeLayout params, or the cast throws.
     */
    public void adjustSelfSurfaceSize(SurfaceView previewSurfaceView, boolean first) {
        logD("adjustSelfSurfaceSize first:" + first);
        int width = CommonUtil.getScreenWidth(getBaseContext());
        int height = CommonUtil.getScreenHeight(getBaseContext());

        getSelfPreviewSize();

        logD("adjustSelfSurfaceSize   w = " + width + " h =" + height);

        if (previewSurfaceView == null) {
            ManageLog.D(TAG, "adjustSelfSurfaceSize surfaceview==null");
            return;
        }

        if (previewSurfaceView != null) {
            localVideoWidth = width;
            localVideoHeight = height;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewSurfaceView
                    .getLayoutParams();
            params.width = width;
            params.height = height;
            logD(".......w<h   w = " + remoteVideoWidth + " h =" + remoteVideoHeight);
        }
        logD("adjustSelfSurfaceSize end");
    }

    /**
     * The headset receiver registered here is released in onPause. Audio goes to the headset in
     * communication mode when one is plugged in, and to the speaker in normal mode otherwise.
     * Sensors are fetched and registered only while sensorManager is null. Only
     * unregisterSensorListener clears it, so later resumes keep the first registration.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        registerHeadsetPlugReceiver();
        GalnefenConnEvtAdapter.getService().mianTi(true);

        if (handler != null) {
            handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);
        }

        // 回到前台时：插入耳机则走耳机，否则走扬声器

        if (SpeakerUtil.isHeadsetOn(getBaseContext())) {
            SpeakerUtil.setSpeakerOnOrOff(getBaseContext(), false);
            CallAudioPlayer.getInstance().setAudioMode(AUDIO_MODE_IN_COMMUNICATION);
        } else {
            SpeakerUtil.setSpeakerOnOrOff(getBaseContext(), true);
            CallAudioPlayer.getInstance().setAudioMode(AudioManager.MODE_NORMAL);//扬声器模式
        }

        GalnefenConnEvtAdapter.getService().startCameraPreview(localVideoSurfaceview);
        GalnefenConnEvtAdapter.getService().StartRemotePreview(remoteVideoSurfaceview);
        localVideoSurfaceview.setZOrderOnTop(false);
        if (this.sensorManager == null) {
            this.sensorManager = ((SensorManager) getSystemService(SENSOR_SERVICE));
            this.sensorAcceleromete = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); // 加速度传感器
            this.mProximity = this.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);//距离传感器
            this.mLight = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);// 光感传感器

            // Each sensor is registered only if the device has it. One listener serves all three
            // and tells them apart by sensor type.
            if (this.sensorManager != null && this.sensorAcceleromete != null) {
                this.sensorManager.registerListener(proxiListener, this.sensorAcceleromete,
                        SensorManager.SENSOR_DELAY_NORMAL); //加速正常灵敏度

                Log.e("slk", "-----register");
            }
            if (null != this.sensorManager && null != this.mProximity) {
                this.sensorManager.registerListener(proxiListener, this.mProximity,
                        sensorManager.SENSOR_DELAY_NORMAL); //距离正常灵敏度
            }
            if (null != this.sensorManager && null != this.mLight) {
                this.sensorManager.registerListener(proxiListener, mLight,
                        SensorManager.SENSOR_DELAY_NORMAL);//光感正常灵敏度

            }

        }
    }

    /**
     * Applies localVideoWidth/Height to the local surface, or shrinks it to 1 x 1 while
     * isCameraOpen is false, then reapplies the camera rotation.
     */
    protected void adjustLocalView(SurfaceView surfaceView) {
        if (surfaceView == null) {
            ManageLog.D(TAG, "adjustLocalView localVideoSurfaceview==null");
            return;
        }
        RelativeLayout.LayoutParams l_params = (RelativeLayout.LayoutParams) localVideoSurfaceview.getLayoutParams();

        logD("2 width" + localVideoHeight);
        logD("2 height" + localVideoWidth);

        if (isCameraOpen) {
            l_params.height = localVideoHeight;
            l_params.width = localVideoWidth;
        } else {
            l_params.height = 1;
            l_params.width = 1;
        }

        localVideoSurfaceview.setLayoutParams(l_params);
        setCameraDisplayOrientation();

    }

    /**
     * Adjust operation button size.
     */
    protected void adjustButtonGruopSize() {
        // Monitor X1 devices keep their layout unchanged. In landscape, each side margin is half
        // the width-height difference plus 20 px: 1920 x 1080 gives 420 + 20 = 440, leaving a
        // centred band 1040 px wide. Portrait uses 20 px.
        if (CallingData.isMonitorX1()) {
            return;
        }

        if (buttonGroup == null) {
            return;
        }

        int realWidth = CommonUtil.getScreenWidth(getBaseContext());
        int realHeight = CommonUtil.getScreenHeight(getBaseContext());

        if (realWidth > realHeight) // 横屏
        {
            logD("adjustButtonGruopSize()-横屏");

            int pading = (realWidth - realHeight) / 2 + 20;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonGroup
                    .getLayoutParams();
            params.leftMargin = pading;
            params.rightMargin = pading;
            buttonGroup.setLayoutParams(params);
        } else // 竖屏
        {
            logD("adjustButtonGruopSize()-竖屏");

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonGroup
                    .getLayoutParams();
            params.leftMargin = 20;
            params.rightMargin = 20;
            buttonGroup.setLayoutParams(params);
        }
    }

    /**
     * Sizes the remote surface from getSelfPreviewSize when the remote rotation in CallingData is
     * 0 or 180. For any other rotation, the previous static remote size is reapplied. The view's
     * params must be RelativeLayout params.
     */
    public void adjustRomoteSurfaceSizeByOrientation(SurfaceView surfaceview) {
        int rorate = 0;

        logD("adjustRomoteSurfaceSizeByOrientation()ScreenWidth  = "
                + CommonUtil.getScreenWidth(getBaseContext()) + " ScreenHeight ="
                + CommonUtil.getScreenHeight(getBaseContext()));

        rorate = CallingData.getRemoterotate();
        logD(("adjustRomoteSurfaceSizeByOrientation-w<h 小猫自己竖屏..."));
        ArrayList<Integer> sizelist = getSelfPreviewSize();

        if (rorate == 0 || rorate == 180) {
            logD("adjustRomoteSurfaceSizeByOrientation-w<h 对方横屏(竖屏-横屏) ");

            remoteVideoWidth = sizelist.get(0);
            remoteVideoHeight = sizelist.get(1);
        }

        logD(".........remoteVideoWidth:" + remoteVideoWidth + ",remoteVideoHeight:"
                + remoteVideoHeight);
        if (surfaceview != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceview
                    .getLayoutParams();
            params.width = remoteVideoWidth;
            params.height = remoteVideoHeight;
            ManageLog.D(TAG, "4 remoteVideoSurfaceview setLayoutParams:" + remoteVideoWidth + "," + remoteVideoHeight);
            surfaceview.setLayoutParams(params);
        }
    }

    public void setCameraDisplayOrientation() {

        // Does nothing until the adapter has an open camera. An out-of-range camera id falls back
        // to camera 0 for the CameraInfo lookup.
        int curCameraId = GalnefenConnEvtAdapter.instance().getCameraType();
        Camera curCamera = GalnefenConnEvtAdapter.instance().getCurOpenCamera();
        if (curCamera == null) {
            return;
        }

        int cameraId = (curCameraId >= 0 && curCameraId < Camera.getNumberOfCameras()) ? curCameraId
                : 0;
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);


        int rotation = getWindowManager().getDefaultDisplay()
                .getRotation();
        int degrees = 0;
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

        // Front camera: add the sensor orientation and the display degrees, then negate to undo
        // mirroring. Orientation 270 at display 90 gives (270+90)%360 = 0, then (360-0)%360 = 0.
        // Back camera: orientation 90 at display 90 gives (90-90+360)%360 = 0, where adding 360
        // keeps the value non-negative.
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        logD("setCameraDisplayOrientation()result = " + result);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            curCamera.setDisplayOrientation(result);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Releases what onCreate and onResume registered: the sensor listener, the phone listener (via
     * LISTEN_NONE) and the broadcast receiver. mReceiver is nulled so a repeat call skips
     * unregisterReceiver. Removing the pending messages keeps setCameraDisplayOrientation from
     * running after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterSensorListener();
        if (telephonyManager != null) {
            telephonyManager.listen(mTelephonyListener, PhoneStateListener.LISTEN_NONE);
        }
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (handler != null) {
            handler.removeMessages(MSG_ADJUST_SELFVIEW);
            handler.removeMessages(MSG_ADJUST_SELFVIEW_DIRECTION);
        }
    }


    protected void logD(String log) {
        ManageLog.D(TAG, log);
    }

    protected void logE(String log) {
        ManageLog.E(TAG, log);
    }

    /**
     * Pairs with the headset registration in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterHearSet();
    }

    /**
     * Stops the stream with code 6041 only when no foreground process of this app remains and the
     * session is push-only, not interactive. If another activity of the same app comes forward,
     * the stream keeps running.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LiveSDKLog.d("------onStop");

        if (!isRunningForeground()) {
            LiveSDKLog.d("!:没在前台");
            LiveSDKLog.d("------>>>>>>>>>>>>切到后台 activity process gonggai要求只有推流挂断");
            if (LiveController.getInstance().isPushLive && !InterLiveController.getInstance().isInterActive) {
                LiveSDKLog.d("------>>>>>>>>>>>>只有推流才停止");
                LiveController.getInstance().stopLive(6041);
            }
        }
    }

    /**
     * Unregisters each sensor that was obtained, then clears sensorManager so onResume can fetch
     * and register them again.
     */
    protected void unregisterSensorListener() {
        if (sensorManager != null) {
            // 关闭加速度传感器
            if (this.sensorAcceleromete != null) {
                sensorManager.unregisterListener(proxiListener, this.sensorAcceleromete);
            }

            if (null != mLight) {
                sensorManager.unregisterListener(proxiListener, mLight);
            }

            if (null != mProximity) {
                sensorManager.unregisterListener(proxiListener, mProximity);
            }
            sensorManager = null;
        }
    }

   /**
    * Set to this activity in onCreate; addListner is called through it.
    */
   BaseVideoActivityYF act;

    /**
     * Starts at "45", a value the accelerometer code never produces. The first published rotation
     * therefore always differs and fires a change event.
     */
    private String myDegree = "45";
    private PropertyChangeSupport lChangeSupport;
    /**
     * 重力传感器监听方法
     */
    private SensorEventListener proxiListener = new SensorEventListener() {
        // Accelerometer: the dominant axis picks the rotation: positive x gives 0, negative x 180,
        // positive y 90 and negative y 270. When z dominates, as when the device lies flat, the
        // previous rotation is kept.
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                int factor = getMaxDimenFactor(x, y, z);
                switch (factor) {
                    case 0: // x 轴
                        if (x > 0) // 顺时针 //右侧向下
                            rorate_degree = 0;
                        if (x < 0)// 向左侧转
                            rorate_degree = 180;
                        break;
                    case 1: // y轴
                        if (y > 0) // 顺时针 //左侧向下
                            rorate_degree = 90;
                        if (y < 0)// 向右侧转强
                            rorate_degree = 270;
                        break;
                    default:
                        break;
                }


                //自动聚焦
                if ((Math.abs(mLastX - x) > 0.5) || (Math.abs(mLastY - y) > 0.5) || (Math.abs(mLastZ - z) > 20)) {
                    if (GalnefenConnEvtAdapter.instance().mAutoFocus) {//可以聚焦
                        ManageLog.D(TAG, "deltaX" + Math.abs(mLastX - x) + "deltaY" + Math.abs(mLastY - y) + "deltaZ" + Math.abs(mLastZ - z));
                        GalnefenConnEvtAdapter.instance().mAutoFocus = false;
                        ManageLog.D(TAG, "加速度传感器控制聚焦proxiListener MSG_DELAY_AUTOFOCUS");
                    }
                }

                // Stored before the every-third check, so movement is measured against every
                // event, not only against published ones.
                mLastX = x;
                mLastY = y;
                mLastZ = z;

                count++;
                // Only events 3, 6, 9 and so on publish the rotation.
                if (count % 3 != 0) {//判断是否为3的倍数
                    return;
                }
                String sdegree = rorate_degree + "";
                setMyDegree(sdegree);

            } else if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                // Proximity events are only logged, and only while the sensors are still
                // registered.
                if (null == sensorManager) {
                    return;
                }

                if (null == mProximity) {
                    return;
                }

                float Radius = event.values[0];
                //分距离变化和光感变化打印，防止log输出沾满
                logD("Sensor.TYPE_PROXIMITY getMaximumRange:" + mProximity.getMaximumRange());
            } else if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                float thisVal = event.values[0];
                //光线变化差值
                float deltaVal = Math.abs(thisVal - lastVal);
                if (deltaVal > 200) {
                    logD("光传感器控制聚焦Sensor.TYPE_LIGHT lastVal value:" + lastVal + "  thisVal value:" + thisVal);
                    lastVal = thisVal;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

    };

    /**
     * Listeners run synchronously on the thread that calls setMyDegree.
     */
    public void addListner(PropertyChangeListener pl) {
        lChangeSupport.addPropertyChangeListener(pl);
    }

    public void removeListener(PropertyChangeListener pl) {
        lChangeSupport.removePropertyChangeListener(pl);
    }

    /**
     * PropertyChangeSupport skips the event when the old and new values are equal, so an unchanged
     * rotation is not sent again.
     */
    public void setMyDegree(String degree) {
        String oldDegree = myDegree;
        myDegree = degree;
        lChangeSupport.firePropertyChange("myDegree", oldDegree, myDegree);
    }

    /**
     * Always records the local rotation in the adapter and in CallingData. The remote UI rotation
     * is sent only once CallingData holds a remote rotation of 0 or more.
     */
    private void onMySensorChanged(int rorate_degree) {
        // 设置 本地旋转角度
        GalnefenConnEvtAdapter.instance().setLocalRotate(rorate_degree);
        CallingData.setLocalrotate(rorate_degree);

        // 通知对方UI旋转
        if (CallingData.getRemoterotate() < 0) {
            return;
        }

        ManageLog.D(TAG, "54=set_local_UI_rotate=rorate_degree=" + rorate_degree);
        GalnefenConnEvtAdapter.instance().setRemotePreviewUIRotate(rorate_degree);
    }

    protected void setScreenOrientation(int rorate_degree) {
        // Maps 0 to landscape, 180 to reverse landscape, 90 to portrait and 270 to reverse
        // portrait. A change is requested only when it differs from the current request; any other
        // degree leaves the orientation as is.
        int tempOritention = this.getRequestedOrientation();

        if (rorate_degree == 0 && tempOritention != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            logD("setScreenOrientation横屏 向左或向右 degree：" + rorate_degree);
            // 横屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (rorate_degree == 180 && tempOritention != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            logD("setScreenOrientation横屏 向左或向右 degree：" + rorate_degree);
            // 横屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }

        if (rorate_degree == 90 && tempOritention != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            logD("setScreenOrientation竖屏 向上或向下degree：" + rorate_degree);
            // 竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (rorate_degree == 270 && tempOritention != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            logD("setScreenOrientation竖屏 向上或向下degree：" + rorate_degree);
            // 竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        }
    }

    /**
     * @param x x轴的加速度
     * @param y y轴的加速度
     * @param z z轴的加速度
     * @return 最大加速度的方向
     */
    public static int getMaxDimenFactor(float x, float y, float z) {
        // Returns 0 when |x| strictly exceeds both other values, 1 when |y| does, and 2 otherwise.
        // Ties therefore fall through to 2: x=5, y=5, z=1 gives 2.
        if (Math.abs(x) > Math.abs(y) && Math.abs(x) > Math.abs(z)) return 0; // x 轴
        if (Math.abs(y) > Math.abs(x) && Math.abs(y) > Math.abs(z)) return 1; // y 轴
        if (Math.abs(z) > Math.abs(y) && Math.abs(z) > Math.abs(x)) ;
        /** z轴*/
        return 2;
    }

    protected void adjustSurfaceFullScreen(SurfaceView surfaceview) {
        // Makes the surface as tall as the screen with a 3:4 width and centres it with equal
        // negative margins. A 1080 x 1920 screen gives 1440 x 1920 and margins of -(1440-1080)/2 =
        // -180, cropping 180 px on each side. The result also becomes the static local size.
        int sreenW = CommonUtil.getScreenWidth(getBaseContext());
        int screenH = CommonUtil.getScreenHeight(getBaseContext());
        localVideoHeight = screenH;
        localVideoWidth = (localVideoHeight * 3) / 4;
        if (surfaceview != null) {
            RelativeLayout.LayoutParams l_params = (RelativeLayout.LayoutParams) surfaceview.getLayoutParams();
            l_params.width = localVideoWidth;
            l_params.height = localVideoHeight;
            l_params.topMargin = 0;
            l_params.bottomMargin = 0;
            l_params.leftMargin = -(localVideoWidth - sreenW) / 2;
            l_params.rightMargin = -(localVideoWidth - sreenW) / 2;
            surfaceview.setLayoutParams(l_params);
        }
    }

    protected void initVedioSurface(SurfaceView mnonSizePreviewSurfaceview,
                                    SurfaceView mPreviewSurfaceview) {
        // Both surfaces are required; if either is null, the activity finishes and b_active_finish
        // is set. Otherwise the second surface is set up for pushed buffers, sized from its layout
        // and placed as a media overlay. The first is made visible and stretched by
        // adjustSurfaceFullScreen.
        if (mnonSizePreviewSurfaceview != null && mPreviewSurfaceview != null) {
            mnonSizePreviewSurfaceview.setVisibility(View.VISIBLE);
            SurfaceHolder holder = mPreviewSurfaceview.getHolder();
            holder.setKeepScreenOn(true);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            holder.setSizeFromLayout(); // 简单来说surfaceview是一个双缓冲的view，和其他
            // view不同。它有一个共享的缓冲区给UI线程和渲染线程。渲染线程可以有不同于holder尺寸的固定尺寸，但是surfaceview却实际渲染到缓冲区上。这将会导致一些布局上的意想不到的结果。
            mPreviewSurfaceview.setZOrderMediaOverlay(true); // 置于其他 SurfaceView 之上

            adjustSurfaceFullScreen(mnonSizePreviewSurfaceview);

        } else {
            logD("initVedioSurface surfaceview is null, hangup call");
            finish();
            b_active_finish = true;
        }
    }


    public boolean isRunningForeground() {
        // Returns true only when a running process with foreground importance has this app's
        // process name, so any activity of the app in front counts.
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(getApplicationInfo().processName)) {
                    LiveSDKLog.d("-----oh myGod YF isRunningForeGround");
                    return true;
                }
            }
        }
        Log.d(TAG, "EntryActivity isRunningBackGround");
        return false;
    }
}
