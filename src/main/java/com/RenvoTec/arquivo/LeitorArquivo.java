package com.RenvoTec.arquivo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LeitorArquivo
{
	// variavel TAG
    private static final String TAG = "Arquivo";
    
    public static boolean abrir(Context context, String subDiretorio, String nomeDoArquivo, String tipoDeArquivo) { return CopiarLerArquivo(context, subDiretorio, nomeDoArquivo, tipoDeArquivo); }

	// metodo para copiar o arquivo da pasta assets para o sistema de arquivos e abrir o mesmo...
    private static boolean CopiarLerArquivo(Context context, String subDiretorio, String nomeDoArquivo, String tipoDeArquivo)
    {
        boolean abriu = false;
        
    	AssetManager assetManager = context.getAssets();

		File arquivoFinal;
		
		// With a null subDiretorio the asset is read from the assets root and arquivoFinal sits in
		// getFilesDir().
		if (subDiretorio == null)
			arquivoFinal = new File(context.getFilesDir(), nomeDoArquivo);
		else
			arquivoFinal = new File(context.getFilesDir().toString() + "/" + subDiretorio, nomeDoArquivo);
        
		// openFileOutput takes only the file name, so the copy is always written at the root of
		// getFilesDir(), whatever subDiretorio is. The copy is private; both streams are closed
		// whether or not the copy succeeds.
		try (InputStream in = assetManager.open((subDiretorio != null ? subDiretorio + "/" : "") + nomeDoArquivo);
			 OutputStream out = context.openFileOutput(arquivoFinal.getName(), Context.MODE_PRIVATE))
		{
			copiarArquivo(in, out); // copia arquivo dos assets para o sistema de arquivos
			out.flush();
		}
		catch (Exception e)
		{
			// No viewer is opened for a missing or partial file.
			Log.e(TAG, "Arquivo não copiado: " + nomeDoArquivo, e);
			return abriu;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		// ProvedorArquivo serves getFilesDir()/nomeDoArquivo, where openFileOutput wrote, and the
		// viewer is granted read access to that URI alone.
		intent.setDataAndType(Uri.parse("content://" + context.getPackageName() + ".arquivo/" + nomeDoArquivo), tipoDeArquivo); // tipoDeArquivo é o MIME que é usado para o leitor de arquivo da maquina associar para abrir um tipo especifico de arquivo...
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		
		// The return value only tells whether an activity accepted the intent.
		try
		{
			context.startActivity(intent);
			abriu = true;
		}
		catch (ActivityNotFoundException e)
		{
			e.printStackTrace();
			Log.w(TAG, "Leitor de arquivos não encontrado");
		}
		
		return abriu;
    }
    
	// metodo para copiar o conteudo de um InputStream para um OutputStream
    private static void copiarArquivo(InputStream in, OutputStream out) throws IOException
	{
		// Copies in 1024-byte chunks until read returns -1. Only read bytes are written, since the
		// last chunk may be partial.
		byte[] buffer = new byte[1024];
		int read;
		
		while ((read = in.read(buffer)) != -1)
			out.write(buffer, 0, read);
	}
}
