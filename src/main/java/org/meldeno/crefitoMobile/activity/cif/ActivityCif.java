/*
 * Menu whose buttons open the screens for one table. Every button except the model PDF first sets
 * RC.tabelaBD, then starts the next screen with an Intent that has no extras, so the RC fields are
 * the only data handed over. The two list buttons also build a root RC.item in memory and fill
 * RC.conteudoLista with the rows whose pai is that root's name before starting the list screen.
 * This screen keeps no item or list of its own.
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
import android.widget.Button;

import com.RenvoTec.arquivo.LeitorArquivo;

import org.meldeno.crefitoMobile.R;
import org.meldeno.crefitoMobile.activity.ActivityListaArquivos;
import org.meldeno.crefitoMobile.item.ItemArquivo;
import org.meldeno.crefitoMobile.item.ItemCif;
import org.meldeno.crefitoMobile.lista.ConteudoLista;
import org.meldeno.crefitoMobile.recursos.RC;

public class ActivityCif extends Activity {
	private static final String NOME_LOG = "Activities";
	
 	private Context context;
 	
 	private Button btModeloCif;
 	private Button btPesquisar;
 	private Button btFavoritos;
 	private Button btRecentes;
 	private Button btCifCompleta;
 	private Button btCoreSets;
 	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.cor_fundo));
        setContentView(R.layout.layout_cif);
        context = this;
        RC.restaurar(context, savedInstanceState); // a screen made again gets back its own state
        
        referenciarComponentes();
        configurarComponentes();
    }
    
    private void referenciarComponentes(){
    	btModeloCif = (Button)findViewById(R.id.btModeloCif);
    	btPesquisar = (Button)findViewById(R.id.btPesquisar);
    	btFavoritos = (Button)findViewById(R.id.btFavoritos);
    	btRecentes = (Button)findViewById(R.id.btRecentes);
    	btCifCompleta = (Button)findViewById(R.id.btCifCompleta);
    	btCoreSets = (Button)findViewById(R.id.btCifCoreSets);
    }
    
    private void configurarComponentes(){
    	carregarOuvintes();
    }
    
    private void carregarOuvintes(){
    	// A null path is passed here, so only the file name modelo_de_cif.pdf and the PDF MIME
    	// type are given to LeitorArquivo.
    	btModeloCif.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Abre o PDF do modelo de CIF
				LeitorArquivo.abrir(context, null, "modelo_de_cif.pdf", "application/pdf");
			}
		});
 		
    	btPesquisar.setOnClickListener(new View.OnClickListener(){
 			public void onClick(View v) {
 				// The table is set again on every tap because the Core Sets button may have
 				// changed RC.tabelaBD to Tabela_CoreSets.
 				RC.tabelaBD = "Tabela_Cif";
 				startActivity(new Intent(context, ActivityPesquisar.class));
 			}
 		});
    	
    	btFavoritos.setOnClickListener(new View.OnClickListener(){
 			public void onClick(View v) {
 				// Same table as search, set here for the same reason.
 				RC.tabelaBD = "Tabela_Cif";
 				startActivity(new Intent(context, ActivityFavoritos.class));
 			}
 		});
    	
    	btRecentes.setOnClickListener(new View.OnClickListener(){
 			public void onClick(View v) {
 				// Same table as search, set here for the same reason.
 				RC.tabelaBD = "Tabela_Cif";
 				startActivity(new Intent(context, ActivityRecentes.class));
 			}
 		});
    	
    	btCifCompleta.setOnClickListener(new View.OnClickListener(){
 			public void onClick(View v) {
 				RC.tabelaBD = "Tabela_Cif";
 				// The root is built in memory, not read from the table; its name is matched
 				// against pai, so the rows whose pai is "CIF Completa" fill the first list.
 				RC.item = new ItemCif(null, "CIF Completa", null, null, false, false);
 				
 				RC.conteudoLista = new ConteudoLista(context, R.layout.item_lista);
				// The list must be filled before startActivity, since the Intent carries no extras
				// and the next screen gets its content only through RC.conteudoLista.
				RC.conteudoLista.add(RC.executarDQLnoBD(context, RC.BD, "select * from "+RC.tabelaBD+" where \"pai\" = \""+RC.item.getNome()+"\""));
				
 				// Abre a tela para seleção dos capítulos
 				startActivity(new Intent(context, ActivityListaCif.class));
 			}
 		});
    	
    	btCoreSets.setOnClickListener(new View.OnClickListener(){
 			public void onClick(View v) {
 				// The table is switched before the query, which concatenates RC.tabelaBD; with the
 				// root below it reads: select * from Tabela_CoreSets where "pai" = "Core Sets".
 				RC.tabelaBD = "Tabela_CoreSets";
 				// An ItemArquivo is needed here because ActivityListaArquivos casts RC.item to
 				// ItemArquivo and shows its name in the header.
 				RC.item = new ItemArquivo("Core Sets", null, null, null, null);
 				
 				RC.conteudoLista = new ConteudoLista(context, R.layout.item_lista);
				RC.conteudoLista.add(RC.executarDQLnoBD(context, RC.BD, "select * from "+RC.tabelaBD+" where \"pai\" = \""+RC.item.getNome()+"\""));
				
 				// Abre a tela com a lista de arquivos
 				startActivity(new Intent(context, ActivityListaArquivos.class));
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
		// Runs on every return to the front, so the entry animations replay after coming back from
		// any screen opened here.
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
		// This screen holds no item or list, so guardar gets null for both.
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
