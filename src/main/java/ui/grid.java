/*
 * Builds a letter grid for a word search. init sizes the character matrix, and fill then tries to
 * place each word through greedyTry, which asks the word for a direction and tests random start
 * cells with one of four placement routines until one fits. Cells still holding '\0' are filled
 * with random letters from word.LETTERS, and one cellule is collected per cell. init must run
 * before fill, because fill indexes the matrix that init creates.
 */
package ui;

import java.io.Serializable;
import java.util.ArrayList;

import raltavik.motsmele.cellule;
import raltavik.motsmele.line;
import raltavik.motsmele.point;
import ui.word.Position;

public class grid implements Serializable{
	
	public char[][] grid;//variable globale qui contient la grille
	/**
	 * Holds one cellule per cell in row-major order and is rebuilt by fill; on a 16 by 16 grid
	 * that is 256 entries, with cell (r, c) at index r*columns+c.
	 */
	public ArrayList<cellule> items;
	public word[] RealwordList;//liste des mot ajouté sous forme d'un tableau
	/**
	 * 16 is only the default; init replaces both dimensions, and the loops and random picks use
	 * these fields rather than the array length.
	 */
	public int rows = 16;
	public int columns = 16;
	private static final long serialVersionUID = 1L;

	public ArrayList<word> AddedwordList;
	
	public ArrayList<line> lines = new ArrayList<line>(); 
	
	public void init(int rows_input, int columns_input)
	{
		
		rows = rows_input;
		columns = columns_input;
		
		grid = new char[rows][columns];//définition de la dimensions de la grille
	}
	
	public void display()
	{
	}
	
	public void display(word[] inputWordList)
	{
		
		for(int i=0; i < rows; i++)
		{
			for(int j=0; j < columns ; j++)
			{
			}
		}
		
		
		String found = "(found)";
		
		for(int i=0; i < inputWordList.length; i++)
		{
			word displayWord = inputWordList[i];
			
			if(displayWord.isFound())
			{
				System.out.println(displayWord.getWord() + found);
			}
			else
			{
				System.out.println(displayWord.getWord());
			}
		}
	}
	
	private word[] GetAddedWords()
	{
		return AddedwordList.toArray(new word[AddedwordList.size()]);
	}
	
	public void fill(word[] wordList) throws WordGridException
	{
		int maxplaced = 0;//An added seft limiting mechanism (We don't want grid to get into infinite loop)
		items = new ArrayList<cellule>();
		AddedwordList = new ArrayList<word>();
		
		
		// The loop stops after 20 consecutive failures, whether a false result or a
		// WordGridException. If words 3 to 22 all fail, word 23 onward is never tried; any success
		// resets the count.
		for(int i=0; i < wordList.length && maxplaced < 20; i++)
		{
			try
			{
				if(greedyTry(wordList[i]))
				{
					AddedwordList.add(wordList[i]);
					maxplaced = 0;
				}
				else
				{
					maxplaced++;//compte les échecs de placement consécutifs
				}
			}
			catch (WordGridException e)
			{
				maxplaced++;
			}
		}
		
		for(int r=0; r < rows; r++)
		{
			for(int c=0; c < columns; c++)//ajoute des caracter aleatoirment dans les cases vide
			{
				// A new char array starts with every cell at '\0', which means empty. Filling runs
				// after all placements, so random letters never block a word.
				if(grid[r][c] == '\0')
				{
					//remplis les cases vides avec des caracteres aleatoires
					grid[r][c] = word.LETTERS.charAt((int) ( (Math.random() * word.LETTERS.length())));
					
				}
				
				cellule cel = new cellule("" + grid[r][c],r,c);
				items.add(cel);

			}
		}
		
		RealwordList = GetAddedWords();
	}
	
	public boolean greedyTry(word word1) throws WordGridException
	{
		boolean successful = false;//résultat de l'exécution
		Position p;
		
		do
		{
			p = word1.getNewPosition();
			
			// A fresh table is made for each direction, so every start cell can be tried again
			// once a new Position is drawn.
			boolean triedLocation[][] = new boolean[rows][columns];
			int r;
			int c;
			int exhausted = 0;
			
			do
			{
				//generer des chiffres au hasard pour limplacement en ligne et colonne
				r = (int)(Math.random() * rows);
				c = (int)(Math.random() * columns);
				
				// Random picks of an already-tried cell don't count, so the loop runs until the
				// word fits or all rows*columns cells have been tried, which is 256 on a 16 by 16
				// grid.
				if(!triedLocation[r][c])
				{	

					triedLocation[r][c] = true;
					
					successful = placeWord(word1,p,r,c);//tentative de placement du mot dans la grille
					exhausted++;
				}
				
			}while(!successful && exhausted < (rows*columns));
			
		}while(!successful && !word1.exhausedPosition());
		
		if(successful)
		{
			return true;
		}

		return false;
		
	}
	
	private boolean placeWord(word word1, Position position, int row, int column)
	{
		// The word's position is set before the fit test, so after a failed greedyTry it still
		// holds the last direction attempted; any other Position value returns false.
		if(position == Position.horizontal)
		{
			word1.setWordPosition(Position.horizontal);//On informe l'objet mot que la position actuelle et Horizontal
			return placeHorizontal(word1, row, column);
		}
		else if(position == Position.leftdiagonal)
		{
			word1.setWordPosition(Position.leftdiagonal);
			return placeLeftDiagonal(word1, row, column);
		}
		else if(position == Position.rightdiagonal)
		{
			word1.setWordPosition(Position.rightdiagonal);
			return placeRightDiagonal(word1, row, column);
		}
		else if(position == Position.vertical)
		{
			word1.setWordPosition(Position.vertical);
			return placeVertical(word1, row, column);
		}
		
		return false;
	}
	
	/***
	 * Tries to place the word downwards from row/column.
	 * The word is written only if every cell is empty or already holds
	 * the matching character and the word stays inside the grid.
	 */
	private boolean placeVertical(word word1, Integer row, Integer column)
	{
		char[] wordChar = word1.getSWord().toCharArray();
		int originalRow = row;
		int originalColumn = column;

		boolean canBePlaced = true;
		
		// The start is recorded before the fit test, so failed attempts also overwrite it; only
		// the values from the last successful call match the grid.
		word1.setStart(new point(row, column));

		try 
			{
				for(int i = 0; i < wordChar.length && canBePlaced; i++)
				{
					// A cell fits when it is empty or already holds the same letter, which lets
					// crossing words share a letter.
					if(grid[row][column] != '\0' && grid[row][column] != wordChar[i])
					{
						canBePlaced = false;
					}
					else
					{
						row++;
					}
				}
			}catch(ArrayIndexOutOfBoundsException e) 
			{
				// Running past the bottom edge throws on grid[row], and that is treated as a
				// misfit rather than passed on.
				canBePlaced = false;
			}
			// Letters are written in a second pass only after every letter fitted, so a failed
			// attempt leaves the grid untouched.
			if(canBePlaced)
			{				
				for(int i = 0; i < wordChar.length; i++)
				{
					grid[originalRow][originalColumn] = wordChar[i];//ici on applique la position.
					originalRow++;
				}
				
				// originalRow has moved one past the last letter, hence the -1; a 4-letter word
				// started at (2,3) ends at (5,3).
				word1.setEnd(new point(originalRow - 1,originalColumn));
			}
		return canBePlaced;
	}
	
	/**
	 * Uses the same check-then-write scheme as placeVertical, moving right along the row. A
	 * 3-letter word at column 14 of a 16-column grid passes columns 14 and 15, then throws on
	 * column 16 and is rejected.
	 */
	private boolean placeHorizontal(word word1, Integer row, Integer column) throws ArrayIndexOutOfBoundsException
	{
		int originalRow = row;
		int originalColumn = column;
		
		boolean canBePlaced = true;
		
		word1.setStart(new point(row, column));
		
		char[] wordChar = word1.getSWord().toCharArray();
		
		try 
			{
				for(int i = 0; i < wordChar.length && canBePlaced; i++)
				{
					if(grid[row][column] != '\0' && grid[row][column] != wordChar[i])
					{
						canBePlaced = false;
					}
					else
					{
						column++;
					}
				}
			}catch(ArrayIndexOutOfBoundsException e) 
			{
				canBePlaced = false;
			}
			if(canBePlaced)
			{				
				for(int i = 0; i < wordChar.length; i++)
				{
					grid[originalRow][originalColumn] = wordChar[i];
					originalColumn++;
				}
				
				word1.setEnd(new point(originalRow,originalColumn-1));
			}
		
		return canBePlaced;
	}
	
	/**
	 * Moves down and right together, so both row and column must stay in range for the whole word;
	 * a 3-letter word from (1,1) ends at (3,3).
	 */
	private boolean placeLeftDiagonal(word word1, Integer row, Integer column) throws ArrayIndexOutOfBoundsException
	{
		int originalRow = row;
		int originalColumn = column;
		
		boolean canBePlaced = true;
		
		char[] wordChar = word1.getSWord().toCharArray();
		
		word1.setStart(new point(row, column));
		
		try 
			{
				for(int i = 0; i < wordChar.length && canBePlaced; i++)
				{
					if(grid[row][column] != '\0' && grid[row][column] != wordChar[i])
					{
						canBePlaced = false;
					}
					else
					{
						column++;
						row++;
					}
				}
			}catch(ArrayIndexOutOfBoundsException e) 
			{
				canBePlaced = false;
			}
			if(canBePlaced)
			{				
				for(int i = 0; i < wordChar.length; i++)
				{
					grid[originalRow][originalColumn] = wordChar[i];
					originalColumn++;
					originalRow++;
				}
				
				word1.setEnd(new point(originalRow - 1, originalColumn - 1));
			}
		
		return canBePlaced;
	}
	
	/**
	 * Moves down and to the left, and column -1 throws like any other overflow. A 3-letter word
	 * from (0,5) ends at (2,3), where the +1 undoes the last decrement.
	 */
	private boolean placeRightDiagonal(word word1, Integer row, Integer column) throws ArrayIndexOutOfBoundsException
	{
		int originalRow = row;
		int originalColumn = column;
		
		boolean canBePlaced = true;
		
		char[] wordChar = word1.getSWord().toCharArray();
		
		word1.setStart(new point(row, column));
		
		try 
			{
				for(int i = 0; i < wordChar.length && canBePlaced; i++)
				{
					if(grid[row][column] != '\0' && grid[row][column] != wordChar[i])
					{
						canBePlaced = false;
					}
					else
					{
						row++;
						column--;
					}
				}
			}catch(ArrayIndexOutOfBoundsException e) 
			{
				canBePlaced = false;
			}
			if(canBePlaced)
			{				
				for(int i = 0; i < wordChar.length; i++)
				{
					grid[originalRow][originalColumn] = wordChar[i];
					originalRow++;
					originalColumn--;
				}
				
				word1.setEnd(new point(originalRow - 1,originalColumn + 1));
			}
		
		return canBePlaced;
	}
	
	/* Vrai si toutes les cases de la grille ont déjà été essayées */
	private boolean exhaustedLocation(boolean[][] triedLocation)
	{
		for(int i=0; i < rows;i++)
		{
			for(int j=0; j < columns; j++)
			{
				if(triedLocation[i][j] == false)
				{
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Method highlight: upper-cases the characters of the given word,
	 * going from its start point in the direction of its position.
	 * @param word1
	 */
	
	public void highlight(word word1)
	{
		// Relies on the start and position left by the successful placement, and walks the same
		// step pattern as the matching place routine.
		Position wordPosition = word1.getWordPosition();
		
		int row = word1.getStart().x;
		int column = word1.getStart().y;
			
			if(wordPosition == Position.horizontal)
			{
				for(int i = 0; i < word1.getWord().length(); i++)
				{
					grid[row][column] = String.valueOf(grid[row][column]).toUpperCase().charAt(0);
					column++;
				}
			}
			
			else if(wordPosition == Position.leftdiagonal)
			{
				for(int i = 0; i < word1.getWord().length(); i++)
				{
					grid[row][column] = String.valueOf(grid[row][column]).toUpperCase().charAt(0);
					row++;
					column++;
				}	
			}
			
			else if(wordPosition == Position.rightdiagonal)
			{
				for(int i = 0; i < word1.getWord().length(); i++)
				{
					grid[row][column] = String.valueOf(grid[row][column]).toUpperCase().charAt(0);
					row++;
					column--;
				}	
			}
			
			else if(wordPosition == Position.vertical)
			{
				for(int i = 0; i < word1.getWord().length(); i++)
				{
					grid[row][column] = String.valueOf(grid[row][column]).toUpperCase().charAt(0);
					row++;
				}
			}
			
		}
}
