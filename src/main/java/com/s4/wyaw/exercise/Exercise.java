/*
 * Holds one exercise: id, name, descriptions, active and rest times in seconds, picture resource
 * ids and three queues of sound resource ids for male, female and rest cues. ExercisesBuilder
 * creates it with the no-argument constructor and fills it through setters while parsing; that
 * constructor leaves id, video URL, picture list and preparing cues null. The copy constructor
 * gives the copy its own queues and picture list, so changing one object's sounds or pictures
 * leaves the other alone. The sound queues are PriorityQueues, so their head is the smallest
 * resource id added, not the first one added.
 */
package com.s4.wyaw.exercise;

import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Vector;

public class Exercise {

	private String		id_;		// unique id
	private	String 		name_;			// exercise name

	private String		description_;	// single paragraph description about the implementation
								// of the exercise

	private boolean		performed_;		// have they performed exercise today?
	/**
	 * Both public constructors start this false; the copy keeps the original's value.
	 */
	private boolean     rested_;
	private int 		timeActive_;	// # of seconds in which exercise is performed
	private int			restTime_;		// # of seconds for rest period after performing exercise
	private String		shortDescription_;// a brief description about the exercise for active routine
	
	private	int			picture_;			// id for picture resource
	/**
	 * Created empty in every constructor, so the add and peek methods never meet a null queue.
	 */
	private	Queue<Integer>  soundsFemale_;
	private	Queue<Integer>  soundsMale_;
	private	Queue<Integer>  soundsRest_;
	
	public	String		goal_;			// string describing the reason to perform this exercise
	
	private String		videoUrl_;		// the video that is played
	/**
	 * Boxed so they stay null when no preparing cue is given.
	 */
	private Integer		preparedMaleSound_;
	private	Integer		preparedFemaleSound_;
	
	/**
	 * Null until a picture-list tag is parsed for this exercise; the copy constructor keeps it
	 * null in that case.
	 */
	public Vector<Integer>		pictureList_;	// vector of images to rotate through
	
	public Integer getPreparedMaleSound() {
		return preparedMaleSound_;
	}

	public void setPreparedMaleSound(Integer preparedMaleSound) {
		this.preparedMaleSound_ = preparedMaleSound;
	}

	public Integer getPreparedFemaleSound() {
		return preparedFemaleSound_;
	}

	public void setPreparedFemaleSound(Integer preparedFemaleSound) {
		this.preparedFemaleSound_ = preparedFemaleSound;
	}

	public boolean isRested() {
		return rested_;
	}

	public void addFemaleSound(int sound) {
		soundsFemale_.add(new Integer(sound));
	}
	
	public void addMaleSound(int sound) {
		soundsMale_.add(new Integer(sound));
	}
	
	public void addRestedSound(int sound) {
		soundsRest_.add(new Integer(sound));
	}
	
	public boolean hasNextFemaleSound() {
		// peek leaves the queue unchanged and yields null when it is empty, so this is false for
		// an empty queue.
		return soundsFemale_.peek() != null;
	}
	
	public int getNextFemaleSound() {
		
		// Returns the head without removing it, so repeated calls give the same id; on an empty
		// queue peek gives null and intValue throws, hence the has-next check before it.
		return soundsFemale_.peek().intValue();
	}
	
	public boolean hasNextMaleSound() {
		return soundsMale_.peek() != null;
	}
	
	public int getNextMaleSound() {
		return soundsMale_.peek().intValue();
	}

	/**
	 * Has no matching has-next method; an empty rest queue makes this throw NullPointerException.
	 */
	public int getNextRestSound() {
		return soundsRest_.peek().intValue();
	}

	public void setRested(boolean rested) {
		this.rested_ = rested;
	}
	
	public	Exercise() {
		
		name_ = "";
		description_ = "";
		
		performed_ = false;
		rested_ = false;
		timeActive_ = 0;
		restTime_ = 0;
		shortDescription_ = "";
		picture_ = 0; 
	
		soundsFemale_ = new PriorityQueue<Integer>();
		soundsMale_ = new PriorityQueue<Integer>();
		soundsRest_ = new PriorityQueue<Integer>();
		goal_ = "";
		
	}
	
    public Exercise(String id, String name, String description, int pictureResourceId, String videoUrl) {
		id_ = id;
		name_ = name;
		description_ = description;
		videoUrl_ = videoUrl;
		
		performed_ = false;
		rested_ = false;
		timeActive_ = 0;
		restTime_ = 0;
		shortDescription_ = "";
		picture_ = pictureResourceId;
		
		soundsFemale_ = new PriorityQueue<Integer>();
		soundsMale_ = new PriorityQueue<Integer>();
		soundsRest_ = new PriorityQueue<Integer>();
		goal_ = "";
		
	}
    
    /**
     * Package-private; strings and boxed cue ids are shared with the original, as they are
     * immutable.
     */
    Exercise( Exercise orig) {
    	this.id_ = orig.id_;
    	this.name_ = orig.name_;
    	this.description_ = orig.description_;
    	
    	this.performed_ = orig.performed_;
    	this.timeActive_ = orig.timeActive_;
    	this.restTime_ = orig.restTime_;
    	this.shortDescription_ = orig.shortDescription_;
    	this.picture_ = orig.picture_;
    	this.rested_ = orig.rested_; 
    	this.videoUrl_ = orig.videoUrl_;	
    	this.preparedMaleSound_ = orig.preparedMaleSound_;
    	this.preparedFemaleSound_ = orig.preparedFemaleSound_;
    	
    	// Fresh queues filled by addAll, so adding sounds to the copy does not alter the
    	// original's queues.
    	soundsFemale_ = new PriorityQueue<Integer>();
    	soundsFemale_.addAll(orig.soundsFemale_);
    	
    	soundsMale_ = new PriorityQueue<Integer>();
    	soundsMale_.addAll(orig.soundsMale_);
    	
    	soundsRest_ = new PriorityQueue<Integer>();
    	soundsRest_.addAll(orig.soundsRest_);
    	
    	this.goal_ = orig.goal_;
    	
    	this.pictureList_ = null;
    	
    	if (orig.pictureList_ != null) {
    		pictureList_ = new Vector<Integer>();
    		this.pictureList_.addAll(orig.pictureList_);
    	}
    }
    
    
	public String getName() {
		return name_;
	}
	
	/**
	 * Returns the live queue, not a copy, so changes through it affect this exercise.
	 */
	public Queue<Integer>  getMaleSounds() {
		return soundsMale_;
	}
	
	public Queue<Integer>  getFemaleSounds() {
		return soundsFemale_;
	}
	
	public Queue<Integer>  getRestSounds() {
		return soundsRest_;
	}


	public void setid(String id) {
		id_ = id;
	}
	
	public String getId() {
		return id_;
	}

	public void setName(String name) {
		this.name_ = name;
	}

	public String getDescription() {
		return description_;
	}

	public void setDescription(String description) {
		this.description_ = description;
	}

	public boolean isPerformed() {
		return performed_;
	}

	public void setPerformed(boolean performed) {
		this.performed_ = performed;
	}

	public int getTimeActive() {
		return timeActive_;
	}

	public void setTimeActive(int timeActive) {
		this.timeActive_ = timeActive;
	}

	public int getRestTime() {
		return restTime_;
	}

	public void setRestTime(int restTime) {
		this.restTime_ = restTime;
	}

	public String getShortDescription_() {
		return shortDescription_;
	}

	public void setShortDescription_(String shortDescription) {
		this.shortDescription_ = shortDescription;
	}

	public int getPicture() {
		return picture_;
	}

	public void setPicture(int picture) {
		this.picture_ = picture;
	}
	
	public String getVideoUrl() {
		return videoUrl_;
	}
	
	public void setVideoUrl(String url) {
		videoUrl_ = url;
	}
	public String toString() {
	    return "Exercise Name = " + name_ + " description = " + description_  +"performed = " + performed_
	    		+ "timeActive = " + timeActive_ + "resetActive = " + restTime_ + "shortDescription" 
	    		+ videoUrl_ + " goal = " + goal_+"\n";
	}
}
