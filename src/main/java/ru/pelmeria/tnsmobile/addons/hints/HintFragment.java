/*
 * Shows a set of hint pages in a ViewPager, each page built from one entry of HintsData, with next
 * and close buttons and a footer that opens the first linked article. The data, article and origin
 * flag come from saved state or from the creation arguments, and are written back on save, so data
 * swapped in by setData survives recreation. SleepTask re-enables a tapped view after half a
 * second, which throttles repeated taps on next and on the footer. Closing pops the back stack
 * once, or twice with a callback to the activity when the hints were opened from the first hints
 * screen.
 */
package ru.pelmeria.tnsmobile.addons.hints;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.concurrent.TimeUnit;

import ru.pelmeria.tnsapi.Model.HintArticleData;
import ru.pelmeria.tnsapi.Model.HintData;
import ru.pelmeria.tnsapi.Model.HintsData;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.TnsActivity;


/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HintFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HintFragment extends HintBaseFragment {
    /**
     * These keys are shared by the creation arguments and the saved-state bundle.
     */
    private final static String ARG_HINT_DATA = "ARG_HINT_DATA";
    private final static String ARG_ARTICLE = "article";
    private final static String ARG_STARTED_FROM_HINTS_FIRST_FRAGMENT = "ARG_STARTED_FROM_HINTS_FIRST_FRAGMENT";
    /**
     * When true, closing also pops the screen this fragment was opened from and notifies the
     * activity.
     */
    boolean startedFromHintsFirstFragment;
    private String mArticle;
    private HintsData data;
    private ViewPager pager;
    private Button bClose;
    private Button bNext;
    private RelativeLayout footer;
    /**
     * Holds only the latest footer delay task, which onStop cancels; tasks started by the next
     * button are not kept here.
     */
    private AsyncTask waitTask;
    private TextView footerTextView;
    private boolean closeByUser = false;

    public HintFragment() {
    }

    public static HintFragment newInstance(String article, HintsData data, boolean startedFromHintsFirstFragment) {
        HintFragment fragment = new HintFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_HINT_DATA, data);
        args.putString(ARG_ARTICLE, article);
        args.putBoolean(ARG_STARTED_FROM_HINTS_FIRST_FRAGMENT, startedFromHintsFirstFragment);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPresenter(new HintsPresenter((TnsActivity) getActivity(), savedInstanceState, this));

        // Saved state is read before the arguments because setData may have replaced the data and
        // article after creation, and only the saved bundle carries those later values.
        if (savedInstanceState != null) {
            data = savedInstanceState.getParcelable(ARG_HINT_DATA);
            mArticle = savedInstanceState.getString(ARG_ARTICLE);
            startedFromHintsFirstFragment = savedInstanceState.getBoolean(ARG_STARTED_FROM_HINTS_FIRST_FRAGMENT);
        } else if (getArguments() != null) {
            data = getArguments().getParcelable(ARG_HINT_DATA);
            mArticle = getArguments().getString(ARG_ARTICLE);
            startedFromHintsFirstFragment = getArguments().getBoolean(ARG_STARTED_FROM_HINTS_FIRST_FRAGMENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((TnsActivity) getActivity()).getSwipeRefreshLayout().setEnabled(false);
        return inflater.inflate(R.layout.fragment_hint, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        footerTextView = view.findViewById(R.id.fragment_hint_footer_text);
        pager = view.findViewById(R.id.fragment_hint_pager);
        // The adapter reads data and mArticle when pages are built, so onCreate must have filled
        // them first.
        pager.setAdapter(new HintsAdapter(getChildFragmentManager()));

        bClose = view.findViewById(R.id.fragment_hint_button_close);
        bNext = view.findViewById(R.id.fragment_hint_button_next);
        footer = view.findViewById(R.id.fragment_hint_footer);

        // The footer starts disabled and becomes clickable only once the first 500 ms SleepTask
        // finishes.
        footer.setEnabled(false);
        waitTask = new SleepTask(footer).execute();

        bNext.setOnClickListener(v -> {
            // On the last page the button closes instead of advancing; with 3 hints, index 2 is
            // the last page because 2 >= 3 - 1.
            if (pager.getCurrentItem() >= getData().getHints().size() - 1) {
                closeHint(v);
            } else {
                // Disabled for 500 ms so quick repeated taps cannot skip several pages.
                bNext.setEnabled(false);
                pager.setCurrentItem(pager.getCurrentItem()+1);
                new SleepTask(bNext).execute();
            }
        });
        // closeHint does not read its argument, so passing the root view instead of the button
        // changes nothing.
        bClose.setOnClickListener(v -> closeHint(view));

        footer.setOnClickListener(v -> {
            // The footer is disabled again for 500 ms, and waitTask is replaced so that onStop
            // cancels this newest task.
            footer.setEnabled(false);
            getPresenter().setFragmentArticle(getFooterArticle());
            waitTask = new SleepTask(footer).execute();
        });

        checkFooterVisibility();
    }

    /**
     * The close button is disabled first so a repeated tap does not pop again. When started from
     * the first hints screen, a second pop removes that screen too, and the activity is told which
     * article's hints were shown.
     */
    private void closeHint(View v) {
        bClose.setEnabled(false);
        closeByUser = true;
        getFragmentManager().popBackStack();
        if (startedFromHintsFirstFragment){
            getFragmentManager().popBackStack();
            ((TnsActivity) getActivity()).onAfterHintShow(getArticle());
        }
    }

    @Override
    public void onBackPressed() {
        closeByUser  = true;
        super.onBackPressed();
    }

    /**
     * Hides the footer when there are no article links; in that case getFooterText also returns an
     * empty string.
     */
    public void checkFooterVisibility() {
        if (getData().getArticleLinks().size() == 0) {
            footer.setVisibility(View.GONE);
        } else {
            footer.setVisibility(View.VISIBLE);
        }
        footerTextView.setText(getFooterText());
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(ARG_HINT_DATA, getData());
        outState.putString(ARG_ARTICLE, getArticle());
        outState.putBoolean(ARG_STARTED_FROM_HINTS_FIRST_FRAGMENT, startedFromHintsFirstFragment);
    }

    public HintsData getData() {
        return data;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Cancelling before super.onStop stops a pending footer task from re-enabling the footer
        // after the fragment is stopped; cancel(true) also interrupts the sleep.
        if (waitTask != null) {
            waitTask.cancel(true);
        }
        super.onStop();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    public String getArticle() {
        return mArticle;
    }

    /**
     * Only the first article link is used; with no links the result is an empty string.
     */
    public String getFooterText() {
        if (getData().getArticleLinks().size() == 0) {
            return "";
        } else {
            return getData().getArticleLinks().get(0).getText();
        }
    }

    public String getFooterArticle() {
        if (getData().getArticleLinks().size() == 0) {
            return "";
        } else {
            return getData().getArticleLinks().get(0).getArticle();
        }
    }

    /**
     * Requires the view to exist, since it replaces the pager's adapter so that the pages are
     * rebuilt from the new data.
     */
    public void setData(String mArticle, HintsData data) {
        this.data = data;
        pager.setAdapter(new HintsAdapter(getChildFragmentManager()));
        this.mArticle = mArticle;
        checkFooterVisibility();
    }

    private class HintsAdapter extends FragmentStatePagerAdapter {
        public HintsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            HintData hint = getData().getHints().get(position);
            return HintPageFragment.newInstance(hint, mArticle);
        }

        @Override
        public int getCount() {
            // A null hint list yields no pages.
            return getData().getHints() != null ? getData().getHints().size() : 0;
        }
    }

    /**
     * Waits 500 ms off the main thread, then re-enables the given view on the main thread unless
     * the task was cancelled.
     */
    private class SleepTask extends AsyncTask<Void, Void, View> {
        private View v;

        public SleepTask(View _v) {
            v = _v;
        }

        @Override
        protected View doInBackground(Void... voids) {
            try {
                TimeUnit.MILLISECONDS.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return v;
        }

        @Override
        protected void onPostExecute(View car) {
            if (!isCancelled()) {
                car.setEnabled(true);
            }
        }

    }
}
