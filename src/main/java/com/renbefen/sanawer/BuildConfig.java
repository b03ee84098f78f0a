package com.renbefen.sanawer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
