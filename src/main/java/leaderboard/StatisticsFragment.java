/*
 * Counts stored game records by difficulty and result and shows the counts in nine TextViews.
 * bindStatistics runs from onCreateView after the layout is inflated. It queries
 * GamedtsLeaderBoardAPIModel rows with Sugar ORM's Select builder, filtering on the GAMETYPE and
 * STATUS columns, and writes each list's size as text. Game types 0, 1 and 2 feed the easy, medium
 * and hard views.
 */
package leaderboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.game.doteenpanch.R;
import com.game.doteenpanch.model.GamedtsLeaderBoardAPIModel;
import com.game.doteenpanch.model.StatisticsModel;

import java.util.List;

import com.orm.SugarRecord;
import com.orm.query.Condition;
import com.orm.query.Select;

/**
 * Shows how many games of each type were played, won and lost; quit games count as lost.
 */
public class StatisticsFragment extends Fragment {


    public View rootView;

    /**
     * Needs rootView inflated first; each of the twelve queries loads full rows, and only their
     * sizes are used.
     */
    public final void bindStatistics(){

        TextView easyGamePlayedTV = rootView.findViewById(R.id.easyGamePlayedTV);
        TextView easyGameWonTV = rootView.findViewById(R.id.easyGameWonTV);
        TextView easyGameLostTV = rootView.findViewById(R.id.easyGameLostTV);

        TextView mediumGamePlayedTV = rootView.findViewById(R.id.mediumGamePlayedTV);
        TextView mediumGameWonTV = rootView.findViewById(R.id.mediumGameWonTV);
        TextView mediumGameLostTV = rootView.findViewById(R.id.mediumGameLostTV);

        TextView hardGamePlayedTV = rootView.findViewById(R.id.hardGamePlayedTV);
        TextView hardGameWonTV = rootView.findViewById(R.id.hardGameWonTV);
        TextView hardGameLostTV = rootView.findViewById(R.id.hardGameLostTV);

        SugarRecord.listAll(StatisticsModel.class);

        // The played query filters on game type alone, so it counts rows of every status, not just
        // won, lost and quit.
        List<GamedtsLeaderBoardAPIModel> easyPlayed = Select.from(GamedtsLeaderBoardAPIModel.class).where(
                Condition.prop("GAMETYPE").eq(0))
                .list();

        // All conditions passed to where must hold, so a row must match both the game type and the
        // exact status string.
        List<GamedtsLeaderBoardAPIModel> easyWon = Select.from(GamedtsLeaderBoardAPIModel.class).where(
                Condition.prop("GAMETYPE").eq(0),
                Condition.prop("STATUS").eq("won")
                )
                .list();

        // Quit rows are fetched separately so that they can be folded into the lost count.
        List<GamedtsLeaderBoardAPIModel> easyQuit = Select.from(GamedtsLeaderBoardAPIModel.class).where(
                Condition.prop("GAMETYPE").eq(0),
                Condition.prop("STATUS").eq("quit")
                )
                .list();

        // The lost figure on screen is lost plus quit: with 4 lost and 3 quit rows of type 0, the
        // easy lost view shows 7.
        List<GamedtsLeaderBoardAPIModel> easyLost = Select.from(GamedtsLeaderBoardAPIModel.class).where(
                Condition.prop("GAMETYPE").eq(0),
                Condition.prop("STATUS").eq("lost")
                )
                .list();

        // Medium games use game type 1 with the same four queries as easy.
        List<GamedtsLeaderBoardAPIModel> mediumPlayed = Select.from(GamedtsLeaderBoardAPIModel.class).where
                (
                        Condition.prop("GAMETYPE").eq(1)
                )
                .list();

        List<GamedtsLeaderBoardAPIModel> mediumWon = Select.from(GamedtsLeaderBoardAPIModel.class).where(
                Condition.prop("GAMETYPE").eq(1),
                Condition.prop("STATUS").eq("won")
                )
                .list();

        List<GamedtsLeaderBoardAPIModel> mediumQuit = Select.from(GamedtsLeaderBoardAPIModel.class).where
                (
                        Condition.prop("GAMETYPE").eq(1),
                        Condition.prop("STATUS").eq("quit")
                )
                .list();

        List<GamedtsLeaderBoardAPIModel> mediumLost = Select.from(GamedtsLeaderBoardAPIModel.class).where
                (
                        Condition.prop("GAMETYPE").eq(1),
                        Condition.prop("STATUS").eq("lost")
                )
                .list();

        // Hard games use game type 2.
        List<GamedtsLeaderBoardAPIModel> hardPlayed = Select.from(GamedtsLeaderBoardAPIModel.class)
                .where(
                Condition.prop("GAMETYPE").eq(2)
        ).list();

        List<GamedtsLeaderBoardAPIModel> hardWon = Select.from(GamedtsLeaderBoardAPIModel.class).where(
                Condition.prop("GAMETYPE").eq(2),
                Condition.prop("STATUS").eq("won")
        ).list();

        List<GamedtsLeaderBoardAPIModel> hardQuit = Select.from(GamedtsLeaderBoardAPIModel.class).where(
                Condition.prop("GAMETYPE").eq(2),
                Condition.prop("STATUS").eq("quit")
        ).list();

        // Below, the sizes are added before the empty string is appended, because + groups left to
        // right: 3 + 4 + "" gives "7", not "34".
        List<GamedtsLeaderBoardAPIModel> hardLost = Select.from(GamedtsLeaderBoardAPIModel.class).where(
                Condition.prop("GAMETYPE").eq(2),
                Condition.prop("STATUS").eq("lost")
        ).list();


(easyGamePlayedTV).setText(easyPlayed.size()+ "");

        (easyGameWonTV).setText(easyWon.size() + "");
        (easyGameLostTV).setText((easyLost.size() + easyQuit.size() + ""));

        (mediumGamePlayedTV).setText(mediumPlayed.size() + "");
        (mediumGameWonTV).setText(mediumWon.size() + "");
        (mediumGameLostTV).setText((mediumQuit.size() + mediumLost.size() + ""));

        (hardGamePlayedTV).setText(hardPlayed.size() + "");
        (hardGameWonTV).setText(hardWon.size() + "");
        (hardGameLostTV).setText((hardQuit.size() + hardLost.size() + ""));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.statistics_fragment, container, false);

       // Runs after rootView is assigned, because bindStatistics looks up its views there. The
       // counts are read once per view creation, so they change only when the view is rebuilt.
       bindStatistics();

        return rootView;
    }

}
