/*
 * Wraps Glide's RequestBuilder so that each option call returns GlideRequest<TranscodeType>
 * instead of the base type, keeping fluent chains on this class. Apart from
 * getDownloadOnlyRequest, each method calls the superclass method of the same name and casts the
 * result, adding no behaviour of its own. The cast relies on the superclass returning this builder
 * or a copy with the same runtime class; a path that built a plain RequestBuilder would throw
 * ClassCastException. The two package-private constructors mirror RequestBuilder's: one starts a
 * fresh request, the other copies an existing builder under a new output type.
 */
package com.fensalin.heartfailure.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * This can be used to extend {@link RequestBuilder} to provide specific generated API in a Glide
 * generated API. Be sure to override all public methods from {@link RequestBuilder} and from any
 * superclasses with the return type of the extension. While not required, per method
 * documentation is encouraged. Non-public APIs are not supported and may be removed or changed at
 * any time. Binaries generated using these APIs outside of the Glide library are not guaranteed to
 * work with new or updated versions of the library.
 */
@SuppressWarnings("PMD")
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType>
    implements Cloneable {

  /**
   * Copying constructor: takes the model and settings of another builder but retypes the output to
   * transcodeClass; getDownloadOnlyRequest uses it to switch to File.
   */
  GlideRequest(final Class<TranscodeType> transcodeClass,
      final RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Fresh-request constructor that ties the builder to a Glide instance, the RequestManager that
   * tracks its requests, the output class and a Context.
   */
  GlideRequest(
          Glide glide,
          RequestManager requestManager,
          Class<TranscodeType> transcodeClass,
          Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  protected GlideRequest<File> getDownloadOnlyRequest() {
    // Copies this builder into a File-typed request first, then applies DOWNLOAD_ONLY_OPTIONS, so
    // those options win wherever they overlap with copied ones.
    return new GlideRequest<File>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  /**
   * Scales the target size; for example, 0.5 with a 400x300 target loads at 200x150. Glide expects
   * a value between 0 and 1.
   */
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
      boolean useUnlimitedSourceGeneratorsPool) {
    return (GlideRequest<TranscodeType>)
        super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
  }

  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
  }

  /**
   * With true, a resource missing from the caches fails the load instead of being fetched from its
   * source.
   */
  @Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideRequest<TranscodeType> priority(Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  /**
   * Placeholder is shown while loading, fallback when the model is null, and error when the load
   * fails; each has a Drawable and a resource-id overload.
   */
  @Override
  public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> placeholder(int resourceId) {
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> fallback(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> fallback(int resourceId) {
    return (GlideRequest<TranscodeType>) super.fallback(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> error(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> error(int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
    // The theme is used to resolve theme-dependent drawables given by resource id, such as the
    // placeholder and error images.
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  /**
   * With true, this load neither reads from nor stores into the in-memory cache; disk caching is
   * set separately through diskCacheStrategy.
   */
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @Override
  public GlideRequest<TranscodeType> override(int size) {
    // Shorthand for a square target: override(200) requests 200 by 200.
    return (GlideRequest<TranscodeType>) super.override(size);
  }

  @Override
  public GlideRequest<TranscodeType> signature(Key signature) {
    // The key is mixed into cache keys, so changing it makes the same model miss earlier cached
    // entries.
    return (GlideRequest<TranscodeType>) super.signature(signature);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> set(
      Option<Y> option,
      Y value) {
    // Stores a typed option that any decoder or loader reading that Option will pick up; a later
    // call with the same Option replaces the value.
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  @Override
  public GlideRequest<TranscodeType> decode(Class<?> decodeClass) {
    // Sets the resource class to decode before the result is transcoded to TranscodeType.
    return (GlideRequest<TranscodeType>) super.decode(decodeClass);
  }

  @Override
  public GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  @Override
  public GlideRequest<TranscodeType> encodeQuality(int quality) {
    // Expects 0 to 100, used when compressed bitmaps are encoded with the format from
    // encodeFormat.
    return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
  }

  @Override
  public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
    // Time in microseconds of the video frame to extract; for example, 1_000_000 picks the frame
    // at one second.
    return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
  }

  @Override
  public GlideRequest<TranscodeType> format(DecodeFormat format) {
    // PREFER_RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, so a 100x100 bitmap drops
    // from 40,000 to 20,000 bytes.
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  @Override
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    // Keeps decoded bitmaps out of the hardware config, which matters when pixels must be read or
    // drawn on a software canvas.
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  @Override
  public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @Override
  public GlideRequest<TranscodeType> timeout(int timeout) {
    // Timeout in milliseconds for network fetches made by the loader.
    return (GlideRequest<TranscodeType>) super.timeout(timeout);
  }

  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    // Optional variants apply the transformation only to resource types that support it and skip
    // the others; the plain variants, such as centerCrop, fail for unsupported types.
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  @Override
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @Override
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    // Crops to a circle; like the other named transforms, it replaces any bitmap transformation
    // set earlier on this builder.
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  @Override
  public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @Override
  public GlideRequest<TranscodeType> transform(
      Transformation<Bitmap>... transformations) {
    // Several transformations are applied in the order given, each working on the previous one's
    // output.
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  @Override
  @Deprecated
  public GlideRequest<TranscodeType> transforms(
      Transformation<Bitmap>... transformations) {
    // Deprecated in the superclass in favour of transform with varargs; it is overridden only to
    // keep the narrower return type.
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  @Override
  public GlideRequest<TranscodeType> optionalTransform(
      Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> optionalTransform(
      Class<Y> resourceClass,
      Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> transform(
      Class<Y> resourceClass,
      Transformation<Y> transformation) {
    // The resourceClass form targets a specific resource type, for example a transformation
    // written for GifDrawable rather than Bitmap.
    return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
  }

  @Override
  public GlideRequest<TranscodeType> dontTransform() {
    // Removes all transformations, including any implied by the target view's scale type.
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  @Override
  public GlideRequest<TranscodeType> dontAnimate() {
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  @Override
  public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
    // Merges the given options into this builder; values set in requestOptions overwrite the ones
    // already here.
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  @Override
  public GlideRequest<TranscodeType> transition(
      TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    // The ? super TranscodeType bound lets transitions written for a supertype, such as Drawable,
    // also serve narrower output types.
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  @Override
  public GlideRequest<TranscodeType> listener(
          RequestListener<TranscodeType> requestListener) {

    // listener replaces any listeners added earlier, while addListener below appends to them, so
    // call order decides which listeners fire.
    return (GlideRequest<TranscodeType>) super.listener(requestListener);
  }

  @Override
  public GlideRequest<TranscodeType> addListener(
          RequestListener<TranscodeType>requestListener) {
    return (GlideRequest<TranscodeType>) super.addListener(requestListener);
  }

  @Override
  public GlideRequest<TranscodeType> error(RequestBuilder<TranscodeType> errorBuilder) {
    // The error request starts only if this one fails, and its result is shown in place of the
    // failure.
    return (GlideRequest<TranscodeType>) super.error(errorBuilder);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
    // The thumbnail request runs alongside the main one, and its result is shown until the main
    // load completes.
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
  }

  @SafeVarargs
  @Override
  public final GlideRequest<TranscodeType> thumbnail(
          RequestBuilder<TranscodeType>... thumbnailRequests) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    // Loads a scaled copy as the thumbnail; for example, 0.25 with a 400-pixel-wide target first
    // loads 100 pixels wide.
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  /**
  * See {@link RequestBuilder#load(Object)}.
  */
  public GlideRequest<TranscodeType> load(Object o) {
    return (GlideRequest<TranscodeType>) super.load(o);
  }

  /**
  * See {@link RequestBuilder#load(Object)}.
  */
  public GlideRequest<TranscodeType> load(Bitmap o) {
    return (GlideRequest<TranscodeType>) super.load(o);
  }

  /**
  * See {@link RequestBuilder#load(Object)}.
  */
  public GlideRequest<TranscodeType> load(Drawable o) {
    return (GlideRequest<TranscodeType>) super.load(o);
  }

  /**
  * See {@link RequestBuilder#load(Object)}.
  */
  public GlideRequest<TranscodeType> load(String o) {
    return (GlideRequest<TranscodeType>) super.load(o);
  }

  /**
  * See {@link RequestBuilder#load(Object)}.
  */
  public GlideRequest<TranscodeType> load(Uri o) {
    return (GlideRequest<TranscodeType>) super.load(o);
  }

  /**
   * See {@link RequestBuilder#load(Object)}.
   */
  public GlideRequest<TranscodeType> load(File o) {
    return (GlideRequest<TranscodeType>) super.load(o);
  }

  /**
  * See {@link RequestBuilder#load(Object)}.
  */
  public GlideRequest<TranscodeType> load(Integer o) {
    // The Integer is treated as an Android resource id, not as a number to display.
    return (GlideRequest<TranscodeType>) super.load(o);
  }

  @Deprecated
  @Override
  public GlideRequest<TranscodeType> load(URL url) {
    // Deprecated in the superclass; it is kept so that chained calls through this overload still
    // return GlideRequest.
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  /**
  * See {@link RequestBuilder#load(Object)}.
  */
  @Override
  public GlideRequest<TranscodeType> load(byte[] model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    // The superclass clone keeps the runtime class, so the copy is still a GlideRequest; it lets a
    // base configuration branch into variants without changing this builder.
    return (GlideRequest<TranscodeType>) super.clone();
  }
}
