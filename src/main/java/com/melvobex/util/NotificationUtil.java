/*
 * Registers one general notification channel, with high importance and blue lights, on Android O
 * and later; on older versions the method does nothing, since channels arrived with O.
 */
package com.melvobex.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.melvobex.R;

public class NotificationUtil {

  /** generic channel for notifications */
  public static final String CHANNEL_GENERAL = "channel_general";
  public static final int NOTIFICATION_ID_WEB_ORDER = 10000;

  public static void setupNotificationChannels(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager nm =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

      NotificationChannel channel =
        new NotificationChannel(CHANNEL_GENERAL, context.getString(R.string.notification_channel_general),
          NotificationManager.IMPORTANCE_HIGH);
      channel.enableLights(true);
      channel.setLightColor(Color.BLUE);
      // Creating a channel whose id already exists does not add a second one, so this can run at
      // every start.
      nm.createNotificationChannel(channel);
    }
  }
}
