package adapters;

import java.util.Map;

/**
 * Reads values out of the maps that the home layouts carry (parsed JSON).
 */
class MapUtils {

    /** The value as a Long: JSON numbers come as Double, ids sometimes as text; null if absent or not a number. */
    static Long getLong(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
