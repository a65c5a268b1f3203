/*
 * Combines many small suppliers in one class. The kind given at construction selects one of thirty
 * branches, each returning the result of a static no-argument call on a view, utility or
 * message-model class, or the Unit.a field. Only kind is captured, so every instance with the same
 * kind behaves the same way.
 */
package app.inapp.callbacks;

import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.models.inappmessage.InAppMessageControl;
import com.braze.models.inappmessage.InAppMessageHtmlBase;
import com.braze.models.inappmessage.InAppMessageImmersiveBase;
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView;
import com.braze.ui.inappmessage.views.InAppMessageModalView;
import com.braze.ui.inappmessage.views.InAppMessageSlideupView;
import com.braze.ui.support.ViewUtils;
import com.braze.ui.support.WebViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InAppViewSupplier implements Function0 {
    /**
     * Read only in invoke; values 0 to 28 have their own case, and any other value, such as 29 or
     * -1, reaches the default.
     */
    public final int kind;

    public InAppViewSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The branches are grouped by class: 0 to 3 on view classes, 5 to 9 on ViewUtils, 10 on
        // WebViewUtilsKt, 13 to 20 on InAppMessageBase, 21 to 24 on InAppMessageControl, 25 to 27
        // on InAppMessageHtmlBase, and 28 plus the default on InAppMessageImmersiveBase.
        switch (this.kind) {
            case 0:
                return InAppMessageImmersiveBaseView.e();
            case 1:
                return InAppMessageImmersiveBaseView.f();
            case 2:
                return InAppMessageModalView.h();
            case 3:
                return InAppMessageSlideupView.b();
            case 4:
                // Cases 4, 11 and 12 make no call and return the Unit.a field.
                return Unit.a;
            case 5:
                return ViewUtils.c();
            case 6:
                return ViewUtils.d();
            case 7:
                return ViewUtils.h();
            case 8:
                return ViewUtils.e();
            case 9:
                return ViewUtils.g();
            case 10:
                return WebViewUtilsKt.a();
            case 11:
                return Unit.a;
            case 12:
                return Unit.a;
            case 13:
                return InAppMessageBase.h();
            case 14:
                return InAppMessageBase.k();
            case 15:
                return InAppMessageBase.j();
            case 16:
                return InAppMessageBase.f();
            case 17:
                return InAppMessageBase.i();
            case 18:
                return InAppMessageBase.c();
            case 19:
                return InAppMessageBase.g();
            case 20:
                return InAppMessageBase.d();
            case 21:
                return InAppMessageControl.n();
            case 22:
                return InAppMessageControl.m();
            case 23:
                return InAppMessageControl.l();
            case 24:
                return InAppMessageControl.o();
            case 25:
                return InAppMessageHtmlBase.m();
            case 26:
                return InAppMessageHtmlBase.l();
            case 27:
                return InAppMessageHtmlBase.p();
            case 28:
                return InAppMessageImmersiveBase.n();
            // Every kind outside 0 to 28 ends here, calling m where case 28 calls n.
            default:
                return InAppMessageImmersiveBase.m();
        }
    }
}
