/*
 * Shared stateless factory whose build ignores its argument and always returns the single
 * TransitionInfo.INSTANCE loader.
 */
package media.image;

public final class SharedModelLoaderFactory implements ErrorAwareFragment {
    public static final SharedModelLoaderFactory INSTANCE = new SharedModelLoaderFactory();

    @Override
    public final CoroutineFailure build(AnimationCallback factory) {
        return TransitionInfo.INSTANCE;
    }
}
