/*
 * create builds one Gson whose number adapters and bean factory loosen type mismatches on read,
 * and both Retrofit converter methods hand off to a GsonConverterFactory made from that Gson.
 * NumberAdapter turns numbers, numeric strings, booleans and nulls into the registered numeric
 * type, with a fallback value for each type. BeanAdapterFactory wraps the normal adapter of
 * classes assignable to the base class. Both adapters consume every token they reject, so reading
 * goes on with the next field.
 */
package com.belvabex.retrofit.converter.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converter factory that converts loosely typed server values while reading: a number sent as
 * a string ("12") is read as a number, an empty or non-numeric string as 0 (null for boxed
 * fields), and a bean of the given base class sent as something other than an object (such as "")
 * as null. Request bodies are written with the same Gson.
 */
public final class LMGsonConverterFactory extends Converter.Factory {

    private final GsonConverterFactory delegate;

    /**
     * A null baseBeanClass leaves bean reading unchanged, because the factory then declines every
     * type. Primitive and boxed types get separate adapters, so a missing or bad value becomes 0
     * in an int field but null in an Integer field.
     */
    public static LMGsonConverterFactory create(Class<?> baseBeanClass) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new BeanAdapterFactory(baseBeanClass))
                .registerTypeAdapter(int.class, new NumberAdapter(Integer.class, 0))
                .registerTypeAdapter(Integer.class, new NumberAdapter(Integer.class, null))
                .registerTypeAdapter(long.class, new NumberAdapter(Long.class, 0L))
                .registerTypeAdapter(Long.class, new NumberAdapter(Long.class, null))
                .registerTypeAdapter(double.class, new NumberAdapter(Double.class, 0d))
                .registerTypeAdapter(Double.class, new NumberAdapter(Double.class, null))
                .registerTypeAdapter(float.class, new NumberAdapter(Float.class, 0f))
                .registerTypeAdapter(Float.class, new NumberAdapter(Float.class, null))
                .create();
        return new LMGsonConverterFactory(gson);
    }

    private LMGsonConverterFactory(Gson gson) {
        delegate = GsonConverterFactory.create(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return delegate.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    /** Reads a number from a JSON number or string; an empty or unreadable string gives emptyValue. */
    private static final class NumberAdapter extends TypeAdapter<Number> {
        private final Class<? extends Number> numberClass;
        private final Number emptyValue;

        NumberAdapter(Class<? extends Number> numberClass, Number emptyValue) {
            this.numberClass = numberClass;
            this.emptyValue = emptyValue;
        }

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            // A JSON null yields emptyValue: 0 for primitive fields, null for boxed ones.
            if (token == JsonToken.NULL) {
                in.nextNull();
                return emptyValue;
            }
            // true and false become 1 and 0 and then take the same parsing path as text.
            if (token == JsonToken.BOOLEAN) {
                return convert(in.nextBoolean() ? "1" : "0");
            }
            // Arrays and objects are skipped whole so the reader stays aligned, and the field gets
            // emptyValue.
            if (token != JsonToken.NUMBER && token != JsonToken.STRING) {
                in.skipValue();
                return emptyValue;
            }
            // nextString also returns a NUMBER token as its text, so both token kinds are parsed
            // from a string here.
            return convert(in.nextString().trim());
        }

        private Number convert(String text) {
            try {
                if (numberClass == Integer.class) {
                    // Decimals are cut toward zero, so "12.7" gives 12; "" throws and gives
                    // emptyValue.
                    return (int) Double.parseDouble(text);
                } else if (numberClass == Long.class) {
                    // Plain integer text goes through parseLong, which keeps digits a double would
                    // round, such as 9007199254740993. Decimal text like "3.9" takes the double
                    // path and gives 3. Integer text too long for a long throws and yields
                    // emptyValue.
                    return text.matches("-?\\d+") ? Long.parseLong(text) : (long) Double.parseDouble(text);
                } else if (numberClass == Float.class) {
                    return Float.parseFloat(text);
                }
                return Double.parseDouble(text);
            } catch (NumberFormatException e) {
                return emptyValue;
            }
        }
    }

    /** Reads a bean of the base class (or a subclass) as null when the server sends no object for it. */
    private static final class BeanAdapterFactory implements TypeAdapterFactory {
        private final Class<?> baseBeanClass;

        BeanAdapterFactory(Class<?> baseBeanClass) {
            this.baseBeanClass = baseBeanClass;
        }

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null makes Gson try its next factory; subclasses of the base class match
            // too.
            if (baseBeanClass == null || !baseBeanClass.isAssignableFrom(type.getRawType())) {
                return null;
            }
            // getDelegateAdapter skips this factory, so the wrapped adapter is the one Gson would
            // use otherwise and no recursion occurs.
            final TypeAdapter<T> beanAdapter = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    beanAdapter.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonToken token = in.peek();
                    // Only an object or a JSON null reaches the normal adapter. A string, number,
                    // boolean or array is skipped and read as null, so "data": "" leaves the bean
                    // field null.
                    if (token != JsonToken.BEGIN_OBJECT && token != JsonToken.NULL) {
                        in.skipValue();
                        return null;
                    }
                    return beanAdapter.read(in);
                }
            };
        }
    }
}
