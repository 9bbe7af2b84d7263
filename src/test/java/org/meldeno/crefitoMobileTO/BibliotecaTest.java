/*
 * Exercises the shared library classes under Robolectric: the Alerta dialog wrapper, Balao toasts,
 * HeadsetReceiver's audio routing and the SQL text that Coluna builds from the TipoDeCampo and
 * TipoDeAtributo enums. Each test gets a new plain Activity from abrirTela as its context and
 * window owner. processar drains the main looper, so dialogs, click callbacks and broadcasts that
 * the code posted have run before the asserts read their results.
 */
package org.meldeno.crefitoMobileTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.DalleDex.aviso.Alerta;
import com.DalleDex.aviso.Balao;
import com.RenvoTec.BancoDeDados.TipoDeAtributo;
import com.RenvoTec.BancoDeDados.TipoDeCampo;
import com.RenvoTec.Coluna;
import com.TalsaNex.HeadsetReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BibliotecaTest
{
    /**
     * A bare Activity, rebuilt before every test, so no dialog, toast or receiver carries over
     * between tests.
     */
    private Activity tela;

    @Before
    public void abrirTela()
    {
        // setup() takes the activity through create, start and resume, so windows can be shown on
        // it.
        tela = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void processar()
    {
        // Runs every task queued on the main looper; without it a dialog shown, a click listener
        // or a broadcast delivery could still be pending when the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alerta()
    {
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final.
        final boolean[] clicou = {false};
        // Kept in a local so the test can check, after desalocar, that this exact bitmap was
        // recycled.
        Bitmap icone = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Alerta alerta = new Alerta(tela, null, "Título", "Mensagem");
        alerta.setBotaoPositivo(R.string.ok, (janela, botao) -> clicou[0] = true);
        alerta.setIcone(icone);
        alerta.mostrar();
        // The dialog must be processed before getLatestAlertDialog, or the title and message would
        // be read from a window not yet shown.
        processar();
        AlertDialog janela = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Título", shadowOf(janela).getTitle().toString());
        assertEquals("Mensagem", shadowOf(janela).getMessage().toString());
        // The click goes through the real positive button, and processar lets the listener set
        // clicou[0] before it is asserted.
        janela.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        processar();
        assertTrue(clicou[0]);

        // The icon is replaced by a drawable first, and desalocar is still expected to recycle the
        // bitmap given earlier.
        alerta.setIcone(new ColorDrawable(Color.RED));
        alerta.desalocar();
        assertTrue(icone.isRecycled());

        // This constructor takes string resource ids; setView inflates layout_balao into the
        // dialog and returns the AlertDialog, shown here directly.
        AlertDialog porId = new Alerta(tela, null, R.string.sim, R.string.deseja_remover_todos_os_itens).setView(tela, R.layout.layout_balao);
        porId.show();
        assertEquals("Sim", shadowOf(porId).getTitle().toString());
        assertEquals("Deseja remover todos os itens?", shadowOf(porId).getMessage().toString());
        assertNotNull(porId.findViewById(R.id.txtInformacao));
    }

    @Test
    public void balao()
    {
        Balao.mostrar(tela, "Olá", Toast.LENGTH_SHORT);
        processar();
        assertEquals("Olá", ShadowToast.getTextOfLatestToast());

        // Arguments are the layout, the duration, the gravity and the x and y offsets, so the
        // toast should sit at the top with a y offset of 20.
        Balao.mostrar(tela, R.layout.layout_balao, Toast.LENGTH_LONG, Gravity.TOP, 0, 20);
        processar();
        Toast balao = ShadowToast.getLatestToast();
        assertNotNull(balao.getView().findViewById(R.id.txtInformacao));
        assertEquals(Gravity.TOP, balao.getGravity());
        assertEquals(20, balao.getYOffset());
    }

    /**
     * Sends ACTION_HEADSET_PLUG with the "state" extra, 1 for plugged and 0 for unplugged, then
     * drains the looper so the receiver has handled it.
     */
    private void plugar(int estado)
    {
        tela.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", estado));
        processar();
    }

    @Test
    public void headsetReceiver()
    {
        AudioManager audio = (AudioManager)tela.getSystemService(Activity.AUDIO_SERVICE);
        HeadsetReceiver.ativar(tela);
        plugar(1);
        // Plugged in: the receiver is expected to switch to in-call mode with the speaker off and
        // Bluetooth SCO on; unplugging below reverses all three.
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
        assertTrue(audio.isBluetoothScoOn());

        plugar(0);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertTrue(audio.isSpeakerphoneOn());
        assertFalse(audio.isBluetoothScoOn());

        // After desativar, a new plug event must leave the mode at MODE_NORMAL, showing the
        // receiver no longer reacts.
        HeadsetReceiver.desativar(tela);
        plugar(1);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    @Test
    public void coluna()
    {
        // Indexed by ordinal, so the order must follow TipoDeCampo's declaration: STRING has
        // ordinal 8 and maps to "TEXT"; a new enum constant without a matching entry here throws
        // ArrayIndexOutOfBoundsException.
        String[] tipos = {"BOOLEAN", "TINYINT", "SMALLINT", "MEDIUMINT", "BIGINT", "UNSIGNED BIGINT", "FLOAT", "DOUBLE", "TEXT", "DATE", "DATETIME", "BLOB"};
        for (TipoDeCampo tipo : TipoDeCampo.values())
            assertEquals(tipos[tipo.ordinal()], new Coluna("campo", tipo).getTipo());

        // Each attribute text starts with a space so that type and attribute join into one column
        // definition, as checked with "TEXT NOT NULL" below.
        String[] atributos = {" NOT NULL", " PRIMARY KEY ASC AUTOINCREMENT", " PRIMARY KEY DESC AUTOINCREMENT"};
        for (TipoDeAtributo atributo : TipoDeAtributo.values())
            assertEquals(atributos[atributo.ordinal()], new Coluna("campo", TipoDeCampo.STRING, atributo).getAtributo());
        assertEquals("", new Coluna("campo", TipoDeCampo.STRING).getAtributo());

        // The four-argument form also sets an initial value, which limparTodosValores must clear
        // to null.
        Coluna comValor = new Coluna("campo", TipoDeCampo.STRING, TipoDeAtributo.NOT_NULL, "valor");
        assertEquals("TEXT NOT NULL", comValor.getTipo() + comValor.getAtributo());
        comValor.limparTodosValores();
        assertNull(comValor.getValor());
    }
}
