/*
 * Lets the user flip one photo and apply one of nine preset effects, then writes the result back
 * into the collage editor. onCreate decodes the photo and keeps two bitmaps: sourceBitmap holds
 * the unfiltered picture that every effect starts from, and filteredBitmap holds what the preview
 * shows and what gets saved. Once layout is measured, onCreate sizes the preview box to the
 * photo's aspect ratio. Flips transform both bitmaps. Picking a thumbnail runs EffectTask, which
 * reads filterIndex and sourceBitmap and writes filteredBitmap. The compose menu item scales
 * filteredBitmap into the editor's frame and stores it at slot ShareHelper.selectedCount in
 * ShareHelper's lists and in whichever EditScreenActivity views exist.
 */
package com.midevex.collagemaker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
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
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Image_Update extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to the newly created activity in onCreate.
     */
    public static Image_Update activeInstance;
    /**
     * Stays true from onCreate until filter 0 first runs or the photo is flipped; after that,
     * filter 0 reuses the bitmap cached in filterBitmap instead of decoding the file again.
     */
    boolean firstLoad = false;
    /**
     * Holds the unfiltered photo that filter 0 shows; it is null until filter 0 first decodes the
     * file or a flip sets it.
     */
    Bitmap filterBitmap = null;
    ShareHelper stateHelper;
    private String imagePath;
    private Toolbar toolbar;
    private ImageView borderedImageView;
    /**
     * sourceBitmap is the input to every effect and is flipped along with the preview;
     * filteredBitmap is the current result; decodedBitmap is the raw decode of imagePath.
     */
    private Bitmap sourceBitmap, filteredBitmap, decodedBitmap;
    private ImageView editedImageView;
    private EffectProcessor effectProcessor;
    /**
     * Position of the tapped thumbnail, read by EffectTask's switch: 0 restores the photo and 1 to
     * 8 pick effects.
     */
    private int filterIndex;
    private RecyclerView filtersRecycler;
    private ProgressDialog progressDialog;
    private RelativeLayout imageLayout;
    private FilterAdapter filterAdapter;
    private int screenWidth, screenHeight;
    /**
     * One drawable per filter; the length of 9 sets the adapter's item count, and each position
     * matches a case in EffectTask.
     */
    private int[] thumbIds = new int[]{
            R.drawable.thumb_org, R.drawable.thumb1, R.drawable.thumb2, R.drawable.thumb3, R.drawable.thumb4, R.drawable.thumb5,
            R.drawable.thumb6, R.drawable.thumb7, R.drawable.thumb8};
    /**
     * Starts at 0, so tapping the first thumbnail before any other does nothing.
     */
    private int selectedPosition = 0;
    BottomNavigationView bottomNavigation;
    /**
     * The Edit extra's default; with this mode the path is read from ShareHelper.selectedPaths,
     * and any other value reads the "editpath" extra instead.
     */
    private final int modeOne = 1;
    private final int modeTwo = 2;
    Bitmap composedBitmap;
    int editMode = 0;

    /**
     * Draws a white 15 px stroke around a transparent bitmap; only the inner half of the stroke
     * lands inside it. With a 1080 px wide screen the bitmap is 1080 - 108 = 972 by 1080 - 270 =
     * 810.
     */
    private Bitmap createBorderBitmap() {
        Bitmap borderBitmap = Bitmap.createBitmap(screenWidth - (screenWidth / 10), screenWidth
                - (screenWidth / 4), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(15);
        Canvas canvas = new Canvas(borderBitmap);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
        return borderBitmap;
    }


    /**
     * Scales the bitmap to the editor's frame size, then copies it at offset (1, 1) onto a bitmap
     * 2 px larger each way, leaving a 1 px transparent margin; for example, 600x800 becomes
     * 602x802.
     */
    public Bitmap getImageBitmap(Bitmap bitmap) {
        Bitmap bitmap2 = resizeBitmapFitXY(EditScreenActivity.instance.frameWidth, EditScreenActivity.instance.frameHeight, bitmap);
        try {
            Bitmap output = Bitmap.createBitmap(bitmap2.getWidth() + 2,
                    bitmap2.getHeight() + 2,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawBitmap(bitmap2, 1, 1, null);
            return output;
        } catch (OutOfMemoryError e) {
            Log.e("i am in "
                    ,"  catch");
            // Asks for a collection and retries the same allocation once; a second
            // OutOfMemoryError propagates to the caller, and the finally block still requests a
            // collection.
            System.gc();
            Bitmap output = Bitmap.createBitmap(bitmap2.getWidth() + 2,
                    bitmap2.getHeight() + 2,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawBitmap(bitmap2, 1, 1, null);
            return output;
        } finally {
            System.gc();
        }
    }

    /**
     * Type 1 mirrors top to bottom and type 2 mirrors left to right; any other type leaves the
     * matrix as identity. The result is drawn with filtering enabled.
     */
    public Bitmap getReflection(Bitmap originalImage, int type) {
        Matrix matrix = new Matrix();
        if (type == 1) {
            matrix.preScale(1, -1);
        } else if (type == 2) {
            matrix.preScale(-1, 1);
        }
        Bitmap reflectionImage;
        reflectionImage = Bitmap.createBitmap(originalImage, 0, 0,
                originalImage.getWidth(), originalImage.getHeight(), matrix, true);

        return reflectionImage;

    }

    /**
     * Leaves without saving; only the compose menu item writes the edit back.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {

    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_img_update);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen width sizes the border bitmap and the filter thumbnails.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        activeInstance = this;
        // Makes the first choice of filter 0 decode the file instead of reusing filterBitmap.
        firstLoad = true;
        stateHelper = new ShareHelper(this);
        effectProcessor = new EffectProcessor(this);
        editMode = getIntent().getIntExtra("Edit", modeOne);
        imageLayout = (RelativeLayout) findViewById(R.id.imageLay_rel);
        editedImageView = (ImageView) findViewById(R.id.editedimage);
        borderedImageView = (ImageView) findViewById(R.id.borderedimage);
        filtersRecycler = (RecyclerView) findViewById(R.id.filters_gallery);
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(Image_Update.this, LinearLayoutManager.HORIZONTAL, false);
        filtersRecycler.setLayoutManager(horizontalLayoutManagaer);

        toolbar = (Toolbar) findViewById(R.id.imefftoolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The close icon finishes the activity and discards the edit, as back does.
        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View view) {
                                                     finish();
                                                 }
                                             }
        );

        RelativeLayout adview = (RelativeLayout) findViewById(R.id.adsRel);
        adview.setVisibility(View.GONE);
        bottomNavigation = (BottomNavigationView) findViewById(R.id.btm_navi_im_upd);
        stateHelper.disableShiftMode(bottomNavigation);

        // Unchecks the first item so that no action looks selected when the screen opens.
        bottomNavigation.getMenu().getItem(0).setChecked(false);
        // Returning false keeps the view from marking items selected itself, so each case sets and
        // clears the checked state by hand.
        bottomNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull final MenuItem item) {

                        switch (item.getItemId()) {
                            // Flips both bitmaps vertically so the preview and any later effect
                            // agree, and hides the filter strip.
                            case R.id.action1:

                                filtersRecycler.setVisibility(View.GONE);
                                filteredBitmap = getReflection(filteredBitmap, 1);
                                sourceBitmap = getReflection(sourceBitmap, 1);
                                // The flipped photo is the original that filter 0 brings back.
                                filterBitmap = sourceBitmap;
                                firstLoad = false;
                                editedImageView.setImageBitmap(filteredBitmap);
                                item.setChecked(true);
                                // Shows a translucent loading dialog and a checked item for 300
                                // ms, then clears both, so the action only flashes as selected.
                                final Dialog dialog = new Dialog(Image_Update.this, android.R.style.Theme_Translucent);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.loading_dialog);

                                dialog.setCancelable(true);

                                dialog.show();
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    public void run() {

                                        item.setChecked(false);
                                        dialog.dismiss();
                                    }
                                }, 300);
                                break;
                            // Same as the vertical flip, but mirrors left to right.
                            case R.id.action2:

                                filtersRecycler.setVisibility(View.GONE);
                                filteredBitmap = getReflection(filteredBitmap, 2);
                                sourceBitmap = getReflection(sourceBitmap, 2);
                                filterBitmap = sourceBitmap;
                                firstLoad = false;
                                editedImageView.setImageBitmap(filteredBitmap);
                                item.setChecked(true);
                                final Dialog dialog1 = new Dialog(Image_Update.this, android.R.style.Theme_Translucent);
                                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog1.setContentView(R.layout.loading_dialog);

                                dialog1.setCancelable(true);

                                dialog1.show();
                                Handler handler1 = new Handler();
                                handler1.postDelayed(new Runnable() {
                                    public void run() {

                                        item.setChecked(false);
                                        dialog1.dismiss();
                                    }
                                }, 300);
                                break;
                            // Toggles the filter strip, and the item's checked state tracks
                            // whether the strip is visible.
                            case R.id.action3:
                                if (filtersRecycler.getVisibility() == View.VISIBLE) {
                                    item.setChecked(false);
                                    filtersRecycler.setVisibility(View.GONE);
                                } else {
                                    item.setChecked(true);
                                    filtersRecycler.setVisibility(View.VISIBLE);
                                }
                                break;
                        }

                        return false;
                    }

                });
        borderedImageView.setImageBitmap(createBorderBitmap());

        // In any mode other than modeOne, getExtras() must be non-null and carry "editpath".
        imagePath = editMode == modeOne ? ShareHelper.selectedPaths.get(ShareHelper.selectedCount) : getIntent().getExtras().getString("editpath");
        // The inSampleSize fallbacks run only when decodeFile throws or runs out of memory. Size 2
        // decodes at half width and height, and 4 at a quarter.
        try {
            decodedBitmap = BitmapFactory.decodeFile(imagePath);
        } catch (Exception | OutOfMemoryError e) {
            try {

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                decodedBitmap = BitmapFactory.decodeFile(imagePath, options);
            } catch (Exception | OutOfMemoryError e1) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                decodedBitmap = BitmapFactory.decodeFile(imagePath, options);
            }
        }
        // Two vertical flips give back the original orientation, produced by Bitmap.createBitmap
        // rather than by the decoder.
        sourceBitmap = decodedBitmap;
        sourceBitmap = getReflection(sourceBitmap, 1);
        sourceBitmap = getReflection(sourceBitmap, 1);
        // Starts equal to the source, so composing without any edit saves the photo as decoded.
        filteredBitmap = sourceBitmap;
        filterAdapter = new FilterAdapter(thumbIds);
        filtersRecycler.setAdapter(filterAdapter);
        // Taps on the thumbnail that is already selected are ignored. Otherwise the whole list is
        // rebound so the old highlight clears, and a new EffectTask runs for the chosen position.
        filtersRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, filtersRecycler, new RecyclerItemClickListener.ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (selectedPosition != position) {
                    filterIndex = position;
                    selectedPosition = position;
                    filterAdapter.notifyDataSetChanged();
                    filterAdapter.notifyItemChanged(position);
                    Log.e("TAG", "filter_" + position);
                    new EffectTask().execute();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // The box can only be fitted after borderLayout is measured, so the sizing waits for a
        // layout pass.
        final RelativeLayout borderLayout = (RelativeLayout) findViewById(R.id.rel_bl_m);
        ViewTreeObserver treeObserver = borderLayout.getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    public void onGlobalLayout() {
                        float height = borderLayout.getMeasuredHeight();
                        float width = borderLayout.getMeasuredWidth();
                        // Removed first so that later layout passes don't resize the box again.
                        borderLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        float bitHeight = sourceBitmap.getHeight();
                        float bitWidth = sourceBitmap.getWidth();
                        // A portrait photo fills the height and a landscape photo fills the width.
                        // For example, a 3000x4000 photo in a 1000x1200 box gets 1200 high by 1200
                        // / (4000 / 3000) = 900 wide, while a 4000x3000 photo gets 1000 wide by
                        // 750 high. A square photo takes the smaller side.
                        if (bitHeight > bitWidth) {
                            imageLayout.getLayoutParams().height = (int) height;
                            imageLayout.getLayoutParams().width = (int) (height / (bitHeight / bitWidth));
                        } else if (bitHeight < bitWidth) {

                            imageLayout.getLayoutParams().height = (int) (width / (bitWidth / bitHeight));
                            imageLayout.getLayoutParams().width = (int) width;
                        } else if (bitHeight == bitWidth) {
                            imageLayout.getLayoutParams().height = (int) Math.min(width, height);
                            imageLayout.getLayoutParams().width = (int) Math.min(width, height);
                        }
                        editedImageView.setImageBitmap(sourceBitmap);
                    }
                });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tools_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // Saves the path back into its slot. If filteredBitmap is set, the padded frame-sized copy
        // goes into the slot of both ShareHelper lists and into each editor view that exists, then
        // the activity finishes.
        if (id == R.id.miCompose) {

            ShareHelper.selectedPaths.set(ShareHelper.selectedCount, imagePath);
            int shapeIndex = ShareHelper.selectedCount;
            if (filteredBitmap != null) {
                Bitmap bitmap = filteredBitmap;
                composedBitmap = getImageBitmap(bitmap);
                ShareHelper.bitmaps.set(ShareHelper.selectedCount, composedBitmap);
                ShareHelper.selectedBitmaps.set(ShareHelper.selectedCount, composedBitmap);

                if (EditScreenActivity.instance.regularGrid != null) {
                    EditScreenActivity.instance.regularGrid.setListShaders();
                    // regularGrid's list gets the unpadded filteredBitmap, while the other views
                    // get composedBitmap.
                    EditScreenActivity.instance.regularGrid.bitmapList.set(shapeIndex, bitmap);
                    EditScreenActivity.instance.regularGrid.setWillNotDraw(false);
                    EditScreenActivity.instance.regularGrid.setXY(EditScreenActivity.instance.collageCount, EditScreenActivity.instance.collagePos);
                    EditScreenActivity.instance.regularGrid.resetMatrixRegion();
                    EditScreenActivity.instance.regularGrid.invalidate();
                }
                if (EditScreenActivity.instance.shapeGrid != null) {
                    // Slots 0 to 4 each have their own paint; for a slot of 5 or more no paint
                    // changes, but the bitmap is still stored in shapeBitmaps. CLAMP repeats edge
                    // pixels beyond the bitmap's bounds.
                    switch (shapeIndex) {
                        case 0:
                            EditScreenActivity.instance.shapeGrid.firstPaint.setShader(new BitmapShader(composedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                            break;
                        case 1:
                            EditScreenActivity.instance.shapeGrid.secondPaint.setShader(new BitmapShader(composedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                            break;
                        case 2:
                            EditScreenActivity.instance.shapeGrid.thirdPaint.setShader(new BitmapShader(composedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                            break;
                        case 3:
                            EditScreenActivity.instance.shapeGrid.fourthPaint.setShader(new BitmapShader(composedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                            break;
                        case 4:
                            EditScreenActivity.instance.shapeGrid.fifthPaint.setShader(new BitmapShader(composedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                            break;
                    }
                    EditScreenActivity.instance.shapeGrid.shapeBitmaps.put(shapeIndex, composedBitmap);
                    EditScreenActivity.instance.shapeGrid.invalidate();


                }
                if (EditScreenActivity.instance.irregularGrid != null) {
                    EditScreenActivity.instance.irregularGrid.setpaints_Shaders();
                    EditScreenActivity.instance.irregularGrid.shapeBitmaps.put(shapeIndex, composedBitmap);
                    // shapeIndex must lie within shapePaints, or the array access throws.
                    EditScreenActivity.instance.irregularGrid.shapePaints[shapeIndex].setShader(new BitmapShader(composedBitmap,
                            Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    EditScreenActivity.instance.irregularGrid.invalidate();
                }
                if (EditScreenActivity.instance.newShapeView != null) {
                    EditScreenActivity.instance.newShapeView.setpaints_Shaders();
                    EditScreenActivity.instance.newShapeView.shapeBitmaps.put(shapeIndex, composedBitmap);
                    EditScreenActivity.instance.newShapeView.shapePaints[shapeIndex].setShader(new BitmapShader(composedBitmap,
                            Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    EditScreenActivity.instance.newShapeView.invalidate();
                }
            }
            // Reached whether or not a bitmap was saved.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Scales the bitmap, keeping its aspect ratio, into a transparent width-by-height canvas
     * anchored at the top left. Whatever the scaled bitmap leaves uncovered stays transparent, and
     * anything past the edges is cropped.
     */
    public Bitmap resizeBitmapFitXY(int width, int height, Bitmap bitmap) {
        if (bitmap.getWidth() > bitmap.getHeight()) {// swapping width&height
            // Swaps by addition and subtraction, so a landscape bitmap gets a landscape box. For
            // example, a 600x800 target with a 1200x900 bitmap becomes 800x600.
            width = width + height;
            height = width - height;
            width = width - height;

        }
        Bitmap background = Bitmap.createBitmap((int) width,
                (int) height, Bitmap.Config.ARGB_8888);
        float originalWidth = bitmap.getWidth();
        float originalHeight = bitmap.getHeight();

        Canvas canvas = new Canvas(background);

        float scale;
        // Portrait bitmaps are scaled to fit the height and the rest to fit the width. For
        // example, 900x1600 into 600x800 scales by 800 / 1600 = 0.5 to 450x800, leaving a 150 px
        // transparent strip on the right; 1200x900 into the swapped 800x600 scales by 0.667 and
        // fills it.
        if (originalWidth < originalHeight) {
            scale = height / originalHeight;
        } else
            scale = width / originalWidth;
        Matrix m = new Matrix();
        m.postScale(scale, scale, 0, 0);
        Paint p = new Paint();
        p.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, m, p);

        return background;
    }

    /**
     * Shows one thumbnail per filter, and the thumbnail at selectedPosition gets the app color as
     * its background.
     */
    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
        int[] thumbIds;

        public FilterAdapter(int[] thumbIds) {
            this.thumbIds = thumbIds;
        }

        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.img_updte_efct, parent, false);
            FilterViewHolder viewHolder = new FilterViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FilterViewHolder holder, int position) {
            holder.thumbView.setImageResource(thumbIds[position]);
            holder.thumbView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Every non-selected item is set back to white on each bind, which is what clears the
            // old highlight after notifyDataSetChanged.
            if (position == selectedPosition) {
                holder.containerLayout.setBackgroundColor(getResources().getColor(R.color.appcolor));
            } else
                holder.containerLayout.setBackgroundColor(getResources().getColor(R.color.color_white));
        }

        @Override
        public int getItemCount() {
            return thumbIds.length;
        }

        public class FilterViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbView;
            public RelativeLayout containerLayout;

            public FilterViewHolder(View itemView) {
                super(itemView);
                containerLayout = (RelativeLayout) itemView.findViewById(R.id.img_efct_rel);
                thumbView = (ImageView) itemView.findViewById(R.id.img_efct);
                // Each thumbnail is a square with screenWidth / 6 sides and screenWidth / 25 side
                // margins; for example, a 1080 px screen gives 180 px squares and 43 px margins.
                RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams(screenWidth / 6, screenWidth / 6);
                relparams.setMargins(screenWidth / 25, 0, screenWidth / 25, 0);
                thumbView.setLayoutParams(relparams);
            }
        }
    }

    /**
     * onPreExecute shows a blocking progress dialog on the UI thread. doInBackground computes
     * filteredBitmap from sourceBitmap for the current filterIndex, and onPostExecute closes the
     * dialog and shows the result.
     */
    public class EffectTask extends AsyncTask<Void, Boolean, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            Log.e("TAG", "" + filterIndex);
            // a failing effect falls back to the unfiltered bitmap
            switch (filterIndex) {
                // The first decode uses the same halving and quartering fallbacks as onCreate.
                case 0:
                    if (firstLoad) {
                        try {
                            filterBitmap = BitmapFactory.decodeFile(imagePath);
                        } catch (Exception | OutOfMemoryError e1) {
                            try {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inSampleSize = 2;
                                filterBitmap = BitmapFactory.decodeFile(imagePath, options);
                            } catch (Exception | OutOfMemoryError e2) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inSampleSize = 4;
                                filterBitmap = BitmapFactory.decodeFile(imagePath, options);
                            }
                        }
                        firstLoad = false;
                    }
                    // decodeFile returns null when the file can't be decoded, and in that case the
                    // previous result stays on screen.
                    if (filterBitmap != null) {

                    filteredBitmap=filterBitmap;
                    }
                    break;
                case 1:
                    // Only Exception is caught in effect cases, so an Error such as
                    // OutOfMemoryError thrown by an effect is not turned into the unfiltered
                    // fallback.
                    try {
                        filteredBitmap = effectProcessor.applySepiaToningEffect(sourceBitmap, 10, 1.2, 0.87, 2.1);
                    } catch (Exception e) {
                        Log.e("TAG", "--" + e.getMessage());
                        filteredBitmap = sourceBitmap;
                    }
                    break;
                case 2:
                    try {
                        filteredBitmap = effectProcessor.applySepiaToningEffect(sourceBitmap, 10, 0.88, 2.45, 1.43);
                    } catch (Exception e) {
                        filteredBitmap = sourceBitmap;
                    }
                    break;
                case 3:
                    try {
                        filteredBitmap = effectProcessor.createSepiaToningEffect(sourceBitmap, 2, 0.3, 0.5, 0.59);
                    } catch (Exception e) {
                        filteredBitmap = sourceBitmap;
                    }
                    break;
                case 4:
                    try {
                        filteredBitmap = effectProcessor.createSepiaToningEffect(sourceBitmap, 2, 20, 0, 0);
                    } catch (Exception e) {
                        filteredBitmap = sourceBitmap;
                    }
                    break;
                case 5:
                    try {
                        filteredBitmap = effectProcessor.applyGammaEffect(sourceBitmap, 1.8, 1.8, 1.8);
                    } catch (Exception e) {
                        filteredBitmap = sourceBitmap;
                    }
                    break;
                case 6:
                    try {
                        filteredBitmap = effectProcessor.createSepiaToningEffect(sourceBitmap, 2, 20, 20, 0);
                    } catch (Exception e) {
                        filteredBitmap = sourceBitmap;
                    }
                    break;
                case 7:
                    try {
                        filteredBitmap = effectProcessor.createSepiaToningEffect(sourceBitmap, 2, 50, 50, 0);
                    } catch (Exception e) {
                        filteredBitmap = sourceBitmap;
                    }
                    break;
                case 8:
                    try {
                        filteredBitmap = effectProcessor.applyShadingFilter(sourceBitmap, 0xffff00ff);
                    } catch (Exception e) {
                        filteredBitmap = sourceBitmap;
                    }
                    break;


            }
            // Always returns false.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the UI thread, so the preview can be updated here.
            progressDialog.cancel();
            editedImageView.setImageBitmap(filteredBitmap);
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            // A new dialog for each task; being non-cancelable, back cannot dismiss it while the
            // effect is computed.
            progressDialog = new ProgressDialog(Image_Update.this);
            progressDialog.setTitle("Loading Effect...");
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }
    }

}
