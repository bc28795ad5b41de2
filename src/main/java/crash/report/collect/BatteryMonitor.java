/*
 * Tracks the battery charge as a percentage in a public field, which a receiver registered at
 * construction updates on each battery-change broadcast; a failed registration is swallowed and
 * the field keeps its default.
 */
package crash.report.collect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryMonitor {

  /**
   * Stays 0 until the first broadcast arrives, and stays 0 for good if registration failed.
   */
  public int batteryLevel;

  public BatteryMonitor(Context context) {
    try {
      context.registerReceiver(
          new BatteryReceiver(),
          new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    } catch (Throwable ignore) {
    }
  }

  private class BatteryReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
      try {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
          int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
          int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
          // Scales the raw level to 0–100: level 3 on scale 4 gives 3 × 100 / 4 = 75, and the
          // float math keeps the fraction until the final truncation.
          batteryLevel = (int) (level * 100.f / scale);
        }
      } catch (Throwable ignore) {
      }
    }
  }
}
