/*
 * Builds the achievements screen from the other-achievement lists held by
 * AchievementActivity.instance2, which must already be set. onCreateView inflates the layout and
 * only then calls setupViews, which needs rootView. The completed list either fills a RecyclerView
 * or, when empty, is replaced by an HTML-formatted empty message.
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
public class AchievementListFragment extends Fragment {


    public View rootView;

    public final void setupViews(){

        RecyclerView completedListView = rootView.findViewById(R.id.completedListView);
        RecyclerView pendingListView = rootView.findViewById(R.id.pendingListView);

        TextView emptyDataTV = rootView.findViewById(R.id.emptyDataTV);
        // The message is set before the branch, so it is ready whichever way the branch goes.
        emptyDataTV.setText(GameUtils2.toHtmlSpanned(getString(R.string.empty_data1)));

        AchievementAdapter achievementAdapter1;
        // With zero completed entries no adapter or layout manager is attached, and the completed
        // list is simply hidden.
        if (AchievementActivity.instance2.completedOtherList.size() == 0){
            emptyDataTV.setVisibility(View.VISIBLE);
            completedListView.setVisibility(View.GONE);
        }else{
            emptyDataTV.setVisibility(View.GONE);
            completedListView.setVisibility(View.VISIBLE);
            achievementAdapter1 = new AchievementAdapter(getActivity());
            completedListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            completedListView.setItemAnimator(new DefaultItemAnimator());
            // The adapter is attached first and filled afterwards; true is passed for the
            // completed list and false for the pending one.
            completedListView.setAdapter(achievementAdapter1);
            achievementAdapter1.setAchData(AchievementActivity.instance2.completedOtherList, true);
        }


        // The pending list always gets an adapter, even with no entries, so it has no empty-state
        // fallback.
        AchievementAdapter achievementAdapter2 = new AchievementAdapter(getActivity());
        pendingListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pendingListView.setItemAnimator(new DefaultItemAnimator());
        pendingListView.setAdapter(achievementAdapter2);
        achievementAdapter2.setAchData(AchievementActivity.instance2.pendingOtherList, false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.achievement_list_fragment, container, false);

        setupViews();

        return rootView;
    }
}
