/*
 * A dialog whose whole content is one ImageView showing the given drawable, on a transparent
 * window so only the picture is seen. It can't be cancelled, so back presses and outside taps
 * leave it up and the caller must dismiss it. Each show() starts a fresh, endless rotation on that
 * view.
 */
package welnozo.nightcall.ChatAdvertise;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Spinner dialog: no title, not cancelable, the given drawable turning while it shows.
 */
public class AddNightCallDialog extends Dialog {
    ImageView spinner;

    public AddNightCallDialog(Context context, int drawable) {
        super(context);
        // Must come before setContentView, because asking for a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        spinner = new ImageView(context);
        spinner.setImageResource(drawable);
        setContentView(spinner);
    }

    @Override
    public void show() {
        super.show();
        // One turn a second around the picture's centre, for as long as the dialog shows.
        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(1000);
        spinner.startAnimation(anim);
    }
}
