/*
 * A store title bar holding a left icon, a type label, a search mention text and two tappable
 * areas, inflated from getViewLayoutId. onMeasure uses the same height rule as SearchBar: the
 * title bar dimension plus, on KitKat and later, the status bar height as top padding. Unlike
 * SearchBar, the whole search container takes the search click rather than only an icon. Setters
 * change texts and icons after construction; choosing a left icon hides the type label.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.commonlibrary.utils.DisplayUtil;

public class StoreSearchBar extends RelativeLayout {


  private ImageView mLeftIcon;
  private ImageView mRightIcon;
  private TextView mSearchMention;
  private TextView mHomeType;
  private RelativeLayout mMenuToggle;
  private RelativeLayout mSearchContainer, mScan;

  public StoreSearchBar(Context context) {
    this(context, null);
  }

  public StoreSearchBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * All views are looked up once here, so a layout returned by an override must define every one
   * of these ids.
   */
  public StoreSearchBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    LayoutInflater.from(context).inflate(getViewLayoutId(), this);
    mSearchMention = (TextView) findViewById(R.id.tv_search_mention);
    mHomeType = (TextView) findViewById(R.id.tv_home_type);
    mLeftIcon = (ImageView) findViewById(R.id.iv_search_bar_left_icon);
    mSearchContainer = (RelativeLayout) findViewById(R.id.rl_search_container);
    mMenuToggle = (RelativeLayout) findViewById(R.id.rl_menu_toggle);
    mScan = (RelativeLayout) findViewById(R.id.rl_shoppingcart_toggle);
    mRightIcon = (ImageView) findViewById(R.id.iv_search_bar_right_image);
  }

  protected int getViewLayoutId() {
    return R.layout.search_bar_store;
  }

  public void setTitle(String title) {
    mSearchMention.setText(title);
  }

  /**
   * setPadding runs on each measure pass, so any top padding set elsewhere is overwritten with the
   * status bar height on KitKat and later.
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

  public RelativeLayout getMenuToggle() {
    return mMenuToggle;
  }

  public void setMenuOnClickListener(View.OnClickListener l) {
    mMenuToggle.setOnClickListener(l);
  }

  public void setSearchOnClickListener(View.OnClickListener l) {
    mSearchContainer.setOnClickListener(l);
  }


  public void setScanOnClick(View.OnClickListener l) {
    mScan.setOnClickListener(l);
  }

  public void setName(String type) {
    mHomeType.setText(type);
  }

  /**
   * Writes the same text view as setTitle; the two calls are interchangeable.
   */
  public void setMention(String mention) {
    mSearchMention.setText(mention);
  }

  public void setRightIcon(int resource) {
    mRightIcon.setImageResource(resource);
  }

  /**
   * Hides the type label as GONE so the icon takes its place; setName changes only the text and
   * does not show the label again.
   */
  public void setLeftIcon(int resource) {
    mLeftIcon.setImageResource(resource);
    mHomeType.setVisibility(GONE);
  }

  /**
   * Returns the type label as a plain View so callers can change its visibility or attach
   * listeners.
   */
  public View getTypeView() {
    return mHomeType;
  }
}
