package com.obbemex.allbright.Nutrition_Flashcards_Free;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The about screen: the app's name and version.
 */
public class Info extends Activity {

TextView t1;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	t1 = new TextView(this);
	t1.setBackgroundResource(R.drawable.page0);//standard background resource of all screens
	t1.setTextSize(24);
	t1.setText(getResources().getString(R.string.app_name)+"\n"+getResources().getString(R.string.app_version));
	setContentView(t1);
}
}
