package com.DalleDex.aviso;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.TalsaNex.Hardware;
import com.TortaNix.Desalocavel;

public class Janela implements Desalocavel
{
	// referencias
	private Context context;
	private Dialog janela;

	// construtor
	@SuppressLint("NewApi") // suprimir avisos para metodos que só existem a partir de uma dada versão da API
	public Janela(Context context, Integer idTema, int idLayout)
	{
		this.context = context;
		
		// The theme is used only when given and on API 11 or higher. Otherwise the default dialog
		// is built.
		if (idTema == null) janela = new Dialog(this.context);
		else if (Hardware.getVersaoAPI() >= Build.VERSION_CODES.HONEYCOMB)janela = new Dialog(this.context, idTema);
		else janela = new Dialog(this.context); // tema não suportado nesta versão da API
		
		// requestWindowFeature must come before setContentView, otherwise Android throws an
		// AndroidRuntimeException.
		janela.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The transparent window background lets only the layout's own drawing show.
		janela.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // fundo transparente...
		janela.setContentView(idLayout);
	}
	
	// metodos
	// get
	public Dialog getDialog() { return janela; }
	
	// set
	public void setLayout(int idLayout) { janela.setContentView(idLayout); }
	public void setLayout(View view) { janela.setContentView(view); }
	
	
	public void mostrar() // só coloca a janela...
	{
		((Activity) context).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				janela.show();
			}
		});
	}
	
	//////////////////////////////////////////////////// implementação ////////////////////////////////////////////////////
	@Override
	public void desalocar()
	{
		// Only the references are dropped; the dialog is not dismissed here. mostrar after this
		// throws NullPointerException.
		context = null;
		janela = null;
	}
	//////////////////////////////////////////////////// implementação ////////////////////////////////////////////////////
}
