/*
 * Base for fragments that give a layout id and a setup hook; the bound view fields live only as
 * long as the fragment's view does.
 */
package com.landevio.job.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates getRootLayoutId, binds the views and sets mContext before onInflateView runs.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;

    protected abstract int getRootLayoutId();

    protected abstract void onInflateView(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getRootLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        onInflateView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, so the fragment does not keep the
        // destroyed view hierarchy while the fragment instance lives on.
        ButterKnife.unbind(this);
    }
}
