package app.guide;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * A PreferenceActivity that forwards content, menu and lifecycle calls to a lazily created
 * delegate.
 */
public abstract class DelegatingPreferenceActivity extends PreferenceActivity {
    public a.b.c.n delegate;

    /**
     * Creates the delegate on first use and returns the same one afterwards; not synchronized, so
     * it is meant for the main thread.
     */
    public final a.b.c.n getDelegate() {
        if (this.delegate == null) {
            // Reads the delegate class's static state before creating the delegate
            a.e.c_2<WeakReference<a.b.c.n>> activeDelegates = a.b.c.n.b_4;
            this.delegate = new a.b.c.o(this, null, null, this);
        }
        return this.delegate;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().c(view, layoutParams);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().h();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().k();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        getDelegate().l(configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Both delegate calls run before super.onCreate so the delegate is set up before the base
        // activity creates its window.
        getDelegate().j();
        getDelegate().m(bundle);
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        // The base activity is destroyed first, then the delegate.
        super.onDestroy();
        getDelegate().n();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        getDelegate().o(bundle);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        getDelegate().p();
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().s();
    }

    @Override
    public void onTitleChanged(CharSequence charSequence, int i) {
        super.onTitleChanged(charSequence, i);
        getDelegate().A(charSequence);
    }

    @Override
    public void setContentView(int i) {
        // Content goes through the delegate instead of the base activity so the delegate manages
        // the layout.
        getDelegate().v(i);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().w(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().x(view, layoutParams);
    }
}
