// Stand-in for the phone's launcher: the start, which runs the app as a user would and shows each screen.
package host;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.synerel.vplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app from its launcher activity as a phone would, with the stand-in server
 * on this machine, and prints and saves (target/screens/) each screen shown. On a first run the
 * guide shows; going through it as a user does leads to the login choice.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        System.out.println("stand-in server: " + AppHost.server().baseUrl());
        Activity activity = host.launch();
        show(host, "1-launch");
        ViewPager guide = (ViewPager) activity.findViewById(R.id.guide_view_page);
        if (guide != null) {
            guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
            host.settle();
            show(host, "2-guide-last-page");
            activity.findViewById(R.id.guide_enter_view).performClick();
        }
        host.advance(1500);
        show(host, "3-after-guide");
    }

    private static void show(AppHost host, String name) throws Exception {
        System.out.println("[screen " + name + "] " + host.describe() + " -> " + host.screenshot(name));
    }
}
