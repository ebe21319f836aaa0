package com.daldavan.fighterwar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.LocalDateManager;
import com.daldavan.fighterwar.manager.SceneManager;
import com.daldavan.fighterwar.manager.SoundManager;
import com.daldavan.fighterwar.other.GlobalScore;

import java.util.UUID;

import org.cocos2d.nodes.CCDirector;

/**
 * 游戏入口: attaches the director to a plain view, loads the sounds and opens the menu scene.
 * The activity's lifecycle pauses and resumes the director and the sound.
 */
public class GameMainActivity extends Activity {

	/**
	 * true while the activity is paused
	 */
	public boolean isPause = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The director draws into this plain view, so it must be the content view before
		// attachInView.
		View view = new View(this);
		setContentView(view);
		CCDirector.sharedDirector().attachInView(view);
		CCDirector.sharedDirector().setScreenSize(Game.GameWith, Game.GameHight);
		// the id the score server knows this player by, made once
		String uniqueID = (String) LocalDateManager.shareLocalDateManger().readFromPre(
				"uniqueID", "");
		// The empty default means no id is stored yet; later launches find it and keep the same
		// id.
		if (uniqueID.length() <= 0) {
			// UUID.toString gives 36 characters, which GameStartTest checks.
			LocalDateManager.shareLocalDateManger().writeToPre("uniqueID",
					UUID.randomUUID().toString());
		}
		SoundManager.sharedSoundEngine().initEngine();
		// The sound engine is initialised before the first scene is opened.
		SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Menu);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isPause mirrors the activity state and is set before the director and the sound are
		// paused.
		isPause = true;
		CCDirector.sharedDirector().pause();
		SoundManager.sharedSoundEngine().pauseSound();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPause = false;
		CCDirector.sharedDirector().resume();
		SoundManager.sharedSoundEngine().resumeSound();
	}

	@Override
	protected void onDestroy() {
		// The sound and the director are stopped before the activity itself is torn down.
		SoundManager.sharedSoundEngine().exit();
		CCDirector.sharedDirector().end();
		super.onDestroy();
	}

	/**
	 * Back pauses a running game; elsewhere it leaves the activity.
	 */
	@Override
	public void onBackPressed() {
		// backTo returns false when the game has nothing to go back to, as on the menu; only then
		// does Back close the activity.
		if (!SceneManager.shareSceneManager().backTo()) {
			finish();
		}
	}

	/**
	 * Shows msg as a toast.
	 */
	public void tipNoName(final String msg) {
		// runOnUiThread lets this be called from any thread, since the toast is made on the UI
		// thread.
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(GameMainActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Asks the player's name (index 0: rename, -1: the name was taken; both ask the same).
	 * A non-empty name is stored under "username" and GlobalScore.hasReName tells GlobalScore.
	 */
	public void inputName(int index) {
		// The dialog is built and shown on the UI thread whatever thread asks for the name.
		runOnUiThread(new Runnable() {
			public void run() {
				final EditText edit = new EditText(GameMainActivity.this);
				edit.setSingleLine(true);
				new AlertDialog.Builder(GameMainActivity.this)
						.setTitle(getString(R.string.noName))
						.setView(edit)
						.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										// A blank or whitespace-only name, like Cancel, leaves the
										// stored name and hasReName unchanged.
										String name = edit.getText().toString().trim();
										if (name.length() > 0) {
											LocalDateManager.shareLocalDateManger().writeToPre(
													"username", name);
											// The flag is set only after the name is written, so
											// it is readable once GlobalScore sees the flag.
											GlobalScore.hasReName = true;
										}
									}
								})
						.setNegativeButton(android.R.string.cancel, null)
						.show();
			}
		});
	}
}
