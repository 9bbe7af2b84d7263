package com.RenvoTec;

import com.RenvoTec.BancoDeDados.TipoDeAtributo;
import com.RenvoTec.BancoDeDados.TipoDeCampo;

// classe para definir os componentes de uma coluna(campo) de um banco de dados 
public class Coluna
{
	// geral
    private String nome; // nome do campo
    private TipoDeCampo tipoDeCampo; // tipo de campo
    private String atributo; // retorna o atributo somente no caso de tabela
    private String tipo; // tipo de campo em forma textual
    private TipoDeAtributo tipoDeAtributo; // retorna o tipo de atributo somente no caso de tabela
    private String valor; // valor do campo (setado por outro metodo)
	
    // construtores
    public Coluna(String nome, TipoDeCampo tipoDeCampo) // para tabelas
    {
    	this.nome = nome;
    	this.tipoDeCampo = tipoDeCampo;
    	// Defaults to empty so a column without an attribute appends nothing after its type.
    	atributo = "";
    	
    	// Maps each field type to its SQL type text. Any constant not listed here leaves tipo
    	// null.
    	switch (this.tipoDeCampo)
    	{
    		case BOOLEAN:
    			tipo = "BOOLEAN";
    			break;
    		case TINY_INT:
    			tipo = "TINYINT";
    			break;
    		case SMALL_INT:
    			tipo = "SMALLINT";
    			break;
    		case MEDIUM_INT:
    			tipo = "MEDIUMINT";
    			break;
    		case BIG_INT:
    			tipo = "BIGINT";
    			break;
    		case UNSIGNED_BIG_INT:
    			tipo = "UNSIGNED BIGINT";
    			break;
    		case FLOAT:
    			tipo = "FLOAT";
    			break;
    		case DOUBLE:
    			tipo = "DOUBLE";
    			break;
    		case STRING:
    			tipo = "TEXT";
    			break;
    		case DATE:
    			tipo = "DATE";
    			break;
    		case DATE_TIME:
    			tipo = "DATETIME";
    			break;
    		case BLOB:
    			tipo = "BLOB";
    			break;
    		default: // dificilmente será usado...
    			tipo = null;
    			break;
    	}
    }
    
    public Coluna(String nome, TipoDeCampo tipoDeCampo, String valor) // para recordes
    {
    	// Sets valor after delegating, so the record constructors only add valor on top of the
    	// table constructors.
    	this(nome, tipoDeCampo);
    	this.valor = valor;
    }
    
    public Coluna(String nome, TipoDeCampo tipoDeCampo, TipoDeAtributo tipoDeAtributo) // para tabelas
    {
    	this(nome, tipoDeCampo);
    	this.tipoDeAtributo = tipoDeAtributo;
    	
    	// tipoDeAtributo must not be null, because a switch on a null enum throws
    	// NullPointerException.
    	switch (this.tipoDeAtributo)
    	{
    		case NOT_NULL:
    			// The leading space lets the attribute follow the type directly. For example,
    			// "TEXT" + " NOT NULL" gives "TEXT NOT NULL".
    			atributo = " NOT NULL";
    			break;
    		case PRIMARY_KEY_ASC_AUTOINCREMENT:
    			atributo = " PRIMARY KEY ASC AUTOINCREMENT";
    			break;
    		case PRIMARY_KEY_DESC_AUTOINCREMENT:
    			atributo = " PRIMARY KEY DESC AUTOINCREMENT";
    			break;
    		default: // dificilmente sera usado...
    			atributo = "";
    			break;
    	}
    }
    
    public Coluna(String nome, TipoDeCampo tipoDeCampo, TipoDeAtributo tipoDeAtributo, String valor) // para recordes
    {
    	this(nome, tipoDeCampo, tipoDeAtributo);
    	this.valor = valor;
    }
	
	// metodos
    // get's
    public String getNome() { return nome; }
    public TipoDeCampo getTipoDeCampo() { return tipoDeCampo; }
    public String getTipo() { return tipo; }
    public TipoDeAtributo getTipoDeAtributo() { return tipoDeAtributo; }
    public String getAtributo() { return atributo; }
    public String getValor() { return valor; }
    
    // set's
    public void setValor(String valor) { this.valor = valor; }
    
    // limpa o valor
    public void limparTodosValores() { valor = null; }
}
