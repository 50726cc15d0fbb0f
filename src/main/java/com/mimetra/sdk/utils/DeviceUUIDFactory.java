package com.mimetra.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Loads or creates one UUID per install and caches it statically for the process.
 */
public class DeviceUUIDFactory {
  protected static final String PREFS_FILE = "dev_id.xml";
  protected static final String PREFS_DEVICE_ID = "customUserId";
  protected static UUID uuid;

  public DeviceUUIDFactory(Context context)  {
    // The lock and the static field make only the first construction read or write prefs. Later
    // constructors reuse the cached UUID whatever context they get.
    synchronized (DeviceUUIDFactory.class) {
      if (uuid == null) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        final String id = prefs.getString(PREFS_DEVICE_ID, null );

        if (id != null) {
          // Use the ids previously computed and stored in the prefs file
          uuid = UUID.fromString(id);

        } else {
            // Generate a random UUID and written to the file prefs
            uuid = UUID.randomUUID();
            // commit writes synchronously, so the id is on disk before the constructor returns.
            prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
        }
      }
    }
  }

  public UUID getDeviceUUID() {
    return uuid;
  }

}
