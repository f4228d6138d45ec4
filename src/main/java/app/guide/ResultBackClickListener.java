/*
 * Click handler that passes a tap on its view to the Result screen's back-press handling.
 */
package app.guide;

import android.view.View;

import com.welrevio.sciencekoguide.Result;

public final class ResultBackClickListener implements View.OnClickListener {
    public final Result result;
    public ResultBackClickListener(Result result) {
        this.result = result;
    }

    @Override
    public final void onClick(View view) {
        this.result.onBackPressed();
    }
}
