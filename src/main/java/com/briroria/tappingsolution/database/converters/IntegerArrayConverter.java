/*
 * Serializes an ArrayList<Integer> to JSON text and parses it back, both through the shared Gson
 * from GsonHolder, with each call on a non-null Gson going through GsonInstrumentation's wrapper.
 */
package com.briroria.tappingsolution.database.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.lang.reflect.Type;
import java.util.ArrayList;

import jsonsupport.GsonHolder;

/**
 * Converts integer lists to and from JSON so they can be stored in a database column.
 */
public abstract class IntegerArrayConverter {

    public static String integerListToJson(ArrayList<Integer> someObjects) {
        Gson gson = GsonHolder.INSTANCE.getGson();
        return gson instanceof Gson ? GsonInstrumentation.toJson(gson, someObjects) : gson.toJson(someObjects);
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<Integer> integerListFromJson(String someObjectListString) {
        Gson gson = GsonHolder.INSTANCE.getGson();
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson is
        // told to build Integer elements instead of working from a raw list type.
        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        return (ArrayList<Integer>) (gson instanceof Gson
                ? GsonInstrumentation.fromJson(gson, someObjectListString, type)
                : gson.fromJson(someObjectListString, type));
    }

}
