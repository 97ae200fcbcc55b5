/*
 * Base activity whose subclasses supply their layout id. onCreate sets that layout right after
 * super.onCreate, so the views exist when subclass code after super.onCreate runs. mSubscription
 * is one CompositeSubscription shared by subclasses.
 */
package com.galneza.module;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import rx.subscriptions.CompositeSubscription;

public abstract class RxBaseActivity extends Activity {
    protected final CompositeSubscription mSubscription = new CompositeSubscription();

    public abstract int getContentViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
    }

    protected void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        // commit() only schedules the add, so the fragment is not yet attached when this returns.
        fragmentManager.beginTransaction().add(frameId, fragment).commit();
    }
}
