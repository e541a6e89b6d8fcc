/*
 * Declares two memory options, keyed by string: the GIF decode format, which defaults to
 * PREFER_ARGB_8888, and a flag that disables animation, which defaults to false.
 */
package app.gif;

import load.Option;
import load.DecodeFormat;

public abstract class GifOptions {

	public static final Option DECODE_FORMAT;
	static {
		DECODE_FORMAT = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
				DecodeFormat.PREFER_ARGB_8888);
	}
	public static final Option DISABLE_ANIMATION;

	static {
		DISABLE_ANIMATION = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
				Boolean.FALSE);
	}
}
