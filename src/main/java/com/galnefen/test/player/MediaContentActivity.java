/*
 * Lets the user choose media for X1PlayerActivity in three ways: a spinner of recent URLs kept one
 * per line in a text file on external storage, a text field with autocomplete drawn from a
 * comma-joined SharedPreferences string, and a list of local media files browsed from the storage
 * root. Every path starts the player by setting the "filepath" extra on one shared intent.
 * onCreate wires the views, loads the autocomplete history and lists the root folder. onResume
 * seeds the URL file if it is missing, re-reads it, keeps the newest 15 lines and builds the
 * spinner adapter that the enter button later checks for duplicates.
 */
package com.galnefen.test.player;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.evmetro.znj.R;
import com.galnefen.media.Util;
import com.galnefen.media.X1Player;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaContentActivity extends ListActivity{
	private static final String LOGTAG = "MediaContentActivity";
	/**
	 * showMediaFile compares paths to this exact string, trailing slash included, to decide
	 * whether to add the two navigation rows.
	 */
	private static final String m_LocalRootPath = "/sdcard/";
	/**
	 * Shared by all three launch paths; each one resets the target class and overwrites the
	 * "filepath" extra before starting the player.
	 */
	private Intent m_intentPlayer ;
	private MyAdapter m_adapterMediaFile;
	// 刷卡滑卡
	private Spinner m_spnURL =null;
	private Button m_btnURLSelect = null;
	/**
	 * Created in onResume, not in onCreate. It wraps m_listURLHistory directly, and the enter
	 * button searches it for duplicates.
	 */
	private ArrayAdapter<String> m_adapterURLList;
	// 直接输入
	private AutoCompleteTextView m_txtURLInput = null;
	private Button m_btnURLEnter = null;
	private ArrayAdapter<String> m_adapterURLInput;
	//URL历史记录
	private static final String m_UrlRecordFileName = "/mnt/sdcard/url.txt";
	private List<String> m_listURLHistory;//用来保存要显示在“滑卡”选择列表里的 URL 地址信息
	//默认URL列表
	private static final String[] m_InternalURLList={
		"http://vod.media-host.example/920b3ff8-ec16-4712-8bc9-773e0d5b3057.mp4",
		"http://vod.media-host.example/d19188f2-58f5-4b0f-8233-4552c0dd731d.m3u8",
		"http://vod.media-host.example/600323d6-24e3-4f60-9368-1fb5eded3d64.m3u8",
		"http://vod.media-host.example/bf2101e5974242b5a3081ba962805af0.mp3",
		"http://vod.media-host.example/c5ecafbaa37c4ef086ca6a1226fc3802.mp4",
		"http://vod.media-host.example/fbc7c376-a078-4547-bcc0-47e33736d58b.m3u8",
		"http://vod.media-host.example/a8954defd15a4e0a819ca03edc476cef.mp4",
		"http://live.media-host.example/2cd7.flv",
		"http://vod.media-host.example/35e1addd-41a9-4055-bebc-a85d3622e95b.m3u8",
		"http://vodtv.media-host.example/9536e49a53ba4d1bbcd0dbc78c32a403.avi",
		"http://vod.media-host.example/088e9026-ea09-441a-b08e-d61f43e3693e.m3u8",
		"http://vod.media-host.example/91ec8ec7-c740-4588-bbed-8d171c5d3c14.m3u8",
		"http://vod.media-host.example/9b788875-6bcb-400b-a4e2-820c85b71ae1.m3u8",
		"http://vod.media-host.example/5f9c6df6-3a11-4625-a121-0bce768bb05f.m3u8",
		"http://vod.media-host.example/e41216b7-0f00-4f32-9b5c-eac267b274f1.m3u8",
		"http://vod.media-host.example/74c40105-21eb-4c60-8b44-378acf517a44.m3u8",
		"http://vod.media-host.example/a3c10fe6-e2cb-4387-979b-90d25436841d.m3u8",
		"http://vod.media-host.example/b6072335784b433f9fc5e103fbb3c212.mp4",
		"http://vod.media-host.example/c9f11658-0832-4c66-ab57-49c63443069a.m3u8",
		"http://vod.media-host.example/1c027dd6-d2da-430f-a4f0-e1f3bfaa8a09.m3u8",
		"http://vodtv.media-host.example/bed84e22-5650-4d22-a18b-3b74427b3200.m3u8",
		"http://vod.media-host.example/73db6544-dad0-435f-b22e-5ce31040553b.m3u8",
		"http://vod.media-host.example/df67f947-22bd-4bfa-b4c6-882c4d203685.m3u8",
		"http://a-vod.cdn-host.example/2ac27dfd-5dc2-4105-accc-9f1d273ca041.m3u8",
		"http://b-vod.cdn-host.example/0cc59b81-32f6-434c-9419-c0949a70b0d2.m3u8",
		"http://c-vod.cdn-host.example/e409096b-438f-4293-a063-86f640bf755a.m3u8",
		"http://vod.media-host.example/11b4bc3c-43f4-423d-9f7c-c4ce56f07b23.m3u8",
		"http://b.live.cdn-host.example/live/4387.flv",
		"http://b.live.cdn-host.example/3ccd.flv",
		"http://b.live.cdn-host.example/live/4e2f.flv",
		"http://d.hls.cdn-host.example/live/7cd1.flv",
		"http://d.hls.cdn-host.example/live/7cc9.flv",
		"http://d.hls.cdn-host.example/live/7cc1.flv",
		"http://hls.media-host.example/live/6a9b.flv",
		"http://livetv.media-host.example/3ea.flv",
	};
		
	public void onCreate(Bundle icicle) {
		Log.i(LOGTAG, "MediaContentActivity onCreate begin "+Build.VERSION.RELEASE);
		Util.startLogToFile(getPackageName());
		// Sets the lifetime of cached successful name lookups through the standard security
		// property, then logs the value read back.
		Security.setProperty("networkaddress.cache.ttl" , "10000");
		Log.i(LOGTAG,"dnsttl="+Security.getProperty("networkaddress.cache.ttl"));
		super.onCreate(icicle);
		setContentView(R.layout.main);
		setTitle(getTitle()+"-"+X1Player.getVersion());
		m_intentPlayer = new Intent();
		m_listURLHistory = new ArrayList<String>();
		
		// URL 选择列表
		m_spnURL = (Spinner) findViewById(R.id.vehicle_type);
		m_btnURLSelect = (Button) findViewById(R.id.rs_btn);
		// getSelectedItem is null when the spinner has no entries, for example when the history
		// file is empty, and the click then does nothing.
		m_btnURLSelect.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Object selectedItem = m_spnURL.getSelectedItem();
				if (selectedItem == null) {
					return;
				}
				String strFilePath = selectedItem.toString();
				Log.i(LOGTAG, "url is " + strFilePath);
				m_intentPlayer.setClass(MediaContentActivity.this, X1PlayerActivity.class);
				m_intentPlayer.putExtra("filepath", strFilePath);
				startActivity(m_intentPlayer);
			}
		});
		
		// 手工输入 URL
		m_txtURLInput = (AutoCompleteTextView) findViewById(R.id.acturl);
		m_btnURLEnter = (Button) findViewById(R.id.act_btn);
		// Records the typed text in the preference history, appends it to the history file unless
		// it is empty or already shown in the spinner, then starts the player with it.
		m_btnURLEnter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				saveInputRecord();
				String newUrl = m_txtURLInput.getText().toString();
				boolean a = true;  
				// Only the spinner's current entries are compared, which is at most the newest 15
				// file lines, not the whole file.
				for(int i=0;i<m_adapterURLList.getCount();i++){
					if(newUrl.equals(m_adapterURLList.getItem(i))){
						a = false;
						Log.i(LOGTAG, "newUrl has already exit");
						break;
					}
				}
				// The appended line reaches the spinner only on the next onResume, such as when
				// returning from the player.
				if(!newUrl.equals("") && a){
					try{
						appendURLtoFile(m_UrlRecordFileName, newUrl);
					}catch(Exception e){
						e.printStackTrace();
					}
				}

				m_intentPlayer.setClass(MediaContentActivity.this, X1PlayerActivity.class);
				m_intentPlayer.putExtra("filepath", newUrl);
				startActivity(m_intentPlayer);
			}
		});
		
		// Must run after m_txtURLInput is assigned, because it sets that view's adapter.
		initInputRecord();
		showMediaFile(m_LocalRootPath);
	}
	private void dnscache(final  String hosturl){
		new Thread(){
			public void run(){
				try{
					Log.i(LOGTAG, "dnscache begin url="+hosturl);
					String hostname=null;
			    	if(hosturl.length() > 7 && hosturl.substring(0, 7).equalsIgnoreCase("http://") )
			    	{
			    		int st = 7;
			    		int ed = hosturl.indexOf(':',st);
						if(ed < 0){
							ed = hosturl.indexOf('/',st);
						}
						if(ed > 0){
							hostname = hosturl.substring(st,ed);
						}else{
							hostname = hosturl.substring(7);
						}
			    	}
					InetAddress ia = InetAddress.getByName(hostname);	
					Log.i(LOGTAG, "dnscache url="+hosturl+" host="+hostname+" ip=" + ia.getHostAddress());
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	public void initInputRecord(){
		String temp="";
		SharedPreferences sp = getSharedPreferences("search_history", MODE_PRIVATE);
		// When the key is absent, the default text becomes a single suggestion.
		temp = sp.getString("history", "暂时没有搜索记录");
		//将保存记录的字符串按照“,”拆分成数组
		String[] arrayofString= temp.split(",");
		
		m_adapterURLInput = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, arrayofString);
		//最大限制存储结构为50个
		if(50<arrayofString.length){
			String[] arrayofStringLimitation= new String[50];
			System.arraycopy(arrayofString, 0, arrayofStringLimitation, 0, 50);
			m_adapterURLInput = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, arrayofStringLimitation);
		}
		//从1开始输入就开始联想
		m_txtURLInput.setThreshold(1);
		m_txtURLInput.setCompletionHint("最近50条记录");
		m_txtURLInput.setAdapter(m_adapterURLInput);
	}
	//输入记录存储函数
	public void saveInputRecord(){
		// Appends "text," to the stored string unless that exact substring already occurs, and
		// commits synchronously. The autocomplete adapter is not rebuilt here, so new entries show
		// only after initInputRecord runs again.
		String temp=m_txtURLInput.getText().toString();
		SharedPreferences sp = getSharedPreferences("search_history", MODE_PRIVATE);
		String history = sp.getString("history", "");
		StringBuilder sb=new StringBuilder(history);
		if(!history.contains(temp+",")){
			sb.append(temp+",");
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("history", sb.toString());
			editor.commit();
			Log.i(LOGTAG,temp+"添加成功");
		}else{
			Log.i(LOGTAG,temp+"已存在");
		}
	}

	/**
	 * Builds two parallel lists, display names and full paths, that MyAdapter pairs by index. If
	 * listFiles returns null, for a missing or unreadable folder, the current listing is left
	 * unchanged.
	 */
	private void showMediaFile(String filepath)
	{
		List<String> filename=new ArrayList<String>();
		List<String> filepathname=new ArrayList<String>();
		File folder=new File(filepath);
		File[] files=folder.listFiles();
		if(files ==null)
		{
			Log.i(LOGTAG, "showMediaFile files1 is null" );
			return;
		}
		// Arrays.asList is backed by the array, so the sort rearranges the files in place:
		// directories come before files, then names are compared case-insensitively.
		List<File> list=Arrays.asList(files);
		Collections.sort(list,new Comparator<File>() {
			public int compare(File file, File newFile) { 
				if (file.isDirectory() && newFile.isFile()) 
					return -1; 
				else if (file.isFile() && newFile.isDirectory()) 
					return 1; 
				else 
					return file.getName().compareToIgnoreCase(newFile.getName()); 
				}
			} );
		
		// Below the root, two rows come first, one leading back to the root and one to the parent
		// folder.
		if(!m_LocalRootPath.equals(filepath))
		{
			filename.add("@1");
			filepathname.add(m_LocalRootPath);
			filename.add("@2");
			filepathname.add(folder.getParent());
		}
		for(File file : list)
		{
			// Unreadable and zero-length entries are skipped. Directories are kept only if their
			// names start with Movies, Pictures or Music, and files only for the listed
			// extensions, which are matched case-sensitively.
			if(!file.canRead())
			{
				continue;
			}
			if(file.length()<=0){
				continue;
			}
			if(file.isDirectory() && (file.getName().startsWith("Movies") || file.getName().startsWith("Pictures") || file.getName().startsWith("Music")))
			{
				filename.add(file.getName());
				filepathname.add(file.getPath());
			}else if(file.getName().endsWith(".mp4") || file.getName().endsWith(".flv") || file.getName().endsWith(".ts")||file.getName().endsWith(".mp3")
					|| file.getName().endsWith(".wav") || file.getName().endsWith(".jpg") || file.getName().endsWith(".gif")||file.getName().endsWith(".png")
					|| file.getName().endsWith(".mpg") || file.getName().endsWith(".avi") || file.getName().endsWith(".rmvb"))
			{
				filename.add(file.getName());
				filepathname.add(file.getPath());
			}
		}
		
		 m_adapterMediaFile=new MyAdapter(this, filename, filepathname);
		 setListAdapter(m_adapterMediaFile);	
	}
	
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		String filepath = m_adapterMediaFile.getItemPath(position);
		// "/" shows the root listing instead of being browsed. For example, "/sdcard" has no
		// trailing slash, so it differs from the root string, gets navigation rows, and its parent
		// row holds "/".
		if(filepath.equals("/"))
		{
			showMediaFile(m_LocalRootPath);
			return;
		}
		File file = new File(filepath);
		// Paths that are missing or unreadable are ignored.
		if (file.exists() && file.canRead())
		{
			if (file.isDirectory())
			{
				showMediaFile(filepath);
			}else
			{	
				Log.i(LOGTAG, "filepath is " + file.getAbsolutePath());
				m_intentPlayer.setClass(MediaContentActivity.this, X1PlayerActivity.class);
				m_intentPlayer.putExtra("filepath", file.getAbsolutePath());
				startActivity(m_intentPlayer);
			}
		}
	}

	private String getMIMEType(File f) {
		String type = "";
		String fName = f.getName();
		/* 取得扩展名 */
		String end = fName.substring(fName.lastIndexOf(".") + 1,
				fName.length()).toLowerCase();
		/* 依扩展名的类型决定MimeType */
		if (end.equals("m4a") || end.equals("mp3") || end.equals("wav"))
		{
			type = "audio";
		} else if (end.equals("mp4") || end.equals("3gp"))
		{
			type = "video";
		} else if (end.equals("jpg") || end.equals("png") || end.equals("jpeg")||end.equals("bmp")||end.equals("gif"))
		{
			type = "image";
		} else
		{
			type = "*";
		}
		type += "/*";
		return type;
	}
	
	/**
     * 递归求取目录大小
     */
    public static long getFolderSize(File f) {
        // Adds file lengths depth-first. If f is not a listable directory, listFiles returns null,
        // and the caught exception leaves the sum at what had been added so far.
        long size = 0;
        try {
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
  
	public void onResume() {
		Log.i(LOGTAG, "onResume begin");
		super.onResume();
		
		File upfile=new File(m_UrlRecordFileName);
        if (!upfile.exists()) {
            try {
            	upfile.createNewFile();//不存在则创建
            } catch (IOException e) {
                e.printStackTrace();
            }    
            // Each seed URL is appended and logged separately, so one failed write does not stop
            // the rest.
            for(int i=0;i<m_InternalURLList.length;i++){
            	try {
					appendURLtoFile(m_UrlRecordFileName, m_InternalURLList[i]);		
				} catch (IOException e) {
					e.printStackTrace();
				}
            }
        }
 
		//读取 URL 历史文件
		try{
			// Re-read on every resume, so URLs added by the enter button appear after coming back.
			readURLFile(m_UrlRecordFileName);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		Log.i(LOGTAG, "m_listURLHistory size:"+m_listURLHistory.size());
		//只保留最新的15条，逆转后新记录在前
		int Limitationsize = 15;
		int IfWillOverSize = m_listURLHistory.size()-Limitationsize;
		if(IfWillOverSize>0){
			for(int i=0;i<IfWillOverSize;i++){
				m_listURLHistory.remove(0);
			}
		}
		Collections.reverse(m_listURLHistory);
		
		// 将初始的 String 地址字符串数组存储到 ArrayAdapter 中，并绑定到 Spinner 选择列表里
		m_adapterURLList = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, m_listURLHistory);
		// 设置下拉列表的风格
		m_adapterURLList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将 adapter 添加到 Spinner 选择列表里
		m_spnURL.setAdapter(m_adapterURLList);
		
	}
	
	protected void onStop() {
		Log.i(LOGTAG, "MediaContentActivity onStop");
		super.onStop();
	}

	protected void onStart() {
		Log.i(LOGTAG, "MediaContentActivity onStart");
		super.onStart();
	}
	protected void onRestart() {
		Log.i(LOGTAG, "MediaContentActivity onRestart");
		super.onRestart();
	}
	
	protected void onDestroy() {
		Log.i(LOGTAG, "MediaContentActivity onDestroy begin "+Build.VERSION.RELEASE);
		super.onDestroy();
		// Ends the whole process after the activity is destroyed.
		System.exit(0); 
	}

	/**
	 * Back finishes this activity directly and returns true, so the default key handling does not
	 * also run.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ( keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			Log.i(LOGTAG, "MediaContentActiivity is finisned");
			return true;
		}  
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Opens the file in append mode and writes the content plus a newline. Errors are caught and
	 * logged here, so callers' catch blocks are not reached by write failures.
	 */
	private static void appendURLtoFile(String fileName, String content) throws IOException 
	{
		Log.i(LOGTAG, "appendURLtoFile begin");
		
		try {  
		    //打开一个写文件器，构造函数中的第二个参数true表示以追加形式写文件  
		    File file = new File(fileName);
		    FileWriter writer = new FileWriter(file, true); 
			writer.write(content);
			writer.write("\n");

		    writer.flush();
		    writer.close();
		} catch (Exception e) {  
			e.printStackTrace();  
		}  

	}
	private void readURLFile(String fileName) throws IOException 
	{
		Log.i(LOGTAG, "readURLFile begin");
		
		try {  
			// Clearing first keeps repeated resumes from duplicating entries. If the file cannot
			// be opened, the exception is caught and the list stays empty.
			m_listURLHistory.clear();
		    File file = new File(fileName);
		    FileReader reader = new FileReader(file); 
		    BufferedReader breader = new BufferedReader(reader);
		    //读取一行
		    String str = null; 
		    while((str = breader.readLine()) != null){
		        Log.i(LOGTAG, "url is "+str);
		        m_listURLHistory.add(str);
		    }
		    breader.close();
		    reader.close();
		} catch (Exception e) {  
			e.printStackTrace();  
		}  
		
	}
}
