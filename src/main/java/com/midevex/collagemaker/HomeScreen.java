/*
 * Runs the app's home screen: an auto-scrolling banner pager, tiles that open the collage or album
 * screens, a banner ad, and an exit dialog that promotes other apps. When onCreate finds a
 * connection, it resets the shared lists and starts LoadAppsTask. That task parses the first feed
 * into apps, then chains a second run that fills ShareHelper.gridHolders, with the static
 * loadCount deciding the target list. autoScrollRunnable reposts itself through handler; onPause
 * removes it and onResume posts it again. The collage and album tiles record selectedOption before
 * checkStoragePermission, which navigates at once or after the runtime permission callback.
 */
package com.midevex.collagemaker;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevex.collagemaker.viewfiles.Albums;
import com.midevex.collagemaker.viewpager.AutoScrollViewPager;
import com.midevex.collagemaker.viewpager.BannerPagerAdapter;
import com.midevex.collagemaker.viewpager.CirclePageIndicator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * State that LoadAppsTask and the exit dialog share is kept in static fields, because the task is
 * a static nested class with no reference to the activity.
 */
public class HomeScreen extends AppCompatActivity {

    /**
     * The first feed's app entries become apps, the list the exit dialog reads.
     */
    static String appsUrl = "https://publisher.example/pf2.xml";
    /**
     * Fetched only by the chained second LoadAppsTask run; its entries are appended to
     * ShareHelper.gridHolders.
     */
    static String latestAppsUrl = "https://publisher.example/latestapps.xml";
    /**
     * Carries the parsed app elements from doInBackground to onPostExecute of the same run; each
     * run overwrites it.
     */
    static NodeList appNodes;
    /**
     * Static, so it keeps its contents across activity instances in the same process. It is
     * replaced with a new list only when onCreate finds a connection; otherwise it holds whatever
     * an earlier instance left, or null.
     */
    public static ArrayList<AppInfo> apps;
    ArrayList<AppInfo> appList = new ArrayList<>();
    Context context;
    Toolbar toolbar;
    RelativeLayout topLayout;
    RelativeLayout collageLayout;
    RelativeLayout viewFilesLayout;
    RelativeLayout moreLayout;
    LinearLayout optionsLayout;
    HomeScreen activity;
    /**
     * Sampled once in onCreate and never refreshed, so every later click and the back press act on
     * that snapshot.
     */
    boolean connected;
    /**
     * One animation instance is shared by all four exit-dialog images, so they pulse in step.
     */
    Animation zoomAnimation;
    int screenWidth;
    int screenHeight;
    Dialog exitDialog;
    ImageLoader imageLoader;
    /**
     * Counts finished LoadAppsTask runs. At 0, results go to apps and the second feed is started;
     * after that, results go to ShareHelper.gridHolders.
     */
    public static int loadCount;
    /**
     * Replaced by a fresh Handler in onCreate; the runnable reads the field when it runs, so it
     * always reposts on the current one.
     */
    Handler handler = new Handler();
    /**
     * Scrolls back and forth instead of wrapping. With four banners, currentPage runs 1, 2, 3 (the
     * flag flips at 3), then 2, 1, 0 (the flag clears at 0), and so on.
     */
    public final Runnable autoScrollRunnable = new Runnable() {

        @Override
        public void run() {
            if (!reverseScroll) {
                currentPage++;
                viewPager.setPageTransformer(true, new TransitionPageTransformer(TransitionType.ZOOM));
                viewPager.setCurrentItem(currentPage, true);
                Log.e("if", "" + currentPage);
                // bannerImages.length-1 is the last page index, 3 for the four banners, so the
                // forward run stops on the final page.
                if (currentPage >= bannerImages.length-1) {
                    reverseScroll = true;
                }
            } else {
                currentPage--;
                viewPager.setPageTransformer(true, new TransitionPageTransformer(TransitionType.ZOOM));
                viewPager.setCurrentItem(currentPage, true);
                Log.e("else", "" + currentPage);
                if (currentPage == 0) {
                    reverseScroll = false;
                }
            }
            // Each tick schedules the next, so scrolling continues until removeCallbacks is called
            // in onPause, the exit button or the back press.
            handler.postDelayed(this, autoScrollDelay);
        }
    };
    /**
     * Static, so the page position outlives the activity instance within the process.
     */
    public static int currentPage;
    /**
     * Delay in milliseconds between pager steps and before the first step.
     */
    int autoScrollDelay = 3000;
    boolean reverseScroll = false;
    /**
     * onCreate has already posted the first tick, so the first onResume must not post a second
     * copy, which would double the scroll speed.
     */
    boolean resumed = false;
    int[] bannerImages = new int[]{
            R.drawable.banner01,
            R.drawable.banner02,
            R.drawable.banner03,
            R.drawable.banner04
    };
    CirclePageIndicator pageIndicator;
    AutoScrollViewPager viewPager;
    BannerPagerAdapter adapter;
    ConnectionDetector connectionDetector;
    /**
     * Per-instance and never persisted. The first missing-permission tap shows the system prompt;
     * every later one opens the app's settings page.
     */
    boolean permissionRequested = false;
    /**
     * Matched in onRequestPermissionsResult to recognize this screen's own storage request.
     */
    private int storagePermissionRequestCode = 23;
    /**
     * Must be set before checkStoragePermission runs, because both it and the permission callback
     * read it to choose the next screen.
     */
    int selectedOption = 0;//0 nothing 1=create 2=view folders

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        // Screen size in pixels drives the options width, the banner adapter and every size in the
        // exit dialog.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        context = HomeScreen.this;
        imageLoader = new ImageLoader(context);
        activity = HomeScreen.this;
        connectionDetector = new ConnectionDetector(context);
        connected = connectionDetector.isConnectingToInternet();
        // Scales from 1 to 0.9 around the view centre over 300 ms, then reverses forever, giving a
        // 600 ms shrink-and-grow pulse.
        zoomAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomAnimation.setDuration(300);
        zoomAnimation.setInterpolator(new LinearInterpolator());
        zoomAnimation.setRepeatCount(Animation.INFINITE);
        zoomAnimation.setRepeatMode(Animation.REVERSE);
        // Network work, the ad and the list reset happen only when connected; offline, the static
        // lists keep their earlier contents.
        if (connected) {
            loadBannerAd();
            apps = new ArrayList<>();
            // Cleared here because the second feed only appends to it.
            ShareHelper.gridHolders = new ArrayList<>();
            // Resetting to 0 makes the new task chain write the first feed into apps and start the
            // second feed afterwards.
            loadCount = 0;
            new LoadAppsTask().execute(appsUrl);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
        setSupportActionBar(toolbar);

        topLayout = (RelativeLayout) findViewById(R.id.top_lay);
        int toplayPadding = ShareHelper.convertDpToPixel(16);
        topLayout.setPadding(toplayPadding, 0, toplayPadding, 0);

        optionsLayout = (LinearLayout) findViewById(R.id.options_lay);
        // The options row takes 90% of the width, for example 1080 − 108 = 972 px.
        optionsLayout.getLayoutParams().width = screenWidth - (screenWidth / 10);

        collageLayout = (RelativeLayout) findViewById(R.id.collage_lay);
        viewFilesLayout = (RelativeLayout) findViewById(R.id.viewfiles_lay);
        moreLayout = (RelativeLayout) findViewById(R.id.more_lay);

        collageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option 1 leads to the image-selection screen once storage access is confirmed.
                selectedOption = 1;
                checkStoragePermission();
            }
        });
        viewFilesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option 2 leads to the album screen once storage access is confirmed.
                selectedOption = 2;
                checkStoragePermission();
            }
        });

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a store search for the publisher only if the connection snapshot was
                // positive; otherwise it shows the offline alert.
                if (connected) {
                    Intent intent3 = new Intent(Intent.ACTION_VIEW);
                    intent3.setData(Uri.parse("market://search?q=pub:Sample+Studio"));
                    startActivity(intent3);
                } else {
                    no_Internet_Dialouge();
                }
            }
        });
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        int indicmr = ShareHelper.convertDpToPixel(15);
        pageIndicator.setPadding(0, 0, 0, indicmr);

        viewPager = (AutoScrollViewPager) findViewById(R.id.pager);
        viewPager.setId(currentPage);
        // The adapter receives the screen width along with the four banner drawables, in their
        // array order.
        adapter = new BannerPagerAdapter(context, bannerImages, screenWidth);
        viewPager.setAdapter(adapter);
        pageIndicator.setViewPager(viewPager);
        // A fresh handler is created before the first post, so all later posts and removals use
        // this instance.
        handler = new Handler();
        // The first page change happens one autoScrollDelay (3 s) after creation.
        handler.postDelayed(autoScrollRunnable, autoScrollDelay);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumed) {
            // onPause removed the pending tick, so later resumes restart scrolling with no delay.
            handler.postDelayed(autoScrollRunnable, 0);
        } else
            resumed = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The like item opens this app's own store page, built from getPackageName(), but only
        // with the connection snapshot.
        if (item.getItemId() == R.id.like) {
            if (connected) {
                Intent in1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(in1);
            } else {
                no_Internet_Dialouge();
            }
            Log.e("TAg", "like true");
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs twice as a chain: the first execute parses the first feed; its onPostExecute starts a
     * second execute for the latest-apps feed. Results reach the UI only through the static
     * fields.
     */
    public static class LoadAppsTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            // A failed download leaves no nodes, rather than the previous feed's.
            appNodes = null;
            try {
                URL url = new URL(params[0]);
                // External general and parameter entities are switched off and entity references
                // are not expanded, so the parser does not pull in content from outside the
                // downloaded document.
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                try {
                    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (ParserConfigurationException ignored) {
                    // Not every parser supports these features.
                }
                dbf.setExpandEntityReferences(false);
                DocumentBuilder db = dbf.newDocumentBuilder();
                // The network read happens here, on the background thread that doInBackground runs
                // on.
                InputSource inputSource = new InputSource(url.openStream());
                Document doc = db.parse(inputSource);
                // Merges adjacent text nodes, so getTextContent returns each field's text as one
                // piece.
                doc.getDocumentElement().normalize();
                // Collects every app element at any depth, in document order; that order becomes
                // the list order the exit dialog relies on.
                appNodes = doc.getElementsByTagName("app");

            } catch (Exception e) {
                // Any download or parse failure lands here and leaves appNodes null, so
                // onPostExecute adds nothing but still advances loadCount.
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread, so list appends here never overlap with the exit dialog
            // reading apps.
            if (appNodes != null) {
                for (int i = 0; i < appNodes.getLength(); i++) {
                    Node node = appNodes.item(i);
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) node;
                        AppInfo app = new AppInfo();
                        app.setAppName(getElementText("name", element));
                        app.setAppUrl(getElementText("url", element));
                        app.setImgUrl(getElementText("image", element));
                        // The target list depends on how many runs have finished: in the first run
                        // loadCount is 0, so entries go to apps; in the second it is 1, so they go
                        // to ShareHelper.gridHolders.
                        ArrayList<AppInfo> tempList = loadCount == 0 ? apps : ShareHelper.gridHolders;
                        tempList.add(app);

                    }
                }
            }
            // Incremented even after a failed download, so a failed first feed still triggers the
            // second.
            loadCount++;
            // Only the first completion starts another run; the second run raises loadCount to 2,
            // which ends the chain.
            if (loadCount == 1) {
                new LoadAppsTask().execute(latestAppsUrl);
            }
        }
    }

    /**
     * Returns the full text of the first descendant element with the given tag, such as the name,
     * url or image child of one app entry.
     */
    private static String getElementText(String tag, Element element) {

        // This type check only writes a log line; the value returned is the same either way.
        if (element.getElementsByTagName(tag).item(0).getNodeType() == Node.ELEMENT_NODE)
            Log.e("DOM", "true");

        return element.getElementsByTagName(tag).item(0).getTextContent();

    }

    /**
     * Sizes the exit dialog from the screen, fills four promotional tiles from the first four
     * entries of apps, and wires Exit and Cancel.
     */
    public void exit() {
        exitDialog = new Dialog(HomeScreen.this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exit_layout1);
        // Integer math throughout. For a 1080x1920 screen: dlgWidth = 1080 − 108 = 972 and
        // dlgheight = 1920 − 80 = 1840.
        int dlgWidth = screenWidth - (screenWidth / 10);
        int dlgheight = screenHeight - (screenHeight / 24);
        ViewGroup.LayoutParams linlayparams = ((LinearLayout) exitDialog.findViewById(R.id.exitlinear)).getLayoutParams();
        // For dlgheight 1840: 1840 / 1.3 = 1415.38, truncated to 1415.
        linlayparams.height = (int) (dlgheight / 1.3);
        LinearLayout linear42 = (LinearLayout) exitDialog.findViewById(R.id.linear442);
        linear42.getLayoutParams().width = dlgWidth;
        // Integer divisions truncate before scaling: 1840/10 = 184, plus (1840/12 = 153) × 4.5 =
        // 688.5 → 688, total 872.
        linear42.getLayoutParams().height = (dlgheight / 10) + (int) ((dlgheight / 12) * 4.5);
        LinearLayout linear2 = (LinearLayout) exitDialog.findViewById(R.id.linear22);
        linear2.getLayoutParams().width = dlgWidth;
        // For dlgheight 1840: 153 × 6 = 918.
        linear2.getLayoutParams().height = (dlgheight / 12) * 6;
        RelativeLayout real1 = (RelativeLayout) exitDialog.findViewById(R.id.real12);
        real1.getLayoutParams().width = dlgWidth;
        // For dlgheight 1840: 1840/15 = 122, and 1.8 × 122 = 219.6 → 219.
        real1.getLayoutParams().height = (int) (1.8 * (dlgheight / 15));
        RelativeLayout real2 = (RelativeLayout) exitDialog.findViewById(R.id.real22);
        real2.getLayoutParams().width = dlgWidth;
        // For dlgheight 1840: 1.5 × 122 = 183.
        real2.getLayoutParams().height = (int) (1.5 * (dlgheight / 15));
        View view2 = exitDialog.findViewById(R.id.view2);
        view2.getLayoutParams().width = dlgWidth;
        // For dlgheight 1840: 1840/11 = 167.
        view2.getLayoutParams().height = dlgheight / 11;
        ImageView firstImage = (ImageView) exitDialog.findViewById(R.id.firstImage);
        // Each square tile is a third of the dialog width minus 20 px; for width 972, that is 324
        // − 20 = 304 px.
        firstImage.getLayoutParams().width = (dlgWidth / 3) - 20;
        firstImage.getLayoutParams().height = (dlgWidth / 3) - 20;
        ImageView secondImage = (ImageView) exitDialog.findViewById(R.id.secondImage);
        secondImage.getLayoutParams().width = (dlgWidth / 3) - 20;
        secondImage.getLayoutParams().height = (dlgWidth / 3) - 20;
        ImageView thirdImage = (ImageView) exitDialog.findViewById(R.id.thirdImage);
        thirdImage.getLayoutParams().width = (dlgWidth / 3) - 20;
        thirdImage.getLayoutParams().height = (dlgWidth / 3) - 20;
        ImageView fourthImage = (ImageView) exitDialog.findViewById(R.id.fourthImage);
        fourthImage.getLayoutParams().width = (dlgWidth / 3) - 20;
        fourthImage.getLayoutParams().height = (dlgWidth / 3) - 20;
        Button exitImage = (Button) exitDialog.findViewById(R.id.exitImage);
        // For width 972, the Exit button is 243 px wide and 162 px tall.
        exitImage.getLayoutParams().width = dlgWidth / 4;
        exitImage.getLayoutParams().height = dlgWidth / 6;
        Button cancelImage = (Button) exitDialog.findViewById(R.id.cancelImage);
        // Cancel copies Exit's already-set size, so both buttons always match.
        cancelImage.getLayoutParams().width = exitImage.getLayoutParams().width;
        cancelImage.getLayoutParams().height = exitImage.getLayoutParams().height;
        // The pulse starts before any content is set, so the tiles animate even when they keep
        // their layout images.
        firstImage.startAnimation(zoomAnimation);
        secondImage.startAnimation(zoomAnimation);
        thirdImage.startAnimation(zoomAnimation);
        fourthImage.startAnimation(zoomAnimation);
        TextView firstText = (TextView) exitDialog.findViewById(R.id.firstText);
        TextView secondText = (TextView) exitDialog.findViewById(R.id.secondText);
        TextView thirdText = (TextView) exitDialog.findViewById(R.id.thirdText);
        TextView fourthText = (TextView) exitDialog.findViewById(R.id.fourthText);
        // Names and images are filled only when at least four apps were loaded; otherwise the
        // tiles keep what the layout defines.
        if (apps != null && apps.size() >= 4) {
            firstText.setText(apps.get(0).getAppName());
            secondText.setText(apps.get(1).getAppName());
            thirdText.setText(apps.get(2).getAppName());
            fourthText.setText(apps.get(3).getAppName());
        }
        if (apps != null && apps.size() >= 4) {
            // ic_stub is the placeholder passed to the loader for each remote icon.
            imageLoader.setImage(apps.get(0).getImgUrl(), firstImage, R.drawable.ic_stub);
            imageLoader.setImage(apps.get(1).getImgUrl(), secondImage, R.drawable.ic_stub);
            imageLoader.setImage(apps.get(2).getImgUrl(), thirdImage, R.drawable.ic_stub);
            imageLoader.setImage(apps.get(3).getImgUrl(), fourthImage, R.drawable.ic_stub);
            firstImage.startAnimation(zoomAnimation);
            secondImage.startAnimation(zoomAnimation);
            thirdImage.startAnimation(zoomAnimation);
            fourthImage.startAnimation(zoomAnimation);
        }
        // Tiles become clickable only with the connection snapshot and at least four apps;
        // otherwise tapping them does nothing.
        if (connected) {
            if (apps != null && apps.size() >= 4) {
                firstImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent1 = null;
                        // The size is checked again at click time because apps is static and may
                        // change after the dialog was built.
                        if (apps != null && apps.size() >= 1) {
                            intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(0).getAppUrl()));
                            startActivity(intent1);
                        }
                    }
                });
                secondImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent1 = null;
                        if (apps != null && apps.size() >= 2) {
                            intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(1).getAppUrl()));
                            startActivity(intent1);
                        }
                    }
                });
                thirdImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent1 = null;
                        if (apps != null && apps.size() >= 3) {
                            intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(2).getAppUrl()));
                            startActivity(intent1);
                        }
                    }
                });
                fourthImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent1 = null;
                        if (apps != null && apps.size() >= 4) {
                            intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(3).getAppUrl()));
                            startActivity(intent1);
                        }
                    }
                });
            }
        }
        cancelImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the activity and its auto-scroll keep running.
                exitDialog.dismiss();
            }
        });
        exitImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Exit stops the pending auto-scroll tick before finishing, so the runnable does
                // not keep reposting after the activity closes.
                exitDialog.dismiss();
                handler.removeCallbacks(autoScrollRunnable);
                finish();
            }
        });
        // Back and outside touches cannot close the dialog, so only Exit or Cancel can close it.
        exitDialog.setCancelable(false);
        exitDialog.show();

    }

    // Horizontal shift of a page's far corner after rotating it around the Y axis.
    protected static float getOffsetXForRotation(float degrees, int width, int height) {
        // Allocated on every call; Tablet calls this for each transformed page.
        Matrix matrix = new Matrix();
        Camera camera = new Camera();
        float[] mValues = new float[2];
        matrix.reset();
        camera.save();
        // The direction is applied through the sign on the return line, so the camera always
        // rotates by the magnitude.
        camera.rotateY(Math.abs(degrees));
        camera.getMatrix(matrix);
        camera.restore();
        // The pre and post translations move the rotation axis to the page centre instead of the
        // top-left corner.
        matrix.preTranslate(-width * 0.5f, -height * 0.5f);
        matrix.postTranslate(width * 0.5f, height * 0.5f);
        // The point mapped is the bottom-right corner (width, height).
        mValues[0] = width;
        mValues[1] = height;
        matrix.mapPoints(mValues);

        // The result is how far the corner moved inward, negated for negative angles. At 0
        // degrees, the corner stays at x = width, so the offset is 0.
        return (width - mValues[0]) * (degrees > 0.0f ? 1.0f : -1.0f);
    }

    // Returns the larger of the two values.
    protected static float max(float val, float max) {
        if (val > max) {
            max = val;
        }

        return max;
    }

    /**
     * In this file, only ZOOM is passed, from autoScrollRunnable.
     */
    enum TransitionType {
        FLOW, DEPTH, ZOOM, SLIDE_OVER, Flip, Cube, Backtofnt, Depth, Tablet, Rotdwn, Rotup, scalein, zoomout, zoomouttrans, stack
    }

    /**
     * transformPage receives position 0 for the centred page, −1 for the page one full width to
     * the left and 1 for the page to the right; each case maps that offset to view properties.
     */
    public class TransitionPageTransformer implements ViewPager.PageTransformer {
        private final TransitionType transitionType;

        TransitionPageTransformer(TransitionType transitionType) {
            this.transitionType = transitionType;
        }

        @Override
        public void transformPage(View view, float position) {
            switch (transitionType) {
                case ZOOM:
                    if (position >= -1 && position <= 1) {
                        int pageHeight = view.getHeight();
                        int pageWidth = view.getWidth();
                        float MIN_SCALE = 0.85f;
                        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                    }
                    break;

                case SLIDE_OVER:
                    Log.e("SLIDE", "sliding");
                    if (position < 0 && position > -1) {
                        float absPos = Math.abs(Math.abs(position) - 1);
                        float scaleFactor1 = Math.max(0.35f, 1 - Math.abs(position));

                        float translateValue = position * -view.getWidth();
                    }
                    break;
                case FLOW:
                    Log.e("SLIDE", "flowing");
                    // Rotates about the Y axis in proportion to the offset; position 0.5 gives −50
                    // degrees.
                    view.setRotationY(position * -100f);
                    break;
                case Flip:
                    // Maps one page of offset to a half turn. Past ±90 degrees the page is turned
                    // away, so it is hidden; position 0.6 gives 108 degrees, which sets alpha to
                    // 0.
                    float rotation = 180 * position;

                    if (rotation > 90f || rotation < -90f) {
                        view.setAlpha(0f);
                    } else {
                        view.setAlpha(1f);
                    }
                    view.setPivotX(view.getWidth() * 0.5f);
                    view.setPivotY(view.getHeight() * 0.5f);
                    view.setRotationY(rotation);
                    break;
                case Cube: {
                    float rotation1 = 90 * position;
                    // Left pages pivot on their right edge and right pages on their left, so both
                    // turn about the shared edge like faces of a cube.
                    view.setPivotX(position < 0 ? view.getWidth() : 0);
                    view.setPivotY(view.getHeight() * 0.5f);
                    view.setRotationY(rotation1);
                    break;
                }
                case Backtofnt:
                    // Left pages keep full size and slide out by their full offset. Right pages
                    // shrink and move a quarter width: position 0.4 gives scale 0.6 and
                    // translation −0.1 × width, and 0.8 gives 0.2, raised to 0.5.
                    float absPos = position < 0 ? 1f : Math.abs(1f - position);
                    float scale = max(absPos, 0.5f);

                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setPivotX(view.getWidth() * 0.5f);
                    view.setPivotY(view.getHeight() * 0.5f);
                    view.setTranslationX(position < 0
                            ? position * view.getWidth()
                            : -position * view.getWidth() * 0.25f);
                    break;
                case Depth:
                    // Left and centred pages are reset to normal, so only the incoming right page
                    // gets the depth effect; pages beyond 1 are left as they were.
                    if (position <= 0) {
                        view.setTranslationX(0);
                        view.setScaleX(1);
                        view.setScaleY(1);
                    } else if (position <= 1) {
                        final float MIN_SCALE1 = 0.75f;

                        // Shrinks from 1 to 0.75 as the page moves off. Position 0.5 gives 0.875
                        // with alpha 0.5, and the −0.5 × width translation holds the page in place
                        // instead of sliding.
                        float scaleFactor1 = MIN_SCALE1 + (1 - MIN_SCALE1) * (1 - Math.abs(position));

                        view.setAlpha(1 - position);
                        view.setPivotY(0.5f * view.getHeight());
                        view.setTranslationX(view.getWidth() * -position);
                        view.setScaleX(scaleFactor1);
                        view.setScaleY(scaleFactor1);
                    }

                    break;
                case Tablet:
                    // Tilts up to 30 degrees, positive for pages on the left. The translation from
                    // getOffsetXForRotation offsets the inward shift of the rotated corner.
                    float rotation1 = (position < 0 ? 30f : -30f)
                            * Math.abs(position);
                    view.setTranslationX(getOffsetXForRotation(rotation1,
                            view.getWidth(), view.getHeight()));
                    view.setPivotX(view.getWidth() * 0.5f);
                    view.setPivotY(0);
                    view.setRotationY(rotation1);
                    break;
                case Rotdwn:
                    float width = view.getWidth();
                    float height = view.getHeight();

                    // The two negatives cancel, giving 18.75 × position: one page to the right
                    // turns 18.75 degrees about the bottom centre.
                    float rotation2 = -15f * position * -1.25f;

                    view.setPivotX(width * 0.5f);
                    view.setPivotY(height);
                    view.setRotation(rotation2);
                    break;
                case Rotup:
                    float width3 = view.getWidth();

                    // Turns about the top centre; position 1 gives −15 degrees.
                    float rotation3 = -15f * position;
                    view.setPivotX(width3 * 0.5f);
                    view.setPivotY(0);
                    view.setTranslationX(0);
                    view.setRotation(rotation3);
                    break;
                case scalein:
                    // Each page pivots on its outer edge and shrinks linearly with distance;
                    // position −0.25 gives scale 0.75 anchored on its left edge.
                    view.setPivotX(position < 0 ? 0 : view.getWidth());
                    view.setPivotY(view.getHeight() / 2.0f);
                    float scale1 = position < 0 ? position + 1.0f : 1.0f - position;
                    view.setScaleX(scale1);
                    view.setScaleY(scale1);
                    break;
                case zoomout:
                    if ((position >= -1) || (position <= 1)) {
                        int pageHeight1 = view.getHeight();
                        int pageWidth1 = view.getWidth();
                        float MIN_SCALE1 = 0.85f;
                        // The scale never drops below 0.85. For a 1000x1000 page at position 0.1:
                        // the scale is 0.9 and both margins are 50, so the page moves −50 + 25 =
                        // −25 px toward centre and its alpha is ((0.9−0.85)/0.15) × 0.5 + 0.5 ≈
                        // 0.67.
                        float scaleFactor1 = Math.max(MIN_SCALE1,
                                1 - Math.abs(position));
                        float vertMargin = pageHeight1 * (1 - scaleFactor1) / 2;
                        float horzMargin = pageWidth1 * (1 - scaleFactor1) / 2;

                        view.setPivotY(0.5f * pageHeight1);
                        view.setPivotX(0.5f * pageWidth1);

                        if (position < 0) {
                            view.setTranslationX(horzMargin - vertMargin / 2);
                        } else {
                            view.setTranslationX(-horzMargin + vertMargin / 2);
                        }

                        view.setScaleX(scaleFactor1);
                        view.setScaleY(scaleFactor1);
                        view.setAlpha(((scaleFactor1 - MIN_SCALE1) / (1 - MIN_SCALE1)) * 0.5f + 0.5f);

                    }
                    break;
                case zoomouttrans:
                    // Pages grow as they move away and fade out; position 0.3 gives scale 1.3 and
                    // alpha 0.7. Outside ±1 they are fully transparent.
                    float scale6 = 1 + Math.abs(position);
                    view.setScaleX(scale6);
                    view.setScaleY(scale6);
                    view.setPivotX(view.getWidth() * 0.5f);
                    view.setPivotY(view.getHeight() * 0.5f);
                    view.setAlpha(position < -1f || position > 1f ? 0f
                            : 1f - (scale6 - 1));
                    // The page exactly one width to the left is also shifted a further width left.
                    if (position == -1) {
                        view.setTranslationX(view.getWidth() * -1);
                    }
                    break;
                case stack:
                    // Right pages are moved back by their offset so they stay put beneath the
                    // current page; left pages slide normally.
                    view.setTranslationX(position < 0 ? 0 : -view.getWidth()
                            * position);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adds a banner ad view to the lay_banner container, shows both banner containers, then
     * requests an ad. Any exception ends the method quietly, and the screen carries on.
     */
    private void loadBannerAd() {
        try {
            AdView adView = new AdView(HomeScreen.this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getResources().getString(R.string.banner_id));
            FrameLayout layout = (FrameLayout) HomeScreen.this.findViewById(R.id.lay_banner);
            layout.addView(adView);
            layout.setVisibility(View.VISIBLE);
            findViewById(R.id.banner_lay).setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception e) {

        }
    }

    public void no_Internet_Dialouge() {
        android.support.v7.app.AlertDialog.Builder alert;
        // The Material alert theme is applied only on Lollipop and later; older versions use the
        // builder's default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alert = new android.support.v7.app.AlertDialog.Builder(HomeScreen.this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            alert = new android.support.v7.app.AlertDialog.Builder(HomeScreen.this);
        }
        // Both buttons only dismiss the alert; nothing is retried.
        alert.setMessage("Sorry No Internet Connection please try again later");
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.create();
        alert.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending tick stops scrolling while the screen is hidden; onResume restarts
        // it.
        handler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    public void onBackPressed() {
        // With the connection snapshot, back opens the promotional exit dialog; offline, it stops
        // the scroll and finishes at once.
        if (connected) {
            exit();
        } else {
            handler.removeCallbacks(autoScrollRunnable);
            finish();
        }
    }

    private boolean hasStoragePermission() {
        // Only read access to external storage is checked; both the collage and album screens are
        // gated on it.
        int result = ContextCompat.checkSelfPermission(HomeScreen.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return (result == PackageManager.PERMISSION_GRANTED);
    }

    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(HomeScreen.this,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
        }
        // The answer arrives in onRequestPermissionsResult, tagged with
        // storagePermissionRequestCode.
        ActivityCompat.requestPermissions(HomeScreen.this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                storagePermissionRequestCode);
    }

    public void checkStoragePermission() {
        // Runtime permissions exist only from Marshmallow on; older versions grant at install
        // time, so the else branch navigates directly.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasStoragePermission()) {
                // The first denial in this instance shows the system prompt; later taps open this
                // app's details page in Settings, so the user can grant access there.
                if (!permissionRequested) {
                    permissionRequested = true;
                    requestStoragePermission();
                } else {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                // Navigation waits for the permission callback or for the next tap after access is
                // granted.
                return;
            }
            Intent intent = null;
            // selectedOption, set by the tapped tile, decides whether the image-selection or album
            // screen opens.
            if (selectedOption == 1) {
                intent = new Intent(HomeScreen.this, Grid_ImagesSelect.class);
            } else if (selectedOption == 2) {
                intent = new Intent(HomeScreen.this, Albums.class);
            }
            startActivity(intent);
        } else {
            Intent intent = null;
            if (selectedOption == 1) {
                intent = new Intent(HomeScreen.this, Grid_ImagesSelect.class);
            } else if (selectedOption == 2) {
                intent = new Intent(HomeScreen.this, Albums.class);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores results for other request codes.
        if (requestCode == storagePermissionRequestCode) {
            // grantResults can be empty when the request is interrupted. A denial does nothing
            // here, and the next tap goes to Settings because permissionRequested is already set.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = null;
                if (selectedOption == 1) {
                    intent = new Intent(HomeScreen.this, Grid_ImagesSelect.class);
                } else if (selectedOption == 2) {
                    intent = new Intent(HomeScreen.this, Albums.class);
                } else {
                    return;
                }
                startActivity(intent);
            }
        }
    }
}
