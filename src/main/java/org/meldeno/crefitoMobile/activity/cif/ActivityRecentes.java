package org.meldeno.crefitoMobile.activity.cif;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleDex.aviso.Janela;

import org.meldeno.crefitoMobile.R;
import org.meldeno.crefitoMobile.item.ItemCif;
import org.meldeno.crefitoMobile.lista.ConteudoLista;
import org.meldeno.crefitoMobile.recursos.RC;

/**
 * Screen listing the items whose "recente" column is "1"; tapping one opens it, and 'Limpar'
 * clears the flag for every listed item.
 */
public class ActivityRecentes extends Activity
{

	// Constantes
    private static final String NOME_LOG = "Activities";

	// Componentes
	private ListView    ltLista;
    private Button      btLimpar;

	// Dados
	private ConteudoLista conteudoLista;

    // Controles
	private Context context;

	/******************************************************************************************************************/

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        // Configurar visual da activity
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features must be requested before setContentView, so this order cannot change.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.cor_fundo));
        setContentView(R.layout.layout_recentes);

        // Preparar objetos para uso
        context = this;
        RC.restaurar(context, savedInstanceState); // a screen made again gets back its own state

		// Encontrar e configurar componentes
		referenciarComponentes();
		// referenciarComponentes must run first, because configurarComponentes uses ltLista and
		// btLimpar.
		configurarComponentes();
	}

    /******************************************************************************************************************/

	// Identificar os componentes de layout no codigo java
	private void referenciarComponentes()
	{
		ltLista = (ListView) findViewById(R.id.ltLista);
        btLimpar = (Button) findViewById(R.id.btLimpar);
	}

	/******************************************************************************************************************/

	// Configurar componentes com seus eventos e suas funcionalidades
	private void configurarComponentes()
	{
		// preencherLista must come before carregarOuvintes, because the clear button reads
		// conteudoLista, which is created here.
		preencherLista();
		carregarOuvintes();
	}

	/******************************************************************************************************************/

	// Preencher conteudo da lista
	private void preencherLista()
	{
        // Criar lista
		conteudoLista = new ConteudoLista(context, R.layout.item_lista);

        // Recuperar do BD os itens marcados com recentes
        String comandoBD;
        // The list is read once, in onCreate; items marked as recent elsewhere only show when this
        // screen is recreated.
        comandoBD = "select * from " + RC.tabelaBD + " where \"recente\" = \"1\"";
        conteudoLista.add(RC.executarDQLnoBD(context, RC.BD, comandoBD));

        // Montar lista visual para o usuario
		ltLista.setAdapter(conteudoLista);

		// Executar evento ao clicar em um item
		ltLista.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
		    // The chosen item is passed through the static RC.item rather than the Intent, so
		    // ActivityItemCif reads whatever RC.item holds when it starts.
		    @Override
		    public void onItemClick(AdapterView<?> adapterView, View view, int posicaoItemLista, long id)
		    {
		        // Escolher item selecionado
                RC.item = conteudoLista.getItem(posicaoItemLista);

                // Direcionar para a activity de apresentacao do item (activity do item cif)
                startActivity(new Intent(context, ActivityItemCif.class));
		    }
		});
	}

	/******************************************************************************************************************/

	// Carregar eventos de todos os componentes
	void carregarOuvintes()
	{
        // Evento do botao 'Limpar'
        btLimpar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Remover todos os itens da lista de recentes
                removerTodosItens();
            }
        });
    }

    /******************************************************************************************************************/

    // Remover todos os itens
    private void removerTodosItens()
    {
        // Verificar se lista esta vazia
        if (conteudoLista.getTodosItens().isEmpty())
        {
            // Mostrar mensagem que nao existem itens para serem removidos
            RC.mostrarBalao(context, R.layout.layout_balao, R.id.txtInformacao, R.string.lista_vazia, Toast.LENGTH_SHORT);
        }
        else
        {
            // Apresentar janela para o usuario confirmar a remocao de todos os itens da lista
            final Janela janela = new Janela(context, null, R.layout.layout_janela_sim_nao);
            ((TextView) janela.getDialog().findViewById(R.id.txtTitulo)).setText(R.string.deseja_remover_todos_os_itens);

            // Evento do botao 'Nao'
            janela.getDialog().findViewById(R.id.btNao).setOnClickListener(new View.OnClickListener()
            {
                // Both buttons dismiss the dialog before desalocar, so the Janela is released only
                // after it is closed.
                @Override
                public void onClick(View view)
                {
                    // Cancelar remocao
                    janela.getDialog().dismiss();
                    janela.desalocar();
                }
            });

            // Evento do botao 'Sim'
            janela.getDialog().findViewById(R.id.btSim).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Montar comando SQL para desmarcar todos os itens da lista como recentes
                    String comandoBD = "update " + RC.tabelaBD + " set \"recente\" = \"0\" where ";

                    // Adicionar todos os itens no comando
                    Object [] itens = conteudoLista.getTodosItens().toArray();
                    // Builds one OR clause per item, for example two items give: codigo = "a" or
                    // codigo = "b". The list is known to be non-empty here, so the clause after
                    // "where" is never empty.
                    for (int i = 0; i < itens.length; i++)
                    {
                        // Verificar se já existe algum item no comando
                        if (i > 0)
                            comandoBD += " or ";

                        // Adicionar criterio de busca pelo codigo do item atual
                        comandoBD += "\"codigo\" = \"" + ((ItemCif) itens[i]).getCodigo() + "\"";
                    }

                    // Desmarcar todos os itens como recentes no BD
                    RC.executarSQLnoBD(context, RC.BD, comandoBD);

                    // Remover todos os itens da lista no celular
                    conteudoLista.limpar();
                    // Setting the adapter again makes the ListView redraw after limpar().
                    ltLista.setAdapter(conteudoLista);

                    // Informar ao usuario que operacao foi concluida
                    RC.mostrarBalao(context, R.layout.layout_balao, R.id.txtInformacao, R.string.itens_removidos_com_sucesso, Toast.LENGTH_SHORT);

                    // Fechar janela
                    janela.getDialog().dismiss();
                    janela.desalocar();
                }
            });

            // Mostrar janela final para o usuario
            janela.mostrar();
        }
    }

    /******************************************************************************************************************/

    /* Mapear vida da activity */

    @Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		// Every lifecycle override only logs and then calls super; they add no behaviour.
		Log.i(NOME_LOG, "onRestoreInstanceState()  - " + this.getClass().getName());
		super.onRestoreInstanceState(savedInstanceState);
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

        // Animar todos os layouts
        RC.animarView(context, findViewById(R.id.layoutCabecalho), R.anim.anim_aparecer_rapido);
        // Header and footer fade in while the body slides in from the right; this runs on every
        // resume, including the return from an item.
        RC.animarView(context, findViewById(R.id.layoutCorpo), R.anim.anim_entrada_pela_direita);
        RC.animarView(context, findViewById(R.id.layoutRodape), R.anim.anim_aparecer_rapido);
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
	protected void onSaveInstanceState(Bundle outState)
	{
		Log.w(NOME_LOG, "onSaveInstanceState()  - " + this.getClass().getName());
		RC.guardar(outState, null, null);
		super.onSaveInstanceState(outState);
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
