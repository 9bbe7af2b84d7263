package org.meldeno.crefitoMobileTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldeno.crefitoMobile.activity.ActivityListaArquivos;
import org.meldeno.crefitoMobile.activity.cif.ActivityItemCif;
import org.meldeno.crefitoMobile.activity.cif.ActivityListaCif;
import org.meldeno.crefitoMobileTO.activity.ActivityMenu;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CifTest
{
    private static final String BD = "BD_CIF_20170308";
    private Activity cif;

    @Before
    public void abrirCif() throws Exception
    {
        cif = Telas.clicar(Telas.abrir(new Intent(RuntimeEnvironment.getApplication(), ActivityMenu.class)), R.id.btCif);
    }

    private static String texto(Activity tela, int id)
    {
        return ((TextView)tela.findViewById(id)).getText().toString();
    }

    @Test
    public void modeloDeCif() throws Exception
    {
        Telas.clicar(cif, R.id.btModeloCif);
        Telas.assertPdfAberto(cif, "modelo_de_cif.pdf");
    }

    @Test
    public void cifCompleta() throws Exception
    {
        Activity capitulos = Telas.clicar(cif, R.id.btCifCompleta);
        assertEquals(ActivityListaCif.class, capitulos.getClass());
        assertEquals("CIF Completa", texto(capitulos, R.id.txtCabecalho));
        assertEquals(View.GONE, capitulos.findViewById(R.id.btDescricao).getVisibility());
        assertEquals("b|Funções do Corpo|", Telas.linha(capitulos, 0));

        Activity corpo = Telas.tocar(capitulos, 0);
        assertEquals("Funções do Corpo", texto(corpo, R.id.txtCabecalho));
        corpo.findViewById(R.id.btDescricao).performClick();
        Dialog janela = ShadowDialog.getLatestDialog();
        assertEquals("Funções fisiológicas dos sistemas orgânicos, incluindo as funções psicológicas.",
                ((TextView)janela.findViewById(R.id.txtInformacao)).getText().toString());
        janela.findViewById(R.id.btOk).performClick();
        assertFalse(janela.isShowing());

        Activity item = Telas.tocar(corpo, 1);
        assertEquals(ActivityItemCif.class, item.getClass());
        assertEquals("b2", texto(item, R.id.txtConteudoCodigo));
        assertEquals(View.GONE, item.findViewById(R.id.layoutDescricao).getVisibility());
    }

    @Test
    public void itemFavoritoERecente() throws Exception
    {
        Activity item = Telas.tocar(Telas.tocar(Telas.tocar(Telas.clicar(cif, R.id.btCifCompleta), 0), 0), 0);
        assertEquals("b110", texto(item, R.id.txtConteudoCodigo));
        assertEquals("Funções da consciência", texto(item, R.id.txtConteudoNome));
        assertEquals("Funções mentais gerais do estado de alerta e vigília.", texto(item, R.id.txtConteudoDescricao));
        assertEquals("1", Telas.consultar(item, BD, "select recente from Tabela_Cif where codigo = ?", "b110"));

        item.findViewById(R.id.checkb_favorito).performClick();
        assertEquals("Adicionado aos favoritos", Telas.balao());
        assertEquals("1", Telas.consultar(item, BD, "select favorito from Tabela_Cif where codigo = ?", "b110"));
        item.findViewById(R.id.checkb_favorito).performClick();
        assertEquals("Removido dos favoritos", Telas.balao());
        item.finish();
        assertEquals("0", Telas.consultar(item, BD, "select favorito from Tabela_Cif where codigo = ?", "b110"));
    }

    @Test
    public void coreSets() throws Exception
    {
        Activity coreSets = Telas.clicar(cif, R.id.btCifCoreSets);
        assertEquals(ActivityListaArquivos.class, coreSets.getClass());
        assertEquals("Core Sets", texto(coreSets, R.id.txtCabecalho));

        Activity condicoes = Telas.tocar(coreSets, 0);
        Telas.tocar(condicoes, 0);
        Telas.assertPdfAberto(condicoes, "core_set_avc.pdf");
    }
}
