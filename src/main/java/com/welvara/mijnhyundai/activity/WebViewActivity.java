/*
 * Shows a web page whose address and heading arrive as intent extras, either a bundled help page
 * with its own heading bar or an online page, inside a WebView with JavaScript enabled. onCreate
 * picks the layout by comparing the address with MijnHyundai.helpLoginUrl. It then fills the
 * action bar, opens a cancellable progress dialog and starts loading, and the WebViewClient closes
 * that dialog when the page finishes. onStart and onStop bracket a Flurry analytics session, and
 * any options-menu choice opens SettingsActivity.
 */
package com.welvara.mijnhyundai.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.welvara.mijnhyundai.R;

/**
 * Displays HTML content, local or at Internet URL
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends MyBaseActivity
{
    /**
     * Static reference to the most recently created instance, used as the context for the progress
     * dialog.
     */
    static WebViewActivity onMe;
    private ProgressDialog progressDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMe = this;
        Bundle bundle = this.getIntent().getExtras();
        // The extras must carry "address"; if it is missing, reqWeb is null and the compareTo
        // below throws.
        String reqWeb = bundle.getString("address");
        String heading = bundle.getString("heading");
        // compareTo returns 0 only on an exact string match, so a different case or an extra
        // trailing slash takes the online-layout branch.
        if (reqWeb.compareTo(MijnHyundai.helpLoginUrl) == 0) {
            setContentView(R.layout.activity_localwebview); // local HTML web
                                                            // page
            setLocalHtmlHeading(getResources().getString(R.string.hulp_nodig));
        } else {
            setContentView(R.layout.activity_webview); // Internet
                                                                               // web
                                                                               // page
        }
        // Must run after setContentView, because findViewById only finds action bar views once a
        // layout is set.
        setBack("Terug");
        setActionBarHeadText("   " + heading);

        // The dialog is indeterminate and cancelable, and cancelling it (for example with the back
        // key) finishes the activity, so the user leaves instead of waiting on the load.
        progressDialog = ProgressDialog.show(onMe, null, "Please wait...", true, true, new DialogInterface.OnCancelListener() {
            
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        // Both layouts must contain a view with id web_view, because this lookup runs whichever
        // branch was taken.
        WebView view = (WebView) findViewById(R.id.web_view);
        view.getSettings().setJavaScriptEnabled(true);
        // The dialog is dismissed when a page finishes loading, the user cancels it or the screen goes.
        view.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
                super.onPageFinished(view, url);
            }
        });

        view.loadUrl(reqWeb);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu; this adds items to the action bar
        getMenuInflater().inflate(R.menu.my_home, menu);
        return true;
    }

    protected void onStart() {
        super.onStart();
        // Starts the analytics session for this screen, and the onEndSession call in onStop closes
        // it.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    };

    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    };

    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if the activity is torn down while the page is still loading, so
        // the dialog does not outlive its window.
        progressDialog.dismiss();
    }

    /**
     * Sets the back label to 12sp in the app font, and a tap on it finishes this activity,
     * returning to the screen that started it.
     */
    public void setBack(String text) {
        TextView tv = (TextView) findViewById(R.id.actionbar_back);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setFonts(tv);
        tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
              WebViewActivity.this.finish();
            }
        });
    }
    
    public void setLocalHtmlHeading(String text) {
        TextView tv = (TextView) findViewById(R.id.local_web_top_txt);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        setFonts(tv);
    }

    public void setFonts(TextView textToSet) {
        textToSet.setTypeface(MijnHyundai.getHyundaiFont());
    }

    /**
     * Shows the title at 18sp; onCreate prefixes three spaces to indent it.
     */
    public void setActionBarHeadText(String text) {
        TextView tv = (TextView) findViewById(R.id.actionbar_title);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        setFonts(tv);
    }

    /**
     * Opens SettingsActivity for every menu item, whichever one was chosen, then returns the
     * superclass result.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent settingsScreen = new Intent(WebViewActivity.this, SettingsActivity.class);
        startActivity(settingsScreen);
        return super.onOptionsItemSelected(item);
    }

}
