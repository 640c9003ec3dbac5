/*
 * Holds copies of ten R.id values as plain constants: the ad container and the media, headline,
 * body, call-to-action, icon, price, stars, store and advertiser views.
 */
package resources;

import com.game.doteenpanch.R;

/**
 * View ids that the ads BaseActivity reads, each pointing at the generated R.
 */
public final class ViewIds {

  /**
   * The container, distinct from the nine ad parts below it.
   */
  public static final int adLayout = R.id.adLayout;

  public static final int ad_media = R.id.ad_media;

  public static final int ad_headline = R.id.ad_headline;

  public static final int ad_body = R.id.ad_body;

  public static final int ad_call_to_action = R.id.ad_call_to_action;

  public static final int ad_app_icon = R.id.ad_app_icon;

  public static final int ad_price = R.id.ad_price;

  public static final int ad_stars = R.id.ad_stars;

  public static final int ad_store = R.id.ad_store;

  public static final int ad_advertiser = R.id.ad_advertiser;
}
