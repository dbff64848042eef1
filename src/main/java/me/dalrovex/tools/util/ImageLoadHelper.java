/*
 * Wraps one shared Universal Image Loader instance with preset display options for avatars, large
 * photos, placeholders, progress bars and subsampled loads. Each display method builds its own
 * DisplayImageOptions and hands the URL, view and options to the loader from getImageLoader. Most
 * presets turn on memory and disk caching and use one drawable for loading, failure and empty URL.
 * Only the two-argument displayImage reuses the lazily built base options. Two helpers turn local
 * paths and resource ids into URI strings the loader accepts.
 */
package me.dalrovex.tools.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import me.dalrovex.tools.R;

/**
 * 图片异步加载
 * 
 */
public class ImageLoadHelper {

	/**
	 * Built once by getBaseDisplayImageOptions and then shared by every call of the two-argument
	 * displayImage.
	 */
	private static DisplayImageOptions baseDisplayImageOptions; // 基本设置
	/**
	 * Holds ImageLoader.getInstance() after the first getImageLoader call, so later calls skip
	 * that lookup.
	 */
	private static ImageLoader imageLoader;

	/**
	 * 显示圆角头像
	 * 
	 * @param url
	 * @param imageView
	 * @param rpx
	 *            圆角大小
	 */
	public static void displayRoundAvatar(String url, ImageView imageView,
			int rpx) {
		// Memory and disk caching are on, and the default avatar covers loading, failure and empty
		// URL alike; RoundedBitmapDisplayer rounds the corners by rpx.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.umeng_socialize_default_avatar)
				.showImageOnFail(R.drawable.umeng_socialize_default_avatar)
				.showImageForEmptyUri(R.drawable.umeng_socialize_default_avatar)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(rpx)) // 圆角
				.build();
		ImageLoadHelper.getImageLoader().displayImage(url, imageView, options);
	}

	public static void displayBigImage(String url, ImageView imageView, int rpx) {
		// Memory caching is off and only the disk cache is kept, so the bitmap is decoded again
		// from disk on each display.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(false).cacheOnDisc(true)
				.showImageOnLoading(R.drawable.empty_photo1)
				.showImageOnFail(R.drawable.empty_photo1)
				.showImageForEmptyUri(R.drawable.empty_photo1).build();
		ImageLoadHelper.getImageLoader().displayImage(url, imageView, options);
	}

	/**
	 * 显示图片
	 * 
	 * @param url
	 * @param imageView
	 */
	public static void displayImage(String url, ImageView imageView) {
		ImageLoadHelper.getImageLoader().displayImage(url, imageView,
				ImageLoadHelper.getBaseDisplayImageOptions());
	}

	/**
	 * 显示图片
	 * 
	 * @param url
	 * @param imageView
	 * @param temp
	 *            加载中、失败及地址为空时显示的图片
	 */
	public static void displayImage(String url, ImageView imageView, int temp) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.showImageOnLoading(temp).showImageOnFail(temp)
				.showImageForEmptyUri(temp).build();
		ImageLoadHelper.getImageLoader().displayImage(url, imageView, options);
	}

	/**
	 * 显示小图片
	 * 
	 * @param url
	 * @param imageView
	 * @param temp
	 *            加载中、失败及取消时显示的图片
	 * @param widthdp
	 * @param heightdp
	 */
	public static void displayImage(String url, ImageView imageView, int temp,
			int widthdp, int heightdp) {
		// IN_SAMPLE_INT lets the decoder subsample by any whole-number factor to get close to the
		// requested size.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(
						true).cacheOnDisc(true)
				.showImageOnLoading(temp).showImageOnFail(temp)
				.showImageForEmptyUri(temp).build();
		// loadImage only fetches the bitmap and does not bind it to imageView, so the listener
		// sets both placeholder and result itself; widthdp and heightdp go to ImageSize unchanged
		// as the target decode size.
		ImageLoadHelper.getImageLoader().loadImage(url,
				new ImageSize(widthdp, heightdp), options,
				new SimpleImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						// The placeholder is set here by hand because loadImage has no view to
						// apply showImageOnLoading to.
						imageView.setImageResource(temp);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						// Failure and cancellation both fall back to temp, so the view never keeps
						// a stale image from an earlier load.
						imageView.setImageResource(temp);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// 按0.75缩放后显示
						imageView.setImageBitmap(PicturesChamfer
								.getScaleBitmap(loadedImage, 0.75f, 0.75f));
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						imageView.setImageResource(temp);
					}

				});
	}

	/**
	 * 显示图片
	 * 
	 * @param url
	 * @param imageView
	 * @param bar
	 *            加载进度条
	 * @param temp
	 */
	public static void displayImage(String url, ImageView imageView,
			final ProgressBar bar, int temp) {
		// In this overload the progress bar signals loading, so the image view is hidden while the
		// bar shows.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.showImageOnLoading(temp).showImageOnFail(temp)
				.showImageForEmptyUri(temp).build();
		ImageLoadHelper.getImageLoader().displayImage(url, imageView, options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						bar.setVisibility(View.VISIBLE);
						// view is the imageView given to displayImage; it stays hidden until the
						// load completes, fails or is cancelled.
						view.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						if (view != null) {
							// The view is shown again so the failure placeholder is visible once
							// the bar goes away.
							view.setVisibility(View.VISIBLE);
						}
						bar.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						bar.setVisibility(View.GONE);
						view.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						if (view != null) {
							view.setVisibility(View.VISIBLE);
						}
						bar.setVisibility(View.GONE);
					}
				});
	}

	/**
	 * 按2的幂次采样显示图片，宽高参数未使用
	 * 
	 * @param url
	 * @param imageView
	 * @param width
	 * @param height
	 */
	public static void displayImage(String url, ImageView imageView,
			int width, int height) {
		// No caching flags are set, and the builder defaults leave both memory and disk caching
		// off for this preset.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
		ImageLoadHelper.getImageLoader().displayImage(url, imageView, options);
	}

	/**
	 * 基本属性
	 * 
	 */
	public static DisplayImageOptions getBaseDisplayImageOptions() {
		// Built on the first call only; later calls return the same options object.
		if (baseDisplayImageOptions == null) {
			baseDisplayImageOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisc(true).build(); // 创建配置过的DisplayImageOptions对象
		}
		return baseDisplayImageOptions;
	}

	public static ImageLoader getImageLoader() {
		if (imageLoader == null) {
			imageLoader = ImageLoader.getInstance();

		}
		return imageLoader;

	}

	/**
	 * 转换格式
	 * 
	 * @param loaclpath
	 */
	public static String translateLoaclImageDirFormat(String loaclpath) {
		String loaclpathto = "file://" + loaclpath;
		DebugLog.i(loaclpathto);
		return loaclpathto;
	}

	/**
	 * res 转换
	 * 
	 * @param resouceID
	 */
	public static String translateResouceFormat(int resouceID) {
		return "drawable://" + resouceID;
	}
}
