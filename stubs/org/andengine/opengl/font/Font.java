/* Stand-in for the AndEngine engine (not served by any registry here): only what the game calls; it draws nothing. */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

/** A typeface at one size, which measures the texts written in it. */
public class Font {
	private final ITexture mTexture;
	private final Paint mPaint = new Paint();

	Font(final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mTexture = pTexture;
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	public void load() {
		this.mTexture.load();
	}

	public float getLineHeight() {
		final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
		return metrics.descent - metrics.ascent;
	}

	/** The width of the widest line. */
	public float measureWidth(final String pText) {
		float width = 0;
		for (final String line : pText.split("\n", -1)) {
			width = Math.max(width, this.mPaint.measureText(line));
		}
		return width;
	}

	public float measureHeight(final String pText) {
		return pText.split("\n", -1).length * this.getLineHeight();
	}
}
