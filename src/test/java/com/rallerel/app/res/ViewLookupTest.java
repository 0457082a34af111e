package com.rallerel.app.res;

import static org.junit.Assert.*;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.junk.JunkListAdapter;
import app.junk.MediaSuggestAdapter;
import app.upload.FolderAdapter;
import app.upload.HomeFragment;
import app.upload.ProfileFragment;
import app.upload.UploadFragment;
import com.rallerel.app.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every fragment's and adapter's own view lookup finds all the views it asks for in our layouts. */
@RunWith(RobolectricTestRunner.class)
public class ViewLookupTest {

    @Test
    public void everyLookupFindsItsViews() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.Theme_Rallerel);
        LayoutInflater inflater = LayoutInflater.from(activity);
        HomeFragment home = new HomeFragment();
        home.t(inflater, null);
        assertNotNull(home.binding.pcStatusText);
        UploadFragment upload = new UploadFragment();
        upload.t(inflater, null);
        assertNotNull(upload.binding.tvUploadStatus);
        ProfileFragment profile = new ProfileFragment();
        profile.t(inflater, null);
        assertNotNull(profile.binding.tvUserId);

        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        assertNotNull(new JunkListAdapter(null).onCreateViewHolder(parent));
        assertNotNull(new JunkListAdapter(new ArrayList(), new LinkedHashSet(), null).onCreateViewHolder(parent));
        assertNotNull(new MediaSuggestAdapter(null).createHolder(parent));
        assertNotNull(new FolderAdapter(new ArrayList(), null).d(parent));

        View dialog = inflater.inflate(R.layout.dialog_privacy_policy, null);
        assertNotNull(dialog.findViewById(R.id.tv_privacy_content));
        assertNotNull(dialog.findViewById(R.id.btn_close));
    }
}
