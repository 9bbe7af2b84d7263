package org.meldeno.crefitoMobileTO;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of starting the app (README: mvn -B -q test -Dtest=Iniciar): it opens the
 * launcher's activity, waits out the splash and prints the screen that the splash opened.
 */
@RunWith(RobolectricTestRunner.class)
public class Iniciar
{
    @Test
    public void iniciar() throws Exception
    {
        Intent lancador = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("org.meldeno.crefitoMobileTO");
        Activity splash = Telas.abrir(lancador);
        System.out.println("Aberta: " + splash.getClass().getName());
        Thread.sleep(5000);
        Activity tela = Telas.proxima(splash);
        System.out.println("Tela: " + tela.getClass().getName());
        imprimirBotoes(tela.getWindow().getDecorView());
    }

    private static void imprimirBotoes(View view)
    {
        if (view instanceof Button) System.out.println("  [" + ((Button)view).getText() + "]");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) imprimirBotoes(((ViewGroup)view).getChildAt(i));
    }
}
