/*
 * Shows a finished collage, lets the user save it to external storage, shares it to installed apps
 * and lists promoted apps. onCreate reads the "from" extra. From the editor it holds a watermarked
 * path and an unwatermarked path and shows a save panel; from albums it holds one saved path. The
 * free option saves the watermarked bitmap. The watch option loads a rewarded ad, and its reward
 * switches bitmap to the clean copy before SaveImageTask writes it. The handlers share the bitmap,
 * imagePath and savedFile fields, and several of them check savedFile so a second save is skipped;
 * a runnable on handler waits for ShareHelper.gridHolders and then fills the promoted-apps grid.
 */
package com.midevex.collagemaker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midevex.collagemaker.viewfiles.Albums;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Share_Activity extends AppCompatActivity {

    GridView shareGrid;
    RelativeLayout imageLayout;
    String imagePath;
    TextView shareToAppsText;
    RelativeLayout resolutionLayout;
    /**
     * Up to three matched share targets followed by one final "More" entry; shareImage treats the
     * last index as the generic chooser.
     */
    ArrayList<AppShareInfo> shareApps = new ArrayList<>();
    /**
     * Static, replaced in onCreate with the package names of non-system apps; the poller uses it
     * to drop promoted apps that are already installed.
     */
    static ArrayList<String> installedPackageNames = new ArrayList<>();
    /**
     * Paths of the two editor copies, set only when "from" is "edit"; the free, watch, reward and
     * share-choice handlers copy one of them into imagePath.
     */
    String withWatermarkPath;
    String withoutWatermarkPath;
    /**
     * The image SaveImageTask writes; each save handler decodes it from imagePath just before
     * starting the task.
     */
    Bitmap bitmap;
    RelativeLayout saveLayout, saveImageLayout, saveResolLayout, titleLayout, freeLayout,
    watchLayout, cancelLayout;
    ImageView saveToggle;
    ImageView savedImage;
    Context context;
    Toolbar toolbar;
    Menu optionsMenu;
    /**
     * Label prefixes taken from ShareHelper.shareNames in order; that order decides which matching
     * targets fill the three share slots.
     */
    List<String> appNameFilter = new ArrayList<>();
    public static Typeface appTypeface;
    TextView moreAppsText;
    RecyclerView appRecycler;
    AppGridAdapter moreAppsAdapter;
    int screenWidth, screenHeight;
    ImageLoader imageLoader;
    ConnectionDetector connectionChecker;
    /**
     * Taken once in onCreate; the banner, the promoted-apps text and the poller use this value
     * rather than a fresh check.
     */
    boolean isOnline;
    ImageView resolCloseImage;
    Handler handler = new Handler();
    /**
     * Counts polls that found gridHolders empty; it is reset to 0 when it reaches 25.
     */
    public int pollCount = 0;
    /**
     * Stays null until saveBitmapToFile writes a file; after that it is the file the delete menu
     * item removes.
     */
    File savedFile = null;
    private RewardedVideoAd rewardedAd;
    /**
     * Dialog for the ad load only, shown by the watch option and dismissed in the ad load
     * callbacks; SaveImageTask keeps its own.
     */
    ProgressDialog progressDialog;
    List<String> shareTargets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_layout);

        // Every hard-coded view size below comes from these pixels, e.g. on a 1080x1920 screen the
        // resolution panel is 1080-135=945 wide and 1920-480=1440 high.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        context = this;
        imageLoader = new ImageLoader(context);
        connectionChecker = new ConnectionDetector(Share_Activity.this);
        isOnline = connectionChecker.isConnectingToInternet();
        // Static so the nested adapters, which run inside this activity, apply the same font to
        // their labels.
        appTypeface = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStdRoman.otf");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Share");
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The resolution panel stays hidden until the save button is tapped; the empty listener
        // makes the overlay clickable, so it consumes taps instead of passing them to views behind
        // it.
        resolutionLayout = (RelativeLayout) findViewById(R.id.resolution_lay);
        resolutionLayout.setVisibility(View.GONE);
        resolutionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        saveResolLayout = (RelativeLayout) findViewById(R.id.save_resollay);
        titleLayout = (RelativeLayout) findViewById(R.id.titleLout);
        resolCloseImage = (ImageView) findViewById(R.id.resol_closeimg);
        saveResolLayout.getLayoutParams().width = screenWidth - (screenWidth / 8);
        saveResolLayout.getLayoutParams().height = screenHeight - (screenHeight / 4);
        titleLayout.getLayoutParams().width = (screenWidth - (screenWidth / 4));
        titleLayout.getLayoutParams().height = (screenWidth - (screenWidth / 4));
        freeLayout = (RelativeLayout) findViewById(R.id.free_lay);
        // Each option row is the panel width minus one more eighth: on a 1080x1920 screen that is
        // 1080-135-135=810 wide and 1920/12=160 high.
        freeLayout.getLayoutParams().width = (screenWidth - (screenWidth / 8)) - (screenWidth / 8);
        freeLayout.getLayoutParams().height = screenHeight / 12;
        watchLayout = (RelativeLayout) findViewById(R.id.watch_lay);
        watchLayout.getLayoutParams().width = (screenWidth - (screenWidth / 8)) - (screenWidth / 8);
        watchLayout.getLayoutParams().height = screenHeight / 12;
        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_lay);
        cancelLayout.getLayoutParams().width = (screenWidth - (screenWidth / 8)) - (screenWidth / 8);
        cancelLayout.getLayoutParams().height = screenHeight / 12;

        // The free option saves the watermarked copy without an ad. Clearing rewardedAd makes the
        // loaded and failed callbacks, which test it for null, skip showing an ad or saving.
        freeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imagePath = withWatermarkPath;
                bitmap = BitmapFactory.decodeFile(imagePath);
                saveLayout.setVisibility(View.GONE);
                rewardedAd = null;
                resolutionLayout.setVisibility(View.GONE);

                if (savedFile != null) {
                    Toast.makeText(Share_Activity.this, "File already Saved", Toast.LENGTH_SHORT).show();
                } else {
                    new SaveImageTask().execute();
                }

            }
        });

        // The watch option first sets bitmap to the watermarked copy, so a failed load or a close
        // without reward saves that copy. It then shows a non-cancelable dialog until a load
        // callback dismisses it. With no connection it saves the watermarked copy at once.
        watchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imagePath = withWatermarkPath;
                bitmap = BitmapFactory.decodeFile(imagePath);
                saveLayout.setVisibility(View.GONE);
                resolutionLayout.setVisibility(View.GONE);

                if (connectionChecker.isConnectingToInternet()) {
                    rewardedAd
                            .loadAd(getString(R.string.rewarded_video_id), new AdRequest.Builder().build());

                    progressDialog =
                            ProgressDialog.show(Share_Activity.this, null, "Loading, Please wait...",
                                    false, false);

                } else {
                    Toast.makeText(getApplicationContext(), "No internet, image is saving with watermark", Toast.LENGTH_LONG).show();
                    new SaveImageTask().execute();
                }

            }
        });

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resolutionLayout.setVisibility(View.GONE);
            }
        });

        // Callback chain: loaded shows the ad, rewarded switches to the clean copy and saves it,
        // closed saves the watermarked copy if nothing was saved yet, and a failed load saves it
        // unless a file already exists.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                // imagePath and bitmap both move to the unwatermarked copy before the task starts,
                // so SaveImageTask writes the clean image and the preview shows it afterwards.
                imagePath = withoutWatermarkPath;
                bitmap = BitmapFactory.decodeFile(imagePath);
                new SaveImageTask().execute();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Closing the ad without a reward saves the watermarked bitmap from the watch
                // click; after a reward, onRewarded has saved the clean one already.
                if (savedFile == null) {
                    new SaveImageTask().execute();
                }
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                // The loading dialog from the watch option is dismissed before deciding whether to
                // save.
                progressDialog.dismiss();

                if (rewardedAd != null) {
                    if (savedFile != null) {
                        Toast.makeText(Share_Activity.this, "File already Saved", Toast.LENGTH_SHORT).show();
                    } else {
                        new SaveImageTask().execute();
                    }
                }
            }

            @Override
            public void onRewardedVideoAdLoaded() {

                // The ad is shown only if the free option has not cleared rewardedAd in the
                // meantime.
                if (rewardedAd != null) {
                    progressDialog.dismiss();
                    rewardedAd.show();
                }

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });

        imageLayout = (RelativeLayout) findViewById(R.id.image_layout);
        saveLayout = (RelativeLayout) findViewById(R.id.save_lay);
        saveImageLayout = (RelativeLayout) findViewById(R.id.saveimg_lay);
        saveToggle = (ImageView) findViewById(R.id.saveTogal);
        savedImage = (ImageView) findViewById(R.id.saved_image);
        shareToAppsText = (TextView) findViewById(R.id.share_to_apps_text);
        shareToAppsText.setTypeface(appTypeface);
        shareGrid = (GridView) findViewById(R.id.share_grid);

        // On a 1920-high screen the image area is 1920/2.5=768 px, the square preview and save
        // panel are (int)(1920/2.6)=738 px, and the save toggle is 1080/6=180 px wide.
        imageLayout.getLayoutParams().height = (int) (screenHeight / 2.5);

        savedImage.getLayoutParams().height = (int) (screenHeight / 2.6);
        savedImage.getLayoutParams().width = (int) (screenHeight / 2.6);
        saveLayout.getLayoutParams().width = (int) (screenHeight / 2.6);
        saveLayout.getLayoutParams().height = (int) (screenHeight / 2.6);
        saveToggle.getLayoutParams().width = screenWidth / 6;
        saveToggle.getLayoutParams().height = screenWidth / 6;

        // The save button opens the resolution panel only while no file has been saved in this
        // activity.
        saveImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (savedFile != null) {
                    Toast.makeText(Share_Activity.this, "File already Saved", Toast.LENGTH_SHORT).show();
                } else {
                    resolutionLayout.setVisibility(View.VISIBLE);
                }

            }
        });

        // "edit" loads both editor paths and shows the save panel; "albums" loads the saved path
        // and hides it. The panel's visibility also decides later whether a share tap asks about
        // the watermark.
        if (getIntent().getExtras().getString("from").equals("edit")) {
            withWatermarkPath = getIntent().getExtras().getString("temp_withWM");
            withoutWatermarkPath = getIntent().getExtras().getString("temp_withoutWM");
            imagePath = withWatermarkPath;
            saveLayout.setVisibility(View.VISIBLE);
        } else if (getIntent().getExtras().getString("from").equals("albums")) {
            imagePath = getIntent().getExtras().getString("temp_savedPath");
            saveLayout.setVisibility(View.GONE);
        }

        // For editor images this is the watermarked copy, so the preview starts with the
        // watermark.
        bitmap = BitmapFactory.decodeFile(imagePath);

        if (bitmap != null) {
            savedImage.setImageBitmap(bitmap);
        }
        resolCloseImage.setImageBitmap(bitmap);
        // The installed-package list must be filled before the poller runs, because the poller
        // filters promoted apps against it.
        installedPackageNames = getInstalledPackageNames();
        appRecycler = (RecyclerView) findViewById(R.id.appgrid);
        appRecycler.setHasFixedSize(true);
        // Promoted apps appear in a vertical staggered grid of two columns.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        appRecycler.setLayoutManager(mLayoutManager);
        moreAppsText = (TextView) findViewById(R.id.moreappstext);
        // When offline no banner is requested and the text is left as the layout defines it.
        if (isOnline) {
            moreAppsText.setText("More Apps [AD]:-");
            appRecycler.setVisibility(View.VISIBLE);
            showBannerAd();
        }
        // Polling starts one second after creation and repeats itself from inside the runnable.
        handler.postDelayed(pollAppsRunnable, 1000);

        // Copies every shareNames entry except the last, e.g. with five names, indices 0 to 3
        // become filters.
        for (int i = 0; i < ShareHelper.shareNames.size() - 1; i++) {
            appNameFilter.add(ShareHelper.shareNames.get(i));
        }

        // A sample image ACTION_SEND intent with a resource URI, used only to ask the package
        // manager which activities accept an image share.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getApplicationContext().getPackageName() + "/" + "drawable" + "/" + "nscrollimage1");
        sendIntent.setType("image/*");
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        PackageManager manager = getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(sendIntent,0);
        shareTargets = new ArrayList<>();
        // For each prefix in order, every target whose label starts with it (ignoring case) is
        // added until three are held. At that point the break ends the scan for that prefix only,
        // and later prefixes add nothing because the size check fails first; a target matching two
        // prefixes is added once for each.
        for (int i= 0 ; i<appNameFilter.size(); i++) {
            for (ResolveInfo info : infos) {
                if (info.activityInfo.loadLabel(manager).toString().toLowerCase().startsWith(appNameFilter.get(i).toLowerCase())) {
                    AppShareInfo appInfo = new AppShareInfo();
                    appInfo.setAppName("" + info.activityInfo.loadLabel(getPackageManager()
                    ));
                    appInfo.setPackName("" + info.activityInfo.packageName
                    );
                    appInfo.setIcon(info.activityInfo.loadIcon(context.getPackageManager()
                    ));
                    if (shareApps.size() < 3) {
                        shareApps.add(appInfo);
                    } else {
                        break;
                    }
                }

            }

        }

        // The "More" entry is always appended last and has no package name, so shareImage opens
        // the unrestricted chooser for it.
        AppShareInfo moreInfo = new AppShareInfo();
        moreInfo.setAppName("More");
        Drawable icon = getResources().getDrawable(R.drawable.sharemore);
        moreInfo.setIcon(icon);
        shareApps.add(moreInfo);
        AppShareAdapter appAdapter = new AppShareAdapter(getApplicationContext(), shareApps);
        shareGrid.setAdapter(appAdapter);
        // Tapping a promoted app opens its URL with ACTION_VIEW; the position indexes gridHolders
        // after the poller has filtered it.
        appRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), appRecycler, new RecyclerItemClickListener.ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ShareHelper.gridHolders.get(position).getAppUrl())));
            }

        }));

    }


    /**
     * Holds the label, icon and package name of one share target; the "More" entry leaves the
     * package name null.
     */
    public class AppShareInfo {
        Drawable icon;
        String appName;
        String packName;

        public String getAppName() {
            return appName;
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getPackName() {
            return packName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public void setPackName(String packName) {
            this.packName = packName;
        }
    }

    /**
     * Binds shareApps to the share GridView; the single viewHolder field is overwritten on every
     * getView call.
     */
    public class AppShareAdapter extends BaseAdapter {
        Context context;
        ArrayList<AppShareInfo> apps;
        LayoutInflater inflater;
        ShareViewholder viewHolder;

        public AppShareAdapter(Context context, ArrayList<AppShareInfo> apps) {
            this.context = context;
            this.apps = apps;
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object getItem(int i) {
            return apps.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the recycled view's holder from its tag and sizes the icon to screenWidth/7, e.g.
         * 1080/7=154 px.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            if (view == null) {
                view = inflater.inflate(R.layout.item_layout, null);
                viewHolder = new ShareViewholder();
                viewHolder.iconView = (ImageView) view.findViewById(R.id.shareicon);
                viewHolder.appNameView = (TextView) view.findViewById(R.id.appnametv);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ShareViewholder) view.getTag();
            }

            viewHolder.iconView.getLayoutParams().height = screenWidth / 7;
            viewHolder.iconView.getLayoutParams().width = screenWidth / 7;

            viewHolder.iconView.setImageDrawable(apps.get(i).getIcon());
            viewHolder.appNameView.setText(apps.get(i).getAppName());
            viewHolder.appNameView.setTypeface(appTypeface);
            // The label takes the color at the index of the first shareNames entry equal to the
            // app name, ignoring case. The loop is bounded by shareColors.size(). With no match, a
            // recycled view keeps the color set by its previous bind.
            for (int j = 0; j < ShareHelper.shareColors.size(); j++) {
                if (apps.get(i).getAppName().equalsIgnoreCase(ShareHelper.shareNames.get(j))) {
                    viewHolder.appNameView.setTextColor(Color.parseColor(ShareHelper.shareColors.get(j)));
                    break;
                }
            }

            // While the save panel is still showing, the user chooses the watermarked or clean
            // copy first; otherwise the current imagePath is shared directly.
            viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (saveLayout.getVisibility() == View.VISIBLE) {
                        showShareDialog(i);
                    } else {
                        shareImage(i);
                    }
                }
            });

            return view;
        }

        class ShareViewholder {
            ImageView iconView;
            TextView appNameView;
        }
    }

    /**
     * Caches the root, icon and name views of one promoted-app cell.
     */
    class AppGridViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        ImageView cacheIcon;
        TextView cacheName;

        public AppGridViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.root);
            cacheIcon = (ImageView) itemView.findViewById(R.id.iv_cache_icon);
            cacheName = (TextView) itemView.findViewById(R.id.tv_cache_name);

        }
    }

    /**
     * Reads straight from the static ShareHelper.gridHolders, so its count and items follow that
     * list as the poller rewrote it.
     */
    private class AppGridAdapter extends RecyclerView.Adapter<AppGridViewHolder> {

        @Override
        public int getItemCount() {
            return ShareHelper.gridHolders.size();
        }

        @Override
        public AppGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getApplicationContext(), R.layout.app_grid_items, null);
            AppGridViewHolder viewHolder = new AppGridViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(AppGridViewHolder holder, int position) {

            // A fresh holder is built over the same itemView, so the three views are looked up
            // again on every bind.
            AppGridViewHolder viewHolder = new AppGridViewHolder(holder.itemView);

            // On a 1080-wide screen a cell is 540 px wide and (int)(1080/2.2)=490 px high, with a
            // 360 px square icon.
            viewHolder.rootLayout.getLayoutParams().width = screenWidth / 2;
            viewHolder.rootLayout.getLayoutParams().height = (int) (screenWidth / 2.2);

            viewHolder.cacheIcon.getLayoutParams().width = screenWidth / 3;
            viewHolder.cacheIcon.getLayoutParams().height = screenWidth / 3;

            // imageLoader fetches the icon URL into the view and shows ic_stub in its place.
            imageLoader.setImage(ShareHelper.gridHolders.get(position).getImgUrl(), viewHolder.cacheIcon, R.drawable.ic_stub);
            viewHolder.cacheName.setText(ShareHelper.gridHolders.get(position).getAppName());
            Log.e("", "" + position);

        }

    }

    // Polls once a second until the more-apps list is loaded; gives up after 25 tries.
    private final Runnable pollAppsRunnable = new Runnable() {
        @Override
        public void run() {
            // When the list has items but the activity is offline, nothing is bound and the
            // runnable does not repost, so polling ends there.
            if (ShareHelper.gridHolders.size() > 0) {
                if (isOnline) {

                    ArrayList<AppInfo> tempList = new ArrayList<>();
                    for (int i = 0; i < ShareHelper.gridHolders.size(); i++) {
                        // The package name is the text after the first '=' in the store URL, e.g.
                        // "details?id=com.example.app" gives "com.example.app". A URL containing
                        // "&hl=en" yields "com.example.app&hl", and a URL with no '=' makes index
                        // 1 throw ArrayIndexOutOfBoundsException.
                        String packagename = ShareHelper.gridHolders.get(i).getAppUrl().split("=")[1];
                        if (!installedPackageNames.contains(packagename)) {
                            tempList.add(ShareHelper.gridHolders.get(i));
                        }
                    }
                    // The static list is rewritten in place, so the adapter and the recycler click
                    // listener index the same filtered items.
                    ShareHelper.gridHolders.clear();
                    ShareHelper.gridHolders.addAll(tempList);
                    moreAppsAdapter = new AppGridAdapter();
                    appRecycler.setAdapter(moreAppsAdapter);
                    appRecycler.setVisibility(View.VISIBLE);
                    moreAppsText.setText("More Apps [AD]:-");
                    handler.removeCallbacks(pollAppsRunnable);
                }
            } else {
                // The first post runs at about one second, and each empty poll reposts itself, so
                // the 25th empty poll, at about 25 seconds, hides the grid and stops.
                pollCount++;
                if (pollCount == 25) {
                    pollCount = 0;
                    appRecycler.setVisibility(View.GONE);
                    handler.removeCallbacks(pollAppsRunnable);
                    return;
                }
                handler.postDelayed(pollAppsRunnable, 1000);
            }
        }
    };


    /**
     * Shows a saving dialog, has saveBitmapToFile write bitmap, and 1.5 seconds after finishing
     * dismisses the dialog, reports success, refreshes the preview and reveals the delete item.
     */
    class SaveImageTask extends AsyncTask<Void, Void, Void> {

        private ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... voids) {
            // The write is queued onto the main thread, and doInBackground returns without waiting
            // for it; savedFile is read only after onPostExecute's 1500 ms delay.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    saveBitmapToFile();
                }
            });
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The save panel is hidden so that share taps no longer ask about the watermark; the
            // dialog cannot be cancelled by the user.
            saveLayout.setVisibility(View.GONE);
            progressDialog = ProgressDialog.show(Share_Activity.this, null,
                    "Saving image,please wait...",
                    false, false);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    progressDialog.dismiss();

                    if (savedFile != null) {
                        Toast.makeText(Share_Activity.this, "Image saved successfully", Toast.LENGTH_SHORT).show();
                    }

                    if (bitmap != null) {
                        savedImage.setImageBitmap(bitmap);
                    }
                    // optionsMenu is the menu stored in onCreateOptionsMenu, and revealing delete
                    // lets the user remove the file just saved.
                    optionsMenu.findItem(R.id.delete).setVisible(true);
                }
            }, 1500);

        }
    }

    /**
     * Writes bitmap losslessly as PNG into a folder named after the app under the external storage
     * root, as "Image" plus the current millisecond count, e.g. Image123456789.png. It returns the
     * folder path, not the file path.
     */
    private String saveBitmapToFile() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+getString(R.string.app_name));
        // mkdirs creates any missing parent folders, and its result is not checked.
        if (!file.exists()) {
            file.mkdirs();
        }

        String fileName = "Image" + System.currentTimeMillis() + ".png";
        // savedFile is set only once the image is written, so a failed save reports no success
        // and blocks no later save.
        File imageFile = new File(file.getAbsolutePath(), fileName);
        // This tests the folder, not imageFile; the FileOutputStream below creates imageFile
        // itself.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // try-with-resources closes the stream on every path. The PNG format ignores the quality
        // value 100. On any exception the partial file is deleted and savedFile stays null.
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            savedFile = imageFile;
        } catch (Exception e) {
            e.printStackTrace();
            imageFile.delete();
        }
        // The scan is broadcast whether or not the write succeeded.
        scanMediaFile(imageFile);
        return (file.getAbsolutePath());
    }

    /**
     * Asks the media scanner to index the file so that galleries list it.
     */
    private void scanMediaFile(File file) {
        Intent mediaScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScan.setData(Uri.fromFile(file));
        sendBroadcast(mediaScan);
    }

    /**
     * True when the FLAG_SYSTEM bit is set in the app's flags.
     */
    private boolean isSystemApp(PackageInfo pInfo) {
        return ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);

    }


    /**
     * Collects the package name of each installed non-system app; label, icon and source path are
     * loaded, but only the package name is added to the returned list.
     */
    private ArrayList<String> getInstalledPackageNames() {

        ArrayList<String> packages = new ArrayList<String>();
        List<PackageInfo> packList = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packList.size(); i++) {
            PackageInfo packInfo = packList.get(i);
            if (!isSystemApp(packInfo)) {
                String appName = packInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                Drawable icon = packInfo.applicationInfo.loadIcon(context.getPackageManager());
                String packageName = packInfo.packageName;
                String pkgPath = packInfo.applicationInfo.publicSourceDir;
                Log.e(" PackageName   ", " info  " + packageName);
                packages.add(packageName);
            }
        }
        return packages;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        optionsMenu = menu;
        // Delete starts visible only for album images; for editor images SaveImageTask reveals it
        // once a save has run.
        if (getIntent().getExtras().getString("from").equals("edit")) {

            menu.findItem(R.id.delete).setVisible(false);

        } else if (getIntent().getExtras().getString("from").equals("albums")) {

            menu.findItem(R.id.delete).setVisible(true);

        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // After a Yes confirmation, the file saved here is deleted if there is one, otherwise the
        // album image at imagePath; the deleted path is passed to Albums.update before the
        // activity closes.
        if (item.getItemId() == R.id.delete) {

            AlertDialog.Builder builder;
            // From Lollipop on, the dialog uses the Material alert theme; older versions use the
            // default theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new android.app.AlertDialog.Builder(this,
                        android.R.style.Theme_Material_Dialog_Alert);
            } else {
                builder = new android.app.AlertDialog.Builder(this);
            }
            builder.setMessage("Do you want Delete?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Removes the saved file, or the album image at imagePath, then
                            // broadcasts a scan of the now-missing path so the media store drops it.
                            File deleteFile = savedFile != null ? savedFile : new File(imagePath);
                            deleteFile.delete();
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(deleteFile)));
                            Albums.update(deleteFile.getAbsolutePath(),true);
                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            builder.show();

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates a standard banner, adds it to lay_banner, makes both banner containers visible and
     * requests an ad; any exception is caught and ignored.
     */
    private void showBannerAd() {
        try {
            AdView banner = new AdView(Share_Activity.this);
            banner.setAdSize(AdSize.BANNER);
            banner.setAdUnitId(getResources().getString(R.string.banner_id));
            FrameLayout bannerLay = (FrameLayout) findViewById(R.id.lay_banner);
            bannerLay.addView(banner);
            bannerLay.setVisibility(View.VISIBLE);
            findViewById(R.id.banner_lay).setVisibility(View.VISIBLE);
            banner.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }
    }

    /**
     * Item 0 points imagePath at the watermarked copy and item 1 at the clean copy, then shares
     * from the tapped position. The choice stays in imagePath for later shares and saves.
     */
    private void showShareDialog(final int position) {
        ArrayList<String> list = new ArrayList<>();
        list.add("With watermark");
        list.add("Without watermark");
        final CharSequence[] items = list.toArray(new String[list.size()]);

        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(Share_Activity.this,
                    android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(Share_Activity.this);
        }
        builder.setTitle("Share image..")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int selectedItem) {
                        if (selectedItem == 0) {
                            dialog.dismiss();
                            imagePath = withWatermarkPath;
                        } else if (selectedItem == 1) {
                            dialog.dismiss();
                            imagePath = withoutWatermarkPath;
                        }
                        shareImage(position);
                    }
                });
        builder.create().show();
    }

    private void shareImage(int position) {
        if (position == shareApps.size() - 1) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imagePath));
            startActivity(Intent.createChooser(shareIntent,
                    "share image using "));
        } else {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imagePath));
            shareIntent.setPackage(shareApps.get(position).getPackName());
            startActivity(Intent.createChooser(shareIntent,
                    "share image using " + shareApps.get(position).getAppName()));
        }
    }
}
