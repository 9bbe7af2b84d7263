/*
 * Starts the launcher's activity, the splash, and checks what it does once its delay has passed:
 * it opens ActivityMenu, finishes and hides its logo. Two other cases are checked: a splash made
 * again opens the menu only once, and Back before the delay opens nothing.
 */
package org.meldeno.crefitoMobileTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldeno.crefitoMobileTO.activity.ActivityMenu;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest
{
    private Activity splash() throws Exception
    {
        // Opened from the launch intent, as the launcher would start the app.
        return Telas.abrir(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("org.meldeno.crefitoMobileTO"));
    }

    @Test
    public void aposOSplashAbreOMenu() throws Exception
    {
        Activity splash = splash();
        // The sleep lets the splash's delay pass; proxima then drains the main looper and opens
        // what it started.
        Thread.sleep(5000);
        Activity menu = Telas.proxima(splash);
        assertEquals(ActivityMenu.class, menu.getClass());
        assertTrue(splash.isFinishing());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.imgLogo).getVisibility());
    }

    @Test
    public void splashRecriadoAbreOMenuUmaVez() throws Exception
    {
        // After recriar, only one menu may be started: the second proxima must find none.
        Activity splash = Telas.recriar(splash());
        Thread.sleep(5000);
        assertEquals(ActivityMenu.class, Telas.proxima(splash).getClass());
        assertNull(Telas.proxima(splash));
    }

    @Test
    public void backNoSplashNaoAbreOMenu() throws Exception
    {
        Activity splash = splash();
        // Back before the delay must stop the splash from opening the menu.
        splash.onBackPressed();
        Thread.sleep(5000);
        assertNull(Telas.proxima(splash));
    }
}
