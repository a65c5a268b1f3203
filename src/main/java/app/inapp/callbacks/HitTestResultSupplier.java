/*
 * Defers one of three static calls on InAppMessageHtmlBaseView$messageWebView$6, each given the
 * captured WebView.HitTestResult; kind chooses which call is made.
 */
package app.inapp.callbacks;

import android.webkit.WebView;

import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView$messageWebView$6;

import kotlin.jvm.functions.Function0;

public final class HitTestResultSupplier implements Function0 {
    public final int kind;
    public final WebView.HitTestResult result;

    /**
     * Only stores the hit-test result; no call is made until invoke.
     */
    public HitTestResultSupplier(WebView.HitTestResult hitTestResult, int kind) {
        this.kind = kind;
        this.result = hitTestResult;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 picks c and kind 1 picks a; every other value, including negatives, falls through
        // to f.
        switch (this.kind) {
            case 0:
                return InAppMessageHtmlBaseView$messageWebView$6.c(this.result);
            case 1:
                return InAppMessageHtmlBaseView$messageWebView$6.a(this.result);
            default:
                return InAppMessageHtmlBaseView$messageWebView$6.f(this.result);
        }
    }
}
