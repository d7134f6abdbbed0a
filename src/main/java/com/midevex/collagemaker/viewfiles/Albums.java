/*
 * Scans the app-named folder on each onCreate into the static savedPaths, orders it descending by
 * path, and shows it in a grid whose adapter reads that list directly. Because the list is static,
 * Share_Activity can drop a deleted path through update without holding this screen, and onResume
 * refreshes the grid so the removal shows on return.
 */
package com.midevex.collagemaker.viewfiles;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.midevex.collagemaker.ImageLoader;
import com.midevex.collagemaker.R;
import com.midevex.collagemaker.Share_Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Lists the images saved in the external storage folder named after the app, newest first; a tap
 * opens Share_Activity on that file.
 */
public class Albums extends AppCompatActivity {
    /**
     * Shared by the adapter, the click handler and update; the position a tap reports indexes this
     * list.
     */
    static ArrayList<String> savedPaths = new ArrayList<>();
    GridView albumGrid;
    AlbumAdapter adapter;
    ImageLoader imageLoader;

    /**
     * Share_Activity tells this list that a file was deleted.
     */
    public static void update(String path, boolean deleted) {
        if (deleted) {
            // remove drops the first equal path; an unknown path leaves the list unchanged.
            savedPaths.remove(path);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_albums);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Saved files");
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
        setSupportActionBar(toolbar);
        imageLoader = new ImageLoader(this);

        // Cleared first so a new Albums instance does not add the folder's files to the static
        // list a second time.
        savedPaths.clear();
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty.
        if (files != null) {
            // File order compares path names, so Image1000.png sorts before Image2000.png and the
            // reverse below puts Image2000.png first.
            Arrays.sort(files);
            for (File file : files) {
                // The suffix test is case sensitive, so only names ending in lower-case ".png" are
                // listed.
                if (file.getName().endsWith(".png")) {
                    savedPaths.add(file.getAbsolutePath());
                }
            }
        }
        // Saved names carry the time of the save, so the newest comes first.
        Collections.reverse(savedPaths);

        albumGrid = (GridView) findViewById(R.id.album_grid);
        adapter = new AlbumAdapter();
        albumGrid.setAdapter(adapter);
        albumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Albums.this, Share_Activity.class);
                intent.putExtra("from", "albums");
                intent.putExtra("temp_savedPath", savedPaths.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return savedPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return savedPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            // Only a new cell is sized, to a third of the screen width, so 360 pixels on a
            // 1080-pixel screen; a recycled cell keeps the size and crop it was made with.
            if (imageView == null) {
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                imageView = new ImageView(Albums.this);
                imageView.setLayoutParams(new GridView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // The loader gets a file URI built from the absolute path and shows ic_stub until the
            // image is set.
            imageLoader.setImage("file://" + savedPaths.get(position), imageView, R.drawable.ic_stub);
            return imageView;
        }
    }
}
