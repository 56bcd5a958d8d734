/*
 * Passes a fixed factor of 0.9 to ScalePageTransformer; all other behaviour comes from that class.
 */
package app.transformer;

import com.cymelix.kika.view.ScalePageTransformer;

/**
 * Page transformer of the home banners: the pages beside the current one are slightly smaller.
 */
public class PageTransformer extends ScalePageTransformer {

    public PageTransformer() {
        super(0.9f);
    }
}
