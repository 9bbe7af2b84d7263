/*
 * Builds an Android alert dialog through a single AlertDialog.Builder that every setter changes
 * and that mostrar shows on the Activity's UI thread. The constructors chain: the base one picks
 * the themed builder only when idTema is non-null and the API level is at least Honeycomb, and the
 * title and message overloads build on it. Icons given as Bitmap or Drawable are recorded so
 * desalocar can recycle them. After desalocar the builder and lists are null, so the setters and
 * mostrar throw NullPointerException.
 */
package com.DalleDex.aviso;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.TalsaNex.Hardware;
import com.TortaNix.Desalocavel;

import java.util.ArrayList;
import java.util.List;

// classe que define os alertas da aplicação e outros...
public class Alerta implements Desalocavel
{
	// referencia
	private Context context;
	private AlertDialog.Builder janela;
	/**
	 * Bitmaps given to setIcone(Bitmap); desalocar recycles them.
	 */
	private List<Bitmap> listaBitmaps;
	private List<Drawable> listaDrawables;
	
	// construtores
	@SuppressLint("NewApi") // suprimir avisos para metodos que só existem a partir de uma dada versão da API
	public Alerta(Context context, Integer idTema) // construtor base
	{
		this.context = context;
		
		// The context must be an Activity; any other Context throws ClassCastException here.
		if (idTema == null) janela = new AlertDialog.Builder((Activity) this.context);
		else if (Hardware.getVersaoAPI() >= Build.VERSION_CODES.HONEYCOMB) janela = new AlertDialog.Builder((Activity) this.context, idTema);
		else janela = new AlertDialog.Builder((Activity) this.context); // tema não suportado nesta versão da API
		
		// Default title of one space; the title overloads replace it.
		janela.setTitle(" "); // titulo vazio
		
		listaBitmaps = new ArrayList<Bitmap>();
		listaDrawables = new ArrayList<Drawable>();
	}
	
	public Alerta(Context context, Integer idTema, String titulo)
	{
		this(context, idTema);
		
		janela.setTitle(titulo);
	}
	
	public Alerta(Context context, Integer idTema, int idTitulo)
	{
		this(context, idTema);
		
		janela.setTitle(idTitulo);
	}
	
	public Alerta(Context context, Integer idTema, String titulo, String mensagem) // construtor final
	{
		this(context, idTema, titulo);
		
		janela.setMessage(mensagem);
	}
	
	public Alerta(Context context, Integer idTema, int idTitulo, int idMensagem) // construtor final
	{
		this(context, idTema, idTitulo);
		
		janela.setMessage(idMensagem);
	}
	
	// metodos
	// get
	public AlertDialog.Builder getAlertDialog() { return janela; }
	
	// set
	public void setTitulo(String titulo) { janela.setTitle(titulo); }
	public void setTitulo(int idTitulo) { janela.setTitle(idTitulo); }
	public void setMensagem(int idMensagem) { janela.setMessage(idMensagem); }
	public void setMensagem(String mensagem) { janela.setMessage(mensagem); }
	public void setIcone(int idIcone) { janela.setIcon(idIcone); }
	
	public void setIcone(Drawable drawable)
	{
		janela.setIcon(drawable);
		// The drawable is kept so desalocar can clear its callback and, when it is a
		// BitmapDrawable, recycle its bitmap, so the caller should not use it after that.
		listaDrawables.add(drawable);
	}
	
	public void setIcone(Bitmap bitmap)
	{
		janela.setIcon(new BitmapDrawable(context.getResources(), bitmap));
		// The caller's bitmap itself is recorded and will be recycled by desalocar.
		listaBitmaps.add(bitmap);
	}
	
	public void setView(View view) { janela.setView(view); }
	
	// alias (truque)
	public AlertDialog setView(Context context, int idView)
	{
		// Inflated without a parent, so the root's layout parameters from XML are not applied.
		View view = LayoutInflater.from(context).inflate(idView, null);
		janela.setView(view);
		// Returns a dialog built now but not shown; the view also stays set on the builder.
		return janela.create(); // alias (truque)
	}
	
	public void inverterCorDeFundo() { janela.setInverseBackgroundForced(true); }
	public void setBotaoNeutro(String rotulo, DialogInterface.OnClickListener onClickListener) { janela.setNeutralButton(rotulo, onClickListener); }
	public void setBotaoNeutro(int idRotulo, DialogInterface.OnClickListener onClickListener) { janela.setNeutralButton(idRotulo, onClickListener); }
	public void setBotaoNegativo(int idRotulo, DialogInterface.OnClickListener onClickListener) { janela.setNegativeButton(idRotulo, onClickListener); }
	public void setBotaoPositivo(int idRotulo, DialogInterface.OnClickListener onClickListener) { janela.setPositiveButton(idRotulo, onClickListener); }
	
	public void mostrar() // o builder deve ser definido por completo...
	{
		((Activity) context).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// show() creates a new dialog from the builder's current settings on each call, so
				// all setters must run before mostrar.
				janela.show();
			}
		});
	}

	//////////////////////////////////////////////////// implementação ////////////////////////////////////////////////////
	@Override
	public void desalocar()
	{
		// References are dropped first; the loops below use only the lists.
		context = null;
		janela = null;
		
		// desalocar todos os bitmaps
		for (Bitmap bitmap : listaBitmaps)
			try { bitmap.recycle(); } catch (NullPointerException e) {}
		
		listaBitmaps.clear();
		listaBitmaps = null;
		
		// desalocar todos os drawables (e bitmaps contidos)
		for (Drawable drawable : listaDrawables)
			try
			{
				// Catching NullPointerException lets a null entry or a BitmapDrawable without a
				// bitmap pass without stopping the loop.
				drawable.setCallback(null);
				((BitmapDrawable) drawable).getBitmap().recycle();
			}
			catch (NullPointerException | ClassCastException e) {}
		
		// A drawable with no bitmap of its own is only detached. Clearing happens after all
		// drawables have been visited.
		listaDrawables.clear();
		listaDrawables = null;
	}
	//////////////////////////////////////////////////// implementação ////////////////////////////////////////////////////
}
