/*
 * Turns a JSON value into a Boolean. When the requested type prints as "boolean", it reads a real
 * JSON boolean; otherwise only the number 1 counts as true.
 */
package com.torbetia.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class BooleanDeserializer implements JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        if ("boolean".equalsIgnoreCase(typeOfT.toString()))
            return json.getAsBoolean();
        else
            return 1 == json.getAsInt();
    }
}
