/*
 * Detects shakes from the accelerometer: start registers at game rate, stop unregisters, and each
 * accepted sample is compared with the previous accepted one. A large enough change in x, y and z
 * over the elapsed time calls onShake; samples less than 70 ms apart are dropped.
 */
package com.evmetro.znj.locallife.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 用加速度传感器检测摇动：两次采样间的速度超过阈值即为一次摇动
 */
public class ShakeListener implements SensorEventListener {

    private static final int SPEED_SHRESHOLD = 3000;
    private static final int UPTATE_INTERVAL_TIME = 70;

    private final SensorManager mSensorManager;
    private OnShakeListener mOnShakeListener;
    private float mLastX;
    private float mLastY;
    private float mLastZ;
    /**
     * Starts at 0, so the first sample's interval spans from epoch time and its speed is near
     * zero; that sample only seeds the last values.
     */
    private long mLastUpdateTime;

    public ShakeListener(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        if (mSensorManager == null) {
            return;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        mOnShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - mLastUpdateTime;
        // Besides throttling, this keeps the divisor below at 70 or more.
        if (timeInterval < UPTATE_INTERVAL_TIME) {
            return;
        }
        mLastUpdateTime = currentUpdateTime;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - mLastX;
        float deltaY = y - mLastY;
        float deltaZ = z - mLastZ;
        mLastX = x;
        mLastY = y;
        mLastZ = z;
        // The size of the change divided by milliseconds and scaled by 10000. Example: a change of
        // (3, 4, 0) over 100 ms gives 5 / 100 * 10000 = 500, under the 3000 threshold; reaching
        // 3000 in 100 ms needs a change of 30.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
        if (speed >= SPEED_SHRESHOLD && mOnShakeListener != null) {
            mOnShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
