package org.meldeno.crefitoMobile.item;

/**
 * File entry; the PDF sits in the assets at caminho/nomeArquivo.pdf.
 */
public class ItemArquivo extends Item
{

	/* VARIAVEIS */
	protected String descricao;
	protected String caminho;
	protected String nomeArquivo;

	/* CONSTRUTOR */

	public ItemArquivo(String nome, String descricao, String caminho, String nomeArquivo, String pai)
	{
		// Popular variaveis da classe pai
		super(nome, pai);
		
		// Popular variaveis da classe propria
		this.descricao = descricao;
		this.caminho = caminho;
		this.nomeArquivo = nomeArquivo;
	}

	/* GETTERS */
	
	public String getDescricao()
	{ return descricao; }

	public String getCaminho()
	{ return caminho; }

	public String getNomeArquivo()
	{ return nomeArquivo; }
}
