/*
 * Implements a single Parcelable.Creator that serves many parcelable types and picks its behavior
 * from the integer kind fixed at construction. createFromParcel switches on kind and does one of
 * three things: calls a type's parcel constructor, runs an inline sequence of reads that rebuilds
 * the object field by field, or calls a platform or library reader and wraps its result. newArray
 * repeats the same kind-to-type mapping to allocate null-filled arrays, so the two methods must
 * change together. Any kind outside 0 to 28, including negative values, falls back to ParcelImpl
 * in both methods.
 */
package app.parcel

import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.media.session.MediaSession
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import androidx.health.platform.client.permission.Permission
import androidx.health.platform.client.proto.k1_2
import androidx.health.platform.client.proto.u1_2
import androidx.versionedparcelable.ParcelImpl
import app.animation2.AnimationState
import app.animationview.AnimationSavedState
import app.badge.BadgeState
import app.health.InsertResult
import app.list.ItemSavedState
import app.list.ListSavedState
import app.media.MediaDescriptionRecord
import app.media.MediaItemRecord
import app.media.MediaMetadataRecord
import app.media.PlaybackAction
import app.media.PlaybackStateRecord
import app.media.RatingRecord
import app.media.SessionToken
import app.media.VolumeInfo
import app.pager.PagerSavedState
import app.result.IntentResult
import app.result.IntentSenderLaunch
import app.resultreceiver.ParcelableResultReceiver
import app.resultreceiver.ResultReceiverInterface
import app.resultreceiver.ResultReceiverProxy
import app.resultreceiver.ResultReceiverStub
import app.scroll.ScrollSavedState
import app.state.ViewSavedState
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.material.datepicker.s_2
import com.google.firebase.messaging.v_2
import java.util.Locale
import java.util.Objects

/**
 * kind is a val and is read on every call, so one instance acts as the creator for exactly one
 * type; for example, an instance built with kind 3 always reads two longs and returns a TimeSpan.
 */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any?> {
    /**
     * A Parcel carries no field names, so every branch must read values in the same order and with
     * the same types the writer used; one skipped or extra read shifts every value that follows.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (kind) {
            0 -> ParcelSnapshot(parcel)
            1 -> EmptyParcelState()
            2 -> ParcelRecord(parcel)
            3 -> {
                // The first long read becomes TimeSpan's first argument and the second long
                // becomes its second.
                val firstLong = parcel.readLong()
                val secondLong = parcel.readLong()
                TimeSpan(firstLong, secondLong)
            }

            4 -> {
                // These defaults last only until the reads below: alpha, number,
                // maxCharacterCount, maxNumber and visible are all overwritten later from the
                // parcel.
                val state = BadgeState(0)
                state.alpha = 255
                state.number = -2
                state.maxCharacterCount = -2
                state.maxNumber = -2
                state.visible = java.lang.Boolean.TRUE
                state.resourceId = parcel.readInt()
                // readSerializable returns null when null was written, so these Int? attributes
                // can stay unset; a non-null value of another type fails the cast with
                // ClassCastException.
                state.backgroundColor = parcel.readSerializable() as Int?
                state.textColor = parcel.readSerializable() as Int?
                state.textAppearanceResId = parcel.readSerializable() as Int?
                state.textWithTextAppearanceResId = parcel.readSerializable() as Int?
                state.shapeAppearanceResId = parcel.readSerializable() as Int?
                state.shapeAppearanceOverlayResId = parcel.readSerializable() as Int?
                state.textShapeAppearanceResId = parcel.readSerializable() as Int?
                state.alpha = parcel.readInt()
                // The readInt results here replace the -2 defaults assigned above.
                state.text = parcel.readString()
                state.number = parcel.readInt()
                state.maxCharacterCount = parcel.readInt()
                state.maxNumber = parcel.readInt()
                state.contentDescriptionText = parcel.readString()
                state.contentDescriptionNumberless = parcel.readString()
                state.contentDescriptionQuantityRes = parcel.readInt()
                // A second run of nullable serializables, read in write order; visible is read in
                // this run, so a null written for it replaces the Boolean.TRUE default with null.
                state.gravity = parcel.readSerializable() as Int?
                state.horizontalPadding = parcel.readSerializable() as Int?
                state.verticalPadding = parcel.readSerializable() as Int?
                state.horizontalOffsetWithoutText = parcel.readSerializable() as Int?
                state.verticalOffsetWithoutText = parcel.readSerializable() as Int?
                state.horizontalOffsetWithText = parcel.readSerializable() as Int?
                state.verticalOffsetWithText = parcel.readSerializable() as Int?
                state.largeFontVerticalOffsetAdjustment = parcel.readSerializable() as Int?
                state.additionalHorizontalOffset = parcel.readSerializable() as Int?
                state.additionalVerticalOffset = parcel.readSerializable() as Int?
                state.visible = parcel.readSerializable() as Boolean?
                state.numberLocale = parcel.readSerializable() as Locale?
                state.autoAdjustToBounds = parcel.readSerializable() as Boolean?
                state.textShapeAppearanceOverlayResId = parcel.readSerializable() as Int?
                state
            }

            5 -> {
                // Three s_2 values are read with s_2's class loader, then one e_2; openAt is read
                // third but passed fourth to b_2, so the constructor's argument order differs from
                // the parcel order.
                val start = parcel.readParcelable<s_2>(
                    s_2::class.java.classLoader
                )
                val end = parcel.readParcelable<s_2>(
                    s_2::class.java.classLoader
                )
                val openAt = parcel.readParcelable<s_2>(
                    s_2::class.java.classLoader
                )
                val validator = parcel.readParcelable<com.google.android.material.datepicker.e_2>(
                    com.google.android.material.datepicker.e_2::class
                        .java.classLoader
                )
                // This int is the last value read and the last b_2 argument.
                val defaultItem = parcel.readInt()
                com.google.android.material.datepicker.b_2(start, end, validator, openAt, defaultItem)
            }

            6 -> com.google.android.material.datepicker.e_2(parcel.readLong())
            // The two ints are passed to s_2.a in the order they are read.
            7 -> s_2.a(parcel.readInt(), parcel.readInt())
            8 -> {
                var bundle: Bundle? = null
                // validateObjectHeader returns the end position of this object's data, and the
                // loop reads field headers until the read position reaches that end.
                val parcelableSize = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < parcelableSize) {
                    val nextParcelableHeader = SafeParcelReader.readHeader(parcel)
                    // Only field id 2 is kept; any other field is skipped using the length in its
                    // header, so extra fields do not break reading.
                    if (SafeParcelReader.getFieldId(nextParcelableHeader) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, nextParcelableHeader)
                        continue
                    }
                    // If field 2 appears twice, the last bundle wins; if it is absent, bundle
                    // stays null and v_2 receives null.
                    bundle = SafeParcelReader.createBundle(parcel, nextParcelableHeader)
                }
                // ensureAtEnd throws if the read position does not land exactly on the recorded
                // end.
                SafeParcelReader.ensureAtEnd(parcel, parcelableSize)
                v_2(bundle)
            }

            9 -> ViewSavedState(parcel)
            10 -> {
                val resultReceiver = ParcelableResultReceiver()
                // A null binder skips the lookup below and leaves the receiver null.
                val binder: IBinder? = parcel.readStrongBinder()
                // Static read of the stub class; the value itself is not used.
                ResultReceiverStub.transactionCode
                var receiver: ResultReceiverInterface? = null
                if (binder != null) {
                    // queryLocalInterface returns the implementation in this process when the
                    // binder is local, which avoids a transaction; the type check keeps an
                    // unrelated interface registered under the same descriptor from being used.
                    val localInterface: IInterface? = binder.queryLocalInterface(ResultReceiverInterface.descriptor)
                    if (localInterface != null && localInterface is ResultReceiverInterface) {
                        receiver = localInterface
                    } else {
                        // No local implementation: talk to the remote binder through a proxy
                        val proxy = ResultReceiverProxy()
                        receiver = proxy
                        proxy.remote = binder
                    }
                }
                resultReceiver.receiver = receiver
                resultReceiver
            }

            11 -> MediaItemRecord(parcel)
            // The bytes are parsed by the framework's MediaDescription creator, so this branch
            // follows the platform's layout, and fromPlatform converts the result.
            12 -> MediaDescriptionRecord.fromPlatform(
                MediaDescription.CREATOR.createFromParcel(
                    parcel
                )
            )

            13 -> MediaMetadataRecord(parcel)
            14 -> VolumeInfo(parcel)
            15 -> {
                // A null class loader makes Parcel use its default loader; requireNonNull throws
                // NullPointerException when a null token was written.
                val token = parcel.readParcelable<MediaSession.Token>(null)
                SessionToken(
                    Objects.requireNonNull(token), null
                )
            }

            16 -> PlaybackStateRecord(parcel)
            17 -> PlaybackAction(parcel)
            // Reads an int and then a float, in that order.
            18 -> RatingRecord(parcel.readInt(), parcel.readFloat())
            19 -> ListSavedState(parcel)
            20 -> ItemSavedState(parcel)
            // A leading int selects the storage mode. With 0, the byte array follows inline and
            // goes through k1_2.t into a Permission, and a null array yields null. With 1, g_2.b
            // does the reading using the same byte conversion. Any other value throws.
            21 -> when (val storage = parcel.readInt()) {
                0 -> parcel.createByteArray()?.let { byteArray ->
                    k1_2.t(byteArray).let { message -> Permission(message) }
                }

                1 -> androidx.compose.ui.autofill.g_2.b(parcel) { bytes: ByteArray ->
                    Permission(k1_2.t(bytes))
                } as androidx.health.platform.client.impl.data.a_2

                else -> {
                    throw IllegalArgumentException("Unknown storage: $storage")
                }
            }

            22 -> AnimationState(parcel)
            23 -> ScrollSavedState(parcel)
            // Uses the same storage switch as kind 21, but parses with u1_2.t and applies r()
            // before building an InsertResult.
            24 -> when (val storage = parcel.readInt()) {
                0 -> parcel.createByteArray()?.let { byteArray ->
                    u1_2.t(byteArray).r().let { message -> InsertResult(message) }
                }

                1 -> androidx.compose.ui.autofill.g_2.b(parcel) { bytes: ByteArray ->
                    InsertResult(u1_2.t(bytes).r())
                } as androidx.health.platform.client.impl.data.a_2

                else -> {
                    throw IllegalArgumentException("Unknown storage: $storage")
                }
            }

            25 -> {
                // The field reads below start wherever the AnimationSavedState constructor leaves
                // the parcel position; playing is true only for the int 1, and 0 or any other
                // value gives false.
                val savedState = AnimationSavedState(parcel)
                savedState.animationName = parcel.readString()
                savedState.progress = parcel.readFloat()
                savedState.playing = parcel.readInt() == 1
                savedState.imageAssetsFolder = parcel.readString()
                savedState.repeatMode = parcel.readInt()
                savedState.repeatCount = parcel.readInt()
                savedState
            }

            26 -> PagerSavedState(parcel)
            27 -> {
                val idInt = parcel.readInt()
                // A presence flag comes before the Intent: 0 means no Intent was written, and any
                // other value means one follows.
                val intent = when (parcel.readInt()) {
                    0 -> null
                    else -> Intent.CREATOR.createFromParcel(parcel)
                }
                IntentResult(idInt, intent)
            }

            // The IntentSender is required, and !! throws NullPointerException if a null was
            // written; the Intent may be null, and two ints follow it.
            28 -> IntentSenderLaunch(
                parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
                parcel.readParcelable<Intent?>(Intent::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt()
            )
            else -> {
                // The fallback for every kind not listed above, read as a versioned-parcelable
                // ParcelImpl.
                return ParcelImpl(parcel)
            }
        }
    }

    /**
     * Repeats the kind mapping of createFromParcel so that typed array reads get a matching
     * element type; the returned arrays start filled with null.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<ParcelSnapshot>(size)
            1 -> arrayOfNulls<EmptyParcelState>(size)
            2 -> arrayOfNulls<ParcelRecord>(size)
            3 -> arrayOfNulls<TimeSpan>(size)
            4 -> arrayOfNulls<BadgeState>(size)
            5 -> arrayOfNulls<com.google.android.material.datepicker.b_2>(size)
            6 -> arrayOfNulls<com.google.android.material.datepicker.e_2>(size)
            7 -> arrayOfNulls<s_2>(size)
            8 -> arrayOfNulls<v_2>(size)
            9 -> arrayOfNulls<ViewSavedState>(size)
            10 -> arrayOfNulls<ParcelableResultReceiver>(size)
            11 -> arrayOfNulls<MediaItemRecord>(size)
            12 -> arrayOfNulls<MediaDescriptionRecord>(size)
            13 -> arrayOfNulls<MediaMetadataRecord>(size)
            14 -> arrayOfNulls<VolumeInfo>(size)
            15 -> arrayOfNulls<SessionToken>(size)
            16 -> arrayOfNulls<PlaybackStateRecord>(size)
            17 -> arrayOfNulls<PlaybackAction>(size)
            18 -> arrayOfNulls<RatingRecord>(size)
            19 -> arrayOfNulls<ListSavedState>(size)
            20 -> arrayOfNulls<ItemSavedState>(size)
            21 -> arrayOfNulls<Permission>(size)
            22 -> arrayOfNulls<AnimationState>(size)
            23 -> arrayOfNulls<ScrollSavedState>(size)
            24 -> arrayOfNulls<InsertResult>(size)
            25 -> arrayOfNulls<AnimationSavedState>(size)
            26 -> arrayOfNulls<PagerSavedState>(size)
            27 -> arrayOfNulls<IntentResult>(size)
            28 -> arrayOfNulls<IntentSenderLaunch>(size)
            else -> {
                return arrayOfNulls<ParcelImpl>(size)
            }
        }
    }
}
