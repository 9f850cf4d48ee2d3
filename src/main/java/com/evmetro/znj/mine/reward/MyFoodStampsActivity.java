package com.evmetro.znj.mine.reward;

public class MyFoodStampsActivity {
}
