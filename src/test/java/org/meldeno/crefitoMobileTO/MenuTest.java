/*
 * Tests the main menu, ActivityMenu: the about dialog and the logo animation, the PDFs its buttons
 * hand to a viewer, the nested levels of the Código de Ética and the Testes lists of files.
 * Screens are driven through Telas, which clicks or taps a row and opens the activity that
 * started, so each assert runs on a real next screen. Each test opens a new menu in abrirMenu.
 */
package org.meldeno.crefitoMobileTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldeno.crefitoMobile.activity.ActivityListaArquivos;
import org.meldeno.crefitoMobileTO.activity.codigoEtica.ActivityItemCapitulo;
import org.meldeno.crefitoMobileTO.activity.codigoEtica.ActivityListaCapitulos;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
    private Activity menu;

    @Before
    public void abrirMenu() throws Exception
    {
        menu = Telas.menu();
    }

    @Test
    public void sobreAbreEOkFecha() throws Exception
    {
        // btSobre shows a dialog and starts no activity, so the result of clicar is left unused.
        Telas.clicar(menu, R.id.btSobre);
        Dialog janela = ShadowDialog.getLatestDialog();
        assertTrue(janela.isShowing());
        janela.findViewById(R.id.btOk).performClick();
        assertFalse(janela.isShowing());

        menu.findViewById(R.id.imgLogo).performClick();
        // Tapping the logo is expected to start an animation on it.
        assertNotNull(menu.findViewById(R.id.imgLogo).getAnimation());
    }

    @Test
    public void pdfsDoMenu() throws Exception
    {
        // assertPdfAberto takes the next started intent from the queue, so each click is checked
        // before the next one, keeping click and PDF paired.
        Telas.clicar(menu, R.id.btRnhto);
        Telas.assertPdfAberto(menu, "rnhto.pdf");
        Telas.clicar(menu, R.id.btParametrosAssistenciais);
        Telas.assertPdfAberto(menu, "parametros_assistenciais_terapia_ocupacional.pdf");
    }

    @Test
    public void codigoDeEtica() throws Exception
    {
        Activity capitulos = Telas.clicar(menu, R.id.btCodigoEtica);
        assertEquals(ActivityListaCapitulos.class, capitulos.getClass());
        assertEquals("Código de Ética e Deontologia da Terapia Ocupacional", Telas.texto(capitulos, R.id.txtCabecalho));
        // Two chapters; row 0 has a sub-name, so its middle line is shown.
        assertEquals(2, Telas.tamanho(capitulos));
        assertEquals("Capítulo I|Das Disposições Preliminares|", Telas.linha(capitulos, 0));
        // a chapter with no sub-name hides that line
        assertEquals("Capítulo II|", Telas.linha(capitulos, 1));

        // A chapter opens another ActivityListaCapitulos holding its two articles, not an item
        // screen.
        Activity artigos = Telas.tocar(capitulos, 0);
        assertEquals(ActivityListaCapitulos.class, artigos.getClass());
        assertEquals(2, Telas.tamanho(artigos));

        // An article opens ActivityItemCapitulo, with name, sub-name and text in their own views.
        Activity artigo = Telas.tocar(artigos, 0);
        assertEquals(ActivityItemCapitulo.class, artigo.getClass());
        assertEquals("Artigo 1º", Telas.texto(artigo, R.id.txtNome));
        assertEquals("Da abrangência", Telas.texto(artigo, R.id.txtSubNome));
        assertTrue(Telas.texto(artigo, R.id.txtConteudo).startsWith("Texto de exemplo do artigo 1º"));

        // The full-version button sits on the chapters' level and hands the whole code of ethics
        // to a viewer.
        Telas.clicar(capitulos, R.id.btVersaoCompletaPDF);
        Telas.assertPdfAberto(capitulos, "codigo_etica_terapia_ocupacional.pdf");

        // made again after the deeper levels, the chapters' level shows its own title and list
        Activity recriada = Telas.recriar(capitulos);
        assertEquals("Código de Ética e Deontologia da Terapia Ocupacional", Telas.texto(recriada, R.id.txtCabecalho));
        assertEquals("Capítulo I|Das Disposições Preliminares|", Telas.linha(recriada, 0));
    }

    @Test
    public void linhaReaproveitadaMostraOSubNome() throws Exception
    {
        ListView lista = (ListView)Telas.clicar(menu, R.id.btCodigoEtica).findViewById(R.id.ltLista);
        // Row 1 has no sub-name, so its txtMeio is hidden.
        View semSubNome = lista.getAdapter().getView(1, null, lista);
        // Reusing that view for row 0 must make txtMeio visible again, so the adapter has to set
        // visibility on every bind and not only hide it.
        View reaproveitada = lista.getAdapter().getView(0, semSubNome, lista);
        assertEquals(View.VISIBLE, reaproveitada.findViewById(R.id.txtMeio).getVisibility());
    }

    @Test
    public void testesParaTerapeutas() throws Exception
    {
        // Testes is a list of files: row 0 is a group with a subtitle, and tapping it opens a
        // second ActivityListaArquivos with two files.
        Activity testes = Telas.clicar(menu, R.id.btTestes);
        assertEquals(ActivityListaArquivos.class, testes.getClass());
        assertEquals("Testes", Telas.texto(testes, R.id.txtCabecalho));
        assertEquals("Avaliação Funcional|Testes de desempenho nas atividades|", Telas.linha(testes, 0));

        Activity arquivos = Telas.tocar(testes, 0);
        assertEquals(ActivityListaArquivos.class, arquivos.getClass());
        assertEquals(2, Telas.tamanho(arquivos));

        // Row 0 of the files' level hands indice_de_barthel.pdf to a viewer.
        Telas.tocar(arquivos, 0);
        Telas.assertPdfAberto(arquivos, "indice_de_barthel.pdf");

        // back on the first level and rotated, it shows its own level
        Activity recriada = Telas.recriar(testes);
        assertEquals("Testes", Telas.texto(recriada, R.id.txtCabecalho));
        assertEquals("Avaliação Funcional|Testes de desempenho nas atividades|", Telas.linha(recriada, 0));
    }
}
