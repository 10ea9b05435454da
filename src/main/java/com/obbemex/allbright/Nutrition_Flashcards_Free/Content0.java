package com.obbemex.allbright.Nutrition_Flashcards_Free;

import android.os.Bundle;

/**
 * The free edition's upgrade screen, opened when the next section is not part of it: a text
 * screen like the about screen, with its own text.
 */
public class Content0 extends Info {

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	t1.setText("The remaining sections come with the Premium Version of "+getResources().getString(R.string.app_name)+".");
}
}
