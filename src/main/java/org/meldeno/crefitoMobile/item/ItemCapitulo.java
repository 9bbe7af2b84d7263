package org.meldeno.crefitoMobile.item;

/**
 * Chapter entry; the descricao argument is stored as conteudo.
 */
public class ItemCapitulo extends Item
{
	 
	/* VARIAVEIS */
	protected String subNome;
	protected String conteudo;

    /* CONSTRUTOR */

	public ItemCapitulo(String nome, String subNome, String descricao, String pai)
	{
		// Popular variaveis da classe pai
		super(nome, pai);
		
		// Popular variaveis da classe propria
		this.subNome = subNome;
		// The field is named conteudo but is filled from the descricao parameter.
		this.conteudo = descricao;
    }
	
	/* GETTERS */
	
	public String getSubNome() 
	{ return subNome; }

	public String getConteudo()
	{ return conteudo; }
}
