package com.TalsaNex;

import android.os.Build;

// classe com informações do aparelho
public class Hardware
{
	// versão da API do Android em que o aplicativo está rodando
	public static int getVersaoAPI() { return Build.VERSION.SDK_INT; }
}
