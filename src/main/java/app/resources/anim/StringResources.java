package app.resources.anim;

import com.game.doteenpanch.R;

/**
 * String ids used by the ads module.
 */
public final class StringResources {
  public static final int please_wait = R.string.please_wait;

  public static final int notification_text = R.string.notification_text;
}
