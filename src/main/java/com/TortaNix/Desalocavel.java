package com.TortaNix;

/**Interface para implementação da desalocação em memória dos objetos*/
public interface Desalocavel{
	/**Dado a necessidade do método onDestroy() que é chamado como callback, foi criada a interface Desalocavel para facilitar o reaproveitamento de código.
	 * A idéia é colocar dentro do método desalocar aquilo que deve ser desalocado dentro de um onDestroy.
	 * <p>Sendo assim, não é necessário criar dois métodos em uma classe, um onDestroy e um só para limpar objetos em memória.
	 * <p>Dentro de um objetos que implemente a interface Desalocavel, basta chamar o método desalocar() dentro do método onDestroy.*/
	public void desalocar();
}
