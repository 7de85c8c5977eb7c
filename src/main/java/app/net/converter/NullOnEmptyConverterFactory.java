package app.net.converter;

import j.h0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import o.h_2;
import o.u;

public class NullOnEmptyConverterFactory extends h_2.a_2 {
    @Override
    public h_2<h0, ?> a(Type type, Annotation[] annotations, u retrofit) {
        final h_2<h0, ?> delegate = retrofit.a(this, type, annotations);
        // An empty body converts to null instead of being passed to the next converter
        return body -> {
            if (body.c() == 0) return null;
            return delegate.a(body);
        };
    }
}
