package com.welbevex.socialmedia.hdvideodownloader.DataActivityMain;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON (to be written)
public class DataHideActivity extends AppCompatActivity {
    public static boolean checkhidevideo = false;
}
