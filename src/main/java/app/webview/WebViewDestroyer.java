/*
 * Runnable that destroys a WebView taken from either a BrowserPage or a WebViewHost.
 */
package app.webview;

import android.webkit.WebView;

import browser.BrowserPage;

public final class WebViewDestroyer implements Runnable {
  public final WebView webView;

  // Tells which kind of owner the WebView was taken from.
  public final int kind;

  /**
   * The WebView is read at construction, so run destroys this instance even if the page later
   * holds another.
   */
  public WebViewDestroyer(BrowserPage page) {
    this.kind = 1;
    this.webView = page.webView;
  }

  public WebViewDestroyer(WebViewHost host) {
    this.kind = 0;
    this.webView = host.webView;
  }

  @Override // java.lang.Runnable
  public final void run() {
    // Both kinds end in destroy on the stored WebView.
    switch (this.kind) {
      case 0:
        this.webView.destroy();
        break;
      default:
        this.webView.destroy();
        break;
    }
  }
}
