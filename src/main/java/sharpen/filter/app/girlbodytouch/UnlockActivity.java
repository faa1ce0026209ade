/*
 * Runs a three-level unlock grid in which each level covers nine entries of Utility.itemStates
 * (0–8, 9–17, 18–26), and an entry counts as done when its state is not 0. onCreate restores the
 * states from JSON in this activity's preferences and picks the grid for the stored level.
 * refreshLevel runs from onCreate and from every onResume; it saves the states back, checks the
 * current level and, when that level is complete, advances the stored level, opens ActivityLast
 * and shows an ad. Progress flags are static, so every instance in the process shares them, while
 * the stored "level" survives restarts.
 */
package sharpen.filter.app.girlbodytouch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;

import com.google.gson.Gson;

@SuppressLint("WrongConstant")
public class UnlockActivity extends Activity {
	private GridView gridView;
	/**
	 * Holds 0, 1 or 2 while playing and is set to 3 after the last level resets. unlockPending
	 * means different things per level, as set by the check methods.
	 */
	public static int currentLevel;
	public static boolean level0Done;
	public static boolean level1Done;
	public static boolean level2Done;
	public static boolean unlockPending;
	public  SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unlock);

		
		gridView = findViewById(R.id.gridView);
		// getPreferences uses a file private to this activity, so "level" and "Product_Favorite"
		// are not visible to other screens.
		prefs = getPreferences(Context.MODE_PRIVATE);
		if (prefs.contains("Product_Favorite")) {
            Utility.itemStates=new Gson().fromJson(prefs.getString("Product_Favorite", null),Integer[].class);
        }
		// When the stored level is 0 and unlockPending is false, no grid is set here; refreshLevel
		// below sets it.
		if(unlockPending && prefs.getInt("level", 0)==0){
			currentLevel=0;
			gridView.setAdapter(new GridViewAdapter(UnlockActivity.this, currentLevel));
			gridView.setOnItemClickListener(new ZeroLevelClickListener());
		} else if(prefs.getInt("level", 0)==1) {
			currentLevel=1;
			unlockPending=true;
			gridView.setAdapter(new GridViewAdapter(UnlockActivity.this, currentLevel));
			gridView.setOnItemClickListener(new OneLevelClickListener());
		} else if(prefs.getInt("level", 0)==2) {
			currentLevel=2;
			gridView.setAdapter(new GridViewAdapter(UnlockActivity.this, currentLevel));
			gridView.setOnItemClickListener(new TwoLevelClickListener());
		}
		refreshLevel();
	}

	public void refreshLevel() {
		// States are saved before the checks, so progress persists even when no level completes.
		prefs = getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		String json = new Gson().toJson(Utility.itemStates);
		editor.putString("Product_Favorite", json);
		editor.commit();
		
		
		if(currentLevel==0 && !unlockPending){
			checkLevel0Complete();
		} else if(currentLevel==1 && unlockPending){
			checkLevel1Complete();
		} else if(currentLevel==2) {
			checkLevel2Complete();
		}

		// Example: the stored level is 0, unlockPending is false and entries 0–8 are all non-zero.
		// checkLevel0Complete sets level0Done, so this branch stores level 1, sets unlockPending
		// and opens ActivityLast. Nothing advances and the grid is not rebuilt when Utility.items
		// is empty.
		if(Utility.items.length>0){
			if(level0Done && prefs.getInt("level", 0)==0){
				Toast.makeText(UnlockActivity.this, "Level 1 Completed", Toast.LENGTH_SHORT).show();
				unlockPending=true;
				SharedPreferences.Editor editor1 = prefs.edit();
				editor1.putInt("level", 1);
				editor1.commit();

				currentLevel=1;
				Intent p = new Intent(UnlockActivity.this, ActivityLast.class);
				startActivityForResult(p, 1);
				StartAppAd.showAd(UnlockActivity.this);


			} else if(level1Done && prefs.getInt("level", 0)==1 && !unlockPending){
				SharedPreferences.Editor editor2 = prefs.edit();
				editor2.putInt("level", 2);
				editor2.commit();
				
				Toast.makeText(UnlockActivity.this, "Level 2 Completed", Toast.LENGTH_SHORT).show();
				
				
				
				currentLevel=2;
				Intent p = new Intent(UnlockActivity.this, ActivityLast.class);
				startActivityForResult(p, 1);

				StartAppAd.showAd(UnlockActivity.this);


			} else if(level2Done && prefs.getInt("level", 0)==2){
				// After the final level, the stored level and flags reset so play starts again at
				// level 0.
				currentLevel=3;
				
				SharedPreferences.Editor editor3 = prefs.edit();
				editor3.putInt("level", 0);
				editor3.commit();
				level0Done=false;
				level1Done=false;
				level2Done=false;
				
				Toast.makeText(UnlockActivity.this, "Level Completed", Toast.LENGTH_SHORT).show();
				

				Intent p = new Intent(UnlockActivity.this, ActivityLast.class);
				startActivityForResult(p, 1);

				StartAppAd.showAd(UnlockActivity.this);


			}
			// Rebuilt on every refresh so the grid reflects the newly saved states and level.
			gridView.setAdapter(new GridViewAdapter(UnlockActivity.this, currentLevel));
			gridView.setOnItemClickListener(new CurrentLevelClickListener());		
			
			
		}
	}

	/**
	 * Requires itemStates to hold at least 9 entries; the first 0 found ends the scan.
	 */
	public void checkLevel0Complete() {
		level0Done = true;
		for(int i=0; i<9; i++) {
			if(Utility.itemStates[i] == 0) {
				level0Done = false;
				break;
			}
		}
	}

	public void checkLevel1Complete() {
		level1Done = true;
		// Cleared up front and restored on the first unfinished entry, so it ends false only when
		// entries 9–17 are all done, which the level-2 transition requires.
		unlockPending = false;
		for(int i=9; i<18; i++) {
			if(Utility.itemStates[i] == 0) {
				level1Done = false;
				unlockPending = true;
				break;
			}
		}
	}

	public void checkLevel2Complete() {
		level2Done = true;
		// Inverse of level 1: unlockPending ends true only when entries 18–26 are all done. This
		// needs at least 27 entries.
		unlockPending = true;
		for(int i=18; i<27; i++) {
			if(Utility.itemStates[i] == 0) {
				level2Done = false;
				unlockPending = false;
				break;
			}
		}
	}

	
	  @Override
	  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	  }

	@Override
	protected void onResume() {
		super.onResume();
		refreshLevel();
	}

	@Override
	public void onBackPressed() {
		// Lets the ad SDK handle the back press before the activity closes normally.
		StartAppAd.onBackPressed(this);
		super.onBackPressed();
	}

	/**
	 * All four listeners do the same thing: they pass the tapped position and current level to
	 * ActivityDetails under request code 1 and show an ad. Changes made there are picked up by
	 * refreshLevel in onResume.
	 */
	class ZeroLevelClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			Intent j = new Intent(UnlockActivity.this, ActivityDetails.class);
			j.putExtra("pos", position);
			j.putExtra("level", currentLevel);
			startActivityForResult(j, 1);
			StartAppAd.showAd(UnlockActivity.this);

		}
	}

	class OneLevelClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			Intent j = new Intent(UnlockActivity.this, ActivityDetails.class);
			j.putExtra("pos", position);
			j.putExtra("level", currentLevel);
			startActivityForResult(j, 1);
			StartAppAd.showAd(UnlockActivity.this);

		}
	}

	class TwoLevelClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			Intent j = new Intent(UnlockActivity.this, ActivityDetails.class);
			j.putExtra("pos", position);
			j.putExtra("level", currentLevel);
			startActivityForResult(j, 1);
			StartAppAd.showAd(UnlockActivity.this);

		}
	}

	class CurrentLevelClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			Intent j = new Intent(UnlockActivity.this, ActivityDetails .class);
			j.putExtra("pos", position);
			j.putExtra("level", currentLevel);
			startActivityForResult(j, 1);
			StartAppAd.showAd(UnlockActivity.this);

		}
	}
}
