/*
 * Key made of two required classes and an optional third, usable in hash maps through its equals
 * and hashCode. set lets one instance be refilled for repeated lookups, so an instance must not
 * change while it is stored as a map key.
 */
package util.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MultiClassKey {
    private Class<?> firstClass;
    private Class<?> secondClass;
    private Class<?> thirdClass;

    public MultiClassKey() {
    }

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        this.set(first, second, third);
    }

    public void set(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        this.firstClass = first;
        this.secondClass = second;
        this.thirdClass = third;
    }

    /**
     * Compares the first two classes directly, so both must be set before use. The third may be
     * null and then matches only another null.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            MultiClassKey classKey = (MultiClassKey) o;
            if (!this.firstClass.equals(classKey.firstClass)) {
                return false;
            } else if (!this.secondClass.equals(classKey.secondClass)) {
                return false;
            } else {
                return Util.objectsEqual(this.thirdClass, classKey.thirdClass);
            }
        } else {
            return false;
        }
    }

    /**
     * Uses the same three fields as equals, mixed with multiplier 31, and a null third class
     * counts as 0.
     */
    public int hashCode() {
        int result = this.firstClass.hashCode();
        result = 31 * result + this.secondClass.hashCode();
        result = 31 * result + (this.thirdClass != null ? this.thirdClass.hashCode() : 0);
        return result;
    }

    public String toString() {
        return codec.StringDecoder.decode("", "") + this.firstClass + codec.StringDecoder.decode("", "") + this.secondClass + '}';
    }
}
