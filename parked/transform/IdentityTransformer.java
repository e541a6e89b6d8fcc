package transform;

import model.ModelState;

import params.ModelParams;

/** The identity transformer does not alter the model at all. */
public final class IdentityTransformer implements ModelTransformer {

    /**
     * A single shared stateless instance. It returns the same ModelState object, not a copy.
     */
    public static final IdentityTransformer IDENTITY = new IdentityTransformer();

    @Override
    public ModelState transform(ModelState model, ModelParams params) {
        return model;
    }
}
