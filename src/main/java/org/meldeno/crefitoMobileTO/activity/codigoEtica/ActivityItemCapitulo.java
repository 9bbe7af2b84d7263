/*
 * Shows a single chapter item full-screen, with its name, subname and content in three text
 * fields. The item is not passed in the Intent; it comes from the shared static RC.item, which the
 * caller set before starting this screen or which RC.restaurar fills back in after recreation.
 * onCreate applies the window setup, then the layout, then restores state, and only then reads the
 * item. onSaveInstanceState hands the item back to RC so the cycle can repeat, and onResume
 * replays the entry animations.
 */
package org.meldeno.crefitoMobileTO.activity.codigoEtica;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.meldeno.crefitoMobile.item.ItemCapitulo;
import org.meldeno.crefitoMobile.recursos.RC;
import org.meldeno.crefitoMobileTO.R;

public class ActivityItemCapitulo extends Activity {

	/**
	 * Log tag shared with the chapter list screen, so both screens' lifecycle traces can be
	 * filtered together.
	 */
	private final static String NOME_LOG = "Activities";

	private Context context;

	private ItemCapitulo item;

	private TextView txtNome;
	private TextView txtSubNome;
	private TextView txtConteudo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Ativando customizações de tela:
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; after it, Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.cor_fundo));

		// Ativando layout:
		setContentView(R.layout.layout_item_codigo_etica);

		context = this;
		RC.restaurar(context, savedInstanceState); // a screen made again gets back its own state

		// Configura componentes desta Activity:
		referenciarComponentes();
		configurarComponentes();
	}

	// Métodos próprios da Activity:
	private void referenciarComponentes() {
		// Must run after RC.restaurar so a recreated screen picks up the restored item. The cast
		// throws ClassCastException if RC.item holds another type.
		item = (ItemCapitulo) RC.item;

		txtNome = (TextView) findViewById(R.id.txtNome);
		txtSubNome = (TextView) findViewById(R.id.txtSubNome);
		txtConteudo = (TextView) findViewById(R.id.txtConteudo);
	}

	private void configurarComponentes() {
		preencherCampos();
	}

	private void preencherCampos() {
		// A null item fails here with a NullPointerException.
		txtNome.setText(item.getNome());
		txtSubNome.setText(item.getSubNome());
		txtConteudo.setText(item.getConteudo());
	}

	// Métodos sobrecarregados do ciclo de vida:
	@Override
	protected void onRestoreInstanceState(Bundle in) {
		// The lifecycle callbacks below only log and then defer to the superclass.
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
		// Animando componentes posicionados no cabecalho e corpo da tela:
		RC.animarView(context, findViewById(R.id.layoutCabecalho), R.anim.anim_aparecer_rapido);
		// Runs on every resume, so the animation also replays when returning to this screen.
		RC.animarView(context, findViewById(R.id.layoutCorpo), R.anim.anim_entrada_pela_direita);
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
		// Passes null for the list, since this screen keeps only the item.
		RC.guardar(out, item, null);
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
