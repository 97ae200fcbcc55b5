/*
 * Stand-in for the native library behind Stats.run, which can't be had: derives a device id from
 * the config and data JSON it is given and stores it where Stats.getQueryID reads it.
 */
package cn.shuzilm.sdk;

import android.content.Context;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Stats.class)
public class ShadowStats {

	@Implementation
	protected static void run(Context ctx, String config, String data) throws Exception {
		String deviceId = UUID.nameUUIDFromBytes((config + "\n" + data).getBytes("UTF-8")).toString();
		ctx.getSharedPreferences(ctx.getPackageName() + "_dna", Context.MODE_PRIVATE)
				.edit().putString("device_id", deviceId).commit();
	}
}
