package com.welrevio.sciencekoguide;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.guide.TopicTabsFragment;

/**
 * Chapter screen with three tabs for the topic code in the "english" extra.
 */
public class FragActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation. On recreation the fragment manager restores the tabs fragment,
        // and replacing would rebuild it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new TopicTabsFragment()).commit();
        }
    }
}
