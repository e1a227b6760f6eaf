package com.raldazo.mitu.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * A page of a detail or list pager. The tag says which page it is (the hosting screen's
 * FRAGMENT_TAG_* constants).
 */
public class DetailBaseFragment extends Fragment {

    protected int mTag;

    public void setTag(int tag) {
        mTag = tag;
    }
}
