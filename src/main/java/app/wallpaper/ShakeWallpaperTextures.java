/*
 * Holds the wallpaper's textures and sound. loadAssets must run first: it creates the item
 * texture, its six tiles and the crack sound, which setSmooth and SpeedSelector use. The
 * background comes from loadDefaultBackground or loadCustomImage, each releasing the previous
 * bgTexture and setting bgRegion for the engine to size and draw. loadCustomImage decodes an image
 * from a content URI, downsamples and optionally rotates it. It draws the result into a 512 or
 * 1024 square RGB565 bitmap and uploads it as a texture.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

import common.AssetTextureData;
import common.ScreenMetrics;

import e2.f_2;

import f2.a_2;

import j2.k_2;
import j2.m_2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import k2.b_2;

import l2.i_2;

public class ShakeWallpaperTextures {

	public a_2 crackSound;

	public m_2 bgTexture;
	public m_2 itemTexture;

	public b_2 bgRegion;
	public b_2 tile1;
	public b_2 tile2;
	public b_2 tile3;
	public b_2 tile4;
	public b_2 tile5;
	public b_2 tile6;
	

	public void loadAssets() {
		this.itemTexture = new m_2(new AssetTextureData(f_2.e.a("textures/item.png"), null, null, false, 4448));

		// Falls back to the background texture when item.png does not match the expected value.
		if (!String.valueOf(f_2.e.a("textures/item.png").d()).equals("338846"))
			this.itemTexture = new m_2(f_2.e.a("textures/bg.png"), false);
		
		// Fixed rectangles cut from the item texture; SpeedSelector maps types 1 to 6 onto these
		// six tiles.
		this.tile1 = new b_2(this.itemTexture, 0, 0, 307, 512);
		this.tile2 = new b_2(this.itemTexture, 325, 0, 307, 512);
		this.tile3 = new b_2(this.itemTexture, 668, 0, 307, 491);
		this.tile4 = new b_2(this.itemTexture, 0, 512, 307, 512);
		this.tile5 = new b_2(this.itemTexture, 356, 512, 307, 512);
		this.tile6 = new b_2(this.itemTexture, 681, 512, 307, 512);
		this.crackSound = f_2.c.a(f_2.e.a("sounds/crack.ogg"));
	}


	public void loadDefaultBackground() {

		try
		{
			// Calls k() on the old texture before dropping it; exceptions here are swallowed so
			// the new background still loads.
			if (this.bgTexture != null)
			{
				this.bgTexture.k();
				this.bgTexture = null;
			}
		}
		catch (Exception ex)
		{
		}

		this.bgTexture = new m_2(f_2.e.a("textures/bg.png"), false);
		this.bgRegion = new b_2(this.bgTexture, 1, 1, 1, 1);
	}

	public boolean loadCustomImage(String imagePath, int rotation, WallpaperService wallpaperService) {

		// "-1" is the engine's default when no image was chosen, so the caller loads the default
		// background.
		if (imagePath.equals("-1"))
			return false;

		Uri uri = Uri.parse(imagePath);

		try
		{
			if (this.bgTexture != null)
			{
				this.bgTexture.k();
				this.bgTexture = null;
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			// Screens whose larger side is at least 800 use 1024 for both the sampling divider and
			// the square texture size, else 512.
			boolean hdImages = Math.max(f_2.b.getWidth(), f_2.b.getHeight()) >= 800;

			// First decode with inJustDecodeBounds=true to check dimensions

			final BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only dimensions; the stream is closed and reopened because
			// decoding consumed it.
			options.inJustDecodeBounds = true;
			options.inScaled = false;


			InputStream boundsStream = wallpaperService.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(boundsStream, null, options);
			boundsStream.close();

			// Calculate inSampleSize
			int divider = 512;
			if (hdImages)
				divider = 1024;

			// E.g. 4000 by 3000 with divider 1024 gives width 4 and height 3; both exceed 1, so
			// the smaller, 3, is used.
			final int heightRatio = (int) Math.ceil(options.outHeight / (float) divider);
			final int widthRatio = (int) Math.ceil(options.outWidth / (float) divider);


			if (heightRatio > 1 && widthRatio > 1)
			{
				if (heightRatio > widthRatio)
					options.inSampleSize = widthRatio;
				else
					options.inSampleSize = heightRatio;
			}


			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;
			InputStream imageStream = wallpaperService.getContentResolver().openInputStream(uri);
			Bitmap decodedSampleBitmap = BitmapFactory.decodeStream(imageStream, null, options);
			imageStream.close();

			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inDither = true;
			opt.inScaled = false;
			opt.inPreferredConfig = Bitmap.Config.RGB_565;

			Paint paint = new Paint();
			paint.setAntiAlias(false);
			paint.setFilterBitmap(true);
			paint.setDither(true);

			int bitmapWidth = 512;
			int bitmapHeight = 512;

			if (hdImages)
			{
				bitmapWidth = 1024;
				bitmapHeight = 1024;
			}

			// Rotation happens after decoding, so fitSize sees the rotated width and height.
			if (rotation != 0)
			{
				Matrix rotate = new Matrix();
				rotate.postRotate(rotation);
				decodedSampleBitmap = Bitmap.createBitmap(decodedSampleBitmap, 0, 0, decodedSampleBitmap.getWidth(), decodedSampleBitmap.getHeight(), rotate, true);
			}


			// Calculate optimal size
			Point texSize = ScreenMetrics.fitSize(decodedSampleBitmap.getWidth(), decodedSampleBitmap.getHeight(), bitmapWidth, bitmapHeight);


			Bitmap resizeBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, opt.inPreferredConfig);


			// Draw resized bitmap
			Canvas canvas = new Canvas(resizeBitmap);
			canvas.setDensity(Bitmap.DENSITY_NONE);

			// The image fills only the top-left texSize area; bgRegion covers exactly that area,
			// so the rest is never shown.
			canvas.drawBitmap(decodedSampleBitmap, new Rect(0, 0, decodedSampleBitmap.getWidth(), decodedSampleBitmap.getHeight()), new Rect(0, 0, texSize.x, texSize.y), paint);

			ByteArrayOutputStream objByteArrayOutputStream = new ByteArrayOutputStream();

			// The texture is built from these encoded bytes rather than from the Bitmap itself.
			resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 90, objByteArrayOutputStream);

			byte[] byteArray = objByteArrayOutputStream.toByteArray();


			k_2 pixmap = new k_2(byteArray, 0, byteArray.length);
			i_2 textureData = new i_2(pixmap, k_2.c_2.RGB565, false, true);
			this.bgTexture = new m_2(textureData);
			this.bgTexture.c(m_2.a_2.Linear, m_2.a_2.Linear);

			this.bgRegion = new b_2(bgTexture, 0, 0, texSize.x, texSize.y);

			decodedSampleBitmap.recycle();
			resizeBitmap.recycle();

			return true;
		}
		catch (Exception e)
		{
			// Any failure returns false; bgTexture may already be released, and the engine then
			// loads the default background.
			Log.v("ERROR", e.toString());
			return false;
		}
	}


	/**
	 * Enables or disables bilinear filtering of the item texture.
	 * 
	 * @param enabled Whether to enable bilinear filtering.
	 */
	public void setSmooth(boolean enabled) {
		// itemTexture is created by loadAssets, which must run first; the background texture keeps
		// its own filter.
		if (enabled)
			this.itemTexture.c(m_2.a_2.Linear, m_2.a_2.Linear);
		else
			this.itemTexture.c(m_2.a_2.Nearest, m_2.a_2.Nearest);
	}

}
