package com.raldazo.mitu.ui.fragment;

import android.support.v7.widget.RecyclerView;
import com.raldazo.mitu.R;
import com.raldazo.mitu.StandInTest;
import com.raldazo.mitu.ui.activity.MainActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class W6DebugTest extends StandInTest {
    @Test
    public void dbg() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.rlay_shop).performClick();
        idleFor(2000);
        System.out.println("W6 frag=" + a.getFragmentManager().findFragmentById(R.id.fragment_layout));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycler_view);
        System.out.println("W6 adapter=" + rv.getAdapter() + " count=" + rv.getAdapter().getItemCount() + " paths=" + server.paths());
        System.out.println("W6 vh1=" + rv.findViewHolderForAdapterPosition(1) + " h=" + rv.getHeight() + " childs=" + rv.getChildCount());
    }
}
