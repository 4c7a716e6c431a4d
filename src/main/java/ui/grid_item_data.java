/*
 * Declares an empty class with no fields or methods.
 */
package ui;

public class grid_item_data {
	
}
