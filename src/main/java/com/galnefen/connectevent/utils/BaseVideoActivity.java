/*
 * Runs the in-call video screen: it sizes the local preview and remote video surfaces, rotates the
 * camera preview, and routes call audio to the speaker or a headset. On create it requests a
 * screen orientation from the stored rotation angles, then registers a broadcast receiver, a
 * headset receiver and a phone-state listener. Video events arrive as broadcasts, which resize the
 * views at once and again through delayed handler messages. After video setup ends, accelerometer
 * readings become an angle string published through a property-change listener, which in turn
 * reorients the screen and reports the angle to the adapter. The surface sizes and fixed-layout
 * flags are static, so every instance of this class shares them.
 */
package com.galnefen.connectevent.utils;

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
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.galnefen.connectevent.base.CallStatus;
import com.galnefen.connectevent.base.CallingData;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.component.HeadsetPlugReceiver;
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

public class BaseVideoActivity extends Activity {
	/**
	 * Set to false in onResume and to true in onStop, so it tells whether the screen was stopped
	 * since it last resumed.
	 */
	protected static boolean isBaseVideoFinished=false;
	protected final static String TAG="BaseVideoActivity";
	static boolean isBaiduTest = false;
	HeadsetPlugReceiver headsetPlugReceiver;
	Context contex;
	BaseVideoActivity act;
	private PropertyChangeSupport lChangeSupport;
	public static boolean isCameraOpen=true;
	/**
	 * Chooses mode 3 (AudioManager.MODE_IN_COMMUNICATION) from API 11 on, and 2 (MODE_IN_CALL) on
	 * older releases; onResume uses it when a headset is plugged in.
	 */
	public static final int AUDIO_MODE_IN_COMMUNICATION   = android.os.Build.VERSION.SDK_INT <11 ? 2 : 3;
	/**
	 * Filled by adjustRomoteSurfaceSizeByOrientation from the screen size and the remote angle;
	 * they stay 0 until that runs.
	 */
	public static int remoteVideoHeight=0;
	public static int remoteVideoWidth=0;
	/**
	 * Start at 1, so before adjustSelfSurfaceSize records a real size, adjustLocalView shrinks the
	 * local preview to 1x1 pixels.
	 */
	public static int localVideoHeight=1;
	public static int localVideoWidth=1;
	/**
	 * Only read in this class, never assigned here; the layout methods skip or log when the local
	 * view is null.
	 */
	public static SurfaceView remoteVideoSurfaceview=null;
	public static SurfaceView localVideoSurfaceview=null;
	
	private static BaseVideoActivity instance = null;
	public static BaseVideoActivity instance(){
		if (instance == null) {
			instance = new BaseVideoActivity();
		}
		return instance;
	}
	
	/**
	 * Handler message codes: 2 resizes the local view, 5 reapplies the camera display rotation, 7
	 * broadcasts a refocus request.
	 */
	private final int MSG_ADJUST_SELFVIEW=2;
	
	private final int MSG_ADJUST_SELFVIEW_DIRECTION=5;
	
	private final int MSG_DELAY_AUTOFOCUS=7;
	
	private SensorManager sensorManager;
	
	private boolean mInvalidate;
	private Sensor mProximity; 
	private boolean b_active_finish=false;
	/**
	 * Holds the last angle the accelerometer classified (0, 90, 180 or 270); when the z axis
	 * dominates, the old value is kept.
	 */
	private int rorate_degree = 0;
	private Sensor mLight;
	/**
	 * Starts at "45", which the sensor never produces, so the first published angle always differs
	 * and fires a change.
	 */
	private String myDegree="45";
	private int pre_rorate_degree = 0;
	float mLastX;
	float mLastY;
	float mLastZ;
	private boolean mInitialized;
	/**
	 * Counts accelerometer events so that only every third one publishes an angle.
	 */
	private long count=0;
	/**
	 * Light level from the last jump above 200; it changes only when such a jump occurs.
	 */
	float lastVal;
	private static boolean isPortrait = true;
	public static boolean isPortrait() {
		return isPortrait;
	}
	public void setPortrait(boolean isPortrait) {
		this.isPortrait = isPortrait;
	}
	/**
	 * Registers mReceiver for connectivity changes, outgoing calls and the four custom video
	 * actions; onDestroy unregisters it.
	 */
	protected void bindBroadcast() {
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION); 
		filter.addAction("GALNEFEN_ROTATE");
		filter.addAction("GALNEFEN_OPEN_CAMERA");
		filter.addAction("GALNEFEN_INIT_VEDIO_END");
		filter.addAction("GALNEFEN_SWIHCH_CAMERA");
		filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
		registerReceiver(mReceiver, filter);
	}
	public void addListner(
			PropertyChangeListener l) {
		lChangeSupport.addPropertyChangeListener(l);
	}

	public void removeListener(PropertyChangeListener l) {
		lChangeSupport.removePropertyChangeListener(l);
	}

	/**
	 * PropertyChangeSupport fires only when the old and new strings differ, so an angle that stays
	 * the same never reaches onMySensorChanged.
	 */
	public void setMyDegree(String myDegree) {
		String oldMyDegree = this.myDegree;
		this.myDegree = myDegree;
		lChangeSupport.firePropertyChange("myDegree", oldMyDegree, myDegree);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageLog.D("slk", "---");
		// Must be created before addListner runs just below, since addListner and setMyDegree both
		// use it.
		lChangeSupport = new PropertyChangeSupport(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		act = this;
		// The listener parses the published angle string back to an int and passes it to
		// onMySensorChanged, which links the accelerometer to screen rotation.
		act.addListner(new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent event) {
				LogUtil.d("oldDegree="+event.getOldValue());
				LogUtil.d("newDegree="+event.getNewValue());
				int orientationValue = 0;
				orientationValue = Integer.parseInt((String) event.getNewValue());
				onMySensorChanged(orientationValue);
			}
		});
		bindBroadcast();
		// A remote angle of -1 means the far side sent none, so the screen goes landscape.
		// Otherwise a local angle of 0 or 180 picks landscape and 90 or 270 picks portrait; any
		// other value leaves the orientation unchanged.
		if(CallingData.getRemoterotate()==-1){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			logD("对方传递的角度值为-1或没有收到对方的角度值");
		}else{
			int local_ui_surfaceView_rotate = CallingData.getLocalrotate() ;
			logD("己方的角度值为：" + local_ui_surfaceView_rotate);
			if (local_ui_surfaceView_rotate == 0 || local_ui_surfaceView_rotate==180 ) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			if (local_ui_surfaceView_rotate == 90 || local_ui_surfaceView_rotate==270 ) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The sensors are only looked up here; the listener is registered when the
		// GALNEFEN_INIT_VEDIO_END broadcast arrives.
		sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
		sensorAcceleromete = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mProximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		mLight = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
		registerHeadsetPlugReceiver();
		// A failure to start listening is caught and logged, so the screen still opens without
		// call-state updates.
		if(telephonyManager==null){
			telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		}
		if(telephonyManager!=null){
			try {
				telephonyManager
						.listen(mTelephonyListener, PhoneStateListener.LISTEN_CALL_STATE);
			} catch (Exception e) {
				ManageLog.D(TAG, "Exception=" + e.toString());
			}
		}
	}
	/**
	 * Reuses an existing receiver object but registers it again on every call; onDestroy removes
	 * it through unregisterReceiver().
	 */
	private void registerHeadsetPlugReceiver() {
		if (headsetPlugReceiver == null) {
			headsetPlugReceiver = new HeadsetPlugReceiver();
		}
		IntentFilter intentFilter =  new IntentFilter();
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        registerReceiver(headsetPlugReceiver, intentFilter);  
	}
	
	
	protected void onStart() {
		
		super.onStart();
		ManageLog.D("slk", "---");
		
	}
	/**
	 * Returns [width, height] of the local preview for the screen's smaller side, with smaller
	 * sizes for video formats 2 and 8. The 720P flag overrides both with 501x282.
	 */
	public ArrayList<Integer> getSelfPreviewSize() {
		ArrayList<Integer> preview = new ArrayList<Integer>();
		// Fallback pair; it stays at the end of the list and is read only if no branch below
		// inserts a pair.
		preview.add(0, 250);
		preview.add(1, 188);

		boolean isGXVGA = false;
		// Formats 2 and 8 get their own narrower size table.
		if (CallingData.getVideoformat() == 2||CallingData.getVideoformat()==8) {
			isGXVGA = true;
		}
		
		int width = CommonUtil.getScreenWidth(getBaseContext());
		int height = CommonUtil.getScreenHeight(getBaseContext());
		// Uses the smaller dimension, so a 1920x1080 screen looks up 1080 in either orientation.
		if(width > height){
			width = height;
		}
			
		switch (width) {
		
			case 480:
				if(isGXVGA){
					// add(0, ..) inserts instead of replacing, so new values move ahead of the
					// defaults: for 480 with another format, [250,188] becomes [166,250,188] and
					// then [166,125,250,188], and get(0)/get(1) read 166x125.
					preview.add(0, 156);
					preview.add(1, 128);
				}else{
					preview.add(0, 166);
					preview.add(1,125);
				}
				
				break;
			case 540:
			case 720:
			case 768:
				if(isGXVGA){
					preview.add(0, 234);
					preview.add(1,191);
				}else{
					preview.add(0,250);
					preview.add(1,188);
				}
				break;
				
			case 1080:
				if(isGXVGA){
					preview.add(0, 352);
					preview.add(1, 288);
				}else{
					preview.add(0, 376);
					preview.add(1, 282);
				}	
				break;
				
			case 1440:
				if(isGXVGA){
					preview.add(0, 468);
					preview.add(1,382);
				}else{
					preview.add(0, 500);
					preview.add(1, 376);
				}
				break;
				
			// Widths not listed above fall into three bands: below 480 uses the 480 sizes, 481 to
			// 1079 uses the 540-768 sizes, and above 1080 (for example 1200) uses the 1080 sizes.
			default:
				if(isGXVGA){
					if(width < 480){//320
						preview.add(0, 156);
						preview.add(1, 128);
					}else if(width > 480 && width < 1080){//540,720,768
						preview.add(0, 234);
						preview.add(1,191);
					}else{//>1080
						preview.add(0, 352);
						preview.add(1, 288);
					}
				}else{
					if(width < 480){//320
						preview.add(0, 166);
						preview.add(1,125);
					}
					else if(width > 480 && width < 1080){//540,720,768
						preview.add(0,250);
						preview.add(1,188);
					}else{//>1080
						preview.add(0, 376);
						preview.add(1, 282);
					}
				}

				break;
		}
		// The list is rebuilt, not inserted into, so only 501 and 282 remain.
		if(GalnefenConnEvtAdapter.is720P){
			 preview =new ArrayList<Integer>();
				preview.add(0, 501);
				preview.add(1, 282);
				 
		}
		logD("getSelfPreviewSize width="+preview.get(0)+" height="+preview.get(1));
		return preview;
	}
	/**
	 * Sets the given surface to the size from getSelfPreviewSize in both screen orientations. It
	 * records that size as the shared local size only when first is false, and returns at once if
	 * the surface is null.
	 */
	public void adjustSelfSurfaceSize(SurfaceView surfaceview,boolean first) {
		LogUtil.d("---first"+first);
		int width = CommonUtil.getScreenWidth(getBaseContext());
		int height = CommonUtil.getScreenHeight(getBaseContext());
		ArrayList<Integer> size =  getSelfPreviewSize();
		logD("adjustSelfSurfaceSize   w = "+width +" h ="+height);
		if(surfaceview == null){
			logD("adjustSelfSurfaceSize surfaceview==null" );
			return;
		}
		
		if (width > height) {
			if (surfaceview != null) {
				ViewGroup.LayoutParams params = surfaceview.getLayoutParams();
				int tempWidth = size.get(0);
				int tempHeight = size.get(1);
				params.width = tempWidth;
				params.height = tempHeight;
				surfaceview.setLayoutParams(params);
				// The GALNEFEN_INIT_VEDIO_END broadcast passes true and the delayed
				// MSG_ADJUST_SELFVIEW passes false, so the local size is recorded by the later,
				// delayed pass.
				if(!first){
					localVideoWidth=params.width;
					localVideoHeight=params.height;
				}
				Log.d("slk", "w>h   w = "
						+ localVideoWidth + " h =" + localVideoHeight);
				logD("adjustSelfSurfaceSize w>h   w = "
						+ localVideoWidth + " h =" + localVideoHeight);
				surfaceview.setLayoutParams(params);
			}
		} else {
			if (surfaceview != null) {
					ViewGroup.LayoutParams params = surfaceview.getLayoutParams();
				
					int selfWidth = size.get(0);
					int selfHeight = size.get(1);
					params.width = selfWidth;
					params.height = selfHeight;
					surfaceview.setLayoutParams(params);
					if(!first){
						localVideoWidth=params.width;
						localVideoHeight=params.height;
					}
					Log.d("slk", "w<h   w = "
							+ localVideoWidth + " h =" + localVideoHeight);
					logD("adjustSelfSurfaceSize w<h   w = "
							+ localVideoWidth + " h =" + localVideoHeight);
					surfaceview.setLayoutParams(params);
			}
		}
		logD("adjustSelfSurfaceSize end" );
	}
	/**
	 * Re-registers the angle listener, lays out the views for the current orientation, sets the
	 * audio route, and closes the screen if the call status is not connected.
	 */
	protected void onResume() {
		super.onResume();
		act = this;
		act.addListner(new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent event) {
				LogUtil.d("oldDegree="+event.getOldValue());
				LogUtil.d("newDegree="+event.getNewValue());
				int orientationValue = 0;
				orientationValue = Integer.parseInt((String) event.getNewValue());
				onMySensorChanged(orientationValue);
			}
		});
		
		ManageLog.D("slk", "---");
		isBaseVideoFinished=false;
		// Orientations other than landscape or portrait skip the layout step.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			adjustLocalView(Configuration.ORIENTATION_LANDSCAPE);
	     }else if (this.getResources().getConfiguration().orientation == 
	             Configuration.ORIENTATION_PORTRAIT){  
	        adjustLocalView(Configuration.ORIENTATION_PORTRAIT);
	     } 
		// Reapplies the camera rotation after one second, once the display rotation has settled.
		if(handler!=null)
		{
			handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);
		}
		
		// A headset turns the speaker off and uses communication mode; without one the speaker is
		// on and the mode is normal.
		if(SpeakerUtil.isHeadsetOn(getBaseContext())){
			SpeakerUtil.setSpeakerOnOrOff(getBaseContext(), false);
			CallAudioPlayer.getInstance().setAudioMode(AUDIO_MODE_IN_COMMUNICATION);
		}else{
			SpeakerUtil.setSpeakerOnOrOff(getBaseContext(), true);
			CallAudioPlayer.getInstance().setAudioMode(AudioManager.MODE_NORMAL);
		}
		GalnefenConnEvtAdapter.getStatus();
		// 4: call connected
		if(CallStatus.getStatus()!=4)
		{
			b_active_finish = true;
			finish();
		}
	}
	
	/**
	 * The activity handles this configuration change itself and only lays out the views again for
	 * the new orientation.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		adjustLocalView(newConfig.orientation);
	}
	/**
	 * Sizes the local preview, puts it above the remote view, updates the camera rotation and then
	 * resizes the remote view. It returns early, with no camera or remote update, when the local
	 * surface is null.
	 */
	protected void adjustLocalView(int orientation) {
		 if (localVideoSurfaceview == null) {
			 ManageLog.D(TAG, "adjustLocalView localVideoSurfaceview==null");
			 return;
		 }
		 if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			 LogUtil.d("landscape");
			 setPortrait(false);
			 try{
				 RelativeLayout.LayoutParams param = 
						 (RelativeLayout.LayoutParams) localVideoSurfaceview.getLayoutParams();
				 // With the camera off, the preview shrinks to 1x1 pixels instead of being hidden.
				 if(isCameraOpen){
					 param.height = localVideoHeight;
					 param.width = localVideoWidth;
				 }else{
					 param.height = 1;
					 param.width = 1;
				 }
				 // A fixed layout set through setLocalFixMode takes priority over the computed
				 // size.
				 if(isFixLocal){
					 localVideoSurfaceview.setLayoutParams(localParams);
				 }else{
					 localVideoSurfaceview.setLayoutParams(param);
				 }
			 }catch(Exception e){
				 e.printStackTrace();
			 }
			 
			 // Draws the local preview above the full-screen remote surface.
			 localVideoSurfaceview.setZOrderOnTop(true);
			 setCameraDisplayOrientation();
			 //调整远程画面
			 adjustRomoteSurfaceSizeByOrientation();
		 } else {
			 LogUtil.d("portrait");
			 setPortrait(true);
			 try{
				 RelativeLayout.LayoutParams param = 
						 (RelativeLayout.LayoutParams) localVideoSurfaceview.getLayoutParams();
				 if(isCameraOpen){
					 // In portrait, the stored width and height are swapped, so a 250x188
					 // landscape preview becomes 188 wide by 250 high.
					 param.height = localVideoWidth;
					 param.width = localVideoHeight;
				 }else{
					 param.height = 1;
					 param.width = 1;
				 }
				 if(isFixLocal){
					 localVideoSurfaceview.setLayoutParams(localParams);
				 }else{
					 localVideoSurfaceview.setLayoutParams(param);
				 }
			 }catch(Exception e){
				 e.printStackTrace();
			 }
			 
			 localVideoSurfaceview.setZOrderOnTop(true);
			 setCameraDisplayOrientation();
			 //调整远程画面
			 adjustRomoteSurfaceSizeByOrientation();
		 }

	 }
	
		/**
		 * Default fixed layouts, 160x90 for the remote view and 90x160 for the local one;
		 * setRemoteFixMode and setLocalFixMode replace them.
		 */
		RelativeLayout.LayoutParams remoteParams = 
				new RelativeLayout.LayoutParams(160,90);
		RelativeLayout.LayoutParams localParams = 
				new RelativeLayout.LayoutParams(90,160);
		
		/**
		 * Raw values from the fix-mode setters; only the params objects built from them are used
		 * for layout.
		 */
		protected int ruleRemote;
		protected int widthRemote;
		protected int heightRemote;
		protected int leftMarginRemote;
		protected int upMarginRemote;
		protected int rightMarginRemote;
		protected int downMarginRemote;
		
		protected int ruleLocal;
		protected int widthLocal;
		protected int heightLocal;
		protected int leftMarginLocal;
		protected int upMarginLocal;
		protected int rightMarginLocal;
		protected int downMarginLocal;
		
		/**
		 * Static, so a fixed layout chosen on one instance applies to every instance.
		 */
		protected static boolean isFixRemote=false;
		protected static boolean isFixLocal=false;
		
	 /**
	  * In fixed mode it applies remoteParams. Otherwise it sizes the remote view to 16:9 or 9:16,
	  * choosing by the far side's angle, so that it fills one screen dimension, and centers it
	  * with equal margins on the other axis.
	  */
	 public void adjustRomoteSurfaceSizeByOrientation() {
		 LogUtil.d("---");
		 if(isFixRemote){
			 remoteVideoSurfaceview.setLayoutParams(remoteParams);
		 }else{
			 int screenWidth = CommonUtil.getScreenWidth(getBaseContext());
			 int screenHeight = CommonUtil.getScreenHeight(getBaseContext());
			 logD("adjustRomoteSurfaceSizeByOrientation()" + "ScreenWidth  = "
					 + screenWidth + " ScreenHeight =" + screenHeight);
			 // Any angle other than 0 or 180, including -1, is treated as the far side held
			 // upright.
			 int degree = CallingData.getRemoterotate();
			 if (screenWidth > screenHeight) {
				 logD("adjustRomoteSurfaceSizeByOrientation-"
						 + "w>h 小猫自己横屏");
				 if (degree == 0 || degree == 180) {
					 logD("slk-w>h 自己横屏 对方横屏 ...");
					 remoteVideoHeight = screenHeight;
					 // A 1920x1080 landscape screen with a landscape peer gets 1080 high and
					 // 1080*16/9 = 1920 wide.
					 remoteVideoWidth = screenHeight * 16 / 9;
				 } else {
					 logD("adjustRomoteSurfaceSizeByOrientation-w>h "
							 + "小猫自己横屏 对方竖屏... ");
					 remoteVideoHeight = screenHeight;
					 // With an upright peer on 1920x1080, the width is 1080*9/16 = 607.
					 remoteVideoWidth = screenHeight * 9 / 16;
				 }
				 if(remoteVideoSurfaceview != null){
					 RelativeLayout.LayoutParams params = 
							 (RelativeLayout.LayoutParams) remoteVideoSurfaceview.getLayoutParams();
					 params.width = remoteVideoWidth;
					 params.height = remoteVideoHeight;
				 	 // Centers horizontally: for width 607 on a 1920 screen, -(607-1920)/2 = 656
				 	 // on each side; a view wider than the screen gets negative margins and is
				 	 // cropped evenly.
				 	 params.leftMargin = -(params.width - screenWidth) / 2;
				 	 params.rightMargin = -(params.width - screenWidth) / 2;
				 	 params.topMargin = 0;
				 	 params.bottomMargin = 0;
				 	 remoteVideoSurfaceview.setLayoutParams(params);
				 }
			 } else {
				 logD("adjustRomoteSurfaceSizeByOrientation-w<h 小猫自己竖屏...");
				 if (degree == 0 || degree == 180) {
					 logD("adjustRomoteSurfaceSizeByOrientation-"
							 + "w<h 对方横屏(竖屏-横屏) ");
					 remoteVideoWidth = screenWidth;
					 // A 1080-wide portrait screen with a landscape peer gets 1080*9/16 = 607
					 // high.
					 remoteVideoHeight = screenWidth * 9 / 16;
				 } else {
					 logD("adjustRomoteSurfaceSizeByOrientation-"
							 + "w<h 对方竖屏(竖屏-竖屏)");
					 remoteVideoWidth = screenWidth;
					 remoteVideoHeight = screenWidth * 16 / 9;
				 }
				 if(remoteVideoSurfaceview != null){
					 RelativeLayout.LayoutParams params = 
							 (RelativeLayout.LayoutParams) remoteVideoSurfaceview.getLayoutParams();
					 params.width = remoteVideoWidth;
					 params.height = remoteVideoHeight;
					 // Centers vertically on a 1920-high screen: -(607-1920)/2 = 656 on top and
					 // bottom; for a 1920-high view the margins are 0.
					 params.topMargin = -(params.height - screenHeight) / 2;
				 	 params.bottomMargin = -(params.height - screenHeight) / 2;
				 	 params.leftMargin = 0;
				 	 params.rightMargin = 0;
				 	 remoteVideoSurfaceview.setLayoutParams(params);
				 }
			 }
		 }
		 if(remoteVideoSurfaceview != null){
			 LogUtil.d("remoteVideoSurfaceview-w-h"+remoteVideoSurfaceview.getLayoutParams().height+
					 "---"+remoteVideoSurfaceview.getLayoutParams().width);
		 }
	 }
	 /**
	  * Rotates the open camera's preview to match the display rotation, mirroring the front
	  * camera, using the adapter's current camera id. It does nothing when no camera is open.
	  */
	 public void setCameraDisplayOrientation() {
		int cameraid = GalnefenConnEvtAdapter.instance().getCameraType();
		Camera mCamera =  GalnefenConnEvtAdapter.instance().getCurOpenCamera();
		if(mCamera == null){
			return;
		}
		
		android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
		
		// An out-of-range id falls back to camera 0, so getCameraInfo is given a valid index.
		if (cameraid < 0||cameraid>= Camera.getNumberOfCameras()) {
			cameraid = 0;
		}
		
		android.hardware.Camera.getCameraInfo(cameraid, info);
		
		int rotation = getWindowManager().getDefaultDisplay().getRotation();
		int degrees = 0; 
		 
		switch (rotation) {
			case Surface.ROTATION_0: degrees = 0; break;
			case Surface.ROTATION_90: degrees = 90; break;
			case Surface.ROTATION_180: degrees = 180; break;
			case Surface.ROTATION_270: degrees = 270; break;
		}
		
		logD("setCameraDisplayOrientation()" + "degrees = "
				+ degrees);
		int result;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// Front camera at 270 with the display at 90: (270+90)%360 = 0, then (360-0)%360 = 0.
			// Back camera at 90 with the display at 0: (90-0+360)%360 = 90.
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360; // compensate the mirror
		} else { // back-facing
			result = (info.orientation - degrees + 360) % 360;
		}
		logD("setCameraDisplayOrientation()" + "result = "
				+ result);
		// The rotation is applied only from API 14 on; the test flag forces 0 in portrait.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if (isBaiduTest && isPortrait()) {
				result = 0;
			}
			mCamera.setDisplayOrientation(result);
		}
	}
	/**
	 * Runs the same layout and delayed camera-rotation steps as onResume when the activity returns
	 * from being stopped.
	 */
	protected void onRestart() {
		super.onRestart();
		ManageLog.D("slk", "---");
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			adjustLocalView(Configuration.ORIENTATION_LANDSCAPE);
	     }else if (this.getResources().getConfiguration().orientation == 
	             Configuration.ORIENTATION_PORTRAIT){  
	        adjustLocalView(Configuration.ORIENTATION_PORTRAIT);
	     } 
		if(handler!=null){
			handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);
		}
	}
	/**
	 * Releases the sensors, the call-state listener and both receivers that onCreate and the
	 * video-setup broadcast registered.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ManageLog.D("slk", "---");
		unregisterSensorListener();
		if (telephonyManager != null) {
			telephonyManager.listen(mTelephonyListener, PhoneStateListener.LISTEN_NONE);
		}
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
			// Nulled so that the check above skips unregistering it a second time.
			mReceiver = null;
		}
		unregisterReceiver();
	}
	private void unregisterReceiver() {
	    unregisterReceiver(headsetPlugReceiver);
	}
	/**
	 * Runs the delayed layout and focus work that the broadcasts queue, on the main thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// Records the local size (first = false), then lays out the views again for the
				// current orientation.
				case MSG_ADJUST_SELFVIEW:
					adjustSelfSurfaceSize(localVideoSurfaceview,false);
					if (BaseVideoActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){//横屏
						adjustLocalView(Configuration.ORIENTATION_LANDSCAPE);
				     }else if (BaseVideoActivity.this.getResources().getConfiguration().orientation == 
				    		 Configuration.ORIENTATION_PORTRAIT){//竖屏
				        adjustLocalView(Configuration.ORIENTATION_PORTRAIT);
				     } 
					 break;
					
				// Reapplies only the camera preview rotation.
				case MSG_ADJUST_SELFVIEW_DIRECTION:{
					Log.i("IpVedioConnectedActivity", "MSG_ADJUST_SELFVIEW_DIRECTION");
					setCameraDisplayOrientation();
					break;
				}
				// Passes a refocus request on as a broadcast; light jumps queue it.
				case MSG_DELAY_AUTOFOCUS:{
					ManageLog.D(TAG, "sendBroadcase SLK_DELAY_AUTOFOCUS");
					GalnefenConnEvtAdapter.sendBroadcase("SLK_DELAY_AUTOFOCUS",null);
					break;
				}  
				default:
					break;
			}
		}
	};
	TelephonyManager telephonyManager = null;
	/**
	 * Only logs call-state changes; the incoming number appears only in the ringing logs.
	 */
	PhoneStateListener mTelephonyListener = new PhoneStateListener() {
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			switch (state) {
				case TelephonyManager.CALL_STATE_IDLE:
					System.out.println("挂断");
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					System.out.println("接听");
					
					break;
				case TelephonyManager.CALL_STATE_RINGING:
					System.out.println("响铃:来电号码" + incomingNumber);
					ManageLog.D(TAG, "响铃:来电号码" + incomingNumber);
					break;
			}
		}
	};
	/**
	 * Marks the video screen as stopped; onResume clears the flag.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		isBaseVideoFinished=true;
	}
	/**
	 * Handles the custom video actions; several are skipped when CallingData reports isMonitorX1.
	 * Connectivity and outgoing-call intents reach it but match no branch.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
// 过滤收到的ACTION
			if (intent.getAction().equals("GALNEFEN_ROTATE")) {
				adjustRomoteSurfaceSizeByOrientation();
			}
			if (intent.getAction().equals("GALNEFEN_OPEN_CAMERA")) {
				// Waits one second after the camera opens before resizing the local view.
				if(handler!=null&&!CallingData.isMonitorX1())
				{
					ManageLog.D(TAG, "onReceiveGALNEFEN_OPEN_CAMERA---");
					handler.sendEmptyMessageDelayed(
							MSG_ADJUST_SELFVIEW, 1000);
				}
			}
			if (intent.getAction().equals("GALNEFEN_SWIHCH_CAMERA")) {
				setCameraDisplayOrientation();
				if(handler!=null&&!CallingData.isMonitorX1())
				{
					handler.sendEmptyMessageDelayed(
							MSG_ADJUST_SELFVIEW, 2000);
				}
			}
			if (intent.getAction().equals("GALNEFEN_INIT_VEDIO_END")) {
				ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END");
				// Applies the size at once without recording it; the delayed message two seconds
				// later records it.
				adjustSelfSurfaceSize(localVideoSurfaceview,true);
				if(handler!=null&&!CallingData.isMonitorX1())
				{
					handler.sendEmptyMessageDelayed(
							MSG_ADJUST_SELFVIEW, 2000);
				}
				adjustRomoteSurfaceSizeByOrientation();
				if(handler!=null){
					handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);
				}
				if(!CallingData.isMonitorX1())
				{
					// Proximity and light are registered only inside the accelerometer check, so a
					// device without an accelerometer gets no sensor events at all.
					if (sensorManager != null && sensorAcceleromete != null) { 
						sensorManager.registerListener(proxiListener,sensorAcceleromete,SensorManager.SENSOR_DELAY_NORMAL); 
						if (sensorManager != null && mProximity != null) { 
							sensorManager.registerListener(proxiListener, mProximity,SensorManager.SENSOR_DELAY_NORMAL); 
						}
						if (sensorManager != null && mLight != null) {
							sensorManager.registerListener(proxiListener, mLight,SensorManager.SENSOR_DELAY_NORMAL);
						}
					}			
				}
				if (BaseVideoActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){//横屏
					adjustLocalView(Configuration.ORIENTATION_LANDSCAPE);
			     }else if (BaseVideoActivity.this.getResources().getConfiguration().orientation == 
			    		 Configuration.ORIENTATION_PORTRAIT){//竖屏
			        adjustLocalView(Configuration.ORIENTATION_PORTRAIT);
			     } 
				ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END onReceive  end");
			}
		}
	};

	protected void logD(String msg)
	{
		ManageLog.D(TAG,msg);
	}
	protected void logE(String msg) {
		ManageLog.E(TAG,msg);
	}
	/**
	 * Stores the local angle in the adapter and CallingData, and rotates the screen and the remote
	 * preview only when a remote angle (0 or more) has been received.
	 */
	private void onMySensorChanged(int degree) {
		GalnefenConnEvtAdapter.instance().setLocalRotate(degree);
		CallingData.setLocalrotate(degree);
		int surfaceViewOrientation = CallingData.getRemoterotate();
		if (surfaceViewOrientation >= 0) {
			setScreenOrientation(degree);
			ManageLog.D(TAG, "54=set_local_UI_rotate=rorate_degree=" + degree);
			GalnefenConnEvtAdapter.instance().setRemotePreviewUIRotate(degree);
		}
	}
	/**
	 * Maps 0, 180, 90 and 270 to ActivityInfo landscape (0), reverse landscape (8), portrait (1)
	 * and reverse portrait (9). It requests only when that differs from the current request; other
	 * angles do nothing.
	 */
	protected void setScreenOrientation(int rorate_degree) {
		int currentOrientation = getRequestedOrientation();
		if (rorate_degree == 0 && currentOrientation != 0) {
			logD("setScreenOrientation" + "横屏 向左或向右 degree：" + rorate_degree);
			setRequestedOrientation(0);
		}
		if (rorate_degree == 180 && currentOrientation != 8) {
			logD("setScreenOrientation" + "横屏 向左或向右 degree：" + rorate_degree);
			setRequestedOrientation(8);
		}
		if (rorate_degree == 90 && currentOrientation != 1) {
			logD("setScreenOrientation" + "竖屏 向上或向下" + "degree：" + rorate_degree);
			setRequestedOrientation(1);
		}

		if (rorate_degree == 270 && currentOrientation != 9) {
			logD("setScreenOrientation" + "竖屏 向上或向下" + "degree：" + rorate_degree);
			setRequestedOrientation(9);
		}
	}
	/**
	 * Returns the axis with the strictly largest absolute value: 0 for x, 1 for y, 2 for z. On a
	 * tie it returns 2. For example, (9.8, 0.2, 0.5) gives 0, and (5, 5, 1) gives 2.
	 */
	public static int getMaxDimenFactor(float mdx, float mdy, float mdz) {
		int flag=0;
		if (Math.abs(mdx) > Math.abs(mdy) && Math.abs(mdx) > Math.abs(mdz)) {
			return 0;
		} else if (Math.abs(mdy) > Math.abs(mdx) && Math.abs(mdy) > Math.abs(mdz)){
			flag=1;
			return flag;
		} else if (Math.abs(mdz) > Math.abs(mdy) && Math.abs(mdz) > Math.abs(mdx)){
			flag=2;
			return flag;
		}
		return 2;
	}
	 /**
	  * Nulling the manager makes a second call do nothing; any proximity event that arrives
	  * afterwards is ignored.
	  */
	 private void unregisterSensorListener(){
		 if(sensorManager != null){ 
			 if(sensorAcceleromete != null) sensorManager.unregisterListener(proxiListener, sensorAcceleromete);
			 if(mLight != null) sensorManager.unregisterListener(proxiListener, mLight);
			 if(mProximity != null) sensorManager.unregisterListener(proxiListener, mProximity);
			 sensorManager= null;
		 }
	}
	private Sensor sensorAcceleromete = null;//加速度计传感器
	/**
	 * The accelerometer sets the angle and the autofocus flag, proximity is only logged, and light
	 * jumps queue a refocus.
	 */
	private SensorEventListener proxiListener = new SensorEventListener() { 
		public void onSensorChanged(SensorEvent event) { 
			if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
				float mdx = event.values[SensorManager.DATA_X];
				float mdy = event.values[SensorManager.DATA_Y];
				float mdz = event.values[SensorManager.DATA_Z];
				int mainDimenFactor = BaseVideoActivity.getMaxDimenFactor(mdx, mdy, mdz);
				switch (mainDimenFactor) {
					// Positive x maps to 0 and negative x to 180; positive y maps to 90 and
					// negative y to 270; an axis value of exactly 0 keeps the old angle.
					case 0:
						if (mdx > 0)
							rorate_degree = 0;
		
						if (mdx < 0)
							rorate_degree = 180;
						break;
					case 1:
						if (mdy > 0)
							rorate_degree = 90;
		
						if (mdy < 0)
							rorate_degree = 270;
						break;
				}
				float deltaX = Math.abs(mLastX - mdx);
				float deltaY = Math.abs(mLastY - mdy);
				float deltaZ = Math.abs(mLastZ - mdz);
				// Movement over 0.5 on x or y, or 20 on z, since the last event clears the
				// adapter's autofocus flag. The first event compares against zeros.
				if((deltaX > 0.5 || deltaY > 0.5 || deltaZ > 20)){
					if (GalnefenConnEvtAdapter.instance().mAutoFocus) {
						ManageLog.D(TAG, "deltaX"+deltaX+"deltaY"+deltaY+"deltaZ"+deltaZ);
						GalnefenConnEvtAdapter.instance().mAutoFocus = false;
						ManageLog.D(TAG, "加速度传感器控制聚焦proxiListener MSG_DELAY_AUTOFOCUS");
					}
				}
				mLastX = mdx;
				mLastY = mdy;
				mLastZ = mdz;
				
				count++;
				// Only every third event reaches setMyDegree, and setMyDegree fires only on a
				// changed angle.
				if(count % 3 != 0){
					return;
				}
				String myDegree = "" + rorate_degree;
				setMyDegree(myDegree);
			} 
			else if(event.sensor.getType() == Sensor.TYPE_PROXIMITY){
				if(sensorManager == null) return;
				if(mProximity == null) return; 
				float myValue = event.values[0]; 
				logD("Sensor.TYPE_PROXIMITY getMaximumRange:"+mProximity.getMaximumRange());					
			}
			else if(event.sensor.getType() == Sensor.TYPE_LIGHT){
				// A change of more than 200 from the last recorded jump queues a refocus; smaller
				// drifts build up against that old value.
				float thisVal = event.values[0];
				if(java.lang.Math.abs((thisVal - lastVal)) > 200){
					logD("光传感器控制聚焦Sensor.TYPE_LIGHT lastVal value:"+lastVal+"  thisVal value:"+thisVal);
					lastVal = thisVal;
					handler.sendEmptyMessage(MSG_DELAY_AUTOFOCUS);
				} 
			}
		} 
		public void onAccuracyChanged(Sensor sensor, int accuracy) { 
			 
		} 
	}; 
	/**
	 * Passes the flag to the adapter unchanged and returns its result.
	 */
	public int enableMute(boolean haventMute){
		int ret= GalnefenConnEvtAdapter.instance().enableMute(haventMute);
		ManageLog.D(TAG, "EnableMute sync result="+ret);
		return ret;
	}
	
	public  int enableCamera(boolean camEnable){
		// Turning the camera on means video mute off; a true result from the adapter becomes 0,
		// and false becomes 1.
		boolean ret = GalnefenConnEvtAdapter.instance().setVideoMute(!camEnable);
		ManageLog.D(TAG, "setVideoMute="+(!camEnable)+" sync result="+ret);
		return ret?0:1;
	}
	
	/**
	 * Always returns 0, whatever the adapter does.
	 */
	public  int switchCamera(int cameraId){
		GalnefenConnEvtAdapter.instance().switchCamera(cameraId);
		int ret = 0;
		ManageLog.D(TAG, "SwitchCamera sync result="+ret);
		return ret;
	}
	
	/**
	 * Stores the fixed remote layout. New params are built only when fixMode is true; with false,
	 * the computed sizing is used again.
	 */
	public void setRemoteFixMode(boolean fixMode,int rule,int width,int height,int leftMargin,int upMargin,int rightMargin,int downMargin){
		isFixRemote=fixMode;
		ruleRemote=rule;
		widthRemote=width;
		heightRemote=height;
		leftMarginRemote=leftMargin;
		upMarginRemote=upMargin;
		rightMarginRemote=rightMargin;
		downMarginRemote=downMargin;
		if(isFixRemote){
			remoteParams = new RelativeLayout.LayoutParams(width, height);
			remoteParams.addRule(ruleRemote);
			remoteParams.setMargins(leftMarginRemote, upMarginRemote, rightMarginRemote, downMarginRemote);
		}
	}
	
	/*
	 * 设置小屏的显示模式
	 * fixMode,是否固定显示模式
	 * width,image的宽度
	 * height,image的高度
	 * leftMargin,与父页面左边的空间
	 * upMargin,与父页面上边的空间
	 * rightMargin,与父页面右边的空间
	 * downMargin,与父页面下边的空间
	 */
	public void setLocalFixMode(boolean fixMode,int rule,int width,int height,int leftMargin,int upMargin,int rightMargin,int downMargin){
		// The rule is passed to addRule as a RelativeLayout verb with no anchor; adjustLocalView
		// uses these params while the flag is set.
		isFixLocal=fixMode;
		ruleLocal=rule;
		widthLocal=width;
		heightLocal=height;
		leftMarginLocal=leftMargin;
		upMarginLocal=upMargin;
		rightMarginLocal=rightMargin;
		downMarginLocal=downMargin;
		
		if(isFixLocal){
			localParams= new RelativeLayout.LayoutParams(width, height);
			localParams.addRule(ruleLocal);
			localParams.setMargins(leftMarginLocal, upMarginLocal, rightMarginLocal, downMarginLocal);
		}
	}
	
	/**
	 * Hands both surfaces to the adapter; the static surface fields of this class are not set
	 * here.
	 */
	public void initVideoSurface(SurfaceView remoteVideoSurfaceview,SurfaceView localVideoSurfaceview){
		GalnefenConnEvtAdapter.instance().initVideoSurface(remoteVideoSurfaceview, localVideoSurfaceview);
	}
	
	/**
	 * Ends the call through the adapter, passing 0.
	 */
	public void hangup(){
		GalnefenConnEvtAdapter.instance().hungupcall( 0);
	}
	
	
	public boolean isMute(){
		return GalnefenConnEvtAdapter.instance().isMute();
	}

}
