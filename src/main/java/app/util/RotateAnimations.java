/*
 * Each call returns a new 200 ms rotation about the view's center, either from 180° to 360° or
 * back from 360° to 180°. fillAfter keeps the view at the end angle once the animation finishes.
 */
package app.util;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class RotateAnimations {
    public static RotateAnimation getRotateUpAnimation(){
        RotateAnimation rotate = new RotateAnimation(180, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        rotate.setFillAfter(true);
        return rotate;
    }

    public static RotateAnimation getRotateDownAnimation(){
        RotateAnimation rotate = new RotateAnimation(360, 180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        rotate.setFillAfter(true);
        return rotate;
    }

}
