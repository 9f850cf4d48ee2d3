package com.evmetro.znj.locallife.sign.bean;

public class WeatherBean {
}
