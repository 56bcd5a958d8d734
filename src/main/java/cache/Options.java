/*
 * Holds option values keyed by Option, supplies defaults for unset options and turns the set
 * values into a cache key. Option equality compares key names only, so two Option objects with the
 * same name share one slot.
 */
package cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.security.MessageDigest;

import codec.StringDecoder;

/** A set of {@link Option}s and their values. */
public final class Options implements CacheKey {
  private final ArrayMap<Option<?>, Object> values = new com.bumptech.glide.util.CachedHashCodeArrayMap<>();

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Only values stored with put reach the digest; defaults returned by get do not.
    for (int i = 0; i < values.size(); i++) {
      updateEntry(values.keyAt(i), values.valueAt(i), messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return StringDecoder.decode("", "") + values + "}";
  }

  private static <T> void updateEntry(
      @NonNull Option<T> key, @NonNull Object value, @NonNull MessageDigest md) {
    // The unchecked cast holds because put pairs each Option<T> with a T.
    key.update((T) value, md);
  }

  @Nullable
  public <T> T get(@NonNull Option<T> option) {
    // containsKey decides rather than a null check, so a stored value always takes precedence over
    // the option's default.
    return values.containsKey(option) ? (T) values.get(option) : option.getValue();
  }

  public void putAll(@NonNull Options other) {
    // Entries from other overwrite equal keys here; the cast selects the SimpleArrayMap overload
    // of putAll.
    values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) other.values);
  }

  public Options remove(@NonNull Option<?> option) {
    values.remove(option);
    return this;
  }

  @NonNull
  public <T> Options put(@NonNull Option<T> option, @NonNull T value) {
    values.put(option, value);
    return this;
  }
}
