package resources;

import com.game.doteenpanch.R;

/**
 * Layout ids that the ads BaseActivity inflates, each pointing at the generated R.
 */
public final class LayoutIds {

  public static final int natve_populate = R.layout.natve_populate;
}
