/*
 * Butter Knife binding for OwnerFragment. The constructor looks up each bound view in the source
 * view and assigns the typed ones to the fragment's fields. It gives every clickable view a
 * DebouncingOnClickListener that forwards to the fragment's single onClick(View), so that method
 * has to tell the views apart through the view it receives. Each clickable view is also kept in a
 * private field here, so that unbind can remove its listener. unbind may run only once: it nulls
 * the fragment's fields, clears every listener and drops the target.
 */
package com.beltatro.android_m.vp.main.owner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.OrderStatusView;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.scrollablelayout.ScrollableLayout;

public class OwnerFragment_ViewBinding<T extends OwnerFragment> implements Unbinder {
  /**
   * The bound fragment; it is set in the constructor and nulled at the end of unbind, and that
   * null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners; they stay set from the
   * constructor until unbind, whether or not the fragment also holds the same view in a field.
   */
  private View tvOwnerLevelView;

  private View tvOwnerDaogouView;

  private View osvUnpayView;

  private View osvUngetView;

  private View osvDistributeView;

  private View osvOrderRubbishView;

  private View osvOrderRefundView;

  private View tvReportEnterView;

  private View osvAllorderView;

  private View osvCouponView;

  private View osvPointsView;

  private View osvFavoritesView;

  private View osvAddressView;

  private View osvHelpView;

  private View osvBindphoneView;

  private View osvPersonalView;

  private View osvClubView;

  private View osvShareView;

  private View civOwnerSettingView;

  private View rlOwnerMsgView;

  private View nfiMyQrcodeView;

  /**
   * These four views have click handling but no fragment field, so the fields here are the only
   * references this binding keeps to them.
   */
  private View ownerEditgoodsView;

  private View ownerSalesrecordView;

  private View ownerMessagenotificationView;

  private View ownerCabinetmanagementView;

  /**
   * target is final because every anonymous listener captures it; the listeners use this captured
   * reference rather than this.target, so only removing them in unbind stops clicks from reaching
   * the fragment.
   */
  @UiThread
  public OwnerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, cast for the fragment field, stored for
    // unbind, and given a listener, in that order.
    View view;
    target.mAavgOwnerHeader = Utils.findRequiredViewAsType(source, R.id.aavg_owner_header, "field 'mAavgOwnerHeader'", RelativeLayout.class);
    target.mCivOwnerPortrait = Utils.findRequiredViewAsType(source, R.id.civ_owner_portrait, "field 'mCivOwnerPortrait'", ImageView.class);
    target.mTvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'mTvOwnerName'", TextView.class);
    // The description names both the field and the method, so if the id is missing, the error says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_owner_level, "field 'mTvOwnerLevel' and method 'onClick'");
    // castView checks the found view against TextView and throws with the same id and field name
    // if the type does not match.
    target.mTvOwnerLevel = Utils.castView(view, R.id.tv_owner_level, "field 'mTvOwnerLevel'", TextView.class);
    tvOwnerLevelView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // post has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvOwnerPhone = Utils.findRequiredViewAsType(source, R.id.tv_owner_phone, "field 'mTvOwnerPhone'", TextView.class);
    // Same pattern as the level entry: a TextView field plus a click forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.tv_owner_daogou, "field 'mTvDaogou' and method 'onClick'");
    target.mTvDaogou = Utils.castView(view, R.id.tv_owner_daogou, "field 'mTvDaogou'", TextView.class);
    tvOwnerDaogouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Order status entries; each is cast to OrderStatusView and all of them call the same onClick,
    // so that method distinguishes them by the clicked view passed as p0.
    view = Utils.findRequiredView(source, R.id.osv_unpay, "field 'mOsvUnpay' and method 'onClick'");
    target.mOsvUnpay = Utils.castView(view, R.id.osv_unpay, "field 'mOsvUnpay'", OrderStatusView.class);
    osvUnpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_unget, "field 'mOsvUnget' and method 'onClick'");
    target.mOsvUnget = Utils.castView(view, R.id.osv_unget, "field 'mOsvUnget'", OrderStatusView.class);
    osvUngetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_distribute, "field 'mOsvDistribute' and method 'onClick'");
    target.mOsvDistribute = Utils.castView(view, R.id.osv_distribute, "field 'mOsvDistribute'", OrderStatusView.class);
    osvDistributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name comes from the fragment's declaration and is not derived from the id, so
    // mNfiOrderRubbish binds to osv_order_rubbish.
    view = Utils.findRequiredView(source, R.id.osv_order_rubbish, "field 'mNfiOrderRubbish' and method 'onClick'");
    target.mNfiOrderRubbish = Utils.castView(view, R.id.osv_order_rubbish, "field 'mNfiOrderRubbish'", OrderStatusView.class);
    osvOrderRubbishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_order_refund, "field 'mNfiRefundOrder' and method 'onClick'");
    target.mNfiRefundOrder = Utils.castView(view, R.id.osv_order_refund, "field 'mNfiRefundOrder'", OrderStatusView.class);
    osvOrderRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_report_enter is cast to Button, so the view in the layout must be a Button or a subclass
    // for the cast to succeed.
    view = Utils.findRequiredView(source, R.id.tv_report_enter, "field 'mNfiReport' and method 'onClick'");
    target.mNfiReport = Utils.castView(view, R.id.tv_report_enter, "field 'mNfiReport'", Button.class);
    tvReportEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_allorder, "field 'mOsvAllorder' and method 'onClick'");
    target.mOsvAllorder = Utils.castView(view, R.id.osv_allorder, "field 'mOsvAllorder'", OrderStatusView.class);
    osvAllorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_coupon, "field 'mOsvCoupon' and method 'onClick'");
    target.mOsvCoupon = Utils.castView(view, R.id.osv_coupon, "field 'mOsvCoupon'", OrderStatusView.class);
    osvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_points, "field 'mOsvPoints' and method 'onClick'");
    target.mOsvPoints = Utils.castView(view, R.id.osv_points, "field 'mOsvPoints'", OrderStatusView.class);
    osvPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_favorites, "field 'mOsvFavorites' and method 'onClick'");
    target.mOsvFavorites = Utils.castView(view, R.id.osv_favorites, "field 'mOsvFavorites'", OrderStatusView.class);
    osvFavoritesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_address, "field 'mOsvAddress' and method 'onClick'");
    target.mOsvAddress = Utils.castView(view, R.id.osv_address, "field 'mOsvAddress'", OrderStatusView.class);
    osvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_help, "field 'mOsvHelp' and method 'onClick'");
    target.mOsvHelp = Utils.castView(view, R.id.osv_help, "field 'mOsvHelp'", OrderStatusView.class);
    osvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_bindphone, "field 'mOsvBindphone' and method 'onClick'");
    target.mOsvBindphone = Utils.castView(view, R.id.osv_bindphone, "field 'mOsvBindphone'", OrderStatusView.class);
    osvBindphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_personal, "field 'mOsvPersonal' and method 'onClick'");
    target.mOsvPersonal = Utils.castView(view, R.id.osv_personal, "field 'mOsvPersonal'", OrderStatusView.class);
    osvPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_club, "field 'mOsvClub' and method 'onClick'");
    target.mOsvClub = Utils.castView(view, R.id.osv_club, "field 'mOsvClub'", OrderStatusView.class);
    osvClubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These container layouts are bound only as fields, with no click handling, so they need no
    // entry in unbind's listener cleanup.
    target.mLlOwnerOrder = Utils.findRequiredViewAsType(source, R.id.ll_owner_order, "field 'mLlOwnerOrder'", LinearLayout.class);
    target.mLlOwnerCoupinLine = Utils.findRequiredViewAsType(source, R.id.ll_owner_coupin_line, "field 'mLlOwnerCoupinLine'", LinearLayout.class);
    target.mLlOwnerHelpLine = Utils.findRequiredViewAsType(source, R.id.ll_owner_help_line, "field 'mLlOwnerHelpLine'", LinearLayout.class);
    // osv_share is cast to LinearLayout rather than OrderStatusView, unlike most of the osv_ ids
    // above, so the fragment field must have a compatible type.
    view = Utils.findRequiredView(source, R.id.osv_share, "field 'mOsvShare' and method 'onClick'");
    target.mOsvShare = Utils.castView(view, R.id.osv_share, "field 'mOsvShare'", LinearLayout.class);
    osvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the scrolling container are plain typed lookups with no listener attached.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.sl_owner, "field 'mScrollableLayout'", ScrollableLayout.class);
    view = Utils.findRequiredView(source, R.id.civ_owner_setting, "field 'mCivOwnerSetting' and method 'onClick'");
    target.mCivOwnerSetting = Utils.castView(view, R.id.civ_owner_setting, "field 'mCivOwnerSetting'", ImageView.class);
    civOwnerSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message entry area is clickable, while the v_owner_msg view bound just below is not.
    view = Utils.findRequiredView(source, R.id.rl_owner_msg, "field 'mMsg' and method 'onClick'");
    target.mMsg = Utils.castView(view, R.id.rl_owner_msg, "field 'mMsg'", RelativeLayout.class);
    rlOwnerMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredView is used without a cast, so mCount receives a plain View and no type check
    // is done.
    target.mCount = Utils.findRequiredView(source, R.id.v_owner_msg, "field 'mCount'");
    // nfi_my_qrcode is cast to LinearLayout for the mMyQRCode field and also forwards clicks to
    // onClick.
    view = Utils.findRequiredView(source, R.id.nfi_my_qrcode, "field 'mMyQRCode' and method 'onClick'");
    target.mMyQRCode = Utils.castView(view, R.id.nfi_my_qrcode, "field 'mMyQRCode'", LinearLayout.class);
    nfiMyQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method because no fragment field receives this view; the
    // reference is kept only in ownerEditgoodsView for unbind.
    view = Utils.findRequiredView(source, R.id.owner_editgoods, "method 'onClick'");
    ownerEditgoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owner_salesrecord, "method 'onClick'");
    ownerSalesrecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owner_messagenotification, "method 'onClick'");
    ownerMessagenotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owner_cabinetmanagement, "method 'onClick'");
    ownerCabinetmanagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so the null check and the field clears act on the same
    // reference before this.target is cleared at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every fragment field assigned in the constructor, so the fragment keeps no view
    // references once the binding is released.
    target.mAavgOwnerHeader = null;
    target.mCivOwnerPortrait = null;
    target.mTvOwnerName = null;
    target.mTvOwnerLevel = null;
    target.mTvOwnerPhone = null;
    target.mTvDaogou = null;
    target.mOsvUnpay = null;
    target.mOsvUnget = null;
    target.mOsvDistribute = null;
    target.mNfiOrderRubbish = null;
    target.mNfiRefundOrder = null;
    target.mNfiReport = null;
    target.mOsvAllorder = null;
    target.mOsvCoupon = null;
    target.mOsvPoints = null;
    target.mOsvFavorites = null;
    target.mOsvAddress = null;
    target.mOsvHelp = null;
    target.mOsvBindphone = null;
    target.mOsvPersonal = null;
    target.mOsvClub = null;
    target.mLlOwnerOrder = null;
    target.mLlOwnerCoupinLine = null;
    target.mLlOwnerHelpLine = null;
    target.mOsvShare = null;
    target.mRecyclerView = null;
    target.mScrollableLayout = null;
    target.mCivOwnerSetting = null;
    target.mMsg = null;
    target.mCount = null;
    target.mMyQRCode = null;

    // Removing each listener drops the anonymous class and its captured target. None of these
    // fields is null here, because the constructor either assigned all of them or threw before the
    // binding existed.
    tvOwnerLevelView.setOnClickListener(null);
    tvOwnerLevelView = null;
    tvOwnerDaogouView.setOnClickListener(null);
    tvOwnerDaogouView = null;
    osvUnpayView.setOnClickListener(null);
    osvUnpayView = null;
    osvUngetView.setOnClickListener(null);
    osvUngetView = null;
    osvDistributeView.setOnClickListener(null);
    osvDistributeView = null;
    osvOrderRubbishView.setOnClickListener(null);
    osvOrderRubbishView = null;
    osvOrderRefundView.setOnClickListener(null);
    osvOrderRefundView = null;
    tvReportEnterView.setOnClickListener(null);
    tvReportEnterView = null;
    osvAllorderView.setOnClickListener(null);
    osvAllorderView = null;
    osvCouponView.setOnClickListener(null);
    osvCouponView = null;
    osvPointsView.setOnClickListener(null);
    osvPointsView = null;
    osvFavoritesView.setOnClickListener(null);
    osvFavoritesView = null;
    osvAddressView.setOnClickListener(null);
    osvAddressView = null;
    osvHelpView.setOnClickListener(null);
    osvHelpView = null;
    osvBindphoneView.setOnClickListener(null);
    osvBindphoneView = null;
    osvPersonalView.setOnClickListener(null);
    osvPersonalView = null;
    osvClubView.setOnClickListener(null);
    osvClubView = null;
    osvShareView.setOnClickListener(null);
    osvShareView = null;
    civOwnerSettingView.setOnClickListener(null);
    civOwnerSettingView = null;
    rlOwnerMsgView.setOnClickListener(null);
    rlOwnerMsgView = null;
    nfiMyQrcodeView.setOnClickListener(null);
    nfiMyQrcodeView = null;
    ownerEditgoodsView.setOnClickListener(null);
    ownerEditgoodsView = null;
    ownerSalesrecordView.setOnClickListener(null);
    ownerSalesrecordView = null;
    ownerMessagenotificationView.setOnClickListener(null);
    ownerMessagenotificationView = null;
    ownerCabinetmanagementView.setOnClickListener(null);
    ownerCabinetmanagementView = null;

    // Cleared last, so any later unbind call sees null and throws.
    this.target = null;
  }
}
