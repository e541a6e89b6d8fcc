package transform;

import model.ModelState;

import params.ModelParams;

/**
 * Implementations map one ModelState to another. IDENTITY returns its input unchanged.
 */
public interface ModelTransformer {
    /** Transform a single [ModelState] based on the provided params. */
    ModelState transform(ModelState model, ModelParams params);
}
