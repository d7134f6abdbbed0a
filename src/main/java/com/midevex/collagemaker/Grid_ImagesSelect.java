/*
 * Lets the user pick up to nine photos from the device's image albums and hands them to
 * EditScreenActivity for a collage. onCreate configures the shared ImageLoader, sizes the layout
 * from the screen metrics and starts LoadAlbumsTask. That task groups MediaStore image paths by
 * bucket name into albumNames and albumImages, then builds the folder column and the staggered
 * grid. Tapping a folder runs FolderSelectTask, which moves the highlight and refreshes the grid
 * for selectedAlbum. Each tapped grid cell is decoded into a downsampled bitmap and shown in the
 * horizontal strip. The compose menu item copies the picks into ShareHelper's static lists before
 * starting the editor.
 */
package com.midevex.collagemaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.etsy.android.grid.StaggeredGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

/**
 * Activity whose state is mostly package-visible fields shared by the inner tasks and adapters.
 * selectedPaths and selectedBitmaps are kept index-aligned: each pick appends to both, and each
 * removal drops the same index from both.
 */
public class Grid_ImagesSelect extends AppCompatActivity {
    StaggeredGridView gridView;
    ProgressBar progressBar;

    RecyclerView galleryRecycler;
    GalleryAdapter galleryAdapter;
    LinearLayoutManager galleryLayoutManager;

    RelativeLayout albumLay, selectPicsLay;
    LinearLayout folderContainer;
    GridAdapter gridAdapter;
    Toolbar toolbar;

    private ImageLoader imageLoader;
    ScrollView scrollView;
    /**
     * Bucket display name mapped to the file paths in that bucket. It is filled in the background
     * and then flattened into albumNames and albumImages.
     */
    HashMap<String, ArrayList<String>> albumMap;

    /**
     * Album names and their path lists share indices: albumNames.get(i) labels albumImages.get(i),
     * and folder row i in folderContainer.
     */
    ArrayList<String> albumNames;
    ArrayList<ArrayList<String>> albumImages;

    int screenHeight, screenWidth;
    /**
     * Set while FolderSelectTask is switching albums, so folder taps are ignored until the grid is
     * shown again.
     */
    boolean loadingAlbum = false;
    RelativeLayout gridLay;
    /**
     * File paths of the picked images, in pick order and index-aligned with selectedBitmaps.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Decoded picks shown in the gallery strip. An entry can be null when a file could not be
     * decoded, so that the indices still match selectedPaths.
     */
    public static ArrayList<Bitmap> selectedBitmaps;
    /**
     * selectedFolderPos is the folder row currently drawn as highlighted. It starts at 0, matching
     * the row that populateFolders highlights first.
     */
    int selectedFolderPos = 0, maxImages;
    int gridColumns;

    int collagePos = 0;
    /**
     * Starts at -1 and is kept one less than the number of picks, which is why the label prints
     * selectedCount + 1.
     */
    int selectedCount = -1;
    RelativeLayout maxTextLay;
    TextView maxText;

    Window window;
    public Activity activity;
    /**
     * Index of the album shown in the grid. It is read by GridAdapter and by the grid click
     * handler, and it starts at 0 like selectedFolderPos.
     */
    int selectedAlbum;

    /**
     * Decodes the file in two passes: a bounds-only pass reads its size, then a real decode uses a
     * power-of-two inSampleSize. The scale doubles while both halved dimensions stay at least 570
     * px, using integer division. For 4000x3000, scale 1 gives 2000/1500, so it becomes 2; that
     * gives 1000/750, so it becomes 4; then 500 is below 570, so the image decodes at about
     * 1000x750. Returns null when the file cannot be opened on the retry path.
     */
    private Bitmap decodeSampledBitmap(File file) {
        int scale;
        try {
            BitmapFactory.Options decodeBoundsOptions = new BitmapFactory.Options();
            decodeBoundsOptions.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels
            // are allocated.
            BitmapFactory.decodeStream(new FileInputStream(file), null, decodeBoundsOptions);
            scale = 1;
            while (decodeBoundsOptions.outWidth / scale / 2 >= 570 && decodeBoundsOptions.outHeight / scale / 2 >= 570) {
                scale *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            Bitmap selectedBitmap = BitmapFactory.decodeStream(new FileInputStream(file), null, options);
            return selectedBitmap;
        } catch (Exception e) {
            BitmapFactory.Options decodeBoundsOptions = new BitmapFactory.Options();
            decodeBoundsOptions.inJustDecodeBounds = true;
            try {
                BitmapFactory.decodeStream(new FileInputStream(file), null, decodeBoundsOptions);
            } catch (FileNotFoundException e1) {
                return null;
            }
            scale = 2;
            while (decodeBoundsOptions.outWidth / scale / 2 >= 570 && decodeBoundsOptions.outHeight / scale / 2 >= 570) {
                scale *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            Bitmap selectedBitmap = null;
            try {
                selectedBitmap = BitmapFactory.decodeStream(new FileInputStream(file), null, options);
            } catch (FileNotFoundException e1) {
                // missing file: no bitmap
            }
            return selectedBitmap;
        }
    }

    /**
     * Folder row taps switch albums only when no switch is in progress and the tapped album
     * differs from the current one. selectedAlbum is updated before the task starts, so
     * GridAdapter already reads the new album's list when it is next notified.
     */
    private void setFolderClickListener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loadingAlbum) {
                    if (selectedAlbum != position) {
                        selectedAlbum = position;
                        imageLoader.stop();
                        // Stops pending loads and empties the loader's caches so thumbnails from
                        // the old album are not drawn into the new grid.
                        imageLoader.clearDiscCache();
                        imageLoader.clearDiskCache();
                        imageLoader.clearMemoryCache();
                        new FolderSelectTask().execute(position);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_image);
        window = getWindow();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        activity = Grid_ImagesSelect.this;
        // The pick limit. The grid click handler stops adding once selectedBitmaps holds this many
        // entries.
        maxImages = 9;
        collagePos = 0;

        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressBar.setVisibility(View.GONE);
        /**
         * 先按照默认配置（比如类型、缓存、缩放等各方面因素都按最低来）为 UIL 设置好图片显示配置。
         * 如果需要对某几张图片的显示做特殊处理，可以在使用 loader.displayImage() 显示图片时单独设置另外的显示配置。
         * 比如图片尺寸需要对应某个 ImageView 大小，那么可以在调用 displayImage() 时设置
         */
        imageLoader = ImageLoader.getInstance();

        /** 图片显示配置：显示 modal */
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_stub)
                .showImageOnFail(R.drawable.ic_stub)
                .showImageOnLoading(R.drawable.ic_stub)
                .cacheInMemory(false).cacheOnDisk(false)
                .build();

        /** 对 UIL 进行配置 */
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(defaultOptions)
                .memoryCacheSize(100 * 1024 * 1024)
                .diskCacheSize(100 * 1024 * 1024)
                .threadPoolSize(5)
                .writeDebugLogs()
                .build();
        // ImageLoader is a process-wide singleton, so this configuration applies to every later
        // displayImage call in the grid.
        imageLoader.init(config);

        // A new list is assigned to the static field on every onCreate, and GalleryAdapter is
        // later given this same list.
        selectedBitmaps = new ArrayList<>();
        selectedBitmaps.clear();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Select Images");

        toolbar.setTitleTextColor(getResources().getColor(R.color.appcolor));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up navigation does the same cleanup as onBackPressed: it stops the loader,
                // empties its caches and clears both the local and the ShareHelper selections
                // before finishing.
                imageLoader.stop();
                imageLoader.clearDiscCache();
                imageLoader.clearDiskCache();
                imageLoader.clearMemoryCache();

                selectedPaths.clear();
                ShareHelper.selectedPaths.clear();
                ShareHelper.bitmaps.clear();
                ShareHelper.selectedBitmaps.clear();
                selectedBitmaps.clear();
                finish();
            }
        });

        selectPicsLay = (RelativeLayout)

                findViewById(R.id.select_pics_lay);

        // Sizes are fractions of the screen. On a 1080x1920 screen the selection strip is
        // 1080x320, the album column is (1080 - 270) / 3 = 270 px wide and the grid is 1080 - 36 =
        // 1044 px wide.
        selectPicsLay.getLayoutParams().width = screenWidth;
        selectPicsLay.getLayoutParams().height = screenHeight / 6;
        albumLay = (RelativeLayout)

                findViewById(R.id.album_lay);
        albumLay.getLayoutParams().width = (screenWidth - screenWidth / 4) / 3;

        scrollView = (ScrollView)

                findViewById(R.id.frame_scrollView);

        folderContainer = (LinearLayout)

                findViewById(R.id.frame_scrolllinear);

        gridLay = (RelativeLayout)

                findViewById(R.id.grid_lay);
        gridLay.getLayoutParams().width = screenWidth - screenWidth / 30;

        maxTextLay = (RelativeLayout)

                findViewById(R.id.max_text_lay);
        maxTextLay.getLayoutParams().width = screenWidth;
        maxTextLay.getLayoutParams().height = screenHeight / 30;

        maxText = (TextView)

                findViewById(R.id.max_text);
        maxText.setText("Max " + maxImages + " photos (0)");

        gridView = (StaggeredGridView)

                findViewById(R.id.grid_view);

        // Album loading runs off the UI thread. GridAdapter is created only in its onPostExecute,
        // so the grid stays empty until then.
        new LoadAlbumsTask().execute();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap adds exactly one bitmap, so size can reach maxImages but never pass it;
                // at the limit the tap only shows a toast.
                if (selectedBitmaps.size() != maxImages) {
                    String path = albumImages.get(selectedAlbum).get(position);
                    // The position indexes the album currently shown, the same list
                    // GridAdapter.getView reads. The path is stored before decoding, so a failed
                    // decode still leaves both lists the same length.
                    selectedPaths.add(path);

                    File file = new File(path);

                    Bitmap selectedBitmap;

                    // If decodeSampledBitmap throws, the file is decoded directly at one third and
                    // then at one fifth of its size.
                    try {
                        selectedBitmap = decodeSampledBitmap(file);
                    } catch (Exception e) {
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 3;
                            selectedBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        } catch (Exception e3) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 5;
                            selectedBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        }
                    }
                    // A null result is still appended so that index i in selectedBitmaps keeps
                    // matching selectedPaths.
                    selectedBitmaps.add(selectedBitmap);
                    galleryAdapter.updateItems(selectedBitmaps);

                    // After the first pick selectedCount is 0 and the label reads "(1)".
                    selectedCount = selectedCount + 1;
                    maxText.setText("Max " + maxImages + " photos (" + (selectedCount + 1) + ")");
                } else {
                    Toast.makeText(Grid_ImagesSelect.this, "Max limit is exceeded", Toast.LENGTH_SHORT).show();
                }
            }
        });

        galleryRecycler = (RecyclerView)

                findViewById(R.id.galleryRecyclerView);
        galleryLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        galleryRecycler.setLayoutManager(galleryLayoutManager);
        galleryAdapter = new GalleryAdapter(selectedBitmaps);
        galleryRecycler.setAdapter(galleryAdapter);
    }

    /**
     * Called from a strip cancel button with the index bound in GalleryAdapter. The same index is
     * removed from both lists and the counter is lowered, so the label keeps showing the list
     * size.
     */
    private void removeSelectedImage(int position) {
        selectedPaths.remove(position);
        selectedBitmaps.remove(position);
        selectedCount = selectedCount - 1;

        maxText.setText("Max " + maxImages + " photos (" + (selectedCount + 1) + ")");
        galleryAdapter.updateItems(selectedBitmaps);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tools_menu, menu);
        MenuItem composeItem = menu.findItem(R.id.miCompose);
        Drawable menuItemDrawable = composeItem.getIcon();
        if (menuItemDrawable != null) {
            // mutate to avoid affecting other items with the same icon
            menuItemDrawable.mutate();
            // apply
            menuItemDrawable.setColorFilter(getResources().getColor(R.color.appcolor), PorterDuff.Mode.SRC_IN);
        }
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.miCompose) {
            collagePos = 0;
            // Compose needs at least one pick. ShareHelper.bitmaps receives the decoded picks and
            // ShareHelper.selectedBitmaps receives bordered copies, both in pick order next to the
            // copied paths.
            if (selectedBitmaps.size() >= 1) {
                ShareHelper.selectedPaths.clear();
                ShareHelper.selectedPaths.addAll(selectedPaths);

                ShareHelper.bitmaps.clear();
                ShareHelper.bitmaps.addAll(selectedBitmaps);
                ShareHelper.selectedBitmaps.clear();
                for (int i = 0; i < selectedBitmaps.size(); i++) {
                    // A null pick yields a null entry here as well, because getImageBitmap returns
                    // null for null.
                    Bitmap withBorder = getImageBitmap(ShareHelper.bitmaps.get(i));
                    ShareHelper.selectedBitmaps.add(withBorder);
                }
                Intent intent = new Intent(Grid_ImagesSelect.this, EditScreenActivity.class);
                // pageNumber2 carries the index of the last pick, so three picks send 2.
                // collagepos is always 0 here.
                intent.putExtra("pageNumber2", selectedBitmaps.size() - 1);
                intent.putExtra("collagepos", collagePos);
                startActivity(intent);
            } else {
                Toast.makeText(Grid_ImagesSelect.this, "Select at least one image", Toast.LENGTH_SHORT).show();
            }
        }
        // Every item, including compose and home, also falls through to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns a copy with a 1 px transparent border on every side. For example, 300x200 becomes
     * 302x202 with the source drawn at (1, 1). A pick that could not be decoded stays null.
     */
    public Bitmap getImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            Bitmap lastBMP = Bitmap.createBitmap(bitmap.getWidth() + 2,
                    bitmap.getHeight() + 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(lastBMP);
            canvas.drawColor(Color.TRANSPARENT);

            canvas.drawBitmap(bitmap, 1, 1, null);
            return lastBMP;
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError the copy is retried with ARGB_4444, which uses 2 bytes per pixel
            // instead of 4. A second OutOfMemoryError is not caught.
            Bitmap lastBMP = Bitmap.createBitmap(bitmap.getWidth() + 2,
                    bitmap.getHeight() + 2, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(lastBMP);
            canvas.drawColor(Color.TRANSPARENT);

            canvas.drawBitmap(bitmap, 1, 1, null);
            return lastBMP;
        }
    }

    /**
     * Clears the same state as the toolbar navigation and finishes without calling the superclass
     * method.
     */
    @Override
    public void onBackPressed() {
        selectedPaths.clear();
        ShareHelper.selectedBitmaps.clear();
        ShareHelper.selectedPaths.clear();
        ShareHelper.bitmaps.clear();
        selectedBitmaps.clear();
        imageLoader.stop();
        imageLoader.clearDiscCache();
        imageLoader.clearDiskCache();
        imageLoader.clearMemoryCache();
        finish();
    }

    /**
     * Returns min plus a uniform fraction of the range, so the result lies in [min, max). For 1.3
     * and 1.5 with nextDouble() = 0.5, the result is 1.3 + 0.2 * 0.5 = 1.4.
     */
    public static double randInt(double min, double max) {

        // Usually this can be a field rather than a method variable
        Random rand = new Random();

        double randomNum = min + (max - min) * rand.nextDouble();

        return randomNum;
    }

    /**
     * Builds the album data off the UI thread and builds the folder views and grid adapter on it
     * afterwards.
     */
    class LoadAlbumsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // All three collections are replaced on each run, so the indices come only from this
            // pass.
            albumMap = new HashMap<>();
            albumImages = new ArrayList<>();
            albumNames = new ArrayList<>();

            String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_MODIFIED};
            // Reads every external image, ordered by bucket name. The grouping below does not
            // depend on that order.
            Cursor imageCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

            for (int i = 0; i < imageCursor.getCount(); i++) {
                imageCursor.moveToPosition(i);
                int bucketColumn = imageCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int dataColumn = imageCursor.getColumnIndex(android.provider.MediaStore.Images.Media.DATA);

                String bucketName = imageCursor.getString(bucketColumn);
                String imagePath = imageCursor.getString(dataColumn);
                ArrayList<String> images;
                // The first row always starts a new list. Later rows try to append to their
                // bucket's list; an unknown bucket has no list yet and fails, and the catch starts
                // a new one.
                if (albumMap.isEmpty()) {
                    images = new ArrayList<>();

                } else {
                    try {
                        // an unknown bucket has no list yet and fails here
                        albumMap.get(bucketName).add(imagePath);
                        continue;
                    } catch (Exception e) {
                        images = new ArrayList<>();
                    }
                }
                images.add(imagePath);
                albumMap.put(bucketName, images);

            }
            imageCursor.close();

            // Flattens the map into two lists filled at the same index. HashMap iteration order
            // does not follow the query's sort, so album order is whatever order the map yields.
            Set<String> set = albumMap.keySet();
            Iterator<String> it = set.iterator();
            while (it.hasNext()) {
                String key = it.next();
                ArrayList<String> values = albumMap.get(key);
                albumImages.add(values);
                albumNames.add(key);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Copies the names into an array for populateFolders. When there are no buckets, no
            // folder rows or adapter are created and only a toast is shown.
            String[] names = new String[albumNames.size()];

            for (int i = 0; i < albumNames.size(); i++) {
                names[i] = albumNames.get(i);
            }
            if (names.length > 0) {
                populateFolders(names);

                gridAdapter = new GridAdapter(Grid_ImagesSelect.this);
                gridView.setVisibility(View.VISIBLE);
                gridView.setAdapter(gridAdapter);
            } else {
                Toast.makeText(Grid_ImagesSelect.this, "No Images Available", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Rebuilds one row per album in index order, so child i of folderContainer belongs to album i.
     * FolderSelectTask depends on this when it looks rows up with getChildAt.
     */
    void populateFolders(String[] title) {
        folderContainer.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < title.length; i++) {
            View row = inflater.inflate(R.layout.row_item_collage_grid, null);
            RelativeLayout mainRow = (RelativeLayout) row.findViewById(R.id.main_lay);
            RelativeLayout mainRelative = (RelativeLayout) row.findViewById(R.id.mainRelative);

            RelativeLayout textRelative = (RelativeLayout) row.findViewById(R.id.text_lay);

            TextView title1 = (TextView) row.findViewById(R.id.title);
            TextView title2 = (TextView) row.findViewById(R.id.title1);
            TextView count = (TextView) row.findViewById(R.id.count);
            ImageView albumPhoto = (ImageView) row.findViewById(R.id.album_pic);

            // On a 1080x1920 screen each row's header is 270x120, the folder icon is a 106 px
            // square, and the text area is 320 - 120 = 200 px high.
            RelativeLayout.LayoutParams mainRelaParams = (RelativeLayout.LayoutParams) mainRelative.getLayoutParams();
            mainRelaParams.width = (screenWidth - screenWidth / 4) / 3;
            mainRelaParams.height = screenHeight / 16;
            mainRelative.setLayoutParams(mainRelaParams);

            RelativeLayout.LayoutParams albumPhotoParam = (RelativeLayout.LayoutParams) albumPhoto.getLayoutParams();
            albumPhotoParam.width = screenHeight / 18;
            albumPhotoParam.height = screenHeight / 18;
            albumPhotoParam.setMargins(0, screenWidth / 50, 0, screenWidth / 60);
            albumPhoto.setLayoutParams(albumPhotoParam);

            RelativeLayout.LayoutParams textRelativeParams = (RelativeLayout.LayoutParams) textRelative.getLayoutParams();
            textRelativeParams.width = (screenWidth - screenWidth / 4) / 3;
            textRelativeParams.height = screenHeight / 6 - screenHeight / 16;
            textRelative.setLayoutParams(textRelativeParams);

            // From API 23, names of 8 or more characters are split across two lines. Below API 23
            // the whole name goes on the first line and the second line's visibility is left as
            // inflated.
            if (Build.VERSION.SDK_INT >= 23) {
                if (title[i] != null && title[i].length() >= 8) {
                    String[] specials = title[i].split("\\s");

                    // A first word longer than 8 characters is cut after 8, and the rest goes on
                    // line two, clipped to 5 characters plus "...". For example, "Screenshots"
                    // becomes "Screensh" and "ots".
                    if (specials[0].length() > 8) {
                        title1.setText("" + specials[0].substring(0, 8));
                        if (specials[0].substring(8).length() > 5) {
                            title2.setText(specials[0].substring(8).substring(0, 5) + "...");
                        } else {
                            title2.setText(specials[0].substring(8));
                        }
                    } else {
                        // Otherwise the first word stays whole and the second word goes on line
                        // two, clipped at 5 characters. "WhatsApp Images" becomes "WhatsApp" and
                        // "Image...". A name with no second word throws here, and line two keeps
                        // its inflated text.
                        title1.setText("" + specials[0]);
                        try {
                            if (specials[1].length() > 5) {
                                title2.setText(specials[1].substring(0, 5) + "...");
                            } else {
                                title2.setText(specials[1]);
                            }
                        } catch (Exception e) {
                        }
                    }
                    title2.setVisibility(View.VISIBLE);
                    title2.setTextColor(getResources().getColor(R.color.appcolor2));
                } else {
                    title1.setText("" + title[i]);
                    title2.setVisibility(View.GONE);
                }
            } else {
                title1.setText("" + title[i]);
            }
            title1.setTextColor(getResources().getColor(R.color.appcolor2));
            // The count relies on albumImages sharing indices with the title array.
            count.setText("( " + albumImages.get(i).size() + " )");
            count.setTextColor(getResources().getColor(R.color.appcolor2));

            albumPhoto.setImageResource(R.drawable.folder);
            // Row 0 starts highlighted, matching the initial values of selectedAlbum and
            // selectedFolderPos.
            if (i == 0) {
                albumPhoto.setImageResource(R.drawable.folderclick);
                title1.setTextColor(getResources().getColor(R.color.appcolor));
                title2.setTextColor(getResources().getColor(R.color.appcolor));
                count.setTextColor(getResources().getColor(R.color.appcolor));
            }

            // The listener goes on the row's main_lay and captures the album index i.
            setFolderClickListener(mainRow, i);
            folderContainer.addView(row);
        }
    }

    /**
     * Reads albumImages.get(selectedAlbum) on every call instead of keeping its own copy, so
     * changing selectedAlbum and calling notifyDataSetChanged is enough to show another album.
     */
    public class GridAdapter extends BaseAdapter {
        int columns;

        private final LayoutInflater inflater;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            // Copies gridColumns once, at construction time.
            columns = gridColumns;
        }

        @Override
        public int getCount() {
            return albumImages.get(selectedAlbum).size();
        }

        @Override
        public Object getItem(int i) {
            return albumImages.get(selectedAlbum).get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every item reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Row views are recycled: a new view is inflated only when none is passed in, and the
            // holder kept in its tag avoids repeated findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_sample_grid, parent, false);
                holder = new ViewHolder();

                holder.panel = (RelativeLayout) convertView.findViewById(R.id.panel_content);

                holder.image = (DynamicHeightImageView) convertView.findViewById(R.id.image);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String path = albumImages.get(selectedAlbum).get(position);
            if (path != null) {
                File file = new File(path);
                if (file.exists()) {
                    final ViewHolder finalHolder = holder;
                    // The path is turned into a file URI for ImageLoader. Only the completion
                    // callback does work; it sizes the cell from the loaded image's shape.
                    imageLoader.displayImage("file:///" + path, holder.image, null, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            double positionHeight;
                            // Portrait images get a height ratio drawn from [1.3, 1.5) and others
                            // from [0.6, 0.8). The ratio is random, so a cell can change height
                            // each time it is rebound.
                            if (loadedImage.getWidth() < loadedImage.getHeight()) {
                                positionHeight = randInt(1.3, 1.5);
                            } else {
                                positionHeight = randInt(0.6, 0.8);
                            }
                            finalHolder.image.setHeightRatio(positionHeight);
                            // On a 1080 px wide screen the cell width is 360 - 67 = 293 px.
                            finalHolder.image.setWidth(screenWidth / 3 - screenWidth / 16);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    }, new com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        }
                    });
                } else {
                    // No file: shows the stub and cancels the recycled cell's earlier load.
                    imageLoader.displayImage(null, holder.image);
                }
            }
            return convertView;
        }

        class ViewHolder {
            RelativeLayout panel;
            DynamicHeightImageView image;
        }

    }

    /**
     * Switches the highlighted folder row and reloads the grid. onPreExecute hides the grid and
     * sets loadingAlbum; doInBackground only posts the row update to the UI thread; onPostExecute
     * shows the grid again after one second.
     */
    class FolderSelectTask extends AsyncTask<Integer, Void, Void> {
        int position = 0;

        @Override
        protected Void doInBackground(Integer... params) {
            // position is stored before the runnable is posted, so updateFolderViews reads the new
            // index.
            position = params[0];
            runOnUiThread(updateFolderViews);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The grid is shown and notified 1000 ms later, and only then is loadingAlbum cleared
            // to allow the next folder tap.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    gridView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    gridAdapter.notifyDataSetChanged();
                    loadingAlbum = false;
                }
            }, 1000);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground: it stops and clears the loader, hides
            // the grid behind the progress bar and blocks further folder taps.
            imageLoader.stop();
            imageLoader.clearDiscCache();
            imageLoader.clearDiskCache();
            imageLoader.clearMemoryCache();
            gridAdapter.notifyDataSetChanged();
            gridView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadingAlbum = true;
        }

        /**
         * Restores the normal icon and colours on the row at selectedFolderPos, then highlights
         * the row at position and records it. Both lookups assume child index equals album index.
         */
        Runnable updateFolderViews = new Runnable() {
            @Override
            public void run() {
                Log.e("position", "" + position);
                RelativeLayout folder0Layout = (RelativeLayout) folderContainer.getChildAt(selectedFolderPos);
                RelativeLayout folder0MainRelative = (RelativeLayout) folder0Layout.findViewById(R.id.mainRelative);
                ImageView folder0ImageView = (ImageView) folder0MainRelative.findViewById(R.id.album_pic);
                folder0ImageView.setImageResource(R.drawable.folder);
                RelativeLayout folder0TextLay = (RelativeLayout) folder0Layout.findViewById(R.id.text_lay);

                TextView title1 = (TextView) folder0TextLay.findViewById(R.id.title);
                TextView title2 = (TextView) folder0TextLay.findViewById(R.id.title1);
                TextView count = (TextView) folder0TextLay.findViewById(R.id.count);

                title1.setTextColor(getResources().getColor(R.color.appcolor2));
                title2.setTextColor(getResources().getColor(R.color.appcolor2));
                count.setTextColor(getResources().getColor(R.color.appcolor2));


                // Updated between the two steps, so the next switch un-highlights this row.
                selectedFolderPos = position;
                RelativeLayout folderLayout = (RelativeLayout) folderContainer.getChildAt(position);
                RelativeLayout folderMainRelative = (RelativeLayout) folderLayout.findViewById(R.id.mainRelative);
                ImageView folderImageView = (ImageView) folderMainRelative.findViewById(R.id.album_pic);
                folderImageView.setImageResource(R.drawable.folderclick);

                RelativeLayout folderTextLay = (RelativeLayout) folderLayout.findViewById(R.id.text_lay);

                TextView title12 = (TextView) folderTextLay.findViewById(R.id.title);
                TextView title22 = (TextView) folderTextLay.findViewById(R.id.title1);
                TextView count2 = (TextView) folderTextLay.findViewById(R.id.count);

                title12.setTextColor(getResources().getColor(R.color.appcolor));
                title22.setTextColor(getResources().getColor(R.color.appcolor));
                count2.setTextColor(getResources().getColor(R.color.appcolor));

            }
        };
    }

    /**
     * Drives the horizontal strip of picked bitmaps. It holds a reference to the list passed in,
     * which is the activity's selectedBitmaps.
     */
    class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
        ArrayList<Bitmap> images;

        GalleryAdapter(ArrayList<Bitmap> images) {
            this.images = images;
        }

        @Override
        public GalleryViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.selectframes_gallery, parent, false);
            return new GalleryViewHolder(v);
        }

        @Override
        public void onBindViewHolder(GalleryViewHolder holder, final int position) {
            // A null bitmap is sized as if it had the screen's shape, so it gets a portrait cell
            // on a portrait screen.
            Bitmap bitmap = images.get(position);
            int w = 0, h = 0;
            if (bitmap != null) {
                w = bitmap.getWidth();
                h = bitmap.getHeight();
            } else {
                w = screenWidth;
                h = screenHeight;
            }
            RelativeLayout.LayoutParams params;
            // On a 1080x1920 screen a portrait pick gets a 240x274 cell and any other pick gets a
            // 315x274 cell.
            if (w < h) {
                params = new RelativeLayout.LayoutParams((screenWidth - screenWidth / 3) / 3, screenHeight / 7);
            } else {
                params = new RelativeLayout.LayoutParams((screenWidth - screenWidth / 8) / 3, screenHeight / 7);
            }
            params.setMargins(screenWidth / 85, screenWidth / 85, screenWidth / 85, screenWidth / 85);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.itemLayout.setLayoutParams(params);
            holder.albumPic.setImageBitmap(images.get(position));
            holder.cancelButton.getLayoutParams().width = screenWidth / 16;
            holder.cancelButton.getLayoutParams().height = screenWidth / 16;
            // The click uses the position captured when the row was bound. This stays correct
            // because every list change goes through updateItems, which rebinds all rows with
            // notifyDataSetChanged.
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeSelectedImage(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        /**
         * Swaps in the list, scrolls to its last item (the newest pick) and rebinds every row.
         */
        public void updateItems(ArrayList<Bitmap> list) {
            images = list;
            galleryRecycler.scrollToPosition(images.size() - 1);
            notifyDataSetChanged();
        }

        /**
         * Caches the picture, the cancel button and the sized container of one strip cell.
         */
        class GalleryViewHolder extends RecyclerView.ViewHolder {
            ImageView albumPic, cancelButton;
            RelativeLayout itemLayout;

            public GalleryViewHolder(View itemView) {
                super(itemView);
                albumPic = (ImageView) itemView.findViewById(R.id.album_pic);
                cancelButton = (ImageView) itemView.findViewById(R.id.cancel);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.mainRelative);
            }
        }
    }
}
