/*
 * Tests the CIF section that the menu's btCif button opens, driving it through Telas: a click or a
 * row tap, then the activity that it started. It covers the levels of ActivityListaCif down to
 * ActivityItemCif, search by code, name and description, the favourites and recents lists with
 * their removal dialogs, the PDFs handed to a viewer and levels made again by the system.
 * Favourite and recent marks are checked both on screen and in the app's own copy of the database,
 * read through coluna. Each test starts from a new menu and CIF screen.
 */
package org.meldeno.crefitoMobileTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldeno.crefitoMobile.activity.ActivityListaArquivos;
import org.meldeno.crefitoMobile.activity.cif.ActivityItemCif;
import org.meldeno.crefitoMobile.activity.cif.ActivityListaCif;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CifTest
{
    /**
     * File name of the app's database copy under getDatabasePath; coluna and the version test open
     * it by this name.
     */
    private static final String BD = "BD_CIF_20170308";
    private Activity cif;

    @Before
    public void abrirCif() throws Exception
    {
        // Telas.menu opens ActivityMenu, and clicar returns the CIF screen that btCif started.
        cif = Telas.clicar(Telas.menu(), R.id.btCif);
    }

    /**
     * Fills edPesquisa and presses btPesquisar on the search screen; the results are then read
     * from its ltLista.
     */
    private static void pesquisar(Activity pesquisa, String texto)
    {
        ((EditText)pesquisa.findViewById(R.id.edPesquisa)).setText(texto);
        pesquisa.findViewById(R.id.btPesquisar).performClick();
    }

    /** Opens an item as a user does: searched by its code, then tapped. */
    private Activity abrirItem(String codigo) throws Exception
    {
        // The wanted item must come out as row 0 of the code search, since that is the row tapped.
        Activity pesquisa = Telas.clicar(cif, R.id.btPesquisar);
        pesquisar(pesquisa, codigo);
        return Telas.tocar(pesquisa, 0);
    }

    private static void responder(int botao)
    {
        // Clicks a button, such as btSim or btNao, in the most recent dialog, which is the
        // confirmation that btRemover or btLimpar opened.
        ShadowDialog.getLatestDialog().findViewById(botao).performClick();
    }

    private static boolean marcado(Activity tela, int posicao)
    {
        ListView lista = (ListView)tela.findViewById(R.id.ltLista);
        // The row view is built anew with no convertView, so the checkbox shows the adapter's
        // state for that position, not an old view's.
        return ((CheckBox)lista.getAdapter().getView(posicao, null, lista).findViewById(R.id.cbItem)).isChecked();
    }

    private static String coluna(Activity tela, String coluna, String codigo)
    {
        // The code is bound as an argument, but the column name is joined into the SQL, so it must
        // be a literal column of Tabela_Cif; flags come back as "1" or "0".
        return Telas.consultar(tela, BD, "select " + coluna + " from Tabela_Cif where codigo = ?", codigo);
    }

    @Test
    public void modeloDeCif() throws Exception
    {
        Telas.clicar(cif, R.id.btModeloCif);
        // assertPdfAberto checks the ACTION_VIEW intent, the private copy in getFilesDir() and
        // that the provider serves the same bytes.
        Telas.assertPdfAberto(cif, "modelo_de_cif.pdf");
    }

    @Test
    public void cifCompleta() throws Exception
    {
        Activity capitulos = Telas.clicar(cif, R.id.btCifCompleta);
        assertEquals(ActivityListaCif.class, capitulos.getClass());
        assertEquals("CIF Completa", Telas.texto(capitulos, R.id.txtCabecalho));
        // On the top level the description button is hidden, and a row's third line is hidden,
        // leaving code and name: "b|Funções do Corpo|".
        assertEquals(View.GONE, capitulos.findViewById(R.id.btDescricao).getVisibility());
        assertEquals("b|Funções do Corpo|", Telas.linha(capitulos, 0));

        Activity corpo = Telas.tocar(capitulos, 0);
        assertEquals("Funções do Corpo", Telas.texto(corpo, R.id.txtCabecalho));
        // Below the top level, btDescricao shows the chapter's description in a dialog that btOk
        // closes.
        corpo.findViewById(R.id.btDescricao).performClick();
        Dialog janela = ShadowDialog.getLatestDialog();
        assertEquals("Funções fisiológicas dos sistemas orgânicos, incluindo as funções psicológicas.",
                ((TextView)janela.findViewById(R.id.txtInformacao)).getText().toString());
        janela.findViewById(R.id.btOk).performClick();
        assertFalse(janela.isShowing());

        // Row 1 of this level is an item with no children, so it opens ActivityItemCif instead of
        // another list; its description layout is expected hidden.
        Activity item = Telas.tocar(corpo, 1);
        assertEquals(ActivityItemCif.class, item.getClass());
        assertEquals("b2", Telas.texto(item, R.id.txtConteudoCodigo));
        assertEquals(View.GONE, item.findViewById(R.id.layoutDescricao).getVisibility());

        // a level that the system destroyed and makes again shows its own item and list
        Activity recriada = Telas.recriar(capitulos);
        assertEquals("CIF Completa", Telas.texto(recriada, R.id.txtCabecalho));
        assertEquals("b|Funções do Corpo|", Telas.linha(recriada, 0));
        // so too after the process died
        Activity corpoRecriado = Telas.recriarAposMorteDoProcesso(corpo);
        assertEquals("Funções do Corpo", Telas.texto(corpoRecriado, R.id.txtCabecalho));
        assertEquals("b2", Telas.texto(Telas.tocar(corpoRecriado, 1), R.id.txtConteudoCodigo));
    }

    @Test
    public void bdDeVersaoAnteriorETrocadoPeloNovo() throws Exception
    {
        // Marking a favourite first makes sure the database copy exists and holds a change that a
        // replaced copy would not have.
        abrirItem("b110").findViewById(R.id.checkb_favorito).performClick();
        // the copy that an older version of the app left
        SQLiteDatabase antigo = SQLiteDatabase.openDatabase(cif.getDatabasePath(BD).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Setting the file's user_version to 1 marks it as a copy from an older version; the test
        // expects the app to swap in the new database, losing the favourite, so the list is empty.
        antigo.setVersion(1);
        antigo.close();
        assertEquals(0, Telas.tamanho(Telas.clicar(cif, R.id.btFavoritos)));
    }

    @Test
    public void itemFavoritoERecente() throws Exception
    {
        // Three taps on row 0, from CIF Completa down, reach item b110.
        Activity item = Telas.tocar(Telas.tocar(Telas.tocar(Telas.clicar(cif, R.id.btCifCompleta), 0), 0), 0);
        assertEquals("b110", Telas.texto(item, R.id.txtConteudoCodigo));
        assertEquals("Funções da consciência", Telas.texto(item, R.id.txtConteudoNome));
        assertEquals("Funções mentais gerais do estado de alerta e vigília.", Telas.texto(item, R.id.txtConteudoDescricao));
        // Opening an item is enough to set its recente flag to 1.
        assertEquals("1", coluna(item, "recente", "b110"));

        // Each tap toggles the favourite and shows a toast; the first sets favorito to 1 and the
        // second clears it.
        item.findViewById(R.id.checkb_favorito).performClick();
        assertEquals("Adicionado aos favoritos", Telas.balao());
        assertEquals("1", coluna(item, "favorito", "b110"));
        item.findViewById(R.id.checkb_favorito).performClick();
        assertEquals("Removido dos favoritos", Telas.balao());
        item.finish();
        // The final 0 is read only after finish() on the item screen.
        assertEquals("0", coluna(item, "favorito", "b110"));
    }

    @Test
    public void coreSets() throws Exception
    {
        Activity coreSets = Telas.clicar(cif, R.id.btCifCoreSets);
        // Core Sets is a list of files, not CIF levels: row 0 opens a list of conditions, and its
        // row 0 hands core_set_avc.pdf to a viewer.
        assertEquals(ActivityListaArquivos.class, coreSets.getClass());
        assertEquals("Core Sets", Telas.texto(coreSets, R.id.txtCabecalho));

        Activity condicoes = Telas.tocar(coreSets, 0);
        Telas.tocar(condicoes, 0);
        Telas.assertPdfAberto(condicoes, "core_set_avc.pdf");
    }

    @Test
    public void pesquisa() throws Exception
    {
        Activity pesquisa = Telas.clicar(cif, R.id.btPesquisar);
        pesquisar(pesquisa, "b11");
        // The code search for "b11" is expected to find two rows, and a code row opens an item.
        assertEquals(2, Telas.tamanho(pesquisa));
        assertEquals(ActivityItemCif.class, Telas.tocar(pesquisa, 0).getClass());

        // rbNome switches the search to names; "mentais" finds chapter b1 first, which has levels
        // below it and so opens ActivityListaCif.
        pesquisa.findViewById(R.id.rbNome).performClick();
        pesquisar(pesquisa, "mentais");
        assertEquals("b1|Funções mentais|", Telas.linha(pesquisa, 0));
        assertEquals(ActivityListaCif.class, Telas.tocar(pesquisa, 0).getClass());

        pesquisa.findViewById(R.id.rbDescricao).performClick();
        // A description search with no match shows a toast and leaves an empty adapter, so tamanho
        // is 0.
        pesquisar(pesquisa, "inexistente");
        assertEquals("Nenhum resultado encontrado", Telas.balao());
        assertEquals(0, Telas.tamanho(pesquisa));
    }

    @Test
    public void pesquisaDeUmCaractere() throws Exception
    {
        Activity pesquisa = Telas.clicar(cif, R.id.btPesquisar);
        pesquisar(pesquisa, "b");
        assertEquals("Insira pelo menos 2 caracteres", Telas.balao());
        // With one character nothing is searched at all, so the list never gets an adapter, unlike
        // the empty adapter of a search that found nothing.
        assertNull(((ListView)pesquisa.findViewById(R.id.ltLista)).getAdapter());
    }

    @Test
    public void favoritos() throws Exception
    {
        // Two favourites, b110 and d110; the list is expected to show b110 first.
        abrirItem("b110").findViewById(R.id.checkb_favorito).performClick();
        abrirItem("d110").findViewById(R.id.checkb_favorito).performClick();

        Activity favoritos = Telas.clicar(cif, R.id.btFavoritos);
        assertEquals("b110|Funções da consciência|", Telas.linha(favoritos, 0));
        assertEquals(ActivityItemCif.class, Telas.tocar(favoritos, 0).getClass());

        ListView lista = (ListView)favoritos.findViewById(R.id.ltLista);
        // Clicking the checkbox of a freshly built row marks that position in the adapter, which
        // btRemover acts on.
        lista.getAdapter().getView(0, null, lista).findViewById(R.id.cbItem).performClick();
        favoritos.findViewById(R.id.btRemover).performClick();
        // Answering No must keep both rows on screen and the b110 mark in the database.
        responder(R.id.btNao);
        assertEquals(2, Telas.tamanho(favoritos));
        assertEquals("1", coluna(favoritos, "favorito", "b110"));

        favoritos.findViewById(R.id.btRemover).performClick();
        // Yes removes only the marked b110; d110 stays in the list and in the database.
        responder(R.id.btSim);
        assertEquals("Itens removidos com sucesso", Telas.balao());
        assertEquals("d110|Observar|", Telas.linha(favoritos, 0));
        assertEquals("0", coluna(favoritos, "favorito", "b110"));
        assertEquals("1", coluna(favoritos, "favorito", "d110"));

        // btSelecionarTodos marks every row, so the next removal empties the list.
        favoritos.findViewById(R.id.btSelecionarTodos).performClick();
        assertTrue(marcado(favoritos, 0));
        favoritos.findViewById(R.id.btRemover).performClick();
        responder(R.id.btSim);
        assertEquals(0, Telas.tamanho(favoritos));
        // On an empty list btRemover shows "Lista vazia" instead of asking for confirmation.
        favoritos.findViewById(R.id.btRemover).performClick();
        assertEquals("Lista vazia", Telas.balao());
    }

    @Test
    public void removerSemItemMarcado() throws Exception
    {
        abrirItem("b110").findViewById(R.id.checkb_favorito).performClick();
        Activity favoritos = Telas.clicar(cif, R.id.btFavoritos);
        // With a favourite present but none marked, btRemover only warns and removes nothing.
        favoritos.findViewById(R.id.btRemover).performClick();
        assertEquals("Nenhum item selecionado", Telas.balao());
        assertEquals(1, Telas.tamanho(favoritos));
    }

    @Test
    public void favoritoDesmarcadoSaiDaLista() throws Exception
    {
        abrirItem("b110").findViewById(R.id.checkb_favorito).performClick();
        Activity favoritos = Telas.clicar(cif, R.id.btFavoritos);
        // The favourite is unmarked on the item opened from the list; voltar then takes the list
        // through pause, stop, restart and resume, and the list must drop the item on its return.
        Telas.tocar(favoritos, 0).findViewById(R.id.checkb_favorito).performClick();
        Telas.voltar(favoritos);
        assertEquals(0, Telas.tamanho(favoritos));
    }

    @Test
    public void recentes() throws Exception
    {
        abrirItem("b110");
        abrirItem("d110");

        Activity recentes = Telas.clicar(cif, R.id.btRecentes);
        assertEquals(2, Telas.tamanho(recentes));
        assertEquals(ActivityItemCif.class, Telas.tocar(recentes, 1).getClass());

        // btLimpar needs no marked rows: after Yes every recent is cleared, on screen and in the
        // database.
        recentes.findViewById(R.id.btLimpar).performClick();
        responder(R.id.btSim);
        assertEquals("Itens removidos com sucesso", Telas.balao());
        assertEquals(0, Telas.tamanho(recentes));
        assertEquals("0", coluna(recentes, "recente", "b110"));
        assertEquals("0", coluna(recentes, "recente", "d110"));

        // A second clear on the now empty list only shows "Lista vazia".
        recentes.findViewById(R.id.btLimpar).performClick();
        assertEquals("Lista vazia", Telas.balao());
    }
}
