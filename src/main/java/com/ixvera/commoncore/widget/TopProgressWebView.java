package com.ixvera.commoncore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top edge while a page loads.
 */
public class TopProgressWebView extends WebView {

    private ProgressBar progressBar;

    public TopProgressWebView(Context context) {
        super(context);
        init(context);
    }

    public TopProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Shows an HTML fragment as a page that fits the screen width.
     */
    public void loadTextContent(String content) {
        loadDataWithBaseURL(null, getHtmlData(content), "text/html", "utf-8", null);
    }

    /**
     * Wraps an HTML fragment in a page whose images fit the screen width; null stays null.
     */
    public static String getHtmlData(String body) {
        if (body == null) {
            return null;
        }
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}body{margin:0;padding:0;word-wrap:break-word;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + body + "</body></html>";
    }
}
