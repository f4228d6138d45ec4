/*
 * Runs a timed multiple-choice quiz on one topic, picked by the intent's "MESSAGE" extra, drawing
 * its questions from SQLite question banks that onCreate copies and opens. Each tap on the play
 * button or on an option button goes to onClick. onClick restarts a 40-second countdown, scores
 * the tap against the answer of the question still on screen, and then loads the next question
 * from a shuffled list of ids. State passes through fields: shuffledOrder and listIndex pick the
 * question, questionNumber and totalQuestions decide when the quiz ends, and attempts and
 * correctCount become the score. The quiz ends in showResult, reached from the timer's onFinish or
 * from the click after the last question, which opens Result unless onPause has set the paused
 * flag. The toolbar menu offers a finish dialog and a report email, and the back key asks before
 * leaving.
 */
package com.welrevio.sciencekoguide;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.guide.ExitDialogListener;
import app.guide.QuestionsBackClickListener;
import app.guide.QuestionsFinishDialogListener;
import app.guide.QuestionsInterstitialLoadCallback;
import app.quiz.db.AbcDbHelper;
import app.quiz.db.BcDbHelper;
import app.quiz.db.ChromosomeDbHelper;
import app.quiz.db.ClassificationDbHelper;
import app.quiz.db.ClimateDbHelper;
import app.quiz.db.EarthDatabaseHelper;
import app.quiz.db.ElectricityDatabaseHelper;
import app.quiz.db.EnergyDatabaseHelper;
import app.quiz.db.ForceDatabaseHelper;
import app.quiz.db.GasDatabaseHelper;
import app.quiz.db.HeatDatabaseHelper;
import app.quiz.db.HeredityDatabaseHelper;
import app.quiz.db.HistoryDatabaseHelper;
import app.quiz.db.HydrocarbonDatabaseHelper;
import app.quiz.db.InvertebrateDatabaseHelper;
import app.quiz.db.LightDatabase;
import app.quiz.db.MaterialDatabase;
import app.quiz.db.MetalDatabase;
import app.quiz.db.NervousDatabase;
import app.quiz.db.PollutionDatabase;
import app.quiz.db.PressureDatabase;
import app.quiz.db.PropagationDatabase;
import app.quiz.db.ReactionDatabase;
import app.quiz.db.ReproductionDatabase;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The quiz screen. onClick is public and takes the tapped View, but nothing in this class
 * registers it as a listener; whatever binds it to the buttons must pass the button itself,
 * because v's id is compared against the four option ids.
 */
public class Questions extends AppCompatActivity {
    /**
     * One helper per topic. onCreate prepares every one of them, but on each click onClick reads
     * only from the helper whose case matches topicKey.
     */
    public ForceDatabaseHelper forceDb;
    public PressureDatabase pressureDb;
    public EnergyDatabaseHelper energyDb;
    public HeatDatabaseHelper heatDb;
    public LightDatabase lightDb;
    public ElectricityDatabaseHelper electricityDb;
    public ClassificationDbHelper classificationDb;
    public ReactionDatabase reactionDb;
    public AbcDbHelper acidBaseSaltDb;
    public GasDatabaseHelper gasesDb;
    public MetalDatabase metalsDb;
    public HydrocarbonDatabaseHelper hydrocarbonDb;
    public MaterialDatabase materialsDb;
    public InvertebrateDatabaseHelper invertebratesDb;
    public NervousDatabase nervousDb;
    public BcDbHelper bloodCirculationDb;
    public ChromosomeDbHelper chromosomeDb;
    public ReproductionDatabase reproductionDb;
    public PropagationDatabase propagationDb;
    public HeredityDatabaseHelper heredityDb;
    public PollutionDatabase pollutionDb;
    public HistoryDatabaseHelper historyDb;
    public ClimateDbHelper climateDb;
    public EarthDatabaseHelper universeDb;
    /**
     * index is the loop counter shared by every case that fills shuffledOrder. optionsVisible is a
     * 0/1 flag, so the first click reveals the answer buttons only once. Each ...Shuffled flag
     * stays 0 until its topic's id list has been built, so later clicks keep the same order
     * instead of appending more ids and reshuffling.
     */
    public int index, optionsVisible = 0, forceShuffled = 0, pressureShuffled = 0, energyShuffled = 0, heatShuffled = 0, lightShuffled = 0;
    public int electricityShuffled = 0, classificationShuffled = 0, reactionShuffled = 0, acidBaseSaltShuffled = 0;
    public int gasesShuffled = 0, metalsShuffled = 0, hydrocarbonShuffled = 0, materialsShuffled = 0;
    public int invertebratesShuffled = 0, nervousShuffled = 0, bloodCirculationShuffled = 0, chromosomeShuffled = 0;
    public int reproductionShuffled = 0, propagationShuffled = 0, heredityShuffled = 0, pollutionShuffled = 0;
    public int historyShuffled = 0, climateShuffled = 0, universeShuffled = 0;
    /**
     * listIndex is the position in shuffledOrder of the next question to load. attempts counts the
     * questions shown, including the one loaded by the play tap. correctCount counts right
     * answers. paused is 1 between onPause and onResume.
     */
    public int listIndex = 0, attempts = 0, correctCount = 0, paused = 0;
    /**
     * Texts of the question on screen. correctOption holds the letter read from the bank; it is
     * null until the first question loads, so the play tap itself is never scored.
     */
    public String optionAText, optionBText, optionCText, optionDText, correctOption = null;
    public String questionText;
    /**
     * topicKey comes from the intent and selects the switch case in onClick. topicCode and
     * topicName are set by that case and handed to Result.
     */
    public String topicKey, topicCode, topicName;
    public static final int defaultCode = 0;
    public Button optionAButton, optionBButton, optionCButton, optionDButton, playButton;
    public Toast toast;
    public CountDownTimer timer;
    public DonutProgress donutProgress;
    public TextView questionView, toolbarTitle, questionLabel;
    public Toolbar toolbar;
    /**
     * Question ids in random order, for example [7, 2, 19, ...] for a topic whose ids run from 1
     * to 24; it is filled only once per activity instance.
     */
    public ArrayList<Integer> shuffledOrder = new ArrayList<Integer>();
    /**
     * Guards the timer.cancel() call in onClick: before the first click no timer exists, so
     * cancelling then would dereference null.
     */
    public Boolean firstClick = true;


    /**
     * questionNumber counts the clicks that loaded a question. totalQuestions starts at 40 so that
     * the first click passes the end check; the switch then replaces it with the topic's value,
     * which is one more than the number of questions asked.
     */
    public int questionNumber = 0, totalQuestions = 40;
    /**
     * Read by showInterstitialAd. This class never assigns it, so it stays null unless code
     * outside this class stores a loaded ad here.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed()
    {
        // The back key does not leave at once; it asks first. Yes goes to ExitDialogListener with
        // this activity. The No button has no listener, so it only dismisses the dialog, and the
        // current question's timer keeps running throughout.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Do you want to quit the quiz?");
        ExitDialogListener dialogClickListener = new ExitDialogListener(this);
        alert.setPositiveButton("Yes", dialogClickListener);
        alert.setNegativeButton(android.R.string.no, null);
        alert.show();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below; without it every lookup would
        // return null.
        setContentView(R.layout.activity_questions);
        // Load an ad into the interstitial ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is requested at creation so it has the whole quiz to load. The load result goes
        // to QuestionsInterstitialLoadCallback, which receives this activity.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new QuestionsInterstitialLoadCallback(this));
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Setting toolbar to be front
        toolbar.bringToFront();
        // The built-in title is hidden, so the custom toolbarTitle view is the only title. It
        // shows the quiz string until the first question loads and the topic name after that.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.quiz));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_name));
        // Taps on the navigation icon go to QuestionsBackClickListener, not through onBackPressed,
        // so a change to one path does not change the other.
        toolbar.setNavigationOnClickListener(new QuestionsBackClickListener(this));
        Intent intent = this.getIntent();
        // Read only once, here. onClick switches on this value for every question, so the topic
        // cannot change within one activity instance.
        topicKey = intent.getStringExtra("MESSAGE");
        toast = new Toast(this);

        donutProgress = findViewById(R.id.donut_progress);
        // A maximum of 40 matches the 40-second countdown in onClick, whose ticks set the progress
        // to whole seconds left. A full ring therefore means a freshly started timer, and an empty
        // ring means the quiz is about to end.
        donutProgress.setMax(40);
        donutProgress.setFinishedStrokeColor(Color.parseColor("#0039cb"));
        donutProgress.setTextColor(Color.parseColor("#000000"));
        //Set Donut Progress to keep the screen on
        donutProgress.setKeepScreenOn(true);
//        FORCE DATABASE
        forceDb = new ForceDatabaseHelper(this);
        // The copy runs before openDatabase because OPEN_READWRITE without CREATE_IF_NECESSARY
        // does not create a file, and opening a missing path throws. Every topic's bank is
        // prepared here whatever topicKey holds, so a failure in any one of them stops the screen
        // from opening.
        forceDb.copyFromAssets();
        // The open handle is stored in the helper's public database field, so the file must be at
        // this exact path in the package's databases directory. The same copy, open and store
        // steps repeat for each topic below; only the helper and the file name change.
        forceDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/force.db", null, SQLiteDatabase.OPEN_READWRITE);
        forceDb.getWritableDatabase();

//        PRESSURE DATABASE
        pressureDb = new PressureDatabase(this);
        pressureDb.copyFromAssets();
        pressureDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/pressure.db", null, SQLiteDatabase.OPEN_READWRITE);
        pressureDb.getWritableDatabase();

//        ENERGY DATABASE
        energyDb = new EnergyDatabaseHelper(this);
        energyDb.copyFromAssets();
        energyDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/energy.db", null, SQLiteDatabase.OPEN_READWRITE);
        energyDb.getWritableDatabase();

//        HEAT DATABASE
        heatDb = new HeatDatabaseHelper(this);
        heatDb.copyFromAssets();
        heatDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/heat.db", null, SQLiteDatabase.OPEN_READWRITE);
        heatDb.getWritableDatabase();

//        LIGHT DATABASE
        lightDb = new LightDatabase(this);
        lightDb.copyFromAssets();
        lightDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/light.db", null, SQLiteDatabase.OPEN_READWRITE);
        lightDb.getWritableDatabase();

//        ELECTRICITY DATABASE
        electricityDb = new ElectricityDatabaseHelper(this);
        electricityDb.copyFromAssets();
        electricityDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/electricity.db", null, SQLiteDatabase.OPEN_READWRITE);
        electricityDb.getWritableDatabase();

//        CLASSIFICATION DATABASE
        classificationDb = new ClassificationDbHelper(this);
        classificationDb.copyFromAssets();
        classificationDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/classification.db", null, SQLiteDatabase.OPEN_READWRITE);
        classificationDb.getWritableDatabase();

//        REACTION DATABASE
        reactionDb = new ReactionDatabase(this);
        reactionDb.copyFromAssets();
        reactionDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/reaction.db", null, SQLiteDatabase.OPEN_READWRITE);
        reactionDb.getWritableDatabase();

//        ABC DATABASE
        acidBaseSaltDb = new AbcDbHelper(this);
        acidBaseSaltDb.copyFromAssets();
        acidBaseSaltDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/abc.db", null, SQLiteDatabase.OPEN_READWRITE);
        acidBaseSaltDb.getWritableDatabase();

//        GAS DATABASE
        gasesDb = new GasDatabaseHelper(this);
        gasesDb.copyFromAssets();
        gasesDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/gas.db", null, SQLiteDatabase.OPEN_READWRITE);
        gasesDb.getWritableDatabase();

//        METAL DATABASE
        metalsDb = new MetalDatabase(this);
        metalsDb.copyFromAssets();
        metalsDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/metal.db", null, SQLiteDatabase.OPEN_READWRITE);
        metalsDb.getWritableDatabase();

//        HYDROCARBON DATABASE
        hydrocarbonDb = new HydrocarbonDatabaseHelper(this);
        hydrocarbonDb.copyFromAssets();
        hydrocarbonDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/hydrocarbon.db", null, SQLiteDatabase.OPEN_READWRITE);
        hydrocarbonDb.getWritableDatabase();

//        MATERIAL DATABASE
        materialsDb = new MaterialDatabase(this);
        materialsDb.copyFromAssets();
        materialsDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/material.db", null, SQLiteDatabase.OPEN_READWRITE);
        materialsDb.getWritableDatabase();

//        INVERTEBRATE DATABASE
        invertebratesDb = new InvertebrateDatabaseHelper(this);
        invertebratesDb.copyFromAssets();
        invertebratesDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/invertebrate.db", null, SQLiteDatabase.OPEN_READWRITE);
        invertebratesDb.getWritableDatabase();

//        NERVOUS DATABASE
        nervousDb = new NervousDatabase(this);
        nervousDb.copyFromAssets();
        nervousDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/nervous.db", null, SQLiteDatabase.OPEN_READWRITE);
        nervousDb.getWritableDatabase();

//        BLOOD CIRCULATION DATABASE
        bloodCirculationDb = new BcDbHelper(this);
        bloodCirculationDb.copyFromAssets();
        bloodCirculationDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/bc.db", null, SQLiteDatabase.OPEN_READWRITE);
        bloodCirculationDb.getWritableDatabase();

//        CHROMOSOME DATABASE
        chromosomeDb = new ChromosomeDbHelper(this);
        // The chromosome, heredity, history, climate and universe helpers use
        // copyDatabaseIfMissing instead of copyFromAssets. The order is the same: copy first, then
        // open.
        chromosomeDb.copyDatabaseIfMissing();
        chromosomeDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/chromosome.db", null, SQLiteDatabase.OPEN_READWRITE);
        chromosomeDb.getWritableDatabase();

//        REPRODUCTION DATABASE
        reproductionDb = new ReproductionDatabase(this);
        reproductionDb.copyFromAssets();
        reproductionDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/reproduction.db", null, SQLiteDatabase.OPEN_READWRITE);
        reproductionDb.getWritableDatabase();

//        PROPAGATION DATABASE
        propagationDb = new PropagationDatabase(this);
        propagationDb.copyFromAssets();
        propagationDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/propagation.db", null, SQLiteDatabase.OPEN_READWRITE);
        propagationDb.getWritableDatabase();

//        HEREDITY DATABASE
        heredityDb = new HeredityDatabaseHelper(this);
        heredityDb.copyDatabaseIfMissing();
        heredityDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/heredity.db", null, SQLiteDatabase.OPEN_READWRITE);
        heredityDb.getWritableDatabase();

//        POLLUTION DATABASE
        pollutionDb = new PollutionDatabase(this);
        pollutionDb.copyFromAssets();
        pollutionDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/pollution.db", null, SQLiteDatabase.OPEN_READWRITE);
        pollutionDb.getWritableDatabase();

//        HISTORY DATABASE
        historyDb = new HistoryDatabaseHelper(this);
        historyDb.copyDatabaseIfMissing();
        historyDb.database = SQLiteDatabase.openDatabase("/data/data/com.welrevio.sciencekoguide/databases/history.db", null, SQLiteDatabase.OPEN_READWRITE);
        historyDb.getWritableDatabase();

//        CLIMATE DATABASE
        climateDb = new ClimateDbHelper(this);
        climateDb.copyDatabaseIfMissing();
        // The climate and universe helpers open their file through their own openDatabase method
        // instead of through an absolute path written here.
        climateDb.openDatabase();
        climateDb.getWritableDatabase();

//        UNIVERSE DATABASE
        universeDb = new EarthDatabaseHelper(this);
        universeDb.copyDatabaseIfMissing();
        universeDb.openDatabase();
        universeDb.getWritableDatabase();


        // Each view is looked up once and kept in a field, because onClick updates these views on
        // every question.
        optionAButton = findViewById(R.id.OptionA);
        optionBButton = findViewById(R.id.OptionB);
        optionCButton = findViewById(R.id.OptionC);
        optionDButton = findViewById(R.id.OptionD);
        questionView = findViewById(R.id.Questions);
        playButton = findViewById(R.id.play_button);
        questionLabel = findViewById(R.id.questionLabel);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Submit asks for confirmation first. The Yes action lives in
        // QuestionsFinishDialogListener, which receives this activity, and No only closes the
        // dialog.
        if (id == R.id.submit) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage("Do you want to finish the quiz?");
            QuestionsFinishDialogListener dialogClickListener = new QuestionsFinishDialogListener(this);
            alert.setPositiveButton("Yes", dialogClickListener);
            alert.setNegativeButton(android.R.string.no, null);
            alert.show();
        }
        if (id == R.id.action_report)
        {
            // Report builds a send intent for an email and shows a chooser. The message/rfc822
            // type limits the list to apps that accept that MIME type, and the fixed subject line
            // names the app's quiz report.
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setData(Uri.parse("mailto:"));
            String[] emailArray = { "report@mail.example" };
            email.setType("message/rfc822");
            email.putExtra(Intent.EXTRA_EMAIL, emailArray);
            email.putExtra(Intent.EXTRA_SUBJECT, "Science Ko Guide(Quiz Report)");
            startActivity(Intent.createChooser(email, "Send Report Via"));
        }
        // Both branches still call the superclass and return its result instead of returning true
        // themselves.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ends the quiz. It is called from the timer's onFinish and from the click after the last
     * question. It cancels the toast and empties the ring before anything else, so nothing from
     * the quiz is left showing.
     */
    public final void showResult()
    {
        toast.cancel();
        donutProgress.setProgress(0);
        // Result opens only while paused is 0. onPause sets it to 1 and onResume back to 0, so
        // while the activity is paused, showResult only clears the ring.
        if (paused == 0) {
            // Result receives correctCount under "correct", attempts under "attemp", topicCode
            // under "intentStr" and topicName under "topicName". For example, 18 right answers out
            // of 24 questions shown gives correct 18 and attemp 24. The finish() that follows
            // removes this screen, so back from Result does not return to a half-finished quiz.
            Intent intent = new Intent(Questions.this, Result.class);
            intent.putExtra("correct", correctCount);
            intent.putExtra("attemp", attempts);
            intent.putExtra("intentStr", topicCode);
            intent.putExtra("topicName", topicName);
            startActivity(intent);
            finish();
        }
    }
    /**
     * Handles both the play tap and every answer tap, and the order of steps matters: restart the
     * timer, score the tap against correctOption while it still belongs to the question on screen,
     * and only then overwrite the question fields with the next one. Trace for Force, with 25: the
     * first tap passes 0 < 39 against the initial 40, loads question 1 and sets totalQuestions to
     * 25. Taps continue until questionNumber is 24; then 24 < 24 fails, and the else branch scores
     * the last answer and ends the quiz.
     */
    public void onClick(final View v) {
        if (questionNumber < totalQuestions - 1) {
            questionNumber++;
            if (firstClick == false) {
                // Every click starts a new timer, so the previous one must be cancelled here.
                // Otherwise its onFinish would still end the quiz 40 seconds after the earlier
                // tap.
                timer.cancel();
            }
            firstClick = false;
            // Counted once per loaded question, so the play tap counts too. After a 24-question
            // topic is answered in full, attempts is 24, equal to the number of answers given.
            attempts++;
            // Runs on the first click only. It reveals the four options and the ring, hides the
            // play button, and shows the first item of the inflated menu by position, which relies
            // on onCreateOptionsMenu having already run.
            if (optionsVisible == 0) {
                optionAButton.setVisibility(View.VISIBLE);
                optionBButton.setVisibility(View.VISIBLE);
                optionCButton.setVisibility(View.VISIBLE);
                optionDButton.setVisibility(View.VISIBLE);
                toolbar.getMenu().getItem(0).setVisible(true);
                playButton.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
                optionsVisible = 1;
            }

            // Each question gets 40 seconds, with a tick every second. When the time runs out,
            // onFinish ends the whole quiz through showResult, not just the current question.
            timer = new CountDownTimer(40000, 1000) {
                int remainingTicks = 100;

                public void onTick(long millisUntilFinished) {
                    remainingTicks--;
                    // Whole seconds left, rounded down: 39,600 ms gives 39, so the ring steps down
                    // 39, 38, 37 and so on.
                    Integer counter = ((int) millisUntilFinished) / 1000;
                    donutProgress.setProgress(counter);
                }

                @Override
                public void onFinish() {
                    // Reached only if no later click cancels this timer within 40 seconds; the
                    // question left on screen is then not scored.
                    showResult();
                }
            }.start();


            // Skipped on the play tap, when correctOption is still null. Only the branch for the
            // stored letter runs, so a bank value other than "A" to "D" leaves the tap unscored
            // and shows no message.
            if (correctOption != null) {
                if (correctOption.equals("A")) {
                    if (v.getId() != R.id.OptionA) {
                        // A wrong tap names the right option's text. The regex removes a trailing
                        // run of spaces, tabs, form feeds and, in Java regex, vertical whitespace
                        // such as line breaks, so "Newton \n" is quoted as "Newton". The Snackbar
                        // durations are milliseconds: 5.5 s for a wrong answer, 3 s for a right
                        // one.
                        Snackbar.make(v, "Wrong answer. \nCorrect answer is \"" + optionAText.replaceAll("[ \\f\\t\\v]+$", "") + "\".", 5500).show();
                    } else {
                        Snackbar.make(v, "Correct answer \u263a", 3000).show();
                        // correctCount rises only here, in the matching branches below, and in the
                        // last-question branch.
                        correctCount++;
                    }
                } else if (correctOption.equals("B")) {
                    if (v.getId() != R.id.OptionB) {
                        Snackbar.make(v, "Wrong answer. \nCorrect answer is \"" + optionBText.replaceAll("[ \\f\\t\\v]+$", "") + "\".", 5500).show();
                    } else {
                        Snackbar.make(v, "Correct answer \u263a", 3000).show();
                        correctCount++;
                    }
                } else if (correctOption.equals("C")) {
                    if (v.getId() != R.id.OptionC) {
                        Snackbar.make(v, "Wrong answer. \nCorrect answer is \"" + optionCText.replaceAll("[ \\f\\t\\v]+$", "") + "\".", 5500).show();
                    } else {
                        Snackbar.make(v, "Correct answer \u263a", 3000).show();
                        correctCount++;
                    }
                } else if (correctOption.equals("D")) {
                    if (v.getId() != R.id.OptionD) {
                        Snackbar.make(v, "Wrong answer. \nCorrect answer is \"" + optionDText.replaceAll("[ \\f\\t\\v]+$", "") + "\".", 5500).show();
                    } else {
                        Snackbar.make(v, "Correct answer \u263a", 3000).show();
                        correctCount++;
                    }
                }
            }

            // One case per topic key, and every case follows the same steps: set totalQuestions,
            // topicCode and topicName, build and shuffle the id list on its first run, then read
            // the six fields for the id at listIndex. A key with no case falls to default, which
            // leaves the question fields and totalQuestions as they were.
            switch (topicKey) {
                case "pos1":
                    // This number, less one, is the denominator shown in the label; it is also the
                    // upper bound of the question ids shuffled below.
                    totalQuestions = 25;
                    topicCode = "1.1";
                    topicName = "Force";
                    if (forceShuffled == 0) {
                        // Ids run from 1 to totalQuestions - 1, here 1 to 24, which matches the 24
                        // clicks that load a question before questionNumber reaches 24. The list
                        // is filled only while the flag is 0, so later clicks reuse the same
                        // order.
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        // Collections.shuffle uses a default source of randomness, so each new
                        // activity instance gets a different order.
                        Collections.shuffle(shuffledOrder);
                        forceShuffled = 1;
                    }
                    // All six reads for one question use the same id, so listIndex must not move
                    // until the last of them.
                    questionText = forceDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = forceDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = forceDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = forceDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = forceDb.getOptionD(shuffledOrder.get(listIndex));
                    // The postfix increment reads the answer for the current id before listIndex
                    // advances, so the next click reads the next id. After the 24th question,
                    // listIndex is 24, equal to the list size.
                    correctOption = forceDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos2":
                    // Same count as Force: ids 1 to 24 and a label that ends at "24/24".
                    totalQuestions = 25;
                    topicCode = "1.2";
                    topicName = "Pressure";
                    if (pressureShuffled == 0)
                    {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        pressureShuffled = 1;
                    }
                    questionText = pressureDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = pressureDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = pressureDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = pressureDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = pressureDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = pressureDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos3":
                    // 20 gives ids 1 to 19, so the quiz ends on the click when questionNumber
                    // reaches 19.
                    totalQuestions = 20;
                    topicCode = "1.3";
                    topicName = "Energy";
                    if (energyShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        energyShuffled = 1;
                    }
                    questionText = energyDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = energyDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = energyDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = energyDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = energyDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = energyDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos4":
                    totalQuestions = 25;
                    topicCode = "1.4";
                    topicName = "Heat";
                    if (heatShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        heatShuffled = 1;
                    }
                    questionText = heatDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = heatDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = heatDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = heatDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = heatDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = heatDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos5":
                    // 30 gives 29 questions, and the label ends at "29/29".
                    totalQuestions = 30;
                    topicCode = "1.5";
                    topicName = "Light";
                    if (lightShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        lightShuffled = 1;
                    }
                    questionText = lightDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = lightDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = lightDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = lightDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = lightDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = lightDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos6":
                    // 23 gives ids 1 to 22 and 22 questions.
                    totalQuestions = 23;
                    topicCode = "1.6";
                    topicName = "Electricity and Magnetism";
                    if (electricityShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        electricityShuffled = 1;
                    }
                    questionText = electricityDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = electricityDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = electricityDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = electricityDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = electricityDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = electricityDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos8":
                    totalQuestions = 25;
                    topicCode = "2.1";
                    topicName = "Classification of Elements";
                    if (classificationShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        classificationShuffled = 1;
                    }
                    questionText = classificationDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = classificationDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = classificationDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = classificationDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = classificationDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = classificationDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos9":
                    totalQuestions = 22;
                    topicCode = "2.2";
                    topicName = "Chemical Reaction";
                    if (reactionShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        reactionShuffled = 1;
                    }
                    questionText = reactionDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = reactionDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = reactionDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = reactionDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = reactionDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = reactionDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos10":
                    totalQuestions = 25;
                    topicCode = "2.3";
                    topicName = "Acid, Base and Salt";
                    if (acidBaseSaltShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        acidBaseSaltShuffled = 1;
                    }
                    questionText = acidBaseSaltDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = acidBaseSaltDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = acidBaseSaltDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = acidBaseSaltDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = acidBaseSaltDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = acidBaseSaltDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos11":
                    totalQuestions = 20;
                    topicCode = "2.4";
                    topicName = "Some Gases";
                    if (gasesShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        gasesShuffled = 1;
                    }
                    questionText = gasesDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = gasesDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = gasesDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = gasesDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = gasesDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = gasesDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos12":
                    // 18 gives ids 1 to 17, so this topic asks 17 questions.
                    totalQuestions = 18;
                    topicCode = "2.5";
                    topicName = "Metals";
                    if (metalsShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        metalsShuffled = 1;
                    }
                    questionText = metalsDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = metalsDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = metalsDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = metalsDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = metalsDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = metalsDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos13":
                    totalQuestions = 22;
                    topicCode = "2.6";
                    topicName = "Hydrocarbon and its Compound";
                    if (hydrocarbonShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        hydrocarbonShuffled = 1;
                    }
                    questionText = hydrocarbonDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = hydrocarbonDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = hydrocarbonDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = hydrocarbonDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = hydrocarbonDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = hydrocarbonDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos14":
                    totalQuestions = 25;
                    topicCode = "2.7";
                    topicName = "Materials Using in Daily Life";
                    if (materialsShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        materialsShuffled = 1;
                    }
                    questionText = materialsDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = materialsDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = materialsDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = materialsDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = materialsDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = materialsDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos16":
                    // 15 gives 14 questions, and the label ends at "14/14".
                    totalQuestions = 15;
                    topicCode = "3.1";
                    topicName = "Invertebrates";
                    if (invertebratesShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        invertebratesShuffled = 1;
                    }
                    questionText = invertebratesDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = invertebratesDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = invertebratesDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = invertebratesDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = invertebratesDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = invertebratesDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos17":
                    totalQuestions = 30;
                    topicCode = "3.2";
                    topicName = "Human Nervous and Glandular Systems";
                    if (nervousShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        nervousShuffled = 1;
                    }
                    questionText = nervousDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = nervousDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = nervousDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = nervousDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = nervousDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = nervousDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos18":
                    totalQuestions = 26;
                    topicCode = "3.3";
                    topicName = "Blood Circulation in Human Body";
                    if (bloodCirculationShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        bloodCirculationShuffled = 1;
                    }
                    questionText = bloodCirculationDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = bloodCirculationDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = bloodCirculationDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = bloodCirculationDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = bloodCirculationDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = bloodCirculationDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos19":
                    totalQuestions = 18;
                    topicCode = "3.4";
                    topicName = "Chromosome and Sex Determination";
                    if (chromosomeShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        chromosomeShuffled = 1;
                    }
                    questionText = chromosomeDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = chromosomeDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = chromosomeDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = chromosomeDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = chromosomeDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = chromosomeDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos20":
                    totalQuestions = 22;
                    topicCode = "3.5";
                    topicName = "Asexual and Sexual Reproduction";
                    if (reproductionShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        reproductionShuffled = 1;
                    }
                    questionText = reproductionDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = reproductionDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = reproductionDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = reproductionDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = reproductionDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = reproductionDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos21":
                    // 10 gives 9 questions, the fewest of any topic here.
                    totalQuestions = 10;
                    // Passed to Result under "intentStr" like the numeric codes of the other
                    // topics.
                    topicCode = "prop";
                    topicName = "Artificial Vegetative Propagation in Plants";
                    if (propagationShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        propagationShuffled = 1;
                    }
                    questionText = propagationDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = propagationDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = propagationDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = propagationDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = propagationDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = propagationDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos22":
                    totalQuestions = 23;
                    topicCode = "3.6";
                    topicName = "Heredity";
                    if (heredityShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        heredityShuffled = 1;
                    }
                    questionText = heredityDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = heredityDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = heredityDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = heredityDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = heredityDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = heredityDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos23":
                    // 12 gives ids 1 to 11 and 11 questions.
                    totalQuestions = 12;
                    topicCode = "3.7";
                    topicName = "Environment Pollution and Management";
                    if (pollutionShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        pollutionShuffled = 1;
                    }
                    questionText = pollutionDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = pollutionDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = pollutionDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = pollutionDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = pollutionDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = pollutionDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos25":
                    totalQuestions = 21;
                    topicCode = "4.1";
                    topicName = "History of the Earth";
                    if (historyShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        historyShuffled = 1;
                    }
                    questionText = historyDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = historyDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = historyDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = historyDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = historyDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = historyDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos26":
                    totalQuestions = 12;
                    topicCode = "4.2";
                    topicName = "Climate Change and Atmosphere";
                    if (climateShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        climateShuffled = 1;
                    }
                    questionText = climateDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = climateDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = climateDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = climateDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = climateDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = climateDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                case "pos27":
                    // 32 gives 31 questions, the most of any topic here.
                    totalQuestions = 32;
                    topicCode = "4.3";
                    topicName = "The Earth in the Universe";
                    if (universeShuffled == 0) {
                        for (index = 1; index < totalQuestions; index++) {
                            shuffledOrder.add(index);
                        }
                        Collections.shuffle(shuffledOrder);
                        universeShuffled = 1;
                    }
                    questionText = universeDb.getQuestion(shuffledOrder.get(listIndex));
                    optionAText = universeDb.getOptionA(shuffledOrder.get(listIndex));
                    optionBText = universeDb.getOptionB(shuffledOrder.get(listIndex));
                    optionCText = universeDb.getOptionC(shuffledOrder.get(listIndex));
                    optionDText = universeDb.getOptionD(shuffledOrder.get(listIndex));
                    correctOption = universeDb.getAnswer(shuffledOrder.get(listIndex++));
                    break;
                default:
                    break;
            }
            // Set on every click; the first click replaces the quiz string from onCreate with the
            // topic name.
            toolbarTitle.setText(topicName);
            questionView.setText("" + questionText);
            optionAButton.setText(optionAText);
            optionBButton.setText(optionBText);
            optionCButton.setText(optionCText);
            optionDButton.setText(optionDText);
            // The label shows the position against the number of questions asked, for example
            // "3/24" when totalQuestions is 25.
            questionLabel.setText(questionNumber + "/" + (totalQuestions - 1));
            // A fresh params object for each question, so the gravity chosen for one question does
            // not carry over to the next. FrameLayout params fit only if questionView's parent is
            // a FrameLayout.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Long questions start at the top, short ones are centred
            if (questionView.length() > 106) {
                // length() counts the characters of the text just set: a 120-character question is
                // pinned to the top, and a 106-character one is centred.
                lp.gravity = Gravity.TOP;
            } else {
                lp.gravity = Gravity.CENTER;
            }
            questionView.setLayoutParams(lp);
        } else {
            // The answer to the last question is scored here, as the branch above scores the others.
            if (("A".equals(correctOption) && v.getId() == R.id.OptionA) || ("B".equals(correctOption) && v.getId() == R.id.OptionB)
                    || ("C".equals(correctOption) && v.getId() == R.id.OptionC) || ("D".equals(correctOption) && v.getId() == R.id.OptionD)) {
                // The checks are written as "A".equals(correctOption), so a null value simply
                // fails to match. Only a tap on the button whose letter matches the answer adds a
                // point. For example, with answer "C", a tap on OptionC adds one and a tap on
                // OptionD adds nothing; this branch shows no Snackbar either way.
                correctCount++;
            }
            // The ad is requested before showResult starts Result and finishes this activity. When
            // no ad has been stored, only a log line is written.
            showInterstitialAd();
            showResult();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.quiz_menu, menu);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the screen is left, the flag is set, so a timeout does not open Result from the
        // background.
        paused = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on return to the screen, so the quiz can again end on Result.
        paused = 0;
    }

    /**
     * Shows the interstitial only if one has been stored in interstitialAd. Otherwise it logs
     * under the tag "TAG", and the quiz goes straight on to Result.
     */
    public final void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(Questions.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

}
