/*
 * Converts a resource holder according to index. Index 0 returns the input unchanged, and the
 * shared IDENTITY instance is that case. Any other index takes the byte buffer from the resource's
 * loaded content, copies its bytes into a new array and wraps that array in a
 * LayerLoadFailHandler.
 */
package app.converters;

import app.adapters.LayerLoadFailHandler;

import app.util.ParsableByteArray;

import buffers.BufferUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import media.BufferLoader;
import media.BufferedContent;

import options.ConversionOptions;

import resources.ResourceHolder;

public final class ByteCopyTransformer implements TypeConverter {

    public static final ByteCopyTransformer IDENTITY = new ByteCopyTransformer(0);

    public final int index;

    public ByteCopyTransformer(int i) {
        this.index = i;
    }

    @Override
    public final ResourceHolder convert(ResourceHolder resource, ConversionOptions options) {
        switch (this.index) {
            case 0:
                return resource;
            default:
                // The chain of casts expects resource.get() to be BufferedContent whose loader is
                // a BufferLoader, and any other type throws ClassCastException. The read-only view
                // has its own position and limit, so moving it later leaves the source buffer
                // untouched.
                ByteBuffer bufferForPlaying = ((BufferLoader) ((BufferedContent) resource.get()).state.loader).source.data.asReadOnlyBuffer();
                AtomicReference bufferReference = BufferUtils.bufferReference;
                ParsableByteArray byteArray;
                if (!bufferForPlaying.isReadOnly() && bufferForPlaying.hasArray()) {
                    byte[] array = bufferForPlaying.array();
                    int arrayOffset = bufferForPlaying.arrayOffset();
                    int limit = bufferForPlaying.limit();
                    byteArray = new ParsableByteArray(0, 0);
                    byteArray.data = array;
                    byteArray.offset = arrayOffset;
                    byteArray.limit = limit;
                } else {
                    byteArray = null;
                }
                // Reuse the backing array when it covers the whole buffer, otherwise copy the bytes
                byte[] bytes;
                if (byteArray != null && byteArray.offset == 0 && byteArray.limit == byteArray.data.length) {
                    bytes = bufferForPlaying.array();
                } else {
                    ByteBuffer readOnlyBuffer = bufferForPlaying.asReadOnlyBuffer();
                    bytes = new byte[readOnlyBuffer.limit()];
                    ((Buffer) readOnlyBuffer).position(0);
                    readOnlyBuffer.get(bytes);
                }
                return new LayerLoadFailHandler(bytes);
        }
    }
}
