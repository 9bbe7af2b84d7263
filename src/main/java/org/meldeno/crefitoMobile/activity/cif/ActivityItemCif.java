package org.meldeno.crefitoMobile.activity.cif;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.meldeno.crefitoMobile.R;
import org.meldeno.crefitoMobile.item.ItemCif;
import org.meldeno.crefitoMobile.recursos.RC;

/**
 * Screen showing one CIF item. It reads the item from the shared RC.item, so whoever starts it
 * must set RC.item first.
 */
public class ActivityItemCif extends Activity {
	
	/**
	 * ------------------------------------------------------------------------------------------
	 *                                                                 Atributos/Variáveis globais
	 */
	
	// Nome do log de registro
	private static final String NOME_LOG = "Activities";
	
	// Item
	private ItemCif item;
	
	// Contexto para possíveis referências a Activities
	private Context context;
	
	// Componentes
	private TextView        txtCodigo;
	private TextView        txtNome;
	private TextView        txtDescricao;
	private CheckBox        cbFavorito;
	private LinearLayout    layoutDescricao;
	
	
	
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
		setContentView(R.layout.layout_item_cif);
		
		// Referência para o contexto geral
		context = this;
		RC.restaurar(context, savedInstanceState); // a screen made again gets back its own state
		
		// Referenciar e configurar componentes
		referenciarComponentes();
		configurarComponentes();
		
		// Marcar item como visitado recentemente
		RC.executarSQLnoBD(context, RC.BD, "update " + RC.tabelaBD + " set \"recente\" = \"1\" where \"codigo\" = \"" + item.getCodigo() + "\"" );
	}
	
	private void referenciarComponentes() {
		// RC.item is cast to ItemCif. Any other Item type stored there fails with a
		// ClassCastException.
		item = (ItemCif)RC.item;
		cbFavorito      = (CheckBox)       findViewById(R.id.checkb_favorito   );
		txtCodigo       = (TextView)       findViewById(R.id.txtConteudoCodigo );
		txtNome         = (TextView)       findViewById(R.id.txtConteudoNome   );
		txtDescricao    = (TextView)       findViewById(R.id.txtConteudoDescricao);
		layoutDescricao = (LinearLayout)   findViewById(R.id.layoutDescricao);
	}

	private void configurarComponentes() {
		preencherCampos();
		carregarOuvintes();
	}
	
	/**
	 * The description row is hidden only when the description is null. An empty string still shows
	 * the row, with no text.
	 */
	private void preencherCampos (){
		cbFavorito.setChecked( item.isFavorito() );
		txtCodigo.setText( item.getCodigo() );
		txtNome.setText( item.getNome() );
		
		// Code and name are set with no null check. Only the description is optional.
		if ( item.getDescricao() != null )
			txtDescricao.setText( item.getDescricao() );
		else
			layoutDescricao.setVisibility(View.GONE);
	}
	
	/**
	 * The listener is attached after setChecked in preencherCampos. Attaching it first would write
	 * to the database and show the balloon on every opening.
	 */
	private void carregarOuvintes() {
		// CbFavorito
		cbFavorito.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The in-memory item is updated along with the database row, so RC.item matches
				// the stored value.
				item.setFavorito(isChecked);
				// Favorites are saved as the text "1" or "0", the same way "recente" is written in
				// onCreate.
				RC.executarSQLnoBD(context, RC.BD, "update " + RC.tabelaBD + " set \"favorito\" = \"" + (isChecked ? "1" : "0") +  "\" where \"codigo\" = " + "\"" + item.getCodigo() + "\"" );
				if (isChecked)
					RC.mostrarBalao(context, R.layout.layout_balao, R.id.txtInformacao, R.string.adicionado_aos_favoritos, Toast.LENGTH_SHORT);
				else
					RC.mostrarBalao(context, R.layout.layout_balao, R.id.txtInformacao, R.string.removido_dos_favoritos,   Toast.LENGTH_SHORT);
				RC.animarView(context, findViewById(R.id.checkb_favorito), R.anim.anim_aparecer_rotacionando);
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
	}

	/**
	 * Ativação ao voltar à Activity
	 * Ordem de ativação = 2°
	 */
	@Override
	protected void onResume() {
		Log.i(NOME_LOG, "onResume()  - " + getClass().getName());
		super.onResume();
		// These entrance animations run on every resume, including returns from other screens.
		RC.animarView(context, findViewById(R.id.checkb_favorito  ), R.anim.anim_aparecer_rotacionando);
		RC.animarView(context, findViewById(R.id.layoutCodigo     ), R.anim.anim_entrada_pela_direita);
		RC.animarView(context, findViewById(R.id.layoutNome       ), R.anim.anim_entrada_pela_direita);
		RC.animarView(context, findViewById(R.id.layoutDescricao  ), R.anim.anim_entrada_pela_direita);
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
		RC.guardar(out, item, null);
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
