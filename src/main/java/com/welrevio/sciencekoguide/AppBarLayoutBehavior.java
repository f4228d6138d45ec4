package com.welrevio.sciencekoguide;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar behaviour whose bar cannot be dragged by touching it; it still follows the scrolling
 * content.
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    public AppBarLayoutBehavior() {
        // canDrag returning false ignores drags that start on the bar itself. Nested scrolling
        // still moves it.
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return false;
            }
        });
    }
}
