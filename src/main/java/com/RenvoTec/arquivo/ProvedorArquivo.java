package com.RenvoTec.arquivo;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

/**
 * Lets the viewer that LeitorArquivo's intent opens read the private copy in getFilesDir(), through
 * the content:// URI that the intent grants it; read only, nothing else is served.
 */
public class ProvedorArquivo extends ContentProvider
{
	@Override
	public boolean onCreate() { return true; }

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String modo) throws FileNotFoundException
	{
		// only the last name of the path counts, so nothing outside getFilesDir() is opened
		File arquivo = new File(getContext().getFilesDir(), new File(uri.getPath()).getName());
		return ParcelFileDescriptor.open(arquivo, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) { return URLConnection.guessContentTypeFromName(uri.getPath()); }

	@Override
	public Cursor query(Uri uri, String[] colunas, String selecao, String[] argumentos, String ordem) { return null; }

	@Override
	public Uri insert(Uri uri, ContentValues valores) { return null; }

	@Override
	public int delete(Uri uri, String selecao, String[] argumentos) { return 0; }

	@Override
	public int update(Uri uri, ContentValues valores, String selecao, String[] argumentos) { return 0; }
}
