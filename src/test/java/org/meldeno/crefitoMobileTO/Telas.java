package org.meldeno.crefitoMobileTO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.meldeno.crefitoMobile.recursos.RC;
import org.meldeno.crefitoMobileTO.activity.ActivityMenu;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the screens as the app joins them: a click, then the activity that the click started.
 */
public class Telas
{
    public static Activity menu() throws ClassNotFoundException
    {
        return abrir(new Intent(RuntimeEnvironment.getApplication(), ActivityMenu.class));
    }

    public static String texto(Activity tela, int id)
    {
        return ((TextView)tela.findViewById(id)).getText().toString();
    }

    private static final Map<Activity, ActivityController<? extends Activity>> controladores = new HashMap<>();

    public static Activity abrir(Intent intent) throws ClassNotFoundException
    {
        Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controlador = Robolectric.buildActivity(classe, intent).setup();
        controladores.put(controlador.get(), controlador);
        return controlador.get();
    }

    /** The screen as the system makes it again (a rotation, or a level that it had destroyed): a new instance from its saved state. */
    public static Activity recriar(Activity tela)
    {
        ActivityController<? extends Activity> controlador = controladores.get(tela).recreate();
        controladores.put(controlador.get(), controlador);
        return controlador.get();
    }

    /** The screen left for another, then the process died: a new instance from the state saved on leaving, RC empty. */
    public static Activity recriarAposMorteDoProcesso(Activity tela)
    {
        Bundle estado = new Bundle();
        controladores.get(tela).pause().saveInstanceState(estado).stop();
        RC.item = null;
        RC.conteudoLista = null;
        RC.BD = null;
        RC.tabelaBD = null;
        Parcel parcel = Parcel.obtain();
        estado.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(tela.getClass(), tela.getIntent()).setup(Bundle.CREATOR.createFromParcel(parcel)).get();
    }

    /** The user leaves the screen for another and comes back to it with Back. */
    public static void voltar(Activity tela)
    {
        controladores.get(tela).pause().stop().restart().resume();
    }

    /** The next activity that the screen started, opened; null when it started none. */
    public static Activity proxima(Activity tela) throws ClassNotFoundException
    {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(tela).peekNextStartedActivity();
        if (intent == null || intent.getComponent() == null) return null;
        return abrir(shadowOf(tela).getNextStartedActivity());
    }

    public static Activity clicar(Activity tela, int id) throws ClassNotFoundException
    {
        tela.findViewById(id).performClick();
        return proxima(tela);
    }

    public static Activity tocar(Activity tela, int posicao) throws ClassNotFoundException
    {
        ListView lista = (ListView)tela.findViewById(R.id.ltLista);
        lista.performItemClick(lista.getAdapter().getView(posicao, null, lista), posicao, posicao);
        return proxima(tela);
    }

    /** The PDF that the screen sent to a viewer: its ACTION_VIEW intent and its copy in the files. */
    public static void assertPdfAberto(Activity tela, String nome) throws Exception
    {
        Intent intent = shadowOf(tela).getNextStartedActivity();
        File copia = new File(tela.getFilesDir(), nome);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/pdf", intent.getType());
        assertTrue(copia.length() > 0);
        // the copy stays private; the viewer is granted it through the app's provider
        assertEquals("content://org.meldeno.crefitoMobileTO.arquivo/" + nome, intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream lido = tela.getContentResolver().openInputStream(intent.getData()))
        {
            assertArrayEquals(Files.readAllBytes(copia.toPath()), lido.readAllBytes());
        }
    }

    /** The three lines of a row as the list shows them, hidden ones left out. */
    public static String linha(Activity tela, int posicao)
    {
        ListView lista = (ListView)tela.findViewById(R.id.ltLista);
        android.view.View linha = lista.getAdapter().getView(posicao, null, lista);
        StringBuilder texto = new StringBuilder();
        for (int id : new int[]{R.id.txtCima, R.id.txtMeio, R.id.txtBaixo})
        {
            TextView t = (TextView)linha.findViewById(id);
            if (t.getVisibility() == android.view.View.VISIBLE) texto.append(t.getText()).append('|');
        }
        return texto.toString();
    }

    public static int tamanho(Activity tela)
    {
        return ((ListView)tela.findViewById(R.id.ltLista)).getAdapter().getCount();
    }

    public static String balao()
    {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView)ShadowToast.getLatestToast().getView().findViewById(R.id.txtInformacao)).getText().toString();
    }

    /** A single value read back from the app's copy of the database. */
    public static String consultar(Activity tela, String bd, String sql, String... valores)
    {
        SQLiteDatabase banco = SQLiteDatabase.openDatabase(tela.getDatabasePath(bd).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = banco.rawQuery(sql, valores);
        String valor = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        banco.close();
        return valor;
    }
}
