package com.torbetia.adapter;

import e.f.b.j_2;
import e.f.b.k_2;
import e.f.b.l_2;

import java.lang.reflect.Type;

public class BooleanDeserializer implements k_2<Boolean> {
    @Override
    public Boolean a(l_2 json, Type typeOfT, j_2 context) {

        if ("boolean".equalsIgnoreCase(typeOfT.toString()))
            return json.c();
        else
            return 1 == json.h();
    }
}
