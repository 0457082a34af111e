// Shim: com.google.gson.Gson under the obfuscated name i5.n_2 (e = toJson, b = fromJson); it honours the
// renamed @SerializedName j5.b_2.
package i5;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class n_2 {
    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(field -> {
        j5.b_2 name = field.getAnnotation(j5.b_2.class);
        return name != null ? name.value() : field.getName();
    }).create();

    public String e(Object src) {
        return gson.toJson(src);
    }

    public <T> T b(Class<T> classOfT, String json) {
        return gson.fromJson(json, classOfT);
    }
}
