/*
 * Turns accelerometer readings into a device rotation of 0, 90, 180 or 270 degrees and, during a
 * call, applies it to the local video and the remote preview. addGalnefenSensorListener subscribes
 * the internal property listener, creates the sensor listener and registers it. Each sensor event
 * picks the dominant axis, and every third event publishes the angle as the myDegree property,
 * whose listener parses it and calls onPropertyChanged. removeGalnefenSensorListener unregisters
 * the sensor and then unsubscribes.
 */
package com.galnefen.connectevent.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.galnefen.connectevent.base.GalnefenConnStatus;
import com.galnefen.connectevent.base.CallingData;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class GalnefenSensorListener {
	private int rorate_degree=0;
	/**
	 * Counts the sensor events seen so far, so that only every third one publishes a degree.
	 */
	int count=0;
	// 获取系统SensorManager管理器
	private SensorManager sensorManager;
	private SensorEventListener proxiListener;
	//系统传感器对象---加速传感器
	private Sensor sensorAcceleromete = null;

	/**
	 * Publishes myDegree changes. PropertyChangeSupport fires only when the old and new values
	 * differ, so an unchanged angle triggers nothing.
	 */
	private PropertyChangeSupport lChangeSupport=new PropertyChangeSupport(this);
	public void addListner(PropertyChangeListener listeners){
		lChangeSupport.addPropertyChangeListener(listeners);
	}
	public void removeListener(PropertyChangeListener listeners){
		lChangeSupport.removePropertyChangeListener(listeners);
	}

	private String myDegree="0";
	public void setSensorDegree(String newDegree){
		String oldDegree=myDegree;
		myDegree=newDegree;
		lChangeSupport.firePropertyChange("myDegree", oldDegree, newDegree);
	}
	 PropertyChangeListener propertyChangeListener=new PropertyChangeListener() {

		 @Override
		 public void propertyChange(PropertyChangeEvent event) {
			 LogUtil.d("oldDegree="+event.getOldValue());
			 LogUtil.d("newDegree="+ event.getNewValue() );
			 // Expects a decimal string such as "90". A non-numeric value passed to the public
			 // setSensorDegree would throw NumberFormatException here.
			 int mDegree = Integer.parseInt( (String) event.getNewValue());
			 onPropertyChanged(mDegree);

		 }
	 };

	public void addChangeListen(){
		addListner(propertyChangeListener);
	}
	public void removeChangeListen(){
		removeListener(propertyChangeListener);
	}
	private void onPropertyChanged(int mDegree) {
		// status 4 means a call is in progress
		GalnefenConnEvtAdapter.getStatus();
		// Only status 4 applies the rotation; in any other status the degree is logged and
		// dropped.
		if (GalnefenConnStatus.getCurConnStatus() != 4) {
			ManageLog.D("GalnefenConnEvtAdapter",
					"并非通话中getCurConnStatus!=4");
			return;
		}

		GalnefenConnEvtAdapter.instance().setLocalRotate(mDegree);
		CallingData.setLocalrotate(mDegree);
		// The remote preview is rotated by the local angle only once a remote rotation of zero or
		// more has been recorded.
		if ( CallingData.getRemoterotate() >= 0) {
			ManageLog.D("slk", "54=set_local_UI_rotate=rorate_degree="+ mDegree);
			GalnefenConnEvtAdapter.instance().setRemotePreviewUIRotate(  mDegree);
		}
	}
	/**
	 * Returns 0 when |x| is strictly largest, 1 when |y| is, and 2 otherwise, including ties. For
	 * example, (3, 3, 1) gives 2.
	 */
	public static int getMaxDimenFactor(float fValueX, float fValueY, float fValueZ) {
		if ((Math.abs(fValueX) > Math.abs(fValueY)) && (Math.abs(fValueX) > Math.abs(fValueZ)))
		{
			return 0;
		}
		else if((Math.abs(fValueY) > Math.abs(fValueX)) && (Math.abs(fValueY) > Math.abs(fValueZ)))
		{
			return 1;
		}
		else if((Math.abs(fValueZ) > Math.abs(fValueY)) && (Math.abs(fValueZ) > Math.abs(fValueX)))
		{
		}
		return 2;
	}
	private void sensorService(final Context context) {
		// 得到一个SensorManager管理器
		sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		// 系统加速传感器
		sensorAcceleromete = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		proxiListener = new SensorEventListener() {
			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {

			}

			@Override
			public void onSensorChanged(SensorEvent event) {
				// 得到Sensor对象
				Sensor sensor = event.sensor;
				if (sensor.getType() == Sensor.TYPE_ACCELEROMETER)
				{
	                                
					float fValueX = event.values[SensorManager.DATA_X];
					float fValueY = event.values[SensorManager.DATA_Y];
					float fValueZ = event.values[SensorManager.DATA_Z];	
					int max_dimen_factor = getMaxDimenFactor(fValueX,fValueY,fValueZ);
					
					// A dominant x axis gives 0 or 180, and a dominant y axis gives 90 or 270. A
					// zero value or a dominant z axis keeps the previous angle, so a device lying
					// flat keeps its last reading.
					switch (max_dimen_factor)
					{
					case 0:
						if (fValueX > 0.0f) {
							rorate_degree=0;
						}
						if (fValueX < 0.0f) {
							rorate_degree=180;
						}
						break;
					case 1:
						if (fValueY > 0.0f) {
							rorate_degree=90;
						}
						if (fValueY < 0.0f) {
							rorate_degree=270;
						}
						break;
					case 2:
						break;
					}
	                                
					count++;
					// Events 3, 6, 9 and so on publish; the others return after only updating
					// rorate_degree.
					if (count%3 != 0) {
						return;
					}
					String sDegree=""+rorate_degree;
					setSensorDegree(sDegree);
				}

			}
		};
	}
	private void registerSernsor(){
		// Without an accelerometer nothing is registered, so no degrees are ever published.
		if (sensorManager!=null&&sensorAcceleromete!=null) {
			sensorManager.registerListener(proxiListener, sensorAcceleromete, SensorManager.SENSOR_DELAY_NORMAL);
			//注册监听---监听加速传感器的旋转状态
		}else {
			return;
		}

	}
	private void unregisterSernsor(){
		if (sensorManager!=null) {
			sensorManager.unregisterListener(proxiListener, sensorAcceleromete); //---取消注册加速传感器
			// Nulling the manager means registering again needs sensorService to run first, as
			// addGalnefenSensorListener does.
			sensorManager=null;
		}
	}

	public void addGalnefenSensorListener(Context context){
		addChangeListen();
		sensorService(context);
		registerSernsor();
	}
	public void removeGalnefenSensorListener(){
		unregisterSernsor();
		removeChangeListen();
	}

}
