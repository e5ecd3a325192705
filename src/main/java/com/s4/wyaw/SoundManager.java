package com.s4.wyaw;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads raw sounds into a SoundPool, each under the index it is added with, and plays them by
 * that index. An index is loaded once; playing an index never added does nothing.
 */
public class SoundManager {

	SoundPool soundPool_;
	private Context context_;
	private Map<Integer, Integer> soundIds_ = new HashMap<Integer, Integer>();

	public SoundManager(Context context) {
		context_ = context;
		soundPool_ = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	}

	public void addSound(int index, int rawResId) {
		if (!soundIds_.containsKey(index)) {
			soundIds_.put(index, soundPool_.load(context_, rawResId, 1));
		}
	}

	public void playSound(int index) {
		Integer soundId = soundIds_.get(index);
		if (soundId != null) {
			soundPool_.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
		}
	}
}
