package com.obbemex.allbright.Nutrition_Flashcards_Free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * The menu of flashcard mode and the start of the app: one button for each section that has
 * flashcards, opening Content1handout on that section.
 */
public class MenuFlashcardMode extends Activity {

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	ScrollView sv = new ScrollView(this);
	sv.setBackgroundResource(R.drawable.page0);//standard background resource of all screens
	LinearLayout ll1 = new LinearLayout(this);
	ll1.setOrientation(LinearLayout.VERTICAL);
	sv.addView(ll1);
	//one button for every "titl" string whose section has its first flashcard
	int section = 1;
	int id2 = getResources().getIdentifier("titl"+section, "string", getPackageName());
	while (id2 != 0) {
		if (getResources().getIdentifier("q"+section+"a1", "string", getPackageName()) != 0)
		{
			//the section number is sent as a string, as Content1handout reads it
			final String sectionExtra = ""+section;
			Button b = new Button(this);
			b.setText(getResources().getString(id2));
			b.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent i = new Intent(getApplicationContext(), Content1handout.class);
					i.putExtra("somekey2", sectionExtra);
					startActivity(i);
					overridePendingTransition(R.anim.pushinhorizontal, R.anim.pushouthorizontal);
				}
			});
			ll1.addView(b);
		}
		section = section+1;
		id2 = getResources().getIdentifier("titl"+section, "string", getPackageName());
	}
	setContentView(sv);
}
}
