/*
 * Plays a timed splash screen and then hands over to the main menu. onCreate starts three
 * animations and two Timers. At 3900 ms the icon, the name and the logo are made invisible on the
 * UI thread. At 4500 ms the splash finishes itself and starts ActivityMenu, unless the back flag
 * has been set. The back key and onDestroy coordinate with these timer threads through the
 * volatile flag and by cancelling both timers.
 */
package org.meldeno.crefitoMobileTO.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

import org.meldeno.crefitoMobile.recursos.RC;
import org.meldeno.crefitoMobileTO.R;

public class ActivitySplash extends Activity
{
    private static final String NOME_LOG = "Activities";

    /**
     * Static and overwritten by each onCreate. The timer tasks use it for runOnUiThread and for
     * the Intent, so they act through the most recently created splash.
     */
    private static Context context;
    /**
     * Volatile because it is written on the UI thread and read on the timer thread.
     */
    private volatile boolean pressionouBack;
    /**
     * Both are created in onCreate and cancelled in onDestroy.
     */
    private Timer timerMenu, timerEsconder;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.cor_fundo));

        setContentView(R.layout.layout_splash);

        context = this;
        // Reset on each creation, so a new splash starts with back not pressed.
        pressionouBack = false;

        this.referenciarComponentes();
        this.configurarComponentes();

        RC.animarView(context, findViewById(R.id.imgIcone), R.anim.anim_descer_subir);
        RC.animarView(context, findViewById(R.id.txtNomeApp), R.anim.anim_aparecer_desaparecer_lento);
        RC.animarView(context, findViewById(R.id.imgLogo), R.anim.anim_aparecer_desaparecer_lento);

        timerEsconder = new Timer();
        timerEsconder.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                ((Activity)context).runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // View changes must run on the UI thread, hence runOnUiThread;
                        // findViewById here resolves on the enclosing splash instance. INVISIBLE
                        // keeps each view's space, so nothing shifts during the remaining 600 ms
                        // before the menu opens.
                        findViewById(R.id.imgLogo).setVisibility(View.INVISIBLE);
                        findViewById(R.id.imgIcone).setVisibility(View.INVISIBLE);
                        findViewById(R.id.txtNomeApp).setVisibility(View.INVISIBLE);
                    }
                });
            }
        }, 3900);

        timerMenu = new Timer();
        // A Timer thread is not tied to the activity lifecycle: onDestroy cancels both timers, so
        // a splash that is made again (a rotation) opens the menu only once.
        timerMenu.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // Runs on the timer thread. finish() comes before the back check, so the splash
                // closes whether or not the menu is started.
                finish();

                // If back was pressed, the splash only closes and the menu is not started.
                if(!pressionouBack)
                {
                    Intent intent = new Intent(context, ActivityMenu.class);
                    startActivity(intent);
                }
            }
        }, 4500);
    }

    private void referenciarComponentes()
    {

    }

    private void configurarComponentes()
    {

    }








    @Override
    protected void onRestoreInstanceState(Bundle in)
    {
        Log.i(NOME_LOG, "onRestoreInstanceState()  - " + this.getClass().getName());

        super.onRestoreInstanceState(in);
    }

    @Override
    protected void onRestart()
    {
        Log.i(NOME_LOG, "onRestart() - " + this.getClass().getName());

        super.onRestart();
    }

    @Override
    protected void onStart()
    {
        Log.i(NOME_LOG, "onStart()   - " + this.getClass().getName());

        super.onStart();
    }

    @Override
    protected void onResume()
    {
        Log.i(NOME_LOG, "onResume()  - " + this.getClass().getName());

        super.onResume();
    }

    @Override
    public void onBackPressed()
    {
        Log.e(NOME_LOG, "onBackPressed() - " + this.getClass().getName());

        super.onBackPressed();

        // Set after super.onBackPressed(), which finishes the activity; a timer that fires before
        // onDestroy cancels it still runs finish() and then checks this flag.
        pressionouBack = true;
    }

    @Override
    protected void onPause()
    {
        Log.w(NOME_LOG, "onPause()   - " + this.getClass().getName());

        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle out)
    {
        Log.w(NOME_LOG, "onSaveInstanceState()  - " + this.getClass().getName());

        super.onSaveInstanceState(out);
    }

    @Override
    protected void onStop()
    {
        Log.w(NOME_LOG, "onStop()    - " + this.getClass().getName());

        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        Log.e(NOME_LOG, "onDestroy() - " + this.getClass().getName());

        // Cancelling drops any task that has not started yet. A task already running still
        // completes, which the back flag covers.
        timerMenu.cancel();
        timerEsconder.cancel();

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.w(NOME_LOG, "onActivityResult() - " + this.getClass().getName());

        super.onActivityResult(requestCode, resultCode, data);
    }
}
