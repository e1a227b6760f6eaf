package com.raldazo.mitu.tutorial;

import android.support.v4.app.Fragment;

/**
 * 引导页 ViewPager 中的一页
 */
public class MaterialTutorialFragment extends Fragment {
}
