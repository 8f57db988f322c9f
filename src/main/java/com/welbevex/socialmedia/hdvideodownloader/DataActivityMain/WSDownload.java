/*
 * Hosts the WhatsappStatus fragment in status_frame under its own toolbar. Back is routed through
 * the fragment's static selection flag and static adapter, so the first press only clears a
 * selection.
 */
package com.welbevex.socialmedia.hdvideodownloader.DataActivityMain;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welbevex.socialmedia.hdvideodownloader.Fragment.WhatsappStatus;
import com.welbevex.socialmedia.hdvideodownloader.R;

/**
 * The drawer's status saver screen: the WhatsappStatus list under its own toolbar.
 */
public class WSDownload extends AppCompatActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wsdownload);

        toolbar = findViewById(R.id.toolbar_wsdownload);
        toolbar.setTitle("Status Saver");

        // Adds the fragment on first creation only, because after recreation the fragment manager
        // restores the existing one and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.status_frame, new WhatsappStatus()).commit();
        }
    }

    /** Back clears a selection first, and only then leaves. */
    @Override
    public void onBackPressed() {
        // WhatsappStatus keeps this flag true while rows are selected. removeSelection calls back
        // into it and sets it to false, so the next Back leaves the screen.
        if (WhatsappStatus.check_selection) {
            WhatsappStatus.statusVideoAdapter.removeSelection();
        } else {
            super.onBackPressed();
        }
    }
}
