/*
 * A Robolectric test of the app's start, from the launcher intent to the handout screen. The menu
 * class is taken from the launch intent that the package manager builds from the manifest, so the
 * test checks what actually launches rather than naming a class. It then clicks a section button
 * and builds Content1handout from the intent the menu started.
 */
package com.obbemex.allbright.Nutrition_Flashcards_Free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the launcher named by the manifest lists the sections that have cards and opens the chosen one.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuFlashcardModeTest {

	/**
	 * findViewsWithText with FIND_VIEWS_WITH_TEXT matches views whose text contains the given
	 * string, ignoring case. The helper is also used by Content1handoutTest to click section
	 * buttons.
	 */
	static ArrayList<View> find(Activity activity, String text) {
		ArrayList<View> views = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		return views;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity menu = Robolectric.buildActivity(
				(Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
		// Exactly one Macronutrients button is expected, and none for Minerals, since the menu
		// adds a button only for a section that has its first flashcard.
		assertEquals(1, find(menu, "Macronutrients").size());
		assertEquals(0, find(menu, "Minerals").size());
		find(menu, "Vitamins").get(0).performClick();

		// The handout is built from the menu's own intent, so the section number in the extra must
		// lead to the Vitamins title and cards.
		Intent started = shadowOf(menu).getNextStartedActivity();
		Content1handout handout = Robolectric.buildActivity(Content1handout.class, started).setup().get();
		assertEquals("Vitamins", ((TextView) handout.findViewById(R.id.t1)).getText().toString());
		String cards = ((TextView) handout.findViewById(R.id.t2)).getText().toString();
		assertTrue(cards, cards.contains("Which vitamin does the skin make in sunlight?") && cards.contains("Vitamins A, D, E and K."));
	}
}
