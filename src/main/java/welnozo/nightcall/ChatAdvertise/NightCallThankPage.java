/*
 * Only shows the thank-you layout; it reads nothing from its intent and handles no input.
 */
package welnozo.nightcall.ChatAdvertise;

import android.app.Activity;
import android.os.Bundle;

import welnozo.nightcall.R;

/**
 * Thank-you screen that ExitRatingPage leaves as the only screen of the task.
 */
public class NightCallThankPage extends Activity {
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.thank_you_page);
    }
}
