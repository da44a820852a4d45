package com.didi.iron.test;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.iron.R;

/**
 * Entrance of the native fusion tests opened from the debug panel; it shows its title only.
 */
public class TestEntranceActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.fusion_test_native);
        setContentView(title);
    }
}
