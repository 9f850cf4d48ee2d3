/*
 * Manages the video layout of a call screen: it sizes a local preview and a remote video
 * SurfaceView to the screen and orientation, rotates the camera preview to match the display, and
 * reacts to accelerometer, proximity and light sensors. GALNEFEN_* broadcasts reach mReceiver,
 * which resizes views at once or posts delayed messages to MyHandler, and MyHandler calls back
 * through the static baseGalnefenFragment. Accelerometer samples become one of four degree values.
 * Every third sample is published through a PropertyChangeSupport, whose listener passes the value
 * to the SDK adapter, CallingData and the requested screen orientation. The views, video sizes and
 * fragment reference are static and shared, and onCreate must run first because it builds the
 * handler, receivers, sensors and change support that later callbacks use.
 */
package com.galnefen.connectevent.utils;

import android.app.Activity;
import android.app.Fragment;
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
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.galnefen.connectevent.api.ICommonGalnefenConn_V2_4;
import com.galnefen.connectevent.base.CallingData;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.component.HeadsetPlugReceiver;
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BaseGalnefenFragment extends Fragment {
    private static final String TAG = "BaseGalnefenFragment";
    /**
     * Message codes handled by MyHandler; each is posted by the receiver, by onResume, by
     * adjustLocalView or by the sensor listener.
     */
    private static final int MSG_ADJUST_SELFVIEW = 2;
    private static final int MSG_ADJUST_SELFVIEW_DIRECTION = 5;
    private static final int MSG_DELAY_AUTOFOCUS = 7;
    /**
     * The value 3 is AudioManager.MODE_IN_COMMUNICATION, which exists from API 11; older releases
     * get 2, which is MODE_IN_CALL.
     */
    public static final int AUDIO_MODE_IN_COMMUNICATION = Build.VERSION.SDK_INT < 11 ? 2 : 3;
    /**
     * Set by adjustRomoteSurfaceSizeByOrientation each time it runs; they stay 0 until then.
     */
    public static int remoteVideoWidth = 0;
    public static int remoteVideoHeight = 0;
    /**
     * These start at 1, so if adjustLocalView runs before adjustSelfSurfaceSize has stored a real
     * size (isFirst false), the local view is set to 1x1 pixels.
     */
    public static int localVideoWidth = 1;
    public static int localVideoHeight = 1;
    /**
     * Set by initSurfaceView and read by the static resize methods and by MyHandler; while null,
     * the resize methods skip the view.
     */
    public static SurfaceView mLocalview, mRemoteview;
    /**
     * Created in onCreate; before that it is null, which is why each post is guarded.
     */
    private MyHandler fragmentHandler;
    /**
     * Static so the static MyHandler can call instance methods; each onCreate replaces it, so the
     * most recently created fragment receives all handler work.
     */
    static BaseGalnefenFragment baseGalnefenFragment;
    private static boolean isPortrait = true;
    HeadsetPlugReceiver headsetPlugReceiver;
    /**
     * When false, adjustLocalView shrinks the local view to 1x1 instead of using the stored
     * preview size.
     */
    public static boolean isCameraOpen = true;
    private SensorManager sensorManager;
    private Sensor sensorAcceleromete = null;
    private Sensor mProximity = null, mLight = null;
    /**
     * The previous sensor reading, used to detect motion of more than 0.5 on any axis; lastVal
     * holds the last light level that triggered a focus.
     */
    float mLastX, mLastY, mLastZ, lastVal;
    ICommonGalnefenConn_V2_4 client;


    /**
     * Stores the views in the static fields before handing them to the adapter; the resize methods
     * return early or skip the view until this has been called.
     */
    protected void initSurfaceView(SurfaceView mLocalview, SurfaceView mRemoteview) {
        BaseGalnefenFragment.mLocalview = mLocalview;
        BaseGalnefenFragment.mRemoteview = mRemoteview;
        GalnefenConnEvtAdapter.instance().initVideoSurface(BaseGalnefenFragment.mLocalview, BaseGalnefenFragment.mRemoteview);
    }

    /**
     * Passes j unchanged to the adapter's hungupcall.
     */
    protected void hangup(int j) {
        GalnefenConnEvtAdapter.instance().hungupcall(j);
    }


    /**
     * Holds the activity only weakly, so delayed messages still in the queue do not keep a
     * finished activity alive; it is built in onCreate on the main thread, so handleMessage runs
     * there too.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<Activity> mActivity;

        public MyHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        /*
         * (non-Javadoc)
         *
         * @see android.os.Handler#handleMessage(android.os.Message)
         */
        @Override
        public void handleMessage(Message msg) {
            // If the activity has been collected, the message is dropped without work.
            Activity activity = mActivity.get();
            LogUtil.d("msg=" + msg.what + "  activity=" + activity);
            if (activity != null) {
                switch (msg.what) {
                    case MSG_ADJUST_SELFVIEW:
                        LogUtil.d("MSG_ADJUST_SELFVIEW adjustSelfSurfaceSize");
                        // Passing isFirst=false stores the computed preview size in
                        // localVideoWidth/Height; adjustLocalView then applies that stored size,
                        // swapping width and height for portrait.
                        baseGalnefenFragment.adjustSelfSurfaceSize(mLocalview, false, activity.getApplicationContext());
                        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                            baseGalnefenFragment.adjustLocalView(activity.getResources().getConfiguration().ORIENTATION_LANDSCAPE, activity);
                        else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                            baseGalnefenFragment.adjustLocalView(activity.getResources().getConfiguration().ORIENTATION_PORTRAIT, activity);
                        break;
                    case MSG_ADJUST_SELFVIEW_DIRECTION:
                        Log.i("IpVedioConnectedActivity", "MSG_ADJUST_SELFVIEW_DIRECTION");
                        // Realigns the camera preview with the current display rotation.
                        setCameraDisplayOrientation(activity);
                        break;
                    case MSG_DELAY_AUTOFOCUS:
                        ManageLog.D(TAG, "sendBroadcase SLK_DELAY_AUTOFOCUS");
                        // Auto-focus is requested by broadcast rather than by a direct call;
                        // sensor motion and light changes both end up here.
                        GalnefenConnEvtAdapter.sendBroadcase("SLK_DELAY_AUTOFOCUS", null);
                        break;
                }
            }
        }
    }

    /**
     * Turns SDK broadcasts into layout work; it is registered in bindBroadcast and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A separate if rather than part of the chain below, so GALNEFEN_ROTATE only resizes
            // the remote view and then falls through the other checks without a match.
            if (intent.getAction().equals("GALNEFEN_ROTATE")) {
                adjustRomoteSurfaceSizeByOrientation(context);
            }
            if (intent.getAction().equals("GALNEFEN_OPEN_CAMERA")) {
                if (fragmentHandler != null) {
                    if (!CallingData.isMonitorX1()) {
                        ManageLog.D(TAG, "onReceiveGALNEFEN_OPEN_CAMERA---");
                        // The resize waits one second after the camera opens; it is skipped when
                        // CallingData.isMonitorX1() is true.
                        fragmentHandler.sendEmptyMessageDelayed(
                                MSG_ADJUST_SELFVIEW, 1000);
                    }
                }
            } else if (intent.getAction().equals("GALNEFEN_SWIHCH_CAMERA")) {
                if (fragmentHandler != null) {
                    if (!CallingData.isMonitorX1()) {
                        // After a camera switch the preview is rotated at once and resized two
                        // seconds later, when the new camera's sizes apply.
                        fragmentHandler
                                .sendEmptyMessage(MSG_ADJUST_SELFVIEW_DIRECTION);
                    }
                }
                if (fragmentHandler != null) {
                    if (!CallingData.isMonitorX1()) {
                        fragmentHandler.sendEmptyMessageDelayed(
                                MSG_ADJUST_SELFVIEW, 2000);
                    }
                }
            } else if (intent.getAction().equals("GALNEFEN_INIT_VEDIO_END")) {
                ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END");
                // The first pass uses isFirst=true, which sizes the view but leaves the stored
                // local size alone; the MSG_ADJUST_SELFVIEW posted two seconds later repeats it
                // with isFirst=false and stores the size.
                adjustSelfSurfaceSize(mLocalview, true, context);
                if (fragmentHandler != null) {
                    LogUtil.d("sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW");
                    fragmentHandler.sendEmptyMessageDelayed(
                            MSG_ADJUST_SELFVIEW, 2000);
                }
                adjustRomoteSurfaceSizeByOrientation(context);
                if (fragmentHandler != null) {
                    fragmentHandler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION,
                            1000);
                }
                // Sensors are registered here once video setup has ended; each missing sensor
                // (null from getDefaultSensor) is skipped.
                if (sensorManager != null && sensorAcceleromete != null) {
                    sensorManager.registerListener(proxiListener,
                            sensorAcceleromete,
                            SensorManager.SENSOR_DELAY_NORMAL);
                }
                if (sensorManager != null && mProximity != null) {
                    sensorManager.registerListener(proxiListener,
                            mProximity,
                            SensorManager.SENSOR_DELAY_NORMAL);
                }
                if (sensorManager != null && mLight != null) {
                    sensorManager.registerListener(proxiListener,
                            mLight,
                            SensorManager.SENSOR_DELAY_NORMAL);
                }
                // Applies the stored local size for the current orientation, which also resizes
                // the remote view and requests a camera rotation.
                if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    adjustLocalView(getActivity()
                                    .getResources()
                                    .getConfiguration().ORIENTATION_LANDSCAPE,
                            context);
                } else if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    adjustLocalView(getActivity()
                                    .getResources()
                                    .getConfiguration().ORIENTATION_PORTRAIT,
                            context);
                }
                ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END onReceive  end");
            }
        }
    };

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Fragment#onAttach(android.app.Activity)
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("---");
        baseGalnefenFragment = this;
        // The handler takes getActivity(), so the fragment must be attached by this point.
        fragmentHandler = new MyHandler(this.getActivity());
        bindBroadcast();
        // Lets the call screen show over the lock screen, keeps the screen on and hides the status
        // bar.
        getActivity()
                .getWindow()
                .addFlags(
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A remote rotation of -1 means the peer's angle is -1 or was never received, and the
        // screen is then fixed to landscape.
        if (CallingData.getRemoterotate() == -1) {
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 强制横屏
            LogUtil.d("对方传递的角度值为-1或没有收到对方的角度值");
        } else {
            // Local rotation 0 or 180 gives landscape and 90 or 270 gives portrait; any other
            // value leaves the requested orientation unchanged.
            int mRotateNow = CallingData.getLocalrotate();
            LogUtil.d("己方的角度值为：" + mRotateNow);
            if (mRotateNow == 0 || mRotateNow == 180) {
                getActivity()
                        .setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 强制横屏
            }
            if (mRotateNow == 90 || mRotateNow == 270) {
                getActivity()
                        .setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制竖屏
            }
        }
        // getDefaultSensor returns null when the device lacks a sensor type, which is why each
        // sensor is null-checked before it is registered.
        sensorManager = (SensorManager) getActivity().getSystemService(
                Context.SENSOR_SERVICE);
        sensorAcceleromete = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mProximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        mLight = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        registerHeadsetPlugReceiver();
        // The change support must exist before setMyDegree can fire; sensor events only arrive
        // after registration, which happens later in onStart or the receiver.
        lChangeSupport = new PropertyChangeSupport(baseGalnefenFragment);
        baseGalnefenFragment.addListner(propertyChangeListener);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.d("---");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Fragment#onActivityCreated(android.os.Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.d("---");
    }

    /**
     * Listens for ACTION_HEADSET_PLUG through HeadsetPlugReceiver; it is unregistered in
     * onDestroy.
     */
    private void registerHeadsetPlugReceiver() {
        this.headsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        getActivity().registerReceiver(headsetPlugReceiver, intentFilter);
    }

    private void unregisterPlugReceiver() {
        getActivity().unregisterReceiver(headsetPlugReceiver);
    }

    /**
     * Also nulls sensorManager, and onStart rebuilds and re-registers only when it finds it null,
     * which is how a stop and start cycle restores the listeners.
     */
    protected void unregisterSensorListener() {
        if (sensorManager != null) {
            if (sensorAcceleromete != null)
                sensorManager.unregisterListener(proxiListener,
                        sensorAcceleromete);
            if (mLight != null) {
                sensorManager.unregisterListener(proxiListener, mLight);
            }
            if (mProximity != null) {
                sensorManager.unregisterListener(proxiListener, mProximity);
            }
            sensorManager = null;
        }
    }

    /**
     * Uses baseGalnefenFragment, which onCreate sets just before calling this.
     */
    protected void bindBroadcast() {
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("GALNEFEN_ROTATE");
        filter.addAction("GALNEFEN_OPEN_CAMERA");
        filter.addAction("GALNEFEN_INIT_VEDIO_END");
        filter.addAction("GALNEFEN_SWIHCH_CAMERA");
        baseGalnefenFragment.getActivity()
                .registerReceiver(mReceiver, filter);
    }

    /**
     * Always records the new local rotation with the adapter and CallingData, but only changes the
     * screen orientation and the remote preview rotation once the remote rotation is known (0 or
     * more).
     */
    private void onMySensorChanged(int rotate) {
        GalnefenConnEvtAdapter.instance().setLocalRotate(rotate);
        CallingData.setLocalrotate(rotate);
        if (CallingData.getRemoterotate() >= 0) {
            setScreenOrientation(rotate);
            ManageLog.D(TAG, "54=set_local_UI_rotate=rorate_degree=" + rotate);
            GalnefenConnEvtAdapter.instance().setRemotePreviewUIRotate(rotate);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Fragment#onStart()
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtil.d("---");
        // On the first start sensorManager is still set from onCreate, so nothing is registered
        // here; registration then waits for GALNEFEN_INIT_VEDIO_END.
        if (sensorManager == null) {
            sensorManager = (SensorManager) getActivity().getSystemService(
                    Context.SENSOR_SERVICE);
            if (sensorAcceleromete != null) {
                sensorManager.registerListener(proxiListener,
                        sensorAcceleromete, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (mProximity != null) {
                sensorManager.registerListener(proxiListener,
                        mProximity, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (mLight != null) {
                sensorManager.registerListener(proxiListener,
                        mLight, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Fragment#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("---");
        // Orientations other than landscape or portrait cause no local view adjustment here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adjustLocalView(getResources().getConfiguration().ORIENTATION_LANDSCAPE,
                    getActivity());
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            adjustLocalView(getResources().getConfiguration().ORIENTATION_PORTRAIT,
                    getActivity());
        }
        // The camera rotation is delayed one second so the resumed layout can settle first.
        if (fragmentHandler != null) {
            fragmentHandler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION,
                    1000);
        }
        // With a headset plugged in, the speaker is turned off and communication mode is used;
        // without one, the speaker is on and the mode is normal.
        if (SpeakerUtil.isHeadsetOn(getActivity().getBaseContext())) {
            SpeakerUtil.setSpeakerOnOrOff(getActivity().getBaseContext(), false);
            CallAudioPlayer
                    .getInstance()
                    .setAudioMode(AUDIO_MODE_IN_COMMUNICATION);
        } else {
            SpeakerUtil.setSpeakerOnOrOff(getActivity().getBaseContext(), true);
            CallAudioPlayer.getInstance().setAudioMode(AudioManager.MODE_NORMAL);
        }
    }
    /*
     * (non-Javadoc)
     * 
     * @see android.app.Fragment#onConfigurationChanged(android.content.res.
     * Configuration)
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d("---");
        // Runs only for configuration changes the activity handles itself; otherwise the activity
        // is recreated and onResume does the layout instead.
        adjustLocalView(newConfig.orientation, baseGalnefenFragment.getActivity());
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Fragment#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Fragment#onStop()
     */
    @Override
    public void onStop() {
        super.onStop();
        LogUtil.d("---");
        // unregisterSensorListener already clears sensorManager; the extra assignment keeps the
        // null state explicit so onStart re-registers.
        if (sensorManager != null) {
            unregisterSensorListener();
            sensorManager = null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Fragment#onDestroyView()
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Fragment#onDestroy()
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            // Both receivers and the property listener are removed here, matching their
            // registration in onCreate.
            baseGalnefenFragment.getActivity().unregisterReceiver(mReceiver);
        }
        unregisterPlugReceiver();
        baseGalnefenFragment.removeListener(propertyChangeListener);
        LogUtil.d("---");
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Fragment#onDetach()
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Fits the remote video to the screen's height in landscape or its width in portrait, using
     * 16:9 when the remote rotation is 0 or 180 and 9:16 otherwise, then centres it with equal
     * margins. On a 1920x1080 landscape screen with remote rotation 90, the height is 1080 and the
     * width is 1080*9/16=607, so each side margin is -(607-1920)/2=656. With rotation 0 the width
     * is 1920 and the margins are 0. A video larger than the screen gets negative margins, which
     * crop both sides equally.
     */
    public static void adjustRomoteSurfaceSizeByOrientation(Context context) {
        int w = CommonUtil.getScreenWidth(context);
        int h = CommonUtil.getScreenHeight(context);
        LogUtil.d("adjustRomoteSurfaceSizeByOrientation");
        RelativeLayout.LayoutParams lp = null;
        int mRotateNow = CallingData.getRemoterotate();
        if (w > h) {
            // Multiplying before dividing keeps integer precision; h*16/9 for h=1080 gives exactly
            // 1920.
            if (mRotateNow == 0 || mRotateNow == 180) {
                remoteVideoHeight = h;
                remoteVideoWidth = h * 16 / 9;
            } else {
                remoteVideoHeight = h;
                remoteVideoWidth = h * 9 / 16;
            }
            if (mRemoteview != null) {
                lp = (RelativeLayout.LayoutParams) mRemoteview.getLayoutParams();
                lp.width = remoteVideoWidth;
                lp.height = remoteVideoHeight;
                lp.leftMargin = -(remoteVideoWidth - w) / 2;
                lp.rightMargin = -(remoteVideoWidth - w) / 2;
                lp.topMargin = 0;
                lp.bottomMargin = 0;
                mRemoteview.setLayoutParams(lp);
            }
        } else {
            // In portrait, on 1080x1920 with remote rotation 0, the height is 1080*9/16=607 and
            // the top and bottom margins are (1920-607)/2=656.
            if (mRotateNow == 0 || mRotateNow == 180) {
                remoteVideoWidth = w;
                remoteVideoHeight = w * 9 / 16;
            } else {
                remoteVideoWidth = w;
                remoteVideoHeight = w * 16 / 9;
            }
            if (mRemoteview != null) {
                lp = (RelativeLayout.LayoutParams) mRemoteview.getLayoutParams();
                lp.width = remoteVideoWidth;
                lp.height = remoteVideoHeight;
                lp.topMargin = -(remoteVideoHeight - h) / 2;
                lp.bottomMargin = -(remoteVideoHeight - h) / 2;
                lp.leftMargin = 0;
                lp.rightMargin = 0;
                mRemoteview.setLayoutParams(lp);
            }
        }
    }

    /**
     * Landscape uses the stored local width and height as they are, and portrait swaps them.
     * Either way the local view is placed above the remote surface, a camera rotation message is
     * posted, and the remote view is resized.
     */
    protected void adjustLocalView(int orientation, Context context) {
        if (mLocalview == null) {
            LogUtil.d("localVideoSurfaceview==null");
            return;
        }
        RelativeLayout.LayoutParams layoutparams = null;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.d("landscape");
            setPortrait(false);
            try {
                // The cast fails if the view's parent is not a RelativeLayout; the exception is
                // caught and printed, and the rest of the method still runs.
                layoutparams = (RelativeLayout.LayoutParams) mLocalview
                        .getLayoutParams();

                if (isCameraOpen) {
                    layoutparams.height = localVideoHeight;
                    layoutparams.width = localVideoWidth;
                } else {
                    layoutparams.height = 1;
                    layoutparams.width = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Without this the local preview's surface could be drawn beneath the remote surface
            // and hidden by it.
            mLocalview.setZOrderOnTop(true);
            // 本地视频视图缩放完毕发送通知消息
            if (fragmentHandler != null) {
                fragmentHandler.sendEmptyMessage(MSG_ADJUST_SELFVIEW_DIRECTION);
            }
            adjustRomoteSurfaceSizeByOrientation(context);
        } else {
            LogUtil.d("portrait");
            setPortrait(true);
            try {
                layoutparams = (RelativeLayout.LayoutParams) mLocalview
                        .getLayoutParams();
                if (isCameraOpen) {
                    layoutparams.height = localVideoWidth;
                    layoutparams.width = localVideoHeight;
                } else {
                    layoutparams.height = 1;
                    layoutparams.width = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLocalview.setZOrderOnTop(true);
            // 本地视频视图缩放完毕发送通知消息
            if (fragmentHandler != null) {
                fragmentHandler.sendEmptyMessage(MSG_ADJUST_SELFVIEW_DIRECTION);
            }
            adjustRomoteSurfaceSizeByOrientation(context);
        }
    }

    /**
     * Sets the camera's display rotation from its mounting angle and the current display rotation;
     * it does nothing when no camera is open or below API 14.
     */
    public static void setCameraDisplayOrientation(Activity activity) {
        int cameraType = GalnefenConnEvtAdapter.instance().getCameraType();
        Camera camera = GalnefenConnEvtAdapter.instance().getCurOpenCamera();
        if (camera == null) return;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numberofCamera = cameraType;
        // A camera index outside the device's range falls back to camera 0 so getCameraInfo gets a
        // valid id.
        if (cameraType < 0 || cameraType >= Camera.getNumberOfCameras()) {
            numberofCamera = 0;
        }
        Camera.getCameraInfo(numberofCamera, info);
        int rotation = activity.getWindowManager().getDefaultDisplay()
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
        LogUtil.d("setCameraDisplayOrientation()degrees = " + degrees);
        int result = 0;

        // For a front camera mounted at 270 with the display at 90: (270+90)%360=0 and then
        // (360-0)%360=0. For a back camera mounted at 90 with the display at 0: (90-0+360)%360=90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else {
            // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        LogUtil.d("setCameraDisplayOrientation result = " + result);
        if (Build.VERSION.SDK_INT >= 14) {
            camera.setDisplayOrientation(result);
        }
    }

    /**
     * Sizes the local view from getSelfPreviewSize, width from index 0 and height from index 1.
     * The stored local size is updated only when isFirst is false. The preview size is computed
     * before the null check, so it needs a valid context even when the view is null.
     */
    public void adjustSelfSurfaceSize(SurfaceView localVideoSurfaceview, boolean isFirst, Context context) {
        LogUtil.d("surfaceview:" + localVideoSurfaceview + "  isFirst:" + isFirst + "   context:" + context);
        int w = CommonUtil.getScreenWidth(context);
        int h = CommonUtil.getScreenHeight(context);
        LogUtil.d("w=" + w + "  h=" + h);
        ViewGroup.LayoutParams lp = null;
        ArrayList<Integer> i = getSelfPreviewSize(context);
        if (localVideoSurfaceview == null) {
            ManageLog.D(TAG, "adjustSelfSurfaceSize surfaceview==null");
            return;
        }
        if (w > h) {
            if (localVideoSurfaceview != null) {
                lp = localVideoSurfaceview
                        .getLayoutParams();
                int tempvideoLocal_height = i.get(1);
                int tempvideoLocal_width = i.get(0);
                lp.width = tempvideoLocal_width;
                lp.height = tempvideoLocal_height;
                localVideoSurfaceview.setLayoutParams(lp);
                if (!isFirst) {
                    localVideoWidth = tempvideoLocal_width;
                    localVideoHeight = tempvideoLocal_height;
                }
                LogUtil.d("w>h   w = " + localVideoWidth + " h ="
                        + localVideoHeight);
            }
        } else {
            if (localVideoSurfaceview != null) {
                lp = localVideoSurfaceview
                        .getLayoutParams();
                int tempvideoLocal_width = i.get(0);
                int tempvideoLocal_height = i.get(1);
                lp.width = tempvideoLocal_width;
                lp.height = tempvideoLocal_height;
                localVideoSurfaceview.setLayoutParams(lp);
                if (!isFirst) {
                    localVideoWidth = tempvideoLocal_width;
                    localVideoHeight = tempvideoLocal_height;
                }
                LogUtil.d("w<h   w = " + localVideoWidth + " h ="
                        + localVideoHeight);
            }
        }
        LogUtil.d("surfaceview width=" + localVideoSurfaceview.getLayoutParams().width);
        LogUtil.d("surfaceview height=" + localVideoSurfaceview.getLayoutParams().height);
    }

    /**
     * Picks a preview size from the screen's shorter side and from whether the video format is 2
     * or 8. Each branch inserts two values at indexes 0 and 1, which pushes the starting 250/188
     * to indexes 2 and 3, and callers read only 0 and 1. Example: a 1080x1920 screen with format 1
     * gives [376, 282, 250, 188], so the preview is 376x282.
     */
    public static ArrayList<Integer> getSelfPreviewSize(Context context) {
        ArrayList<Integer> i = new ArrayList<Integer>();
        i.add(0, 250);
        i.add(1, 188);
        boolean is4=false;
        if (2 == CallingData.getVideoformat()
                || 8 == CallingData.getVideoformat()) {
            is4=true;
        }
        int screenWidth = CommonUtil.getScreenWidth(context);
        int screenHeight = CommonUtil.getScreenHeight(context);
        // 取屏幕较短的一边
        if (screenWidth > screenHeight) {
            screenWidth = screenHeight;
        }
        // Only exact widths of 480, 540, 720, 768, 1080 and 1440 hit a case. Any other width goes
        // to default: below 480 it gets the small size, between 480 and 1080 the middle size, and
        // 1080 or more (say 1200) the 1080 size.
        switch (screenWidth) {
            case 480:
                if (is4) {
                    i.add(0, 156);
                    i.add(1, 128);
                } else {
                    i.add(0, 166);
                    i.add(1, 125);
                }
                break;
            case 540:
            case 720:
            case 768:
                if (is4) {
                    i.add(0, 234);
                    i.add(1, 191);
                } else {
                    i.add(0, 250);
                    i.add(1, 188);
                }
                break;
            case 1080:
                if (is4) {
                    i.add(0, 352);
                    i.add(1, 288);
                } else {
                    i.add(0, 376);
                    i.add(1, 282);
                }
                break;
            case 1440:
                if (is4) {
                    i.add(0, 468);
                    i.add(1, 382);
                } else {
                    i.add(0, 500);
                    i.add(1, 376);
                }
                break;
            default:
                if (is4) {
                    if (screenWidth < 480) {
                        i.add(0, 156);
                        i.add(1, 128);
                    } else if (screenWidth > 480 && screenWidth < 1080) {
                        i.add(0, 234);
                        i.add(1, 191);
                    } else {
                        i.add(0, 352);
                        i.add(1, 288);
                    }
                } else {
                    if (screenWidth < 480) {
                        i.add(0, 166);
                        i.add(1, 125);
                    } else if (screenWidth > 480 && screenWidth < 1080) {
                        i.add(0, 250);
                        i.add(1, 188);
                    } else {
                        i.add(0, 376);
                        i.add(1, 282);
                    }
                }
                break;
        }
        return i;
    }

    /**
     * Returns 0 when |x| is strictly largest, 1 when |y| is, and 2 otherwise, ties included. For
     * (0.3, 9.8, 0.5) the result is 1.
     */
    public static int getMaxDimenFactor(float x, float y, float z) {
        if (Math.abs(x) > Math.abs(y) && Math.abs(x) > Math.abs(z)) {
            return 0;
        } else if (Math.abs(y) > Math.abs(x) && Math.abs(y) > Math.abs(z)) {
            return 1;
        } else if (Math.abs(z) > Math.abs(y) && Math.abs(z) > Math.abs(x)) {
            return 2;
        }
        return 2;
    }

    /**
     * Counts accelerometer samples so that only every third one publishes a degree.
     */
    private long count = 0;
    /**
     * Keeps its previous value when z dominates or the dominant axis reads exactly 0, since no
     * branch sets it then.
     */
    private int rorate_degree = 0;

    /**
     * The last published degree, kept as a string. PropertyChangeSupport fires no event when the
     * old and new values are equal and non-null, so the listener runs only when the degree
     * actually changes.
     */
    private String myDegree = "0";

    private PropertyChangeSupport lChangeSupport;

    PropertyChangeListener propertyChangeListener = new PropertyChangeListener() {

        @Override
        public void propertyChange(PropertyChangeEvent arg0) {
            LogUtil.d("oldDegree=" + arg0.getOldValue());
            LogUtil.d("newDegree=" + arg0.getNewValue());
            // The degree travels through the change event as a string and is parsed back to an int
            // here.
            int rotate = Integer.parseInt((String) arg0.getNewValue());
            onMySensorChanged(rotate);

        }
    };

    /**
     * The first reading seeds the last values, so it never counts as motion.
     */
    private boolean mInitialized = false;

    private SensorEventListener proxiListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x1 = event.values[0];
            // Proximity and light sensors report a single value, so the missing axes default to 0.
            float y1 = event.values.length > 1 ? event.values[1] : 0;
            float z1 = event.values.length > 2 ? event.values[2] : 0;
            if (!mInitialized) {
                mLastX = x1;
                mLastY = y1;
                mLastZ = z1;
                mInitialized = true;
            }
            float deltaX = Math.abs(mLastX - x1);
            float deltaY = Math.abs(mLastY - y1);
            float deltaZ = Math.abs(mLastZ - z1);
            // Any axis changing by more than 0.5 since the previous event asks for focus, but only
            // while the adapter's mAutoFocus is true. Clearing it here means further motion sends
            // nothing while it stays false.
            if ((deltaX > 0.5 || deltaY > 0.5 || deltaZ > 0.5)
                    && GalnefenConnEvtAdapter.instance().mAutoFocus) {
                ManageLog.D(TAG, "deltaX" + deltaX + "deltaY" + deltaY + "deltaZ" + deltaZ);
                GalnefenConnEvtAdapter.instance().mAutoFocus = false;
                fragmentHandler.sendEmptyMessage(MSG_DELAY_AUTOFOCUS);
                ManageLog.D(TAG, "加速度传感器控制聚焦proxiListener MSG_DELAY_AUTOFOCUS");
            }
            mLastX = x1;
            mLastY = y1;
            mLastZ = z1;
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Really rough attempt at detecting the orientation.
                // The following assumes the device is an approximate plane
                // relative to the ground.
                float xval = event.values[0];
                // These reads assume three values, which the accelerometer provides.
                float yval = event.values[1];
                float zval = event.values[2];
                // Use the orientation with the largest of the three values.
                int d = getMaxDimenFactor(xval, yval, zval);
                // A device held upright in portrait has gravity along +y, about 9.8, so d=1 and
                // the degree is 90; lying flat makes z dominate and leaves the degree unchanged.
                switch (d) {
                    case 0:
                        // The x values determine the orientation.
                        if (xval > 0)
                            rorate_degree = 0;
                        if (xval < 0)
                            rorate_degree = 180;
                        break;
                    case 1:
                        // The y valules determine the orientation.
                        if (yval > 0)
                            rorate_degree = 90;
                        if (yval < 0)
                            rorate_degree = 270;
                        break;
                }
                count++;
                // Two of every three samples return here; the orientation is still computed for
                // them but not published.
                if (count % 3 != 0) {
                    return;
                }
                String tempRotate = rorate_degree + "";
                setMyDegree(tempRotate);
            } else if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                float thisVal = event.values[0];
                // Focus is requested only when the light level moves more than 200 from the last
                // trigger; lastVal starts at 0, so the first reading above 200 triggers.
                if (Math.abs(thisVal - lastVal) > 200) {
                    ManageLog.D(TAG, "光传感器控制聚焦Sensor.TYPE_LIGHT lastVal value:" + lastVal
                            + "  thisVal value:" + thisVal);
                    lastVal = thisVal;
                    fragmentHandler.sendEmptyMessage(MSG_DELAY_AUTOFOCUS);
                }
            }

        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * android.hardware.SensorEventListener#onAccuracyChanged(android.hardware
         * .Sensor, int)
         */
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Maps 0, 180, 90 and 270 to landscape, reverse landscape, portrait and reverse portrait. It
     * requests a change only when the current request differs, and any other value changes
     * nothing.
     */
    protected void setScreenOrientation(int mRotateNow) {
        int old = getActivity().getRequestedOrientation();
        if (mRotateNow == 0
                && old != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 强制横屏

        }
        if (mRotateNow == 180
                && old != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);// 强制横屏
        }
        if (mRotateNow == 90
                && old != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制竖屏
        }
        if (mRotateNow == 270
                && old != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);// 强制竖屏
        }
    }

    /**
     * lChangeSupport is created in onCreate, so calling this earlier would throw.
     */
    public void addListner(PropertyChangeListener listener) {
        lChangeSupport.addPropertyChangeListener(listener);
    }

    public void removeListener(PropertyChangeListener listener) {
        lChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * 触发属性改变事件，并做出相应的响应
     *
     * @param myDegree
     */
    public void setMyDegree(String myDegree) {
        // The old value is read before the field is overwritten so the event carries both; the
        // listener uses only the new one.
        String old = this.myDegree;
        this.myDegree = myDegree;
        lChangeSupport.firePropertyChange("myDegree", old, myDegree);
    }

    /**
     * Called by adjustLocalView with true for portrait and false for landscape.
     */
    public static void setPortrait(boolean isPortrait) {
        BaseGalnefenFragment.isPortrait = isPortrait;
    }

}
