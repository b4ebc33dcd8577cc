package com.velrivo.invoice;

import java.util.List;
import java.util.Map;

/**
 * Hands decoded JSON to Kotlin as Java collection types, so one result fits the callers that
 * take Map<String, Any>, Map<String, Any?> or their mutable forms.
 */
public final class JsonDictionary {
    private JsonDictionary() {
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> dictionary(Map<String, ?> dictionary) {
        return (Map<String, Object>) dictionary;
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> dictionaryList(List<?> list) {
        return (List<Map<String, Object>>) list;
    }
}
