/*
 * Lets the user pick up to nine images from the device's MediaStore, browsing them folder by
 * folder, and then opens EditScreenActivity to build a collage. onCreate first calls loadFolder to
 * build parallel lists of folder names and thumbnail paths, then binds views and preselects the
 * first folder. Tapping a folder re-queries its images into the grid. Tapping a grid cell appends
 * the path and a downsampled bitmap to the shared ShareHelper.selectedPaths and
 * ShareHelper.bitmaps lists, which the bottom strip shows and its remove buttons trim by index.
 * Back navigation empties that shared selection.
 */
package com.midevex.collagemaker;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public class Collage_FirstActivity extends AppCompatActivity {

    /**
     * Read together with selectedFolderPosition by FolderAdapter to decide which folder cell gets
     * the highlight color.
     */
    private boolean folderSelected = false;

    /**
     * Every image path returned by MediaStore, filled by loadFolder and used only to derive the
     * parent directories.
     */
    private ArrayList<String> allImagePaths = new ArrayList<>();

    /**
     * One entry per folder that matched at least one image; FolderAdapter holds this exact list,
     * so its indices equal those of folderNames.
     */
    ArrayList<FolderInfo> folderItems = new ArrayList<>();


    RecyclerView folderGallery, imagesGallery;
    GridView imageGrid;

    FolderAdapter folderAdapter;
    ImageGridAdapter gridAdapter;
    SelectedImageAdapter selectedAdapter;

    /**
     * Index of the highlighted folder; set to 0 when the first folder is preselected, then on each
     * tap.
     */
    private int selectedFolderPosition;

    /**
     * Distinct parent directories of all images, in first-seen order.
     */
    private ArrayList<String> folderDirs = new ArrayList<>();
    /**
     * Last path segment of each folder that produced a thumbnail; kept index-aligned with
     * thumbnailPaths.
     */
    private ArrayList<String> folderNames = new ArrayList<>();
    private ArrayList<String> thumbnailPaths = new ArrayList<>();
    /**
     * Images of the currently opened folder; replaced on every folder tap.
     */
    private ArrayList<String> folderImagePaths = new ArrayList<>();

    private ImageLoader imageLoader;
    public int screenWidth, screenHeight;

    /**
     * Set in init_ids to the running activity.
     */
    public static Collage_FirstActivity instance;
    BitmapFactory.Options sampleOptions;

    Toolbar toolbar;

    /**
     * Holds 56dp converted to pixels; for example, at a display density of 3 it is 168.
     */
    float toolbarHeight;

    /**
     * Starts at 1 and, only when the image exceeds the target in some dimension, multiplies by 4
     * while half the image still covers the target in both dimensions. Example: 4000x3000 bounds
     * with a 360x360 target give half sizes 2000 and 1500; 1 becomes 4 (500 and 375 still fit),
     * then 16 (1500/16 = 93 < 360 stops). The decode is then about 250x187, so the 4x step can
     * land below the requested size.
     */
    int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 4;
            }
        }

        return inSampleSize;
    }

    // Folder item click , load images from clicked folder
    public void flder_item_click(int click_pos) {

        // Builds the list from scratch so images of a previously opened folder don't linger.
        folderImagePaths = new ArrayList<>();

        // folderNames holds bare folder names, so getName returns that name and the LIKE pattern
        // matches any path with a "/name/" segment, including same-named folders elsewhere and
        // files in nested subfolders.
        File path = new File(folderNames.get(click_pos));

        Cursor imageCursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                MediaStore.Images.Media.DATA + " like ? ", new String[]{"%/" + path.getName() + "/%"}, null);

        // A null cursor or no rows leaves the list empty, and the grid is given an empty adapter.
        if (imageCursor != null) {
            if (imageCursor.moveToFirst()) {

                do {
                    String data = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));

                    folderImagePaths.add(data);

                } while (imageCursor.moveToNext());
            }
            imageCursor.close();
        }

        // remove duplicates
        LinkedHashSet<String> hashSet = new LinkedHashSet<>();
        // LinkedHashSet drops repeated paths but keeps MediaStore's row order.
        hashSet.addAll(folderImagePaths);

        folderImagePaths = new ArrayList<>();
        folderImagePaths.addAll(hashSet);

        // A fresh adapter per folder resets the grid instead of mutating the old adapter's list.
        gridAdapter = new ImageGridAdapter(getApplicationContext(), folderImagePaths, imageLoader);
        imageGrid.setAdapter(gridAdapter);


    }

    /**
     * Screen size captured here drives every pixel size in the adapters and init_params, so this
     * must run before any adapter is built.
     */
    public void init_ids() {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        instance = this;

        toolbar = (Toolbar) findViewById(R.id.toolbar_m);

        folderGallery = (RecyclerView) findViewById(R.id.fldrs_gallery);
        imageGrid = (GridView) findViewById(R.id.image_grid);
        imagesGallery = (RecyclerView) findViewById(R.id.images_gallery);

        // Both the folder strip and the selected-images strip scroll horizontally.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        folderGallery.setLayoutManager(manager);

        LinearLayoutManager manager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        imagesGallery.setLayoutManager(manager2);

        imageGrid.setFadingEdgeLength(0);

        sampleOptions = new BitmapFactory.Options();
        sampleOptions.inSampleSize = 6;

        // The toolbar must become the support action bar first, otherwise getSupportActionBar
        // would return null below.
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Collage");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
    }

    public void init_marginparams() {
    }

    /**
     * Sizes the top folder strip to a fifth of the screen height and the bottom strip to a sixth;
     * on a 1920px-tall screen that is 384 and 320 pixels.
     */
    public void init_params() {

        RelativeLayout rel = (RelativeLayout) findViewById(R.id.gallery_lay);
        rel.getLayoutParams().width = screenWidth;
        rel.getLayoutParams().height = screenHeight / 5;

        RelativeLayout bottom = (RelativeLayout) findViewById(R.id.btmgrid_lay);
        bottom.getLayoutParams().width = screenWidth;
        bottom.getLayoutParams().height = (screenHeight / 6);

        RelativeLayout image_gridlayout = (RelativeLayout) findViewById(R.id.grid_lay);
    }

    /**
     * Appends to the field lists without clearing them, so it relies on onCreate having just reset
     * them.
     */
    public void loadFolder() {

        Cursor cursor = null;

        // retrieve data from medial store
        cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {

                do {
                    String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    allImagePaths.add(data);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // get list of folders path , those folder having images
        for (int i = 0; i < allImagePaths.size(); i++) {
            File folder = new File(allImagePaths.get(i));
            File parentFolder = folder.getParentFile();

            folderDirs.add(parentFolder.toString());
        }
        // remove duplicates
        LinkedHashSet<String> hashSet = new LinkedHashSet<>();
        hashSet.addAll(folderDirs);

        folderDirs = new ArrayList<>();
        folderDirs.addAll(hashSet);

        // retrieve folder data from medial store
        for (int i = 0; i < folderDirs.size(); i++) {

            File path = new File(folderDirs.get(i));

            Cursor folderCursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                    MediaStore.Images.Media.DATA + " like ? ", new String[]{"%/" + path.getName() + "/%"}, null);

            if (folderCursor != null) {

                if (folderCursor.moveToFirst()) {

                    String data = folderCursor.getString(folderCursor.getColumnIndex(MediaStore.Images.Media.DATA));

                    folderNames.add(path.getName());

                    thumbnailPaths.add(data);
                }
                folderCursor.close();
            }
        }

        // Pairs name and thumbnail by index into FolderInfo objects, giving folderItems the same
        // indexing that flder_item_click uses on folderNames.
        for (int j = 0; j < thumbnailPaths.size(); j++) {

            FolderInfo mInfo = new FolderInfo();
            mInfo.setFolderPath(folderNames.get(j));
            mInfo.setThumbnailPath(thumbnailPaths.get(j));
            folderItems.add(mInfo);
        }
    }

    /**
     * Empties the shared selection and all folder lists so a later launch starts with nothing
     * selected and no stale folders.
     */
    @Override
    public void onBackPressed() {

        ShareHelper.selectedPaths.clear();
        ShareHelper.bitmaps.clear();

        ShareHelper.selectedPaths = new ArrayList<>();
        ShareHelper.bitmaps = new ArrayList<>();


        allImagePaths = new ArrayList<>();
        folderDirs = new ArrayList<>();
        folderNames = new ArrayList<>();
        thumbnailPaths = new ArrayList<>();
        folderImagePaths = new ArrayList<>();
        folderItems = new ArrayList<>();

        folderItems.clear();

        Log.e("Utils.select_pths   ", " " + ShareHelper.selectedPaths.size());
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.collage_first_actvity);

        toolbarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());

        allImagePaths = new ArrayList<>();
        folderDirs = new ArrayList<>();
        folderNames = new ArrayList<>();
        thumbnailPaths = new ArrayList<>();
        folderImagePaths = new ArrayList<>();
        folderItems = new ArrayList<>();

        // Fresh shared lists on each creation; the grid and strip append to these.
        ShareHelper.selectedPaths = new ArrayList<>();
        ShareHelper.bitmaps = new ArrayList<>();

        // loadFolder needs no views, but init_ids must precede the adapter setup and
        // flder_item_click, which touch imageGrid and screenWidth.
        loadFolder();
        init_ids();
        init_params();
        init_marginparams();

        imageLoader = new ImageLoader(Collage_FirstActivity.this);

        // With no folders, no folder adapter is attached and folderAdapter stays null; otherwise
        // the first folder is opened and highlighted.
        if (folderNames.size() > 0) {

            folderAdapter = new FolderAdapter(Collage_FirstActivity.this, folderItems, imageLoader);
            folderGallery.setAdapter(folderAdapter);

            flder_item_click(0);
            selectedFolderPosition = 0;
            folderSelected = true;

        }

        // Taps on the folder strip arrive here with the adapter position of the touched cell.
        folderGallery.addOnItemTouchListener(new RecyclerItemClickListener(this,
                folderGallery, new ItemClickListener() {
            @Override
            public void onClick(View view, int position) {

                selectedFolderPosition = position;
                folderSelected = true;

                // Rebinds the cells so the highlight moves from the old folder to the new one.
                folderAdapter.notifyDataSetChanged();
                folderAdapter.notifyItemChanged(position);

                flder_item_click(position);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Watches touches on a RecyclerView without consuming them. The gesture detector returns true
     * on single tap-up, which triggers onClick for the cell under the finger. Long presses are
     * reported from onLongPress. Returning false from interception leaves scrolling to the
     * RecyclerView.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private Collage_FirstActivity.ItemClickListener listener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final Collage_FirstActivity.ItemClickListener listener) {
            this.listener = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        listener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());

            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onClick(child, rv.getChildAdapterPosition(child));
            }

            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Inflates the menu and tints the compose icon; mutate gives this icon its own drawable state
     * so the color filter doesn't affect other users of the same resource.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.tools_menu, menu);

        // changing color of item icons
        MenuItem menuItem = (MenuItem) menu.findItem(R.id.miCompose);

        Drawable drawable = menuItem.getIcon();
        if (drawable != null) {

            drawable.mutate();
            drawable.setColorFilter(getResources().getColor(R.color.appcolor), PorterDuff.Mode.SRC_IN);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // More than 9 selected shows a warning, 1 to 9 opens the editor, and 0 asks for a
        // selection. The grid already caps additions at 9, so the first branch only guards the
        // shared list.
        if (item.getItemId() == R.id.miCompose) {

            if (ShareHelper.selectedPaths.size() > 9)
                Toast.makeText(getApplicationContext(), "Max 9 images only", Toast.LENGTH_SHORT).show();
            else if (ShareHelper.selectedPaths.size() > 0) {
                Intent i = new Intent(Collage_FirstActivity.this, EditScreenActivity.class);
                startActivity(i);
            } else {

                Toast.makeText(getApplicationContext(), "Please select atleast one image", Toast.LENGTH_SHORT).show();
            }
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Folder strip adapter; each cell shows a folder name and its thumbnail, highlighting the
     * selected folder.
     */
    public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

        Context context;

        ArrayList<FolderInfo> folderItems;

        ImageLoader imageLoader;

        public FolderAdapter(Context context, ArrayList<FolderInfo> folders, ImageLoader imageLoader) {

            this.context = context;

            this.folderItems = folders;
            this.imageLoader = imageLoader;

        }

        @Override
        public int getItemCount() {

            return folderItems.size();
        }

        @Override
        public void onBindViewHolder(FolderViewHolder holder, final int pos) {

            holder.folderName.setText(folderItems.get(pos).getFolderPath());
            imageLoader.setImage("file:///" + folderItems.get(pos).thumbnailPath, holder.image, R.drawable.ic_stub);

            // Both conditions are needed so nothing is highlighted before any folder has been
            // chosen.
            if (pos == selectedFolderPosition && folderSelected) {

                holder.itemLayoutRel.setBackgroundColor(getResources().getColor(R.color.appcolor));

            } else {
                holder.itemLayoutRel.setBackgroundColor(getResources().getColor(R.color.color_white));
            }

        }

        @Override
        public FolderViewHolder onCreateViewHolder(ViewGroup parent, int position) {

            View view = LayoutInflater.from(context).inflate(R.layout.fldr_xml, parent, false);

            FolderViewHolder holder = new FolderViewHolder(view);

            return holder;
        }

        /**
         * Cell size derives from screen width: on a 1080px screen, 360 - 83 = 277 wide and 360
         * tall, with an 83px-high, 360px-wide text band.
         */
        public class FolderViewHolder extends RecyclerView.ViewHolder {

            public ImageView image;

            public TextView folderName;

            public RelativeLayout itemLayout, itemLayoutRel, textLayout;

            public FolderViewHolder(View itemView) {
                super(itemView);

                itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLay);
                itemLayoutRel = (RelativeLayout) itemView.findViewById(R.id.itemLayrel);
                image = (ImageView) itemView.findViewById(R.id.image);
                textLayout = (RelativeLayout) itemView.findViewById(R.id.textLay);
                folderName = (TextView) itemView.findViewById(R.id.folder);

                //--- set layout params ---//
                itemLayout.getLayoutParams().width = (screenWidth / 3) - (screenWidth / 13);
                itemLayout.getLayoutParams().height = (screenWidth / 3);
                textLayout.getLayoutParams().height = (screenWidth / 13);
                textLayout.getLayoutParams().width = (screenWidth / 3);

            }
        }
    }

    /**
     * Grid of the open folder's images; each tap adds that image to the shared selection.
     */
    public class ImageGridAdapter extends BaseAdapter {

        Context context;
        ArrayList<String> paths;
        ImageLoader imageLoader;
        LayoutInflater inflater;

        boolean[] selected;

        public ImageGridAdapter(Context context, ArrayList<String> paths, ImageLoader imageLoader) {

            this.context = context;
            this.paths = paths;
            this.imageLoader = imageLoader;
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            selected = new boolean[paths.size()];
        }

        @Override
        public int getCount() {

            return paths.size();
        }

        @Override
        public Object getItem(int position) {

            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = convertView;
            final ImageGridViewHolder holder;

            // Recycled views reuse their tagged holder; new ones are inflated and sized once.
            if (convertView == null) {

                holder = new ImageGridViewHolder();
                view = inflater.inflate(R.layout.image_gridh, parent, false);
                holder.image = (ImageView) view.findViewById(R.id.images);
                // Square cells a third of the screen wide minus 10px; on a 1080px screen that is
                // 350 pixels.
                holder.image.getLayoutParams().width = (screenWidth / 3) - 10;
                holder.image.getLayoutParams().height = (screenWidth / 3) - 10;

                view.setTag(holder);

            } else {

                holder = (ImageGridViewHolder) convertView.getTag();
            }

            holder.image.setId(position);

            // The listener is rebound on every call so it captures the position this recycled view
            // now shows.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // More than 8 already selected means the ninth slot is taken, capping the
                    // selection at 9. Tapping the same image again adds it again and counts toward
                    // the cap.
                    if (ShareHelper.selectedPaths.size() > 8)
                        Toast.makeText(getApplicationContext(), "Max 9 images only", Toast.LENGTH_SHORT).show();
                    else {

                        ShareHelper.selectedPaths.add(paths.get(position));


                        // Two-pass decode: the first pass reads only the bounds, which feed
                        // calculateInSampleSize with a target of a third of the screen width, and
                        // the second pass decodes at that reduced size.
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(paths.get(position), options);

                        // Calculate inSampleSize
                        options.inSampleSize = calculateInSampleSize(options, screenWidth / 3, screenWidth / 3);

                        // Decode bitmap with inSampleSize set
                        options.inJustDecodeBounds = false;
                        Bitmap bmp = BitmapFactory.decodeFile(paths.get(position), options);

                        ShareHelper.bitmaps.add(bmp);

                        // The strip gets a new adapter over the shared bitmap list and scrolls to
                        // the newest entry.
                        selectedAdapter = new SelectedImageAdapter(getApplicationContext(), ShareHelper.bitmaps);

                        imagesGallery.setAdapter(selectedAdapter);

                        if (ShareHelper.bitmaps.size() > 0)
                            imagesGallery.smoothScrollToPosition(ShareHelper.bitmaps.size() - 1);

                    }


                }
            });


            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Any exception from the image loader is ignored, so the view is still returned.
            try {

                imageLoader.setImage(("file:///" + paths.get(position)), holder.image, R.drawable.ic_stub);
            } catch (Exception e) {
            }

            return view;
        }

        class ImageGridViewHolder {

            ImageView image;
        }
    }

    /**
     * Bottom strip of chosen images, backed directly by ShareHelper.bitmaps. Its index i matches
     * selectedPaths index i because both lists are always appended and removed together.
     */
    public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedImageViewHolder> {

        private Context context;

        ArrayList<Bitmap> bitmaps;

        public SelectedImageAdapter(Context context, ArrayList<Bitmap> bitmaps) {

            this.context = context;

            this.bitmaps = bitmaps;
        }

        @Override
        public int getItemCount() {
            return bitmaps.size();
        }

        @Override
        public void onBindViewHolder(final SelectedImageViewHolder holder, final int position) {

            holder.image.setImageBitmap(bitmaps.get(position));

            holder.removeButton.getLayoutParams().width = screenWidth / 16;
            holder.removeButton.getLayoutParams().height = screenWidth / 16;
            holder.removeButton.setImageResource(R.drawable.ic_close);

            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Removing the same index from both shared lists keeps paths and bitmaps
                    // aligned. The position captured at bind time stays valid because the adapter
                    // is rebuilt after every removal, which rebinds each cell.
                    ShareHelper.selectedPaths.remove(position);
                    ShareHelper.bitmaps.remove(position);

                    selectedAdapter = new SelectedImageAdapter(getApplicationContext(), ShareHelper.bitmaps);

                    imagesGallery.setAdapter(selectedAdapter);
                    selectedAdapter.notifyDataSetChanged();

                    // Scrolls to the item just before the removed one when one exists.
                    if (ShareHelper.bitmaps.size() > 0 && position > 0)
                        imagesGallery.smoothScrollToPosition(position - 1);

                }
            });
        }

        @Override
        public SelectedImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.gal_img_cls, parent, false);

            SelectedImageViewHolder holder = new SelectedImageViewHolder(view);

            return holder;
        }

        public class SelectedImageViewHolder extends RecyclerView.ViewHolder {

            public ImageView image;
            public ImageView removeButton;

            public SelectedImageViewHolder(View itemView) {
                super(itemView);

                image = (ImageView) itemView.findViewById(R.id.image_selected);
                removeButton = (ImageView) itemView.findViewById(R.id.remove);
                removeButton.getLayoutParams().width = screenWidth / 16;
                removeButton.getLayoutParams().height = screenWidth / 16;

                // Each cell is a square a quarter of the screen wide; on a 1080px screen that is
                // 270 pixels.
                itemView.setLayoutParams(new Gallery.LayoutParams(screenWidth / 4, screenWidth / 4));
            }
        }
    }

    /**
     * Callback for position-based clicks and long clicks; onCreate passes one to the folder
     * strip's touch listener, and RecyclerTouchListener accepts the same type.
     */
    public interface ItemClickListener extends RecyclerItemClickListener.ItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
