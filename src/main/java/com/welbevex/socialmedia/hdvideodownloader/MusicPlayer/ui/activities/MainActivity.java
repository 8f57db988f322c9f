package com.welbevex.socialmedia.hdvideodownloader.MusicPlayer.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON (to be written)
public class MainActivity extends AppCompatActivity {
}
