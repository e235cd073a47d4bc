/*
 * Loads web content into a WebView shown by an action-bar activity. onCreate themes the action bar
 * and home icon, hooks up WebChromeHandler4, WebPageClient4 and DownloadHandler, applies WebView
 * settings, and then loads the intent's page, the saved state or the string-resource URL,
 * whichever comes first. Start, stop, pause, resume, destroy and back presses are forwarded to
 * ActivityLifecycleHelper, and back navigates the WebView history before anything else. onKeyDown
 * and onSaveInstanceState dereference webView directly, so they rely on onCreate having run.
 */
package com.mivorio.dev83089.app121357;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website59511 extends SherlockActivity {
	private static ButtonIconLoader buttonIconLoader = new ButtonIconLoader();

	WebView webView;
	/**
	 * -1 means no theme has been resolved; onCreate sets it once and onStart passes it to
	 * refreshTheme.
	 */
	int themeIndex = -1;
	private int unusedIndex = -1;
	private MenuItem refreshItem;

	boolean geolocationEnabled = false;
	boolean showRefreshOnCreate = false;

	boolean geolocationAllowed = false;

	private boolean zoomEnabled = true;


	private void invokeWebViewMethod(final String name) {
		// Calls a no-argument WebView method by name; any failure is ignored
		if (webView != null) {
			try {
				// The lookup happens at run time, so a WebView without the method simply skips the
				// call; a null webView skips it too.
				final Method m = WebView.class.getMethod(name);
				m.invoke(webView);
			} catch (NoSuchMethodException e) {
				// ignored
			} catch (IllegalAccessException e) {
				// ignored
			} catch (InvocationTargetException e) {
				// ignored
			}
		}
	}

	/**
	 * Shows the indeterminate progress layout in the refresh button's place; nothing happens
	 * before the menu item is stored.
	 */
	protected final void showRefreshProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideRefreshProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() {
		// The helper learns of the press before super, which may finish the activity.
		ActivityLifecycleHelper.notifyBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.website59511);

		if (themeIndex == -1) {
			themeIndex = ActionBarHelper.getActionBarTheme(this);
		}

		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			final boolean useLogo = false;
			ActionBarHelper.setHomeIcon(actionBar, useLogo, buttonIconLoader.getIcon(this, "button_grid"));
			ActionBarHelper.applyTheme(this, actionBar, themeIndex);
		}

		// Created here so that onResume and onPause can later call getInstance.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new WebChromeHandler4(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new WebPageClient4(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Derived from the package name, e.g. "com.example.app" becomes
		// "/data/data/com.example.app/databases/".
		webView.getSettings().setDatabasePath(
				"/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new DownloadHandler(this));


		// getStringExtra returns null when no such extra exists, so both null and empty are tested
		// below.
		String navigationPage = "";
		final Intent intent = getIntent();
		if (intent != null) {
			navigationPage = intent
					.getStringExtra("com.mivorio.dev83089.app121357.NAVIGATION_PAGE");
		}
		if (navigationPage != null && !navigationPage.equals("")) {
			// launch specified page
			final String page = "file:///android_asset/Website59511" + navigationPage;
			webView.loadUrl(page);
		}
		else if (savedInstanceState != null) {
			// Reached only when re-created without an extra; the bundle holds the history saved in
			// onSaveInstanceState.
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Website59511_webview_content));
		}


		ActivityLifecycleHelper.applyTransition(this, (LinearLayout)findViewById(R.id.contentLayout), TransitionMode.NONE);
		AdHelper.setup(this);

	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog;
		switch(id) {
			case 0:
				dialog = DialogFactory.createDialog(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuInflater mi = getSupportMenuInflater();
		mi.inflate(R.menu.webview_options_menu, menu);
		mi.inflate(R.menu.default_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);

		if (showRefreshOnCreate) {
			showRefreshProgress();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.notifyDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean result;
		// Back moves to the previous WebView page if there is one; otherwise the key gets the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			result = true;
		}
		else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean result;
		switch(item.getItemId()) {
		case R.id.refresh:
			result = true;
			if (webView != null) {
				webView.reload();
			}
			break;
		default:
			// Falls through to super only when ActionBarHelper.handleMenuItem returns false.
			result = ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected void onPause() {
		// Helper is told first, then super runs, then the WebView pauses and cookie syncing stops.
		ActivityLifecycleHelper.notifyPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityLifecycleHelper.notifyResume(this);
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the WebView history into the bundle that onCreate later gives to restoreState.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.notifyStart(this);
		ActionBarHelper.refreshTheme(getSupportActionBar(), themeIndex);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.notifyStop(this);
	}
}
