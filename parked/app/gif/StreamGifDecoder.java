/*
 * Decodes a GIF from an InputStream by reading the whole stream into memory and passing the bytes,
 * wrapped in a ByteBuffer, to the buffer-based decoder it was given. handles accepts a stream only
 * when DISABLE_ANIMATION is false and the header check on the stream reports a GIF.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import load.ExamSyncCallback;
import load.ModelParams;
import pool.BufferPool;

import engine.ModelState;

public final class StreamGifDecoder implements ExamSyncCallback {

	public final BufferPool arrayPool;
	public final ExamSyncCallback gifParser;
	public final List parserTypes;

	public StreamGifDecoder(
			List parserTypes, BufferGifDecoder gifParser, BufferPool arrayPool) {
		this.parserTypes = parserTypes;
		this.gifParser = gifParser;
		this.arrayPool = arrayPool;
	}

	@Override
	public final ModelState decode(
			Object obj, int width, int height, ModelParams options) throws IOException {
		InputStream stream = (InputStream) obj;
		ByteArrayOutputStream output = new ByteArrayOutputStream(16384);
		ModelState result = null;

		byte[] data;
		readData: {
			try {
				// Copies the stream in 16 KB chunks until read returns -1, so the whole GIF ends
				// up in output.
				byte[] buffer = new byte[16384];

				while (true) {
					int read = stream.read(buffer);
					if (read == -1) {
						break;
					}

					output.write(buffer, 0, read);
				}

				output.flush();
			} catch (IOException e) {
				if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
					Log.w("StreamGifDecoder", "Error reading data from stream", e);
				}

				data = null;
				break readData;
			}
			data = output.toByteArray();
		}

		if (data != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(data);
			result = this.gifParser.decode(byteBuffer, width, height, options);
		}
		return result;
	}

	@Override
	public final boolean handles(Object obj, ModelParams options) throws IOException {
		InputStream stream = (InputStream) obj;
		return (Boolean) options.get(GifOptions.DISABLE_ANIMATION) ?
				false : com.bumptech.glide.d_2.p(this.arrayPool, stream, this.parserTypes)
				== ImageHeaderParser.ImageType.GIF;
	}
}
