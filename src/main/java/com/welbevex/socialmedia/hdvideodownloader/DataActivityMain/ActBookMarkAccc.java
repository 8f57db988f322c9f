package com.welbevex.socialmedia.hdvideodownloader.DataActivityMain;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON (to be written)
public class ActBookMarkAccc extends AppCompatActivity {
}
