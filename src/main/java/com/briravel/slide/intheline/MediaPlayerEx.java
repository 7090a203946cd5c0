/*
 * MediaPlayer that remembers a start request made before preparation ends and runs it once the
 * player is prepared. prepareAsync installs its own prepared listener, replacing any set before.
 * stop drops a pending request.
 */
package com.briravel.slide.intheline;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class MediaPlayerEx extends MediaPlayer {
	public boolean playRequested = false;
	public boolean isPrepared = false;

	@Override
	public void prepare() throws IOException, IllegalStateException {
		super.prepare();
		isPrepared = true;
	}

	@Override
	public void prepareAsync() throws IllegalStateException {
		isPrepared = false;
		this.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				isPrepared = true;
				if (playRequested) {
					start();
				}
			}
		});
		super.prepareAsync();
	}

	@Override
	public void start() throws IllegalStateException {
		// Before preparation this only records the request; the prepared listener calls start
		// again once preparation finishes.
		if (isPrepared) {
			playRequested = false;
			super.start();
		} else {
			playRequested = true;
		}
	}

	@Override
	public void stop() throws IllegalStateException {
		if (playRequested) {
			playRequested = false;
		}
		super.stop();
	}

	public void setDataSourceFromAsset(final AssetManager pAssetManager,
			final String pPath) throws IOException {
		// Asset files sit inside the package, so the player is given the descriptor with its
		// offset and length. The descriptor is closed once setDataSource returns.
		final AssetFileDescriptor assetFileDescriptor = pAssetManager.openFd(pPath);
		this.setDataSource(assetFileDescriptor.getFileDescriptor(),
				assetFileDescriptor.getStartOffset(),
				assetFileDescriptor.getLength());
		assetFileDescriptor.close();
	}
}
