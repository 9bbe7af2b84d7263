/*
 * Holds one list entry that extends the name-and-parent base with a code, a description,
 * favourite, recent and marked flags, and an optional extra text. Both constructors fill the
 * shared fields the same way, and only the flags have setters, so code, name, description and
 * extra text stay fixed once built.
 */
package org.meldeno.crefitoMobile.item;

public class ItemCif extends Item
{

	/* VARIAVEIS */
	protected String codigo;
	protected String descricao;
	protected boolean isFavorito;
	protected boolean isRecente;
	/**
	 * No constructor sets this flag, so it starts false until setMarcado is called.
	 */
	protected boolean isMarcado;
    /**
     * Stays null when the six-argument constructor is used.
     */
    protected String textoAdicional;

	/* CONSTRUTORES */

	public ItemCif(String codigo, String nome, String descricao, String pai, boolean isFavorito, boolean isRecente)
	{
		// Popular variaveis da classe pai
		super(nome, pai);
		
		// Popular variaveis da classe propria
		this.codigo = codigo;
		this.descricao = descricao;
		this.isFavorito = isFavorito;
		this.isRecente = isRecente;
    }

    /**
     * Delegates to the six-argument constructor so the shared fields are set in one place, then
     * adds the extra text.
     */
    public ItemCif(String codigo, String nome, String descricao, String pai, boolean isFavorito, boolean isRecente, String textoAdicional)
    {
        // Popular variaveis padroes do item cif
        this(codigo, nome, descricao, pai, isFavorito, isRecente);

        // Popular variaveis adicionais
        this.textoAdicional = textoAdicional;
    }

	/* GETTERS & SETTERS */
	
	public String getCodigo()
	{ return codigo; }

	public String getDescricao()
	{ return descricao; }

	public boolean isFavorito()
	{ return isFavorito; }

	public void setFavorito(boolean isFavorito)
	{ this.isFavorito = isFavorito; }
	
	public boolean isRecente()
	{ return isRecente; }
	
	public void setRecente(boolean isRecente)
	{ this.isRecente = isRecente; }

    public boolean isMarcado()
    { return isMarcado; }

    public void setMarcado(boolean isMarcado)
    { this.isMarcado = isMarcado; }

    public String getTextoAdicional()
    { return textoAdicional; }
}
