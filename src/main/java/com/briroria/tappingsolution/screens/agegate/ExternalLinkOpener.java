/*
 * Opens a web address through an ACTION_VIEW Intent started from the stored Context: kind 0 a
 * fixed page, any other kind the view model's support address.
 */
package com.briroria.tappingsolution.screens.agegate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExternalLinkOpener implements Function0 {
    public final int kind;
    public final Context context;
    /**
     * Read only by the non-zero kinds; kind 0 never touches it.
     */
    public final AgeGateViewModel viewModel;

    public ExternalLinkOpener(Context context, AgeGateViewModel viewModel, int kind) {
        this.kind = kind;
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://families.google.com/familylink/"));
                    context.startActivity(intent);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Falls back to the default support page when no URL is set
                    String supportUrl = this.viewModel.supportUrl;
                    // Only null triggers the fallback; an empty or malformed supportUrl is still
                    // parsed and launched as it is.
                    String url = supportUrl == null ? "https://support.app.example" : supportUrl;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                    return Unit.INSTANCE;
                }
        }
    }
}
