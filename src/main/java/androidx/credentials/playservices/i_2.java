/*
 * One callback class serves four interfaces, and each interface casts the slots e, d, c and b to
 * its own types. As a failure listener it dispatches on the id to one of four credential error
 * handlers. As a completed listener it forwards a bundle to LoginManager.c, and as a controller
 * task it sends a custom command through a session callback. As a track info factory it builds
 * per-track entries marking which tracks are small enough for the viewport. Slots filled with the
 * wrong types cause a ClassCastException.
 */
package androidx.credentials.playservices;

import android.graphics.Point;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ResultReceiver;

import androidx.credentials.playservices.controllers.CredentialProviderController;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;

import com.facebook.LoginStatusCallback;
import com.facebook.internal.PlatformServiceClient;
import com.facebook.login.LoginLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.r0_2;

import credentials.StoryGroupHolderGetter;

import java.util.List;
import java.util.concurrent.Executor;

import media.MediaFormat;
import media.TrackGroup;

import session.ControllerInfo;
import session.ControllerTask;
import session.SessionCommand;
import session.SessionImpl;

import trackselection.ActionButtonContent;
import trackselection.TrackInfoFactory;
import trackselection.UpdateAdapter;

import util.MimeTypes;

/**
 * Shared callback object; which captured values the four fields hold depends on the callback it is used as.
 */
public final class i_2
implements OnFailureListener,
PlatformServiceClient.CompletedListener,
ControllerTask,
TrackInfoFactory {
    /**
     * Only onFailure reads the id: 0, 1 and 2 pick handlers, and any other value uses the last
     * one.
     */
    public final int a;
    public final Object e;
    public final Object d;
    public final Object c;
    public final Object b;

    /**
     * Generic constructor: the id goes to a, and the four objects fill e, d, c and b in that
     * order.
     */
    public i_2(int id, Object first, Object second, Object third, Object fourth) {
        this.a = id;
        this.e = first;
        this.d = second;
        this.c = third;
        this.b = fourth;
    }

    /**
     * Stores the slots in a different order than its parameters: controller in e, signal in d,
     * executor in c, completer in b, which matches the casts in onFailure.
     */
    public i_2(CredentialProviderController controller, StoryGroupHolderGetter completer, Executor executor, CancellationSignal signal, int id) {
        this.a = id;
        this.e = controller;
        this.b = completer;
        this.c = executor;
        this.d = signal;
    }

    @Override
    public void completed(Bundle bundle) {
        // The slots are read as e a String, d the logger, c the status callback and b a second
        // String; the bundle passes through unchanged.
        LoginManager.c((String)this.e, (LoginLogger)this.d, (LoginStatusCallback)this.c, (String)this.b, bundle);
    }

    @Override
    public List create(int rendererIndex, TrackGroup trackGroup, int[] referencedIndices) {
        String selectedLanguage = (String)this.d;
        int[] overrideIndices = (int[])this.c;
        Point viewportSize = (Point)this.b;
        // The per-renderer value comes from the int array in c at rendererIndex; an index past its
        // end throws.
        int sampleRate = overrideIndices[rendererIndex];
        // A non-null Point in b overrides the viewport size stored in the parameters object held
        // in e.
        int viewportWidth = viewportSize != null ? viewportSize.x : ((ActionButtonContent)this.e).viewportWidth;
        int viewportHeight = viewportSize != null ? viewportSize.y : ((ActionButtonContent)this.e).viewportHeight;
        boolean orientationMayChange = ((ActionButtonContent)this.e).viewportOrientationMayChange;
        // Stays at Integer.MAX_VALUE when the viewport is unbounded or no track qualifies, and
        // that value later marks every track as sufficient.
        int maxPixelsToRetainForViewport = Integer.MAX_VALUE;
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            for (int i = 0; i < trackGroup.length; ++i) {
                MediaFormat format = trackGroup.formats[i];
                int mediaWidth = format.width;
                int mediaHeight = format.height;
                // Tracks with unknown or zero dimensions cannot be compared with the viewport and
                // are skipped.
                if (mediaWidth <= 0 || mediaHeight <= 0) continue;
                // Swap the viewport axes when the orientation may change and the media is rotated against it.
                int boundWidth;
                int boundHeight;
                if (orientationMayChange && (mediaWidth > mediaHeight) != (viewportWidth > viewportHeight)) {
                    boundHeight = viewportWidth;
                    boundWidth = viewportHeight;
                } else {
                    boundWidth = viewportWidth;
                    boundHeight = viewportHeight;
                }
                // Cross-multiplication compares aspect ratios without division. For example, media
                // 1920x1080 in a 1280x720 bound gives 1920*720 = 1382400 and 1080*1280 = 1382400,
                // so the width-limited branch keeps width 1280 and derives the height from 1382400
                // and 1920, which is 720.
                int scaledWidth = mediaWidth * boundHeight;
                int scaledHeight = mediaHeight * boundWidth;
                Point maxVideoSizeInViewport;
                if (scaledWidth >= scaledHeight) {
                    maxVideoSizeInViewport = new Point(boundWidth, MimeTypes.ceilDivide(scaledHeight, mediaWidth));
                } else {
                    maxVideoSizeInViewport = new Point(MimeTypes.ceilDivide(scaledWidth, mediaHeight), boundHeight);
                }
                int mediaPixels = mediaWidth * mediaHeight;
                // A track qualifies only if both sides reach 98% of the fitted size, and among
                // qualifiers the smallest pixel count is kept. With a 1280x720 fit the thresholds
                // are 1254 and 705, so 1920x1080 qualifies and sets the limit to 2073600.
                if (mediaWidth < (int)((float)maxVideoSizeInViewport.x * 0.98f) || mediaHeight < (int)((float)maxVideoSizeInViewport.y * 0.98f) || mediaPixels >= maxPixelsToRetainForViewport) continue;
                maxPixelsToRetainForViewport = mediaPixels;
            }
        }
        ImmutableList.Builder formatSupports = ImmutableList.builder();
        for (int i = 0; i < trackGroup.length; ++i) {
            int mediaPixels;
            MediaFormat format = trackGroup.formats[i];
            int mediaWidth = format.width;
            // The pixel count is -1 when either dimension is -1, so such tracks count as
            // sufficient only when no limit was found.
            int pixels = (mediaWidth == -1 || (mediaPixels = format.height) == -1) ? -1 : mediaWidth * mediaPixels;
            boolean isSufficientForViewport = maxPixelsToRetainForViewport == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixelsToRetainForViewport;
            // referencedIndices is indexed per track, so it must be at least as long as the track
            // group.
            formatSupports.add(new UpdateAdapter(rendererIndex, trackGroup, i, (ActionButtonContent)this.e, referencedIndices[i], selectedLanguage, sampleRate, isSufficientForViewport));
        }
        return formatSupports.build();
    }

    @Override
    public void run(ControllerInfo dataSpec) {
        // The slots are read as e the session, d the command, c optional arguments and b an
        // optional result receiver.
        SessionImpl httpDataSource = (SessionImpl)this.e;
        SessionCommand transferListener = (SessionCommand)this.d;
        Bundle bundle = (Bundle)this.c;
        ResultReceiver resultReceiver = (ResultReceiver)this.b;
        // A null bundle is replaced by Bundle.EMPTY, so the callback never receives null
        // arguments.
        ListenableFuture opened = httpDataSource.callback.onCustomCommand(dataSpec, transferListener, bundle == null ? Bundle.EMPTY : bundle);
        // Without a receiver the returned future is ignored. Otherwise a listener built from the
        // future and the receiver is attached and run through the executor from c0_2.a.
        if (resultReceiver != null) {
            com.revenuecat.purchases.common.a_2 postOpen = new com.revenuecat.purchases.common.a_2(6, opened, resultReceiver);
            Executor directExecutor = com.google.common.util.concurrent.c0_2.a();
            ((r0_2)opened).addListener(postOpen, directExecutor);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // Case 0 and the default pass the signal before the executor and completer, while cases 1
        // and 2 pass the completer first. The slot casts must match the constructor that filled
        // them.
        switch (this.a) {
            case 0: {
                CredentialProviderPlayServicesImpl.$r8$lambda$KPnyPsbzUo0kEQwputkdgA68I1Y((CredentialProviderPlayServicesImpl)this.e, (CancellationSignal)this.d, (Executor)this.c, (StoryGroupHolderGetter)this.b, exception);
                return;
            }
            case 1: {
                CreatePasswordCredentialController.$r8$lambda$DJEqwFtCu3SiJzcgWm1FPupNekc((CreatePasswordCredentialController)this.e, (StoryGroupHolderGetter)this.b, (Executor)this.c, (CancellationSignal)this.d, exception);
                return;
            }
            case 2: {
                CreatePublicKeyCredentialController.$r8$lambda$R0XYJePXIB2wqkqFXoKnFQ23syc((CreatePublicKeyCredentialController)this.e, (StoryGroupHolderGetter)this.b, (Executor)this.c, (CancellationSignal)this.d, exception);
                return;
            }
        }
        // Any id other than 0 to 2 lands here.
        CredentialProviderGetDigitalCredentialController.$r8$lambda$g1NK9BtcsObnn4c8oTppRxi0Lyw((CredentialProviderGetDigitalCredentialController)this.e, (CancellationSignal)this.d, (Executor)this.c, (StoryGroupHolderGetter)this.b, exception);
    }
}
