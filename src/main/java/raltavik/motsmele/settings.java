/*
 * Reads and writes small integer, long and string values in SharedPreferences. Each setting gets
 * its own private preferences file named after the key, and the value is stored under that same
 * key inside it. Reads fall back to 0, 0L or "?" when nothing was stored, and every write uses
 * commit, which writes synchronously.
 */
package raltavik.motsmele;

import android.content.Context;
import android.content.SharedPreferences;

public class settings {
	
	public static final String Categorie = "Categorie";
	public final static String diff = "diff";
	public final static String help = "help";
	
	/**
	 * Clears every entry of the file named SetName, so a later getIntSettings or getLongSettings
	 * for that name returns 0.
	 */
	public static void DeleteSettings(Context context, String SetName)
	{
		SharedPreferences settings = context.getSharedPreferences(SetName, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.clear().commit();
	}
	
	public static int getIntSettings(Context context, String SetName)
	{
		SharedPreferences settings = context.getSharedPreferences(SetName, Context.MODE_PRIVATE);
        // Returns 0 both for an unset value and for a stored 0, so callers cannot tell the two
        // apart.
        return settings.getInt(SetName, 0);
	}
	
	public static long getLongSettings(Context context, String SetName)
	{
		SharedPreferences settings = context.getSharedPreferences(SetName, Context.MODE_PRIVATE);
        return settings.getLong(SetName, 0L);
	}
	
	public static void SetSetting(Context context, String SetName,int val)
	{
		SharedPreferences settings = context.getSharedPreferences(SetName, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putInt(SetName, val);
    	editor.commit();
	}
	
	public static void SetSetting(Context context, String SetName,long val)
	{
		SharedPreferences settings = context.getSharedPreferences(SetName, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putLong(SetName, val);
    	editor.commit();
	}
	
	public final static String BEST_TIME = "BestTime";
	
	public static String getBestTime(Context context)
	{
		SharedPreferences settings = context.getSharedPreferences(BEST_TIME, Context.MODE_PRIVATE);
        return settings.getString(BEST_TIME, "?");
	}
	
	public static void SetBestTime(String strTime, Context context)
	{
		SharedPreferences settings = context.getSharedPreferences(BEST_TIME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putString(BEST_TIME, strTime);
    	editor.commit();
		
	}
	

}
