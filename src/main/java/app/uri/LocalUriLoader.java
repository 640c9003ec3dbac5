/*
 * Serves local Uris with the file, content and android.resource schemes by pairing each Uri with a
 * cache key made from the Uri itself and an object from a per-data-type factory. Each of the three
 * nested factories plays two roles. As a ModelLoaderFactory it builds a LocalUriLoader that holds
 * the factory itself, and as a FileDescriptorFactory that loader later calls it back in
 * buildLoadData with the requested Uri. The data type produced (AssetFileDescriptor,
 * ParcelFileDescriptor or InputStream) is fixed by which factory built the loader.
 */
package app.uri;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import key.ObjectKey;
import load.Options;

/**
 * Loads {@link Uri}s with the file, content and android.resource schemes through a fetcher factory.
 *
 * @param <Data> The type of data that the fetchers return.
 */
public class LocalUriLoader<Data> implements ModelLoader<Uri, Data> {

    /**
     * Opens {@link AssetFileDescriptor}s for local {@link Uri}s.
     */
    public static final class AssetFileDescriptorLoaderFactory implements ModelLoaderFactory<Uri,
            AssetFileDescriptor>, FileDescriptorFactory<AssetFileDescriptor> {

        /**
         * Kept so that every object built by buildFetcher reads through the same resolver given at
         * construction.
         */
        public final ContentResolver contentResolver;

        public AssetFileDescriptorLoaderFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public com.bumptech.glide.load.data.d_2<AssetFileDescriptor> buildFetcher(Uri model) {
            return new com.bumptech.glide.load.data.a_2(contentResolver, model);
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(ModelRegistry multiFactory) {
            // The registry is not consulted; the loader calls back into this factory for each Uri.
            return new LocalUriLoader<>(this);
        }

    }

    /**
     * Opens {@link android.os.ParcelFileDescriptor}s for local {@link Uri}s.
     */
    public static class ParcelFileDescriptorLoaderFactory implements ModelLoaderFactory<Uri,
            ParcelFileDescriptor>, FileDescriptorFactory<ParcelFileDescriptor> {

        public final ContentResolver contentResolver;

        public ParcelFileDescriptorLoaderFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public com.bumptech.glide.load.data.d_2<ParcelFileDescriptor> buildFetcher(Uri model) {
            return new com.bumptech.glide.load.data.i_2(contentResolver, model);
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(ModelRegistry multiFactory) {
            return new LocalUriLoader<>(this);
        }

    }

    /**
     * Opens {@link InputStream}s for local {@link Uri}s.
     */
    public static class StreamLoaderFactory implements ModelLoaderFactory<Uri, InputStream>,
            FileDescriptorFactory<InputStream> {

        public final ContentResolver contentResolver;

        public StreamLoaderFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public com.bumptech.glide.load.data.d_2<InputStream> buildFetcher(Uri model) {
            return new com.bumptech.glide.load.data.n_2(contentResolver, model);
        }

        @Override
        public ModelLoader<Uri, InputStream> build(ModelRegistry multiFactory) {
            return new LocalUriLoader<>(this);
        }

    }

    /**
     * Compared against Uri.getScheme(), so a Uri without a scheme, whose scheme is null, is not
     * handled.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new
            HashSet<>(Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_CONTENT,
            ContentResolver.SCHEME_ANDROID_RESOURCE)));

    /**
     * Supplies the per-Uri object in buildLoadData; the shared Data type ties the loader's output
     * to the factory's.
     */
    public final FileDescriptorFactory<Data> factory;

    public interface FileDescriptorFactory<Data> {
        com.bumptech.glide.load.data.d_2<Data> buildFetcher(Uri model);
    }

    public LocalUriLoader(FileDescriptorFactory<Data> factory) {
        this.factory = factory;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Uri model, int width, int height,
                                   Options options) {
        // The key wraps the Uri, so two equal Uris share a cache key; width, height and options
        // affect neither the key nor what buildFetcher receives.
        return new ModelLoader.LoadData<>(new ObjectKey(model), factory.buildFetcher(
                model));
    }

    @Override
    public boolean handles(Uri model) {
        return SUPPORTED_SCHEMES.contains(model.getScheme());
    }
}
