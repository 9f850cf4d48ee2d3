/*
 * Builds a static lookup from integer codes to drawable resource ids once, when the class loads,
 * with the codes grouped by hundreds.
 */
package com.evmetro.znj.locallife.sign.bean;

import com.evmetro.znj.R;

import java.util.HashMap;

/**
 * 天气工具
 */
public class WeatherUtil {
    /**
     * Public and mutable, and read by key; a code that is not in the map gives null from get,
     * which throws if it is unboxed to int.
     */
    public static HashMap<Integer, Integer> weather;

    static {
        // Holds 50 entries, and the keys are not contiguous, so callers cannot assume that a
        // neighbouring code is present.
        weather = new HashMap<>();
        // Codes 100 to 104 map to the drawables with the same number.
        weather.put(100, R.drawable.weather_100);
        weather.put(101, R.drawable.weather_101);
        weather.put(102, R.drawable.weather_102);
        weather.put(103, R.drawable.weather_103);
        weather.put(104, R.drawable.weather_104);
        // Codes 200 to 212 each map to the drawable with the same number.
        weather.put(200, R.drawable.weather_200);
        weather.put(201, R.drawable.weather_201);
        weather.put(202, R.drawable.weather_202);
        weather.put(203, R.drawable.weather_203);
        weather.put(204, R.drawable.weather_204);
        weather.put(205, R.drawable.weather_205);
        weather.put(206, R.drawable.weather_206);
        weather.put(207, R.drawable.weather_207);
        weather.put(208, R.drawable.weather_208);
        weather.put(209, R.drawable.weather_209);
        weather.put(210, R.drawable.weather_210);
        weather.put(211, R.drawable.weather_211);
        weather.put(212, R.drawable.weather_212);
        // Codes 300 to 313 follow the same pattern.
        weather.put(300, R.drawable.weather_300);
        weather.put(301, R.drawable.weather_301);
        weather.put(302, R.drawable.weather_302);
        weather.put(303, R.drawable.weather_303);
        weather.put(304, R.drawable.weather_304);
        weather.put(305, R.drawable.weather_305);
        weather.put(306, R.drawable.weather_306);
        weather.put(307, R.drawable.weather_307);
        weather.put(308, R.drawable.weather_308);
        weather.put(309, R.drawable.weather_309);
        weather.put(310, R.drawable.weather_310);
        weather.put(311, R.drawable.weather_311);
        weather.put(312, R.drawable.weather_312);
        weather.put(313, R.drawable.weather_313);
        // Codes 400 to 407 follow the same pattern.
        weather.put(400, R.drawable.weather_400);
        weather.put(401, R.drawable.weather_401);
        weather.put(402, R.drawable.weather_402);
        weather.put(403, R.drawable.weather_403);
        weather.put(404, R.drawable.weather_404);
        weather.put(405, R.drawable.weather_405);
        weather.put(406, R.drawable.weather_406);
        weather.put(407, R.drawable.weather_407);
        // Codes 500 to 504 map to their own drawables; 505 and 506 have no entry, so lookups for
        // them return null.
        weather.put(500, R.drawable.weather_500);
        weather.put(501, R.drawable.weather_501);
        weather.put(502, R.drawable.weather_502);
        weather.put(503, R.drawable.weather_503);
        weather.put(504, R.drawable.weather_504);
        weather.put(507, R.drawable.weather_507);
        weather.put(508, R.drawable.weather_508);
        // Codes 900 and 901 map to the drawables with the same number.
        weather.put(900, R.drawable.weather_900);
        weather.put(901, R.drawable.weather_901);
        weather.put(902, R.drawable.weather_999);

    }
}
