/*
 * Glide decoder for GIFs that arrive as an InputStream. decode reads the whole stream into a byte
 * array, wraps it in a ByteBuffer and hands it to the ByteBuffer GIF decoder, which does the
 * actual decoding. handles accepts a stream only when animation is not disabled and the header
 * parsers classify the data as a GIF.
 */
package gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    public final ResourceDecoder<ByteBuffer, GifDrawable> bufferDecoder;
    /**
     * Supplies byte arrays for header parsing in handles.
     */
    public final ArrayPool byteArrayPool;
    public final List<com.bumptech.glide.load.ImageHeaderParser> parsers;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ByteBufferGifDecoder bufferDecoder, ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.bufferDecoder = bufferDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public Resource<GifDrawable> decode(InputStream source, int width, int height, Options options) throws IOException {
        byte[] data = null;
        // The whole stream is buffered so it can be handed to the ByteBuffer decoder
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                // read returns -1 only at end of stream; any other count is appended, so a
                // 40000-byte stream can take reads of 16384, 16384 and 7232 bytes.
                int read = source.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            data = outputStream.toByteArray();
        } catch (IOException e) {
            // Level 5 is Log.WARN, so the warning is written only when that tag allows warnings.
            boolean loggable = Log.isLoggable("StreamGifDecoder", 5);
            if (loggable) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
        }
        if (data == null) {
            return null;
        }
        // wrap shares the buffered array without copying it.
        return this.bufferDecoder.decode(ByteBuffer.wrap(data), width, height, options);
    }

    @Override
    public boolean handles(InputStream source, Options options) throws IOException {
        // When animation is disabled, this decoder declines the stream without reading its header.
        if (!options.get(GifOptions.DISABLE_ANIMATION).booleanValue()) {
            List<ImageHeaderParser> list = this.parsers;
            ArrayPool arrayPool = this.byteArrayPool;
            InputStream inputStream = source;
            if (com.bumptech.glide.load.ImageHeaderParserUtils.getType(list, inputStream, arrayPool) == ImageHeaderParser.ImageType.GIF) {
                return true;
            }
        }
        return false;
    }
}
