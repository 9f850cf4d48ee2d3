/*
 * Drives a test player screen around one X1Player: onCreate wires the views, a SurfaceView and
 * every player listener, then starts playback of the intent's "filepath" extra by calling
 * onKeyDown with DPAD_CENTER. Player callbacks may arrive off the UI thread, so most of them only
 * post a message to handlerView, which updates the views and the shared m_PlayerState on the main
 * thread. m_PlayerState is an integer state machine: 0 before playback, 1 after prepareAsync,
 * seekTo or restart, 2 after start or resume, 3 once loading or buffering is reported, 4 after
 * pause, 5 after stop and -1 after an error. Key presses, clicks on the view and lifecycle
 * callbacks all read and change that state together with the flags m_PreparedFlag, m_PauseFlag,
 * m_PauseFlag2 and m_BackKeyFlag. Exit always goes through stop, then MSG_FINISH, which releases
 * the player and finishes only once m_BackKeyFlag is 1.
 */
package com.galnefen.test.player;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evmetro.znj.R;
import com.galnefen.media.ADData;
import com.galnefen.media.ADDatas;
import com.galnefen.media.X1Player;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One activity is registered as every listener on m_Player, so each callback below reads and
 * writes the same fields as the UI code; those that touch views hand their work to handlerView
 * instead of doing it directly.
 */
public class X1PlayerActivity extends Activity implements
		X1Player.OnLoadingListener, X1Player.OnBufferingUpdateListener, X1Player.OnPlayingUpdateListener, X1Player.OnPreparedListener,
        X1Player.OnCompletionListener, X1Player.OnErrorListener, X1Player.OnStopCompleteListener, X1Player.OnExtraDataListener,
        X1Player.OnSeekCompleteListener, X1Player.OnMediaFormatListener, X1Player.OnNotifyListener, X1Player.OnPlayableDurationListener {
	private static final String LOGTAG = "X1PlayerActivity";	
	/**
	 * Instance flag, so it only stops a second onCreate call on this same object from building the
	 * screen and registering the receivers twice.
	 */
	private boolean m_FirstCreateFlag = false;

	private ActivityManager mActivityManager = null;
	ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();    
	long availMemSize = 0, usedMemSize = 0, totalMesSize = 0;
	long dPrivateDirty = 0, dPss = 0, dSharedDirty = 0;
	int  processUSSMem=0, processPSSMem=0, processRSSMem=0;
	
	/**
	 * Set to false just before StopThread starts and to true by that thread when stop() returns;
	 * MSG_STOP_RESTART polls it before it restarts playback.
	 */
	private boolean m_stopThreadEndFlag = false;
	/**
	 * True between onPause and onResume; onPrepared and MSG_STOP_RESTART check it so that playback
	 * does not start while the activity is in the background.
	 */
	private boolean m_ActivityPauseFlag = false;
	/**
	 * Set when onStop hands the player to StopThread, and cleared by onRestart, which then posts
	 * MSG_STOP_RESTART to bring playback back.
	 */
	private boolean m_ActivityStopFlag = false;
	
	private Message mMsg;
	private Dialog m_LoadingDialog = null;
	private Intent m_ContentIntent;	
	
	/**
	 * Text shown in m_AdText by MSG_SHOW_AD; onExtraData rebuilds it, and it keeps its last value
	 * when both decoded ids are zero.
	 */
	private String m_AdInfo = "";
	/**
	 * Whether start() has been called since the last prepare, seek or restart. It is cleared
	 * before every seekTo or restart, and each pause path calls start() first when it is still
	 * false, so pause() always follows a start().
	 */
	private boolean m_PreparedFlag = false;
	/**
	 * Set when the user pauses with DPAD_CENTER or a click, so onPrepared after a seek leaves
	 * playback paused rather than starting it.
	 */
	private boolean m_PauseFlag = false;
	/**
	 * Set when onPause, or onPrepared while in the background, pauses or stops playback; onResume
	 * sees it, resumes a file or restarts a live stream, then clears it.
	 */
	private boolean m_PauseFlag2 = false;
	private TextView m_StartTimeText;
	private TextView m_EndTimeText;
	private TextView m_BufferTimeText;
	private TextView m_ErrorText;
	private TextView m_LoadText; 
	private TextView m_AdText;
	private View  m_PauseView;
	private View  m_SeekView;
	private ImageView m_AdView;
	private SeekBar m_SeekBar;
	private RelativeLayout m_AdContainer;
	private FrameLayout m_VideoFrameLayout;	
	private FrameLayout.LayoutParams m_VideoLayoutParams;
	private SurfaceView m_VideoWindow;
	private SurfaceHolder m_SurfaceHolder;
	private Timer m_MediaInfoTimer;
	private TimerTask m_MediaInfoTimerTask;
	
	private AudioManager mAudioManager;
	private String m_SdcardPath;
	private StopThread stopThread;
	private int m_RetryCount = 0;
	/**
	 * 0 while playing; 1 once back was pressed or playback completed. At 1 the error, retry and
	 * click handlers do nothing and MSG_FINISH is allowed to finish the activity.
	 */
	private int m_BackKeyFlag = 0;
	private boolean m_HomeKeyFlag = false;	
	private boolean m_SurfaceDestoryFlag = false;	
	private boolean m_MediaInfoShowFlag = false;
	private boolean m_MediaInfoInitFlag = false;
	
	private String mediainfo;	

	private final int MSG_PLAYING_TIME = 1001;
	private final int MSG_SHOW_MEDIAINFO = 2001;

	//UI Message
	private final int MSG_LOADING_OK = 2012;
	private final int MSG_SHOW_BUFFERINGVIEW = 2013;
	private final int MSG_HIDE_BUFFERINGVIEW = 2014;	
	private final int MSG_FINISH = 2015;
	private final int MSG_ERROR = 2016;
	private final int MSG_RETRYPLAY = 2017;
	private final int MSG_RESUME = 2018;
	private final int MSG_RESTART = 2019;
	private final int MSG_STOP_RESTART = 2020;
	private final int MSG_SHOW_AD = 2021;
	
	/**
	 * Latest buffering percent, written by onBufferingUpdate and read by MSG_SHOW_BUFFERINGVIEW to
	 * build the "缓冲 N%" label.
	 */
	private int m_BufferValue = 0;
	/**
	 * Target of a seek that has not yet completed, in ms; -1 means none. While it is 0 or more,
	 * MSG_PLAYING_TIME ignores position reports so the seek bar does not jump back, and
	 * onSeekComplete sets it to -1 again.
	 */
	private int m_SeekPos = -1;
	/**
	 * Last position from MSG_PLAYING_TIME in ms; RetryPlay and MSG_STOP_RESTART seek back to it
	 * for non-live content.
	 */
	private long m_CurrentPlayTime = 0;
	/**
	 * Read from getDuration in MSG_LOADING_OK; it sets the seek bar's maximum, so progress and
	 * seek positions are in ms.
	 */
	private long m_Duration;
	/**
	 * See the state values in the overview; each write below goes together with the player call
	 * that leads to that state.
	 */
	private int m_PlayerState;
	long m_KeyDownTime = 0, m_NowTime = 0;

    /**
     * A single player instance serves the whole activity; it is released only in MSG_FINISH, right
     * before finish().
     */
    private X1Player m_Player = new X1Player();

    /**
     * Replaced by the intent's "filepath" extra each time playback is started from state 0 or 5.
     */
    private String m_PlayFileName = "http://media.example/sample.mp4";
    private String m_PlayFileName2 = "/mnt/sdcard/sp.mp4";
    private boolean bFile2Flag = false;
	private long m_BackStartTime=0;
	
	private int videowidth=0;
	private int videoheight=0;
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Log.i(LOGTAG, "X1PlayerActivity onCreate m_FirstCreateFlag="+m_FirstCreateFlag);
		super.onCreate(savedInstanceState);
		// Returns after super.onCreate, so a repeated call on the same instance leaves the
		// existing views, listeners and receivers as they are.
		if( m_FirstCreateFlag )
		    return;
		m_FirstCreateFlag = true;
		
	    m_SdcardPath = Environment.getExternalStorageDirectory().getPath();
		Log.i(LOGTAG, "External Storage Directory:" + m_SdcardPath);
				
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);					
		setContentView(R.layout.play);
		
        // Device model, SDK and release string, shown as a short toast and logged.
        String  text="手机型号:"+Build.MODEL+"；"+"SDK版本:"+Build.VERSION.SDK + "；"+"系统版本:"+Build.VERSION.RELEASE;
        Log.i(LOGTAG,text);
        Toast toast = Toast.makeText(X1PlayerActivity.this, text, Toast.LENGTH_SHORT);  
        toast.show();
        
	    String ipaddress = getIpAddressString();
	    Log.i(LOGTAG, "X1PlayerActivity localip="+ipaddress);
		
		m_StartTimeText = (TextView)this.findViewById(R.id.init_time);
		m_EndTimeText = (TextView)this.findViewById(R.id.finish_time);
		m_BufferTimeText = (TextView)this.findViewById(R.id.buffer_time);
		m_LoadText = (TextView)this.findViewById(R.id.loadText);
		m_ErrorText = (TextView)this.findViewById(R.id.errorText);
		m_PauseView = this.findViewById(R.id.pause_view);
		m_SeekView = this.findViewById(R.id.seekBar_view);
		m_SeekBar = (SeekBar)this.findViewById(R.id.seek);
		m_AdView = (ImageView)this.findViewById(R.id.ad_view);
		m_AdView.setBackgroundColor(Color.RED);
		m_AdText = (TextView)this.findViewById(R.id.ad_text);
		
		m_AdContainer = (RelativeLayout)this.findViewById(R.id.ad_container);
		m_AdContainer.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Log.i(LOGTAG,"m_AdContainer onClick begin");
			}
		});			
		
		// Clears the loading label that the layout may show, before playback sets it again.
		removeLoadingView();
		
		m_SeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStartTrackingTouch(SeekBar arg0) {
				Log.i(LOGTAG,"m_SeekBar onStartTrackingTouch");
				m_SeekView.setVisibility(View.VISIBLE);				
			}
			public void onStopTrackingTouch(SeekBar arg0) {
				Log.i(LOGTAG,"m_SeekBar onStopTrackingTouch isLive="+m_Player.isLive()+" pos="+arg0.getProgress()+" max="+arg0.getMax());
				// Seeking applies only to non-live content; for a live stream the bar is snapped
				// back to 0 on release.
				if( !m_Player.isLive() ){
					// Cleared before seekTo, so the onPrepared that follows the seek knows start()
					// still has to be called.
					m_PreparedFlag = false;
					// Progress is in ms because MSG_LOADING_OK sets the bar's max to the duration
					// in ms.
					m_SeekPos = arg0.getProgress();
					m_Player.seekTo(m_SeekPos);
					m_StartTimeText.setText(ShowTime(m_SeekPos));
					m_EndTimeText.setText(ShowTime(m_Duration));				
				}
			    else{
			        arg0.setProgress( 0 );
			    }
			}
			public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
			}
		});
	    
		mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);		
				
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
	    Log.e(LOGTAG,"DisplayMetrics:"+dm.toString());
				
		m_VideoFrameLayout = (FrameLayout) this.findViewById(R.id.VideoFrame1);

		// The surface fills the frame; AdjustSurfaceRect can later lay it out to match the video's
		// aspect ratio.
		m_VideoLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		
		m_VideoWindow = new SurfaceView(this);
        m_VideoWindow.setLayoutParams(m_VideoLayoutParams);				
		m_VideoFrameLayout.addView(m_VideoWindow, m_VideoLayoutParams);
		
		m_SurfaceHolder = m_VideoWindow.getHolder();
		m_SurfaceHolder.addCallback(new SurfaceHolder.Callback() {
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
			{
				Log.e(LOGTAG,"surfaceChanged format="+format+" width="+width+" height="+height);
			}
			public void surfaceCreated(SurfaceHolder holder)
			{
				Log.e(LOGTAG,"surfaceCreated");
			}
			public void surfaceDestroyed(SurfaceHolder holder)
			{
				Log.e(LOGTAG,"surfaceDestroyed");
				// Only recorded here; the resume paths call setDisplay again with the holder
				// before they resume or restart.
				m_SurfaceDestoryFlag = true;
			}
		});
                
		m_PlayerState = 0;
		// Every listener is registered and init() is called before the onKeyDown below issues the
		// first prepareAsync.
		m_Player.setOnLoadListener(this);
		m_Player.setOnBufferingUpdateListener(this);
		m_Player.setOnPreparedListener(this);
		m_Player.setOnPlayingUpdateListener(this);
		m_Player.setOnCompletionListener(this);
		m_Player.setOnErrorListener(this);
		m_Player.setOnStopCompleteListener(this);
		m_Player.setExtraDataListener(this);
	    m_Player.setOnSeekCompleteListener(this);
        m_Player.setOnNotifyListener(this);
        m_Player.setPlayableDurationListener(this);
        m_Player.init();
	    
	    // With m_PlayerState at 0 this takes the first branch of onKeyDown: it shows the loading
	    // view, sets the display and data source and calls prepareAsync. The null event is fine
	    // because that branch never reads it.
	    onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER,null);
	    
	    IntentFilter iFilter = new IntentFilter();  
	    iFilter.addAction(Intent.ACTION_SCREEN_OFF);  
	    iFilter.addAction(Intent.ACTION_SCREEN_ON);  
	    iFilter.addAction(Intent.ACTION_USER_PRESENT);  
	    // Both receivers registered here are unregistered in onDestroy.
	    registerReceiver(mBatInfoReceiver,iFilter);
	    
	    iFilter = new IntentFilter();
	    iFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	    registerReceiver(mHomeKeyEventReceiver, iFilter);  
	    
	    mActivityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);	    
		Log.i(LOGTAG, "X1PlayerActivity memoryClass="+mActivityManager.getMemoryClass()+" largeMemoryClass="+mActivityManager.getLargeMemoryClass());
	}

	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {  
	    @Override  
	    public void onReceive(Context context, Intent intent) {  
	        String action = intent.getAction();  
			Log.i(LOGTAG, "mBatInfoReceiver::onReceive action="+action);
			if (Intent.ACTION_SCREEN_ON.equals(action)) {
		        // 开屏
		    } 
		    else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
		        // 锁屏
		    }
		    else if (Intent.ACTION_USER_PRESENT.equals(action)) {
		    }	          
	    }  
	};
	
	/**
	 * Listens for ACTION_CLOSE_SYSTEM_DIALOGS and reads its "reason" extra to tell a home press
	 * from a long press that opens recent apps.
	 */
	private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey"; 
        String SYSTEM_HOME_KEY_LONG = "recentapps";
        @Override
        public void onReceive(Context context, Intent intent) {
			Log.i(LOGTAG, "mHomeKeyEventReceiver::onReceive m_PlayerState="+m_PlayerState);
            
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                Log.i(LOGTAG, "mHomeKeyEventReceiver::onReceive action="+action+" reason="+reason);
                // TextUtils.equals treats a null reason as not equal, so a broadcast without the
                // extra changes nothing.
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    // 表示按了home键,程序直接进入到后台  
            		Log.i(LOGTAG, "mHomeKeyEventReceiver::onReceive SYSTEM_HOME_KEY m_PlayerState="+m_PlayerState);
            		// Only records the home press; the pause itself comes through onPause.
            		m_HomeKeyFlag = true;
                } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {           
                    // 表示长按home键,显示最近使用的程序列表  
            		Log.i(LOGTAG, "mHomeKeyEventReceiver::onReceive SYSTEM_HOME_KEY_LONG m_PlayerState="+m_PlayerState);
                }
            }
        }
    };
    
    /**
     * Walks every network interface and its addresses and returns the first non-loopback address
     * of 4 bytes (IPv4) in dotted form, for logging only. It returns "" when no address matches or
     * the enumeration throws SocketException.
     */
    private String getIpAddressString() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();
                for (Enumeration<InetAddress> inet = nif.getInetAddresses(); inet.hasMoreElements(); ) {
                    InetAddress ip = inet.nextElement();
                    // first non-loopback IPv4 address
                    if (!ip.isLoopbackAddress() && ip.getAddress().length == 4) {
                        return ip.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }    
	
    public void onTrimMemory(int level)
    {
    	Log.e(LOGTAG, "onTrimMemory ... level:"+level);
    }

    @Override
	public void onLowMemory() {
	Log.e(LOGTAG, "onLowMemory ... ");
	super.onLowMemory();
	}
	
	@Override
	protected void onPause(){
		Log.i(LOGTAG, "X1PlayerActivity onPause begin m_BackKeyFlag="+m_BackKeyFlag+" m_PlayerState="+m_PlayerState+" m_PauseFlag="+m_PauseFlag+" m_PreparedFlag="+m_PreparedFlag);
		m_ActivityPauseFlag = true;
		// While exiting, m_BackKeyFlag is 1 and the player is already being stopped, so the
		// lifecycle pause is skipped.
		if( m_BackKeyFlag == 0 ){		
			// Only states 2 and 3 have media running; in other states there is nothing to pause.
			if( m_PlayerState == 2 || m_PlayerState == 3 ){
				if (!m_Player.isLive()) {
					Log.i(LOGTAG, "X1PlayerActivity onPause call m_Player.pause() m_CurrentPlayTime="+m_CurrentPlayTime+" m_Duration="+m_Duration);
					m_SeekView.setVisibility(View.VISIBLE);	
					m_PauseView.setVisibility(View.VISIBLE);	
					m_PauseView.bringToFront();
					// In state 3 a loading dialog may still be up; it is removed so it does not
					// cover the pause view.
					if( m_PlayerState == 3 )
					    removeLoadingView();
					// pause() must follow a start(), so content prepared after a seek but not yet
					// started is started first.
					if( !m_PreparedFlag ){
						m_Player.start();
						m_PreparedFlag = true;
					}
					m_Player.pause();
					m_PlayerState = 4;
				}
				else{
					Log.i(LOGTAG, "X1PlayerActivity onPause call m_Player.stop() m_Duration="+m_Duration);
					m_Player.stop();
					m_PlayerState = 5;
				}			
				// Lets onResume know this pause came from the lifecycle, not from the user.
				m_PauseFlag2 = true;
			}
		}
        Log.i(LOGTAG, "X1PlayerActivity onPause end");
		super.onPause();
	}
	
    @Override 
    protected void onResume() { 
        Log.i(LOGTAG,"X1PlayerActivity onResume begin m_ActivityPauseFlag="+m_ActivityPauseFlag+" m_PauseFlag2="+m_PauseFlag2+" m_PlayerState="+m_PlayerState);
        m_ActivityPauseFlag = false;
        
        if( m_PauseFlag2 ){
        	// Non-live content resumes from where it paused; a live stream was stopped in onPause
        	// and is restarted instead.
        	if (!m_Player.isLive()) {
        		Log.i(LOGTAG, "X1PlayerActivity onResume handlerView.sendEmptyMessage(MSG_RESUME)");
        		// Posted rather than done inline, so the resume runs after onResume and
        		// super.onResume have returned.
        		handlerView.sendEmptyMessage(MSG_RESUME);
        	}
        	else{
        		Log.i(LOGTAG, "X1PlayerActivity onResume handlerView.sendEmptyMessage(MSG_RESTART)");
        		handlerView.sendEmptyMessage(MSG_RESTART);
        	}	
        	m_PauseFlag2 = false;
        }
        Log.i(LOGTAG, "X1PlayerActivity onResume end");
        super.onResume(); 
    } 
	
	@Override
	protected void onStop(){
        Log.i(LOGTAG,"X1PlayerActivity onStop m_PlayerState="+m_PlayerState);
		
        if( m_MediaInfoTimer != null){
		   m_MediaInfoTimer.cancel();
		   m_MediaInfoTimer = null;
        }
        if( m_MediaInfoTimerTask != null ){
		   m_MediaInfoTimerTask.cancel();
		   m_MediaInfoTimerTask = null;
        }
		
		// States 0, 5 and -1 have no running playback to stop; for the rest, stop() runs on
		// StopThread, away from the main thread.
		if( m_PlayerState != 5 && m_PlayerState != 0 && m_PlayerState != -1){
			Log.i(LOGTAG, "X1PlayerActivity onStop call player.stop");
			stopThread = new StopThread();
			m_stopThreadEndFlag = false;
			stopThread.start();
			// State 5 is set at once, so later key, click and lifecycle code treats the player as
			// stopped while the thread is still working.
			m_PlayerState = 5;
			// Both pause flags are cleared so onResume does not also post MSG_RESUME or
			// MSG_RESTART; onRestart takes over through m_ActivityStopFlag.
			m_ActivityPauseFlag = false;
			m_PauseFlag2 = false;
			m_ActivityStopFlag = true;
		}		
		
		super.onStop();
	}
	
    @Override 
    protected void onStart() {         
        Log.i(LOGTAG,"X1PlayerActivity onStart m_PlayerState="+m_PlayerState);
        super.onStart();         
    } 
    
    @Override
    protected void onRestart()
    {
    	Log.i(LOGTAG, "X1PlayerActivity onRestart m_PlayerState="+m_PlayerState);
    	super.onRestart();
        // Hides any pause overlay before MSG_STOP_RESTART sets up playback again.
        m_PauseView.setVisibility( View.INVISIBLE );
     
    	// Only a stop started by onStop is undone here; a stop caused by back or completion does
    	// not restart playback.
    	if( m_ActivityStopFlag ){
    		m_ActivityStopFlag = false;
    		handlerView.sendEmptyMessage(MSG_STOP_RESTART);
    	}
    }
    
    @Override 
    public void onConfigurationChanged( Configuration newConfig ) { 
        Log.i(LOGTAG,"X1PlayerActivity onConfigurationChanged begin m_PlayerState="+m_PlayerState);
        
        super.onConfigurationChanged( newConfig ); 
        
        if (this.getResources().getConfiguration().orientation  
                == Configuration.ORIENTATION_LANDSCAPE) { 
            Log.i(LOGTAG, "X1PlayerActivity onConfigurationChanged orientation=Configuration.ORIENTATION_LANDSCAPE");
        } else if (this.getResources().getConfiguration().orientation  
                == Configuration.ORIENTATION_PORTRAIT) { 
            Log.i(LOGTAG, "X1PlayerActivity onConfigurationChanged orientation=Configuration.ORIENTATION_PORTRAIT");
        }        
    } 
    
	@Override
	protected void onDestroy(){
        Log.i(LOGTAG,"X1PlayerActivity onDestroy begin");

		if( m_MediaInfoTimer != null){
			   m_MediaInfoTimer.cancel();
			   m_MediaInfoTimer = null;
		}
		if( m_MediaInfoTimerTask != null ){
			   m_MediaInfoTimerTask.cancel();
			   m_MediaInfoTimerTask = null;
		}
		
        unregisterReceiver(mBatInfoReceiver);        
        unregisterReceiver(mHomeKeyEventReceiver);

		super.onDestroy();
	}
	
    @Override  
    public boolean dispatchKeyEvent(KeyEvent event) {  
        // Back is handled in two steps: on ACTION_DOWN, super.dispatchKeyEvent calls onKeyDown,
        // which sets m_BackKeyFlag to 1. On ACTION_UP, onKeyDown is called directly only if the
        // flag is still 0, that is, if the down event did not get there.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {  
        	if (event.getAction() == KeyEvent.ACTION_DOWN){
        		Log.i(LOGTAG, "dispatchKeyEvent() KeyEvent.KEYCODE_BACK KeyEvent.ACTION_DOWN");
        	}        	
        	else if (event.getAction() == KeyEvent.ACTION_UP){
        		Log.i(LOGTAG, "dispatchKeyEvent() KeyEvent.KEYCODE_BACK KeyEvent.ACTION_UP m_BackKeyFlag="+m_BackKeyFlag);
        		if( m_BackKeyFlag == 0 ){
	        		onKeyDown(KeyEvent.KEYCODE_BACK,event);
        		}	
        	}
        }  
  
        return super.dispatchKeyEvent(event);  
    }     
    	
	/**
	 * Maps keys to player actions and is also called from onCreate and dispatchKeyEvent.
	 * DPAD_CENTER starts, pauses or resumes; BACK starts the exit; the volume keys change the
	 * music stream; DPAD_LEFT and DPAD_RIGHT seek 30 s. It returns true for every key it handles,
	 * and false for MENU and unknown keys so the system handles those.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i(LOGTAG, "onKeyDown keyCode="+keyCode);

		m_KeyDownTime = System.currentTimeMillis();
	 	int ret=0;
	 	
	 	if( keyCode == KeyEvent.KEYCODE_DPAD_CENTER ) {
	 		// Any center press cancels a pending exit, so MSG_FINISH will not act until back is
	 		// pressed again.
	 		m_BackKeyFlag = 0;
	 		// From state 0 or 5 playback is set up from scratch: display first, then the data
	 		// source from the intent, then an asynchronous prepare whose result arrives in
	 		// onPrepared.
	 		if( m_PlayerState == 0 || m_PlayerState == 5 ){
				showLoadingView("正在加载");
				m_PauseView.setVisibility( View.INVISIBLE );				
			    m_Player.setDisplay(m_VideoWindow);
			    m_Player.SetColorMode(0);
				m_ContentIntent = getIntent();
				m_PlayFileName = m_ContentIntent.getStringExtra("filepath");
				m_Player.setDataSource(m_PlayFileName);
				m_Player.prepareAsync();
				m_PlayerState = 1; // preparing...
				m_SeekView.setVisibility(View.INVISIBLE);	
			}
	 		else if( m_PlayerState == 4 ){
	 			m_PauseView.setVisibility( View.INVISIBLE );
				m_Player.resume();
				m_PlayerState = 2;
				m_PauseFlag = false;				
	 		}
	 		else if( m_PlayerState == 2 || m_PlayerState == 3){
	 			m_SeekView.setVisibility(View.VISIBLE);	
	 			m_PauseView.setVisibility( View.VISIBLE);
				m_PauseView.bringToFront();				 			
				m_Player.pause();
				m_PlayerState = 4;
				m_PauseFlag = true;
	 		}
			return true;
	 	}
	 	else if (keyCode == KeyEvent.KEYCODE_BACK) {
	 		Log.i(LOGTAG, "KeyEvent.KEYCODE_BACK m_BackKeyFlag="+m_BackKeyFlag+" m_PlayerState="+m_PlayerState);
	 		// Second back press while an exit is already under way: it is ignored unless more than
	 		// 10000 ms have passed since the first, in which case MSG_FINISH is posted directly.
	 		// For example, a press 12 s after the first finishes the activity even if the stop has
	 		// not finished yet.
	 		if( m_BackKeyFlag == 1 ){
				long subtime = System.currentTimeMillis() - m_BackStartTime;
				if( subtime > 10000 ){
				    Log.i(LOGTAG, "KeyEvent.KEYCODE_BACK handlerView.sendEmptyMessage(MSG_FINISH)");
					handlerView.sendEmptyMessage(MSG_FINISH);
				}
			 	return true;
	 		}
	 		m_BackStartTime = System.currentTimeMillis();
			showLoadingView("正在退出");
			hideErrorView();		 		
	 		m_BackKeyFlag = 1;
			
	 		// Nothing has been started in state 0, so the activity finishes without calling
	 		// stop().
	 		if( m_PlayerState == 0){
    			handlerView.sendEmptyMessage(MSG_FINISH);
    			return true;
	 		}
		 	
		 	// The finish itself comes later from MSG_FINISH, posted by onStopCompleteListener.
		 	ret = m_Player.stop();
		 	Log.i(LOGTAG,"m_Player.stop ret="+ret);

            m_PlayerState = 5;
			return true;
	    }
	    else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
	    	Log.i(LOGTAG,"onKeydown key=KEYCODE_VOLUME_UP");
	    	mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);
	        return true;
	    }
	    else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
	    	Log.i(LOGTAG,"onKeydown key=KEYCODE_VOLUME_DOWN");
	    	mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);
	        return true;
	    }

	    else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {	    	
	    	// Seeking needs content that is playing, loading or paused; in any other state the key
	    	// is swallowed without effect.
	    	if( m_PlayerState != 2 && m_PlayerState != 3 && m_PlayerState != 4 ){
    			Log.i(LOGTAG,"onKeydown key=KEYCODE_DPAD_RIGHT,Don't Seek,m_PlayerState="+m_PlayerState);
    			return true;
	    	}
	    	
	    	if( m_PlayerState == 4 )
	    	    m_PauseView.setVisibility( View.INVISIBLE );
			// Keeps focus off the seek bar so the arrow keys keep coming to this activity.
			m_SeekBar.setFocusable(false);	
			m_SeekView.setVisibility(View.VISIBLE);			
			Log.i(LOGTAG,"onKeydown key=KEYCODE_DPAD_RIGHT,current time="+m_SeekBar.getProgress()+"ms");
			// Seeks 30 s ahead of the bar's current position in ms; for example, progress 95000
			// gives a target of 125000.
			m_SeekPos = m_SeekBar.getProgress() + 1000*30;
			if( !m_Player.isLive() ){
				m_PreparedFlag = false;
				// Targets of 0 or less become seekTo(0); in this branch that can only happen when
				// the progress is negative.
				if( m_SeekPos > 0)
				    m_Player.seekTo(m_SeekPos);
				else
				    m_Player.seekTo(0);
				// State 1 until the player reports prepared again, after which onPrepared starts
				// it, or pauses it when the user had paused.
				m_PlayerState = 1;
			}	
	        return true;
	    }
	    else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
	    	if( m_PlayerState != 2 && m_PlayerState != 3 && m_PlayerState != 4 ){
    			Log.i(LOGTAG,"onKeydown key=KEYCODE_DPAD_LEFT,Don't Seek,m_PlayerState="+m_PlayerState);
    			return true;
	    	}
	    	if( m_PlayerState == 4 )
	    	    m_PauseView.setVisibility( View.INVISIBLE );
	    	m_SeekBar.setFocusable(false);	    	
			m_SeekView.setVisibility(View.VISIBLE);			
			Log.i(LOGTAG,"onKeydown key=KEYCODE_DPAD_LEFT,current time="+m_SeekBar.getProgress()+"ms");
			// Seeks 30 s back; for example, progress 20000 gives -10000, which the check below
			// turns into seekTo(0).
			m_SeekPos = m_SeekBar.getProgress() - 1000*30;
			if( !m_Player.isLive() ){
				m_PreparedFlag = false;
				if( m_SeekPos > 0)
				    m_Player.seekTo(m_SeekPos);
				else
				    m_Player.seekTo(0);
				m_PlayerState = 1;				
			}
	        return true;
	    }
	    else if( keyCode == KeyEvent.KEYCODE_MENU ){
			Log.i(LOGTAG,"onKeydown key=KEYCODE_MENU m_MediaInfoInitFlag="+m_MediaInfoInitFlag+" m_MediaInfoShowFlag="+m_MediaInfoShowFlag);			
        	return false;
	    }	
	    
	 	return false;
	 }

	 /*播放时显示对话框*/
	protected void showLoadingView(String loadstring){
		m_LoadText.setText(loadstring);
		m_LoadText.setVisibility( View.VISIBLE );

		if( m_LoadingDialog == null ){
			m_LoadingDialog = LoadView.createLoadingDialog(this, "");
			m_LoadingDialog.setOnKeyListener( new DialogInterface.OnKeyListener() {  
	             public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {  
	                 // Back with no repeat closes the dialog; returning false lets the dialog's
	                 // default key handling run as well.
	                 if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {  
	                     Log.i(LOGTAG,"showLoadingView onKey keyCode=KeyEvent.KEYCODE_BACK");
	                     dialog.dismiss();  
	                 }  
	                 return false;  
	             }});			
			
			try {
                WindowManager.LayoutParams lay = m_LoadingDialog.getWindow().getAttributes();  
                // A dim amount of 0 with FLAG_DIM_BEHIND leaves the video behind the dialog fully
                // visible.
                lay.dimAmount = 0.0f;  
                m_LoadingDialog.getWindow().setAttributes(lay);
                m_LoadingDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    			m_LoadingDialog.show();
			}
			catch( Exception e){
				Log.e(LOGTAG,"showLoadingView() Exception:"+e.toString());
			}
		}
	}
	
	/**
	 * Hides the label and dismisses the dialog, and sets the field to null so the next
	 * showLoadingView creates a new one.
	 */
	protected void removeLoadingView(){
		m_LoadText.setVisibility( View.INVISIBLE );
        if( m_LoadingDialog != null ){
        	m_LoadingDialog.dismiss();
        	m_LoadingDialog = null;
        }
	}

	protected void showErrorView(String errstring){
	 	m_ErrorText.setText(errstring);
		m_ErrorText.setVisibility( View.VISIBLE );
        Log.i(LOGTAG,"showErrorView() text="+errstring);
	}
	
	protected void hideErrorView(){
	 	m_ErrorText.setVisibility( View.INVISIBLE );         		
	}

	/**
	 * Created with the no-arg constructor while the activity is being built, so it runs on the
	 * main thread's looper. Every view change asked for by a player callback goes through here.
	 */
	Handler handlerView = new Handler(){
		 public void handleMessage(Message msg){
		 	switch(msg.what){
		 	case MSG_PLAYING_TIME:
		 		m_NowTime = System.currentTimeMillis();
		 		// Position reports are ignored while a seek is pending, so the bar stays at the
		 		// seek target until onSeekComplete resets m_SeekPos to -1.
		 		if( m_SeekPos < 0 ){
		 			// Logs only jumps of more than a second beyond the last position.
		 			if( msg.arg1 > m_CurrentPlayTime + 1000 ){
		 			    Log.i(LOGTAG,"handleMessage MSG_PLAYING_TIME m_CurrentPlayTime="+m_CurrentPlayTime+" latest playtime="+msg.arg1);
		 			}
		 			m_CurrentPlayTime = msg.arg1;
		 			if( !m_Player.isLive() ){
		 			    m_SeekBar.setProgress(msg.arg1);
			     	    m_StartTimeText.setText(ShowTime(msg.arg1));	  
			 		    m_EndTimeText.setText(ShowTime(m_Duration));
			 		    m_BufferTimeText.setText(ShowTime(m_Player.getPlayableDuration()));		    
		 			}
			 		// A position report means playback is running, so any loading or error display
			 		// is cleared.
			 		removeLoadingView();		 
			         hideErrorView();
		 		}
		 		break;
	        // Sent by onLoading with flag 1: the duration is now known, so the bar's maximum is
	        // set in ms, both time labels are reset, and the state moves to 3.
	        case MSG_LOADING_OK:
				removeLoadingView();
				hideErrorView();
				m_Duration = m_Player.getDuration();
                Log.i(LOGTAG,"handleMessage MSG_LOADING_OK m_Duration="+m_Duration);
                m_SeekView.setVisibility( View.VISIBLE ); 				
				if( !m_Player.isLive() ){
				    m_SeekBar.setMax((int)m_Duration);
				    m_SeekBar.setProgress(0);
					m_StartTimeText.setText(ShowTime(0));	
					m_EndTimeText.setText(ShowTime(m_Duration));
				}
				else{
					m_StartTimeText.setText(ShowTime(0));
					m_EndTimeText.setText(ShowTime(0));
				}					
                m_PlayerState = 3;	 				 			
				break;
	 		case MSG_SHOW_BUFFERINGVIEW:
	 			showLoadingView("缓冲 "+m_BufferValue+"%");  
				hideErrorView();
	 			break;
			case MSG_HIDE_BUFFERINGVIEW:
                Log.i(LOGTAG,"handleMessage MSG_HIDE_BUFFERINGVIEW");
		 		removeLoadingView();		 
		        hideErrorView();
				break;
			// Acts only when m_BackKeyFlag is 1, after back or completion. A MSG_FINISH from a
			// StopThread failure during a plain onStop is therefore ignored.
			case MSG_FINISH:
                Log.i(LOGTAG,"MSG_FINISH m_BackKeyFlag="+m_BackKeyFlag);
				
				if( m_BackKeyFlag == 1 ){
					if( m_MediaInfoTimer != null){
						   m_MediaInfoTimer.cancel();
						   m_MediaInfoTimer = null;
					}
					if( m_MediaInfoTimerTask != null ){
						   m_MediaInfoTimerTask.cancel();
						   m_MediaInfoTimerTask = null;
					}		
					if( m_LoadingDialog != null ){
	        	        m_LoadingDialog.dismiss();
					}	
	   			    // The player is released only here, right before finish(), so every earlier
	   			    // path may still call it.
	   			    m_Player.release();
	 			    finish();
	   			    Log.i(LOGTAG, "X1PlayerActivity is finish...");					
				}
				break;
			case MSG_ERROR:
				// Errors that come in after exit has started are dropped so the exit text stays on
				// screen.
				if( m_BackKeyFlag == 1 ){
			 		Log.i(LOGTAG,"MSG_ERROR m_BackKeyFlag=1");
					break;
				}
				if( m_MediaInfoTimer != null){
					   m_MediaInfoTimer.cancel();
					   m_MediaInfoTimer = null;
				}
				if( m_MediaInfoTimerTask != null ){
					   m_MediaInfoTimerTask.cancel();
					   m_MediaInfoTimerTask = null;
				}				
				// arg1 is the player's error code; for 4001 the extra value sent by onError in
				// arg2 is shown in brackets, and unlisted codes show their code, for example
				// "其它播放错误(3020)".
				int errCode = msg.arg1;
				switch (errCode) {
				case 3001:
					errstring = "读取内容格式错误";
					break;
				case 3002:
					errstring = "读取内容错误";
					break;
				case 3004:
					errstring = "初始化视频解码器错误";
					break;
				case 3005:
					errstring = "初始化音频解码器错误";
					break;
				case 3016:
					errstring = "数据源为空";
					break;
				case 3017:
					errstring = "内部状态错误";
					break;
				case 4001:
					errstring = "一般错误("+msg.arg2+")";
					break;
				default:
					errstring="其它播放错误("+msg.arg1+")";
					break;
				}	
				showErrorView(errstring);
				removeLoadingView();
				break;
			// Same display as MSG_ERROR, for the connection and IO codes onError routes here. The
			// error stays on screen until clickView in state -1 calls RetryPlay.
			case MSG_RETRYPLAY:
				if( m_BackKeyFlag == 1 ){
			 		Log.i(LOGTAG,"MSG_RETRYPLAY m_BackKeyFlag=1");
					break;
				}
				if( m_MediaInfoTimer != null){
					   m_MediaInfoTimer.cancel();
					   m_MediaInfoTimer = null;
				}
				if( m_MediaInfoTimerTask != null ){
					   m_MediaInfoTimerTask.cancel();
					   m_MediaInfoTimerTask = null;
				}				
				errCode = msg.arg1;
				switch(errCode){
				case 3003:
					errstring = "网络连接超时";
					break;
				case 3015:
					errstring = "IO错误";
					break;
				case 3006:
					errstring = "读内容超时";
					break;							
				case 3008:
					errstring = "网络主机已下线";
					break;
				case 3007:
					errstring = "网络主机不可达";
					break;							
				case 3009:
					errstring = "网络连接被拒绝";
					break;
				case 3010:
					errstring = "网络断开";
					break;
				case 3011:
					errstring = "网络不可达";
					break;
				case 3012:
					errstring = "网络重置连接";
					break;
				case 3013:
					errstring = "连接放弃";
					break;
				case 3014:
					errstring = "连接复位";
					break;
				// onError sends this message only for the codes listed above, so it does not reach
				// this default.
				default:
					errstring = null;
					break;
				}					
				showErrorView(errstring);
				removeLoadingView();
				break;			
			// Posted by onResume after a lifecycle pause of non-live content: the surface holder
			// is attached again before resume(), because the surface may have been destroyed while
			// in the background.
			case MSG_RESUME:
                Log.i(LOGTAG,"handleMessage MSG_RESUME m_Player.resume() surface.isvalid="+m_VideoWindow.getHolder().getSurface().isValid());
				m_Player.setDisplay(m_VideoWindow.getHolder());
		 		m_Player.resume();
		 		m_PlayerState = 2;
		 		m_PauseView.setVisibility( View.INVISIBLE ); 		 		
		 		m_ErrorText.setText("");
		 		break;
			// Posted by onResume for a live stream that onPause stopped: restart() returns to
			// state 1 and onPrepared starts playback again.
			case MSG_RESTART:
				m_PreparedFlag = false;
                Log.i(LOGTAG,"handleMessage MSG_RESTART surface.isvalid="+m_VideoWindow.getHolder().getSurface().isValid());
		 		m_Player.setDisplay(m_VideoWindow.getHolder());
		 		m_Player.restart();
		 		m_PlayerState = 1;
		 		break;
			case MSG_STOP_RESTART:
                Log.i(LOGTAG,"handleMessage MSG_STOP_RESTART m_ActivityPauseFlag="+m_ActivityPauseFlag+" m_stopThreadEndFlag="+m_stopThreadEndFlag);
			
                // wait until the stop thread has finished
                if( stopThread != null && !m_stopThreadEndFlag ){
                	handlerView.sendEmptyMessageDelayed(MSG_STOP_RESTART,40);
                	break;
                }
                
                // If the activity was paused again in the meantime, nothing is started; a later
                // onPause and onResume cycle decides what happens.
                if( !m_ActivityPauseFlag ){
                    m_PauseView.setVisibility( View.INVISIBLE );
                    m_PreparedFlag = false;
                    Log.i(LOGTAG,"handleMessage MSG_STOP_RESTART surface.isvalid="+m_VideoWindow.getHolder().getSurface().isValid()+" m_Player.isLive()="+m_Player.isLive()+" m_CurrentPlayTime="+m_CurrentPlayTime);
                
                    m_Player.setDisplay(m_VideoWindow.getHolder());
                    
                    // Live content restarts from the current point; other content seeks back to
                    // the last position reported before the stop.
                    if( m_Player.isLive() )
                        m_Player.restart();
                    else            		
                        m_Player.seekTo(m_CurrentPlayTime);            	
                    
                    m_PlayerState = 1;
                }
				break;
			case MSG_SHOW_AD:
				// arg1 is the group from onExtraData: 0 hides the ad container, 1 shows it, and
				// other values leave it as it is. The text is refreshed in every case.
				switch (msg.arg1) {
				case 0:
					m_AdContainer.setVisibility(View.INVISIBLE);					
					break;
				case 1:
					m_AdContainer.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
				m_AdText.setText(m_AdInfo);
				break;
            default:
    			break;
		 	}
		    super.handleMessage(msg);
		 } 
	};
	 
	 /**
	  * Shared by the MSG_ERROR and MSG_RETRYPLAY cases as the text passed to showErrorView.
	  */
	 private String errstring;
	  
	 /**
	  * Turns ms into mm:ss, or hh:mm:ss when there is at least one hour. For example, 65000 gives
	  * total 65, so "01:05", and 3725000 gives total 3725, hour 1, minute 2, second 5, so
	  * "01:02:05".
	  */
	 public String ShowTime(long time) { 
	    int total = (int) time / 1000; 
		int hour = total / (60 * 60);
		int minute = (total % (60 * 60)) / 60;
		int second = (total % (60 * 60)) % 60;
	 
		String timeString = "";
		if( hour == 0)
		    timeString = (String.format("%02d:%02d", minute, second));
		else
		    timeString = (String.format("%02d:%02d:%02d", hour, minute, second));
		return timeString;
	 }	 

	 public void setTime(String starttime, String endtime) {
		m_StartTimeText.setText(starttime);
		m_EndTimeText.setText(endtime);
	 }

	 @Override
	 public void onLoading(int loadingflag) {
	 	Log.i(LOGTAG,"onLoading loadingflag="+loadingflag+" m_PlayerState="+m_PlayerState);
	 	
	 	// Flag 1 means loading has finished; any other value is shown as buffering at 0 percent.
	 	if( loadingflag == 1 ){
		 	handlerView.sendEmptyMessage(MSG_LOADING_OK);
	 	}
	 	else{
		 	onBufferingUpdate(m_Player,0);
	 	}
	 }
	 
	 @Override
	 public void onBufferingUpdate(X1Player mp, int percent) {
	 	m_BufferValue = percent;
	 	if( percent < 100 ) {
	 	    handlerView.sendEmptyMessage(MSG_SHOW_BUFFERINGVIEW);
	 	    m_PlayerState = 3;
	 	}
	 	else{ 
	       Log.i(LOGTAG,"onBufferingUpdate percent=100");
	       handlerView.sendEmptyMessage(MSG_HIDE_BUFFERINGVIEW);
	     } 
	 }

	 @Override
	 public void onPlayingUpdate(X1Player mp, int nowtime) {		 	 
		// Reuses a pooled Message to carry the position in ms to the main thread in arg1.
		mMsg = handlerView.obtainMessage();
		mMsg.what = MSG_PLAYING_TIME;
		mMsg.arg1 = nowtime;
		handlerView.sendMessage(mMsg);   
	 }

	 @Override
	 public void onPrepared(X1Player mp) {
        Log.i(LOGTAG,"onPrepared m_PlayerState="+m_PlayerState+" m_ActivityPauseFlag="+m_ActivityPauseFlag+" m_PauseFlag="+m_PauseFlag+" m_PreparedFlag="+m_PreparedFlag);        
        
    	if( m_ActivityPauseFlag ){
    		// Prepared while in the background and not paused yet: non-live content is started and
    		// paused at once, and m_PauseFlag2 is set so onResume resumes it later. A live stream
    		// is left as it is but still marked.
    		if( !m_PauseFlag && !m_PauseFlag2){
			    if( !m_Player.isLive() ){
			    	if( !m_PreparedFlag){
				    	m_Player.start();
				    	m_PreparedFlag = true;
			    	}
					m_Player.pause();
					m_PlayerState = 4;
			    }
			    m_PauseFlag2 = true;			        
	    	}		    	
    	}
        else{
		   // The user paused before the seek, so the content is started once and paused again,
		   // keeping the pause the user asked for.
		   if( m_PauseFlag ){
				if( !m_Player.isLive() ){
					if( !m_PreparedFlag ){
						m_Player.start();
						m_PreparedFlag = true;
					}
					m_Player.pause();
					m_PlayerState = 4;
				}
		   }
		   else{
		       // Plain case: start and move to state 2.
		       m_Player.start();
		       m_PlayerState = 2;
		    }
        }
		m_NowTime = System.currentTimeMillis();	 		
		hideErrorView();
	 }
	 
	 @Override
	 public void onCompletion(X1Player mp) {
		Log.i(LOGTAG, "OnCompletion play end");
		// Setting the back flag here lets the MSG_FINISH from the stop below finish the activity,
		// and stops clicks and error messages from acting.
		m_BackKeyFlag = 1;
	 	m_LoadText.setText("播放结束");
	 	m_LoadText.setVisibility( View.VISIBLE ); 	 	

		// Posts the duration as the final position so the bar and labels show the end, for
		// non-live content. This only takes effect while no seek is pending.
		if( m_Player.isLive() == false){
 	 	    mMsg = handlerView.obtainMessage();
		    mMsg.what = MSG_PLAYING_TIME;
		    mMsg.arg1 = (int)m_Duration;
		    handlerView.sendMessage(mMsg);		    
		}		
		
       	m_Player.stop();
		m_PlayerState = 5;
		
 	    if( m_MediaInfoTimer != null){
			   m_MediaInfoTimer.cancel();
			   m_MediaInfoTimer = null;
		}
		if( m_MediaInfoTimerTask != null ){
			   m_MediaInfoTimerTask.cancel();
			   m_MediaInfoTimerTask = null;
		}
	 }

	 @Override
	 public boolean onError(X1Player mp, int what, int extra) {
	     Log.i(LOGTAG, "onError what="+what+" extra="+extra+" m_PlayerState="+m_PlayerState);
		 
	     m_PlayerState = -1;
	     
	     Message mMsg = null;
		 switch (what) {
		 case 3001:
		 case 3002:
		 case 3004:
		 case 3005:
		 case 3016:
		 case 3017:
			mMsg = new Message();
			mMsg.what = MSG_ERROR;
			mMsg.arg1 = what;
			handlerView.sendMessage(mMsg);
			break;
		case 3003:
			mMsg = new Message();
			mMsg.what = MSG_RETRYPLAY;
			mMsg.arg1 = what;
			handlerView.sendMessage(mMsg);
			break;
		case 3015:
			mMsg = new Message();
			mMsg.what = MSG_RETRYPLAY;
			mMsg.arg1 = what;
			handlerView.sendMessage(mMsg);
			break;
		case 3006:					
			mMsg = new Message();
			mMsg.what = MSG_RETRYPLAY;
			mMsg.arg1 = what;
			handlerView.sendMessage(mMsg);
			break;
		case 3008:
			mMsg = new Message();
			mMsg.what = MSG_RETRYPLAY;
			mMsg.arg1 = what;
			handlerView.sendMessage(mMsg);
			break;
		case 3007:			
			mMsg = new Message();
			mMsg.what = MSG_RETRYPLAY;
			mMsg.arg1 = what;
			handlerView.sendMessage(mMsg);
			break;
		case 3009:
			mMsg = new Message();
			mMsg.what = MSG_RETRYPLAY;
			mMsg.arg1 = what;
			handlerView.sendMessage(mMsg);
			break;
		case 3010:
			mMsg = new Message();
			mMsg.what = MSG_RETRYPLAY;
			mMsg.arg1 = what;
			handlerView.sendMessage(mMsg);
			break;
		case 3011:
			mMsg = new Message();
			mMsg.what = MSG_RETRYPLAY;
			mMsg.arg1 = what;
			handlerView.sendMessage(mMsg);
			break;
		case 3012:
			mMsg = new Message();
			mMsg.what = MSG_RETRYPLAY;
			mMsg.arg1 = what;
			handlerView.sendMessage(mMsg);
			break;
		case 3013:
			mMsg = new Message();
			mMsg.what = MSG_RETRYPLAY;
			mMsg.arg1 = what;
			handlerView.sendMessage(mMsg);
			break;				
		case 3014:
			mMsg = new Message();
			mMsg.what = MSG_RETRYPLAY;
			mMsg.arg1 = what;
			handlerView.sendMessage(mMsg);
			break;
		case 4001:
			mMsg = new Message();
			mMsg.what = MSG_ERROR;
			mMsg.arg1 = what;
			mMsg.arg2 = extra;
			handlerView.sendMessage(mMsg);
			break;		
		default:
			mMsg = new Message();
			mMsg.what = MSG_ERROR;
			mMsg.arg1 = what;
			handlerView.sendMessage(mMsg);
			break;
		 }		 
		 return true;
	 }
	 
	 /**
	  * Called from clickView in state -1. Non-live content whose position or duration is known
	  * seeks back to m_CurrentPlayTime; otherwise the player restarts. For example, an error
	  * before MSG_LOADING_OK, with position 0 and duration 0, leads to restart(). m_RetryCount is
	  * only incremented and logged.
	  */
	 private void RetryPlay(){
		m_RetryCount++;
	 		
	 	Log.i(LOGTAG,"RetryPlay m_RetryCount="+m_RetryCount+" m_PlayerState="+m_PlayerState+" m_Duration="+m_Duration+" m_CurrentPlayTime="+m_CurrentPlayTime);
		if( !m_Player.isLive() &&  ( m_CurrentPlayTime != 0 || m_Duration != 0) ){
		    Log.i(LOGTAG,"RetryPlay seekTo m_Duration="+m_Duration+" m_CurrentPlayTime="+m_CurrentPlayTime);
		    m_PreparedFlag = false;
		    m_Player.seekTo(m_CurrentPlayTime);
		    m_PlayerState = 1;
		}	
		else{
		    Log.i(LOGTAG,"RetryPlay Restart");
		    m_PreparedFlag = false;
			m_Player.restart();
			m_PlayerState = 1;
		}	
	 }
	 
	/**
	 * Runs a possibly blocking stop() off the main thread for onStop, then sets the flag
	 * MSG_STOP_RESTART polls. A non-zero result posts MSG_FINISH, which acts only when an exit is
	 * under way.
	 */
	class StopThread extends Thread{
		@Override
		public void run() {
			 int ret = m_Player.stop();
	         Log.i(LOGTAG,"StopThread m_Player.stop ret="+ret);
			 m_stopThreadEndFlag = true;
	         if( ret != 0)
	             handlerView.sendEmptyMessage(MSG_FINISH);     
		}
	}
	
    /**
     * Samples total CPU time and this process's CPU time twice, 360 ms apart, and returns the
     * process share of the difference as a percent. For example, deltas of 9 and 36 ticks give
     * 25.0. The calling thread blocks for the sleep.
     */
    public static float getProcessCpuRate() {
        float totalCpuTime1 = getTotalCpuTime();
        float processCpuTime1 = getProcessCpuTime();
        try {
            Thread.sleep(360);  
        } catch (Exception e) {
            e.printStackTrace();
        }
        float totalCpuTime2 = getTotalCpuTime();
        float processCpuTime2 = getProcessCpuTime();
        float cpuRate = 100 * (processCpuTime2 - processCpuTime1) / (totalCpuTime2 - totalCpuTime1);
        return cpuRate;
    }
    
    public static long getTotalCpuTime() { // 获取系统总CPU使用时间
        String[] cpuInfos = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            // The first line of /proc/stat is "cpu" followed by two spaces, so split(" ") leaves
            // an empty string at index 1. Indices 2 to 8 are then user, nice, system, idle,
            // iowait, irq and softirq.
            cpuInfos = load.split(" ");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        long totalCpu = Long.parseLong(cpuInfos[2])
                + Long.parseLong(cpuInfos[3]) + Long.parseLong(cpuInfos[4])
                + Long.parseLong(cpuInfos[6]) + Long.parseLong(cpuInfos[5])
                + Long.parseLong(cpuInfos[7]) + Long.parseLong(cpuInfos[8]);
        return totalCpu;
    }
    
    public static long getProcessCpuTime() { // 获取应用占用的CPU时间
        String[] cpuInfos = null;
        try {
            int pid = android.os.Process.myPid();
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + pid+ "/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            // In /proc/<pid>/stat, indices 13 to 16 after a split on spaces are utime, stime,
            // cutime and cstime, the process's own and its waited-for children's user and system
            // time.
            cpuInfos = load.split(" ");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        long processCpu = Long.parseLong(cpuInfos[13])
                + Long.parseLong(cpuInfos[14]) + Long.parseLong(cpuInfos[15])
                + Long.parseLong(cpuInfos[16]);
        return processCpu;
    }    
    
    private void getSystemMemorySize(){        
		mActivityManager.getMemoryInfo(memoryInfo);    
		availMemSize = memoryInfo.availMem;      
        totalMesSize = memoryInfo.totalMem;     
        // Used memory is derived as total minus available, both taken from
        // ActivityManager.MemoryInfo in bytes.
        usedMemSize = totalMesSize - availMemSize;         
            
	    Log.i(LOGTAG, "System Memory: total="+formatFileSize(totalMesSize)+",avail="+formatFileSize(availMemSize)+","
       	     + "used="+formatFileSize(usedMemSize));
    }
	
    /**
     * Uses the first running process whose name contains the package name and stores its Dalvik
     * and total memory figures, in kB, in the fields. The fields keep their old values when no
     * process matches.
     */
    public void getProcessMemSize(){
	    List<ActivityManager.RunningAppProcessInfo> procList = mActivityManager.getRunningAppProcesses();
		String packName = getPackageName();

	    for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
	        if (procInfo.processName.indexOf(packName)==-1)
	            continue;
	    	
	    	int[] oneAppPid = new int[1];
    	    oneAppPid[0] = procInfo.pid;
    	    
    	    Debug.MemoryInfo[] myMemInfo = mActivityManager.getProcessMemoryInfo(oneAppPid);
    	    dPrivateDirty = myMemInfo[0].dalvikPrivateDirty;
    	    dPss = myMemInfo[0].dalvikPss;
    	    dSharedDirty = myMemInfo[0].dalvikSharedDirty;
    	    
    	    processUSSMem = myMemInfo[0].getTotalPrivateDirty();
    	    processPSSMem = myMemInfo[0].getTotalPss();
    	    processRSSMem = myMemInfo[0].getTotalSharedDirty();
    	    
    	    break;
	    }
	    
	    Log.i(LOGTAG, "Process Memory: dalvik(PrivateDirty/PSS/SharedDirty)="+dPrivateDirty+"KB/"+dPss+"KB/"+dSharedDirty+"KB PSS="+processPSSMem+"KB RSS="+processRSSMem+"KB USS="+processUSSMem+"KB");
    }	
	
	private String formatFileSize(long size){
        return Formatter.formatFileSize(this, size);
    }
	
	/**
	 * Maps a codec index to a short name for "video" or "audio"; an unlisted index gives "NONE",
	 * and any other type string returns null.
	 */
	private String getFormatDesc( int format, String type ){
       	String formatdesc=null;
       	
       	if( type.equals("video") ){
       		switch (format) {
       		case 0:
       			formatdesc = "H263";
       			break;
       		case 1:
       			formatdesc = "H264";
       			break;
       		case 2:
       			formatdesc = "VP8";
       			break;
       		case 3:
       			formatdesc = "MPEG4";
       			break;
       		case 4:
       			formatdesc = "MPEG2";
       			break;
       		case 5:
       			formatdesc = "XVID";
       			break;
       		case 6:
       			formatdesc = "DIVX";
       			break;
       		default:
       			formatdesc = "NONE";
       			break;
       		}
       	}
       	if( type.equals("audio") ){
       		switch (format) {
       		case 0:
       			formatdesc = "AAC";
       			break;
       		case 1:
       			formatdesc = "Plus";
       			break;
       		case 2:
       			formatdesc = "AC3";
       			break;
       		case 3:
       			formatdesc = "HEAAC";
       			break;
       		case 4:
       			formatdesc = "MP3";
       			break;
       		case 5:
       			formatdesc = "WMA";
       			break;
       		case 6:
       			formatdesc = "AMR";
       			break;
       		case 7:
       			formatdesc = "PCMS16E";
       			break;
       		case 8:
       			formatdesc = "DTS";
       			break;
       		case 9:
       			formatdesc = "SPEEX";
       			break;
       		case 10:
       			formatdesc = "MPEG2";
       			break;
       		case 11:
       			formatdesc = "PCM_MULAW";
       			break;
       		case 12:
       			formatdesc = "PCM_ALAW";
       			break;
       		default:
       			formatdesc = "NONE";
       			break;
       		}
       	}       	
       	
       	return formatdesc;
	}

	@Override
	public void onStopCompleteListener(X1Player m_stop) {
        Log.i(LOGTAG,"onStopCompleteListener");
        // Sent when the player finishes stopping; it finishes the activity only if m_BackKeyFlag
        // is 1.
        handlerView.sendEmptyMessage(MSG_FINISH);
	}

	/**
	 * Toggles play and pause on a view click. In state -1 it retries after adding "，正在重试..." to
	 * the error text. It does nothing while an exit is under way.
	 */
	public void clickView(View v) {
		Log.i(LOGTAG, "X1PlayerActivity clickView m_PlayerState="+m_PlayerState);
		
		if( m_BackKeyFlag == 1 ){
			Log.i(LOGTAG,"clickView m_BackKeyFlag=1");
			return;
		}

		if( m_PlayerState == -1 ){
			// The error text was set from a String, so the cast holds for text set by
			// showErrorView.
			String text = (String) m_ErrorText.getText();
			text += "，正在重试...";
			showErrorView(text);
			RetryPlay();
			return;		
		}

		Log.i(LOGTAG, "X1PlayerActivity clickView m_PlayerState="+m_PlayerState+" m_Player.isLive()="+m_Player.isLive());
	 	// Non-live content pauses and resumes in place; the display is set again before resume()
	 	// in case the surface changed.
	 	if( !m_Player.isLive() ){
		 	if( m_PlayerState == 2 || m_PlayerState == 3){ 
		 		if( !m_PreparedFlag ){
			    	m_Player.start();
			    	m_PreparedFlag = true;
		 		}
	 			m_Player.pause();
	 			m_PauseView.setVisibility( View.VISIBLE );
		 		m_PlayerState = 4;
		 		m_PauseFlag = true;
		 	}
		 	else if( m_PlayerState == 4 ){
		 		m_Player.setDisplay(m_VideoWindow.getHolder());
		 		m_Player.resume();
		 		m_PlayerState = 2;
		 		m_PauseFlag = false;	
		 		m_PauseView.setVisibility( View.INVISIBLE ); 		 	
		 	}
	 	}
	 	else{
		 	if( m_PlayerState == 2 || m_PlayerState == 3){ 
		 		if( !m_PreparedFlag ){
			    	m_Player.start();
			    	m_PreparedFlag = true;
		 		}
	 			m_Player.pause();
	 			m_PauseView.setVisibility( View.VISIBLE );
		 		m_PlayerState = 4;
		 		m_PauseFlag = true;
		 	}
		 	else if( m_PlayerState == 4 ){
		 		m_Player.setDisplay(m_VideoWindow.getHolder());
		 		m_Player.restart();
		 		m_PlayerState = 1;
		 		m_PreparedFlag = false;
		 		m_PauseFlag = false;
		 		m_PauseView.setVisibility( View.INVISIBLE ); 		 		
		 	}	 		
	    }
	}
	
	@Override
	public void onExtraData(X1Player mp, byte[] data, int group, short data_id, short data_length,
			                int time_stamp) {
        Log.i(LOGTAG,
                  "onExtraData" + " state=" + group
                          + " type=" + data_id + "data_length=" + data_length
                          + " time_stamp=" + time_stamp);
		// Reads the first 8 bytes of data as two 32-bit little-endian ints; masking with 0xff
		// stops sign extension. For example, bytes 01 02 00 00 give 0x0201, which is 513.
		int realID = (data[0]&0xff) |((data[1] & 0xff) << 8)|((data[2] & 0xff) << 16) |((data[3] & 0xff) << 24);
		int resouceID = (data[4]&0xff) |((data[5] & 0xff) << 8)|((data[6] & 0xff) << 16) |((data[7] & 0xff) << 24);
		
		// Both ids non-zero give "real/resource", for example "513/7"; only one non-zero gives
		// that id alone; both zero keep the previous m_AdInfo.
		if (realID != 0) {
			if (resouceID != 0) {
				m_AdInfo = String.valueOf(realID) + '/' + resouceID;	
			} else {
				m_AdInfo = String.valueOf(realID);
			}
		} else {
			if (resouceID != 0) {
				m_AdInfo = String.valueOf(resouceID);
			}
		}
		mMsg = handlerView.obtainMessage();
		mMsg.what = MSG_SHOW_AD;
		// The group value chooses whether MSG_SHOW_AD hides or shows the ad container.
		mMsg.arg1 = group;
		handlerView.sendMessage(mMsg);   
	 }

	@Override
	public void onExtraData2(X1Player mp, int group, short data_id,
			short data_length,int time_stamp, ADDatas adDatas) {
		Log.i(LOGTAG, "onExtraData2 state=" + group
				+ " type=" + data_id + " datalen=" + data_length + " timestamp=" + time_stamp
				+ " regionnum=" + adDatas.regionCount);
		ADData[] ads = adDatas.ads;
		for (int i = 0; i < ads.length; i++) {
			short originTop = ads[i].originTop;
			short originLeft = ads[i].originLeft;
			short originWidth = ads[i].originWidth;
			short originHeight = ads[i].originHeight;
			short top = ads[i].Top;
			short left = ads[i].Left;
			short width = ads[i].Width;
			short height = ads[i].Height;
			int adCount = ads[i].adCount;

			Log.i("ads","originTop = "+originTop+"  originLeft = "+originLeft+
				" originWidth = " + originWidth +
				" originHeight = " + originHeight +
				" top = " + top + " left = "+left+" width = "+width+
				" height = " + height);

			Log.i("ads", "adCount = "+adCount);

			int [] adids = ads[i].IDs;
			for (int j = 0;j < adids.length; j++) {
				Log.i("ads", "adId = "+adids[j]);
			}
		}
	}

	@Override
	public void onSeekComplete(X1Player mp) {
        Log.i(LOGTAG,"onSeekComplete m_PlayerState="+m_PlayerState+" m_PauseFlag="+m_PauseFlag);
		handlerView.sendEmptyMessage(MSG_HIDE_BUFFERINGVIEW);
		// Resetting the pending seek lets MSG_PLAYING_TIME update the bar and labels again.
		m_SeekPos = -1;
		        
        return;
	}


	@Override
	public void onMediaFormat(int width, int height) {		
        Log.i(LOGTAG,"onMediaFormat videowidth="+width+" videoheight="+height);	
        
        // Stores the video size for AdjustSurfaceRect; zero in either dimension makes that method
        // do nothing.
        videowidth = width;
        videoheight = height;
	}
	
	/**
	 * Fits the video into the parent view at its own aspect ratio and centres it, with bars on the
	 * free axis. For example, 640x480 in a 1920x1080 parent gives sw = 640*1080/480 = 1440, which
	 * is less than 1920, so the layout is (240, 0, 1680, 1080).
	 */
	private void AdjustSurfaceRect(){
		if( videowidth == 0 || videoheight == 0)
			return;

		View vp = (View)m_VideoWindow.getParent();
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)vp.getLayoutParams();
		Log.e(LOGTAG,"ParentView width="+vp.getWidth()+" height="+vp.getHeight());
		Log.e(LOGTAG,"ParentView LayoutParams width="+lp.width+" height="+lp.height);
		
		int w = vp.getWidth();
		int h = vp.getHeight();
		
		int sw = 0;
		int sh = 0;
		
		// fit the video into the parent keeping its aspect ratio, centered
		if(  w<h ){
			sh = videoheight*w/videowidth;
			if( sh < h ){
				m_VideoWindow.layout(0, (h-sh)/2, w, sh+(h-sh)/2);
			}
			else{
				sw = videowidth*h/videoheight;
				m_VideoWindow.layout((w-sw)/2, 0, sw+(w-sw)/2, h);
			}
		}
		else{
			sw = videowidth*h/videoheight;
			if( sw < w ){
				m_VideoWindow.layout((w-sw)/2, 0, sw+(w-sw)/2, h);
			}
			else{
				sh = videoheight*w/videowidth;
				m_VideoWindow.layout(0, (h-sh)/2, w, sh+(h-sh)/2);
			}
		}
        Log.i(LOGTAG,"AdjustSurfaceRect width="+videowidth+" height="+videoheight+" w="+w+" h="+h+" w1="+sw+" h1="+sh);	
        return;
	}

	@Override
	public void onNotify(X1Player mp, int param) {
        Log.i(LOGTAG,"onNotify NotifyID="+param);
	}
	
	@Override
	public void onPlayableDuration(X1Player mp, int param) {
    }
}
