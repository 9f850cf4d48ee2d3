/*
 * Drives the video player overlay and a video-call UI over one shared player view, swapping the
 * bottom control bar among four states: normal playback, outgoing call, incoming call and
 * connected call. Player and call events arrive through the listener callbacks. Those callbacks
 * update the wait bar, the error and mobile-data prompts and the background image, then rebuild
 * the bar with initView. Most delayed work goes through one Handler, which hides the controls on a
 * timer, re-lays out the local camera preview and refits the screen. A connected call adds a
 * camera preview SurfaceView to topContainer and removes it again on disconnect, on an error or
 * mobile-data prompt, or when the window is hidden. Click codes go to the activity listener first,
 * and this class acts on a code only when that listener does not handle it.
 */
package com.galnefen.media.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evmetro.znj.R;
import com.galnefen.media.IPlayer;
import com.niu.ben.LogUtil;

public class PlayerCallViewController extends RelativeLayout implements OnPlayerCallViewListener, OnPlayerCallViewControllerListener {
   private static final boolean DEBUG = false;
   private static final String LOGTAG = "PlayerCallViewCtr";

   /**
    * Values held in currentStatus: normal playback, outgoing call, incoming call and connected
    * call, in that order.
    */
   public static final int UI_CTRBAR_STATUS_NORMAL = 0;
   public static final int UI_CTRBAR_STATUS_CALLOUT = 1;
   public static final int UI_CTRBAR_STATUS_CALLIN = 2;
   public static final int UI_CTRBAR_STATUS_CONNECT = 3;

   /**
    * Matches the 5000 ms auto-hide delay that the code passes as a literal to showControlView.
    */
   private static final int CONTROLLER_DISPLAY_DELAYTIME = 5000;
   /**
    * The handler below switches on the literal values of these message codes rather than on the
    * names.
    */
   private static final int MSG_CALLOUT_DISCONNECT_TIP = 10001;
   private static final int MSG_ADJUST_CAMERA_DEGREE = 10003;
   private static final int MSG_CALLOUT_TEXT_TIP = 10004;
   private static final int FADE_OUT = 10005;
   private static final int MSG_ADJUST_SCREEN = 10006;

   /**
    * Set only by initView, which keeps it within 0..3; a status outside that range falls back to
    * 0.
    */
   private int currentStatus = 0;

   private View mActionBarView;
   private RelativeLayout topContainer = null;
   private RelativeLayout bottomContainer = null;
   private IPlayer miPlayer = null;
   private SurfaceView localVideo = null;
   /**
    * Keeps the data source, live flag, resume position, need-resume flag and call-enable flag, so
    * they survive release() and the rebuilding of the bars.
    */
   private PlayerCallViewBean mViewBean = new PlayerCallViewBean();
   private CallOutCtrBar mCalloutCtrBar;
   private PlayerCtrBar mPlayerCtrBar;
   private CallInCtrBar mCallinCtrBar;
   private CallConnectSmallScreenCtrBar mCallConnectSmallCtrBar;
   private ImageView mActionbarBack;
   public ImageView mActionbarShare;
   private TextView mActionbarTitle;
   private View mPreparePlayLayout;
   private LinearLayout mWaitBarRL;
   private LinearLayout mErrorRL;
   private LinearLayout m3GLayout;
   private LinearLayout mReload;
   private GalnefenPlayerCallView mVideo;
   /**
    * Set when the activity listener does not handle code 10007, and cleared when an outgoing or
    * incoming call starts or a disconnect finishes; OnDisconnect reads it in the outgoing-call
    * state.
    */
   private boolean activeHungup = false;
   private ImageView mVideoBgImage;
   /**
    * True from onLoading until onStart; while it is set, tapping the view does not toggle the
    * controls, and onFullScreen keeps the background image shown.
    */
   private boolean isLoading;
   private OnPlayerCallViewControllerListener mActivityListener;
   /**
    * Created with no Looper argument, so it runs on the looper of the thread that builds this
    * view, and every UI change below runs on that thread.
    */
   private Handler mHandler = new Handler() {
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         switch(msg.what) {
            case 10001:
               // Disconnect tip has timed out, so the controller returns to the normal playback
               // bar.
               PlayerCallViewController.this.initView(0);
               break;
            case 10003:
               // Sizes the local preview and the rotation hints to the current mode: full screen
               // gives a wide 140x95 dp preview and rotation 0, otherwise a tall 95x140 dp preview
               // and rotation 90.
               if (PlayerCallViewController.this.mVideo.isFullScreen()) {
                  PlayerCallViewController.this.adjustLocalView(2);
                  PlayerCallViewController.this.setCameraDisplayOrientation();
                  IPlayer.setLocalRotate(0);
                  IPlayer.setRemotePreviewUIRotate(0);
               } else {
                  PlayerCallViewController.this.adjustLocalView(1);
                  PlayerCallViewController.this.setCameraDisplayOrientation();
                  IPlayer.setLocalRotate(90);
                  IPlayer.setRemotePreviewUIRotate(90);
               }
               break;
            case 10004:
               // Checks the status again because the call may have left the outgoing state during
               // the 5 s delay.
               if (PlayerCallViewController.this.currentStatus == 1 && PlayerCallViewController.this.mCalloutCtrBar != null) {
                  PlayerCallViewController.this.mCalloutCtrBar.updateWhenAfterCall();
               }
               break;
            case 10005:
               PlayerCallViewController.this.hideControlView();
               break;
            case 10006:
               PlayerCallViewController.this.mVideo.adapterScreenSize();
         }

      }
   };
   /**
    * Refreshes the full-screen button on the playback bar, posted 1 s after a full-screen change.
    */
   private Runnable upDateFullBtn = new Runnable() {
      public void run() {
         if (PlayerCallViewController.this.mPlayerCtrBar != null) {
            PlayerCallViewController.this.mPlayerCtrBar.updateButtonView();
         }

      }
   };

   public PlayerCallViewController(Context context) {
      super(context);
      this.create(context);
   }

   public PlayerCallViewController(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.create(context);
   }

   public PlayerCallViewController(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.create(context);
   }

   /**
    * initView(0) must come after createView, because it adds the bar into bottomContainer, which
    * createView looks up.
    */
   private void create(Context context) {
      // Uses the application context so the player instance does not hold on to the hosting
      // activity.
      this.miPlayer = IPlayer.getInstance(context.getApplicationContext());
      this.createView(context);
      this.initView(0);
   }

   private void bindDoubleListener(Context context, View view) {
      final GestureDetector gesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
         public boolean onDoubleTap(MotionEvent e) {
            PlayerCallViewController.this.mVideo.setFullScreen(!PlayerCallViewController.this.mVideo.isFullScreen());
            // Removes any pending refresh before posting a new one, so repeated double taps lead
            // to one button update 1 s after the last tap.
            PlayerCallViewController.this.mHandler.removeCallbacks(PlayerCallViewController.this.upDateFullBtn);
            PlayerCallViewController.this.mHandler.postDelayed(PlayerCallViewController.this.upDateFullBtn, 1000L);
            // Only a connected call has a local preview to re-lay out after the mode changes.
            if (PlayerCallViewController.this.currentStatus == 3) {
               PlayerCallViewController.this.mHandler.sendEmptyMessageDelayed(10003, 200L);
            }

            return true;
         }
      });
      view.setOnTouchListener(new OnTouchListener() {
         public boolean onTouch(View v, MotionEvent event) {
            return gesture.onTouchEvent(event);
         }
      });
   }

   private void createView(Context context) {
      // With this view as the root, inflate attaches the layout and returns this controller, so
      // the click and touch listeners below sit on the controller itself.
      View view = inflate(context, R.layout.player_call_view_controller, this);
      view.setOnClickListener(new OnClickListener() {
         public void onClick(View v) {
            if (!PlayerCallViewController.this.isLoading) {
               PlayerCallViewController.this.toggleMediaControlsVisiblity();
            }
         }
      });
      this.bindDoubleListener(context, view);
      this.mVideo = (GalnefenPlayerCallView)view.findViewById(R.id.player_call_view);
      // The player view must be found and wired before setLocalSurface, which does nothing while
      // mVideo is null.
      this.mVideo.setPlayer(this.miPlayer);
      this.mVideo.setOnPlayerViewListener(this);
      this.mVideoBgImage = (ImageView)view.findViewById(R.id.x1player_bg_image);
      this.mVideoBgImage.setVisibility(VISIBLE);
      this.initErrorView(view);
      this.init3gView(view);
      this.initTitleView(view);
      SurfaceView localSurface = (SurfaceView)view.findViewById(R.id.local_surfaceview);
      this.topContainer = (RelativeLayout)view.findViewById(R.id.top_container);
      this.bottomContainer = (RelativeLayout)view.findViewById(R.id.bottom_container);
      this.setLocalSurface(localSurface);
      this.mWaitBarRL = (LinearLayout)view.findViewById(R.id.x1player_wait_bar);
      // mWaitBarRL is looked up on the line before, and hideWaitBar would fail on a null field.
      this.hideWaitBar();
   }

   private void initTitleView(View view) {
      this.mActionBarView = view.findViewById(R.id.x1player_actionbar);
      this.mActionbarBack = (ImageView)view.findViewById(R.id.x1player_back);
      this.mActionbarTitle = (TextView)view.findViewById(R.id.x1player_video_name);
      this.mActionbarShare = (ImageView)view.findViewById(R.id.x1player_action_share);
      this.mActionbarBack.setOnClickListener(new OnClickListener() {
         public void onClick(View view) {
            if (PlayerCallViewController.this.mActivityListener != null) {
               // Back and share are only forwarded, with codes 20001 and 20002 and no player view;
               // nothing happens without an activity listener.
               PlayerCallViewController.this.mActivityListener.onClick((PlayerCallView)null, 20001);
            }

         }
      });
      this.mActionbarShare.setOnClickListener(new OnClickListener() {
         public void onClick(View view) {
            if (PlayerCallViewController.this.mActivityListener != null) {
               PlayerCallViewController.this.mActivityListener.onClick((PlayerCallView)null, 20002);
            }

         }
      });
   }

   private void init3gView(View view) {
      this.m3GLayout = (LinearLayout)view.findViewById(R.id.x1player_3g_layout);
      this.m3GLayout.setVisibility(GONE);
      this.mPreparePlayLayout = view.findViewById(R.id.x1player_3g_play_layout);
      this.mPreparePlayLayout.setOnClickListener(new OnClickListener() {
         public void onClick(View view) {
            PlayerCallViewController.this.m3GLayout.setVisibility(GONE);
            // show3gTipsLayout removes the camera preview in a connected call, so continuing puts
            // it back; in other states the activity is asked to resume playback with code 40005.
            if (PlayerCallViewController.this.currentStatus == 3) {
               PlayerCallViewController.this.addCameraSurface();
            } else if (PlayerCallViewController.this.mActivityListener != null) {
               PlayerCallViewController.this.mActivityListener.onClick((PlayerCallView)null, 40005);
            }

         }
      });
   }

   private void initErrorView(View view) {
      this.mErrorRL = (LinearLayout)view.findViewById(R.id.x1player_error_rl);
      this.mErrorRL.setVisibility(GONE);
      this.mErrorRL.setOnClickListener(new OnClickListener() {
         public void onClick(View v) {
            PlayerCallViewController.this.toggleMediaControlsVisiblity();
         }
      });
      this.mReload = (LinearLayout)view.findViewById(R.id.x1player_reload_layout);
      this.mReload.setOnClickListener(new OnClickListener() {
         public void onClick(View v) {
            // Without a connection the error layout stays up and only a toast is shown; with one,
            // the connected state restores the camera and other states send code 40001 to the
            // activity.
            if (PlayerCallViewController.this.isNetworkConnected(PlayerCallViewController.this.getContext())) {
               PlayerCallViewController.this.mErrorRL.setVisibility(GONE);
               if (PlayerCallViewController.this.currentStatus == 3) {
                  PlayerCallViewController.this.addCameraSurface();
               } else if (PlayerCallViewController.this.mActivityListener != null) {
                  PlayerCallViewController.this.mActivityListener.onClick((PlayerCallView)null, 40001);
               }
            } else {
               Toast.makeText(PlayerCallViewController.this.getContext(), R.string.x1player_player_error, Toast.LENGTH_SHORT).show();
            }

         }
      });
   }

   /**
    * Each case builds a new bar, replaces whatever bottomContainer held and records the status.
    * Bars from earlier states stay in their fields, so mPlayerCtrBar stays non-null during calls
    * and keeps getting the player callbacks.
    */
   private void initView(int status) {
      switch(status) {
         case 0:
            this.mPlayerCtrBar = new PlayerCtrBar(this.getContext());
            this.mPlayerCtrBar.setEnableCall(this.mViewBean.isEnableCall());
            this.mPlayerCtrBar.setDataSource(this.getDataSource());
            this.mPlayerCtrBar.setPlayerCallView(this.mVideo);
            this.mPlayerCtrBar.setOnPlayerCallViewControllerListener(this);
            this.bottomContainer.removeAllViews();
            this.bottomContainer.addView(this.mPlayerCtrBar.getView());
            this.currentStatus = 0;
            break;
         case 1:
            this.mCalloutCtrBar = new CallOutCtrBar(this.getContext());
            this.mCalloutCtrBar.setPlayerCallView(this.mVideo);
            this.mCalloutCtrBar.setOnPlayerCallViewControllerListener(this);
            this.bottomContainer.removeAllViews();
            this.bottomContainer.addView(this.mCalloutCtrBar.getView());
            this.currentStatus = 1;
            break;
         case 2:
            this.mCallinCtrBar = new CallInCtrBar(this.getContext());
            this.mCallinCtrBar.setPlayerCallView(this.mVideo);
            this.mCallinCtrBar.setOnPlayerCallViewControllerListener(this);
            this.bottomContainer.removeAllViews();
            this.bottomContainer.addView(this.mCallinCtrBar.getView());
            this.currentStatus = 2;
            break;
         case 3:
            this.mCallConnectSmallCtrBar = new CallConnectSmallScreenCtrBar(this.getContext());
            this.mCallConnectSmallCtrBar.setPlayerCallView(this.mVideo);
            this.mCallConnectSmallCtrBar.setOnPlayerCallViewControllerListener(this);
            this.bottomContainer.removeAllViews();
            this.bottomContainer.addView(this.mCallConnectSmallCtrBar.getView());
            this.currentStatus = 3;
            break;
         // Unlike case 0, this path does not pass the data source to the new playback bar.
         default:
            this.mPlayerCtrBar = new PlayerCtrBar(this.getContext());
            this.mPlayerCtrBar.setEnableCall(this.mViewBean.isEnableCall());
            this.mPlayerCtrBar.setPlayerCallView(this.mVideo);
            this.mPlayerCtrBar.setOnPlayerCallViewControllerListener(this);
            this.bottomContainer.removeAllViews();
            this.bottomContainer.addView(this.mPlayerCtrBar.getView());
            this.currentStatus = 0;
      }

   }

   private void toggleMediaControlsVisiblity() {
      // Call-in and call-out bars are never toggled by a tap; only the playback bar and the
      // connected-call bar are.
      if (this.currentStatus == 0 || this.currentStatus == 3) {
         if (this.bottomContainer.getVisibility() == VISIBLE) {
            this.hideControlView();
         } else {
            this.showControlView(5000);
         }
      }

   }

   /**
    * A timeout of 0 or less cancels any pending FADE_OUT, so the bar stays until it is hidden on
    * purpose; a positive timeout restarts the countdown.
    */
   private void showControlView(int timeout) {
      this.bottomContainer.setVisibility(VISIBLE);
      // The action bar follows the controls only in landscape; in portrait its visibility is left
      // alone.
      if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
         this.mActionBarView.setVisibility(VISIBLE);
      }

      if (timeout > 0) {
         this.mHandler.removeMessages(10005);
         this.mHandler.sendEmptyMessageDelayed(10005, (long)timeout);
      } else {
         this.mHandler.removeMessages(10005);
      }

   }

   private void hideControlView() {
      this.bottomContainer.setVisibility(GONE);
      if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
         this.mActionBarView.setVisibility(GONE);
      }

   }

   public void setLocalSurface(SurfaceView localSurface) {
      if (this.mVideo != null) {
         this.mVideo.setLocalSurfaceView(localSurface);
      }

   }

   private void hideWaitBar() {
      this.mWaitBarRL.setVisibility(GONE);
   }

   private void showWaitBar() {
      this.mWaitBarRL.setVisibility(VISIBLE);
   }

   /**
    * The activity listener sees every code first; this class acts only when it returns false, and
    * it then returns false itself.
    */
   public boolean onClick(PlayerCallView view, int what) {
      boolean bHandle = false;
      if (this.mActivityListener != null) {
         bHandle = this.mActivityListener.onClick(view, what);
      }

      Log.i("PlayerCallViewCtr", "onClick what=" + what + " bHandle=" + bHandle);
      if (bHandle) {
         return true;
      } else {
         if (what == 10002) {
            // Code 10002 starts the outgoing-call UI: the after-call tip is scheduled 5 s later,
            // and the controls are pinned with a timeout of 0 so they stay visible while dialling.
            this.mHandler.sendEmptyMessageDelayed(10004, 5000L);
            this.showControlView(0);
            this.initView(1);
            this.activeHungup = false;
         } else if (what == 10007) {
            // Code 10007 tears down the call UI: the camera preview is removed, full screen is
            // left if the call was connected, and the playback bar comes back with the usual 5 s
            // auto-hide.
            this.removeCameraSurface();
            if (this.currentStatus == 3) {
               this.setFullScreen(false);
            }

            this.showControlView(5000);
            this.initView(0);
            this.activeHungup = true;
         } else if (what != 10003 && what != 10004) {
            if (what == 10008 && this.currentStatus == 3) {
               this.mHandler.sendEmptyMessageDelayed(10003, 1000L);
            }
         } else if (this.currentStatus == 3) {
            this.mHandler.sendEmptyMessageDelayed(10003, 2000L);
         }

         return false;
      }
   }

   public boolean onX1Error(PlayerCallView view, int what, int extra) {
      boolean bHandle = false;
      if (this.mActivityListener != null) {
         bHandle = this.mActivityListener.onX1Error(view, what, extra);
      }

      return bHandle;
   }

   public void onFullScreen(boolean fullScreen) {
      // Rebuilds the bar for the current status, so it is created again after every full-screen
      // change.
      this.initView(this.currentStatus);
      if (this.mActivityListener != null) {
         // Reports the new mode to the activity, 10003 for full screen and 10004 otherwise, and
         // ignores whether it was handled.
         this.mActivityListener.onClick(this.mVideo.getVideo(), fullScreen ? 10003 : 10004);
      }
      if (this.isLoading) {
         this.mVideoBgImage.setVisibility(VISIBLE);
      }
   }

   public void onReset(PlayerCallView player, String source, String paramList, String retParam) {
      this.mVideoBgImage.setVisibility(VISIBLE);
      this.mErrorRL.setVisibility(GONE);
      this.showWaitBar();
      if (this.mPlayerCtrBar != null) {
         this.mPlayerCtrBar.onReset(player, source, paramList);
      }

   }

   public void onLoading(PlayerCallView player, int state, boolean bNeedReset, int progress) {
      this.isLoading = true;
      this.hideControlView();
      this.showWaitBar();
      this.mVideoBgImage.setVisibility(VISIBLE);
      if (this.mPlayerCtrBar != null) {
         this.mPlayerCtrBar.onLoading(player, state, bNeedReset);
      }

      // A lost connection during loading switches straight to the network-error layout, which also
      // pauses playback.
      if (!this.isNetworkConnected(this.getContext())) {
         this.showNetworkError();
      }

   }

   public void onCompletion(PlayerCallView player) {
      LogUtil.start();
      this.mVideoBgImage.setVisibility(VISIBLE);
      this.hideWaitBar();
      if (this.mPlayerCtrBar != null) {
         this.mPlayerCtrBar.onCompletion(player);
      }

      LogUtil.end();
   }

   public void onStart(PlayerCallView player) {
      this.isLoading = false;
      this.hideWaitBar();
      this.mVideoBgImage.setVisibility(GONE);
      this.showControlView(5000);
      if (this.mPlayerCtrBar != null) {
         this.mPlayerCtrBar.onStart(player);
      }

   }

   public void onPaused(PlayerCallView player) {
      // Target states 0 and 1 leave the wait bar as it is; any other target state hides it.
      int cur = this.mVideo.getTargetState();
      if (cur != 0 && cur != 1) {
         this.mWaitBarRL.setVisibility(GONE);
      }

      if (this.mPlayerCtrBar != null) {
         this.mPlayerCtrBar.onPaused(player);
      }

   }

   public void onReleased(PlayerCallView player) {
      LogUtil.start();
      if (this.mPlayerCtrBar != null) {
         this.mPlayerCtrBar.onReleased(player);
      }

      LogUtil.end();
   }

   public void onBufferingUpdate(PlayerCallView player, int bufferPosition) {
      // Below 100 the only action is at exactly 0 with no network: 50 does nothing, 0 while
      // offline shows the network error. At 100 or more, the wait bar and any error layout are
      // hidden.
      if (bufferPosition < 100) {
         if (bufferPosition == 0 && !this.isNetworkConnected(this.getContext())) {
            this.showNetworkError();
         }
      } else {
         this.hideWaitBar();
         if (this.mErrorRL.getVisibility() != GONE) {
            this.mErrorRL.setVisibility(GONE);
         }
      }

   }

   public boolean onError(PlayerCallView player, int frameworkError, int implError) {
      LogUtil.start(this.currentStatus + "||" + frameworkError + "||" + implError);
      this.mVideoBgImage.setVisibility(VISIBLE);
      this.hideWaitBar();
      // The error layout appears only in the normal playback state, and only when the activity
      // does not handle the error; onX1Error returns false when there is no listener, so the
      // layout shows by default.
      if (this.currentStatus == 0 && !this.onX1Error(player, frameworkError, implError)) {
         this.mErrorRL.setVisibility(VISIBLE);
      }

      return false;
   }

   public void onUpdateProgress(PlayerCallView player, int secondsPassed) {
      if (this.mPlayerCtrBar != null) {
         this.mPlayerCtrBar.onUpdateProgress(player, secondsPassed);
      }

   }

   public void OnConnect(PlayerCallView player, int format, String param) {
      LogUtil.d("mediaFormat:" + format + " sid:" + param);
      this.mVideoBgImage.setVisibility(GONE);
      this.mErrorRL.setVisibility(GONE);
      this.m3GLayout.setVisibility(GONE);
      // initView(3) must run before the next use of mCallConnectSmallCtrBar, because that is where
      // the field is created.
      this.initView(3);
      this.mVideo.showVideoView(4);
      this.mVideo.showVideoView(0);
      this.setFullScreen(true);
      this.mCallConnectSmallCtrBar.setFullScreen(true);
      IPlayer.setSpeakerOnOrOff(this.getContext(), true);
      // Adds the preview directly and schedules the 2 s re-layout itself, which does the same as
      // the no-argument addCameraSurface.
      this.addCameraSurface(this.topContainer);
      this.showControlView(5000);
      this.mHandler.sendEmptyMessageDelayed(10003, 2000L);
   }

   public void OnDisconnect(PlayerCallView player, int opCode, String param) {
      LogUtil.d("" + opCode);
      this.removeCameraSurface();
      IPlayer.setSpeakerOnOrOff(this.getContext(), false);
      this.mVideo.onActivityResume();
      // The preview is removed and the speaker turned off first, whatever the state; each state
      // then restores its own UI.
      if (this.currentStatus == 3) {
         this.mErrorRL.setVisibility(GONE);
         this.m3GLayout.setVisibility(GONE);
         this.initView(0);
         this.setFullScreen(false);
      } else if (this.currentStatus == 2) {
         this.initView(0);
      } else if (this.currentStatus == 1) {
         // In the outgoing state the disconnect tip is shown, the pending after-call tip is
         // cancelled, and the normal bar returns 3 s later via message 10001. The early return
         // skips the flag reset and control display below.
         if (this.mCalloutCtrBar != null && !this.activeHungup) {
            this.mCalloutCtrBar.updateWhenDisconnect();
            if (this.mHandler != null) {
               this.mHandler.removeMessages(10004);
               this.mHandler.sendEmptyMessageDelayed(10001, 3000L);
               return;
            }
         }
      }

      this.activeHungup = false;
      this.showControlView(5000);
   }

   public void OnNewcall(PlayerCallView player, String fromName, String fromId, String myId, int type, String callId) {
      LogUtil.start(fromName + "|" + fromId);
      if (this.mVideo != null) {
         this.mVideo.enableCamera();
      }

      // Pins the controls with timeout 0 so the incoming-call bar cannot fade out before the user
      // answers.
      this.showControlView(0);
      this.initView(2);
      this.activeHungup = false;
   }

   public void OnNewOnlineNotify(PlayerCallView player, String onLineId, String accountName) {
      if (this.mActivityListener != null) {
         this.mActivityListener.OnNewOnlineNotify(player, onLineId, accountName);
      }

   }

   public void setCameraDisplayOrientation() {
      int cameraId = IPlayer.getCameraType();
      Camera camera = IPlayer.getCurOpenCamera();
      if (camera != null) {
         Camera.CameraInfo info = new Camera.CameraInfo();
         // An out-of-range camera index falls back to camera 0 before CameraInfo is read.
         if (cameraId < 0 || cameraId >= Camera.getNumberOfCameras()) {
            cameraId = 0;
         }

         Camera.getCameraInfo(cameraId, info);
         int rotation = ((Activity)this.getContext()).getWindowManager().getDefaultDisplay().getRotation();
         int degrees = 0;
         // Maps the display rotation constants 0..3 to degrees; any other value leaves degrees at
         // 0.
         switch(rotation) {
            case 0:
               degrees = 0;
               break;
            case 1:
               degrees = 90;
               break;
            case 2:
               degrees = 180;
               break;
            case 3:
               degrees = 270;
         }

         LogUtil.d("setCameraDisplayOrientation()degrees = " + degrees);
         int result;
         // Front example: sensor 270 and rotation 90 give (270+90)%360=0, then (360-0)%360=0. Back
         // example: sensor 90 and rotation 0 give (90-0+360)%360=90.
         if (info.facing == 1) {
            // front camera: compensate for the mirrored preview
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
         } else {
            result = (info.orientation - degrees + 360) % 360;
         }

         LogUtil.d("setCameraDisplayOrientation()result = " + result);
         // Display orientation is set only on API level 14 or higher; on older levels the computed
         // value is just logged.
         if (Build.VERSION.SDK_INT >= 14) {
            camera.setDisplayOrientation(result);
         }

      }
   }

   /**
    * fromType 2 gives a 140 dp wide by 95 dp tall preview; any other value swaps them. Both fit
    * exactly inside setTopContainerLp's 142x97 or 97x142 box after 1 dp of padding on each side.
    */
   protected void adjustLocalView(int fromType) {
      if (this.localVideo == null) {
         LogUtil.d("adjustLocalView localVideo Surfaceview==null");
      } else {
         this.setTopContainerLp();
         if (fromType == 2) {
            try {
               // A failed layout-params cast is caught and printed, and the z-order is still set
               // after it.
               LayoutParams lp = (LayoutParams)this.localVideo.getLayoutParams();
               lp.height = this.dp2px(95);
               lp.width = this.dp2px(140);
               this.localVideo.setLayoutParams(lp);
            } catch (Exception e) {
               e.printStackTrace();
            }

            this.localVideo.setZOrderOnTop(true);
            this.localVideo.setZOrderMediaOverlay(true);
         } else {
            try {
               LayoutParams lp = (LayoutParams)this.localVideo.getLayoutParams();
               lp.height = this.dp2px(140);
               lp.width = this.dp2px(95);
               this.localVideo.setLayoutParams(lp);
            } catch (Exception e) {
               e.printStackTrace();
            }

            this.localVideo.setZOrderOnTop(true);
            this.localVideo.setZOrderMediaOverlay(true);
         }

      }
   }

   /**
    * Every call creates a new SurfaceView and points localVideo at it; a null parent leaves
    * everything unchanged.
    */
   private void addCameraSurface(RelativeLayout parent) {
      if (parent != null) {
         this.setTopContainerLp();
         Context mContext = this.getContext().getApplicationContext();
         SurfaceView surface = new SurfaceView(mContext);
         surface.setZOrderOnTop(true);
         // -2 is WRAP_CONTENT, and rule 11 is ALIGN_PARENT_RIGHT, which pins the preview to the
         // right edge.
         LayoutParams lp = new LayoutParams(-2, -2);
         lp.addRule(11);
         surface.setLayoutParams(lp);
         parent.addView(surface);
         this.localVideo = surface;
         IPlayer.startCameraPreview(surface);
      }

   }

   /**
    * The 2 s delay gives the new preview surface time before message 10003 sizes it and sets the
    * rotations.
    */
   private void addCameraSurface() {
      this.addCameraSurface(this.topContainer);
      if (this.mHandler != null) {
         this.mHandler.sendEmptyMessageDelayed(10003, 2000L);
      }

   }

   /**
    * Resetting the background to an empty ColorDrawable clears the border set by
    * setTopContainerLp. Nulling localVideo makes adjustLocalView only log until a new preview is
    * added, and makes repeated calls harmless.
    */
   private void removeCameraSurface() {
      if (this.localVideo != null) {
         this.topContainer.setBackgroundDrawable(new ColorDrawable());
         this.localVideo.setVisibility(INVISIBLE);
         this.topContainer.removeView(this.localVideo);
         this.localVideo = null;
      }

   }

   protected void onWindowVisibilityChanged(int visibility) {
      LogUtil.d("onWindowVisibilityChanged visibility=" + visibility);
      // Only a connected call reacts: showing the window re-creates the preview, sets full screen
      // from the orientation and restarts the remote preview, while hiding it removes the local
      // preview.
      if (this.currentStatus == 3) {
         if (visibility == VISIBLE) {
            this.addCameraSurface(this.topContainer);
            this.mHandler.sendEmptyMessageDelayed(10003, 2000L);
            this.mVideo.setFullScreen(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            this.mHandler.postDelayed(this.upDateFullBtn, 1000L);
            IPlayer.startRemotePreview(this.mVideo.getVideo());
         } else {
            this.removeCameraSurface();
         }
      }

   }

   public void onActivityPaused() {
      if (this.mVideo != null) {
         // Calls keep running in the background; only normal playback is paused with the activity.
         if (this.currentStatus == 0) {
            this.mVideo.onActivityPaused();
         }
      }

   }

   public void onActivityResume() {
      if (this.mVideo != null) {
         // After stop() the player was released, so playback is rebuilt from the saved source and
         // position instead of simply resumed.
         if (this.mViewBean.isNeedResume()) {
            this.onResumeAfterRelease();
         } else {
            if (this.currentStatus == 0) {
               this.mVideo.onActivityResume();
               this.mVideoBgImage.setVisibility(VISIBLE);
            }

         }
      }
   }

   public void onConfigurationChanged() {
      Log.d("PlayerCallViewCtr", "onConfigurationChanged()");
      // The 100 ms delay lets the new configuration lay out before the screen size is refit.
      this.mHandler.sendEmptyMessageDelayed(10006, 100L);
   }

   private void onResumeAfterRelease() {
      LogUtil.start();
      // The flag is cleared first, so the next resume does not replay the saved position again.
      this.mViewBean.setNeedResume(false);
      this.mVideo.setPlayer(this.miPlayer);
      this.mVideo.setOnPlayerViewListener(this);
      this.mHandler.sendEmptyMessageDelayed(10006, 500L);
      this.mVideoBgImage.setVisibility(VISIBLE);
      // The position comes from stop(), which saves getCurrentPosition() before release.
      this.mVideo.setResumeSource(this.mViewBean.getDataSource(), this.mViewBean.isLive(), this.mViewBean.getResumePosition());
      this.setEnableCall(this.mViewBean.isEnableCall());
      this.initView(this.currentStatus);
      LogUtil.end();
   }

   public void setEnableCall(boolean bEnable) {
      // Kept in the bean so playback bars built later by initView pick it up, as well as the
      // current one.
      this.mViewBean.setEnableCall(bEnable);
      if (this.mPlayerCtrBar != null) {
         this.mPlayerCtrBar.setEnableCall(bEnable);
      }

   }

   private boolean isNetworkConnected(Context context) {
      // Returns false for a null context and also when there is no active network.
      if (context != null) {
         ConnectivityManager mConnectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
         NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
         if (mNetworkInfo != null) {
            return mNetworkInfo.isConnected();
         }
      }

      return false;
   }

   public int getStatus() {
      return this.currentStatus;
   }

   /**
    * The mobile-data prompt and the network error are shown one at a time: each pauses playback,
    * hides the wait bar and hides the other layout. In a connected call each also removes the
    * camera preview, which the continue or reload handler puts back.
    */
   public void show3gTipsLayout() {
      if (this.currentStatus == 3) {
         this.removeCameraSurface();
      }

      this.mVideo.pause();
      this.hideWaitBar();
      this.m3GLayout.setVisibility(VISIBLE);
      this.mErrorRL.setVisibility(GONE);
   }

   public void showNetworkError() {
      if (this.currentStatus == 3) {
         this.removeCameraSurface();
      }

      this.mVideo.pause();
      this.hideWaitBar();
      this.m3GLayout.setVisibility(GONE);
      this.mErrorRL.setVisibility(VISIBLE);
   }

   public void showOrHideTitleView(boolean show) {
      this.mActionbarBack.setVisibility(show ? VISIBLE : GONE);
      this.mActionbarShare.setVisibility(show ? VISIBLE : GONE);
      // The title does the opposite of back and share, and uses INVISIBLE so it keeps its space.
      // Hiding does not hide the action bar itself.
      this.mActionbarTitle.setVisibility(show ? INVISIBLE : VISIBLE);
      if (show) {
         this.mActionBarView.setVisibility(VISIBLE);
      }

   }

   public int getPlayTime() {
      int out = 0;
      if (this.mVideo != null) {
         // Elapsed ms from the start position, clamped to 0 and then turned into whole seconds
         // plus one: 12500 - 2000 = 10500 gives 11, and a negative difference gives 1.
         out = this.mVideo.getCurrentPosition() - this.mVideo.getStartPosition();
      }

      if (out <= 0) {
         out = 0;
      }

      return out / 1000 + 1;
   }

   public boolean isFullScreen() {
      return this.mVideo.isFullScreen();
   }

   public void setFullScreen(boolean full) {
      this.mVideo.setFullScreen(full);
      // Unlike the double-tap path, no pending refresh is removed first, so each call posts its
      // own button update.
      this.mHandler.postDelayed(this.upDateFullBtn, 1000L);
   }

   public void init() {
      this.mVideo.init();
   }

   public String getDataSource() {
      return this.mViewBean != null ? this.mViewBean.getDataSource() : "";
   }

   public void setDataSource(String path) {
      this.m3GLayout.setVisibility(GONE);
      this.mErrorRL.setVisibility(GONE);
      Log.i("PlayerCallViewCtr", "PlayerCallViewController SetDataSource source=" + path);
      // The path is also kept in the bean for the resume after release and for new playback bars.
      this.mVideo.setDataSource(path);
      this.mViewBean.setDataSource(path);
   }

   public void setOnPlayerCallViewControllerListener(OnPlayerCallViewControllerListener listener) {
      this.mActivityListener = listener;
   }

   public void setLiveName(String name) {
      if (this.mActionbarTitle != null) {
         this.mActionbarTitle.setText(name);
      }

   }

   public void stop() {
      // The resume flag and position must be saved before release, since onActivityResume relies
      // on them to rebuild playback.
      this.mViewBean.setNeedResume(true);
      this.mViewBean.setResumePosition(this.mVideo.getCurrentPosition());
      this.release();
   }

   public int release() {
      Log.i("PlayerCallViewCtr", "PlayerCallViewController Release");
      // An outgoing call is hung up before the player is released; the result is always 0.
      if (this.currentStatus == 1) {
         this.mVideo.hangUpcall();
      }

      this.mVideo.release();
      return 0;
   }

   /**
    * Rounds half up: 95 dp at density 1.5 is 142.5 + 0.5, which truncates to 143 px.
    */
   private int dp2px(int dp) {
      float density = this.getContext().getResources().getDisplayMetrics().density;
      float f = (float)dp * density;
      return (int)(f + 0.5F);
   }

   public boolean isShowForErrorLayout() {
      return this.mErrorRL.getVisibility() == VISIBLE;
   }

   public boolean isEnableFunction() {
      // Only normal playback counts as enabled; any call state returns false.
      return this.currentStatus == 0;
   }

   public boolean isPlaying() {
      return this.mVideo != null ? this.mVideo.isPlaying() : false;
   }

   /**
    * Pins topContainer to the right at 97x142 dp in portrait and 142x97 dp otherwise, with 1 dp of
    * padding so the border drawable shows around the preview.
    */
   public void setTopContainerLp() {
      LayoutParams lp = (LayoutParams)this.topContainer.getLayoutParams();
      lp.addRule(11);
      switch(this.getResources().getConfiguration().orientation) {
         case Configuration.ORIENTATION_PORTRAIT:
            lp.height = this.dp2px(142);
            lp.width = this.dp2px(97);
            break;
         default:
            lp.height = this.dp2px(97);
            lp.width = this.dp2px(142);
      }

      this.topContainer.setLayoutParams(lp);
      int padding = this.dp2px(1);
      this.topContainer.setPadding(padding, padding, padding, padding);
      this.topContainer.setBackgroundResource(R.drawable.x1player_border_shape);
   }
}
