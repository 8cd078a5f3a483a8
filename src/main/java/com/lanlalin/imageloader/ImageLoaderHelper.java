package com.lanlalin.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.e.a.b.d_2;
import com.e.a.b.e_2;
import com.e.a.b.f_2;
import com.lanlalin.linefans.R;

public class ImageLoaderHelper {

	public static ImageLoaderHelper instance = null;
	static Context context = null;
	
	private static d_2 displayOptions;
	protected f_2 imageLoader = f_2.a();

	/**
	 * Lazily creates the shared helper. The display options are built once, when the first
	 * non-null context arrives; contexts passed on later calls are ignored.
	 */
	public static ImageLoaderHelper getInstance(Context ctx) {

		if(instance == null){
			instance = new ImageLoaderHelper();
		}
		
		// This first context is kept for the life of the process; TransformFadeListener also uses
		// it for blurring.
		if(context == null){
			context = ctx;
			// 显示图片的配置
			displayOptions = new e_2()
					.a(R.drawable.ic_empty)
					.b(R.drawable.ic_empty)
					.c(R.drawable.ic_empty)
					.b(true)
					.c(true)
					.e(true)
					.a(new com.e.a.b.c.c(0))
					.a();
		}
		return instance;
	}

	public void displayImage(final String uri, final ImageView imageView) {


		imageLoader.a(uri, imageView, displayOptions,new FirstLoadFadeListener());
	}

	
	
	public void displayImageWithTransform(final String uri, final ImageView imageView) {

		imageLoader.a(uri, imageView, displayOptions,new TransformFadeListener());
		
	}

}
