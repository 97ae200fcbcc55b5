/*
 * Adapts the framework's user plugin to the channel SDK by forwarding login, logout, role events
 * and activity lifecycle calls to the ProxyPluginSDK singleton. The constructor runs the
 * singleton's init, so the plugin must exist before any forwarded call relies on initialised
 * state. Float window, customer service, update-check and enter-button hooks do nothing. The
 * plugin has no fields, so every instance drives the same singleton.
 */
package cc.raltato.tanwan.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import cc.dkmproxy.framework.plugin.IUserPlugin;
import cc.raltato.tanwan.ProxyPluginSDK;

public class ProxyUserPlugin extends IUserPlugin {
	
	public ProxyUserPlugin(Activity activity) {
		// init runs on every construction, so creating a second plugin calls it again.
		ProxyPluginSDK.getInstance().init();
	}

	/**
	 * The framework may call this, but nothing happens and the channel SDK is not told.
	 */
	@Override
	public void showFloat() {

	}

	@Override
	public void closeFloat() {

	}

	@Override
	public void openCustomerserviceCenter() {

	}

	@Override
	public void attachBaseContext(Context context) {
		// The context is passed on unchanged. The singleton decides what to do with it.
		ProxyPluginSDK.getInstance().attachBaseContext(context);
	}

	@Override
	public void applicationOnCreate(Context context) {
		ProxyPluginSDK.getInstance().applicationOnCreate(context);
	}

	@Override
	public void initChannelSDK() {
		ProxyPluginSDK.getInstance().initChannelSDK();
	}

	@Override
	public void login() {
		ProxyPluginSDK.getInstance().login();
		
	}

	@Override
	public void logout() {
		ProxyPluginSDK.getInstance().logout();
	}

	/**
	 * The update-check hooks and ClickEnterGameButton are empty, so these framework events never
	 * reach the channel SDK.
	 */
	@Override
	public void CheckUpdateStart() {

	}

	@Override
	public void CheckUpdateFinish() {

	}

	@Override
	public void ClickEnterGameButton() {

	}

	@Override
	public void createRole() {
		// The role events take no arguments, so the singleton receives only the notification, with
		// no role data.
		ProxyPluginSDK.getInstance().createRole();
	}

	@Override
	public void enterGame() {
		ProxyPluginSDK.getInstance().enterGame();
	}

	@Override
	public void roleUpLevel() {
		ProxyPluginSDK.getInstance().roleUpLevel();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// All three values are forwarded unchanged, so the channel SDK can match results against
		// its own request codes.
		ProxyPluginSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ProxyPluginSDK.getInstance().onCreate(savedInstanceState);
		
	}

	@Override
	public void onStart() {
		ProxyPluginSDK.getInstance().onStart();
	}

	@Override
	public void onPause() {
		ProxyPluginSDK.getInstance().onPause();
	}

	@Override
	public void onResume() {
		ProxyPluginSDK.getInstance().onResume();
	}

	@Override
	public void onNewIntent(Intent newIntent) {
		ProxyPluginSDK.getInstance().onNewIntent(newIntent);
	}

	@Override
	public void onStop() {
		ProxyPluginSDK.getInstance().onStop();
	}

	@Override
	public void onDestroy() {
		ProxyPluginSDK.getInstance().onDestroy();
	}

	@Override
	public void onRestart() {
		ProxyPluginSDK.getInstance().onRestart();
	}

	@Override
	public boolean onBackPressed() {
		// The singleton's answer is returned as is, so it alone decides whether the back press
		// counts as handled.
		return ProxyPluginSDK.getInstance().onBackPressed();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		ProxyPluginSDK.getInstance().onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		ProxyPluginSDK.getInstance().onConfigurationChanged(newConfig);
	}

}
