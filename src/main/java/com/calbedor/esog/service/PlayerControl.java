/*
 * Playback controls and state that bound activities use through PlayerBinder.
 */
package com.calbedor.esog.service;

/**
 * 
 * 播放控制接口
 */
public abstract interface PlayerControl {

	int getDataType();
	
	void seekTo(int position);

	int getPosition();

	String getPath();

	int getDuration();

	int getCurrentPosition();

	int getBufferProgress();

	void resume();

	void pause();

	boolean isPlaying();
}
