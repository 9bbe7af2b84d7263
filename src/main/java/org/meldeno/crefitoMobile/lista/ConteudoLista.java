/*
 * Adapts an in-memory list of Item objects to an Android list view. Callers fill or empty the list
 * with add, remover and limpar, and getView builds each row from the layout id given to the
 * constructor. Every row has three text lines (top, middle and bottom), and what they show depends
 * on whether the item is an ItemCif, an ItemCapitulo or an ItemArquivo. The adapter never calls
 * notifyDataSetChanged itself, so a caller that changes the list after it is attached must do that
 * for the view to redraw.
 */
package org.meldeno.crefitoMobile.lista;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import org.meldeno.crefitoMobile.R;
import org.meldeno.crefitoMobile.item.Item;
import org.meldeno.crefitoMobile.item.ItemArquivo;
import org.meldeno.crefitoMobile.item.ItemCapitulo;
import org.meldeno.crefitoMobile.item.ItemCif;

public class ConteudoLista extends BaseAdapter
{
    private Context context;
    /**
     * Backing list. getTodosItens returns this same object, so changes made through it are seen by
     * the adapter.
     */
    private ArrayList<Item> itens;
    private LayoutInflater inflador;
    /**
     * Row layout resource id. getView compares it with R.layout.item_lista_2 to decide whether the
     * row has a check box bound to the item's marked flag.
     */
    private int layoutItens;

    public ConteudoLista(Context context, int layoutItens)
    {
        this.context = context;
        this.itens = new ArrayList<>();
        // The inflater is taken once from the context's system service and reused for every new
        // row.
        this.inflador = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutItens = layoutItens;
    }

    @Override
    public int getCount()
    {
        return itens.size();
    }

    @Override
    public Item getItem(int position)
    {
        return itens.get(position);
    }

    public ArrayList<Item> getTodosItens()
    {
        return itens;
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so the ids of later rows shift when items are added or
        // removed before them.
        return position;
    }

    public void add(Item item)
    {
        this.itens.add(item);
    }

    /**
     * Appends each element in order and keeps duplicates.
     */
    public void add(ArrayList<Item> aItem)
    {
        for(Item item : aItem)
        {
            itens.add(item);
        }
    }

    /**
     * Removes the first element that equals the given item and returns whether one was found.
     */
    public boolean remover(ItemCif item)
    {
        boolean resultado = false;

        try
        {
            resultado = this.itens.remove(item);
        }
        catch(NullPointerException npe)
        {
            resultado = false;
        }

        return resultado;
    }

    /**
     * Removes and returns the item at the index. Later items shift down one position, so their
     * positions, and the ids from getItemId, drop by one.
     */
    public Item remover(int indice)
    {
        Item resultado = null;

        try
        {
            resultado = this.itens.remove(indice);
        }
        catch(NullPointerException npe)
        {
            resultado = null;
        }

        return resultado;
    }

    public void limpar()
    {
        itens.clear();
    }

    /**
     * A recycled row first shows all three lines again; each line that the item lacks is then
     * hidden with GONE.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        Item item = itens.get(position);

        if(view == null)
        {
            // A new row is inflated only when no recycled view is given. Passing false for
            // attachToRoot leaves it to the list view to add the row to its parent.
            view = inflador.inflate(this.layoutItens, parent, false);
        }

        ((TextView)view.findViewById(R.id.txtCima)).setVisibility(View.VISIBLE);
        ((TextView)view.findViewById(R.id.txtMeio)).setVisibility(View.VISIBLE);
        ((TextView)view.findViewById(R.id.txtBaixo)).setVisibility(View.VISIBLE);

        // Default for every type is the item's name on the top line. The type branches below may
        // overwrite or hide it.
        if(item.getNome() == null || item.getNome().equals(""))
            ((TextView)view.findViewById(R.id.txtCima)).setVisibility(View.GONE);
        else
            ((TextView)view.findViewById(R.id.txtCima)).setText(item.getNome());

        if(item instanceof ItemCif)
        {
            // For ItemCif the top line is rewritten with the code, and the name moves to the
            // middle line. So an item with an empty code hides the top line even when its name is
            // set.
            if(((ItemCif) item).getCodigo() == null || ((ItemCif) item).getCodigo().equals(""))
                ((TextView)view.findViewById(R.id.txtCima)).setVisibility(View.GONE);
            else
                ((TextView)view.findViewById(R.id.txtCima)).setText(((ItemCif) item).getCodigo());

            if(item.getNome() == null || item.getNome().equals(""))
                ((TextView)view.findViewById(R.id.txtMeio)).setVisibility(View.GONE);
            else
                ((TextView)view.findViewById(R.id.txtMeio)).setText(item.getNome());

            // The extra text goes on the bottom line. For example, an item with a code and a name
            // but empty extra text shows two lines.
            if(((ItemCif) item).getTextoAdicional() == null || ((ItemCif) item).getTextoAdicional().equals(""))
                ((TextView)view.findViewById(R.id.txtBaixo)).setVisibility(View.GONE);
            else
                ((TextView)view.findViewById(R.id.txtBaixo)).setText(((ItemCif) item).getTextoAdicional());

            if(this.layoutItens == R.layout.item_lista_2)
            {
                CheckBox checkb = (CheckBox)view.findViewById(R.id.cbItem);
                checkb.setChecked(((ItemCif) item).isMarcado());
                // The listener reads its item from the tag at click time. The tag is reset on
                // every bind, so a recycled box always updates the item it currently shows.
                checkb.setTag(item);
                checkb.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        ItemCif item = (ItemCif)v.getTag();
                        // Copies the box's new checked state into the item in memory. Nothing is
                        // written to the database here.
                        item.setMarcado(((CheckBox)v).isChecked());
                    }
                });
            }
        }
        else if(item instanceof ItemCapitulo)
        {
            // Chapters show the name and the sub-name. The bottom line is always hidden.
            if(((ItemCapitulo)item).getSubNome() == null || ((ItemCapitulo)item).getSubNome().equals(""))
                ((TextView)view.findViewById(R.id.txtMeio)).setVisibility(View.GONE);
            else
                ((TextView)view.findViewById(R.id.txtMeio)).setText(((ItemCapitulo) item).getSubNome());

            ((TextView)view.findViewById(R.id.txtBaixo)).setVisibility(View.GONE);
        }
        else if(item instanceof ItemArquivo)
        {
            // Files show the name and the description. The bottom line is always hidden.
            if(((ItemArquivo)item).getDescricao() == null || ((ItemArquivo)item).getDescricao().equals(""))
                ((TextView)view.findViewById(R.id.txtMeio)).setVisibility(View.GONE);
            else
                ((TextView)view.findViewById(R.id.txtMeio)).setText(((ItemArquivo) item).getDescricao());

            ((TextView)view.findViewById(R.id.txtBaixo)).setVisibility(View.GONE);
        }

        return view;
    }
}
