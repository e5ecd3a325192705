package com.s4.wyaw.exercise;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import java.util.Iterator;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;

/**
 * One routine read from its res/xml file: a routine tag with its details as attributes, and an
 * exercise tag for each step, naming an exercise id from ExercisesBuilder. Each step is its own
 * copy of that exercise, so a routine can hold one exercise twice.
 */
public class Routine {

	private String name_ = "";
	private String level_ = "";
	private String time_ = "";
	private String required_ = "";
	private String description_ = "";
	private int image_ = 0;
	private int video_ = 0;		// raw resource of a video routine
	private Vector<Exercise> exercises_ = new Vector<Exercise>();

	public boolean hasWarmup = false;
	public boolean isVideo_ = false;

	Routine(Context context, int routineRes, ExercisesBuilder exercisesBuilder) {
		Resources res = context.getResources();
		XmlResourceParser xpp = res.getXml(routineRes);
		try {
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("routine")) {
					name_ = xpp.getAttributeValue(null, "name");
					level_ = xpp.getAttributeValue(null, "level");
					time_ = xpp.getAttributeValue(null, "time");
					required_ = xpp.getAttributeValue(null, "required");
					description_ = xpp.getAttributeValue(null, "description");
					image_ = res.getIdentifier(xpp.getAttributeValue(null, "image"), "drawable",
							"com.s4.wyaw");
					hasWarmup = "true".equals(xpp.getAttributeValue(null, "warmup"));
					String video = xpp.getAttributeValue(null, "video");
					isVideo_ = video != null;
					if (isVideo_) {
						video_ = res.getIdentifier(video, "raw", "com.s4.wyaw");
					}
				} else if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("exercise")) {
					exercises_.add(new Exercise(
							exercisesBuilder.getExercise(xpp.getAttributeValue(null, "id"))));
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			Log.e("Routine", "Failed parsing routine " + routineRes, e);
		}
		xpp.close();
	}

	public String getName() {
		return name_;
	}

	public String getLevel() {
		return level_;
	}

	public String getTime() {
		return time_;
	}

	public String getRequired() {
		return required_;
	}

	public int getImage() {
		return image_;
	}

	public String getDescription() {
		return description_;
	}

	public int getVideo() {
		return video_;
	}

	public Iterator<Exercise> getExerciseIterator() {
		return exercises_.iterator();
	}

	public int getNumberExercises() {
		return exercises_.size();
	}
}
