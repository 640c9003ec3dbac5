package app.lightx;

/**
 * Held by the ads BaseActivity (adSettings); no member of it is read.
 */
public class AdSettings {
}
