/*
 * Packs thirty small callbacks into one function object: each instance holds a case number in a
 * and two captured values in b and c, and invoke casts b and c to the types that case needs and
 * then runs it. The cases store callbacks into fields, refresh a text state, apply text mutators,
 * open a link through an Android VIEW intent, remap a text field's code points, scan a hash set's
 * occupied slots, and forward credential responses or exceptions to controller helpers. A case
 * number paired with the wrong captured values fails at the cast with ClassCastException. Any
 * number above 28 runs the last credential case.
 */
package androidx.activity.compose

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.collection.u0_2
import androidx.compose.foundation.f0_2
import androidx.compose.foundation.lazy.layout.b1_2
import androidx.compose.foundation.text.b3
import androidx.compose.foundation.text.f2_2
import androidx.compose.foundation.text.input.internal.d1_2
import androidx.compose.foundation.text.input.internal.n1_2
import androidx.compose.foundation.text.input.internal.r0_2
import androidx.compose.foundation.text.input.internal.v0_2
import androidx.compose.foundation.text.input.internal.x0_2
import androidx.compose.foundation.text.input.internal.y1_2
import androidx.compose.material3.z1_2
import androidx.compose.runtime.b2_2
import androidx.compose.runtime.internal.AtomicInt
import androidx.compose.ui.focus.v_2
import androidx.compose.ui.layout.f1_2
import androidx.compose.ui.node.h0_2
import androidx.compose.ui.platform.g1_2
import androidx.compose.ui.platform.h1_2
import androidx.compose.ui.platform.k2_2
import androidx.compose.ui.platform.n0_2
import androidx.compose.ui.platform.o2_2
import androidx.compose.ui.platform.w1_2
import androidx.compose.ui.text.input.z_2
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import credentialresponses.CreateResponse
import credentialresponses.GetResponse
import kotlin.collections.t0_2
import kotlin.jvm.internal.Ref
import lazyitems.ItemScope
import lazyitems.ItemSource
import richtext.AnnotatedRange
import richtext.AnnotatedText
import richtext.Link
import richtext.TextSpan
import richtext.UrlLink
import textfield.FieldCharSequence
import textutil.StringConcat

// Several lambda bodies in one class; [a] selects the body to run.
class e_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : () -> Any? {

    /**
     * Always builds case 7, with the annotated range as b and the URI handler as c; the first
     * argument is not stored.
     */
    constructor(textController: b3?, range: AnnotatedRange?, uriHandler: o2_2?) : this(7, range, uriHandler)

    /**
     * Cases that only cause side effects return Unit; the other cases return the value they
     * compute or the helper's result.
     */
    override fun invoke(): Any? = when(a) {
        0 -> {
            // Stores c as the l_2 callback field d; a null c clears it.
            @Suppress("UNCHECKED_CAST")
            (b as l_2).d = c as (() -> Unit)?
            Unit
        }
        1 -> {
            // Works like case 0, but sets m's two-argument callback e.
            @Suppress("UNCHECKED_CAST")
            (b as m).e = c as Function2<Any?, Any?, Unit>?
            Unit
        }
        2 -> {
            val foundationNode = b as androidx.compose.foundation.j_2
            val layoutNode = c as h0_2
            // Replaces the node's w with the result of r.a. It passes the layout node's a.i()
            // result, its layout direction and the node itself.
            foundationNode.w = foundationNode.r.a(layoutNode.a.i(), layoutNode.layoutDirection, layoutNode)
            Unit
        }
        3 -> {
            // Writes the lookup result into the shared ObjectRef so that the code holding the ref
            // can read it after invoke returns.
            @Suppress("UNCHECKED_CAST")
            (b as Ref.ObjectRef<Any?>).element = androidx.compose.ui.node.l_2.e(c as f0_2, f1_2.a)
            Unit
        }
        4 -> {
            // Returns a new b1_2 built from the item source, t0_2.d() and the item scope.
            b1_2(b as ItemSource, t0_2.d(), c as ItemScope)
        }
        5 -> {
            val newValue = b as z_2
            @Suppress("UNCHECKED_CAST")
            val state = c as androidx.compose.runtime.b1_2<Any?>
            // Writes the state only when the spans in b differ or c differs, so an equal value
            // leaves the stored object in place.
            if(!TextSpan.spansEqual(newValue.b, (state.value as z_2).b) || newValue.c != (state.value as z_2).c) {
                state.value = newValue
            }
            Unit
        }
        6 -> {
            // With a null controller, the fallback text in c is returned unchanged.
            val controller = b as b3?
            var fallback = c as AnnotatedText?

            controller?.let {
                val mutators = it.c
                // With no mutators, the stored text is kept as it is.
                val transformed = if(mutators.isEmpty()) {
                    it.b
                } else {
                    // Runs the mutators in list order against one shared scope, so each one sees
                    // the changes of the ones before it; after the last one, the scope's b is the
                    // result.
                    val scope = f2_2(it.b)
                    val mutatorList = mutators
                    val listSize = mutatorList.size
                    for (i in 0 until listSize) {
                        @Suppress("UNCHECKED_CAST")
                        (mutatorList[i] as Function1<Any?, Any?>).invoke(
                            scope
                        )
                    }
                    scope.b
                }
                // Writes the result back to the controller even when it is null, and in that case
                // the fallback becomes the return value.
                it.b = transformed
                if(transformed != null) {
                    fallback = transformed
                }
            }
            fallback
        }
        7 -> {
            val range = b as AnnotatedRange
            val uriHandler = c as o2_2?
            val link = range.item as Link?
            if(link is UrlLink) {
                try {
                    val url = link.url
                    val handler = uriHandler as n0_2
                    try {
                        // Starts a VIEW activity for the parsed URL through the handler's a. If no
                        // app can handle it, the failure is rethrown as an
                        // IllegalArgumentException whose message names the url, and the outer
                        // catch then drops it.
                        handler.a.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        throw IllegalArgumentException(StringConcat.concat('.', "Can't open ", url), e)
                    }
                } catch (e: IllegalArgumentException) {
                    // A link that cannot be opened is ignored.
                }
            }
            Unit
        }
        8 -> {
            val node = b as d1_2
            val sign = c as Ref.IntRef
            node.t.d()
            // The focus check needs both the node flag n_2 and the looked-up w1_2 to report true;
            // the multiplier is then 1, otherwise 2.
            val focused = node.n_2 && (androidx.compose.ui.node.l_2.e(node, g1_2.u) as w1_2).a()
            val factor = if(focused) 1 else 2
            val i = sign.element
            // Flips the sign for the next call, so the results alternate. Starting at 1 with focus
            // they run 1, -1, 1; without focus they run 2, -2, 2.
            sign.element *= -1
            factor * i
        }
        9 -> {
            val selectionState = b as androidx.compose.foundation.text.input.internal.selection.u_2
            val textFieldNode = c as n1_2
            if(!selectionState.d) {
                val focusNode = textFieldNode.B
                if(focusNode.n_2) {
                    v_2.j0(focusNode.v)
                }
            }
            Unit
        }
        10 -> {
            val fieldState = b as y1_2
            val transformation = c as androidx.compose.foundation.text.input.internal.j_2
            val text = fieldState.a.b()
            val textState = fieldState.e.value as v0_2
            // Records each replaced code point so that selection and composition ranges can later
            // be moved into the mapped text; the tracker gets a fresh IntArray before any record
            // is added.
            val changeTracker = r0_2()
            changeTracker.a = IntArray(30)
            val buffer = StringBuilder()
            var needToRewrite = false
            var i = 0
            var offset = 0
            // Walks the text one code point at a time. i counts chars and offset counts code
            // points, so a surrogate pair moves i forward by 2 and offset by 1.
            while (i < text.text.length) {
                val codePointBefore = Character.codePointAt(text, i)
                val codePointNew = transformation.a(offset, codePointBefore)
                val codePointBeforeLength = Character.charCount(codePointBefore)
                if (codePointNew != codePointBefore) {
                    val codePointNewLength = Character.charCount(codePointNew)
                    // Logs the change in output-buffer coordinates. For "a😀" with the emoji mapped
                    // to '*', the call is c(1, 3, 1): the old length is 2 and the new length is 1.
                    changeTracker.c(buffer.length, buffer.length + codePointBeforeLength, codePointNewLength)
                    needToRewrite = true
                }
                buffer.appendCodePoint(codePointNew)
                i += codePointBeforeLength
                offset++
            }
            // Reuses unchanged text by identity; the check below relies on this to return null
            // when nothing was mapped.
            val mappedString: CharSequence = if(needToRewrite) buffer.toString() else text

            var mappedTextFieldState: androidx.compose.foundation.text.input.internal.w1_2? = null
            if(mappedString !== text) {
                // Maps the selection and IME composition ranges through the tracker so they point
                // at the same characters in the rewritten string.
                val mappedComposition = x0_2.b(text.selection, changeTracker, textState)
                val mappedImeCompositionRange = text.composition?.let { TextSpan(x0_2.b(it.packed, changeTracker, textState)) }
                val mappedText = FieldCharSequence(mappedString, mappedComposition, mappedImeCompositionRange, null, null, null, 56)
                mappedTextFieldState = androidx.compose.foundation.text.input.internal.w1_2(mappedText, changeTracker)
            }
            mappedTextFieldState
        }
        11 -> {
            // Runs the dismiss callback and then returns true.
            val onDismiss = b as z1_2
            val keyboardController = c as k2_2?
            onDismiss.invoke()
            val r = false
            if(keyboardController != null && r) {
                (keyboardController as h1_2).b()
            }
            true
        }
        12 -> {
            val counter = b as b2_2
            val action = c as androidx.compose.runtime.w1_2
            // Runs the action only when the counter reads exactly zero at the moment of the read.
            val count = (counter.a as AtomicInt).get()
            if(count == 0) {
                action.invoke()
            }
            Unit
        }
        13 -> {
            val set: androidx.collection.h1_2<*> = b as u0_2<*>
            val composition = c as androidx.compose.runtime.t
            // Reads the set's backing arrays directly. metadata holds one byte per slot, eight per
            // Long, and values holds the element at the matching slot index.
            val values = set.b
            val metadata = set.a
            // indices is the last metadata word to scan; a metadata array shorter than two Longs
            // means nothing is scanned.
            val indices = metadata.size - 2
            if(indices >= 0) {
                var index = 0
                while(true) {
                    var slot = metadata[index]

                    // For each byte, the mask keeps the top bit only when that byte has bit 7 set
                    // and bit 0 clear. The word is skipped unless some byte fails that pattern.
                    val isntEmpty = (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L
                    if(isntEmpty) {
                        // Gives 8 for every word before the last and 7 for the last one: at index
                        // == indices, (0).inv() is -1, and -1 ushr 31 is 1.
                        val slotCount = 8 - (index - indices).inv().ushr(31)
                        for (i in 0 until slotCount) {
                            val hash = (slot and 0xFFL)
                            // A byte below 128, with its top bit clear, marks an occupied slot;
                            // the element in that slot is passed to the composition's A.
                            if(hash < 128L) {
                                val slotIndex = (index shl 3) + i
                                val element = values[slotIndex]
                                (composition as androidx.compose.runtime.o_2).A(element)
                            }
                            // Shifting moves the next slot's byte into the low eight bits.
                            slot = slot shr 8
                        }
                        // Only the last word gives a count other than 8, so the scan stops there.
                        if(slotCount != 8) break
                    }
                    if(index == indices) break
                    index++
                }
            }
            Unit
        }
        14 -> {
            // Cases 14 to 16 hand the begin-sign-in controller its response, its ObjectRef or an
            // unknown-error exception through static helpers on that class; the helper's result is
            // returned.
            CredentialProviderBeginSignInController.`$r8$lambda$g3Vvfv8fz2sC8IKs6dAYFNxPM9c`(
                b as CredentialProviderBeginSignInController, c as GetResponse)
        }
        15 -> {
            @Suppress("UNCHECKED_CAST")
            CredentialProviderBeginSignInController.`$r8$lambda$XYSM6gKR0lvMg_lQxjkap1gMtlI`(
                b as CredentialProviderBeginSignInController, c as Ref.ObjectRef<Any?>)
        }
        16 -> {
            CredentialProviderBeginSignInController.`$r8$lambda$waf9J2Q2iu_Jv6ng6bWVjqCO3M4`(
                b as CredentialProviderBeginSignInController, c as GetCredentialUnknownException)
        }
        17 -> {
            // Cases 17 and 18 pass the password controller either a creation exception or a
            // response.
            CredentialProviderCreatePasswordController.`$r8$lambda$yMEaevrdl94wqkNKbqT2jBvE_nI`(
                b as CredentialProviderCreatePasswordController, c as CreateCredentialException)
        }
        18 -> {
            CredentialProviderCreatePasswordController.`$r8$lambda$wfYryug0mga7GcBFvFrtxrNu1C0`(
                b as CredentialProviderCreatePasswordController, c as CreateResponse)
        }
        19 -> {
            // Case 19 hands the public-key controller a response, and cases 20 to 23 feed the
            // sign-in-intent controller a response, a ref, or an unknown or unsupported exception.
            CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$tMlp5CR9RweECHA2WWRJ6onKrVY`(
                b as CredentialProviderCreatePublicKeyCredentialController, c as CreateResponse)
        }
        20 -> {
            CredentialProviderGetSignInIntentController.`$r8$lambda$aHrcgRlEsXrMYr_nCfjpRjwptf4`(
                b as CredentialProviderGetSignInIntentController, c as GetResponse)
        }
        21 -> {
            @Suppress("UNCHECKED_CAST")
            CredentialProviderGetSignInIntentController.`$r8$lambda$nl5Mzv__Z8ZHY3fHuVyEJDFXtdA`(
                b as CredentialProviderGetSignInIntentController, c as Ref.ObjectRef<Any?>)
        }
        22 -> {
            CredentialProviderGetSignInIntentController.`$r8$lambda$_5_l1Ep_bOqnbMrFOX5fEkkTmLA`(
                b as CredentialProviderGetSignInIntentController, c as GetCredentialUnknownException)
        }
        23 -> {
            CredentialProviderGetSignInIntentController.`$r8$lambda$9XcfrpIuJxZmXvgaPPKqXQliVj0`(
                b as CredentialProviderGetSignInIntentController, c as GetCredentialUnsupportedException)
        }
        24 -> {
            // Cases 24 to 29 do the same for the identity-credentials controllers, with one case
            // for a response and one for an exception for each controller.
            CreateDigitalCredentialController.`$r8$lambda$tXDxXNPBCuBi_ksiC9MZKMgirus`(
                b as CreateDigitalCredentialController, c as CreateCredentialException)
        }
        25 -> {
            CreateDigitalCredentialController.`$r8$lambda$RqyeA5QrqFE0W_Iky6IRdlNzPqk`(
                b as CreateDigitalCredentialController, c as CreateResponse)
        }
        26 -> {
            CreatePasswordCredentialController.`$r8$lambda$OS0365DccPc0kfp3Wy5TuxWjQM0`(
                b as CreatePasswordCredentialController, c as CreateResponse)
        }
        27 -> {
            CreatePasswordCredentialController.`$r8$lambda$7i9HaVX2YtwwpdV3dLNEkUu8Gsg`(
                b as CreatePasswordCredentialController, c as CreateCredentialException)
        }
        28 -> {
            CreatePublicKeyCredentialController.`$r8$lambda$7Pbaj8QY0qWYXijdVr1avx6m7cE`(
                b as CreatePublicKeyCredentialController, c as CreateResponse)
        }
        else -> {
            // Every case number not matched above ends here, so an unexpected a is handled as the
            // public-key exception case.
            CreatePublicKeyCredentialController.`$r8$lambda$cXqt7RJ41JfjJIeUD7hpYzA5MEM`(
                b as CreatePublicKeyCredentialController, c as CreateCredentialException)
        }
    }
}
