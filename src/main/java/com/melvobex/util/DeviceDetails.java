/*
 * Captures the device's build and OS values from android.os.Build into public final fields when
 * constructed. All but two fields come from initializers; the constructor sets baseOS and
 * securityPatch, which exist only from API 23, and stores UNKNOWN on older devices.
 */
package com.melvobex.util;

import android.annotation.SuppressLint;
import android.os.Build;

/**
 * Helper to collect various details about the device.
 */
public class DeviceDetails {

  public static final transient String UNKNOWN = "unknown";

  public final String manufacturer = Build.MANUFACTURER;
  public final String model = Build.MODEL;
  public final String brand = Build.BRAND;
  public final String device = Build.DEVICE;
  public final String display = Build.DISPLAY;
  public final String codename = Build.VERSION.CODENAME;
  public final String release = Build.VERSION.RELEASE;
  public final String product = Build.PRODUCT;
  public final String baseOS;
  @SuppressLint("HardwareIds")
  public final String serial = Build.SERIAL;
  public final String securityPatch;
  public final int sdk = Build.VERSION.SDK_INT;

  @SuppressLint("NewApi")
  public DeviceDetails() {
    // Field initializers run before this body, so sdk is already set here.
    if (sdk >= Build.VERSION_CODES.M) {
      baseOS = Build.VERSION.BASE_OS;
      securityPatch = Build.VERSION.SECURITY_PATCH;
    } else {
      baseOS = UNKNOWN;
      securityPatch = UNKNOWN;
    }
  }
}
