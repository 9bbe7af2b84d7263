/*
 * Holds the state shared between screens, plus the helpers those screens call. A screen that opens
 * a list first sets the static fields BD and tabelaBD and then calls executarDQLnoBD. That call
 * opens the named database, maps each cursor row to the Item subclass chosen by tabelaBD, and
 * closes the database again. The caller stores the result in conteudoLista and the parent in item,
 * where the next screen reads them. guardar and restaurar copy these fields into and out of a
 * Bundle, and every database call opens and closes its own OpenBDHelper with version VERSAO_BDS.
 */
package org.meldeno.crefitoMobile.recursos;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.DalleDex.aviso.Balao;

import java.io.IOException;
import java.util.ArrayList;

import org.meldeno.crefitoMobile.R;
import org.meldeno.crefitoMobile.bancoDeDados.OpenBDHelper;
import org.meldeno.crefitoMobile.item.Item;
import org.meldeno.crefitoMobile.item.ItemArquivo;
import org.meldeno.crefitoMobile.item.ItemCapitulo;
import org.meldeno.crefitoMobile.item.ItemCif;
import org.meldeno.crefitoMobile.lista.ConteudoLista;

public class RC
{
    /**
     * Passed as the version to every OpenBDHelper, so all databases opened here share one version
     * number.
     */
    private static final int VERSAO_BDS = 9;

    /**
     * One screen writes these just before it starts the next, and the next screen reads them. A
     * later write replaces the earlier screen's values.
     */
    public static Item item;
    public static ConteudoLista conteudoLista;
    public static String BD;
    public static String tabelaBD;

    public static void mostrarBalao(Context context, int idLayout, int idTextoLayout, int idString, int duracao)
    {
        // The context is cast to Activity to get its inflater, so it must be an Activity. The
        // balloon layout is inflated with no parent and handed to Balao centred, with no offset.
        LayoutInflater li = ((Activity)context).getLayoutInflater();
        View view = li.inflate(idLayout, null);
        ((TextView)view.findViewById(idTextoLayout)).setText(idString);

        Balao.mostrar(context, view, duracao, Gravity.CENTER, 0, 0);
    }

    public static ArrayList<Item> executarDQLnoBD(Context context, String nomeDoBD, String comandoSQL)
    {
        ArrayList<Item> aItem = new ArrayList<>();

        try
        {
            OpenBDHelper bd = new OpenBDHelper(context, nomeDoBD, VERSAO_BDS);
            Cursor cursor = bd.executarDQL(comandoSQL);

            // The row type depends on the static tabelaBD, not on the query, so tabelaBD must name
            // the table the SQL reads. A table name not listed here yields an empty list. Column 0
            // is never read; values start at column 1.
            if(RC.tabelaBD.equals("Tabela_Cif"))
            {
                while(cursor.moveToNext())
                {
                    // Columns 5 and 6 are integers turned into booleans: only the value 1 gives
                    // true, and 0 or any other number gives false.
                    aItem.add(new ItemCif(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5) == 1, cursor.getInt(6) == 1));
                }
            }
            else if(RC.tabelaBD.equals("Tabela_Codigo_Etica_Fisioterapia") || RC.tabelaBD.equals("Tabela_Codigo_Etica_TO"))
            {
                while(cursor.moveToNext())
                {
                    aItem.add(new ItemCapitulo(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
                }
            }
            else if(RC.tabelaBD.equals("Tabela_CoreSets") || RC.tabelaBD.equals("Tabela_Testes_Fisioterapia") || RC.tabelaBD.equals("Tabela_Testes_TO"))
            {
                while(cursor.moveToNext())
                {
                    aItem.add(new ItemArquivo(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)));
                }
            }

            // The cursor and the helper are both closed after reading, before the list is
            // returned.
            cursor.close();

            bd.fechar();
        }
        catch(IOException e)
        {
            // An IOException is logged, and the caller gets the list collected so far instead of
            // an exception.
            Log.v("teste", "Erro ao criar OpenBDHelper.");
            e.printStackTrace();
        }

        return aItem;
    }

    public static void executarSQLnoBD(Context context, String nomeDoBD, String comandoSQL)
    {
        try
        {
            OpenBDHelper bd = new OpenBDHelper(context, nomeDoBD, VERSAO_BDS);
            // For statements with no result rows. The helper is opened, used once and closed.
            bd.executarSQL(comandoSQL);
            bd.fechar();
        }
        catch(IOException e)
        {
            Log.v("teste", "Erro ao criar OpenBDHelper.");
            e.printStackTrace();
        }
    }

    /**
     * Keeps in a screen's saved state its own item and list and the database it reads, since the
     * shared fields may hold a deeper level's by then, or nothing once the process has died.
     */
    public static void guardar(Bundle out, Item item, ConteudoLista conteudoLista)
    {
        out.putString("BD", BD);
        out.putString("tabelaBD", tabelaBD);
        out.putSerializable("item", item);
        // A missing list is stored as null, and restaurar checks for that before adding.
        out.putSerializable("itens", conteudoLista == null ? null : conteudoLista.getTodosItens());
    }

    /**
     * A screen made again by the system puts back what guardar kept before it reads the shared
     * fields; a new screen (no saved state) reads them as its caller set them.
     */
    @SuppressWarnings("unchecked")
    public static void restaurar(Context context, Bundle in)
    {
        if (in == null) return;
        BD = in.getString("BD");
        tabelaBD = in.getString("tabelaBD");
        item = (Item)in.getSerializable("item");
        // The list is rebuilt with the plain item_lista row layout, whatever layout the saved
        // screen used.
        conteudoLista = new ConteudoLista(context, R.layout.item_lista);
        if (in.getSerializable("itens") != null) conteudoLista.add((ArrayList<Item>)in.getSerializable("itens"));
    }

    public static void animarView(Context context, View view, int idAnimacao)
    {
        Animation animacao = AnimationUtils.loadAnimation(context, idAnimacao);
        view.startAnimation(animacao);
    }
}
