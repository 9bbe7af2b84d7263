/*
 * Shows one level of a file tree as a list. The parent item and its adapter come from RC.item and
 * RC.conteudoLista, which the screen that started this one filled, and the header shows the
 * parent's name. Tapping an entry queries the rows whose pai equals that entry's name. If there
 * are none, the entry is opened as a PDF; otherwise the result becomes the new RC.conteudoLista
 * and another instance of this screen opens for it.
 */
package org.meldeno.crefitoMobile.activity;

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

import com.RenvoTec.arquivo.LeitorArquivo;

import org.meldeno.crefitoMobile.R;
import org.meldeno.crefitoMobile.item.ItemArquivo;
import org.meldeno.crefitoMobile.lista.ConteudoLista;
import org.meldeno.crefitoMobile.recursos.RC;

public class ActivityListaArquivos extends Activity {
	private static final String NOME_LOG = "Activities";
	
	private Context context;
	
	private TextView txtCabecalho;
	private Button btDescricao;
	private ListView ltLista;
	
	private ItemArquivo item;
	private ConteudoLista conteudoLista;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.cor_fundo));
		setContentView(R.layout.layout_lista);
		context = this;
		RC.restaurar(context, savedInstanceState); // a screen made again gets back its own state
		
		referenciarComponentes();
		configurarComponentes();
	}
	
	 private void referenciarComponentes(){
		// Copies are kept in fields because a tap later overwrites RC.item and RC.conteudoLista
		// for the next level, while this screen keeps showing and saving its own list.
		item = (ItemArquivo)RC.item;
		conteudoLista = RC.conteudoLista;
		txtCabecalho = (TextView)findViewById(R.id.txtCabecalho);
		btDescricao = (Button)findViewById(R.id.btDescricao);
		ltLista = (ListView)findViewById(R.id.ltLista);
	}
	 
	private void configurarComponentes(){
		txtCabecalho.setText(item.getNome());
		// The description button is not used on this screen, so it takes no space.
		btDescricao.setVisibility(View.GONE);
		preencherLista();
		carregarOuvintes();
	}
	 
	private void preencherLista(){
		ltLista.setAdapter(conteudoLista);
	}
	 
	private void carregarOuvintes(){
		ltLista.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View convertView, int posicaoLista, long idItem){
				// The tapped entry becomes the parent of the next level; for an entry named X the
				// query lists rows with "pai" = "X" in the current RC.tabelaBD.
				RC.item = conteudoLista.getItem(posicaoLista);
				RC.conteudoLista = new ConteudoLista(context, R.layout.item_lista);
				RC.conteudoLista.add(RC.executarDQLnoBD(context, RC.BD, "select * from "+RC.tabelaBD+" where \"pai\" = \""+RC.item.getNome()+"\""));
				// An entry with no children is treated as a file: its caminho and its nomeArquivo
				// plus ".pdf" go to LeitorArquivo.abrir with the PDF MIME type. RC.item and
				// RC.conteudoLista then still hold that leaf and its empty list.
				if(RC.conteudoLista.getTodosItens().isEmpty()){
					// Abre arquivo PDF
					LeitorArquivo.abrir(context, ((ItemArquivo)RC.item).getCaminho(), ((ItemArquivo)RC.item).getNomeArquivo()+".pdf", "application/pdf");
				}else{
					// Abre a tela para seleção dos componentes
					startActivity(new Intent(context, ActivityListaArquivos.class));
				}
			}
		});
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
		// Runs on every return to the front, including coming back from a deeper level, so the
		// entry animations replay each time.
		RC.animarView(context, findViewById(R.id.layoutCabecalho), R.anim.anim_aparecer_rapido);
		RC.animarView(context, findViewById(R.id.layoutCorpo), R.anim.anim_entrada_pela_direita);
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
		// Saves this screen's own item and list, not the RC fields, which a deeper level may have
		// replaced by now.
		RC.guardar(out, item, conteudoLista);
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
