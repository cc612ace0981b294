package com.nortanor.kindergarten.math.free;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Score of each exercise, one text field per exercise type, under the keys ScorePreferences reads.
 */
public class Preferences extends PreferenceActivity {

    /**
     * Builds the screen from the preference XML. Each field is stored under an exercise type's
     * name, which is the key ScorePreferences reads back.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
