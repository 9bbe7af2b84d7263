/*
 * Lists the rows of RC.tabelaBD whose favorito column is "1". The list is built again in onCreate
 * and onRestart. Tapping a row stores it in RC.item and opens ActivityItemCif. "Select all" marks
 * every entry. "Remove" asks for confirmation in a dialog, then sets favorito to "0" for every
 * marked row in one update, removes those rows from the list and rebinds the adapter. The casts
 * assume every entry is an ItemCif.
 */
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
import org.meldeno.crefitoMobile.item.Item;
import org.meldeno.crefitoMobile.item.ItemCif;
import org.meldeno.crefitoMobile.lista.ConteudoLista;
import org.meldeno.crefitoMobile.recursos.RC;

public class ActivityFavoritos extends Activity {
	private static final String NOME_LOG = "Activities";
	
	private Context context;
	
	private ListView ltLista;
	private Button btSelecionarTodos;
	private Button btRemover;
	
	private ConteudoLista conteudoLista;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.cor_fundo));
		setContentView(R.layout.layout_favoritos);
		context = this;
		RC.restaurar(context, savedInstanceState); // a screen made again gets back its own state
		
		referenciarComponentes();
        configurarComponentes();
	}
	
	private void referenciarComponentes(){
		ltLista = (ListView)findViewById(R.id.ltLista);
		btRemover = (Button)findViewById(R.id.btRemover);
		btSelecionarTodos = (Button)findViewById(R.id.btSelecionarTodos);
	}
	
	private void configurarComponentes(){
		preencherLista();
		carregarOuvintes();
	}
	
	private void preencherLista(){
		// A new adapter is built on each call, so a call from onRestart replaces what was shown
		// with a fresh read of the table.
		conteudoLista = new ConteudoLista(context, R.layout.item_lista_2);
        conteudoLista.add(RC.executarDQLnoBD(context, RC.BD, "select * from "+RC.tabelaBD+" where \"favorito\" = \"1\""));
		ltLista.setAdapter(conteudoLista);
	}
	
	private void carregarOuvintes(){
		ltLista.setOnItemClickListener(new AdapterView.OnItemClickListener(){
 			public void onItemClick(AdapterView<?> parent, View convertView, int posicaoLista, long idItem){
 				// The tapped entry reaches ActivityItemCif only through RC.item; the Intent
 				// carries no extras.
 				RC.item = conteudoLista.getItem(posicaoLista);
 				startActivity(new Intent(context, ActivityItemCif.class));
 			}
 		});
		
		btRemover.setOnClickListener(new View.OnClickListener(){
 			public void onClick(View v) {
 				removerItensSelecionados();
 			}
 		});
		
		btSelecionarTodos.setOnClickListener(new View.OnClickListener(){
 			public void onClick(View v) {
 				selecionarTodosItens();
 			}
 		});
		
	}
	
	private void selecionarTodosItens(){
		if(!conteudoLista.getTodosItens().isEmpty()){
			for(Item item:conteudoLista.getTodosItens()){
				((ItemCif)item).setMarcado(true);
			}
			// Setting the same adapter again makes the ListView rebuild its rows so the new marks
			// show.
			ltLista.setAdapter(conteudoLista);
		}else{
			// With an empty list there is nothing to mark, so only a notice is shown.
			RC.mostrarBalao(context, R.layout.layout_balao, R.id.txtInformacao, R.string.lista_vazia, Toast.LENGTH_SHORT);
		}
	}
	
	private void removerItensSelecionados(){
		if(!conteudoLista.getTodosItens().isEmpty()){
			// The scan stops at the first marked entry, since one is enough to open the dialog.
			boolean possuiItemSelecionado = false;
			for(Item item:conteudoLista.getTodosItens()){
				if(((ItemCif)item).isMarcado()){
					possuiItemSelecionado = true;
					break;
				}
			}
			if(possuiItemSelecionado){
				// Abre diálogo para confirmar a ação
				final Janela janela = new Janela(context, null, R.layout.layout_janela_sim_nao);
				
				((TextView)janela.getDialog().findViewById(R.id.txtTitulo)).setText(R.string.deseja_remover_os_itens_selecionados);
				
				janela.getDialog().findViewById(R.id.btNao).setOnClickListener(new View.OnClickListener(){
		 			public void onClick(View v) {
		 				janela.getDialog().dismiss();
		 				janela.desalocar();
		 			}
				});
				janela.getDialog().findViewById(R.id.btSim).setOnClickListener(new View.OnClickListener(){
		 			public void onClick(View v) {
		 				// One condition is added per marked entry, joined by or; with table T and
		 				// marked codes A and B the command becomes: update T set "favorito" = "0"
		 				// where "codigo" = "A" or "codigo" = "B".
		 				String comandoSQL = "update "+RC.tabelaBD+" set \"favorito\" = \"0\" where ";
		 				// Walking an array made by toArray lets conteudoLista.remover run inside
		 				// the loop without changing the sequence being walked.
		 				Object[] itens = conteudoLista.getTodosItens().toArray();
		 				// Stays false until the first condition is added, so " or " goes only
		 				// between conditions.
		 				boolean aumentouComando = false;
		 				for(int i=0; i<itens.length; i++){
		 					if(((ItemCif)itens[i]).isMarcado()){
		 						if(aumentouComando){
		 							comandoSQL+=" or ";
		 						}
		 						comandoSQL+="\"codigo\" = \""+((ItemCif)itens[i]).getCodigo()+"\"";
		 						conteudoLista.remover(((ItemCif)itens[i]));
		 						aumentouComando = true;
		 					}
		 				}
		 				// Persiste as informações no BD
		 				RC.executarSQLnoBD(context, RC.BD, comandoSQL);
		 				// Rebinding the adapter redraws the list without the removed entries.
		 				ltLista.setAdapter(conteudoLista);
		 				// Mostra comprovante da operação
		 				RC.mostrarBalao(context, R.layout.layout_balao, R.id.txtInformacao, R.string.itens_removidos_com_sucesso, Toast.LENGTH_SHORT);
		 				// Fecha a janela
		 				janela.getDialog().dismiss();
		 				janela.desalocar();
		 			}
				});
				
				// The dialog is shown only after both button listeners are attached.
				janela.mostrar();
			}else{
				// Shown when the list has entries but none of them is marked.
				RC.mostrarBalao(context, R.layout.layout_balao, R.id.txtInformacao, R.string.nenhum_item_selecionado, Toast.LENGTH_SHORT);
			}
		}else{
			RC.mostrarBalao(context, R.layout.layout_balao, R.id.txtInformacao, R.string.lista_vazia, Toast.LENGTH_SHORT);
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle in) {
		Log.i(NOME_LOG, "onRestoreInstanceState()  - "+getClass().getName());
		super.onRestoreInstanceState(in);
	}

	@Override
	protected void onRestart() {
		Log.i(NOME_LOG, "onRestart() - "+getClass().getName());
		super.onRestart();
		// An item opened from here may have left the favorites: the list is read again.
		preencherLista();
	}
	
	@Override
	protected void onStart() {
		Log.i(NOME_LOG, "onStart()   - "+getClass().getName());
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		Log.i(NOME_LOG, "onResume()  - "+getClass().getName());
		super.onResume();
		RC.animarView(context, findViewById(R.id.layoutCabecalho), R.anim.anim_aparecer_rapido);
		RC.animarView(context, findViewById(R.id.layoutCorpo), R.anim.anim_entrada_pela_direita);
		// Unlike the other screens, this one also animates layoutRodape.
		RC.animarView(context, findViewById(R.id.layoutRodape), R.anim.anim_aparecer_rapido);
	}
	
	@Override
	public void onBackPressed(){
		Log.e(NOME_LOG, "onBackPressed() - "+getClass().getName());
		super.onBackPressed();
	}
	
	@Override
	protected void onPause() {
		Log.w(NOME_LOG, "onPause()   - "+getClass().getName());
		super.onPause();
	}
 
	@Override
	protected void onSaveInstanceState(Bundle out) {
		Log.w(NOME_LOG, "onSaveInstanceState()  - "+getClass().getName());
		// No list is passed to guardar, since onCreate reads the list again from the table.
		RC.guardar(out, null, null);
		super.onSaveInstanceState(out);
	}
	
	@Override
	protected void onStop() {
		Log.w(NOME_LOG, "onStop()    - "+getClass().getName());
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		Log.e(NOME_LOG, "onDestroy() - "+getClass().getName());
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.w(NOME_LOG, "onActivityResult() - "+getClass().getName());
		super.onActivityResult(requestCode, resultCode, data);
	}
}
