/*
 * Static helpers over the WebView support-library boundary. addMessageListener wraps a WebView
 * through createBoundaryView and registers a JavaScript message listener on the resulting boundary
 * interface. loadPackageInfo reads the loaded WebView package through reflection. The listener
 * path checks feature support first, turns the origin rules into an array, and wraps the listener
 * in a ListenerConfig before handing it over.
 */
package app.webmessage;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.facebook.ads.internal.dynamicloading.g_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import app.webviewholder.WebViewHolder;

import app.webviewsupport.ListenerConfig;
import app.webviewsupport.WebViewFeature;
import app.webviewsupport.WebViewProviderFactory;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public abstract class WebViewCompat {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Uri hostAndAuthority = Uri.parse("*");
        Uri isAuthorityManaged = Uri.parse("");
    }

    public static void addMessageListener(WebView webview, String jsObjectName, Set<String> allowedOriginRules, WebMessageListener listener) {
        // When WEB_MESSAGE_LISTENER is unsupported, this fails before touching the WebView and
        // throws whatever unsupportedOperation() builds.
        if (!WebViewFeature.WEB_MESSAGE_LISTENER.isSupported()) {
            throw WebViewFeature.unsupportedOperation();
        }
        WebViewHolder webViewBoundaryInterface = createBoundaryView(webview);
        // An empty set gives an empty array, and a null set throws NullPointerException here.
        String[] allowedOriginList = (String[]) allowedOriginRules.toArray(new String[0]);
        // The config carries the caller's listener. It is passed, with the value 1, to g_2, and
        // the result becomes the adapter given to the boundary call.
        ListenerConfig listenerConfig = new ListenerConfig(0, false);
        listenerConfig.listener = listener;
        g_2 boundaryAdapter = new g_2(listenerConfig, 1);
        WebViewProviderBoundaryInterface webviewHolder = (WebViewProviderBoundaryInterface) webViewBoundaryInterface.boundaryInterface;
        webviewHolder.addWebMessageListener(jsObjectName, allowedOriginList, boundaryAdapter);
    }

    // Reads the loaded WebView package reflectively from the framework's WebViewFactory.
    @SuppressLint("PrivateApi")
    public static PackageInfo loadPackageInfo() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
        Method getLoadedPackageInfo = factoryClass.getMethod("getLoadedPackageInfo");
        return (PackageInfo) getLoadedPackageInfo.invoke(null);
    }

    public static WebViewHolder createBoundaryView(WebView webview) {
        // Each call builds a new WebViewHolder around whatever the boundary factory returns for
        // this WebView.
        WebViewProviderBoundaryInterface object = WebViewProviderFactory.boundaryFactory.createWebView(webview);
        WebViewHolder webViewBoundaryInterfaceWrapper = new WebViewHolder();
        webViewBoundaryInterfaceWrapper.boundaryInterface = object;
        return webViewBoundaryInterfaceWrapper;
    }

}
