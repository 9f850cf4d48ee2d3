/*
 * Base activity for a video call screen that sizes and orients the local camera preview and the
 * remote video view, and reacts to device motion. Accelerometer events become a rotation degree
 * every third reading; setMyDegree fires it through PropertyChangeSupport to onMySensorChanged,
 * which pushes it to GalnefenConnEvtAdapter and CallingData. Motion and light changes post
 * MSG_DELAY_AUTOFOCUS to the handler, which broadcasts an autofocus request. onCreate registers
 * the broadcast receiver and looks up the sensors; onResume starts both previews and registers the
 * sensors; onStop unregisters the sensors; onDestroy unregisters the receiver. The static surface
 * views must be assigned before onResume runs.
 */
package com.galnefen.livesdk;

import android.annotation.SuppressLint;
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
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;
import com.galnefen.connectevent.utils.CallAudioPlayer;
import com.galnefen.connectevent.utils.CommonUtil;
import com.galnefen.connectevent.utils.LogUtil;
import com.galnefen.connectevent.utils.SpeakerUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

public class BaseVideoActivity2 extends Activity
{
    protected static final String TAG = "BaseVideoActivity2";

    /**
     * Static, so the layout state below is shared by every instance of this activity and its
     * subclasses.
     */
    public static LinearLayout buttonGroup;
    public static boolean isCameraOpen = true;

    /**
     * Below API 11 this is 2 (AudioManager.MODE_IN_CALL); from API 11 it is 3, the value of
     * AudioManager.MODE_IN_COMMUNICATION. onResume uses it when a headset is plugged in.
     */
    public static final int AUDIO_MODE_IN_COMMUNICATION = Build.VERSION.SDK_INT < 11 ? 2 : 3;

    public static int remoteVideoHeight = 0;

    public static int remoteVideoWidth = 0;

    /**
     * Starts at 1x1 so the local view is effectively invisible until a sizing method stores real
     * dimensions here.
     */
    public static int localVideoHeight = 1;

    public static int localVideoWidth = 1;

    public static SurfaceView remoteVideoSurfaceview = null;

    public static SurfaceView localVideoSurfaceview = null;

    private static BaseVideoActivity2 instance = null;

    private boolean mInvalidate;

    private final int MSG_ADJUST_SELFVIEW = 2;

    private final int MSG_ADJUST_SELFVIEW_DIRECTION = 5;

    private final int MSG_DELAY_AUTOFOCUS = 7;

    private String myDegree = "0";

    /**
     * Last rotation derived from the accelerometer: 0 or 180 for the two landscape tilts, 90 or
     * 270 for upright and upside-down. It keeps its old value when the Z axis dominates.
     */
    private int rorate_degree = 0;

    /**
     * Counts accelerometer events only, so the degree is published on every third one.
     */
    private long count = 0;

    protected boolean b_active_finish = false;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so these cases run on the UI thread and may touch views and the camera.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                // Posted one second after resume or video init so the camera has been opened
                // before its display orientation is set.
                case MSG_ADJUST_SELFVIEW_DIRECTION:
                {
                    Log.i("IpVedioConnectedActivity", "MSG_ADJUST_SELFVIEW_DIRECTION");
                    setCameraDisplayOrientation();
                    break;
                }

                case MSG_ADJUST_SELFVIEW:
                {
                    break;
                }
                // Posted by the sensor listener on motion or a large light change; the broadcast
                // carries no extras.
                case MSG_DELAY_AUTOFOCUS:
                {
                    ManageLog.D(TAG, "sendBroadcase SLK_DELAY_AUTOFOCUS");
                    GalnefenConnEvtAdapter.sendBroadcase("SLK_DELAY_AUTOFOCUS", null);
                    break;
                }

                default:
                {
                    break;
                }
            }
        }
    };

    private Sensor sensorAcceleromete = null;

    private Sensor mProximity = null;

    private Sensor mLight = null;

    /**
     * Runs on the main thread. Each action is tested separately, so one intent can only match one
     * branch because the actions are distinct strings.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver()
    {
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals("GALNEFEN_OPEN_CAMERA"))
            {
                if (handler != null)
                {
                    ManageLog.D(TAG, "onReceiveGALNEFEN_OPEN_CAMERA---");
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 1000);
                }
            }
            if (intent.getAction().equals("GALNEFEN_SWIHCH_CAMERA"))
            {
                // The newly selected camera can have a different mounting angle and facing, so the
                // display orientation is recomputed at once.
                setCameraDisplayOrientation();
                if (handler != null)
                {
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 2000);
                }
            }
            if (intent.getAction().equals("GALNEFEN_INIT_VEDIO_END"))
            {
                ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END");

                if (handler != null)
                {
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 2000);
                }

                // Resize the remote view now that the peer's rotation may be known; if CallingData
                // still reports a rotation other than 0 or 180, the current static size is kept.
                adjustRomoteSurfaceSizeByOrientation(remoteVideoSurfaceview);

                if (handler != null)
                {
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);
                }
                ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END onReceive  end");
            }

        }
    };

    protected SensorManager sensorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must exist before addListner below, which adds to it.
        lChangeSupport = new PropertyChangeSupport(this);

        // Show the call over the lock screen, go full screen and keep the display on for the
        // call's duration.
        getWindow()
                .addFlags(
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN
                                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // requestWindowFeature must be called before any content view is set, so subclasses should
        // call super.onCreate first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Portrait is the starting orientation; setScreenOrientation can change it later from the
        // sensor degree.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        act = this;
        act.addListner(new PropertyChangeListener()
        {
            @Override
            public void propertyChange(PropertyChangeEvent evt)
            {
                LogUtil.d("oldDegree=" + evt.getOldValue());
                LogUtil.d("newDegree=" + evt.getNewValue());
                // setMyDegree always passes a decimal string, so parseInt gets values such as "0"
                // or "270".
                int newDegree = Integer.parseInt((String) evt.getNewValue());
                onMySensorChanged(newDegree);
            }
        });

        bindBroadcast();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);

        // Any of these lookups returns null on devices without that sensor; onResume and
        // unregisterSensorListener check for null before using them.
        sensorAcceleromete = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mProximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        mLight = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    }

    /**
     * Always records the local degree; the screen orientation and remote preview rotation follow
     * it only once CallingData reports a non-negative remote rotation.
     */
    private void onMySensorChanged(int newDegree)
    {
        GalnefenConnEvtAdapter.instance().setLocalRotate(newDegree);
        CallingData.setLocalrotate(newDegree);
        if (CallingData.getRemoterotate() >= 0)
        {
            setScreenOrientation(newDegree);
            ManageLog.D(TAG, "54=set_local_UI_rotate=rorate_degree=" + newDegree);
            GalnefenConnEvtAdapter.instance().setRemotePreviewUIRotate(newDegree);
        }
    }

    private PropertyChangeSupport lChangeSupport;

    BaseVideoActivity2 act;

    public void addListner(PropertyChangeListener listener)
    {
        lChangeSupport.addPropertyChangeListener(listener);
    }

    public void removeListener(PropertyChangeListener listener)
    {
        lChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * PropertyChangeSupport does not fire when the old and new strings are equal and non-null, so
     * the listener, and with it onMySensorChanged, runs only when the degree really changes.
     * Example: "0" then "0" fires nothing; "0" then "90" fires once.
     */
    public void setMyDegree(String newDegree)
    {
        String oldDegree = this.myDegree;
        this.myDegree = newDegree;
        lChangeSupport.firePropertyChange("myDegree", oldDegree, newDegree);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        LogUtil.d("---onConfigurationChanged");

    }

    // 绑定监听广播器
    public void bindBroadcast()
    {
        // The receiver is registered here and unregistered in onDestroy; registering twice without
        // unregistering would leak it.
        IntentFilter ifilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        ifilter.addAction("GALNEFEN_ROTATE");
        ifilter.addAction("GALNEFEN_OPEN_CAMERA");
        ifilter.addAction("GALNEFEN_INIT_VEDIO_END");
        ifilter.addAction("GALNEFEN_SWIHCH_CAMERA");
        registerReceiver(mReceiver, ifilter);
    }

    /**
     * Returns a list whose first two entries are the chosen preview width and height. Each add at
     * index 0 and 1 inserts in front of the 250/188 defaults, which shift to indices 2 and 3.
     * Example: on a 1080 px short side with a non-VGA format the list is [376, 282, 250, 188], so
     * callers must read only indices 0 and 1.
     */
    public ArrayList<Integer> getSelfPreviewSize()
    {
        ArrayList<Integer> scale = new ArrayList<Integer>();

        scale.add(0, 250);
        scale.add(1, 188);

        boolean isVga = false;

        // Video format codes 2 and 8 select the first pair in each branch below.
        if (2 == CallingData.getVideoformat()
                || 8 == CallingData.getVideoformat())
        {
            isVga = true;
        }

        int sw = CommonUtil.getScreenWidth(getBaseContext());
        int sh = CommonUtil.getScreenHeight(getBaseContext());

        // The shorter screen side is used, so the result is the same in portrait and landscape.
        int finalScreenSize = sw > sh ? sh : sw;

        switch (finalScreenSize)
        {
            case 480:
            {
                if (isVga)
                {
                    scale.add(0, 156);
                    scale.add(1, 128);
                }
                else
                {
                    scale.add(0, 166);
                    scale.add(1, 125);
                }
                break;
            }
            case 540:
            case 720:
            case 768:
            {
                if (isVga)
                {
                    scale.add(0, 234);
                    scale.add(1, 191);
                }
                else
                {
                    scale.add(0, 250);
                    scale.add(1, 188);
                }
                break;
            }
            case 1080:
            {
                if (isVga)
                {
                    scale.add(0, 352);
                    scale.add(1, 288);
                }
                else
                {
                    scale.add(0, 376);
                    scale.add(1, 282);
                }
                break;
            }
            case 1440:
            {
                if (isVga)
                {
                    scale.add(0, 468);
                    scale.add(1, 382);
                }
                else
                {
                    scale.add(0, 500);
                    scale.add(1, 376);
                }
                break;
            }
            // A short side of exactly 480 never reaches here, so the else branches cover 1080 and
            // above. Example: 600 px gives 234x191 or 250x188; 1200 px gives 352x288 or 376x282;
            // 320 px gives 156x128 or 166x125.
            default:
            {
                if (isVga)
                {
                    if (finalScreenSize < 480)
                    {
                        scale.add(0, 156);
                        scale.add(1, 128);
                    }
                    else if (finalScreenSize > 480 && finalScreenSize < 1080)
                    {
                        scale.add(0, 234);
                        scale.add(1, 191);
                    }
                    else
                    {
                        scale.add(0, 352);
                        scale.add(1, 288);
                    }
                }
                else
                {
                    if (finalScreenSize < 480)
                    {
                        scale.add(0, 166);
                        scale.add(1, 125);
                    }
                    else if (finalScreenSize > 480 && finalScreenSize < 1080)
                    {
                        scale.add(0, 250);
                        scale.add(1, 188);
                    }
                    else
                    {
                        scale.add(0, 376);
                        scale.add(1, 282);
                    }
                }
                break;
            }
        }

        logD("getSelfPreviewSize width=" + scale.get(0) + " height=" + scale.get(1));

        return scale;
    }

    /**
     * 调整view尺寸
     * 
     * @param view
     * @param first
     */
    public void adjustSelfSurfaceSize(SurfaceView view, boolean first)
    {

        // Records the full screen size as the local video size; with a null view nothing is
        // stored.
        logD("adjustSelfSurfaceSize first:" + first);
        int w = CommonUtil.getScreenWidth(getBaseContext());
        int h = CommonUtil.getScreenHeight(getBaseContext());

        getSelfPreviewSize();

        logD("adjustSelfSurfaceSize   w = " + w + " h =" + h );

        if (view == null)
        {
            ManageLog.D(TAG, "adjustSelfSurfaceSize surfaceview==null");
            return;
        }
        else if (view != null)
        {
            // Static fields, later read by adjustLocalView to size the local view.
            localVideoWidth = w;
            localVideoHeight = h;

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)view
                    .getLayoutParams();
            lp.width = w;
            lp.height = h;
            logD(".......w<h   w = " + remoteVideoWidth + " h =" + remoteVideoHeight);
        }

        logD("adjustSelfSurfaceSize end");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Called with true before the previews start each time the activity comes to the
        // foreground.
        GalnefenConnEvtAdapter.getService().mianTi(true);

        if (handler != null)
        {
            handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);
        }

        // With a headset the speaker is turned off and communication audio mode is used; otherwise
        // the loudspeaker is on in normal mode.
        if (SpeakerUtil.isHeadsetOn(getBaseContext()))
        {
            SpeakerUtil.setSpeakerOnOrOff(getBaseContext(), false);
            CallAudioPlayer.getInstance().setAudioMode(AUDIO_MODE_IN_COMMUNICATION);
        }
        else
        {
            SpeakerUtil.setSpeakerOnOrOff(getBaseContext(), true);
            CallAudioPlayer.getInstance().setAudioMode(AudioManager.MODE_NORMAL);
        }

        // Both static surface views must already be assigned, or the setZOrderOnTop calls below
        // throw a NullPointerException.
        GalnefenConnEvtAdapter.getService().startCameraPreview(localVideoSurfaceview);
        GalnefenConnEvtAdapter.getService().StartRemotePreview(remoteVideoSurfaceview);
        localVideoSurfaceview.setZOrderOnTop(false);
        // The remote view is drawn above the local preview.
        remoteVideoSurfaceview.setZOrderOnTop(true);

        // unregisterSensorListener sets sensorManager to null in onStop, so it is fetched again
        // here after a stop and restart.
        if (null == sensorManager)
        {
            sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        }

        if (null != sensorManager)
        {
            if (null != sensorAcceleromete)
            {
                // One listener serves all three sensors and tells them apart by sensor type.
                sensorManager.registerListener(proxiListener, sensorAcceleromete,
                        SensorManager.SENSOR_DELAY_NORMAL);

            }
        }

        if (null != sensorManager)
        {
            if (null != mProximity)
            {
                sensorManager.registerListener(proxiListener, mProximity,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        }

        if (null != sensorManager)
        {
            if (null != mLight)
            {
                sensorManager.registerListener(proxiListener, mLight,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        }

    }

    /**
     * When isCameraOpen is false the local view is shrunk to 1x1 so it no longer shows; otherwise
     * it takes the size stored in localVideoWidth and localVideoHeight. The camera display
     * orientation is then reapplied.
     */
    protected void adjustLocalView(SurfaceView surfaceview)
    {
        if (surfaceview == null)
        {
            ManageLog.D(TAG, "adjustLocalView localVideoSurfaceview==null");
            return;
        }
        RelativeLayout.LayoutParams mLp = (RelativeLayout.LayoutParams)localVideoSurfaceview
                .getLayoutParams();

        logD("2 width" + localVideoHeight);
        logD("2 height" + localVideoWidth);

        if (isCameraOpen)
        {
            mLp.height = localVideoHeight;
            mLp.width = localVideoWidth;
        }
        else
        {
            mLp.height = 1;
            mLp.width = 1;
        }
        localVideoSurfaceview.setLayoutParams(mLp);
        setCameraDisplayOrientation();

    }

    /**
     * Skipped entirely for the X1 monitor device and when no button group is set.
     */
    protected void adjustButtonGruopSize()
    {
        if (CallingData.isMonitorX1())
        {
            return;
        }

        if (buttonGroup == null)
        {
            return;
        }

        int w = CommonUtil.getScreenWidth(this.getBaseContext());
        int h = CommonUtil.getScreenHeight(this.getBaseContext());

        // 调整按钮组左右边距,使比较整齐,看起来一致
        if (w > h)// 横屏时加宽按钮组左右边距
        {
            logD("adjustButtonGruopSize()-横屏");
            // Example: a 1920x1080 landscape screen gives (1920 - 1080) / 2 + 20 = 440 px on each
            // side, so the group spans roughly the width of a square the size of the screen
            // height.
            int margin = (w - h) / 2 + 20;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)buttonGroup.getLayoutParams();
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            buttonGroup.setLayoutParams(lp);
        }
        else
        {
            logD("adjustButtonGruopSize()-竖屏");
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)buttonGroup.getLayoutParams();
            lp.leftMargin = 20;
            lp.rightMargin = 20;
            buttonGroup.setLayoutParams(lp);
        }
    }

    /**
     * 根据对方设备方向调节对方VideoSurfaceView尺寸
     * 
     * @param dynSurfaceView
     */
    public void adjustRomoteSurfaceSizeByOrientation(SurfaceView dynSurfaceView)
    {
        int w = CommonUtil.getScreenWidth(this.getBaseContext());
        int h = CommonUtil.getScreenHeight(this.getBaseContext());

        logD("adjustRomoteSurfaceSizeByOrientation()ScreenWidth  = " + w + " ScreenHeight =" + h );
        // Read from CallingData, so this only reflects the peer once a rotation value has been
        // received.
        int remoteRotate = CallingData.getRemoterotate();

        logD("adjustRomoteSurfaceSizeByOrientation-w<h 小猫自己竖屏...");

        getSelfPreviewSize();

        // Only a remote rotation of 0 or 180 sets a size (352x198); any other value leaves the
        // static size as it was, which is 0x0 if it was never set.
        if (remoteRotate == 0 || remoteRotate == 180)
        {
            logD("adjustRomoteSurfaceSizeByOrientation-w<h 对方横屏(竖屏-横屏) ");
            remoteVideoWidth = 352;
            remoteVideoHeight = 198;
        }

        logD("---remoteVideoWidth:" + remoteVideoWidth + ",remoteVideoHeight:"
                + remoteVideoHeight);

        if (dynSurfaceView != null)
        {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)dynSurfaceView
                    .getLayoutParams();
            lp.width = remoteVideoWidth;
            lp.height = remoteVideoHeight;
            ManageLog.D(TAG, "4 remoteVideoSurfaceview setLayoutParams:"+remoteVideoWidth+","+remoteVideoHeight);
            dynSurfaceView.setLayoutParams(lp);
        }
    }

    /**
     * Rotates the camera preview to match the current display rotation, taking the camera's
     * mounting angle and facing into account. Returns early when no camera is open.
     */
    @SuppressLint("InlinedApi")
    public void setCameraDisplayOrientation()
    {
        int cameraId = GalnefenConnEvtAdapter.instance().getCameraType();

        android.hardware.Camera camera = GalnefenConnEvtAdapter.instance().getCurOpenCamera();

        if (camera == null) { return; }

        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();

        // An out-of-range camera id falls back to camera 0 so getCameraInfo gets a valid index.
        if (cameraId >= 0 && cameraId < android.hardware.Camera.getNumberOfCameras())
        {
            android.hardware.Camera.getCameraInfo(cameraId, info);
        }
        else
        {
            android.hardware.Camera.getCameraInfo(0, info);
        }
        int rotation = this.getWindowManager().getDefaultDisplay().getRotation();

        int degrees = 0;
        switch (rotation)
        {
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
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            // Front cameras are mirrored, so the sum is inverted. Example: orientation 270,
            // display at 90: (270 + 90) % 360 = 0, then (360 - 0) % 360 = 0.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        }
        else
        {
            // Back camera example: orientation 90, display at 0: (90 - 0 + 360) % 360 = 90. Adding
            // 360 keeps the result non-negative.
            result = (info.orientation - degrees + 360) % 360;
        }

        logD("setCameraDisplayOrientation()result = " + result);

        // Guards setDisplayOrientation behind API 14; on older versions the preview is not
        // rotated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            camera.setDisplayOrientation(result);
        }
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (mReceiver != null)
        {
            // mReceiver is set to null afterwards so a second call cannot unregister it twice.
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }

        if (handler != null)
        {
            // Removes the pending delayed resize and orientation messages so they do not run
            // against a destroyed activity.
            handler.removeMessages(MSG_ADJUST_SELFVIEW);
            handler.removeMessages(MSG_ADJUST_SELFVIEW_DIRECTION);
        }
    }

    protected void logD(String msg)
    {
        ManageLog.D(TAG, msg);
    }

    protected void logE(String msg)
    {
        ManageLog.E(TAG, msg);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Sensors are stopped whenever the activity is no longer visible; onResume registers them
        // again.
        unregisterSensorListener();
    }

    protected void unregisterSensorListener()
    {
        if (null != sensorManager)
        {

            if (null != sensorAcceleromete)
            {
                sensorManager.unregisterListener(proxiListener, sensorAcceleromete);
            }
            if (null != mLight)
            {
                sensorManager.unregisterListener(proxiListener, mLight);
            }

            if (null != mProximity)
            {
                sensorManager.unregisterListener(proxiListener, mProximity);
            }
            // Cleared so onResume fetches a fresh SensorManager.
            sensorManager = null;
        }
    }

    /**
     * False until the first sensor event, which seeds mLastX, mLastY and mLastZ so the first delta
     * is zero.
     */
    private boolean mInitialized = false;

    /**
     * Maps the degree to a requested orientation: 0 to landscape, 180 to reverse landscape, 90 to
     * portrait, 270 to reverse portrait. Other values change nothing, and no request is made when
     * the orientation already matches.
     */
    protected void setScreenOrientation(int rorate_degree)
    {
        int ScreenOrientation = this.getRequestedOrientation();
        if (rorate_degree == 0 && ScreenOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        {
            logD("setScreenOrientation横屏 向左或向右 degree：" + rorate_degree);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (rorate_degree == 180
                && ScreenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
        {
            logD("setScreenOrientation横屏 向左或向右 degree：" + rorate_degree);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
        if (rorate_degree == 90 && ScreenOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        {
            logD("setScreenOrientation竖屏 向上或向下degree：" + rorate_degree);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (rorate_degree == 270 && ScreenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
        {
            logD("setScreenOrientation竖屏 向上或向下degree：" + rorate_degree);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        }

    }

    /**
     * Last values seen from any of the three sensors; they are overwritten on every event
     * regardless of sensor type.
     */
    float mLastX;

    float mLastY;

    float mLastZ;

    private SensorEventListener proxiListener = new SensorEventListener()
    {
        public void onAccuracyChanged(Sensor sensor, int accuracy)
        {

        }

        // 根据加速度、距离、光线传感器的变化触发聚焦和方向调整
        public void onSensorChanged(SensorEvent event)
        {
            // Proximity and light sensors report a single value, so missing axes are read as 0.
            float x = event.values[0];
            float y = event.values.length > 1 ? event.values[1] : 0;
            float z = event.values.length > 2 ? event.values[2] : 0;
            if (!mInitialized)
            {
                mLastX = x;
                mLastY = y;
                mLastZ = z;
                mInitialized = true;
            }
            // Because the last values are shared, the delta compares this event with whichever
            // sensor reported just before.
            float deltaX = Math.abs(mLastX - x);
            float deltaY = Math.abs(mLastY - y);
            float deltaZ = Math.abs(mLastZ - z);

            // Autofocus is requested only while the adapter's mAutoFocus flag is true; it is
            // cleared here, so further motion does nothing until that flag is set true again
            // elsewhere.
            if (((deltaX > 0.5) || (deltaY > 0.5) || (deltaZ > 0.5))
                    && (GalnefenConnEvtAdapter.instance().mAutoFocus))
            {
                ManageLog.D(TAG, "deltaX" + deltaX + "deltaY" + deltaY + "deltaZ" + deltaZ);
                GalnefenConnEvtAdapter.instance().mAutoFocus = false;
                handler.sendEmptyMessage(MSG_DELAY_AUTOFOCUS);
                ManageLog.D(TAG, "加速度传感器控制聚焦proxiListener MSG_DELAY_AUTOFOCUS");
            }

            mLastX = x;
            mLastY = y;
            mLastZ = z;

            // The accelerometer always reports three values, so indices 1 and 2 are read directly
            // here.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
            {
                float x1 = event.values[0];
                float y1 = event.values[1];
                float z1 = event.values[2];
                // Example: x1 = 9.6, y1 = 0.5, z1 = 1.0 gives pos 0 and a positive x, so the
                // degree becomes 0. A phone lying flat gives pos 2, which has no case, so the
                // previous degree is kept.
                int pos = getMaxDimenFactor(x1, y1, z1);
                switch (pos)
                {
                    case 0:
                    {
                        if (x1 > 0.0f)
                        {// 手机向右旋转，即头向右
                            rorate_degree = 0;
                        }
                        if (x1 < 0.0f)
                        {// 手机向左旋转，即头向左
                            rorate_degree = 180;
                        }
                        break;
                    }
                    case 1:
                    {
                        if (y1 > 0.0f)
                        {// 手机向上旋转，即头向上
                            rorate_degree = 90;
                        }
                        if (y1 < 0.0f)
                        {// 手机倒置，即头向下
                            rorate_degree = 270;
                        }
                        break;
                    }
                }
                count++;
                // Only every third accelerometer event reaches setMyDegree, which also skips
                // unchanged degrees.
                if (count % 3 != 0)
                {
                    return;
                }
                String tString = "" + (rorate_degree);
                setMyDegree(tString);
            }
            else if (event.sensor.getType() == Sensor.TYPE_PROXIMITY)
            {
                // Events can still arrive while the listener is being unregistered; these checks
                // avoid reading a cleared manager or sensor.
                if (null == sensorManager)
                {
                    return;
                }
                if (null == mProximity)
                {
                    return;
                }
                float distance = event.values[0];
                logD("Sensor.TYPE_PROXIMITY getMaximumRange:"+mProximity.getMaximumRange());
            }
            else if (event.sensor.getType() == Sensor.TYPE_LIGHT) // 光线传感器..
            {

                float thisVal = event.values[0];
                // A jump of more than 200 from the last stored reading triggers autofocus, and
                // only then is the reading stored. lastVal starts at 0, so the first reading above
                // 200 triggers it. This path does not check or clear mAutoFocus.
                if (Math.abs(thisVal - lastVal) > 200)
                {
                    logD("光传感器控制聚焦Sensor.TYPE_LIGHT lastVal value:" + lastVal + "  thisVal value:" + thisVal);
                    lastVal = thisVal;
                    handler.sendEmptyMessage(MSG_DELAY_AUTOFOCUS);

                }

            }
        }
    };

    float lastVal;
    
    /**
     * Returns 0, 1 or 2 for the axis with the strictly largest magnitude. Ties fall through to 2;
     * for example x = 5, y = 5, z = 1 returns 2.
     */
    public static int getMaxDimenFactor(float x, float y, float z)
    {
        int pos = 2;
        if ((Math.abs(x) > Math.abs(y)) && (Math.abs(x) > Math.abs(z)))
        {
            pos = 0;
        }
        else if ((Math.abs(y) > Math.abs(x)) && (Math.abs(y) > Math.abs(z)))
        {
            pos = 1;
        }
        else if ((Math.abs(z) > Math.abs(y)) && (Math.abs(z) > Math.abs(x)))
        {
            pos = 2;
        }
        return pos;
    }

    /**
     * 调整竖屏Selfview大小,全屏显示
     * 
     * @param view
     */
    protected void adjustSurfaceFullScreen(SurfaceView view)
    {
        // Stretches the local view to the full screen height at a 3:4 width ratio and centres it
        // horizontally with negative margins. Example: w = 1080, h = 1920 gives a 1440x1920 view
        // with left and right margins of -(1440 - 1080) / 2 = -180, cropping 180 px on each side.
        int w = CommonUtil.getScreenWidth(this.getBaseContext());
        int h = CommonUtil.getScreenHeight(this.getBaseContext());

        localVideoWidth = h * 3 / 4;
        localVideoHeight = h;

        if (view != null)
        {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)view.getLayoutParams();
            lp.width = localVideoWidth;
            lp.height = localVideoHeight;
            lp.topMargin = 0;
            lp.bottomMargin = 0;
            lp.leftMargin = -(localVideoWidth - w) / 2;
            lp.rightMargin = -(localVideoWidth - w) / 2;
            view.setLayoutParams(lp);
        }
    }

    /**
     * 设置水平全屏显示
     * 
     * @param view
     */
    protected void adjustSurfaceFullScreenLandscape(SurfaceView view)
    {
        // Uses the screen height as the width and three quarters of it as the height. Example: w =
        // 1080, h = 1920 gives a 1920x1440 view with top and bottom margins of -(1920 - 1080) / 2
        // = -420.
        int w = CommonUtil.getScreenWidth(this.getBaseContext());
        int h = CommonUtil.getScreenHeight(this.getBaseContext());

        localVideoHeight = h * 3 / 4;
        localVideoWidth = h;

        if (view != null)
        {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)view.getLayoutParams();
            lp.width = localVideoWidth;
            lp.height = localVideoHeight;
            lp.topMargin = -(localVideoWidth - w) / 2;
            lp.bottomMargin = -(localVideoWidth - w) / 2;
            view.setLayoutParams(lp);
        }

    }

    /**
     * 初始化视频通话画面，设置视频窗口为显示状态，并调节本地、远端窗口大小；任一窗口为空时结束界面
     * 
     * @param l
     * @param r
     */
    protected void initVedioSurface(SurfaceView l, SurfaceView r)
    {
        // If either view is missing the activity finishes and records that it chose to finish in
        // b_active_finish.
        if (l == null || r == null)
        {
            logD("initVedioSurface surfaceview is null, hangup call");
            finish();
            b_active_finish = true;
            return;
        }
        l.setVisibility(View.VISIBLE);
        r.setVisibility(View.VISIBLE);

        SurfaceHolder holder = r.getHolder();
        holder.setKeepScreenOn(true);
        // Push buffers and a layout-derived size let the video engine draw into the remote surface
        // at the size set by the layout.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.setSizeFromLayout();

        // Places the remote view above the local preview, the same order onResume uses.
        r.setZOrderOnTop(true);
        r.setZOrderMediaOverlay(true);

        // Remote sizing comes first; then the local view fills the screen behind it.
        adjustRomoteSurfaceSizeByOrientation(r);
        adjustSurfaceFullScreen(l);
    }

}
