/*
 * Turns http and https Uris into UrlModels and passes each one to whichever loader is registered
 * for UrlModel, so network Uris reuse that loader.
 */
package app.uri;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import load.Options;

/**
 * Loads http and https {@link Uri}s by handing them as {@link UrlModel}s to another loader.
 */

public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {

    /**
     * Factory for {@link HttpUriLoader HttpUriLoaders}.
     */
    public static class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        public ModelLoader<Uri, InputStream> build(ModelRegistry multiFactory) {
            // Asks the registry for a loader from UrlModel to InputStream and wraps it, so the
            // result depends on what is registered for UrlModel.
            return new HttpUriLoader<>(multiFactory.build(UrlModel.class,  InputStream.class));
        }
    }

    public static final Set<String> SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("http", "https")));

    public final ModelLoader<UrlModel, Data> urlLoader;

    public HttpUriLoader(ModelLoader<UrlModel, Data> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Uri model, int width, int height,
                                                    Options options) {
        UrlModel url = new UrlModel(model.toString());
        // The whole Uri string becomes the URL, and width, height and options pass through
        // unchanged, so the delegate's result is returned as is.
        return urlLoader.buildLoadData(url, width, height, options);
    }

    @Override
    public boolean handles(Uri model) {
        return SCHEMES.contains(model.getScheme());
    }
}
