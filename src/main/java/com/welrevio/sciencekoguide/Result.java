package com.welrevio.sciencekoguide;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.guide.ResultBackClickListener;
import app.guide.ResultTopicClickListener;

/**
 * Quiz result: the topic and the counts of correct and attempted answers. Its button opens the
 * topic's chapter screen.
 */
public class Result extends AppCompatActivity {
    /** The topic code of the quiz, for example "1.1", handed on to the chapter screen. */
    public String intentStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is shown in the toolbar's own text view, so the action bar's title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getString(R.string.quiz));
        toolbar.setNavigationIcon(R.drawable.ic_action_name);
        toolbar.setNavigationOnClickListener(new ResultBackClickListener(this));

        Intent intent = getIntent();
        // Kept in a field for ResultTopicClickListener, which hands it to the chapter screen as
        // the "english" extra.
        intentStr = intent.getStringExtra("intentStr");
        ((TextView) findViewById(R.id.result_topic)).setText(intent.getStringExtra("topicName"));
        ((TextView) findViewById(R.id.result_score)).setText(getString(R.string.result_score,
                intent.getIntExtra("correct", 0), intent.getIntExtra("attemp", 0)));
        findViewById(R.id.result_chapter).setOnClickListener(new ResultTopicClickListener(this));
    }
}
