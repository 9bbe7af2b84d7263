package org.meldeno.crefitoMobile.item;

/**
 * Base for list entries: a name and the name of its parent.
 */
public class Item 
{ 		
	/* VARIAVEIS */
	protected String nome;
	protected String pai;
	 
	/* CONSTRUTOR */
	
	public Item(String nome, String pai)
	{
		this.nome = nome;
		this.pai = pai;
    }

	/* GETTERS */
	
	public String getNome() 
	{ return nome; }

	public String getPai()
	{ return pai; }
}
