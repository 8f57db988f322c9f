package com.welbevex.socialmedia.hdvideodownloader.Fragment;

import androidx.fragment.app.Fragment;

import com.welbevex.socialmedia.hdvideodownloader.MainAdapterData.AllVideosAdapter;

// SKELETON (to be written)
public class WhatsappStatus extends Fragment {
    public static boolean check_button4 = false;
    public static boolean check_whtsapp_video = false;
    public static AllVideosAdapter statusVideoAdapter;
}
