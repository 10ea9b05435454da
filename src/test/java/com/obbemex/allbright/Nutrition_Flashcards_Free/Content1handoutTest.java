/*
 * Robolectric tests of the handout screen that Content1handout shows for a flashcard section. Each
 * test first opens the menu, clicks a section's button and builds the handout from the intent the
 * menu started, so the screen gets exactly the extras the menu sends. The helpers then press image
 * buttons by id and read back text, typeface, backgrounds, toasts and the next started intent. The
 * controller is kept so that a test can also drive the screen through destroy.
 */
package com.obbemex.allbright.Nutrition_Flashcards_Free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

/**
 * What the handout screen does, each tried on the screen as the menu opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class Content1handoutTest {

	ActivityController<Content1handout> controller;
	Content1handout handout;

	/**
	 * Both the menu and the handout are built with setup(), so each one has run through its
	 * lifecycle to the resumed state before any click.
	 */
	void open(String section) {
		Activity menu = Robolectric.buildActivity(MenuFlashcardMode.class).setup().get();
		MenuFlashcardModeTest.find(menu, section).get(0).performClick();
		controller = Robolectric.buildActivity(Content1handout.class, shadowOf(menu).getNextStartedActivity()).setup();
		handout = controller.get();
	}

	void click(int id, int times) {
		for (int n = 0; n < times; n++) {
			handout.findViewById(id).performClick();
		}
	}

	String text(int id) {
		return ((TextView) handout.findViewById(id)).getText().toString();
	}

	/**
	 * Robolectric's legacy typeface shadow records the asset path the font was made from, such as
	 * "fonts/gothic.ttf", and the tests compare against that path.
	 */
	String typeface() {
		return ((ShadowLegacyTypeface) Shadow.extract(handout.t2.getTypeface())).getFontDescription().getFamilyName();
	}

	int background(int id) {
		return shadowOf(handout.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/**
	 * Info and Content0 set a single TextView as their content view, so the first child of the
	 * content frame holds their text.
	 */
	static String shown(Activity screen) {
		return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}

	Intent started() {
		return shadowOf(handout).getNextStartedActivity();
	}

	@Test
	public void handout() {
		open("Macronutrients");
		assertEquals("Macronutrients", text(R.id.t1));
		Spanned title = (Spanned) handout.t1.getText();
		assertEquals(Color.WHITE, title.getSpans(0, title.length(), ForegroundColorSpan.class)[0].getForegroundColor());
		String cards = text(R.id.t2);
		// Each search starts where the previous part was found, so the nine parts must appear in
		// this order and not merely somewhere in the text.
		int at = 0;
		for (String part : new String[] {"Flashcard #1", "carbohydrate", "About 4 kcal.", "Flashcard #2", "fat",
				"About 9 kcal.", "Flashcard #3", "protein", "About 4 kcal."}) {
			at = cards.indexOf(part, at);
			assertTrue(part, at >= 0);
		}
		assertEquals("fonts/gothic.ttf", typeface());
		for (View animated : new View[] {handout.t1, handout.t2, handout.i1, handout.i10}) {
			assertEquals(1, shadowOf(animated).getAnimations().size());
		}
	}

	@Test
	public void nextSection() {
		open("Macronutrients");
		// Next from Macronutrients lands on Vitamins and shows that section's cards.
		click(R.id.i10, 1);
		assertEquals("Vitamins", text(R.id.t1));
		assertTrue(text(R.id.t2).contains("Which vitamin does the skin make in sunlight?"));
	}

	@Test
	public void lockedSectionOpensUpgradeInFreeEdition() {
		open("Vitamins");
		click(R.id.i10, 1);
		assertEquals("This is the last free section, Please upgrade to get the full access!", ShadowToast.getTextOfLatestToast());
		// The upgrade screen is built from the intent the handout started, so this check also
		// shows that the intent names Content0.
		Content0 upgrade = Robolectric.buildActivity(Content0.class, started()).setup().get();
		assertTrue(shown(upgrade).contains("Premium Version"));
		// past the last titled section the shown section stays
		click(R.id.i10, 1);
		assertEquals("This is the last section", ShadowToast.getTextOfLatestToast());
		assertEquals("Vitamins", text(R.id.t1));
	}

	@Test
	public void lockedSectionReturnsToMenuInPremiumEdition() {
		open("Vitamins");
		// Only the version string is changed, and that alone moves the next-section button from
		// the upgrade screen to the menu.
		handout.appVersion = "Premium Version";
		click(R.id.i10, 1);
		assertEquals(MenuFlashcardMode.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void previousSection() {
		open("Vitamins");
		// The font is changed first, so the gothic check after moving back shows that a section
		// change puts the default typeface back.
		click(R.id.i5, 1);
		click(R.id.i8, 1);
		assertEquals("Macronutrients", text(R.id.t1));
		assertEquals("fonts/gothic.ttf", typeface());
		click(R.id.i8, 1);
		assertEquals("This is the first section", ShadowToast.getTextOfLatestToast());
		assertEquals("Macronutrients", text(R.id.t1));
	}

	@Test
	public void about() {
		open("Macronutrients");
		click(R.id.i1, 1);
		Info info = Robolectric.buildActivity(Info.class, started()).setup().get();
		assertEquals("Nutrition Flashcards Free\nFree Version", shown(info));
	}

	@Test
	public void share() throws Exception {
		open("Macronutrients");
		click(R.id.i2, 1);
		Intent sent = started();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("Macronutrients from this android App: Nutrition Flashcards Free", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		String message = sent.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(message, message.contains("Question: How many kilocalories does one gram of protein provide?")
				&& message.contains("Answer: About 4 kcal.")
				&& message.contains("https://play.google.com/store/apps/details?id=com.obbemex.allbright.Nutrition_Flashcards_Free"));
		Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
		assertEquals("android.resource://com.obbemex.allbright.Nutrition_Flashcards_Free/" + R.drawable.icon, stream.toString());
		byte[] head = new byte[4];
		try (InputStream in = handout.getContentResolver().openInputStream(stream)) {
			in.read(head);
		}
		// A PNG file begins with the bytes 0x89 'P' 'N' 'G', and ISO-8859-1 turns each byte into
		// exactly one char, so the shared stream must hold the icon's image data.
		assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
	}

	@Test
	public void close() {
		open("Macronutrients");
		click(R.id.i9, 1);
		assertTrue(handout.isFinishing());
	}

	@Test
	public void background() {
		open("Macronutrients");
		click(R.id.i3, 1);
		assertEquals(Color.BLACK, ((ColorDrawable) handout.layout2.getBackground()).getColor());
		assertEquals(Color.WHITE, handout.t2.getCurrentTextColor());
		assertEquals("Night Mode Activated!", ShadowToast.getTextOfLatestToast());
		// Presses 1 and 2 toggle night mode, press 11 shows the paper background and press 13
		// shows bmenu2. Press 14 brings back the black background of press 1, so the test expects
		// a cycle of thirteen steps.
		click(R.id.i3, 1);
		assertEquals(Color.BLACK, handout.t2.getCurrentTextColor());
		assertEquals("Night Mode Deactivated!", ShadowToast.getTextOfLatestToast());
		click(R.id.i3, 9);
		assertEquals(R.drawable.paper, background(R.id.layout2));
		click(R.id.i3, 2);
		assertEquals(R.drawable.bmenu2, background(R.id.layout2));
		click(R.id.i3, 1);
		assertEquals(Color.BLACK, ((ColorDrawable) handout.layout2.getBackground()).getColor());
	}

	@Test
	public void font() {
		open("Macronutrients");
		// The eighth press shows the same font as the first, so this list checks a cycle of seven
		// fonts that starts after gothic, the default.
		String[] fonts = {"barbie.ttf", "gothic.ttf", "bold.ttf", "chalkdust.ttf", "frank.ttf", "pristina.ttf", "myriad.otf", "barbie.ttf"};
		for (int press = 1; press <= fonts.length; press++) {
			// The toasts are cleared before each press, so the check below sees only the toast
			// from that press, and it expects the study reminder on the seventh press alone.
			ShadowToast.reset();
			click(R.id.i5, 1);
			assertEquals("fonts/" + fonts[press - 1], typeface());
			assertEquals(press == 7, "Please try to  concentrate on your studies! :)".equals(ShadowToast.getTextOfLatestToast()));
		}
	}

	@Test
	public void textSize() {
		open("Macronutrients");
		// Thirty presses each way are enough to reach the end of the range: the test expects 60
		// after increasing and 12 after decreasing.
		click(R.id.i6, 30);
		assertEquals(60f, handout.t2.getTextSize(), 0);
		click(R.id.i7, 30);
		assertEquals(12f, handout.t2.getTextSize(), 0);
	}

	@Test
	public void readAloud() {
		open("Macronutrients");
		// The TTS init callback is fired by hand, and the language is only checked after it has
		// run.
		shadowOf(handout.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(Locale.US, shadowOf(handout.tts).getCurrentLanguage());
		// 3200 characters are spoken as pieces of 1500, 1500 and 200, so this checks that long
		// text is split into parts of at most 1500 characters, in order.
		String spoken = "x".repeat(1600) + "y".repeat(1600);
		handout.t2.setText(spoken);
		click(R.id.sound, 1);
		assertEquals(Arrays.asList(spoken.substring(0, 1500), spoken.substring(1500, 3000), spoken.substring(3000)),
				shadowOf(handout.tts).getSpokenTextList());
		assertEquals(R.drawable.soundon, shadowOf(handout.sound.getDrawable()).getCreatedFromResId());
		click(R.id.sound, 1);
		assertTrue(shadowOf(handout.tts).isStopped());
		assertEquals(R.drawable.soundoff, shadowOf(handout.sound.getDrawable()).getCreatedFromResId());
		// Destroying through the controller runs the screen's teardown, and the speech engine is
		// expected to be shut down by it.
		controller.destroy();
		assertTrue(shadowOf(handout.tts).isShutdown());
	}
}
