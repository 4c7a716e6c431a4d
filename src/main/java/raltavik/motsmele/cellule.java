package raltavik.motsmele;

import java.io.Serializable;

/**
 * Grid cell holding one character; equality and hash use only the column and row indexes, so two
 * cells at the same position are equal even with different values.
 */
public class cellule implements Serializable {

	private static final long serialVersionUID = 6440525510537614615L;
	public String value;
	public point centerPosition;
	public float width, height;
	public int y_index, x_index;

	public cellule(String caractere, int row, int column) {
		super();
		this.value = caractere;
		x_index = row;
		y_index = column;

	}

	/**
	 * centerPosition is not set by the constructor, so these getters throw until it is assigned.
	 */
	public float Get_XPostion() {
		return centerPosition.x;
	}

	public float Get_YPostion() {
		return centerPosition.y;
	}

	@Override
	public boolean equals(Object o) {
		if (o != null) {

			if (o == this)

				return true;

			else if (o instanceof cellule) {

				return ((x_index == ((cellule) o).x_index) && (y_index == ((cellule) o).y_index));
			} else
				return false;
		} else
			return false;
	}

	@Override
	public int hashCode() {
		return 31 * x_index + y_index;
	}
}
