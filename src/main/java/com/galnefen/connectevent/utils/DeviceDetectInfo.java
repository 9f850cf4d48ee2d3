/*
 * Builds a JSON description of the device's video encode and decode capacity, plus a separate
 * report of camera and audio access. getDeviceMyAbility reads the CPU core count, the cpu0 maximum
 * frequency and total internal storage, then picks one of four tiers. All values are zero when the
 * network check fails, the OS is below API 14, or storage is under 768 MB. Otherwise it uses the
 * built-in default profile, capped per field by limits that shrink with fewer cores or a slower
 * CPU. The chosen values are kept in static fields and returned as a JSON string, while
 * getAuthority reports camera and recording availability.
 */
package com.galnefen.connectevent.utils;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.galnefen.connectevent.base.ManageLog;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceDetectInfo {
        /**
         * Matches names made of "cpu" followed only by digits, such as cpu0 or cpu12, and rejects
         * cpufreq or cpuidle. A bare "cpu" also passes, because the loop has nothing to check.
         */
        private static final FileFilter CPU_FILTER = new FileFilter() {

                public boolean accept(File pathname) {
                        String path = pathname.getName();
                        // accepts "cpu" followed only by digits
                        if (path.startsWith("cpu")) {
                                for (int i = 3; i < path.length(); i++) {
                                        if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                                                return false;
                                        }
                                }
                                return true;
                        }
                        return false;
                }
        };
        /**
         * These hold the last computed capability values. They are static state overwritten by
         * each getDeviceMyAbility call.
         */
        private static int camera_size;
        private static int dev_enc_size_max;
        private static int dev_enc_fr_max;
        private static int dev_enc_bitrate_max;
        private static int screen_size;
        private static int dev_dec_size_max;
        private static int dev_dec_fr_max;
        private static int dev_dec_bitrate_max;

        public static String getDeviceMyAbility(Context context)
        {

        	
            int num_of_cpu = 0;
            float max_cpu_freq = 0;
           
            num_of_cpu = getNumberOfCPUCores();
            max_cpu_freq = getMaxCpuFreq();
            // Any of these three conditions zeroes every field. The default JSON is parsed but its
            // values are not read in this branch.
            if(!NetWorkUtil.isGoodNetSupportVideo(context) || android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH || getTotalInternalMemorySizeByM() < 768){
                try {
                    JSONObject defaultObj = new JSONObject(getDefaultAbility());
                    camera_size  = 0;    //内置摄像头分辨率
                    dev_enc_size_max  = 0;   //设备码流最大分辨率
                    dev_enc_fr_max  = 0;  //设备码流最大帧率
                    dev_enc_bitrate_max  = 0; //设备码流最大码率
                    screen_size = 0;   //屏幕分辨率
                    dev_dec_size_max  = 0;   //设备解码最大分辨率
                    dev_dec_fr_max  = 0; //设备解码最大帧率
                    dev_dec_bitrate_max  = 0;
                } catch (JSONException e) {
                    ManageLog.D("DD", "JSONException=" + e.toString());
                    e.printStackTrace();
                }
            }
            else {
                // Four or more cores: each field is capped at size 16, 15 fps and bitrate 1024.
                // With the current defaults, no field exceeds these caps, so every value passes
                // through unchanged.
                if (num_of_cpu >= 4 ) {

                    //use the default
                    try {
                        JSONObject defaultObj = new JSONObject(getDefaultAbility());
                        camera_size = defaultObj.getInt("camera_size") < 16 ? defaultObj.getInt("camera_size") : 16;    //内置摄像头分辨率
                        dev_enc_size_max = defaultObj.getInt("dev_enc_size_max") < 16 ? defaultObj.getInt("dev_enc_size_max") : 16;   //设备码流最大分辨率
                        dev_enc_fr_max = defaultObj.getInt("dev_enc_fr_max") < 15 ? defaultObj.getInt("dev_enc_fr_max") : 15;  //设备码流最大帧率
                        dev_enc_bitrate_max = defaultObj.getInt("dev_enc_bitrate_max") < 1024 ? defaultObj.getInt("dev_enc_bitrate_max") : 1024; //设备码流最大码率
                        screen_size = defaultObj.getInt("screen_size") < 16 ? defaultObj.getInt("screen_size") : 16;   //屏幕分辨率
                        dev_dec_size_max = defaultObj.getInt("dev_dec_size_max") < 16 ? defaultObj.getInt("dev_dec_size_max") : 16;   //设备解码最大分辨率
                        dev_dec_fr_max = defaultObj.getInt("dev_dec_fr_max") < 15 ? defaultObj.getInt("dev_dec_fr_max") : 15; //设备解码最大帧率
                        dev_dec_bitrate_max = defaultObj.getInt("dev_dec_bitrate_max") < 1024 ? defaultObj.getInt("dev_dec_bitrate_max") : 1024;   //设备解码最大码率
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (num_of_cpu >= 2 && max_cpu_freq >= 1.0) {

                    //use default And CIF
                    try {
                        // Two or three cores at 1.0 or more on getMaxCpuFreq's scale. The camera
                        // and encode side is capped to size 4, 10 fps and bitrate 400, and the
                        // decode side to 16, 15 and 1024. For example, camera_size 16 becomes 4
                        // and encode bitrate 1024 becomes 400, while decode bitrate 512 stays.
                        JSONObject defaultObj = new JSONObject(getDefaultAbility());
                        camera_size = defaultObj.getInt("camera_size") < 4 ? defaultObj.getInt("camera_size") : 4;    //内置摄像头分辨率
                        dev_enc_size_max = defaultObj.getInt("dev_enc_size_max") < 4 ? defaultObj.getInt("dev_enc_size_max") : 4;   //设备码流最大分辨率
                        dev_enc_fr_max = defaultObj.getInt("dev_enc_fr_max") < 10 ? defaultObj.getInt("dev_enc_fr_max") : 10;  //设备码流最大帧率
                        dev_enc_bitrate_max = defaultObj.getInt("dev_enc_bitrate_max") < 400 ? defaultObj.getInt("dev_enc_bitrate_max") : 400; //设备码流最大码率
                        screen_size = defaultObj.getInt("screen_size") < 16 ? defaultObj.getInt("screen_size") : 16;   //屏幕分辨率
                        dev_dec_size_max  = defaultObj.getInt("dev_dec_size_max") < 16 ? defaultObj.getInt("dev_dec_size_max") : 16;   //设备解码最大分辨率
                        dev_dec_fr_max = defaultObj.getInt("dev_dec_fr_max") < 15 ? defaultObj.getInt("dev_dec_fr_max") : 15; //设备解码最大帧率
                        dev_dec_bitrate_max = defaultObj.getInt("dev_dec_bitrate_max") < 1024 ? defaultObj.getInt("dev_dec_bitrate_max") : 1024;   //设备解码最大码率
                    } catch (JSONException e) {
                        ManageLog.D("DD", "JSONException=" + e.toString());
                        e.printStackTrace();
                    }

                } else {

                    try {
                        // Every remaining device, including a core count of 0 from a failed
                        // directory read. All fields are capped at size 4, 10 fps and bitrate 400;
                        // for example, decode bitrate 512 becomes 400 and camera_size 16 becomes
                        // 4.
                        JSONObject defaultObj = new JSONObject(getDefaultAbility());
                        camera_size = defaultObj.getInt("camera_size") < 4 ? defaultObj.getInt("camera_size") : 4;    //内置摄像头分辨率
                        dev_enc_size_max = defaultObj.getInt("dev_enc_size_max") < 4 ? defaultObj.getInt("dev_enc_size_max") : 4;   //设备码流最大分辨率
                        dev_enc_fr_max = defaultObj.getInt("dev_enc_fr_max") < 10 ? defaultObj.getInt("dev_enc_fr_max") : 10;  //设备码流最大帧率
                        dev_enc_bitrate_max = defaultObj.getInt("dev_enc_bitrate_max") < 400 ? defaultObj.getInt("dev_enc_bitrate_max") : 400; //设备码流最大码率
                        screen_size = defaultObj.getInt("screen_size") < 4 ? defaultObj.getInt("screen_size") : 4;   //屏幕分辨率
                        dev_dec_size_max = defaultObj.getInt("dev_dec_size_max") < 4 ? defaultObj.getInt("dev_dec_size_max") : 4;   //设备解码最大分辨率
                        dev_dec_fr_max = defaultObj.getInt("dev_dec_fr_max") < 10 ? defaultObj.getInt("dev_dec_fr_max") : 10; //设备解码最大帧率
                        dev_dec_bitrate_max = defaultObj.getInt("dev_dec_bitrate_max") < 400 ? defaultObj.getInt("dev_dec_bitrate_max") : 400;   //设备解码最大码率
                    } catch (JSONException e) {
                        ManageLog.D("DD", "JSONException=" + e.toString());
                        e.printStackTrace();
                    }

                }
            }


            // Stays empty if building the JSON throws.
            String videoAbility = "";
            try {
                videoAbility = new JSONObject()
                        .put("camera_size", camera_size)
                        .put("dev_enc_size_max", dev_enc_size_max)
                        .put("dev_enc_fr_max", dev_enc_fr_max)
                        .put("dev_enc_bitrate_max", dev_enc_bitrate_max)
                        .put("screen_size", screen_size)
                        .put("dev_dec_size_max", dev_dec_size_max)
                        .put("dev_dec_fr_max", dev_dec_fr_max)
                        .put("dev_dec_bitrate_max", dev_dec_bitrate_max)
                        .toString();
            } catch (JSONException e) {
                ManageLog.D("DD", "JSONException=" + e.toString());
                e.printStackTrace();
            }
            ManageLog.D("DD", "videoAbility=" + videoAbility);
            // For example, a four-core device passing the checks returns camera and encode size
            // 16, 15 fps, encode bitrate 1024, screen and decode size 4, 10 fps and decode bitrate
            // 512.
            return videoAbility;
        }

        public static float getMaxCpuFreq() {
                String result = "";
                InputStream is = null;
                try {
                        // Runs cat on the cpu0 cpuinfo_max_freq sysfs file and collects its output
                        // in 24-byte reads.
                        java.lang.Process p = (new java.lang.ProcessBuilder(
                                        new String[]
                                                {"/system/bin/cat",
                                                        "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"})).start();
                        is = p.getInputStream();
                        byte[] a = new byte[24];
                        while (is.read(a) != -1) result += new String(a);
                        is.close();
                } catch (IOException ex) {
                        ex.printStackTrace();
                        result = "1.1";
                }
                ManageLog.D("DD", "getMaxCpuFreq1=" + result);
                float max_freq;
                try {
                        // The sysfs value is in kHz, so dividing by 1000 twice gives GHz; for
                        // example, 1800000 becomes 1.8. An empty or unparsable result falls back
                        // to 1.1.
                        if (!"".equalsIgnoreCase(result)) {
                                max_freq = Float.parseFloat(result);
                                max_freq = max_freq / 1000 / 1000;
                        }
                        else {
                                max_freq = 1.1f;
                        }
                }
                catch (Exception e){
                        max_freq = 1.1f;
                }
                ManageLog.D("DD", "getMaxCpuFreq2=" + max_freq);
                return max_freq;
        }

        public static int getNumberOfCPUCores() {
            // API 10 and below report one core without reading sysfs.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                // treated as single core on these versions
                return 1;
            }
            int cores;
            try {
                // Counts the entries under the sysfs cpu directory that CPU_FILTER accepts.
                // listFiles returns null when the directory cannot be listed, which lands in the
                // NullPointerException handler and yields 0.
                cores = new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER).length;
            } catch (SecurityException e) {
                cores = 0;
            } catch (NullPointerException e) {
                cores = 0;
            }
            return cores;
        }

        public static long getTotalInternalMemorySizeByM() {
                File path = Environment.getDataDirectory();
                StatFs stat = new StatFs(path.getPath());
                // Block size times block count gives bytes, and dividing twice by 1024 gives MB.
                // For example, 3,000,000 blocks of 4096 bytes is 11,718 MB, because integer
                // division truncates before Math.round.
                long blockSize = stat.getBlockSize();
                long totalBlocks = stat.getBlockCount();
                long result = Math.round(totalBlocks * blockSize / 1024 / 1024);
                ManageLog.D("DD", "result" + result);
                return result;
        }

        public static String getAuthority() {
                String authority = "";
                try {
                        // Produces three flags: whether the default camera opens, and the results
                        // of CommonUtil's recording and camera checks. An empty string is returned
                        // if building fails.
                        authority = new JSONObject()
                                        .put("isCameraAvailable", getCameraAbility())
                                        .put("isAudioAvailable", CommonUtil.isRecordUsefull())
                                        .put("isCamerasAvailable", CommonUtil.isCameraCanUse())
                                        .toString();
                } catch (JSONException e) {
                        e.printStackTrace();
                }

                return authority;
        }

        public static boolean getCameraAbility() {
                Camera camera = null;
                try {
                        // Any exception from opening yields false. A camera that was opened is
                        // released in finally before true is returned.
                        camera = Camera.open();
                } catch (Exception e) {
                        return false;
                } finally {
                        if (camera != null) {
                                camera.release();
                        }
                }
                return true;
        }

        public static String getDefaultAbility() {
                // The default profile, which every non-zero tier parses before capping. The tab
                // characters are whitespace that JSON allows.
                return "{\"camera_size\":\t16," +
                        "\"dev_enc_size_max\":\t16," +
                        "\"dev_enc_fr_max\":\t15," +
                        "\"dev_enc_bitrate_max\":\t1024," +
                        "\"screen_size\":\t4," +
                        "\"dev_dec_size_max\":\t4," +
                        "\"dev_dec_fr_max\":\t10," +
                        "\"dev_dec_bitrate_max\":512}";
        }
}
