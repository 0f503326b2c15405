/*
 * A title-bar search field whose layout is inflated from getViewLayoutId and whose click areas are
 * exposed through listener setters. onMeasure fixes the height to the title bar dimension and, on
 * KitKat and later, adds the status bar height as top padding. Half a second after construction, a
 * touch delegate on the search container widens the search icon's tap area.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.beltatro.android_m.R;
import com.beltatro.commonlibrary.utils.DisplayUtil;

public class SearchBar extends RelativeLayout {

  private EditText mSearchMention;
  private RelativeLayout mMenuToggle;
  private RelativeLayout mSearchContainer, mFilterToggle;
  private int changeRange;
  private ImageView mSearchIcon;
  private int measuredWidth = -1;

  public SearchBar(Context context) {
    this(context, null);
  }

  public SearchBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SearchBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Subclasses may override getViewLayoutId, but their layout must still contain every id looked
    // up below, since each result is cast and used directly.
    LayoutInflater.from(context).inflate(getViewLayoutId(), this);
    mSearchMention = (EditText) findViewById(R.id.et_searchbar_mention);
    mSearchContainer = (RelativeLayout) findViewById(R.id.rl_searchbar_container);
    mMenuToggle = (RelativeLayout) findViewById(R.id.rl_searchbar_toggle);
    mFilterToggle = (RelativeLayout) findViewById(R.id.rl_searchbar_filter_toggle);
    mSearchIcon = (ImageView) findViewById(R.id.iv_search_icon);
    // Enlarge the search icon's touch area once it has been laid out
    mSearchIcon.postDelayed(new Runnable() {
      @Override public void run() {
        Rect rect = new Rect();
        mSearchIcon.getHitRect(rect);
        // Grows the icon's hit rectangle by 50 pixels on every side; a 40 by 40 icon at (10,10)
        // gets a target from (-40,-40) to (100,100).
        rect.left -= 50;
        rect.top -= 50;
        rect.right += 50;
        rect.bottom += 50;
        TouchDelegate touchDelegate = new TouchDelegate(rect, mSearchIcon);
        mSearchContainer.setTouchDelegate(touchDelegate);
      }
    }, 500);
  }

  protected int getViewLayoutId() {
    return R.layout.search_bar;
  }

  public void setTitle(String title) {
    mSearchMention.setText(title);
  }

  /**
   * The width is taken from the spec size whatever its mode, and the height ignores the spec. With
   * a 48 px title bar and a 24 px status bar, the bar measures 72 px and its children sit below 24
   * px of top padding.
   */
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height =
        getContext().getResources().getDimensionPixelSize(R.dimen.titlebar_height);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      int statusBarHeight =
          DisplayUtil.getStatusBarHeight(getContext());
      height += statusBarHeight;
      setPadding(0, statusBarHeight, 0, 0);
    }

    setMeasuredDimension(width, height);
  }

  public void setMenuOnClickListener(View.OnClickListener l) {
    mMenuToggle.setOnClickListener(l);
  }

  public void setSearchOnClickListener(View.OnClickListener l) {
    mSearchIcon.setOnClickListener(l);
  }

  public void setFilterOnClickListener(View.OnClickListener l) {
    mFilterToggle.setOnClickListener(l);
  }

  public void anim(Animator.AnimatorListener listener) {

  }

  /**
   * Exposes the text field so callers can read the query or attach their own listeners.
   */
  public EditText getSearch(){
    return mSearchMention;
  }
}
