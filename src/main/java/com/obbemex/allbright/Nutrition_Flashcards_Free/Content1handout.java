/*
 * Shows all the flashcards of one section as a single scrolling page of HTML-styled text. Buttons
 * move between sections, change the background, typeface and text size, share a card, open the
 * info screen and read the page aloud. onCreate takes the starting section from a string extra and
 * counts the sections by probing titl1, titl2, … string resources until one is missing. It then
 * builds the page from q<section>a<n> and tx<section>a<n> pairs, and the next and previous
 * listeners repeat that loop on the shared fields section, card, question, answer and content. One
 * TextToSpeech engine is created in onCreate, given its language in onInit and released in
 * onDestroy.
 */
package com.obbemex.allbright.Nutrition_Flashcards_Free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Locale;

public class Content1handout extends Activity implements OnInitListener {
	
ImageButton i1,i2,i3,i4,i5,i6,i7,i8,i9,i10,sound;
Integer textSize,backgroundIndex,extraCounter,fontIndex;
TextToSpeech tts; 
String titleKey,questionKey,textKey,titleHtml,question,flashcardName,content,spokenText,title,answer,appName,market,appVersion,rate;
TextView t1,t2,m1;
LinearLayout layout2,ll1;
/**
 * section is the 1-based current section, sectionCount is how many titl<n> strings exist, and card
 * ends each rebuild as the number of the last card appended.
 */
int id,textId,id2,titleIndex,sectionCount,section,card,currentPage;
/**
 * True while the sound button is in its off state; only the sound button flips it.
 */
boolean speechOff=true;

// speaks the text in chunks of 1500 characters; the last, shorter chunk is spoken when substring runs past the end
private void speakLongText(String longText) {
    String chunk;
	int b1=0;
	int b2=1500;
	
	// Example for a 3200-character text: passes speak 0–1500 and 1500–3000, then
	// substring(3000,4500) throws and the catch speaks 3000–3200 and returns.
	do {
		// Logs the start offset of each pass.
		Log.e("in loop", b1+ "");
	try {
		chunk=longText.substring(b1,b2);
		
		HashMap<String, String> params = new HashMap<String, String>();
		    // The chunk text itself serves as the utterance id.
		    params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
		    		chunk);
		    // QUEUE_ADD appends each chunk after whatever is already queued, so the chunks play in
		    // order.
		    tts.speak(chunk, TextToSpeech.QUEUE_ADD, params);
	   
		b1 = b1+1500;
		b2 = b2+1500;
	       
	    } catch(Exception e) {
	    	// Only reached once b2 exceeds the text length, so this takes everything from b1 to
	    	// the end and ends the loop.
	    	chunk=longText.substring(b1,longText.length());
	        tts.speak(chunk, TextToSpeech.QUEUE_ADD, null);
	        
			   return;
	    }
	} while(true);
	
}
/**
 * requestWindowFeature must run before setContentView, because window features cannot be requested
 * after content is added.
 */
@Override
protected void onCreate(Bundle savedInstanceState) {
	//remove window title
	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	super.onCreate(savedInstanceState);
	setContentView(R.layout.handout);
	//initialize buttons i1 to i10 and the sound button
	i1 = findViewById(R.id.i1);
	i2 = findViewById(R.id.i2);
	i3 = findViewById(R.id.i3);
	i4 = findViewById(R.id.i4);
	i5 = findViewById(R.id.i5);
	i6 = findViewById(R.id.i6);
	i7 = findViewById(R.id.i7);
	i8 = findViewById(R.id.i8);
	i9 = findViewById(R.id.i9);
	i10 = findViewById(R.id.i10);
	sound=findViewById(R.id.sound);
	
	// The engine initialises asynchronously and reports to onInit on this activity, so the
	// language is set only after that callback.
	tts=new TextToSpeech(getApplicationContext(), this);
	//title and text areas
	t1 = findViewById(R.id.t1);
	t2 = findViewById(R.id.t2);
	m1 =findViewById(R.id.m1);
	layout2 =findViewById(R.id.layout2);
	ll1 = findViewById(R.id.ll1);
	//initialize the strings
	appName=getResources().getString(R.string.app_name);
	market=getResources().getString(R.string.market);
	rate=getResources().getString(R.string.root_address)+getPackageName();
	appVersion=getResources().getString(R.string.app_version);
    //set background
	ll1.setBackgroundResource(R.drawable.page0);//standard background resource of all screens
	//initialize other variables
	textSize = 24; 
	extraCounter = 0;
	backgroundIndex = 0;
	fontIndex = 0;		
	//section number sent by the calling activity
	section = Integer.parseInt(getIntent().getStringExtra("somekey2"));
	card = 1;
	currentPage = 1;
    titleKey = "tl"+section;
	questionKey = "q"+section+"a";//question key prefix in the string resources
	textKey = "tx"+section+"a";//answer key prefix in the string resources
    
    id2 = getApplicationContext().getResources().getIdentifier("titl"+section, "string", getPackageName());
	title = getResources().getString(id2);	
	//count the sections: the number of existing "titl" strings
	titleIndex = 1;
	// Example with titl1 to titl3 present: titl1, titl2 and titl3 raise the count to 3, titl4
	// returns 0 and raises it to 4, and the loop exits. The decrement after the loop gives 3.
	// sectionCount starts from the field default of 0.
	while (id2 != 0) {
		id2 = getApplicationContext().getResources().getIdentifier("titl"+titleIndex, "string", getPackageName());
		sectionCount = sectionCount+1;
		titleIndex = titleIndex+1;
	}
	sectionCount = sectionCount-1;
	// Wraps the title in a white font tag before Html.fromHtml renders it.
	titleHtml = "<font color=#FFFFFF>"+title+"</font>";
	//set the title of this section
	t1.setText(Html.fromHtml(titleHtml));
	
	flashcardName=getResources().getString(R.string.flashcard_name);
	//build the text of all flashcards of this section
	id = getApplicationContext().getResources().getIdentifier(questionKey+"1", "string", getPackageName());
	question = getResources().getString(id);
	content = "";
	spokenText = "";
	card = 0;
	// Cards are read as q<section>a1, a2, … and stop at the first missing number, so a gap ends
	// the section. Each question needs a matching tx<section>a<n> answer string. Afterwards
	// question, answer and card hold the last card, which is what the share button sends.
	while ( id > 0 ) {
		card = card+1;
		id = getApplicationContext().getResources().getIdentifier(questionKey+card, "string", getPackageName());
		if ( id>0)
		{
			question = getResources().getString(id);
			textId = getApplicationContext().getResources().getIdentifier(textKey+card, "string", getPackageName());
			answer = getResources().getString(textId);
			// Each card adds a grey label made of flashcardName plus the card number, a blue
			// question and the plain answer, separated by line breaks.
			content =content+"<br></br><font color=#A4A4A4>"+flashcardName+card+"</font><br></br><font color=#045FB4>"+question+"</font><br></br><br></br>"+answer+"<br></br><br></br><br></br>";
		}
	}
	// The loop's final increment lands on the first missing number. With three cards, card reaches
	// 4, the lookup fails, and this sets it back to 3.
	card = card-1;
	t2.setText(Html.fromHtml(content));//text shown in the layout and spoken by text to speech

	// Loads the same asset as font option 2, so the page starts in that typeface.
	Typeface type = Typeface.createFromAsset(getAssets(),"fonts/gothic.ttf"); 
	t2.setTypeface(type);

	//button for next section
	i10.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v) {
			section = section+1;
			// Example with sectionCount 3: moving from section 3 gives 4, which is at least 4, so
			// section is held at 3 and nothing is rebuilt.
			if ( section >= sectionCount+1)
			{
				section = sectionCount;
				Toast.makeText(getApplicationContext(),"This is the last section", Toast.LENGTH_SHORT).show();
				return;
			}
			currentPage = 1;
			titleKey = "tl"+section;
			questionKey = "q"+section+"a";
			textKey = "tx"+section+"a";
			card = 1;
			id = getApplicationContext().getResources().getIdentifier(questionKey+card, "string", getPackageName());
			// A section counts as present only if its first card q<section>a1 exists. The title,
			// content and card are rebuilt only then.
			if ( id != 0)
			{
				id2 = getApplicationContext().getResources().getIdentifier("titl"+section, "string", getPackageName());
				title = getResources().getString(id2);
				titleHtml = "<font color=#FFFFFF>"+title+"</font>";
				t1.setText(Html.fromHtml(titleHtml)); //for the title
				content = "";
				id = getApplicationContext().getResources().getIdentifier(questionKey+"1", "string", getPackageName());
				card = 0;
				while ( id > 0 ) {
					card = card+1;
					id = getApplicationContext().getResources().getIdentifier(questionKey+card, "string", getPackageName());
					if ( id>0)
					{
						question = getResources().getString(id);
						textId = getApplicationContext().getResources().getIdentifier(textKey+card, "string", getPackageName());
						answer = getResources().getString(textId);
						content =content+"<br></br><font color=#A4A4A4>"+flashcardName+card+"</font><br></br><font color=#045FB4>"+question+"</font><br></br><br></br>"+answer+"<br></br><br></br><br></br>";
					}
				}
				card = card-1;
				t2.setText(Html.fromHtml(content));
				return;
			}
			//the section has no flashcards: leave this screen
			Intent intent;
			// The branch depends on the exact app_version string. Either way another screen is
			// started, and this activity is not finished here.
			if (appVersion.equals("Premium Version"))
			{
				Toast.makeText(getApplicationContext(),"Sorry! there where was an error!", Toast.LENGTH_LONG).show();                  	
				intent = new Intent (getApplicationContext(), MenuFlashcardMode.class );
			}
			else
			{ 
				Toast.makeText(getApplicationContext(),"This is the last free section, Please upgrade to get the full access!", Toast.LENGTH_SHORT).show();                  	
				intent = new Intent(getApplicationContext(), Content0.class);
			}
			startActivity(intent);
			overridePendingTransition(R.anim.pushinhorizontal, R.anim.pushouthorizontal);
		}
	});//end of next button
	
	//button for previous section
      i8.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The keys are set from the decremented section before the range check. When the
				// check fails, section is put back to 1 and the page is left as it was.
				section = section-1;
				questionKey = "q"+section+"a";
				textKey = "tx"+section+"a";
				currentPage = 1;
				if (section<1)
				{
					section=1;
					Toast.makeText(getApplicationContext(), "This is the first section", Toast.LENGTH_SHORT).show();
					return;
				}
				card = 1;
				id = getApplicationContext().getResources().getIdentifier(questionKey+card, "string", getPackageName());
				id2 = getApplicationContext().getResources().getIdentifier("titl"+section, "string", getPackageName());
				title = getResources().getString(id2);
				titleHtml = "<font color=#FFFFFF>"+title+"</font>";
				t1.setText(Html.fromHtml(titleHtml)); //for the title
				content = "";
				id = getApplicationContext().getResources().getIdentifier(questionKey+"1", "string", getPackageName());
				card = 0;
				while ( id > 0 ) {
					card = card+1;
					id = getApplicationContext().getResources().getIdentifier(questionKey+card, "string", getPackageName());
					if ( id>0)
					{
						question = getResources().getString(id);
						textId = getApplicationContext().getResources().getIdentifier(textKey+card, "string", getPackageName());
						answer = getResources().getString(textId);
						content =content+"<br></br><font color=#A4A4A4>"+flashcardName+card+"</font><br></br><font color=#045FB4>"+question+"</font><br></br><br></br>"+answer+"<br></br><br></br><br></br>";
					}
				}
				card = card-1;
				t2.setText(Html.fromHtml(content));

				// Reapplies the starting typeface after each move back, replacing any font chosen
				// with the font button. fontIndex keeps its count.
				Typeface type = Typeface.createFromAsset(getAssets(),"fonts/gothic.ttf"); 
				t2.setTypeface(type);
			}//end of previous button
		});
      
      //animation for all buttons
	Animation ani1 = AnimationUtils.loadAnimation(this, R.anim.push_down_in);
	t1.startAnimation(ani1);
	ani1 = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
	t2.startAnimation(ani1);
	ani1 = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
	i1.startAnimation(ani1);
	ani1 = AnimationUtils.loadAnimation(this, R.anim.push_down_in);
	i2.startAnimation(ani1);
	ani1 = AnimationUtils.loadAnimation(this, R.anim.push_down_in);
	i3.startAnimation(ani1);
	ani1 = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
	i4.startAnimation(ani1);
	ani1 = AnimationUtils.loadAnimation(this, R.anim.push_down_in);
	i5.startAnimation(ani1);
	ani1 = AnimationUtils.loadAnimation(this, R.anim.push_down_in);
	i6.startAnimation(ani1);
	ani1 = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
	i7.startAnimation(ani1);
	ani1 = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
	i8.startAnimation(ani1);
	ani1 = AnimationUtils.loadAnimation(this, R.anim.push_down_in);
	i9.startAnimation(ani1);
	ani1 = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
	i10.startAnimation(ani1);
	
	// about button
	i1.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v) {
	    	Intent i = new Intent(getApplicationContext(), Info.class);
	    	startActivity(i);
	    	overridePendingTransition(R.anim.pushinhorizontal, R.anim.pushouthorizontal);
		}
	});
	
		// share button
	i2.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v) {
			   Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/html");				
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, title + " from this android App: "+appName);
				// card, question and answer are read from the fields at click time, so they
				// describe the last card of the most recently built section.
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey,\n\nJust I would like to share this flashcard (# "+card+")"+ "\n\nQuestion: "+question+"\n\nAnswer: "+answer+"\n\nGet more from flashcards from this app (Google Play  App Store):\n "+rate);
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				sendIntent.setType("image/*");
				sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://"+ getPackageName()+"/"+R.drawable.icon));
				
				startActivity(sendIntent);      
			}
	});
	
	//close button: close the current screen and return to parent screen
	i9.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v) {
			finish();
            overridePendingTransition(R.anim.pushinright, R.anim.pushoutright);
		}
	});
	
	//button for night mode: cycles through background colors
	i3.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v) {
			// The counter runs from 1 to 12 through the listed colours and the paper drawable. The
			// 13th click reaches default, which sets the bmenu2 drawable and resets the counter to
			// 0, so the next click starts again at night mode.
			backgroundIndex=backgroundIndex+1;
		    switch (backgroundIndex) {
			  case 1:
				  layout2.setBackgroundColor(Color.parseColor("#000000"));
				  // Only cases 1 and 2 change the text colour, so from case 2 on the text stays
				  // black until the cycle returns to case 1.
				  t2.setTextColor(Color.parseColor("#FFFFFF"));
				  Toast.makeText(getApplicationContext(),"Night Mode Activated!", Toast.LENGTH_SHORT).show();
				 break;
			  case 2:
				  layout2.setBackgroundColor(Color.parseColor("#F5A9E1"));
				  t2.setTextColor(Color.parseColor("#000000"));
				  Toast.makeText(getApplicationContext(),"Night Mode Deactivated!", Toast.LENGTH_SHORT).show();
				 break;
			  case 3:
				  layout2.setBackgroundColor(Color.parseColor("#A9D0F5"));
				  break;
			  case 4:
				  layout2.setBackgroundColor(Color.parseColor("#81F7D8"));
				  break;
			  case 5:
				  layout2.setBackgroundColor(Color.parseColor("#A9F5A9"));
				  break;
			  case 6:
				  layout2.setBackgroundColor(Color.parseColor("#D8F781"));
				  break;
			  case 7:
				  layout2.setBackgroundColor(Color.parseColor("#F3F781"));
				  break;
			  case 8:
				  layout2.setBackgroundColor(Color.parseColor("#F7BE81"));
				  break;
			  case 9:
				  layout2.setBackgroundColor(Color.parseColor("#F5A9A9"));
				  Toast.makeText(getApplicationContext(),"You look like playing with this app not studing ;)", Toast.LENGTH_SHORT).show();
				  break;
			  case 10:
				  layout2.setBackgroundColor(Color.parseColor("#D0A9F5"));
				  break;
			  case 11:
				  layout2.setBackgroundResource(R.drawable.paper);
				  break;
			  case 12:
				  layout2.setBackgroundResource(R.drawable.paper);
				  break;
			  default:
				  layout2.setBackgroundResource(R.drawable.bmenu2);
                  Toast.makeText(getApplicationContext(),"Are you studing or playing with this app! :)", Toast.LENGTH_SHORT).show();
                  backgroundIndex=0;
				  break;
		}
		}
	});
	
		//button for changing font
	      i5.setOnClickListener(new OnClickListener(){
				@Override
						public void onClick(View v) {
							// Cycles through seven asset fonts. Case 7 resets the counter to 0, so
							// the eighth click returns to the first font.
							fontIndex=fontIndex+1;
								  switch (fontIndex) {
								  case 1:
											Typeface font = Typeface.createFromAsset( getAssets(), "fonts/barbie.ttf" );

											t2.setTypeface(font);
										 break;
									  case 2:
											Typeface font2 = Typeface.createFromAsset( getAssets(), "fonts/gothic.ttf" );

											t2.setTypeface(font2);
										 break;
									  case 3:
											Typeface font3 = Typeface.createFromAsset( getAssets(), "fonts/bold.ttf" );

											t2.setTypeface(font3);
					                          Toast.makeText(getApplicationContext(),"Drop us your feedback regarding your best font! ;)", Toast.LENGTH_SHORT).show();
											 break;
									  case 4:
											Typeface font4 = Typeface.createFromAsset( getAssets(), "fonts/chalkdust.ttf" );
											t2.setTypeface(font4);
										 break;
						  
									  case 5:
											Typeface font5 = Typeface.createFromAsset( getAssets(), "fonts/frank.ttf" );

											t2.setTypeface(font5);
										 break;
									  case 6:
											Typeface font6 = Typeface.createFromAsset( getAssets(), "fonts/pristina.ttf" );

											t2.setTypeface(font6);
										 break;
									  case 7:
											Typeface font7 = Typeface.createFromAsset( getAssets(), "fonts/myriad.otf" );
											t2.setTypeface(font7);
		                                    Toast.makeText(getApplicationContext(),"Please try to  concentrate on your studies! :)", Toast.LENGTH_SHORT).show();

					                        fontIndex=0;
										 break;
								}
						}
			});

		//button for increasing font size
	      	i6.setOnClickListener(new OnClickListener(){
				@Override
						public void onClick(View v) {
					  // The size steps by 2 and stays within 12 to 60. Starting from 24, eighteen
					  // clicks reach 60. setTextSize(float) takes the value in scaled pixels.
					  if (textSize<60){
						  textSize=textSize+2;
					  }
					  t2.setTextSize(textSize);				
						}
			});
	      	
		//button for decreasing font size
	      	i7.setOnClickListener(new OnClickListener(){
				@Override
						public void onClick(View v) {
					  if (textSize>12){
						  textSize=textSize-2;
					  }
					  t2.setTextSize(textSize);				
						}
			});

	      //voice button: toggles text to speech of the shown text
	      sound.setOnClickListener(new OnClickListener(){
				@Override
						public void onClick(View v) {
			  // getText().toString() gives the rendered text without the HTML tags, so the labels,
			  // questions and answers are spoken but no markup is.
			  spokenText = t2.getText().toString();
			   if(speechOff)
			   {
			     speakLongText(spokenText);
			     speechOff=false;
			     sound.setImageResource(R.drawable.soundon);
			   }else{
				   // stop also drops the chunks still queued by speakLongText, not only the one
				   // playing.
				   tts.stop();
			     speechOff=true;
			     sound.setImageResource(R.drawable.soundoff);
			   }
						}
		});
}   

	@Override
	public void onDestroy() {
	 // tts is null only if onCreate never reached its creation. Otherwise stop and shutdown
	 // release the engine before the activity goes away.
	 if (tts != null) {
	 tts.stop();
	 tts.shutdown();
	 }
	 super.onDestroy();
	}
	@Override
	public void onInit(int status) {
	 // The language is set only on a successful start; on failure the engine is left unconfigured
	 // and speak calls still go to it.
	 if (status == TextToSpeech.SUCCESS) { 
	 // set US English as language for tts
	 tts.setLanguage(Locale.US);
	 }
	}
}
