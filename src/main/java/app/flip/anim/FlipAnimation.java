package app.flip.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view in 3D from fromDegrees to toDegrees about (centerX, centerY): around the vertical
 * axis when rotationAxis is 1, around the horizontal one when it is 0. While turning the view is
 * scaled down to 75% at the edge-on angle (SCALE_DOWN, the outgoing face) or grown back from it
 * (SCALE_UP, the incoming face).
 */
public class FlipAnimation extends Animation {
    private static final float EDGE_SCALE = 0.75f;

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final ScaleMode scaleMode;
    private Camera camera;
    public int rotationAxis = 1;

    public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, ScaleMode scaleMode) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.scaleMode = scaleMode;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        if (rotationAxis == 1) {
            camera.rotateY(degrees);
        } else {
            camera.rotateX(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        float scale = scaleMode == ScaleMode.SCALE_DOWN
                ? 1f - (1f - EDGE_SCALE) * interpolatedTime
                : EDGE_SCALE + (1f - EDGE_SCALE) * interpolatedTime;
        matrix.preScale(scale, scale, centerX, centerY);
    }
}
