/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.renbefen.sanawer;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.renbefen.sanawer.permission.C2D_MESSAGE";
  }
}
