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

import com.DalleDex.aviso.Janela;

import org.meldeno.crefitoMobile.R;
import org.meldeno.crefitoMobile.item.ItemCif;
import org.meldeno.crefitoMobile.lista.ConteudoLista;
import org.meldeno.crefitoMobile.recursos.RC;

/**
 * List of the children of the item in RC.item, using the list already built in RC.conteudoLista.
 * Tapping an entry opens either another list or the item screen, which gives recursive navigation
 * through the hierarchy.
 */
public class ActivityListaCif extends Activity {
	
	/**
	 * ------------------------------------------------------------------------------------------
	 *                                                                 Atributos/Variáveis globais
	 */
	
	// Nome do log de registro
	private static final String NOME_LOG = "Activities";
	
	// Itens
	private ItemCif item;
	
	// Conteúdo da lista
	private ConteudoLista conteudoLista;
	
	// Contexto para possíveis referências a Activities
	private Context context;
	
	// Componentes
	private TextView         txtCabecalho;
	private Button           btDescricao;
	private ListView         ltLista;
	
	
	/**
	 * ------------------------------------------------------------------------------------------
	 *                                                                           Métodos com ciclo
	 */
	
	
	/**
	 * Método de inicialização da activity
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().getDecorView().setBackgroundColor(this.getResources().getColor(R.color.cor_fundo));
		setContentView(R.layout.layout_lista);
		
		// Referência para o contexto geral
		context = this;
		RC.restaurar(context, savedInstanceState); // a screen made again gets back its own state
		
		// Referenciar e configurar componentes
		referenciarComponentes();
		configurarComponentes();

	}
	
	private void referenciarComponentes (){
		// Both values are read from RC once, in onCreate. Later changes to RC made by a child
		// screen do not affect this instance.
		item = (ItemCif)RC.item;
		conteudoLista = RC.conteudoLista;
		
		txtCabecalho = (TextView) findViewById(R.id.txtCabecalho);
		btDescricao  = (Button  ) findViewById(R.id.btDescricao );
		ltLista      = (ListView) findViewById(R.id.ltLista     );
	}
	
	private void configurarComponentes() {
		// The name is read before configurarBtDescricao checks item for null, so a null item fails
		// here first.
		txtCabecalho.setText( item.getNome() );
		configurarBtDescricao();
		preencherLista();
		carregarOuvintes();
	}
	
	private void configurarBtDescricao() {
		// The description button appears only when there is a description. Otherwise it is removed
		// from the layout.
		if (item != null && item.getDescricao() != null){
			btDescricao.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Janela ---------------------------------------
					
					final Janela janela = new Janela(context, null, R.layout.layout_janela_informacao);
					((TextView) janela.getDialog().findViewById(R.id.txtTitulo     )).setText(item.getNome());
					((TextView) janela.getDialog().findViewById(R.id.txtInformacao )).setText(item.getDescricao());
					janela.getDialog().findViewById(R.id.btOk).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The dialog is closed before desalocar is called, so the dialog is
							// not used after Janela is released.
							janela.getDialog().dismiss();
							janela.desalocar();
						}
					});
					janela.mostrar();
				}
			});
		}
		else
			btDescricao.setVisibility(View.GONE);
	}
	
	private void preencherLista(){
		ltLista.setAdapter(conteudoLista);
	}
	
	private void carregarOuvintes(){
		ltLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// RC.item and RC.conteudoLista are overwritten before the next screen starts,
				// because that screen reads them in its onCreate.
				RC.item = conteudoLista.getItem(position);
				
				RC.conteudoLista = new ConteudoLista(context, R.layout.item_lista);
				// Children are matched by the parent's name in the "pai" column, not by its code.
				// The name goes into the SQL between double quotes.
				RC.conteudoLista.add(RC.executarDQLnoBD(context, RC.BD, "select * from " + RC.tabelaBD + " where \"pai\" = \"" + RC.item.getNome() + "\"" ));
				
				// An item with no children is a leaf and opens the detail screen. Any other item
				// opens a new list.
				if ( RC.conteudoLista.getTodosItens().isEmpty() )
					startActivity(new Intent( context, ActivityItemCif.class ));
				else
					startActivity(new Intent( context, ActivityListaCif.class ));
			}
		});
	}
	
	
	/**
	 * Ativação de um método salvo anteriormente após desativação do Android
	 * Ex.: Gerenciamento de memória
	 * Ordem de ativação = 2°
	 */
	@Override
	protected void onRestoreInstanceState(Bundle in) {
		Log.i(NOME_LOG, "onRestoreInstanceState()  - " + getClass().getName());
		super.onRestoreInstanceState(in);
	}

	/**
	 * Ativação ao reiniciar a Activity
	 * Ordem de ativação = 1°
	 */
	@Override
	protected void onRestart() {
		Log.i(NOME_LOG, "onRestart() - " + getClass().getName());
		super.onRestart();
	}

	/**
	 * Ativação ao entrar em uma nova Activity
	 * Ordem de ativação = 1°
	 */
	@Override
	protected void onStart() {
		Log.i(NOME_LOG, "onStart()   - " + getClass().getName());
		super.onStart();
		// These animations run in onStart, unlike the other screens, which use onResume.
		RC.animarView(context, findViewById(R.id.layoutCabecalho), R.anim.anim_aparecer_rapido);
		RC.animarView(context, findViewById(R.id.layoutCorpo    ), R.anim.anim_entrada_pela_direita);
	}

	/**
	 * Ativação ao voltar à Activity
	 * Ordem de ativação = 2°
	 */
	@Override
	protected void onResume() {
		Log.i(NOME_LOG, "onResume()  - " + getClass().getName());
		super.onResume();
	}

	/**
	 * Ativação ao retornar à Activity (botão voltar)
	 * Ordem de ativação = 1°
	 */
	@Override
	public void onBackPressed() {
		Log.e(NOME_LOG, "onBackPressed() - " + getClass().getName());
		super.onBackPressed();
	}

	/**
	 * Ativação ao abandonar temporariamente uma Activity
	 * Ordem de ativação = 3°
	 */
	@Override
	protected void onPause() {
		Log.w(NOME_LOG, "onPause()   - " + getClass().getName());
		super.onPause();
	}

	/**
	 * Guarda dados antes da desativação do Android
	 * Ex.: Gerenciamento de memória
	 * Ordem de ativação = 1°
	 */
	@Override
	protected void onSaveInstanceState(Bundle out) {
		Log.w(NOME_LOG, "onSaveInstanceState()  - " + getClass().getName());
		RC.guardar(out, item, conteudoLista);
		super.onSaveInstanceState(out);
	}

	/**
	 * Ativação ao destruir temporariamente a Activity
	 * Ordem de ativação = 2°
	 */
	@Override
	protected void onStop() {
		Log.w(NOME_LOG, "onStop()    - " + getClass().getName());
		super.onStop();
	}

	/**
	 * Ativação ao destruir definitivamente a Activity
	 * Ordem de ativação = 3°
	 */
	@Override
	protected void onDestroy() {
		Log.e(NOME_LOG, "onDestroy() - " + getClass().getName());
		super.onDestroy();
	}

	/**
	 * Ativação ao receber o resultado de uma Activity iniciada por esta
	 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	Log.w(NOME_LOG, "onActivityResult() - " + getClass().getName());
    	super.onActivityResult(requestCode, resultCode, data);
    }

}
