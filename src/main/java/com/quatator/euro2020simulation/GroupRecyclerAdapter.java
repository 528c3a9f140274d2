/*
 * Shows the tournament groups in a RecyclerView, one row per group, each with a group header and
 * four team lines of match statistics plus a flag. onCreateViewHolder inflates recycler_row and
 * wraps it in a PostHolder, which looks up every row view once. onBindViewHolder reads the group
 * at the row's position and writes each team's numbers into those cached views. getImageId turns a
 * team's flag string into a drawable resource id by name. The adapter keeps the list it was given
 * by reference, so the row count follows that list's size.
 */
package com.quatator.euro2020simulation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class GroupRecyclerAdapter extends RecyclerView.Adapter<GroupRecyclerAdapter.PostHolder> {
    /**
     * Rows index straight into this list by adapter position, so row 0 is the first group in it.
     */
    ArrayList<Group> groupList;
    /**
     * Used only to resolve flag drawables by name in getImageId.
     */
    Context context;


    /**
     * Both arguments are stored as given, with no copy, so later changes to the list are seen on
     * the next bind or count.
     */
    public GroupRecyclerAdapter(ArrayList<Group> groupList, Context context) {
        this.groupList = groupList;
        this.context= context;
    }

    @NonNull
    @Override
    public PostHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so the row gets the parent's layout params
        // while the RecyclerView itself attaches the view, as RecyclerView requires.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.recycler_row,parent,false);
        return new PostHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PostHolder holder, int position) {
        // The row has exactly four team slots, so indices 0 to 3 of the group are read, and the
        // lines appear in the group's current order.
        Group group = groupList.get(position);
        Team team1 = group.get(0);
        Team team2 = group.get(1);
        Team team3 = group.get(2);
        Team team4 = group.get(3);

        // The header comes from the row position, not from the group's own name. For example,
        // position 2 shows groupC. Positions above 5 match no case, so a recycled holder keeps
        // whatever header it showed before.
        switch (position){
            case 0:
                holder.groupName.setText(R.string.groupA);
                break;
            case 1:
                holder.groupName.setText(R.string.groupB);
                break;
            case 2:
                holder.groupName.setText(R.string.groupC);
                break;
            case 3:
                holder.groupName.setText(R.string.groupD);
                break;
            case 4:
                holder.groupName.setText(R.string.groupE);
                break;
            case 5:
                holder.groupName.setText(R.string.groupF);
                break;
        }

        // Each number is turned into a String first because TextView.setText(int) would treat an
        // int as a string resource id and not as text to display.
        holder.group1Team.setText(team1.getName());
        holder.group1O.setText(Integer.toString(team1.getGamesPlayed()));
        holder.group1G.setText(Integer.toString(team1.getWinNumber()));
        holder.group1B.setText(Integer.toString(team1.getDrawNumber()));
        holder.group1M.setText(Integer.toString(team1.getLoseNumber()));
        holder.group1AG.setText(Integer.toString(team1.getGoalScored()));
        holder.group1YG.setText(Integer.toString(team1.getGoalConceded()));
        holder.group1AV.setText(Integer.toString(team1.getGoalAverage()));
        holder.group1P.setText(Integer.toString(team1.getPoints()));
        // The flag id is resolved by name on every bind. If no drawable matches, getIdentifier
        // returns 0.
        holder.group1Flag.setImageResource(getImageId(context,team1.getFlag()));

        holder.group2Team.setText(team2.getName());
        holder.group2O.setText(Integer.toString(team2.getGamesPlayed()));
        holder.group2G.setText(Integer.toString(team2.getWinNumber()));
        holder.group2B.setText(Integer.toString(team2.getDrawNumber()));
        holder.group2M.setText(Integer.toString(team2.getLoseNumber()));
        holder.group2AG.setText(Integer.toString(team2.getGoalScored()));
        holder.group2YG.setText(Integer.toString(team2.getGoalConceded()));
        holder.group2AV.setText(Integer.toString(team2.getGoalAverage()));
        holder.group2P.setText(Integer.toString(team2.getPoints()));
        holder.group2Flag.setImageResource(getImageId(context,team2.getFlag()));

        holder.group3Team.setText(team3.getName());
        holder.group3O.setText(Integer.toString(team3.getGamesPlayed()));
        holder.group3G.setText(Integer.toString(team3.getWinNumber()));
        holder.group3B.setText(Integer.toString(team3.getDrawNumber()));
        holder.group3M.setText(Integer.toString(team3.getLoseNumber()));
        holder.group3AG.setText(Integer.toString(team3.getGoalScored()));
        holder.group3YG.setText(Integer.toString(team3.getGoalConceded()));
        holder.group3AV.setText(Integer.toString(team3.getGoalAverage()));
        holder.group3P.setText(Integer.toString(team3.getPoints()));
        holder.group3Flag.setImageResource(getImageId(context,team3.getFlag()));

        holder.group4Team.setText(team4.getName());
        holder.group4O.setText(Integer.toString(team4.getGamesPlayed()));
        holder.group4G.setText(Integer.toString(team4.getWinNumber()));
        holder.group4B.setText(Integer.toString(team4.getDrawNumber()));
        holder.group4M.setText(Integer.toString(team4.getLoseNumber()));
        holder.group4AG.setText(Integer.toString(team4.getGoalScored()));
        holder.group4YG.setText(Integer.toString(team4.getGoalConceded()));
        holder.group4AV.setText(Integer.toString(team4.getGoalAverage()));
        holder.group4P.setText(Integer.toString(team4.getPoints()));
        holder.group4Flag.setImageResource(getImageId(context,team4.getFlag()));

    }

    @Override
    public int getItemCount() {
        // Follows the live size of the shared list, so one row is created for each group it holds.
        return groupList.size();
    }

    /**
     * Caches every view of a row so that binding does not repeat findViewById. Each field name
     * matches the view id of the same name in recycler_row, with one set of columns for each of
     * the four team lines.
     */
    class PostHolder extends RecyclerView.ViewHolder{
        private TextView groupName;
        private TextView group1Team,group2Team,group3Team,group4Team;
        private TextView group1O,group2O,group3O,group4O;
        private TextView group1G,group2G,group3G,group4G;
        private TextView group1B,group2B,group3B,group4B;
        private TextView group1M,group2M,group3M,group4M;
        private TextView group1AG,group2AG,group3AG,group4AG;
        private TextView group1YG,group2YG,group3YG,group4YG;
        private TextView group1AV,group2AV,group3AV,group4AV;
        private TextView group1P,group2P,group3P,group4P;
        private ImageView group1Flag,group2Flag,group3Flag,group4Flag;
        /**
         * Each lookup pairs a field with the view of the same id in the inflated row. An id absent
         * from the layout leaves its field null, and the first setText on that field in
         * onBindViewHolder would throw.
         */
        public PostHolder(@NonNull View itemView) {
            super(itemView);
            groupName = itemView.findViewById(R.id.groupName);
            group1Team = itemView.findViewById(R.id.group1Team);
            group2Team = itemView.findViewById(R.id.group2Team);
            group3Team = itemView.findViewById(R.id.group3Team);
            group4Team = itemView.findViewById(R.id.group4Team);
            group1O = itemView.findViewById(R.id.group1O);
            group2O = itemView.findViewById(R.id.group2O);
            group3O = itemView.findViewById(R.id.group3O);
            group4O = itemView.findViewById(R.id.group4O);
            group1G = itemView.findViewById(R.id.group1G);
            group2G = itemView.findViewById(R.id.group2G);
            group3G = itemView.findViewById(R.id.group3G);
            group4G = itemView.findViewById(R.id.group4G);
            group1B = itemView.findViewById(R.id.group1B);
            group2B = itemView.findViewById(R.id.group2B);
            group3B = itemView.findViewById(R.id.group3B);
            group4B = itemView.findViewById(R.id.group4B);
            group1M = itemView.findViewById(R.id.group1M);
            group2M = itemView.findViewById(R.id.group2M);
            group3M = itemView.findViewById(R.id.group3M);
            group4M = itemView.findViewById(R.id.group4M);
            group1AG = itemView.findViewById(R.id.group1AG);
            group2AG = itemView.findViewById(R.id.group2AG);
            group3AG = itemView.findViewById(R.id.group3AG);
            group4AG = itemView.findViewById(R.id.group4AG);
            group1YG = itemView.findViewById(R.id.group1YG);
            group2YG = itemView.findViewById(R.id.group2YG);
            group3YG = itemView.findViewById(R.id.group3YG);
            group4YG = itemView.findViewById(R.id.group4YG);
            group1AV = itemView.findViewById(R.id.group1AV);
            group2AV = itemView.findViewById(R.id.group2AV);
            group3AV = itemView.findViewById(R.id.group3AV);
            group4AV = itemView.findViewById(R.id.group4AV);
            group1P = itemView.findViewById(R.id.group1P);
            group2P = itemView.findViewById(R.id.group2P);
            group3P = itemView.findViewById(R.id.group3P);
            group4P = itemView.findViewById(R.id.group4P);
            group1Flag = itemView.findViewById(R.id.group1Flag);
            group2Flag = itemView.findViewById(R.id.group2Flag);
            group3Flag = itemView.findViewById(R.id.group3Flag);
            group4Flag = itemView.findViewById(R.id.group4Flag);
        }

    }

    /**
     * The resource type is put in the name as the "drawable/" prefix, which is why the type
     * argument is null, and the lookup is limited to this app's package. For example, "turkey" is
     * looked up as "drawable/turkey". A name with no matching drawable gives 0.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }
}
