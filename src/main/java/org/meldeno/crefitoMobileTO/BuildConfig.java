package org.meldeno.crefitoMobileTO;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
}
