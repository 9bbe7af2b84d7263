package org.meldeno.crefitoMobileTO.activity.codigoEtica;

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

import org.meldeno.crefitoMobile.item.ItemCapitulo;
import org.meldeno.crefitoMobile.lista.ConteudoLista;
import org.meldeno.crefitoMobile.recursos.RC;
import org.meldeno.crefitoMobileTO.R;

/**
 * Lists the chapters whose "pai" column matches the selected item's name; the same class is reused
 * for every nesting level, reading its input from RC.item and RC.conteudoLista.
 */
public class ActivityListaCapitulos extends Activity {

	private final static String NOME_LOG = "Activities";

	// Variáveis globais para uso interno:
	private Context context;

	private ItemCapitulo item;
	private ConteudoLista conteudoLista;

	// Componentes desta Activity:
	private TextView txtCabecalho;
	private Button btVersaoCompletaPDF;
	private ListView ltLista;

	// Metódos sobrecarregados do ciclo de vida da Activity:
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Ativando customizações de tela:
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.cor_fundo));

		// Ativando layout:
		setContentView(R.layout.layout_codigo_etica);

		context = this;
		RC.restaurar(context, savedInstanceState); // a screen made again gets back its own state

		// Configura o layout/componentes da Activity:
		referenciarComponentes();
		configurarComponentes();
	}

	// Métodos próprios da Activity:
	private void referenciarComponentes() {
		item = (ItemCapitulo) RC.item;
		// The adapter is taken from the shared RC field at creation, so a later reassignment of
		// RC.conteudoLista does not change the list already shown here.
		conteudoLista = RC.conteudoLista;

		txtCabecalho = (TextView) findViewById(R.id.txtCabecalho);
		btVersaoCompletaPDF = (Button) findViewById(R.id.btVersaoCompletaPDF);
		ltLista = (ListView) findViewById(R.id.ltLista);
	}

	private void configurarComponentes() {
		// Assumes RC.item is an ItemCapitulo set before launch; a null or different type fails
		// here.
		txtCabecalho.setText(item.getNome());
		preencherLista();
		carregarOuvintes();
	}

	private void preencherLista() {
		ltLista.setAdapter(conteudoLista);
	}

	private void carregarOuvintes() {
		// Botão "Versão Completa":
		btVersaoCompletaPDF.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The PDF file name is fixed; opening it is left to LeitorArquivo with no content
				// passed.
				LeitorArquivo.abrir(context, null, "codigo_etica_terapia_ocupacional.pdf", "application/pdf");
			}
		});
		// ListView:
		ltLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Atribuindo o item selecionado para uso na outra Activity:
				RC.item = conteudoLista.getItem(position);
				// Preenchendo o conteudoLista na classe Recuros com base no item atribuido acima e iniciando a activity correspondente:
				RC.conteudoLista = new ConteudoLista(context, R.layout.item_lista);
				// Aspas duplas no nome são dobradas para não quebrar a consulta:
				RC.conteudoLista.add(RC.executarDQLnoBD(context, RC.BD, "select * from " + RC.tabelaBD + " where \"pai\" = \"" + String.valueOf(RC.item.getNome()).replace("\"", "\"\"") + "\""));
				// An item with no children is a leaf and opens as text; otherwise this activity
				// starts again one level deeper.
				if (RC.conteudoLista.getTodosItens().isEmpty()) {// Exibição do item:
					startActivity(new Intent(context, ActivityItemCapitulo.class));
				} else {// Listagem de capitulos:
					// Each level is a new activity on the back stack, so Back returns one level at
					// a time. RC then holds the deepest selection; a level that is recreated takes
					// its own item and list back from its saved state (RC.restaurar).
					startActivity(new Intent(context, ActivityListaCapitulos.class));
				}
			}
		});
	}

	// Métodos sobrecarregados do ciclo de vida:
	@Override
	protected void onRestoreInstanceState(Bundle in) {
		Log.i(NOME_LOG, "onRestoreInstanceState()  - " + this.getClass().getName());
		super.onRestoreInstanceState(in);
	}

	@Override
	protected void onRestart() {
		Log.i(NOME_LOG, "onRestart() - " + this.getClass().getName());
		super.onRestart();
	}

	@Override
	protected void onStart() {
		Log.i(NOME_LOG, "onStart()   - " + this.getClass().getName());
		super.onStart();
	}

	@Override
	protected void onResume() {
		Log.i(NOME_LOG, "onResume()  - " + this.getClass().getName());
		super.onResume();
		// Animando componentes posicionados no cabecalho, corpo, rodapé da tela:
		RC.animarView(context, findViewById(R.id.layoutCabecalho), R.anim.anim_aparecer_rapido);
		// Replays the animations on every resume, including returns from child levels.
		RC.animarView(context, findViewById(R.id.layoutCorpo), R.anim.anim_entrada_pela_direita);
		RC.animarView(context, findViewById(R.id.layoutRodape), R.anim.anim_aparecer_rapido);
	}

	@Override
	public void onBackPressed() {
		Log.e(NOME_LOG, "onBackPressed() - " + this.getClass().getName());
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		Log.w(NOME_LOG, "onPause()   - " + this.getClass().getName());
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle out) {
		Log.w(NOME_LOG, "onSaveInstanceState()  - " + this.getClass().getName());
		RC.guardar(out, item, conteudoLista);
		super.onSaveInstanceState(out);
	}

	@Override
	protected void onStop() {
		Log.w(NOME_LOG, "onStop()    - " + this.getClass().getName());
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.e(NOME_LOG, "onDestroy() - " + this.getClass().getName());
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.w(NOME_LOG, "onActivityResult() - " + this.getClass().getName());
		super.onActivityResult(requestCode, resultCode, data);
	}
}
