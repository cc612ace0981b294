package com.nortanor.kindergarten.math.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.nortanor.kindergarten.math.free.util.ExerciseType;
import com.nortanor.kindergarten.math.free.util.IconGridAdapter;
import com.nortanor.kindergarten.math.free.util.ScorePreferences;

/**
 * Launcher screen: a grid of exercises. A finished exercise offers a restart instead of opening.
 */
public class KindergartenMath extends Activity {
    
    GridView gridView;

    IconGridAdapter adapter;

    /**
     * Initialization code is here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch);

        // Sets up the shared sound manager once, from the first screen.
        SoundManager.init(getApplicationContext());

        gridView = (GridView) findViewById(R.id.gridview);
        
        adapter = new IconGridAdapter(this);
        
        gridView.setAdapter(adapter);

        //start to play a problem
        gridView.setOnItemClickListener(
                new KindergartenMathItemClickListener(this)
        );
    }


    /**
     * Initialize the contents of the Activity's standard options menu. You should
     * place your menu items in to menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        return true;
    }


    /**
     * This hook is called whenever an item in your options is selected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {

            case R.id.preferences:
                Context context = getApplicationContext();
                Intent i = new Intent(context, Preferences.class);
                startActivity(i);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called after onCreate(Bundle) – or after onRestart() when the activity had been stopped, but is
     * now again being displayed to the user.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Redraws the grid cells so their state reflects scores changed while another activity was
        // showing.
        gridView.invalidateViews();
    }


    /**
     * Launches the exercise shown at the given grid position.
     */
    static void launchProblemAt(KindergartenMath activity, int position) {
        // Grid positions are assumed to follow ExerciseType index order; reordering the adapter's
        // icons must keep the two in step.
        activity.launchProblem(ExerciseType.fromIndex(position));
    }

    final void launchProblem(ExerciseType whichExercise) {

        // An exercise counts as done only when its score equals the max exactly.
        boolean isDone = (ScorePreferences.getScore(getBaseContext(), whichExercise) ==
                    ScorePreferences.getMaxScore(whichExercise));

        if (isDone) {


            // Creating a layout Inflater object.
            // Inflater is used to take your XML layout
            // and create a view object out of it.
            LayoutInflater li = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            // The dialog view is inflated with R.id.layout_root looked up in the launcher's own
            // layout as its parent.
            View restartView = li.inflate(R.layout.restart, (ViewGroup) findViewById(R.id.layout_root));


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(restartView);
            AlertDialog alertDialog = builder.create();
            alertDialog.setTitle("Play some more");


            Button yesButton = (Button) restartView.findViewById(R.id.yes_button);
            // The listeners receive the dialog so they can dismiss it.
            yesButton.setOnClickListener(new RestartYesListener(this, alertDialog));


            final Button noButton = (Button) restartView.findViewById(R.id.no_button);
            // The "no" button resets this exercise's progress, given the ConfirmResetListener it
            // is wired to.
            noButton.setOnClickListener(new ConfirmResetListener(this, whichExercise, alertDialog));

            alertDialog.show();
        } else {
            // Context, activity class
            Context nextContext = getApplicationContext();
            Class nextClass;

            switch (whichExercise) {

                case mazes:
                    nextClass = MazeActivity.class;
                    break;
                case counts:
                    nextClass = CountingActivity.class;
                    break;
                case seqs:
                    nextClass = SequenceActivity.class;
                    break;
                case coins:
                    nextClass = CoinActivity.class;
                    break;
                case adds:
                    nextClass = AddActivity.class;
                    break;
                case subs:
                    nextClass = SubtractActivity.class;
                    break;
                default:
                    // Any exercise type without a case here stops with this exception.
                    throw new RuntimeException("No such activity");
            }
            Intent i = new Intent(nextContext, nextClass);
            startActivity(i);
        }
    }

}
