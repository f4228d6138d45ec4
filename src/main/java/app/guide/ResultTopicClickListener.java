/*
 * Reopens the quiz's topic from the Result screen, passing the topic code to one of two fragment
 * activities as the "english" extra.
 */
package app.guide;

import android.content.Intent;
import android.view.View;

import com.welrevio.sciencekoguide.FragActivity;
import com.welrevio.sciencekoguide.FragActivity2;
import com.welrevio.sciencekoguide.Result;

public final class ResultTopicClickListener implements View.OnClickListener {
    public final Result result;
    public ResultTopicClickListener(Result result) {
        this.result = result;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        // Eight listed codes go to FragActivity2, and every other code goes to FragActivity. For
        // example, "2.2" opens FragActivity2 and "1.1" opens FragActivity.
        if (result.intentStr.equals("1.3") || result.intentStr.equals("2.1") || result.intentStr.equals("2.2") || result.intentStr.equals("2.3") || result.intentStr.equals("3.5") || result.intentStr.equals("3.7") || result.intentStr.equals("4.1") || result.intentStr.equals("4.3")) {
            intent = new Intent(result, FragActivity2.class);
        } else {
            intent = new Intent(result, FragActivity.class);
        }
        intent.putExtra("english", result.intentStr);
        result.startActivity(intent);
    }
}
