/*
 * Contract for objects that feed a MessageDigest to build a disk cache key and define equals and
 * hashCode; Option encodes its key names with CHARSET.
 */
package cache;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import codec.StringDecoder;

public interface CacheKey {
  String ID = StringDecoder.decode("", "");
  Charset CHARSET = Charset.forName(StringDecoder.decode("", ""));

  void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
