/*
 * Drives the people search screen the same way the job search tests do, reusing their static
 * helpers, here with a keyword, experience and education filters and the city popup. One test
 * keeps a job search and a people search open together. It checks that popup choices in one never
 * change the other's list, button text or city lists. The last test calls the experience filter
 * API directly and compares its JSON with the expected options.
 */
package com.landevio.job.jobs.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.Gson;
import com.landevio.job.R;
import com.landevio.job.TestServer;
import com.landevio.job.Ui;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.resume.ui.PersonDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static com.landevio.job.jobs.ui.SearchJobsTest.chip;
import static com.landevio.job.jobs.ui.SearchJobsTest.popup;
import static com.landevio.job.jobs.ui.SearchJobsTest.rows;
import static com.landevio.job.jobs.ui.SearchJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** People search (PersonActivity); popup events 11-14 reach only the screen that opened the popup. */
@RunWith(RobolectricTestRunner.class)
public class SearchPeopleTest {
    @Before
    public void setUp() {
        TestServer.start();
        Ui.freshBus();
    }

    /**
     * Works like openSearch but for the people list: three people and both the education and
     * experience popups must be ready.
     */
    private static PersonActivity openPeople() {
        JobsMainActivity hub = Robolectric.buildActivity(JobsMainActivity.class).setup().get();
        hub.findViewById(R.id.ll_employee).performClick();
        PersonActivity people = Ui.next(hub, PersonActivity.class);
        Ui.waitFor(() -> rows(people.rcvPerson).size() == 3 && people.popupEducation != null && people.popupExperience != null);
        return people;
    }

    @Test
    public void keywordFiltersAndRowOpenTheResume() {
        PersonActivity people = openPeople();
        assertEquals(Arrays.asList("陈静", "杨帆", "赵磊"), rows(people.rcvPerson));

        // The keyword alone leaves two of the three people; the experience chip then narrows those
        // to one, so keyword and filter combine.
        people.edit.setText("经验");
        people.edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.waitFor(() -> rows(people.rcvPerson).size() == 2);
        assertEquals(Arrays.asList("陈静", "杨帆"), rows(people.rcvPerson));

        View experience = popup(people.btnPopExperience);
        chip(experience, "5年");
        experience.findViewById(R.id.btn_pop_yes).performClick();
        Ui.waitFor(() -> rows(people.rcvPerson).size() == 1);
        assertEquals(Arrays.asList("杨帆"), rows(people.rcvPerson));

        // Opens the resume of the only row left; the name field fills asynchronously, hence the
        // wait.
        Ui.tapRow(people.rcvPerson, 0);
        PersonDetailActivity detail = Ui.next(people, PersonDetailActivity.class);
        TextView name = (TextView) detail.findViewById(R.id.tv_pre_name);
        Ui.waitFor(() -> name.getText().length() > 0);
        assertEquals("杨帆", name.getText().toString());
    }

    /** Experience 3年, education 硕士, then no experience: only the education filter is left. */
    @Test
    public void deselectingAllExperienceDropsThatFilterOnly() {
        PersonActivity people = openPeople();
        View experience = popup(people.btnPopExperience);
        chip(experience, "3年");
        experience.findViewById(R.id.btn_pop_yes).performClick();
        // Filters stack: experience alone leaves one row, and adding education leaves none.
        Ui.waitFor(() -> rows(people.rcvPerson).size() == 1);
        View education = popup(people.btnPopEducation);
        chip(education, "硕士");
        education.findViewById(R.id.btn_pop_yes).performClick();
        Ui.waitFor(() -> rows(people.rcvPerson).isEmpty());

        experience = popup(people.btnPopExperience);
        // Toggles the chip off by hand, because chip() asserts that the chip ends up selected.
        RecyclerView grid = (RecyclerView) ((ViewGroup) experience).getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View chip = grid.getChildAt(i);
            if (chip instanceof TextView && "3年".equals(((TextView) chip).getText().toString())) chip.performClick();
        }
        experience.findViewById(R.id.btn_pop_yes).performClick();
        // With no experience chip left, only the education filter remains, and one row comes back
        // rather than all three.
        Ui.waitFor(() -> rows(people.rcvPerson).size() == 1);
        assertEquals(Arrays.asList("杨帆"), rows(people.rcvPerson));
    }

    /** Offline, the experience and education filters never arrive: their buttons do nothing. */
    @Test
    public void filterButtonsWithoutTheirDataDoNothing() {
        TestServer.offline();
        // Built directly and offline, as in the job search test: buttons without their popups must
        // leave the screen open.
        PersonActivity people = Robolectric.buildActivity(PersonActivity.class).setup().get();
        Ui.click(people, R.id.btn_pop_experience);
        Ui.click(people, R.id.btn_pop_education);
        TestServer.start();
        assertFalse(people.isFinishing());
    }

    @Test
    public void popupsReportToTheScreenThatOpenedThem() {
        // Both screens stay alive at once, so any event that reached every screen would show up in
        // the wrong list.
        CompanyActivity jobs = SearchJobsTest.openSearch();
        PersonActivity people = openPeople();

        View education = popup(people.btnPopEducation);
        chip(education, "硕士");
        education.findViewById(R.id.btn_pop_yes).performClick();
        Ui.waitFor(() -> rows(people.rcvPerson).size() == 1);
        assertEquals(Arrays.asList("杨帆"), rows(people.rcvPerson));

        View city = popup(people.btnPopPersonCity);
        RecyclerView cities = (RecyclerView) city.findViewById(R.id.rcv_test_left);
        Ui.waitFor(() -> !texts(cities).isEmpty());
        Ui.tapRow(cities, 1);
        Ui.tapRow((RecyclerView) city.findViewById(R.id.rcv_test_right), 0);
        // The people city choice empties the people list and relabels only the people button.
        Ui.waitFor(() -> rows(people.rcvPerson).isEmpty());
        assertEquals("深圳", people.btnPopPersonCity.getText().toString());

        View industry = popup(jobs.btnPopCompany);
        chip(industry, "培训");
        industry.findViewById(R.id.btn_pop_yes).performClick();
        Ui.waitFor(() -> rows(jobs.rcvCompany).size() == 2);
        // The job filter reloads the job list, while the job city button keeps its default text
        // and the people list stays empty.
        assertEquals("城市", jobs.btnPopCity.getText().toString());
        assertEquals(Collections.emptyList(), rows(people.rcvPerson));

        popup(people.btnPopPersonCity).findViewById(R.id.btn_city).performClick();
        ChooseProvinceActivity chooser = Ui.next(people, ChooseProvinceActivity.class);
        Ui.waitFor(() -> chooser.lists != null);
        Ui.tapRow(chooser.rcvChooseProvince, 2);
        // cities belongs to the people popup; the job city popup, opened afterwards, must still
        // show the first province, and the job list must keep its two rows.
        Ui.waitFor(() -> texts(cities).contains("杭州"));
        assertEquals(Arrays.asList("杭州", "宁波"), texts(cities));
        RecyclerView jobCities = (RecyclerView) popup(jobs.btnPopCity).findViewById(R.id.rcv_test_left);
        assertEquals(Arrays.asList("广州", "深圳"), texts(jobCities));
        assertEquals(2, rows(jobs.rcvCompany).size());
    }

    /** The experience filter menu is the experience options, not the industries. */
    @Test
    public void experienceFilterListsTheExperienceOptions() {
        // Fetches the experience filter, blocking on its first emission, and serialises its ChildS
        // with Gson; the expected string fixes both the options and their order.
        assertEquals("[{\"name\":\"应届毕业生\"},{\"name\":\"1年\"},{\"name\":\"2年\"},{\"name\":\"3年\"},"
                        + "{\"name\":\"4年\"},{\"name\":\"5年\"},{\"name\":\"6年\"}]",
                new Gson().toJson(MyNetwork.getMyApi().getExperienceFilter().toBlocking().first().ChildS));
    }
}
