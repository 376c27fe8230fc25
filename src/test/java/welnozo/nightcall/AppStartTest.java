/*
 * Finds the launcher activity the way the launcher does, through the package manager. It then
 * opens that activity, checks that back is ignored, and checks that its next view opens
 * NightCallFirstPage.
 */
package welnozo.nightcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import welnozo.nightcall.ChatAdvertise.NightCallFirstPage;

/**
 * The start: the manifest's launcher activity opens, and its next button leads on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensIntroWhoseNextOpensFirstPageAndBackDoesNothing() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // Exactly one activity may answer MAIN/LAUNCHER for this package.
        assertEquals(1, launchers.size());
        // The resolved class name is loaded and checked to be an Activity before it is compared.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        assertEquals(TermsAgreeCondition.class, launcher);

        Activity intro = Robolectric.buildActivity(launcher).setup().get();
        // Back must neither start another screen nor finish the intro, so the intro stays open.
        intro.onBackPressed();
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertEquals(false, intro.isFinishing());

        intro.findViewById(R.id.txtnext).performClick();
        ScreenFlowTest.assertOpens(NightCallFirstPage.class, intro);
    }
}
