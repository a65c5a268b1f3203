/*
 * Static helpers that bundle short, repeated call sequences: boxing values into a flow write,
 * wrapping a text lookup between two composer calls, picking a log channel, appending values to a
 * StringBuilder in a fixed order, summing a size from zzE or zzC, and chaining layout modifiers.
 * The helpers share no state. Each one only forwards its arguments in the order it lists them.
 */
package com.algolia.client.model.abtestingv3;

import android.util.Log;

import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.g_2;
import androidx.compose.runtime.j_2;
import androidx.compose.ui.l_2;
import androidx.compose.ui.o_2;
import androidx.work.y_2;

import app.util.CodecUtil;

import com.google.android.gms.internal.measurement.zzada;
import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.play_billing.zzep;
import com.google.android.gms.measurement.internal.zzic;
import com.revenuecat.purchases.LogHandler;
import com.revenuecat.purchases.LogLevel;

import layout.ModifierElement;
import layout.ModifierUtils;
import layout.PaddingUtils;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.x0_2;

public abstract class b_2 {

    /**
     * The value is boxed and handed to flow.k with the key first, so callers pass value, flow and
     * key but k receives key then value.
     */
    public static void B(boolean value, x0_2 flow, Object key) {
        flow.k(key, value);
    }

    public static void o(int value, x0_2 flow, Object key) {
        flow.k(key, Integer.valueOf(value));
    }

    /**
     * The lookup through y_2.z runs between Y on the first composer and q on it, and it may use a
     * different composer than the one that receives the group calls.
     */
    public static String g(
            e0_2 composer,
            int groupKey,
            int resourceId,
            e0_2 resourceComposer,
            boolean endFlag) {
        composer.Y(groupKey);
        String text =
                y_2.z(
                        resourceComposer,
                        resourceId);
        composer.q(endFlag);
        return text;
    }

    /**
     * D and p differ only in which accessor, zze or zzb, is taken from zzaW before zza receives
     * the message.
     */
    public static void D(zzic source, String message) {
        source.zzaW().zze().zza(message);
    }

    public static void p(zzic source, String message) {
        source.zzaW().zzb().zza(message);
    }

    /**
     * The returned text includes anything already in the builder: "count=" with 3 and ';' gives
     * "count=3;".
     */
    public static String j(
            StringBuilder builder,
            int number,
            char suffix
    ) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * A null Integer is appended as the text "null".
     */
    public static String k(
            StringBuilder builder,
            Integer number,
            String suffix
    ) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    public static String l(StringBuilder builder, List list, String suffix) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The void appenders leave their result in the caller's builder, with arguments appended
     * strictly in the order the body lists them, which is not always parameter order: here the
     * list goes before the suffix even though it is the last parameter.
     */
    public static void t(
            String first, String second, String suffix, StringBuilder
            builder, List list) {
        builder.append(first);
        builder.append(second);
        builder.append(list);
        builder.append(suffix);
    }

    public static void y(StringBuilder builder, String
            first, String second, Boolean flag, String suffix
    ) {
        builder.append(first);
        builder.append(second);
        builder.append(flag);
        builder.append(suffix);
    }

    public static void x(StringBuilder builder, Integer first, String
            separator, Integer second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    public static void u(StringBuilder builder, Boolean first, String
            separator, Boolean second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    public static void v(
            StringBuilder builder,
            Boolean flag,
            String separator,
            Integer number,
            String suffix
    ) {
        builder.append(flag);
        builder.append(separator);
        builder.append(number);
        builder.append(suffix);
    }

    public static void w(StringBuilder builder, Boolean flag, String
            separator, List list, String suffix) {
        builder.append(flag);
        builder.append(separator);
        builder.append(list);
        builder.append(suffix);
    }

    public static void A(
            StringBuilder builder,
            List first,
            String separator,
            List second,
            String suffix
    ) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    public static void z(StringBuilder builder, List list, String
            separator, Integer number, String suffix
            ) {
        builder.append(list);
        builder.append(separator);
        builder.append(number);
        builder.append(suffix);
    }

    /**
     * The builder comes last in the parameter list but receives number, first, second and third in
     * that order.
     */
    public static void r(Integer number, String first, String second, String
            third, StringBuilder builder) {
        builder.append(number);
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    /**
     * The level name is appended to the builder, and the whole builder text becomes the first
     * argument to d, with the message second.
     */
    public static void q(LogLevel logLevel, StringBuilder builder,
            LogHandler logHandler, String message) {
        builder.append(logLevel.name());
        logHandler.d(builder.toString(), message);
    }

    /**
     * The tag goes first to CodecUtil.log, followed by the prefix with the number appended, as
     * "retry " and 2 giving "retry 2".
     */
    public static void n(int number, String prefix, String
            tag) {
        CodecUtil.log(tag, new StringBuilder(prefix)
               .append(number).toString());
    }

    /**
     * zza runs before the lookup, so its effects happen even when index is out of range and get
     * throws.
     */
    public static Object f(zzbk entry, int position, List list, int index) {
        zzh.zza(
                entry.name(), position, list);
        return list.get(index);
    }

    /**
     * Math.round rounds halves up: (1.25 + 0.5) * 2 = 3.5 gives 4.
     */
    public static int a(float first, float second, float scale) {
        return Math.round((first + second) * scale);
    }

    /**
     * b and c add their extra terms to zzE of the field number, while C uses zzC instead.
     */
    public static int b(int fieldNumber, int first, int second) {
        return zzada.zzE(fieldNumber) + first + second;
    }

    public static int C(int fieldNumber, int first, int second) {
        return zzep.zzC(fieldNumber) + first + second;
    }

    public static void s(String prefix, String text, String tag) {
        Log.e(tag, new StringBuilder(prefix).append(text).toString());
    }

    public static int c(int fieldNumber, int first, int second, int third) {
        return zzada.zzE(fieldNumber) + first + second + third;
    }

    public static o_2 d(float amount, o_2 modifier, boolean flag) {
        return modifier.w(new ModifierElement(
                amount,
                flag));
    }

    /**
     * The content is registered through g_2.M before the action goes through g_2.I.
     */
    public static void m(int key, j_2 contentOwner, Function2 content, j_2 actionOwner, Function1 action) {
        g_2.M(contentOwner, key, content);
        g_2.I(actionOwner, action);
    }

    /**
     * Same text as q builds, returned instead of logged.
     */
    public static String h(LogLevel logLevel, StringBuilder builder) {
        builder.append(logLevel.name());
        return builder.toString();
    }

    /**
     * For a standard list, prefix "ids=", list [1, 2] and suffix ";" give "ids=[1, 2];".
     */
    public static String
    
    i(String prefix, String suffix, List list) {
        return new StringBuilder(prefix).append(list).append(suffix).toString();
    }

    /**
     * Padding is applied first, then size, then fill, so fill wraps the sized and padded modifier.
     */
    public static o_2 e(l_2
                                modifier, float
                                first, float second, int mask, float size) {
        return ModifierUtils.fill(ModifierUtils.size(PaddingUtils.padding(
                modifier,
                first,
                second,
                mask), size));
    }
}
