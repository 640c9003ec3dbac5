/*
 * Hosts a three-page ViewPager of leaderboard fragments. The page position drives the title and
 * subtitle held by AchievementActivity.instance2 and the visibility of the previous and next
 * arrows. The starting page comes from DashboardActivity.instance3.rankType. When a page is
 * selected, its fragment is reached through that fragment class's static instance and refreshed
 * only while its list is still empty. onCreateView publishes this fragment as the static instance
 * before setupPager runs, and the page-change listener is attached only after the starting page is
 * set.
 */
package leaderboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.game.doteenpanch.AchievementActivity;
import com.game.doteenpanch.DashboardActivity;
import com.game.doteenpanch.LocalBaseActivity;
import com.game.doteenpanch.R;
import com.game.doteenpanch.util.CustomViewPager;
import com.game.doteenpanch.util.LogUtil;

/**
 * Pages through the leaderboard fragments, with previous and next buttons.
 */
public class AchievementPagerFragment extends Fragment {


    /**
     * Set in onCreateView to the fragment whose view was most recently created; it is never
     * cleared here.
     */
    public static AchievementPagerFragment instance;

    public View rootView;

    public CustomViewPager pager;

    public View nextButton, previousButton;

    public final void setupPager(){

        nextButton = rootView.findViewById(R.id.nextButton);
        previousButton = rootView.findViewById(R.id.previousButton);

        pager = rootView.findViewById(R.id.pager);

        pager.setPagingEnabled(true);
        // A limit of 4 exceeds the distance between any two of the three pages, so the pager keeps
        // every page fragment alive instead of destroying distant ones.
        pager.setOffscreenPageLimit(4);

        // Using the child fragment manager scopes the page fragments to this fragment, and the 3
        // becomes getCount.
        PagerAdapter pagerAdapter =
                new PagerAdapter(getChildFragmentManager(), 3);

        pager.setAdapter(pagerAdapter);

        ViewPager.OnPageChangeListener on = new ViewPager.OnPageChangeListener() {
            // Page scrolled: updates the titles and shows or hides the arrow buttons.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While scrolling, position is the page at the left edge, so the titles follow
                // that page; it indexes leaderTitles and leaderSubtitles directly.
                AchievementActivity.instance2.titleText
                        .setText(AchievementActivity.instance2.leaderTitles[position]);
                AchievementActivity.instance2.subtitleText
                        .setText(AchievementActivity.instance2.leaderSubtitles[position]);

                if (position == 0){
                    previousButton.setVisibility(View.GONE);
                }else{
                    previousButton.setVisibility(View.VISIBLE);
                }

                // Page 2 is the last of the three pages, so next is hidden there, just as previous
                // is hidden on page 0.
                if (position == 2){
                    nextButton.setVisibility(View.GONE);
                }else{
                    nextButton.setVisibility(View.VISIBLE);
                }

            }

            // Page selected: loads the page's leaderboard if it is still empty.
            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 3:
                        // Each case loads data only when that page's list is empty, so returning
                        // to a page that already has entries triggers no new refresh.
                        if (LeaderBoardFragment.instance.leaderBoardUsers.size() == 0){
                            LeaderBoardFragment.instance.refreshLeaderBoard();
                        }
                        break;
                    case 0:

                    LogUtil.logError("**case 0", "" + LeaderboardDailyFragment.instance.entries.size());

                    if (LeaderboardDailyFragment.instance.entries.size() == 0){
                            LeaderboardDailyFragment.instance.refreshLeaderboard();
                        }
                        break;
                    case 1:
                        if (LeaderBoardFragment3.instance.leaderBoardData.size() == 0){
                            LeaderBoardFragment3.instance.refresh();
                        }
                        break;
                    case 2:
                        if (LeaderBoardFragment2.instance.leaderBoardEntries.size() == 0){
                            LeaderBoardFragment2.instance.refreshLeaderBoard();
                        }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        LogUtil.logError("**openscreen code", "" + DashboardActivity.instance3.rankType);

        // rankType values outside 0 to 3 match no case and leave the pager on its default first
        // page.
        switch (DashboardActivity.instance3.rankType){
            case 3:
                pager.setCurrentItem(3);
                break;
            case 2:
                pager.setCurrentItem(2);
                break;
            case 1:
                pager.setCurrentItem(1);
                break;
            case 0:
                pager.setCurrentItem(0);
                break;
        }

        // Adding the listener after setCurrentItem means the starting page does not reach
        // onPageSelected through it.
        pager.addOnPageChangeListener(on);

        // Posting defers the call until after setupPager and onCreateView return. When the
        // dashboard's pageCount is zero, the current page's refresh is run once by hand, since the
        // listener missed the initial selection.
        pager.post(new Runnable() {
            @Override
            public void run() {
                if (DashboardActivity.instance3.pageCount == 0){
                    on.onPageSelected(pager.getCurrentItem());
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both arrows run the ad calls on LocalBaseActivity.current before changing page,
                // then step by one. ViewPager clamps a target outside the page range.
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_achievement_pager, container, false);

        instance = this;

        setupPager();

        return rootView;
    }

    /**
     * getItem returns null for any position outside 0 to 3.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public int pageCount;

        /**
         * pageCount is fixed at construction, and getCount reports it as the number of pages.
         */
        public PagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        // Number of pages.
        @Override
        public int getCount() {
            return pageCount;
        }

        // Fragment for the page at the given position.
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position,
            // so each case normally creates its fragment once per pager.
            switch (position){
                case 0:
                    return new LeaderboardDailyFragment();
                case 1:
                    return new LeaderBoardFragment3();
                case 2:
                    return new LeaderBoardFragment2();
                case 3:
                    return new LeaderBoardFragment();
            }

            return null;
        }
    }

}
