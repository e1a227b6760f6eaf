/*
 * Tests the course search screen opened with an edu_type_key. The class picker lists four classes,
 * starting with 全部. Choosing a class and then a subject hides the picker, shows the subject, saves
 * both in the Classify_Subject preferences and loads the matching course rows. A row opens
 * ClassDetailActivity with its GoodsItem. A later screen starts from the saved choice with its
 * class selected, while the destroyed one takes no more rows; choosing 全部 saves an empty subject.
 */
package com.raldazo.mitu.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.StandInTest;
import com.raldazo.mitu.model.GoodsItem;
import com.raldazo.mitu.ui.activity.shop.ClassDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SearchByCourseActivityTest extends StandInTest {

    /**
     * Waits for the class list to hold its four entries, so every caller starts with the picker
     * ready.
     */
    private static ActivityController<SearchByCourseActivity> open(int type) {
        Intent i = new Intent().putExtra("edu_type_key", type);
        ActivityController<SearchByCourseActivity> c = Robolectric.buildActivity(SearchByCourseActivity.class, i).setup();
        final ListView classes = (ListView) c.get().findViewById(R.id.course_listview_classify);
        await(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 4);
        return c;
    }

    private static void click(ListView list, int position) {
        // Passes a freshly built row view, since the ListView may not have laid out a child for
        // that position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String text(SearchByCourseActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenSubjectIsSavedAndRowOpensItsOwnDetail() {
        ActivityController<SearchByCourseActivity> c = open(1);
        SearchByCourseActivity a = c.get();
        // Type 1 is expected to show the 亲子 title.
        assertEquals("亲子", text(a, R.id.tx_edu_search_title));
        a.findViewById(R.id.search_classify_view).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.course_view).getVisibility());

        ListView classes = (ListView) a.findViewById(R.id.course_listview_classify);
        assertEquals("全部", classes.getAdapter().getItem(0));
        // The class at position 2 has three subjects, with 舞蹈 at index 1; that class is saved as
        // 艺术.
        click(classes, 2);
        ListView subjects = (ListView) a.findViewById(R.id.course_lisview_subject);
        assertEquals(3, subjects.getAdapter().getCount());
        assertEquals("舞蹈", subjects.getAdapter().getItem(1));
        click(subjects, 1);
        // Lets the picker's hiding and the saving finish before they are checked.
        idleFor(50);
        assertEquals(View.GONE, a.findViewById(R.id.course_view).getVisibility());
        assertEquals("舞蹈", text(a, R.id.search_classify_text));
        SharedPreferences prefs = a.getSharedPreferences("Classify_Subject", Context.MODE_PRIVATE);
        assertEquals("艺术", prefs.getString("classify", null));
        assertEquals("舞蹈", prefs.getString("subject", null));

        final ListView rows = (ListView) a.findViewById(R.id.course_by_course_listview);
        // Five course rows are expected for the saved choice.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
        View row = rows.getAdapter().getView(2, null, rows);
        assertEquals("320", ((TextView) row.findViewById(R.id.edu_price_ori_tx)).getText().toString());
        // Row 2 shows an empty score text.
        assertEquals("", ((TextView) row.findViewById(R.id.edu_score_tx)).getText().toString());
        click(rows, 2);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        GoodsItem item = (GoodsItem) detail.getSerializableExtra("class_edu_detail_item");
        assertEquals("少儿英语口语", item.getTitle());
        assertEquals("江汉区", item.getSeller().getDistrict());

        // a new screen starts from the saved choice, at its class; the closed one gets no more rows
        c.destroy();
        // Opened with type 0; the label and the selected class come from the saved preferences.
        SearchByCourseActivity b = open(0).get();
        assertEquals("舞蹈", text(b, R.id.search_classify_text));
        assertEquals(2, ((ListView) b.findViewById(R.id.course_listview_classify)).getSelectedItemPosition());
        final ListView more = (ListView) b.findViewById(R.id.course_by_course_listview);
        await(() -> more.getAdapter() != null && more.getAdapter().getCount() == 5);
        // The destroyed screen's list still has its five rows, so the new screen's reply did not
        // reach it.
        assertEquals(5, rows.getAdapter().getCount());
    }

    @Test
    public void choosingAllSavesAnEmptySubject() {
        SearchByCourseActivity a = open(2).get();
        a.findViewById(R.id.search_classify_view).performClick();
        click((ListView) a.findViewById(R.id.course_listview_classify), 0);
        idleFor(50);
        assertEquals(View.GONE, a.findViewById(R.id.course_view).getVisibility());
        SharedPreferences prefs = a.getSharedPreferences("Classify_Subject", Context.MODE_PRIVATE);
        assertEquals("全部", prefs.getString("classify", null));
        // 全部 has no subject and stores an empty string; a missing key would have returned the null
        // default.
        assertEquals("", prefs.getString("subject", null));
        // A fresh screen takes its label from the saved class.
        assertEquals("全部", text(open(0).get(), R.id.search_classify_text));
    }
}
