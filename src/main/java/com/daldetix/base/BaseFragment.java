/*
 * Gives fragments a fixed setup order. onCreateView inflates the layout from intiLayout without
 * attaching it to the container, binds the ButterKnife fields to it, then runs initView and
 * initData before returning the view.
 */
package com.daldetix.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * The fragments' twin of BaseActivity: inflates intiLayout(), injects its views, then initView and initData.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(intiLayout(), container, false);
        // Injection comes before initView so the bound fields are already set when subclasses
        // touch them.
        ButterKnife.inject(this, view);
        initView();
        initData();
        return view;
    }

    protected abstract int intiLayout();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Shows the host's shared toast.
     */
    public void toastLong(String str) {
        ((BaseFramnetActivity) getActivity()).toastLong(str);
    }
}
