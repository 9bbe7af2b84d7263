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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.ArrayList;

import org.meldeno.crefitoMobile.R;
import org.meldeno.crefitoMobile.item.Item;
import org.meldeno.crefitoMobile.lista.ConteudoLista;
import org.meldeno.crefitoMobile.recursos.RC;

/**
 * Search screen. It filters the table by code, name or description and opens results the same way
 * ActivityListaCif does.
 */
public class ActivityPesquisar extends Activity {
	
	/**
	 * ------------------------------------------------------------------------------------------
	 *                                                        Atributos/Referências de componentes
	 */
	
	// Nome do log de registro
	private static final String NOME_LOG = "Activities";
	
	// Contexto para possíveis referências a Activities
	private Context context;
	
	// Conteúdo da lista
	private ConteudoLista conteudoLista;
	
	// Componentes
	private EditText        edPesquisa;
	private ImageButton     btPesquisar;
	private RadioGroup      rbGrupo;
	private ListView        ltLista;
	private LinearLayout    layoutPesquisa;
	
	
	/**
	 * ------------------------------------------------------------------------------------------
	 *                                                                           Métodos com ciclo
	 */
	
	
	/**
	 * Método de inicialização da activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().getDecorView().setBackgroundColor(this.getResources().getColor(R.color.cor_fundo));
		setContentView(R.layout.layout_pesquisar);
		
		// Referência para o contexto geral
		context = this;
		RC.restaurar(context, savedInstanceState); // a screen made again gets back its own state
		
		// Referenciar e configurar componentes
		referenciarComponentes();
		configurarComponentes();
	}
	
	private void referenciarComponentes() {		
		edPesquisa       = (EditText)       findViewById(R.id.edPesquisa           );
		btPesquisar      = (ImageButton)    findViewById(R.id.btPesquisar          );
		rbGrupo          = (RadioGroup)     findViewById(R.id.rbGrupo              );
		ltLista          = (ListView)      findViewById(R.id.ltLista    );
		layoutPesquisa   = (LinearLayout)  findViewById(R.id.layoutPesquisa); 
	}
	
	private void configurarComponentes() {
		carregarOuvintes();
	}
	
	private void carregarOuvintes(){
		// EdPesquisa
		edPesquisa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The search options panel is shown when the text field is tapped and hidden again
				// when a search is run.
				layoutPesquisa.setVisibility( View.VISIBLE );
			}
		});
		
		// BtPesquisar
		btPesquisar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layoutPesquisa.setVisibility( View.GONE );
				// Procurar sobre pesquisa informada de acordo com o grupo escolhido
				if ( edPesquisa.getText().toString().length() > 1 )
					preencherLista();
				else
					RC.mostrarBalao(context, R.layout.layout_balao, R.id.txtInformacao, R.string.insira_pelo_menos_2_caracteres, Toast.LENGTH_SHORT);
			}
		});
	}
	
	private void preencherLista() {
		conteudoLista = new ConteudoLista(context, R.layout.item_lista);
		// campo stays null if no button in the group matches. The query would then filter on the
		// column "null".
		String  campo = null;
		
		// Condicional para aplicar campo de acordo com botão selecionado
		if (rbGrupo.getCheckedRadioButtonId() == R.id.rbCodigo)
			campo = "codigo";
		else 
			if (rbGrupo.getCheckedRadioButtonId() == R.id.rbNome)
				campo = "nome";
			else
				if (rbGrupo.getCheckedRadioButtonId() == R.id.rbDescricao)
					campo = "descricao";
		
		// Filtrar e preencher a lista com resultados (aspas simples escapadas no termo pesquisado)
		ArrayList<Item> aLista = RC.executarDQLnoBD(context, RC.BD, "select * from " + RC.tabelaBD + " where \"" + campo + "\" like '%" + edPesquisa.getText().toString().replace("'", "''") + "%'" );
		// A new ConteudoLista is created on every search. On no results an empty adapter is set,
		// so the previous results disappear.
		if (aLista.isEmpty()){
			conteudoLista.limpar();
			ltLista.setAdapter(conteudoLista);
			RC.mostrarBalao(context, R.layout.layout_balao, R.id.txtInformacao, R.string.nenhum_resultado_encontrado, Toast.LENGTH_SHORT);
		}
		else {
			conteudoLista.add(aLista);
			ltLista.setAdapter( conteudoLista );
			// The click listener is only attached when there are results. It is set again on each
			// search so it refers to the current conteudoLista.
			ltLista.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// This must run before startActivity, because the target screens read RC.item
					// and RC.conteudoLista in onCreate.
					RC.item = conteudoLista.getItem( position );
					
					RC.conteudoLista = new ConteudoLista(context, R.layout.item_lista);
					RC.conteudoLista.add(RC.executarDQLnoBD(context, RC.BD, "select * from " + RC.tabelaBD + " where \"pai\" = \"" + RC.item.getNome() + "\"" ));
					
					if ( RC.conteudoLista.getTodosItens().isEmpty() )
						startActivity(new Intent( context, ActivityItemCif.class ));
					else
						startActivity(new Intent( context, ActivityListaCif.class ));
				}
			});
		}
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
	}

	/**
	 * Ativação ao voltar à Activity
	 * Ordem de ativação = 2°
	 */
	@Override
	protected void onResume() {
		Log.i(NOME_LOG, "onResume()  - " + getClass().getName());
		super.onResume();
		RC.animarView(context, findViewById(R.id.layoutCabecalho), R.anim.anim_aparecer_rapido );
		RC.animarView(context, findViewById(R.id.layoutCorpo    ), R.anim.anim_entrada_pela_direita );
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
		RC.guardar(out, null, null);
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
