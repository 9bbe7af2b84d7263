/*
 * Shows the app's main menu and routes each button to its content. The logo and the About button
 * only animate or show a dialog, and two buttons open bundled PDF files through LeitorArquivo. The
 * CIF button only names the database in RC. The ethics-code and tests buttons set RC's database,
 * table and root item, load that root's children into a new ConteudoLista, and then start the list
 * screen that reads those shared fields. The lifecycle overrides log each callback, and onResume
 * replays the entry animations whenever the menu comes back into view.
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
import android.widget.Button;
import android.widget.ImageView;

import com.RenvoTec.arquivo.LeitorArquivo;
import com.DalleDex.aviso.Janela;

import org.meldeno.crefitoMobile.activity.ActivityListaArquivos;
import org.meldeno.crefitoMobile.activity.cif.ActivityCif;
import org.meldeno.crefitoMobile.item.ItemArquivo;
import org.meldeno.crefitoMobile.item.ItemCapitulo;
import org.meldeno.crefitoMobile.lista.ConteudoLista;
import org.meldeno.crefitoMobile.recursos.RC;
import org.meldeno.crefitoMobileTO.R;
import org.meldeno.crefitoMobileTO.activity.codigoEtica.ActivityListaCapitulos;

public class ActivityMenu extends Activity
{
    /**
     * Log tag shared with the splash screen, so one filter shows the lifecycle of both screens.
     */
    private static final String NOME_LOG = "Activities";

    /**
     * Kept so the anonymous listeners below can pass the activity as a Context.
     */
    private Context context;

    private Button btSobre;
    private Button btCif;
    private Button btRnhto;
    private Button btParAss;
    private Button btCodEtica;
    private Button btTestes;
    private ImageView imgLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Android requires the title feature to be requested before setContentView, so the window
        // setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.cor_fundo));

        setContentView(R.layout.layout_menu);

        context = this;

        // Views are looked up only after setContentView has attached the layout. The listeners
        // then use these fields.
        this.referenciarComponentes();
        this.configurarComponentes();
    }

    private void referenciarComponentes()
    {
        this.imgLogo = (ImageView)findViewById(R.id.imgLogo);
        this.btSobre = (Button)findViewById(R.id.btSobre);
        this.btCif = (Button)findViewById(R.id.btCif);
        this.btRnhto = (Button)findViewById(R.id.btRnhto);
        this.btParAss = (Button)findViewById(R.id.btParametrosAssistenciais);
        this.btCodEtica = (Button)findViewById(R.id.btCodigoEtica);
        this.btTestes = (Button)findViewById(R.id.btTestes);
    }

    private void configurarComponentes()
    {
        this.carregarOuvintes();
    }

    private void carregarOuvintes()
    {
        this.imgLogo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping the logo replays its fade-in animation.
                RC.animarView(context, findViewById(R.id.imgLogo), R.anim.anim_aparecer_lento);
            }
        });

        this.btSobre.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final Janela j = new Janela(context, null, R.layout.layout_sobre);
                j.getDialog().findViewById(R.id.btOk).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        j.getDialog().dismiss();
                        j.desalocar();
                    }
                });

                // The OK listener is attached before the dialog is shown, and on click it both
                // dismisses the dialog and calls desalocar.
                j.mostrar();
            }
        });

        this.btCif.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only the database name is set here. The table, item and list keep whatever
                // values the last screen left in RC.
                RC.BD = "BD_CIF_20170308";

                Intent intent = new Intent(context, ActivityCif.class);
                startActivity(intent);
            }
        });

        this.btRnhto.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens a bundled PDF by file name with the PDF MIME type. Nothing in RC changes.
                LeitorArquivo.abrir(context, null, "rnhto.pdf", "application/pdf");
            }
        });

        this.btParAss.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                LeitorArquivo.abrir(context, null, "parametros_assistenciais_terapia_ocupacional.pdf", "application/pdf");
            }
        });

        this.btCodEtica.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Order matters: BD and tabelaBD are set before the query, because executarDQLnoBD
                // reads RC.tabelaBD to decide the item type. For Tabela_Codigo_Etica_TO, each row
                // becomes an ItemCapitulo.
                RC.BD = "BD_TO_20141106";
                RC.tabelaBD = "Tabela_Codigo_Etica_TO";
                // The root item carries only a name. The query below selects the rows whose pai
                // column equals this name.
                RC.item = new ItemCapitulo("Código de Ética e Deontologia da Terapia Ocupacional", null, null, null);
                RC.conteudoLista = new ConteudoLista(context, R.layout.item_lista);
                // The list is filled before startActivity, so the next screen finds it ready in
                // RC.conteudoLista.
                RC.conteudoLista.add(RC.executarDQLnoBD(context, RC.BD, "select * from " + RC.tabelaBD + " where \"pai\" = \"" + RC.item.getNome() + "\""));

                Intent intent = new Intent(context, ActivityListaCapitulos.class);
                startActivity(intent);
            }
        });

        this.btTestes.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same sequence as the ethics-code button but with Tabela_Testes_TO, so
                // executarDQLnoBD builds ItemArquivo rows for the file list screen.
                RC.BD = "BD_TO_20141106";
                RC.tabelaBD = "Tabela_Testes_TO";
                RC.item = new ItemArquivo("Testes", null, null, null, null);
                RC.conteudoLista = new ConteudoLista(context, R.layout.item_lista);
                RC.conteudoLista.add(RC.executarDQLnoBD(context, RC.BD, "select * from " + RC.tabelaBD + " where \"pai\" = \"" + RC.item.getNome() + "\""));

                Intent intent = new Intent(context, ActivityListaArquivos.class);
                startActivity(intent);
            }
        });
    }



    /**
     * Each lifecycle override below only adds a log line before the default behaviour. It logs at
     * info level for restore, restart, start and resume, warning for pause, save, stop and
     * results, and error for back and destroy.
     */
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

        // Runs on every resume, including the return from a child screen, so the header fades in
        // and the buttons slide in again each time.
        RC.animarView(this, findViewById(R.id.layoutCabecalho), R.anim.anim_aparecer_lento);
        RC.animarView(this, findViewById(R.id.linearLayoutBotoes), R.anim.anim_entrada_pela_direita);
    }

    @Override
    public void onBackPressed()
    {
        Log.e(NOME_LOG, "onBackPressed() - " + this.getClass().getName());

        super.onBackPressed();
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

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.w(NOME_LOG, "onActivityResult() - " + this.getClass().getName());

        super.onActivityResult(requestCode, resultCode, data);
    }
}
