package com.RenvoTec;

// tipos usados para definir as colunas(campos) de um banco de dados
public class BancoDeDados
{
	public enum TipoDeCampo { BOOLEAN, TINY_INT, SMALL_INT, MEDIUM_INT, BIG_INT, UNSIGNED_BIG_INT, FLOAT, DOUBLE, STRING, DATE, DATE_TIME, BLOB }
	
	public enum TipoDeAtributo { NOT_NULL, PRIMARY_KEY_ASC_AUTOINCREMENT, PRIMARY_KEY_DESC_AUTOINCREMENT }
}
