package org.meldeno.crefitoMobile.bancoDeDados;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a prebuilt SQLite file copied from the app assets, instead of creating tables in onCreate.
 */
public class OpenBDHelper extends SQLiteOpenHelper
{

	/* VARIAVEIS */
	
	// Constantes
	protected static final String TAG = "BancoDeDados";
	/**
	 * These are static and overwritten by each constructor call, so the last helper built sets the
	 * name used by every instance.
	 */
	protected static String NOME_BD;
	protected static int VERSAO_BD;
	protected static String LOCAL_BD;        // [dataDir do aplicativo]/databases/
	
	// Variaveis
	protected Context context;
	protected SQLiteDatabase sqliteDatabase;

	/* CONSTRUTOR */
	
	public OpenBDHelper(Context context, String NOME_BD, int VERSAO_BD) throws IOException
	{	
		super(context, NOME_BD, null, VERSAO_BD);
		
		// Copiar dados para variaveis estaticas
		this.context = context;
		OpenBDHelper.NOME_BD = NOME_BD;
		OpenBDHelper.VERSAO_BD = VERSAO_BD;
		
		// Encontrar local do BD do aplicativo
		try 
		{
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// If the package lookup fails, LOCAL_BD stays null and later paths start with "null".
			LOCAL_BD = packageInfo.applicationInfo.dataDir + "/databases/";
		} 
		catch (PackageManager.NameNotFoundException e) 
		{ /**/ }
		
		// Preparar banco de dados para usar
		prepararBDparaUso();
	}

	/* METODOS IMPLEMENTADOS */
	
	@Override
	public void onCreate(SQLiteDatabase db) 
	{ Log.i(TAG, "onCreate"); }

	/**
	 * Any version change deletes the file and copies the asset again, so user flags such as
	 * "recente" are lost on upgrade.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int versaoAntiga, int versaoNova) 
	{		
		// Informacoes
		Log.i(TAG, "onUpgrade");

		// Remover BD antigo 
		deletarBD();

		// Criar novamente o BD do aplicativo, com a nova versao
		try 
		{ criarBD(); } 
		catch (IOException e) 
		{ e.printStackTrace(); throw new Error("Erro ao criar BD no app (onUpgrade)"); }
	}

	/* METODOS */
	
	public SQLiteDatabase getSQLiteDatabase()
	{ return sqliteDatabase; }

	private void prepararBDparaUso() throws IOException
	{
		// Verificar o BD existe no app android
		if (verificarExistenciaDeBD()) 
		{  
			// Abrir BD
			Log.i(TAG, "BD " + NOME_BD + " já existe.");
			abrirBD();
			// A file left by an older version is replaced by the new asset through onUpgrade.
			int versaoAntiga = sqliteDatabase.getVersion();
			if (versaoAntiga < VERSAO_BD)
			{
				sqliteDatabase.close();
				onUpgrade(sqliteDatabase, versaoAntiga, VERSAO_BD);
				abrirBD();
				sqliteDatabase.setVersion(VERSAO_BD);
			}
		}
		else 
		{    
			// Criar novo banco de dados no aplicativo
			sqliteDatabase = getReadableDatabase();
			// getReadableDatabase runs before the copy so the databases directory exists for
			// FileOutputStream.
			try 
			{ criarBD(); } 
			catch (IOException e) 
			{ throw new Error("Erro ao copiar BD para aplicativo"); }
			// The handle above is the empty database from before the copy: it is closed, and the
			// copied file is opened and given this version.
			close();
			abrirBD();
			sqliteDatabase.setVersion(VERSAO_BD);
		}
	}
	
   	/**
   	 * Only checks that the file exists, not that it is valid; a partial copy counts as present.
   	 */
   	private boolean verificarExistenciaDeBD() 
	{
		boolean isBDexistente = false; 
   		
   		try 
   		{
   			// Verificar se o arquivo do BD existe
   			String caminhoBD = LOCAL_BD + NOME_BD;
   			File arquivoBD = new File(caminhoBD);
   			isBDexistente = arquivoBD.exists();
   		} 
   		catch (SQLiteException e) 
   		{ /* BD nao existe */ }
   		 
   		// Retornar true se BD existe
   		return isBDexistente; 
   	}
	
   	private void criarBD() throws IOException
   	{   		
   		// Copiar o BD para o aplicativo
   		copiarBDParaAplicativo();
   		   		  		
   		// Informacoes
   		Log.i(TAG, "BD " + NOME_BD + " foi criado no app");
   	}

	private void deletarBD()
	{ context.deleteDatabase(NOME_BD); }
	
	private void abrirBD() throws SQLException 
	{ 
		// Abrir banco de dados
		sqliteDatabase = SQLiteDatabase.openDatabase(LOCAL_BD + NOME_BD, 
		                                             null, 
		                                             SQLiteDatabase.OPEN_READWRITE);
		
		// Informacoes
		Log.i(TAG, "BD " + NOME_BD + " foi aberto");
	}

	private void copiarBDParaAplicativo() throws IOException 
	{   		
		// Recuperar o arquivo do banco de dados
		InputStream inputStream = context.getAssets().open(NOME_BD);

		// Criar o destino para copiar o banco de dados
		OutputStream outputStream = new FileOutputStream(LOCAL_BD + NOME_BD);

		// Copiar o banco de dados
		byte[] buffer = new byte[1024];
		int tamanho;
		// read returns -1 at end of stream; a read of 0 would also stop the loop.
		while ((tamanho = inputStream.read(buffer)) > 0) 
		{ outputStream.write(buffer, 0, tamanho); }

		// Fechar fluxo de dados
		outputStream.flush();
		outputStream.close();
		inputStream.close();
   	}

	/**
	 * The string runs as given, with no bound arguments, so callers must build valid SQL
	 * themselves.
	 */
	public Cursor executarDQL(String COMANDO_DQL)
	{ return sqliteDatabase.rawQuery(COMANDO_DQL, null); }  // Consultar no BD

	public void executarSQL(String COMANDO_SQL)
	{ sqliteDatabase.execSQL(COMANDO_SQL); }  // Manipular BD
	
	/**
	 * Sets context to null, so no method that uses context can be called after fechar.
	 */
	public synchronized void fechar()
	{
		// Verificar se BD existe e esta aberto
		if (sqliteDatabase != null) 
		{ 
            sqliteDatabase.close();
        }
		
		// Finalizar objetos
		context = null;
		
		// Encerrar helper
		super.close();
		
		// Informacoes
		Log.i(TAG, "BD " + NOME_BD + " foi fechado");		
	}
}
