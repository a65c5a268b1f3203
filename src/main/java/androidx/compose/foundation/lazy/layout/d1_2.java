/*
 * Bundles many unrelated callbacks into one object: the int a picked at construction selects the
 * behaviour, and b and c hold the two objects it needs, cast back to their expected types each
 * time a callback runs. Seven methods (accept, apply, sendBundle, onRemove, invoke, onFailure,
 * createFuture) switch on a and send every unmatched value to a default branch; the rest always
 * cast b and c the same way. The fields are final, so a mismatch between a and the types of b and
 * c surfaces only as a ClassCastException at call time.
 */
package androidx.compose.foundation.lazy.layout;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;

import androidx.compose.runtime.i2_2;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;

import analytics.AnalyticsCollector;
import analytics.AnalyticsObserver;
import analytics.EventSnapshot;
import analytics.MetricsLogger;
import analytics.SessionIdManager;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.codeless.ViewIndexingTrigger;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FetchedAppSettings;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.FirebaseCommonRegistrar;

import compat.QueueItemDescription;
import components.ComponentHolder;
import factories.InstanceFactory;

import media.EventFlags;
import media.MediaEntry;
import media.MetadataInfo;
import media.PlaybackParams;
import media.PlaybackPlayer;
import media.PlaybackTimeline;
import media.PlayerCommands;
import media.PlayerListener;
import media.SelectionParams;
import media.SelectionParamsBuilder;
import media.TimelineWindow;
import media.TrackFormat;
import media.TrackGroup;
import media.TrackOverride;

import platform.PlatformQuery;

import session.CommandAction;
import session.ControllerAction;
import session.ControllerEvent;
import session.ControllerImpl;
import session.ControllerInfo;
import session.ControllerOperation;
import session.ControllerStub;
import session.CustomCommand;
import session.FutureResultFunction;
import session.LegacyStub;
import session.LegacyTask;
import session.PlayerInfo;
import session.PlayerInfoFlags;
import session.PlayerWrapper;
import session.SessionBinder;
import session.SessionCommandSet;
import session.SessionController;
import session.SessionHost;
import session.SessionImpl;
import session.SessionResult;
import session.SessionResultHandler;
import session.SessionResultListener;
import session.SessionTask;
import session.VideoSurface;

import source.LoadInfo;
import source.PeriodId;

import tracking.PendingFormatUpdate;

import util.EventCallback;
import util.FutureChains;
import util.ListenerCallback;
import util.Logger;
import util.ValueConsumer;

import versions.VersionInfo;

import java.io.File;
import java.util.Iterator;
import java.util.Objects;

/**
 * Shared callback implementation: field a selects the behaviour, b and c carry its arguments.
 */
public final class d1_2 implements
        i2_2, OnFailureListener, EventCallback, ListenerCallback, FileDownloadTask.Callback, androidx.core.view.a0_2,
        ViewIndexingTrigger.OnShakeListener, OnCompleteListener, Continuation, ControllerOperation, ControllerAction,
        LegacyTask, ValueConsumer,
        SessionTask, InstanceFactory
        {

    /**
     * Selector tested by the switching methods; a value a method does not list, including one
     * meant for another method, falls into that method's default branch.
     */
    public final int a;
    /**
     * First captured object, usually the receiver the callback acts on; each branch casts it to
     * its own type.
     */
    public final Object b;
    /**
     * Second captured object, usually the payload; the Surface branch of accept handles it being
     * null.
     */
    public final Object c;

    /**
     * Stores the three values unchecked, so the caller must pair a with the types the chosen
     * branch will cast b and c to.
     */
    public d1_2(int type, Object target, Object payload) {
        this.a = type;
        this.b = target;
        this.c = payload;
    }

    /**
     * Fixes a at 24, the createFuture branch that hands command and commandParams to
     * handleCustomCommand on the session it is given.
     */
    public d1_2(boolean flag, CustomCommand command, Bundle commandParams) {
        this.a = 24;
        this.b = command;
        this.c = commandParams;
    }

    /**
     * Runs on completion whether the task succeeded or failed, since the task is never read; it
     * passes the intent in c to a() on the g_2 in b.
     */
    @Override
    public final void onComplete(Task task) {
        final com.google.firebase.messaging.g_2 intentWrapper = (com.google.firebase.messaging.g_2) b;
        final Intent intent = (Intent) c;
        intentWrapper.a(intent);
    }

    /**
     * Returns true at once when q on the f1_2 is already set, without touching the item; otherwise
     * it calls h(), refreshes item.a from o and the old item.a through c_2.a, and sets q to the
     * negation of g(n, item.b + item.a).
     */
    @Override
    public final boolean a() {
        final f1_2 prefetchState = (f1_2) b;
        final c_2 item = (c_2) c;

        if (!prefetchState.q) {
            prefetchState.h();
            long intervalDuration = item.a;
            intervalDuration = c_2.a(prefetchState.o, intervalDuration);
            // item.a is written back before the sum, so the next call starts from the refreshed
            // value.
            item.a = intervalDuration;
            // Example: item.b of 1000 and a refreshed item.a of 250 make g receive 1250.
            long now = item.b;
            now += intervalDuration;
            prefetchState.q = !prefetchState.g(prefetchState.n, now);
        }
        return prefetchState.q;
    }

    /**
     * Dispatches on a: 23 rewrites track overrides and applies the selection params to the player,
     * 25 updates a controller on the host's session, and any other value sets or clears the video
     * surface.
     */
    @Override
    public final void accept(Object player) {
        switch (a) {
            case 23: {
                SessionHost mediaSessionImpl = (SessionHost) b;
                SelectionParams playerGroup = (SelectionParams) c;

                PlayerWrapper playerWrapper = (PlayerWrapper) player;
                ImmutableMap blockedCommandMap = playerGroup.overrides;
                // With no overrides the parameters in c reach the player unchanged; otherwise they
                // are rebuilt.
                if (!blockedCommandMap.isEmpty()) {
                    // Starting from a builder whose overrides are cleared means each override
                    // below is added back once.
                    SelectionParamsBuilder builder = playerGroup.buildUpon().clearOverrides();

                    Iterator iterator = blockedCommandMap.p_4().i_4();
                    while (iterator.hasNext()) {
                        TrackOverride blockMapEntry = (TrackOverride) iterator.next();
                        TrackGroup blockedCommand = blockMapEntry.group;
                        TrackGroup currentGroup = (TrackGroup) mediaSessionImpl.trackInfo.groupsById().get(blockedCommand.id);
                        // An override is re-pointed at the current group only when the host's
                        // track info still has a group with that id and the same type, keeping its
                        // track list. Example: an override of type 2 whose id maps to a current
                        // group of type 2 gets that current group; if the current group is missing
                        // or has type 1, the original entry is re-added as is.
                        if (currentGroup != null && blockMapEntry.group.type == currentGroup.type) {
                            builder.addOverride(new TrackOverride(currentGroup, blockMapEntry.tracks));
                        } else {
                            builder.addOverride(blockMapEntry);
                        }
                    }
                    playerGroup = builder.build();

                }
                // Runs on both paths, so the player always receives parameters, rebuilt or not.
                playerWrapper.setSelectionParams(playerGroup);
                break;
            }
            case 25: {
                SessionHost holderImpl = (SessionHost) b;
                final ControllerInfo wrappedPlayer = (ControllerInfo) c;

                PlayerWrapper holder = (PlayerWrapper) player;
                // A null session or a released one makes this branch do nothing; otherwise
                // updateController is called with false.
                SessionImpl sessionImpl = (SessionImpl) holderImpl.sessionRef.get();
                if (sessionImpl != null) {
                    if (!sessionImpl.isReleased()) {
                        sessionImpl.updateController(wrappedPlayer, false);
                    }
                }
                break;
            }
            default: {
                SessionHost holderImpl = (SessionHost) b;
                final Surface surface = (Surface) c;

                PlayerWrapper command = (PlayerWrapper) player;
                SessionImpl sessionImpl = (SessionImpl) holderImpl.sessionRef.get();
                // getClass() throws NullPointerException when the session reference yields null,
                // before the player or host is changed.
                sessionImpl.getClass();
                // A null surface clears both the player's surface and the host's videoSurface;
                // otherwise one VideoSurface wraps it and the same instance is stored on the host
                // and passed to the player.
                if (surface == null) {
                    command.setVideoSurface(null);
                    holderImpl.videoSurface = null;
                } else {
                    command.setVideoSurface(holderImpl.videoSurface = new VideoSurface(surface));
                }
                break;
            }
        }
    }

    /**
     * Case 19 forwards both captured values to onPlayerInfoChanged; every other value updates the
     * controller's commands and notifies listeners, and only while the controller is connected.
     */
    @Override
    public final void apply(ControllerImpl controller) {
        switch (a) {
            case 19: {
                final PlayerInfo clientState = (PlayerInfo) b;
                final PlayerInfoFlags sessionState = (PlayerInfoFlags) c;
                controller.onPlayerInfoChanged(clientState, sessionState);
                break;
            }
            default: {
                final ControllerImpl controllerImpl = controller;
                final SessionCommandSet sessionInfo = (SessionCommandSet) b;
                final PlayerCommands mediaItem = (PlayerCommands) c;

                SessionController listeners = controllerImpl.owner;
                if (controllerImpl.isConnected()) {
                    // Both flags are true when the stored value equals the new one, so they mean
                    // no change despite their names; the block below runs only if at least one
                    // value differs.
                    boolean mediaItemChanged = Objects.equals(controllerImpl.playerCommands, mediaItem);
                    boolean tracksChanged = Objects.equals(controllerImpl.sessionCommands, sessionInfo);

                    if (!mediaItemChanged || !tracksChanged) {
                        // sessionCommands is replaced whenever either value differs, even when
                        // only the player commands changed.
                        controllerImpl.sessionCommands = sessionInfo;

                        boolean mediaItemsChanged = false;
                        if (!mediaItemChanged) {
                            controllerImpl.playerCommands = mediaItem;

                            PlayerCommands mediaMetadataOld = controllerImpl.effectiveCommands;
                            // effectiveCommands is the intersection of the new player commands
                            // with remoteCommands; mediaItemsChanged is set only if that
                            // intersection differs from the old one, so a new player command set
                            // that intersects to the same result queues no event.
                            controllerImpl.effectiveCommands = ControllerImpl.intersectCommands(mediaItem, controllerImpl.remoteCommands);
                            mediaItemsChanged = !controllerImpl.effectiveCommands.equals(mediaMetadataOld);
                        }

                        boolean tracksChanged_single = false;
                        boolean tracksChanged_children = false;
                        // Layout and buttons are re-resolved when session commands differ or
                        // effective commands changed; buttons are resolved from the layout just
                        // computed, so these two assignments must stay in this order.
                        if (!tracksChanged || mediaItemsChanged) {
                            ImmutableList oldSingleTracks = controllerImpl.resolvedLayout;
                            ImmutableList oldChildrenTracks = controllerImpl.resolvedButtons;
                            ImmutableList tracks = controllerImpl.customLayout;
                            ImmutableList trackSelection = controllerImpl.mediaButtons;

                            controllerImpl.resolvedLayout =
                                    ControllerImpl.resolveLayout(controllerImpl.buttonConfig, sessionInfo, tracks, trackSelection, controllerImpl.effectiveCommands);

                            controllerImpl.resolvedButtons =
                                    ControllerImpl.resolveButtons(controllerImpl.buttonConfig, sessionInfo, controllerImpl.resolvedLayout, controllerImpl.mediaButtons, controllerImpl.effectiveCommands);

                            // Each flag compares the new resolved list with the one held before
                            // re-resolving.
                            tracksChanged_single = !controllerImpl.resolvedLayout.equals(oldSingleTracks);
                            tracksChanged_children = !controllerImpl.resolvedButtons.equals(oldChildrenTracks);
                        }


                        // Notifications follow the order effective commands, session commands,
                        // buttons, layout.
                        if (mediaItemsChanged) {
                            controllerImpl.listenerSet.queueEvent(13, new ControllerEvent(controllerImpl, 14));
                        }
                        if (!tracksChanged) {
                            listeners.getClass();
                            // Each notification first computes whether the current looper is the
                            // handler's and passes that to l_2.s.
                            boolean onThread = Looper.myLooper() == listeners.handler.getLooper();
                            com.google.common.base.l_2.s(onThread);
                            listeners.listener.onSessionCommandsChanged();
                        }
                        if (tracksChanged_children) {
                            listeners.getClass();
                            boolean onThread = Looper.myLooper() == listeners.handler.getLooper();
                            com.google.common.base.l_2.s(onThread);
                            listeners.listener.getClass();
                        }
                        if (tracksChanged_single) {
                            listeners.getClass();
                            boolean onThread = Looper.myLooper() == listeners.handler.getLooper();
                            com.google.common.base.l_2.s(onThread);
                            listeners.listener.onLayoutChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the value in c over connection with the stub of the ControllerImpl in b and the given
     * sequence: 16 metadata, 15 selection params, 13 playback speed and pitch, any other value a
     * Surface; a RemoteException from the connection reaches the caller.
     */
    @Override
    public final void sendBundle(SessionBinder connection, int sequence) throws RemoteException {
        switch (a) {
            case 16:
                ControllerImpl playerImpl = (ControllerImpl) b;
                final MetadataInfo mediaMetadata = (MetadataInfo) c;
                connection.setMetadata(playerImpl.stub, sequence, mediaMetadata.toBundle());
                break;
            case 15:
                ControllerImpl controller = (ControllerImpl) b;
                final SelectionParams playerGroupState = (SelectionParams) c;
                connection.setSelectionParams(controller.stub, sequence, playerGroupState.toBundle());
                break;
            case 13:
                ControllerImpl playerImpl_ = (ControllerImpl) b;
                final PlaybackParams playbackSpeed = (PlaybackParams) c;

                ControllerStub remote = playerImpl_.stub;
                // Playback parameters go as a bundle built here holding only speed and pitch as
                // floats, not through a toBundle call.
                final Bundle playbackSpeedBundle = new Bundle();
                playbackSpeedBundle.putFloat(PlaybackParams.SPEED_KEY, playbackSpeed.speed);
                playbackSpeedBundle.putFloat(PlaybackParams.PITCH_KEY, playbackSpeed.pitch);
                connection.setPlaybackParams(remote, sequence, playbackSpeedBundle);
                break;
            default:
                ControllerImpl playerImpl__ = (ControllerImpl) b;
                final Surface surface = (Surface) c;
                // The Surface is passed as is, without a bundle.
                connection.setVideoSurface(playerImpl__.stub, sequence, surface);
                break;
        }
    }

    /**
     * Wraps the flags with the collector's eventTimes in an i0_2 and passes it, with the player in
     * c, to onEvents; the observer must be a MetricsLogger or the cast throws ClassCastException.
     */
    @Override
    public final void onItem(Object player, EventFlags flags) {
        final AnalyticsCollector commitCallback = (AnalyticsCollector) b;
        final PlaybackPlayer commitTo = (PlaybackPlayer) c;
        AnalyticsObserver inspector = (AnalyticsObserver) player;
        androidx.compose.foundation.text.input.internal.i0_2 eventTime =
                new androidx.compose.foundation.text.input.internal.i0_2(flags, commitCallback.eventTimes);
        ((MetricsLogger) inspector).onEvents(commitTo, eventTime);
    }

    /**
     * Case 21 applies the command action in c to the owner's player wrapper; any other value
     * removes a queue item by media ID.
     */
    @Override
    public final void onRemove(ControllerInfo player) {
        switch (a) {
            case 21: {
                final LegacyStub mediaSessionBinderCallback = (LegacyStub) b;
                final CommandAction commandButton = (CommandAction) c;
                commandButton.applyTo(mediaSessionBinderCallback.owner.playerWrapper);

                break;
            }
            default: {
                LegacyStub mediaSessionStubLegacy = (LegacyStub) b;
                QueueItemDescription description = (QueueItemDescription) c;

                mediaSessionStubLegacy.getClass();

                String mediaId = description.mediaId;
                // TextUtils.isEmpty is true for both null and empty IDs, so either one only logs
                // and removes nothing.
                if (!TextUtils.isEmpty(mediaId)) {

                    PlayerWrapper playerWrapperBinder = mediaSessionStubLegacy.owner.playerWrapper;
                    // Without command 17 the timeline is not read and the call only logs.
                    if (playerWrapperBinder.isCommandAvailable(17)) {

                        PlaybackTimeline timeline = playerWrapperBinder.getTimeline();
                        // One TimelineWindow instance is passed to every getWindow call in the
                        // loop.
                        TimelineWindow window = new TimelineWindow();

                        // Scans windows from index 0 and removes only the first whose media ID
                        // matches. Example: IDs x, y, y with target y remove index 1 and stop; no
                        // match removes nothing.
                        for (int i = 0; i < timeline.getWindowCount(); i++) {
                            if (TextUtils.equals(timeline.getWindow(i, window, 0L).item.mediaId, mediaId)) {

                                playerWrapperBinder.removeItem(i);
                                break;
                            }
                        }
                    } else {
                        // player doesn't support to get timeline.
                        Logger.log("MediaSessionLegacyStub", "Can't remove item by ID without COMMAND_GET_TIMELINE being available");
                    }
                } else {
                    // Media ID shouldn't be null.
                    Logger.log("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null");
                }
                break;
            }
        }
    }

    /**
     * Case 7 records a pending format update on the analytics listener, 14 reports the captured
     * entry change, and any other value reports the current entry read from the holder.
     */
    @Override
    public final void invoke(Object subComposition) {
        switch (a) {
            case 7: {
                final EventSnapshot trackSelections = (EventSnapshot) b;
                final LoadInfo keys = (LoadInfo) c;

                MetricsLogger analyticsListener = (MetricsLogger) (AnalyticsObserver) subComposition;
                analyticsListener.getClass();
                final PeriodId selections = trackSelections.periodId;

                // Nothing is recorded when the event has no period id.
                if (null != selections) {
                    final TrackFormat keySelection = (TrackFormat) keys.trackFormat;
                    // getClass() on the track format throws NullPointerException if it is null,
                    // before any lookup.
                    keySelection.getClass();
                    final int rendererIndex = keys.index;

                    final SessionIdManager builder = analyticsListener.sessionIds;
                    final PlaybackTimeline timeline = trackSelections.timeline;
                    selections.getClass();
                    // The session id comes from the listener's SessionIdManager for the event's
                    // timeline and period.
                    final String trackSelectionsString = builder.getSessionId(timeline, selections);

                    final PendingFormatUpdate info = new PendingFormatUpdate(rendererIndex, 5, keySelection, trackSelectionsString);
                    final int type = keys.trackType;
                    // Track type picks the slot: 1 goes to pendingSecondFormat, 3 to
                    // pendingThirdFormat, 0 and 2 fall through to pendingMainFormat, and any other
                    // type stores nothing. Example: type 2 skips both inner breaks and reaches the
                    // main assignment.
                    if (type != 0) {
                        if (type == 1) {
                            analyticsListener.pendingSecondFormat = info;
                            break;
                        } else if (type != 2) {
                            if (type == 3) {
                                analyticsListener.pendingThirdFormat = info;
                            }
                            break;
                        }
                    }

                    analyticsListener.pendingMainFormat = info;
                }
                break;
            }
            case 14: {
                final MediaEntry mediaItem = (MediaEntry) b;
                final Integer reason = (Integer) c;

                PlayerListener listener = (PlayerListener) subComposition;
                listener.onEntryChanged(reason, mediaItem);
                break;
            }
            default: {
                final ComponentHolder sender = (ComponentHolder) b;
                final Integer reason = (Integer) c;

                PlayerListener listener = (PlayerListener) subComposition;
                // The entry is read from the holder's PlayerInfo when the listener runs, not when
                // this object was built.
                final MediaEntry mediaItem = ((PlayerInfo) sender.value).getCurrentEntry();
                listener.onEntryChanged(reason, mediaItem);
                break;
            }
        }
    }

    /**
     * Delegates to the static m of DefaultInAppMessageViewWrapper with the wrapper and message
     * view from b and c, the view given here and param, and returns its result unchanged.
     */
    @Override
    public final androidx.core.view.o2_2 m(androidx.core.view.o2_2 param, View view) {
        final DefaultInAppMessageViewWrapper wrapper = (DefaultInAppMessageViewWrapper) b;
        final View messageView = (View) c;
        return DefaultInAppMessageViewWrapper.m(wrapper, messageView, view, param);
    }

    /**
     * Routes the failure, with the captured cancellation signal, to one credential controller's
     * static handler: 4 public key creation, 3 password creation, 2 begin sign-in, any other value
     * the sign-in intent controller.
     */
    @Override
    public final void onFailure(Exception failure) {
        switch (a) {
            case 4:
                final CredentialProviderCreatePublicKeyCredentialController controller_passkey = (CredentialProviderCreatePublicKeyCredentialController) b;
                final CancellationSignal cancellationSignal_passkey = (CancellationSignal) c;
                CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$todgVpRpq5O2Vis5Z7Mgc5ediXo(controller_passkey, cancellationSignal_passkey, failure);
                break;
            case 3:
                final CredentialProviderCreatePasswordController controller_password = (CredentialProviderCreatePasswordController) b;
                final CancellationSignal cancellationSignal_password = (CancellationSignal) c;
                CredentialProviderCreatePasswordController.$r8$lambda$vX38OjcvKiKpzBghdSGLbxaDUvI(controller_password, cancellationSignal_password, failure);
                break;
            case 2:
                final CredentialProviderBeginSignInController controller_beginSignIn = (CredentialProviderBeginSignInController) b;
                final CancellationSignal cancellationSignal_beginSignIn = (CancellationSignal) c;
                CredentialProviderBeginSignInController.$r8$lambda$X7C_ZlfIYxWiFWlSmjScArT1Nl0(controller_beginSignIn, cancellationSignal_beginSignIn, failure);
                break;
            default:
                final CredentialProviderGetSignInIntentController controller_signInIntent = (CredentialProviderGetSignInIntentController) b;
                final CancellationSignal cancellationSignal_signInIntent = (CancellationSignal) c;
                CredentialProviderGetSignInIntentController.$r8$lambda$a0GrM5QukP6bmXo0cH2qcS_PXsk(controller_signInIntent, cancellationSignal_signInIntent, failure);
                break;
        }
    }

    @Override
    public final void onShake() {
        final FetchedAppSettings fetchedAppSettings = (FetchedAppSettings) b;
        final String gateKeepers = (String) c;
        CodelessManager.b(fetchedAppSettings, gateKeepers);
    }

    /**
     * Builds a VersionInfo pairing the package name in b with a value chosen by info.kind, reading
     * the Context from the component holder: 9 device type, 8 minSdkVersion, 7 targetSdkVersion,
     * any other kind the installer package.
     */
    @Override
    public final Object create(ComponentHolder container) {
        final String packageName = (String) b;
        final PlatformQuery info = (PlatformQuery) c;

        final Context context = (Context) container.get(Context.class);
        final String packageName2 = packageName;
        final String installSource;
        switch (info.kind) {
            case 9:
                // Features are tested in the order television, watch, automotive, embedded, and
                // the first match wins. Example: a device reporting both television and watch gets
                // tv, and one with none gets an empty string.
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    installSource = "tv";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    installSource = "watch";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    installSource = "auto";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    installSource = "embedded";
                } else {
                    installSource = "";
                }
                break;
            case 8:
                ApplicationInfo applicationInfo_min = context.getApplicationInfo();
                // A null ApplicationInfo yields an empty string instead of a version number.
                if (applicationInfo_min != null) {
                    installSource = String.valueOf(applicationInfo_min.minSdkVersion);
                } else {
                    installSource = "";
                }
                break;
            case 7:
                ApplicationInfo applicationInfo_target = context.getApplicationInfo();
                if (applicationInfo_target != null) {
                    installSource = String.valueOf(applicationInfo_target.targetSdkVersion);
                } else {
                    installSource = "";
                }
                break;
            default:
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                // With no installer package recorded the value is empty; otherwise the installer
                // name passes through FirebaseCommonRegistrar.a first.
                if (installerPackageName != null) {
                    installSource = FirebaseCommonRegistrar.a(installerPackageName);
                } else {
                    installSource = "";
                }
                break;
        }

        return new VersionInfo(packageName2, installSource);
    }

    /**
     * Removes c from field b of the w_2 in b while holding that object's monitor, so the removal
     * is ordered with other code locking the same object. It then returns the task unchanged, so
     * the chain continues with it whether it succeeded or failed.
     */
    @Override
    public final Object then(Task task) {
        final com.google.firebase.messaging.w_2 subscribeOperationExecutor = (com.google.firebase.messaging.w_2) b;
        final String subscribeTag = (String) c;

        synchronized (subscribeOperationExecutor) {
            subscribeOperationExecutor.b.remove(subscribeTag);
        }
        return task;
    }

    /**
     * Case 27 and the default run the inner SessionTask in b and transform its future with a
     * FutureResultFunction holding the handler or listener in c, with last argument 0 or 1; case
     * 24 forwards the command and bundle to handleCustomCommand.
     */
    @Override
    public final Object createFuture(SessionImpl player, ControllerInfo wrappedPlayer, int holderSequence) {
        switch (a) {
            case 27: {
                final SessionTask mediaSessionImpl = (SessionTask) b;
                final SessionResultHandler playerImplCallback = (SessionResultHandler) c;

                // A released session gets the future o0.d returns for SessionResult(-100), and the
                // inner task never runs.
                return player.isReleased()
                        ? com.google.common.util.concurrent.o0.d(new SessionResult(-100))
                        : FutureChains.transform(
                        (ListenableFuture) mediaSessionImpl.createFuture(player, wrappedPlayer, holderSequence),
                        new FutureResultFunction(player, wrappedPlayer, playerImplCallback, 0));
            }
            case 24: {
                return player.handleCustomCommand(
                        wrappedPlayer,
                        (CustomCommand) b, (Bundle) c);
            }
            default: {
                final SessionTask mediaSessionImpl = (SessionTask) b;
                final SessionResultListener playerImplCallback = (SessionResultListener) c;

                // Same release check as case 27, so the inner task is skipped for a released
                // session.
                if (player.isReleased()) {
                    return com.google.common.util.concurrent.o0.d(new SessionResult(-100));
                } else {
                    final ListenableFuture mediaSessionImplCallbackFuture = (ListenableFuture) mediaSessionImpl.createFuture(player, wrappedPlayer, holderSequence);

                    ListenableFuture playerImplCallbackFuture = FutureChains.transform(mediaSessionImplCallbackFuture, new FutureResultFunction(player, wrappedPlayer, playerImplCallback, 1));
                    return playerImplCallbackFuture;
                }
            }
        }
    }

    @Override
    public final void onComplete(File result) {
        final ModelManager.TaskHandler task = (ModelManager.TaskHandler) b;
        final Model model = (Model) c;

        ((ModelManager.TaskHandler.Companion) null).a(task, model, result);
    }
}
