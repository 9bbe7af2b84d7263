package org.meldeno.crefitoMobile.item;

import java.io.Serializable;

/**
 * Base for list entries: a name and the name of its parent. Serializable, so a screen can keep its
 * items in its saved state (RC.guardar).
 */
public class Item implements Serializable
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
