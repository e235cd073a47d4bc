/*
 * Shows one WebView screen in an ActionBarSherlock activity: onCreate configures the WebView and
 * picks its first page from an intent extra, saved state or a string resource. onCreateOptionsMenu
 * stores the refresh item, and showProgress and hideProgress swap that item to and from a progress
 * layout. Lifecycle callbacks go to ActivityLifecycleHelper, and pause and resume also toggle the
 * WebView by reflection and start or stop cookie syncing. webView is set only in onCreate, and the
 * key and save-state handlers rely on that.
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

public class Website59507 extends SherlockActivity {

    private int spareIndex = -1;
    boolean unusedFlag = false;

    /* Page is loading */
    boolean progressVisible  = false;

    /* Action bar theme */
    int actionBarTheme = -1;

    /* Allow geolocation */
    boolean geolocationEnabled  = false;

    /* Allow zooming */
    private boolean zoomEnabled = true;

    /**
     * invokeWebViewMethod and the refresh handler check this for null; onKeyDown and
     * onSaveInstanceState do not.
     */
    WebView webView;

    /* Refresh button */
    private MenuItem refreshItem;


    private static ButtonIconLoader resourceHelper = new ButtonIconLoader();

    /**
     * Calls a no-argument WebView method by name via reflection, ignoring failures.
     */
    private void invokeWebViewMethod (String methodName) {
        // With no parameter types, getMethod matches only a public no-argument method, inherited
        // ones included. When the running platform has no such method, the call does nothing, and
        // an exception thrown inside the method arrives wrapped in InvocationTargetException and
        // is dropped too.
        if (webView != null) {
            try {
                Method m = WebView.class.getMethod(methodName);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {
                /* Ignore errors */
            } catch (IllegalAccessException e) {
                /* Ignore errors */
            } catch (InvocationTargetException e) {
                /* Ignore errors */
            }
        }
    }
    /**
     * Sets the progress indicator as an action bar view
     */
    protected final void showProgress() {
        // refreshItem stays null until onCreateOptionsMenu runs, so an earlier call has no effect;
        // the menu catches up through progressVisible.
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }
    /**
     * Hides the progress indicator
     */
    protected final void hideProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }



    @Override
    public void onBackPressed() {
        ActivityLifecycleHelper.notifyBackPressed(this);
        super.onBackPressed();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.website59507);
        // A new instance still holds -1 here, so the theme is read once from ActionBarHelper and
        // reused later by onStart.
        if (actionBarTheme == -1) {
            actionBarTheme = ActionBarHelper.getActionBarTheme(this);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.setHomeIcon(actionBar, false, resourceHelper.getIcon(this, "button_grid"));
            ActionBarHelper.applyTheme(this, actionBar, actionBarTheme);
        }

        // Must run before the getInstance calls in onPause and onResume, which throw
        // IllegalStateException if no instance was created.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new Website59507ChromeClient(this));

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new Website59507ViewClient(this));

        /* Setup WebView settings */
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // All four zoom and viewport settings follow zoomEnabled, which starts true, so zoom
        // controls show and wide pages are scaled to fit.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(
            new DownloadHandler(this)
        );

        /* Load initial URL */
        String browseUrl = "";
        // Priority is an asset path from the NAVIGATION_PAGE extra, then saved history, then the
        // page named by the string resource.
        Intent intent = getIntent();
        if (intent != null) {
            browseUrl = intent.getStringExtra("com.mivorio.dev83089.app121357.NAVIGATION_PAGE");
        }
        if ((browseUrl != null) && (!browseUrl.equals(""))) {
            String url = "file:///android_asset/Website59507" + browseUrl;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            // Restores the WebView history saved by onSaveInstanceState.
            webView.restoreState(savedInstanceState);
        } else {
            /* Load initial url*/
            webView.loadUrl(getString(R.string.Website59507_webview_content));
        }

        // Apply screen transition
        ActivityLifecycleHelper.applyTransition(this, (LinearLayout)findViewById(R.id.contentLayout), TransitionMode.NONE);

        AdHelper.setup(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            // Only id 0 is built here, by DialogFactory; other ids go to the framework default,
            // which returns null for ids it does not know.
            case 0:
                dialog = DialogFactory.createDialog(this);
                break;
            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);

        // findItem returns null if neither inflated resource has R.id.refresh, and then
        // showProgress and hideProgress do nothing.
        refreshItem = menu.findItem(R.id.refresh);
        if (progressVisible) {
            showProgress();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        ActivityLifecycleHelper.notifyDestroy(this);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean keyHandled = false;

        // Back with history steps the WebView back one page and consumes the key; with no history,
        // or for any other key, the superclass handles it, which for Back leads on to
        // onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            keyHandled = true;
        } else {
            keyHandled = super.onKeyDown(keyCode, event);
        }


        return keyHandled;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean processed = true;

        // Refresh reloads the current page and reports true even when webView is null; other items
        // go to ActionBarHelper first and reach the superclass only if it returns false.
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) webView.reload();
                break;
            default:
                processed = ActionBarHelper.handleMenuItem(this, item);
                if (!processed) {
                    processed = super.onOptionsItemSelected(item);
                }
        }

        return processed;
    }


    @Override
    protected void onPause() {
        // Order is helper, super, then WebView and cookies. Calling onPause by name reaches it
        // where WebView exposes it publicly and does nothing elsewhere.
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the back/forward list into the bundle that onCreate later hands to restoreState,
        // which it does only when no NAVIGATION_PAGE extra is given.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityLifecycleHelper.notifyStart(this);

        // Re-applies, on every start, the theme chosen in onCreate.
        ActionBarHelper.refreshTheme(getSupportActionBar(), actionBarTheme);
    }

    @Override
    protected void onStop() {
        super.onStop();

        ActivityLifecycleHelper.notifyStop(this);
    }
}
