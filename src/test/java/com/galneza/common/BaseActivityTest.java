/*
 * Builds BaseActivity from an intent carrying a LoginInfo. It checks that the fields are unpacked,
 * passed on to the next page and reported back, and that verfy toasts the first missing field.
 */
package com.galneza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.galneza.user.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
	private BaseActivity activity;

	@Before
	public void setUp() {
		// appId 7, appKey key and serverId s1 come from this LoginInfo, while verId is expected to
		// be sijiu even though the last argument is empty.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
				.putExtra("sj_login_info", new LoginInfo("portrait", 7, "key", "s1", ""));
		activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	@Test
	public void takesLoginInfoHandsItOnAndReturnsTheResult() {
		assertEquals(7, activity.appId);
		assertEquals("key", activity.appKey);
		assertEquals("s1", activity.serverId);
		assertEquals("sijiu", activity.verId);

		// changePage must forward the same LoginInfo extra to the page it starts.
		activity.changePage(activity, Activity.class);
		LoginInfo passed = shadowOf(activity).getNextStartedActivity().getParcelableExtra("sj_login_info");
		assertEquals("s1", passed.getServer_id());

		activity.callBack("1", "ok", "1700000000", "u1", "alice", "sg", "tk");
		// callBack sets result code 100 and puts the uid in the result intent.
		assertEquals(100, shadowOf(activity).getResultCode());
		assertEquals("u1", shadowOf(activity).getResultIntent().getStringExtra("uid"));

		activity.showLoginFinish("欢迎回来", 0, 0, Toast.LENGTH_SHORT);
		assertEquals("欢迎回来", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void verfyNamesTheMissingField() {
		EditText user = new EditText(activity);
		EditText password = new EditText(activity);
		// verfy returns true when input is missing, and it names the account before the password.
		assertTrue(activity.verfy(user, password));
		assertEquals("请输入账号!", ShadowToast.getTextOfLatestToast());
		user.setText("alice");
		assertTrue(activity.verfy(user, password));
		assertEquals("请输入密码!", ShadowToast.getTextOfLatestToast());
		// A null account field also returns true rather than throwing.
		assertTrue(activity.verfy(null, password));
		password.setText("secret");
		// Returns false only when both fields have text.
		assertFalse(activity.verfy(user, password));
	}
}
