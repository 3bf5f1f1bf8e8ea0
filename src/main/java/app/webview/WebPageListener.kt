/*
 * Single-method callback receiving the WebView whose page finished loading.
 */
package app.webview

import android.webkit.WebView

interface WebPageListener {
    
   fun onPageFinished(webView: WebView)
}
