/*
 * Persists one game grid as a string produced by ObjectSerializer, stored under the key "GridID"
 * in the private preferences file "ID", and restores it the same way. An empty or missing string
 * means there is no saved game: isSavedGame then returns false and LoadPreferences returns null.
 * DeleteSavedGrid returns to that state by removing the key.
 */
package raltavik.motsmele;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

import ui.grid;

public class state {

	public static final String PREFS_ID = "ID";
	public static final String PREFS_Grid = "GridID";
	
	public static void SavePreferences(Context context, grid _grid)
	{
		SharedPreferences settings = context.getSharedPreferences(PREFS_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        try {
			// If serialization throws, nothing is put, so the commit below leaves any previously
			// saved grid unchanged.
			editor.putString(PREFS_Grid, ObjectSerializer.serialize(_grid));
		} catch (IOException e) {
			e.printStackTrace();
		}

        // Commit the edits!
        editor.commit();
	}
	
	public static Boolean isSavedGame(Context context)
	{
		SharedPreferences settings = context.getSharedPreferences(PREFS_ID, Context.MODE_PRIVATE);
        String gSet = settings.getString(PREFS_Grid, "");
        if(gSet.equals(""))
        {
        	return false;
        }
        else
        {
        	return true;
        }
	}
	
	public static grid LoadPreferences(Context context)
	{
		grid _grid = null;
		SharedPreferences settings = context.getSharedPreferences(PREFS_ID, Context.MODE_PRIVATE);
        
		try {
			String GString = settings.getString(PREFS_Grid, "");
			if(GString.equals(""))
			{
				// Aucune partie sauvegardée
				_grid = null;
			}
			else
			{
				// A deserialization failure is only printed and leaves _grid null, so callers must
				// handle null even when isSavedGame returned true.
				_grid = (grid)ObjectSerializer.deserialize(GString);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}        
		
		return _grid;
	}
	
	public static void DeleteSavedGrid(Context context)
	{
		SharedPreferences settings = context.getSharedPreferences(PREFS_ID, Context.MODE_PRIVATE);
        settings.edit().remove(PREFS_Grid).commit();
	}
}
