/*
 * Abstract draggable, resizable and rotatable sticker: a FrameLayout stacking the subclass's main
 * view, a drawn border and three 30 dp control icons (scale bottom-right, delete top-right, flip
 * top-left). Both constructors run initViews, which sizes the sticker from baseSize and, for
 * baseSize 80, from the shared ShareHelper.selectedIndex. A single touch listener serves both the
 * sticker body and the scale icon and tells them apart by tag. The body drags the sticker by raw
 * screen deltas; the scale icon resizes and rotates it around a centre captured on ACTION_DOWN.
 * Subclasses supply getMainView and may override onScaling and onRotating.
 */
package com.midevex.collagemaker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class StickerView extends FrameLayout {
	FrameLayout.LayoutParams stickerParams;
    private BorderView borderView;
    private ImageView scaleButton;
    private ImageView deleteButton;
    private ImageView flipButton;
    /**
     * Sticker centre in raw screen coordinates, captured on the scale icon's ACTION_DOWN and
     * reused by every following ACTION_MOVE.
     */
    private double centerX;
    private double centerY;
    /**
     * Previous raw touch point on the scale icon, reset after each move so that each move measures
     * only its own step.
     */
    private float scaleStartX = -1;
    private float scaleStartY = -1;
    /**
     * Previous raw touch point of a body drag, -1 until the first ACTION_DOWN.
     */
    private float dragLastX = -1;
    private float dragLastY = -1;

    public StickerView(Context context) {
        super(context);
        initViews(context);
    }
    public StickerView(Context context,int baseSize) {
        super(context);
        // baseSize must be set before initViews, which reads it for the sticker size; the
        // one-argument constructor keeps the default of 100 dp.
        this.baseSize = baseSize;
        initViews(context);
    }

    private double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.pow(y2 - y1, 2) + Math.pow(x2 - x1, 2));
    }
    /**
     * Widened width in px, used only for baseSize 80 stickers; it stays 0 otherwise.
     */
    int fixedWidth=0;

    private int baseSize=100;
    private void initViews(Context context) {
        borderView = new BorderView(context);
        scaleButton = new ImageView(context);
        deleteButton = new ImageView(context);
        flipButton = new ImageView(context);

        scaleButton.setImageResource(R.drawable.clipart_zminout);
        deleteButton.setImageResource(R.drawable.clipart_remove);
        flipButton.setImageResource(R.drawable.clipart_flip);

        setTag("DraggableViewGroup");
        borderView.setTag("iv_border");
        scaleButton.setTag("iv_scale");
        deleteButton.setTag("iv_delete");
        flipButton.setTag("iv_flip");

		// The main view and the border are inset by half an icon, so each 30 dp icon's centre sits
		// on a corner of the border. At densityDpi 480, 30 dp is 90 px and the margin is 45 px.
		int margin = dpToPx(30, getContext())/2;
		int width = dpToPx(baseSize, getContext());
		stickerParams = new FrameLayout.LayoutParams(width, width);

		// Only 80 dp stickers are widened; the height stays at width. Example at densityDpi 160:
		// width is 80 px, selectedIndex 4 gives fixedWidth 120 px, and selectedIndex 12 gives 264
		// px. A selectedIndex of 0 or less keeps the sticker square.
		if(baseSize == 80) {
			if( ShareHelper.selectedIndex > 0 ) {
				if(ShareHelper.selectedIndex < 3) {
					fixedWidth = width;
				} else if( ShareHelper.selectedIndex < 5) {
					fixedWidth = (int) (1.5*width);
				} else if(ShareHelper.selectedIndex < 7) {
					fixedWidth = 2*width;
				} else if(ShareHelper.selectedIndex < 9) {
					fixedWidth = (int) (2.5*width);
				} else if(ShareHelper.selectedIndex < 11) {
					fixedWidth = 3*width;
				} else {
					fixedWidth = (int) (3.3f*width);
				}
				stickerParams = new FrameLayout.LayoutParams(fixedWidth, width);
			}
		}

		stickerParams.gravity = Gravity.CENTER;

        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainParams.setMargins(margin, margin, margin, margin);

        FrameLayout.LayoutParams borderParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        borderParams.setMargins(margin, margin, margin, margin);

        /**
         * LayoutParams for control button
         */

        FrameLayout.LayoutParams scaleParams = new FrameLayout.LayoutParams( dpToPx(30, getContext()), dpToPx(30, getContext()));
        scaleParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;

        FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(dpToPx(30, getContext()), dpToPx(30, getContext()));
        deleteParams.gravity = Gravity.RIGHT | Gravity.TOP;

        FrameLayout.LayoutParams flipParams = new FrameLayout.LayoutParams(dpToPx(30, getContext()), dpToPx(30, getContext()));
        flipParams.gravity = Gravity.LEFT | Gravity.TOP;

        setLayoutParams(stickerParams);
        // getMainView is called here, inside the superclass constructor and before any subclass
        // constructor body runs, so subclasses must create their view lazily.
        addView(getMainView(), mainParams);
        addView(borderView, borderParams);
        addView(scaleButton, scaleParams);
        addView(deleteButton, deleteParams);
        addView(flipButton, flipParams);
        // The same listener serves the sticker and the scale icon; its switch depends on the tags
        // set above.
        setOnTouchListener(touchListener);
        scaleButton.setOnTouchListener(touchListener);
        deleteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a sticker still attached to a parent is removed; a tap after removal does
				// nothing.
				if ( StickerView.this.getParent() != null ) {
					ViewGroup parent = (ViewGroup)StickerView.this.getParent();
					parent.removeView(StickerView.this);
				}
			}
		});
        flipButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.v("TAG", "flip the view");
				View mainView = getMainView();
				// Toggles a mirror about the vertical axis: -180 becomes 0, and any other value
				// becomes -180.
				mainView.setRotationY(mainView.getRotationY() == -180 ? 0f : -180f);
		        mainView.invalidate();
		        StickerView.this.requestLayout();
			}
		});
    }

	/**
	 * Converts dp to px with the factor densityDpi/160 and truncates the result: 30 dp at
	 * densityDpi 420 gives 78.75, returned as 78.
	 */
	private static int dpToPx(float dp, Context context) {
	    Resources resources = context.getResources();
	    DisplayMetrics metrics = resources.getDisplayMetrics();
	    float px = dp * (metrics.densityDpi / 160f);
	    return (int) px;
	}
    protected abstract View getMainView();


    @Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	private class BorderView extends View {
        public BorderView(Context context) {
        	super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
        	super.onDraw(canvas);
            LayoutParams params = (LayoutParams) getLayoutParams();
            Log.v("TAG", "params.leftMargin: " + params.leftMargin);
            Rect rect = new Rect( );
            // Subtracting the margins maps the view's position in its parent back to its own
            // canvas origin. With a 45 px margin and a 200 px width, left is 45 - 45 = 0 and right
            // is 245 - 45 = 200.
            rect.left = getLeft() - params.leftMargin;
            rect.top = getTop() - params.topMargin;
            rect.right = getRight() - params.rightMargin;
            rect.bottom = getBottom() - params.bottomMargin;

            Paint paint = new Paint();
            paint.setStrokeWidth(6);
            paint.setColor(Color.DKGRAY);
            paint.setStyle(Paint.Style.STROKE);

            canvas.drawRect(rect, paint);
        }
    }

    /**
     * INVISIBLE keeps the controls' layout space, so hiding or showing them never changes the
     * sticker's size.
     */
    public void setControlItemsHidden(boolean isHidden) {
        if (isHidden) {
        	borderView.setVisibility(View.INVISIBLE);
            scaleButton.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.INVISIBLE);
            flipButton.setVisibility(View.INVISIBLE);
        } else {
        	borderView.setVisibility(View.VISIBLE);
            scaleButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            flipButton.setVisibility(View.VISIBLE);
        }
    }

    private OnTouchListener touchListener = new OnTouchListener() {
		 public boolean onTouch(View v, MotionEvent event) {
			 // Each touch calls disableall on the edit screen, when one is set, and then shows
			 // this sticker's own controls again.
			 if(EditScreenActivity.activityInstance != null)
       	  EditScreenActivity.activityInstance.disableall();
 	  setControlItemsHidden(false);
       switch (v.getTag().toString()) {
			  case "DraggableViewGroup":
					  switch (event.getAction()) {
					  case MotionEvent.ACTION_DOWN:
							  Log.v("TAG", "sticker view action down");
						  // Raw screen coordinates are used because the sticker moves under the
						  // finger, so view-relative coordinates would shift along with it.
						  dragLastX = event.getRawX();
						  dragLastY = event.getRawY();
						  break;
					  case MotionEvent.ACTION_MOVE:
							  Log.v("TAG", "sticker view action move");
						  float deltaX = event.getRawX() - dragLastX;
						  float deltaY = event.getRawY() - dragLastY;
						  float newX = StickerView.this.getX() + deltaX;
						  float newY = StickerView.this.getY() + deltaY;
						  StickerView.this.setX(newX);
						  StickerView.this.setY(newY);
						  dragLastX = event.getRawX();
						  dragLastY = event.getRawY();
						  break;
					  case MotionEvent.ACTION_UP:
							  Log.v("TAG", "sticker view action up");
						  break;
					  }
					  break;
			  case "iv_scale":
					  switch (event.getAction()) {
					  case MotionEvent.ACTION_DOWN:
							  Log.v("TAG", "iv_scale action down");
						  scaleStartX = event.getRawX();
						  scaleStartY = event.getRawY();
						  // Centre is the sticker's position in its parent, plus the parent's
						  // position, plus half the size. For y, the system status bar height is
						  // also added when its dimen exists, and 0 otherwise.
						  centerX = getX() + ((View)getParent()).getX() + StickerView.this.getWidth() / 2f;
						  int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
						  double statusBarHeight = 0;
						  if ( resId > 0 ) {
							  statusBarHeight = getResources().getDimensionPixelSize(resId);
						  }
						  centerY = (getY() + ((View)getParent()).getY()) + statusBarHeight + StickerView.this.getHeight()/2f;
						  break;
					  case MotionEvent.ACTION_UP:
							  Log.v("TAG", "iv_scale action up");
						  break;
					  case MotionEvent.ACTION_MOVE:
							  Log.v("TAG", "iv_scale action move");
						  double angleA = Math.atan2(event.getRawY() - scaleStartY, event.getRawX() - scaleStartX);
						  double angleB = Math.atan2(scaleStartY - centerY, scaleStartX - centerX);
						  // Degrees between this move's direction and the centre-to-touch
						  // direction, folded into 0 to 180. Within 25 of 0 or 180 means the finger
						  // moved roughly along the radius, so it counts as a resize.
						  double angle_diff = Math.abs(angleA - angleB) * 180 / Math.PI;
						  if ( angle_diff > 180 ) {
							  angle_diff = 360 - angle_diff;
						  }
						  Log.v("TAG", "angle_diff: " + angle_diff);

						  // d1 and d2 are the distances from the centre to the previous and
						  // current touch; moving outward grows the sticker, moving inward shrinks
						  // it. Example: from 100 px to 106 px from the centre with raw dx 6 and
						  // dy -4, new_val is 6, so width and height each grow by 6 px.
						  double d1 = distance(centerX, centerY, scaleStartX, scaleStartY);
						  double d2 = distance(centerX, centerY, event.getRawX(), event.getRawY());
						  int base_width = dpToPx(baseSize, getContext());
						  if ( d2 > d1
								  && ( angle_diff < 25 || Math.abs(angle_diff - 180) < 25) ) {
							  double new_val = Math.round(Math.max((double) Math.abs(event.getRawX() - scaleStartX),
									  (double) Math.abs(event.getRawY() - scaleStartY)));
							  // The layout params are changed in place; the requestLayout at the
							  // end of the move applies the new size.
							  ViewGroup.LayoutParams params = getLayoutParams();
							  params.width += new_val;
							  params.height += new_val;
							  onScaling(true);
						  } else if ( d2 < d1
								  && ( angle_diff < 25 || Math.abs(angle_diff - 180) < 25) ) {
							  // Shrinking stops once either side is no longer above half the base
							  // width, for example 50 px for baseSize 100 at densityDpi 160. A
							  // single step may still take a side below that.
							  if ( getLayoutParams().width > (base_width / 2) &&  getLayoutParams().height > (base_width / 2) ) {
								  double new_val = Math.round(Math.max((double) Math.abs(event.getRawX() - scaleStartX),
										  (double) Math.abs(event.getRawY() - scaleStartY)));
								  ViewGroup.LayoutParams params = getLayoutParams();
								  params.width -= new_val;
								  params.height -= new_val;
								  onScaling(false);
							  }
						  }

						  // Rotation follows the finger's angle around the centre. Subtracting 45
						  // leaves a square sticker unrotated when the finger lies on its
						  // bottom-right diagonal, where the scale icon sits.
						  double angle = Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX) * 180 / Math.PI;
						  Log.v("TAG", "log angle: " + angle);

						  StickerView.this.setRotation( (float) angle - 45 );
						  Log.v("TAG", "getRotation(): " + StickerView.this.getRotation());
						  onRotating();
						  scaleStartX = event.getRawX();
						  scaleStartY = event.getRawY();
						  StickerView.this.postInvalidate();
						  StickerView.this.requestLayout();
						  break;
					  }
					  break;
       }
	        // Returning true consumes every event, which keeps ACTION_MOVE and ACTION_UP coming to
	        // this listener.
	        return true;
	    }
	};
	/**
	 * Hooks called after each resize step and each rotation step; they do nothing here, so
	 * subclasses override them to react.
	 */
	protected void onScaling(boolean scalingUp) {
		return ;
	}

	protected void onRotating() {
		return ;
	}

}
