/*
 * Shows the standings of every group in a vertical list. It takes the ArrayList of Group objects
 * sent as the "groupList" Serializable extra and gives it, with this activity as context, to
 * GroupRecyclerAdapter.
 */
package com.quatator.euro2020simulation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class GroupPoints extends AppCompatActivity {
    ArrayList<Group> groupList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_points);
        // The key and list type must match what the starting activity put into the Intent.
        groupList = (ArrayList<Group>) getIntent().getSerializableExtra("groupList");

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        GroupRecyclerAdapter groupRecyclerAdapter = new GroupRecyclerAdapter(groupList,GroupPoints.this);
        recyclerView.setAdapter(groupRecyclerAdapter);
    }
}
