/*
 * Picks and builds entrance animations for a Domob ad view: pickRandomType draws a type and
 * createAnimation turns it into a configured Android Animation, either a 3D flip through
 * Flip3dAnimation, a fade, a grow from the centre or a sideways slide. A type without a case
 * yields null, so callers must check the result.
 */
package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import cn.domob.android.ads.DomobAdView;

import java.util.ArrayList;
import java.util.Random;

public final class AdAnimationFactory {

    /*
     * 生成随机数，以决定展现动画的方式
     */
    public static int pickRandomType(DomobAdView adView) {
        // Draws an odd type from 1, 3, 5, 7 or 9. When the ad view's list holds one of them, it
        // draws again until the list contains the type; the list must hold Integer values to match.
        Random rand = new Random();
        int bias = 2 * rand.nextInt(5);// 0, 2, 4, 6, 8
        int type = 1 + bias;
        ArrayList animations = adView.h().e();
        boolean listed = false;
        for (int odd = 1; odd <= 9; odd += 2) listed |= animations.contains(odd);
        // The listed check keeps this loop from spinning forever when the list holds none of the
        // odd types.
        while (listed && !animations.contains(type)) {
            bias = 2 * rand.nextInt(5);
            type = 1 + bias;
        }

        // Type 9 has no case, so it becomes the slide, which thus wins 2 in 5 unfiltered draws.
        if (type == 9) {
            type = 7;
        }
        return type;
    }

    /*
     * 展现广告时的动画效果
     */
    public static Animation createAnimation(int type, DomobAdView adView) {
        // Even types 2 and 4 are reachable only by callers, as pickRandomType never returns them.
        Animation animation = null;
        switch (type) {
            // 左右翻转
            case 1: {
                // The pivot is the view's current centre; an unmeasured view gives 0 by 0 and
                // pivots on its top-left corner.
                final float centerX = adView.getWidth() / 2.0f;
                final float centerY = adView.getHeight() / 2.0f;
                // Turns from face-on to edge-on (0 to -90 degrees) and holds there, so case 2,
                // starting edge-on at 90 and easing to 0, can finish the flip.
                final Flip3dAnimation tempAnimation = new Flip3dAnimation(
                        0, -90, centerX, centerY, true);
                tempAnimation.setDuration(500);
                tempAnimation.setFillAfter(true);
                tempAnimation.setInterpolator(new AccelerateInterpolator());
                animation = tempAnimation;
                break;
            }

            case 2: {
                final float centerX = adView.getWidth() / 2.0f;
                final float centerY = adView.getHeight() / 2.0f;
                final Flip3dAnimation tempAnimation = new Flip3dAnimation(90,
                        0, centerX, centerY, false);
                tempAnimation.setDuration(500);
                tempAnimation.setFillAfter(true);
                tempAnimation.setInterpolator(new DecelerateInterpolator());
                animation = tempAnimation;
                break;
            }

            // 渐隐
            case 3: {
                // Fades to 20% opacity in one second and, through fillAfter, stays at 20%.
                final AlphaAnimation tempAnimation = new AlphaAnimation(1.0F,
                        0.2F);
                tempAnimation.setDuration(1000L);
                tempAnimation.setFillAfter(true);
                tempAnimation.setInterpolator(new DecelerateInterpolator());
                animation = tempAnimation;
                break;
            }

            case 4: {
                final AlphaAnimation tempAnimation = new AlphaAnimation(0.3F,
                        1.0F);
                tempAnimation.setDuration(1600L);
                tempAnimation.setFillAfter(true);
                tempAnimation.setInterpolator(new DecelerateInterpolator());
                animation = tempAnimation;
                break;
            }

            // 放大
            case 5: {
                // Grows from 0 to full size about the centre: pivot type 1 is relative to the view
                // itself and 0.5 is its midpoint.
                final ScaleAnimation tempAnimation = new ScaleAnimation(0.0F,
                        1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
                tempAnimation.setDuration(1000L);
                tempAnimation.setFillAfter(false);
                tempAnimation.setInterpolator(new DecelerateInterpolator());
                animation = tempAnimation;
                break;
            }

            // 平移
            case 7: {
                Random rand = new Random();
                int bias = rand.nextInt(3);
                // Starts one view width to the left for a 1 in 3 draw, otherwise one width to the
                // right, and slides to its place.
                final TranslateAnimation tempAnimation = (bias == 0) ? new TranslateAnimation(
                        1, -1.0F, 1, 0.0F, 1, 0.0F, 1, 0.0F)
                        : new TranslateAnimation(1, 1.0F, 1, 0.0F, 1, 0.0F, 1,
                        0.0F);
                tempAnimation.setDuration(1500L);
                tempAnimation.setFillAfter(false);
                tempAnimation.setInterpolator(new DecelerateInterpolator());
                animation = tempAnimation;
                break;
            }

            default: {
                break;
            }
        }

        return animation;
    }
}
