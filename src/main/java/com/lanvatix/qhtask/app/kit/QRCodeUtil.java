/*
 * Encodes text as a QR code with ZXing at the requested pixel size and paints each module in one
 * of two caller colors into an ARGB_8888 bitmap. The short overload fixes UTF-8, error correction
 * level H, a margin of 2, and black on white. Empty content, negative sizes and encoder errors all
 * yield null.
 */
package com.lanvatix.qhtask.app.kit;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

import javax.annotation.Nullable;

public class QRCodeUtil {

	@Nullable
	public static Bitmap createQRCodeBitmap(String content, int widthPix,
											int heightPix) {
		// The hint values are passed as strings, matching the full overload's parameters.
		return createQRCodeBitmap(content, widthPix, heightPix, "UTF-8",
				"H", "2", Color.BLACK, Color.WHITE);
	}

	/**
	 * 生成二维码 要转换的地址或字符串,可以是中文
	 * @param widthPix 图片宽度
	 * @param heightPix 图片高度
	 * @param character_set  编码方式，一般这样就可以解码了，也可以改成别的方式  "UTF-8"
	 * @param error_correction  容错率 H：30% "H"
	 * @param margin  空白边距 可修改    "2"
	 * @param color_black  黑色色块 0xff000000
	 * @param color_white  白色色块 Color.WHITE
	 */
	@Nullable
	public static Bitmap createQRCodeBitmap(String content, int widthPix,
											int heightPix, @Nullable String character_set,
											@Nullable String error_correction, @Nullable String margin, int color_black,
											int color_white) {
		if (TextUtils.isEmpty(content)) {
			return null;
		}

		// 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
		if (widthPix < 0 || heightPix < 0) {
			return null;
		}

		try {

			/** 1.设置二维码相关配置 */
			Hashtable<EncodeHintType, String> hints = new Hashtable<>();
			// Empty or null hint values are skipped, so ZXing falls back to its own default for
			// that setting.
			if (!TextUtils.isEmpty(character_set)) {
				// 字符转码格式设置
				hints.put(EncodeHintType.CHARACTER_SET, character_set);
			}
			if (!TextUtils.isEmpty(error_correction)) {
				// 容错率设置
				hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
			}
			if (!TextUtils.isEmpty(margin)) {
				// 空白边距设置
				hints.put(EncodeHintType.MARGIN, margin);
			}
			/** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
			BitMatrix matrix = new QRCodeWriter().encode(content,
					BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

			/** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
			int[] pixels = new int[widthPix * heightPix];
			// Pixels are stored row-major: with widthPix 200, module (x=3, y=2) lands at index
			// 2*200+3 = 403.
			for (int y = 0; y < heightPix; y++) {
				for (int x = 0; x < widthPix; x++) {
					// 判断满足条件的像素点
					if (matrix.get(x, y)) {
						// 如果有黑块点，就设置为黑色
						pixels[y * widthPix + x] = color_black;
					} else {
						// 如果在Matrix(位矩阵)中不满足，则颜色值为白色
						pixels[y * widthPix + x] = color_white;
					}
				}
			}

			/** 4.创建bitmap对象,根据像素数组设置bitmap每个像素点的颜色值,并返回bitmap对象 */
			Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix,
					Bitmap.Config.ARGB_8888);
			// Stride widthPix matches the row-major layout of the pixels array, so each row starts
			// where the loop wrote it.
			bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
	}
}
