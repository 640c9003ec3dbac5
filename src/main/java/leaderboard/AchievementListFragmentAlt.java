/*
 * Builds the achievements screen from the recent-achievement lists held by
 * AchievementActivity.instance2, which must already be set. onCreateView inflates its own layout
 * before setupViews, which reads views from rootView. When no recent achievement is completed, an
 * HTML-formatted empty message takes the place of the completed list.
 */
package leaderboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.doteenpanch.AchievementActivity;
import com.game.doteenpanch.R;
import com.game.doteenpanch.adapter.AchievementAdapter;
import com.game.doteenpanch.util.GameUtils2;

/**
 * Shows the completed achievements, or an empty-state text when there are none,
 * and the pending achievements.
 */
public class AchievementListFragmentAlt extends Fragment {


    public View rootView;

    public final void setupViews(){

        RecyclerView completedListView = rootView.findViewById(R.id.completedListView);
        RecyclerView pendingListView = rootView.findViewById(R.id.pendingListView);

        TextView emptyDataTV = rootView.findViewById(R.id.emptyDataTV);
        // The empty_data string is used here, and it is set before the branch so it is in place
        // whether or not it ends up shown.
        emptyDataTV.setText(GameUtils2.toHtmlSpanned(getString(R.string.empty_data)));

        AchievementAdapter achievementAdapter1;
        // An empty completed list only swaps visibility; the hidden RecyclerView gets no adapter
        // or layout manager.
        if (AchievementActivity.instance2.completedRecentList.size() == 0){
            emptyDataTV.setVisibility(View.VISIBLE);
            completedListView.setVisibility(View.GONE);
        }else{
            emptyDataTV.setVisibility(View.GONE);
            completedListView.setVisibility(View.VISIBLE);
            achievementAdapter1 = new AchievementAdapter(getActivity());
            completedListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            completedListView.setItemAnimator(new DefaultItemAnimator());
            completedListView.setAdapter(achievementAdapter1);
            // The adapter is attached first and filled afterwards; the completed list passes true
            // and the pending list false.
            achievementAdapter1.setAchData(AchievementActivity.instance2.completedRecentList, true);
        }


        // The pending list is always wired, even when empty, with no empty-state fallback of its
        // own.
        AchievementAdapter achievementAdapter2 = new AchievementAdapter(getActivity());
        pendingListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pendingListView.setItemAnimator(new DefaultItemAnimator());
        pendingListView.setAdapter(achievementAdapter2);
        achievementAdapter2.setAchData(AchievementActivity.instance2.pendingRecentList, false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.achievement_list_fragment_alt, container, false);

        setupViews();

        return rootView;
    }
}
