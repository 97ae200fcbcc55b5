/*
 * Checks Stats through the id kept in the app's "_dna" shared preferences. Once config and data
 * are set, getQueryID returns the stored device_id; with no active network, go throws and no id
 * appears.
 */
package cn.shuzilm.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.galneza.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void getQueryIdReturnsTheIdThatARunStored() throws Exception {
        Stats.setConfig("partnerCode", "galneza");
        Stats.setData("userId", "u1");
        // Polled, because the id may not be stored yet when getQueryID is first called.
        TestSupport.await(() -> Stats.getQueryID(context, "store1", "login") != null);
        // Read straight from the preferences so the returned value can be matched to the stored
        // one.
        String stored = context.getSharedPreferences(context.getPackageName() + "_dna", 0).getString("device_id", "");
        assertEquals(stored, Stats.getQueryID(context, "store1", "login"));
    }

    @Test
    public void withoutNetworkGoThrowsAndNoIdComes() throws Exception {
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Stats.setConfig("partnerCode", "galneza");
        assertThrows(Exception.class, () -> Stats.go(context, "store1", "login"));
        assertNull(Stats.getQueryID(context, "store1", "login"));
    }
}
