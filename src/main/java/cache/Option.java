package cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.cache.Preconditions2;

import java.security.MessageDigest;

import codec.StringDecoder;

/**
 * A named option with an optional default value that can contribute to a cache key.
 *
 * @param <T> The type of the value of the option.
 */
public final class Option<T> {
  public interface Updater<T> {
    /**
     * Updates the digest with the current value.
     *
     * @param keyBytes A byte array containing the key of the option.
     * @param value     The current value of this Option.
     * @param md        The {@link MessageDigest} being updated, see {@link CacheKey}.
     */
    void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest md);
  }

  private final T value;
  private final Updater<T> updater;
  private final String key;
  private volatile byte[] keyBytes;

  @NonNull
  public static <T> Option<T> of(@NonNull String key, @Nullable T value, @NonNull Updater<T> updater) {
    return new Option<>(key, value, updater);
  }

  @NonNull
  private static <T> Updater<T> emptyUpdater() {
    return (Updater<T>) EMPTY_UPDATER;
  }

  @NonNull
  public static <T> Option<T> ofNull(@NonNull String key) {
    return new Option<>(key, /*value=*/ null, Option.<T>emptyUpdater());
  }

  @NonNull
  public static <T> Option<T> ofNonNull(@NonNull String key, @NonNull T value) {
    return new Option<>(key, value, Option.<T>emptyUpdater());
  }

  private static final Updater<Object> EMPTY_UPDATER =
      new Updater<Object>() {
        @Override
        public void update(@NonNull byte[] keyBytes, @NonNull Object value,
                           @NonNull MessageDigest messageDigest) {
          // Do nothing.
        }
      };

  private Option(@NonNull String key, @Nullable T value, @NonNull Updater<T> updater) {
    this.key = Preconditions2.checkNotEmpty(key);
    this.value = value;
    this.updater = Preconditions2.checkNotNull(updater);
  }

  @Nullable
  public T getValue() {
    return value;
  }

  public void update(@NonNull T value, @NonNull MessageDigest md) {
    updater.update(getKeyBytes(), value, md);
  }

  @NonNull
  private byte[] getKeyBytes() {
    if (keyBytes == null) {
      keyBytes = key.getBytes(CacheKey.CHARSET);
    }
    return keyBytes;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return StringDecoder.decode("", "") + key + "'}";
  }
}
