package app.resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import util.cache.Preconditions2;

public class BytesResource implements Resource<byte[]> {


    private final byte[] bytes;

    public BytesResource(byte[] bytes) {
        // Keeps whatever Preconditions2.checkNotNull returns. get() hands out that same array, so callers share one
        // buffer.
        this.bytes = Preconditions2.checkNotNull(bytes);
    }


    @NonNull
    @Override
    public byte[] get() {
        return bytes;
    }


    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }


    @Override
    public int getSize() {
        // Reported size is the array length in bytes.
        return bytes.length;
    }

    // 由GC回收, 无需主动回收
    @Override
    public void recycle() {

    }
}
