package com.adscendmedia.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Stands in for the AdscendMedia SDK answer picker: lists "data_source" under "question" and
 * returns the tapped position as "selected_answer".
 */
public class AnswersListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("question"));
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getIntent().getStringArrayListExtra("data_source")));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        int selected = getIntent().getIntExtra("selected_answer", -1);
        if (selected != -1) {
            list.setItemChecked(selected, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("selected_answer", position));
            finish();
        });
        setContentView(list);
    }
}
