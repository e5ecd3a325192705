/*
 * Loads the exercises defined in the R.xml.exercises resource into a map keyed by exercise id,
 * parsing only on the first buildExercises call. buildRoutineFromXml walks the pull-parser events:
 * an exercise start tag creates a new Exercise from its id and name attributes, child tags fill it
 * from the text event that follows them, and the exercise end tag stores it in exercises_. Picture
 * and sound names become drawable and raw resource ids of the com.s4.wyaw package. An exception
 * stops the walk, leaving in the map only exercises whose end tag was reached before it.
 */
package com.s4.wyaw.exercise;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.widget.Toast;

import com.s4.wyaw.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;

public class ExercisesBuilder {
	
	private static String exercisesTagName = "exercises";
	private static String exerciseTagName = "exercise";
	private static String	shortDescriptionTagName = "short-description";
	private static String	detailedDescriptionTagName = "detailed-description";
	private	static String	timeActiveTagName = "time-active";
	private	static String	timeRestTagName   = "time-rest";
	private	static String	pictureTagName    = "picture";
	private static String   soundTagName	  = "sound";
	private	static String   preparedMaleSoundTagName   = "preparing-male-sound";
	private	static String   preparedFemaleSoundTagName   = "preparing-female-sound";
	private	static String	pictureListTagName = "picture-list";
	private	static String	pictureEntryTagName = "picture-entry";
	
	ExercisesBuilder() {
	}

	
	/**
	 * Null until buildExercises runs; getExercise reads it directly, so buildExercises must be
	 * called first.
	 */
	protected Map<String,Exercise> 	exercises_ = null;
	
	public void buildExercises(Context context) {
		
		// The null check makes later calls do nothing, so the resource is parsed at most once per
		// builder.
		if (exercises_ == null) {
			exercises_ = new HashMap<String, Exercise>();
		
			buildRoutineFromXml(context, R.xml.exercises);
		}
		
	}
	
	/**
	 * Returns null for an id absent from the map.
	 */
	Exercise getExercise(String key) {
		return exercises_.get(key);
	}
	
	void printExercises(Context context) {
		
		if ( exercises_ == null){
			
			return;
		}
		Iterator<Exercise> iter = exercises_.values().iterator();
		
		while (iter.hasNext()) {
			Exercise e = iter.next();
			
			// One toast per exercise, in the map's unordered iteration order.
			Toast.makeText(context, "Exercise = " + e.getId(), Toast.LENGTH_SHORT).show();
			Log.d("Exercise","Exercise = " + e.getId());
			Log.d("Exercise","\n\t name = " + e.getName());
			Log.d("Exercise","\n\t description = " + e.getDescription());
			Log.d("Exercise","\n\t time active = " + e.getTimeActive());
			Log.d("Exercise","\n\t time rest = " + e.getRestTime());
			Log.d("Exercise","\n\t picture = " + e.getPicture());
			
		}
	}
	
	void buildRoutineFromXml(Context context, int routineRes) {

		XmlResourceParser xpp = context.getResources().getXml(routineRes);
		// The exercise being filled; child tags are ignored until the first exercise start tag
		// sets it.
		Exercise curEx = null;

		try {

			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				if (eventType == XmlPullParser.START_DOCUMENT) {

					Log.d("buildRoutineFromXML", "In start document");

				} else if (eventType == XmlPullParser.START_TAG) {

					Log.d("buildRoutineFromXML", "In start tag = " + xpp.getName());	
					String startTagName = xpp.getName();

					if (startTagName.equals(exercisesTagName) ) {
						// root element, nothing to read
					}
					else if (startTagName.equals(exerciseTagName)) {
						curEx = new Exercise();
						// Without an id attribute the exercise keeps a null id and is stored under
						// the null key, which HashMap permits; a later exercise with the same id
						// replaces the earlier one.
						String id = xpp.getAttributeValue(null, "id");
						if (id != null) {
							Log.d("exercise", id);
							curEx.setid(id);
						}

						String name = xpp.getAttributeValue(null, "name");

						if (name != null) {
							Log.d("exercise", name);
							curEx.setName(name);
						}
					}
					else if (curEx != null && startTagName
							.equals(timeActiveTagName)) {


						Log.d("Active time", "name");
						// Consumes the text event here, so the loop's own next moves to this tag's
						// end; an element with no text throws and ends the whole parse.
						if (xpp.next() == XmlPullParser.TEXT) {

							String text = xpp.getText();
							if (text != null) {
								Log.d("text = ", text);
								// Text such as 30 gives 30 seconds; non-numeric text throws
								// NumberFormatException, which the outer catch also treats as the
								// end of parsing.
								curEx.setTimeActive(Integer.parseInt(text));
							}
						} else {
							throw new Exception("Failed time-active parsing");
						}

					}
					else if (curEx != null && startTagName
							.equals(timeRestTagName)) {


						Log.d("rest time ", "name");
						if (xpp.next() == XmlPullParser.TEXT) {

							String text = xpp.getText();
							if (text != null) {
								Log.d("text = ", text);
								curEx.setRestTime(Integer.parseInt(text));
							}
						} else {
							throw new Exception("Failed time-rest parsing");
						}

					}
					else if (curEx != null && startTagName
							.equals(shortDescriptionTagName)) {


						Log.d("short description", "name");
						if (xpp.next() == XmlPullParser.TEXT) {

							String text = xpp.getText();
							if (text != null) {
								Log.d("text = ", text);
								curEx.setShortDescription_(text);
							}
						} else {
							throw new Exception("Failed short description parsing");
						}

					}

					else if (curEx != null && startTagName
							.equals(detailedDescriptionTagName)) {


						Log.d("detailed description", "name");
						if (xpp.next() == XmlPullParser.TEXT) {

							String text = xpp.getText();
							if (text != null) {
								Log.d("text = ", text);
								curEx.setDescription(text);
							}
						} else {
							throw new Exception("Failed detailed description parsing");
						}

					}
					else if (curEx != null && startTagName
							.equals(pictureTagName)) {


						Log.d("Picture Tag work ", "name");
						if (xpp.next() == XmlPullParser.TEXT) {

							String text = xpp.getText();
							if (text != null) {

								Log.d("text = ", text);
								// getIdentifier returns 0 when no drawable has that name, so a
								// misspelled name stores picture 0 rather than failing.
								int id = context.getResources().getIdentifier(text,
										"drawable", "com.s4.wyaw");
								Log.d("id = ", id + "");
								curEx.setPicture(id);
							}
						} else {
							throw new Exception("Failed parsing picture");
						}

					}
					else if (curEx != null && startTagName
							.equals(pictureListTagName)) {


						Log.d("Picture List Tag work ", "name");
						
						// Starts a new empty list for this exercise; following entries are
						// appended in document order.
						curEx.pictureList_ = new Vector<Integer>();
						
					}
					else if (curEx != null && startTagName
							.equals(pictureEntryTagName) && curEx.pictureList_ != null) {

						Log.d("Picture Entry", "Picture entry" + curEx.pictureList_.size());
						
						// Entries count only after a picture-list tag for the current exercise,
						// since the condition above needs the list to exist; otherwise the tag is
						// skipped.
						if (xpp.next() == XmlPullParser.TEXT) {

							String text = xpp.getText();
							if (text != null) {

								Log.e("text = ", text);
								int id = context.getResources().getIdentifier(text,
										"drawable", "com.s4.wyaw");
								Log.e("id = ", id + "");
								curEx.pictureList_.add(new Integer(id));
								Log.d("New List now size", "size = " + curEx.pictureList_.size());
							}
						} else {
							throw new Exception("Failed parsing picture");
						}

					}
					else if (curEx != null && startTagName
							.equals(preparedMaleSoundTagName)) {

						// Unlike the other child tags, a missing cue text is only logged and
						// parsing goes on, leaving the cue null.
						if (xpp.next() == XmlPullParser.TEXT) {

							String text = xpp.getText();
							if (text != null) {

								Log.d("sound = ", text);
								int id = context.getResources().getIdentifier(text,
										"raw", "com.s4.wyaw");
								Log.d("id = ", id + "");
								curEx.setPreparedMaleSound(id);
							}
						} else {
							Log.d("No male sound for ", startTagName);
						}

					}
					else if (curEx != null && startTagName
							.equals(preparedFemaleSoundTagName)) {

						if (xpp.next() == XmlPullParser.TEXT) {

							String text = xpp.getText();
							if (text != null) {

								Log.d("sound = ", text);
								int id = context.getResources().getIdentifier(text,
										"raw", "com.s4.wyaw");
								Log.d("id = ", id + "");
								curEx.setPreparedFemaleSound(id);
							}
						} else {
							Log.d("No female sound for ", startTagName);
						}

					}
					else if (curEx != null && startTagName
							.equals(soundTagName)) {


						Log.d("Sound Tag work ", "name");
						// The name attribute picks the queue, male, female or rest; any other
						// name, or none, drops the sound.
						String name = xpp.getAttributeValue(null, "name");
						if (name != null) {
							Log.d("sound", name);
							if (xpp.next() != XmlPullParser.TEXT) {
								Log.d("Xml parsing", "No text associated with sound");
							}

							// Read even when the next event was not text; only non-null text
							// becomes a raw resource id.
							String text = xpp.getText();
							if (text != null) {

								Log.d("text = ", text);
								int id = context.getResources().getIdentifier(text,
										"raw", "com.s4.wyaw");
								Log.d("id = ", id + "");
								if (name.equals("male")) {
									Log.d("adding", "male sound");
									curEx.addMaleSound(id);
								}

								else if  (name.equals("female")) {
									Log.d("adding", "female sound");
									curEx.addFemaleSound(id);
								}
								else if (name.equals("rest")) {
									Log.d("adding", "rest sound");
									curEx.addRestedSound(id);
								}
							}
						}
					}


				} else if (eventType == XmlPullParser.END_TAG) {

					Log.d("buildRoutineFromXML", "In end tag = " + xpp.getName());	

					// The exercise is stored only here, so its child tags must all come before
					// this end tag.
					if (curEx != null && xpp.getName().equals(exerciseTagName)) {

						Log.d("Adding to routine exercise", curEx.getName());
						exercises_.put(curEx.getId(), curEx);
					}
				} else if (eventType == XmlPullParser.TEXT) {

					Log.d("buildRoutineFromXML", "Have text = " + xpp.getText());
				}

				eventType = xpp.next();

			}

		} catch (Exception e) {
			// Errors are printed, not rethrown, so callers get no signal and the map keeps what
			// was added before the failure.
			e.printStackTrace();
		}
		// Runs after both normal completion and a caught exception, releasing the resource parser.
		xpp.close();
		
	}
}
