package resources;

import com.game.doteenpanch.R;

/**
 * Color ids that the ads BaseActivity reads, each pointing at the generated R.
 */
public final class ColorResources {

  public static final int white = R.color.white;
}
