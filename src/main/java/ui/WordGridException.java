package ui;

/**
 * Thrown while a word is being placed; fill counts it as a failed placement.
 */
public class WordGridException extends Exception{
	
	public WordGridException (String string)
	{
		super(string);

		/*
		 * C'est la constructeur d'un exception
		 */

	}
	
	private static final long serialVersionUID = 1L;

}
