/*
 * Chains several Glide transformations, feeding each one's output to the next and recycling
 * intermediate results. Cache key and equality are both built from the transformations in list
 * order.
 */
package cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

import codec.StringDecoder;

/** A transformation that applies one or more transformations in iteration order. */
public class MultiTransformation<T> implements Transformation<T> {
  private final Collection<? extends Transformation<T>> transformations;

  @SafeVarargs
  public MultiTransformation(@NonNull Transformation<T>... transformationList) {
    // Empty input is rejected, so transform always runs at least one transformation.
    if (transformationList.length == 0) {
      throw new IllegalArgumentException(
          StringDecoder.decode("", ""));
    }
    // Arrays.asList wraps the varargs array as a fixed-size list; the order given here is the
    // order applied, hashed and compared.
    transformations = Arrays.asList(transformationList);
  }

  @Override
  @NonNull
  public Resource<T> transform(
      @NonNull Context context, @NonNull Resource<T> toTransform, int resourceWidth,
      int resourceHeight) {
    Resource<T> previous = toTransform;

    for (Transformation<T> transformation : transformations) {
      Resource<T> transformed = transformation.transform(context, previous, resourceWidth, resourceHeight);
      // An intermediate is recycled only if it is neither the caller's input, which the caller
      // still owns, nor the result just produced. Example: A yields r1 and B yields r2, so r1 is
      // recycled; if B returned r1 unchanged, r1 survives as the result.
      if (previous != null && !previous.equals(toTransform) && !previous.equals(transformed)) {
        previous.recycle();
      }
      previous = transformed;
    }
    return previous;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Each transformation adds to the same digest in turn, so reordering them changes the key.
    for (Transformation<T> transformation : transformations) {
      transformation.updateDiskCacheKey(messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation<?> other = (MultiTransformation<?>) o;
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
