/*
 * Rotates a view about its vertical axis between two angles, pivoting on a given point, as the 3D
 * flip used by AdAnimationFactory.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 翻转动画效果
 */
final class Flip3dAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depth;
    private final boolean reverse;
    /**
     * Created in initialize, so the animation must be initialized before any frame is applied.
     */
    private Camera camera;

    /**
     *
     * @param fromDegrees 动画的起始degrees值
     * @param toDegrees 动画的结束degrees值
     * @param centerX 动画的中心点X值
     * @param centerY 动画的中心点Y值
     * @param reverse  为true时深度随时间增加，为false时随时间减少
     */
    public Flip3dAnimation(float fromDegrees, float toDegrees,
                           float centerX, float centerY, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = 0.0f;
        this.reverse = reverse;
    }

    @Override
    public final void initialize(int width, int height, int parentWidth,
                                 int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected final void applyTransformation(float interpolatedTime,
                                             Transformation t) {
        final float fromDegrees = this.fromDegrees;
        // Linear blend of the angles; for 0 to -90 at time 0.5 this gives -45 degrees.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        // save and restore keep each frame's rotation from adding onto the camera state left by
        // earlier frames.
        camera.save();

        if (reverse) {
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }

        camera.rotateY(degrees);

        camera.getMatrix(matrix);
        camera.restore();

        // Moving the pivot to the origin before the rotation and back after it makes the view turn
        // about (centerX, centerY) instead of its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
