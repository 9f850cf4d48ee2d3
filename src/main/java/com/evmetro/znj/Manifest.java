/*
 * Exposes the app's JPUSH_MESSAGE permission name as a nested string constant.
 */
package com.evmetro.znj;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.njgdmm.wuxianchangchun.permission.JPUSH_MESSAGE";
  }
}
