/*
 * Sets the whole JVM's default time zone to Europe/Moscow on the first call. Later calls do
 * nothing, and the method is synchronized so concurrent first calls apply it only once.
 */
package core.aurora.service;

import java.util.TimeZone;

public class AuTimeZoneUtil {
  private static boolean s_initialized = false;

  public synchronized static void initialize() {
    if (!s_initialized) {
      String l_id = "Europe/Moscow";

      java.util.TimeZone.setDefault(TimeZone.getTimeZone(l_id));

      s_initialized = true;
    }
  }
}
