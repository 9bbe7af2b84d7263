/*
 * Shows toast messages from any thread by posting the work to the Activity's UI thread with
 * runOnUiThread. The overloads take text, a layout id inflated on each call, or a ready View, and
 * two of them also set gravity and x/y offsets. The context is cast to Activity, so any other
 * Context throws ClassCastException before anything is posted; duracao is passed unchanged to the
 * Toast.
 */
package com.DalleDex.aviso;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class Balao
{
	// metodos
	public static void mostrar(final Context context, final String mensagem, final int duracao)
	{
		((Activity) context).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(context, mensagem, duracao).show();
			}
		});
	}
	
	public static void mostrar(final Context context, final int idLayout, final int duracao)
	{
		((Activity) context).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast t = new Toast(context);
				// Inflated with no parent, so the layout's root parameters are not applied.
				t.setView(((Activity) context).getLayoutInflater().inflate(idLayout, null));
				t.setDuration(duracao);
				t.show();
			}
		});
	}
	
	public static void mostrar(final Context context, final int idLayout, final int duracao, final int gravidade, final int xOffset, final int yOffset)
	{
		((Activity) context).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast t = new Toast(context);
				t.setView(((Activity) context).getLayoutInflater().inflate(idLayout, null));
				t.setDuration(duracao);
				// Offsets are in pixels, measured from the edge that gravidade selects.
				t.setGravity(gravidade, xOffset, yOffset);
				t.show();
			}
		});
	}
	
	public static void mostrar(final Context context, final View view, final int duracao)
	{
		((Activity) context).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast t = new Toast(context);
				t.setView(view);
				t.setDuration(duracao);
				t.show();
			}
		});
	}
	
	public static void mostrar(final Context context, final View view, final int duracao, final int gravidade, final int xOffset, final int yOffset)
	{
		((Activity) context).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast t = new Toast(context);
				t.setView(view);
				t.setDuration(duracao);
				t.setGravity(gravidade, xOffset, yOffset);
				t.show();
			}
		});
	}
}
