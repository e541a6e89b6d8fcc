package app.ads;

/**
 * The host of the banner slot (MainActivity): BannerState keeps it to set the content's bottom
 * margin to the banner's height.
 */
public interface BannerEvent {
}
