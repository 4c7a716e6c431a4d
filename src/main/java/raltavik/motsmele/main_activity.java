/*
 * Shows the start screen, where three spinners pick a category, a help level and a difficulty, and
 * each spinner's listener stores the chosen position in a field. Two buttons launch home_activity
 * with those three values plus a saved flag. The Continue button is hidden when state.isSavedGame
 * finds no stored grid, and that check runs only once, when the activity is created.
 */
package raltavik.motsmele;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

public class main_activity extends Activity {
	
	Spinner spCategorie;
	/**
	 * This is a spinner position, not an ID from data: 0 is the first entry of R.array.Categories,
	 * and it stays 0 until the listener in initCategorie stores a new position.
	 */
	int CategorieID = 0;
	
	Spinner spDifficulte;
	/**
	 * The default of 1 only holds until the difficulty spinner's listener stores a position;
	 * home_activity receives whatever position was last stored here.
	 */
	int Difficulte = 1;
	
	Spinner spHelp;
	int Help = 1;
	
	Button btnStart;
	Button btnContinu;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the init calls and the findViewById calls, since they look up views in
        // this inflated layout.
        setContentView(R.layout.main);
        
        initCategorie();
        initHelp();
        initDifficulte();
        
        btnStart = (Button)findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
        		// A new game sends "saved" set to 0, while Continue sends it set to 1.
        		Intent intent = new Intent(getApplicationContext(), home_activity.class);
            	// The extras are read at click time, so they carry the spinner positions selected
            	// at that moment.
            	intent.putExtra("CategorieID", CategorieID);
            	intent.putExtra("Difficulte", Difficulte);
            	intent.putExtra("Help", Help);
            	intent.putExtra("saved", 0);
            	// Both buttons use request code 0, so a returned result cannot tell which button
            	// started the game.
            	startActivityForResult(intent,0);
			}
		});
        
        btnContinu = (Button)findViewById(R.id.btnContinu);
        // GONE removes the button from the layout rather than just hiding it; the listener below
        // is still attached but receives no taps while the button is gone.
        if(!state.isSavedGame(getApplicationContext()))
        {
        	btnContinu.setVisibility(View.GONE);
        }
        btnContinu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
        		Intent intent = new Intent(getApplicationContext(), home_activity.class);
            	intent.putExtra("CategorieID", CategorieID);
            	intent.putExtra("Difficulte", Difficulte);
            	intent.putExtra("Help", Help);
            	intent.putExtra("saved", 1);
            	startActivityForResult(intent,0);
			}
		});
        
        AppRater.app_launched(this);
	}
	
	void initCategorie()
	{
		spCategorie = (Spinner)findViewById(R.id.spCategorie);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
		        this, R.array.Categories, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spCategorie.setAdapter(adapter);
		spCategorie.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				// The position is zero-based, so the first category gives 0; onNothingSelected
				// leaves the last stored value in place.
				CategorieID = position;
				
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
				
			}
		});
	}
	
	void initDifficulte()
	{
		spDifficulte = (Spinner)findViewById(R.id.spDifficulte);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
		        this, R.array.Difficulte, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spDifficulte.setAdapter(adapter);
		spDifficulte.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				Difficulte = position;
				
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
				
			}
		});
	}
	
	void initHelp()
	{
		spHelp = (Spinner)findViewById(R.id.spHelp);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
		        this, R.array.Help, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spHelp.setAdapter(adapter);
		spHelp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				Help = position;
				
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
				
			}
		});
	}
}
